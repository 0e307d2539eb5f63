/*
 * Lets the user build a list of cars to add, one row per car of the same model, and sends that
 * list back to the calling screen. Model details and colour options load from the network into
 * car_info and color_list through the presenter, and a popup edits each row's colour, count, price
 * and other fee. updateTotals recomputes the footer totals and each row's deal price, and it needs
 * car_info to be loaded before it runs on a non-empty list. On submit, when every row has a
 * non-zero count, the list and totals go back with result code 142.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BigDecimalUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.AmountInputFilter;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.TextResultView;
import unnamed.AmountUtils;
import unnamed.AddCarPresenter;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AddCarAdapter;
import www.youcku.com.youchebutler.bean.AddCarBean;
import www.youcku.com.youchebutler.bean.AddCarInfoBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.AddCarColor;

/**
 * Also acts as the presenter's view: showText reports failures and showValue receives the loaded
 * model data.
 */
public class AddCarActivity extends MVPBaseActivity<TextResultView, AddCarPresenter> implements TextResultView {
    private TextView title;
    private TextView add_btn;
    private TextView submit;

    /**
     * Model title and image path taken from the launching intent and copied into every new row.
     */
    private String car_type;
    private String car_image;
    private RecyclerView recyclerView;
    private TextView total_count;
    private TextView total_accounts;
    private TextView deposit_num;
    private TextView deposit_hint;
    private View deposit_view;

