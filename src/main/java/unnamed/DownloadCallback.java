package unnamed;

/**
 * Result of a batch download, delivered on the main thread.
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure();
}
