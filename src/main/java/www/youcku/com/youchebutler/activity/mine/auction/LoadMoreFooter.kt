/*
 * Updates a load-more footer. When isComplete is true it hides the progress bar, shows both tips
 * and sets the finished text; otherwise it does the reverse and sets the loading text. The other
 * two callbacks show or hide the whole footer. Each call looks views up by id, so the footer
 * layout must contain all four ids, and load_more_tv must be a TextView or the cast fails.
 */
package www.youcku.com.youchebutler.activity.mine.auction

import android.view.View
import android.widget.TextView
import unnamed.LoadingFooterCallback
import www.youcku.com.youchebutler.R

class LoadMoreFooter : LoadingFooterCallback {
    override fun onSetNoMore(footerView: View, isComplete: Boolean) {
        if (isComplete) {
            footerView.findViewById<View>(R.id.m_progress).visibility = View.GONE
            footerView.findViewById<View>(R.id.footer_tips1).visibility = View.VISIBLE
            footerView.findViewById<View>(R.id.footer_tips2).visibility = View.VISIBLE
            (footerView.findViewById<View>(R.id.load_more_tv) as TextView).text = "已加载完毕"
        } else {
            footerView.findViewById<View>(R.id.m_progress).visibility = View.VISIBLE
            footerView.findViewById<View>(R.id.footer_tips1).visibility = View.GONE
            footerView.findViewById<View>(R.id.footer_tips2).visibility = View.GONE
            (footerView.findViewById<View>(R.id.load_more_tv) as TextView).text = "正在加载"
        }
    }

    override fun onLoadingMore(footerView: View) {
        footerView.visibility = View.VISIBLE
    }

    override fun onLoadMoreComplete(footerView: View) {
        footerView.visibility = View.GONE
    }
}
