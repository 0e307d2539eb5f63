/*
 * Lets the user build and edit a list of payment detail entries and return that list to the screen
 * that opened it. Each entry has a payment method, an account, a payer, an amount, a time, a
 * collection method and a transfer picture. onCreate binds the views, then initList loads the list
 * passed in, or one blank entry, into a RecyclerView adapter. Each row's listeners open an amount
 * popup, option and time pickers, a photo source window or a bank chooser, and these write into
 * that row's bean. Results that arrive later, a picked photo or bank, go to the row stored in
 * index, so index must be set before the chooser opens. The total is rebuilt from every bean's
 * amount, the available balance arrives through showResult, and confirmAdd checks each row in
 * order before returning the list with result code 117.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReceivablesDetailPresenter;
import unnamed.IReceivablesView;
import unnamed.AlbumLauncher;
import unnamed.AmountInputFilter;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutUtils;
import unnamed.OptionsPicker;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionDialogUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;
import unnamed.UiOptions;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ReceivableAddMoneyAdapter;
import www.youcku.com.youchebutler.bean.ReceivablesDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Implements IReceivablesView so the presenter can deliver the balance response back through
 * showResult.
 */
public class AddReceivableMoneyActivity extends MVPBaseActivity<IReceivablesView, ReceivablesDetailPresenter> implements IReceivablesView {

    public TextView screenTitle;//标题
    public RelativeLayout screenContainer;//标题栏
    public TextView addButton;
    public RecyclerView addRecycler;
    public TextView addTotal;//收款总额：

    public TextView moneyBalance;//可用余额

    /**
     * The one copy of the row data: the adapter renders it, every popup and picker writes into its
     * beans, and confirmAdd returns it as the activity result.
     */
    public ArrayList<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> moneyList;//收款明细列表

    public ReceivableAddMoneyAdapter addMoneyAdapter;//收款明细的适配器

    /**
     * Built once on the first call to showPhotoWindow and reused after that, so the listeners set
     * on its first content view stay in effect.
     */
    public PopupWindow selectPhotoWindow;//调用系统像机，相册

    /**
     * Set from the photo result, replaced on a background thread by the path of the copied or
     * compressed file, then copied into the row at index by updatePicPath.
     */
    public String picPath;//图片路径
    /**
     * Read only on the isAndroidQ branch, where the picture is decoded from this uri instead of
     * from picPath.
     */
    public Uri uri;//Android 10 新适配
    /**
     * Position of the row that delayed results apply to; the picture and bank click handlers set
     * it just before opening their choosers.
     */
    public int index;

    /**
     * Re-read from the cached popup view on every kickKeyBoard call, so it always points at the
     * same input field.
     */
    public EditText checkMoneyValue;//录入金额

    /**
     * Created once and reused; its listeners are set again on every kickKeyBoard call, so they
     * always hold the bean and position of the latest row opened.
     */
    public PopupWindow checkMoneyWindow;//录入金额的PopupWindow

    /**
     * Trimmed text the amount popup held when it was last committed, before it is formatted into
     * the bean.
     */
    public String checkLastText;

    /**
     * Amount popup layout, inflated on the first kickKeyBoard call and kept so later calls reuse
     * the same view tree and window.
     */
    public View view = null;

    /**
     * Assigned only inside the delayed task posted by kickKeyBoard; applyCheckMoney,
     * hiddenKeyBoard and the layoutAll tap handler read it.
     */
    public InputMethodManager imm;

    public RelativeLayout layoutAll;

    public TextView editCommit;

    /**
     * Chooses the branch in onActivityResult that decodes the picture from its uri instead of
     * compressing the file at picPath.
     */
    public final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    // 核心线程数，最大线程数，活跃时间，时间单位，缓存队列
    public final ExecutorService executorService = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    /**
     * Order matters: views must be found before initList writes text into them and attaches the
     * adapter, and initControl wires the done button last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receivable_money);
        //绑定控件
        initView();
        //填充列表数据以及初始化适配器
        initList();
        //设置点击事件
        initControl();
    }

    /**
     * Only looks up the fixed header and footer views; row views are owned by the adapter's
     * holders.
     */
    public final void initView() {
        screenTitle = findViewById(R.id.titleView);
        screenContainer = findViewById(R.id.screenContainer);
        addButton = findViewById(R.id.addButton);
        addRecycler = findViewById(R.id.recycle_receivables_money);
        addTotal = findViewById(R.id.addTotal);
        moneyBalance = findViewById(R.id.moneyBalance);
    }

    /**
     * Sets up the header, loads the passed list or a blank entry, builds the adapter with all row
     * behaviour in its bind override, and sends the balance request through the inherited
     * presenter using the inherited userId and token plus organ_id from the intent.
     */
    @SuppressLint("SetTextI18n")
    public final void initList() {
        screenTitle.setText("添加收款明细");
        //设置标题栏背景
        screenContainer.setBackgroundColor(Color.WHITE);
        //显示右上角的完成按钮
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("完成");
        addButton.setTextColor(Color.parseColor("#4A90E2"));
        addButton.setBackgroundResource(R.drawable.add_done_button_bg);
        addButton.setPadding(3, 1, 3, 1);

        //创建线性布局管理器，设为纵向滚动
        LinearLayoutManager layout = new LinearLayoutManager(this);
        addRecycler.setLayoutManager(layout);

        //类型0最多缓存10条
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);

        //获取传递过来的收款明细数据，将收款明细的总金额显示出来
        moneyList = this.getIntent().getParcelableArrayListExtra("Money_List");
        // Shows the total passed in as is; setTotal replaces it with a recomputed value as soon as
        // the first row is bound.
        String total_money = this.getIntent().getStringExtra("total_money");
        if (total_money != null) {
            addTotal.setText("收款总额：" + total_money);
        }

