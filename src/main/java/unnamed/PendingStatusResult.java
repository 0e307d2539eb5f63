/*
 * Declares a callback interface that receives a Status result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class PendingStatusResult<R extends ApiResult> {

    public interface StatusCallback {
        void onStatus(Status status);
    }
}
