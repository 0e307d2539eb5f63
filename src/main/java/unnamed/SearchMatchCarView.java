package unnamed;

/**
 * Match-car search: status 200 with the whole answer, or the status and the server's message.
 */
public interface SearchMatchCarView extends BaseView {
    void onMatchCarsResult(int requestCode, Object object);
}
