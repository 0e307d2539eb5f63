/*
 * A vlayout DelegateAdapter section that always shows exactly one row, inflated from
 * AllocationTopInfoLayoutBinding and placed by whatever LayoutHelper the caller passes in. Nothing
 * is bound into the row, so it shows only what the layout itself holds.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.databinding.AllocationTopInfoLayoutBinding;

public class AllocationCarTopInfoAdapter extends DelegateAdapter.Adapter<AllocationCarTopInfoAdapter.CarDetailInfoViewHolder> {

    public final Context context;

    public final LayoutHelper layoutHelper;

    public AllocationCarTopInfoAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Left empty, so the single row keeps its inflated content unchanged each time it is bound.
     */
    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {

    }

    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllocationTopInfoLayoutBinding binding = AllocationTopInfoLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInfoViewHolder(binding);
    }

    /**
     * vlayout asks each section for its helper, so the injected helper decides how this row is
     * laid out.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * An inner, non-static class, so each holder keeps an implicit reference to its adapter.
     */
    public class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {

        public AllocationTopInfoLayoutBinding binding;

        public CarDetailInfoViewHolder(AllocationTopInfoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
