package unnamed;

/**
 * Callbacks of CarInformationPresenter for the car source information list.
 */
public interface CarInformationView extends BaseView {
    /**
     * A page: 200 with the parsed CarInformationBean, else the status (125 empty, 144 no more, 404
     * failed) and the message.
     */
    void onDataResult(int code, Object data);

    /**
     * A deletion's status and msg, with the list position it was asked for.
     */
    void onDeleteResult(int code, int position, String msg);
}
