/*
 * Renders a list of condition groups, one row per group, each with a title, a tag icon and a
 * nested vertical list of that group's entries. There is no constructor, so the caller assigns the
 * public conditionNames and context fields directly, and both must be set before the RecyclerView
 * asks for views. Each bind builds a fresh inner adapter over the group's getCondition_data list.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.TransferDetailBean;

public class TransferMoneyDlgOutSideAdapter extends RecyclerView.Adapter<TransferMoneyDlgOutSideAdapter.ViewHolder> {

    /**
     * The groups shown as rows; a null list yields zero rows, and a replacement needs a notify
     * call from the caller before it shows.
     */
    public List<TransferDetailBean.ConditionNameDataBean> conditionNames;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Null, empty or out-of-range positions bind nothing instead of throwing.
        if (conditionNames != null && conditionNames.size() != 0) {
            if (position >= 0 && position < conditionNames.size()) {
                String cn = conditionNames.get(position).getCondition_name_title();
                if (StringUtils.isNotEmpty(cn)) {
                    holder.titleText.setText(cn);
                    // Each of the three known title strings selects its own tag background.
                    if ("优客会员".equals(cn)) {
                        holder.tagIcon.setBackgroundResource(R.mipmap.shape_tag_yk_value);
                    } else if ("加盟商".equals(cn)) {
                        holder.tagIcon.setBackgroundResource(R.mipmap.shape_tag_jmuser_value);
                    } else if ("批盟商".equals(cn)) {
                        holder.tagIcon.setBackgroundResource(R.mipmap.shape_tag_pimuser_value);
                    }
                } else {
                    // An empty or missing title clears the text, which a recycled row would
                    // otherwise keep, and falls back to the third tag background.
                    holder.titleText.setText("");
                    holder.tagIcon.setBackgroundResource(R.mipmap.shape_tag_pimuser_value);
                }
                // A new inner adapter and layout manager are made on every bind, so a recycled row
                // never keeps the previous group's entries.
                TransferMoneyDlgInsideCarAdapter insideCarAdapter = new TransferMoneyDlgInsideCarAdapter(context, conditionNames.get(position).getCondition_data());
                holder.conditionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.conditionList.setAdapter(insideCarAdapter);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_transfer_list_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (conditionNames != null) {
            return conditionNames.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView conditionList;
        public TextView titleText;
        public ImageView tagIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            conditionList = itemView.findViewById(R.id.rv_inside_car);
            titleText = itemView.findViewById(R.id.tv_inside_car_title);
            tagIcon = itemView.findViewById(R.id.iv_tag_img);
        }
    }
}
