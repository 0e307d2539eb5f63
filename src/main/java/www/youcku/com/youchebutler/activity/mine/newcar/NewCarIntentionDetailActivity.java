/*
 * Loads one new-car intention order and fills the member, status, payment, fee, totals and
 * car-list views from the result. requestDetail builds the URL from the intention_id and optional
 * msg_id extras, shows a loading dialog and asks the presenter, which answers through showDetail
 * or showError, both of which dismiss the dialog. showDetail turns the JSON into a
 * NewCarIntentionDetailBean, formats the text and amounts, creates the list adapter on the first
 * load and refreshes it on later loads. Tapping the call area confirms and asks for CALL_PHONE
 * before dialling the member, tapping a car opens its detail, and a result code of 128 reloads the
 * whole order.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.NewCarIntentionDetailPresenter;
import unnamed.NewCarIntentionDetailView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.NewCarIntentionDetailAdapter;
import www.youcku.com.youchebutler.bean.NewCarIntentionDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

public class NewCarIntentionDetailActivity extends MVPBaseActivity<NewCarIntentionDetailView, NewCarIntentionDetailPresenter> implements NewCarIntentionDetailView {

    public TextView titleText;
    public TextView memberInfoText;
    public TextView orderNoText;
    public TextView addTimeText;
    public TextView statusText;
    public TextView payTypeText;
    public TextView reviewLabel;
    public TextView reviewRemarkText;
    public TextView paymentText;
    public RelativeLayout callLayout;
    public RecyclerView recyclerView;
    public TextView totalCarPriceText;
    public TextView deliveryFeeText;
    public TextView onPlateFeeText;
    public TextView otherFeeText;
    public TextView carCountText;
    public TextView totalPriceText;
    public TextView totalCarPriceLabel;
    public TextView deliveryFeeLabel;
    public TextView onPlateFeeLabel;
    public TextView otherFeeLabel;
    /**
     * Null until the first successful showDetail; later loads reuse it through setData and
     * notifyDataSetChanged rather than creating a new adapter.
     */
    public NewCarIntentionDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_intention_detail);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        titleText.setText("意向单详情");
        requestDetail();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        int divider = getResources().getDimensionPixelOffset(R.dimen.line_thickness_normal);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, RecyclerView.VERTICAL,
                divider, Color.WHITE));
    }

    @SuppressLint("LongLogTag")
    public final void requestDetail() {
        String intentionId = getIntent().getStringExtra("intention_id");
        String msgId = getIntent().getStringExtra("msg_id");
        Map<String, String> mapPath = new HashMap<>();
        mapPath.put("token", token);
        String url;
        // msg_id is added only when the extra exists; for example, intention_id 12 with msg_id 7
        // gives ...&intention_id=12&msg_id=7, and without msg_id the URL ends at &intention_id=12.
        if (msgId != null) {
            url = "https://api.example/Youcarm1/AppointmentAPI/intention_details?uid="
                    + userId + "&intention_id="
                    + intentionId + "&msg_id=" + msgId;
        } else {
            url = "https://api.example/Youcarm1/AppointmentAPI/intention_details?uid="
                    + userId + "&intention_id="
                    + intentionId;
        }
        // The loading dialog is shown before the request and is dismissed in both showDetail and
        // showError, so every response closes it.
        DialogHelper.showLoadingDialog(this);
        presenter.requestIntentionDetail(url);
    }

    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.title_textview);
        memberInfoText = rootView.findViewById(R.id.tv_member_info);
        orderNoText = rootView.findViewById(R.id.tv_order_no);
        addTimeText = rootView.findViewById(R.id.tv_add_time);
        statusText = rootView.findViewById(R.id.tv_status);
        payTypeText = rootView.findViewById(R.id.tv_car_pay_type);
        reviewLabel = rootView.findViewById(R.id.label_reviewRemark);
        reviewRemarkText = rootView.findViewById(R.id.tv_reviewRemark);
        paymentText = rootView.findViewById(R.id.tv_car_payment);
        callLayout = rootView.findViewById(R.id.layout_call_action);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        totalCarPriceLabel = rootView.findViewById(R.id.label_intention_car_price);
        totalCarPriceText = rootView.findViewById(R.id.tv_car_price);
        deliveryFeeLabel = rootView.findViewById(R.id.label_intention_delivery_fee);
        deliveryFeeText = rootView.findViewById(R.id.tv_delivery_fee);
        onPlateFeeLabel = rootView.findViewById(R.id.label_intention_on_plate_fee);
        onPlateFeeText = rootView.findViewById(R.id.tv_on_plate_fee);
        otherFeeLabel = rootView.findViewById(R.id.label_intention_other_fee);
        otherFeeText = rootView.findViewById(R.id.tv_other_fee);
        carCountText = rootView.findViewById(R.id.tv_car_count);
        totalPriceText = rootView.findViewById(R.id.tv_total_price);
    }

    @Override
    public void showError(String errMsg) {
        DialogHelper.dismissLoadingDialog();
        if (!"406".equals(errMsg)) {
            // 406 以外的错误才提示
            ToastUtils.show(this, errMsg);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail(Object obj) {
        DialogHelper.dismissLoadingDialog();
        // The presenter's result is expected to be an org.json JSONObject; any other type makes
        // this cast throw. It is converted through its string form into a Gson tree, then mapped
        // onto the bean.
        JSONObject jsonObject = (JSONObject) obj;
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(jsonObject.toString()).getAsJsonObject();
        Gson gson = new Gson();
        final NewCarIntentionDetailBean detailBean = gson.fromJson(jsonObj, NewCarIntentionDetailBean.class);
        final NewCarIntentionDetailBean.ListBean listBean = detailBean.getList();
        // Non-empty parts are joined with "-" as name-tel-organ; with no organ the trailing dash
        // is removed. For example, name "A" and tel "123" build "A-123-", which becomes "A-123";
        // with no parts at all the text stays empty.
        StringBuffer memberInfo = new StringBuffer();
        if (StringUtils.isNotEmpty(detailBean.getList().getMember_name())) {
            memberInfo.append(detailBean.getList().getMember_name());
            memberInfo.append("-");
        }
        if (StringUtils.isNotEmpty(detailBean.getList().getMember_tel())) {
            memberInfo.append(detailBean.getList().getMember_tel());
            memberInfo.append("-");
        }
        if (StringUtils.isNotEmpty(detailBean.getList().getOrgan_name())) {
            memberInfo.append(detailBean.getList().getOrgan_name());
        } else {
            if (memberInfo.length() > 1) {
                memberInfo.delete(memberInfo.length() - 1, memberInfo.length());
            }
        }
        memberInfoText.setText(memberInfo);
        orderNoText.setText(listBean.getOrder_no());
        addTimeText.setText(listBean.getAdd_time());
        statusText.setText(listBean.getStatus_desc());
        // The review label and its text are shown together only when a remark exists, and both are
        // hidden otherwise, so the label never appears without a remark.
        if (StringUtils.isNotEmpty(detailBean.getList().getReview_remark())) {
            reviewLabel.setVisibility(View.VISIBLE);
            reviewRemarkText.setVisibility(View.VISIBLE);
            reviewRemarkText.setText(detailBean.getList().getReview_remark());
        } else {
            reviewLabel.setVisibility(View.GONE);
            reviewRemarkText.setVisibility(View.GONE);
        }
        // Only pay_type "4" shows the full deal price; any other value, including an empty one,
        // shows the deposit plus the tail payment.
        if (StringUtils.isNotEmpty(detailBean.getList().getPay_type()) && "4".equals(detailBean.getList().getPay_type())) {
            paymentText.setText("全款（" + listBean.getDeal_price() + "元)");
        } else {
            paymentText.setText("定金（" + listBean.getDeposit_price() + "元)" +
                    " + 尾款（" + listBean.getTaill_price() + "元)");
        }
        payTypeText.setText(listBean.getPay_type_desc());
        // The listener is replaced on each load, so the call dialog always uses the member phone
        // number from the latest response.
        callLayout.setOnClickListener(v -> {
            showCallDialog(listBean, v);
        });
        // Each of the four fees is shown with its label only when it is non-empty and AmountUtils
        // does not treat it as empty, formatted to two decimals with a yuan sign and no grouping;
        // for example, "12345.6" becomes ¥12345.60.
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            String totalCarPrice = listBean.getTotal_car_price();
            if (StringUtils.isNotEmpty(totalCarPrice) && !AmountUtils.isEmpty(totalCarPrice)) {
                totalCarPriceText.setText("\u00A5" + decimalFormat.format(new BigDecimal(totalCarPrice)));
                totalCarPriceText.setVisibility(View.VISIBLE);
                totalCarPriceLabel.setVisibility(View.VISIBLE);
            } else {
                totalCarPriceText.setVisibility(View.GONE);
                totalCarPriceLabel.setVisibility(View.GONE);
            }
            String totalDeliveryFee = listBean.getTotal_delivery_fee();
            if (StringUtils.isNotEmpty(totalDeliveryFee) && !AmountUtils.isEmpty(totalDeliveryFee)) {
                deliveryFeeText.setText("\u00A5" + decimalFormat.format(new BigDecimal(totalDeliveryFee)));
                deliveryFeeText.setVisibility(View.VISIBLE);
                deliveryFeeLabel.setVisibility(View.VISIBLE);
            } else {
                deliveryFeeText.setVisibility(View.GONE);
                deliveryFeeLabel.setVisibility(View.GONE);
            }
            String totalOnPlateFee = listBean.getTotal_on_plate_fee();
            if (StringUtils.isNotEmpty(totalOnPlateFee) && !AmountUtils.isEmpty(totalOnPlateFee)) {
                onPlateFeeText.setText("\u00A5" + decimalFormat.format(new BigDecimal(totalOnPlateFee)));
                onPlateFeeText.setVisibility(View.VISIBLE);
                onPlateFeeLabel.setVisibility(View.VISIBLE);
            } else {
                onPlateFeeText.setVisibility(View.GONE);
                onPlateFeeLabel.setVisibility(View.GONE);
            }
            String totalOtherFee = listBean.getTotal_other_fee();
            if (StringUtils.isNotEmpty(totalOtherFee) && !AmountUtils.isEmpty(totalOtherFee)) {
                otherFeeText.setText("\u00A5" + decimalFormat.format(new BigDecimal(totalOtherFee)));
                otherFeeText.setVisibility(View.VISIBLE);
                otherFeeLabel.setVisibility(View.VISIBLE);
            } else {
                otherFeeText.setVisibility(View.GONE);
                otherFeeLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtils.show(this, "部分数据有误");
        }
        // The car count is shown in larger orange text inside the sentence, rendered from HTML.
        String carCountHtml = "共 <font color='#FF8F00'><big>" + listBean.getCar_total() + "</big></font> 辆车";
        carCountText.setText(HtmlUtil.fromHtml(carCountHtml));
        String totalPriceHtml;
        // The deal price is split at the decimal point so that only the integer part is enlarged.
        // For example, "1999.5" shows as ¥ 1999.5 with only 1999 enlarged, and "2000", which has
        // no point, becomes 2000 with "00" added, giving ¥ 2000.00. The decimal part is not
        // padded.
        String[] totalPriceList = listBean.getDeal_price().split("\\.");
        String priceInteger = totalPriceList.length > 1 ? totalPriceList[0] : listBean.getDeal_price();
        String priceDecimal = totalPriceList.length > 1 ? totalPriceList[1] : "00";
        totalPriceHtml = "意向单总价: <font color='#FF8F00'><big>\u00A5 " + priceInteger + ".</big>" + priceDecimal + "</font>";
        totalPriceText.setText(HtmlUtil.fromHtml(totalPriceHtml));
        if (adapter == null) {
            final List<NewCarIntentionDetailBean.ListBean.IntentionDetailBean> dataList = detailBean.getList().getIntention_detail();
            // On the first load the adapter is subclassed so that each row, once bound, opens that
            // car's detail screen when tapped.
            adapter = new NewCarIntentionDetailAdapter(this, dataList) {
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // An empty list or an out-of-range position returns before the row is given a
                    // click listener.
                    if (dataList == null || dataList.size() == 0) return;
                    if (position < 0 || position >= dataList.size()) return;
                    final NewCarIntentionDetailBean.ListBean.IntentionDetailBean detailBean = dataList.get(position);
                    holder.itemView.setOnClickListener(v -> openCarDetail(detailBean, v));
                }

                private void openCarDetail(NewCarIntentionDetailBean.ListBean.IntentionDetailBean detailBean, View v) {
                    Intent intent = new Intent(NewCarIntentionDetailActivity.this, NewCarDetailActivity.class);
                    // Only the car's n_c_id is passed; the detail screen has to look up the rest
                    // of the car's data itself.
                    intent.putExtra("n_c_id", detailBean.getN_c_id());
                    startActivity(intent);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(detailBean.getList().getIntention_detail());
            adapter.notifyDataSetChanged();
        }
    }

    private void showCallDialog(NewCarIntentionDetailBean.ListBean listBean, View v) {
        // The confirm dialog shows the member's phone number. Confirming asks for CALL_PHONE: if
        // it is granted, the number is dialled through the intent from AppUtils, and if it is
        // denied, a toast explains why. Cancelling does nothing.
        DialogHelper.showCenteredConfirmDialog(this, "呼叫?", listBean.getMember_tel(),
                "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onConfirm() {
                        PermissionDialogUtils.requestPermission(NewCarIntentionDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                Intent intent = AppUtils.createCallIntent(listBean.getMember_tel());
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(NewCarIntentionDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A result with data and code 128 sends the request again,
        // and because the adapter already exists, that load updates the list in place.
        if (data == null) return;
        if (resultCode == 128) {
            requestDetail();
        }
    }
}
