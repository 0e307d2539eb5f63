/*
 * Lists warehouses with their name and a "<count>辆" car count. Tapping a row ends the hosting
 * screen and hands the chosen warehouse name and id back to the caller with result code 103. The
 * context must be an Activity, because the click handler casts it in order to set the result and
 * finish.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.Warehouse;

public class SearchWarehouseAdapter extends RecyclerView.Adapter<SearchWarehouseAdapter.WareNameViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public List<Warehouse.WarehousesBean.WarehouseBean> warehouses;

    public SearchWarehouseAdapter(Context context, List<Warehouse.WarehousesBean.WarehouseBean> list) {
        this.warehouses = list;
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public WareNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the XML layout params apply, without attaching, since
        // RecyclerView attaches the view.
        View inflate = inflater.inflate(R.layout.item_rv_search_ware, parent, false);
        return new WareNameViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(WareNameViewHolder holder, final int position) {
        final Warehouse.WarehousesBean.WarehouseBean warehouseBean = warehouses.get(position);
        holder.nameText.setText(warehouseBean.getWarehouse_name());
        holder.countText.setText(warehouseBean.getCount() + "辆");

        // The listener captures the bean bound at this time, so a tap returns that warehouse even
        // after the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("wareHouseSelect", warehouseBean.getWarehouse_name());
                intent.putExtra("warehouse_id", warehouseBean.getWarehouse_id());
                // The result code 103 is also put into the intent as a "requestCode" extra.
                intent.putExtra("requestCode", 103);
                ((Activity) context).setResult(103, intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return warehouses == null ? 0 : warehouses.size();
    }

    public static class WareNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, countText;

        public WareNameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ware_name_text);
            countText = itemView.findViewById(R.id.ware_count_text);
        }
    }
}
