/*
 * Shows the details of one payment voucher and lets a rejected voucher be uploaded again. onCreate
 * builds a details request from the intent extras and hands it to the presenter, which later calls
 * onDetailLoaded with a status code and the response. That callback parses the body with Gson,
 * keeps the result in certificateDetailList and fills each label from the account type, review
 * status, payment method and collection method codes, then loads the voucher image. The upload
 * button copies the stored detail into AddCertificateBean objects and opens
 * AddCertificateActivity. Taps on the car row or the image open the car list or a full-size
 * preview.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CertificateDetailPresenter;
import unnamed.CertificateDetailView;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AddCertificateBean;
import www.youcku.com.youchebutler.bean.CertificateDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Acts as the view of its presenter, so the presenter delivers results through onDetailLoaded.
 */
public class CertificateDetailActivity extends MVPBaseActivity<CertificateDetailView, CertificateDetailPresenter> implements CertificateDetailView {
    public TextView titleText;
    public RelativeLayout titleBar;
    public TextView organNameText;
    public TextView statusText;
    public TextView accountTypeText;
    public TextView payMethodLabel;
    public TextView bankNameText;
    public RelativeLayout bankNameLayout;
    public TextView paymentCardText;
    public TextView payerNameText;
    public TextView amountText;
    public TextView payTimeText;
    public TextView collectMethodText;
    public TextView uploadButton;
    public ImageView voucherImage;
    public TextView remarkText;
    public TextView paymentSerialLabel;
    public RelativeLayout rejectReasonLayout;
    public TextView rejectReasonText;
    public RelativeLayout receiverTypeLayout;
    public TextView receiverTypeText;
    public RelativeLayout carListLayout;
    public TextView carCountText;
    /**
     * Stays null until the first successful load, and each load replaces it with a one-element
     * list. goToAddCertificate does nothing while it is null or empty.
     */
    public ArrayList<CertificateDetailBean> certificateDetailList;

    /**
     * Must run after setContentView, because every field is looked up by ID in the inflated
     * layout. onCreate passes the window's decor view as the root.
     */
    public final void initViews(View root) {
        titleText = root.findViewById(R.id.tv_title);
        titleBar = root.findViewById(R.id.title);
        organNameText = root.findViewById(R.id.tv_alias_name);
        statusText = root.findViewById(R.id.tv_status);
        accountTypeText = root.findViewById(R.id.tv_account_type);
        bankNameText = root.findViewById(R.id.tv_bank_name);
        bankNameLayout = root.findViewById(R.id.rl_bank_name);
        paymentCardText = root.findViewById(R.id.tv_bank_number);
        payerNameText = root.findViewById(R.id.tv_payer_name);
        amountText = root.findViewById(R.id.tv_amount);
        payTimeText = root.findViewById(R.id.tv_pay_time);
        collectMethodText = root.findViewById(R.id.tv_accounting_way);
        uploadButton = root.findViewById(R.id.tv_upload_voucher);
        voucherImage = root.findViewById(R.id.cert_image);
        remarkText = root.findViewById(R.id.tv_remark);
        paymentSerialLabel = root.findViewById(R.id.tv_payment_serial);
        payMethodLabel = root.findViewById(R.id.tv_pay_method);
        rejectReasonLayout = root.findViewById(R.id.rl_reject_reason);
        rejectReasonText = root.findViewById(R.id.tv_reject_reason);
        receiverTypeLayout = root.findViewById(R.id.rl_receiver_type);
        receiverTypeText = root.findViewById(R.id.tv_receiver_type);
        carListLayout = root.findViewById(R.id.rl_car_list);
        carCountText = root.findViewById(R.id.tv_car_count);
    }

