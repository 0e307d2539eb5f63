/*
 * Shows a paged list of the vehicles in one inventory task, with pull-to-refresh and load-more.
 * initRecyclerView sets up the list and its loading footer; pull-to-refresh resets page to 1,
 * load-more raises it, and both call requestList, which sends the user id, page and task id to the
 * presenter. Results come back through two callbacks. onListResult parses a page of vehicles.
 * onPicsResult handles status codes: one marks the end of the list, one shows the empty view, and
 * any other is an error. The adapter is created on the first result, using picture URLs from the
 * host InventoryCheckingDetailActivity, and is then either added to or replaced.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.InventoryCheckingDetailPresenter;
import unnamed.InventoryCheckingDetailView;
import unnamed.LoadingFooterCallback;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingDetailActivity;
import www.youcku.com.youchebutler.adapter.InventoryCheckingDetailAdapter;
import www.youcku.com.youchebutler.bean.InventoryCheckingDetailBean;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class InventoryCheckingDetailFragment extends MVPBaseFragment<InventoryCheckingDetailView, InventoryCheckingDetailPresenter> implements InventoryCheckingDetailView {
    /**
     * The task id goes both into the arguments and into the field; onCreateView reads it back from
     * the arguments when the key is present.
     */
    public static InventoryCheckingDetailFragment newInstance(String taskId) {
        InventoryCheckingDetailFragment fragment = new InventoryCheckingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        fragment.taskId = taskId;
        return fragment;
    }

    /**
     * One-based page number. It is reset to 1 on refresh, raised by one on load-more and lowered
     * again when a later page fails.
     */
    public int page = 1;

    public XRecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public String taskId;
    public InventoryCheckingDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inventory_check_detail, container, false);
        Bundle args = getArguments();
        // Lets a recreated fragment get its task id back from the arguments, since a new instance
        // has the field unset.
        if (args != null && args.containsKey("taskId")) {
            taskId = args.getString("taskId");
        }
        bindViews(v);
        initRecyclerView();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InventoryCheckingDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InventoryCheckingDetailFragment");
    }

    public final void bindViews(View v) {
        recyclerView = v.findViewById(R.id.xrecycler_view);
        emptyLayout = v.findViewById(R.id.inventory_empty_layout);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // -- footView
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_footer, null, false);
        // Padding is in raw pixels (left 0, top 14, right 1, bottom 39), so it is not scaled to
        // screen density.
        footView.setPadding(0, 14, 1, 39);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footView.setLayoutParams(params);

        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.background_main)));
        recyclerView.addFootView(footView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
                if (isNoMore) {
                    footView.findViewById(R.id.loadmore_load).setVisibility(View.GONE);
                    footView.findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.ll_end).setVisibility(View.VISIBLE);
                    TextView tv = footView.findViewById(R.id.loadmore_tv);
                    tv.setText("已加载完毕");
                } else {
                    footView.findViewById(R.id.loadmore_load).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.ll_error).setVisibility(View.GONE);
                    footView.findViewById(R.id.ll_end).setVisibility(View.GONE);
                    TextView tv = footView.findViewById(R.id.loadmore_tv);
                    tv.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footView) {
                footView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footView) {
                footView.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so onPicsResult lowers it again on
                // failure to retry the same page next time.
                page++;
                requestList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Nothing else in this fragment calls requestList on creation, so the first page relies on
        // this refresh reaching onRefresh.
        recyclerView.refresh();
    }

    // -- 加载车辆列表
    public final void requestList() {
        // -- 显示加载框
        DialogHelper.showLoadingDialog(getActivity());
        // -- 请求网络, 获取列表信息
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("page", page + "");
        // The task id is joined to an empty string, so a null id is sent as the text "null".
        params.put("id", taskId + "");
        presenter.request("https://api.example/app/WarehouseTwoAPI/my_task_car_list", params);
    }


    @Override
    public void onListResult(int valueId, Object object) {
        // Every list result ends both the refresh and load-more indicators and hides the empty
        // view left over from an earlier empty result.
        DialogHelper.dismissLoadingDialog();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        JSONObject jsonObject = (JSONObject) object;
        try {
            JsonParser jp = new JsonParser();  //创建JsonParser
            JsonObject jsonO = jp.parse(jsonObject.toString()).getAsJsonObject();  //创建jsonO对象
            Gson gson = new Gson();
            InventoryCheckingDetailBean checkingDetailBean = gson.fromJson(jsonO, InventoryCheckingDetailBean.class);
            // The list sits one level down: the response's data object holds its own data list. If
            // either level is missing, the exception lands in the catch below and its message is
            // shown.
            List<InventoryCheckingDetailBean.DataBeanX.DataBean> checkingDetails = checkingDetailBean.getData().getData();

            // 绑定数据
            if (adapter == null) {
                // The cast assumes the host is InventoryCheckingDetailActivity; any other host
                // throws here and ends in the catch below.
                InventoryCheckingDetailActivity activity = (InventoryCheckingDetailActivity) getActivity();
                List<PicBean> picBeans = new ArrayList<>();
                if (activity != null) {
                    List<String> urls = activity.getBasicInfoItems();
                    if (urls != null) {
                        for (String url : urls) {
                            // Keeps only the text before "?OSSAccessKeyId", e.g.
                            // "a.jpg?OSSAccessKeyId=k&Signature=s" becomes "a.jpg"; a URL without
                            // that marker is kept whole.
                            String[] urlArray = url.split("\\?OSSAccessKeyId");
                            if (urlArray.length > 0) {
                                url = urlArray[0];
                            }
                            PicBean picBean = new PicBean();
                            picBean.setSrc(url);
                            picBeans.add(picBean);
                        }
                    }
                }
                adapter = new InventoryCheckingDetailAdapter(getActivity(), checkingDetails, picBeans);
                recyclerView.setAdapter(adapter);
            } else {
                // 显示数据
                if (page > 1) {
                    adapter.addBeans(checkingDetails);
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setNoMore(false);

                    adapter.setBeans(checkingDetails);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtils.show(getActivity(), e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPicsResult(int valueId, String object) {
        DialogHelper.dismissLoadingDialog();

        recyclerView.refreshComplete();
        // Code 144 turns load-more off, so the footer shows its end state.
        if (144 == valueId) {
            recyclerView.setNoMore(true);
        } else if (125 == valueId) {
            if (adapter == null) {
                InventoryCheckingDetailActivity activity = (InventoryCheckingDetailActivity) getActivity();
                List<PicBean> picBeans = new ArrayList<>();
                if (activity != null) {
                    List<String> urls = activity.getBasicInfoItems();
                    if (urls != null) {
                        for (String url : urls) {
                            PicBean picBean = new PicBean();
                            picBean.setSrc(url);
                            picBeans.add(picBean);
                        }
                    }
                }
                adapter = new InventoryCheckingDetailAdapter(getActivity(), null, picBeans);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setBeans(null);
                adapter.notifyDataSetChanged();
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The page number is not lowered below 1, so a failed refresh still retries page 1.
            if (page > 1) {
                page--;
            }
            // -- 显示错误消息
            ToastUtils.show(getActivity(), object);
        }
        // Run on every path, so the pull and load-more indicators stop whatever the outcome.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
