/*
 * A vlayout section adapter that shows itemCount cells, each inflated from item_banner_layout and
 * placed by the LayoutHelper the caller passes in. onBindViewHolder is empty, so no data is bound
 * here and each cell shows the layout as inflated. Callers can change the count with setItemCount,
 * and the nested holder looks up its child views once so that code using it need not search again.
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

//图片Adapter
public class ImgGridLayoutAdapter extends DelegateAdapter.Adapter<ImgGridLayoutAdapter.MainViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Number of cells reported by getItemCount; zero makes the section show no cells.
     */
    public int itemCount;   //item总数


    public ImgGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper unchanged, so spans, margins and gaps are decided where the
        // adapter is built.
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // parent while the RecyclerView does the attaching.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only stores the value; getItemCount reports it the next time the list asks.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }


    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView titleText;
        public ImageView overlayImage;
        public RelativeLayout contentLayout;
        public ImageView badgeImage;
        public TextView labelText;
        public LinearLayout bottomLayout;
        public ImageView statusImage;
        public ImageView thumbImage;
        public ImageView cornerImage;

        /**
         * Each lookup runs once per holder; findViewById gives null for any id the layout lacks,
         * so a field may be null.
         */
        public MainViewHolder(View itemView) {
            super(itemView);

            carImage = itemView.findViewById(R.id.car_image);
            titleText = itemView.findViewById(R.id.title_text);
            overlayImage = itemView.findViewById(R.id.overlay_image);
            contentLayout = itemView.findViewById(R.id.content_layout);
            badgeImage = itemView.findViewById(R.id.badge_image);
            labelText = itemView.findViewById(R.id.label_text);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            statusImage = itemView.findViewById(R.id.status_image);
            thumbImage = itemView.findViewById(R.id.thumb_image);
            cornerImage = itemView.findViewById(R.id.corner_image);
        }


    }


}
