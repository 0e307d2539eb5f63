package unnamed;

/**
 * SMS code request result: 200 with the session cookie the code belongs to, else the status and
 * the server's message.
 */
public interface GetCodeView extends BaseView {
    void onSendCodeResult(int code, String result);
}
