/*
 * Shows order cars in a RecyclerView, one row per bean, with type name, sale price, unpaid amount,
 * plate number, main photo and a checkbox. onCreateViewHolder wraps a generated view binding in
 * MySwipeMenuHolder, and onBindViewHolder reads the bean at the position and fills every view from
 * it. A tap on the row and a tap on the checkbox both go to the same OnCarSelectedListener. The
 * checkbox look comes from the bean's isCheck flag at bind time, so it changes only when the row
 * is bound again.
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

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.SearchMatchCarBean;
import www.youcku.com.youchebutler.databinding.SearchMatchHoldeItemBinding;

public class SearchMatchCarAdapter extends RecyclerView.Adapter<SearchMatchCarAdapter.MySwipeMenuHolder> {

    public final Context context;
    public List<SearchMatchCarBean.OrderCarDataBean> beans;
    // 定义接口
    public interface OnCarSelectedListener {
        void onCarSelected(SearchMatchCarBean.OrderCarDataBean car);
    }

    /**
     * Must be called before any row is tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setListener(OnCarSelectedListener listener) {
        this.listener = listener;
    }

    // 将监听器保存为成员变量
    public OnCarSelectedListener listener;


    public SearchMatchCarAdapter(Context context, List<SearchMatchCarBean.OrderCarDataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return beans != null ? beans.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull SearchMatchCarAdapter.MySwipeMenuHolder holder, int position) {
        SearchMatchCarBean.OrderCarDataBean item = beans.get(position);
        holder.binding.title.setText(item.getType_name());
        holder.binding.price.setText("售价："+item.getTotal_deal_price());
        holder.binding.time.setText("待收金额："+item.getUnpaid_amount());
        holder.binding.name.setText(item.getPlate_number());
        // An empty or null picture falls through to the local no_photo image.
        if (StringUtils.isNotEmpty(item.getPic_main())) {
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.no_photo);
            String url = item.getPic_main();
            // Drops everything from the "?OSSAccessKeyId" marker on, so "a.jpg?OSSAccessKeyId=k"
            // loads "a.jpg". If the whole URL is the marker, split returns an empty array and the
            // guard keeps the original URL.
            String[] split = url.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                url = split[0];
            }
            Glide.with(context).applyDefaultRequestOptions(imageOptions).load(url).into(holder.binding.imageView);
        }else {
            RequestOptions imageOptions = new RequestOptions();
            Glide.with(context).applyDefaultRequestOptions(imageOptions).load(R.drawable.no_photo).into(holder.binding.imageView);
        }
        // Both branches set the state and the drawable explicitly because holders are recycled and
        // would otherwise keep the previous row's look.
        if (item.isCheck()){
            holder.binding.checkBox.setChecked(true);
            holder.binding.checkBox.setButtonDrawable(R.drawable.checked);
        }else {
            holder.binding.checkBox.setChecked(false);
            holder.binding.checkBox.setButtonDrawable(R.drawable.noncheck);
        }

        holder.itemView.setOnClickListener(view -> {
            onItemClick(item, view);

        });

        holder.binding.checkBox.setOnClickListener((view) -> {
            onCheckClick(item, view);
        });
    }

    /**
     * The checkbox tap reports the same bean as a row tap, so the listener cannot tell the two
     * apart.
     */
    private void onCheckClick(SearchMatchCarBean.OrderCarDataBean item, View view) {
            listener.onCarSelected(item);
    }

    private void onItemClick(SearchMatchCarBean.OrderCarDataBean item, View view) {
        listener.onCarSelected(item);
    }

    @NonNull
    @Override
    public SearchMatchCarAdapter.MySwipeMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so layout params apply, and attachToParent stays false because
        // RecyclerView adds the view itself.
        SearchMatchHoldeItemBinding holdeItemBinding = SearchMatchHoldeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MySwipeMenuHolder(holdeItemBinding);
    }

    public static class MySwipeMenuHolder extends RecyclerView.ViewHolder {
        public SearchMatchHoldeItemBinding binding;

        public MySwipeMenuHolder(SearchMatchHoldeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
