package unnamed;

/**
 * The car source brand and model lists.
 */
public interface CarSourceView extends BaseView {
    void onDataLoaded(int result, Object data);
}
