package unnamed;

/**
 * View of the customer label chooser: code 200 with the answer's JSONObject, another code with the
 * server's msg.
 */
public interface CrmLabelChoseView extends BaseView {

    void onLabelDataResult(int code, Object data);
}
