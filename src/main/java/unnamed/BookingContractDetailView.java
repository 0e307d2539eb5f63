package unnamed;

/**
 * Saving a new-car booking application.
 */
public interface BookingContractDetailView extends BaseView {
    void handleResponse(int requestCode, Object result);
}
