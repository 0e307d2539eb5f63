/*
 * Lists warehouses by name with a car count and opens MyWarehouseCarsActivity for the tapped
 * warehouse, passing its id and name. The row at selectedPosition shows its name in a highlight
 * colour, and every other row in a dark colour. A tap stores the tapped position in
 * selectedPosition before starting the activity. The warehouse list is final and held by
 * reference, so changes the owner makes appear after a notify call.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.MyWarehouseCarsActivity;
import www.youcku.com.youchebutler.bean.MyWarehouse;

public class MyWarehouseAdapter extends RecyclerView.Adapter<MyWarehouseAdapter.MyRecycleHolder> {

    /**
     * Compared with each bound position to choose the name colour; onWarehouseClick overwrites it
     * with the tapped position.
     */
    public int selectedPosition;
    public final List<MyWarehouse.WarehouseBeanX.WarehouseBean> warehouses;
    public final Context context;

    public MyWarehouseAdapter(Context context, int selectedPosition, List<MyWarehouse.WarehouseBeanX.WarehouseBean> warehouses) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.warehouses = warehouses;
    }

    @Override
    public int getItemCount() {
        return warehouses.size();
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int position) {
        // Returns early on a null, empty or short list, leaving the holder's previous content in
        // place.
        if (warehouses == null || warehouses.size() == 0 || warehouses.size() <= position) return;
        final MyWarehouse.WarehouseBeanX.WarehouseBean item = warehouses.get(position);
        if (item != null) {
            if (position == selectedPosition) {
                holder.nameView.setTextColor(Color.parseColor("#FF8F00"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#1B1B1B"));
            }
            holder.nameView.setText(item.getWarehouse_name());
            holder.iconView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
            // getDimension returns pixels while setTextSize(float) takes sp, which is why the
            // value passes through DensityUtil.px2sp first.
            holder.countView.setTextSize(DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp14)));
            holder.countView.setTextColor(Color.parseColor("#78A2D2"));
            // The count is concatenated with a fixed suffix character, so a count of 5 shows as
            // "5" followed by that suffix.
            holder.countView.setText(item.getCout_car() + "辆");
            // The lambda captures this bind's position and item, so the click reports the row as
            // it was when bound.
            holder.itemView.setOnClickListener(v -> {
                onWarehouseClick(position, item, v);
            });
        }
    }

    private void onWarehouseClick(int position, MyWarehouse.WarehouseBeanX.WarehouseBean item, View v) {
        this.selectedPosition=position;
        Intent intent = new Intent(context, MyWarehouseCarsActivity.class);
        intent.putExtra("warehouse_id", item.getWarehouse_id());
        intent.putExtra("warehouse_name", item.getWarehouse_name());
        context.startActivity(intent);
    }


    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so XML layout params apply and
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_warehouse, parent, false);
        return new MyRecycleHolder(view);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView iconView;
        public final TextView countView;

        public MyRecycleHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.nameView);
            iconView = view.findViewById(R.id.arrowIcon);
            countView = view.findViewById(R.id.countView);
        }
    }
}
