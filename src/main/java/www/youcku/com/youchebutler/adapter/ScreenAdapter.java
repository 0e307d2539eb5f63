/*
 * Turns a list of filter groups into vlayout rows. Each ScreenBean has a title, a grid of option
 * chips and an optional start/end date row. Each bind builds a nested VirtualLayoutManager and
 * DelegateAdapter around an anonymous ScreenItemAdapter subclass. Its click handler edits the
 * isChose flags of the group's items directly, then calls notifyItemChanged on the outer row so
 * the whole group redraws from the beans. Chosen dates are written into the ScreenBean as
 * millisecond timestamps, with 0 meaning unset. All selection state lives in the beans, so the
 * list passed in is also where the chosen filters are read back.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DatePickerUtil;
import unnamed.GridLayoutConfig;
import unnamed.Logger;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class ScreenAdapter extends DelegateAdapter.Adapter<ScreenAdapter.ScreenAdapterViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Filter groups, one per row. A null or empty list gives zero rows; setScreenBeans replaces it
     * wholesale.
     */
    public List<ScreenBean> screenBeans;
    /**
     * Date the start-time picker opens on; when null it opens on the current time. The end picker
     * ignores it and opens on the chosen start time instead.
     */
    public Date date;

    public ScreenAdapter(Context context, LayoutHelper layoutHelper, List<ScreenBean> datas) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.screenBeans = datas;
    }

    @Override
    public int getItemCount() {
        return screenBeans == null || screenBeans.size() == 0 ? 0 : screenBeans.size();
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Every bind rebuilds the nested grid from scratch. This is why each click inside it ends with
     * notifyItemChanged(position) rather than restyling single chips.
     */
    @Override
    public void onBindViewHolder(final ScreenAdapterViewHolder holder, int position) {
        //在这里给item赋值，每个item代表什么，都在这里进行设置

        ScreenBean screenBean = screenBeans.get(position);
        holder.titleView.setText(screenBean.getTitle());
        // A fresh layout manager per bind; the DelegateAdapter built below is tied to this
        // instance.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 10 spare views of view type 0 in the nested grid's pool.
        holder.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        holder.recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the inner grid does not take scroll gestures from the outer
        // list.
        holder.recyclerView.setNestedScrollingEnabled(false);

        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(3);
        gridLayoutConfig.setVGap(2);
        gridLayoutConfig.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        gridLayoutConfig.setPadding(20, 20, 20, 20);
        gridLayoutConfig.setGravity(Gravity.CENTER);
        gridLayoutConfig.setShowDivider(false);
        gridLayoutConfig.setHGap(3);

        List<ScreenBean.ScreenItemBean> beanList = screenBean.getScreenItemBeans();
        // A group with no options hides its grid but can still show the date row below.
        if (beanList != null && beanList.size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            ScreenItemAdapter dateLayoutAdapter = new ScreenItemAdapter(context,
                    gridLayoutConfig, screenBean.getScreenItemBeans()) {
                // Overrides the empty base binding so the click logic can reach this group's
                // ScreenBean and the outer row position captured by this bind.
                @Override
                public void onBindViewHolder(ScreenItemAdapter.ScreenAdapterViewHolder itemHolder, int itemPosition) {
                    super.onBindViewHolder(itemHolder, itemPosition);
                    // The same list the chip adapter was built with, read again from the bean.
                    List<ScreenBean.ScreenItemBean> scBeans = screenBean.getScreenItemBeans();

                    //赋值
                    ScreenBean.ScreenItemBean screenItemBean = scBeans.get(itemPosition);

                    itemHolder.titleView.setText(screenItemBean.getName());
                    // Chip style follows only the bean's isChose flag, so a recycled chip view
                    // carries no old state.
                    if (screenItemBean.isChose()) {
                        itemHolder.containerView.setBackgroundResource(R.drawable.shape_de9c18_ffc40e_5dp);
                        itemHolder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        itemHolder.containerView.setBackgroundResource(R.drawable.shape_e5e5e5_f7f8f9_5dp);
                        itemHolder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                    // Click rules: "不限" is the exclusive catch-all choice and tapping it while
                    // chosen does nothing. Clearing the last chosen item falls back to "不限".
                    // Choosing another item clears "不限" in multi-select groups, or clears every
                    // other item in single-select groups.
                    itemHolder.containerView.setOnClickListener(v -> {
                        //点击事件
                        ScreenBean.ScreenItemBean scBean = screenItemBean;

                        // When "不限" is already chosen, the early return also skips the date-row
                        // handling and the row refresh below.
                        if ("不限".equals(scBean.getName())) {
                            //点击的不限
                            if (scBean.isChose()) {
                                //如果本身就是选中，那么就不能取消
                                return;
                            }
                            //只保留“不限”为选中
                            for (ScreenBean.ScreenItemBean screenItemBean1 : itemBeans) {
                                // Keeps only "不限" items chosen, e.g. [不限 off, A on, B on] becomes
                                // [不限 on, A off, B off].
                                screenItemBean1.setChose("不限".equals(screenItemBean1.getName()));
                            }
                        } else if (scBean.isChose()) {
                            //选中的item变为未选中
                            scBean.setChose(false);
                            //判断 是否其他item都是未选中的状态
                            boolean isAllNoChose = true;
                            Logger.log("isAllNoChose==" + isAllNoChose);
                            // The clicked item was just cleared, so this loop only finds other
                            // chosen items; finding none means the group would be left empty.
                            for (ScreenBean.ScreenItemBean screenItemBean1 : scBeans) {
                                if (screenItemBean1.isChose()) {
                                    //这个item是选中的
                                    isAllNoChose = false;
                                    Logger.log("isAllNoChose=选了=" + screenItemBean1.getName());
                                    break;
                                }
                            }
                            Logger.log("isAllNoChose==" + isAllNoChose);
                            //如果没有其他选中的，那么就把不限设置为选中的状态
                            if (isAllNoChose) {
                                // Falls back to the first "不限" item; a group without one is left
                                // with nothing chosen.
                                for (ScreenBean.ScreenItemBean screenItemBean1 : scBeans) {
                                    if ("不限".equals(screenItemBean1.getName())) {
                                        screenItemBean1.setChose(true);
                                        break;
                                    }
                                }
                            }
                        } else {
                            //判断是否多选
                            if (screenBean.isMultipleChose()) { //多选
                                //如果是多选，那么就是在选择的基础上 取消“不限”的选中状态
                                for (ScreenBean.ScreenItemBean screenItemBean1 : scBeans) {
                                    // Multi-select keeps earlier picks and only clears "不限", e.g.
                                    // [不限 on] then tapping A gives [不限 off, A on].
                                    if ("不限".equals(screenItemBean1.getName())) {
                                        screenItemBean1.setChose(false);
                                        break;
                                    }
                                }
                            } else { //单选
                                //如果是单选，那么就是要把其他选中的取消
                                for (ScreenBean.ScreenItemBean screenItemBean1 : scBeans) {
                                    //不是点击的这个item，那么都设置为未选中
                                    if (!scBean.equals(screenItemBean1)) {
                                        // Single-select clears every item not equal to the clicked
                                        // bean; the clicked one is then set just below.
                                        screenItemBean1.setChose(false);
                                    }
                                }
                            }
                            //点击的item变为选中
                            scBean.setChose(true);
                        }
                        // Tapping "自定义时间" toggles the date row whether the tap chose or cleared
                        // it. Any other tap hides the row and resets both times to 0, but only
                        // when the group has a "自定义时间" item.
                        if ("自定义时间".equals(scBean.getName())) {
                            screenBean.setShowTime(!screenBean.isShowTime());
                        } else {
                            //隐藏自定义时间布局
                            for (ScreenBean.ScreenItemBean screenItemBean1 : scBeans) {
                                if ("自定义时间".equals(screenItemBean1.getName())) {
                                    screenBean.setShowTime(false);
                                    screenBean.setStarTime(0);
                                    screenBean.setEndTime(0);
                                    break;
                                }
                            }
                        }
                        // Redraws the whole outer row so chips and the date row reflect the
                        // updated beans.
                        ScreenAdapter.this.notifyItemChanged(position);
                    });
                }
            };
            // Wraps the single chip adapter so its grid config drives the nested layout manager.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(dateLayoutAdapter);
            delegateAdapter.setAdapters(adapters);
            holder.recyclerView.setAdapter(delegateAdapter);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        // Whether the date row shows comes from the bean, which the "自定义时间" click handling sets.
        if (screenBean.isShowTime()) {
            //显示日期布局
            holder.timeLayout.setVisibility(View.VISIBLE);
            // 0 means no start time yet: grey placeholder text. Otherwise the date shows as
            // yyyy-MM-dd in dark text.
            if (screenBean.getStarTime() == 0) {
                holder.startTimeView.setText("开始时间");
                holder.startTimeView.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                holder.startTimeView.setText(AppUtils.formatTimestampMillis(screenBean.getStarTime() + "", "yyyy-MM-dd"));
                holder.startTimeView.setTextColor(Color.parseColor("#333333"));
            }

            // Same rule for the end time: 0 shows the grey placeholder.
            if (screenBean.getEndTime() == 0) {
                holder.endTimeView.setText("结束时间");
                holder.endTimeView.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                holder.endTimeView.setText(AppUtils.formatTimestampMillis(screenBean.getEndTime() + "", "yyyy-MM-dd"));
                holder.endTimeView.setTextColor(Color.parseColor("#333333"));
            }

            // Listeners are reattached on each bind and capture this row's bean and holder.
            holder.startTimeView.setOnClickListener(v -> {
                //起始时间
                showStartTimePicker(screenBean, holder, v);
            });
            holder.endTimeView.setOnClickListener(v -> {
                //结束时间
                showEndTimePicker(screenBean, holder, v);
            });

        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On confirm, stores the start as epoch milliseconds in the bean and updates the label in
     * place without a row refresh. The next rebind shows the same value from the bean.
     */
    private void showStartTimePicker(ScreenBean screenBean, ScreenAdapterViewHolder holder, View v) {
        Date curDate;
        if (date == null) {
            //默认当前时间
            curDate = Calendar.getInstance().getTime();
        } else {
            //如果有赋值日期就用赋值日期
            curDate = date;
        }

        DatePickerUtil.showDatePicker(context, curDate, new DatePickerUtil.OnDateSelectListener() {
            @Override
            public void onTimeChanged(Date date) {
                Logger.log("走onChange");
            }

            @Override
            public void onTimeSelected(Date date) {
                //设置日期
                screenBean.setStarTime(date.getTime());

                holder.startTimeView.setText(AppUtils.formatTimestampMillis(date.getTime() + "", "yyyy-MM-dd"));
                holder.startTimeView.setTextColor(Color.parseColor("#333333"));
            }
        });
    }

    /**
     * Opens on the chosen start date. With no start time (0) it shows a toast and returns without
     * opening a picker.
     */
    private void showEndTimePicker(ScreenBean screenBean, ScreenAdapterViewHolder holder, View v) {
        if (screenBean.getStarTime() == 0) {
            //如果开始时间没有选择，那么就提示要先选择开始时间
            ToastUtils.show(context, "请选择开始时间");
            return;
        }

        Date curDate = new Date(screenBean.getStarTime());
        DatePickerUtil.showDatePicker(context, curDate, new DatePickerUtil.OnDateSelectListener() {
            @Override
            public void onTimeChanged(Date date) {

            }

            @Override
            public void onTimeSelected(Date date) {
                //设置日期
                screenBean.setEndTime(date.getTime());

                // Updates the label in place; the bean already holds the new end time for later
                // rebinds.
                holder.endTimeView.setText(AppUtils.formatTimestampMillis(date.getTime() + "", "yyyy-MM-dd"));
                holder.endTimeView.setTextColor(Color.parseColor("#333333"));
            }
        });
    }

    @NonNull
    @Override
    public ScreenAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建Viewholder
        return new ScreenAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_adapter_layout, parent, false));
    }

    /**
     * Holds the group title, the nested chip grid, and the date row with its two tappable labels.
     */
    public static class ScreenAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public MaxRecyclerView recyclerView;
        public LinearLayout timeLayout;
        public TextView startTimeView, endTimeView;

        public ScreenAdapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_screen_title);
            timeLayout = itemView.findViewById(R.id.ll_item_time_layout);
            recyclerView = itemView.findViewById(R.id.mr_rv_item);
            startTimeView = itemView.findViewById(R.id.tv_item_start_time);
            endTimeView = itemView.findViewById(R.id.tv_item_end_time);
        }
    }

    /**
     * Swaps the list and redraws all rows; chip and date state come with the new beans.
     */
    public void setScreenBeans(List<ScreenBean> dataBeans) {
        //给适配器重新赋值，然后刷新
        screenBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Only affects later openings of the start picker; nothing on screen changes, so no refresh is
     * made.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