    /**
     * Must run after initViews, since uploadButton is null until then.
     */
    public final void bindListeners() {
        uploadButton.setOnClickListener(this::goToAddCertificate);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDetailLoaded(int statusCode, Object data) {
        // On a non-200 code, data holds the error, and only its text is shown in a toast.
        if (statusCode != 200) {
            // 请求出错，页面弹窗提示
            ToastUtils.show(this, data.toString());
            return;
        }
        // A 200 code is taken to carry a JSONObject. Gson parses the string form of that same
        // object, so the bean and the raw JSON describe one body.
        JSONObject jsonObject = (JSONObject) data;
        Gson gson = new Gson();
        CertificateDetailBean detailBean = gson.fromJson(String.valueOf(data), CertificateDetailBean.class);
        // Rebuilt on every load so the upload button copies only the latest detail.
        certificateDetailList = new ArrayList<>();
        certificateDetailList.add(detailBean);
        try {
            // The body's own status field is checked apart from the callback code. A missing or
            // non-numeric field throws JSONException, which the catch below shows as a toast.
            int status = jsonObject.getInt("status");
            if (status == 200) {
                organNameText.setText(detailBean.getData().getOrgan_contact());
                //启动本页面拿到账户类型accountType
                int accountType = getIntent().getIntExtra("account_type", 1);
                // Type 1 shows the receiver row, and types 2 and 3 hide it. Any other value leaves
                // both the account label and the receiver row as the layout set them.
                switch (accountType) {
                    case 1:
                        accountTypeText.setText("二手车账户");
                        //receiver_type 为 "0" 或 "1" 时显示收款方
                        receiverTypeLayout.setVisibility(View.VISIBLE);
                        String receiverTypeStr= detailBean.getData().getReceiver_type();
                        // Receiver "0" hides the car row. Receiver "1" shows the car row only when
                        // the car list has entries. Any other value leaves the receiver text
                        // unset.
                        if (StringUtils.isNotEmpty(receiverTypeStr)
                                && "0".equals(receiverTypeStr)) {
                            receiverTypeText.setText("示例平台");
                            //平台收款不需要显示车辆信息
                            carListLayout.setVisibility(View.GONE);
                        } else if (StringUtils.isNotEmpty(receiverTypeStr)
                                && "1".equals(receiverTypeStr)) {
                            receiverTypeText.setText("示例客户");
                            //客户收款需要显示车辆信息，可点击进入看车界面
                            List<?> carInfoList = detailBean.getData().getOrder_car_infos();
                            // The break here leaves the whole switch, so an empty or missing list
                            // just keeps the car row as laid out.
                            if (carInfoList == null || carInfoList.size() == 0) {
                                //没有车辆时不显示车辆记录
                                break;
                            } else {
                                carListLayout.setVisibility(View.VISIBLE);
                                carCountText.setText(carInfoList.size() + "台");
                                // The listener captures this list, so a tap opens the cars from
                                // this load.
                                carListLayout.setOnClickListener(v -> openCarList(carInfoList, v));
                            }
                        }
                        break;
                    case 2:
                        accountTypeText.setText("竞拍账户");
                        receiverTypeLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        accountTypeText.setText("新车账户");
                        receiverTypeLayout.setVisibility(View.GONE);
                        break;
                }
                String detailStatus = detailBean.getData().getStatus();
                // Status "1" is pending and "3" is approved, and both hide the upload button. Only
                // "2" (rejected) shows the upload button and the reject reason row. Any other
                // value clears the text and hides the button.
                switch (detailStatus){
                    case "1":
                        // Pending and rejected share this red colour, while approved keeps the
                        // layout's text colour.
                        statusText.setTextColor(Color.parseColor("#F83330"));
                        statusText.setText("待审核");
                        uploadButton.setVisibility(View.GONE);
                        break;
                    case "2":
                        statusText.setTextColor(Color.parseColor("#F83330"));
                        statusText.setText("驳回");
                        uploadButton.setVisibility(View.VISIBLE);
                        rejectReasonLayout.setVisibility(View.VISIBLE);
                        rejectReasonText.setText(detailBean.getData().getReson());
                        break;
                    case "3":
                        statusText.setText("已审核");
                        uploadButton.setVisibility(View.GONE);
                        break;
                    default:
                        statusText.setText("");
                        uploadButton.setVisibility(View.GONE);
                        break;
                }
                String pay_payment_method = detailBean.getData().getPay_payment_method();
                // Method "1" (bank card) shows the bank-name row and labels the serial as a card
                // number. "2" and "3" hide that row and label it as a transaction serial. Other
                // values leave the labels unchanged.
                switch (pay_payment_method){
                    case "1":
                        bankNameLayout.setVisibility(View.VISIBLE);
                        bankNameText.setText(detailBean.getData().getPay_bank_name());
                        payMethodLabel.setText("银行卡");
                        paymentSerialLabel.setText("银行卡号");
                        break;
                    case "2":
                        bankNameLayout.setVisibility(View.GONE);
                        payMethodLabel.setText("支付宝");
                        paymentSerialLabel.setText("支付宝流水号");
                        break;
                    case "3":
                        bankNameLayout.setVisibility(View.GONE);
                        payMethodLabel.setText("微信");
                        paymentSerialLabel.setText("微信流水号");
                        break;
                }
                amountText.setText(detailBean.getData().getPay_payment_money());
                paymentCardText.setText(detailBean.getData().getPay_payment_method_card());
                payerNameText.setText(detailBean.getData().getPay_payment_people());
                payTimeText.setText(AppUtils.formatTimestampSeconds(detailBean.getData().getPay_payment_time(), null));
                String remarkTextContent = !StringUtils.isEmpty(detailBean.getData().getRemark()) ? detailBean.getData().getRemark() : "";
                remarkText.setText(remarkTextContent);
                String collectPayMethod = detailBean.getData().getCollect_payment_method();
                // Codes "1" to "9" each map to one collection-account label, and any other code
                // shows the unknown label.
                switch (collectPayMethod) {
                    case "1":
                        collectMethodText.setText("公账");
                        break;
                    case "2":
                        collectMethodText.setText("建行");
                        break;
                    case "3":
                        collectMethodText.setText("农行");
                        break;
                    case "4":
                        collectMethodText.setText("工行");
                        break;
                    case "5":
                        collectMethodText.setText("中行");
                        break;
                    case "6":
                        collectMethodText.setText("招行");
                        break;
                    case "7":
                        collectMethodText.setText("支付宝");
                        break;
                    case "8":
                        collectMethodText.setText("微信");
                        break;
                    case "9":
                        collectMethodText.setText("私账");
                        break;
                    default:
                        collectMethodText.setText("未知");
                        break;
                }
                String picUrl = detailBean.getData().getImg_url();
                if (StringUtils.isNotEmpty(picUrl)) {
                    // Cuts the address at the access-key query parameter, so a value like
                    // ".../v.jpg?OSSAccessKeyId=k&Signature=s" becomes ".../v.jpg". When the
                    // marker is absent, split returns the whole string as its only element.
                    String[] parts = picUrl.split("\\?OSSAccessKeyId");
                    if (parts.length > 0) {
                        picUrl = parts[0];
                    }
                    RequestOptions options = new RequestOptions();//配置imageloader
                    // Skipping both Glide caches makes each display fetch the image again. The
                    // placeholder shows while it loads.
                    options.placeholder(R.mipmap.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this).applyDefaultRequestOptions(options).load(picUrl).into(voucherImage);
                    // Copied into an effectively final local so the lambda can capture it.
                    String finalPicUrl = picUrl;
                    voucherImage.setOnClickListener(v -> previewVoucher(finalPicUrl, v));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

    /**
     * Passes the trimmed image address under "head", together with a fixed title, to the preview
     * screen.
     */
    private void previewVoucher(String head, View v) {
        Intent intent = new Intent(this, LookImgActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("title", "转账图片");
        startActivity(intent);
    }

    /**
     * Copies each stored detail into an AddCertificateBean for the add screen. Organ, method and
     * transfer IDs arrive as strings and are parsed to int, so a non-numeric value throws inside
     * the try. The catch only shows a toast and does not navigate.
     */
    private void goToAddCertificate(View v) {
        try {
            Intent intent = new Intent(this, AddCertificateActivity.class);
            ArrayList<AddCertificateBean> addCertificateBeansList = new ArrayList<>();
            AddCertificateBean beanToAdd;
            // Before a successful load the list is null, so a tap does nothing.
            if (certificateDetailList != null && certificateDetailList.size() > 0) {
                for (int i = 0; i < certificateDetailList.size(); i++) {
                    CertificateDetailBean detailBean = certificateDetailList.get(i);
                    beanToAdd = new AddCertificateBean();
                    //服务器给的id是string但是app内用的是int
                    beanToAdd.setOrgan_id(Integer.parseInt(detailBean.getData().getOrgan_id()));
                    beanToAdd.setBussin_name(detailBean.getData().getOrgan_contact());
                    beanToAdd.setPay_payment_method(Integer.parseInt(detailBean.getData().getPay_payment_method()));
                    beanToAdd.setPay_bank_name(detailBean.getData().getPay_bank_name());
                    beanToAdd.setPay_payment_method_card(detailBean.getData().getPay_payment_method_card());
                    beanToAdd.setPay_payment_people(detailBean.getData().getPay_payment_people());
                    beanToAdd.setAmount(detailBean.getData().getPay_payment_money());
                    // The add screen receives the payment time already formatted, not the raw
                    // value from the server.
                    beanToAdd.setPay_payment_time(AppUtils.formatTimestampSeconds(detailBean.getData().getPay_payment_time(), null));
                    beanToAdd.setCollect_payment_method(detailBean.getData().getCollect_payment_method());
                    beanToAdd.setImg(detailBean.getData().getImg_url());
                    beanToAdd.setRemark(detailBean.getData().getRemark());
                    beanToAdd.setReceiver_type(detailBean.getData().getReceiver_type());
                    beanToAdd.setTransfer_id(Integer.parseInt(detailBean.getData().getId()));
                    // The account type is sent as text, for example 2 becomes "2", using the same
                    // default of 1 as elsewhere.
                    beanToAdd.setRecharge_account(getIntent().getIntExtra("account_type", 1)+"");
                    addCertificateBeansList.add(beanToAdd);
                }
                intent.putExtra("addCertificateBeansList", addCertificateBeansList);
                intent.putExtra("fromPage", "CertificateDetailActivity");
                startActivity(intent);
                // Finishing here means going back from the add screen does not return to this
                // now-stale detail.
                finish();
            }
        } catch (Exception e) {
            ToastUtils.show(this, e.getMessage());
        }
    }

    private void openCarList(List<?> carInfoList, View v) {
        Intent intent = new Intent(CertificateDetailActivity.this,AllocationCarDetailActivity.class);
        // The captured car list is passed as a Serializable extra under "car_info_list".
        intent.putExtra("car_info_list", (Serializable) carInfoList);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_detail);
        // Must come before the title and bar are styled, because those fields are assigned by
        // initViews.
        initViews(getWindow().getDecorView());
        titleText.setText("上传付款凭证");
        titleBar.setBackgroundColor(Color.WHITE);
        String receiptsId = getIntent().getStringExtra("receipts_id");
        String msgId = getIntent().getStringExtra("msg_id");
        int accountType = getIntent().getIntExtra("account_type", 1);
        // msg_id is added to the query only when that extra is present. uid, receipts_id and
        // account_type are always sent.
        String url = (msgId != null) ?
                "https://www.autodealer.example/Youcarm1/WarehouseTwoAPI/payment_voucher_details?uid=" + userId + "&receipts_id=" + receiptsId + "&msg_id=" + msgId + "&account_type=" + accountType :
                "https://www.autodealer.example/Youcarm1/WarehouseTwoAPI/payment_voucher_details?uid=" + userId + "&receipts_id=" + receiptsId + "&account_type=" + accountType;
        // userId and token are not declared in this class, so they come from MVPBaseActivity. The
        // result arrives later in onDetailLoaded.
        this.presenter.loadDetail(url, token);
        bindListeners();
    }
}
