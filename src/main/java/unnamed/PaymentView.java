package unnamed;

/**
 * Order confirmation: the payment reply and the business balance (200 with the reply, else a
 * status and message), and the passed activity rule check.
 */
public interface PaymentView extends BaseView {
    void showPayResult(int flag, Object value);

    void showPaymentStatus(int flag, Object value);

    void showCityAssigned(int flag);
}
