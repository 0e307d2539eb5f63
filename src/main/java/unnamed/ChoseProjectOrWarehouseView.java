package unnamed;

/**
 * Callback of ChoseProjectOrWarehousePresenter: 200 with the answer's JSONObject (the screen reads
 * its status), or 404 with a message.
 */
public interface ChoseProjectOrWarehouseView extends BaseView {
    void onProjectsResult(int code, Object result);
}
