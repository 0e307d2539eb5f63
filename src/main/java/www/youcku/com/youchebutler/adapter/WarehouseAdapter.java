/*
 * Renders a warehouse picker list whose first row is a nested three-column grid built from
 * wareNames. Each later row shows one entry of warehouses with its name and count. getItemViewType
 * and onCreateViewHolder agree on the row kind through the WarehouseViewType ordinals, and
 * onBindViewHolder offsets positions by one to skip the header row. Tapping a warehouse row
 * returns its name and id to the hosting Activity as a result and closes it, so the context passed
 * in must be an Activity.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.Warehouse.WarehousesBean.WarehouseBean;

public class WarehouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final Context context;
    public List<WarehouseBean> warehouses;
    public List<WarehouseBean> wareNames;
    /**
     * Currently selected warehouse name. Rows whose name equals it get a different text color. It
     * must be non-null before binding, because equals is called on it.
     */
    public String wareName;

    public WarehouseAdapter(Context context, List<WarehouseBean> warehouses,List<WarehouseBean> wareNames, String wareName) {
        this.warehouses = warehouses;
        this.wareNames = wareNames;
        this.context = context;
        this.wareName = wareName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        WarehouseViewType viewType = position == 0 ? WarehouseViewType.WARE_HOUSE : WarehouseViewType.WARE_NAME;
        return viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, header included. Otherwise there is one extra slot
        // for the header, so 4 warehouses give 5 rows.
        return warehouses == null ? 0 : warehouses.size() + 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WarehouseViewHolder) {
            // A fresh WareNameAdapter is created on every bind of the header and is given the
            // current wareName, so the nested grid reflects the same selection.
            WareNameAdapter wareNameAdapter = new WareNameAdapter(context, wareNames, wareName);
            ((WarehouseViewHolder) holder).wareNameRecycler.setAdapter(wareNameAdapter);
        } else if (holder instanceof WareNameViewHolder) {
            // Position 1 maps to warehouses index 0 because position 0 is the header.
            WarehouseBean bean = warehouses.get(position - 1);
            ((WareNameViewHolder) holder).nameText.setText(bean.getWarehouse_name());
            ((WareNameViewHolder) holder).countText.setText(bean.getCount() + "辆");
            // Comparing from wareName means a null bean name does not throw. The matching row gets
            // the first color and every other row the second, which also resets colors on recycled
            // rows.
            if (wareName.equals(bean.getWarehouse_name())) {
                ((WareNameViewHolder) holder).nameText.setTextColor(Color.parseColor("#F0961C"));
            } else {
                ((WareNameViewHolder) holder).nameText.setTextColor(Color.parseColor("#1B1B1B"));
            }

            // The bean is captured at bind time, so the click reports the warehouse that was shown
            // when the row was bound.
            holder.itemView.setOnClickListener(view -> selectWarehouse(bean, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == WarehouseViewType.WARE_HOUSE.ordinal()) {
            return new WarehouseViewHolder(inflater.inflate(R.layout.item_warehose, parent, false));
        } else {
            return new WareNameViewHolder(inflater.inflate(R.layout.item_warehouse_name, parent, false));
        }
    }

    /**
     * Writes the name and id as extras, using 103 both as the result code and as a requestCode
     * extra, then finishes the Activity. The cast fails if the adapter was built with a
     * non-Activity context.
     */
    private void selectWarehouse(WarehouseBean bean, View v) {
        wareName = bean.getWarehouse_name();
        Intent intent = new Intent();
        intent.putExtra("wareHouseSelect", wareName);
        intent.putExtra("warehouse_id", bean.getWarehouse_id());
        intent.putExtra("requestCode", 103);
        ((Activity) context).setResult(103, intent);
        ((Activity) context).finish();
    }

    public enum WarehouseViewType {
        WARE_HOUSE, WARE_NAME
    }

    public static class WarehouseViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView wareNameRecycler;//仓库的名字

        public WarehouseViewHolder(View itemView) {
            super(itemView);
            wareNameRecycler = itemView.findViewById(R.id.iww_warehouse_recycler);
            // The three-column vertical grid is set once here, so the adapter swapped in on each
            // bind reuses the same layout manager.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3,
                    RecyclerView.VERTICAL, false);
            wareNameRecycler.setLayoutManager(layoutManager);
        }
    }

    public static class WareNameViewHolder extends RecyclerView.ViewHolder {//仓库名称ViewHolder
        public TextView nameText;
        public TextView countText;

        public WareNameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.iwn_name_text);
            countText = itemView.findViewById(R.id.iwn_count_text);
        }
    }
}