        // With no list passed, one blank bean is added, so the adapter always has a first row;
        // that row never shows a delete control.
        if (moneyList == null) {
            moneyList = new ArrayList<>();
            ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean = new ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean();
            moneyList.add(bean);
        }

        //创建适配器布局显示
        addMoneyAdapter = new ReceivableAddMoneyAdapter(this, moneyList) {

            // Runs for every bind and rebind, so each call fills the row from its bean and
            // replaces that row's click, focus and text listeners with ones tied to this position
            // and bean.
            @SuppressLint("LongLogTag")
            @Override
            public void onBindViewHolder(ReceivableAddMoneyViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
                // Guards against binding after the list has been emptied.
                if (moneyList == null || moneyList.size() == 0) {
                    return;
                }
                //设置对应的文字数据
                ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean detailsreceiptsBean = moneyList.get(position);
                // The holder fields do not match what they show: unitList holds the amount,
                // receiveContainer the bank name, addMoneyRealMoney the payer, addMoneyDate the
                // account number, numListType the collection method and numList the payment time.
                viewHolder.unitList.setText(detailsreceiptsBean.getPay_payment_money());
                viewHolder.receiveContainer.setText(detailsreceiptsBean.getPay_bank_name());
                viewHolder.addMoneyRealMoney.setText(detailsreceiptsBean.getPay_payment_people());
                viewHolder.addMoneyDate.setText(detailsreceiptsBean.getPay_payment_method_card());
                // Labels are numbered from 1, so position 0 shows as entry 1; confirmAdd and the
                // delete dialogs use the same numbering.
                viewHolder.addMoneyFlag.setText("付款明细" + (position + 1));
                viewHolder.addMoneyType.setText(detailsreceiptsBean.getPay_payment_method_name());
                viewHolder.numListType.setText(detailsreceiptsBean.getCollect_payment_method_name());
                viewHolder.numList.setText(detailsreceiptsBean.getPay_payment_time());

                // The path is captured at bind time; the delete-picture and view-picture handlers
                // below use this captured value, not whatever the bean holds when they fire.
                String path = detailsreceiptsBean.getPicPath();
                // A stored picture shows its delete icon and loads the file; no picture hides the
                // icon and shows the add placeholder instead.
                if (path != null && !"".equals(path)) {
                    viewHolder.addMoneyIgnore.setVisibility(View.VISIBLE);
                    Glide.with(AddReceivableMoneyActivity.this).load(path).into(viewHolder.addMoneyPhotoState);
                } else {
                    viewHolder.addMoneyIgnore.setVisibility(View.GONE);
                    Glide.with(AddReceivableMoneyActivity.this).load(R.mipmap.ic_pic_add).into(viewHolder.addMoneyPhotoState);
                }

                // Only the last row shows the add control, so adding a row needs a full rebind to
                // hide it on the row that used to be last.
                if (position == moneyList.size() - 1) {
                    viewHolder.topRoot.setVisibility(View.VISIBLE);
                    viewHolder.topRoot.setOnClickListener(view -> addMoneyList(view));
                } else {
                    viewHolder.topRoot.setVisibility(View.GONE);
                }

                //对显示不同的付款方式做出相关的布局调整,银行卡需要绑定银行
                switch (detailsreceiptsBean.getPay_payment_method()) {
                    // Method 0, the value a fresh bean is handled with here, is laid out like a
                    // bank card, 1; any value other than 0 to 3 leaves the previous layout and
                    // filter in place.
                    case 0:
                    case 1:
                        viewHolder.addMoneyBankLayout.setVisibility(View.VISIBLE);
                        viewHolder.addMoneyCardLabel.setText("银行卡号");
                        // The account field accepts up to 19 characters for a bank card and up to
                        // 30 for Alipay or WeChat; confirmAdd checks its own lower and upper
                        // bounds.
                        viewHolder.addMoneyDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                        break;
                    case 2:
                        viewHolder.addMoneyBankLayout.setVisibility(View.GONE);
                        viewHolder.addMoneyCardLabel.setText("支付宝账号");
                        viewHolder.addMoneyDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        break;
                    case 3:
                        viewHolder.addMoneyBankLayout.setVisibility(View.GONE);
                        viewHolder.addMoneyCardLabel.setText("微信流水号");
                        viewHolder.addMoneyDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        break;
                }

                // The first row has no delete control, so the list can never be emptied from the
                // UI.
                if (position == 0) {
                    viewHolder.root.setVisibility(View.GONE);
                } else {
                    viewHolder.root.setVisibility(View.VISIBLE);
                    // The position is captured here; delete relies on the list being fully rebound
                    // after every removal so that captured positions stay current.
                    viewHolder.root.setOnClickListener(view -> delete(position, view));
                }

                //设置控件点击相应事件
                View.OnClickListener listener = view -> {
                    switch (view.getId()) {
                        case R.id.edt_receivable_add_money_method_car_value:
                            //付款账号输入框获取焦点与光标
                            viewHolder.addMoneyDate.setFocusable(true);
                            viewHolder.addMoneyDate.setFocusableInTouchMode(true);
                            viewHolder.addMoneyDate.requestFocus();
                            viewHolder.addMoneyDate.setCursorVisible(true);
                            break;
                        case R.id.edt_receivable_add_money_pay_money_value:
                            //录入付款金额
                            viewHolder.addMoneyRealMoney.setCursorVisible(false);
                            viewHolder.addMoneyDate.setCursorVisible(false);
                            kickKeyBoard(detailsreceiptsBean, position);
                            break;
                        case R.id.edt_receivable_add_money_pay_user_name_value:
                            //付款人输入框获取焦点与光标
                            viewHolder.addMoneyRealMoney.setFocusable(true);
                            viewHolder.addMoneyRealMoney.setFocusableInTouchMode(true);
                            viewHolder.addMoneyRealMoney.requestFocus();
                            viewHolder.addMoneyRealMoney.setCursorVisible(true);
                            break;
                        case R.id.img_receivable_add_money_delete_transfer_pic://删除转账图片
                            // Asks before removing the picture; on confirm the bean's path is
                            // cleared and only this row is redrawn, which restores the
                            // placeholder.
                            DialogHelper.showCenteredConfirmDialog(AddReceivableMoneyActivity.this, "提示", "确定刪除付款明細" + (position + 1) + "的转账图片",
                                    "取消", "确认", new DialogHelper.ChoiceListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            //设置图片地址为空
                                            detailsreceiptsBean.setPicPath(null);
                                            //通知数据改变
                                            addMoneyAdapter.notifyItemChanged(position);
                                            if (path != null) {
                                                new File(path).deleteOnExit();
                                            }
                                        }
                                    });
                            break;
                        case R.id.img_receivable_add_money_transfer_pic:
                            //有图片则查看，没有则选择图片
                            if (path != null && !"".equals(path)) {
                                Intent intent = new Intent(AddReceivableMoneyActivity.this, LookTransferActivity.class);
                                intent.putExtra("path", path);
                                AddReceivableMoneyActivity.this.startActivity(intent);
                                break;
                            }
                            AddReceivableMoneyActivity.this.index = position;
                            showPhotoWindow();
                            break;
                        case R.id.rl_receivable_add_money_bank: {
                            //选择所属银行
                            Intent intent = new Intent(AddReceivableMoneyActivity.this, ChoseBankActivity.class);
                            // index must be set before the chooser starts; request code 118 is the
                            // one onActivityResult treats as the bank chooser's result.
                            AddReceivableMoneyActivity.this.index = position;
                            AddReceivableMoneyActivity.this.startActivityForResult(intent, 118);
                            break;
                        }
                        case R.id.rl_receivable_add_money_type:
                            // The soft keyboard is hidden first so the bottom picker is not
                            // covered by it.
                            KeyboardUtil.hideKeyboard(AddReceivableMoneyActivity.this);
                            popType(viewHolder.numListType, detailsreceiptsBean);//转账方式
                            break;
                        // The time picker writes the chosen time into numList and the bean
                        // directly.
                        case R.id.rl_receivable_add_money_time://打开时间选择器，选择付款时间
                            popPayTime(viewHolder.numList, detailsreceiptsBean);
                            break;
                        // The picker gets the bank layout and card label too, because changing the
                        // method shows or hides the bank row and relabels the account field.
                        case R.id.rl_receivable_add_money_method://选择付款方式
                            KeyboardUtil.hideKeyboard(AddReceivableMoneyActivity.this);
                            popPayMode(viewHolder.addMoneyBankLayout, viewHolder.addMoneyType, viewHolder.addMoneyCardLabel, detailsreceiptsBean);
                            break;
                        default:
                            break;
                    }
                };

