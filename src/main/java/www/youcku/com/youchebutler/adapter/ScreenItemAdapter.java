/*
 * Base adapter for a grid of option chips in a vlayout section, one chip per ScreenItemBean. It
 * inflates the chip layout and finds its title and container views, but its own binding is empty.
 * ScreenAdapter subclasses it anonymously to set text, colours and click handling from each bean's
 * isChose flag.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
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

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ScreenBean;

public class ScreenItemAdapter extends DelegateAdapter.Adapter<ScreenItemAdapter.ScreenAdapterViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Chip data; null or empty gives zero items. Left public and non-final, so subclasses can
     * reach it from their click handlers.
     */
    public List<ScreenBean.ScreenItemBean> itemBeans;

    public ScreenItemAdapter(Context context, LayoutHelper layoutHelper, List<ScreenBean.ScreenItemBean> datas) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.itemBeans = datas;
    }

    @Override
    public int getItemCount() {
        return itemBeans == null || itemBeans.size() == 0 ? 0 : itemBeans.size();
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Empty on purpose for subclasses; a super call from an override has no effect.
     */
    @Override
    public void onBindViewHolder(ScreenAdapterViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public ScreenAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建Viewholder
        return new ScreenAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_grid_layout2, parent, false));
    }

    /**
     * Holds one chip's title and container, which subclasses style and attach clicks to.
     */
    public static class ScreenAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout containerView;

        public ScreenAdapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            containerView = itemView.findViewById(R.id.rl_item_container);
        }
    }

}
