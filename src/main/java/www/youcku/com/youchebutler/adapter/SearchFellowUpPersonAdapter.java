/*
 * Shows a plain RecyclerView list of people, one row per DataBean displaying its user info text.
 * The list can be replaced or appended to, but neither method notifies the adapter, so the caller
 * must trigger the refresh. Binding checks the position against the current list and leaves an
 * out-of-range row untouched.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.FellowUpPersonBean;

public class SearchFellowUpPersonAdapter extends RecyclerView.Adapter<SearchFellowUpPersonAdapter.ViewHolder> {

    public final Context context;
    public List<FellowUpPersonBean.DataBean> dataList;

    public SearchFellowUpPersonAdapter(Context context, List<FellowUpPersonBean.DataBean> dataBeans) {
        this.context = context;
        this.dataList = dataBeans;
    }

    /**
     * Appends in place, so the current list must be non-null and mutable.
     */
    public void addData(List<FellowUpPersonBean.DataBean> dataBeans) {
        dataList.addAll(dataBeans);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Guards against a list that is empty or shorter than the position; such a row keeps
        // whatever text it showed before.
        if (dataList != null && dataList.size() != 0) {

            if (position >= 0 && position < dataList.size()) {
                FellowUpPersonBean.DataBean dataBean = dataList.get(position);
                holder.userInfoView.setText(dataBean.getUser_info());
            }

        }

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not applied to the row.
        View view = View.inflate(context, R.layout.item_search_fellow_up_person_layout, null);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout containerLayout;
        public TextView userInfoView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.containerLayout = itemView.findViewById(R.id.rl_person_container);
            userInfoView = itemView.findViewById(R.id.tv_item_user_info);

        }
    }

    /**
     * Stores the caller's list itself; later changes to that list show after the next notify.
     */
    public void setDataList(List<FellowUpPersonBean.DataBean> dataList) {
        this.dataList = dataList;
    }
}
