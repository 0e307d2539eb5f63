package unnamed;

/**
 * View of the CRM home: code 200 with the answer's JSONObject, another code with the server's msg.
 */
public interface CustomerManageView extends BaseView {

    void onOrganManagementResult(int code, Object data);
}
