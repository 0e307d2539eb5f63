/*
 * Supplies car list rows to a vlayout DelegateAdapter. It returns the LayoutHelper given at
 * construction, inflates item_car_list for each row and sizes itself from the bean list. The
 * holder looks up each row's content area, swipe menu, delete button, image and two text views so
 * bind code can reach them.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AddCarBean;
import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

public class AddCarAdapter extends DelegateAdapter.Adapter<AddCarAdapter.MySwipeMenuHolder> {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the caller
     * decides how this section is arranged.
     */
    public final LayoutHelper mLayoutHelper;
    public final Context context;
    /**
     * Held by reference, so the row count follows the caller's list; a null list counts as zero
     * rows.
     */
    public List<AddCarBean> bean1;

    public AddCarAdapter(Context context, LayoutHelper layoutHelper, List<AddCarBean> bean1) {

        this.context = context;
        this.mLayoutHelper = layoutHelper;
        this.bean1=bean1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }
    @Override
    public int getItemCount() {
        return bean1==null?0: bean1.size();
    }
    @Override
    public MySwipeMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        return new MySwipeMenuHolder(LayoutInflater.from(context).inflate(R.layout.item_car_list,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MySwipeMenuHolder holder, int position) {

    }

    /**
     * Holds the swipe_layout wrapper together with the content and menu layouts inside one row.
     */
    public static class MySwipeMenuHolder extends RecyclerView.ViewHolder {
        public LinearLayout content;
        public LinearLayout menuLayout;
        public RelativeLayout item_layout;
        public ImageView vp_home_item_image;
        public TextView vp_home_item_title, vp_home_item_content;
        public TextView del;
        public SwipeRecycleviewItemLayout swipe_layout;

        public MySwipeMenuHolder(View itemView) {
            super(itemView);
            del = itemView.findViewById(R.id.del);
            content = itemView.findViewById(R.id.linearLayout);
            menuLayout = itemView.findViewById(R.id.ll_menu);
            item_layout = itemView.findViewById(R.id.item_layout);
            vp_home_item_image = itemView.findViewById(R.id.vp_home_item_image);
            vp_home_item_title = itemView.findViewById(R.id.vp_home_item_title);
            vp_home_item_content = itemView.findViewById(R.id.vp_home_item_content);
            swipe_layout = itemView.findViewById(R.id.swipe_layout);
        }
    }

}
