/*
 * Binds a list of pre-sale vehicle types, each row showing type name, colour, count, first
 * registration date, amount, an optional other-fee line and a picture. It starts with at most
 * three items; hasMoreItems tells whether that collapsed list can grow, and showAllItems or
 * setAllList switch it to the full list.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountUtils;

import www.youcku.com.youchebutler.bean.PreSaleOrderDetailBean;
import www.youcku.com.youchebutler.databinding.PreSaleOrderOutsideCarItemBinding;

public class PreSaleOrderInsideTypeAdapter extends RecyclerView.Adapter<PreSaleOrderInsideTypeAdapter.ViewHolder> {

    public final Context context;
    public String orderType;
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> allList; // 全量数据
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> displayList; // 当前展示的数据
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> initialList; // 初始展示的数据

    public PreSaleOrderInsideTypeAdapter(Context context, String orderType, List<PreSaleOrderDetailBean.PreSaleInfoDTO> allList) {
        this.context = context;
        this.orderType = orderType;
        this.allList = new ArrayList<>();
        // The caller's list is copied, so later changes to it do not reach this adapter.
        this.allList.addAll(allList);
        displayList = new ArrayList<>();
        initialList = new ArrayList<>();

        // 如果列表超过3条，只显示前3条
        if (this.allList.size() > 3) {
            // subList gives a view over the first three elements of allList, not a separate copy.
            initialList = this.allList.subList(0, 3);
        } else {
            initialList.addAll(this.allList);
        }
        displayList.addAll(initialList);
    }

    @Override
    public int getItemCount() {
        // 根据当前展示的数据决定显示的条目数
        return displayList != null ? displayList.size() : 0;
    }

    // 判断是否还有更多条目可以加载
    public boolean hasMoreItems() {
        // True only while the collapsed three are shown and more exist: with two items, 2 == 2 but
        // 2 < 2 fails, so it is false; with five it is true until showAllItems runs.
        return displayList.size() == initialList.size() && displayList.size() < allList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 根据当前展示的数据来绑定
        if (displayList == null || displayList.size() == 0) {
            return;
        }
        if (position >= displayList.size() || position < 0) {
            return;
        }
        // The background is reset on every bind so a recycled row always starts white.
        holder.itemView.setBackgroundColor(Color.WHITE);
        PreSaleOrderDetailBean.PreSaleInfoDTO dto = displayList.get(position);
        holder.binding.thirdTextView.setText(dto.getType_name());
        // An empty other amount hides the line; otherwise it shows with its label and a full-width
        // yen sign, unlike the half-width sign on the main amount.
        if (AmountUtils.isEmpty(dto.getOther_amount())) {
            holder.binding.fifthTextView.setVisibility(View.GONE);
        } else {
            holder.binding.fifthTextView.setVisibility(View.VISIBLE);
            holder.binding.fifthTextView.setText("其他费用:\uFFE5" + dto.getOther_amount());
        }
        holder.binding.sixthTextView.setText("\u00A5" + dto.getAmount());
        // A type with num 2 reads "X2台".
        holder.binding.secondTextView.setText("X" + dto.getNum() + "台");
        holder.binding.firstTextView.setText(dto.getColor_outside());
        holder.binding.fourthTextView.setText("初登日期：" + dto.getFirst_entry_date());
        // 去掉图片地址中的签名参数
        String pic_link_b = dto.getType_name_pic();
        // Cuts the URL where the access-key query starts; without that marker split returns the
        // whole string, so it is kept.
        String[] split_url = pic_link_b.split("\\?OSSAccessKeyId");
        if (split_url.length > 0) {
            pic_link_b = split_url[0];
        }
        ImageLoaderManager.getInstance().load(context, pic_link_b, holder.binding.radiusImageView);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(PreSaleOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    // 展示所有条目
    public void showAllItems() {
        displayList.clear();
        displayList.addAll(allList);
        notifyDataSetChanged();
    }

    // 更新 allList 数据并全部展示
    public void setAllList(List<PreSaleOrderDetailBean.PreSaleInfoDTO> allList) {
        // Stores the given list itself and sends no change notification, so the caller must
        // refresh the adapter.
        this.allList = allList;
        displayList.clear();
        displayList.addAll(allList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public PreSaleOrderOutsideCarItemBinding binding;

        public ViewHolder(PreSaleOrderOutsideCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
