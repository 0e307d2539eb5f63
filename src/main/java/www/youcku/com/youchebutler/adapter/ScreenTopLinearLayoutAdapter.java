/*
 * Supplies a count of header cells for a vlayout section. Each is inflated from the top screen
 * layout, which holds five row containers, six labels and two RangeSeekBar controls. All setup
 * happens when a holder is created: both seek bars are configured identically as range bars from 0
 * to 12 in steps of 1, starting fully selected. Binding is empty, so anything the user changes
 * lives only in the views. The holder is an inner class because its constructor reads the
 * adapter's context for dp conversion.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.RangeSeekBar;

public class ScreenTopLinearLayoutAdapter extends DelegateAdapter.Adapter<ScreenTopLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Mutable but read only by getItemCount. RecyclerView sees a change only after the adapter is
     * notified.
     */
    public int itemCount;

    public ScreenTopLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * No per-position binding; every holder relies solely on its constructor setup.
     */
    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建Viewholder
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_top_layout, parent, false));
    }

    /**
     * Non-static so its constructor can use the outer adapter's context.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5;
        public RangeSeekBar startSeekBar;
        public RangeSeekBar endSeekBar;
        public TextView labelView1, labelView2, labelView3, labelView4, labelView5, labelView6;

        public LinearViewHolder(View itemView) {
            super(itemView);

            startSeekBar = itemView.findViewById(R.id.seekbar_item_start);
            endSeekBar = itemView.findViewById(R.id.seekbar_item_end);
            itemLayout1 = itemView.findViewById(R.id.car_address);
            itemLayout2 = itemView.findViewById(R.id.car_num);
            itemLayout3 = itemView.findViewById(R.id.car_type);
            itemLayout4 = itemView.findViewById(R.id.rl_item_4);
            itemLayout5 = itemView.findViewById(R.id.warehouse);

            labelView1 = itemView.findViewById(R.id.tv_label_item_1);
            labelView2 = itemView.findViewById(R.id.tv_label_item_2);
            labelView3 = itemView.findViewById(R.id.tv_label_item_3);
            labelView4 = itemView.findViewById(R.id.tv_label_item_4);
            labelView5 = itemView.findViewById(R.id.tv_label_item_5);
            labelView6 = itemView.findViewById(R.id.tv_label_item_6);

            //设置seekbar
            startSeekBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
            // Bounds 0 to 12 with step 1 give 13 stop values: 0, 1, up to 12.
            startSeekBar.setRange(0.0F, 12.0F, 1.0F);
            // Both thumbs start at the ends, so the whole range is selected by default.
            startSeekBar.setCurrentRange(0.0F, 12.0F);
            startSeekBar.setProgressDefaultColor(Color.parseColor("#E5E5E5"));
            startSeekBar.setProgressColor(Color.parseColor("#FEDC01"));
            // The 12dp height is converted to pixels for the current screen.
            startSeekBar.setProgressHeight(DensityUtil.dp2px(context, 12.0F));
            // Radius is half the converted bar height, so the bar ends are fully rounded.
            startSeekBar.setProgressRadius(DensityUtil.dp2px(context, 12.0F) * 0.5f);
            startSeekBar.setTickMarkMode(0);
            startSeekBar.setTickMarkGravity(1);
            startSeekBar.setTickMarkTextMargin(7);
            startSeekBar.setTickMarkTextSize(12);
            // Tick text outside the selection uses the grey track colour and inside uses the
            // yellow progress colour. Both are read back from the bar, so they stay in step with
            // the two setters above.
            startSeekBar.setTickMarkTextColor(startSeekBar.getProgressDefaultColor());
            startSeekBar.setTickMarkInRangeTextColor(startSeekBar.getProgressColor());

            // The end bar repeats the start bar's settings one for one; keep the two blocks
            // matched when changing either.
            endSeekBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
            endSeekBar.setRange(0.0F, 12.0F, 1.0F);
            endSeekBar.setCurrentRange(0.0F, 12.0F);
            endSeekBar.setProgressDefaultColor(Color.parseColor("#E5E5E5"));
            endSeekBar.setProgressColor(Color.parseColor("#FEDC01"));
            endSeekBar.setProgressHeight(DensityUtil.dp2px(context, 12.0F));
            endSeekBar.setProgressRadius(DensityUtil.dp2px(context, 12.0F) * 0.5f);
            endSeekBar.setTickMarkMode(0);
            endSeekBar.setTickMarkGravity(1);
            endSeekBar.setTickMarkTextMargin(7);
            endSeekBar.setTickMarkTextSize(12);
            endSeekBar.setTickMarkTextColor(endSeekBar.getProgressDefaultColor());
            endSeekBar.setTickMarkInRangeTextColor(endSeekBar.getProgressColor());

            // Requests a redraw of the end bar after all settings are applied.
            endSeekBar.invalidate();
        }
    }

}
