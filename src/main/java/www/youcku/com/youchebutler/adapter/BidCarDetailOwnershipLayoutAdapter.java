/*
 * Supplies one block of car ownership details to a vlayout DelegateAdapter, placed by the
 * LayoutHelper given at construction. onBindViewHolder turns codes in the AuctionInfoBean into
 * fixed labels and shows "-" for blank fields. With a null bean, nothing is bound and the views
 * keep the text from the layout. The info field can be reassigned, but this adapter never triggers
 * a refresh itself.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AuctionInfoBean;

/**
 * 车辆详情-权属信息
 */
public class BidCarDetailOwnershipLayoutAdapter extends DelegateAdapter.Adapter<BidCarDetailOwnershipLayoutAdapter.CarDetailInfoViewHolder> {

    public final LayoutHelper layoutHelper;
    public final Context context;
    public AuctionInfoBean info;

    public BidCarDetailOwnershipLayoutAdapter(Context context, LayoutHelper layoutHelper, AuctionInfoBean info) {
        // Delegates to the four-argument constructor with full-width, 300 px high params.
        this(context, layoutHelper, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), info);
    }

    public BidCarDetailOwnershipLayoutAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, AuctionInfoBean info) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.info = info;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper is returned on every call, so the DelegateAdapter lays out this block
        // with it.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the whole ownership block.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        if (info == null) {
            return;
        }
        // Only invoice code "2" shows the actual-price invoice label. Any other value, null
        // included, shows no requirement.
        String invoice = "2".equals(info.getInvoic_require()) ? "按实际交易价票" : "无要求";
        holder.invoiceText.setText(invoice);
        // Only "1" means transfer is included; anything else, null included, shows not included.
        String transmission = "1".equals(info.getFile_transfer_type()) ? "包提档过户" : "不包提档过户";
        holder.transferText.setText(transmission);
        if (TextUtils.isEmpty(info.getRemark())) {
            holder.remarkText.setText("-");
        } else {
            holder.remarkText.setText(info.getRemark());
        }
        if (TextUtils.isEmpty(info.getVoucher_str())) {
            holder.voucherText.setText("-");
        } else {
            holder.voucherText.setText(info.getVoucher_str());
        }
        // A blank or "0" deadline shows "-". Any other value is a day count, e.g. "15" becomes
        // 15天.
        if (TextUtils.isEmpty(info.getTransfer_deadline()) || "0".equals(info.getTransfer_deadline())) {
            holder.deadlineText.setText("-");
        } else {
            holder.deadlineText.setText(info.getTransfer_deadline() + "天");
        }
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_info_ownership, parent, false));
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once in the constructor from the item layout and rebound on every bind.
         */
        public TextView invoiceText, transferText, remarkText, voucherText, deadlineText;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            invoiceText = itemView.findViewById(R.id.car_invoice_patter_text);
            transferText = itemView.findViewById(R.id.transfer_patter_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            deadlineText = itemView.findViewById(R.id.tv_transfer_deadline);
            voucherText = itemView.findViewById(R.id.tv_vouche);
        }
    }
}
