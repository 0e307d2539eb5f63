package unnamed;

/**
 * View of a clue list: code 200 with the answer's JSONObject, another code with the server's msg.
 */
public interface CluesFollowUpListView extends BaseView {

    void showFollowUpResult(int code, Object data);
}
