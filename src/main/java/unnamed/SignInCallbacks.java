/*
 * Binder interface that receives a sign-in result, a zah status plus a SignInResponse, and may
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zah;

public interface SignInCallbacks extends IInterface {
    void onSignInResult(zah status, SignInResponse response) throws RemoteException;
}
