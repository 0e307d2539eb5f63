package unnamed;

/**
 * Callbacks of AllocationCarPayPresenter: 200 with the answer's JSONObject (the screen reads its
 * status), or 404 with a message.
 */
public interface AllocationCarPayView extends BaseView {
    void onUploadResult(int requestCode, Object object);

    void onCheckResult(int requestCode, Object object);
}
