package unnamed;

/**
 * Event bus message about inventory uploads; its state is one of the four values below.
 */
public class UploadStateEvent {
    /** Local inventory rows changed: the checking list reloads them. */
    public final String uploadedState = "uploaded";
    /** The server's checking list should be fetched again. */
    public final String refreshState = "refresh";
    /** The checked and waiting car lists of a task should reload. */
    public final String refreshList = "refresh_list";
    /** The abnormal car list of a task should reload. */
    public final String refreshAbnormal = "refresh_abnormal";

    public final String state;

    public UploadStateEvent() {
        this(null);
    }

    public UploadStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
