/*
 * Fills one row of adapter_order_new_car_in for each HttpResponse.Car_detail, showing model,
 * price, masked VIN, count, colour, other fee, certificate state and payment progress.
 * onBindViewHolder decides visibilities in order: car status and distribution, then sign_status,
 * then orderStatus, with later blocks overriding earlier ones. The transfer button routes through
 * onTransferClick to the certificate detail or upload screen. Unlike OrderNewCarInCarAdapter, the
 * transfer button additionally requires car status "3" or "4". The list is kept by reference and
 * replaced through setCars.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youchebutler.bean.HttpResponse;

public class OrderNewCarInsideAdapter extends RecyclerView.Adapter<OrderNewCarInsideAdapter.ViewHolder> {

    public final Context context;
    /**
     * May be null; getItemCount returns 0 and binding returns early in that case.
     */
    public List<HttpResponse.Car_detail> cars;
    /**
     * When "2", the final block of onBindViewHolder hides the transfer button, refund button and
     * remaining-payment text on every row.
     */
    public final String orderStatus;
    public final String fromPage;

    public OrderNewCarInsideAdapter(Context context, List<HttpResponse.Car_detail> cars, String fromPage, String orderStatus) {
        this.context = context;
        this.cars = cars;
        this.fromPage = fromPage;
        this.orderStatus = orderStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is shared with OrderNewCarInCarAdapter, so both ViewHolders look up the same
        // ids.
        View v = View.inflate(context, R.layout.adapter_order_new_car_in, null);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Guards against a null or empty list and an out-of-range position; the holder then keeps
        // its previous contents.
        if (cars == null || cars.size() == 0 || cars.size() <= position || position < 0) return;

        HttpResponse.Car_detail bean = cars.get(position);

        holder.typeNameText.setText(bean.type_name);
        holder.priceText.setText("售价 ¥" + bean.deal_price);
        if (TextUtils.isEmpty(bean.vin)) {
            holder.vinText.setVisibility(View.GONE);
        } else {
            holder.vinText.setVisibility(View.VISIBLE);

            // Keeps the first 4 and last 6 characters around "****"; values of length 6 or less
            // are shown as-is, and a 10-character "ABCDEFGHIJ" becomes "ABCD****EFGHIJ".
            String originalString = bean.vin;
            int stringLength = originalString.length();
            if (stringLength > 6) {
                String vinHead = originalString.substring(0, 4);
                String vinTail = originalString.substring(stringLength - 6, stringLength);
                originalString = vinHead + "****" + vinTail;
            }
            holder.vinText.setText(originalString);
        }

        // Count is hidden for distribution 1; otherwise car_count 2 is shown as "X2台".
        if (bean.distribution == 1) {
            holder.carCountText.setVisibility(View.GONE);
        } else {
            holder.carCountText.setVisibility(View.VISIBLE);
            holder.carCountText.setText("X" + bean.car_count + "台");
        }

        // 过户证书
        if ("3".equals(bean.status) || "4".equals(bean.status)) {
            if (bean.is_transfer == 1) {
                holder.certificateText.setVisibility(View.VISIBLE);
                holder.certificateText.setText("过户凭证：已上传");
            } else if (bean.is_transfer == 2) {
                holder.certificateText.setVisibility(View.VISIBLE);
                holder.certificateText.setText("过户凭证：未上传");
            } else {
                holder.certificateText.setVisibility(View.GONE);
            }
        } else {
            holder.certificateText.setVisibility(View.GONE);
        }

        // 车色
        if (TextUtils.isEmpty(bean.appearance_color)) {
            holder.appearanceColorText.setVisibility(View.GONE);
        } else {
            holder.appearanceColorText.setVisibility(View.VISIBLE);
            holder.appearanceColorText.setText(bean.appearance_color);
        }

        // 其他费用
        if (AmountUtils.isEmpty(bean.other_fee)) {
            holder.otherFeeText.setVisibility(View.GONE);
        } else {
            holder.otherFeeText.setVisibility(View.VISIBLE);
            holder.otherFeeText.setText("其他费用 ¥" + bean.other_fee);
        }

        // Status "1" or "5" hides the action area; signImage is set again by the sign-status block
        // below in every branch.
        if ("1".equals(bean.status) || "5".equals(bean.status)) {
            holder.actionLayout.setVisibility(View.GONE);
            holder.signImage.setVisibility(View.GONE);
        } else {
            if (bean.distribution == 1) {
                holder.actionLayout.setVisibility(View.VISIBLE);

                // The transfer button needs both status "3"/"4" and is_transfer 1 or 2; any other
                // combination hides it.
                if ("3".equals(bean.status) || "4".equals(bean.status)) {
                    if (bean.is_transfer == 1) {
                        holder.transferButton.setVisibility(View.VISIBLE);
                        holder.transferButton.setText("查看凭证");
                    } else if (bean.is_transfer == 2) {
                        holder.transferButton.setVisibility(View.VISIBLE);
                        holder.transferButton.setText("上传凭证");
                    } else {
                        holder.transferButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.transferButton.setVisibility(View.GONE);
                }

                // Reattached on each bind so the lambda refers to the bean of the current
                // position.
                holder.transferButton.setOnClickListener(v -> onTransferClick(bean, v));

                // Only visibility is set here; the text of this view is not written in this
                // adapter.
                if (AmountUtils.isEmpty(bean.remaining_payment_amount)) {
                    holder.remainingPaymentText.setVisibility(View.GONE);
                } else {
                    holder.remainingPaymentText.setVisibility(View.VISIBLE);
                }

                // Shown for every distribution-1 row outside status "1"/"5", but sign_status "1"
                // or orderStatus "2" below hide it again.
                holder.refundButton.setVisibility(View.VISIBLE);

            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
        }

        // Placed after the action block so a refunded car (sign_status "1") loses its buttons;
        // with amount_paid 800 and remaining 200 the default text is "已付车款￥800/ 还需车付款￥200".
        String signStatus = bean.sign_status;
        if ("1".equals(signStatus)) {
            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.setImageResource(R.mipmap.icon_order_refund_type);
            holder.signStatusText.setText("该车已退车");
            holder.transferButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
            holder.remainingPaymentText.setVisibility(View.GONE);
        } else if ("2".equals(signStatus)) {
            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.setImageResource(R.mipmap.icon_order_clearing);
            holder.signStatusText.setText("该车总费用¥" + bean.amount_paid + " 已结清");
        } else {
            holder.signImage.setVisibility(View.GONE);
            holder.signStatusText.setText("已付车款￥" + bean.amount_paid + "/ 还需车付款￥" + bean.remaining_payment_amount);
        }

        // Strips the query part with AppUtils.stripOssQuery before loading, showing the
        // placeholder meanwhile.
        ImageLoaderManager.getInstance().display(context, holder.picImage, AppUtils.stripOssQuery(bean.pic), R.mipmap.ic_placehplder);

        if ("2".equals(orderStatus)) {
            holder.transferButton.setVisibility(View.GONE);
            holder.refundButton.setVisibility(View.GONE);
            holder.remainingPaymentText.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the certificate detail screen for is_transfer 1 and the upload screen for 2, passing
     * the order-car, car and order ids and the fixed value 3; other values do nothing.
     */
    private void onTransferClick(HttpResponse.Car_detail bean, View v) {
        if (bean.is_transfer == 1) {
            NewCarTransferInformationDetailActivity.start(context, bean.order_cars_id, bean.car_id, bean.order_id, 3);
        } else if (bean.is_transfer == 2) {
            NewCarUploadTransferInformationActivity.start(context, bean.order_cars_id, bean.car_id, bean.order_id, 3);
        }
    }

    /**
     * Replaces the reference without notifying; callers must trigger a notify call for the change
     * to appear.
     */
    public void setCars(List<HttpResponse.Car_detail> cars) {
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars != null ? cars.size() : 0;
    }

    /**
     * Holds direct references to the row views found once per inflation, written directly by
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView typeNameText;
        public TextView priceText;
        public TextView vinText;
        public LinearLayout priceContainer;
        public TextView carCountText;
        public ImageView signImage;
        public TextView signStatusText;
        public RelativeLayout actionLayout;
        public TextView transferButton;
        public TextView refundButton;
        public TextView certificateText;
        public TextView remainingPaymentText;
        public TextView unusedText;
        public TextView appearanceColorText;
        public TextView otherFeeText;

        public ViewHolder(View root) {
            super(root);

            appearanceColorText = root.findViewById(R.id.appearance_color_text);
            signImage = root.findViewById(R.id.sign_image);
            picImage = root.findViewById(R.id.pic_image);
            typeNameText = root.findViewById(R.id.type_name_text);
            certificateText = root.findViewById(R.id.certificate_text);
            priceText = root.findViewById(R.id.price_text);
            vinText = root.findViewById(R.id.vin_text);
            priceContainer = root.findViewById(R.id.price_container);
            remainingPaymentText = root.findViewById(R.id.remaining_payment_text);
            unusedText = root.findViewById(R.id.unused_text);
            transferButton = root.findViewById(R.id.transfer_button);
            signStatusText = root.findViewById(R.id.sign_status_text);
            carCountText = root.findViewById(R.id.car_count_text);
            otherFeeText = root.findViewById(R.id.other_fee_text);
            actionLayout = root.findViewById(R.id.action_layout);
            refundButton = root.findViewById(R.id.refund_button);
        }
    }
}