                // The same listener goes on every tappable view of the row; views whose id matches
                // no case fall through to default and do nothing.
                viewHolder.addMoneyChoice.setOnClickListener(listener);
                viewHolder.addMoneyBankLayout.setOnClickListener(listener);
                viewHolder.addMoneyUnit.setOnClickListener(listener);
                viewHolder.addMoneyName.setOnClickListener(listener);
                viewHolder.addMoneyPhotoState.setOnClickListener(listener);
                viewHolder.addMoneyIgnore.setOnClickListener(listener);
                viewHolder.unitList.setOnClickListener(listener);
                viewHolder.addMoneyRealMoney.setOnClickListener(listener);
                viewHolder.addMoneyDate.setOnClickListener(listener);

                // Writes the account field back into the bean, but only while the field has focus,
                // so text placed by setText during binding is not stored as if typed.
                TextWatcher dateWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (viewHolder.addMoneyDate.hasFocus()) {
                            detailsreceiptsBean.setPay_payment_method_card(s.toString());
                        }

                    }
                };

                // The watcher is attached only while the field is focused and removed on blur, so
                // a recycled holder never carries a watcher bound to an older bean.
                viewHolder.addMoneyDate.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        //获取焦点之后开启监听
                        viewHolder.addMoneyDate.addTextChangedListener(dateWatcher);
                    } else {
                        //失去焦点，关闭监听
                        viewHolder.addMoneyDate.removeTextChangedListener(dateWatcher);
                    }

                });

                // Despite its name this watcher stores the payer name, the text of
                // addMoneyRealMoney, under the same focus rule as dateWatcher.
                TextWatcher moneyWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (viewHolder.addMoneyRealMoney.hasFocus()) {
                            detailsreceiptsBean.setPay_payment_people(s.toString());
                        }
                    }
                };

                // Mirrors the account field: attach on focus, detach on blur.
                viewHolder.addMoneyRealMoney.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        viewHolder.addMoneyRealMoney.addTextChangedListener(moneyWatcher);
                    } else {
                        viewHolder.addMoneyRealMoney.removeTextChangedListener(moneyWatcher);
                    }
                });

                //计算总额
                setTotal();
            }
        };

        //绑定适配器
        addRecycler.setAdapter(addMoneyAdapter);

        //关闭局部刷新动画，避免闪烁
        ((SimpleItemAnimator) addRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        //获取可用余额
        String url = "https://app.example/api/WarehouseAPI/available_amount?uid=" + userId + "&organ_id=" + this.getIntent().getStringExtra("organ_id");
        // The balance request is answered through showResult.
        presenter.loadReceivablesDetail(url, token);
    }

    /**
     * The done button is the only control wired here; row controls are wired in the adapter's
     * bind.
     */
    public final void initControl() {
        addButton.setOnClickListener(view -> confirmAdd(view));
    }

    /**
     * Checks rows from first to last and stops at the first problem with a toast naming the
     * 1-based entry; only when every row passes is the list returned and the screen closed.
     */
    private void confirmAdd(View view) {
        // A missing or empty list is rejected before any row check.
        if (moneyList == null || moneyList.size() == 0) {
            ToastUtils.show(this, "数据有误");
            return;
        }
        for (int i = 0; i < moneyList.size(); i++) {
            ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean = moneyList.get(i);
            // The method name is set only by the pay method picker, so a row never given a method
            // stops here.
            if (bean.getPay_payment_method_name() == null) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 请选择付款方式");
                addRecycler.smoothScrollToPosition(i);
                return;
            }
            // A bank name is required only for method 1; Alipay and WeChat rows skip this check.
            if (bean.getPay_bank_name() == null && bean.getPay_payment_method() == 1) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 请选择所属银行");
                addRecycler.smoothScrollToPosition(i);
                return;
            }
            String pay_payment_method_card = bean.getPay_payment_method_card();
            // Method 0 falls to default and is rejected, so every row must hold 1, 2 or 3 to pass.
            switch (bean.getPay_payment_method()) {
                case 1:
                    //银行卡
                    if (pay_payment_method_card == null || pay_payment_method_card.length() < 4) {
                        ToastUtils.show(this, "付款明细" + (i + 1) + " 请填写账号后4位");
                        return;
                    }
                    break;
                case 2:
                    //支付宝
                    if (pay_payment_method_card == null || pay_payment_method_card.length() < 1 || pay_payment_method_card.length() > 30) {
                        ToastUtils.show(this, "付款明细" + (i + 1) + " 支付宝账号长度应保持在1-30之间");
                        return;
                    }
                    break;
                case 3:
                    //微信
                    if (pay_payment_method_card == null || pay_payment_method_card.length() < 6 || pay_payment_method_card.length() > 30) {
                        ToastUtils.show(this, "付款明细" + (i + 1) + " 微信流水号长度保持在6-30之间");
                        return;
                    }
                    break;
                default:
                    ToastUtils.show(this, "付款明细" + (i + 1) + " 请选择付款方式");
                    return;

            }

            // The account checks above return without scrolling; from here on every failure
            // scrolls the list to the failing row.
            addRecycler.smoothScrollToPosition(i);

            String pay_payment_people = bean.getPay_payment_people();
            // The payer name is measured after trimming, so "   " counts as empty and fails, as
            // does anything longer than 35 characters.
            if (pay_payment_people == null || pay_payment_people.trim().length() < 1 || pay_payment_people.trim().length() > 35) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 付款人名称长度应保持在1-35之间");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

            // A null or blank amount is rejected before it is parsed.
            if (bean.getPay_payment_money() == null || "".equals(bean.getPay_payment_money().trim())) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 请输入付款金额");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

            try {
                // The negated test also rejects NaN and zero: "0.00" and "NaN" fail, "12.5"
                // passes, and text that cannot be parsed, such as "abc", throws into the format
                // message.
                if (!(Float.parseFloat(bean.getPay_payment_money()) > 0)) {
                    ToastUtils.show(this, "付款明细" + (i + 1) + " 付款金额须大于0");
                    addRecycler.smoothScrollToPosition(i);
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 付款金额格式有误");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

            // The time must be present; it is the string formatDateTime stored from the picker.
            if (bean.getPay_payment_time() == null || "".equals(bean.getPay_payment_time().trim())) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 请选择付款时间");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

            try {
                //校验日期
                Calendar calendar = Calendar.getInstance();
                Date currentTime = calendar.getTime();
                // A time that does not parse with this pattern is printed and the row is not
                // rejected on it; only a parsed time that AppUtils.isDateAfter places after now
                // stops the save.
                Date pay_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getPay_payment_time());
                if (AppUtils.isDateAfter(pay_time, currentTime)) {
                    ToastUtils.show(this, "付款明细" + (i + 1) + " 付款时间不能大于当前时间");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The collection method name is set only by the collection method picker.
            if (bean.getCollect_payment_method_name() == null || "".equals(bean.getCollect_payment_method_name().trim())) {
                ToastUtils.show(this, "付款明细" + (i + 1) + ": 请选择收款方式");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

            // Every row needs a transfer picture; the path is what updatePicPath stored after the
            // copy or compression finished.
            if (bean.getPicPath() == null || "".equals(bean.getPicPath().trim())) {
                ToastUtils.show(this, "付款明细" + (i + 1) + " 请上传转账图片");
                addRecycler.smoothScrollToPosition(i);
                return;
            }

        }

        // The result carries the edited list plus the total text after the full-width colon;
        // result code 117 lets the caller tell this save apart from a cancel.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("Money_List", moneyList);
        String totalStr = addTotal.getText().toString();

        // "收款总额：30.35元" splits on the full-width colon into two parts, so "30.35元" is returned;
        // text without that colon returns "0.00元".
        String[] totalStrs = totalStr.split("：");
        if (totalStrs.length > 1) {
            intent.putExtra("total_money", totalStrs[1]);
        } else {
            intent.putExtra("total_money", "0.00元");
        }

        // 设置返回码和返回携带的数据
        setResult(117, intent);
        ToastUtils.show(this, "保存成功");
        finish();
    }

    //转账方式
    public static void onCollectMethodPicked(List options, TextView methodText, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, int op1, int op2, int op3, View v) {
        // Submit handler of the collection method picker: it stores the chosen label and a numeric
        // code, for example "工行" gives "4"; a label that matches no case gets "1", the same code
        // as "公账".
        String method = (String) options.get(op1);
        methodText.setText(method);
        bean.setCollect_payment_method_name(method);
        int methodCode = 0;
        switch (method) {
            case "公账":
                methodCode = 1;
                break;
            case "建行":
                methodCode = 2;
                break;
            case "农行":
                methodCode = 3;
                break;
            case "工行":
                methodCode = 4;
                break;
            case "中行":
                methodCode = 5;
                break;
            case "招行":
                methodCode = 6;
                break;
            case "支付宝":
                methodCode = 7;
                break;
            case "微信":
                methodCode = 8;
                break;
            default:
                methodCode = 1;
                break;
        }
        bean.setCollect_payment_method("" + methodCode);
    }

    /**
     * Fires as the wheel moves, with the same mapping as onCollectMethodPicked, so the bean
     * already holds the highlighted choice before the user confirms.
     */
    public static void onCollectMethodChanged(List options, TextView methodText, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, int op1, int op2, int op3) {
        String method = (String) options.get(op1);
        methodText.setText(method);
        bean.setCollect_payment_method_name(method);
        int methodCode = 0;
        switch (method) {
            case "公账":
                methodCode = 1;
                break;
            case "建行":
                methodCode = 2;
                break;
            case "农行":
                methodCode = 3;
                break;
            case "工行":
                methodCode = 4;
                break;
            case "中行":
                methodCode = 5;
                break;
            case "招行":
                methodCode = 6;
                break;
            case "支付宝":
                methodCode = 7;
                break;
            case "微信":
                methodCode = 8;
                break;
            default:
                methodCode = 1;
                break;
        }
        bean.setCollect_payment_method("" + methodCode);
    }

    //付款明细 付款方式
    private void onPayMethodPicked(List options, RelativeLayout bankLayout, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, TextView cardLabel, TextView methodText, int op1, int op2, int op3, View v) {

        // Maps the label to a method: "银行卡" gives 1 and shows the bank row, "支付宝" gives 2, and any
        // other label gives 3 with the WeChat label.
        String method = (String) options.get(op1);

        //银行卡需要显示所属银行
        if ("银行卡".equals(method)) {
            bankLayout.setVisibility(View.VISIBLE);
            bean.setPay_payment_method(1);
            cardLabel.setText("银行卡号");
        } else {
            bankLayout.setVisibility(View.GONE);
            if ("支付宝".equals(method)) {
                cardLabel.setText("支付宝账号");
                bean.setPay_payment_method(2);
            } else {
                cardLabel.setText("微信流水号");
                bean.setPay_payment_method(3);
            }

        }
        methodText.setText(method);
        bean.setPay_payment_method_name(method);
        // The stored account is cleared because an account typed for one method does not fit the
        // length rules of another.
        bean.setPay_payment_method_card("");

        // A full rebind reapplies each row's length filter and layout from its bean's new method.
        addMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Fires while the wheel moves; sets the method and label like onPayMethodPicked but keeps the
     * account and does not rebind the list.
     */
    public static void onPayMethodChanged(List options, RelativeLayout bankLayout, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, TextView cardLabel, TextView methodText, int op1, int op2, int op3) {

        String method = (String) options.get(op1);
        if ("银行卡".equals(method)) {
            bankLayout.setVisibility(View.VISIBLE);
            bean.setPay_payment_method(1);
            cardLabel.setText("银行卡号");
        } else {
            bankLayout.setVisibility(View.GONE);
            if ("支付宝".equals(method)) {
                bean.setPay_payment_method(2);
                cardLabel.setText("支付宝账号");
            } else {
                bean.setPay_payment_method(3);
                cardLabel.setText("微信流水号");
            }
        }
        methodText.setText(method);
        bean.setPay_payment_method_name(method);
    }

    //付款时间
    public static void onDatePicked(TextView timeText, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, Date[] selectedTime, Date date, View v) {
        // Submit handler of the time picker: stores the formatted time in the bean and keeps the
        // Date in the shared one-slot array for onDateConfirmed.
        String time = AppUtils.formatDateTime(date);
        timeText.setText(time);
        //更新付款时间
        bean.setPay_payment_time(time);
        selectedTime[0] = date;
    }

    /**
     * Fires as the time wheels move, so the bean tracks the highlighted time before the user
     * submits.
     */
    public static void onDateChanged(TextView timeText, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, Date date) {
        String time = AppUtils.formatDateTime(date);
        timeText.setText(time);
        //更新付款时间
        bean.setPay_payment_time(time);
    }

    /**
     * Wired to the picker's cancel button: if a time was submitted earlier in this picker's life,
     * it is written back to the field and bean; otherwise nothing changes.
     */
    public static void onDateConfirmed(Date[] selectedTime, TextView timeText, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, View v) {
        Date d = selectedTime[0];
        if (d != null) {
            String time = AppUtils.formatDateTime(d);
            timeText.setText(time);
            //更新付款时间
            bean.setPay_payment_time(time);
        }
    }

    //添加一条付款明细
    private void addMoneyList(View v) {

        // A new blank bean goes at the end, so its default method lays it out as a bank card row
        // until a method is picked.
        ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean tem = new ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean();

        moneyList.add(tem);

        // A full refresh is needed rather than an insert notification, because the previous last
        // row must also rebind to hide its add control.
        addMoneyAdapter.notifyDataSetChanged();
        int position = moneyList.size() - 1;
        //滚动到新添加的一条
        addRecycler.smoothScrollToPosition(position);

    }

    /**
     * Asks for confirmation, then removes the row at the captured position.
     */
    private void delete(int position, View v) {
        //删除对应下标
        DialogHelper.showCenteredConfirmDialog(AddReceivableMoneyActivity.this, "提示", "确定刪除付款明細" + (position + 1),
                "取消", "确认", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        //执行删除逻辑
                        moneyList.remove(position);
                        // A full refresh renumbers every label and rebinds every row so the
                        // positions captured by the listeners match the shortened list.
                        addMoneyAdapter.notifyDataSetChanged();
                    }
                });

    }

    //打开键盘时显示popWindow 录入金额
    @SuppressLint("WrongConstant")
    public final void kickKeyBoard(ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, int position) {
        // Shows the bottom amount popup for one row: a null bean does nothing, otherwise the popup
        // is prefilled with the row's amount and its keyboard opens after a short delay.
        if (null == bean) {
            return;
        }
        //RecycleView 滑动到指定位置
        addRecycler.smoothScrollToPosition(position);

        // The layout is inflated once; later calls reuse it, and the window created below keeps it
        // as its content.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.popup_payment_amount_input, null);
        }

        checkMoneyValue = view.findViewById(R.id.et_discuss);
        checkMoneyValue.setText(bean.getPay_payment_money());
        // The cursor goes to the end of the prefilled amount, capped at index 10: an 11-character
        // amount such as "12345678.90" puts it at 10.
        if (bean.getPay_payment_money() != null) {
            int lens = bean.getPay_payment_money().length();
            if (lens >= 11) {
                lens = 10;
            }
            checkMoneyValue.setSelection(lens);
        }
        // AmountInputFilter limits what can be typed into the amount field.
        checkMoneyValue.setFilters(new InputFilter[]{new AmountInputFilter()});
        editCommit = (Button) view.findViewById(R.id.editCommit);
        layoutAll = view.findViewById(R.id.layoutAll);
        //弹出键盘
        checkMoneyValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after this method has already shown the popup, so the focus request and
                // showSoftInput act on a visible field; imm is first assigned here.
                checkMoneyValue.setFocusable(true);
                checkMoneyValue.setFocusableInTouchMode(true);
                checkMoneyValue.requestFocus();
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(checkMoneyValue, 0);
            }
        }, 200L);

        // The window is built once with focus off, then made focusable so the field inside can
        // take keyboard input.
        if (null == checkMoneyWindow) {
            checkMoneyWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        checkMoneyWindow.setTouchable(true);
        checkMoneyWindow.setFocusable(true);

        // Outside touches reach the window, which lets the interceptor below see ACTION_OUTSIDE.
        checkMoneyWindow.setOutsideTouchable(true);

        //设置popWindow的背景透明
        checkMoneyWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 外部触摸消除菜单
        checkMoneyWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch outside the popup dismisses it; returning false leaves the event to the
                // window's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    checkMoneyWindow.dismiss();
                }
                return false;
            }
        });

        // 设置不遮挡输入法
        checkMoneyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        checkMoneyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup sits at the bottom of the screen; the resize input mode set above is meant to
        // keep it above the keyboard.
        checkMoneyWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        checkMoneyWindow.update();

        // Any dismissal, whether an outside touch, a background tap or a commit, also hides the
        // keyboard.
        checkMoneyWindow.setOnDismissListener(() -> hiddenKeyBoard());

        // Tapping the popup's background closes the keyboard and the popup without saving the
        // typed amount.
        layoutAll.setOnClickListener(view -> {
            imm.hideSoftInputFromWindow(checkMoneyValue.getWindowToken(), 0); //强制隐藏键盘
            checkMoneyWindow.dismiss();
        });

        // The keyboard's Done action commits the amount like the commit button; other actions fall
        // through to default handling.
        checkMoneyValue.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                applyCheckMoney(bean, position);

                return true;
            }
            return false;
        });

        // The commit button and the Done key both go through applyCheckMoney with the bean and
        // position this call received.
        editCommit.setOnClickListener(view -> {
            applyCheckMoney(bean, position);
        });
    }

    /**
     * Formats the typed text with AppUtils.formatPrice and stores it; if formatting throws, the
     * bean keeps its old amount, but the total, row, keyboard and popup are still updated and
     * closed.
     */
    public final void applyCheckMoney(ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean, int position) {
        checkLastText = checkMoneyValue.getText().toString().trim();
        try {
            String value = AppUtils.formatPrice(checkLastText);
            bean.setPay_payment_money(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //重新设置收款总额
        setTotal();
        // Only this row is redrawn; the total lives outside the list and was refreshed just
        // before.
        addMoneyAdapter.notifyItemChanged(position);
        //隐藏软件盘
        imm.hideSoftInputFromWindow(checkMoneyValue.getWindowToken(), 0); //强制隐藏 键盘
        checkMoneyWindow.dismiss();
    }

    //设置合计
    @SuppressLint("SetTextI18n")
    public final void setTotal() {
        // Sums every non-empty amount as BigDecimal to avoid float drift: "10.10" plus "20.25"
        // gives 30.35, shown as "收款总额：30.35元"; one unparsable amount throws, and the label keeps
        // its previous text.
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            BigDecimal sum = new BigDecimal(0);
            for (ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean : moneyList) {
                String money = bean.getPay_payment_money();
                if (money != null && !"".equals(money)) {
                    sum = sum.add(new BigDecimal(money));
                }
            }
            sum.setScale(2);
            String result = decimalFormat.format(sum.doubleValue());
            addTotal.setText("收款总额：" + result + "元");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the amount popup's dismiss listener, so the keyboard closes however the popup is
     * closed.
     */
    private void hiddenKeyBoard() {
        imm.hideSoftInputFromWindow(checkMoneyValue.getWindowToken(), 0); //强制隐藏 键盘

    }

    //显示拍照、相册选择弹窗
    public final void showPhotoWindow() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_add_receivable_money, null);

        // The photo source layout offers four buttons; the fourth and its divider are hidden,
        // leaving camera, album and cancel.
        View view = View.inflate(this, R.layout.popup_photo_source, null);

        Button cameraButton = view.findViewById(R.id.bt1);//拍照
        Button albumButton = view.findViewById(R.id.bt2);//相册
        Button cancelButton = view.findViewById(R.id.bt3);//取消
        Button spareButton = view.findViewById(R.id.bt4);
        View line = view.findViewById(R.id.photo_source_line);

        spareButton.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        // The window spans the full screen width and has a fixed height of 250dp.
        int width = getResources().getDisplayMetrics().widthPixels;

        // All three buttons route through onPhotoSourceChosen, which also closes the window.
        cameraButton.setOnClickListener(v -> {
            onPhotoSourceChosen(v);

        });

        albumButton.setOnClickListener(v -> {
            onPhotoSourceChosen(v);
        });
        cancelButton.setOnClickListener(v -> {
            onPhotoSourceChosen(v);
        });


        //创建Popupwindow
        if (selectPhotoWindow == null) {
            // First use: builds, styles and shows the window; later calls take the else branch and
            // only toggle it.
            selectPhotoWindow = new PopupWindow(view, width,
                    DensityUtil.dp2px(this, 250f));
            selectPhotoWindow.setAnimationStyle(R.style.AnimBottom);

            //获取当前窗口的参数设置
            WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
            // Dims the activity window behind the popup to 0.7; the dismiss listener sets it back
            // to 1.
            wlBackground.alpha = 0.7f;//设置透明度
            getWindow().setAttributes(wlBackground);


            // 设置好参数之后再show
            selectPhotoWindow.setOutsideTouchable(true);
            selectPhotoWindow.setFocusable(true);
            selectPhotoWindow.showAtLocation(inflate, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else {
            // A second call while the window is open closes it instead of opening it again.
            if (selectPhotoWindow.isShowing()) {
                selectPhotoWindow.dismiss();//正在显示则关闭
            } else {
                //获取当前窗口的参数设置
                WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                wlBackground.alpha = 0.7f; //设置透明度
                getWindow().setAttributes(wlBackground);
                selectPhotoWindow.showAtLocation(inflate, Gravity.START | Gravity.BOTTOM, 0, 0);
            }
        }

        // Restores full opacity whenever the window closes, whichever button or touch closed it.
        selectPhotoWindow.setOnDismissListener(() -> {
            //获取当前窗口的参数设置
            WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
            wlBackground.alpha = 1f;//设置透明度
            getWindow().setAttributes(wlBackground);
        });


    }

    //选择照相或图库
    private void onPhotoSourceChosen(View v) {

        // Album needs storage permission and camera needs camera permission; each launches only on
        // grant, and a denial shows a toast. Cancel matches no case.
        switch (v.getId()) {
            case R.id.bt2://相册
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(AddReceivableMoneyActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AddReceivableMoneyActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            case R.id.bt1://拍照
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(AddReceivableMoneyActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(AddReceivableMoneyActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            default:
                break;

        }
        // The window closes right away for every button, without waiting for the permission
        // result.
        selectPhotoWindow.dismiss();
    }


    //付款方式
    public final void popPayMode(RelativeLayout bankLayout, TextView methodText, TextView cardLabel, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean) {

        // The picker shows the labels in UiOptions.optionList20; onPayMethodPicked tells them
        // apart by comparing the chosen label text.
        List optionListType = Arrays.asList(UiOptions.optionList20);
        // On submit, the chosen index is turned into a method, label and layout change for this
        // row's views and bean.
        OptionsPickerView pvOptionType = new OptionsPickerBuilder(this, (op1, op2, op3, v) -> {
            onPayMethodPicked(optionListType, bankLayout, bean, cardLabel, methodText, op1, op2, op3, v);

        }).setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setDividerColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((op1, op2, op3) -> {
                    // While scrolling, only the method fields and labels change; the account is
                    // cleared only on submit.
                    onPayMethodChanged(optionListType, bankLayout, bean, cardLabel, methodText, op1, op2, op3);

                })
                .build();

        // The labels must be set before show, since both callbacks index into this same list with
        // op1.
        pvOptionType.setPicker(optionListType);

        // The dialog's content is placed at the bottom with a bottom margin equal to the
        // navigation bar height so the picker is not hidden behind it.
        Dialog mDialogType = pvOptionType.getDialog();
        if (mDialogType != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Height of the navigation bar as LayoutUtils reports it, used as the bottom margin.
            int bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = bottomMargin;
            pvOptionType.getContentView().setLayoutParams(params);

            Window dialogWindow = mDialogType.getWindow();
            if (dialogWindow != null) {
                //修改底部进出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //修改位置
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景变暗程度
                dialogWindow.setDimAmount(0.1f);
            }
        }
        //显示
        pvOptionType.show();
    }


    //付款时间
    public final void popPayTime(TextView textView, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean) {
        // A one-element array gives the submit and cancel lambdas a shared slot they can both
        // change.
        final Date[] selectedTime = {null};

        //选择范围：2010-02-01 至当前时间
        Calendar startDate = Calendar.getInstance();
        // Start and end use GMT+8, so the wheel range follows that zone, not the device zone.
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));//获取东八区时间
        // Calendar months are zero-based, so month index 1 is the second month of that year.
        startDate.set(2010, 1, 1);
        // The range ends at the moment the picker is built, and setDate opens the wheels on that
        // moment, so a future time cannot be chosen on the wheels.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));//获取东八区时间

        // The type array turns on year, month, day, hour and minute wheels and leaves seconds off.
        OptionsPicker pvCustomTimeAll = new TimePickerBuilder(this, (date, v) -> {
            onDatePicked(textView, bean, selectedTime, date, v);
        }).setTimeSelectChangeListener(date -> onDateChanged(textView, bean, date))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTitleColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .addOnCancelClickListener(v -> {
                    // The cancel button calls onDateConfirmed, which puts back the last submitted
                    // time if there was one.
                    onDateConfirmed(selectedTime, textView, bean, v);
                })
                .build();

        // Same bottom placement as the option pickers, plus a white background and side padding on
        // the content.
        Dialog mDialogAll = pvCustomTimeAll.getDialog();

        if (mDialogAll != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            int bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = bottomMargin;
            pvCustomTimeAll.getContentView().setLayoutParams(params);
            pvCustomTimeAll.getContentView().setBackgroundColor(Color.WHITE);
            pvCustomTimeAll.getContentView().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialogAll.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvCustomTimeAll.show();
    }

    //转账方式
    public final void popType(TextView textView, ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean bean) {

        // The collection method labels come from UiOptions.optionList24; onCollectMethodPicked
        // maps each one to a code, and a label it does not know gets 1.
        List optionListType2 = Arrays.asList(UiOptions.optionList24);
        // On submit, the chosen label and its code are written into this row's bean and shown in
        // its text view.
        OptionsPickerView pvOptionType2 = new OptionsPickerBuilder(this, (op1, op2, op3, v) -> {
            onCollectMethodPicked(optionListType2, textView, bean, op1, op2, op3, v);
        }).setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setDividerColor(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setSelectedIndex(0)
                .setOptionsSelectChangeListener((op1, op2, op3) -> {
                    // Scrolling alone already changes the bean's collection method, so closing the
                    // picker without submitting keeps the last highlighted choice.
                    onCollectMethodChanged(optionListType2, textView, bean, op1, op2, op3);
                })
                .build();

        pvOptionType2.setPicker(optionListType2);

        Dialog mDialogType2 = pvOptionType2.getDialog();
        // Same bottom placement, margin and animation setup as in popPayMode.
        if (mDialogType2 != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            int bottomMargin = LayoutUtils.getNavigationBarHeight(this);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = bottomMargin;
            pvOptionType2.getContentView().setLayoutParams(params);

            Window dialogWindow = mDialogType2.getWindow();
            if (dialogWindow != null) {
                //修改底部进出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //修改位置
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景变暗程度
                dialogWindow.setDimAmount(0.1f);
            }
        }
        //显示
        pvOptionType2.show();
    }


    //用于接收各个Activity返回的信息，例如相册结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 are handled as photo results, 118 as the bank chooser; any other
        // code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> resultPhotos;

        switch (requestCode) {
            case 1:
            case 2:
                // A cancelled or empty result leaves the row's picture as it was.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                if (data == null) {
                    return;
                }
                try {
                    // Only the first photo in the EasyPhotos result list is used; its path and uri
                    // replace the fields.
                    resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            picPath = photo.path;
                            uri = photo.uri;
                        }
                    }
                    // Stops with a toast when there is no path or no file at that path, before any
                    // background work starts.
                    if (picPath == null) {
                        ToastUtils.show(this, "图片不存在");
                        return;
                    }
                    File file = new File(picPath);
                    if (!file.exists()) {
                        ToastUtils.show(this, "图片不存在");
                        return;
                    }
                    // The waiting dialog stays up until updatePicPath closes it on the UI thread.
                    DialogHelper.showWaitingDialog(this, "正在加载图片...");
                    //创建线程去加载图片,使用线程池技术
                    executorService.execute(new BackgroundTask(1) {

                        @Override
                        public void run() {
                            // On Android 10 and above the bitmap is read through the uri and saved
                            // to a temp file; if the file or bitmap cannot be made, picPath keeps
                            // the picked path.
                            if (isAndroidQ) {
                                File filedir = BitmapUtil.createTempFile(AddReceivableMoneyActivity.this);
                                if (filedir != null) {
                                    //获取uri对应图片的Bitmap
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(uri, AddReceivableMoneyActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, filedir.getAbsolutePath());
                                        bitmap.recycle();
                                        picPath = filedir.getPath();
                                    }
                                }

                            } else {
                                // Below Android 10 the file at picPath is compressed, with the
                                // size limits passed, into a new file named by
                                // AppUtils.createTimestampRandomId, and picPath then points to
                                // that copy.
                                File mFile = new File(BitmapUtil.getImageDir(AddReceivableMoneyActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                                BitmapUtil.compressImage(picPath, mFile.getPath(), 480, 800, 1024);
                                picPath = mFile.getPath();
                            }
                            //UI线程更新界面
                            AddReceivableMoneyActivity.this.runOnUiThread(() -> updatePicPath());
                        }

                    });
                } catch (Exception e) {
                    // This catch covers only work done before the task is handed to the pool.
                    // Exceptions thrown inside run do not reach it.
                    DialogHelper.dismissWaitingDialog();
                    // Clears the picked path so a failure here does not leave a half-set picture
                    // for the next result.
                    picPath = null;
                    ToastUtils.show(this, "无法上传图片");
                    e.printStackTrace();
                }
                break;
            // The bank chooser returns the name under BANK_NAME; a missing intent changes nothing.
            case 118:  //选择银行返回
                if (data == null) {
                    return;
                }
                // index is range-checked against the list before it is used, since rows may have
                // been added or deleted while the chooser was open.
                if (index >= 0 && moneyList != null && index < moneyList.size()) {
                    moneyList.get(index).setPay_bank_name(data.getStringExtra("BANK_NAME"));
                    addMoneyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    //更新选择的图片路径
    private void updatePicPath() {

        // Runs on the UI thread after the background copy: closes the waiting dialog, stores the
        // final path in the row at index, and redraws that row.
        DialogHelper.dismissWaitingDialog();
        moneyList.get(index).setPicPath(picPath);
        addMoneyAdapter.notifyItemChanged(index);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showResult(int code, Object msg) {
        // Code 200 carries the JSON reply and 404 carries a message to show; any other code is
        // ignored.
        switch (code) {
            case 200:
                try {
                    // Only a reply whose own status is 200 updates the balance, read from
                    // data.rest_amount; a missing field or wrong type throws JSONException and
                    // shows the error toast.
                    JSONObject jsonObject = (JSONObject) msg;
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String rest_amount = dataObject.getString("rest_amount");
                        moneyBalance.setText("可用余额：" + rest_amount + "元");
                    }
                } catch (JSONException e) {
                    ToastUtils.show(this, "数据有误");
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtils.show(this, msg.toString());
                break;
        }
    }
}
