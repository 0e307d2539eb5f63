/*
 * Lists cars for sharing behind one header row. Position 0 is always the TOP header and every car
 * sits one position later, so binding and the check callback both use position - 1 as the index
 * into cars. A car row shows a sale-type badge, a title, the plate, mileage in 万公里, and either a
 * price in 万 with a coloured detail line or a no-price layout with separate status views. It also
 * shows a photo and a checkbox. A row tap opens CarDetailActivity, and a checkbox tap reports to
 * OnCheckChangedListener. addCars and setCars change the data and refresh every row.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.AppUtils;
import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.bean.CarSourceBean;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<CarSourceBean> cars;
    public OnCheckChangedListener listener;

    public ShareAdapter(Context context, List<CarSourceBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so cars must not be null.
        return cars.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder compares against the same
        // ordinal.
        ItemType itemType = position == 0 ? ItemType.TOP : ItemType.LIST;

        return itemType.ordinal();
    }

    public enum ItemType {
        TOP, LIST
    }

    /**
     * Appends into the list object currently held, so the list given to the constructor or to
     * setCars must be mutable and is changed in place.
     */
    public void addCars(List<CarSourceBean> cars) {
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes show up on the next bind.
     */
    public List<CarSourceBean> getCars() {
        return cars;
    }

    public void setListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setCars(List<CarSourceBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header rows have nothing to bind, and only car rows go through this block.
        if (!(holder instanceof TopViewHolder) && holder instanceof ViewHolder) {

            CarSourceBean carSourceBean = cars.get(position - 1);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemLayout.setOnClickListener(view -> onItemClick(carSourceBean,view));

            viewHolder.checkBox.setVisibility(View.VISIBLE);

            String saleTypeName = carSourceBean.getSale_type_name();
            viewHolder.saleTypeText.setText(carSourceBean.getSale_type_name());
            // The badge is purple for 优先加盟, pink for 优先批售, and blue for any other value, null
            // included.
            if ("优先加盟".equals(saleTypeName)) {
                viewHolder.saleTypeText.setBackgroundResource(R.drawable.widget_shape_rectangle_purple_left2);
            } else if ("优先批售".equals(saleTypeName)) {
                viewHolder.saleTypeText.setBackgroundResource(R.drawable.widget_shape_rectangle_pink_left2);
            } else {
                viewHolder.saleTypeText.setBackgroundResource(R.drawable.widget_shape_rectangle_blue_left2);
            }

            // The project name is put in front of the title only when it is "增量项目". The project
            // name is passed as the pattern to AppUtils.applyBoldToRegex over the title.
            String xFlag=carSourceBean.getBelong_project_name();

            String nameStr = "[" + carSourceBean.getLocation()+ "]" + carSourceBean.getType_name();
            if("增量项目".equals(xFlag)){
                nameStr = xFlag+nameStr;
            }
            SpannableString spannableString = new SpannableString(nameStr);
            String red = xFlag;
            viewHolder.titleText.setText(AppUtils.applyBoldToRegex(spannableString, red));

            viewHolder.plateText.setText(carSourceBean.getPlate_number());
            // Mileage is the kilometre string as an integer times 0.0001, rounded half-up to two
            // places. For example, "123456" gives 12.3456, then 12.35, shown as "12.35万公里". A
            // value that does not parse as an integer leaves "0".
            String wanMiFormatStr = "0";
            String kilometreString = carSourceBean.getKilometre();
            try {
                double mileage = Integer.parseInt(kilometreString) * 0.0001;
                BigDecimal bigDecimal = BigDecimal.valueOf(mileage);
                wanMiFormatStr = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue() + "";
            } catch (Exception e) {
            }
            viewHolder.infoText.setText(carSourceBean.getLicense_reg_date() + " | " + wanMiFormatStr + "万公里 | " + carSourceBean.getColor_name());

            // An empty dealPriceString means "no price", and it stays empty when the price is
            // "0.00" or does not parse. Otherwise the price in yuan times 0.0001 is rounded
            // half-up to two places, so "158000.00" gives "15.8". It is then wrapped in HTML
            // markup with a small 万 unit.
            String priceStr = carSourceBean.getSales_guidance_price();
            String dealPriceString = "";
            try {
                if (!"0.00".equals(priceStr)) {
                    double wanPrice = Float.parseFloat(priceStr) * 0.0001;
                    BigDecimal price = BigDecimal.valueOf(wanPrice);
                    dealPriceString = price.setScale(2, RoundingMode.HALF_UP).floatValue() + "";
                    dealPriceString = "<font <b><big>" + dealPriceString + "</big></b+><small>万</small></font>";
                }
            } catch (Exception ignored) {
            }
            String prepareStr = "未整备";
            // Only the string "1" counts as prepared, and any other value shows 未整备.
            if ("1".equals(carSourceBean.getPrepare())) {
                prepareStr = "已整备";
            }
            String emission = carSourceBean.getEnvironmental_standards();
            // With a price, status, preparation, warehouse type and emission standard go into a
            // single HTML line, each in its own colour and separated by "/". An emission of "-" is
            // left out.
            if (!"".equals(dealPriceString)) {
                viewHolder.noPriceLayout.setVisibility(View.GONE);
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
                CharSequence quotes = HtmlUtil.fromHtml(dealPriceString);
                viewHolder.priceText.setText(quotes);

                StringBuilder detailStr = new StringBuilder();
                detailStr.append("<font color='#F93330'>");
                detailStr.append("/" + carSourceBean.getSales_status());
                detailStr.append("</font>");
                detailStr.append("<font color='#B58D60'>");
                detailStr.append("/" + prepareStr);
                detailStr.append("</font>");
                detailStr.append("<font color='#87A0E8'>");
                detailStr.append("/" + carSourceBean.getWarehouse_type_name());
                detailStr.append("</font>");
                if (!"-".equals(emission)) {
                    detailStr.append("<font color='#54C89B'>");
                    detailStr.append("/" + carSourceBean.getEnvironmental_standards());
                    detailStr.append("</font>");
                }
                CharSequence htmlDetailStr = HtmlUtil.fromHtml(detailStr.toString());
                viewHolder.detailText.setText(htmlDetailStr);
            } else {
                // Without a price, the same fields go into separate text views, and the emission
                // view is hidden when it is "-".
                viewHolder.noPriceLayout.setVisibility(View.VISIBLE);
                viewHolder.priceLayout.setVisibility(View.GONE);

                viewHolder.statusText.setText(carSourceBean.getSales_status());
                viewHolder.prepareText.setText(prepareStr);
                if (!"-".equals(emission)) {
                    viewHolder.emissionText.setVisibility(View.VISIBLE);
                    viewHolder.emissionText.setText(carSourceBean.getEnvironmental_standards());
                } else {
                    viewHolder.emissionText.setVisibility(View.GONE);
                }
                viewHolder.warehouseTypeText.setText(carSourceBean.getWarehouse_type_name());
            }
            if (StringUtils.isNotEmpty(carSourceBean.getPic_surface_1())) {
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.no_photo);
                String url = carSourceBean.getPic_surface_1();
                // Same query stripping as the other adapters: everything from "?OSSAccessKeyId" on
                // is dropped, and an empty split result keeps the original URL.
                String[] split = url.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    url = split[0];
                }
                Glide.with(context).applyDefaultRequestOptions(imageOptions).load(url).into(viewHolder.photoImage);
            }else {
                RequestOptions imageOptions = new RequestOptions();
                Glide.with(context).applyDefaultRequestOptions(imageOptions).load(R.drawable.no_photo).into(viewHolder.photoImage);
            }

            // The drawable is set in both branches so a recycled holder does not keep the previous
            // car's check look.
            if (carSourceBean.isCheck()){
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setButtonDrawable(R.drawable.checked);
            }else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setButtonDrawable(R.drawable.noncheck_gray);
            }

            // CheckBox toggles itself before its click listener runs, so onCheckClick reads the
            // state after the click.
            viewHolder.checkBox.setOnClickListener((view) -> {
                onCheckClick(position, holder, view);
            });

        }
    }

    private void onCheckClick(int position, RecyclerView.ViewHolder holder, View view) {
        // Calls the listener without a null check, so setListener must come before any checkbox
        // tap.
        listener.onCheckChanged(position - 1, ((ViewHolder) holder).checkBox.isChecked());
    }

    private void onItemClick(CarSourceBean carSourceBean,View view) {
        // Opens the detail screen and passes only the car id.
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("car_id", carSourceBean.getCar_id());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.TOP.ordinal()) {
            // View.inflate with a null root ignores the layout_ attributes of the item root, and
            // RecyclerView supplies default layout params instead.
            return new TopViewHolder(View.inflate(context, R.layout.head_item_car_share_apply, null));
        } else {
            View view = View.inflate(context, R.layout.item_rv_share, null);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the header view only, and nothing in it is bound per position.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every car-row view once so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView infoText, saleTypeText, statusText, prepareText, warehouseTypeText, emissionText, plateText, priceText, titleText, detailText;

        public RelativeLayout priceLayout, itemLayout;
        public CheckBox checkBox;
        public LinearLayout noPriceLayout;
        public ImageView photoImage;

        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.layout_share_item);

            checkBox = itemView.findViewById(R.id.check_box);

            titleText = itemView.findViewById(R.id.share_title_text);
            infoText = itemView.findViewById(R.id.share_info_text);
            saleTypeText = itemView.findViewById(R.id.sale_type_text);
            statusText = itemView.findViewById(R.id.share_status_text);
            prepareText = itemView.findViewById(R.id.share_prepare_text);
            warehouseTypeText = itemView.findViewById(R.id.share_warehouse_text);
            emissionText = itemView.findViewById(R.id.share_emission_text);
            plateText = itemView.findViewById(R.id.share_plate_text);

            photoImage = itemView.findViewById(R.id.share_photo_image);

            priceText = itemView.findViewById(R.id.share_price_text);

            priceLayout = itemView.findViewById(R.id.share_price_layout);
            noPriceLayout = itemView.findViewById(R.id.share_no_price_layout);

            detailText = itemView.findViewById(R.id.share_detail_text);

        }
    }

    /**
     * position is an index in cars (header excluded). checked is the checkbox state after the click.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(int position, boolean checked);
    }
}
