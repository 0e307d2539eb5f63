/*
 * Shows sales clues as rows and reports taps to an OnItemClickListener. The adapter owns its list,
 * updateData and clearData replace its contents and redraw every row, and each bound row wires its
 * container to call the listener with its position and clue.
 */
package www.youcku.com.youchebutler.adapter;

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

import unnamed.OnItemClickListener;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ClueBean;

/**
 * 线索列表
 */
public class ClueAdapter extends RecyclerView.Adapter<ClueAdapter.ClueViewHolder> {

    public final Context context;

    /**
     * The adapter owns this list. updateData copies entries into it instead of keeping the caller's
     * list.
     */
    public List<ClueBean> clues;

    /**
     * Optional; taps are ignored while it is null.
     */
    public OnItemClickListener listener;

    public ClueAdapter(Context context) {
        this.context = context;
        clues = new ArrayList<>();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<ClueBean> clues) {
        this.clues.clear();
        this.clues.addAll(clues);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.clues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clues == null ? 0 : clues.size();
    }

    /**
     * Passes the view, the position captured when the row was bound, and the clue to the listener.
     */
    private void onItemClick(int position, ClueBean clue, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, clue);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ClueViewHolder holder, int position) {
        ClueBean clue = clues.get(position);
        holder.nameView.setText(clue.getName());
        holder.phoneView.setText(clue.getPhone());
        // Only an exact empty string becomes "-". A null name is passed to setText unchanged.
        if ("".equals(clue.getCorporate_name())) {
            holder.corporateView.setText("-");
        } else {
            holder.corporateView.setText(clue.getCorporate_name());
        }
        // The icon is hidden only for "1"; any other value, including null, shows it.
        if ("1".equals(clue.getIs_can_edit())) {
            //可编辑
            holder.iconView.setVisibility(View.GONE);
        }else{
            holder.iconView.setVisibility(View.VISIBLE);
        }
        holder.consultTimeView.setText(clue.getConsult_time());
        holder.followUpTimeView.setText(clue.getFollow_up_time());
        holder.statusView.setText(clue.getFollow_up_status_desc());
        holder.intentionView.setText(clue.getJoin_intention());
        holder.contentView.setText(clue.getFollow_up_content());
        // The click is set on the inner container, not the item view, so taps outside that layout
        // do nothing.
        holder.containerLayout.setOnClickListener(v -> onItemClick(position, clue, v));
    }

    @NonNull
    @Override
    public ClueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clue, parent, false));
    }

    /**
     * Holds the clue row's views, looked up once from item_clue.
     */
    public static class ClueViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView phoneView;
        public TextView corporateView;
        public TextView consultTimeView;
        public TextView followUpTimeView;
        public TextView intentionView;
        public TextView statusView;
        public TextView contentView;
        public ConstraintLayout containerLayout;
        public ImageView iconView;

        public ClueViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_clue_tv_name);
            phoneView = itemView.findViewById(R.id.item_clue_tv_phone);
            corporateView = itemView.findViewById(R.id.item_clue_tv_corporate);
            consultTimeView = itemView.findViewById(R.id.item_clue_tv_consult_time);
            followUpTimeView = itemView.findViewById(R.id.item_clue_tv_follow_up_time);
            intentionView = itemView.findViewById(R.id.item_clue_tv_intention);
            statusView = itemView.findViewById(R.id.item_clue_tv_status);
            contentView = itemView.findViewById(R.id.item_clue_tv_content);
            containerLayout = itemView.findViewById(R.id.item_clue_cl_container);
            iconView = itemView.findViewById(R.id.item_clue_iv_icon);
        }
    }
}
