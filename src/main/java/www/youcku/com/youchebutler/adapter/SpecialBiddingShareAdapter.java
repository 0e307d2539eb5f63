/*
 * Binds car summaries for a shared session list: plate prefix, type, registration date, mileage,
 * location and starting price. onBindViewHolder reads each BidCarBean and decides whether the
 * price shows, based on the hidePrice flag and the car's type. setHidePrice only stores the flag,
 * so rows already on screen change only after the caller refreshes the adapter.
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

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BidCarBean;

/**
 * 分享专场List
 */
public class SpecialBiddingShareAdapter extends RecyclerView.Adapter<SpecialBiddingShareAdapter.ViewHolder> {
    //context
    public final Context context;
    //数据
    public List<BidCarBean> cars;
    //是否隐藏价格
    public boolean hidePrice;

    public SpecialBiddingShareAdapter(Context context, List<BidCarBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_gv_special_bidding_share_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty list or an out-of-range position leaves the recycled row unchanged.
        if (cars != null && cars.size() != 0 && position >= 0 && position < cars.size()) {
            BidCarBean bidCarBean = cars.get(position);
            // A plate longer than two characters shows only its first two, so "AB1234" shows "AB".
            // A shorter, empty or null plate is shown as it is.
            if (!TextUtils.isEmpty(bidCarBean.getPlate_number()) && bidCarBean.getPlate_number().length() > 2) {
                String plate_number = bidCarBean.getPlate_number().substring(0, 2);
                holder.plateText.setText(plate_number);
            } else {
                holder.plateText.setText(bidCarBean.getPlate_number());
            }
            holder.typeText.setText(bidCarBean.getType_name());
            // Dashes in the registration date become slashes, so "yyyy-MM" reads "yyyy/MM". The
            // date must not be null, because replace is called on it directly.
            holder.regDateText.setText(bidCarBean.getLicense_reg_date().replace("-","/"));
            holder.kilometreText.setText(bidCarBean.getKilometre());
            holder.locationText.setText(bidCarBean.getLocation());
            holder.startingPriceText.setText(bidCarBean.getStarting_price());

            // hidePrice overrides the car's type: while it is set, no row shows a price.
            if (hidePrice) {
                holder.startingPriceText.setVisibility(View.GONE);
            } else {
                // Type "2" hides the price and types "1" and "3" show it. Any other type sets no
                // visibility, so the row keeps the value from its previous binding.
                switch (bidCarBean.getType()) {
                    case "2":
                        holder.startingPriceText.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "3":
                        holder.startingPriceText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    /**
     * 设置是否隐藏价格
     */
    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //车牌号
        public TextView plateText;
        //车辆类型
        public TextView typeText;
        //车辆注册日期
        public TextView regDateText;
        //表显里程
        public TextView kilometreText;
        //所在地
        public TextView locationText;
        //起拍价
        public TextView startingPriceText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            plateText = itemView.findViewById(R.id.plate_text);
            typeText = itemView.findViewById(R.id.type_text);
            regDateText = itemView.findViewById(R.id.reg_date_text);
            kilometreText = itemView.findViewById(R.id.kilometre_text);
            locationText = itemView.findViewById(R.id.location_text);
            startingPriceText = itemView.findViewById(R.id.starting_price_text);
        }
    }
}
