/*
 * Lists deposit-free car orders. Each row shows vehicle, price, payment and transfer details, and
 * orderType decides which fees appear and which detail screen a tap opens. orderType "1" opens
 * OrderDetailActivity and "2" opens AuctionOrderDetailActivity, each given the order_id. Any other
 * value makes taps do nothing and skips the type-specific fields. The main picture is loaded
 * through Glide with a failure drawable, after the part from "?OSSAccessKeyId" onward is removed.
 * setOrders replaces the list and addOrders appends to it, and both redraw every row.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionOrderDetailActivity;
import www.youcku.com.youchebutler.bean.FreeDepositCarOrderBean;
import www.youcku.com.youchebutler.databinding.FreedepositCarorderOutItemBinding;

public class FreeDepositCarOrderAdapter extends RecyclerView.Adapter<FreeDepositCarOrderAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * addOrders appends to this list in place, so it must be mutable; getItemCount treats null as
     * empty.
     */
    public List<FreeDepositCarOrderBean.DataBean> orders;
    /**
     * Only "1" (ordinary) and "2" (online auction) are recognised, both for navigation and for
     * binding.
     */
    public String orderType;//订单类型

    public FreeDepositCarOrderAdapter(Activity activity, List<FreeDepositCarOrderBean.DataBean> orders, String orderType) {
        this.activity = activity;
        this.orders = orders;
        this.orderType = orderType;
    }

    /**
     * 进入普通订单/线上竞拍订单详情页
     */
    private void startOrderDetail(FreeDepositCarOrderBean.DataBean dataBean, View view) {
        String order_id = dataBean.getOrder_id();
        if (StringUtils.isNotEmpty(orderType) && "1".equals(orderType)) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("order_id", order_id);
            activity.startActivity(intent);
        } else if (StringUtils.isNotEmpty(orderType) && "2".equals(orderType)) {
            Intent intent = new Intent(activity, AuctionOrderDetailActivity.class);
            intent.putExtra("order_id", order_id);
            activity.startActivity(intent);
        }
    }

    public void setOrders(List<FreeDepositCarOrderBean.DataBean> orders) {
        // Keeps the caller's list object itself, so later changes to it show at the next redraw.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<FreeDepositCarOrderBean.DataBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    
    /**
     * Non-static, so each holder keeps a reference to this adapter. It holds the view binding
     * generated for the freedeposit_carorder_out_item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FreedepositCarorderOutItemBinding binding;

        public ViewHolder(@NonNull FreedepositCarorderOutItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FreedepositCarorderOutItemBinding binding = FreedepositCarorderOutItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeDepositCarOrderBean.DataBean dataBean = orders.get(position);
        // Set on every bind so that the captured order matches what the row currently shows.
        holder.itemView.setOnClickListener(v -> {
            startOrderDetail(dataBean, v);
        });
        //类型/添加时间/状态（设置）
        holder.binding.textviewTen.setText(dataBean.getType());
        holder.binding.textviewNine.setText(dataBean.getAdd_time());
        holder.binding.textviewEight.setText(dataBean.getStatus());
        //类型背景设置
        switch (dataBean.getType()) {
            case "加盟":
                holder.binding.imageTwo.setBackgroundResource(R.drawable.ic_freeorder_lmorder);
                break;
            case "一口价":
                holder.binding.imageTwo.setBackgroundResource(R.drawable.ic_freeorder_ykjorder);
                break;
            case "竞拍":
                holder.binding.imageTwo.setBackgroundResource(R.drawable.ic_freeorder_jporder);
                break;
            // 批盟, 竞标 and 预售 share one badge; any type not listed leaves the badge background
            // untouched.
            case "批盟":
            case "竞标":
            case "预售":
                holder.binding.imageTwo.setBackgroundResource(R.drawable.ic_freeorder_pporder);
                break;
        }
        holder.binding.textviewFive.setText(dataBean.getType_name());
        holder.binding.textviewSix.setText(dataBean.getVin());
        holder.binding.textviewFour.setText(dataBean.getPlate_number());
        // The deal price is shown as given, after the "售价 ¥" prefix.
        holder.binding.textviewSeven.setText("售价 ¥" + dataBean.getDeal_price());

        //根据订单类型-普通/线上竞拍处理非公共数据
        if (StringUtils.isNotEmpty(orderType) && "1".equals(orderType)) {
            // In ordinary orders, textviewTwo shows other fees and textviewOne is always hidden. In
            // auction orders, textviewTwo shows the service charge and textviewOne shows the delivery
            // fee. Each fee is hidden when it is zero.
            if (AmountUtils.isEmpty(dataBean.getOther_amount())) {
                holder.binding.textviewTwo.setVisibility(View.GONE);
            } else {
                holder.binding.textviewTwo.setVisibility(View.VISIBLE);
                holder.binding.textviewTwo.setText("其他费用 ¥" + dataBean.getOther_amount());
            }
            holder.binding.textviewOne.setVisibility(View.GONE);
            // Ordinary orders put the transfer deposit before the deposit-free note; for example,
            // a deposit of 3000 gives "¥3000 (该车已申请免押)".
            holder.binding.textviewTwelve.setText("¥" + dataBean.getOwnership_transfer_deposit() + " (该车已申请免押)");
        } else if (StringUtils.isNotEmpty(orderType) && "2".equals(orderType)) {
            //显示服务费
            if (AmountUtils.isEmpty(dataBean.getService_charge())) {
                holder.binding.textviewTwo.setVisibility(View.GONE);
            } else {
                holder.binding.textviewTwo.setVisibility(View.VISIBLE);
                holder.binding.textviewTwo.setText("服务费 ¥" + dataBean.getService_charge());
            }
            //显示交付费
            if (AmountUtils.isEmpty(dataBean.getHand_price())) {
                holder.binding.textviewOne.setVisibility(View.GONE);
            } else {
                holder.binding.textviewOne.setVisibility(View.VISIBLE);
                holder.binding.textviewOne.setText("交付费 ¥" + dataBean.getHand_price());
            }
            // textviewThirteen is hidden only for auction orders. The ordinary branch never sets its
            // visibility.
            holder.binding.textviewThirteen.setVisibility(View.GONE);
            // Auction orders show only the deposit-free note, with no amount.
            holder.binding.textviewTwelve.setText("(该车已申请免押)");
        }

        //公共部分显示
        holder.binding.textviewEleven.setText("过户凭证: " + dataBean.getTransfer_status());
        // Shown for every order type. For example, paid 1000 and still needed 500 gives "已支付¥1000/
        // 还需支付¥500".
        holder.binding.textviewThree.setText("已支付¥" + dataBean.getAmount_paid() + "/ 还需支付¥" + dataBean.getNeed_amount());

        RequestOptions requestOptions = new RequestOptions();
        // The failure drawable is ic_load_failed; the options are built again on every bind.
        requestOptions.error(R.drawable.ic_load_failed);
        if (StringUtils.isNotEmpty(dataBean.getPic_main())) {
            String image = dataBean.getPic_main();
            // Everything from "?OSSAccessKeyId" onward is cut, so "a.jpg?OSSAccessKeyId=x" loads
            // "a.jpg". The length check covers a value that is only the marker: split then returns
            // an empty array and the original string is kept.
            String[] split = image.split("\\?OSSAccessKeyId");

            if (split.length > 0) image = split[0];
            Glide.with(activity)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(image)
                    .into(holder.binding.imageOne);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is rebound only at the position it was
        // created for, and another order's leftover state cannot appear in it.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return orders != null ? orders.size() : 0;
    }

}
