/*
 * Shows LightSpotBean entries as picture-and-text rows inside a vlayout DelegateAdapter, using
 * view binding for the row layout. On bind, Glide loads each entry's pic into the image view, and
 * its desc fills the text view.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;


import www.youcku.com.youchebutler.bean.LightSpotBean;
import www.youcku.com.youchebutler.databinding.ItemCarLightspotBinding;

public class LightSpotAdapter extends DelegateAdapter.Adapter<LightSpotAdapter.LightSpotViewHolder> {
    public final Context context;
    public List<LightSpotBean> items;

    public LightSpotAdapter(Context context, List<LightSpotBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull LightSpotViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getPic()).into(holder.binding.imageView);
        holder.binding.textView.setText(items.get(position).getDesc());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    @NonNull
    @Override
    public LightSpotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LightSpotViewHolder(ItemCarLightspotBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    /**
     * Copies into the list already held rather than replacing it, so a caller sharing that list
     * sees the change. Passing that same list clears it and adds nothing back. The held list must
     * be non-null.
     */
    public void setItems(List<LightSpotBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public static class LightSpotViewHolder extends RecyclerView.ViewHolder {
        public ItemCarLightspotBinding binding;

        public LightSpotViewHolder(@NonNull ItemCarLightspotBinding inflate) {
            super(inflate.getRoot());
            binding = inflate;
        }
    }
}
