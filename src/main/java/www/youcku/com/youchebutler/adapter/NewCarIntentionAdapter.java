/*
 * Lists new-car intention orders, one row per order, with a nested non-scrolling list of the cars
 * in that order. The outer adapter owns the order list, which setData replaces and addData
 * extends, and it refreshes the whole list after each change. Each row's holder writes the time,
 * the coloured status, the car count and the split total price, then builds a
 * NewCarIntentionCarAdapter for the nested list. Tapping either the row container or any nested
 * car row opens the intention detail screen with that order's intention_id.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.HtmlUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarIntentionDetailActivity;
import www.youcku.com.youchebutler.bean.NewCarIntentionBean;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

/**
 * Outer adapter; its ViewHolder is an inner class so it can reach this adapter's context when it
 * builds nested adapters.
 */
public class NewCarIntentionAdapter extends RecyclerView.Adapter<NewCarIntentionAdapter.ViewHolder> {
    public final Context context;
    /**
     * May be null, which getItemCount reports as zero rows, but addData needs a non-null list that
     * supports addAll.
     */
    public List<NewCarIntentionBean.DataBean> dataList;

    public NewCarIntentionAdapter(Context context, List<NewCarIntentionBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<NewCarIntentionBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter created before data arrives shows nothing.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_car_intention_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewCarIntentionBean.DataBean dataBean = dataList.get(position);

        // Binding happens before the listener is attached, so the click handler always uses the
        // same bean as the text on screen.
        holder.bind(dataBean, position);
        // 跳转到意向单详情
        holder.container.setOnClickListener(v -> openDetail(dataBean, v));

    }

    // 跳转到意向单详细信息
    private void openDetail(NewCarIntentionBean.DataBean dataBean, View v) {
        // Only intention_id travels to the detail screen, which has to load everything else
        // itself.
        String intentionId = dataBean.getIntention_id();
        Intent intent = new Intent(context, NewCarIntentionDetailActivity.class);
        intent.putExtra("intention_id", intentionId);
        context.startActivity(intent);
    }

    /**
     * Appends a page of orders and redraws every row; a null list or an append list that is null
     * throws.
     */
    public void addData(List<NewCarIntentionBean.DataBean> appendList) {
        dataList.addAll(appendList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the bound order and its cars so the nested adapter's click handler can reach them
     * after binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView titleText;
        public RecyclerView carList;
        public RelativeLayout container;
        public TextView carCountText;
        public TextView addTime;
        public TextView priceText;
        public TextView statusText;
        public NewCarIntentionBean.DataBean dataBean;
        public List<NewCarIntentionBean.DataBean.NewCarsBean> newCars;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            carImage = itemView.findViewById(R.id.iv_car_icon);
            titleText = itemView.findViewById(R.id.tv_name);
            addTime = itemView.findViewById(R.id.tv_time);
            carCountText = itemView.findViewById(R.id.tv_total_car_count);
            carList = itemView.findViewById(R.id.rv_car_list);
            priceText = itemView.findViewById(R.id.tv_total_price);
            statusText = itemView.findViewById(R.id.tv_status);
        }


        /**
         * The status string is used in a switch, so a null status throws before anything below it
         * runs.
         */
        public void bind(NewCarIntentionBean.DataBean dataBean, int position) {
            this.dataBean = dataBean;
            this.newCars = dataBean.getNew_cars();
            addTime.setText(dataBean.getAdd_time());
            String statusDesc = dataBean.getStatus_desc();
            // Pending orders and approved orders each get their own colour; rejected, expired and
            // every unknown status share one colour.
            switch (statusDesc) {
                case "已审核":
                    // 已审核
                    statusText.setTextColor(Color.parseColor("#78A2D2"));
                    break;
                case "待审核":
                    // 待审核
                    statusText.setTextColor(Color.parseColor("#F83330"));
                    break;
                case "审核不通过":
                    // 审核不通过
                    statusText.setTextColor(Color.parseColor("#666666"));
                    break;
                case "失效":
                    // 失效
                    statusText.setTextColor(Color.parseColor("#666666"));
                    break;
                default:
                    statusText.setTextColor(Color.parseColor("#666666"));
                    break;
            }

            // Builds HTML so that only the car count is enlarged and coloured inside the
            // surrounding "共 … 辆车" text.
            String carCountStr = "共 <font color='#FF8F00'>" + "<big>" + dataBean.getCar_num() + "</big>" + "</font>" + " 辆车";
            carCountText.setText(HtmlUtil.fromHtml(carCountStr));
            statusText.setText(dataBean.getStatus_desc());
            // 总价
            String priceStr;
            // Splits the deal price at the decimal point so the integer part can be drawn larger;
            // a null price throws here.
            String[] split = dataBean.getDeal_price().split("\\.");
            String integer;
            String decimals;
            // For "1234.5", integer is "1234" and decimals is "5", giving "¥ 1234." enlarged
            // followed by "5"; the decimals are not padded.
            if (split.length > 1) {
                integer = split[0];
                decimals = split[1];
            } else {
                // With no decimal point, for example "1234", the whole price is the integer part
                // and "00" is shown as the decimals.
                integer = dataBean.getDeal_price();
                decimals = "00";
            }

            priceStr = "订单总价: <font color='#FF8F00'>" + "<big>¥ " + integer + ".</big>" + decimals + "</font>";
            priceText.setText(HtmlUtil.fromHtml(priceStr));

            // Without cars the nested list is emptied.
            if (newCars == null) {
                // Clearing the adapter matters because holders are recycled, and the previous
                // order's cars would otherwise stay visible.
                carList.setAdapter(null);
                return;
            }


            // The anonymous subclass keeps the base binding and only adds a click handler, so
            // tapping a car row behaves like tapping the order row.
            NewCarIntentionCarAdapter adapter = new NewCarIntentionCarAdapter(context, newCars,
                    statusDesc) {
                // 跳转到意向单详细信息
                private void openDetail(NewCarIntentionBean.DataBean dataBean, View v) {
                    // Uses the order passed to bind, not the car, so every car row opens the same
                    // order's detail.
                    String intentionId = dataBean.getIntention_id();
                    Intent intent = new Intent(NewCarIntentionAdapter.this.context, NewCarIntentionDetailActivity.class);
                    intent.putExtra("intention_id", intentionId);
                    NewCarIntentionAdapter.this.context.startActivity(intent);
                }

                @Override
                public void onBindViewHolder(@NonNull NewCarIntentionCarAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Same bounds check as the base class, so no listener is attached to a row
                    // that was not bound.
                    if (newCars == null || newCars.size() == 0 || position < 0 || position >= newCars.size()) {
                        return;
                    }

                    holder.itemView.setOnClickListener(v -> openDetail(dataBean, v));
                }
            };
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            // Scrolling is turned off so that the outer list is the only one that scrolls and the
            // nested rows move with their order.
            layoutManager.setScrollEnabled(false);
            carList.setLayoutManager(layoutManager);
            // Lets the nested list skip remeasuring itself when its adapter contents change.
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);
        }
    }


}
