/*
 * Shows the amount breakdown for one car order: a car summary, fee lines, payment status and a
 * list of money detail entries. onCreate reads ids and a TYPE extra (default 1) from the intent.
 * It picks one of three endpoints, shows a loading dialog and asks the presenter to fetch.
 * showDetails takes the reply, parses it with Gson into AmountDetailBean and fills the views.
 * viewType and typeCode are set in onCreate before the request and read in showDetails to choose
 * which price, fee and plate or colour fields appear.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import unnamed.AmountDetailsPresenter;
import unnamed.AmountDetailsView;
import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.AmountDetailAdapter;
import www.youcku.com.youchebutler.bean.AmountDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class AmountDetailsActivity extends MVPBaseActivity<AmountDetailsView,
                                           AmountDetailsPresenter>
        implements AmountDetailsView {

    public RelativeLayout rootLayout;
    public TextView titleText;
    public TextView typeNameText;
    public TextView priceText;
    public TextView vinText;
    public TextView plateNumberText;
    public TextView primaryFeeText;
    public TextView secondaryFeeText;
    public TextView statusText;
    public ImageView statusImage;
    public ImageView carImage;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView carColorText;

    /**
     * 1 labels the two fee lines as mention and delivery fees, and 2 as service and hand fees. Any
     * other value shows only the other fee. 3 also switches the price field, hides the plate,
     * shows the car colour and selects the new-car endpoint.
     */
    public int viewType = 1;
    /**
     * Set only when viewType is 3. "1" adds the car order id to the request, and "2" hides the
     * whole car summary in showDetails.
     */
    public String typeCode;


    /**
     * 绑定所有视图组件
     */
    public final void bindViews(View rootView) {
        typeNameText = rootView.findViewById(R.id.tv_type_name);
        priceText = rootView.findViewById(R.id.tv_price);
        vinText = rootView.findViewById(R.id.tv_vin);
        plateNumberText = rootView.findViewById(R.id.tv_plate_number);
        // The tv_paid, tv_mention_fee and tv_delivery_fee views are reused as generic status,
        // primary-fee and secondary-fee slots whose labels depend on viewType.
        statusText = rootView.findViewById(R.id.tv_paid);
        statusImage = rootView.findViewById(R.id.iv_status);
        secondaryFeeText = rootView.findViewById(R.id.tv_delivery_fee);
        primaryFeeText = rootView.findViewById(R.id.tv_mention_fee);
        titleText = rootView.findViewById(R.id.tv_title);
        rootLayout = rootView.findViewById(R.id.rl_root);
        recyclerView = rootView.findViewById(R.id.rv);
        carImage = rootView.findViewById(R.id.iv_img);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        carColorText = rootView.findViewById(R.id.tv_color);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void showDetails(int cmd, Object args) {
        // Dismissed first, so the loading dialog closes on every outcome, including a parse
        // failure.
        DialogHelper.dismissLoadingDialog();
        switch (cmd) {
            case 200:
                try {
                    // String.valueOf lets args be either a JSON string or an object whose toString
                    // yields JSON.
                    AmountDetailBean details = new Gson()
                            .fromJson(String.valueOf(args), AmountDetailBean.class);
                    if (details != null) {
                        AmountDetailBean.OrderDetailsBean orderDetails =
                                details.getOrder_details();

                        // For a new-car type "2" order the summary is hidden but the money detail
                        // list below is still filled. A null orderDetails leaves the summary's
                        // visibility as it was.
                        if (viewType == 3 && "2".equals(typeCode)) {
                            rootLayout.setVisibility(View.GONE);
                        } else if (orderDetails != null) {
                            rootLayout.setVisibility(View.VISIBLE);
                            // 设置车型名称
                            typeNameText.setText(orderDetails.getType_name());

                            // 设置售价
                            if (viewType == 3) {
                                // viewType 3 shows the price field; the other types show
                                // deal_price.
                                priceText.setText("售价 ¥" + orderDetails.getPrice());
                            } else {
                                priceText.setText("售价 ¥" + orderDetails.getDeal_price());
                            }

                            // 设置费用详情
                            if (viewType == 1) {
                                // 调拨车 - 提档费
                                if (AmountUtils.isEmpty(orderDetails.getMention_fee())) {
                                    // Types 1 and 2 hide empty fees with INVISIBLE, which keeps
                                    // their space. Other types use GONE, which removes it.
                                    primaryFeeText.setVisibility(View.INVISIBLE);
                                } else {
                                    primaryFeeText.setVisibility(View.VISIBLE);
                                    primaryFeeText.setText("提档费:" + '\u00A5' + orderDetails.getMention_fee());
                                }

                                // 调拨车 - 物流费
                                if (AmountUtils.isEmpty(orderDetails.getDelivery_fee())) {
                                    secondaryFeeText.setVisibility(View.INVISIBLE);
                                } else {
                                    secondaryFeeText.setVisibility(View.VISIBLE);
                                    secondaryFeeText.setText("物流费:" + '\u00A5' + orderDetails.getDelivery_fee());
                                }
                            } else if (viewType == 2) {
                                // 拍卖车 - 服务费
                                if (AmountUtils.isEmpty(orderDetails.getService_charge())) {
                                    primaryFeeText.setVisibility(View.INVISIBLE);
                                } else {
                                    primaryFeeText.setVisibility(View.VISIBLE);
                                    primaryFeeText.setText("服务费:" + '\u00A5' + orderDetails.getService_charge());
                                }

                                // 拍卖车 - 交付费
                                if (AmountUtils.isEmpty(orderDetails.getHand_price())) {
                                    secondaryFeeText.setVisibility(View.INVISIBLE);
                                } else {
                                    secondaryFeeText.setVisibility(View.VISIBLE);
                                    secondaryFeeText.setText("交付费:" + '\u00A5' + orderDetails.getHand_price());
                                }
                            } else {
                                // 新车 - 其他费用
                                if (AmountUtils.isEmpty(orderDetails.getOther_fee())) {
                                    primaryFeeText.setVisibility(View.GONE);
                                } else {
                                    primaryFeeText.setVisibility(View.VISIBLE);
                                    primaryFeeText.setText("其他费用 ¥" + orderDetails.getOther_fee());
                                }
                                secondaryFeeText.setVisibility(View.GONE);
                            }

                            // 设置VIN码显示（前4位+后6位）
                            String vin = orderDetails.getVin();
                            // sign_status from the launching intent: "1" shows the returned-car
                            // text and icon, "2" the settled text and icon, anything else
                            // paid/remaining amounts.
                            String signStatus = getIntent().getStringExtra("sign_status");

                            // 设置退车状态
                            if ("1".equals(signStatus)) {
                                statusText.setText("该车已退车");
                                statusImage.setVisibility(View.VISIBLE);
                                statusImage.setImageResource(R.mipmap.ic_exit_car);
                            } else if ("2".equals(signStatus)) {
                                // 已结清
                                statusImage.setVisibility(View.VISIBLE);
                                statusImage.setImageResource(R.mipmap.ic_settled);
                                statusText.setText("该车总费用¥" + orderDetails.getAmount_paid() + " 已结清");
                            } else {
                                statusImage.setVisibility(View.GONE);
                                statusText.setText("已支付¥" + orderDetails.getAmount_paid()
                                        + "/ " + "还需支付¥" + orderDetails.getRemaining_allocation_amount());
                            }

                            // For new cars with order status "4" the settled text and icon
                            // override whatever the sign_status branch set, including the
                            // returned-car text.
                            if (viewType == 3 && "4".equals(orderDetails.getStatus())) {
                                statusImage.setVisibility(View.VISIBLE);
                                statusImage.setImageResource(R.mipmap.ic_settled);
                                statusText.setText("该车总费用¥" + orderDetails.getAmount_paid() + " 已结清");
                            }

                            // A null VIN keeps length 0 and is passed to setText unchanged.
                            // Example: 17 characters become 4 + "****" + 6.
                            int vinLength = vin == null ? 0 : vin.length();
                            if (vinLength > 6) {
                                vin = vin.substring(0, 4) + "****" +
                                        vin.substring(vinLength - 6, vinLength);
                            }
                            vinText.setText(vin);

                            // 设置车牌号
                            plateNumberText.setText(orderDetails.getPlate_number());

                            // 加载车辆图片
                            RequestOptions imageOptions = new RequestOptions();
                            imageOptions.placeholder(R.mipmap.image_placeholder);
                            String picUrl = orderDetails.getPic_main();
                            // Same stripping as elsewhere: keeps the URL text before the first
                            // "?OSSAccessKeyId", or the whole URL when it is absent.
                            String[] splitUrl = picUrl.split("\\?OSSAccessKeyId");

                            if (splitUrl.length > 0) {
                                picUrl = splitUrl[0];
                            }
                            Glide.with(this)
                                    .applyDefaultRequestOptions(imageOptions)
                                    .load(picUrl)
                                    .into(carImage);


                            // 处理新车类型的车牌和车身颜色显示
                            if (viewType == 3) {
                                // New cars hide the plate and show the colour only when it is
                                // non-empty. Other types show the plate, setting its text a second
                                // time.
                                plateNumberText.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(orderDetails.getCar_color())) {
                                    carColorText.setVisibility(View.VISIBLE);
                                    carColorText.setText(orderDetails.getCar_color());
                                }else {
                                    carColorText.setVisibility(View.GONE);
                                }
                            }else {
                                plateNumberText.setVisibility(View.VISIBLE);
                                plateNumberText.setText(orderDetails.getPlate_number());
                            }
                        }

                        // 加载金额明细列表
                        List<AmountDetailBean.MoneyDetailsBean> moneyDetails =
                                details.getMoney_details();

                        // A new adapter is built on each reply. A null or empty list shows the
                        // empty layout instead, and the recycler keeps its previous adapter.
                        if (moneyDetails != null && moneyDetails.size() != 0) {
                            emptyLayout.setVisibility(View.GONE);
                            AmountDetailAdapter adapter = new AmountDetailAdapter(
                                    this, moneyDetails);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;

            default:
                // Any cmd other than 200 shows the reply's text as a toast, and the views stay
                // unfilled.
                ToastUtils.show(this, args.toString());
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.activity_amount_details);

        // 绑定视图
        bindViews(getWindow().getDecorView());

        // 设置标题和背景
        titleText.setText("金额明细");
        // The root layout gets the translucent colour and is then shown or hidden per reply in
        // showDetails.
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.translucence));

        // 设置RecyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 获取Intent传递的数据
        Intent intent = getIntent();
        String carId = intent.getStringExtra("car_id");
        String organId = intent.getStringExtra("organ_id");
        String orderId = intent.getStringExtra("order_id");
        String carOrderId = intent.getStringExtra("car_order_id");
        // TYPE must be read here, before the request, because showDetails branches on viewType.
        viewType = intent.getIntExtra("TYPE", 1);


        // 构建请求URL
        String url = null;
        // Shown before the URL is built; only showDetails dismisses it. A TYPE outside 1–3 leaves
        // url null.
        DialogHelper.showLoadingDialog(this);
        if (1 == viewType) {
            url = "https://api.autodealer.example/Youcarm1/WarehouseTwoAPI/" +
                    "order_details_of_amount?uid=" + userId +
                    "&car_id=" + carId +
                    "&organ_id=" + organId +
                    "&order_id=" + orderId +
                    "&car_order_id=" + carOrderId;
        } else if (viewType == 2) {
            url = "https://api.autodealer.example/Youcarm1/AuctionAPI/" +
                    "auction_order_details_of_amount?uid=" + userId +
                    "&car_id=" + carId +
                    "&organ_id=" + organId +
                    "&order_id=" + orderId +
                    "&car_order_id=" + carOrderId;
        } else if (viewType == 3) {
            typeCode = intent.getStringExtra("type");
            // Type "1" sends the car order id as order_cars_id, reading the same extra already
            // held in carOrderId. Other types send only type and order id.
            if ("1".equals(typeCode)) {
                carOrderId = intent.getStringExtra("car_order_id");
                url = "https://api.autodealer.example/Youcarm1/NewCarAPI/" +
                        "order_details_of_amount?uid=" + userId +
                        "&order_cars_id=" + carOrderId +
                        "&type=" + typeCode +
                        "&order_id=" + orderId;
            } else {
                url = "https://api.autodealer.example/Youcarm1/NewCarAPI/" +
                        "order_details_of_amount?uid=" + userId +
                        "&type=" + typeCode +
                        "&order_id=" + orderId;
            }
        }

        // 发送请求获取明细
        presenter.request(url);
    }

}
