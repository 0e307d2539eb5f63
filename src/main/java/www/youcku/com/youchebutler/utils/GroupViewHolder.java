package www.youcku.com.youchebutler.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.OnGroupClickListener;

/**
 * Holder of a group header in an ExpandableRecyclerViewAdapter. A tap on the header goes to the
 * listener, and the holder then shows itself open (expand) or closed (collapse) as the listener
 * answers.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final int offset;
    private OnGroupClickListener listener;

    /**
     * @param offset how many rows of the whole list come before this expandable list, so that the
     *               holder's adapter position minus offset is its flat position in the list
     */
    public GroupViewHolder(View itemView, int offset) {
        super(itemView);
        this.offset = offset;
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (listener.onGroupClick(getAdapterPosition() - offset)) {
            expand();
        } else {
            collapse();
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