    /**
     * Rows shown by the adapter; rows are edited in place by the popup and removed by index.
     */
    private ArrayList<AddCarBean> carList;
    private AddCarAdapter adapter;
    private TextView colorText;
    /**
     * Stays null until showValue parses the server reply; the popup refuses to open while it or
     * color_list is null.
     */
    private AddCarInfoBean car_info;
    private List<String> color_list;
    /**
     * Only one edit popup exists at a time; opening another dismisses the previous one, and
     * onDestroy dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Set by updateTotals as goods plus other fees plus plate deposit; submit treats null as
     * "totals never computed".
     */
    private BigDecimal totalAmount;
    private int totalCar_num;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Goods plus other fees, without the deposit, which is returned separately as
     * depositTotalAmount.
     */
    private BigDecimal totalCost;
    private BigDecimal depositTotalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        // Views must be bound before getData and initRecyclerView, which use them.
        initView(getWindow().getDecorView());
        title.setText("新增车辆");
        // getData must build carList before initRecyclerView hands it to the adapter, and initNet
        // adds click handlers that use both.
        getData();
        initRecyclerView();
        initNet();
    }

    /**
     * Binds the header, list and footer views from the activity's decor view.
     */
    private void initView(View decorView) {
        title = decorView.findViewById(R.id.tv_head);
        add_btn = decorView.findViewById(R.id.tv_head_right);
        recyclerView = decorView.findViewById(R.id.recyclerView);
        total_accounts = decorView.findViewById(R.id.total_accounts);
        total_count = decorView.findViewById(R.id.total_count);
        deposit_num = decorView.findViewById(R.id.deposit_num);
        submit = decorView.findViewById(R.id.submit);
        deposit_view = decorView.findViewById(R.id.ll_deposit);
        deposit_hint = decorView.findViewById(R.id.deposit_hint);
    }

    @Override
    public void showText(String ex) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(AddCarActivity.this, ex);
    }

    /**
     * Starts the model-info request, then fills carList either from a list passed in by the caller
     * or with one empty row for first entry.
     */
    private void getData() {
        DialogHelper.showLoadingDialog(this);
        // The reply arrives later in showValue, so at this point car_info is still null.
        String url = "https://www.dealer.example/Youcarm1/AppointmentAPI/get_new_car_info?uid=" + userId + "&n_c_id=" +
                getIntent().getStringExtra("n_c_id");
        presenter.getNewCarInfo(url, userId, token);

        car_type = getIntent().getStringExtra("car_type");
        car_image = getIntent().getStringExtra("car_image");
        //不是第一次进来
        if (getIntent().getStringArrayListExtra("save_data") != null) {
            // Restores rows the caller saved earlier; showValue reloads them again and computes
            // totals once car_info exists.
            carList = (ArrayList<AddCarBean>) getIntent().getSerializableExtra("save_data");
        } else {
            //第一次进来
            carList = new ArrayList<>();
            // A new row starts with count 0, so the submit check rejects it until the popup sets a
            // count.
            AddCarBean car_info = new AddCarBean();
            car_info.setCarTitle(car_type);
            car_info.setCar_num(0);
            car_info.setIamgePath(car_image == null ? "" : car_image);
            carList.add(car_info);
        }
    }

    /**
     * Creates the list and an adapter whose binding adds swipe-delete and tap-to-edit to each row.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout puts the highest position at the top, so rows added by the header button
        // appear above earlier ones.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddCarAdapter(this, new LinearLayoutConfig(), carList) {
            @SuppressLint({"LongLogTag", "CheckResult", "SetTextI18n"})
            @Override
            public void onBindViewHolder(@NonNull MySwipeMenuHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Guards against binding a position that no longer exists after a removal shrinks
                // carList.
                if (carList == null || carList.size() == 0) {
                    return;
                }
                if (carList.size() <= position) {
                    return;
                }
                AddCarBean carInfoBean = carList.get(position);
                if (carInfoBean != null) {
                    // Tapping an opened row closes its swipe menu and resets the delete label.
                    holder.item_layout.setOnClickListener(v -> {
                        if (holder.swipe_layout.isOpen()) {
                            holder.swipe_layout.close();
                            holder.del.setText("删除");
                        }
                    });
                    RequestOptions imageOptions = new RequestOptions();
                    imageOptions.placeholder(R.drawable.def_car);

                    // An empty image path falls back to a bundled default picture; the placeholder
                    // covers loading time.
                    if (StringUtils.isNotEmpty(carInfoBean.getIamgePath())) {
                        String imagePath = carInfoBean.getIamgePath();
                        // Keeps only the part before the "?OSSAccessKeyId" marker; without the
                        // marker split returns the whole path, so it loads as given.
                        String[] parts = imagePath.split("\\?OSSAccessKeyId");
                        if (parts.length > 0) {
                            imagePath = parts[0];
                        }
                        Glide.with(AddCarActivity.this)
                                .applyDefaultRequestOptions(imageOptions)
                                .load(imagePath)
                                .into(holder.vp_home_item_image);
                    } else {
                        Glide.with(AddCarActivity.this)
                                .applyDefaultRequestOptions(imageOptions)
                                .load(R.mipmap.default_car)
                                .into(holder.vp_home_item_image);
                    }


                    //车名
                    holder.vp_home_item_title.setText(carList.get(position).getCarTitle());
                    //颜色数量信息
                    if (carList.get(position).getCar_num() != 0 && StringUtils.isNotEmpty(carList.get(position).getColor())
                            && StringUtils.isNotEmpty(carList.get(position).getCar_price())) {
                        // The summary shows only when count, colour and price are all set, for
                        // example "Red/2台/100000元", so new rows stay summary-free.
                        holder.vp_home_item_content.setText(carList.get(position).getColor() + "/" +
                                carList.get(position).getCar_num() + "台" + "/" + carList.get(position).getCar_price() + "元");
                        holder.vp_home_item_content.setVisibility(View.VISIBLE);
                    } else {
                        holder.vp_home_item_content.setVisibility(View.GONE);
                    }
                    //编辑
                    holder.content.setOnClickListener(v -> {
                        // The edit popup writes straight into this row object and its summary
                        // view.
                        showPricePopup(carInfoBean, holder.vp_home_item_content);
                    });
                }
                //删除
                holder.del.setOnClickListener(v -> removeCar(position));
            }

            // Removes by the position bound when the listener was set, then recomputes totals and
            // refreshes every row so later rows rebind with their new positions.
            private void removeCar(int adapterPosition) {
                // updateTotals runs right after, so the footer and each row's deal price follow
                // the shorter list.
                carList.remove(adapterPosition);
                updateTotals(carList);
                this.notifyDataSetChanged();
                //删除了一个 也要判断 按钮颜色是否改变
                if (carList == null || carList.size() == 0) {
                    submit.setBackgroundColor(Color.parseColor("#F2E381"));
                    submit.setTextColor(Color.parseColor("#BCB05C"));
                } else {
                    // The early return also skips the success toast, so the toast only shows when
                    // the list ends up empty or complete.
                    for (int i = 0; i < carList.size(); i++) {
                        //颜色数量有一个没设置
                        if (carList.get(i).getCar_num() == 0) {
                            return;
                        }
                    }
                    //没有0 也就是 所有颜色数量都设置过了
                    submit.setBackgroundColor(Color.parseColor("#FAE13C"));
                    submit.setTextColor(Color.parseColor("#333333"));
                }
                ToastUtils.show(AddCarActivity.this, "移除成功");
            }

            // Opens a bottom popup that edits one row, prefilled from the row, with a live total
            // and checks on confirm.
            @SuppressLint("SetTextI18n")
            private void showPricePopup(AddCarBean carInfoBean, TextView secondText) {
                // Both come from showValue; without them there is no guide price, deposit or
                // colour list to work with.
                if (car_info == null || color_list == null) {
                    ToastUtils.show(AddCarActivity.this, "数据获取失败！");
                    return;
                }
                // The first child of the content frame is used as the anchor for showAtLocation.
                ViewGroup contentView = AddCarActivity.this.findViewById(android.R.id.content);
                View decorView = contentView.getChildAt(0);
                View view = View.inflate(AddCarActivity.this, R.layout.set_car_price, null);
                TextView title = view.findViewById(R.id.title);
                TextView sale_price = view.findViewById(R.id.sale_price);
                colorText = view.findViewById(R.id.apl_ll_car_color);
                TextView sum_price = view.findViewById(R.id.sum_price);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView confirm = view.findViewById(R.id.confirm);
                EditText number = view.findViewById(R.id.number);
                EditText price = view.findViewById(R.id.price);
                EditText other_fee = view.findViewById(R.id.other_fee);
                // Both amount fields share AmountInputFilter, so text typed there should parse as
                // BigDecimal in the total sums.
                price.setFilters(new InputFilter[]{new AmountInputFilter()});
                other_fee.setFilters(new InputFilter[]{new AmountInputFilter()});

                title.setText("请为“" + car_type + "”设置售价");
                if (StringUtils.isNotEmpty(car_info.getCar_arr().getSale_price())) {
                    // Shows the guide price in units of ten thousand, rounded half-up to 2 places:
                    // "250000" times 0.0001 gives 25.00, shown as "销售指导价：25.00万".
                    sale_price.setText("销售指导价：" + (new BigDecimal(car_info.getCar_arr().getSale_price())
                            .multiply(new BigDecimal(0.0001))).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }
                //回显
                String color = carInfoBean.getColor();
                // Prefill only non-default values, so a fresh row opens with empty count and price
                // fields.
                int car_num = carInfoBean.getCar_num();
                String car_price = carInfoBean.getCar_price();
                String other_fee_text = carInfoBean.getOther_fee();
                DisplayMetrics dm = AddCarActivity.this.getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                if (StringUtils.isNotEmpty(color)) {
                    colorText.setText(color);
                }
                if (car_num != 0) {
                    number.setText(car_num + "");
                }
                if (StringUtils.isNotEmpty(car_price) && !AmountUtils.isEmpty(car_price)) {
                    price.setText(car_price);
                }
                if (StringUtils.isNotEmpty(other_fee_text) && !AmountUtils.isEmpty(other_fee_text)) {
                    other_fee.setText(other_fee_text);
                }
                if (StringUtils.isNotEmpty(StringUtils.getText(number))
                        && StringUtils.isNotEmpty(StringUtils.getText(price))) {
                    //都不为空就计算台数*价格
                    BigDecimal numberBD = new BigDecimal(StringUtils.getText(number));
                    // Same formula as the text watcher below, run once so a reopened row shows its
                    // total at once: count 2, price 100000, fee 500 gives 2×100000 + 2×500 =
                    // "201000.00元".
                    BigDecimal priceBD = new BigDecimal(StringUtils.getText(price));
                    //判断是否为空
                    if (StringUtils.isNotEmpty(StringUtils.getText(other_fee))) {
                        BigDecimal other_fee_BD = new BigDecimal(StringUtils.getText(other_fee));
                        sum_price.setText(df.format((numberBD.multiply(priceBD))
                                .add(numberBD.multiply(other_fee_BD))) + "元");
                    } else {
                        sum_price.setText(df.format(numberBD.multiply(priceBD)) + "元");
                    }
                }
                //关闭原先弹窗 开启新窗口
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Prevents a second popup from stacking over an earlier one.
                    popupWindow.dismiss();
                }
                // Full screen width, with height set to MATCH_PARENT.
                popupWindow = new PopupWindow(view,
                        screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                //设置动画
                popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                // Dims the activity to 0.6 alpha while the popup shows; the dismiss listener
                // restores 1, so every dismiss path undims.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams params1 = getWindow().getAttributes();
                    params1.alpha = 1f;
                    getWindow().setAttributes(params1);
                });

                // Anchored to the bottom of the decor view, with no offset.
                popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);

                //点击取消
                cancel.setOnClickListener(v -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
                //点击确定
                confirm.setOnClickListener(v -> {
                    //1.判断是否有填写 2。判断是否比销售指导价低
                    if (StringUtils.isEmpty(StringUtils.getText(colorText))) {
                        // Checks run in order (colour, count, price, floor) and the first failure
                        // shows its message and keeps the popup open.
                        ToastUtils.show(AddCarActivity.this, "请先设置颜色");
                        return;
                    }
                    if (StringUtils.isEmpty(StringUtils.getText(number))) {
                        ToastUtils.show(AddCarActivity.this, "请设置台数");
                        return;
                    }
                    if (StringUtils.isEmpty(StringUtils.getText(price))) {
                        ToastUtils.show(AddCarActivity.this, "请设置售价");
                        return;
                    }
                    // Rejects a price below 90% of the guide price, rounded to 2 places: guide
                    // "200000" gives 180000.00, so 179999 fails and 180000 passes; with no guide
                    // price the check is skipped.
                    if (StringUtils.isNotEmpty(car_info.getCar_arr().getSale_price()) && (new BigDecimal(StringUtils.getText(price)).compareTo(new BigDecimal(BigDecimalUtils.multiply(car_info.getCar_arr().getSale_price(), "0.90",
                            2))) == -1)) {
                        ToastUtils.show(AddCarActivity.this, "售价必须不能低于销售价的90%，请重新输入售价");
                        return;
                    }

                    BigDecimal amount = null;
                    String cPrice = StringUtils.getText(price);
                    // The count is parsed as int here but as BigDecimal in the live total, so both
                    // paths read the same field text.
                    int counts = Integer.parseInt(StringUtils.getText(number));
                    String otherFee = StringUtils.getText(other_fee);

                    Logger.debug("ddddddddddddddddd", counts + ">>" + otherFee + ">>" + cPrice);
                    String selectColor = StringUtils.getText(colorText);
                    //颜色
                    carInfoBean.setColor(selectColor);
                    //台数
                    carInfoBean.setCar_num(counts);
                    //价格
                    carInfoBean.setCar_price(cPrice);
                    //上牌费
                    carInfoBean.setDelivery_fee("0");

                    // Each edited row is tagged with the caller's n_c_id and the model's deposit
                    // price.
                    carInfoBean.setN_c_id(AddCarActivity.this.getIntent().getStringExtra("n_c_id"));
                    carInfoBean.setOn_plate_fee(car_info.getCar_arr().getDeposit_price());

                    // An empty other fee is stored as "0", so updateTotals can parse it without
                    // its own empty check.
                    carInfoBean.setOther_fee(StringUtils.isNotEmpty(otherFee) ? otherFee : "0");
                    // The summary line shows count times price only; the other fee counts toward
                    // the row's deal price in updateTotals.
                    amount = new BigDecimal(counts)
                            .multiply(new BigDecimal(cPrice));
                    secondText.setText(selectColor + "/" + counts + "台" + "/" + amount + "元");
                    secondText.setVisibility(View.VISIBLE);

                    // Refreshes the list first, then updateTotals sets the footer and recolours
                    // submit once all rows have counts.
                    adapter.notifyDataSetChanged();
                    //重新给总数 台数赋值
                    updateTotals(carList);
                    //dismiss
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
                //设置颜色
                if (colorText != null && color_list.size() != 0 && StringUtils.isEmpty(color)) {
                    // A row with no colour yet defaults to the first option, so confirm passes the
                    // colour check without a visit to the picker.
                    colorText.setText(color_list.get(0));
                }
                // The chosen colour returns through onActivityResult with request code 140 and is
                // written into colorText.
                colorText.setOnClickListener(v -> {
                    //跳转到颜色选择
                    if (colorText != null && color_list.size() != 0) {
                        Intent intent = new Intent(AddCarActivity.this, AddCarColor.class);
                        intent.putExtra("color_list", (ArrayList<String>) color_list);
                        startActivityForResult(intent, 140);
                    } else {
                        ToastUtils.show(AddCarActivity.this, "数据获取失败！");
                    }
                });
                // Recomputes the total after any edit to count, price or fee; nothing is shown
                // until both count and price hold text.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // If either required field is cleared, sum_price keeps its last value.
                        if (StringUtils.isNotEmpty(StringUtils.getText(number))
                                && StringUtils.isNotEmpty(StringUtils.getText(price))) {
                            //都不为空就计算台数*价格
                            BigDecimal numberBD = new BigDecimal(StringUtils.getText(number));
                            BigDecimal priceBD = new BigDecimal(StringUtils.getText(price));
                            if (StringUtils.isNotEmpty(StringUtils.getText(other_fee))) {
                                //判断是否为空
                                BigDecimal other_fee_BD = new BigDecimal(StringUtils.getText(other_fee));
                                sum_price.setText(df.format((numberBD.multiply(priceBD)).add(numberBD.multiply(other_fee_BD))) + "元");
                            } else {
                                sum_price.setText(df.format(numberBD.multiply(priceBD)) + "元");
                            }
                        }
                    }
                };
                // The three fields share one watcher, since any of them changes the same total.
                number.addTextChangedListener(textWatcher);
                price.addTextChangedListener(textWatcher);
                other_fee.addTextChangedListener(textWatcher);

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 更新已经添加的车辆数字 以及底部【已添加车辆价格合计】
     */
    @SuppressLint("SetTextI18n")
    private void updateTotals(ArrayList<AddCarBean> carList) {
        // Local totalAmount shadows the field; the field is assigned at the end as goods plus fees
        // plus deposit.
        BigDecimal totalAmount = new BigDecimal(0);
        // Reset before the loop; during the loop it holds the running count, which the deposit
        // line below uses.
        totalCar_num = 0;
        BigDecimal otherFeeAll = new BigDecimal(0);
        BigDecimal totalUplicePriceAll = new BigDecimal(0);
        // Example: rows (2 cars, 100000, fee 500) and (1 car, 90000, fee 0), deposit 3000 give
        // goods 290000, fees 1000, deposit 3000×3 = 9000, footer "¥291000.00".
        for (int i = 0; i < carList.size(); i++) {
            int car_num = carList.get(i).getCar_num();
            String car_price = carList.get(i).getCar_price();
            // Rows not yet edited have no price and count as zero instead of failing the
            // BigDecimal parse.
            if (StringUtils.isEmpty(car_price)) {
                car_price = "0";
            }
            BigDecimal amount = (new BigDecimal(car_num)).
                    multiply(new BigDecimal(car_price));
            totalAmount = totalAmount.add(amount);
            totalCar_num += car_num;
            //其他上牌费
            int total_num = carList.get(i).getCar_num();
            String otherFee = carList.get(i).getOther_fee();
            otherFee = StringUtils.isEmpty(carList.get(i).getOther_fee()) ? "0" : otherFee;
            // Other fee is per car, so it is multiplied by that row's count.
            otherFeeAll = (new BigDecimal(otherFee)).multiply(new BigDecimal(total_num)).add(otherFeeAll);

            //上牌押金
            if (StringUtils.isNotEmpty(car_info.getCar_arr().getDeposit_price())
                    && !AmountUtils.isEmpty(car_info.getCar_arr().getDeposit_price())) {
                // Overwritten on each pass with deposit × running count, so after the loop it
                // equals deposit × total count; it stays zero when the model has no deposit price.
                totalUplicePriceAll = new BigDecimal(car_info.getCar_arr().getDeposit_price())
                        .multiply(new BigDecimal(totalCar_num));
            }

            // Each row's deal price is count × (price + other fee) and excludes the deposit, e.g.
            // 2 × (100000 + 500) = "201000".
            BigDecimal perCarTotalAmount = amount.add(new BigDecimal(otherFee).multiply(new BigDecimal(total_num)));
            Logger.debug("ddddddddddddddddddd", perCarTotalAmount + ">>>>>>");
            carList.get(i).setDeal_price(perCarTotalAmount.toString());
        }
        //台数
        total_count.setText(totalCar_num + "台");
        //上牌费
        if (!AmountUtils.isEmpty(df.format(totalUplicePriceAll))) {
            // The deposit section and its hint show only when the formatted deposit total is
            // non-empty by AmountUtils.
            deposit_num.setVisibility(View.VISIBLE);
            deposit_hint.setVisibility(View.VISIBLE);
            deposit_view.setVisibility(View.VISIBLE);
            deposit_num.setText("¥" + df.format(totalUplicePriceAll));
        } else {
            deposit_num.setVisibility(View.GONE);
            deposit_hint.setVisibility(View.GONE);
            deposit_view.setVisibility(View.GONE);
        }
        //价格
        totalCost = totalAmount.add(otherFeeAll);
        // Kept for submit, which returns the deposit apart from all_cost.
        depositTotalAmount = totalUplicePriceAll;
        total_accounts.setText("¥" + df.format(totalCost));
        // The non-null value here is what allows submit to pass its first check.
        this.totalAmount = totalAmount.add(otherFeeAll).add(totalUplicePriceAll);

        //在这里去判断按钮是否可以点击 所有台数都不是 0 就可以点
        if (carList == null || carList.size() == 0) {
            // Same colour rule as removeCar: empty list gets the first pair, any zero-count row
            // leaves the colours unchanged, a full set gets the second pair.
            submit.setBackgroundColor(Color.parseColor("#F2E381"));
            submit.setTextColor(Color.parseColor("#BCB05C"));
        } else {
            for (int i = 0; i < carList.size(); i++) {
                //颜色数量有一个没设置
                if (carList.get(i).getCar_num() == 0) {
                    return;
                }
            }
            //没有0 也就是 所有颜色数量都设置过了
            submit.setBackgroundColor(Color.parseColor("#FAE13C"));
            submit.setTextColor(Color.parseColor("#333333"));
        }

    }

    /**
     * Sets up the header add button, submit, and the deposit hint dialog.
     */
    private void initNet() {
        add_btn.setText("添加车辆");
        add_btn.setVisibility(View.VISIBLE);

        // Appends a row with count 0 and resets submit colours, since the new row blocks
        // submission until edited.
        add_btn.setOnClickListener(v -> {
            AddCarBean car_info = new AddCarBean();
            car_info.setCarTitle(car_type);
            car_info.setCar_num(0);
            car_info.setIamgePath(car_image == null ? "" : car_image);
            carList.add(car_info);
            adapter.notifyDataSetChanged();
            //新增的车辆未设置 提交按钮置灰
            submit.setBackgroundColor(Color.parseColor("#F2E381"));
            submit.setTextColor(Color.parseColor("#BCB05C"));
        });
        submit.setOnClickListener(v -> {
            //打包返回 关闭页面
            if (carList == null || carList.size() == 0 || totalAmount == null || totalCar_num == 0) {
                // totalAmount is null until updateTotals has run once, so a list with no edited
                // row can't be submitted.
                ToastUtils.show(this, "请设置车辆信息");
                return;
            }
            //判断是否填写齐全
            for (int i = 0; i < carList.size(); i++) {
                // Colour state is only a hint; this loop is the check that rejects any row whose
                // count is still 0.
                if (carList.get(i).getCar_num() == 0) {
                    ToastUtils.show(this, "请设置车辆信息");
                    return;
                }
            }
            //校验合格
            Intent intent = new Intent();
            intent.putExtra("save_data", carList);
            //总的金额
            intent.putExtra("all_cost", totalCost.toString());
            // The deposit total goes back as a BigDecimal extra, while all_cost and total_account
            // are strings.
            intent.putExtra("totalUplicePriceAll", depositTotalAmount);
            intent.putExtra("total_account", "" + totalCar_num);
            // The caller tells this result apart by code 142; carList goes back whole as the
            // save_data extra that getData and showValue read on the next entry.
            setResult(142, intent);
            finish();
        });
        // Explains that the plate deposit is charged separately and not counted in the order
        // price.
        deposit_hint.setOnClickListener(v -> {
            DialogHelper.showSimpleDialog(getContext(), 0x10,
                    "温馨提示",
                    "上牌押金单独收取不会算在订单价格中，在车辆完成过户并上传过户凭证审核通过后即可退还到账户余额中",
                    "我知道了");
        });
    }

    /**
     * Only request 140, the colour picker, is handled; a null result, for example after backing
     * out, leaves the colour unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 140:
                if (data == null) return;
                String color = data.getStringExtra("options");
                // colorText belongs to the most recently opened popup, so the colour goes to the
                // row being edited.
                colorText.setText(color);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a popup still open when the activity is destroyed, along with any loading
        // dialog.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Handles the model-info reply: parses it into car_info and the colour list, then computes
     * totals for restored rows.
     */
    @Override
    public void showValue(Object ex) {
        DialogHelper.dismissLoadingDialog();
        // The presenter's value must be a JSONObject; Gson maps its text into AddCarInfoBean.
        JSONObject reportEntity = (JSONObject) ex;
        Gson gson = new Gson();
        try {
            car_info = gson.fromJson(reportEntity.toString(), AddCarInfoBean.class);
            // A missing car_arr throws here; the catch only prints it, leaving color_list null so
            // the popup keeps refusing to open.
            color_list = car_info.getCar_arr().getColor_arr();
            //不是第一次进来
            if (getIntent().getStringArrayListExtra("save_data") != null) {
                // Restored rows are totalled only now, because updateTotals reads the deposit
                // price from car_info.
                carList = (ArrayList<AddCarBean>) getIntent().getSerializableExtra("save_data");
                updateTotals(carList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
