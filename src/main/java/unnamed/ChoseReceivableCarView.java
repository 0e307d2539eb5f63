package unnamed;

/**
 * The presenter reports the result of a detail request: a status code with the parsed JSON on
 * success or the error message otherwise.
 */
public interface ChoseReceivableCarView extends BaseView {
    void onDetailResult(int status, Object result);
}
