/*
 * Lists the follow-up records of one clue as a paged, refreshable list and keeps the host's tab
 * title in step with the record total. loadRecords sends uid, clue_id, pageNo and pageSize to the
 * presenter. showFollowUpDetail handles the reply by code: an empty list, end-of-data, a first
 * page replacing the rows, a later page appended, or a toast. pageNo is shared between the
 * listener, which sets or advances it before each request, and the reply handler, which reads it
 * to choose replace or append. clueId survives recreation through the saved state.
 */
package www.youcku.com.youchebutler.fragment.crm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.CluesFollowUpDetailPresenter;
import unnamed.CluesFollowUpDetailView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.adapter.CrmFollowHistoryAdapter;
import www.youcku.com.youchebutler.bean.CrmFollowHistoryBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class CrmClueDetailFollowUpFragment extends MVPBaseFragment<CluesFollowUpDetailView, CluesFollowUpDetailPresenter> implements CluesFollowUpDetailView {

    public String clueId;
    public XRecyclerView recyclerView;
    public CrmFollowHistoryAdapter adapter;
    public int pageNo = 1;
    public int pageSize = 20;
    public Context context;

    public CrmClueDetailFollowUpFragment() {
    }

    /**
     * The Bundle set as arguments stays empty; clueId and context are held in fields, and clueId
     * is written to and read back from saved state.
     */
    public static CrmClueDetailFollowUpFragment newInstance(Context context, String clueId) {
        CrmClueDetailFollowUpFragment fragment = new CrmClueDetailFollowUpFragment();
        Bundle bundle = new Bundle();
        fragment.clueId = clueId;
        fragment.context = context;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_crm_clue_detail_follow_up, container, false);
        recyclerView = view.findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Both gestures are on from the start; the reply handler switches load-more on again after
        // each good page.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setFootViewText("正在加载", "没有更多数据");

        // 发送请求
        loadRecords();

        // The first request is sent before this listener is attached. Its result arrives through
        // showFollowUpDetail.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh has no delay here: pageNo is reset and the request is sent at once.
                pageNo = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, so the reply handler sees a value above 1
                // and appends the rows.
                pageNo++;
                loadRecords();
            }
        });

        return view;
    }

    /**
     * Asks the list to run its own refresh.
     */
    public void finishLoading() {
        this.recyclerView.refresh();
    }

    /**
     * Each call sends one request for the current pageNo of this clue; userId comes from the base
     * fragment.
     */
    public void loadRecords() {
        HashMap params = new HashMap<>();
        params.put("uid", userId);
        params.put("clue_id", clueId);
        params.put("page", pageNo + "");
        params.put("size", pageSize + "");
        presenter.loadFollowUpDetail("https://api.crm.example/Youcarm1/CrmClueAPI/follow_record", params);
    }

    /**
     * Each reply first dismisses the loading dialog and ends both list indicators, whatever its
     * code.
     */
    @Override
    public void showFollowUpDetail(int what, Object regObj) {
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        switch (what) {
            // Code 125 shows an empty record list, replacing any rows already shown.
            case 125:
                List<CrmFollowHistoryBean.DataBean> list = new ArrayList<>();

                if (adapter == null) {
                    adapter = new CrmFollowHistoryAdapter(getActivity(), list);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
                break;
            // Code 144 marks the end of the data and leaves the rows in place.
            case 144:
                recyclerView.setNoMore(true);
                break;
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) regObj;
                    Gson gson = new Gson();
                    CrmFollowHistoryBean bean = gson.fromJson(String.valueOf(jsonObject), CrmFollowHistoryBean.class);
                    // The second title carries the total, so a total_count of 7 gives "跟进记录 (7)".
                    // The host activity must be a CrmClueDetailActivity, or the cast throws and is
                    // caught below.
                    List<String> titles = Arrays.asList("基本信息", "跟进记录 (" + bean.getTotal_count() + ")");
                    CrmClueDetailActivity crmClueDetailActivity = (CrmClueDetailActivity) getActivity();
                    crmClueDetailActivity.updateTitles(titles);
                    List<CrmFollowHistoryBean.DataBean> customerFollowList = bean.getData();
                    recyclerView.setLoadingMoreEnabled(true);
                    // The first good reply creates the adapter with its rows; afterwards pageNo 1
                    // replaces the rows and any higher page is appended.
                    if (adapter == null) {
                        adapter = new CrmFollowHistoryAdapter(getActivity(), customerFollowList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.loadMoreComplete();
                    } else {
                        if (pageNo == 1) {
                            adapter.setData(customerFollowList);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendData(customerFollowList);
                        }
                    }
                } catch (Exception json) {
                    // A parse failure or a host of the wrong type gives this toast and leaves the
                    // list untouched.
                    ToastUtils.show(getActivity(), "数据解析出错");
                    json.printStackTrace();
                }
                break;
            default:
                // Other codes show the reply text as a toast, so regObj must not be null here.
                ToastUtils.show(getActivity(), regObj.toString());
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and ends in onPause, so each visible period is recorded
        // under this fragment's name.
        MobclickAgent.onPageStart("CrmClueDetailFollowUpFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CrmClueDetailFollowUpFragment");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the clue id so loadRecords, called from onCreateView, still sends it after
        // recreation.
        if (savedInstanceState != null) {
            clueId = savedInstanceState.getString("clueId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("clueId", clueId);
    }
}
