/*
 * Loads one pre-sale intention order by order_id and renders it: header fields, a payment label
 * and countdown chosen by order status, a contract button chosen by contract status, the totals,
 * and two lists (allocations and vehicle info) that first show a short view with a "more" link.
 * onCreate binds the views, sets up both lists and calls loadOrderInfo. The presenter answers
 * through showDetail, which fills the screen or shows the empty layout. A contract request goes
 * through the presenter and comes back in showData, which reloads the order; the countdown ending
 * and some child result codes reload it too. Both adapters are created on the first successful
 * load and afterwards only receive new lists.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.IPreSaleOrderView;
import unnamed.PermissionDialogUtils;
import unnamed.PreSaleOrderPresenter;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.PreSaleOrderInsideAdapter;
import www.youcku.com.youchebutler.adapter.PreSaleOrderInsideTypeAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleOrderDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.DragScrollView;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

/**
 * Description:预售意向单详情
 */
public class PreSaleOrderDetailActivity extends MVPBaseActivity<IPreSaleOrderView, PreSaleOrderPresenter> implements IPreSaleOrderView {

    public TextView advanceAmountText, cityText, payTypeText, titleText, subtitleText, salesNameText, salesTelText, payLabelText,
            orderNoText, statusNameText, createdAtText, signStatusText, orderTypeText, contractButtonText, totalAmountText, totalSummaryText, moreAllocationText, otherAmountText, otherAmountLabel, moreInfoText;
    public CountdownView countdownView;
    public ConstraintLayout allocationLayout;
    public RecyclerView allocationRecyclerView, infoRecyclerView;
    public PreSaleOrderInsideAdapter allocationAdapter;
    public PreSaleOrderInsideTypeAdapter infoTypeAdapter;
    public RelativeLayout countdownLayout, emptyLayout, callLayout;
    public DragScrollView scrollView;
    public ImageView contractIcon;
    /**
     * Set from the top data on each successful load and passed to ContractActivity when a contract
     * is opened.
     */
    public String contractUrl;
    public View otherAmountDivider;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale_detail);

        otherAmountDivider = findViewById(R.id.pre_sale_order_detail_other_amount_view);
        payLabelText = findViewById(R.id.pre_sale_order_detail_pay_label_text);
        allocationLayout = findViewById(R.id.pre_sale_order_detail_allocation_layout);
        moreInfoText = findViewById(R.id.pre_sale_order_detail_info_more_text);
        advanceAmountText = findViewById(R.id.pre_sale_order_detail_advance_amount);
        payTypeText = findViewById(R.id.pre_sale_order_detail_pay_type_text);
        cityText = findViewById(R.id.pre_sale_order_detail_city_text);
        titleText = findViewById(R.id.pre_sale_order_detail_title_text);
        allocationRecyclerView = findViewById(R.id.pre_sale_order_detail_allocation_recycler_view);
        infoRecyclerView = findViewById(R.id.pre_sale_order_detail_info_recycler_view);
        countdownLayout = findViewById(R.id.pre_sale_order_detail_countdown_layout);
        subtitleText = findViewById(R.id.pre_sale_order_detail_sub_title_text);
        salesNameText = findViewById(R.id.pre_sale_order_detail_sales_name_text);
        salesTelText = findViewById(R.id.pre_sale_order_detail_sales_tel_text);
        orderNoText = findViewById(R.id.pre_sale_order_detail_order_no_text);
        statusNameText = findViewById(R.id.pre_sale_order_detail_status_name_text);
        createdAtText = findViewById(R.id.pre_sale_order_detail_created_at_text);
        signStatusText = findViewById(R.id.pre_sale_order_detail_sign_status_text);
        orderTypeText = findViewById(R.id.pre_sale_order_detail_order_type_text);
        contractButtonText = findViewById(R.id.pre_sale_order_detail_contract_text);
        contractIcon = findViewById(R.id.pre_sale_order_detail_contract_icon);
        totalAmountText = findViewById(R.id.pre_sale_order_detail_total_amount_text);
        totalSummaryText = findViewById(R.id.pre_sale_order_detail_total_summary_text);
        scrollView = findViewById(R.id.pre_sale_order_detail_scroll_view);
        emptyLayout = findViewById(R.id.pre_sale_order_detail_empty_layout);
        callLayout = findViewById(R.id.pre_sale_order_detail_call_layout);
        otherAmountText = findViewById(R.id.pre_sale_order_detail_other_amount_text);
        otherAmountLabel = findViewById(R.id.pre_sale_order_detail_other_amount_label_text);

        countdownView = findViewById(R.id.pre_sale_order_detail_countDown);
        moreAllocationText = findViewById(R.id.pre_sale_order_detail_allocation_more_text);

        CustomLinearLayoutManager mAllocationLayoutManager = new CustomLinearLayoutManager(PreSaleOrderDetailActivity.this);
        // Scrolling is switched off on both lists' layout managers, and setHasFixedSize tells
        // RecyclerView that content changes do not resize the list view itself.
        mAllocationLayoutManager.setScrollEnabled(false);
        allocationRecyclerView.setLayoutManager(mAllocationLayoutManager);
        allocationRecyclerView.setHasFixedSize(true);
        // Adds a white divider between items, margin_middle tall.
        allocationRecyclerView.addItemDecoration(new RecyclerViewDivider(PreSaleOrderDetailActivity.this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.margin_middle), Color.WHITE));

        CustomLinearLayoutManager mSourerLayoutManager = new CustomLinearLayoutManager(PreSaleOrderDetailActivity.this);
        mSourerLayoutManager.setScrollEnabled(false);
        infoRecyclerView.setLayoutManager(mSourerLayoutManager);
        infoRecyclerView.setHasFixedSize(true);
        infoRecyclerView.addItemDecoration(new RecyclerViewDivider(PreSaleOrderDetailActivity.this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.margin_middle), Color.WHITE));

        // Listeners are attached before the first load, but the "more" links do nothing until an
        // adapter exists.
        bindMoreListeners();
        loadOrderInfo();
    }


    /**
     * Builds the order_info request from the inherited token and userId plus the intent's
     * order_id, with "from" fixed to 2. It shows a loading dialog that showDetail or showData
     * dismisses. Every reload calls it again and reads the same intent.
     */
    public final void loadOrderInfo() {
        String orderId = getIntent().getStringExtra("order_id");
        String msgId = getIntent().getStringExtra("msg_id");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // When the screen is opened from a message, msg_id is sent and result 113 is set for the
        // caller; each reload sets the same result again.
        if (msgId != null) {
            setResult(113, new Intent());
            map.put("msg_id", msgId);
        }
        map.put("uid", userId);
        map.put("order_id", orderId);
        map.put("from", "2");
        DialogHelper.showLoadingDialog(PreSaleOrderDetailActivity.this);
        presenter.loadPreSaleOrderDetail("https://www.app-server.example/Carm1/PreSaleOrderAPI/order_info", map);
    }


    public final void bindMoreListeners() {
        moreAllocationText.setOnClickListener(this::onAllocationMoreClicked);
        moreInfoText.setOnClickListener(this::onInfoMoreClicked);
    }

    private void onAllocationMoreClicked(final View view) {
        // Expands only when the adapter reports hidden items; once expanded, the link is hidden
        // and later loads never show it again.
        if (allocationAdapter != null && allocationAdapter.hasMoreItems()) {
            allocationAdapter.showAllItems();
            moreAllocationText.setVisibility(View.GONE);
        }
    }

    private void onInfoMoreClicked(final View view) {
        if (infoTypeAdapter != null && infoTypeAdapter.hasMoreItems()) {
            infoTypeAdapter.showAllItems();
            moreInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // Results 210, 149 and 128 reload the order, but a null intent skips this even for those
        // codes.
        switch (resultCode) {
            case 210:
            case 149:
            case 128:
                loadOrderInfo();
                break;
        }
    }

    /**
     * Handles the order_info reply. Status 200 fills the screen, and a missing data,
     * pre_sale_order or top_data object returns silently, leaving the old contents in place. Any
     * exception on the way, such as a null status or contract status in a string switch or a
     * non-numeric remaining time, is caught and shown as a parse-error toast, leaving the screen
     * partly filled. Status 406 swaps the content for the empty layout, and any other status shows
     * the server message.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showDetail(final BaseBean<PreSaleOrderDetailBean> bean) {
        DialogHelper.dismissLoadingDialog();
        if (bean.getStatus() == 200) {
            try {
                PreSaleOrderDetailBean detailBean = bean.getData();
                if (detailBean == null) {
                    return;
                }
                PreSaleOrderDetailBean.PreSaleOrderDTO data = detailBean.getPre_sale_order();
                if (data == null) {
                    return;
                }
                PreSaleOrderDetailBean.TopDataDTO topData = detailBean.getTop_data();
                if (topData == null) {
                    return;
                }
                contractUrl = topData.getContract_url();
                String status = data.getStatus();
                salesNameText.setText(data.getSales_name());
                salesTelText.setText(data.getSales_tel());
                payTypeText.setText(data.getPay_type_name());
                advanceAmountText.setText("￥" + data.getTotal_advance_amount());
                cityText.setText(data.getCity_name());
                signStatusText.setText(data.getSign_status_name());
                titleText.setText("预售意向单" + data.getStatus_name());
                // Status 1 shows the amount due now plus a countdown, 2 and 3 show the amount
                // already paid, and 4 hides the amount row; other values keep the label as laid
                // out.
                switch (status) {
                    case "1":
                        payLabelText.setText("本次付款：");
                        countdownLayout.setVisibility(View.VISIBLE);
                        long now = System.currentTimeMillis();
                        // Remaining time is in seconds, and the two current-time terms almost
                        // cancel, so a value of "90" starts a countdown of about 90000 ms.
                        long left = Long.parseLong(data.getOrder_remaining_time());
                        countdownView.start(now + (left * 1000) - System.currentTimeMillis());
                        // When the countdown reaches zero, the order is reloaded to pick up its
                        // new state.
                        countdownView.setOnCountdownEndListener(this::onCountdownEnd);
                        break;
                    case "2":
                        payLabelText.setText("已付金款：");
                        break;
                    case "3":
                        payLabelText.setText("已付金款：");
                        break;
                    case "4":
                        payLabelText.setVisibility(View.GONE);
                        advanceAmountText.setVisibility(View.GONE);
                        break;
                }

                // A status 4 order always shows no contract, whatever its contract status.
                if ("4".equals(status)) {
                    contractButtonText.setText("无电子合同");
                    contractButtonText.setTextColor(Color.parseColor("#999999"));
                    contractIcon.setImageResource(R.mipmap.ic_contract_bg);
                } else {
                    String contractStatus = topData.getContract_status();
                    // Contract status 0 or 3 offers to generate a contract behind a confirm
                    // dialog, and 1 or 2 opens the existing one; anything else shows the
                    // no-contract state and attaches no listener.
                    switch (contractStatus) {
                        case "0":
                        case "3":
                            contractButtonText.setText("生成合同");
                            contractButtonText.setTextColor(Color.parseColor("#333333"));
                            contractIcon.setImageResource(R.mipmap.ic_document);
                            contractButtonText.setOnClickListener((View.OnClickListener) v -> confirmGenerateContract(data, v));
                            break;
                        case "1":
                        case "2":
                            contractButtonText.setText("查看合同");
                            contractButtonText.setTextColor(Color.parseColor("#333333"));
                            contractIcon.setImageResource(R.mipmap.ic_document);
                            contractButtonText.setOnClickListener(v -> openContract(v));
                            break;
                        default:
                            contractButtonText.setText("无电子合同");
                            contractButtonText.setTextColor(Color.parseColor("#999999"));
                            contractIcon.setImageResource(R.mipmap.ic_contract_bg);
                            break;
                    }
                }
                orderNoText.setText(data.getOrder_no());
                createdAtText.setText(data.getCreated_at());
                orderTypeText.setText(data.getOrder_type_name());
                // The call handler captures this load's topData, so it dials the number from the
                // latest load.
                callLayout.setOnClickListener(v -> confirmCall(topData, v));
                statusNameText.setText(data.getStatus_name());
                totalAmountText.setText("¥" + data.getTotal_amount());
                // The other-amount row is made visible only when AmountUtils reports a non-empty
                // amount, and a later load never hides it again.
                if (!AmountUtils.isEmpty(data.getTotal_other_amount())) {
                    otherAmountText.setVisibility(View.VISIBLE);
                    otherAmountLabel.setVisibility(View.VISIBLE);
                    otherAmountDivider.setVisibility(View.VISIBLE);
                    otherAmountText.setText("¥" + data.getTotal_other_amount());
                }
                // Count and total are coloured and enlarged with HTML font and big tags; fromHtml
                // takes the two-argument form from API 24 and the single-argument form below that.
                String num = "共 <font color='#F86B0D'><big>" + data.getTotal_num() + "</big></font> 辆车";
                String price = "总价:  <font color='#F86B0D'><big>¥ " + data.getTotal_car_amount() + "</big></font> ";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    totalSummaryText.setText(Html.fromHtml(num + price, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    totalSummaryText.setText(Html.fromHtml(num + price));
                }
                List<PreSaleOrderDetailBean.PreSaleAllocationDTO> mPreSaleAllocationDTOList = detailBean.getPre_sale_allocation();
                if (mPreSaleAllocationDTOList != null && mPreSaleAllocationDTOList.size() > 0) {
                    allocationLayout.setVisibility(View.VISIBLE);
                    // Turn the remaining seconds into an absolute end time in milliseconds
                    for (PreSaleOrderDetailBean.PreSaleAllocationDTO preSaleAllocationDTO : mPreSaleAllocationDTOList) {
                        long allocationNow = System.currentTimeMillis();
                        try {
                            // For example, "60" read at time T becomes the string T+60000, while
                            // an unparseable value is logged and left as it was.
                            long allocationLeft = Long.parseLong(preSaleAllocationDTO.getAllocation_remaining_time());
                            preSaleAllocationDTO.setAllocation_remaining_time(allocationNow + (allocationLeft * 1000) + "");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (allocationAdapter == null) {
                        // With more than three allocations the link shows the hidden count, so 5
                        // items give 2. The status reaches the adapter only at construction, so
                        // later loads keep the first one.
                        if (mPreSaleAllocationDTOList.size() > 3) {
                            moreAllocationText.setVisibility(View.VISIBLE);
                            moreAllocationText.setText(getString(R.string.fang_show_more_allocation_items, mPreSaleAllocationDTOList.size() - 3));
                        } else {
                            moreAllocationText.setVisibility(View.GONE);
                        }

                        allocationAdapter = new PreSaleOrderInsideAdapter(PreSaleOrderDetailActivity.this, status, mPreSaleAllocationDTOList);
                        allocationRecyclerView.setAdapter(allocationAdapter);
                    } else {
                        // Later loads only swap in the new list, and the "more" link keeps the
                        // visibility set on the first load.
                        allocationAdapter.setAllList(detailBean.getPre_sale_allocation());
                        allocationAdapter.notifyDataSetChanged();
                    }
                } else {
                    allocationLayout.setVisibility(View.GONE);
                }
                List<PreSaleOrderDetailBean.PreSaleInfoDTO> infoList = detailBean.getPre_sale_info();
                // On the first load a null info list shows a toast and stops before the adapter
                // exists. On later loads the list is passed straight to setAllList.
                if (infoTypeAdapter == null) {
                    if (infoList == null) {
                        ToastUtils.show(this, "车辆信息有误");
                        return;
                    }
                    // Follows the same three-item rule as the allocation list, so 7 entries give
                    // 4.
                    if (infoList.size() > 3) {
                        moreInfoText.setVisibility(View.VISIBLE);
                        moreInfoText.setText(getString(R.string.fang_show_more_allocation_items, infoList.size() - 3));
                    } else {
                        moreInfoText.setVisibility(View.GONE);
                    }
                    infoTypeAdapter = new PreSaleOrderInsideTypeAdapter(PreSaleOrderDetailActivity.this, status, infoList);
                    infoRecyclerView.setAdapter(infoTypeAdapter);
                } else {
                    infoTypeAdapter.setAllList(infoList);
                    infoTypeAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, "数据解析出错");
            }
        } else if (bean.getStatus() == 406) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this, bean.getMsg());
        }
    }

    /**
     * Handles the reply to create_contract: it shows the server message and reloads the order
     * whatever the status, so the contract button reflects the contract state now returned.
     */
    @Override
    public void showData(final BaseBean bean) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, bean.getMsg());
        loadOrderInfo();
    }

    private void openContract(final View view) {
        Intent intent = new Intent(PreSaleOrderDetailActivity.this, ContractActivity.class);
        intent.putExtra("car_contract_url", contractUrl);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before dialling the member's number. The call intent starts only when
     * requestMissingPermissions returns true for CALL_PHONE with request code 1.
     */
    private void confirmCall(PreSaleOrderDetailBean.TopDataDTO topData, final View v) {
        DialogHelper.showCenteredConfirmDialog(PreSaleOrderDetailActivity.this, "呼叫?", topData.getMember_tel(),
                "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        String[] list = new String[]{Manifest.permission.CALL_PHONE};
                        if (PermissionDialogUtils.requestMissingPermissions(PreSaleOrderDetailActivity.this, list, 1)) {
                            Intent intent = AppUtils.createCallIntent(topData.getMember_tel());
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * On confirm, posts uid and the order's id to create_contract, and the reply arrives in
     * showData.
     */
    private void confirmGenerateContract(PreSaleOrderDetailBean.PreSaleOrderDTO data, View v) {
        DialogHelper.showCenteredConfirmDialog(PreSaleOrderDetailActivity.this, "温馨提示", "是否确认生成合同？",
                "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        DialogHelper.showLoadingDialog(PreSaleOrderDetailActivity.this);
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", userId);
                        map.put("order_id", data.getId());
                        presenter.loadOrderInfo("https://www.app-server.example/Carm1/PreSaleOrderAPI/create_contract", map);
                    }
                });
    }


    /**
     * Runs when the status 1 countdown reaches zero: it reports the order as expired and reloads
     * it.
     */
    private void onCountdownEnd(final CountdownView cv) {
        ToastUtils.show(this, "订单失效");
        loadOrderInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so the countdown cannot reach onCountdownEnd
        // and call loadOrderInfo after the screen is destroyed.
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(null);
            countdownView.stop();
        }
    }


}
