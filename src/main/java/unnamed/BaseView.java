package unnamed;

import android.content.Context;

/**
 * Base of the view interfaces the presenters report to.
 */
public interface BaseView {

    /**
     * The view's context; a view that is itself a Context (an activity) is its own.
     */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }
}
