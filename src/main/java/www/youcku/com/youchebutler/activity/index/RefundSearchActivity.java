/*
 * Searches refund records by keyword in one of three refund families and lets the user cancel a
 * refund or re-apply for one from the result list. The TYPE extra, read once into refundType,
 * picks the endpoint group used both for the list request and for the cancel request. Searches,
 * refreshes and load-more scrolls set the shared page counter and call loadRefunds, whose reply
 * comes back through showInfo. Item actions flow from the adapter into onRefundAction, and a
 * cancel reply arrives in showResult, which reloads page 1 with the current input.
 */
package www.youcku.com.youchebutler.activity.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RefundListView;
import unnamed.RefundSearchPresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LoadingFooterCallback;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.RefundApplyActivity;
import www.youcku.com.youchebutler.adapter.RefundAdapter;
import www.youcku.com.youchebutler.bean.RefundBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 退款搜索的界面
 */

public class RefundSearchActivity extends MVPBaseActivity<RefundListView, RefundSearchPresenter> implements RefundListView {
    public XRecyclerView recyclerView;
    public EditText searchInput;
    public ViewStub emptyStub;
    public ProgressBar progressBar;
    /**
     * Null until the first page-1 reply with status 200 creates it.
     */
    public RefundAdapter adapter;
    /**
     * Selects among 1, 2 and 3, defaulting to 1 when the intent carries no TYPE; it is also passed
     * to the adapter and forwarded to RefundApplyActivity.
     */
    public int refundType;
    /**
     * One-based page of the next list request, shared by search, refresh, load more and the reload
     * after a cancel.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_search);
        bindViews(getWindow().getDecorView());
        refundType = getIntent().getIntExtra("TYPE", 1);
        searchInput.setHint("请输入车牌号,vin,车型进行搜索");
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Inflated without a parent, so the explicit layout params below give the footer full
        // width.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_view_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Here onSetNoMore only switches the footer to its all-loaded state; the footer is shown
        // while a load-more request runs and hidden when it completes.
        recyclerView.addFootView(footer, new LoadingFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean loadAll) {
                if (loadAll) {
                    view.findViewById(R.id.rb_loading_more).setVisibility(View.GONE);
                    view.findViewById(R.id.v_top_gap).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_no_more_label).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_loading_more)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });
        // Refresh restarts at page 1 and load more advances the page first; both reuse the trimmed
        // text in the box.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRefunds(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                page++;
                loadRefunds(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Kept hidden until a reply with status 200 and a data list makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = searchInput.getText().toString().trim();
                // Blank input is swallowed without sending a request.
                if ("".equals(content)) {
                    return true;
                }
                InputMethodManager manager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new query starts from page 1 and hides the old list until the reply arrives.
                page = 1;
                recyclerView.setVisibility(View.GONE);
                loadRefunds(content);
                return true;
            }
            return false;
        });

        focusSearchInput();
    }

    public final void bindViews(View decorView) {
        recyclerView = decorView.findViewById(R.id.lv_car);
        searchInput = decorView.findViewById(R.id.edt_search_input);
        emptyStub = decorView.findViewById(R.id.view_stub_common_empty);
        progressBar = decorView.findViewById(R.id.progress_bar);
    }

    public final void loadRefunds(String condition) {
        // Each load shows a blocking loading dialog, which showInfo dismisses on any reply.
        DialogHelper.showLoadingDialog(this);
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = "";
        // For example, TYPE 2 sends the query to the auction refund list and TYPE 3 to the new-car
        // one; the condition is percent-encoded in each case.
        if (refundType == 1) {
            url = "https://app.example/Youcarm1/WarehouseTwoAPI/car_refund_list?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition) + "&from=1";
        } else if (refundType == 2) {
            url = "https://app.example/Youcarm1/AuctionAPI/auction_refund_list?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition) + "&from=1";
        } else if (refundType == 3) {
            url = "https://app.example/Youcarm1/NewCarAPI/car_refund_list?uid=" + userId + "&page=" + page + "&condition=" + Uri.encode(condition) + "&from=1";
        }
        presenter.fetchRefunds(url);
    }

    /**
     * 聚焦搜索输入框
     */
    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void showInfo(int infoCode, Object result) {
        DialogHelper.dismissLoadingDialog();
        progressBar.setVisibility(View.GONE);
        if (infoCode == 200) {
            try {
                JSONObject json = (JSONObject) result;
                int status = json.getInt("status");
                switch (status) {
                    case 125:
                        // no results: show the empty view
                        try {
                            // A ViewStub inflates only once; on later empty results inflate throws
                            // and the catch makes the inflated view visible through setVisibility.
                            emptyStub.inflate();
                        } catch (Exception e) {
                            emptyStub.setVisibility(View.VISIBLE);
                        } finally {
                            recyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case 144:
                        recyclerView.setNoMore(true);
                        break;
                    case 200:
                        Gson gson = new Gson();
                        // Gson reads the reply's JSON text straight into RefundBean; a null bean
                        // or a null data list returns without touching the list or the indicators.
                        RefundBean refundBean = gson.fromJson(String.valueOf(result), RefundBean.class);
                        if (refundBean == null) {
                            return;
                        }
                        List<RefundBean.DataBean> refundList = refundBean.getData();
                        if (refundList == null) {
                            return;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // Clears an empty view left over from an earlier search that found
                        // nothing.
                        if (emptyStub.getVisibility() == View.VISIBLE) {
                            emptyStub.setVisibility(View.GONE);
                        }

                        // Later pages are appended only when total_count is larger than the number
                        // of items in this reply; for example, total_count "35" with 10 items
                        // appends them and ends the load-more state, while "10" with 10 items
                        // marks the list as having no more and adds nothing. This branch returns
                        // before the refresh handling below.
                        if (page > 1) {
                            int loadCount = Integer.parseInt(refundBean.getTotal_count());
                            int positionStart = refundList.size();
                            if (loadCount > positionStart) {
                                adapter.addData(refundList);
                                recyclerView.loadMoreComplete();
                            } else {
                                recyclerView.setNoMore(true);
                            }
                            return;
                        }
                        // Page 1 creates the adapter on first use, or swaps in the new rows and
                        // redraws.
                        if (adapter == null) {
                            adapter = new RefundAdapter(this, refundList, refundType);
                            recyclerView.setAdapter(adapter);
                            // The listener passes the adapter's current list, so a position
                            // indexes the rows as the user sees them.
                            adapter.setOnRefundActionListener((position, type) -> onRefundAction(adapter.dataList, position, type));
                        } else {
                            adapter.setData(refundList);
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        break;
                    default:
                        ToastUtils.show(this, json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }

        } else if (infoCode == 404) {
            // A 404 ends both indicators and shows the presenter's message; any other code does
            // nothing more once the dialog and progress bar are hidden.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            ToastUtils.show(this, result.toString());
        }
    }

    /**
     * 退款页面功能控制
     *
     * @param data     所有的子项
     * @param position 点击的子项的位置
     * @param type     子项上的动作类型
     */
    private void onRefundAction(List<RefundBean.DataBean> data, int position, String type) {
        // Type "1" confirms, then sends a cancel request for the item's transfer_id to
        // refundType's endpoint group, with the reply handled by showResult; type "2" confirms,
        // then opens RefundApplyActivity for the same item; any other type does nothing.
        switch (type) {
            case "1":
                DialogHelper.showCenteredConfirmDialog(this, "温馨提醒", "请确认取消退款", "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The dialog opened here is dismissed by showResult.
                        DialogHelper.showLoadingDialog(RefundSearchActivity.this);
                        String url = "";
                        if (refundType == 1) {
                            // The item is looked up in data when the user confirms, not when the
                            // dialog opens.
                            url = "https://app.example/Youcarm1/WarehouseTwoAPI/cancel_refund?uid=" + userId + "&transfer_id=" + data.get(position).getTransfer_id();
                        } else if (refundType == 2) {
                            url = "https://app.example/Youcarm1/AuctionAPI/auction_cancel_refund?uid=" + userId + "&transfer_id=" + data.get(position).getTransfer_id();
                        } else if (refundType == 3) {
                            url = "https://app.example/Youcarm1/NewCarAPI/cancel_refund?uid=" + userId + "&transfer_id=" + data.get(position).getTransfer_id();
                        }
                        presenter.cancelRefund(url);
                    }
                });
                break;
            case "2":
                DialogHelper.showCenteredConfirmDialog(this, "温馨提醒", "请确认是否重新发起申请车辆退款", "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(RefundSearchActivity.this, RefundApplyActivity.class);
                        intent.putExtra("car_id", data.get(position).getCar_id());
                        intent.putExtra("order_id", data.get(position).getOrder_id());
                        intent.putExtra("car_order_id", data.get(position).getOrder_cars_id());
                        intent.putExtra("transfer_id", data.get(position).getTransfer_id());
                        // Forwards refundType so the apply screen stays in the same refund family.
                        intent.putExtra("TYPE", refundType);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void showResult(int infoCode, Object result) {
        // Every reply's msg is shown; only status 200 also reloads the list.
        DialogHelper.dismissLoadingDialog();
        if (infoCode == 200) {
            try {
                JSONObject json = (JSONObject) result;
                int status = json.getInt("status");
                if (status != 200) {
                    ToastUtils.show(this, json.getString("msg"));
                    return;
                }
                ToastUtils.show(this, json.getString("msg"));
                // After a successful cancel the list is rebuilt from page 1 with the text
                // currently in the search box, so it shows the server's data after the change.
                page = 1;
                loadRefunds(StringUtils.getText(searchInput));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else if (infoCode == 404) {
            ToastUtils.show(this, result.toString());
        }
    }
}
