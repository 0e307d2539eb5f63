package unnamed;

/**
 * Base of the presenters: holds the view between attachView and detachView. Callbacks that
 * arrive after detachView find {@code view} null.
 *
 * @param <V> the view interface the presenter reports to
 */
public abstract class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
