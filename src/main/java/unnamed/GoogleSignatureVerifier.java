/*
 * Checks whether an installed package is signed with one of the known signatures. getInstance
 * builds one shared verifier lazily under a class lock and runs GoogleSignatureInit.init before
 * creating it. isSignatureValid uses matchSignature, which accepts only packages with exactly one
 * signature and compares its bytes against the given KnownSignature entries.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public class GoogleSignatureVerifier {
    public final Context appContext;

    public static GoogleSignatureVerifier instance;

    /**
     * The lock ensures init and construction happen once even if several threads call this first;
     * later calls return the stored instance.
     */
    public static GoogleSignatureVerifier getInstance(Context context) {
        Preconditions.checkNotNull(context);

        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                GoogleSignatureInit.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }

    public GoogleSignatureVerifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns null when the package has no signatures or more than one; otherwise returns the
     * first known entry whose equals accepts the wrapped signature bytes, or null if none does.
     */
    public static KnownSignature matchSignature(PackageInfo packageInfo, KnownSignature... knownSignatureArr) {
        if (packageInfo.signatures == null) {
            return null;
        } else if (packageInfo.signatures.length != 1) {
            return null;
        } else {
            SignatureBytes signatureBytes = new SignatureBytes(packageInfo.signatures[0].toByteArray());

            for (int i = 0; i < knownSignatureArr.length; ++i) {
                if (knownSignatureArr[i].equals(signatureBytes)) {
                    return knownSignatureArr[i];
                }
            }

            return null;
        }
    }

    /**
     * A null package or missing signature array gives false. With z true any entry of
     * KnownSignatures.ALL may match; with z false only the first entry is tried.
     */
    public static boolean isSignatureValid(PackageInfo packageInfo, boolean z) {

        boolean isValid = packageInfo != null && packageInfo.signatures != null;


        if (isValid) {
            KnownSignature signature;
            if (z) {
                signature = matchSignature(packageInfo, KnownSignatures.ALL);
            } else {
                KnownSignature real = KnownSignatures.ALL[0];
                signature = matchSignature(packageInfo, real);
            }

            if (signature != null) {
                return true;
            }
        }

        return false;
    }
}
