/*
 * Single-choice filter row built from ClueTypeBean objects, sharing the item_clue_screen layout
 * with ClueScreenAdapter. The first type is highlighted from the start because selectedPosition is
 * 0. A tap passes the whole bean to the listener, then records the position and redraws all rows.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.OnItemClickListener;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ClueTypeBean;

public class ClueTypeScreenAdapter extends RecyclerView.Adapter<ClueTypeScreenAdapter.ClueTypeScreenViewHolder> {

    public final Context context;
    /**
     * Must be non-null, since getItemCount calls size() on it without a check.
     */
    public final List<ClueTypeBean> types;
    public OnItemClickListener listener;

    /**
     * Starts at 0, so the first type appears selected before any tap.
     */
    public int selectedPosition;

    public ClueTypeScreenAdapter(Context context, List<ClueTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener sees the tapped ClueTypeBean, not just its name, and runs before
     * selectedPosition is updated.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, types.get(position));
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClueTypeScreenViewHolder holder, int position) {
        // Only the row at selectedPosition gets the blue background, and every other row is reset
        // to the grey outline.
        if (position == selectedPosition) {
            holder.labelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_blue_5));
        } else {
            holder.labelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_5));
        }
        // Only the type's name is shown; the bean itself reaches the caller through the click.
        holder.labelView.setText(types.get(position).getName());
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public ClueTypeScreenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClueTypeScreenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clue_screen, parent, false));
    }

    public static class ClueTypeScreenViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView;

        public ClueTypeScreenViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.item_clue_screen_tv_label);
        }
    }
}
