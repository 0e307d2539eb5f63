/*
 * Fetches one car's sale-status record from a server and shows each status as a row, coloured and
 * made clickable by flags in the response. onCreate inflates the layout, binds widgets through
 * initViews, shows a loading dialog and passes a URL built from the car_id extra and userId, plus
 * token, to the presenter. The presenter answers through showResult or showError, and both dismiss
 * that dialog. showResult turns the JSONObject into a SaleStatusBean and, for each field, picks
 * grey or red text; on flagged rows it adds a warning icon and a click handler. The handlers
 * capture that bean, so the dialogs, toasts and the violation screen they open later read the same
 * response.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import unnamed.ResultView;
import unnamed.SaleStatusPresenter;
import unnamed.StringUtils;
import unnamed.MessageBoxDialog;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.SaleStatusBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * @function：销售状态，查看车辆销售状态信息
 */
public class SaleStatusActivity extends MVPBaseActivity<ResultView, SaleStatusPresenter> implements ResultView {

    /**
     * All view fields are null until initViews runs in onCreate, so showResult depends on onCreate
     * having bound them before the presenter answers.
     */
    public TextView auctionStatus;//拍卖状态
    public TextView preciseExaminationStatus;//精审状态
    public TextView stopDesc;//停售原因
    public TextView drivingLicenseDesc;//行驶证描述
    public TextView registerStatus;//登记状态
    public TextView registerLicenseStatus;//登记证书
    public TextView violationStatus;//交通违章
    public TextView pmTransfer;//交强险过户
    public TextView inspectionValidDate;//年检
    public TextView soldDesc;//是否销售
    public ImageView salesStatusIcon;//是否可售
    public RelativeLayout registerLicenseStatusLayout;//登记证书布局
    public TextView registerLicensePicDesc;//登记证照片

    public RelativeLayout registerLicensePicLayout;//登记证照片布局
    public TextView drivingLicensePicDesc;//行驶证照片
    public RelativeLayout drivingLicensePicLayout;//行驶证照片布局
    public RelativeLayout preciseExaminationLayout;//精审布局
    public RelativeLayout pmTransferLayout;//交强险布局
    public RelativeLayout inspectionLayout;//年检布局
    public RelativeLayout plateNumberLayout;//车牌号布局
    public TextView insuranceStatus;//保险状态
    public TextView applicationStatus;//申请状态
    public TextView preparingStatus;//在筹状态
    public TextView hint;//提示

    /**
     * Set up in onCreate only: the title text is fixed and the bar gets the title background
     * colour.
     */
    public TextView titleText;
    public RelativeLayout titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because the findViewById lookups on the decor
        // view need the inflated views to exist.
        int resourceId = R.layout.caozuo_zhongxin_xiangqing;
        setContentView(resourceId);
        initViews(getWindow().getDecorView());
        titleText.setText("销售状态");
        titleBar.setBackgroundResource(R.color.title_bar_bg);


