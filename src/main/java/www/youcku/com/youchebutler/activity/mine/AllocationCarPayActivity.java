/*
 * Lets the user split one transfer amount across matched cars, check that the split adds up, and
 * submit it with the voucher files. onCreate reads the parameter map, file list and transfer
 * amount from the Intent, then builds a two-section list: a header that shows the transfer amount
 * and opens the car search, and the chosen cars. Cars come back through onActivityResult into
 * selectedCars, and each gets a pay price through a bottom popup. Every price change or delete
 * rebuilds totalAmount and the total label. Submitting first asks the presenter to check for a
 * similar payment, and only onCheckResult starts the upload that ends in onUploadResult.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.AllocationCarPayPresenter;
import unnamed.StringUtils;
import unnamed.AmountInputFilter;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;
import unnamed.AllocationCarPayView;
import unnamed.AmountUtils;
import unnamed.HtmlUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AllocationCarMatchAdapter;
import www.youcku.com.youchebutler.adapter.AllocationCarTopInfoAdapter;
import www.youcku.com.youchebutler.bean.CarAlloctionSubmitBean;
import www.youcku.com.youchebutler.bean.SearchMatchCarBean;
import www.youcku.com.youchebutler.databinding.ActivityAllocationCarPayBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;

public class AllocationCarPayActivity extends MVPBaseActivity<AllocationCarPayView, AllocationCarPayPresenter> implements AllocationCarPayView {

    /**
     * View binding inflated in onCreate; every other method reaches the views through it, so none
     * may run before onCreate sets it.
     */
    public ActivityAllocationCarPayBinding binding;
    /**
     * Request parameters passed in under the "map" extra; submit requires "organ_id" and
     * "pay_payment_time" in it, and uploadAllocation adds "carAllocation" to it before sending.
     */
    public HashMap<String, String> paramMap;
    public ArrayList<String> fileList;
    /**
     * Transfer amount as a decimal string; it is parsed with new BigDecimal in the header and in
     * onSubmitClick, so it must be plain numeric text.
     */
    public String transferMoney;
    public AllocationCarMatchAdapter matchAdapter;
    /**
     * Cars chosen for payment, in the order they were first returned from the search screen; the
     * total and the upload are both built from this list.
     */
    public List<SearchMatchCarBean.OrderCarDataBean> selectedCars = new ArrayList<>();
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Sum of the entered pay prices, rebuilt from zero by recalcTotal and compared with
     * transferMoney on submit.
     */
    public BigDecimal totalAmount = new BigDecimal("0.00");
    /**
     * Assigned only when the delayed focus task in the price popup runs.
     */
    public InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllocationCarPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTopWhite.titleText.setText("分配车款");
        paramMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        fileList = (ArrayList<String>) getIntent().getSerializableExtra("file_list");
        transferMoney = getIntent().getStringExtra("transfer_money");
        // On missing or empty extras the method stops here, so neither the list nor the submit
        // click is set up and the screen shows only its title.
        if (paramMap == null || fileList == null || paramMap.size() == 0 || fileList.size() == 0 || transferMoney == null) {
            ToastUtils.show(this, "必传参数获取失败");
            return;
        }
        initRecyclerView();
        bindListeners();
    }

    public final void bindListeners() {
        binding.firstText.setOnClickListener(this::onSubmitClick);
    }

    public final void initRecyclerView() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.bg)));

        // Header section, subclassed inline so each bind can fill in the activity's transfer
        // amount and wire the add-car click.
        AllocationCarTopInfoAdapter topInfoAdapter = new AllocationCarTopInfoAdapter(this, new LinearLayoutConfig()) {

            @Override
            public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (AllocationCarPayActivity.this.transferMoney != null) {
                    // Shows the transfer amount with two decimals, e.g. "1500.5" is shown as
                    // 1500.50.
                    holder.binding.divider.setText(AllocationCarPayActivity.this.decimalFormat.format(new BigDecimal(AllocationCarPayActivity.this.transferMoney)));
                }
                holder.binding.secondText.setText("一嗨");
                holder.binding.firstText.setOnClickListener(this::onAddCarClick);
            }

            private void onAddCarClick(View view) {
                // organ_id is required by the search screen, so the search is not opened without
                // it.
                if (StringUtils.isEmpty(AllocationCarPayActivity.this.paramMap.get("organ_id"))) {
                    ToastUtils.show(AllocationCarPayActivity.this, "参数organ_id获取失败");
                    return;
                }
                Intent intent = new Intent(AllocationCarPayActivity.this, SearchMatchCarActivity.class);
                intent.putExtra("organ_id", AllocationCarPayActivity.this.paramMap.get("organ_id"));
                // Request code 1 is the one onActivityResult checks before reading "chose_list".
                startActivityForResult(intent, 1);
            }
        };
        adapters.add(topInfoAdapter);

        // Starts with no data; onActivityResult later gives it selectedCars.
        matchAdapter = new AllocationCarMatchAdapter(this, new LinearLayoutConfig(), null);
        adapters.add(matchAdapter);

        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);

        // Edits open the price popup; deletes only trigger a total rebuild.
        matchAdapter.setListener(this::onEditPrice);
        matchAdapter.setDeleteListener(this::onDeleteCar);

        // Initial zero total, in the same markup recalcTotal produces later.
        binding.secondText.setText(HtmlUtil.fromHtml("合计：<font color='#F86B0D'><big>¥ 0.</big>0"));
    }

    private void onEditPrice(SearchMatchCarBean.OrderCarDataBean orderCarDataBean) {

        showEditPriceDialog(orderCarDataBean);
    }

    /**
     * Rebuilds the whole sum from selectedCars rather than subtracting the deleted car's price.
     */
    private void onDeleteCar(SearchMatchCarBean.OrderCarDataBean bean) {
        recalcTotal();
    }

    /**
     * Sums the pay price of each car that has one and re-renders the total label, with the whole
     * part enlarged and the fraction after it.
     */
    public final void recalcTotal() {
        totalAmount = new BigDecimal("0.00");
        for (int i = 0; i < selectedCars.size(); i++) {
            // Cars with no entered price are skipped, so an unpriced car adds nothing to the
            // total.
            if (!AmountUtils.isEmpty(selectedCars.get(i).getInputPayPrice())) {
                totalAmount = totalAmount.add(new BigDecimal(selectedCars.get(i).getInputPayPrice()));
            }
        }
        totalAmount.setScale(2);
        String contentString = AppUtils.formatPrice(totalAmount.toString());
        // The split is on the decimal point; if the formatted text is "1500.50", num becomes
        // "1500" and des "50", and with no point the whole text is num and des stays "00".
        String[] amounts = contentString.split("\\.");
        String num = contentString;
        String des = "00";
        if (amounts.length > 1) {
            num = amounts[0];
            des = amounts[1];
        }
        contentString = "合计：<font color='#F86B0D'>" + "<big>¥ "
                + num + "." +
                "</big>"
                + des;
        binding.secondText.setText(HtmlUtil.fromHtml(contentString));
    }

    private void onSubmitClick(View view) {
        // 判断同笔转账金额 和 一嗨的车金额是否相等
        if (StringUtils.isEmpty(transferMoney)) {
            ToastUtils.show(this, "转账金额获取失败");
            return;
        }
        if (selectedCars == null || selectedCars.size() == 0) {
            ToastUtils.show(this, "收款方为一嗨时，请先匹配车辆");
            return;
        }
        if (StringUtils.isNotEmpty(transferMoney) && StringUtils.isNotEmpty(totalAmount + "")) {
            BigDecimal decimal = new BigDecimal(transferMoney);
            // compareTo ignores scale, so a transfer of "1500.5" equals a total of 1500.50; any
            // other difference, even one cent, blocks submission.
            if (decimal.compareTo(totalAmount) != 0) {
                ToastUtils.show(this, "需支付车款合计金额和转账金额不相等，请确认输入");
                return;
            }
        }
        if (StringUtils.isEmpty(paramMap.get("organ_id"))) {
            ToastUtils.show(this, "参数organ_id获取失败");
            return;
        }
        if (StringUtils.isEmpty(paramMap.get("pay_payment_time"))) {
            ToastUtils.show(this, "转账时间获取失败");
            return;
        }
        Logger.debug("dddddddddddddd", paramMap.toString());
        // The check request carries user, organ, amount and transfer time; its answer arrives in
        // onCheckResult, which decides whether to upload.
        String url = "https://www.server.example/Youcarm1/WarehouseTwoAPI/hasSimilarEhiPaymentRequest?uid=" + userId + "&receiver_type=1&organ_id=" + paramMap.get("organ_id") + "&amount=" + transferMoney + "&receiver_time=" + paramMap.get("pay_payment_time");
        presenter.checkSimilarPayment(url);
    }

    @SuppressLint("WrongConstant")
    public final void showEditPriceDialog(SearchMatchCarBean.OrderCarDataBean item) {
        // Builds a bottom popup for one car's pay price; the value is validated and saved only by
        // the confirm button or the keyboard's done action.
        if (item == null) {
            return;
        }
        View v = LayoutInflater.from(AllocationCarPayActivity.this).inflate(R.layout.car_check_precise_car_price, null);
        final EditText et_price = v.findViewById(R.id.et_price);
        String amountStr = "";
        if (!AmountUtils.isEmpty(item.getInputPayPrice())) {
            amountStr = item.getInputPayPrice() + "";
        }
        // Drops ".00" from the stored price for editing, e.g. "1200.00" is shown as "1200".
        if (StringUtils.isNotEmpty(amountStr) && amountStr.contains(".00")) {
            amountStr = amountStr.replace(".00", "");
        }
        et_price.setText(amountStr);
        if (amountStr != null) {
            int length = amountStr.length();
            // Places the cursor at the end of the text but never past index 10; a 12-character
            // amount puts it at 10.
            int end = length >= 11 ? 10 : length;
            et_price.setSelection(end);
        }
        // Input goes through AmountInputFilter before the value is read back on confirm.
        et_price.setFilters(new InputFilter[]{new AmountInputFilter()});
        Button bt_confirm = v.findViewById(R.id.bt_confirm);
        RelativeLayout rl_car = v.findViewById(R.id.rl_car);

        // The 200 ms delay lets the popup be shown before focus is requested and the keyboard is
        // opened. hideKeyboard goes through KeyboardUtil, so it works when the popup closes first.
        et_price.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_price.setFocusable(true);
                et_price.setFocusableInTouchMode(true);
                et_price.requestFocus();
                inputMethodManager = (InputMethodManager) AllocationCarPayActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_price, 0);
            }
        }, 200);
        //创建PopupWindow对象
        final PopupWindow window = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        //使其可触摸
        window.setTouchable(true);
        //设置其获取焦点
        window.setFocusable(true);
        //设置其可以触摸外面
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Returns false so the touch still reaches the popup after an outside tap dismisses it.
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Anchored to the bottom of the window containing the inflated view, full width and
        // wrapping its content.
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        window.update();

        // Runs on every dismissal, including outside taps, so the keyboard opened by the delayed
        // task is always hidden.
        window.setOnDismissListener(() -> hideKeyboard(et_price));

        //取消
        rl_car.setOnClickListener(v1 -> onPopupCancel(et_price, window, v1));

        //软键盘回车键被监听
        et_price.setOnEditorActionListener((v1, actionId, event) -> onEditorAction(et_price, item, window, v1, actionId, event));

        //确定
        bt_confirm.setOnClickListener(view -> onPopupConfirm(et_price, item, window, view));
    }

    private void hideKeyboard(EditText et_price) {
        KeyboardUtil.hideKeyboard(this, et_price);
    }

    private void onPopupCancel(EditText et_price, PopupWindow window, View v) {
        hideKeyboard(et_price);
        window.dismiss();
    }

    /**
     * Handles only the done action; returns true when the popup was closed and false when
     * validation kept it open or another action was sent.
     */
    private boolean onEditorAction(EditText et_price, SearchMatchCarBean.OrderCarDataBean item, PopupWindow window, TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String price = et_price.getText().toString().trim();
            try {
                // The formatted text must not count as empty and must not exceed the car's unpaid
                // amount; either failure leaves the popup open for correction.
                price = AppUtils.formatPrice(price);
                if (AmountUtils.isEmpty(price)) {
                    ToastUtils.show(AllocationCarPayActivity.this, "支付金额不能为0，请修改");
                    return flag;
                }

                String unpaid_amount = item.getUnpaid_amount();
                BigDecimal bigDecimal = new BigDecimal(price);
                // A price equal to the unpaid amount is accepted; e.g. with 800 unpaid, 800 passes
                // and 800.01 is rejected.
                if (bigDecimal.compareTo(new BigDecimal(unpaid_amount)) > 0) {
                    ToastUtils.show(AllocationCarPayActivity.this, "车牌" + item.getPlate_number() + "支付金额大于该车待收金额");
                    return flag;
                }

                // Stores the parsed value so the adapter shows it and recalcTotal includes it.
                item.setInputPayPrice(bigDecimal + "");
                matchAdapter.notifyDataSetChanged();
                recalcTotal();
            } catch (Exception e) {
                // A parse failure, for instance in the unpaid amount, skips the save but still
                // falls through to close the popup.
                e.getMessage();
            }
            hideKeyboard(et_price);
            window.dismiss();
            flag = true;
        }
        return flag;
    }

    /**
     * Same checks and save as the done action; a validation failure keeps the popup open, while a
     * thrown exception still closes it.
     */
    private void onPopupConfirm(EditText et_price, SearchMatchCarBean.OrderCarDataBean item, PopupWindow window, View view) {
        String price = et_price.getText().toString().trim();
        try {
            price = AppUtils.formatPrice(price);
            if (AmountUtils.isEmpty(price)) {
                ToastUtils.show(AllocationCarPayActivity.this, "支付金额不能为0，请修改");
                return;
            }

            String unpaid_amount = item.getUnpaid_amount();
            BigDecimal bigDecimal = new BigDecimal(price);
            if (bigDecimal.compareTo(new BigDecimal(unpaid_amount)) > 0) {
                ToastUtils.show(AllocationCarPayActivity.this, "车牌" + item.getPlate_number() + "支付金额大于该车待收金额");
                return;
            }

            item.setInputPayPrice(bigDecimal + "");
            matchAdapter.notifyDataSetChanged();
            recalcTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideKeyboard(et_price);
        window.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search with no data leaves the list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            List<SearchMatchCarBean.OrderCarDataBean> choseList = (List<SearchMatchCarBean.OrderCarDataBean>) data.getSerializableExtra("chose_list");
            for (int i = 0; i < choseList.size(); i++) {
                // Duplicates are decided by the bean's equals, so a car chosen again keeps its
                // place and entered price in the existing list.
                if (!selectedCars.contains(choseList.get(i))) {
                    selectedCars.add(choseList.get(i));
                }
            }
            // The total is not rebuilt here, because new cars start without an entered price.
            matchAdapter.setData(selectedCars);
        }
    }

    @Override
    public void onUploadResult(int requestCode, Object object) {

        // The loading dialog is closed first so every result path, including errors, clears it.
        DialogHelper.dismissLoadingDialog();
        // requestCode is the transport outcome; a 200 still carries its own status in the JSON
        // body.
        if (requestCode == 200) {

            try {
                JSONObject jsonObject = (JSONObject) object;
                int status = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                if (status != 200) {
                    ToastUtils.show(this, msg);
                    return;
                }
                ToastUtils.show(this, msg);
                Intent intent = new Intent(this, CertificateActivity.class);
                // Clears activities above CertificateActivity in the stack and then closes this
                // screen, so the finished allocation cannot be reopened with Back.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        } else if (requestCode == 404) {
            ToastUtils.show(this, object.toString());
        }
    }

    @Override
    public void onCheckResult(int requestCode, Object object) {

        // Same transport and status split as onUploadResult, deciding whether uploadAllocation
        // runs.
        if (requestCode == 200) {

            try {
                JSONObject jsonObject = (JSONObject) object;
                int status = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                if (status == 200) {
                    uploadAllocation();
                } else if (status == 104) {
                    DialogHelper.showConfirmDialog(AllocationCarPayActivity.this, Gravity.CENTER, "提示", StringUtils.isNotEmpty(msg) ? msg : "该商家今日已提交同笔转账金额，是否继续提交", "取消", "确定", new DialogHelper.ChoiceListener() {
                        @Override
                        public void onConfirm() {
                            uploadAllocation();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtils.show(this, StringUtils.isNotEmpty(msg) ? msg : "数据有误");
                }

            } catch (Exception e) {
                // Any parse or cast failure of the check result is reported the same way as bad
                // data.
                ToastUtils.show(this, "数据有误");
                e.printStackTrace();
            }
        } else if (requestCode == 404) {
            ToastUtils.show(this, object.toString());
        }
    }

    /**
     * Serializes each selected car as its id plus entered pay price into one JSON array under
     * "carAllocation", then sends the map and voucher files to the presenter; a repeat call
     * overwrites that key.
     */
    public final void uploadAllocation() {
        List<CarAlloctionSubmitBean> list = new ArrayList<>();
        for (int i = 0; i < selectedCars.size(); i++) {
            list.add(new CarAlloctionSubmitBean(selectedCars.get(i).getId(), selectedCars.get(i).getInputPayPrice()));
        }
        paramMap.put("carAllocation", new Gson().toJson(list));
        Logger.debug("dddddddddddddd", paramMap.toString());
        presenter.uploadPaymentVoucher(paramMap, "https://www.server.example/Youcarm1/WarehouseTwoAPI/upload_payment_voucher", fileList);
    }
}
