/*
 * Lists saved data-statistics queries, each with a title and a condition text, and opens
 * DataStatisticsActivity with the saved selection when a row is tapped. getItemViewType returns 1
 * for every position, so rows are built from the swipe layout and bound through
 * StatisticsViewHolder. On those rows a tap first closes an open swipe menu and opens the screen
 * only when the menu is closed. Deletion is left to the owner: the delete button passes the bound
 * position to the OnItemDeleteListener given through setListener. setItems swaps the list
 * reference and redraws every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.DataStatisticsActivity;
import www.youcku.com.youchebutler.bean.DataStatisticsSaveBean;
import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

public class MyDataStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<DataStatisticsSaveBean> items;
    public OnItemDeleteListener listener;


    public MyDataStatisticsAdapter(Context context, List<DataStatisticsSaveBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {

        // The value 1 is what makes onCreateViewHolder inflate the swipe row layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==1){
            // View.inflate with a null root drops the root layout params from XML, so the row
            // measures with RecyclerView's default params.
            View view = View.inflate(parent.getContext(), R.layout.item_my_data_statistics_swipe, null);
            return new StatisticsViewHolder(view);
        }else {
            View view = View.inflate(parent.getContext(), R.layout.item_my_data_statistics, null);
            return new MyRecycleHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyRecycleHolder){
            MyRecycleHolder myHolder=(MyRecycleHolder) holder;
            if(items==null||items.size()==0||items.size()<=position) return;
            final DataStatisticsSaveBean item=items.get(position);

            if(item!=null){
                myHolder.titleView.setText(item.getTitle());
                myHolder.conditionView.setText(item.getCondition());
                holder.itemView.setOnClickListener(v->{
                    openStatistics(item,v);
                });
            }

        }else if(holder instanceof StatisticsViewHolder){
            StatisticsViewHolder myHolder=(StatisticsViewHolder)holder;
            // Returns early on a null or short list, which leaves the holder showing whatever it
            // was last bound to.
            if(items==null||items.size()==0||items.size()<=position) return;
            final DataStatisticsSaveBean item=items.get(position);

            if(item!=null){
                myHolder.titleView.setText(item.getTitle());
                myHolder.conditionView.setText(item.getCondition());
                myHolder.itemView.setOnClickListener(v->{
                    onStatisticsClick(myHolder,item,v);
                });
            }


            // Set outside the null-item check, so a row whose item is null still reports its
            // position on delete. The position is the one captured at bind time.
            myHolder.deleteView.setOnClickListener(v->{
                onDeleteClick(position,v);
            });
        }
    }

    private void onStatisticsClick(StatisticsViewHolder holder, DataStatisticsSaveBean item, View v) {

        // While the swipe menu is open, a tap only closes it; the next tap on the closed row opens
        // the statistics screen.
        if (holder.swipeLayout.isOpen()) {
            holder.swipeLayout.close();
        } else {
            Intent intent=new Intent(context, DataStatisticsActivity.class);
            // The stored selection is converted by AppUtils.getHashMapFromPrefs before going into
            // the intent. The target activity reads it under the key allSelectMap and the
            // all-select value under the key all_select, so these keys must match what that
            // activity reads.
            intent.putExtra("allSelectMap",AppUtils.getHashMapFromPrefs(item.getAllSelectMap()));
            intent.putExtra("all_select",item.getAllSelect());
            context.startActivity(intent);
        }
    }

    private void onDeleteClick(int position, View v) {
        if(listener!=null){
            listener.onDelete(position);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public void setItems(List<DataStatisticsSaveBean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    public void setListener(OnItemDeleteListener listener){
        this.listener=listener;
    }

    /**
     * Gets the adapter position of the row whose delete button was pressed. This adapter does not
     * remove the item itself, so the listener has to update the list and call setItems or a notify
     * method.
     */
    public interface OnItemDeleteListener{
        void onDelete(int position);
    }

    /**
     * Builds the same intent and extras as the closed-menu branch of onStatisticsClick, so both
     * paths must stay in step if the keys change.
     */
    private void openStatistics(DataStatisticsSaveBean item,View v){
        Intent intent =new Intent(context, DataStatisticsActivity.class);
        intent.putExtra("allSelectMap",AppUtils.getHashMapFromPrefs(item.getAllSelectMap()));
        intent.putExtra("all_select",item.getAllSelect());
        context.startActivity(intent);
    }

    public static class StatisticsViewHolder extends RecyclerView.ViewHolder{
        public final TextView titleView;
        public final TextView conditionView;
        public final TextView deleteView;
        public final SwipeRecycleviewItemLayout swipeLayout;
        public StatisticsViewHolder(View view){
            super(view);
            titleView=view.findViewById(R.id.title);
            conditionView=view.findViewById(R.id.item_body);
            deleteView=view.findViewById(R.id.item_right1);
            swipeLayout=view.findViewById(R.id.mSwipeRecycleViewItemLayout);
        }
    }
    public static class MyRecycleHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView conditionView;

        public MyRecycleHolder(View view){
            super(view);
            titleView=view.findViewById(R.id.title);
            conditionView=view.findViewById(R.id.item_body);

        }
    }

}