        // car_id and userId are joined into the query string as they are; a missing extra yields
        // the text "null" through string concatenation.
        String car_id = getIntent().getStringExtra("car_id");
        String url = "https://www.carsales.example/Youcarm1/WarehouseAPI/car_sales_status?uid=" + userId + "&car_id=" + car_id;
        // Shown before the request; showResult and showError each dismiss it, so every presenter
        // reply closes it.
        DialogHelper.showLoadingDialog(SaleStatusActivity.this);
        presenter.requestSaleStatus(url, token);
    }

    /**
     * Looks up every row widget by id in the given root view; must run after setContentView, and
     * showResult assumes every lookup found its view.
     */
    public final void initViews(View decorView) {
        titleText = decorView.findViewById(R.id.title_txt_biaoti);
        titleBar = decorView.findViewById(R.id.title_ll);
        auctionStatus = decorView.findViewById(R.id.auction_status);
        preciseExaminationStatus = decorView.findViewById(R.id.precise_examination_status);
        stopDesc = decorView.findViewById(R.id.stop_desc);
        drivingLicenseDesc = decorView.findViewById(R.id.driving_license_desc);
        registerStatus = decorView.findViewById(R.id.register_status);
        registerLicenseStatus = decorView.findViewById(R.id.register_license_status);//登记证书
        violationStatus = decorView.findViewById(R.id.violation_status);
        pmTransfer = decorView.findViewById(R.id.pm_transfer);
        inspectionValidDate = decorView.findViewById(R.id.inspection_valid_date);
        salesStatusIcon = decorView.findViewById(R.id.sales_status_ico);//是否可售
        plateNumberLayout = decorView.findViewById(R.id.plate_number_layout);//车牌号布局
        applicationStatus = decorView.findViewById(R.id.application_status);//申请状态
        inspectionLayout = decorView.findViewById(R.id.inspection_layout);//年检
        pmTransferLayout = decorView.findViewById(R.id.pm_transfer_layout);//交强险
        preciseExaminationLayout = decorView.findViewById(R.id.precise_examination_layout);//精审
        drivingLicensePicLayout = decorView.findViewById(R.id.driving_license_pic_layout);//行驶证照片
        registerLicensePicLayout = decorView.findViewById(R.id.register_license_pic_layout);//登记证照片
        drivingLicensePicDesc = decorView.findViewById(R.id.driving_license_pic_desc);//行驶证照片
        registerLicensePicDesc = decorView.findViewById(R.id.register_license_pic_desc);//登记证照片
        registerLicenseStatusLayout = decorView.findViewById(R.id.register_license_status_layout);//登记证状态
        soldDesc = decorView.findViewById(R.id.sold_desc);//是否销售
        preparingStatus = decorView.findViewById(R.id.preparing_status);//在筹状态
        insuranceStatus = decorView.findViewById(R.id.sales_insurance_status);//保险状态
        hint = decorView.findViewById(R.id.cu_hint);//提示
    }


    @Override
    public void showResult(Object data) {
        DialogHelper.dismissLoadingDialog();
        // The cast, JSON parsing and fromJson run before the try, so a payload that is not a
        // JSONObject, or text Gson rejects, throws out of this method instead of being caught
        // below.
        JSONObject jsonObj = (JSONObject) data;
        Gson gson = new Gson();
        com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
        // Round trip: JSONObject to text, to a Gson JsonElement, back to text, then mapped onto
        // SaleStatusBean fields by name.
        JsonElement el = parser.parse(jsonObj.toString());
        SaleStatusBean dBaoYang = gson.fromJson(String.valueOf(el), SaleStatusBean.class);
        // Any exception here, such as a null carstatus at the first getter, stops the remaining
        // rows; rows already styled keep their changes, but most setText calls come later (from
        // registerLicenseStatus on) and would be skipped, and the error is only printed.
        try {
            final String inspection_valid_date = dBaoYang.getCarstatus().getInspection_valid_date();//年检
            // Flag rule used for the int flags: 0 means grey #999999; any other value means red
            // #F93330 with a warning icon on the left. Example: inspection_valid_date_red = 1
            // gives red text, the icon, and a click on the whole inspection row that opens the
            // deadline dialog.
            if (dBaoYang.getCarstatus().getInspection_valid_date_red() == 0) {//0表示灰色
                inspectionValidDate.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                inspectionValidDate.setTextColor(Color.parseColor("#F93330"));
                inspectionValidDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                inspectionLayout.setOnClickListener(v -> showInspectionValidDateMsg(dBaoYang, v));
            }

            final String auction_time_id = dBaoYang.getCarstatus().getAuction_time_id();//拍卖
            // A red auction flag adds only colour and icon; the auction click handler depends on
            // the text "拍卖中" further down, not on this flag.
            if (dBaoYang.getCarstatus().getAuction_time_id_red() == 0) {
                auctionStatus.setTextColor(Color.parseColor("#999999"));
            } else {
                auctionStatus.setTextColor(Color.parseColor("#F93330"));
                auctionStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
            }
            // Red pm_transfer makes the row layout clickable, which opens showPmTransferMsg and
            // reads pm_transfer_msg from the captured bean.
            final String pm_transfer = dBaoYang.getCarstatus().getPm_transfer();//交强险过户
            if (dBaoYang.getCarstatus().getPm_transfer_red() == 0) {
                pmTransfer.setTextColor(Color.parseColor("#999999"));
            } else {
                pmTransfer.setTextColor(Color.parseColor("#F93330"));
                pmTransfer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                pmTransferLayout.setOnClickListener(v -> showPmTransferMsg(dBaoYang, v));
            }

            // is_preparing may be absent; then the preparing row keeps whatever text the layout
            // gave it. When status is non-zero, the click handler sits on the text view itself,
            // not on a row layout.
            if (dBaoYang.getCarstatus().getIs_preparing() != null) {
                if (dBaoYang.getCarstatus().getIs_preparing().getStatus() == 0) {
                    preparingStatus.setTextColor(Color.parseColor("#999999"));
                } else {
                    preparingStatus.setTextColor(Color.parseColor("#F93330"));
                    preparingStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                    preparingStatus.setOnClickListener(v -> showPreparingHint(dBaoYang, v));
                }
                preparingStatus.setText(dBaoYang.getCarstatus().getIs_preparing().getPreparing_status());
            }
            hint.setText(dBaoYang.getHint());
            // Violation colour is set here with no icon or handler; its click path is the
            // plate-number row set further down.
            final String violation_status = dBaoYang.getCarstatus().getViolation_status();//交通违章
            if (dBaoYang.getCarstatus().getViolation_status_red() == 0) {//0表示灰色
                violationStatus.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                violationStatus.setTextColor(Color.parseColor("#F93330"));
            }
            final String driving_license_desc = dBaoYang.getCarstatus().getDriving_license_desc();//行驶证描述
            final String precise_examination = dBaoYang.getCarstatus().getPrecise_examination();//精审
            if (dBaoYang.getCarstatus().getPrecise_examination_red() == 0) {//0表示灰色
                preciseExaminationStatus.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                preciseExaminationStatus.setTextColor(Color.parseColor("#F93330"));
                preciseExaminationStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                preciseExaminationLayout.setOnClickListener(view -> showPreciseExaminationMsg(dBaoYang, view));
            }
            // is_stop is kept for later: the stop icon and handler depend on it, separately from
            // the stop_desc_red colour chosen here.
            final String is_stop = dBaoYang.getCarstatus().getIs_stop();//停售
            if (dBaoYang.getCarstatus().getStop_desc_red() == 0) {//0表示灰色
                stopDesc.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                stopDesc.setTextColor(Color.parseColor("#F93330"));
            }
            if (dBaoYang.getCarstatus().getApplication_status_red() == 0) {//0表示灰色
                applicationStatus.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                applicationStatus.setTextColor(Color.parseColor("#F93330"));
            }

            // Exact string match against four labels; any other value, including null, falls to
            // the last branch and shows the down icon. Example: "预售" selects the selling logo.
            final String sales_status = dBaoYang.getCarstatus().getSales_status();//可售状态
            final String plate_number = dBaoYang.getCarstatus().getPlate_number();//车牌号
            if ("可售".equals(sales_status)) {
                salesStatusIcon.setBackgroundResource(R.drawable.biz_capital_flow_exchange_ic_up);
            } else if ("不可售".equals(sales_status)) {
                salesStatusIcon.setBackgroundResource(R.drawable.op_ic_delete);
            } else if ("预售".equals(sales_status)) {
                salesStatusIcon.setBackgroundResource(R.drawable.biz_selling_second_ic_logo);
            } else if ("已售".equals(sales_status)) {
                salesStatusIcon.setBackgroundResource(R.drawable.biz_capital_flow_exchange_ic_star);
            } else {
                salesStatusIcon.setBackgroundResource(R.drawable.biz_capital_flow_exchange_ic_down);
            }
            if (dBaoYang.getCarstatus() != null) {
                // Insurance is optional; when it is null the insurance row is left unchanged.
                if (dBaoYang.getCarstatus().getInsurance() != null) {
                    //保险状态
                    insuranceStatus.setText(dBaoYang.getCarstatus().getInsurance().getInsurance_status());
                }
                String driving_license_pic_desc = dBaoYang.getCarstatus().getDriving_license_pic_desc();
                // A null or empty description becomes an empty string rather than being passed
                // through.
                drivingLicensePicDesc.setText(StringUtils.isNotEmpty(driving_license_pic_desc) ? driving_license_pic_desc : "");//行驶证照片
            }


            // This flag is a string, compared with "0". Any other value, including null or a null
            // carstatus, takes the red branch with icon and dialog handler. Example: "1" or a
            // missing field both turn the row red.
            if (dBaoYang.getCarstatus() != null && "0".equals(dBaoYang.getCarstatus().getDriving_license_pic_red())) {//0表示灰色，1表示红色
                drivingLicensePicDesc.setTextColor(Color.parseColor("#999999"));
            } else {
                drivingLicensePicDesc.setTextColor(Color.parseColor("#F93330"));
                drivingLicensePicDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                drivingLicensePicLayout.setOnClickListener(v -> showDrivingLicensePicDialog(dBaoYang, v));
            }

            String register_license_pic_desc = dBaoYang.getCarstatus().getRegister_license_pic_desc();
            registerLicensePicDesc.setText(StringUtils.isNotEmpty(register_license_pic_desc) ? register_license_pic_desc : "");//登记证照片
            // Same string-flag rule as the driving-licence photo: only exactly "0" is grey.
            if ("0".equals(dBaoYang.getCarstatus().getRegister_license_pic_red())) {//0表示灰色，1表示红色
                registerLicensePicDesc.setTextColor(Color.parseColor("#999999"));
            } else {
                registerLicensePicDesc.setTextColor(Color.parseColor("#F93330"));
                registerLicensePicDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                registerLicensePicLayout.setOnClickListener(v -> showRegisterLicensePicDialog(dBaoYang, v));
            }
            String register_license_status = dBaoYang.getCarstatus().getRegister_license_status();//登记证书
            // Red makes the whole certificate-status row clickable; the dialog reads
            // register_license_status_msg from the bean.
            if (dBaoYang.getCarstatus().getRegister_license_status_red() == 0) {
                registerLicenseStatus.setTextColor(Color.parseColor("#999999"));
            } else {
                registerLicenseStatus.setTextColor(Color.parseColor("#F93330"));
                registerLicenseStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                registerLicenseStatusLayout.setOnClickListener(v -> showRegisterLicenseStatusMsg(dBaoYang, v));
            }
            // From here the text of most rows is filled in, after their colours and icons were
            // chosen above.
            registerLicenseStatus.setText(register_license_status);

            String register_status = dBaoYang.getCarstatus().getRegister_status();//登记状态
            registerStatus.setText(register_status);
            inspectionValidDate.setText(inspection_valid_date);
            auctionStatus.setText(auction_time_id);
            pmTransfer.setText(pm_transfer);
            violationStatus.setText(violation_status);//交通违章描述
            soldDesc.setText(dBaoYang.getCarstatus().getSold_desc());//是否已售
            if (dBaoYang.getCarstatus().getSold_desc_red() == 0) {//0表示灰色
                soldDesc.setTextColor(Color.parseColor("#999999"));
            } else {//1表示红色
                soldDesc.setTextColor(Color.parseColor("#F93330"));
            }
            drivingLicenseDesc.setText(driving_license_desc);
            preciseExaminationStatus.setText(precise_examination);
            stopDesc.setText(dBaoYang.getCarstatus().getStop_desc());
            applicationStatus.setText(dBaoYang.getCarstatus().getApplication_status());

            // Attached whatever the violation flag is, so the plate row always opens the violation
            // list with this response's data.
            plateNumberLayout.setOnClickListener(v -> openBreakRules(plate_number, dBaoYang, v));

            // Keyed on the displayed auction text, so a grey auction row still gets the icon and
            // the toast when its text is "拍卖中".
            if ("拍卖中".equals(auction_time_id)) {
                auctionStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                auctionStatus.setOnClickListener(v -> showAuctionHint(v));
            }
            // Any is_stop other than exactly "0", including null, adds the icon and the stop
            // toast.
            if (!"0".equals(is_stop)) {
                stopDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                stopDesc.setOnClickListener(v -> showStopHint(dBaoYang, v));
            }
            // Any application status other than exactly "无", null included, adds the icon and the
            // fixed toast.
            if (!"无".equals(dBaoYang.getCarstatus().getApplication_status())) {
                applicationStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                applicationStatus.setOnClickListener(v -> showApplicationStatusHint(v));
            }
            // Only the exact text "已售" adds the sold icon and toast; the sold colour flag was
            // applied independently above.
            if ("已售".equals(dBaoYang.getCarstatus().getSold_desc())) {
                soldDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_carstatus_ic_warning, 0, 0, 0);
                soldDesc.setOnClickListener(v -> showSoldHint(v));
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    public void showError(String message) {
        // Closes the loading dialog first so the toast with the presenter's message is not left
        // behind a spinner.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(SaleStatusActivity.this, message);
    }


    /**
     * Used as the positive-button callback of showMsgDialog; the clicked view is ignored.
     */
    public static void dismissDialog(MessageBoxDialog dialog, View v) {
        dialog.dismiss();
    }


    //交强险过户
    private void showPmTransferMsg(SaleStatusBean dBaoYang, View v) {
        // Reached only from a red pm_transfer row; pm_transfer_msg is read without a null check.
        SaleStatusBean.CarstatusBean.PmTransferMsgBean pmTransferMsg = dBaoYang.getCarstatus().getPm_transfer_msg();
        showMsgDialog(pmTransferMsg.getTitle(), pmTransferMsg.getName(), pmTransferMsg.getDepartment(), pmTransferMsg.getDead_line(), pmTransferMsg.getNotice());
    }


    //年检
    private void showInspectionValidDateMsg(SaleStatusBean dBaoYang, View v) {
        // Reached only from a red inspection row; the message bean supplies title, three lines and
        // the notice flag.
        SaleStatusBean.CarstatusBean.InspectionValidDateMsgBean inspectionValidDateMsg = dBaoYang.getCarstatus().getInspection_valid_date_msg();
        showMsgDialog(inspectionValidDateMsg.getTitle(), inspectionValidDateMsg.getName(), inspectionValidDateMsg.getDepartment(), inspectionValidDateMsg.getDead_line(), inspectionValidDateMsg.getNotice());
    }

    // 截止日期在 nocie 非 0 时以红色大字显示
    public final void showMsgDialog(String title, String name, String department, String dead_line, int nocie) {
        // Builds the message as name, department and deadline joined with <br> markup, size 15,
        // start-aligned. Example: nocie = 0 gives name<br>department<br>deadline with no styling.
        MessageBoxDialog dialog = new MessageBoxDialog(SaleStatusActivity.this);
        dialog.setTitle(title);
        if (nocie == 0) {
            dialog.setMessage(name + "<br>" + department + "<br>" + dead_line, 15, true, Gravity.START);
        } else {
            // The deadline alone is wrapped in a font tag carrying colour #F83330 and size 20px;
            // name and department stay unstyled.
            String dead = "<font color='" + "#F83330" + "'" + "size='" + "20px" + "'" + ">" + dead_line + "</font>";
            String message = name + "<br>" + department + "<br>" + dead;
            dialog.setMessage(message, 15, true, Gravity.START);
        }
        // Not cancelable and single-button, so only the "我知道了" button closes it, through
        // dismissDialog.
        dialog.setCancelable(false);
        dialog.setSingleButton(true);
        dialog.setPositiveButton("我知道了",
                view -> dismissDialog(dialog, view));
        dialog.show();
    }

    //精审状态描述弹框
    private void showPreciseExaminationMsg(SaleStatusBean dBaoYang, View v) {
        // Reached only from a red precise-examination row; precise_examination_msg is read without
        // a null check.
        SaleStatusBean.CarstatusBean.PreciseExaminationMsgBean preciseExaminationMsg = dBaoYang.getCarstatus().getPrecise_examination_msg();
        showMsgDialog(preciseExaminationMsg.getTitle(), preciseExaminationMsg.getName(), preciseExaminationMsg.getDepartment(), preciseExaminationMsg.getDead_line(), preciseExaminationMsg.getNotice());
    }

    //登记证照片提示描述弹框
    private void showRegisterLicensePicDialog(SaleStatusBean dBaoYang, View v) {
        // Shows the server's message when non-empty; otherwise shows a fixed fallback about
        // missing certificate photo pages.
        if (StringUtils.isNotEmpty(dBaoYang.getCarstatus().getRegister_license_pic_msg())) {
            DialogHelper.showSimpleDialog(SaleStatusActivity.this, Gravity.CENTER, "温馨提示", dBaoYang.getCarstatus().getRegister_license_pic_msg(), "我知道了");
        } else {
            DialogHelper.showSimpleDialog(SaleStatusActivity.this, Gravity.CENTER, "温馨提示", "无登记证照片1-4页，可咨询车务部", "我知道了");
        }

    }

    //行驶证照片提示描述弹框
    private void showDrivingLicensePicDialog(SaleStatusBean dBaoYang, View v) {
        // Same choice as the certificate photo: server text if present, else the fixed fallback
        // about missing licence photo pages.
        if (StringUtils.isNotEmpty(dBaoYang.getCarstatus().getDriving_license_pic_msg())) {
            DialogHelper.showSimpleDialog(SaleStatusActivity.this, Gravity.CENTER, "温馨提示", dBaoYang.getCarstatus().getDriving_license_pic_msg(), "我知道了");
        } else {
            DialogHelper.showSimpleDialog(SaleStatusActivity.this, Gravity.CENTER, "温馨提示", "无行驶证照片1-2页，可咨询车务部", "我知道了");
        }

    }

    //登记证状态描述弹框
    private void showRegisterLicenseStatusMsg(SaleStatusBean dBaoYang, View v) {
        // Reached only from a red certificate-status row; passes the message bean's fields
        // straight to showMsgDialog.
        SaleStatusBean.CarstatusBean.RegisterLicenseStatusMsgBean registerLicenseStatusMsg = dBaoYang.getCarstatus().getRegister_license_status_msg();
        showMsgDialog(registerLicenseStatusMsg.getTitle(), registerLicenseStatusMsg.getName(), registerLicenseStatusMsg.getDepartment(), registerLicenseStatusMsg.getDead_line(), registerLicenseStatusMsg.getNotice());
    }

    //交通违章列表
    private void openBreakRules(String plate_number, SaleStatusBean dBaoYang, View v) {
        // The violation screen gets the plate number and the violation text and message from the
        // response, while car_id is read again from the intent that launched this activity.
        Intent intent = new Intent(SaleStatusActivity.this, BreakRulesActivity.class);
        intent.putExtra("plateNumber", plate_number);
        intent.putExtra("violation_status", dBaoYang.getCarstatus().getViolation_status());
        intent.putExtra("violation_status_msg", dBaoYang.getCarstatus().getViolation_status_msg());
        intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
        startActivity(intent);
    }

    private void showAuctionHint(View view) {
        // Fixed text; shown only when the auction text was exactly "拍卖中".
        ToastUtils.show(SaleStatusActivity.this, "该车处于拍卖中，无法进行销售");
    }

    private void showStopHint(SaleStatusBean dBaoYang, View view) {
        // is_stop "1" shows the server's stop_remark; the "" prefix turns a null remark into the
        // text "null". Any other non-"0" value shows the fixed text. Example: is_stop "2" gives
        // the fixed message.
        if (StringUtils.isNotEmpty(dBaoYang.getCarstatus().getIs_stop()) && "1".equals(dBaoYang.getCarstatus().getIs_stop())) {
            ToastUtils.show(SaleStatusActivity.this, "" + dBaoYang.getCarstatus().getStop_remark());
        } else {
            ToastUtils.show(SaleStatusActivity.this, "该车已停止出售，无法进行销售");
        }
    }

    private void showPreparingHint(SaleStatusBean dBaoYang, View view) {
        // Wired only when is_preparing exists and its status is non-zero, so getIs_preparing is
        // non-null here.
        ToastUtils.show(this, dBaoYang.getCarstatus().getIs_preparing().getClick_hint());
    }

    private void showSoldHint(View view) {
        // Fixed text; wired only when sold_desc is exactly "已售".
        ToastUtils.show(SaleStatusActivity.this, "该车已售出，无法进行销售");
    }

    private void showApplicationStatusHint(View view) {
        // Fixed text; wired whenever application_status is not exactly "无".
        ToastUtils.show(SaleStatusActivity.this, "该车正在出入库处理，无法进行销售");
    }
}
