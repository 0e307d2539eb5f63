/*
 * Shows one receipt record in detail. onCreate builds the detail request, adding msg_id only when
 * the launching Intent carries one, shows a loading dialog and asks the presenter to load it. The
 * presenter answers through showResult, which parses the JSON with Gson, fills the header texts,
 * hides sections according to the audit state, and stacks two optional lists in one RecyclerView
 * through vlayout's DelegateAdapter: payment entries first, then allocated cars, each car with its
 * own nested receipt rows. Tapping a transfer image opens LookImgActivity with that image's
 * address.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.DialogHelper;
import unnamed.IReceivablesView;
import unnamed.ReceivablesDetailPresenter;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ReceivableDetailCarAdapter;
import www.youcku.com.youchebutler.adapter.ReceivableDetailPayAdapter;
import www.youcku.com.youchebutler.bean.ReceivablesDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ReceivableDetailActivity extends MVPBaseActivity<IReceivablesView, ReceivablesDetailPresenter> implements IReceivablesView {

    public RelativeLayout headerLayout;
    public TextView titleText;
    public RelativeLayout statusLayout;
    public RelativeLayout receiptLayout;
    public RelativeLayout accountLayout;
    public RecyclerView recyclerView;
    public TextView organText;
    public TextView labelText;
    public TextView auditNameText;
    public TextView rejectDescText;
    public TextView auditUserText;
    public TextView auditTimeText;
    public View divider;

    public final void initViews(View decorView) {
        titleText = decorView.findViewById(R.id.public_title_tv);
        headerLayout = decorView.findViewById(R.id.public_bg_rl);
        statusLayout = decorView.findViewById(R.id.receivable_detail_status_rl);
        receiptLayout = decorView.findViewById(R.id.receivable_detail_receipt_rl);
        accountLayout = decorView.findViewById(R.id.receivable_detail_account_rl);
        recyclerView = decorView.findViewById(R.id.receivable_detail_list);
        organText = decorView.findViewById(R.id.receivable_detail_organ);
        labelText = decorView.findViewById(R.id.receivable_detail_label);
        auditNameText = decorView.findViewById(R.id.receivable_detail_audit_name);
        rejectDescText = decorView.findViewById(R.id.receivable_detail_reject_desc);
        auditUserText = decorView.findViewById(R.id.receivable_detail_audit_user);
        auditTimeText = decorView.findViewById(R.id.receivable_detail_audit_time);
        divider = decorView.findViewById(R.id.receivable_detail_divider);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_detail);
        initViews(getWindow().getDecorView());
        // Either extra may be absent; msg_id only decides which URL form is used, and %s formats a
        // null id as the text null.
        final String msgId = getIntent().getStringExtra("msg_id");
        final String receivableId = getIntent().getStringExtra("id");
        titleText.setText("收款详情");
        // 设置背景
        headerLayout.setBackgroundColor(Color.WHITE);
        // The dialog is dismissed at the top of showResult for every response id, including ids
        // that are otherwise ignored.
        DialogHelper.showLoadingDialog(this);
        String formatUrl;
        // Example: uid 5, id 9 and msg_id 3 give ?uid=5&id=9&msg_id=3 on the detail path; without
        // msg_id the last parameter is left out.
        if (msgId != null) {
            formatUrl = String.format("%s?uid=%s&id=%s&msg_id=%s", "https://www.dealer-app.example/Youcarm1/WarehouseAPI/details_of_receipts", userId, receivableId, msgId);
        } else {
            formatUrl = String.format("%s?uid=%s&id=%s", "https://www.dealer-app.example/Youcarm1/WarehouseAPI/details_of_receipts", userId, receivableId);
        }
        // The token from the base activity goes with the request; the answer arrives later in
        // showResult.
        presenter.loadReceivablesDetail(formatUrl, token);
    }

    @Override
    public void showResult(int id, Object result) {
        DialogHelper.dismissLoadingDialog();
        switch (id) {
            // Id 200 means the presenter delivered a JSONObject; the server's own status field
            // inside it is checked separately.
            case 200: {
                JSONObject jsonObject = (JSONObject) result;
                try {
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // Gson parses the JSON text again into the bean; the JSONObject itself is
                        // only used for status and msg.
                        ReceivablesDetailBean baseBean = new Gson().fromJson(String.valueOf(result), ReceivablesDetailBean.class);
                        if (null != baseBean) {
                            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                            ReceivablesDetailBean.DataBean data = baseBean.getData();

                            // A new layout manager and a new adapter are created on every
                            // successful response, replacing whatever the list showed before.
                            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
                            recyclerView.setLayoutManager(virtualLayoutManager);
                            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                            viewPool.setMaxRecycledViews(0, 10);

                            // With no data the adapter list stays empty, so the list is cleared
                            // while the header texts are left unchanged.
                            if (null != data) {
                                ReceivablesDetailBean.DataBean.ReceiptRecordBean receiptRecordBean = data.getReceipt_record();
                                if (null != receiptRecordBean) {
                                    organText.setText(receiptRecordBean.getOrgan_name());
                                    auditNameText.setText(receiptRecordBean.getAudit_name());
                                    rejectDescText.setText(receiptRecordBean.getReject_desc());
                                    auditTimeText.setText(receiptRecordBean.getAudit_time());
                                    labelText.setText(receiptRecordBean.getLabel_name());
                                    auditUserText.setText(receiptRecordBean.getAudit_user_name());

                                    // Maps the audit text to a code: 已审核 (approved) is 1, 待审核
                                    // (pending) is 2 and 驳回 (rejected) is 3; null, empty or any
                                    // other text stays 0.
                                    int auditName = 0;
                                    String receiptRecordAuditName = receiptRecordBean.getAudit_name();
                                    if (StringUtils.isNotEmpty(receiptRecordAuditName) && "已审核".equals(receiptRecordAuditName)) {
                                        auditName = 1;
                                    } else if (StringUtils.isNotEmpty(receiptRecordAuditName) && "待审核".equals(receiptRecordAuditName)) {
                                        auditName = 2;
                                    } else if (StringUtils.isNotEmpty(receiptRecordAuditName) && "驳回".equals(receiptRecordAuditName)) {
                                        auditName = 3;
                                    }

                                    // Case 1 has no break, so approved records hide the receipt,
                                    // account and divider sections and then the status section
                                    // too. Pending records and unknown states hide only the status
                                    // section. Rejected records keep every section visible.
                                    switch (auditName) {
                                        case 3:
                                            // 驳回
                                            break;
                                        case 1:
                                            // 已审核
                                            receiptLayout.setVisibility(View.GONE);
                                            accountLayout.setVisibility(View.GONE);
                                            divider.setVisibility(View.GONE);
                                        case 2:
                                            // 待审核
                                        default:
                                            statusLayout.setVisibility(View.GONE);
                                            break;
                                    }
                                }

                                List<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> payList = data.getApp_detailsreceipts();
                                if (null != payList && payList.size() > 0) {
                                    // Built only when there is at least one payment; the item
                                    // count is fixed to the list size at creation.
                                    ReceivableDetailPayAdapter payAdapter = new ReceivableDetailPayAdapter(this, new LinearLayoutConfig(), payList.size()) {

                                        @SuppressLint({"SetTextI18n", "CheckResult"})
                                        @Override
                                        public void onBindViewHolder(ReceivableDetailPayViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            // Rows are numbered from 1, so position 0 shows 付款明细
                                            // 1.
                                            holder.actionText.setText("付款明细 " + (position + 1));

                                            ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean payListBean = payList.get(position);
                                            // The payment method code picks the subtitle: 1 bank
                                            // card number, with the container shown holding the
                                            // bank name; 2 Alipay account; 3 WeChat serial number;
                                            // 4 available amount. Codes 2 to 4 hide the container.
                                            // Any other code changes neither, so a recycled row
                                            // keeps its previous container visibility and
                                            // subtitle.
                                            int applicationStatus = payListBean.getPay_payment_method();
                                            switch (applicationStatus) {
                                                case 1: {
                                                    holder.container.setVisibility(View.VISIBLE);
                                                    holder.countText.setText(payListBean.getPay_bank_name());
                                                    holder.subtitleText.setText("银行卡号");
                                                    break;
                                                }
                                                case 2: {
                                                    holder.container.setVisibility(View.GONE);
                                                    holder.subtitleText.setText("支付宝账户");
                                                    break;
                                                }
                                                case 3: {
                                                    holder.container.setVisibility(View.GONE);
                                                    holder.subtitleText.setText("微信流水号");
                                                    break;
                                                }
                                                case 4: {
                                                    holder.container.setVisibility(View.GONE);
                                                    holder.subtitleText.setText("可用金额");
                                                    break;
                                                }
                                                default: {
                                                    break;
                                                }
                                            }
                                            // Views are filled from bean fields regardless of the
                                            // holder's names: dateText gets the card or account,
                                            // statusText the payer, priceText the amount,
                                            // amountText the payment time.
                                            holder.dateText.setText(payListBean.getPay_payment_method_card());
                                            holder.titleText.setText(payListBean.getPay_payment_method_name());
                                            holder.statusText.setText(payListBean.getPay_payment_people());
                                            holder.priceText.setText(payListBean.getPay_payment_money());
                                            holder.amountText.setText(payListBean.getPay_payment_time());
                                            holder.feeText.setText(payListBean.getCollect_payment_method_name());

                                            List<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean.TransferAccountsPicBean> transferAccountsPic = payListBean.getTransfer_accounts_pic();
                                            if (null != transferAccountsPic && transferAccountsPic.size() > 0) {
                                                // Only the first transfer picture is shown.
                                                String path = transferAccountsPic.get(0).getPic();
                                                String regex = "\\?OSSAccessKeyId";
                                                // Everything from ?OSSAccessKeyId onward is dropped,
                                                // e.g. a/b.jpg?OSSAccessKeyId=k&x=y becomes a/b.jpg;
                                                // without that marker, split returns the whole
                                                // string as its single part.
                                                String[] parts = path.split(regex);
                                                if (parts.length > 0) {
                                                    path = parts[0];
                                                }
                                                RequestOptions options = new RequestOptions();
                                                // The placeholder image shows while the picture
                                                // loads.
                                                options.placeholder(R.mipmap.ic_default);
                                                Glide.with(ReceivableDetailActivity.this).applyDefaultRequestOptions(options).load(path).into(holder.iconView);
                                                // The lambda needs an effectively final variable,
                                                // and path was reassigned above.
                                                String finalPath = path;
                                                holder.iconView.setOnClickListener(v -> {
                                                    Intent intent = new Intent(ReceivableDetailActivity.this, LookImgActivity.class);
                                                    intent.putExtra("head", finalPath);
                                                    intent.putExtra("title", "转账图片");
                                                    startActivity(intent);
                                                });
                                            } else {
                                                // Rows are recycled, so a row without pictures
                                                // cancels any pending load, clears the old image and
                                                // drops the old click listener; otherwise it could
                                                // show or open another row's picture.
                                                Glide.with(ReceivableDetailActivity.this).clear(holder.iconView);
                                                holder.iconView.setImageDrawable(null);
                                                holder.iconView.setOnClickListener(null);
                                            }
                                        }

                                    };
                                    // 添加付款明细
                                    adapters.add(payAdapter);
                                }

                                List<ReceivablesDetailBean.DataBean.SelectAllocateCarDataBean> carList = data.getSelect_allocate_car_data();
                                if (null != carList && carList.size() > 0) {
                                    // Same pattern as the payment list: one row per allocated car,
                                    // built only when there is at least one car.
                                    ReceivableDetailCarAdapter carAdapter = new ReceivableDetailCarAdapter(this, new LinearLayoutConfig(), carList.size()) {

                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onBindViewHolder(ReceivableDetailCarViewHolder holder, int position) {
                                            super.onBindViewHolder(holder, position);
                                            ReceivablesDetailBean.DataBean.SelectAllocateCarDataBean detailCarBean = carList.get(position);
                                            // A null entry skips filling this row.
                                            if (null == detailCarBean) {
                                                return;
                                            }

                                            holder.titleText.setText("车辆" + (position + 1));
                                            holder.brandText.setText(detailCarBean.getPlate_number());
                                            // Shows the deal price and the receivable balance
                                            // joined by a slash, e.g. 100000/2000.
                                            holder.yearText.setText(detailCarBean.getDeal_price() + "/" + detailCarBean.getReceivable_balance());
                                            holder.mileageText.setText(detailCarBean.getThis_allocation());
                                            holder.priceText.setText(detailCarBean.getTotal_this_allocation());
                                            holder.statusText.setText(detailCarBean.getCar_surplus_balance());

                                            List<ReceivablesDetailBean.DataBean.SelectAllocateCarDataBean.RecordBalanceBean> carData = detailCarBean.getRecord_balance();
                                            // The nested container is emptied first, because a
                                            // recycled holder still holds the rows added for its
                                            // previous car.
                                            holder.detailLayout.removeAllViews();
                                            if (null != carData && carData.size() > 0) {
                                                for (int i = 0; i < carData.size(); i++) {
                                                    ReceivablesDetailBean.DataBean.SelectAllocateCarDataBean.RecordBalanceBean recordBalanceBean = carData.get(i);
                                                    // One row is inflated per balance record, without a
                                                    // parent, and appended in list order.
                                                    View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.receivable_allocate_car_detail, null, false);
                                                    TextView titleText = view.findViewById(R.id.allocate_car_detail_title_text);
                                                    TextView timeText = view.findViewById(R.id.allocate_car_detail_time_text);
                                                    TextView amountText = view.findViewById(R.id.allocate_car_detail_amount_text);
                                                    TextView totalText = view.findViewById(R.id.allocate_car_detail_total_text);
                                                    titleText.setText("收款记录" + (i + 1));
                                                    // Label and time are joined by one space; records
                                                    // are numbered from 1, e.g. 收款记录1.
                                                    timeText.setText(recordBalanceBean.getLabel_name() + " " + recordBalanceBean.getRecord_time());
                                                    amountText.setText(recordBalanceBean.getHistory_amount());
                                                    totalText.setText(recordBalanceBean.getAmount());
                                                    holder.detailLayout.addView(view);
                                                }
                                            }
                                        }

                                    };
                                    // 收款车辆
                                    adapters.add(carAdapter);
                                }
                            }
                            // Sub-adapters render in the order they were added: payments first,
                            // then cars. Either one may be absent.
                            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                            delegateAdapter.setAdapters(adapters);
                            recyclerView.setAdapter(delegateAdapter);
                        }
                    } else {
                        // On a server-side failure, its msg text is shown as a toast.
                        ToastUtils.show(this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric status, or a missing msg, ends up here, and the
                    // exception message is shown as a toast.
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;
            }
            case 404: {
                // For 404 the result is shown as text through toString.
                ToastUtils.show(this, result.toString());
                break;
            }
            default: {
                break;
            }
        }
    }

}
