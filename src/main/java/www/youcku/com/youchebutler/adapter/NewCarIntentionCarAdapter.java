/*
 * Shows the cars inside one intention order: model name, sale price, optional fees, colour,
 * quantity and a picture. The constructor stores the context, the car list and the order status,
 * and onBindViewHolder fills one row per car after a bounds check. Each fee line is shown only
 * when its value passes both a numeric check and an emptiness check, and it is hidden otherwise so
 * recycled rows do not keep old fees. The image URL is cut at the "?OSSAccessKeyId" marker before
 * Glide loads it.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;
import unnamed.AmountUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.NewCarIntentionBean;

/**
 * Also used through an anonymous subclass in NewCarIntentionAdapter, which calls this
 * onBindViewHolder first and then adds a click handler.
 */
public class NewCarIntentionCarAdapter extends RecyclerView.Adapter<NewCarIntentionCarAdapter.ViewHolder> {
    public final Context context;
    public List<NewCarIntentionBean.DataBean.NewCarsBean> carList;
    /**
     * The order's status as passed by the outer adapter; the shown binding code does not read it.
     */
    public final String status;

    public NewCarIntentionCarAdapter(Context context, List<NewCarIntentionBean.DataBean.NewCarsBean> carList, String status) {
        this.context = context;
        this.carList = carList;
        this.status = status;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView typeName;
        public TextView priceText;
        public TextView deliveryFeeText;
        public TextView countText;
        public TextView onPlateFeeText;
        public TextView otherFeeText;
        public TextView colorText;

        public ViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.iv_image);
            typeName = itemView.findViewById(R.id.tv_type_name);
            priceText = itemView.findViewById(R.id.tv_price);
            deliveryFeeText = itemView.findViewById(R.id.tv_delivery_fee);
            onPlateFeeText = itemView.findViewById(R.id.tv_on_plate_fee);
            otherFeeText = itemView.findViewById(R.id.tv_other_fee);
            colorText = itemView.findViewById(R.id.tv_color);
            countText = itemView.findViewById(R.id.tv_car_count);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewCarIntentionCarAdapter.ViewHolder holder, int position) {
        // Returns early for a null or empty list or an out-of-range position, leaving the row's
        // views as they were.
        if (carList == null || carList.size() == 0 || position < 0 || carList.size() <= position) {
            return;
        }
        NewCarIntentionBean.DataBean.NewCarsBean newCarsBean = carList.get(position);
        holder.typeName.setText(newCarsBean.getType_name());
        holder.priceText.setText("售价 ¥" + newCarsBean.getCar_price());
        String deliveryFee = newCarsBean.getDelivery_fee();
        // Visibility is set in both branches because holders are recycled, and a fee hidden for
        // one car must reappear for the next.
        if (!StringUtils.isNumeric(deliveryFee)||AmountUtils.isEmpty(deliveryFee)){
            holder.deliveryFeeText.setVisibility(View.GONE);
        }else {
            holder.deliveryFeeText.setVisibility(View.VISIBLE);
            holder.deliveryFeeText.setText("物流费 ¥" + deliveryFee);
        }
        // 上牌押金
        if (!StringUtils.isNumeric(newCarsBean.getOn_plate_fee())||AmountUtils.isEmpty(newCarsBean.getOn_plate_fee())){
            // The plate deposit follows the same two checks as the delivery fee.
            holder.onPlateFeeText.setVisibility(View.GONE);
        }else {
            holder.onPlateFeeText.setVisibility(View.VISIBLE);
            holder.onPlateFeeText.setText("上牌押金 ¥" + newCarsBean.getOn_plate_fee());
        }

        // 其他费用
        if (!StringUtils.isNumeric(newCarsBean.getOther_fee())||AmountUtils.isEmpty(newCarsBean.getOther_fee())){
            holder.otherFeeText.setVisibility(View.GONE);
        }else {
            holder.otherFeeText.setVisibility(View.VISIBLE);
            holder.otherFeeText.setText("其他费用 ¥" + newCarsBean.getOther_fee());
        }


        holder.colorText.setText(newCarsBean.getColor());
        holder.countText.setText("x" + newCarsBean.getCar_num() + "台");
        // The loading drawable is applied as the default placeholder while Glide fetches the
        // picture.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_loading);
        String url = newCarsBean.getPic();
        // Everything from "?OSSAccessKeyId" onward is dropped; a URL without the marker comes back
        // whole as a single element, and a null picture URL throws here.
        String[] split = url.split("\\?OSSAccessKeyId");
        // split returns no elements only when the URL is nothing but the marker, and in that case
        // the original string is loaded.
        String realUrl = split.length > 0 ? split[0] : url;
        Glide.with(context).applyDefaultRequestOptions(options).load(realUrl).into(holder.carImage);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout parameters on the root of the XML are
        // not applied.
        View view = View.inflate(context, R.layout.layout_new_car_info, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, matching the guard in onBindViewHolder.
        return carList != null ? carList.size() : 0;
    }


}
