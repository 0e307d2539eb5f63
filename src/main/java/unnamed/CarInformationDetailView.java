package unnamed;

/**
 * Callback of CarInformationDetailPresenter: 200 with the parsed CarInformationDetailBean, else the
 * status (404 for a failed request) and the message.
 */
public interface CarInformationDetailView extends BaseView {
    void onDetailLoaded(int status, Object data);
}
