package unnamed;

/**
 * View of a waiting list or a clue's detail: code 200 with the answer's JSONObject, another code
 * with the server's msg.
 */
public interface CluesFollowUpDetailView extends BaseView {

    void showFollowUpDetail(int code, Object data);
}
