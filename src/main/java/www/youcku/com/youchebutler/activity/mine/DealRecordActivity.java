/*
 * Shows a paged list of deal records for the car whose id arrives in the intent's "car_id" extra.
 * Pull-to-refresh sets page to 1 and load-more increments it, and both end in requestRecords,
 * which builds the request URL and hands it to the presenter. The reply comes back through
 * onResponse. It branches first on the transport type and then on the JSON "status", and either
 * creates, replaces or appends adapter data, marks the list as finished, or rolls page back
 * through endFailedLoading. The page field is the state shared by the loading listener, the
 * request builder and the response handling.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DealRecordPresenter;
import unnamed.DealRecordView;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.DealRecordAdapter;
import www.youcku.com.youchebutler.bean.DealRecordBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * Receives presenter results through the DealRecordView callback onResponse.
 */
public class DealRecordActivity extends MVPBaseActivity<DealRecordView, DealRecordPresenter>
        implements DealRecordView {
    public TextView titleView;
    public RelativeLayout titleBar;
    public XRecyclerView recordList;
    public DealRecordAdapter adapter;
    /**
     * The 1-based page number sent with the next request: 1 after a refresh, one higher after each
     * load-more, and one lower again when a load-more fails.
     */
    public int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        initViews(getWindow().getDecorView());
        titleView.setText("成交记录");
        titleBar.setBackgroundColor(Color.WHITE);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setPullRefreshEnabled(true);
        recordList.setLoadingMoreEnabled(true);

        // 加载完成footerView
        View footerView = LayoutInflater.from(this).inflate(R.layout.withdeposit_layout_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The callback switches the footer between a loading row and a finished row, and shows it
        // only while a load-more is running.
        recordList.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isLoadingAll) {
                // When every item is loaded, the spinner row is hidden and the two divider lines
                // appear around the finished text.
                if (isLoadingAll)// 所有items加载完毕，显示加载完成footerView
                {
                    footerView.findViewById(R.id.line_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.finish_loadinf)).setText("已加载完毕");
                } else   // items仍未加载完毕，显示loadingView
                {
                    footerView.findViewById(R.id.line_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.line_1).setVisibility(View.GONE);
                    footerView.findViewById(R.id.line_2).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.finish_loadinf)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });

        recordList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so the response handler takes the replace
                // branch, not the append branch.
                page = 1;
                // The request is posted to run about 100 ms later instead of running inside the
                // refresh callback.
                new Handler().postDelayed(() -> request(), 100);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request reads it; endFailedLoading undoes
                // this if the page fails.
                page++;
                request();
            }

            private void request() {
                requestRecords();
            }
        });
        recordList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // onCreate sends no request of its own, so the first page is left to the list's refresh().
        completeLoading();
    }

    public final void initViews(View decorView) {
        titleView = decorView.findViewById(R.id.title_center);
        titleBar = decorView.findViewById(R.id.title_bar);
        recordList = decorView.findViewById(R.id.record_List);
    }

    public void requestRecords() {
        // For example, userId 7, car_id "A1" and page 2 give
        // "...type_name_transaction_record?uid=7&car_id=A1&page=2"; values are concatenated as
        // they are, without URL encoding.
        String url = "https://api.example/Youcarm1/WarehouseAPI/type_name_transaction_record"
                + "?uid=" + userId
                + "&car_id=" + getIntent().getStringExtra("car_id")
                + "&page=" + page;
        // presenter, userId and token are not declared here, so they come from the base activity.
        presenter.getDealRecords(url, token);
    }

    public void completeLoading() {
        // The null check covers a call made before initViews has found the list.
        if (recordList != null)
            recordList.refresh();
    }

    @Override
    public void onResponse(int type, Object data) {
        switch (type) {
            // Type 200 carries a JSONObject and type 404 carries an error whose text is shown; any
            // other type is ignored.
            case 200:
                JSONObject object = (JSONObject) data;
                try {
                    // A missing or non-numeric "status" throws JSONException, which is only
                    // logged, so the spinners are left as they are.
                    int code = object.getInt("status");
                    switch (code) {
                        case 125: // 没有记录
                            ToastUtils.show(DealRecordActivity.this, "没有记录");
                            recordList.setVisibility(View.GONE);
                            break;
                        case 144: // 最后一页
                            // Setting no-more reaches the footer callback's onSetNoMore, which
                            // shows the finished row.
                            recordList.setNoMore(true);
                            break;
                        case 200: // 成功
                            recordList.refreshComplete();
                            recordList.loadMoreComplete();
                            Gson gson = new Gson();
                            // The JSONObject is turned back into JSON text and parsed again by
                            // Gson into the bean type.
                            DealRecordBean bean = gson.fromJson(String.valueOf(data), DealRecordBean.class);
                            if (bean != null) {
                                List<DealRecordBean.DataBean> list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    // The first non-empty page creates and attaches the adapter.
                                    // Later page-1 replies replace its data, and any higher page
                                    // appends to it.
                                    if (adapter == null) {
                                        adapter = new DealRecordAdapter(this, list);
                                        recordList.setAdapter(adapter);
                                    } else if (page == 1) {
                                        adapter.setData(list);
                                    } else {
                                        adapter.addData(list);
                                    }
                                }
                            }
                            break;
                        default:
                            // Any other status counts as a failure: spinners stop, page rolls
                            // back, and the server's "msg" is shown.
                            endFailedLoading();
                            String msg = object.getString("msg");
                            ToastUtils.show(this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                endFailedLoading();
                String error = data.toString();
                ToastUtils.show(this, error);
                break;
        }
    }

    /**
     * Stops both spinners and undoes the load-more increment so the same page is asked for again.
     * For example, if page 3 fails, page becomes 2 and the next load-more asks for 3 again. Page 1
     * is never lowered.
     */
    private void endFailedLoading() {
        recordList.refreshComplete();
        recordList.loadMoreComplete();
        if (page > 1)
            page--;
    }
}
