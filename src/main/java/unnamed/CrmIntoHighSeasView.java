package unnamed;

/**
 * View of putting a clue into the high seas: code 200 with the answer's JSONObject, another code
 * with the server's msg.
 */
public interface CrmIntoHighSeasView extends BaseView {

    void onIntoHighSeasResult(int code, Object data);
}
