/*
 * Lets a user fill in one or more payment-voucher entries and submit them. Each entry is an
 * AddCertificateBean shown as one RecyclerView row. Row edits flow into the shared beanList
 * through text watchers, bottom pickers, an amount popup and activity results, and
 * selectedPosition records which row an external screen or a photo pick will update.
 * submitCertificate checks every bean in order and stops at the first problem with a toast. It
 * then builds a request from the first bean plus the image paths of all beans, and either hands it
 * to AllocationCarPayActivity or uploads it through the presenter, whose reply arrives in
 * onUploadResult.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumLauncher;
import unnamed.AmountInputFilter;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.AllocationCarPayPresenter;
import unnamed.AllocationCarPayView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutUtils;
import unnamed.LinearLayoutConfig;
import unnamed.OptionsPicker;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AddCertificateAdapter;
import www.youcku.com.youchebutler.bean.AddCertificateBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Serves as the presenter's view and as a click listener. presenter, userId and token are used
 * below but not declared in this class, so they come from MVPBaseActivity.
 */
public class AddCertificateActivity extends MVPBaseActivity<AllocationCarPayView, AllocationCarPayPresenter> implements View.OnClickListener,AllocationCarPayView {
    /**
     * One bean per payment row. The adapter is built over this same list, so changes made here
     * appear only after a notify call. After initRecyclerView it is never null or empty, because a
     * blank bean is inserted when the intent supplies no list.
     */
    public ArrayList<AddCertificateBean> beanList;
    /**
     * Index of the row that an external result will write into: business (request 116), bank (118)
     * or photo (1 and 2). It is set just before each of those flows starts and read back in
     * onActivityResult and onTaskFinished, so it must stay a valid index of beanList while the
     * flow is open.
     */
    public int selectedPosition; // 当前正在修改的项索引
    /**
     * Created on the first showAmountInput and reused on every later open; saveAmount and the
     * popup handlers dismiss it.
     */
    public PopupWindow amountPopup;//金额
    /**
     * Amount field inside popupView. saveAmount reads its text, and the dismiss paths use its
     * window token to hide the keyboard.
     */
    public EditText etChangeDistance;
    /**
     * Last trimmed amount text written by saveAmount.
     */
    public String amountText;

    /**
     * Assigned in showAmountInput, so saveAmount and the amount popup handlers depend on that
     * method having run first.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Photo-source chooser. It is built on the first showPhotoSourcePopup call, and later calls
     * toggle the same window.
     */
    public PopupWindow photoSourcePopup;
    //相机
    public String imagePath; /*图片地址*/
    /**
     * Content URI of the picked photo. On Android Q and above the background task decodes this
     * URI; below Q it works from imagePath instead.
     */
    public Uri imageUri;  /*图片*/
    /**
     * True on API 29 (Q) and above. It selects which branch the background image task runs.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Runs image decoding and compression off the main thread, with 5 core threads, a maximum of 6
     * and zero keep-alive for threads above the core count.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    /**
     * Right-hand text of the header bar (tv_head_text_ok); bindListeners makes it run
     * submitCertificate.
     */
    public TextView submitButton;

    /**
     * Tapping this mask hides the keyboard and closes the amount popup through onPopupMaskClick.
     */
    public RelativeLayout popupMaskLayout;//蒙版
    public TextView confirmButton;//确认

    /**
     * Anonymous subclass created in initRecyclerView that adds the per-row binding and click
     * dispatch on top of AddCertificateAdapter.
     */
    public AddCertificateAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public TextView titleView;


    /**
     * Order matters here: views must be bound before the title and background are set, and before
     * the list and submit listener are wired, since each of those steps uses a field that
     * bindViews fills.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_certificate);
        final View decor = getWindow().getDecorView();
        bindViews(decor);
        titleView.setText("上传付款凭证");
        rootLayout.setBackgroundColor(Color.WHITE);
        KeyboardUtil.init(this);
        initRecyclerView();
        bindListeners();
    }


    /**
     * Looks up the header title, the root layout, the list and the header submit text from the
     * window's decor view after setContentView has inflated the layout.
     */
    public final void bindViews(View decor) {
        titleView = decor.findViewById(R.id.tv_head_text_title);
        rootLayout = decor.findViewById(R.id.rl_root);
        recyclerView = decor.findViewById(R.id.rv_view);
        submitButton = decor.findViewById(R.id.tv_head_text_ok);
    }

    public final void bindListeners() {
        // The submit text is the only view wired here; row views get their listeners during
        // binding.
        submitButton.setOnClickListener(v -> submitCertificate(v));
    }

