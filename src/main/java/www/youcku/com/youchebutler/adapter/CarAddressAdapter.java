/*
 * Shows a grid of region names, one per item, marking items whose select flag is set with an
 * orange text color and a select border. Each label can append the item's count with one of two
 * unit suffixes, chosen by showCount first and then showVehicleCount. A click hands the item and
 * its position to the listener set through setListener, which must be set before any click. The
 * select flags live on the items themselves, so whoever owns the list changes them and then asks
 * the adapter to redraw.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.WholeCountry;

public class CarAddressAdapter extends RecyclerView.Adapter<CarAddressAdapter.MyRecycleHolder> {
    public OnItemClickListener listener;
    /**
     * Checked before showVehicleCount, so it wins when both are true.
     */
    public boolean showCount;
    public boolean showVehicleCount;
    public final List<WholeCountry.WholecountryBean.NameBean> items;

    public interface OnItemClickListener {
        void onItemClick(WholeCountry.WholecountryBean.NameBean item, int position);
    }

    /**
     * Sets only showVehicleCount; showCount stays false until setShowCount is called.
     */
    public CarAddressAdapter(boolean showVehicleCount, List<WholeCountry.WholecountryBean.NameBean> items) {
        this.showVehicleCount = showVehicleCount;
        this.items = items;
    }

    // 定义一个onItemClick() 方法，用以实现点击事件
    private void onItemClick(WholeCountry.WholecountryBean.NameBean item, int position, View view) {
        // Forwards only the item and position; the clicked view is dropped.
        listener.onItemClick(item, position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final RelativeLayout layout;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            layout = itemView.findViewById(R.id.rl_address_top);

            // The cast holds only when rl_address_top is the item root and the list uses a
            // GridLayoutManager, because onCreateViewHolder inflates against the parent
            // RecyclerView.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            Resources resources = layout.getContext().getResources();
            // The side margins come from a dimension resource, while top 15 and bottom 13 are raw
            // pixels.
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.space_10), 15, resources.getDimensionPixelSize(R.dimen.space_10), 13);
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int position) {
        // Skips binding for an empty list or a position beyond its end.
        if (items != null && items.size() != 0 && items.size() > position) {
            WholeCountry.WholecountryBean.NameBean nameBean = items.get(position);
            if (nameBean != null) {
                // Both branches set color and background, because a reused holder would otherwise
                // keep the previous item's look.
                if (nameBean.isSelect()) {
                    holder.nameView.setTextColor(Color.parseColor("#FF8F00"));
                    holder.layout.setBackgroundResource(R.drawable.border_wareh_select);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#1B1B1B"));
                    holder.layout.setBackgroundResource(R.drawable.border_wareh_defult);
                }

                // With name "A" and count 12, showCount gives "A 12条", while showVehicleCount
                // alone gives "A 12辆".
                if (showCount) {
                    holder.nameView.setText(nameBean.getName() + " " + nameBean.getCount() + "条");
                } else if (showVehicleCount) {
                    holder.nameView.setText(nameBean.getName() + " " + nameBean.getCount() + "辆");
                } else {
                    holder.nameView.setText(nameBean.getName());
                }
            }

            // Set on each bind so the lambda captures this bind's item and position.
            holder.itemView.setOnClickListener(view -> onItemClick(nameBean, position, view));
        }

    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_region, parent, false);
        //实例化viewholder
        return new MyRecycleHolder(v);
    }

    /**
     * Must be called before the grid binds for the suffix to show.
     */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    /**
     * Required before any click, since onItemClick calls it without a check.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
