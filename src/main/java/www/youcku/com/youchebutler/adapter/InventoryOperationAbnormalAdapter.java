/*
 * Lists vehicles flagged as abnormal in a stock count, each row showing a plate number or VIN, an
 * optional remark, and a picture loaded with Glide that opens full screen on tap. `setItems`
 * replaces the list and `addItems` appends to it. Neither notifies the list, so callers must
 * refresh it.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.LookImgActivity;
import www.youcku.com.youchebutler.bean.InventoryOperationAbnormalBean;

public class InventoryOperationAbnormalAdapter extends RecyclerView.Adapter<InventoryOperationAbnormalAdapter.ViewHolder> {
    public List<InventoryOperationAbnormalBean.DataBeanX.DataBean> items;
    public final Context context;

    public InventoryOperationAbnormalAdapter(Context context, List<InventoryOperationAbnormalBean.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does nothing when the bean has no picture, so tapping the placeholder image opens no viewer.
     */
    private void openPicture(InventoryOperationAbnormalBean.DataBeanX.DataBean bean, View view) {
        if (StringUtils.isNotEmpty(bean.getPicture())) {
            Intent intent = new Intent(context, LookImgActivity.class);
            intent.putExtra("head", bean.getPicture());
            intent.putExtra("title", "车辆图片");
            context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InventoryOperationAbnormalBean.DataBeanX.DataBean bean = items.get(position);
        // Rows with a plate number are labelled as plate; otherwise the row falls back to the VIN
        // with a VIN label.
        if (!TextUtils.isEmpty(bean.getPlate_number())) {
            holder.labelText.setText("车牌");
            holder.plateText.setText(bean.getPlate_number());
        } else {
            holder.labelText.setText("车架号");
            holder.plateText.setText(bean.getVin());
        }
        // A non-empty remark is prefixed with a fixed run of spaces, and an empty or missing
        // remark clears the text so that a recycled row shows no leftover remark.
        holder.remarkText.setText(StringUtils.isEmpty(bean.getRemark()) ? "" : "              " + bean.getRemark());

        // A remote picture is loaded with the default portrait as placeholder; without a picture,
        // the portrait itself is loaded so that recycled rows lose their old image.
        if (StringUtils.isNotEmpty(bean.getPicture())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.common_default_portrait);
            String picture = bean.getPicture();
            Glide.with(context).applyDefaultRequestOptions(options).load(picture).into(holder.pictureView);
        } else {
            RequestOptions options = new RequestOptions();
            Glide.with(context).applyDefaultRequestOptions(options).load(R.drawable.common_default_portrait).into(holder.pictureView);
        }
        holder.pictureView.setOnClickListener(view -> {
            openPicture(bean, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View container = View.inflate(context, R.layout.item_inventory_operation_abnormal, null);
        return new ViewHolder(container);
    }

    public void setItems(List<InventoryOperationAbnormalBean.DataBeanX.DataBean> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public TextView plateText;
        public ImageView pictureView;
        public TextView remarkText;

        public ViewHolder(View itemView) {
            super(itemView);
            plateText = itemView.findViewById(R.id.plate_text);
            pictureView = itemView.findViewById(R.id.picture_view);
            remarkText = itemView.findViewById(R.id.remark_text);
            labelText = itemView.findViewById(R.id.label_text);
        }
    }

    /**
     * Appends to the current list, so `items` must be non-null before this is called.
     */
    public void addItems(List<InventoryOperationAbnormalBean.DataBeanX.DataBean> dataList) {
        items.addAll(dataList);
    }
}
