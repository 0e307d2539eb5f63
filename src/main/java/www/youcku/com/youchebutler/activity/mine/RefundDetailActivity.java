/*
 * Shows the detail screen for one refund request. onCreate picks a detail endpoint from the TYPE
 * extra and asks the presenter to load it. onDetailLoaded parses the JSON into a RefundDetailBean,
 * sets the status icon, labels and action button from car_data.status, and fills the car list and
 * the progress list. Depending on status, the action button opens a confirm dialog that either
 * sends a cancel request or starts RefundApplyActivity. onRefreshDone, on success, sends a local
 * broadcast and reloads the detail, so the adapters built on the first load are reused later. The
 * type field set in onCreate is read by every later request.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.RefundDetailPresenter;
import unnamed.RefundDetailView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.RefundDetailInsideAdapter;
import www.youcku.com.youchebutler.adapter.RefundDetailProcessRateAdapter;
import www.youcku.com.youchebutler.bean.RefundDetailBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

public class RefundDetailActivity extends MVPBaseActivity<RefundDetailView, RefundDetailPresenter> implements RefundDetailView {

    public TextView titleView;
    public RelativeLayout headerLayout;
    /**
     * Refund source taken from the TYPE extra, default 1. The values 1, 2 and 3 each select their
     * own endpoint family; any other value leaves the initial detail URL and the cancel URL empty.
     */
    public int type;
    public TextView statusDescView;
    public TextView amountView;
    /**
     * Shows the same amount as amountView; both get the "¥ " prefix.
     */
    public TextView amountView2;
    public TextView remarkView;
    public RecyclerView insideRecycler;
    public TextView orderNoView;
    public TextView recordTimeView;
    public TextView auditTimeLabel;
    public RecyclerView progressRecycler;
    public ImageView statusIcon;
    public TextView orderTypeView;
    public TextView addTimeView;
    public TextView memberInfoView;
    public TextView actionButton;
    public TextView auditTimeView;
    public LinearLayout auditLayout;
    /**
     * Created on the first successful load and reused afterwards, so a reload replaces its list
     * instead of building a new adapter.
     */
    public RefundDetailInsideAdapter insideAdapter;
    public RefundDetailProcessRateAdapter processRateAdapter;

    /**
     * The status argument is the transport result, and only 200 is parsed; anything else has its
     * data shown as a toast via toString. Inside a 200 result, the JSON's own status field must
     * also be 200, otherwise its msg is shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailLoaded(int status, Object data) {
        // Dismissed first so the loading dialog closes on every outcome, including parse errors.
        DialogHelper.dismissLoadingDialog();
        if (status == 200) {
            try {
                JSONObject jsonObject = (JSONObject) data;
                int statusCode = jsonObject.getInt("status");
                if (statusCode == 200) {
                    JsonParser jsonParser = new JsonParser();
                    // The org.json object is serialised and re-parsed into a Gson tree so Gson can
                    // map it onto RefundDetailBean.
                    JsonObject response = jsonParser.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    final RefundDetailBean refundDetailBean = gson.fromJson(response,RefundDetailBean.class);
                    List<RefundDetailBean.SpeedOfProgressBean> speedList = refundDetailBean.getSpeed_of_progress();
                    List<RefundDetailBean.CarDataBean> carList = new ArrayList<>();
                    final RefundDetailBean.CarDataBean carDataBean = refundDetailBean.getCar_data();

                    // The inside adapter takes a list, so the single car record is wrapped in a
                    // one-element list.
                    carList.add(carDataBean);

                    // Status drives the header. "1" means pending, with a cancel button and no
                    // audit row. "2" means rejected, with a reapply button and a rejection-time
                    // label. "3" (approved) and "4" (cancelled) hide the button. Any other value
                    // only gets the pending icon, and an empty status skips this block entirely.
                    if (StringUtils.isNotEmpty(refundDetailBean.getCar_data().getStatus())) {
                        switch (refundDetailBean.getCar_data().getStatus()) {
                            case "1":
                                statusIcon.setImageResource(R.mipmap.approving);
                                actionButton.setVisibility(View.VISIBLE);
                                actionButton.setText("取消退款");
                                auditLayout.setVisibility(View.GONE);
                                break;
                            case "2":
                                statusIcon.setImageResource(R.mipmap.reject);
                                actionButton.setText("重新发起");
                                // An exactly empty car_id hides the reapply button, while a null
                                // car_id leaves it visible.
                                if ("".equals(refundDetailBean.getCar_data().getCar_id())) {
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                }
                                auditTimeLabel.setText("审核驳回时间");
                                if (StringUtils.isNotEmpty(refundDetailBean.getCar_data().getIs_gray())) {
                                    // is_gray "1" keeps the button visible but disabled and
                                    // recoloured, so clicks do nothing even though a listener is
                                    // attached below.
                                    if ("1".equals(refundDetailBean.getCar_data().getIs_gray())) {
                                        //灰色
                                        actionButton.setClickable(false);
                                        actionButton.setEnabled(false);
                                        actionButton.setBackgroundColor(Color.parseColor("#F2E381"));
                                        actionButton.setTextColor(Color.parseColor("#BCB05C"));
                                    }
                                }
                                break;
                            case "3":
                                statusIcon.setImageResource(R.mipmap.approve);
                                actionButton.setVisibility(View.GONE);
                                auditTimeLabel.setText("审核通过时间");
                                break;
                            case "4":
                                statusIcon.setImageResource(R.mipmap.expired);
                                actionButton.setVisibility(View.GONE);
                                auditTimeLabel.setText("审核取消时间");
                                break;
                            default:
                                statusIcon.setImageResource(R.mipmap.approving);
                                break;
                        }
                    }

                    statusDescView.setText(carDataBean.getStatus_desc());
                    amountView.setText("¥ " + carDataBean.getAmount());
                    amountView2.setText("¥ " + carDataBean.getAmount());
                    remarkView.setText(carDataBean.getRemark());
                    orderNoView.setText(carDataBean.getOrder_no());
                    orderTypeView.setText(carDataBean.getOrder_type());
                    memberInfoView.setText(carDataBean.getMember_info());
                    addTimeView.setText(carDataBean.getAdd_time());
                    recordTimeView.setText(carDataBean.getRecord_time());
                    // This runs after the status switch, so for status "1" the audit row hidden
                    // above is shown again whenever audit_time is non-empty. The row's final
                    // visibility depends only on audit_time.
                    if (StringUtils.isNotEmpty(carDataBean.getAudit_time())) {
                        auditLayout.setVisibility(View.VISIBLE);
                        auditTimeView.setText(carDataBean.getAudit_time());
                    } else {
                        auditLayout.setVisibility(View.GONE);
                    }
                    // Listeners are attached only for status "1" (cancel) and "2" (reapply); every
                    // other status attaches none.
                    switch (refundDetailBean.getCar_data().getStatus()) {
                        case "1":
                            actionButton.setOnClickListener(view -> confirmCancelRefund(carDataBean, view));
                            break;
                        case "2":
                            actionButton.setOnClickListener(view -> confirmReapply(refundDetailBean, view));
                            break;
                            default:

                    }

                    // The first load builds the adapter with the current type; later loads, such
                    // as the reload from onRefreshDone, swap in the new one-element list and
                    // notify.
                    if (insideAdapter == null) {
                        insideAdapter = new RefundDetailInsideAdapter(this, carList, type);
                        insideRecycler.setAdapter(insideAdapter);
                    } else {
                        insideAdapter.setCarList(carList);
                        insideAdapter.notifyDataSetChanged();
                    }

                    if (processRateAdapter == null) {
                        processRateAdapter = new RefundDetailProcessRateAdapter(this, speedList);
                        progressRecycler.setAdapter(processRateAdapter);
                    } else {
                        processRateAdapter.setSpeedList(speedList);
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(this, msg);
                }
            } catch (Exception e) {
                ToastUtils.show(this, "数据解析出错");
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    /**
     * 取消退款（确认对话框）
     *
     * @param carDataBean 车辆数据实体
     * @param view        被点击的控件
     */
    private void confirmCancelRefund(final RefundDetailBean.CarDataBean carDataBean, View view) {
        // Confirming shows a loading dialog and sends a cancel request for this transfer_id;
        // choosing cancel in the dialog does nothing.
        DialogHelper.showCenteredConfirmDialog(this, "温馨提醒", "请确认取消退款", "取消", "确定", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                DialogHelper.showLoadingDialog(RefundDetailActivity.this);
                String url;
                // Uses the same type mapping as the detail URLs in onCreate: 1, 2 and 3 each have
                // their own cancel endpoint, and any other type passes an empty URL to the
                // presenter.
                if (type == 1) {
                    url = "https://www.carshop.example/Appm1/WarehouseTwoAPI/cancel_refund?uid=" + userId + "&transfer_id=" + carDataBean.getTransfer_id();
                } else if (type == 2) {
                    url = "https://www.carshop.example/Appm1/AuctionAPI/auction_cancel_refund?uid=" + userId + "&transfer_id=" + carDataBean.getTransfer_id();
                } else if (type == 3) {
                    url = "https://www.carshop.example/Appm1/NewCarAPI/cancel_refund?uid=" + userId + "&transfer_id=" + carDataBean.getTransfer_id();
                } else {
                    url = "";
                }
                presenter.cancelRefund(url);
            }
        });
    }

    /**
     * 重新发起（确认对话框）
     *
     * @param refundDetailBean 退款详情数据
     * @param view             被点击的控件
     */
    private void confirmReapply(final RefundDetailBean refundDetailBean, View view) {
        DialogHelper.showCenteredConfirmDialog(this, "温馨提醒", "请确认重新发起", "取消", "确定", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Both car_id and order_id must be non-empty to open RefundApplyActivity;
                // car_order_id and transfer_id are passed as they are, even if empty.
                if (StringUtils.isNotEmpty(refundDetailBean.getCar_data().getCar_id()) && StringUtils.isNotEmpty(refundDetailBean.getCar_data().getOrder_id())) {
                    Intent intent = new Intent(RefundDetailActivity.this, RefundApplyActivity.class);
                    intent.putExtra("car_id", refundDetailBean.getCar_data().getCar_id());
                    intent.putExtra("order_id", refundDetailBean.getCar_data().getOrder_id());
                    intent.putExtra("car_order_id", refundDetailBean.getCar_data().getCar_order_id());
                    intent.putExtra("transfer_id", refundDetailBean.getCar_data().getTransfer_id());
                    // TYPE is re-read from the launching intent with the same default of 1 used
                    // for the type field, so the new screen targets the same refund source.
                    intent.putExtra("TYPE", getIntent().getIntExtra("TYPE", 1));
                    startActivity(intent);
                } else {
                    ToastUtils.show(RefundDetailActivity.this, "数据有误：字段car_id 或order_id为空");
                }
            }
        });
    }


    /**
     * Binds every view field from the given root. It must run after setContentView and before any
     * field is used.
     */
    public final void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_headerText_mvpBase);
        headerLayout = rootView.findViewById(R.id.rl_header_mvpBase);
        statusDescView = rootView.findViewById(R.id.tv_status_refund);
        amountView = rootView.findViewById(R.id.tv_payAmount_refund);
        amountView2 = rootView.findViewById(R.id.tv_amount_refund);
        remarkView = rootView.findViewById(R.id.tv_remark_refund);
        insideRecycler = rootView.findViewById(R.id.rv_content_refund);
        orderNoView = rootView.findViewById(R.id.tv_orderNumber_refund);
        recordTimeView = rootView.findViewById(R.id.tv_applyTime_refund);
        auditTimeLabel = rootView.findViewById(R.id.tv_auditTime_ConstraintLayout);
        progressRecycler = rootView.findViewById(R.id.rv_content_refund_progressRate);
        statusIcon = rootView.findViewById(R.id.iv_status_refund);
        orderTypeView = rootView.findViewById(R.id.tv_orderType_refund);
        addTimeView = rootView.findViewById(R.id.tv_addTime_refund);
        memberInfoView = rootView.findViewById(R.id.tv_memberInfo_refund);
        actionButton = rootView.findViewById(R.id.t_apply_refund);
        auditTimeView = rootView.findViewById(R.id.tv_audit_refund);
        auditLayout = rootView.findViewById(R.id.ll_audit_refund);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Must follow setContentView, because the header text and colour set on the next lines
        // need the bound views.
        initViews(getWindow().getDecorView());
        titleView.setText("退款详情");
        headerLayout.setBackgroundColor(Color.WHITE);

        // Without a network the screen stays empty. The method returns before any request is made
        // and before the recyclers get their layout managers.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }

        String transferId = getIntent().getStringExtra("transfer_id");
        String msgId = getIntent().getStringExtra("msg_id");
        type = getIntent().getIntExtra("TYPE",1);
        String detailUrl = "";

        // Each type has its own detail endpoint, and msg_id is appended only when the intent
        // carried one. For example, type 2 with a msg_id gives the AuctionAPI detail URL ending in
        // &msg_id= followed by that value.
        switch (type) {
            case 3:
                //新车退款详情
                if (msgId != null) {
                    detailUrl = "https://www.carshop.example/Appm1/NewCarAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId
                            +"&msg_id="+msgId;
                } else {
                    detailUrl = "https://www.carshop.example/Appm1/NewCarAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                }

                break;
            case 2:
                //拍卖退款详情
                if (msgId != null) {
                    detailUrl = "https://www.carshop.example/Appm1/AuctionAPI/auction_refund_details?uid=" + userId + "&transfer_id=" + transferId
                            +"&msg_id="+msgId;
                } else {
                    detailUrl = "https://www.carshop.example/Appm1/AuctionAPI/auction_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                }

                break;
            case 1:
                //大仓
                if (msgId != null) {
                    detailUrl = "https://www.carshop.example/Appm1/WarehouseTwoAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId
                            +"&msg_id="+msgId;
                } else {
                    detailUrl = "https://www.carshop.example/Appm1/WarehouseTwoAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                }

                break;
            default:

        }

        DialogHelper.showLoadingDialog(this);
        presenter.loadRefundDetail(detailUrl);
        // Both recyclers use managers with scrolling turned off. Only the inside list gets a white
        // divider of margin_middle height.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        insideRecycler.setLayoutManager(linearLayoutManager);
        insideRecycler.setHasFixedSize(true);
        insideRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.margin_middle), Color.WHITE));
        CustomLinearLayoutManager linearLayoutManager2 = new CustomLinearLayoutManager(this);
        linearLayoutManager2.setScrollEnabled(false);
        progressRecycler.setLayoutManager(linearLayoutManager2);
        progressRecycler.setHasFixedSize(true);
    }

    /**
     * A 200 result first sends the local broadcast, whatever the JSON status, then reloads the
     * detail only if the JSON status is also 200. A 404 shows the data as a toast; any other
     * status is ignored.
     */
    @Override
    public void onRefreshDone(int status, Object data) {
        DialogHelper.dismissLoadingDialog();
        switch (status) {
            case 200:
                try {
                    // The broadcast is skipped when MineFragment has no manager.
                    if (MineFragment.getLocalBroadcastManager() != null) {
                        MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                    }
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject.getInt("status") == 200) {
                        String transferId = getIntent().getStringExtra("transfer_id");
                        String detailUrl;
                        // Unlike onCreate, an unknown type falls into the type 3 URL here, and
                        // msg_id is never appended.
                        switch (type) {
                            case 3:
                            default:
                                //新车退款详情   (type为3)
                                detailUrl = "https://www.carshop.example/Appm1/NewCarAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                                break;
                            case 2:
                                //拍卖退款详情   (type为2)
                                detailUrl = "https://www.carshop.example/Appm1/AuctionAPI/auction_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                                break;
                            case 1:
                                //大仓退款详情   (type为1)
                                detailUrl = "https://www.carshop.example/Appm1/WarehouseTwoAPI/car_refund_details?uid=" + userId + "&transfer_id=" + transferId;
                                break;
                        }

                        presenter.loadRefundDetail(detailUrl);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(RefundDetailActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, data.toString());
        }
    }
}
