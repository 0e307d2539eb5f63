/*
 * Lists refund records in a paged pull-to-refresh XRecyclerView and lets the user cancel a refund
 * or start a new refund application from a row. Loading follows one cycle: onRefresh resets page
 * to 1, onLoadMore raises it, loadData sends url plus the page to the presenter, and
 * onRefundsLoaded fills or extends the adapter. Row actions arrive through the adapter's listener.
 * Cancelling stores the row index in position and calls the cancel endpoint chosen by fromWhere;
 * onRefundCancelled then reloads the list and sends a local broadcast. Reapplying opens
 * RefundApplyActivity with the row's ids.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.RefundPresenter;
import unnamed.RefundView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.adapter.RefundAdapter;
import www.youcku.com.youchebutler.bean.RefundBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class RefundFragment extends MVPBaseFragment<RefundView, RefundPresenter> implements RefundView {
    /**
     * Base list address. loadData appends "&page=N" directly, so it must already hold a query
     * string.
     */
    public String url;
    /**
     * Used for dialogs, toasts and starting RefundApplyActivity. When null after recreation,
     * initView fills it from getActivity().
     */
    public Context context;
    public int page = 1;          // 开始加载页
    public XRecyclerView recyclerView;
    /**
     * Built on the first non-empty page-1 result; its dataList is what the row actions index into.
     */
    public RefundAdapter adapter;
    public int fromWhere;           // 退款来源: 1-WarehouseTwoAPI 2-AuctionAPI 3-NewCarAPI
    /**
     * Index of the row whose cancellation is in progress. -1 means none was chosen, and
     * onRefundCancelled then does nothing on success. It is set only when a cancel is confirmed.
     */
    public int position = -1;
    /**
     * Shown in place of the list when the load returns status 125.
     */
    public LinearLayout emptyLayout;

    /**
     * Values go into fields, and the arguments Bundle stays empty. url and fromWhere are carried
     * over recreation by onSaveInstanceState.
     */
    public static RefundFragment newInstance(Context context, String url, int fromWhere) {
        RefundFragment fragment = new RefundFragment();
        Bundle args = new Bundle();
        fragment.url = url;
        fragment.fromWhere = fromWhere;
        fragment.context = context;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only triggers a refresh and does not touch visibility, so the empty layout is left as it is.
     */
    public void showList() {
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onRefundsLoaded(int code, Object result) {
        switch (code) {
            case 200:
                try {
                    JSONObject data = (JSONObject) result;
                    int status = data.getInt("status");
                    switch (status) {
                        // Both spinners stop before parsing, so the early returns below still
                        // leave the list idle.
                        case 200:
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            RefundBean refundBean;
                            String jsonData = String.valueOf(result);
                            // The JSONObject is serialised back to text and mapped onto RefundBean
                            // by Gson.
                            refundBean = new Gson().fromJson(jsonData, RefundBean.class);
                            if (refundBean == null) return;
                            List<RefundBean.DataBean> list = refundBean.getData();
                            // An empty page leaves the current rows untouched.
                            if (list == null || list.size() <= 0) return;
                            if (page == 1) {
                                if (adapter == null) {
                                    // The adapter gets the hosting activity's "TYPE" extra, or 1
                                    // when it is absent. The same value is forwarded to
                                    // RefundApplyActivity on reapply.
                                    adapter = new RefundAdapter(getActivity(), list, getActivity().getIntent().getIntExtra("TYPE", 1));
                                    recyclerView.setAdapter(adapter);
                                    // The action listener is registered only here, once, when the
                                    // adapter is created; later page-1 results reuse the adapter
                                    // and keep it. The position it receives is used as an index
                                    // into adapter.dataList.
                                    adapter.setOnRefundActionListener((position, flag) -> {
                                        switch (flag) {
                                            case "1":    // 取消退款
                                                // Nothing is sent until the user confirms; onCancel
                                                // does nothing.
                                                DialogHelper.showCenteredConfirmDialog(context, "温馨提醒", "请确认取消退款", "取消", "确定", new DialogHelper.ChoiceListener() {
                                                    @Override
                                                    public void onCancel() {

                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        // This loading dialog is dismissed at the start of
                                                        // onRefundCancelled, whatever the result.
                                                        DialogHelper.showLoadingDialog(context);
                                                        // The lambda's position shadows the field. It is
                                                        // copied onto the fragment because onRefundCancelled
                                                        // receives only the response and needs it to know
                                                        // which row to remove.
                                                        RefundFragment.this.position = position;
                                                        String url = "";
                                                        // Each source has its own cancel endpoint, and all
                                                        // of them take the user id and the row's
                                                        // transfer_id. For example, fromWhere 2 picks the
                                                        // auction endpoint.
                                                        if (fromWhere == 1) {
                                                            url = "https://api.carservice.example/m1/WarehouseTwoAPI/cancel_refund?uid=" + userId + "&transfer_id=" + adapter.dataList.get(position).getTransfer_id();
                                                        } else if (fromWhere == 2) {
                                                            url = "https://api.carservice.example/m1/AuctionAPI/auction_cancel_refund?uid=" + userId + "&transfer_id=" + adapter.dataList.get(position).getTransfer_id();
                                                        } else if (fromWhere == 3) {
                                                            url = "https://api.carservice.example/m1/NewCarAPI/cancel_refund?uid=" + userId + "&transfer_id=" + adapter.dataList.get(position).getTransfer_id();
                                                        }
                                                        // The response arrives in onRefundCancelled.
                                                        presenter.cancelRefund(url);
                                                    }
                                                });
                                                break;
                                            case "2":    // 重新申请退款
                                                DialogHelper.showCenteredConfirmDialog(context, "温馨提醒", "请确认是否重新发起申请车辆退款", "取消", "确定", new DialogHelper.ChoiceListener() {
                                                    @Override
                                                    public void onCancel() {

                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        // Both car_id and order_id must be non-empty to open
                                                        // the form. order_cars_id is passed as car_order_id
                                                        // without that check.
                                                        if (StringUtils.isNotEmpty(adapter.dataList.get(position).getCar_id()) && StringUtils.isNotEmpty(adapter.dataList.get(position).getOrder_id())) {
                                                            Intent intent = new Intent(context, RefundApplyActivity.class);
                                                            intent.putExtra("car_id", adapter.dataList.get(position).getCar_id());
                                                            intent.putExtra("order_id", adapter.dataList.get(position).getOrder_id());
                                                            intent.putExtra("car_order_id", adapter.dataList.get(position).getOrder_cars_id());
                                                            intent.putExtra("TYPE", getActivity().getIntent().getIntExtra("TYPE", 1));
                                                            context.startActivity(intent);
                                                        } else {
                                                            // With either id empty, the user sees a toast
                                                            // instead of the form.
                                                            ToastUtils.show(context, "数据有误：字段car_id 或order_id为空");
                                                        }
                                                    }
                                                });
                                                break;
                                            default:
                                                break;
                                        }
                                    });
                                } else {
                                    adapter.setData(list);
                                }
                            } else {
                                if (adapter != null) {
                                    // Later pages go through addData and extend the current rows.
                                    adapter.addData(list);
                                }
                            }
                            break;
                        case 125:
                            // Status 125 stops both spinners and swaps the list for the empty
                            // layout.
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 144:
                            // Status 144 flags the list as having no more data.
                            recyclerView.setNoMore(true);
                            break;
                        default:
                            // Any other status stops both spinners and shows the server's "msg"
                            // text.
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            ToastUtils.show(context, data.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
            case 404:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Rolls back the onLoadMore increment so the next load-more retries the same page;
                // page 1 is never lowered.
                if (page > 1) page--;
                ToastUtils.show(getActivity(), result.toString());
                break;
        }
    }

    @Override
    public void onRefundCancelled(int code, Object result) {
        DialogHelper.dismissLoadingDialog();
        switch (code) {
            case 200:
                try {
                    JSONObject data = (JSONObject) result;
                    int status = data.getInt("status");
                    switch (status) {
                        case 200:
                            // Without a recorded row there is nothing to remove, so the success is
                            // ignored.
                            if (position == -1) return;
                            // The adapter's list is not edited here; the removal notice and full
                            // change notice are followed by a reload that replaces the rows.
                            adapter.notifyItemRemoved(position);
                            adapter.notifyDataSetChanged();
                            // showList starts a refresh whose onRefresh resets page to 1. loadData
                            // then sends a request for the current page right away.
                            showList();
                            loadData();
                            // When MineFragment exposes a LocalBroadcastManager, an intent with
                            // the app's local action is sent through it to registered receivers.
                            if (MineFragment.getLocalBroadcastManager() != null) {
                                MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                            }
                            break;
                        default:
                            ToastUtils.show(context, data.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, e.getMessage());
                }
                break;
            case 404:
                ToastUtils.show(context, result.toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the fields that newInstance set. fromWhere falls back to 0 when the key is
        // absent.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            fromWhere = savedInstanceState.getInt("fromWhere");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund, container, false);
        // loadData runs before initView, so a request for the current page goes out before the
        // list views are bound. initView's showList then starts the refresh.
        loadData();
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page session for this fragment
        // closes when it leaves the foreground.
        MobclickAgent.onPageEnd("RefundFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RefundFragment");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        // Only url and fromWhere are saved; context and page are rebuilt after recreation.
        outState.putInt("fromWhere", fromWhere);
    }

    public final void initView(View view) {
        // context is null after recreation because it is not saved.
        if (context == null) {
            context = getActivity();
        }
        recyclerView = view.findViewById(R.id.refund_recycler_view);
        emptyLayout = view.findViewById(R.id.refund_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // Inflated without a parent, so its layout params are set by hand. The padding values are
        // in pixels.
        final View footerView = LayoutInflater.from(context).inflate(R.layout.item_loading_footer,null,false);
        footerView.setPadding(0,14,1,39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 6, ContextCompat.getColor(getActivity(), R.color.splitLine_color)));
        // The callback switches the footer between a progress state and a finished state with side
        // lines. It also shows the footer during a load-more and hides it once that completes.
        recyclerView.setFootView(footerView, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isSlideUp) {
                if (isSlideUp) {
                    footer.findViewById(R.id.pb).setVisibility(View.GONE);
                    footer.findViewById(R.id.iv_line_l).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.iv_line_r).setVisibility(View.VISIBLE);
                    ((TextView) footer.findViewById(R.id.tv_info)).setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.iv_line_l).setVisibility(View.GONE);
                    footer.findViewById(R.id.iv_line_r).setVisibility(View.GONE);
                    ((TextView) footer.findViewById(R.id.tv_info)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The page-1 request is posted 100 ms later on a Handler bound to the current
                // thread's looper.
                new Handler().postDelayed(this::loadFirstPage, 100);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; a 404 in onRefundsLoaded lowers it again.
                page ++;
                loadData();
            }

            private void loadFirstPage() {
                loadData();
            }
        });
        // Replaces the layout manager set at the top of this method with an explicit vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        showList();
    }

    public void loadData() {
        // Example: url "list?uid=5" with page 3 becomes "list?uid=5&page=3". token is inherited
        // from MVPBaseFragment.
        String API = url + "&page=" + page;
        presenter.loadRefunds(API, token);
    }
}
