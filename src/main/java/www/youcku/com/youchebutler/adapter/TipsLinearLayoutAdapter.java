/*
 * Adds exactly one static tips row to a vlayout DelegateAdapter. The row is inflated from
 * tips_linear_item_layout and arranged by a LinearLayoutConfig. Binding writes nothing, so the row
 * shows only the layout's own content.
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

import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;

public class TipsLinearLayoutAdapter extends DelegateAdapter.Adapter<TipsLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;

    public TipsLinearLayoutAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutConfig is created on each call instead of one cached instance, so no
        // settings carry over from an earlier call.
        return new LinearLayoutConfig();
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent supplies the layout params, and attachToRoot false leaves attaching the row
        // to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.tips_linear_item_layout, parent, false);
        return new LinearViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so this adapter always takes up exactly one position in the
        // combined list.
        return 1;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public LinearViewHolder(View view) {
            super(view);
            // The title is cached but never written in this adapter.
            titleView = view.findViewById(R.id.title_view);
        }
    }
}
