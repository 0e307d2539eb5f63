/*
 * A RecyclerView adapter that lists completed vehicle deals. Each row shows a car picture, a title
 * built from location and type, the deal price, a detail line, the plate number and the deal time.
 * Pictures go through Glide after the URL is cut at its OSS signature marker. The detail line
 * joins registration date, mileage in units of ten thousand km, and detection level. setData swaps
 * the list while addData appends to it, and both redraw everything.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.DealRecordBean;

public class DealRecordAdapter extends RecyclerView.Adapter<DealRecordAdapter.ViewHolder> {
    public List<DealRecordBean.DataBean> dataList;
    public final Context context;

    public DealRecordAdapter(Context context, List<DealRecordBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    /**
     * This appends to the held list in place, so a list must already have been set through the
     * constructor or setData.
     */
    public void addData(List<DealRecordBean.DataBean> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each position maps straight to a list index; there is no header or empty row.
        DealRecordBean.DataBean bean = dataList.get(position);

        String dealPrice = bean.getDeal_price();
        String addTime = bean.getAdd_time();
        String plateNumber = bean.getPlate_number();
        try {
            String url = bean.getPic_surface_1();
            // Glide is given only the part before the signature marker. For example,
            // "p.jpg?OSSAccessKeyId=K" loads "p.jpg". A URL without the marker is used whole, and
            // a null URL throws and is handled by the catch below.
            String[] urlArray = url.split("\\?OSSAccessKeyId");
            if (urlArray.length > 0) {
                url = urlArray[0];
            }
            RequestOptions defaultOptions = new RequestOptions();
            defaultOptions.placeholder(R.mipmap.image_placeholder);
            Glide.with(context).applyDefaultRequestOptions(defaultOptions).load(url).into(holder.imageView);
        } catch (Exception e) {
            // a missing or malformed picture only leaves the image empty
        }

        StringBuilder stringBuilder = new StringBuilder();

        // The title has the form "[location]type", and the price is the raw string prefixed with a
        // yen sign.
        holder.titleView.setText("[" + bean.getLocation() + "]" + bean.getType_name());
        holder.priceView.setText("￥" + dealPrice);


        // The registration date and its separator are added only when the date is non-empty, so
        // the detail line then starts with mileage.
        String regTime = bean.getLicense_reg_date();
        if (null != regTime && !"".equals(regTime)) {
            stringBuilder.append(regTime).append(" | ");
        }

        String kilometer = bean.getKilometre();
        try {
            // Mileage is parsed as whole kilometres, scaled by 0.0001 and rounded half-up to 2
            // places. For example, "123456" becomes 12.35 and "50000" becomes 5.0. A non-integer
            // or null value falls back to 0.
            double d = Integer.parseInt(kilometer) * 0.0001;
            BigDecimal bd = BigDecimal.valueOf(d);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);

            stringBuilder.append(bd.floatValue() + "万公里" + " | ");
        } catch (Exception e) {
            stringBuilder.append("0万公里" + " | ");
        }

        // The level is added last and has no trailing separator, so when it is missing the line
        // ends with " | " after the mileage.
        String level = bean.getDetection_level();
        if (null != level && !"".equals(level)) {
            stringBuilder.append(level + "级");
        }

        holder.detailView.setText(stringBuilder.toString());
        holder.container.setVisibility(View.VISIBLE);
        holder.timeView.setVisibility(View.VISIBLE);


        holder.plateView.setText(plateNumber);
        holder.timeView.setText("成交时间:" + addTime);

        // The last row hides its divider, so there is no line under the final deal.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list shows nothing rather than failing.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Inflation uses the constructor's context, with the parent given but not attached, so the
        // row gets the parent's layout parameters.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_deal_record, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * This replaces the list reference; later addData calls append to this new list.
     */
    public void setData(List<DealRecordBean.DataBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView timeView;
        public View divider;
        public LinearLayout container;
        public TextView titleView;
        public TextView detailView;
        public TextView plateView;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.deal_record_container);
            priceView = view.findViewById(R.id.priceView);
            timeView = view.findViewById(R.id.deal_record_timeView);
            titleView = view.findViewById(R.id.record_titleText);
            detailView = view.findViewById(R.id.detailView);
            plateView = view.findViewById(R.id.plateView);
            imageView = view.findViewById(R.id.img_price_item_car);
            divider = view.findViewById(R.id.deal_record_divider);
        }
    }

}
