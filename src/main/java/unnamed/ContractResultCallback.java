/*
 * Callbacks for results, data, failures with a code, and messages.
 */
package unnamed;

public interface ContractResultCallback extends BaseView {

    void onResult(Object result);

    void onData(Object data);

    void onFail(int code, String message);

    void onMessage(String message);
}
