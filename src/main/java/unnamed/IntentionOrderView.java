package unnamed;

/**
 * Creating a new-car intention order: the car's sale info, then the submit.
 */
public interface IntentionOrderView extends BaseView {
    void onPaymentTypeError(String errorMessage);

    void onCarInfoLoaded(Object result);

    void onRequestResult(int statusCode, Object result);
}
