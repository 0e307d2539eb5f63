/*
 * Lists the cars inside one packing bid, with one row per BidCarBean. Each bind builds a summary
 * line from the first two characters of the plate, the registration year and the mileage in 万公里,
 * then loads the cover image without its "?OSSAccessKeyId" query part. Tapping a row opens the car
 * detail screen for that car id with its bottom bar turned off.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.PackingCarDetailActivity;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.databinding.PackingBidCarItemBinding;

/**
 * 打包拍-出价列表-车辆列表
 */
public class PackingBidCarListAdapter extends RecyclerView.Adapter<PackingBidCarListAdapter.ViewHolder> {
    public final Context context;
    public List<BidCarBean> bidCars;

    public PackingBidCarListAdapter(Context context, List<BidCarBean> bidCars) {
        this.context = context;
        this.bidCars = bidCars;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PackingBidCarItemBinding binding;

        public ViewHolder(@NonNull PackingBidCarItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows; this adapter has no empty-state view.
        return bidCars == null ? 0 : bidCars.size();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Assumes bidCars is non-null and position is in range, which getItemCount ensures.
        BidCarBean bidCarBean = bidCars.get(position);
        holder.binding.secondText.setText(bidCarBean.getType_name());
        holder.binding.thirdText.setText("车辆所在地：" + bidCarBean.getLocation());
        String license_num = bidCarBean.getPlate_number();
        String date_time = bidCarBean.getLicense_reg_date();
        // Keeps only the first two characters of the plate; null or shorter values are left as
        // they are.
        if (license_num != null && license_num.length() > 2) {
            license_num = license_num.substring(0, 2);
        }

        // 里程数
        String mileage = bidCarBean.getKilometre();
        // Used whenever the mileage cannot be parsed.
        String mileageStr = "0万公里";

        try {
            // Parses the mileage as a whole number and scales it to 万, rounding half-up to two
            // places: "56789" becomes 5.6789 and then "5.68万公里". A null, empty, decimal or
            // out-of-range value throws here, which keeps the default.
            double mileageValue = Integer.parseInt(mileage) * 0.0001;
            BigDecimal bigDecimal = BigDecimal.valueOf(mileageValue).setScale(2, BigDecimal.ROUND_HALF_UP);
            float mileageFloat = bigDecimal.floatValue();
            mileageStr = mileageFloat + "万公里";
        } catch (Exception e) {

        }
        // Keeps only the year when the date has at least one '-', so "2018-05-20" becomes "2018年".
        // A string without '-' is shown unchanged.
        if (!TextUtils.isEmpty(date_time)) {
            String[] year = date_time.split("-");
            if (year.length > 1) {
                date_time = year[0] + "年";
            }
        }
        holder.binding.firstText.setText(license_num + " | " + date_time + "上牌" + " | " + mileageStr);
        String image_url = bidCarBean.getPic_surface_1();
        if (!TextUtils.isEmpty(image_url)) {
            // Loads the image URL without anything from "?OSSAccessKeyId" onward; the length check
            // covers split returning an empty array.
            String[] split = image_url.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                image_url = split[0];
            }
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_fault_car_source);
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(image_url)
                    .into(holder.binding.radiusImage);
        }

        holder.itemView.setOnClickListener(v -> {
            openCarDetail(bidCarBean, v);
        });
    }

    private void openCarDetail(BidCarBean bidCarBean, View v) {
        Intent intent = new Intent(context, PackingCarDetailActivity.class);
        intent.putExtra("car_id", bidCarBean.getCar_id());
        // Opens the detail screen with isShowBottom set to false.
        intent.putExtra("isShowBottom", false);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PackingBidCarItemBinding inflate = PackingBidCarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(inflate);
    }
}
