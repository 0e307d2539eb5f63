/*
 * Lists pre-sale car types. Each row shows a name, a price in 万, an image and, when enabled, a
 * same-city tag, and tapping a row opens the type's detail screen by id. The city tag depends on
 * state shared across binds: selectedPosition holds the row that shows the tag. Position 0 claims
 * it whenever its city_id is "0"; otherwise the first row bound with city_id "0" claims it while
 * it is still -1. replaceData resets that state, and appendData adds rows without resetting it.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;

/**
 * 预售-车型列表
 */
public class PreSaleCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<PreSaleCarTypeBean> carTypes;
    /**
     * -1 means no row has claimed the city tag yet. The value changes as rows are bound, so the
     * result depends on the order in which rows are bound.
     */
    public int selectedPosition = -1;
    /**
     * Read only when a row is bound, so rows already on screen keep their current tag until they
     * are bound again.
     */
    public boolean cityTagEnabled = false;

    public PreSaleCarTypeAdapter(Context context, List<PreSaleCarTypeBean> carTypes) {
        this.context = context;
        this.carTypes = carTypes;
    }

    /**
     * The batch must be non-null, because addAll is called on it directly.
     */
    public void appendData(List<PreSaleCarTypeBean> preSaleCarTypeBeans) {
        if (carTypes == null) {
            carTypes = new ArrayList<>();
        }
        carTypes.addAll(preSaleCarTypeBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (carTypes == null || carTypes.size() == 0) {
            return 0;
        }
        return carTypes.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (carTypes == null || carTypes.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 重置数据
     */
    public void replaceData(List<PreSaleCarTypeBean> preSaleCarTypeBeans) {
        // Cleared so the city tag is chosen again from the new list.
        selectedPosition = -1;// 重置
        // Keeps a reference to the caller's list instead of copying it.
        carTypes = preSaleCarTypeBeans;
        notifyDataSetChanged();
    }

    /**
     * 设置是否开启城市标签特性
     */
    public void setCityTagEnabled(boolean enabled) {
        this.cityTagEnabled = enabled;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public TextView priceText;
        public RelativeLayout cityTagLayout;
        public ImageView cityTagIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.name_text);
            priceText =  itemView.findViewById(R.id.price_text);
            cityTagLayout = itemView.findViewById(R.id.cityTagLayout);
            cityTagIcon = itemView.findViewById(R.id.cityTagIcon);
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.emptyText.setText("暂无车型信息");
            viewHolder.emptyImage.setImageResource(R.mipmap.empty_common);
        } else if (holder instanceof ViewHolder) {
            if (carTypes == null || carTypes.size() < 0 || position < 0 || position >= carTypes.size()) {
                return;
            }
            PreSaleCarTypeBean carTypeBean = carTypes.get(position);

            /**
             * 同城标签处理
             * 如果是第一项并且city_id为0代表有同城标签，否则隐藏
             * 如果不是第一项并且city_id为0代表有同城标签
             * 只显示第一个city_id为0的项目的同城标签，显示时隐藏icon
             */
            if (cityTagEnabled) {
                // Position 0 shows the tag whenever its city_id is "0" and takes over
                // selectedPosition, even if a later row had claimed it. Its icon visibility is not
                // changed.
                if (position == 0) {
                    if ("0".equals(carTypeBean.getCity_id())) {
                        selectedPosition = 0;
                        ((ViewHolder) holder).cityTagLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).cityTagLayout.setVisibility(View.GONE);
                    }
                } else {
                    if ("0".equals(carTypeBean.getCity_id())) {
                        // A later row with city_id "0" claims the tag only if no row has claimed
                        // it yet.
                        if (selectedPosition == -1) {
                            selectedPosition = position; //记录控制权转移到下一项了
                        }
                        // Only the row that claimed the tag shows it, and that row hides
                        // cityTagIcon. Other rows with city_id "0" hide the tag.
                        if (position == selectedPosition) {
                            ((ViewHolder) holder).cityTagLayout.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).cityTagIcon.setVisibility(View.GONE); //如果显示，隐藏icon
                        } else {
                            ((ViewHolder) holder).cityTagLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder) holder).cityTagLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                ((ViewHolder) holder).cityTagLayout.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).nameText.setText(carTypeBean.getType_name());

            // The amount must be an integer string. It is scaled to 万 and rounded half-up to two
            // places, so "150000" is shown as "15.0" and "123456" as "12.35".
            double amount = Integer.parseInt(carTypeBean.getAmount()) * 0.0001;
            BigDecimal bigDecimal = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
            float price = bigDecimal.floatValue();
            String priceStr = "<font  <b><big>" + price + "</big></b></font> <font> <small>万</small></font>";
            // From API 24 (N), fromHtml takes a mode flag; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((ViewHolder) holder).priceText.setText(Html.fromHtml(priceStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                ((ViewHolder) holder).priceText.setText(Html.fromHtml(priceStr));
            }

            String image_url = carTypeBean.getImage_url();
            // image_url must be non-null. The URL is loaded without anything from
            // "?OSSAccessKeyId" onward.
            String[] split = image_url.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                image_url = split[0];
            }
            // Loads the image through the shared ImageLoaderManager instance.
            ImageLoaderManager.getInstance().load(context, image_url, ((ViewHolder) holder).image);
            ((ViewHolder) holder).itemView.setOnClickListener(v -> {
                openCarTypeDetail(carTypeBean, v);
            });
        }

    }

    private void openCarTypeDetail(PreSaleCarTypeBean carTypeBean, View v) {
        Intent intent = new Intent(context, PreSaleCarTypeDetailActivity.class);
        intent.putExtra("info_id", carTypeBean.getId());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Type 0, the empty state, comes from getItemViewType.
            View   inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(inflate);
        }

        // Inflated with no parent, so attributes in car_type_item that depend on the parent's
        // layout params are not applied.
        View view = View.inflate(context, R.layout.car_type_item, null);
        return new ViewHolder(view);
    }
}
