/*
 * Lists BusinessChanceBean records for one customer, with a single EmptyViewHolder row carrying a
 * placeholder message when the list is null or empty. getItemCount and getItemViewType share one
 * emptiness test. onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches
 * on the holder's class and fills in the plate, content, time and operate type. Tapping a row
 * opens a detail screen chosen from the bean's type, and for type "3" also from its auction type,
 * with the matching id extras. replaceBusinessChances swaps the list reference and
 * appendBusinessChances adds to it, and both then redraw every row.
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
import www.youcku.com.youchebutler.bean.BusinessChanceBean;
import www.youcku.com.youchebutler.databinding.CrmCustomerBusinessItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class CrmCustomerBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null. Reads of it only happen after a null check or from a business-chance row, and
     * those rows exist only when the list has items.
     */
    public List<BusinessChanceBean> businessChances;

    public CrmCustomerBusinessAdapter(Context context, List<BusinessChanceBean> businessChances) {
        this.context = context;
        this.businessChances = businessChances;
    }


    @Override
    public int getItemCount() {
        // a single placeholder row is shown when there is no data
        if (businessChances == null || businessChances.size() == 0) {
            return 1;
        } else {
            return businessChances.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = empty placeholder, 2 = business chance item
        if (businessChances == null || businessChances.size() == 0) {
            // Every position gets the same type, set only by whether data exists. With no data the
            // single row at position 0 is type 1.
            return 1;
        } else {
            return 2;
        }
    }

    public void replaceBusinessChances(List<BusinessChanceBean> businessChances) {
        // Keeps the caller's list object, so a later appendBusinessChances adds into that same
        // list.
        this.businessChances = businessChances;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).binding.emptyText.setText("暂无商机记录");
        } else if (holder instanceof CrmCustomerBusinessViewHolder) {
            // The index is in range because this holder type is created only for a non-empty list,
            // where the count equals its size.
            BusinessChanceBean bean = businessChances.get(position);
            ((CrmCustomerBusinessViewHolder) holder).binding.carPlateText.setText("车辆: " + bean.getCar_plate());
            ((CrmCustomerBusinessViewHolder) holder).binding.contentText.setText("内容: " + bean.getContent());
            ((CrmCustomerBusinessViewHolder) holder).binding.timeText.setText("时间: " + bean.getTime());
            ((CrmCustomerBusinessViewHolder) holder).binding.operateTypeText.setText(bean.getOperate_type());
            // The lambda captures this row's bean, so a tap acts on the bean bound at this moment.
            holder.itemView.setOnClickListener((v) -> onItemClick(bean, v));
        }
    }

    private void onItemClick(BusinessChanceBean bean, View v) {
        Intent intent;
        // A null type makes this String switch throw NullPointerException. Unlisted types do
        // nothing.
        switch (bean.getType()) {
            case "1":
            case "2":
            case "6":
                // Types "1", "2" and "6" open the same car detail screen and pass only car_id.
                intent = new Intent(context, CarDetailActivity.class);
                intent.putExtra("car_id", bean.getCar_id());
                context.startActivity(intent);
                break;
            case "3":
                // Comparing the literal first lets a null auction type fall through. Only auction
                // types "1", "3" and "4" start a screen, and any other value leaves the tap
                // without effect.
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

    public void appendBusinessChances(List<BusinessChanceBean> tempBeans) {
        // Appending to a null list creates one first. For example, from the empty state, adding 2
        // beans moves the count from 1 placeholder to 2 items of type 2, and the full redraw
        // replaces the placeholder holder.
        if (businessChances == null) businessChances = new ArrayList<>();
        businessChances.addAll(tempBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the empty case from getItemViewType. Any other value gets a business-chance
        // row.
        if (viewType == 1) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        } else {
            CrmCustomerBusinessItemBinding binding = CrmCustomerBusinessItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CrmCustomerBusinessViewHolder(binding);
        }
    }

    /**
     * Keeps the generated binding so bind code can set the row's text views directly.
     */
    public static class CrmCustomerBusinessViewHolder extends RecyclerView.ViewHolder {
        public CrmCustomerBusinessItemBinding binding;

        public CrmCustomerBusinessViewHolder(CrmCustomerBusinessItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
