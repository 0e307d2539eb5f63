/*
 * Shows the cars matched by an allocation search as a vlayout section. Each row shows type, sale
 * price, unpaid amount, plate, the bean's pay price and the main picture. Tapping the price field
 * reports the car to the select listener. The delete button removes the car from carList, rebinds
 * every row and reports it to the delete listener. setData swaps in a new list, and both listeners
 * must be set before rows are tapped.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.SearchMatchCarBean;
import www.youcku.com.youchebutler.databinding.AllocationCarMatchingItemBinding;

/**
 * 车源分配————搜索车源匹配
 */

public class AllocationCarMatchAdapter extends DelegateAdapter.Adapter<AllocationCarMatchAdapter.ViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Held by reference, so deleteItem removes cars from the list the caller passed in.
     */
    public List<SearchMatchCarBean.OrderCarDataBean> carList;
    public OnItemSelectListener listener;
    public OnDeleteListener deleteListener;

    public AllocationCarMatchAdapter(Context context, LayoutHelper layoutHelper, List<SearchMatchCarBean.OrderCarDataBean> data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carList = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AllocationCarMatchingItemBinding binding;

        public ViewHolder(AllocationCarMatchingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     *  重写getItemCount方法
     */
    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /** 数据与View的绑定 */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchMatchCarBean.OrderCarDataBean bean = carList.get(position);
        holder.binding.typeText.setText(bean.getType_name());
        holder.binding.priceText.setText("售价：" + bean.getTotal_deal_price());
        holder.binding.unpaidText.setText("待收金额：" + bean.getUnpaid_amount());
        holder.binding.plateText.setText(bean.getPlate_number());
        // The price text is taken from the bean on each bind, so a recycled view shows this car's
        // value rather than the previous one.
        holder.binding.inputPrice.setText(bean.getInputPayPrice());
        if (StringUtils.isNotEmpty(bean.getPic_main())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.app_icon);
            String carUrl = bean.getPic_main();
            String picUrl = carUrl;
            // Everything from "?OSSAccessKeyId" on is dropped; without the marker the whole URL is
            // kept, and "car/1.jpg?OSSAccessKeyId=a" loads "car/1.jpg".
            String[] tem = carUrl.split("\\?OSSAccessKeyId");
            if (tem.length > 0) {
                picUrl = tem[0];
            } else {
                picUrl = carUrl;
            }
            //加载请求
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(picUrl)
                    .into(holder.binding.imageView);
        } else {
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions())
                    .load(R.mipmap.app_icon)
                    .into(holder.binding.imageView);
        }
        // 删除
        holder.binding.delete.setOnClickListener(v -> {
            deleteItem(holder,bean,v);
        });
        // 点击金额时通知监听器
        holder.binding.inputPrice.setOnClickListener(v -> {
            notifyItemSelected(bean,v);
        });
    }


    private void notifyItemSelected(SearchMatchCarBean.OrderCarDataBean bean,View view) {
        listener.onSelect(bean);
    }

    /** 删除item */
    private void deleteItem(ViewHolder holder, SearchMatchCarBean.OrderCarDataBean bean, View view) {

        // Closing the open swipe menu first keeps a rebound view from staying open on another car.
        if (holder.binding.swipeLayout.isOpen()) {
            holder.binding.swipeLayout.close();
        }
        // Removal is by object, not position; all rows then rebind, and the toast and callback
        // follow, so the listener sees the list without the car.
        carList.remove(bean);
        notifyDataSetChanged();
        ToastUtils.show(context, "删除成功");
        deleteListener.onDelete(bean);
    }

    /**
     *  获取item的布局，设置ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AllocationCarMatchingItemBinding binding = AllocationCarMatchingItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    /** 数据填充 */
    public void setData(List<SearchMatchCarBean.OrderCarDataBean> data) {
        // Replaces the list reference rather than copying, then rebinds every row.
        this.carList = data;
        notifyDataSetChanged();
    }

    /** 设置监听回调 */
    public void setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }
    /** 设置监听回调 */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onSelect(SearchMatchCarBean.OrderCarDataBean bean);
    }

    public interface OnDeleteListener {
        void onDelete(SearchMatchCarBean.OrderCarDataBean bean);
    }

}
