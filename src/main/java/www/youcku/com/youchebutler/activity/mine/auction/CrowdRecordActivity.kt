/*
 * Shows the viewing records of one auction in a pull-to-refresh list. onCreate inflates the
 * layout, sets the top bar subtitle and builds the list through initRecyclerView. It then reads
 * the auction type from the intent and has the presenter request the records. The presenter
 * answers through showAuctionList, which ends the loading and refresh indicators and then acts on
 * the response status. initRecyclerView must run before any request, because showAuctionList
 * writes to the adapter it creates.
 */
package www.youcku.com.youchebutler.activity.mine.auction

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.CrowdRecordPresenter
import unnamed.CrowdRecordView
import unnamed.DialogHelper
import unnamed.ToastUtils
import www.youcku.com.youchebutler.R
import www.youcku.com.youchebutler.adapter.CrowRecordAdapter
import www.youcku.com.youchebutler.bean.AuctionViewBean
import www.youcku.com.youchebutler.bean.BaseBean
import www.youcku.com.youchebutler.databinding.ActivityCrowdRecordBinding
import www.youcku.com.youchebutler.databinding.MineTopWhiteLayoutBinding
import www.youcku.com.youchebutler.mvp.MVPBaseActivity
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView

class CrowdRecordActivity : MVPBaseActivity<CrowdRecordView, CrowdRecordPresenter>(), CrowdRecordView {
    /**
     * Set in onCreate; touching it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivityCrowdRecordBinding: ActivityCrowdRecordBinding
    /**
     * Created in initRecyclerView; showAuctionList writes every result into it.
     */
    private lateinit var mCrowRecordAdapter: CrowRecordAdapter

    /**
     * Runs for every response, so the loading dialog and pull-to-refresh spinner stop whatever the
     * outcome. A null bean has no status and falls to the else branch.
     */
    override fun showAuctionList(bean: BaseBean<List<AuctionViewBean>>?) {
        DialogHelper.dismissLoadingDialog()
        mActivityCrowdRecordBinding.recyclerView.refreshComplete()
        // 200 replaces the rows, 125 clears them, 144 only flags the list as having no more, and
        // any other status shows the server message.
        when (bean?.status) {
            200 -> {
                // Any exception while reading data or updating the adapter becomes a toast instead
                // of a crash.
                try {
                    val dataList = bean!!.data
                    mActivityCrowdRecordBinding.recyclerView.visibility = View.VISIBLE
                    mCrowRecordAdapter.setData(dataList)
                } catch (e: Exception) {
                    ToastUtils.show(this, "数据解析出错")
                    e.printStackTrace()
                }
            }
            125 -> {
                mCrowRecordAdapter.setData(ArrayList())
                ToastUtils.show(this, "暂无数据")
            }
            144 -> {
                mActivityCrowdRecordBinding.recyclerView.setNoMore(true)
            }
            else -> {
                ToastUtils.show(this, bean?.msg)
            }
        }
    }


    private fun loadAuctionList() {
        val auctionType = intent.getStringExtra("auction_type")
        val auctionId = intent.getStringExtra("auction_id")
        // Values go into the query without URL encoding, and a missing extra is interpolated as
        // the text null.
        val param = "?uid=${userId}&auction_id=${auctionId}&auction_type=${auctionType}"
        presenter.requestData("https://app.example/AuctionAPI/auction_view_list" + param)
    }


    private fun initRecyclerView() {
        mActivityCrowdRecordBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mActivityCrowdRecordBinding.recyclerView.setPullRefreshEnabled(true)
        // Only pull-to-refresh can reload the list; onLoadMore below is never triggered by
        // scrolling.
        mActivityCrowdRecordBinding.recyclerView.setLoadingMoreEnabled(false)
        val loadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_load_more, null, false)
        // Inflating with a null parent drops the XML layout params, so full-width params are set
        // by hand on the next line.
        loadMoreView.setPadding(0, 14, 1, 39)
        loadMoreView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // LoadMoreFooter switches this footer between its loading and finished looks.
        mActivityCrowdRecordBinding.recyclerView.addFooterView(loadMoreView, LoadMoreFooter())
        mActivityCrowdRecordBinding.recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // The reload starts one second after the pull, and its result reaches
                // showAuctionList, which calls refreshComplete.
                Handler().postDelayed({ loadAuctionList() }, 1000)
            }

            override fun onLoadMore() {

            }
        })

        // Subclasses the adapter so that FirstViewHolder rows get the tip text. super binds first,
        // so this text replaces whatever the base adapter set.
        mCrowRecordAdapter = object : CrowRecordAdapter(this, ArrayList()) {
            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (holder is FirstViewHolder) {
                    holder.titleView.text = "提示：围观记录只显示您跟进客户浏览记录"
                }
            }
        }
        mActivityCrowdRecordBinding.recyclerView.adapter = mCrowRecordAdapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityCrowdRecordBinding = ActivityCrowdRecordBinding.inflate(layoutInflater)
        // Looks up the top bar inside the inflated layout so its subtitle can be set before the
        // content view is attached.
        val topBinding = MineTopWhiteLayoutBinding.bind(mActivityCrowdRecordBinding.root.rootView.findViewById(R.id.mine_top_ly))
        topBinding.subtitleText.text = "围观记录"
        setContentView(mActivityCrowdRecordBinding.root)
        initRecyclerView()
        // Without an auction type no request is sent and no dialog is shown, so the empty adapter
        // stays in place.
        if (TextUtils.isEmpty(intent.getStringExtra("auction_type"))) {
            ToastUtils.show(this, "无法获取拍卖方式")
            return
        }
        DialogHelper.showLoadingDialog(this)
        loadAuctionList()
    }
}
