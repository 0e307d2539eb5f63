package unnamed;

/**
 * View of deleting a clue: code 200 with the answer's JSONObject, another code with the server's
 * msg.
 */
public interface DeleteClueView extends BaseView {

    void showDeleteResult(int code, Object data);
}
