/*
 * Lists entrusted car source records in a plain RecyclerView and falls back to one placeholder row
 * when the list is null or empty. getItemCount and getItemViewType share that emptiness test: an
 * empty list gives one item of type 0, bound as an EmptyViewHolder, and otherwise there is one
 * item of type 1 per record. Binding fills in the record's text, then uses the status string to
 * set the badge, the assigned-time row and whether the row can be swiped. A tap first closes an
 * open swipe; otherwise status 0 opens the edit screen for a result, and statuses 1 and 2 open a
 * detail screen.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.carinformation.AddCarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CarInformationBean;
import www.youcku.com.youchebutler.view.SwipeRecycleviewItemLayout;

/**
 * 委拍车源方信息列表 Adapter
 */
public class CarInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * setData replaces this list and addData appends to it. Neither call notifies the
     * RecyclerView, so the caller has to trigger a refresh afterwards.
     */
    public List<CarInformationBean.DataBean> dataList;

    public CarInformationAdapter(Context context, List<CarInformationBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContacts;
        public TextView tvStoreName;
        public TextView tvAddress;
        public TextView tvCarsNum;
        public TextView tvAssignedLabel;
        public TextView tvAssignedTime;
        public TextView tvAddTime;
        public TextView tvStatus;
        public SwipeRecycleviewItemLayout swipeLayout;
        public TextView tvActionHint;

        public ViewHolder(View view) {
            super(view);
            tvContacts = view.findViewById(R.id.tv_contacts);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvAddress = view.findViewById(R.id.tv_address);
            tvCarsNum = view.findViewById(R.id.tv_cars_num);
            tvAssignedLabel = view.findViewById(R.id.tv_assigned_label);
            tvAssignedTime = view.findViewById(R.id.tv_assigned_time);
            tvAddTime = view.findViewById(R.id.tv_add_time);
            tvStatus = view.findViewById(R.id.tv_status);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            tvActionHint = view.findViewById(R.id.tv_action_hint);
        }
    }

    /**
     * 追加数据
     */
    public void addData(List<CarInformationBean.DataBean> newData) {
        // Items are appended in place, so the list held here must be mutable and non-null. A null
        // list or a null argument throws.
        this.dataList.addAll(newData);
    }

    @Override
    public int getItemCount() {
        if (dataList == null || dataList.size() == 0) {
            // One row is kept for the empty placeholder, so the list shows something even when
            // there are no records.
            return 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList == null || dataList.size() == 0) {
            // Type 0 is the placeholder and type 1 is a data row; onCreateViewHolder switches on
            // the same values.
            return 0;
        }
        return 1;
    }

    /**
     * 设置数据
     *
     * @param dataList 委拍车源方信息数据列表
     */
    public void setData(List<CarInformationBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyText.setText("暂无委拍车源方信息");
            emptyViewHolder.emptyImage.setImageResource(R.mipmap.ic_empty_view);
        } else if (holder instanceof ViewHolder) {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            // This guards against a position that no longer matches the list, for example after
            // setData swapped in a shorter list without a refresh.
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            CarInformationBean.DataBean dataBean = dataList.get(position);
            if (dataBean == null) {
                return;
            }

            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.tvStoreName.setText(dataBean.getStore_name());
            itemViewHolder.tvContacts.setText(dataBean.getContacts_name() + "/" + dataBean.getContacts_tel());
            itemViewHolder.tvAddress.setText(dataBean.getAddress());
            itemViewHolder.tvCarsNum.setText(dataBean.getCars_num() + "台");

            itemViewHolder.tvAddTime.setText(dataBean.getAdd_time());

            // 状态展示
            String status = dataBean.getStatus();
            if (StringUtils.isNotEmpty(status)) {
                switch (status) {
                    case "0":
                        // 待指派
                        itemViewHolder.swipeLayout.setSwipeEnable(true);
                        itemViewHolder.tvStatus.setText("待指派");
                        itemViewHolder.tvStatus.setBackgroundResource(R.drawable.bg_pending_assign);
                        itemViewHolder.tvStatus.setTextColor(Color.parseColor("#3EA4F8"));
                        // The assigned label and time are hidden here and in the completed case,
                        // and shown only for assigned records.
                        itemViewHolder.tvAssignedLabel.setVisibility(View.GONE);
                        itemViewHolder.tvAssignedTime.setVisibility(View.GONE);
                        break;
                    case "1":
                        // 已指派
                        itemViewHolder.swipeLayout.setSwipeEnable(false);
                        itemViewHolder.tvStatus.setText("已指派");
                        itemViewHolder.tvStatus.setBackgroundResource(R.drawable.bg_assigned);
                        itemViewHolder.tvStatus.setTextColor(Color.parseColor("#F89B4D"));
                        // The assigned time is filled in only in this case. In the other cases the
                        // views are hidden, so stale text from a recycled row stays out of sight.
                        itemViewHolder.tvAssignedTime.setText(dataBean.getAssigned_time());
                        itemViewHolder.tvAssignedLabel.setVisibility(View.VISIBLE);
                        itemViewHolder.tvAssignedTime.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        // 已完成
                        itemViewHolder.swipeLayout.setSwipeEnable(false);
                        itemViewHolder.tvStatus.setText("已完成");
                        itemViewHolder.tvStatus.setBackgroundResource(R.drawable.bg_completed);
                        itemViewHolder.tvStatus.setTextColor(Color.parseColor("#1EB05C"));
                        itemViewHolder.tvAssignedLabel.setVisibility(View.GONE);
                        itemViewHolder.tvAssignedTime.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            // status and dataBean are captured at bind time, so the click acts on the record this
            // row was bound to.
            holder.itemView.setOnClickListener(v -> onItemClick(holder, status, dataBean, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 空布局
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_layout, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Data rows are inflated through the adapter's Context, while the placeholder uses the
            // parent's context.
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewDataItem = mLayoutInflater.inflate(R.layout.item_entrust_car_information, parent, false);
            return new ViewHolder(viewDataItem);
        }
    }

    /**
     * 处理车源方的点击事件
     */
    private void onItemClick(RecyclerView.ViewHolder holder, String status, CarInformationBean.DataBean dataBean, View v) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // 侧滑已展开时先收起
        if (viewHolder.swipeLayout.isOpen()) {
            viewHolder.swipeLayout.close();
            return;
        }

        // A null, empty or unrecognised status makes the tap do nothing.
        if (StringUtils.isNotEmpty(status)) {
            switch (status) {
                case "0":
                    // 待指派 -> 进入编辑页面
                    Intent editIntent = new Intent(context, AddCarSourceInformationActivity.class);
                    // The edit screen is started for a result with request code 147, using the
                    // context cast to Activity. The adapter therefore has to be built with an
                    // Activity context, and that Activity receives the result.
                    editIntent.putExtra("client_id", dataBean.getId());
                    ((Activity) context).startActivityForResult(editIntent, 147);
                    break;
                case "1":
                case "2":
                    // 已指派/已完成 -> 进入详情页面
                    Intent detailIntent = new Intent(context, CarSourceInformationDetailActivity.class);
                    detailIntent.putExtra("client_id", dataBean.getId());
                    // The detail screen gets the same client_id extra but is started without
                    // expecting a result.
                    context.startActivity(detailIntent);
                    break;
                default:
                    break;
            }
        }
    }
}
