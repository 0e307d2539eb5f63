/*
 * Shows warehouses as grid chips, each labelled with a shortened name and a vehicle count, and
 * highlights the one whose full name equals selectedName. Tapping a chip records it as the
 * selection, returns its name and id to the calling screen with result code 103, and finishes the
 * hosting activity. The context must therefore be an Activity, and the grid is not redrawn for the
 * new choice.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import www.youcku.com.youchebutler.bean.Warehouse;

public class WareNameAdapter extends RecyclerView.Adapter<WareNameAdapter.MyRecycleHolder> {

    public final Context context;
    public List<Warehouse.WarehousesBean.WarehouseBean> warehouses;
    /**
     * Compared with each warehouse's full name, not the shortened label; it must be non-null
     * because bind calls equals on it.
     */
    public String selectedName;

    public WareNameAdapter(Context context, List<Warehouse.WarehousesBean.WarehouseBean> wareHouses, String selectedName) {
        this.context = context;
        this.warehouses = wareHouses;
        this.selectedName = selectedName;
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout itemLayout;
        public MyRecycleHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_warehouse);
            itemLayout = view.findViewById(R.id.layout_item);
            // The cast works only for an item inflated with a GridLayoutManager parent. Left and
            // right margins come from a dimension resource, while the top 15 and bottom 13 are raw
            // pixels and do not scale with density.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemLayout.getLayoutParams();
            Resources resources = itemLayout.getContext().getResources();
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.space_10), 15,
                    resources.getDimensionPixelSize(R.dimen.space_10), 13);
            itemLayout.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyRecycleHolder holder, @SuppressLint("RecyclerView") int position) {
        Warehouse.WarehousesBean.WarehouseBean warehouseBean = warehouses.get(position);
        String wn = warehouseBean.getWarehouse_name();
        // Names over three characters keep their first three plus "..."; a five-character name
        // shows its first three characters, "...", a space, the count and a unit suffix.
        if (wn.length() > 3) {
            wn = wn.substring(0, 3) + "...";
        }
        holder.nameText.setText(wn + " " + warehouseBean.getCount() + "辆");
        // Uses the full name, so two warehouses that share their first three characters are told
        // apart.
        if (selectedName.equals(warehouseBean.getWarehouse_name())) { // 被选中
            holder.itemLayout.setBackgroundResource(R.drawable.border_wareh_select);
            holder.nameText.setTextColor(Color.parseColor("#F0961C"));
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.border_wareh_defult);
            holder.nameText.setTextColor(Color.parseColor("#999999"));
        }

        // The lambda captures this position's bean, so the listener is set again on each bind.
        holder.itemLayout.setOnClickListener(v -> selectWarehouse(warehouseBean, v));
    }

    private void selectWarehouse(Warehouse.WarehousesBean.WarehouseBean bean, View view) {
        selectedName = bean.getWarehouse_name();
        Intent intent = new Intent();
        intent.putExtra("wareHouseSelect", selectedName);
        intent.putExtra("warehouse_id", bean.getWarehouse_id());
        // 103 travels both as this extra and as the result code.
        intent.putExtra("requestCode", 103);
        ((Activity) context).setResult(103, intent);
        ((Activity) context).finish();
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int i) {//创建ViewHolder，返回每一项的布局
        // Inflating with the parent and attach set to false gives the root the GridLayoutManager
        // params that the holder constructor casts.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warehouse_gridview_layout, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public int getItemCount() {//数据集合的数量
        // A null list reports zero chips.
        if (warehouses != null) {
            return warehouses.size();
        }
        return 0;
    }
}
