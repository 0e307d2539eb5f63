/*
 * Lists CrmBusinessBean records and falls back to one EmptyViewHolder row with a placeholder
 * message when the list is null or empty. getItemCount and getItemViewType apply the same
 * emptiness test. onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches
 * on the holder's class. Tapping a business row opens a detail screen picked from the bean's type
 * and auction type, with the needed ids passed as intent extras. replaceBeans swaps the list
 * reference and appendBeans adds to it, and each then redraws every row.
 */
package www.youcku.com.youchebutler.adapter.crm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.BiddingCarDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.PackingBiddingDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.SpecialBiddingActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmBusinessBean;
import www.youcku.com.youchebutler.databinding.CrmBusinessItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null. Reads of it only happen after a null check or from a business row, and business
     * rows exist only when the list has items.
     */
    public List<CrmBusinessBean> beans;

    public CrmBusinessAdapter(Context context, List<CrmBusinessBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public int getItemCount() {
        // a single placeholder row is shown when there is no data
        if (beans == null || beans.size() == 0) {
            return 1;
        } else {
            return beans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = empty placeholder, 2 = business item
        if (beans == null || beans.size() == 0) {
            // The type depends only on whether data exists, not on the position. With no data the
            // count is 1, so position 0 gets type 1.
            return 1;
        } else {
            return 2;
        }
    }

    public void replaceBeans(List<CrmBusinessBean> beans) {
        // Keeps the caller's list object, so a later appendBeans adds into that same list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).binding.emptyText.setText("暂无商机记录");
        } else if (holder instanceof CrmBusinessViewHolder) {
            // The index is in range because business holders exist only when the list is
            // non-empty, and the item count then equals its size.
            CrmBusinessBean bean = beans.get(position);
            ((CrmBusinessViewHolder) holder).binding.customerNameText.setText("客户姓名:" + bean.getOrgan_contact());
            ((CrmBusinessViewHolder) holder).binding.contentText.setText("内容: " + bean.getContent());
            ((CrmBusinessViewHolder) holder).binding.plateText.setText("车牌: " + bean.getCar_plate());
            ((CrmBusinessViewHolder) holder).binding.operateTypeText.setText(bean.getOperate_type());
            ((CrmBusinessViewHolder) holder).binding.timeText.setText("时间: " + bean.getOperate_time());
            // The lambda captures this row's bean, so a tap acts on the bean that was bound at
            // this moment.
            holder.itemView.setOnClickListener((v) -> onItemClick(bean, v));
        }
    }

    private void onItemClick(CrmBusinessBean bean, View v) {
        Intent intent;
        // A switch on a String throws NullPointerException when the type is null. Types not listed
        // here open nothing.
        switch (bean.getType()) {
            case "1":
            case "2":
            case "6":
                // Types "1", "2" and "6" share the car detail screen and pass only car_id.
                intent = new Intent(context, CarDetailActivity.class);
                intent.putExtra("car_id", bean.getCar_id());
                context.startActivity(intent);
                break;
            case "3":
                // Comparing the literal first means a null auction type matches no branch and
                // opens nothing. Only auction types "1", "3" and "4" start a screen, each with its
                // own id extra.
                if ("1".equals(bean.getAuction_type())) {
                    intent = new Intent(context, BiddingCarDetailActivity.class);
                    intent.putExtra("auction_id", bean.getAuction_id());
                    intent.putExtra("car_id", bean.getCar_id());
                    context.startActivity(intent);
                } else if ("3".equals(bean.getAuction_type())) {
                    intent = new Intent(context, SpecialBiddingActivity.class);
                    intent.putExtra("special_id", bean.getSpecial_id());
                    context.startActivity(intent);
                } else if ("4".equals(bean.getAuction_type())) {
                    intent = new Intent(context, PackingBiddingDetailActivity.class);
                    intent.putExtra("baling_id", bean.getBaling_id());
                    context.startActivity(intent);
                }
                break;
        }
    }

    public void appendBeans(List<CrmBusinessBean> tempBeans) {
        // Appending to a null list creates one first. For example, from the empty state, appending
        // 3 beans moves the count from 1 placeholder to 3 items of type 2. The full redraw lets
        // RecyclerView replace the placeholder holder.
        if (beans == null) beans = new ArrayList<>();
        beans.addAll(tempBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType's empty case. Any other value builds a business row.
        if (viewType == 1) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        } else {
            CrmBusinessItemBinding binding = CrmBusinessItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CrmBusinessViewHolder(binding);
        }
    }

    public static class CrmBusinessViewHolder extends RecyclerView.ViewHolder {
        public CrmBusinessItemBinding binding;

        public CrmBusinessViewHolder(CrmBusinessItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
