/*
 * Contract for loading one kind of data asynchronously, reporting a possibly null value or an
 * exception through DataCallback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataRequest<T> {
    void load(RequestParams params, DataCallback<? super T> callback);
    void release();
    @NonNull
    Priority getPriority();
    void cancel();
    @NonNull Class<T> getDataClass();
    interface DataCallback<T> {
        void onDataReady(@Nullable T data);
        void onLoadFailed(Exception exception);
    }
}
