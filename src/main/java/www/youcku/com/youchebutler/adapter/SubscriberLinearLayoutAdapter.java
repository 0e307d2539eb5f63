/*
 * Supplies a fixed number of identical rows to a vlayout DelegateAdapter, using the LayoutHelper
 * given at construction for placement. onBindViewHolder writes nothing, so each row shows
 * subscriber_linear_item_layout as inflated, and the row count stays whatever the constructor
 * received.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

/**
 * 线型布局案例
 */


public class SubscriberLinearLayoutAdapter extends DelegateAdapter.Adapter<SubscriberLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * There is no setter here; the count only changes through direct field access, and a change
     * needs an adapter refresh to show.
     */
    public int itemCount;

    public SubscriberLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is handed back on every call, so its settings apply to all rows
        // of this adapter.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot false lets RecyclerView attach the row, while the parent still supplies the
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.subscriber_linear_item_layout, parent, false);
        return new LinearViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public LinearViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
        }
    }
}
