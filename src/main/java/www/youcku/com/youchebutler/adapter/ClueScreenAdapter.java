/*
 * Single-choice filter row of text labels. selectedPosition starts at 0, so the first label is
 * highlighted until a tap. A tap calls the listener with the label text, stores the new position
 * and rebinds all rows so only one label keeps the blue background.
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

public class ClueScreenAdapter extends RecyclerView.Adapter<ClueScreenAdapter.ClueScreenViewHolder> {

    public final Context context;
    public final List<String> items;
    public OnItemClickListener listener;

    /**
     * Index of the highlighted label. Nothing checks it against the list size.
     */
    public int selectedPosition;

    public ClueScreenAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs before the selection changes, so during the callback selectedPosition
     * still holds the old index.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, items.get(position));
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero labels.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClueScreenViewHolder holder, int position) {
        // Every bind sets one of the two backgrounds, so recycled views never keep a stale
        // highlight.
        if (position == selectedPosition) {
            holder.labelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient_blue_5));
        } else {
            holder.labelView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_5));
        }
        holder.labelView.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public ClueScreenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClueScreenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clue_screen, parent, false));
    }

    public static class ClueScreenViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView;

        public ClueScreenViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.item_clue_screen_tv_label);
        }
    }
}
