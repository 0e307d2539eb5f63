/*
 * Supplies car-source rows to a vlayout DelegateAdapter, which places them using the layout helper
 * given at construction. Each row is inflated from item_my_shop_car. The holder looks up all the
 * row's views once: text for plate, price, year, mileage, owner, city and status, two photos, a
 * check box, and the swipe layout with its left and right parts. The item list is held by
 * reference and may be null, which gives zero rows. A listener of type OnShopCarListener can be
 * stored through setListener.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarSourceBean;
import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

public class MyShopCarAdapter extends DelegateAdapter.Adapter<MyShopCarAdapter.MySwipeMenuHolder> {

    /**
     * Returned from onCreateLayoutHelper; DelegateAdapter uses it to decide how this adapter's
     * rows are arranged among the other delegated sections.
     */
    public final LayoutHelper layoutHelper;
    public final Context context;
    /**
     * Not copied, so changes made by the owner to this list show up on the next layout pass or
     * notify call.
     */
    public List<CarSourceBean> items;
    public OnShopCarListener listener;


    public MyShopCarAdapter(Context context, LayoutHelper layoutHelper, List<CarSourceBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing, so the adapter can be added before
        // data arrives.
        return items==null?0:items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MySwipeMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout params
        // from its XML and RecyclerView attaches it.
        return new MySwipeMenuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_shop_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MySwipeMenuHolder holder, int position) {

    }


    public void setListener(OnShopCarListener listener){
        this.listener= listener;
    }

    public interface OnShopCarListener{

    }

    public static class MySwipeMenuHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public TextView plateView;
        public TextView brandView;
        public SwipeRecycleviewItemLayout swipeLayout;
        public RelativeLayout leftLayout;
        public RelativeLayout rightLayout;
        public CheckBox checkBox;
        public TextView priceView;
        public TextView yearView;
        public TextView stateView;
        public TextView mileageView;
        public TextView ownerView;
        public TextView locationView;
        public TextView modelView;
        public TextView tagView;
        public TextView dealerView;
        public ImageView photoView;
        public ImageView secondPhotoView;
        public TextView timeView;
        public RelativeLayout bottomLayout;
        public TextView countView;
        public ImageView arrowView;
        public LinearLayout containerLayout;
        public RelativeLayout footerLayout;
        public TextView statusView;

        /**
         * Some fields take views whose ids differ from the field name: plateView reads platView
         * and locationView reads cityView, so search by the id when changing the layout. Each
         * findViewById gives null if the layout lacks that id.
         */
        public MySwipeMenuHolder(View view) {
            super(view);
            plateView= view.findViewById(R.id.platView);
            brandView= view.findViewById(R.id.brandView);
            swipeLayout=view.findViewById(R.id.mSwipeRecycleViewItemLayout);
            leftLayout=view.findViewById(R.id.leftLayout);
            rightLayout=view.findViewById(R.id.rightLayout);
            checkBox=view.findViewById(R.id.checkBox);
            priceView= view.findViewById(R.id.priceView);
            yearView= view.findViewById(R.id.yearView);
            mileageView= view.findViewById(R.id.mileageView);
            ownerView= view.findViewById(R.id.ownerView);
            locationView= view.findViewById(R.id.cityView);
            stateView= view.findViewById(R.id.stateView);
            modelView= view.findViewById(R.id.modelView);
            tagView= view.findViewById(R.id.tagView);
            dealerView= view.findViewById(R.id.dealerView);
            photoView=view.findViewById(R.id.photoView);
            secondPhotoView=view.findViewById(R.id.secondPhotoView);
            timeView= view.findViewById(R.id.timeView);
            bottomLayout=view.findViewById(R.id.bottomLayout);
            countView=view.findViewById(R.id.countView);
            arrowView=view.findViewById(R.id.arrowView);
            footerLayout =view.findViewById(R.id.footerLayout);
            containerLayout=view.findViewById(R.id.containerLayout);
            titleView=view.findViewById(R.id.titleView);
            subtitleView=view.findViewById(R.id.subtitleView);
            statusView=view.findViewById(R.id.statusView);

        }
    }
}
