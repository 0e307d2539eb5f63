package unnamed;

import android.view.View;

/**
 * Told by an XRecyclerView about its custom footer: shown while more rows load, hidden when they
 * have loaded, and whether there is nothing more to load.
 */
public interface LoadingFooterCallback {
    void onShow(View footer);

    void onHide(View footer);

    void onStateChanged(View footer, boolean noMore);
}
