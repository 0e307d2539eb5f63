package unnamed;

/**
 * View of handing a high-seas clue to a channel user. Each callback gets code 200 with the
 * answer's JSONObject, or another code with the server's msg.
 */
public interface CrmDistributionClueView extends BaseView {

    /** The channel users to choose from. */
    void onChannelListResult(int code, Object data);

    void onAllocateResult(int code, Object data);
}
