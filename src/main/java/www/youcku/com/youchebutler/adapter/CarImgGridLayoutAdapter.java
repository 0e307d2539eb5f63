/*
 * Supplies one section of a vlayout DelegateAdapter page made of a fixed number of grid cells,
 * each inflated from the car image grid item layout. The caller picks both the LayoutHelper that
 * places the cells and how many cells there are, and the adapter hands both back to the framework
 * unchanged. Each MainViewHolder looks up its image, text and container views once, when it is
 * created, so binding code can reach them through public fields.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class CarImgGridLayoutAdapter extends DelegateAdapter.Adapter<CarImgGridLayoutAdapter.MainViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The field is not final, so a caller may change the count, but RecyclerView only picks up a
     * new count after the adapter is notified of the change.
     */
    public int itemCount;

    public CarImgGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each section for its helper to decide how that section's items are
        // arranged. Returning the injected instance lets the caller set the columns and gaps.
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.car_image_grid_item_layout, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImageOne;
        public TextView tvTitle;
        public ImageView ivImageTwo;
        public RelativeLayout layoutImageContainer;
        public ImageView ivImageThree;
        public TextView tvSubtitle;
        public LinearLayout layoutBottom;
        public ImageView ivImageFour;

        public MainViewHolder(View itemView) {
            super(itemView);
            ivImageOne = itemView.findViewById(R.id.iv_image_one);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivImageTwo = itemView.findViewById(R.id.iv_image_two);
            layoutImageContainer = itemView.findViewById(R.id.layout_image_container);
            ivImageThree = itemView.findViewById(R.id.iv_image_three);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            layoutBottom = itemView.findViewById(R.id.layout_bottom);
            ivImageFour = itemView.findViewById(R.id.iv_image_four);

        }
    }
}
