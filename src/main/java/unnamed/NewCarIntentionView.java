package unnamed;

/**
 * The new-car intention list.
 */
public interface NewCarIntentionView extends BaseView {
    void onIntentionResult(int type, Object value);
}
