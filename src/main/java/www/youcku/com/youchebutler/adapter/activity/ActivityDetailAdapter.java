/*
 * Shows an activity's detail page as one list. Position 0 is a banner header filled from
 * detailBean, and each later position shows one car from dataList, so car rows are always offset
 * by one. Header and car rows are told apart by the view type codes 404 and 530, which
 * getItemViewType returns and onCreateViewHolder checks. Data arrives through replaceData,
 * appendData and setDetailBean, each of which notifies RecyclerView. Taps on a car row's cart
 * button or price area go to the registered ActivityDetailItemClickListener, and the price area
 * forwards them only when isClickable allows it.
 */
package www.youcku.com.youchebutler.adapter.activity;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import com.youth.banner.Transformer;
import unnamed.HtmlUtil;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.bean.ActivityDetailBean;

public class ActivityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ActivityCarBean.DataBean> dataList;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Pattern handed to AppUtils.formatTimestampSeconds for the banner's start and end dates.
     */
    public String dateFormat = "yyyy-MM-dd";
    /**
     * Optional; when it is null, row taps are ignored.
     */
    public ActivityDetailItemClickListener listener;
    public ActivityDetailBean detailBean;

    public ActivityDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
    }

    /**
     * Forwards every tap as long as a listener is set. The cart button uses this path.
     */
    private void dispatchItemClick(int position, ActivityCarBean.DataBean bean, View view) {
        if (listener != null) listener.onItemClick(view, position, bean);
    }

    /**
     * Works like dispatchItemClick but also drops taps on cars for which isClickable is false. The
     * price area uses this path.
     */
    private void dispatchClickIfClickable(ActivityCarBean.DataBean bean, int position, View view) {
        if (listener != null && isClickable(bean)) {
            listener.onItemClick(view, position, bean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0：banner
        return position == 0 ? 404 : 530;
    }

    @Override
    public int getItemCount() {
        // Always one more than the car count, for the header, so an empty list still shows the
        // banner row.
        return dataList.size() + 1;
    }

    public void appendData(List<ActivityCarBean.DataBean> dataList) {
        this.dataList.addAll(dataList);
        // After addAll, the new items occupy list indices size-n through size-1, which are adapter
        // positions one higher because of the header. For example, with 10 cars and 5 appended,
        // the size becomes 15 and the inserted range starts at position 11 and spans 5.
        notifyItemRangeInserted(this.dataList.size() - dataList.size() + 1, dataList.size());
    }

    public void replaceData(List<ActivityCarBean.DataBean> data) {
        this.dataList.clear();
        dataList.addAll(data);
        // Rebinds every row, the header included.
        notifyDataSetChanged();
    }

    public void setDetailBean(ActivityDetailBean detailBean) {
        this.detailBean = detailBean;
        // Rebinds every row, although only the header reads detailBean.
        notifyDataSetChanged();
    }

    public final boolean isClickable(ActivityCarBean.DataBean bean) {
        // 1:待上架 3:已下架
        int enable = bean.getIs_usercenter_shift();
        // Shelf status values 1 and 3 make a car non-clickable; any other value, including 0, is
        // clickable. The same two values are the ones that show shelfStatusText during binding.
        return enable != 1 && enable != 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // Until setDetailBean is called, the header row keeps its inflated contents.
            if (detailBean == null) return;
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            bannerHolder.banner.setBannerStyle(1);
            // Each banner image is loaded through Glide with a placeholder shown until the load
            // completes.
            bannerHolder.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.img_placeholder);
                    Glide.with(context).applyDefaultRequestOptions(options).load(path).into(imageView);
                }
            });
            List<String> list = new ArrayList<>();
            // Only the first cover picture is used, so the banner holds a single image here even
            // though autoplay is enabled.
            list.add(detailBean.getCover_pic().get(0));
            bannerHolder.banner.setImages(list);
            bannerHolder.banner.setBannerAnimation(Transformer.Default);
            bannerHolder.banner.isAutoPlay(true);
            bannerHolder.banner.setDelayTime(1500);
            bannerHolder.banner.setIndicatorGravity(6);
            bannerHolder.banner.start();
            // The rounded outline with radius 6 only clips the banner because setClipToOutline is
            // enabled below.
            bannerHolder.banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 6.0f);
                }
            });
            bannerHolder.banner.setClipToOutline(true);
            // Start and end are each formatted with dateFormat and joined by a separator
            // character.
            bannerHolder.dateText.setText(AppUtils.formatTimestampSeconds(detailBean.getStart_time(), dateFormat) + "至" + AppUtils.formatTimestampSeconds(detailBean.getEnd_time(), dateFormat));
            bannerHolder.descText.setText(detailBean.getDesc());
            bannerHolder.nameText.setText(detailBean.getName());
        } else if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = ((ViewHolder) holder);
            ActivityCarBean.DataBean bean = dataList.get(position - 1);
            // "-" is the marker meaning no price. It survives when the price is "0.00" or parsing
            // fails, and the price text is then hidden.
            String guideUnitPrice = "-";
            String saleGuidanceUnitPrice = bean.getSales_guidance_price();
            try {
                // A null price is not equal to "0.00" and makes parseFloat throw, which the catch
                // turns into the hidden-price case.
                if (!"0.00".equals(saleGuidanceUnitPrice)) {
                    float unitPrice = Float.parseFloat(saleGuidanceUnitPrice);
                    // Converts to units of ten thousand and rounds half-up to two decimals:
                    // "123456" gives 12.3456, then 12.35.
                    BigDecimal bigDecimal = BigDecimal.valueOf(unitPrice * 0.0001);
                    float f = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    guideUnitPrice = "" + f;
                    // The number is wrapped in HTML so that, once passed through
                    // HtmlUtil.fromHtml, the value renders bold and large and the unit small.
                    guideUnitPrice = "<font <b><big>" + guideUnitPrice + "</big></b><small>万</small></font>";
                }
            } catch (Exception ignored) {
            }
            if ("-".equals(guideUnitPrice)) {
                itemHolder.priceText.setVisibility(View.GONE);
            } else {
                itemHolder.priceText.setVisibility(View.VISIBLE);
                itemHolder.priceText.setText(HtmlUtil.fromHtml(guideUnitPrice));
            }
            itemHolder.typeText.setText(bean.getType_name());
            String kilometers = bean.getKilometre();
            String mileageText = "0万公里";
            try {
                // Uses the same ten-thousand scaling as the price but starts from an integer, so
                // "85000" gives 8.5. A null or non-integer value keeps the zero default.
                mileageText = BigDecimal.valueOf(Integer.parseInt(kilometers) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
            } catch (Exception ignored) {
            }
            String registerDate = bean.getLicense_reg_date();
            String regard = "";
            if (registerDate != null && !"".equals(registerDate)) {
                // Keeps only the text before the first hyphen, so "2019-05-01" becomes 2019
                // followed by a suffix.
                String[] regards = registerDate.split("-");
                if (regards.length > 0) {
                    regard = regards[0] + "年上牌";
                }
            }
            itemHolder.infoText.setText(regard + " | " + mileageText + " | " + bean.getColor_name());
            // "prepare" : "是否完备 (0: 未整备 1：已整备)"
            String preparation = bean.getPrepare();
            // Only the exact string "0" counts as not prepared; null or any other value shows the
            // prepared label.
            if ("0".equals(preparation)) {
                itemHolder.preparedText.setText("未整备");
            } else {
                itemHolder.preparedText.setText("已整备");
            }
            itemHolder.standardText.setText(bean.getEnvironmental_standards());
            // 是否可售 (0 : 不可售 1: 预售 2：可售)
            int preSale = bean.getPre_sale();
            // Status 0 hides the cart button, while statuses 1 and 2 show it.
            switch (preSale) {
                case 0:
                    itemHolder.saleStatusText.setText("不可售");
                    itemHolder.cartButton.setVisibility(View.GONE);
                    break;
                case 1:
                    itemHolder.saleStatusText.setText("预售");
                    itemHolder.cartButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    itemHolder.saleStatusText.setText("可售");
                    itemHolder.cartButton.setVisibility(View.VISIBLE);
                    break;
            }
            String owner = bean.getWarehouse_type();
            // Maps the string codes -1 and 1 through 7 to warehouse type labels; any other code
            // leaves the text unchanged.
            switch (owner) {
                case "-1":
                    itemHolder.warehouseTypeText.setText("虚拟仓");
                    break;
                case "1":
                    itemHolder.warehouseTypeText.setText("集结仓");
                    break;
                case "2":
                    itemHolder.warehouseTypeText.setText("自有仓");
                    break;
                case "3":
                    itemHolder.warehouseTypeText.setText("临时仓");
                    break;
                case "4":
                    itemHolder.warehouseTypeText.setText("合作仓");
                    break;
                case "5":
                    itemHolder.warehouseTypeText.setText("加盟仓");
                    break;
                case "6":
                    itemHolder.warehouseTypeText.setText("维修整备仓");
                    break;
                case "7":
                    itemHolder.warehouseTypeText.setText("批售联盟仓");
                    break;
            }
            // position and bean are captured at bind time and passed to the listener as they were
            // then.
            itemHolder.cartButton.setOnClickListener(v -> dispatchItemClick(position, bean, v));
            itemHolder.priceLayout.setOnClickListener(v -> dispatchClickIfClickable(bean, position, v));
            String cartStatus = bean.getCart_status();
            // Only "1" shows the added icon; every other value, null included, shows the add icon.
            if ("1".equals(cartStatus)) {
                itemHolder.cartButton.setImageResource(R.drawable.cart_added);
            } else {
                itemHolder.cartButton.setImageResource(R.drawable.cart_add);
            }
            String saleType = bean.getSale_type_name();
            // A sale type equal to that exact label hides the sale status, type text and type
            // layout, and shows the lock icon instead.
            if (StringUtils.isNotEmpty(saleType) && "无需销售".equals(saleType)) {
                itemHolder.saleStatusText.setVisibility(View.GONE);
                itemHolder.lockIcon.setVisibility(View.VISIBLE);
                itemHolder.saleTypeText.setVisibility(View.GONE);
                itemHolder.saleTypeLayout.setVisibility(View.GONE);
            } else {
                itemHolder.saleStatusText.setVisibility(View.VISIBLE);
                itemHolder.saleTypeText.setText(saleType);
                itemHolder.lockIcon.setVisibility(View.GONE);
                itemHolder.saleTypeText.setVisibility(View.VISIBLE);
                // 销售类型同时包含竞拍、批售、加盟、批盟时
                if (StringUtils.isNotEmpty(saleType) && saleType.contains("竞拍") && saleType.contains("批售") && saleType.contains("加盟") && saleType.contains("批盟")) {
                    itemHolder.saleTypeLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.saleTypeLayout.setVisibility(View.VISIBLE);
                }
            }
            itemHolder.plateNumberText.setText(bean.getPlate_number());
            String coverUrl = bean.getPic_surface_1();
            // With no cover URL, the placeholder drawable itself is loaded, which also replaces
            // any image left in a recycled holder.
            if (StringUtils.isNotEmpty(coverUrl)) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.img_placeholder);
                Glide.with(context).applyDefaultRequestOptions(options).load(coverUrl).into(itemHolder.coverImage);
            } else {
                RequestOptions options = new RequestOptions();
                Glide.with(context).applyDefaultRequestOptions(options).load(R.drawable.img_placeholder).into(itemHolder.coverImage);
            }
            // The tag text is hidden on every bind.
            itemHolder.tagText.setVisibility(View.GONE);
            int enable = bean.getIs_usercenter_shift();
            // Values 1 and 3 show a shelf status label and match the cars that isClickable
            // rejects; all other values hide the label.
            switch (enable) {
                case 1:
                    itemHolder.shelfStatusText.setText("待上架");
                    itemHolder.shelfStatusText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    itemHolder.shelfStatusText.setText("已下架");
                    itemHolder.shelfStatusText.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemHolder.shelfStatusText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 404 is the header type from getItemViewType; any other value inflates a car row.
        if (viewType == 404) {
            return new BannerViewHolder(inflater.inflate(R.layout.layout_activity_banner, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.item_car_list, parent, false));
        }
    }

    public void setListener(ActivityDetailItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view, its adapter position at bind time and the car bean.
     */
    public interface ActivityDetailItemClickListener {
        void onItemClick(View view, int position, ActivityCarBean.DataBean bean);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public TextView nameText;
        public TextView dateText;
        public TextView descText;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.lab_banner);
            nameText = itemView.findViewById(R.id.iab_name_text);
            dateText = itemView.findViewById(R.id.iab_date_text);
            descText = itemView.findViewById(R.id.iab_desc_text);
        }
    }

    /**
     * Holds the view references for one car row. They are looked up once per inflation, so binding
     * avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView plateNumberText;
        public TextView typeText;
        public TextView saleStatusText;
        public TextView infoText;
        public TextView saleTypeText;
        public TextView preparedText;
        public TextView warehouseTypeText;
        public TextView standardText;
        public TextView tagText;
        public ImageView cartButton;
        public TextView priceText;
        public LinearLayout actionLayout;
        public RelativeLayout detailLayout;
        public TextView tagLabelText;
        public ImageView shareIcon;
        public ImageView lockIcon;
        public TextView shelfStatusText;
        public RelativeLayout priceLayout;
        public RelativeLayout saleTypeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            priceLayout = itemView.findViewById(R.id.price_layout);
            coverImage = itemView.findViewById(R.id.ic_cover);
            plateNumberText = itemView.findViewById(R.id.ic_plate_number_text);
            typeText = itemView.findViewById(R.id.ic_type_text);
            saleStatusText = itemView.findViewById(R.id.ic_sale_status_text);
            infoText = itemView.findViewById(R.id.ic_info_layout);
            saleTypeText = itemView.findViewById(R.id.ic_sale_type);
            preparedText = itemView.findViewById(R.id.ic_is_prepared_text);
            warehouseTypeText = itemView.findViewById(R.id.ic_ownership_text);
            standardText = itemView.findViewById(R.id.ic_standard_text);
            tagText = itemView.findViewById(R.id.ic_tag_text);
            cartButton = itemView.findViewById(R.id.fc_go_detail_button);
            priceText = itemView.findViewById(R.id.ic_price_text);
            actionLayout = itemView.findViewById(R.id.ll_action_layout);
            detailLayout = itemView.findViewById(R.id.lc_action_button);
            tagLabelText = itemView.findViewById(R.id.tv_tag_title);
            shareIcon = itemView.findViewById(R.id.ic_share_icon);
            lockIcon = itemView.findViewById(R.id.ic_lock_icon);
            shelfStatusText = itemView.findViewById(R.id.ic_shelf_status_text);
            saleTypeLayout = itemView.findViewById(R.id.ic_sale_type_layout);
        }
    }
}
