/*
 * Lists bidding sessions as cards, or shows one empty-state row when there is no data.
 * getItemCount and getItemViewType agree on the empty case: for a null or empty list the count is
 * 1 and the type is 0. In that case onCreateViewHolder builds an EmptyViewHolder and
 * onBindViewHolder fills it with the empty message. Otherwise each session gets a ViewHolder whose
 * card shows the title, formatted start time, status, car count and a three-column picture grid
 * from SpecialBiddingPicAdapter. setBeans replaces the list and appendData adds to it, and both
 * refresh every row. Tapping a card opens SpecialBiddingActivity.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.SpecialBiddingActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.SpecialBidBean;

public class SpecialBiddingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    //数据
    public List<SpecialBidBean.DataBean> beans;

    public SpecialBiddingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the empty-state row chosen by getItemViewType; any other type is a session
        // card.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_layout_list_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            //加载布局文件
            View view = View.inflate(context, R.layout.widget_layout_special_bidding, null);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which matches the type chosen in onCreateViewHolder.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = ((EmptyViewHolder) holder);
            viewHolder.emptyText.setText("暂无竞拍专场");
            viewHolder.emptyImage.setImageResource(R.mipmap.empty_icon);
        } else {
            // A card is bound only for an in-range position of a non-empty list; otherwise a
            // recycled card keeps its old content.
            if (beans != null && beans.size() != 0 && position >= 0 && position < beans.size()) {
                ViewHolder viewHolder = (ViewHolder) holder;
                //获取数据
                SpecialBidBean.DataBean dataBean = beans.get(position);
                //设置数据
                viewHolder.titleText.setText(dataBean.getTitle());
                viewHolder.timeText.setText(formatTime(dataBean.getStart_time()));
                viewHolder.statusText.setText(dataBean.getStatus_desc());

                //设置状态
                switch (dataBean.getStatusX()) {
                    case 1:
                        viewHolder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                        viewHolder.statusText.setBackgroundResource(R.drawable.start_special_bid_bg);
                        break;
                    case 2:
                        viewHolder.statusText.setTextColor(Color.parseColor("#FF6600"));
                        viewHolder.statusText.setBackgroundResource(R.drawable.end_special_bid_bg);
                        break;
                    case 3:
                        viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
                        viewHolder.statusText.setBackgroundResource(R.drawable.finish_special_bid_bg);
                        break;
                }

                //车辆数量
                StringBuilder carStr = new StringBuilder();
                // A missing car count shows as 0. Otherwise the count is wrapped in a coloured
                // font tag and the whole string is parsed as HTML, so "12" shows 12 in that colour
                // between the two characters.
                if (StringUtils.isEmpty(dataBean.getCar_num())) {
                    carStr.append("共<font color='#FF6600'>0</font>辆");
                } else {
                    carStr.append("共<font color='#FF6600'>").append(dataBean.getCar_num()).append("</font>辆");
                }
                viewHolder.carCountText.setText(HtmlUtil.fromHtml(carStr.toString()));
                // The lambda captures this position's bean, so rebinding a recycled card replaces
                // the listener with one for the new bean.
                viewHolder.itemView.setOnClickListener(v -> startDetail(dataBean, v));

                //显示车辆图片
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                viewHolder.picList.setLayoutManager(layoutManager);
                SpecialBiddingPicAdapter specialBiddingPicAdapter = new SpecialBiddingPicAdapter(context, dataBean.getPic_surface());
                viewHolder.picList.setAdapter(specialBiddingPicAdapter);
                // Freezing the inner list and making it unclickable stops it from scrolling or
                // consuming touches, so taps reach the card's click listener.
                viewHolder.picList.setLayoutFrozen(true);
                viewHolder.picList.setClickable(false);
            }
        }

    }

    /**
     * 增加数据
     */
    public void appendData(List<SpecialBidBean.DataBean> data) {
        //没有数据的时候重新创建
        if (beans == null) {
            // The list is created on the first append, so appendData works before setBeans has
            // been called.
            beans = new ArrayList<>();
        }

        // data must not be null, because it is passed straight to addAll. If setBeans supplied a
        // list earlier, that same list object grows here.
        beans.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 跳转详情
     */
    private void startDetail(SpecialBidBean.DataBean dataBean, View view) {
        // Passes the session id, duration and raw start-time string to the detail screen under
        // these three keys.
        Intent intent = new Intent(context, SpecialBiddingActivity.class);
        intent.putExtra("special_id", dataBean.getId());
        intent.putExtra("duration", dataBean.getDuration());
        intent.putExtra("start_time", dataBean.getStart_time());
        context.startActivity(intent);
    }

    /**
     * 列表数量
     */
    @Override
    public int getItemCount() {
        // Returns 1 when there is no data, so the empty-state row still appears.
        return (beans == null || beans.size() == 0) ? 1 : beans.size();
    }


    @Override
    public int getItemViewType(int position) {
        return (beans == null || beans.size() == 0) ? 0 : 1;
    }

    //格式化时间
    public final String formatTime(String data) {
        // Null or empty input gives an empty string instead of a parse error.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm:ss开拍");
        // The input counts seconds, and appending "000" turns it into milliseconds: for example,
        // "1700000000" becomes 1700000000000. Non-numeric input makes Long.parseLong throw
        // NumberFormatException. The result uses the device's default time zone and locale.
        return format.format(new Date(Long.parseLong(data + "000")));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        //容器视图
        public ConstraintLayout containerLayout;
        //图标
        public ImageView iconView;
        //竞拍状态
        public TextView statusText;
        //标题
        public TextView titleText;
        //时间
        public TextView timeText;
        //排列子试图
        public RecyclerView picList;
        //车辆数量
        public TextView carCountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.containerLayout);
            iconView = itemView.findViewById(R.id.iv_icon);
            statusText = itemView.findViewById(R.id.status_text);
            titleText = itemView.findViewById(R.id.title_text);
            timeText = itemView.findViewById(R.id.time_text);
            picList = itemView.findViewById(R.id.pic_list);
            carCountText = itemView.findViewById(R.id.car_count_text);
        }
    }

    /**
     * Stores the caller's list reference rather than a copy, then refreshes every row. Passing
     * null or an empty list switches to the empty-state row.
     */
    public void setBeans(List<SpecialBidBean.DataBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }
}
