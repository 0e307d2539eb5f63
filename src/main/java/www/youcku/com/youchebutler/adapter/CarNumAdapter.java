/*
 * Shows one group of plate-number options as grid cells and highlights those whose name appears in
 * selectedNames. Tapping a cell finishes the hosting Activity with result code 104, passing the
 * tapped name as the "carNum" extra. CarNumParentAdapter creates one of these per group and passes
 * the same selectedNames string to each.
 */
package www.youcku.com.youchebutler.adapter;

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
import www.youcku.com.youchebutler.bean.PlateNumber;

public class CarNumAdapter extends RecyclerView.Adapter<CarNumAdapter.MyRecycleHolder> {

    public final List<PlateNumber.PlateNumbersBean.PlateNumberBean> plates;

    public final Context context;

    /**
     * Matched with String.contains, so a plate counts as selected when its name occurs anywhere
     * inside this string.
     */
    public final String selectedNames;

    public CarNumAdapter(Context context, List<PlateNumber.PlateNumbersBean.PlateNumberBean> plates, String selectedNames) {
        this.context = context;
        this.plates = plates;
        this.selectedNames = selectedNames;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind happens.
        return plates != null ? plates.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int i) {
        // Binds only when position i lies inside the list; a null entry at that position leaves
        // the row's views unchanged.
        if (plates != null && plates.size() != 0 && plates.size() > i) {
            PlateNumber.PlateNumbersBean.PlateNumberBean plate = plates.get(i);
            if (plate != null) {
                if (selectedNames.contains(plate.getName())) {
                    // Selected cells get orange text on filter_green, others dark text on
                    // filter_gray; each branch sets both text color and background.
                    holder.text.setTextColor(Color.parseColor("#FF8F00"));
                    holder.container.setBackgroundResource(R.drawable.filter_green);
                } else {
                    holder.text.setTextColor(Color.parseColor("#1B1B1B"));
                    holder.container.setBackgroundResource(R.drawable.filter_gray);
                }
                // Each entry except "不限" gets its count appended, for example name "A" with count
                // 3 shows as "A 3辆".
                if (!"不限".equals(plate.getName())) {
                    holder.text.setText(plate.getName() + " "+plate.getCount()+"辆");
                } else {
                    holder.text.setText(plate.getName());
                }

                // The listener is set on each bind and captures this row's plate, so a recycled
                // cell reports its current plate.
                holder.itemView.setOnClickListener(v -> onPlateClick(plate,v));
            }
        }
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.car_plate_num_child_item, viewGroup, false);
        return new MyRecycleHolder(inflate);
    }


    /**
     * Needs context to be an Activity, otherwise the casts throw ClassCastException; setting
     * result 104 and finishing ends the picker screen on any tap.
     */
    private void onPlateClick(PlateNumber.PlateNumbersBean.PlateNumberBean plate, View view) {
        String name = plate.getName();
        Intent intent = new Intent();
        intent.putExtra("carNum", name);
        ((Activity) context).setResult(104, intent);
        ((Activity) context).finish();
    }


    public static class MyRecycleHolder extends RecyclerView.ViewHolder {

        public final TextView text;
        public final RelativeLayout container;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.car_list_item_text);
            container = itemView.findViewById(R.id.car_plate_item_layout);
            // The cast needs the cell to be laid out by a GridLayoutManager, which
            // CarNumParentAdapter sets on the nested list. Left and right margins use the dp_10
            // dimension, while top 15 and bottom 13 are raw pixels not scaled by density.
            RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
            Resources resources = container.getContext().getResources();
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.dp_10), 15, resources.getDimensionPixelSize(R.dimen.dp_10), 13);
            container.setLayoutParams(layoutParams);
        }
    }
}
