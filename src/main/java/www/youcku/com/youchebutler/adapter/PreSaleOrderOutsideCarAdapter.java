/*
 * Shows the cars of one pre-sale order, one row each with type name, price, count, exterior color,
 * an optional other fee and a photo loaded with Glide. setOrderInfos swaps the list without
 * notifying, so a caller must follow it with notifyDataSetChanged, as the order adapter does.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.PreSaleOrderBean;
import www.youcku.com.youchebutler.view.RadiusImageView;

/**
 * 单个订单中车辆列表的适配器
 */
public class PreSaleOrderOutsideCarAdapter extends RecyclerView.Adapter<PreSaleOrderOutsideCarAdapter.ViewHolder> {
    private final Context context;
    private List<PreSaleOrderBean.OrderInfoDTO> orderInfos;

    public PreSaleOrderOutsideCarAdapter(Context context, List<PreSaleOrderBean.OrderInfoDTO> orderInfos) {
        this.context = context;
        this.orderInfos = orderInfos;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // An empty list or an out-of-range position leaves the row as inflated.
        if (orderInfos == null || orderInfos.size() == 0 || position < 0 || orderInfos.size() <= position)
            return;
        final PreSaleOrderBean.OrderInfoDTO orderInfo = orderInfos.get(position);
        holder.typeNameText.setText(orderInfo.getType_name());
        holder.priceText.setText("售价 ¥" + orderInfo.getAmount());
        holder.countText.setText("X" + orderInfo.getNum() + "台");
        holder.colorText.setText(orderInfo.getColor_outside());
        //其他费用
        if (AmountUtils.isEmpty(orderInfo.getOther_amount())) {
            // INVISIBLE rather than GONE keeps the fee's space in the row layout.
            holder.otherFeeText.setVisibility(View.INVISIBLE);
        }else {
            holder.otherFeeText.setVisibility(View.VISIBLE);
            holder.otherFeeText.setText("其他费用 ¥" + orderInfo.getOther_amount());
        }
        // The first-entry date is always hidden, though its text is still set.
        holder.firstEntryDateText.setVisibility(View.GONE);
        holder.firstEntryDateText.setText("初登日期：" + orderInfo.getFirst_entry_date());

        //车图加载
        RequestOptions options = new RequestOptions();
        // The placeholder shows until the photo loads.
        options.placeholder(R.mipmap.image_load_default_icon);

        //图片路径去掉\?OSSAccessKeyId之后的参数
        String photoPicture = orderInfo.getType_name_pic();
        // Splits at the literal "?OSSAccessKeyId" (the backslash escapes the regex ?) and keeps
        // the part before it; e.g. "a.jpg?OSSAccessKeyId=x" loads "a.jpg", and a path without that
        // marker is kept whole.
        String[] parrPhotoPic = photoPicture.split("\\?OSSAccessKeyId");
        String picturePath = parrPhotoPic.length>0?parrPhotoPic[0]:photoPicture;
        Glide.with(context).applyDefaultRequestOptions(options).load(picturePath).into(holder.photoImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the stored context with no parent view.
        View view = View.inflate(context, R.layout.item_order_car, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return orderInfos != null ? orderInfos.size() : 0;
    }

    public void setOrderInfos(List<PreSaleOrderBean.OrderInfoDTO> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView photoImage;
        TextView typeNameText, priceText, otherFeeText, colorText, countText, firstEntryDateText;

        ViewHolder(View itemView) {
            super(itemView);
            // 车辆ImageView
            photoImage = itemView.findViewById(R.id.photo_image);
            // 车辆描述
            typeNameText = itemView.findViewById(R.id.type_name_text);
            // 售价、颜色、台数
            priceText = itemView.findViewById(R.id.price_text);
            otherFeeText = itemView.findViewById(R.id.other_fee_text);
            colorText = itemView.findViewById(R.id.color_text);
            countText = itemView.findViewById(R.id.count_text);
            //初登时间
            firstEntryDateText = itemView.findViewById(R.id.first_entry_date_text);
        }
    }
}
