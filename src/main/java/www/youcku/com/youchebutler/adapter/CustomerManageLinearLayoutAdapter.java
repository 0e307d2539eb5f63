/*
 * A single-item vlayout DelegateAdapter that fills a customer-management dashboard panel from one
 * CustomerManageBean.DataBean. The LayoutHelper is passed in by the caller and returned unchanged
 * for vlayout to place the panel. setData stores the bean and triggers a rebind. onBindViewHolder
 * copies the bean's counts, money amounts and time labels into the binding that onCreateViewHolder
 * keeps in a field.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.bean.CustomerManageBean;
import www.youcku.com.youchebutler.databinding.CustomerManageLinearlayoutViewBinding;

public class CustomerManageLinearLayoutAdapter extends DelegateAdapter.Adapter<CustomerManageLinearLayoutAdapter.LinearViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * This holds the binding from the most recent onCreateViewHolder, and onBindViewHolder writes
     * to it rather than to the holder passed in.
     */
    public CustomerManageLinearlayoutViewBinding binding;
    public CustomerManageBean.DataBean data;
    public int span = 1;


    public CustomerManageLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The dashboard is always exactly one panel, whether or not data has been set.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder linearViewHolder, int position) {
        // Until setData supplies a bean, the panel keeps whatever its layout shows by default.
        if (null == data) {
            return;
        }

        // Only the string "1" shows the permission area. Other values use INVISIBLE rather than
        // GONE, so the space stays reserved and the rest of the panel does not shift.
        if ("1".equals(data.getIs_permission())) {
            binding.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.permissionLayout.setVisibility(View.INVISIBLE);
        }
        binding.waitFollowClueText.setText(data.getWait_follow_clue());
        binding.waitFollowOrganText.setText(data.getWait_follow_organ());

        binding.newOrganText.setText(data.getNew_organ());
        binding.newClueText.setText(data.getNew_clue());

        binding.clueFollowNumText.setText(data.getClue_follow_num());
        binding.organFollowNumText.setText(data.getOrgan_follow_num());

        binding.yckCarNumText.setText(data.getYck_car_num());
        binding.ycpCarNumText.setText(data.getYcp_car_num());

        binding.dealOrganNumText.setText(data.getDeal_organ_num());

        // Both amounts get a yen sign in front of the raw string, so a null amount shows as the
        // sign followed by "null".
        binding.ycpMoneyText.setText("￥" + data.getYcp_money());
        binding.yckMoneyText.setText("￥" + data.getYck_money());

        binding.salesPresentationTimeText.setText(data.getSales_presentation_choose_time());
        binding.rankingTimeText.setText(data.getRanking_choose_time());

        binding.secondCarSaleText.setText(data.getSecond_car_sale());
        binding.secondCarSaleValueText.setText(data.getSecond_car_sale());


    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent's context is not used; inflation uses the context given to the constructor.
        binding = CustomerManageLinearlayoutViewBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new LinearViewHolder(binding);
    }

    public void setData(CustomerManageBean.DataBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public CustomerManageLinearlayoutViewBinding binding;

        public LinearViewHolder(CustomerManageLinearlayoutViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
