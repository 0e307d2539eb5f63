package www.youcku.com.youchebutler.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

/**
 * Holder of the "no data" row of a list: a picture and a text. Built from an EmptyViewBinding, or
 * from a view holding the empty_image and empty_text views (either may be absent).
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewBinding binding;
    public final ImageView emptyImage;
    public final TextView emptyText;

    public EmptyViewHolder(EmptyViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        emptyImage = binding.emptyImage;
        emptyText = binding.emptyText;
    }

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyImage = itemView.findViewById(R.id.empty_image);
        emptyText = itemView.findViewById(R.id.empty_text);
    }
}
