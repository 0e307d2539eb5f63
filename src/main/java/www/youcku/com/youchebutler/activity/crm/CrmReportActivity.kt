/*
 * Shows a paged list of summary records with pull-to-refresh and load-more. onCreate inflates the
 * binding and calls initView. initView sets up the footer, divider and loading listener, creates
 * dataList and the adapter, and sends the first request. requestDailySummary passes the uid and
 * the current page to the presenter, and the reply comes back through onReportLoaded, which
 * replaces the list on page 1 and appends to it on later pages. The page field is shared state:
 * refresh sets it to 1, load-more raises it before each request, and a failed reply lowers it
 * again.
 */
package www.youcku.com.youchebutler.activity.crm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CluesFollowUpPresenter
import unnamed.CluesFollowUpView
import unnamed.DialogHelper
import unnamed.LoadingFooterCallback
import unnamed.ToastUtils
import www.youcku.com.youchebutler.R
import www.youcku.com.youchebutler.adapter.crm.CrmReportAdapter
import www.youcku.com.youchebutler.bean.BaseBean
import www.youcku.com.youchebutler.bean.CrmReportBean
import www.youcku.com.youchebutler.databinding.ActivityCrmReportBinding
import www.youcku.com.youchebutler.mvp.MVPBaseActivity
import www.youcku.com.youchebutler.view.RecyclerViewDivider
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView

class CrmReportActivity : MVPBaseActivity<CluesFollowUpView, CluesFollowUpPresenter>(), CluesFollowUpView {

    lateinit var mActivityCrmReportBinding: ActivityCrmReportBinding
    var page: Int = 1               // 请求页码
    lateinit var dataList: MutableList<CrmReportBean>
    lateinit var mCrmReportAdapter: CrmReportAdapter

    /**
     * Every reply first hides the loading dialog and the refresh indicator, then branches on
     * status. A null bean has a null status and falls into the else branch.
     */
    override fun onReportLoaded(bean: BaseBean<MutableList<CrmReportBean>>?) {
        DialogHelper.dismissLoadingDialog()
        mActivityCrmReportBinding.xRecyclerView.refreshComplete()
        when (bean?.status) {
            200 -> {
                mActivityCrmReportBinding.xRecyclerView.loadMoreComplete()
                mActivityCrmReportBinding.xRecyclerView.setLoadingMoreEnabled(true)
                val list = bean.data
                // Page 1 means a refresh or the first load, so old rows are dropped. For example,
                // after pages 1 and 2 have loaded 10 rows each, pulling down resets page to 1 and
                // the new rows replace all 20.
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(list)
                mCrmReportAdapter.notifyDataSetChanged()
            }
            // Status 125 empties the list whatever the page, and page is left unchanged.
            125 -> {
                mActivityCrmReportBinding.xRecyclerView.loadMoreComplete()
                dataList.clear()
                mCrmReportAdapter.notifyDataSetChanged()

            }
            // Status 144 only marks the list as having no more rows. Page keeps its raised value
            // and the list stays as it is.
            144 -> mActivityCrmReportBinding.xRecyclerView.setNoMore(true)
            else -> {
                mActivityCrmReportBinding.xRecyclerView.loadMoreComplete()
                // Undoing the increment from onLoadMore lets the next load-more ask for the same
                // page again. For example, page 3 fails, page becomes 2, and the next scroll asks
                // for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                ToastUtils.show(this, bean?.msg)
            }
        }
    }

    /**
     * 获取汇总数据列表
     */
    private fun requestDailySummary() {
        DialogHelper.showLoadingDialog(this)
        val map = HashMap<String, String>()
        // userId is inherited and is not set in this class.
        map["uid"] = userId
        map["page"] = page.toString()
        presenter.loadReport("https://app.service.example/api/CrmClueAPI/daily_summary_list", map)
    }

    private fun initView() {
        mActivityCrmReportBinding.xRecyclerView.setPullRefreshEnabled(true)
        // 上拉加载 --- 设置Footer
        val footerView = LayoutInflater.from(this).inflate(R.layout.view_footer, null, false)
        footerView.setPadding(0, 14, 1, 39)
        footerView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置分割线
        val divider = RecyclerViewDivider(this, 1, 10, resources.getColor(R.color.follow_up_divider))
        mActivityCrmReportBinding.xRecyclerView.addItemDecoration(divider)
        mActivityCrmReportBinding.xRecyclerView.setFootView(footerView, FooterCallback())
        mActivityCrmReportBinding.xRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            // 刷新
            override fun onRefresh() {
                // 下拉刷新
                page = 1
                requestDailySummary()
            }

            // 加载更多
            override fun onLoadMore() {
                // Page is raised before the request, so the reply is handled as that new page.
                page++
                requestDailySummary()
            }
        })

        // 刷新
        mActivityCrmReportBinding.xRecyclerView.refreshComplete()
        // 加载更多
        mActivityCrmReportBinding.xRecyclerView.loadMoreComplete()

        mActivityCrmReportBinding.xRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // dataList and the adapter are created before the first request because onReportLoaded
        // uses both lateinit fields, and reading either one earlier would throw. onReportLoaded
        // only changes dataList in place and never reassigns it.
        dataList = mutableListOf()

        mCrmReportAdapter = CrmReportAdapter(this, dataList)
        mActivityCrmReportBinding.xRecyclerView.setAdapter(mCrmReportAdapter)


        // 获取汇总数据
        requestDailySummary()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityCrmReportBinding = ActivityCrmReportBinding.inflate(layoutInflater)
        setContentView(mActivityCrmReportBinding.root)
        mActivityCrmReportBinding.appTopLayout.title.text = "汇总"

        initView()
    }

    /**
     * Switches the footer between its loading state and its all-loaded state, and shows or hides
     * the whole footer around each load-more.
     */
    class FooterCallback: LoadingFooterCallback {

        override fun onSetNoMore(footerView: View, loadedAll: Boolean) {
            if (loadedAll) {
                footerView.findViewById<View>(R.id.loading_layout).visibility = View.GONE
                footerView.findViewById<View>(R.id.layout_line_left).visibility = View.VISIBLE
                footerView.findViewById<View>(R.id.layout_line_right).visibility = View.VISIBLE
                footerView.findViewById<TextView>(R.id.tv_loading).text = "已加载完毕"
            } else {
                footerView.findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
                footerView.findViewById<View>(R.id.layout_line_left).visibility = View.GONE
                footerView.findViewById<View>(R.id.layout_line_right).visibility = View.GONE
                footerView.findViewById<TextView>(R.id.tv_loading).text = "正在加载"
            }
        }

        override fun onLoadingMore(footerView: View) {
            footerView.visibility = View.VISIBLE
        }

        override fun onLoadMoreComplete(footerView: View) {
            footerView.visibility = View.GONE
        }

    }
}
