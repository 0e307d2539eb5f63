/*
 * Shows one new-car booking passed in through the launching Intent and lets the user record
 * whether the customer was contacted, whether they are interested, and a remark. onCreate binds
 * the views, reads the serialized booking into bookingBean, fills the screen with fillData and
 * only then attaches listeners, and every later handler reads that field. Saving goes from the
 * save button through submitBooking to the presenter, and the reply is handled in handleResponse,
 * which sends a local broadcast and returns to the booking list. The has_contract extra switches
 * the screen between a read-only result view and an editable form.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.BookingContractDetailView;
import unnamed.BookingContractDetailPresenter;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.HtmlUtil;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.NewCarBookingBean;
import www.youcku.com.youchebutler.fragment.mine.MineFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.DragScrollView;

/**
 * Serves both as the click handler for its own buttons and as the view the presenter reports save
 * results to.
 */
public class BookingContractDetailActivity extends MVPBaseActivity<BookingContractDetailView, BookingContractDetailPresenter> implements View.OnClickListener, BookingContractDetailView {

    public TextView titleView;
    public TextView memberInfoView, addTimeView, cityView, contactStatusView;
    public RelativeLayout callLayout, contactLayout;
    public LinearLayout optionsLayout;
    public RadioButton contactYesButton, contactNoButton, intentionYesButton, intentionNoButton;
    public EditText remarkEdit;
    public TextView intentionText, intentionButtonTop, submitButton, remarkText, remarkCountView;
    public DragScrollView scrollView;
    public TextView intentionLabel, remarkLabel;
    public ImageView carImage;
    public TextView typeNameView, priceView, salePriceView, numView, intentionButton;
    /**
     * Booking being shown. It is set once in onCreate from the booking_detail_bean extra, and each
     * handler dereferences it.
     */
    public NewCarBookingBean.DataBean bookingBean;

    /**
     * Looks up each widget from the window's decor view. It must run after setContentView, or the
     * lookups find nothing.
     */
    public final void bindViews(View decorView) {
        titleView = decorView.findViewById(R.id.tv_title);
        memberInfoView = decorView.findViewById(R.id.tv_member_info);
        addTimeView = decorView.findViewById(R.id.tv_add_time);
        cityView = decorView.findViewById(R.id.tv_city_name);
        contactStatusView = decorView.findViewById(R.id.tv_is_contact_desc);
        callLayout = decorView.findViewById(R.id.rel_call);
        contactLayout = decorView.findViewById(R.id.rel_contract);
        optionsLayout = decorView.findViewById(R.id.ll_contract_status);
        contactYesButton = decorView.findViewById(R.id.radio_contact_yes);
        contactNoButton = decorView.findViewById(R.id.radio_contact_no);
        intentionYesButton = decorView.findViewById(R.id.radio_intention_yes);
        intentionNoButton = decorView.findViewById(R.id.radio_intention_no);
        remarkEdit = decorView.findViewById(R.id.edit_remark);
        intentionButtonTop = decorView.findViewById(R.id.tv_bottom_intention);
        submitButton = decorView.findViewById(R.id.tv_save);
        intentionText = decorView.findViewById(R.id.tv_intention_desc);
        remarkText = decorView.findViewById(R.id.tv_remark);
        remarkCountView = decorView.findViewById(R.id.tv_word_count);
        scrollView = decorView.findViewById(R.id.drag_scroll_view);
        intentionLabel = decorView.findViewById(R.id.tv_edit_intention);
        remarkLabel = decorView.findViewById(R.id.tv_edit_remark);
        carImage = decorView.findViewById(R.id.iv_car_logo);
        typeNameView = decorView.findViewById(R.id.tv_type_name);
        intentionButton = decorView.findViewById(R.id.tv_intention);
        priceView = decorView.findViewById(R.id.tv_price);
        salePriceView = decorView.findViewById(R.id.tv_chezhi_price);
        numView = decorView.findViewById(R.id.tv_num);
    }

    /**
     * Builds the save request from the current form. Each radio pair is encoded as 2 for yes and 1
     * for no. If a pair has neither button checked, a prompt is shown and the method returns
     * before anything is sent. The remark is added only when non-empty, so an empty editor sends
     * no remark key at all.
     */
    public final void submitBooking() {
        String token, uid;
        uid = userId;
        token = this.token;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("apply_id", bookingBean.getApply_id());
        if (contactYesButton.isChecked()) {
            params.put("is_contact", "2");
        } else if (contactNoButton.isChecked()) {
            params.put("is_contact", "1");
        } else {
            ToastUtils.show(BookingContractDetailActivity.this, "请先选择客户是否已联系");
            return;
        }
        if (intentionYesButton.isChecked()) {
            params.put("is_intention", "2");
        } else if (intentionNoButton.isChecked()) {
            params.put("is_intention", "1");
        } else {
            ToastUtils.show(BookingContractDetailActivity.this, "请先选择客户是否有意向");
            return;
        }
        if (StringUtils.isNotEmpty(StringUtils.getText(remarkEdit))) {
            params.put("remark", StringUtils.getText(remarkEdit));
        }
        // The request goes to the presenter with the form values. handleResponse dismisses the
        // loading dialog shown next.
        String url = "https://www.youcku.com/Youcarm1/AppointmentAPI/new_car_apply_save";
        presenter.saveBookingApply(url, params);
        DialogHelper.showLoadingDialog(this);
    }

