package unnamed;

/**
 * The detail of one new-car intention order.
 */
public interface NewCarIntentionDetailView extends BaseView {
    void showError(String errMsg);

    void showDetail(Object detail);
}
