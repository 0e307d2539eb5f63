/*
 * Lists activities, one row per entry of dataList, showing the name, a date range and a cover
 * image. Row taps go to an optional listener along with the position and bean from bind time.
 * replaceData swaps the whole list and refreshes every row.
 */
package www.youcku.com.youchebutler.adapter.activity;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ActivityListBean;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {
    public String dateFormat = "yyyy-MM-dd";
    /**
     * Shared Glide options. The constructor sets the placeholder once, so every row load reuses
     * it.
     */
    public RequestOptions imageOptions = new RequestOptions();
    public ActivityListItemClickListener listener;
    /**
     * Final, so the adapter always owns one list; replaceData clears it and copies the caller's
     * items into it rather than keeping the caller's list.
     */
    public final List<ActivityListBean.DataBean> dataList;
    public final Context context;

    public ActivityListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        imageOptions.placeholder(R.drawable.banner_placeholder);
    }

    private void dispatchItemClick(int position, ActivityListBean.DataBean bean, View view) {
        if (listener != null) listener.onItemClick(view, position, bean);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // The bean and position are captured here, so a later tap reports the row as it was bound.
        ActivityListBean.DataBean bean = dataList.get(position);
        holder.itemLayout.setOnClickListener(view -> dispatchItemClick(position, bean, view));
        holder.nameText.setText(dataList.get(position).getName());
        holder.timeText.setText("活动时间：" + AppUtils.formatTimestampSeconds(bean.getStart_time(), dateFormat) + "至" + AppUtils.formatTimestampSeconds(bean.getEnd_time(), dateFormat));
        String coverUrl = bean.getCover_pic_1();
        // Everything from the first "?OSSAccessKeyId" onward is dropped, so the image loads
        // without that query part. split always returns at least one element, and a URL without
        // the marker is kept whole.
        String[] coverList = coverUrl.split("\\?OSSAccessKeyId");
        if (coverList.length > 0) {
            coverUrl = coverList[0];
        }
        Glide.with(context).applyDefaultRequestOptions(imageOptions).load(coverUrl).into(holder.coverImage);
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is ignored.
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false));
    }

    public void replaceData(List<ActivityListBean.DataBean> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(ActivityListItemClickListener listener) {
        this.listener = listener;
    }

    public interface ActivityListItemClickListener {
        void onItemClick(View itemView, int position, ActivityListBean.DataBean bean);
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public ImageView coverImage;
        public TextView nameText;
        public TextView timeText;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.ia_cover);
            nameText = itemView.findViewById(R.id.iab_name_text);
            timeText = itemView.findViewById(R.id.iab_date_text);
            itemLayout = itemView.findViewById(R.id.cl_item_layout);
        }
    }
}
