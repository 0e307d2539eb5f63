/*
 * Abstract base for a service call tagged with a fixed callType; subclasses execute a task, fail
 * with a Status or an exception, and notify a ListenerHolder. Both static helpers turn a
 * RemoteException into a Status with code 8.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ServiceCallHandler
{
    public static Status toRemoteStatus(RemoteException e) {
        StringBuilder sb = new StringBuilder();
        // The prefix is added only when AndroidVersion.isAtLeastN() holds; a null localized
        // message is appended as the text null.
        if (AndroidVersion.isAtLeastN() && (e instanceof TransactionTooLargeException)) {
            sb.append("TransactionTooLargeException: ");
        }
        sb.append(e.getLocalizedMessage());
        return new Status(8, sb.toString());
    }
    public abstract void execute(TaskExecutor.Task<?> task) throws DeadObjectException;

    public abstract void fail(@NonNull Status status);

    public abstract void failWithException(@NonNull RuntimeException exception);

    public final int callType;

    public ServiceCallHandler(int callType) {
        this.callType = callType;
    }

    public abstract void notifyListener(@NonNull ListenerHolder holder, boolean flag);

    public static Status toStatus(RemoteException e) {
        return toRemoteStatus(e);
    }


}
