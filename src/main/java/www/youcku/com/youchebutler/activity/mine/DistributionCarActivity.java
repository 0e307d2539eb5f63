/*
 * Lets the user split a received payment across several cars and returns the split to the caller.
 * Start values come from intent extras: the car list, the total, allocated and remaining money,
 * and the plates already chosen. Tapping a row opens ChoseReceivableCarActivity with request code
 * 120, and onActivityResult writes the chosen car's plate, prices and id into that row's bean.
 * Tapping a row's amount opens a bottom popup whose confirm button or keyboard Done calls
 * saveAmount. Each row bind and each save recomputes the totals through calculateRemaining, which
 * reads the total back out of the total view's "¥" text. confirmCars validates every row and
 * returns the list, the plates and the allocated sum with result code 119.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AmountInputFilter;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ReceivableAddDistrubutionCarAdapter;
import www.youcku.com.youchebutler.bean.DistrubutionCarBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 新增支付车款
 */
public class DistributionCarActivity extends MVPBaseActivity {
    public TextView titleView, confirmButton, addCarButton, totalMoneyView, allocatedMoneyView, surplusMoneyView, balanceView;
    public RelativeLayout titleBar, popupCloseLayout, bottomLayout;
    public RecyclerView carRecyclerView;
    public EditText amountEditText;
    /**
     * Inflated on first use and reused by every later popup, whichever car it is opened for.
     */
    public View popupView = null;
    public PopupWindow popupWindow;
    public ArrayList<DistrubutionCarBean> carList;
    /**
     * Plate numbers of chosen cars joined with no separator. Plates are removed with
     * String.replace, which matches substrings.
     */
    public StringBuffer plateNumbers;
    public ReceivableAddDistrubutionCarAdapter carAdapter;
    public InputMethodManager inputMethodManager;
    /**
     * The last amount read from the popup; it is formatted only when it parses as a positive
     * number.
     */
    public String amountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_car);
        initViews(getWindow().getDecorView());

        // The plates chosen earlier arrive here and are handed on to the chooser and back to the
        // caller; a missing extra starts an empty buffer.
        String choseCarNum = getIntent().getStringExtra("choseCarNum");
        if (choseCarNum != null)
            plateNumbers = new StringBuffer(choseCarNum);
        else
            plateNumbers = new StringBuffer();

        titleBar.setBackgroundColor(Color.WHITE);
        titleView.setText("支付车款");
        addCarButton.setVisibility(View.VISIBLE);
        addCarButton.setText("添加车辆");
        addCarButton.setTextColor(Color.parseColor("#4A90E2"));
        addCarButton.setBackgroundResource(R.drawable.shape_bg);
        addCarButton.setPadding(3, 1, 3, 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        carRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);
        // When no list is passed, it is null and one empty row is added below.
        carList = getIntent().getParcelableArrayListExtra("Car_List");
        String totalMoney = getIntent().getStringExtra("total_money");
        String allocationMoney = getIntent().getStringExtra("allocation_money");
        String surplusMoney = getIntent().getStringExtra("surplus_money");
        // The "元" suffix is removed and "¥" is put in front. For example, "1200.00元" becomes
        // "收款总额：¥1200.00". confirmCars and calculateRemaining split this text on "¥" to get the
        // number back, so the label must contain that sign only once. A missing or empty value
        // shows 0.00.
        if (totalMoney != null && !"".equals(totalMoney)) {
            totalMoneyView.setText("收款总额：" + "¥" + totalMoney.replace("元", ""));
        } else {
            totalMoneyView.setText("收款总额：" + "¥" + "0.00");
        }

        if (allocationMoney != null && !"".equals(allocationMoney)) {
            allocatedMoneyView.setText("本次支付收款：" + "¥" + allocationMoney.replace("元", ""));
        } else {
            allocatedMoneyView.setText("本次支付收款：" + "¥" + "0.00");
        }

        if (surplusMoney != null && !"".equals(surplusMoney)) {
            surplusMoneyView.setText("剩余收款：" + "¥" + surplusMoney.replace("元", ""));
        } else {
            surplusMoneyView.setText("剩余收款：" + "¥" + "0.00");
        }

        // Guarantees at least one row, and row 0 cannot be removed through the UI.
        if (carList == null) {
            carList = new ArrayList<>();
            DistrubutionCarBean bean = new DistrubutionCarBean();
            carList.add(bean);
        }
        carAdapter = new ReceivableAddDistrubutionCarAdapter(this, carList) {
            @Override
            public void onBindViewHolder(final ReceivableAddMoneyViewHolder moneyViewHolder, int position) {
                super.onBindViewHolder(moneyViewHolder, position);
                final DistrubutionCarBean bean = carList.get(position);
                // The position is captured at bind time and used by every listener set up in this
                // bind.
                final int pos = position;
                moneyViewHolder.labelAmount.setText("车辆" + (position + 1));
                moneyViewHolder.rowLayout.setOnClickListener((View v) -> {
                    Intent intent = new Intent(DistributionCarActivity.this, ChoseReceivableCarActivity.class);
                    intent.putExtra("pos", pos);
                    intent.putExtra("choseCarNum", plateNumbers.toString());
                    intent.putExtra("organ_id", getIntent().getStringExtra("organ_id"));
                    // Request code 120 is the one onActivityResult checks for. The current plate
                    // string is sent along with the chooser.
                    startActivityForResult(intent, 120);
                });

                // The first row gets no remove control. Every other row asks for confirmation
                // before it is removed.
                if (position == 0) {
                    moneyViewHolder.valueType.setVisibility(View.GONE);
                } else {
                    moneyViewHolder.valueType.setVisibility(View.VISIBLE);
                    moneyViewHolder.valueType.setOnClickListener((View v) -> {
                        DialogHelper.showCenteredConfirmDialog(DistributionCarActivity.this, "提示", "确定移除车辆" + (pos + 1), "取消", "确定", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                String plateNum = bean.getPlate_num();
                                if (plateNum != null) {
                                    // The removed car's plate is taken out of the joined string.
                                    // For example, removing "AB" from "ABCD" leaves "CD".
                                    String replace = plateNumbers.toString().replace(plateNum, "");
                                    plateNumbers = new StringBuffer(replace);
                                }
                                carList.remove(pos);
                                // A full refresh rebinds the following rows, so their "车辆n" labels
                                // and captured positions shift down by one.
                                notifyDataSetChanged();
                            }
                        });
                    });
                }

                if (bean.getPlate_num() != null) {
                    moneyViewHolder.labelRemark.setText(bean.getPlate_num());
                } else {
                    moneyViewHolder.labelRemark.setText("请选择");
                }

                // labelDate shows deal price / receivable price, and valueDate shows receivable
                // minus allocated. For example, 5000 and 1200 give 3800, which goes through
                // AppUtils.formatPrice. A null or non-numeric value makes BigDecimal throw, and
                // the row then shows ￥0.00.
                if (bean.getDeal_price() != null) {
                    String frontPrice = bean.getFron_price();
                    moneyViewHolder.labelDate.setText("" + bean.getDeal_price() + "/"
                            + frontPrice);
                    String allocationMoney = bean.getAllocation_of_receipts();
                    try {
                        BigDecimal p = new BigDecimal(frontPrice);
                        BigDecimal paid = new BigDecimal(allocationMoney);
                        BigDecimal subtract = p.subtract(paid);
                        subtract.setScale(2);
                        moneyViewHolder.valueDate.setText("￥" + AppUtils.formatPrice("" + subtract.doubleValue()));
                    } catch (Exception e) {
                        moneyViewHolder.valueDate.setText("￥0.00");
                    }
                } else {
                    moneyViewHolder.labelDate.setText("0.00/0.00");
                    moneyViewHolder.valueDate.setText("￥0.00");
                }

                // The allocated amount appears in two views, and a missing one shows empty text
                // and ￥0.00.
                if (bean.getAllocation_of_receipts() != null) {
                    moneyViewHolder.valueRemark.setText(bean.getAllocation_of_receipts());
                    moneyViewHolder.valueAmount.setText(bean.getAllocation_of_receipts());
                } else {
                    moneyViewHolder.valueRemark.setText("");
                    moneyViewHolder.valueAmount.setText("￥0.00");
                }
                moneyViewHolder.valueRemark.setOnClickListener((View v) -> showAmountPopup(bean, pos));

                // Each bind recomputes the sums, so they follow every change made through the
                // adapter.
                calculateRemaining();
            }
        };

        carRecyclerView.setAdapter(carAdapter);

        addCarButton.setOnClickListener((View v) -> addCar(v));

        bottomLayout.setOnClickListener((View v) -> confirmCars(v));
    }

    /**
     * 增加车辆
     */
    private void addCar(View v) {
        // Adds an empty row, gives the adapter the list, and scrolls to the new last row.
        DistrubutionCarBean bean = new DistrubutionCarBean();
        carList.add(bean);
        carAdapter.setCarList(carList);
        carRecyclerView.smoothScrollToPosition(carList.size() - 1);
    }

    /**
     * 完成提交处理数据
     */
    private void confirmCars(View v) {
        // Keeps the text after "¥". For example, "收款总额：¥1000.00" gives "1000.00".
        String totalMoney = totalMoneyView.getText().toString().trim();
        String[] parts = totalMoney.split("¥");
        if (parts.length > 1) {
            totalMoney = parts[1];
        }
        // 判断所有车辆支付款相加，是否大于收款总额
        String allocation = allocatedMoneyView.getText().toString().trim();
        String[] allocationParts = allocation.split("¥");
        String allocationMoney = allocation;
        if (allocationParts.length > 1) {
            allocationMoney = allocationParts[1];
        }
        try {
            BigDecimal paid = new BigDecimal(allocationMoney);
            BigDecimal total = new BigDecimal(totalMoney);
            // The first check compares the sum already shown in the allocated view with the total;
            // the per-car checks run only after it passes.
            int i = paid.compareTo(total);
            if (i > 0) {
                ToastUtils.show(this, "所有车辆支付的金额总和不能大于收款总额");
                return;
            }

            // Rows are checked in order, and the first problem shows a toast, scrolls to that row
            // and stops. A plate is checked first, then an amount, then amount against receivable.
            for (int pos = 0; pos < carList.size(); pos++) {
                DistrubutionCarBean bean = carList.get(pos);
                if (bean.getPlate_num() == null) {
                    ToastUtils.show(this, "[车辆" + (pos + 1) + "]请选择车辆");
                    carRecyclerView.smoothScrollToPosition(pos);
                    return;
                }
                if (bean.getAllocation_of_receipts() == null) {
                    ToastUtils.show(this, "[车辆" + (pos + 1) + "]请填写支付金额");
                    carRecyclerView.smoothScrollToPosition(pos);
                    return;
                }
                String frontPrice = bean.getFron_price();
                String carAllocation = bean.getAllocation_of_receipts();
                // A missing or non-numeric receivable price throws here and ends up in the generic
                // "enter a correct amount" toast below.
                BigDecimal frontAmount = new BigDecimal(frontPrice);
                BigDecimal carAmount = new BigDecimal(carAllocation);
                int compare = carAmount.compareTo(frontAmount);
                // An amount equal to the receivable price passes; only a larger one is rejected.
                if (compare == 1) {
                    ToastUtils.show(this, "[车辆" + (pos + 1) + "]收款支付不能大于应收金额");
                    carRecyclerView.smoothScrollToPosition(pos);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "请输入正确的金额");
            return;
        }

        // The edited list, the plate string and the allocated sum with "元" put back on are
        // returned with result code 119.
        Intent intent = new Intent();
        //将数据存入intent中
        intent.putParcelableArrayListExtra("Car_List", carList);
        String allocatedText = allocatedMoneyView.getText().toString().trim();
        String[] allocatedParts = allocatedText.split("¥");
        String allocatedMoney = allocatedText;
        if (allocatedParts.length > 1) {
            allocatedMoney = allocatedParts[1];
        }
        intent.putExtra("choseCarNum", plateNumbers.toString()); //选中车辆
        intent.putExtra("allocation_money", allocatedMoney + "元"); //本次支付款
        setResult(119, intent);
        finish();
    }

    public final void initViews(View decorView) {
        titleView = decorView.findViewById(R.id.title_center);
        titleBar = decorView.findViewById(R.id.title_bar);
        addCarButton = (TextView) decorView.findViewById(R.id.title_right);
        totalMoneyView = (TextView) decorView.findViewById(R.id.total_money);
        carRecyclerView = decorView.findViewById(R.id.car_list);
        allocatedMoneyView = (TextView) decorView.findViewById(R.id.allocation_of_money);
        surplusMoneyView = (TextView) decorView.findViewById(R.id.surplus_money);
        balanceView = (TextView) decorView.findViewById(R.id.balance_view);
        bottomLayout = (RelativeLayout) decorView.findViewById(R.id.layout_bottom);
    }

    @SuppressLint("WrongConstant")
    public final void showAmountPopup(final DistrubutionCarBean bean, final int pos) {
        if (bean == null) return;
        carRecyclerView.smoothScrollToPosition(pos);
        if (popupView == null)
            popupView = LayoutInflater.from(this).inflate(R.layout.receivable_add_deal_distribution_popup_layout, null);
        amountEditText = popupView.findViewById(R.id.amount_deit_value);
        String money = bean.getAllocation_of_receipts();
        amountEditText.setText(money);
        if (money != null) {
            amountEditText.setSelection(money.length());
        }
        InputFilter[] filters = {new AmountInputFilter()};
        // 设置文本过滤器
        amountEditText.setFilters(filters);
        confirmButton = (Button) popupView.findViewById(R.id.btnSmsCode);
        popupCloseLayout = (RelativeLayout) popupView.findViewById(R.id.popup_close_layout);
        //显示键盘
        amountEditText.postDelayed(() -> showKeyboard(), 300);

        // The window is built once, and its flags and listeners are set again on each show.
        if (popupWindow == null)
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 按下android回退物理键 PopipWindow消失解决
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A touch outside the popup closes it. Returning false lets the event carry on being
        // handled.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //在窗口底部显示
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        //刷新状态
        popupWindow.update();

        //popwindow消失监听方法
        popupWindow.setOnDismissListener(() -> {
            //隐藏键盘
            hideKeyboard();
        });

        popupCloseLayout.setOnClickListener((View v) -> dismissPopup(v));

        // 键盘完成监听
        amountEditText.setOnEditorActionListener((v, actionId, event) ->
                onAmountEditorAction(bean, pos, v, actionId, event));

        //点击确认
        confirmButton.setOnClickListener((View v) -> onConfirmClick(bean, pos, v));
    }

    /**
     * Handles the chooser result. A missing Intent or an invalid "pos" leaves the rows unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 120) {
            int carPos = data.getIntExtra("pos", -1);
            if (carPos >= 0) {
                DistrubutionCarBean bean = carList.get(carPos);
                String plateNumber = data.getStringExtra("Plate_number");
                String plateNum = bean.getPlate_num();
                // The row's old plate is removed before the new one is added, so switching cars
                // does not leave both in the string. The contains check keeps a plate from being
                // added twice.
                if (plateNum != null) {
                    String replace = plateNumbers.toString().replace(plateNum, "");
                    plateNumbers = new StringBuffer(replace);
                }
                if (!plateNumbers.toString().contains(plateNumber)) {
                    plateNumbers.append(plateNumber);
                }
                bean.setPlate_num(plateNumber);
                String price = data.getStringExtra("Deal_Price");
                // The chooser's "Balance" becomes the row's receivable price and "Deal_Price" its
                // deal price, both formatted by AppUtils.formatPrice.
                bean.setFron_price(AppUtils.formatPrice(data.getStringExtra("Balance")));
                bean.setDeal_price(AppUtils.formatPrice(price));
                bean.setCar_id(data.getStringExtra("Car_Id"));
                // Rebinding this row also recomputes the sums through calculateRemaining.
                carAdapter.notifyItemChanged(carPos);
            }
        }
    }

    /**
     * 计算剩余金额
     */
    @SuppressLint("SetTextI18n")
    public final double calculateRemaining() {
        String total = totalMoneyView.getText().toString().trim();
        String[] parts = total.split("¥");
        if (parts.length > 1) {
            total = parts[1];
        }
        BigDecimal allocation = new BigDecimal(0);
        int count = 0;
        for (DistrubutionCarBean bean : carList) {
            String money = bean.getAllocation_of_receipts();
            if (money != null && !"".equals(money)) {
                BigDecimal m = new BigDecimal(money);
                allocation = allocation.add(m);
                String plateNum = bean.getPlate_num();
                if (plateNum != null && !"".equals(plateNum)) {
                    count++;
                }
            }
        }
        allocation.setScale(2);
        // Full colours on the bottom bar mean every row has a plate and an amount, and muted
        // colours mean at least one row is incomplete.
        if (count == carList.size()) {
            balanceView.setTextColor(Color.parseColor("#333333"));
            bottomLayout.setBackgroundColor(Color.parseColor("#FEDC01"));
        } else {
            balanceView.setTextColor(Color.parseColor("#BCB05C"));
            bottomLayout.setBackgroundColor(Color.parseColor("#F2E381"));
        }
        BigDecimal totalPrice = new BigDecimal(total);
        BigDecimal subtract = totalPrice.subtract(allocation);
        subtract.setScale(2);

        try {
            allocatedMoneyView.setText("本次支付收款：" + "¥" + AppUtils.formatPrice("" + allocation.doubleValue()));
            surplusMoneyView.setText("剩余收款：" + "¥" + AppUtils.formatPrice("" + subtract.doubleValue()));
        } catch (Exception e) {
            ToastUtils.show(this, "金额有误");
            e.printStackTrace();
        }

        return subtract.doubleValue();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        //设置可获得焦点
        amountEditText.setFocusable(true);
        // The field is made focusable before it asks for focus. The input manager saved here is
        // the one saveAmount later uses to hide the keyboard.
        amountEditText.setFocusableInTouchMode(true);
        //请求获得焦点
        amountEditText.requestFocus();
        //获取系统键盘的服务
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //弹出键盘
        inputMethodManager.showSoftInput(amountEditText, 0);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this, amountEditText);
    }

    /**
     * 取消PopupWindow
     */
    private void dismissPopup(View v) {
        hideKeyboard();//隐藏键盘
        popupWindow.dismiss();
    }

    /**
     * 保存支付收款
     */
    public final void saveAmount(DistrubutionCarBean bean, int pos) {
        // The popup text is read again on every save instead of using a stored value.
        amountText = amountEditText.getText().toString().trim();

        // 判断文本
        try {
            BigDecimal data = new BigDecimal(amountText);
            data.setScale(2);
            double doubleValue = data.doubleValue();
            // A zero or negative amount stops the save, and the popup stays open for correction.
            if (doubleValue <= 0) {
                ToastUtils.show(this, "金额必须大于0元");
                return;
            }
            amountText = AppUtils.formatPrice(amountText);
        } catch (Exception e) {
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }

        // The amount is stored before the checks below, so those checks only warn; confirmCars is
        // where over-limit amounts are blocked.
        bean.setAllocation_of_receipts(amountText);

        try {
            double remaining = calculateRemaining();
            carAdapter.notifyItemChanged(pos);
            // For example, a total of 1000 against allocations adding up to 1200 gives -200, and
            // the toast reports 200 over.
            if (remaining < 0) {
                ToastUtils.show(this, "本次支付收款超出收款总额" + AppUtils.formatPrice("" + (-remaining)) + "元，请及时修改");
            }

            String frontPrice = bean.getFron_price();
            if (frontPrice != null && !"".equals(frontPrice)) {
                BigDecimal data = new BigDecimal(frontPrice);
                BigDecimal paid = new BigDecimal(amountText);
                BigDecimal subtract = paid.subtract(data);
                subtract.setScale(2);
                // For example, an amount of 5200 against a receivable of 5000 warns that the car
                // is 200 over.
                if (subtract.doubleValue() > 0) {
                    ToastUtils.show(this, "该车支付总额超过应收金额" + AppUtils.formatPrice("" + subtract.doubleValue()) + "元，请及时修改");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "数据有误");
        }

        //隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);

        popupWindow.dismiss();
    }


    /**
     * 确认支付金额
     */
    private void onConfirmClick(DistrubutionCarBean bean, int pos, View v) {
        saveAmount(bean, pos);
    }

    /**
     * 键盘完成监听
     */
    private boolean onAmountEditorAction(DistrubutionCarBean bean, int pos, TextView v, int actionId, KeyEvent event) {
        // Only the Done action saves, and returning true consumes it. Any other action returns
        // false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveAmount(bean, pos);
            return true;
        }
        return false;
    }
}
