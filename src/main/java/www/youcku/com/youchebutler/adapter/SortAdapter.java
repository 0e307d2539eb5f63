/*
 * Shows a list of SortBean options in a RecyclerView, one row per bean. onCreateViewHolder
 * inflates the row, and SortViewHolder looks up its title, divider and icon once. onBindViewHolder
 * then paints the row from the bean's title and chosen flag. The adapter reads the public beans
 * list directly, so a caller that changes the list or a bean's chosen flag must notify the adapter
 * itself.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.SortBean;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {
    public final Context context;
    //数据源
    public List<SortBean> beans;

    public SortAdapter(Context context, List<SortBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        // A null list or an out-of-range position binds nothing, so a recycled row keeps what it
        // showed before.
        if (beans != null && position >= 0 && position < beans.size()) {
            SortBean bean = beans.get(position);
            holder.titleText.setText(bean.getTitle());
            // A chosen option shows its icon and the darker of the two text colours. Every other
            // option hides the icon with GONE, so the icon takes no space.
            if (bean.isChose()) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.titleText.setTextColor(Color.parseColor("#666666"));
            }

            // Only the last row hides its divider. For example, with 4 beans, position 3 hides it
            // and positions 0 to 2 show it. Both branches set visibility because rows are
            // recycled.
            if (position == beans.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_gv_sort_item, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        //标题文本
        public final TextView titleText;
        //分割线
        public final View divider;
        //图标
        public final ImageView iconView;

        public SortViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            divider = itemView.findViewById(R.id.divider);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }
}
