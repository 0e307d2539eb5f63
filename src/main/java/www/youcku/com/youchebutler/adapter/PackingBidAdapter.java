/*
 * Shows the packing-auction list in a RecyclerView, or one empty-state row when there is no data.
 * getItemCount and getItemViewType use the same test: a null or empty dataList gives a single row
 * of type 0, which onCreateViewHolder inflates as an EmptyViewHolder. Otherwise each DataDTO gets
 * a type-1 row, bound in onBindViewHolder with a cover image, price, status tag and time line.
 * appendData and replaceData change the shared dataList and then redraw the whole list. Tapping a
 * row opens the bidding detail screen for that item, and tapping text1 shows the item's notice in
 * a dialog.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.PackingBiddingDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.PackingBidBean;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;
import www.youcku.com.youchebutler.databinding.PackingBiddingItemBinding;

/**
 * 打包拍列表
 */
public class PackingBidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to load images with Glide, to build dialogs and to start the detail activity.
     */
    public final Context context;
    /**
     * Can be null. appendData and replaceData create an empty list first when it is null, and
     * every read checks for null.
     */
    public List<PackingBidBean.DataDTO> dataList;
    /**
     * Formats the amounts that onBindViewHolder has scaled down, always with two decimals: 12.3456
     * becomes "12.35" and 5 becomes "5.00".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public PackingBidAdapter(Context context, List<PackingBidBean.DataDTO> data) {
        this.context = context;
        this.dataList = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PackingBiddingItemBinding binding;

        public ViewHolder(@NonNull PackingBiddingItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row, so the empty-state view has a slot to appear
        // in.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty state and type 1 is a data row. This test must match getItemCount,
        // or the single extra row would be bound as a data row.
        if (dataList != null && dataList.size() != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * A null batch is treated as empty, so the call still redraws the list without adding
     * anything.
     */
    public void appendData(List<PackingBidBean.DataDTO> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and then copies in the new items, so data must be non-null because addAll is
     * called on it directly.
     */
    public void replaceData(List<PackingBidBean.DataDTO> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row always gets the same fixed text and image.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.emptyText.setText("暂无打包拍");
            emptyViewHolder.binding.emptyImage.setImageResource(R.mipmap.no_packing_car);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Stops the bind if the position is out of range for the current list, so get() cannot
            // throw.
            if (dataList != null && dataList.size() != 0 && position >= 0 && position < dataList.size()) {
                PackingBidBean.DataDTO dataDTO = dataList.get(position);
                viewHolder.binding.text3.setText(dataDTO.getRemark());
                viewHolder.binding.text6.setText(dataDTO.getTitle());
                viewHolder.binding.text2.setText(dataDTO.getStatus_desc());
                // Only the first picture in the list is used as the cover.
                List<String> pic_surface = dataDTO.getPic_surface();
                if (pic_surface != null && pic_surface.size() > 0) {
                    String url = pic_surface.get(0);
                    if (StringUtils.isNotEmpty(url)) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.no_fault_car_source);
                        // Drops everything from "?OSSAccessKeyId" onward, so
                        // "a.jpg?OSSAccessKeyId=x" is loaded as "a.jpg".
                        String[] split = url.split("\\?OSSAccessKeyId");
                        // split drops trailing empty strings, so it can return an empty array when
                        // the URL contains nothing but the marker. This check keeps split[0] from
                        // throwing in that case.
                        if (split.length > 0) {
                            url = split[0];
                        }
                        Glide.with(context)
                                .applyDefaultRequestOptions(options)
                                .load(url)
                                .into(viewHolder.binding.secondImage);
                    }
                } else {
                    // With no pictures, the placeholder resource is loaded as the image itself.
                    Glide.with(context)
                            .load(R.mipmap.no_fault_car_source)
                            .into(viewHolder.binding.secondImage);

                }
                int status = dataDTO.getStatus();
                // Types "1" and "3" show a price in text4, and type "2" hides it. Any other type
                // leaves text4 as the recycled view had it.
                switch (dataDTO.getType()) {
                    case "1":
                    case "3":
                        viewHolder.binding.text4.setVisibility(View.VISIBLE);
                        String data = "";
                        StringBuilder sb = new StringBuilder();
                        // Status 3 shows the user's own bid ("我出价"); every other status shows the
                        // current highest price ("当前价").
                        if (status == 3) {
                            data = dataDTO.getMy_price();
                            sb.append("我出价<font color='#FF4444'><big>");
                        } else {
                            data = dataDTO.getMax_price();
                            sb.append("当前价<font color='#FF4444'><big>");
                        }
                        String price = "0.00";
                        // A null or empty price is shown as "0.00".
                        if (!TextUtils.isEmpty(data)) {
                            // an unparsable price is shown as it came
                            price = data;
                            try {
                                BigDecimal bigDecimal = new BigDecimal(data);
                                // Multiplies by 0.0001 to express the amount in 万. For example,
                                // "123456" becomes 12.3456, which is shown as "12.35 万".
                                BigDecimal muldecimal = bigDecimal.multiply(new BigDecimal("0.0001"));
                                price = decimalFormat.format(muldecimal.doubleValue());
                            } catch (Exception e) {

                            }
                        }
                        sb.append(price)
                                .append("</big><small> 万</small></font>");
                        // The HTML markup makes the amount large and red, followed by a small "万".
                        viewHolder.binding.text4.setText(HtmlUtil.fromHtml(sb.toString()));
                        break;
                    case "2":
                        viewHolder.binding.text4.setVisibility(View.GONE);
                        break;
                }
                // Builds text5 in the form "<time>开拍/结束 | 共<count>辆".
                StringBuilder sb = new StringBuilder();
                // Status 1 shows the start time, while statuses 2 and 3 show the end time, each
                // with its own tag colour and background. Any other status adds no time prefix and
                // keeps the tag style of the recycled view.
                switch (status) {
                    case 1:
                        sb.append(AppUtils.formatTimestampSeconds(dataDTO.getStart_time(), "MM-dd HH:mm:ss"))
                                .append("开拍").append(" | ").append("共");
                        viewHolder.binding.text2.setTextColor(Color.parseColor("#3070F6"));
                        viewHolder.binding.text2.setBackgroundResource(R.drawable.packing_info_blue_bg);
                        break;
                    case 2:
                        sb.append(AppUtils.formatTimestampSeconds(dataDTO.getEnd_time(), "MM-dd HH:mm:ss"))
                                .append("结束").append(" | ").append("共");
                        viewHolder.binding.text2.setTextColor(Color.parseColor("#FF5760"));
                        viewHolder.binding.text2.setBackgroundResource(R.drawable.packing_info_red_bg);
                        break;
                    case 3:
                        sb.append(AppUtils.formatTimestampSeconds(dataDTO.getEnd_time(), "MM-dd HH:mm:ss"))
                                .append("结束").append(" | ").append("共");
                        viewHolder.binding.text2.setTextColor(Color.parseColor("#999999"));
                        viewHolder.binding.text2.setBackgroundResource(R.drawable.packing_info_grey_bg);
                        break;
                }
                // An empty car count is shown as "0辆".
                if (StringUtils.isEmpty(dataDTO.getCar_count())) {
                    sb.append("0").append("辆");
                } else {
                    sb.append(dataDTO.getCar_count()).append("辆");
                }
                viewHolder.binding.text5.setText(sb.toString());
                // Listeners are set again on every bind, so each one uses the DTO for the row's
                // current position.
                viewHolder.itemView.setOnClickListener(v -> {
                    openBidDetail(dataDTO, v);
                });
                viewHolder.binding.text1.setOnClickListener(v -> {
                    showNoticeDialog(dataDTO, v);
                });
            }
        }
    }

    private void showNoticeDialog(PackingBidBean.DataDTO dataDTO, View v) {
        // Shows the notice left-aligned, with a title and a single "知道了" button.
        DialogHelper.showSimpleDialog(context, Gravity.START, "标的公告", dataDTO.getNotice(), "知道了");
    }

    private void openBidDetail(PackingBidBean.DataDTO dataDTO, View v) {
        Intent intent = new Intent(context, PackingBiddingDetailActivity.class);
        // The detail screen receives the item id under the "baling_id" key.
        intent.putExtra("baling_id", dataDTO.getId());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType when the list is empty.
        if (viewType == 0) {
            EmptyViewBinding inflate = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(inflate);
        }
        PackingBiddingItemBinding inflate = PackingBiddingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(inflate);
    }
}
