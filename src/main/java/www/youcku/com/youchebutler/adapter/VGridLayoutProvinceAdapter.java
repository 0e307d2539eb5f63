/*
 * Supplies one grid cell per province entry to a vlayout DelegateAdapter, which places the cells
 * with the LayoutHelper given at construction. Each cell is inflated from the shared grid item
 * layout, and MainViewHolder looks up its four views once. setProvinces swaps the backing list and
 * refreshes the grid.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ProvinceBean;

public class VGridLayoutProvinceAdapter extends DelegateAdapter.Adapter<VGridLayoutProvinceAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public ArrayList<ProvinceBean> provinces;

    /**
     * The list is stored by reference, so later changes to it show only after a notify call.
     */
    public VGridLayoutProvinceAdapter(Context context, LayoutHelper layoutHelper, ArrayList<ProvinceBean> provinces) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.provinces = provinces;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero cells.
        if (provinces != null && provinces.size() != 0) {
            return provinces.size();
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for this helper to lay out this adapter's range of items, and the
        // same instance is returned every time.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_layout, parent, false));
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public TextView tagText;
        public LinearLayout container;

        /**
         * Views are looked up once per inflated cell and reused across binds.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_subtitle);
            tagText = itemView.findViewById(R.id.item_tag);
            container = itemView.findViewById(R.id.ll_grid_item);
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView re-read the count and rebind every visible cell;
     * passing null empties the grid.
     */
    public void setProvinces(ArrayList<ProvinceBean> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }
}
