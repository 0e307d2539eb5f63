/*
 * Lists plate-number groups, one row per group, each row holding a nested three-column grid. Each
 * bind builds a fresh CarNumAdapter from the group's getPlate_number() list and the shared
 * selectedNames.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.PlateNumber;

public class CarNumParentAdapter extends RecyclerView.Adapter<CarNumParentAdapter.MyRecycleHolder> {


    public final List<PlateNumber.PlateNumbersBean> plateGroups;
    public final Context context;
    public final String selectedNames;

    public CarNumParentAdapter(Context context, List<PlateNumber.PlateNumbersBean> plateGroups, String selectedNames) {
        this.context = context;
        this.plateGroups = plateGroups;
        this.selectedNames = selectedNames;
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int i) {
        // plateGroups is non-null whenever this runs, since getItemCount returns 0 for a null
        // list.
        PlateNumber.PlateNumbersBean numbersBean = plateGroups.get(i);
        // A new child adapter per bind, so a recycled row shows the current group rather than the
        // previous one.
        CarNumAdapter adapter = new CarNumAdapter(context, numbersBean.getPlate_number(), selectedNames);
        RecyclerView recycler = holder.recycler;
        recycler.setAdapter(adapter);
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.car_plate_num_father_item, viewGroup, false);
        return new MyRecycleHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return plateGroups != null ? plateGroups.size() : 0;
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recycler;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.car_number_item_recycleView);
            // The grid is set once per holder, so binds only swap the adapter; CarNumAdapter's
            // holder casts its layout params to GridLayoutManager.LayoutParams and relies on this.
            recycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
        }
    }
}
