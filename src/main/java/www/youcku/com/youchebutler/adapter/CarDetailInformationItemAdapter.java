/*
 * Shows the inspection rows of the car detail page, one title/value pair per
 * CarDetailInfoItemBean. It starts with at most the first 12 rows, and setVisibleCount can change
 * that limit later. Rows whose bean has an old value get a red title and an icon that opens a
 * dialog with that value. Other rows are reset to grey, because holders are recycled.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import unnamed.Logger;
import unnamed.MessageBoxDialog;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarDetailInfoItemBean;
import www.youcku.com.youchebutler.databinding.CarDetailInformationItemBinding;

/**
 * 车源详情-检测信息Item布局
 */
public class CarDetailInformationItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public final LayoutHelper layoutHelper;
    /**
     * Number of rows shown, which can be smaller than items. It is 0 for null or empty items and
     * at most 12 at construction. With 15 items, 12 rows show until setVisibleCount raises it.
     */
    public int itemCount;
    public final Context context;
    public final List<CarDetailInfoItemBean> items;

    public CarDetailInformationItemAdapter(Context context, LayoutHelper layoutHelper, List<CarDetailInfoItemBean> items) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.items = items;
        if (items == null || items.size() == 0) {
            itemCount = 0;
        } else {
            if (items.size() > 12) {
                itemCount = 12;
            } else {
                itemCount = items.size();
            }
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public int getVisibleCount() {
        return itemCount;
    }

    /**
     * Also rebinds every row. visibleCount must not exceed items.size(), because onBindViewHolder
     * reads items.get(position).
     */
    public void setVisibleCount(int visibleCount) {
        this.itemCount = visibleCount;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarDetailInformationItemBinding itemBinding = CarDetailInformationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInformationItemViewHolder(itemBinding);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarDetailInformationItemViewHolder) {
            // position is always below itemCount, so it stays inside the list as long as itemCount
            // does not exceed the list size.
            CarDetailInfoItemBean itemData = items.get(position);
            ((CarDetailInformationItemViewHolder) holder).binding.titleView.setText(itemData.getTitle());
            ((CarDetailInformationItemViewHolder) holder).binding.valueView.setText(itemData.getValue());
            bindValue(((CarDetailInformationItemViewHolder) holder).binding.titleView, ((CarDetailInformationItemViewHolder) holder).binding.valueView, itemData.getOldValue());
        }
    }

    public static class CarDetailInformationItemViewHolder extends RecyclerView.ViewHolder {
        public CarDetailInformationItemBinding binding;

        public CarDetailInformationItemViewHolder(CarDetailInformationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /*
     * 绑定字段，并添加原数据点击提示事件
     */
    public final void bindValue(TextView titleView, TextView valueView, String value) {
        // Rows that have an original value are marked and made tappable. Rows without one are
        // reset to a grey title, no icon and no listener, so a recycled holder does not keep an
        // old marker.
        if (StringUtils.isNotEmpty(value)) {
            Logger.log("content==" + value);
            titleView.setTextColor(Color.parseColor("#FF4444"));
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chakan, 0);
            valueView.setOnClickListener(v -> showCheckResultDialog(titleView, value, v));
        } else {
            titleView.setTextColor(Color.parseColor("#BBBBBB"));
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
    }


    /**
     * 显示原检测结果Dialog
     */
    private void showCheckResultDialog(TextView titleView, String message, View v) {
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle("原检测结果");
        builder.setActionGravity(Gravity.CENTER);
        // The message is the row title, three spaces, then the old value. For example, a title
        // "里程" with old value "5万" gives "里程   5万".
        builder.setMessage(StringUtils.getText(titleView) + "   " + message);
        builder.setPositiveButton("确定", (dialog, which) -> dismissDialog(dialog, which)
        );

        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
