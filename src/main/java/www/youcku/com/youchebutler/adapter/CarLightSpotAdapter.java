/*
 * Renders a single vlayout section with a 10dp bottom margin, whose one row holds a four-column
 * grid of LightSpotBean items. The full list lives in spots and is refilled through replaceSpots.
 * Binding shows at most the first eight spots and reveals a show-all view. Clicking that view
 * gives the whole list to the same inner adapter and hides the view.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.bean.LightSpotBean;
import www.youcku.com.youchebutler.databinding.CarLightspotBinding;

public class CarLightSpotAdapter extends DelegateAdapter.Adapter<CarLightSpotAdapter.CarLightSpotHolder> {

    public final Context context;
    /**
     * Backing list owned by this adapter; replaceSpots clears and refills this same list instead
     * of swapping the reference, so the show-all click reads the latest contents.
     */
    public List<LightSpotBean> spots;

    public CarLightSpotAdapter(Context context) {
        this.context = context;
        spots = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutConfig layoutConfig = new LinearLayoutConfig();
        // dp2px converts the 10dp margin to pixels for the device's screen density.
        layoutConfig.setMarginBottom(DensityUtil.dp2px(context, 10.0F));
        return layoutConfig;
    }

    @Override
    public int getItemCount() {
        // A single row: the whole spot list is drawn inside that row's nested grid, not as
        // separate items of this section.
        return 1;
    }

    @NonNull
    @Override
    public CarLightSpotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarLightspotBinding binding = CarLightspotBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CarLightSpotHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull CarLightSpotHolder holder, int position) {
        // Four columns, so the eight-spot preview fills exactly two grid rows.
        holder.binding.rvLightSpot.setLayoutManager(new GridLayoutManager(context, 4));
        // show at most 8 spots until "show all" is clicked
        if (spots.size() > 8) {
            // Copy of the first eight entries only; with 11 spots, indices 0 to 7 are shown and 8
            // to 10 wait for the show-all click.
            List<LightSpotBean> list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                list.add(spots.get(i));
            }
            LightSpotAdapter adapter = new LightSpotAdapter(context, list);
            holder.binding.rvLightSpot.setAdapter(adapter);
            holder.binding.showAllView.setVisibility(View.VISIBLE);
            // The lambda captures this bind's inner adapter and holder, so the click expands the
            // grid that is currently attached.
            holder.binding.showAllView.setOnClickListener(v -> onShowAllClick(adapter, holder, v));
        } else {
            LightSpotAdapter adapter = new LightSpotAdapter(context, spots);
            holder.binding.rvLightSpot.setAdapter(adapter);
            holder.binding.rvLightSpot.setAdapter(adapter);
            // With eight or fewer spots everything fits, so the show-all view is hidden; hiding it
            // here also resets a holder that earlier showed it.
            holder.binding.showAllView.setVisibility(View.GONE);
        }
    }

    private void onShowAllClick(LightSpotAdapter adapter, CarLightSpotHolder holder, View view) {
        // Replaces the truncated preview list in the already-attached inner adapter with the full
        // list, then hides the trigger.
        adapter.setItems(spots);
        holder.binding.showAllView.setVisibility(View.GONE);
    }

    public void replaceSpots(List<LightSpotBean> spots) {
        // A null argument empties the section. notifyDataSetChanged rebinds the single row, so the
        // eight-item cut is worked out again.
        this.spots.clear();
        if (spots != null) {
            this.spots.addAll(spots);
        }
        notifyDataSetChanged();
    }

    public static class CarLightSpotHolder extends RecyclerView.ViewHolder {

        public CarLightspotBinding binding;

        public CarLightSpotHolder(@NonNull CarLightspotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
