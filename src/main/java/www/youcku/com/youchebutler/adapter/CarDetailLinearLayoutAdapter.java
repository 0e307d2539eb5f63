/*
 * Shows one fixed block inflated from item_car_detail_common with no data bound, so the layout's
 * own content appears unchanged wherever the layout helper places it. getItemCount is always 1,
 * and onBindViewHolder does nothing.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * 线性布局适配器
 */
public class CarDetailLinearLayoutAdapter extends DelegateAdapter.Adapter<CarDetailLinearLayoutAdapter.LinearViewHolder> {
    public final LayoutHelper layoutHelper;
    public final Context context;

    /**
     * Both references are kept for the adapter's lifetime. context is used only to inflate the
     * item.
     */
    public CarDetailLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_detail_common, parent, false));
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public LinearViewHolder(View itemView) {
            super(itemView);
        }
    }
}
