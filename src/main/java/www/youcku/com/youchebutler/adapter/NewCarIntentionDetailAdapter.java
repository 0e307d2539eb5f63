/*
 * Lists the car lines of one intention order on its detail screen, using the same row layout and
 * view ids as the car list on the order overview. The constructor and setData supply the list, and
 * onBindViewHolder checks the position, then writes the model, price, colour and quantity. Each of
 * the three fee lines is shown or hidden on every bind, and the picture URL is cut at the
 * "?OSSAccessKeyId" marker before Glide loads it.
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
import www.youcku.com.youchebutler.bean.NewCarIntentionDetailBean;

public class NewCarIntentionDetailAdapter extends RecyclerView.Adapter<NewCarIntentionDetailAdapter.ViewHolder> {
    public final Context context;
    /**
     * May be null; both getItemCount and onBindViewHolder treat that as an empty list.
     */
    public List<NewCarIntentionDetailBean.ListBean.IntentionDetailBean> detailList;

    public NewCarIntentionDetailAdapter(Context context, List<NewCarIntentionDetailBean.ListBean.IntentionDetailBean> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView typeName;
        public TextView colorText;
        public TextView priceText;
        public TextView deliveryFeeText;
        public TextView countText;
        public TextView onPlateFeeText;
        public TextView otherFeeText;

        public ViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.iv_image);
            typeName = itemView.findViewById(R.id.tv_type_name);
            colorText = itemView.findViewById(R.id.tv_color);
            priceText = itemView.findViewById(R.id.tv_price);
            deliveryFeeText = itemView.findViewById(R.id.tv_delivery_fee);
            countText = itemView.findViewById(R.id.tv_car_count);
            onPlateFeeText = itemView.findViewById(R.id.tv_on_plate_fee);
            otherFeeText = itemView.findViewById(R.id.tv_other_fee);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty list or an out-of-range position leaves the row untouched instead of
        // throwing.
        if (detailList == null || detailList.size() == 0 || position < 0 || detailList.size() <= position) {
            return;
        }
        NewCarIntentionDetailBean.ListBean.IntentionDetailBean newCarsBean = detailList.get(position);
        holder.typeName.setText(newCarsBean.getType_name());
        holder.priceText.setText("售价 ¥" + newCarsBean.getCar_price());
        String deliveryFee = newCarsBean.getDelivery_fee();
        // The delivery fee is compared as text, so only the exact string "0.00" counts as zero
        // here, while the other two fees use AmountUtils.isEmpty.
        if (!StringUtils.isNumeric(deliveryFee)||"0.00".equals(deliveryFee)){
            holder.deliveryFeeText.setVisibility(View.GONE);
        }else {
            holder.deliveryFeeText.setVisibility(View.VISIBLE);
            holder.deliveryFeeText.setText("物流费 ¥" + deliveryFee);
        }
        // 上牌押金
        if (!StringUtils.isNumeric(newCarsBean.getOn_plate_fee())||AmountUtils.isEmpty(newCarsBean.getOn_plate_fee())){
            // Both branches set the visibility, so a recycled row never keeps a fee line from the
            // previous car.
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
        // The loading drawable is the default placeholder for the Glide request below.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_loading);
        String url = newCarsBean.getPic();
        // Drops everything from the "?OSSAccessKeyId" marker onward; a null picture URL throws
        // before loading starts.
        String[] split = url.split("\\?OSSAccessKeyId");
        // An empty split result, which happens only when the URL equals the marker, falls back to
        // the unsplit string.
        String realUrl = split.length > 0 ? split[0] : url;
        Glide.with(context).applyDefaultRequestOptions(options).load(realUrl).into(holder.carImage);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's XML layout parameters are not applied.
        View view = View.inflate(context, R.layout.layout_new_car_info, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return detailList != null ? detailList.size() : 0;
    }

    /**
     * Replaces the list without notifying observers, so rows change only after a later notify call
     * or rebind.
     */
    public void setData(List<NewCarIntentionDetailBean.ListBean.IntentionDetailBean> list) {
        this.detailList = list;
    }
}
