/*
 * Adapter for the car cards inside a payment application row. Its own bind sets nothing, so the
 * card content comes from a subclass such as the anonymous one in CarPaymentApplyAdapter. The card
 * count depends only on noCarItems: one card while it is null, otherwise one card per entry. Card
 * views are inflated from car_payment_apply_order_car_item and looked up once per holder.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarFareAppNoCarBean;
import www.youcku.com.youchebutler.bean.OrderBean;

public class CarPaymentApplyCarAdapter extends RecyclerView.Adapter<CarPaymentApplyCarAdapter.ViewHolder> {
    public final Context context;
    /**
     * The item count does not depend on this list.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> carItems;

    public CarPaymentApplyCarAdapter(Context context, List<OrderBean.OrderDataBean.CarInfoBean> carItems) {
        this.context = context;
        this.carItems = carItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // Null gives one card, the car described by the parent bean; three intention entries give
        // three cards, and an empty list gives none.
        return noCarItems == null ? 1 : noCarItems.size();
    }

    @Override
    @NonNull
    public CarPaymentApplyCarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = View.inflate(context, R.layout.car_payment_apply_order_car_item, null);
        return new ViewHolder(inflate);
    }

    /**
     * Null until setNoCarItems is called.
     */
    public List<CarFareAppNoCarBean> noCarItems;

    public void setNoCarItems(List<CarFareAppNoCarBean> noCarItems) {
        // notifyDataSetChanged recomputes the count; CarPaymentApplyAdapter calls this before
        // attaching the adapter.
        this.noCarItems = noCarItems;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout carPaymentApplyCarItemContainer;
        public ImageView carPaymentApplyCarItemIvRefundCar;
        public ImageView carPaymentApplyCarItemIv;
        public TextView carPaymentApplyCarItemTvCarName;
        public TextView carPaymentApplyCarItemTvVin;
        public TextView carPaymentApplyCarItemTvCarColor;
        public TextView carPaymentApplyCarItemTvPrice;
        public TextView carPaymentApplyCarItemTvAppliedPayment;
        public TextView carPaymentApplyCarItemTvServiceCharge;
        public TextView carPaymentApplyCarItemTvDelivery;
        public TextView carPaymentApplyCarItemTvCount;
        public TextView carPaymentApplyCarItemTvTransferCashDepositAmount;

        /**
         * Each card view is looked up once here, so binds do not search the view tree.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            carPaymentApplyCarItemContainer = itemView.findViewById(R.id.car_payment_apply_car_item_container);
            // Assigned to an ImageView, so the view with this id must be an ImageView or a
            // ClassCastException follows.
            carPaymentApplyCarItemIvRefundCar = itemView.findViewById(R.id.car_payment_apply_car_item_tv_refund_car);
            carPaymentApplyCarItemIv = itemView.findViewById(R.id.car_payment_apply_car_item_iv);
            carPaymentApplyCarItemTvCarName = itemView.findViewById(R.id.car_payment_apply_car_item_tv_car_name);
            carPaymentApplyCarItemTvVin = itemView.findViewById(R.id.car_payment_apply_car_item_tv_vin);
            carPaymentApplyCarItemTvCarColor = itemView.findViewById(R.id.car_payment_apply_car_item_tv_car_color);
            carPaymentApplyCarItemTvPrice = itemView.findViewById(R.id.car_payment_apply_car_item_tv_price);
            carPaymentApplyCarItemTvAppliedPayment = itemView.findViewById(R.id.car_payment_apply_car_item_tv_applied_payment);
            carPaymentApplyCarItemTvServiceCharge = itemView.findViewById(R.id.car_payment_apply_car_item_tv_service_charge);
            carPaymentApplyCarItemTvDelivery = itemView.findViewById(R.id.car_payment_apply_car_item_tv_delivery);
            carPaymentApplyCarItemTvCount = itemView.findViewById(R.id.car_payment_apply_car_item_tv_count);
            carPaymentApplyCarItemTvTransferCashDepositAmount = itemView.findViewById(R.id.car_payment_apply_car_item_tv_transfer_cash_deposit_amount);

        }
    }
}
