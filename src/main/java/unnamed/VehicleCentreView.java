package unnamed;

/**
 * Callbacks of VehicleCentrePresenter. loadVehicleCentreData answers with showDetail (the "data"
 * object) or showError (a message); loadVehicleCentreList with showList (the whole answer) or
 * showMessage (a non-200 status as text, or a failure message).
 */
public interface VehicleCentreView extends BaseView {
    void showDetail(Object data);

    void showError(String msg);

    void showList(Object data);

    void showMessage(String msg);
}