    /**
     * Checks each bean in list order and returns at the first failing rule with a toast, so the
     * user sees one message at a time. Nothing is sent unless every bean passes every rule.
     */
    private void submitCertificate(View v) {

        // Guard for an empty list. After initRecyclerView the list holds at least one bean, so
        // this mainly protects against a call made before that.
        if (beanList == null || beanList.size() == 0) {
            ToastUtils.show(this, "数据有误");
            return;
        }

        for (int i = 0; i < beanList.size(); i++) {
            AddCertificateBean bean = beanList.get(i);

            if (bean.getBussin_name() == null) {
                ToastUtils.show(this, "请选择商家");
                return;
            }
            // A business name can be present while organ_id is still 0, for example when the
            // BUSINESS_ID in the 116 result failed to parse; this rule rejects that row.
            if (bean.getOrgan_id() == 0) {
                ToastUtils.show(this, "商户Organ_id返回失败，请重新选择商家");
                return;
            }

            if (StringUtils.isEmpty(bean.getRecharge_account())) {
                ToastUtils.show(this, " 请选择充值账户");
                return;
            }
            // Method codes come from the pay-method picker: 1 for 银行卡, 2 for 支付宝, 3 for 微信. 0
            // means nothing has been picked yet.
            int pay_mathod = bean.getPay_payment_method();
            if (pay_mathod == 0) {
                ToastUtils.show(this, " 请选择转账方式");
                return;
            }
            // A bank name is required only for method 1, where the bank row is visible.
            if (bean.getPay_bank_name() == null && bean.getPay_payment_method() == 1) {
                ToastUtils.show(this, " 请选择所属银行");
                return;
            }

            String account = bean.getPay_payment_method_card();
            // Length rules per method. Example: method 1 with "123" fails (length 3 < 4), and
            // method 3 with "12345" fails (length 5 < 6). For method 1 only a lower bound is
            // checked here, because the row's input filter already caps the field at 4 characters.
            switch (pay_mathod) {
                case 1:
                    if (account == null || account.length() < 4) {
                        ToastUtils.show(this, " 请填写账号后4位");
                        return;
                    }
                    break;
                case 2:
                    if (account == null || account.length() < 1 || account.length() > 30) {
                        ToastUtils.show(this, " 支付宝账号长度应保持在1-30之间");
                        return;
                    }
                    break;
                case 3:
                    if (account == null || account.length() < 6 || account.length() > 30) {
                        ToastUtils.show(this, " 微信流水号长度保持在6-30之间");
                        return;
                    }
                    break;
                // Reached for any code outside 1 to 3 that is not 0, since 0 was rejected above.
                default:
                    ToastUtils.show(this, " 请选择付款方式");
                    return;
            }

            String name = bean.getPay_payment_people();
            // Length is measured after trimming. For example, "   " trims to length 0 and is
            // rejected, and 36 non-space characters are also rejected.
            if (name == null || name.trim().length() < 1 || name.trim().length() > 35) {
                ToastUtils.show(this, " 付款人名称长度应保持在1-35之间");
                return;
            }

            if (bean.getAmount() == null || "".equals(bean.getAmount().trim())) {
                ToastUtils.show(this, " 请输入付款金额");
                return;
            }
            // Example: "0" parses to 0.0 and is rejected as not above zero, and "abc" throws and
            // gets the format message. "NaN" parses to NaN, and !(NaN > 0) is true, so it is also
            // rejected as not above zero.
            try {
                float collect = Float.parseFloat(bean.getAmount());
                if (!(collect > 0)) {
                    ToastUtils.show(this, " 付款金额须大于0");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show(this, " 付款金额格式有误");
                return;
            }

            if (bean.getPay_payment_time() == null || "".equals(bean.getPay_payment_time().trim())) {
                ToastUtils.show(this, " 请选择转账时间");
                return;
            }
            // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss and compared with
            // now, so a future time is rejected. A string that does not parse ends in the catch
            // block, where it is only printed, and the bean then continues to the later checks.
            try {
                Calendar cal = Calendar.getInstance();
                boolean dateAfter = AppUtils.isDateAfter(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getPay_payment_time()), cal.getTime());
                if (dateAfter) {
                    ToastUtils.show(this, " 付款时间不能大于当前时间");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Collect codes come from the collect picker: "1" for 公账, "9" for 私账, and "0" for any
            // other label.
            if (bean.getCollect_payment_method() == null || "".equals(bean.getCollect_payment_method().trim())) {
                ToastUtils.show(this, "请选择公账/私账");
                return;
            }


            if (bean.getImg() == null || "".equals(bean.getImg().trim())) {
                ToastUtils.show(this, " 请上传转账图片");
                return;
            }

        }

        // Image paths are taken from every bean in row order, unlike the form fields below.
        ArrayList<String> pathsList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            pathsList.add(beanList.get(i).getImg());
        }
        // Shown here and dismissed either in the hand-off branch below or in onUploadResult once
        // the presenter replies.
        DialogHelper.showLoadingDialog(AddCertificateActivity.this);
        // Only the first bean's fields go into the request map; the other beans contribute only
        // their image paths.
        AddCertificateBean bean = beanList.get(0);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("organ_id", "" + bean.getOrgan_id());
        params.put("account_type", bean.getRecharge_account());//充值类型 充值的账户类型 1二手车账户/2竞拍账户/3新车账户
        params.put("pay_payment_method", "" + bean.getPay_payment_method());
        // pay_bank_name is sent only for bank-card payments, matching the validation above.
        if (bean.getPay_payment_method() == 1) {
            params.put("pay_bank_name", bean.getPay_bank_name());
        }
        params.put("pay_payment_method_card", bean.getPay_payment_method_card());
        params.put("pay_payment_people", bean.getPay_payment_people());
        params.put("collect_payment_method", bean.getCollect_payment_method());
        params.put("amount", bean.getAmount());
        params.put("pay_payment_time", bean.getPay_payment_time());
        params.put("token", token);
        // The string check always passes for an int, so in effect transfer_id is sent only when it
        // is nonzero.
        if (StringUtils.isNotEmpty("" + bean.getTransfer_id()) && bean.getTransfer_id() != 0) {
            params.put("transfer_id", "" + bean.getTransfer_id());
        }
        // remark is optional and is left out of the map when empty.
        if (StringUtils.isNotEmpty(bean.getRemark())) {
            params.put("remark", bean.getRemark());
        }
        //收款方 0/1
        if (StringUtils.isNotEmpty(bean.getReceiver_type()) && "1".equals(bean.getReceiver_type())) {
            // Receiver "1" does not upload from here. The finished map, the amount and the image
            // list are passed to AllocationCarPayActivity, and the loading dialog is closed
            // because no request is in flight from this screen.
            params.put("receiver_type", "1");
            DialogHelper.dismissLoadingDialog();
            Intent intent = new Intent(AddCertificateActivity.this, AllocationCarPayActivity.class);
            intent.putExtra("transfer_money", bean.getAmount());
            intent.putExtra("map", params);
            intent.putExtra("file_list", pathsList);
            startActivity(intent);
        } else {
            // Any other receiver value, including an unset one, is sent as "0" and uploaded
            // directly.
            params.put("receiver_type", "0");
            // Asynchronous upload; the result arrives in onUploadResult with a code and payload.
            presenter.uploadPaymentVoucher(params, "https://api.example/Youcarm1/WarehouseTwoAPI/upload_payment_voucher", pathsList);
        }


    }


    /**
     * Builds the row list and its adapter. beanList must be filled before the adapter is created,
     * because the adapter is given this same list.
     */
    public final void initRecyclerView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool2 = new RecyclerView.RecycledViewPool();
        recycledViewPool2.setMaxRecycledViews(0, 10);
        // Rows come from the serialized intent extra. With no extra, a single blank bean is added
        // so there is always one row to fill.
        beanList = (ArrayList<AddCertificateBean>) getIntent().getSerializableExtra("addCertificateBeansList");
        if (beanList == null) {
            beanList = new ArrayList<>();
            AddCertificateBean addCertificateBean = new AddCertificateBean();
            beanList.add(addCertificateBean);
        }

        //设置Adapter
        adapter = new AddCertificateAdapter(this, new LinearLayoutConfig(), beanList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(AddCertificateViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Extra guard inside binding; it returns before any view is touched when the list
                // is empty.
                if (beanList == null || beanList.size() == 0) {
                    return;
                }

                final AddCertificateBean bean = beanList.get(position);
                holder.titleText.setText(bean.getBussin_name());
                holder.inputEdit1.setText(bean.getPay_payment_method_card());
                holder.inputEdit2.setText(bean.getPay_payment_people());
                holder.valueText1.setText(bean.getAmount());
                holder.labelText4.setText(bean.getPay_bank_name());
                holder.valueText2.setText(bean.getPay_payment_time());
                holder.valueText3.setText(bean.getCollect_payment_method());
                // Maps stored collect codes back to labels: "1" shows 公账 and "9" shows 私账. Any
                // other non-empty code stays as the raw text set just above.
                if (StringUtils.isNotEmpty(bean.getCollect_payment_method())) {
                    if ("1".equals(bean.getCollect_payment_method())) {
                        holder.valueText3.setText("公账");
                    } else if ("9".equals(bean.getCollect_payment_method())) {
                        holder.valueText3.setText("私账");
                    }
                }
                holder.inputEdit3.setText(bean.getRemark());
                // The remark counter is padded to two digits, so a 7-character remark shows "07"
                // and a 12-character one shows "12".
                if (StringUtils.isNotEmpty(bean.getRemark())) {
                    int length = bean.getRemark().length();
                    if (length < 10) {
                        holder.valueText4.setText("0" + length);
                    } else {
                        holder.valueText4.setText(length + "");
                    }

                }
                // An empty path shows the placeholder and hides the delete icon (imageView2);
                // otherwise Glide loads the file and the delete icon appears. The path is captured
                // for the click handler, so a click acts on the image present at bind time.
                final String path = bean.getImg();
                if (path == null || "".equals(path)) {
                    holder.imageView2.setVisibility(View.GONE);
                    Glide.with(AddCertificateActivity.this).load(R.mipmap.addloan_zwtp).into(holder.imageView1);
                } else {
                    holder.imageView2.setVisibility(View.VISIBLE);
                    Glide.with(AddCertificateActivity.this).load(path).into(holder.imageView1);
                }
                //充值账户 1二手车账户/2竞拍账户/3新车账户
                if (StringUtils.isNotEmpty(bean.getRecharge_account()) && "1".equals(bean.getRecharge_account())) {
                    holder.labelText2.setText("二手车账户");
                } else if (StringUtils.isNotEmpty(bean.getRecharge_account()) && "2".equals(bean.getRecharge_account())) {
                    holder.labelText2.setText("竞拍账户");
                } else if (StringUtils.isNotEmpty(bean.getRecharge_account()) && "3".equals(bean.getRecharge_account())) {
                    holder.labelText2.setText("新车账户");
                }
                //充值类型1二手车，才有收款方
                if (StringUtils.isNotEmpty(bean.getRecharge_account()) && "1".equals(bean.getRecharge_account())) {
                    holder.rowLayout4.setVisibility(View.VISIBLE);
                    //收款方 0/1
                    if (StringUtils.isNotEmpty(bean.getRecharge_account()) && "0".equals(bean.getReceiver_type())) {
                        holder.labelText3.setText("优车库");

                    } else {
                        holder.labelText3.setText("一嗨");
                    }
                } else {
                    holder.rowLayout4.setVisibility(View.GONE);
                }

                // setFilters replaces any earlier filters, so a recycled holder gets the limit of
                // its own row. Methods 0 and 1 show the bank row and cap the field at 4
                // characters, while 2 and 3 hide it and allow 30. Case 0 sets neither hint nor
                // labelText1.
                switch (bean.getPay_payment_method()) {
                    case 0:
                        holder.rowLayout7.setVisibility(View.VISIBLE);
                        holder.labelText5.setText("银行卡号");
                        holder.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        break;
                    case 1:
                        holder.rowLayout7.setVisibility(View.VISIBLE);
                        holder.labelText1.setText("银行卡");
                        holder.labelText5.setText("银行卡号");
                        holder.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        holder.inputEdit1.setHint("请填写银行卡号后四位");
                        break;
                    case 2:
                        holder.rowLayout7.setVisibility(View.GONE);
                        holder.labelText1.setText("支付宝");
                        holder.labelText5.setText("支付宝账号");
                        holder.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        holder.inputEdit1.setHint("请填写支付宝账号");
                        break;
                    case 3:
                        holder.rowLayout7.setVisibility(View.GONE);
                        holder.labelText1.setText("微信");
                        holder.labelText5.setText("微信流水号");
                        holder.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        holder.inputEdit1.setHint("请填写微信流水号");
                        break;
                }

                // A single listener serves every clickable child. It dispatches by view id with
                // the position, holder, bean and path captured at this bind.
                View.OnClickListener listener = v -> onItemChildClick(position, holder, bean, path, v);
                holder.rowLayout1.setOnClickListener(listener);
                holder.rowLayout2.setOnClickListener(listener);
                holder.rowLayout3.setOnClickListener(listener);
                holder.rowLayout4.setOnClickListener(listener);
                holder.rowLayout7.setOnClickListener(listener);
                holder.rowLayout5.setOnClickListener(listener);
                holder.rowLayout6.setOnClickListener(listener);

                holder.inputEdit1.setOnClickListener(listener);
                holder.inputEdit2.setOnClickListener(listener);
                holder.valueText1.setOnClickListener(listener);
                holder.imageView1.setOnClickListener(listener);
                holder.imageView2.setOnClickListener(listener);
                holder.inputEdit3.setOnClickListener(listener);

                // Writes the account text into the bean only while the field has focus, so text
                // set by code during binding is not stored.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.inputEdit1.hasFocus()) {
                            bean.setPay_payment_method_card(s.toString());
                        }
                    }
                };

