package unnamed;

/**
 * Callbacks of the feedback screen; both only show the text they get.
 */
public interface FeedBackView extends BaseView {
    /**
     * The server's msg of an accepted submission.
     */
    void onSubmitFailed(Object message);

    void onSubmitError(String errorMessage);
}
