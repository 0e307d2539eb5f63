/*
 * Lists follow-up history records in a RecyclerView, with one row per FollowHistoryBean and a
 * 1-based sequence number. The adapter owns its list: setData replaces the contents and addData
 * appends to them. Both copy the given items into that list and then redraw every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.FollowHistoryBean;

public class FollowHistoryAdapter extends RecyclerView.Adapter<FollowHistoryAdapter.FollowHistoryViewHolder> {
    /**
     * Final and created in the constructor, so it is never null. Callers' items are copied in with
     * addAll, so later changes to a caller's list do not show here.
     */
    public final List<FollowHistoryBean> items;
    public final Context context;

    public FollowHistoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setData(List<FollowHistoryBean> items) {
        // Clearing first turns this into a replace; a null argument throws at addAll after the
        // list has already been cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<FollowHistoryBean> items) {
        this.items.addAll(items);
        // notifyDataSetChanged redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FollowHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.follow_history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowHistoryViewHolder holder, int position) {
        FollowHistoryBean bean = items.get(position);
        holder.followUpTimeView.setText(bean.getFollow_up_time());
        holder.joinIntentionView.setText(bean.getJoin_intention());
        holder.followUpStatusView.setText(bean.getFollow_up_status_desc());
        holder.modifyNameView.setText(bean.getModify_name());
        holder.secondModifyNameView.setText(bean.getSecond_modify_name());
        holder.followUpContentView.setText(bean.getFollow_up_content());
        // The index is the position plus one, so the first row shows 1 and the tenth shows 10.
        holder.indexView.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FollowHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView followUpTimeView;
        public TextView joinIntentionView;
        public TextView followUpStatusView;
        public TextView modifyNameView;
        public TextView secondModifyNameView;
        public TextView followUpContentView;

        public FollowHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            followUpTimeView = itemView.findViewById(R.id.follow_up_time_view);
            joinIntentionView = itemView.findViewById(R.id.join_intention_view);
            followUpStatusView = itemView.findViewById(R.id.follow_up_status_view);
            modifyNameView = itemView.findViewById(R.id.modify_name_view);
            secondModifyNameView = itemView.findViewById(R.id.second_modify_name_view);
            followUpContentView = itemView.findViewById(R.id.follow_up_content_view);
            indexView = itemView.findViewById(R.id.index_view);
        }
    }
}