    /**
     * Copies bookingBean into the views and chooses between the read-only and editable layouts. It
     * is called only when bookingBean is non-null.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final void fillData() {
        // Joins name, phone and organisation with " - ", adding a separator only when an earlier
        // part exists. For example, name A with no phone and organisation B gives "A - B", while
        // organisation B alone gives "B".
        StringBuffer info = new StringBuffer();
        if (StringUtils.isNotEmpty(bookingBean.getMember_name())) {
            info.append(bookingBean.getMember_name());
        }
        if (StringUtils.isNotEmpty(bookingBean.getMember_tel())) {
            if (StringUtils.isNotEmpty(bookingBean.getMember_name())) {
                info.append(" - ");
            }
            info.append(bookingBean.getMember_tel());
        }
        if (StringUtils.isNotEmpty(bookingBean.getOrgan_name())) {
            if (StringUtils.isNotEmpty(bookingBean.getMember_name()) || StringUtils.isNotEmpty(bookingBean.getMember_tel())) {
                info.append(" - ");
            }
            info.append(bookingBean.getOrgan_name());
        }
        //用户信息
        memberInfoView.setText(info.toString());
        addTimeView.setText(bookingBean.getAdd_time());
        cityView.setText(bookingBean.getCity_name());
        contactStatusView.setText(bookingBean.getIs_contact_desc());
        if (StringUtils.isNotEmpty(bookingBean.getIs_contact_desc())) {
            // An uncontacted status is drawn in red, and any other status keeps the layout's
            // colour.
            if ("未联系".equals(bookingBean.getIs_contact_desc())) {
                contactStatusView.setTextColor(Color.parseColor("#F83330"));
            }
        }
        //has_contract 为 2 时只展示结果，隐藏编辑选项
        String hasContract = getIntent().getStringExtra("has_contract");
        // In the read-only branch the contact controls are hidden and the stored intention and
        // remark are shown as plain text. Each of those rows is hidden when its value is empty.
        if (StringUtils.isNotEmpty(hasContract) && "2".equals(hasContract)) {
            optionsLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            //是否是意向单
            intentionLabel.setVisibility(View.VISIBLE);
            intentionText.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(bookingBean.getIs_intention_desc())) {
                intentionText.setText(bookingBean.getIs_intention_desc());
                // The shortcut to create an intention order is visible only when the stored
                // intention text says the customer is interested.
                if ("有意向".equals(bookingBean.getIs_intention_desc())) {
                    intentionButton.setVisibility(View.VISIBLE);
                    intentionText.setTextColor(Color.parseColor("#78A2D2"));
                } else {
                    intentionText.setTextColor(Color.parseColor("#666666"));
                    intentionButton.setVisibility(View.GONE);
                }
            } else {
                intentionLabel.setVisibility(View.GONE);
                intentionText.setVisibility(View.GONE);
            }
            //备注
            if (StringUtils.isNotEmpty(bookingBean.getRemark())) {
                remarkLabel.setVisibility(View.VISIBLE);
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText(bookingBean.getRemark());
            } else {
                remarkLabel.setVisibility(View.GONE);
                remarkText.setVisibility(View.GONE);
            }
        } else {
            // In the editable branch the result rows and the intention-order shortcut are hidden.
            // Any saved remark is preloaded into the editor with the cursor placed at its end.
            remarkText.setVisibility(View.GONE);
            remarkLabel.setVisibility(View.GONE);
            intentionButton.setVisibility(View.GONE);
            intentionLabel.setVisibility(View.GONE);
            intentionText.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(bookingBean.getRemark())) {
                remarkEdit.setText(bookingBean.getRemark());
                int length = StringUtils.getText(remarkEdit).length();
                remarkEdit.setSelection(length);
                // The counter is padded to two digits, so 7 characters shows "07" and 12 shows
                // "12".
                if (length < 10) {
                    remarkCountView.setText("0" + length);
                } else {
                    remarkCountView.setText("" + length);
                }
            }
        }
        //填充信息
        typeNameView.setText(bookingBean.getType_name());
        // The price row is shown only when show_sale_price is present and not "0.00". The value is
        // rendered as HTML, with a bold enlarged number followed by a small unit.
        String sale_price = bookingBean.getShow_sale_price();
        String priceText = "";
        try {
            if (sale_price != null) {
                if (!"0.00".equals(sale_price)) {
                    priceText = "<font  <b><big>" + sale_price + "</big></b><small>万</small></font>";
                }
            }
        } catch (Exception e) {
            priceText = "";
        }

        if (StringUtils.isEmpty(priceText)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(HtmlUtil.fromHtml(priceText));
        }
        // Sale price and quantity are shown as received; for example, num 3 shows "x3台".
        salePriceView.setText("售价 ¥" + bookingBean.getSale_price());
        numView.setText("x" + bookingBean.getNum() + "台");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.image_placeholder);
        String pictureUrl = bookingBean.getPic();
        String newPictureUrl = "";
        // Drops everything from the "?OSSAccessKeyId" marker onward, so the image is requested
        // without that query part. A null URL yields an empty array, and the else branch then
        // passes the original value on unchanged.
        String[] newUrl = pictureUrl == null ? new String[0] : pictureUrl.split("\\?OSSAccessKeyId");
        if (newUrl.length > 0) {
            newPictureUrl = newUrl[0];
        } else {
            newPictureUrl = pictureUrl;
        }
        Glide.with(this).applyDefaultRequestOptions(options).load(newPictureUrl).into(carImage);

        // The radios are preset from the stored values, where "2" means yes and anything else,
        // including a missing value, selects no. As a result, each pair always starts with one
        // button checked.
        if (StringUtils.isNotEmpty(bookingBean.getIs_contact()) && "2".equals(bookingBean.getIs_contact())) {
            contactYesButton.setChecked(true);
        } else {
            contactNoButton.setChecked(true);
        }
        if (StringUtils.isNotEmpty(bookingBean.getIs_intention()) && "2".equals(bookingBean.getIs_intention())) {
            intentionYesButton.setChecked(true);
        } else {
            intentionNoButton.setChecked(true);
        }
    }

    /**
     * Routes the clickable views to onClick and keeps the remark counter in step with the editor.
     */
    public final void bindListeners() {
        intentionButtonTop.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        intentionButton.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same two-digit padding as fillData, so the counter looks the same
                // before and after editing.
                int length = editable.toString().length();
                if (length < 10) {
                    remarkCountView.setText("0" + length);
                } else {
                    remarkCountView.setText("" + length);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before every edit the scroll view is moved down by its own full height, bringing
                // the lower part of the form into view while typing.
                scrollView.scrollBy(0, scrollView.getHeight());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Asks for confirmation, showing the customer's phone number. On confirm it requests the
     * CALL_PHONE permission and starts a call intent for that number only if the permission is
     * granted. Cancelling does nothing, and a denial shows a toast.
     */
    public final void callCustomer() {
        DialogHelper.showCenteredConfirmDialog(this, "呼叫?", bookingBean.getMember_tel(), "取消", "呼叫", new DialogHelper.ChoiceListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PermissionDialogUtils.requestPermission(BookingContractDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        Intent call_intent = AppUtils.createCallIntent(bookingBean.getMember_tel());
                        startActivity(call_intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(BookingContractDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both intention buttons open the intention-order screen with fromType set to
        // fromNewBooking, plus the member, organisation, car and phone fields from the booking.
        switch (view.getId()) {
            case R.id.rel_call:
                callCustomer();
                break;
            case R.id.tv_save:
                submitBooking();
                break;
            case R.id.tv_bottom_intention:
            case R.id.tv_intention:
                Intent intent = new Intent(BookingContractDetailActivity.this, CreateIntentionOrderActivity.class);
                intent.putExtra("fromType", "fromNewBooking");
                intent.putExtra("memberId", bookingBean.getMember_id());
                intent.putExtra("organ_name", bookingBean.getOrgan_name());
                intent.putExtra("n_c_id", bookingBean.getN_c_id());
                intent.putExtra("type_name", bookingBean.getType_name());
                intent.putExtra("car_image", bookingBean.getPic());
                intent.putExtra("mobile_phone", bookingBean.getMember_tel());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_car_booking_contract_detail);
        bindViews(getWindow().getDecorView());
        titleView.setText("预约详情");
        // Without the serialized booking, the screen shows an error toast and returns before
        // bindListeners. fillData is therefore never run on a null bean, and the buttons stay
        // without handlers.
        bookingBean = (NewCarBookingBean.DataBean) getIntent().getSerializableExtra("booking_detail_bean");
        if (bookingBean != null) {
            fillData();
        } else {
            ToastUtils.show(this, "数据获取失败");
            return;
        }
        bindListeners();
    }

    /**
     * requestCode 200 means a reply arrived, and the JSON status field then decides the result.
     * Status 200 sends the local broadcast when MineFragment's manager exists, reopens
     * NewCarBookingActivity with CLEAR_TOP (which removes activities above an existing instance)
     * and finishes this one. Any other status shows the server's msg. requestCode 404 shows the
     * result text, and other codes only dismiss the dialog. Cast or JSON failures are printed and
     * nothing else happens.
     */
    @Override
    public void handleResponse(int requestCode, Object result) {
        DialogHelper.dismissLoadingDialog();
        if (requestCode == 200) {
            try {
                JSONObject object = (JSONObject) result;
                int status = object.getInt("status");
                if (status == 200) {
                    if (MineFragment.getLocalBroadcastManager() != null) {
                        MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youchebutler.LOCAL_BROADCAST"));
                    }
                    ToastUtils.show(this, "保存成功");
                    Intent intent = new Intent(this, NewCarBookingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    this.finish();

                } else {
                    String msg = object.getString("msg");
                    ToastUtils.show(BookingContractDetailActivity.this, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (requestCode == 404) {
                ToastUtils.show(BookingContractDetailActivity.this, result.toString());
            }
        }
    }
}
