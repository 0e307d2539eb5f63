package unnamed;

/**
 * The new-car booking search list.
 */
public interface NewCarBookingSearchView extends BaseView {
    void onListResult(int statusCode, Object result);
}
