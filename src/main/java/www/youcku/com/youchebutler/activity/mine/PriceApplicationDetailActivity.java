/*
 * Shows one vehicle price application and lets a reviewer approve it, reject it with a counter
 * price, or ignore it. onCreate binds the views, asks the presenter for the detail and wires the
 * three buttons. The presenter answers through onDetailResult, which fills the vehicle, detection,
 * audit-history, deal-history and applicant sections and keeps the values the approval dialog
 * needs later. Approve, reject and ignore each show the loading dialog and send a request whose
 * reply comes back in onAuditResult or onIgnoreResult; on success those return result code 123 and
 * finish. The application id always comes from the launching intent's "id" extra.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.PriceApplicationDetailPresenter;
import unnamed.PriceApplicationDetailView;
import unnamed.PriceApprovalDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Implements the presenter's view callbacks itself; userId, token and presenter, used below
 * without being declared here, come from MVPBaseActivity.
 */
public class PriceApplicationDetailActivity extends MVPBaseActivity<PriceApplicationDetailView, PriceApplicationDetailPresenter> implements PriceApplicationDetailView {
    /**
     * View references filled by bindViews; they stay null until it runs, so nothing may touch them
     * before onCreate has called it.
     */
    public TextView titleView;
    public TextView vehicleTitleView;
    public TextView plateNumberView;
    public TextView registrationInfoView;
    public ImageView carImageView;
    public ImageView viewedBadgeView;
    public TextView detectionInfoView;
    public LinearLayout auditContainer;
    public LinearLayout dealContainer;
    public TextView auditorNameView;
    public TextView applicantTimeView;
    public TextView applicantNameView;
    public TextView applicantPriceView;
    public TextView contractCostView;
    public TextView prepareCostView;
    public TextView salePriceView;
    public TextView guidePriceView;
    public TextView addTypeView;
    public TextView auditNameView;
    public TextView ignoreButton;
    public LinearLayout actionLayout;
    public RelativeLayout auditToggleLayout;
    public TextView auditToggleText;
    public RelativeLayout carDetailLayout;
    public RelativeLayout dealToggleLayout;
    public TextView dealToggleText;
    public RelativeLayout auditRecordLayout;
    public RelativeLayout dealRecordLayout;
    public RelativeLayout auditTimeLayout;
    public TextView auditTimeView;
    public RelativeLayout bargainLayout;
    public TextView bargainPriceView;
    public RelativeLayout rejectLayout;
    public RelativeLayout prepareLayout;
    public TextView rejectDescView;
    public TextView rejectButton;
    public TextView approveButton;
    public ImageView dealArrowView;
    public ImageView auditArrowView;
    public TextView auditMoreView;
    public TextView dealMoreView;
    public TextView warehouseDurationView;
    public TextView reasonView;
    /**
     * Set from applicant_info by onDetailResult and handed to PriceApprovalDialog on approval;
     * null until the detail has loaded.
     */
    public String guidePrice;
    /**
     * Special price status from applicant_info, -1 until the detail loads; passed to the approval
     * dialog and sent as the "status" parameter by submitApproval.
     */
    public int specialPriceStatus = -1;
    /**
     * Applicant's reason from applicant_info; shown in reasonView and passed to the approval
     * dialog.
     */
    public String reason;
    /**
     * Taken from special_price_msg and only passed on to the approval dialog.
     */
    public String specialPriceMsg;
    /**
     * Reject popup, created lazily by showRejectPopup and reused on later opens; dismissed after a
     * successful audit and in onDestroy.
     */
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because the lookups search the decor view and
        // would find nothing in an empty window.
        setContentView(R.layout.activity_price_application_detail);
        bindViews(getWindow().getDecorView());
        titleView.setText("申请详情");
        // Every request on this screen needs id; msg_id is optional and is added to the detail URL
        // only when present.
        String applicationId = getIntent().getStringExtra("id");
        String messageId = getIntent().getStringExtra("msg_id");
        // The loading dialog stays up until onDetailResult dismisses it.
        DialogHelper.showLoadingDialog(this);
        // Example: id=42 with msg_id=7 appends &msg_id=7 after &id=42; without msg_id the query
        // ends at &id=42.
        String url = messageId != null
                ? "https://api.warehouse.example/m1/WarehouseAPI/price_application_details?uid=" + userId + "&id=" + applicationId + "&msg_id=" + messageId
                : "https://api.warehouse.example/m1/WarehouseAPI/price_application_details?uid=" + userId + "&id=" + applicationId;
        // Asynchronous: the response arrives in onDetailResult, so the page shows only layout
        // defaults until then.
        presenter.loadDetail(url, token);
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if reject was tapped; dismissing it here keeps its window from
        // outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Looks up every view field from the given root and must run after setContentView; an id
     * missing from the layout leaves its field null.
     */
    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.title_text);
        vehicleTitleView = root.findViewById(R.id.tv_car_source_location);
        plateNumberView = root.findViewById(R.id.tv_car_plate);
        registrationInfoView = root.findViewById(R.id.tv_car_specification);
        carImageView = root.findViewById(R.id.iv_car_image);
        viewedBadgeView = root.findViewById(R.id.iv_viewed);
        detectionInfoView = root.findViewById(R.id.tv_detection_info);
        auditContainer = root.findViewById(R.id.ll_audit_container);
        dealContainer = root.findViewById(R.id.ll_deal_container);
        auditorNameView = root.findViewById(R.id.tv_auditor_name);
        applicantTimeView = root.findViewById(R.id.tv_applicant_time);
        applicantNameView = root.findViewById(R.id.tv_applicant_name);
        applicantPriceView = root.findViewById(R.id.tv_applicant_price);
        contractCostView = root.findViewById(R.id.tv_contract_cost);
        prepareCostView = root.findViewById(R.id.tv_prepare_cost);
        salePriceView = root.findViewById(R.id.tv_sale_price);
        guidePriceView = root.findViewById(R.id.tv_guide_price);
        addTypeView = root.findViewById(R.id.tv_add_type);
        auditNameView = root.findViewById(R.id.tv_audit_name);
        ignoreButton = root.findViewById(R.id.tv_ignore);
        actionLayout = root.findViewById(R.id.ll_action);
        auditToggleLayout = root.findViewById(R.id.rl_audit_toggle);
        auditToggleText = root.findViewById(R.id.tv_audit_toggle);
        carDetailLayout = root.findViewById(R.id.rl_car_detail);
        dealToggleLayout = root.findViewById(R.id.rl_deal_toggle);
        dealToggleText = root.findViewById(R.id.tv_deal_toggle);
        auditRecordLayout = root.findViewById(R.id.rl_audit_record);
        dealRecordLayout = root.findViewById(R.id.rl_deal_record);
        auditTimeLayout = root.findViewById(R.id.rl_audit_time);
        auditTimeView = root.findViewById(R.id.tv_audit_time);
        bargainLayout = root.findViewById(R.id.rl_bargain_price);
        bargainPriceView = root.findViewById(R.id.tv_bargain_price);
        rejectLayout = root.findViewById(R.id.rl_reject_desc);
        prepareLayout = root.findViewById(R.id.rl_prepare_cost);
        rejectDescView = root.findViewById(R.id.tv_reject_desc);
        rejectButton = root.findViewById(R.id.tv_reject);
        approveButton = root.findViewById(R.id.tv_approve);
        dealArrowView = root.findViewById(R.id.iv_deal_arrow);
        auditArrowView = root.findViewById(R.id.iv_audit_arrow);
        auditMoreView = root.findViewById(R.id.tv_audit_more);
        dealMoreView = root.findViewById(R.id.tv_deal_more);
        warehouseDurationView = root.findViewById(R.id.tv_warehouse_duration);
        reasonView = root.findViewById(R.id.tv_reason);
    }

    /**
     * Attaches the three action buttons; onDetailResult later decides whether they are visible.
     */
    public final void bindClickListeners() {
        rejectButton.setOnClickListener(this::onRejectClicked);
        approveButton.setOnClickListener(this::onApproveClicked);
        ignoreButton.setOnClickListener(this::onIgnoreClicked);
    }

    /**
     * Two-step approval: a plain confirm dialog naming the plate, then PriceApprovalDialog built
     * from the four values stored by onDetailResult, whose confirm passes reason, transfer flag
     * and logistics flag to submitApproval.
     */
    private void onApproveClicked(View v) {
        DialogHelper.showCenteredConfirmDialog(this, "提示",
                "确认【" + plateNumberView.getText().toString() + "】审核通过",
                "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // If the detail has not loaded yet, this passes specialPriceStatus -1 and
                        // null strings.
                        new PriceApprovalDialog(getContext(), specialPriceStatus, guidePrice, reason, specialPriceMsg)
                                .setOnConfirmListener((String reason, String isTransfer, String isLogistics) -> submitApproval(reason, isTransfer, isLogistics))
                                .show();
                    }
                });
    }

    private void onRejectClicked(View v) {
        showRejectPopup();
    }

    /**
     * Ignore needs only the application id, sent as app_price_id; the reply goes to
     * onIgnoreResult.
     */
    private void onIgnoreClicked(View v) {
        DialogHelper.showLoadingDialog(this);
        String applicationId = getIntent().getStringExtra("id");
        String url = "https://api.warehouse.example/m1/WarehouseAPI/price_application_ignore?uid=" + userId + "&app_price_id=" + applicationId;
        presenter.ignoreApplication(url, token);
    }

    /**
     * Rebuilds the audit rows when the toggle is tapped. If the label reads "收起" it switches to
     * "展开" and shows 1 row; otherwise it switches to "收起" and shows up to 3. The label text is the
     * only state, so changing either word here or in the layout changes how the toggle behaves.
     */
    private void toggleAuditRecords(JSONArray auditRecords, View v) {
        // Cleared first because onDetailResult already added rows, which would otherwise be shown
        // twice.
        auditContainer.removeAllViews();
        int count;
        if ("收起".equals(auditToggleText.getText().toString())) {
            auditToggleText.setText("展开");
            auditArrowView.setBackgroundResource(R.drawable.arrow_down);
            count = 1;
        } else {
            auditToggleText.setText("收起");
            auditArrowView.setBackgroundResource(R.drawable.arrow_up);
            count = 3;
        }
        // Each index is tried on its own; when the array has fewer than count entries, get(i)
        // throws and the catch skips that row, so an expanded list of 2 records shows 2 rows.
        for (int i = 0; i < count; i++) {
            try {
                JSONObject item = (JSONObject) auditRecords.get(i);
                String auditTime = item.getString("auditor_time");
                String auditStatus = item.getString("audit_status");
                String auditorName = item.getString("auditor_name");
                View itemView = View.inflate(this, R.layout.household_audit_record_item, null);
                TextView timeText = itemView.findViewById(R.id.tv_detail_time);
                TextView statusText = itemView.findViewById(R.id.tv_detail_status);
                TextView auditorText = itemView.findViewById(R.id.tv_detail_auditor);
                View divider = itemView.findViewById(R.id.view_line);
                // Only the row at index count - 1 hides its divider.
                if (i == count - 1) {
                    divider.setVisibility(View.GONE);
                }
                timeText.setText(auditTime);
                statusText.setText(auditStatus);
                // Rejected and reviewed statuses get their own text colors; any other status keeps
                // the layout's default color.
                if ("驳回".equals(auditStatus)) {
                    statusText.setTextColor(Color.parseColor("#FA6B0C"));
                } else if ("已审核".equals(auditStatus)) {
                    statusText.setTextColor(Color.parseColor("#54C89B"));
                }
                auditorText.setText(auditorName);
                auditContainer.addView(itemView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passes the whole audit array as JSON text in the "audit_record" extra.
     */
    private void openAuditRecords(JSONArray auditRecords, View v) {
        Intent intent = new Intent(this, AuditRecordActivity.class);
        intent.putExtra("audit_record", String.valueOf(auditRecords));
        startActivity(intent);
    }

    /**
     * Same toggle rule as toggleAuditRecords, driven by dealToggleText: collapsing shows 1 row,
     * expanding up to 3, and missing indices are skipped by the outer catch.
     */
    private void toggleDealRecords(JSONArray dealRecords, RequestOptions imageOptions, View v) {
        // Cleared so the rows from onDetailResult are replaced, not appended to.
        dealContainer.removeAllViews();
        int count;
        if ("收起".equals(dealToggleText.getText().toString())) {
            dealToggleText.setText("展开");
            dealArrowView.setBackgroundResource(R.drawable.arrow_down);
            count = 1;
        } else {
            dealToggleText.setText("收起");
            dealArrowView.setBackgroundResource(R.drawable.arrow_up);
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            try {
                View itemView = View.inflate(this, R.layout.deal_car_detail_item, null);
                TextView priceText = itemView.findViewById(R.id.tv_price);
                TextView timeText = itemView.findViewById(R.id.tv_date);
                TextView locationText = itemView.findViewById(R.id.tv_car_source_location);
                TextView specText = itemView.findViewById(R.id.tv_car_specification);
                TextView plateText = itemView.findViewById(R.id.tv_car_plate);
                ImageView carImage = itemView.findViewById(R.id.iv_car_image);
                LinearLayout labelContainer = itemView.findViewById(R.id.ll_label_arrow_up);
                View divider = itemView.findViewById(R.id.view_line_deal_detail);
                if (i == count - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                labelContainer.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // A missing required field such as deal_price, location, kilometre,
                // detection_level or license_reg_date throws before addView, so only that row is
                // dropped.
                JSONObject item = (JSONObject) dealRecords.get(i);
                String dealPrice = item.getString("deal_price");
                String addTime = item.getString("add_time");
                String plateNumber = item.getString("plate_number");
                // Image failures are caught separately so a bad picture URL does not drop the row.
                try {
                    String imageUrl = item.getString("pic_surface_1");
                    // Drops the signed query that starts at ?OSSAccessKeyId, so
                    // a.jpg?OSSAccessKeyId=k&x=y loads a.jpg. If the URL is only the delimiter,
                    // split returns an empty array and the original string is used.
                    String[] parts = imageUrl.split("\\?OSSAccessKeyId");
                    String url = parts.length > 0 ? parts[0] : imageUrl;
                    Glide.with(this).applyDefaultRequestOptions(imageOptions).load(url).into(carImage);
                } catch (Exception e) {
                }
                locationText.setText("[" + item.getString("location") + "]" + item.getString("type_name"));
                priceText.setText("￥" + dealPrice);
                String kilometre = item.getString("kilometre");
                // Fallback label used when kilometre is not an integer string, such as "" or
                // "12.5".
                String mileage = "0万公里 | ";
                try {
                    // Converts kilometres to units of ten thousand: "123456" gives 12.3456,
                    // rounded half-up to two places to 12.35, so the label reads 12.35万公里 | .
                    BigDecimal decimal = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
                    float value = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    mileage = value + "万公里 | ";
                } catch (Exception e) {
                }
                // Four layouts: level and date give "date | mileage level级", level only gives
                // "mileage level级", date only gives "date | mileage --", and neither gives
                // "mileage --".
                String level = item.getString("detection_level");
                if (level != null && !"".equals(level)) {
                    if (StringUtils.isNotEmpty(item.getString("license_reg_date"))) {
                        specText.setText(item.getString("license_reg_date") + " | " + mileage + level + "级");
                    } else {
                        specText.setText(mileage + level + "级");
                    }
                } else if (StringUtils.isNotEmpty(item.getString("license_reg_date"))) {
                    specText.setText(item.getString("license_reg_date") + " | " + mileage + "--");
                } else {
                    specText.setText(mileage + "--");
                }
                plateText.setText(plateNumber);
                timeText.setText("成交时间:" + addTime);
                dealContainer.addView(itemView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The argument is the car_info object; its car_id opens the deal history, and a missing car_id
     * shows a toast instead.
     */
    private void openDealRecords(JSONObject item, View v) {
        try {
            String carId = item.getString("car_id");
            Intent intent = new Intent(this, DealRecordActivity.class);
            intent.putExtra("car_id", carId);
            startActivity(intent);
        } catch (JSONException e) {
            ToastUtils.show(this, "获取不到车辆");
            e.printStackTrace();
        }
    }

    /**
     * Opens the car detail page by car_id; a missing id shows a toast instead of navigating.
     */
    private void openCarDetail(JSONObject carInfo, View v) {
        try {
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("car_id", carInfo.getString("car_id"));
            startActivity(intent);
        } catch (JSONException e) {
            ToastUtils.show(this, "获取不到车辆id");
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole page from the detail response. Request code 404 shows the response text,
     * other non-200 codes do nothing, and a body status other than 200 shows its msg. A
     * JSONException from any required field ends the fill early with a data-error toast, leaving
     * the sections already set as they are.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailResult(int requestCode, Object response) {
        // Dismissed before any branch, so the loading dialog closes even on error paths.
        DialogHelper.dismissLoadingDialog();
        if (requestCode != 200) {
            if (requestCode == 404) {
                ToastUtils.show(this, response.toString());
            }
            return;
        }
        try {
            JSONObject result = (JSONObject) response;
            if (result.getInt("status") != 200) {
                ToastUtils.show(this, result.getString("msg"));
                return;
            }
            JSONObject data = result.getJSONObject("data");
            String pushType = data.getString("type");
            String isViewed = data.getString("is_view");
            JSONObject applicantInfo = data.getJSONObject("applicant_info");
            String auditStatus = applicantInfo.getString("audit_name");
            // Maps the audit name to 1, 2 or 3; any other text leaves -1, and this value is used
            // only by the action block below.
            int status = -1;
            switch (auditStatus) {
                case "待审核":
                    status = 1;
                    break;
                case "已通过":
                    status = 2;
                    break;
                case "驳回":
                    status = 3;
                    break;
            }
            // Actions show only for a pending application with push type "1". A sold car offers
            // just ignore; otherwise approve and reject appear unless is_view is "1". In every
            // other case both keep their layout visibility.
            if ("1".equals("" + status) && "1".equals(pushType)) {
                JSONObject carInfoForAction = data.getJSONObject("car_info");
                String isCarSold = carInfoForAction.getString("is_sold");
                if ("1".equals(isCarSold)) {
                    ignoreButton.setVisibility(View.VISIBLE);
                } else {
                    if (StringUtils.isNotEmpty(isViewed) && "1".equals(isViewed)) {
                        actionLayout.setVisibility(View.GONE);
                    } else {
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            JSONObject carInfo = data.getJSONObject("car_info");
            plateNumberView.setText(carInfo.getString("plate_number"));
            // warehouse_time must be present, since getString throws otherwise, but it may be
            // empty, which hides the duration line.
            if (StringUtils.isNotEmpty(carInfo.getString("warehouse_time"))) {
                warehouseDurationView.setText("在库时长:" + carInfo.getString("warehouse_time") + "天");
                warehouseDurationView.setVisibility(View.VISIBLE);
            } else {
                warehouseDurationView.setVisibility(View.GONE);
            }
            String vehicleTitle = "[" + carInfo.getString("location") + "]" + carInfo.getString("type_name");
            // The title is "[location]type_name". incrementTag stays "" if increment is missing;
            // increment "1" turns it into the tag text, which is both prefixed to the title and
            // passed to applyBoldToRegex; any other value is passed through unchanged and not
            // prefixed.
            String incrementTag = "";
            try {
                incrementTag = carInfo.getString("increment");
                if ("1".equals(incrementTag)) {
                    incrementTag = "增量项目";
                    vehicleTitle = incrementTag + vehicleTitle;
                }
            } catch (Exception e) {
            }
            SpannableString titleText = new SpannableString(vehicleTitle);
            vehicleTitleView.setText(AppUtils.applyBoldToRegex(titleText, incrementTag));
            // The registration line is always "date | mileage level"; unlike the deal rows, empty
            // pieces are not replaced here.
            String regInfo = carInfo.getString("license_reg_date");
            String kilometre = carInfo.getString("kilometre");
            String specInfo = "0万公里 | ";
            // Same conversion as the deal rows; a non-integer kilometre keeps the "0万公里 | "
            // fallback.
            try {
                BigDecimal decimal = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
                float value = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                specInfo = value + "万公里 | ";
            } catch (Exception e) {
            }
            registrationInfoView.setText(regInfo + " | " + specInfo + carInfo.getString("detection_level"));
            // Placeholder options shared by the main image and every deal-history image, including
            // the rows toggleDealRecords draws later.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.picture_default_big);
            String imageUrl = carInfo.getString("pic_surface_1");
            String[] urlParts = imageUrl.split("\\?OSSAccessKeyId");
            imageUrl = urlParts.length > 0 ? urlParts[0] : imageUrl;
            Glide.with(this).applyDefaultRequestOptions(imageOptions).load(imageUrl).into(carImageView);
            // is_view "1" shows the viewed badge; the same flag hides the approve/reject bar
            // above.
            if (StringUtils.isNotEmpty(isViewed) && "1".equals(isViewed)) {
                viewedBadgeView.setVisibility(View.VISIBLE);
            } else {
                viewedBadgeView.setVisibility(View.GONE);
            }
            // carInfo is captured, so a later tap opens the detail for this response's car_id.
            carDetailLayout.setOnClickListener((v) -> openCarDetail(carInfo, v));
            JSONObject detectionInfo = data.getJSONObject("detection_info");
            // Appends each detection value in the order keys() yields and then removes the ';'
            // separators, so highlightTags receives the values run together. An exception here is
            // only logged, and the detection text stays as it was.
            Iterator<String> keyIterator = detectionInfo.keys();
            StringBuilder descBuilder = new StringBuilder();
            try {
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = detectionInfo.getString(key);
                    descBuilder.append(value).append(";");
                }
                String description = descBuilder.toString().replaceAll(";", "");
                detectionInfoView.setText(AppUtils.highlightTags(description));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray auditRecords = data.getJSONArray("audit_record");
            // 0 or 1 records show that many rows with no toggle; 2 shows 2 and enables the toggle;
            // more than 2 is capped at 3. Example: 5 records draw 3 rows, and the toggle then
            // switches between 1 and 3.
            int auditCount = auditRecords.length();
            if (auditCount < 2) {
                auditToggleLayout.setVisibility(View.GONE);
                auditMoreView.setVisibility(View.GONE);
            } else {
                if (auditCount > 2) {
                    auditCount = 3;
                }
                auditToggleLayout.setOnClickListener((v) -> toggleAuditRecords(auditRecords, v));
            }
            // Unlike the toggle path, a record missing a field here aborts the whole fill through
            // the outer JSONException catch.
            for (int i = 0; i < auditCount; i++) {
                JSONObject item = (JSONObject) auditRecords.get(i);
                String auditTime = item.getString("auditor_time");
                String statusText = item.getString("audit_status");
                String auditorName = item.getString("auditor_name");
                View itemView = View.inflate(this, R.layout.household_audit_record_item, null);
                TextView timeText = itemView.findViewById(R.id.tv_detail_time);
                TextView statusView = itemView.findViewById(R.id.tv_detail_status);
                TextView auditorText = itemView.findViewById(R.id.tv_detail_auditor);
                View divider = itemView.findViewById(R.id.view_line);
                if (i == auditCount - 1) {
                    divider.setVisibility(View.GONE);
                }
                timeText.setText(auditTime);
                statusView.setText(statusText);
                if ("驳回".equals(statusText)) {
                    statusView.setTextColor(Color.parseColor("#FA6B0C"));
                } else if ("已审核".equals(statusText)) {
                    statusView.setTextColor(Color.parseColor("#54C89B"));
                }
                auditorText.setText(auditorName);
                auditContainer.addView(itemView);
            }
            // With no records the whole audit section hides; with exactly one only the "more" hint
            // hides; with two or more, tapping the section opens the full list.
            if (auditCount == 0) {
                auditRecordLayout.setVisibility(View.GONE);
            } else if (auditCount == 1) {
                auditMoreView.setVisibility(View.GONE);
            } else {
                auditRecordLayout.setOnClickListener((v) -> openAuditRecords(auditRecords, v));
            }
            int dealCount;
            // A missing car_deal_record array counts as zero deals and leaves dealRecords null,
            // which is never read when the count is 0.
            JSONArray dealRecords = null;
            try {
                dealRecords = data.getJSONArray("car_deal_record");
                dealCount = dealRecords.length();
            } catch (Exception e) {
                dealCount = 0;
            }
            // Same thresholds as the audit list: fewer than 2 hides the toggle and hint, 2 stays
            // 2, and more is capped at 3.
            if (dealCount < 2) {
                dealToggleLayout.setVisibility(View.GONE);
                dealMoreView.setVisibility(View.GONE);
            } else {
                if (dealCount > 2) {
                    dealCount = 3;
                }
                // dealRecords is assigned twice, so the lambda needs this final copy.
                JSONArray finalDealRecords = dealRecords;
                RequestOptions finalImageOptions = imageOptions;
                dealToggleLayout.setOnClickListener((v) -> toggleDealRecords(finalDealRecords, finalImageOptions, v));
            }
            JSONArray finalDealRecords = dealRecords;
            // Here the spec line is built piece by piece: an optional "date | ", then mileage,
            // then "level级" only when a level is present, so a record without a level ends in "| "
            // rather than "--".
            for (int i = 0; i < dealCount; i++) {
                View itemView = View.inflate(this, R.layout.deal_car_detail_item, null);
                TextView priceText = itemView.findViewById(R.id.tv_price);
                TextView timeText = itemView.findViewById(R.id.tv_date);
                TextView locationText = itemView.findViewById(R.id.tv_car_source_location);
                TextView specText = itemView.findViewById(R.id.tv_car_specification);
                TextView plateText = itemView.findViewById(R.id.tv_car_plate);
                ImageView carImage = itemView.findViewById(R.id.iv_car_image);
                LinearLayout labelContainer = itemView.findViewById(R.id.ll_label_arrow_up);
                View divider = itemView.findViewById(R.id.view_line_deal_detail);
                if (i == dealCount - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                labelContainer.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // A missing field other than pic_surface_1 aborts the whole fill through the outer
                // catch, whereas toggleDealRecords drops only that row.
                JSONObject item = (JSONObject) finalDealRecords.get(i);
                String dealPrice = item.getString("deal_price");
                String dealTime = item.getString("add_time");
                String plateNumber = item.getString("plate_number");
                try {
                    String itemImageUrl = item.getString("pic_surface_1");
                    String[] urlParts2 = itemImageUrl.split("\\?OSSAccessKeyId");
                    itemImageUrl = urlParts2.length > 0 ? urlParts2[0] : itemImageUrl;
                    Glide.with(this).applyDefaultRequestOptions(imageOptions).load(itemImageUrl).into(carImage);
                } catch (Exception e) {
                }
                locationText.setText("[" + item.getString("location") + "]" + item.getString("type_name"));
                priceText.setText("￥" + dealPrice);
                StringBuilder specBuilder = new StringBuilder();
                String regDate = item.getString("license_reg_date");
                if (StringUtils.isNotEmpty(regDate)) {
                    specBuilder.append(regDate).append(" | ");
                }
                String itemKilometre = item.getString("kilometre");
                String mileage;
                try {
                    BigDecimal decimal = BigDecimal.valueOf(Integer.parseInt(itemKilometre) * 0.0001);
                    float value = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    mileage = value + "万公里 | ";
                } catch (Exception e) {
                    mileage = "0万公里 | ";
                }
                specBuilder.append(mileage);
                String level = item.getString("detection_level");
                if (level != null && !"".equals(level)) {
                    specBuilder.append(level).append("级");
                }
                specText.setText(specBuilder.toString());
                plateText.setText(plateNumber);
                plateText.setText(plateNumber);
                timeText.setText("成交时间:" + dealTime);
                dealContainer.addView(itemView);
            }
            // Same visibility rules as the audit section; with two or more deals, tapping opens
            // DealRecordActivity for carInfo's car_id.
            if (dealCount == 0) {
                dealRecordLayout.setVisibility(View.GONE);
            } else if (dealCount == 1) {
                dealMoreView.setVisibility(View.GONE);
            } else {
                dealRecordLayout.setOnClickListener((v) -> openDealRecords(carInfo, v));
            }
            // All applicant values are read first, so a missing key aborts before any applicant
            // view is updated. guidePrice, specialPriceStatus, reason and specialPriceMsg are kept
            // in fields for the approval dialog.
            JSONObject applicantInfo2 = data.getJSONObject("applicant_info");
            String auditName = applicantInfo2.getString("audit_name");
            String addTypeName = applicantInfo2.getString("add_type_name");
            String salePrice = applicantInfo2.getString("sale_price");
            guidePrice = applicantInfo2.getString("guide_price");
            // getInt also accepts a numeric string; a non-numeric value throws and aborts the
            // fill.
            specialPriceStatus = applicantInfo2.getInt("special_price_status");
            String contractCost = applicantInfo2.getString("contract_cost");
            String applicantPrice = applicantInfo2.getString("applicant_price");
            String applicantName = applicantInfo2.getString("applicant_name");
            String applicantTime = applicantInfo2.getString("applicant_time");
            String auditorName = applicantInfo2.getString("auditor_name");
            String prepareCost = applicantInfo2.getString("prepare_cost");
            reason = applicantInfo2.getString("reason");
            specialPriceMsg = applicantInfo2.getString("special_price_msg");
            if (TextUtils.isEmpty(reason)) {
                reasonView.setText("--");
            } else {
                reasonView.setText(reason);
            }
            auditNameView.setText(auditName);
            addTypeView.setText(addTypeName);
            // Empty, "--" and "0" all display as "--" in the fixed #333333 color; any other value
            // gets a ￥ prefix as sent. Guide price, contract cost and applicant price follow the
            // same rule.
            if (salePrice == null || "".equals(salePrice) || "--".equals(salePrice) || "0".equals(salePrice)) {
                salePriceView.setTextColor(Color.parseColor("#333333"));
                salePriceView.setText("--");
            } else {
                salePriceView.setText("￥" + salePrice);
            }
            if (guidePrice == null || "".equals(guidePrice) || "--".equals(guidePrice) || "0".equals(guidePrice)) {
                guidePriceView.setTextColor(Color.parseColor("#333333"));
                guidePriceView.setText("--");
            } else {
                guidePriceView.setText("￥" + guidePrice);
            }
            if (contractCost == null || "".equals(contractCost) || "--".equals(contractCost) || "0".equals(contractCost)) {
                contractCostView.setTextColor(Color.parseColor("#333333"));
                contractCostView.setText("--");
            } else {
                contractCostView.setText("￥" + contractCost);
            }
            // Prepare cost has four outcomes: exactly "--" hides the whole row, empty or "0" shows
            // "--", "未整备" is shown as text, and any other value is shown with ￥.
            if (StringUtils.isNotEmpty(prepareCost) && "--".equals(prepareCost)) {
                prepareLayout.setVisibility(View.GONE);
            } else if (prepareCost == null || "".equals(prepareCost) || "--".equals(prepareCost) || "0".equals(prepareCost) || "未整备".equals(prepareCost)) {
                if ("未整备".equals(prepareCost)) {
                    prepareCostView.setText(prepareCost);
                    prepareCostView.setTextColor(Color.parseColor("#333333"));
                } else {
                    prepareCostView.setTextColor(Color.parseColor("#333333"));
                    prepareCostView.setText("--");
                }
            } else {
                prepareCostView.setText("￥" + prepareCost);
            }
            if (applicantPrice == null || "".equals(applicantPrice) || "--".equals(applicantPrice) || "0".equals(applicantPrice)) {
                applicantPriceView.setTextColor(Color.parseColor("#333333"));
                applicantPriceView.setText("--");
            } else {
                applicantPriceView.setText("￥" + applicantPrice);
            }
            applicantNameView.setText(applicantName);
            applicantTimeView.setText(applicantTime);
            auditorNameView.setText(auditorName);
            // A second mapping, here with "已审核" as status 2, drives the extra rows: pending adds
            // nothing, reviewed adds the audit time, and rejected adds the audit time, counter
            // price and reject reason. Unmatched names leave -1 and add nothing.
            int statusValue = -1;
            switch (auditName) {
                case "待审核":
                    statusValue = 1;
                    break;
                case "已审核":
                    statusValue = 2;
                    break;
                case "驳回":
                    statusValue = 3;
                    break;
            }
            switch (String.valueOf(statusValue)) {
                case "1":
                    break;
                case "2":
                    auditTimeLayout.setVisibility(View.VISIBLE);
                    auditTimeView.setText(applicantInfo2.getString("auditor_time"));
                    break;
                case "3":
                    auditTimeLayout.setVisibility(View.VISIBLE);
                    auditTimeView.setText(applicantInfo2.getString("auditor_time"));
                    bargainLayout.setVisibility(View.VISIBLE);
                    // The counter price is prefixed with ￥ without the empty-value check used for
                    // the other prices.
                    bargainPriceView.setText("￥" + applicantInfo2.getString("bargaining_price"));
                    rejectLayout.setVisibility(View.VISIBLE);
                    rejectDescView.setText(applicantInfo2.getString("reject_desc"));
                    break;
            }
        } catch (JSONException e) {
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }
    }

    /**
     * On request code 200 with body status 200 this toasts the message, returns result code 123
     * and closes. Any other body status toasts msg, and any other request code toasts the response
     * text. Malformed JSON is only logged.
     */
    @Override
    public void onIgnoreResult(int requestCode, Object response) {
        DialogHelper.dismissLoadingDialog();
        if (requestCode == 200) {
            try {
                JSONObject result = (JSONObject) response;
                int status = result.getInt("status");
                if (status == 200) {
                    ToastUtils.show(this, result.getString("msg"));
                    setResult(123, new Intent());
                    finish();
                } else {
                    ToastUtils.show(this, result.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this, response.toString());
        }
    }

    /**
     * Shared reply handler for approve and reject. On request code 200 the msg is toasted whatever
     * the body status; only status 200 closes the popup, returns result 123 and finishes. Request
     * code 404 shows the response text, and other codes only dismiss the loading dialog.
     */
    @Override
    public void onAuditResult(int requestCode, Object response) {
        DialogHelper.dismissLoadingDialog();
        switch (requestCode) {
            case 200:
                try {
                    JSONObject result = (JSONObject) response;
                    int status = result.getInt("status");
                    ToastUtils.show(this, result.getString("msg"));
                    if (status == 200) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        setResult(123, new Intent());
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.show(this, "数据有误");
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, response.toString());
                break;
        }
    }

    /**
     * Sends an approval with audit_status "2". The endpoint goes inside the params map under "url"
     * together with uid and token, so the presenter takes everything from this one map; the reply
     * arrives in onAuditResult.
     */
    public final void submitApproval(String reason, String isTransfer, String isLogistics) {
        DialogHelper.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("audit_status", "2");
        params.put("uid", userId);
        params.put("token", token);
        params.put("url", "https://api.warehouse.example/m1/WarehouseAPI/application_to_examine");
        params.put("is_transfer_moveout", isTransfer);
        params.put("is_logistics", isLogistics);
        params.put("reason", reason);
        // Sends the stored special price status as a string, "-1" if the detail never loaded.
        params.put("status", specialPriceStatus + "");
        presenter.submitAudit(params);
    }

    /**
     * Opens the reject form at the bottom of the screen. The window is built once at full screen
     * width with height -1 (MATCH_PARENT), is dismissed by outside touches and takes focus so its
     * edit texts accept input. When it is created it dims the activity to 0.60 alpha, and the
     * dismiss listener restores that.
     */
    @SuppressLint("SetTextI18n")
    public final void showRejectPopup() {
        // showAtLocation needs any view attached to the activity window; the first child of the
        // content frame serves as that anchor.
        View anchor = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.price_reject_bargain_dialog, null);
        EditText priceEdit = popupView.findViewById(R.id.et_price);
        EditText rejectReasonEdit = popupView.findViewById(R.id.et_price_reject_reason);
        TextView title = popupView.findViewById(R.id.tv_price_reject_title);
        TextView cancelBtn = popupView.findViewById(R.id.tv_price_reject_cancel);
        TextView confirmBtn = popupView.findViewById(R.id.tv_price_reject_confirm);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The title quotes whatever plateNumberView currently shows.
        title.setText("驳回“" + plateNumberView.getText().toString() + "”的价格申请");
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, screenWidth, -1);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.60f;
            getWindow().setAttributes(params);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        cancelBtn.setOnClickListener((v) -> dismissPopup(v));
        confirmBtn.setOnClickListener((v) -> submitReject(priceEdit, rejectReasonEdit, v));
    }

    /**
     * Undoes the 0.60 dimming whenever the popup closes, whether through cancel, an outside touch
     * or a successful audit.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    /**
     * Checks the reject form before sending. An empty or negative price asks for a suggested
     * price, and an empty reason asks for a reason. A price Float.parseFloat rejects, such as
     * "12a", lands in the catch with an invalid-amount toast. Example: price "8.5" with a reason
     * sends audit_status "3" and bargaining_price "8.5".
     */
    private void submitReject(EditText priceEdit, EditText reasonEdit, View v) {
        String price = priceEdit.getText().toString().trim();
        try {
            if (AmountUtils.isEmpty(price) || Float.parseFloat(price) < 0) {
                ToastUtils.show(this, "请输入建议价格");
                return;
            }
            String reason = reasonEdit.getText().toString().trim();
            if (StringUtils.isEmpty(reason)) {
                ToastUtils.show(this, "请输入驳回原因");
                return;
            }
            // The loading dialog appears only after the checks pass; onAuditResult dismisses it.
            DialogHelper.showLoadingDialog(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", getIntent().getStringExtra("id"));
            params.put("bargaining_price", price);
            params.put("reject_desc", reason);
            params.put("audit_status", "3");
            params.put("uid", userId);
            params.put("token", token);
            params.put("url", "https://api.warehouse.example/m1/WarehouseAPI/application_to_examine");
            presenter.submitAudit(params);
        } catch (Exception e) {
            ToastUtils.show(this, "请输入正确的金额");
        }
    }

    /**
     * Cancel only closes the popup; the dismiss listener then restores the window alpha.
     */
    private void dismissPopup(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
