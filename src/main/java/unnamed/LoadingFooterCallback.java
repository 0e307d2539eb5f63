package unnamed;

import android.view.View;

/**
 * Lets a screen drive its own load-more footer view in an XRecyclerView.
 */
public interface LoadingFooterCallback {
    /** A further page is being loaded; the footer should show its loading state. */
    void onLoadingMore(View footerView);

    /** The page has arrived; the footer should go away until the next load. */
    void onLoadMoreComplete(View footerView);

    /** noMore is true when the list has no further pages. */
    void onSetNoMore(View footerView, boolean noMore);
}
