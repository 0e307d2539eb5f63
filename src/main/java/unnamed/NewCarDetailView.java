package unnamed;

/**
 * The new-car detail page.
 */
public interface NewCarDetailView extends BaseView {
    void onDetailResult(int code, Object data);
}
