/*
 * Draws refund progress as a timeline of steps, each row showing a step title and its audit time.
 * The first row uses a distinct dot and hides the connecting line, and later rows use the normal
 * dot with the line shown. setSpeedList swaps the list and rebinds every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.RefundDetailBean;

/**
 * 退款进度展示adapter
 */
public class RefundDetailProcessRateAdapter extends RecyclerView.Adapter<RefundDetailProcessRateAdapter.ViewHolder> {

    public final Context context;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    public List<RefundDetailBean.SpeedOfProgressBean> speedList;

    public RefundDetailProcessRateAdapter(Context context, List<RefundDetailBean.SpeedOfProgressBean> speedList) {
        this.context = context;
        this.speedList = speedList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RefundDetailBean.SpeedOfProgressBean speedOfProgressBean = speedList.get(position);

        // Both branches set the dot and the line, so a recycled holder never keeps the other
        // position's look.
        if (position == 0) {
            holder.dotImage.setBackgroundResource(R.mipmap.progress_dot_first);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.dotImage.setBackgroundResource(R.mipmap.progress_dot);
        }

        holder.titleText.setText(speedList.get(position).getTitle());
        holder.timeText.setText(speedList.get(position).getAudit_time());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent drops the root's XML width and height, and the layout manager's default
        // params apply instead.
        View view = View.inflate(context, R.layout.item_refund_progress, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list here throws instead of giving zero rows.
        return speedList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView dotImage;
        public TextView titleText;
        public TextView timeText;
        public RelativeLayout container;
        public View lineView;

        public ViewHolder(View itemView) {
            super(itemView);

            dotImage = itemView.findViewById(R.id.img_left_point);
            titleText = itemView.findViewById(R.id.content);
            timeText = itemView.findViewById(R.id.time);
            container = itemView.findViewById(R.id.rl_refund_schedule);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    public void setSpeedList(List<RefundDetailBean.SpeedOfProgressBean> list) {
        speedList = list;
        // Replaces the list by reference, then rebinds all rows so the first-row dot and line
        // rules are reapplied.
        notifyDataSetChanged();
    }
}
