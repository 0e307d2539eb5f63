package unnamed;

/**
 * Registration-place change log: 200 with the reply's JSONObject, else 404 with a message.
 */
public interface AddressView extends BaseView {
    void onResponse(int method, Object data);
}