                // The watcher is attached on focus and removed on blur, so only the focused field
                // of the current binding pushes edits into its bean. Each bind replaces this
                // listener, so the attached watcher always belongs to the row's current bean.
                holder.inputEdit1.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        holder.inputEdit1.addTextChangedListener(watcher);
                    } else {
                        holder.inputEdit1.removeTextChangedListener(watcher);
                    }
                });

                // Same focus-gated pattern as above, for the payer name field.
                TextWatcher watcher1 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.inputEdit2.hasFocus()) {
                            bean.setPay_payment_people(s.toString());
                        }
                    }
                };

                holder.inputEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            holder.inputEdit2.addTextChangedListener(watcher1);
                        } else {
                            holder.inputEdit2.removeTextChangedListener(watcher1);
                        }
                    }
                });
                // The remark watcher updates the counter on every change but stores the remark
                // only while the field has focus.
                TextWatcher watcher2 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same two-digit padding as in binding: a length of 3 shows "03".
                        int length = s.toString().length();
                        if (length < 10) {
                            holder.valueText4.setText("0" + length);
                        } else {
                            holder.valueText4.setText(length + "");
                        }

                        if (holder.inputEdit3.hasFocus()) {
                            bean.setRemark(s.toString());
                        }
                    }
                };

                holder.inputEdit3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            holder.inputEdit3.addTextChangedListener(watcher2);
                        } else {
                            holder.inputEdit3.removeTextChangedListener(watcher2);
                        }
                    }
                });
            }

            //Item子View点击
            private void onItemChildClick(int position,
                                          AddCertificateViewHolder holder,
                                          AddCertificateBean bean,
                                          String path, View v) {
                // Routes a child click by its view id. Cases that start another screen or the
                // photo chooser record this row in selectedPosition first, so the result lands in
                // the right bean.
                switch (v.getId()) {
                    // The keyboard is hidden first so it does not stay over the bottom picker.
                    case R.id.rl_add_certificate_detail_layout_2://选择转账方式
                        KeyboardUtil.hideKeyboard(AddCertificateActivity.this);
                        showPayMethodPicker(holder.rowLayout7, holder.labelText1, holder.labelText5, holder.inputEdit1, bean);
                        break;
                    //充值账户 1二手车账户/2竞拍账户/3新车账户
                    case R.id.rl_add_certificate_detail_layout_3:
                        // When this screen was opened from CertificateDetailActivity, the recharge
                        // account is locked and only a toast is shown.
                        if (StringUtils.isNotEmpty(getIntent().getStringExtra("fromPage")) &&
                                "CertificateDetailActivity".equals(getIntent().getStringExtra("fromPage"))) {
                            ToastUtils.show(AddCertificateActivity.this, "重传类型不允许修改充值账户的类型");
                            return;
                        }
                        KeyboardUtil.hideKeyboard(AddCertificateActivity.this);
                        showRechargePicker(1, holder.labelText2, bean);
                        break;
                    //充值类型1二手车，才有收款方
                    case R.id.rl_add_certificate_detail_layout_4:
                        // Blocked only when the account label has text other than 二手车账户; an empty
                        // label lets the receiver picker open.
                        if (StringUtils.isNotEmpty(StringUtils.getText(holder.labelText2)) && !"二手车账户".equals(StringUtils.getText(holder.labelText2))) {
                            ToastUtils.show(AddCertificateActivity.this, "不是二手车账户无需选择收款方");
                            return;
                        }
                        KeyboardUtil.hideKeyboard(AddCertificateActivity.this);
                        showRechargePicker(2, holder.labelText3, bean);
                        break;
                    case R.id.rl_add_certificate_detail_layout_1:
                        // Opens the business chooser; its reply comes back under request 116 with
                        // BUSINESS_ID and BUSINESS_NAME.
                        Intent choseCarIntent = new Intent(AddCertificateActivity.this, ChoseBusinessActivity.class);
                        selectedPosition = position;
                        choseCarIntent.putExtra("from_add_certificate", "transfer=1");
                        startActivityForResult(choseCarIntent, 116);
                        break;
                    case R.id.rl_add_certificate_detail_layout_7://所属银行
                        // Opens the bank chooser; its reply comes back under request 118 with
                        // BANK_NAME.
                        Intent choseBankIntent = new Intent(AddCertificateActivity.this, ChoseBankActivityForCertificate.class);
                        selectedPosition = position;
                        startActivityForResult(choseBankIntent, 118);
                        break;
                    case R.id.rl_add_certificate_detail_layout_5://转账时间
                        // Opens the time picker without setting selectedPosition, because the
                        // picker writes straight into the captured bean.
                        showPayTimePicker(holder.valueText2, bean);
                        break;
                    case R.id.iv_item_add_certificate_detail_layout_1:
                        // An empty image opens the photo-source chooser for this row. An existing
                        // image opens the preview instead, and selectedPosition is left unchanged
                        // in that case.
                        if (path == null || "".equals(path)) {
                            selectedPosition = position;
                            showPhotoSourcePopup();
                        } else {
                            //查看已上传的图片
                            Intent previewIntent = new Intent(AddCertificateActivity.this, LookTransferActivity.class);
                            previewIntent.putExtra("path", path);
                            startActivity(previewIntent);
                        }

                        break;
                    case R.id.iv_item_add_certificate_detail_layout_6:
                        // Rows are numbered from 1 in the message, so position 0 reads as 付款明細1.
                        // On confirm the bean's image is cleared and only this row is rebound.
                        DialogHelper.showCenteredConfirmDialog(AddCertificateActivity.this, "提示", "确定删除付款明細" + (position + 1) + "的转账图片", "取消", "确认", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onConfirm() {
                                bean.setImg(null);
                                notifyItemChanged(position);//更新item
                                if (path != null) {
                                    File file = new File(path);
                                    file.deleteOnExit();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case R.id.et_item_add_certificate_detail_value3://点击改变输入框
                        // Making the field focusable and requesting focus triggers its focus
                        // listener, which attaches the watcher that stores typed text.
                        holder.inputEdit2.setFocusable(true);
                        holder.inputEdit2.setFocusableInTouchMode(true);
                        holder.inputEdit2.requestFocus();
                        holder.inputEdit2.setCursorVisible(true);
                        break;
                    case R.id.et_item_add_certificate_detail_value2://点击改变输入框
                        holder.inputEdit1.setFocusable(true);
                        holder.inputEdit1.setFocusableInTouchMode(true);
                        holder.inputEdit1.requestFocus();
                        holder.inputEdit1.setCursorVisible(true);
                        break;
                    case R.id.rl_add_certificate_detail_layout_6://公账/私账
                        KeyboardUtil.hideKeyboard(AddCertificateActivity.this);
                        showCollectPicker(holder.valueText3, bean);
                        break;
                    case R.id.et_item_add_certificate_detail_value7:
                        holder.inputEdit3.setFocusable(true);
                        holder.inputEdit3.setFocusableInTouchMode(true);
                        holder.inputEdit3.requestFocus();
                        holder.inputEdit3.setCursorVisible(true);
                        break;
                    case R.id.tv_item_add_certificate_detail_value2:
                        // The cursors of the two account fields are hidden before the amount popup
                        // takes input focus.
                        holder.inputEdit2.setCursorVisible(false);
                        holder.inputEdit1.setCursorVisible(false);

                        showAmountInput(bean, position);
                        break;
                }
            }


        };

        // The adapter is attached before the animator is read, and change animations are then
        // turned off for the list.
        recyclerView.setAdapter(adapter);
        // 取得RecyclerView的预设动画执行者。
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        Objects.requireNonNull(animator);
        // 通常混合使用RecyclerView和时间动画时，因为同步的关系，可能会出现不稳定的情况，所以一般不使用预设的动画执行者，而直接将它关闭。
        // 此时仍可以正常使用RecyclerView的notify方法来操作数据。
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    /**
     * Both the confirm callback and the scroll listener write the chosen code into the bean, so
     * the bean follows the wheel even before the user confirms. Options come from
     * UiOptions.optionList25.
     */
    public final void showCollectPicker(TextView textView, AddCertificateBean bean) {
        List<String> trcuks = Arrays.asList(UiOptions.optionList25);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddCertificateActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onCollectTypePicked(trcuks, textView, bean, options1, options2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setTitleColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.WHITE) //设置选中项文字颜色
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setDividerColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .isDialog(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    applyCollectType(trcuks, textView, bean, options1, options2, options3);
                })
                .build();

        // Loads the single-level option list; only options1 is used by the handlers.
        pvOptions.setPicker(trcuks);
        //弹出控件的底部
        Dialog mDialog = pvOptions.getDialog();
        // Styling applies only when the picker returns a dialog. The container is pinned to the
        // bottom with a bottom margin equal to the navigation bar height, so the sheet sits above
        // that bar.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(AddCertificateActivity.this);

            pvOptions.getDialogContainer().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A light dim of 0.1 on the window behind the picker.
                dialogWindow.setDimAmount(0.1f);

            }
        }

        // Shown after all styling, so the first frame already uses the bottom layout.
        pvOptions.show();
    }

    /**
     * Maps the confirmed label to a collect code: "私账" gives "9", "公账" gives "1", and any other
     * label gives "0". The code is also shown as text in the row.
     */
    public static void onCollectTypePicked(List<String> trcuks,
                                           TextView textView, AddCertificateBean bean,
                                           int options1, int options2, int options3, View v) {
        String tx = trcuks.get(options1);
        textView.setText(tx);
        String code = "";
        switch (tx) {
            case "私账":
                code = "9";
                break;
            case "公账":
                code = "1";
                break;
            default:
                code = "0";

        }
        bean.setCollect_payment_method(code + "");
    }

    /**
     * Same mapping as onCollectTypePicked, run on each wheel change, so the bean and label track
     * the wheel position.
     */
    public static void applyCollectType(List<String> trcuks,
                                        TextView textView,
                                        AddCertificateBean bean,
                                        int options1, int options2, int options3) {
        //返回的分别是三个级别的选中位置
        String tx = trcuks.get(options1);
        textView.setText(tx);
        String code = "";
        switch (tx) {
            case "私账":
                code = "9";
                break;
            case "公账":
                code = "1";
                break;
            default:
                code = "0";

        }
        bean.setCollect_payment_method(code + "");

    }

    /**
     * Options come from UiOptions.optionList20. Confirm runs onPayMethodPicked and each wheel
     * change runs applyPayMethod.
     */
    public final void showPayMethodPicker(RelativeLayout rowLayout7,
                                          TextView labelText1,
                                          TextView labelText5,
                                          EditText inputEdit1,
                                          AddCertificateBean bean) {
        List<String> trcuks = Arrays.asList(UiOptions.optionList20);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddCertificateActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onPayMethodPicked(trcuks, rowLayout7, bean, labelText5, inputEdit1, labelText1, options1, options2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setTitleColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.WHITE) //设置选中项文字颜色
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setDividerColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .isDialog(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    applyPayMethod(trcuks, rowLayout7, bean, labelText5, inputEdit1, labelText1, options1, options2, options3);
                })
                .build();

        pvOptions.setPicker(trcuks);
        //弹出控件的底部
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(AddCertificateActivity.this);

            pvOptions.getDialogContainer().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }

        pvOptions.show();
    }

    /**
     * Maps the confirmed label to a method: "银行卡" gives 1 and shows the bank row, "支付宝" gives 2,
     * and any other label gives 3. The account text is then cleared and every row rebound, so
     * binding applies the 4- or 30-character filter that fits the new method.
     */
    private void onPayMethodPicked(List<String> trcuks,
                                   RelativeLayout rowLayout7, AddCertificateBean bean,
                                   TextView labelText5, EditText inputEdit1, TextView labelText1,
                                   int options1, int options2, int options3, View v) {
        String tx = trcuks.get(options1);
        String code = "";
        if ("银行卡".equals(tx)) {
            rowLayout7.setVisibility(View.VISIBLE);
            code = "1";
            bean.setPay_payment_method(1);
            labelText5.setText("银行卡号");
            inputEdit1.setHint("请填写银行卡号后四位");
        } else {
            rowLayout7.setVisibility(View.GONE);
            if ("支付宝".equals(tx)) {
                labelText5.setText("支付宝账号");
                code = "2";
                bean.setPay_payment_method(2);
                inputEdit1.setHint("请填写支付宝账号");
            } else {
                labelText5.setText("微信流水号");
                code = "3";
                bean.setPay_payment_method(3);
                inputEdit1.setHint("请填写微信流水号");
            }
        }
        labelText1.setText(tx);
        bean.setPay_payment_method(Integer.parseInt(code));
        // Clearing the account stops text typed for one method from carrying over; for example,
        // four card digits are not kept as a WeChat serial number.
        bean.setPay_payment_method_card("");
        adapter.notifyDataSetChanged();
    }

    /**
     * Wheel-change version of onPayMethodPicked. It updates the method and labels but neither
     * clears the account nor rebinds, so the input filter changes only after confirm.
     */
    public static void applyPayMethod(List<String> trcuks,
                                      RelativeLayout rowLayout7, AddCertificateBean bean,
                                      TextView labelText5, EditText inputEdit1, TextView labelText1,
                                      int options1, int options2, int options3) {
        String tx = trcuks.get(options1);
        if ("银行卡".equals(tx)) {
            rowLayout7.setVisibility(View.VISIBLE);
            bean.setPay_payment_method(1);
            labelText5.setText("银行卡号");
            inputEdit1.setHint("请填写银行卡号后四位");
        } else {
            rowLayout7.setVisibility(View.GONE);
            if ("支付宝".equals(tx)) {
                labelText5.setText("支付宝账号");
                bean.setPay_payment_method(2);
                inputEdit1.setHint("请填写支付宝账号");
            } else {
                labelText5.setText("微信流水号");
                bean.setPay_payment_method(3);
                inputEdit1.setHint("请填写微信流水号");
            }
        }
        labelText1.setText(tx);


    }

    /**
     * type 1 lists recharge accounts from optionList22, and any other type lists receivers from
     * optionList23. The type is passed on so the handlers know which bean field to set.
     */
    public final void showRechargePicker(int type, TextView textView, AddCertificateBean bean) {
        List<String> trcuks = null;
        if (type == 1) {
            trcuks = Arrays.asList(UiOptions.optionList22);//充值选择
        } else {
            trcuks = Arrays.asList(UiOptions.optionList23);//收款方选择
        }
        // Effectively final copy of the list so the picker lambdas can capture it.
        List<String> finalTrcuks = trcuks;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddCertificateActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onRechargeOrReceiverPicked(finalTrcuks, type, bean, textView, options1, options2, options3, v);
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setTitleColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.WHITE) //设置选中项文字颜色
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setDividerColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .isDialog(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    applyRechargeOrReceiver(finalTrcuks, type, bean, textView, options1, options2, options3);
                })
                .build();

        pvOptions.setPicker(trcuks);
        //弹出控件的底部
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(AddCertificateActivity.this);

            pvOptions.getDialogContainer().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }

        pvOptions.show();
    }

    /**
     * For type 1 the three account labels map to "1", "2" and "3"; for type 2 the two receiver
     * labels map to "0" and "1". A label that matches nothing changes only the text. Every row is
     * rebound so receiver-row visibility is recomputed from the new recharge code.
     */
    private void onRechargeOrReceiverPicked(List<String> trcuks,
                                            int type, AddCertificateBean bean,
                                            TextView textView, int options1, int options2, int options3, View v) {
        String tx = trcuks.get(options1);
        String code = "";
        if (type == 1) {
            if ("二手车账户".equals(tx)) {
                code = "1";//充值账户类型
                bean.setRecharge_account(code + "");
            } else {
                if ("竞拍账户".equals(tx)) {
                    code = "2";//充值账户类型
                    bean.setRecharge_account(code + "");
                } else {
                    if ("新车账户".equals(tx)) {
                        code = "3";//充值账户类型
                        bean.setRecharge_account(code + "");
                    }
                }
            }
        } else if (type == 2) {
            if ("优车库".equals(tx)) {
                code = "0";//收款方
                bean.setReceiver_type(code + "");
            } else if ("一嗨".equals(tx)) {
                code = "1";//收款方
                bean.setReceiver_type(code + "");
            }
        }
        textView.setText(tx);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wheel-change version that writes the bean and label without rebinding. For type 1 it maps
     * the 二手车账户 and 竞拍账户 labels; any other label changes only the text view.
     */
    public static void applyRechargeOrReceiver(List<String> trcuks,
                                               int type, AddCertificateBean bean,
                                               TextView textView, int options1, int options2, int options3) {
        String tx = trcuks.get(options1);
        String code = "";
        if (type == 1) {
            if ("二手车账户".equals(tx)) {
                code = "1";//充值账户类型
                bean.setRecharge_account(code + "");
            } else {
                if ("竞拍账户".equals(tx)) {
                    code = "2";//充值账户类型
                    bean.setRecharge_account(code + "");
                }
            }
        } else if (type == 2) {
            if ("优车库".equals(tx)) {
                code = "0";//收款方
                bean.setReceiver_type(code + "");
            } else if ("一嗨".equals(tx)) {
                code = "1";//收款方
                bean.setReceiver_type(code + "");
            }
        }
        textView.setText(tx);
    }

    public final void showPayTimePicker(TextView valueText2, AddCertificateBean bean) {
        // Single-element array so the confirm and cancel lambdas can share the last confirmed
        // date.
        final Date[] loanDate = {null};

        // 可选范围的开始日期
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months are zero-based, so this range starts on 1 February 2010, at the current
        // time of day, in GMT+8.
        startDate.set(2010, 1, 1);

        // 可选范围的结束日期：当前时间
        Calendar endDate = Calendar.getInstance();
        // The end of the range is now in GMT+8, so the picker cannot offer a future time, and the
        // picker also starts there.
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Confirm stores the date through onPayTimePicked, each wheel change writes it through
        // applyPayTime, and cancel restores the last confirmed value. The type array shows year,
        // month, day, hour and minute but not seconds.
        OptionsPicker timePicker = new TimePickerBuilder(AddCertificateActivity.this, (date, v) -> {
            onPayTimePicked(valueText2, bean, loanDate, date, v);
        })
                .setTimeSelectChangeListener(date -> {
                    applyPayTime(valueText2, bean, date);
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .isCyclic(true)//循环滚动
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .addOnCancelClickListener(v -> {
                    applyPayTimeIfSet(loanDate, valueText2, bean, v);
                })
                .build();

        //弹出控件的底部
        Dialog mDialog = timePicker.getDialog();
        // Same bottom-sheet styling as the option pickers, plus a white container with 25-pixel
        // side padding.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(AddCertificateActivity.this);

            timePicker.getDialogContainer().setLayoutParams(params);
            timePicker.getDialogContainer().setBackgroundColor(Color.WHITE);
            timePicker.getDialogContainer().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }

        timePicker.show();
    }

    /**
     * Formats the confirmed date into the row and the bean, and keeps the Date so a later cancel
     * can restore it.
     */
    public static void onPayTimePicked(TextView valueText2, AddCertificateBean bean, Date[] loanDate, Date date, View v) {
        String time = AppUtils.formatDateTime(date);
        valueText2.setText(time);

        bean.setPay_payment_time(time);
        loanDate[0] = date;
    }

    /**
     * Called on every wheel change, so the bean holds the scrolled time even if the user never
     * confirms.
     */
    public static void applyPayTime(TextView valueText2, AddCertificateBean bean, Date date) {
        String time = AppUtils.formatDateTime(date);
        valueText2.setText(time);

        bean.setPay_payment_time(time);
    }

    /**
     * On cancel, restores the last confirmed time. If nothing was confirmed in this picker,
     * loanDate[0] is null, and the value written by scrolling stays in the bean.
     */
    public static void applyPayTimeIfSet(Date[] loanDate, TextView valueText2, AddCertificateBean bean, View v) {
        if (loanDate[0] != null) {
            String time = AppUtils.formatDateTime(loanDate[0]);
            valueText2.setText(time);

            bean.setPay_payment_time(time);
        }
    }

    /**
     * Closes the amount popup on a touch outside it. It returns false so the event is not
     * consumed.
     */
    private boolean onPopupTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            amountPopup.dismiss();
        }
        return false;
    }

    /**
     * Runs on every dismiss, whichever path closed the popup, so the keyboard never stays up after
     * the popup closes.
     */
    private void onAmountPopupDismiss() {
        inputMethodManager.hideSoftInputFromWindow(etChangeDistance.getWindowToken(), 0);
    }

    private void onPopupMaskClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(etChangeDistance.getWindowToken(), 0);
        amountPopup.dismiss();
    }

    /**
     * The IME Done action saves the amount and returns true to consume the action; any other
     * action is left to the default handling.
     */
    private boolean onAmountEditorAction(AddCertificateBean bean, int position, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 设置金额
            saveAmount(bean, position);
            return true;
        }
        return false;
    }

    private void onAmountConfirm(AddCertificateBean bean, int position, View v) {
        saveAmount(bean, position);
    }

    /**
     * Inflated once on the first showAmountInput and reused afterwards, so its views keep the
     * listeners set on the last open until they are rebound.
     */
    public View popupView = null;

    /**
     * Opens the amount editor for one row. The listeners are rebound on each call, so confirm and
     * Done always write into the bean and position passed this time.
     */
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public final void showAmountInput(AddCertificateBean bean, int position) {
        if (bean == null) {
            return;
        }
        // 平滑移动到指定位置
        recyclerView.smoothScrollToPosition(position);
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.layout_photo_selector_item, null);
        }
        etChangeDistance = popupView.findViewById(R.id.et_comment_text);
        String amount = bean.getAmount();
        etChangeDistance.setText(amount);
        // The cursor goes to the end of the text, capped at index 10. For example, "123.45" puts
        // it at 5, and a 12-character amount puts it at 10.
        if (amount != null) {
            int length = amount.length();
            int max = length;//光标位置
            if (length >= 11) {
                max = 10;
            }
            etChangeDistance.setSelection(max);//光标位置
        }
        // Installs AmountInputFilter with a limit of 100000000 and the message to show with it,
        // replacing any filters already on the field.
        InputFilter[] filters = {new AmountInputFilter(100000000, "最大金额不得超过1亿")};
        etChangeDistance.setFilters(filters);
        confirmButton = popupView.findViewById(R.id.btn_popup_confirm); // 确认按钮
        popupMaskLayout = popupView.findViewById(R.id.screen_mask_layout); // 蒙版
        // Fetched before the delayed focus task and the popup handlers run, since all of them call
        // it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //自动弹出输入框
        etChangeDistance.postDelayed(new Runnable() {
            @Override
            public void run() {
                etChangeDistance.setFocusable(true);
                etChangeDistance.setFocusableInTouchMode(true);
                etChangeDistance.requestFocus();
                // inputMethodManager is assigned before the 200 ms delay. saveAmount
                // and the dismiss handlers use it.
                inputMethodManager.showSoftInput(etChangeDistance, 0);

            }
        }, 200);

        // The popup is created only once; the settings below are applied again on each open, which
        // is harmless.
        if (amountPopup == null) {
            amountPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);

        }
        // 设置PopupWindow点击外部区域时的行为
        amountPopup.setTouchable(true); // 设置弹出窗口可触摸
        amountPopup.setFocusable(true); // 设置弹出窗口可获取焦点
        amountPopup.setOutsideTouchable(true); // 允许点击弹出窗口外部
        amountPopup.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置透明背景
        // 设置PopupWindow点击外部区域时的行为
        amountPopup.setTouchInterceptor((v, event) -> onPopupTouch(v, event));

        amountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        amountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup is anchored to the bottom of the window, and the delayed task above focuses
        // the field after this call.
        amountPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // 更新弹出框的显示
        amountPopup.update();
        // 弹出框消失时隐藏软键盘
        amountPopup.setOnDismissListener(() -> onAmountPopupDismiss());
        // Rebound on each open, like the Done and confirm listeners below.
        popupMaskLayout.setOnClickListener(v -> onPopupMaskClick(v)); // 设置蒙版的点击事件
        // 为EditText设置监听器
        etChangeDistance.setOnEditorActionListener((v, actionId, event) -> onAmountEditorAction(bean, position, v, actionId, event));
        confirmButton.setOnClickListener(v -> onAmountConfirm(bean, position, v)); // 确认按钮点击事件
    }


    /**
     * 弹出选择拍照还是打开相册布局
     */
    public final void showPhotoSourcePopup() {
        // This inflated view is used only as the parent passed to showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        View contentView = View.inflate(this, R.layout.photo_choose_choose_layout, null);
        //实例化控件
        Button btnOpenCamera = contentView.findViewById(R.id.btn_car_camera);
        Button btnOpenAlbum = contentView.findViewById(R.id.btn_car_phono);
        Button bntSave = contentView.findViewById(R.id.btn_confirm);
        Button btnOpenSelections = contentView.findViewById(R.id.btn_all_car);
        View viewTips = contentView.findViewById(R.id.v_tip);
        // Hides the third button and the tip, leaving camera, album and the confirm button.
        btnOpenSelections.setVisibility(View.GONE);
        viewTips.setVisibility(View.GONE);
        // Height is 250 dp converted to pixels for this screen's density, and width is the full
        // screen width in pixels.
        int height = DensityUtil.dp2px(this, 250);

        int width = getResources().getDisplayMetrics().widthPixels;
        //注册事件
        View.OnClickListener onClickListener = v -> onPhotoSourceSelected(v);

        btnOpenCamera.setOnClickListener(onClickListener);
        btnOpenAlbum.setOnClickListener(onClickListener);
        bntSave.setOnClickListener(onClickListener);

        // The first call builds the popup, dims the activity window to 0.7 and shows it. Later
        // calls close it if it is showing, or dim and show it again.
        if (null == photoSourcePopup) {
            photoSourcePopup = new PopupWindow(contentView, width, height);
            // 设置动画效果
            photoSourcePopup.setAnimationStyle(R.style.MenuAnimationFade);
            // 设置背景透明度
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            // 点击外部时关闭PopupWindow
            photoSourcePopup.setOutsideTouchable(true);
            photoSourcePopup.setFocusable(true);

            photoSourcePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (photoSourcePopup.isShowing()) {
                photoSourcePopup.dismiss();
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                photoSourcePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }
        // The dismiss listener always restores the window alpha to 1.0, however the popup was
        // closed.
        photoSourcePopup.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * Camera asks for the CAMERA permission and album for READ_EXTERNAL_STORAGE before launching.
     * Request codes 1 and 2 are handled together in onActivityResult. The popup is dismissed after
     * any button, while the permission flow continues on its own.
     */
    private void onPhotoSourceSelected(View v) {
        switch (v.getId()) {
            case R.id.btn_car_camera:
                PermissionDialogUtils.requestPermission(this, android.Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(AddCertificateActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AddCertificateActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            case R.id.btn_car_phono:
                PermissionDialogUtils.requestPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(AddCertificateActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AddCertificateActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });

                break;
            default:
                break;
        }
        photoSourcePopup.dismiss();
    }


    /**
     * Handles results from the photo flows (1 and 2), the bank chooser (118) and the business
     * chooser (116). Each writes into the bean at selectedPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == RESULT_CANCELED) {
                    return;
                }

                if (data == null) {
                    return;
                }
                try {
                    // Reads the EasyPhotos result list and takes only the first photo's path and
                    // URI.
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (photos != null && photos.size() > 0) {
                        Photo photo = photos.get(0);
                        if (photo != null) {
                            imagePath = photo.path;
                            imageUri = photo.uri;
                        }
                    }

                    // imagePath is an activity field, so it holds the previous pick's path until
                    // this result replaces it. The catch block below resets it to null.
                    if (imagePath == null) {
                        ToastUtils.show(this, "图片不存在");
                        return;  // 如果图片路径无效，退出
                    }

                    // 检查文件是否存在
                    File file = new File(imagePath);
                    // Stops with a toast when the path does not point to an existing file, before
                    // any background work starts.
                    if (!file.exists()) {
                        ToastUtils.show(this, "图片不存在");
                        return;  // 如果图片路径无效，退出
                    }
                    //正在加载图片
                    DialogHelper.showWaitingDialog(this, "正在加载图片...");

                    // Decoding and compression run on the executor; the result is applied on the
                    // main thread through runOnUiThread.
                    executor.execute(new BackgroundTask(1) {
                        @Override
                        public void run() {
                            // On Q and above, the bitmap is decoded from the URI, saved into a new
                            // file from createImageFile and recycled, and imagePath then points to
                            // that file. If the file or the bitmap comes back null, imagePath
                            // keeps the picked path.
                            if (isAndroidQ) {  // 安卓Q及以上
                                File tempFile = BitmapUtil.createImageFile(AddCertificateActivity.this);
                                if (tempFile != null) {
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(imageUri, AddCertificateActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, tempFile.getAbsolutePath());
                                        bitmap.recycle();
                                        imagePath = tempFile.getPath();
                                    }
                                }
                            } else {  // 安卓Q以下
                                // Below Q, the picked file is compressed into a new .jpg named by
                                // createTimestampRandomId in the image directory, with the
                                // arguments 480, 800 and 1024, and imagePath then points to the
                                // output.
                                File outputFile = new File(BitmapUtil.getImageDir(AddCertificateActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                BitmapUtil.compressImage(imagePath, outputFile.getPath(), 480, 800, 1024);
                                imagePath = outputFile.getPath();
                            }
                            // 完成后在主线程更新UI
                            runOnUiThread(() -> onTaskFinished());
                        }

                        // Runs on the main thread. It stores the final path in the row recorded
                        // when the chooser was opened and rebinds only that row.
                        private void onTaskFinished() {
                            DialogHelper.dismissWaitingDialog();
                            beanList.get(selectedPosition).setImg(imagePath);
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    });

                } catch (Exception e) {
                    DialogHelper.dismissWaitingDialog();
                    imagePath = null;
                    ToastUtils.show(this, "无法上传图片");

                    e.printStackTrace();
                }

                break;
            case 118://开户银行
                if (data == null) {
                    return;
                }
                // Returns silently when selectedPosition no longer indexes a bean.
                if (selectedPosition < 0 || beanList == null || selectedPosition >= beanList.size()) {
                    return;
                }
                beanList.get(selectedPosition).setPay_bank_name(data.getStringExtra("BANK_NAME"));
                // Rebinds all rows so the chosen bank name appears in the recorded row.
                adapter.notifyDataSetChanged();
                break;
            case 116://商家
                if (data == null) {
                    return;
                }
                if (selectedPosition < 0 || beanList == null || selectedPosition >= beanList.size()) {
                    return;
                }
                try {
                    // If BUSINESS_ID is missing or not an int, a toast is shown and organ_id keeps
                    // its previous value, while the business name below is still stored. A row
                    // left at organ_id 0 is then rejected by submitCertificate.
                    int organid = Integer.parseInt(data.getStringExtra("BUSINESS_ID"));
                    beanList.get(selectedPosition).setOrgan_id(organid);
                } catch (Exception e) {
                    ToastUtils.show(this, "商户Organ_id返回失败,请重新选择商家");
                }
                beanList.get(selectedPosition).setBussin_name(data.getStringExtra("BUSINESS_NAME"));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Needs etChangeDistance, inputMethodManager and amountPopup from an earlier showAmountInput.
     * The text is trimmed before storing, so " 12.5 " becomes "12.5".
     */
    public final void saveAmount(AddCertificateBean bean, int position) {
        amountText = etChangeDistance.getText().toString().trim();
        try {
            bean.setAmount(amountText + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the edited row is rebound to show the new amount.
        adapter.notifyItemChanged(position);

        // 隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(etChangeDistance.getWindowToken(), 0);
        // 关闭弹出框
        amountPopup.dismiss();
    }


    /**
     * Undoes the 0.7 dim set when the photo-source popup opened.
     */
    private void restoreWindowAlpha() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;  // 恢复背景透明度
        window.setAttributes(lp);
    }

    @Override
    public void onCheckResult(int what, Object arg1) {

    }

    /**
     * The loading dialog is closed first, whatever the outcome. what 200 carries a JSON reply
     * whose own status field decides success, and what 404 carries a message object.
     */
    @Override
    public void onUploadResult(int what, Object arg1) {
        DialogHelper.dismissLoadingDialog();
        switch (what) {
            case 200:
                try {
                    JSONObject object = (JSONObject) arg1;
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status == 200) {
                        ToastUtils.show(this, msg);
                        // After a successful re-upload from CertificateDetailActivity, the user
                        // returns to CertificateActivity with CLEAR_TOP, which removes the screens
                        // above it. Other callers get result code 127 and this screen closes.
                        if (StringUtils.isNotEmpty(getIntent().getStringExtra("fromPage")) &&
                                "CertificateDetailActivity".equals(getIntent().getStringExtra("fromPage"))) {
                            Intent mainIntent = new Intent(this, CertificateActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            finish();
                        } else {
                            setResult(127, new Intent());
                            finish();
                        }
                    } else {
                        ToastUtils.show(this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, e.getMessage());
                }
                break;
            case 404:
                // The 404 payload is shown as its string form.
                ToastUtils.show(this, arg1.toString());
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
