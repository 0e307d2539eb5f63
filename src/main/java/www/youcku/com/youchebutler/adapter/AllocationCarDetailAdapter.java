/*
 * Lists the cars of an order in a certificate detail view. Each row is built through view binding
 * and shows type, plate, sale price, unpaid amount and amount, plus the main picture loaded by
 * Glide. Picture URLs are cut before the "?OSSAccessKeyId" query, and rows without a picture show
 * the app icon.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CertificateDetailBean;
import www.youcku.com.youchebutler.databinding.AllocationCarDetailItemBinding;

/**
 * 车源分配————车源详情
 */

public class AllocationCarDetailAdapter extends RecyclerView.Adapter<AllocationCarDetailAdapter.ViewHolder> {

    public final Context context;
    public List<CertificateDetailBean.DataBean.OrderCarInfosBean> mData;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AllocationCarDetailItemBinding binding;
        public ViewHolder(@NonNull AllocationCarDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes mData directly, so the list must not change without notifying the
        // adapter.
        CertificateDetailBean.DataBean.OrderCarInfosBean bean = mData.get(position);
        holder.binding.textTwo.setText(bean.getType_name());
        holder.binding.textSix.setText("售价：" + bean.getTotal_deal_price());
        holder.binding.textThree.setText("待收金额：" + bean.getUnpaid_amount());
        holder.binding.textOne.setText(bean.getPlate_number());
        // Concatenating "" makes the argument a String, so setText shows the value as text.
        holder.binding.textFour.setText(bean.getAmount() + "");
        if (StringUtils.isNotEmpty(bean.getPic_main())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.app_icon);
            String carUrl = bean.getPic_main(), url1;
            // Splitting a non-empty string yields the text before the marker, or the whole URL
            // when the marker is absent; "car/1.jpg?OSSAccessKeyId=a&x=b" loads "car/1.jpg".
            String[] tem = carUrl.split("\\?OSSAccessKeyId");
            if (tem.length > 0) {
                url1 = tem[0];
            } else {
                url1 = carUrl;
            }
            //加载请求
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(url1)
                    .into(holder.binding.image);
        } else {
            // Loading the icon explicitly replaces whatever picture a recycled row showed before.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions())
                    .load(R.mipmap.app_icon)
                    .into(holder.binding.image);
        }
    }


    /**
     *  获取item的布局，设置ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AllocationCarDetailItemBinding binding = AllocationCarDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    /**
     *  重写getItemCount方法
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Keeps the caller's list by reference rather than a copy.
     */
    public AllocationCarDetailAdapter(Context context, List<CertificateDetailBean.DataBean.OrderCarInfosBean> data) {

        this.context = context;
        this.mData = data;
    }
}
