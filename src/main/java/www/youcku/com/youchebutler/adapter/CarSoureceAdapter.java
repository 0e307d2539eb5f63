/*
 * Binds a list of car-source records to rows of a RecyclerView. Each row shows a title, plate,
 * sale and stock status, a guide price in 万, mileage, a cover image and up to three tags, and
 * tapping the row opens the car detail screen. The list is held by reference: setData replaces it
 * and addData extends it in place, and both redraw every row. The optional item click listener
 * does two jobs. When it is null the cart icon is hidden and the listener-only rules are skipped;
 * when it is set it receives cart-icon taps. Because holders are recycled, each bind resets most
 * of the views it touches, and the holder keeps the sales-status view's original color and
 * background so they can be restored.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.NetworkUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.bean.CarSourceBean;

public class CarSoureceAdapter extends RecyclerView.Adapter<CarSoureceAdapter.ViewHolder> {
    /**
     * Used to inflate rows, run Glide, load drawables and start screens; when it is an Activity,
     * the detail screen is started for a result.
     */
    public final Context context;
    /**
     * May be null: getItemCount then reports 0 and onBindViewHolder returns at once.
     */
    public List<CarSourceBean> carSourceList;
    /**
     * Only the value 1 has an effect, which is to allow the sold badge. The two-argument
     * constructor leaves it at 0.
     */
    public int displayMode;

    public CarSoureceAdapter(Context context, List<CarSourceBean> carSourceList, int displayMode) {
        this.context = context;
        this.carSourceList = carSourceList;
        this.displayMode = displayMode;
    }

    public CarSoureceAdapter(Context context, List<CarSourceBean> carSourceList) {
        this.context = context;
        this.carSourceList = carSourceList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so the adapter can be attached before any data
        // arrives.
        if (carSourceList == null)
            return 0;
        else
            return carSourceList.size();
    }

    /**
     * Appends to the current list object in place, so that list must be non-null and support
     * addAll. Every row is redrawn rather than only the new range.
     */
    public void addData(List<CarSourceBean> list) {
        carSourceList.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards binds that run while no list is set.
        if (carSourceList == null) return;
        final CarSourceBean bean = carSourceList.get(position);

        String projectName = bean.getBelong_project_name();
        String location = bean.getLocation();
        String typeName = bean.getType_name();
        // With location "A" and type name "B" the title is "[A]B"; it is turned into a
        // SpannableString further down.
        String title = "[" + location + "]" + typeName;
        String sales_status = bean.getSales_status();

        // cart_status 1 picks the in-cart icon and any other value the not-in-cart one; the
        // visibility rules below may still hide the icon.
        if (bean.getCart_status() == 1) {
            holder.cartIcon.setBackgroundResource(R.mipmap.ic_car_source_car_in_car);
        } else {
            holder.cartIcon.setBackgroundResource(R.mipmap.ic_car_source_car_not_in_car);
        }

        // Without a listener, cart taps have nowhere to go, so the icon is hidden. The project
        // prefix, the stock-duration text and the cart visibility rules are then all skipped.
        if (null == itemClickListener) {
            holder.cartIcon.setVisibility(View.GONE);
        } else {
            //处理增量项目
            if ("增量项目".equals(projectName)) {
                // For example "[A]B" becomes "增量项目[A]B", and projectName is then passed along to
                // the bold styling.
                title = projectName + title;
            }

            //在库时长
            final String warehouse_type = bean.getWarehouse_type();
            // Shown only for warehouse type "5" with a non-empty time; a time of "12" reads
            // "在库时长:12天".
            if ("5".equals(warehouse_type) && !AmountUtils.isEmpty(bean.getWarehouse_time())) {
                holder.warehouseDurationText.setVisibility(View.VISIBLE);
                holder.warehouseDurationText.setText("在库时长:" + bean.getWarehouse_time() + "天");
            } else {
                holder.warehouseDurationText.setVisibility(View.GONE);
            }

            // 在库类型5、7，不可售，以及竞拍、无需销售的车源不显示加入购物车按钮
            if ("5".equals(warehouse_type) || "7".equals(warehouse_type) || "不可售".equals(sales_status)) {
                holder.cartIcon.setVisibility(View.GONE);
            } else if ("竞拍".equals(bean.getSale_type_name()) || "无需销售".equals(bean.getSale_type_name())) {
                holder.cartIcon.setVisibility(View.GONE);
            } else {
                holder.cartIcon.setVisibility(View.VISIBLE);
            }
        }

        SpannableString spannableString = new SpannableString(title);
        // The full title, including any prefix, is passed with projectName to
        // AppUtils.applyBoldToRegex, and its return value is what gets displayed.
        holder.titleText.setText(AppUtils.applyBoldToRegex(spannableString, projectName));

        holder.plateNumberText.setText(bean.getPlate_number());

        final String sale_type_name = bean.getSale_type_name();
        // A "无需销售" sale type swaps the status text, the sale-type text and the auction layout for
        // the no-sale icon alone.
        if (StringUtils.isNotEmpty(sale_type_name) && "无需销售".equals(sale_type_name)) {
            holder.salesStatusText.setVisibility(View.GONE);
            holder.noSaleNeededIcon.setVisibility(View.VISIBLE);
            holder.saleTypeText.setVisibility(View.GONE);
            holder.auctionLayout.setVisibility(View.GONE);
        } else {
            holder.salesStatusText.setVisibility(View.VISIBLE);
            holder.saleTypeText.setText(sale_type_name);
            holder.noSaleNeededIcon.setVisibility(View.GONE);
            holder.saleTypeText.setVisibility(View.VISIBLE);
            //同时包含竞拍、批售、加盟、批盟时不显示
            if (StringUtils.isNotEmpty(sale_type_name) && sale_type_name.contains("竞拍") &&
                    sale_type_name.contains("批售") && sale_type_name.contains("加盟") && sale_type_name.contains("批盟")) {
                // Hidden only when the name contains all four words; a name containing just "竞拍"
                // and "批售" keeps the layout visible.
                holder.auctionLayout.setVisibility(View.GONE);
            } else {
                holder.auctionLayout.setVisibility(View.VISIBLE);
            }
        }

        //已售已卖
        if (displayMode == 1 && "1".equals(bean.getIs_sold())) {
            // Reached only in display mode 1 with is_sold equal to "1". An adapter built with the
            // two-argument constructor never shows this badge.
            holder.soldIcon.setVisibility(View.VISIBLE);
        } else {
            holder.soldIcon.setVisibility(View.GONE);
        }

        // Stays empty, which hides the guide price layout, when the price is exactly "0.00" or
        // when parsing throws (null or non-numeric text); the empty catch relies on this.
        String guide_price_text = "";
        String sales_guidance_price = bean.getSales_guidance_price();
        try {
            if (!"0.00".equals(sales_guidance_price)) {
                float guide_price = Float.parseFloat(sales_guidance_price);
                // Yuan are converted to 万 and rounded half-up to two places. "123456.00" gives
                // 12.3456 and then "12.35". Because floatValue is used, "120000.00" gives "12.0"
                // rather than "12.00".
                guide_price_text = "" + BigDecimal.valueOf(guide_price * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                guide_price_text = "<font size=18px <b><big>" + guide_price_text + "</big></b><small>万</small></font>";
            }
        } catch (Exception e) {
        }

        String prepare_status_text = "1".equals(bean.getPrepare()) ? "已整备" : "未整备";    //prepare  整备状态 1：有整备 其他:无整备
        String environmental_standards = bean.getEnvironmental_standards();

        // The layout is visible only when a price string was actually built above.
        if (!"".equals(guide_price_text)) {
            holder.guidePriceLayout.setVisibility(View.VISIBLE);
            holder.guidePriceText.setText(HtmlUtil.fromHtml(guide_price_text));
        } else {
            holder.guidePriceLayout.setVisibility(View.GONE);
        }

        // The price layout is made visible on every bind, because a recycled holder may carry any
        // earlier state.
        holder.priceLayout.setVisibility(View.VISIBLE);
        holder.salesStatusText.setText(sales_status);
        // Restores the colors captured in the ViewHolder before the status-specific ones are
        // applied. Without this step, a recycled row with an unlisted status would keep the color
        // of the car it showed before.
        holder.salesStatusText.setTextColor(holder.defaultStatusColors);
        holder.salesStatusText.setBackground(holder.defaultStatusBackground);
        if (StringUtils.isNotEmpty(sales_status)) {
            // Only these three statuses set a color and background. Any other status
            // uses the view's default color and background.
            if ("可售".equals(sales_status)) {       //可售
                holder.salesStatusText.setTextColor(Color.parseColor("#F88E02"));
                holder.salesStatusText.setBackground(ContextCompat.getDrawable(context, R.drawable.sale_status_on_sale_bg));
            } else if ("预售".equals(sales_status)) {    //预售
                holder.salesStatusText.setTextColor(Color.parseColor("#5695EB"));
                holder.salesStatusText.setBackground(ContextCompat.getDrawable(context, R.drawable.sale_status_pre_sale_bg));
            } else if ("不可售".equals(sales_status)) {
                holder.salesStatusText.setTextColor(Color.parseColor("#F75654"));
                holder.salesStatusText.setBackground(ContextCompat.getDrawable(context, R.drawable.sale_status_unsaleable_bg));
            }
        }
        holder.prepareStatusText.setText(prepare_status_text);
        // Hidden only for the exact placeholder "-"; any other value, including an empty one, is
        // shown as it is.
        if (!"-".equals(environmental_standards)) {
            holder.environmentalText.setVisibility(View.VISIBLE);
            holder.environmentalText.setText(bean.getEnvironmental_standards());
        } else {
            holder.environmentalText.setVisibility(View.GONE);
        }
        holder.warehouseTypeText.setText(bean.getWarehouse_type_name());
        if (StringUtils.isNotEmpty(bean.getDetection_level())) {
            holder.detectionLevelText.setVisibility(View.VISIBLE);
            // A level of "3" is shown as "3级"; an empty level hides the view.
            holder.detectionLevelText.setText(bean.getDetection_level() + "级");
        } else {
            holder.detectionLevelText.setVisibility(View.GONE);
        }

        StringBuilder strBuilder = new StringBuilder();
        // The registration date is added only when it is non-null and non-empty. Otherwise the
        // line starts with " | ".
        String license_reg_date = bean.getLicense_reg_date();
        if (license_reg_date != null && !"".equals(license_reg_date))
            strBuilder.append(license_reg_date);

        //公里数,转万公里显示
        String kilometre = bean.getKilometre();
        // Stays "0" when kilometre is null or not an integer string. "56789" gives 5.6789 and then
        // "5.68". "20000" gives "2.0", because floatValue drops the trailing zero.
        String kilometreStr = "0";
        try {
            kilometreStr = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
        }

        //默认显示颜色
        String color_name = bean.getColor_name();
        if (color_name == null || "".equals(color_name))
            color_name = "--";
        // The result has the form "<date> | 5.68万公里 | <color>", with "--" standing in for a
        // missing color.
        strBuilder.append(" | ").append(kilometreStr).append("万公里").append(" | ").append(color_name);
        holder.mileageText.setText(strBuilder.toString());

        RequestOptions options = new RequestOptions();
        // The placeholder image is shown if the Glide load fails.
        options.error(R.mipmap.image_placeholder);
        if (StringUtils.isNotEmpty(bean.getPic_surface_1())) {
            String pic = bean.getPic_surface_1();
            // Cuts the URL at "?OSSAccessKeyId" so the image loads from the part before that
            // marker. When the marker is absent, split returns the whole URL as its only element.
            String[] split = pic.split("\\?OSSAccessKeyId");
            if (split.length > 0) pic = split[0];
            Glide.with(context).applyDefaultRequestOptions(options).load(pic).into(holder.carImage);
        } else {
            // Cancels any Glide load still pending on this recycled view, so the previous car's
            // picture cannot arrive late and replace the placeholder.
            Glide.with(context).clear(holder.carImage);
            holder.carImage.setImageResource(R.mipmap.image_placeholder);
        }

        //加载标签
        ArrayList<String> labelArr = bean.getCar_tags();
        List<String> tagsList = new ArrayList<>();
        if (null == labelArr || labelArr.size() == 0) {
            holder.tagsView.setVisibility(View.GONE);
        } else {
            // At most three tags are shown. A tag longer than four characters is cut to its first
            // four followed by "...", so "abcdef" becomes "abcd...".
            int labelNum = (labelArr.size() > 3) ? 3 : labelArr.size();
            for (int i = 0; i < labelNum; i++) {
                if (labelArr.get(i).length() > 4) {
                    tagsList.add(labelArr.get(i).substring(0, 4) + "...");
                } else {
                    tagsList.add(labelArr.get(i));
                }
            }
            holder.tagsView.setVisibility(View.VISIBLE);
            holder.tagsView.setLabels(tagsList);
        }

        //进入详情
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, a toast is shown and no screen is opened.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showNoNetwork(context);
                    return;
                }

                Intent intent = new Intent(context, CarDetailActivity.class);
                // The detail screen receives both identifiers of the tapped record.
                intent.putExtra("car_id", bean.getCar_id());
                intent.putExtra("yck_id", bean.getYck_id());

                //startActivityForResult 对于外部启动的Context需要使用startActivity(it);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 126);
                } else {
                    context.startActivity(intent);
                }

            }
        });

        //加入购物车
        holder.cartIcon.setOnClickListener((v) -> onItemClick(holder, bean, v));

        // Only an exactly empty lower_price hides both price-cut views. Otherwise pre_price is
        // shown struck through with 万, and the cut is shown as "降价…元".
        if ("".equals(bean.getLower_price())) {
            holder.lowerPriceText.setVisibility(View.GONE);
            holder.prePriceText.setVisibility(View.GONE);
        } else {
            String prePriceStr = bean.getPre_price();
            // setFlags replaces all paint flags with exactly strike-through and anti-aliasing; it
            // is applied on every bind because the holder may be reused.
            holder.prePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.prePriceText.setText(prePriceStr + "万");
            holder.prePriceText.setVisibility(View.VISIBLE);
            holder.lowerPriceText.setVisibility(View.VISIBLE);
            holder.lowerPriceText.setText("降价" + bean.getLower_price() + "元");
        }

        // The warranty tag is shown only when is_warranty is "1".
        if ("1".equals(bean.getIs_warranty())) {
            holder.warrantyText.setVisibility(View.VISIBLE);
        } else {
            holder.warrantyText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the layout_* attributes on the row's root are ignored during
        // inflation.
        View view = View.inflate(context, R.layout.item_car_source_list, null);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * Its presence also controls whether the cart icon can be shown at all; onBindViewHolder reads
     * it on every bind.
     */
    public CarSoureceAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(CarSoureceAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hands the listener the row's car image view, not the cart icon that was tapped.
     */
    private void onItemClick(ViewHolder holder, CarSourceBean bean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.carImage, bean);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CarSourceBean carSourceBean);
    }

    /**
     * Looks up every row view once, when the holder is created, so that binds only set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainer;   //点击条目进入详情时使用
        public ImageView carImage;
        public TextView titleText;
        public TextView plateNumberText;
        public TextView salesStatusText;
        public TextView prepareStatusText;
        public TextView mileageText;
        public TextView warehouseTypeText;
        public TextView environmentalText;
        public TextView unusedLabel;
        public TextView detectionLevelText;
        public TextView saleTypeText;
        public ImageView cartIcon;

        public ImageView soldIcon;
        public ImageView noSaleNeededIcon;
        public TextView guidePriceText;    //指导价文字
        public RelativeLayout guidePriceLayout;    //指导价布局

        public LinearLayout priceLayout;
        public RelativeLayout auctionLayout;

        public TextView lowerPriceText;
        public TextView prePriceText;
        public TextView warehouseDurationText; //在库时长
        public TextView warrantyText;        //质保标签
        public LabelsView tagsView;
        /**
         * Captured in the constructor from the layout's initial state, before any bind changes the
         * view; used to reset status colors on reuse.
         */
        private final ColorStateList defaultStatusColors;
        private final Drawable defaultStatusBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.item_container);

            carImage = itemView.findViewById(R.id.carImage);
            plateNumberText = itemView.findViewById(R.id.plateNumber);
            titleText = itemView.findViewById(R.id.title);
            salesStatusText = itemView.findViewById(R.id.salesStatus);
            defaultStatusColors = salesStatusText.getTextColors();
            defaultStatusBackground = salesStatusText.getBackground();
            mileageText = itemView.findViewById(R.id.mileage);
            saleTypeText = itemView.findViewById(R.id.saleType);
            prepareStatusText = itemView.findViewById(R.id.prepareState);
            warehouseTypeText = itemView.findViewById(R.id.warehouseType);
            environmentalText = itemView.findViewById(R.id.environmentalStandards);
            detectionLevelText = itemView.findViewById(R.id.detectionLevel);
            cartIcon = itemView.findViewById(R.id.cartIcon);
            guidePriceText = itemView.findViewById(R.id.guidePriceText);

            priceLayout = itemView.findViewById(R.id.priceLayout);
            guidePriceLayout = itemView.findViewById(R.id.guidePriceLayout);
            noSaleNeededIcon = itemView.findViewById(R.id.noSalesNeededIcon);
            unusedLabel = itemView.findViewById(R.id.unusedLabel);
            soldIcon = itemView.findViewById(R.id.soldIcon);//已卖已售
            auctionLayout = itemView.findViewById(R.id.auctionLayout);
            lowerPriceText = itemView.findViewById(R.id.lowerPriceText);
            prePriceText = itemView.findViewById(R.id.prePriceText);
            warehouseDurationText = itemView.findViewById(R.id.warehouseDurationText);
            warrantyText = itemView.findViewById(R.id.warrantyText);
            tagsView = itemView.findViewById(R.id.labels);
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, so a later addData appends into that same
     * list.
     */
    public void setData(List<CarSourceBean> dataList) {
        this.carSourceList = dataList;
        notifyDataSetChanged();
    }
}
