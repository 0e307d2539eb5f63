/*
 * Shows configuration rows, each with a title and a value, and for flagged rows replaces the value
 * with yes or no icons loaded through Glide. A row with both the left and the right flag shows one
 * icon for each of two parts with a fixed label between them. A row with only the right flag shows
 * one icon for the whole value, and any other row shows just the text. setItems copies the given
 * list into the adapter's own list and redraws.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.databinding.ItemConfigChildBinding;

public class CarConfigDetailAdapter extends RecyclerView.Adapter<CarConfigDetailAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter and never replaced, only refilled by setItems.
     */
    public List<ChildText> items = new ArrayList<>();
    public Context context;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because Glide in onBindViewHolder depends on it.
        context = parent.getContext();
        // Inflated against the parent without attaching it; RecyclerView attaches the view itself.
        return new ItemViewHolder(ItemConfigChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // The raw value is set first, and the branches below may overwrite it.
        holder.binding.textView1.setText(items.get(position).getTitle());
        holder.binding.textView2.setText(items.get(position).getValue());
        // Every row hides the inner divider and shows the bottom one.
        holder.binding.divider.setVisibility(View.GONE);
        holder.binding.bottomDivider.setVisibility(View.VISIBLE);
        ChildText childText = items.get(position);
        // Resource ids that Glide loads as drawables.
        Integer yesIcon = R.drawable.ic_selecte;
        Integer noIcon = R.drawable.ic_slelected;

        // With both flags set, the value is split into two parts on "#". "Y#N" shows yes and
        // then no. A missing second part, as in "Y#" or "Y", counts as no.
        if (childText.isShowLeft() && childText.isShowRight()) {
            // 左右展示
            String value = childText.getValue();    //a#b格式，# 分割
            // Only the first two parts are read; any text after a second # is ignored.
            String[] split = value.split("#");
            String one = split[0];
            String two = split.length > 1 ? split[1] : "";

            holder.binding.textView3.setVisibility(View.VISIBLE);
            holder.binding.imageView1.setVisibility(View.VISIBLE);

            // Uses contains, not equals, so any part with an uppercase Y counts as yes and a
            // lowercase y counts as no.
            if (one.contains("Y")) {
                Glide.with(context).load(yesIcon).into(holder.binding.imageView1);
            } else {
                Glide.with(context).load(noIcon).into(holder.binding.imageView1);
            }

            // Overwrites the raw value with a fixed label between the two icons.
            holder.binding.textView2.setText("/ 后");

            holder.binding.imageView2.setVisibility(View.VISIBLE);
            if (two.contains("Y")) {
                Glide.with(context).load(yesIcon).into(holder.binding.imageView2);
            } else {
                Glide.with(context).load(noIcon).into(holder.binding.imageView2);
            }
        } else if (childText.isShowRight()) {
            //只展示右边
            holder.binding.textView3.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            holder.binding.imageView1.setVisibility(View.INVISIBLE);

            holder.binding.imageView2.setVisibility(View.VISIBLE);
            // Cleared so that only the icon shows in place of the value.
            holder.binding.textView2.setText("");
            if (childText.getValue().contains("Y")) {
                Glide.with(context).load(yesIcon).into(holder.binding.imageView2);
            } else {
                Glide.with(context).load(noIcon).into(holder.binding.imageView2);
            }

        } else {
            // Every branch sets the visibility of textView3 and both icons, because holders are
            // reused across rows with different flags.
            holder.binding.textView3.setVisibility(View.INVISIBLE);
            holder.binding.imageView1.setVisibility(View.INVISIBLE);
            holder.binding.imageView2.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ChildText> list) {
        // Copies the entries, so later changes to the caller's list don't reach the adapter until
        // setItems is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the bind step direct access to the inflated row's views.
         */
        public ItemConfigChildBinding binding;

        public ItemViewHolder(@NonNull ItemConfigChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
