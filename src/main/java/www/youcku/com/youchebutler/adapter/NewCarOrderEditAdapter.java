/*
 * Shows an editable new-car order in a RecyclerView as a header row with the summed price and two
 * picker values, one card per car, and a footer with a note field. getItemCount and
 * getItemViewType place the header at position 0 and the footer at the last position, so card
 * position p shows orderBeans[p - 1]. When there are more than three cars the list starts
 * collapsed to three cards, and the card that ends the visible run shows the totals and an expand
 * or collapse button. The note typed in the footer is copied into remark, while deliveryDate and
 * invoiceTitle are only read here, when the header binds.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.BigDecimalUtils;
import unnamed.OnItemClickListener;
import unnamed.HtmlUtil;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity;
import www.youcku.com.youchebutler.bean.NewCarOrderDetailBean;

public class NewCarOrderEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<NewCarOrderDetailBean> orderBeans;
    /**
     * When false and there are more than three cars, only the first three cards are laid out; only
     * expand and collapse change it.
     */
    public boolean expanded;
    public OnItemClickListener listener;
    /**
     * Nothing in this adapter assigns deliveryDate or invoiceTitle; the header shows them only
     * when they are non-empty.
     */
    public String remark = "";
    public String deliveryDate = "";

    public String invoiceTitle = "";

    public NewCarOrderEditAdapter(Activity activity, ArrayList<NewCarOrderDetailBean> beans) {
        this.activity = activity;
        this.orderBeans = beans;
    }

    private void notifyItemClick(int pos, NewCarOrderDetailBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, pos, bean);
        }
    }

    private void collapse(View view) {
        // A full refresh is needed because the item count, the footer position and the card that
        // carries the totals all change.
        expanded = false;
        notifyDataSetChanged();
    }

    private void expand(View view) {
        expanded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (orderBeans == null || orderBeans.isEmpty()) {
            return 0;
        }
        // Collapsed, the count is header + three cards + footer = 5, e.g. seven cars give 5
        // instead of 9.
        if (orderBeans.size() > 3 && !expanded) {
            return 5;
        }
        return orderBeans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 229;
        }
        // Depends on getItemCount, so the footer type follows the collapse state: with seven cars
        // it is position 4 when collapsed and 8 when expanded.
        if (position == getItemCount() - 1) {
            return 999;
        }
        // Every other position is a car card bound from orderBeans[position - 1].
        return 742;
    }

    /**
     * Base prices that fail BigDecimalUtils.isNumber are skipped, so an empty list, or one with no
     * numeric prices, gives "0".
     */
    public String getTotalPrice() {
        String price = "0";
        for (int i = 0; i < orderBeans.size(); i++) {
            String basePrice = orderBeans.get(i).base_price;
            if(BigDecimalUtils.isNumber(basePrice)){
                // The sum is carried as a decimal string, so "0" plus "1500.5" gives "1500.5".
                price = BigDecimalUtils.add(price, basePrice).toString();
            }
        }
        return price;
    }
    public final void showTotal(ItemViewHolder holder) {
        String total = "\u5171 <font color='#FF8F00'><big>" + orderBeans.size() + "</big></font> 辆车";
        holder.totalText.setVisibility(View.VISIBLE);
        // The float-to-int cast drops any fraction, so a total of "1500.8" is shown as 1500
        // followed by a fixed ".00", and the paid amount is always shown as zero.
        String price = "\u00a5 " + (int) Float.parseFloat(getTotalPrice()) + ".</big>00 </font> (已付 <font color='#FF8F00'><big>\u00a5 0.</big>00</font>)";
        holder.totalText.setText(HtmlUtil.fromHtml(total + "  订单总价:  <font color='#FF8F00'><big>" + price));
        holder.divider.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder cardHolder = (ItemViewHolder) holder;
            // Position 0 is the header, so card position 1 maps to the first bean.
            NewCarOrderDetailBean bean = orderBeans.get(position - 1);
            String pictureUrl = bean.pic;
            ImageLoaderManager.getInstance().display(activity, cardHolder.picture, pictureUrl, R.drawable.default_goods_imgs);
            cardHolder.typeName.setText(bean.type_name);
            // The listener receives the adapter position, not the list index, so the first car is
            // reported as 1.
            cardHolder.container.setOnClickListener(view -> notifyItemClick(position, bean, view));
            cardHolder.vin.setText(bean.vin);
            cardHolder.carColor.setText(bean.car_color);
            // If the price fails this check it is shown without the currency sign; should it be
            // null here, string concatenation prints "null".
            if(AppUtils.isValidText(bean.base_price)){
                cardHolder.price.setText("\u00a5" + bean.base_price);
            }else{
                cardHolder.price.setText(""+bean.base_price);
            }
            //统计和显示更多
            cardHolder.expandButton.setVisibility(View.GONE);
            // Holders are recycled, so the totals, button and dividers are reset on every bind
            // before one card is chosen to show them again.
            cardHolder.totalText.setVisibility(View.GONE);
            cardHolder.divider.setVisibility(View.GONE);
            cardHolder.footerDivider.setVisibility(View.VISIBLE);
            if (expanded) {
                // Expanded, the totals go on the last card, whose position equals the car count
                // because of the header offset.
                if (position == orderBeans.size()) {
                    showTotal(cardHolder);
                    cardHolder.footerDivider.setVisibility(View.VISIBLE);
                    cardHolder.expandButton.setText("\u5173\u95ed\u67e5\u770b\u5269\u4f59" + (orderBeans.size() - 3) + "\u53f0 V");
                    cardHolder.expandButton.setVisibility(View.VISIBLE);
                    cardHolder.expandButton.setOnClickListener(this::collapse);
                }
            } else {
                // Collapsed, the totals go on card 3 when there are more than three cars, or on
                // the last card otherwise; with exactly three cars both tests pick the same card.
                if ((position == 3) || (position == orderBeans.size())) {
                    showTotal(cardHolder);
                    // With five cars the button offers the remaining 2 and sits on card 3; with
                    // three or fewer cars no button is shown.
                    if (orderBeans.size() > 3) {
                        cardHolder.footerDivider.setVisibility(View.VISIBLE);
                        cardHolder.expandButton.setText("\u70b9\u51fb\u5c55\u5f00\u5269\u4f59" + (orderBeans.size() - 3) + "\u53f0 V");
                        cardHolder.expandButton.setVisibility(View.VISIBLE);
                        cardHolder.expandButton.setOnClickListener(this::expand);
                    } else {
                        cardHolder.footerDivider.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).bindTextWatcher();
        }else if (holder instanceof BusinessViewHolder){
            ((BusinessViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 229) {
            return new BusinessViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_new_car_order_business, parent, false));
        } else if (viewType == 999) {
            // Any type other than 229 or 999 falls through to a car card.
            return new FooterViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_new_car_order_edit_footer, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_new_car_order_edit_item, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView picture;

        public TextView price;
        public TextView vin;
        public TextView carColor;
        public TextView yearText;

        public TextView typeName;
        public TextView seriesText;

        public TextView totalText;
        public TextView expandButton;
        public View divider;
        public View footerDivider;
        public TextView modelText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.constraintLayout);
            price = itemView.findViewById(R.id.textViewPrice);
            modelText = itemView.findViewById(R.id.textViewModel);
            typeName = itemView.findViewById(R.id.textViewTypeName);
            yearText = itemView.findViewById(R.id.textViewYear);
            carColor = itemView.findViewById(R.id.textViewColor);
            picture = itemView.findViewById(R.id.imageViewPicture);
            vin = itemView.findViewById(R.id.textViewVin);
            seriesText = itemView.findViewById(R.id.textViewSeries);
            totalText = itemView.findViewById(R.id.textViewTotal);
            expandButton = itemView.findViewById(R.id.textViewViewPanel);
            divider = itemView.findViewById(R.id.divider);
            footerDivider = itemView.findViewById(R.id.divider2);
        }
    }

    /**
     * Inner class so the watcher can write the adapter's remark field.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public EditText input;
        public TextView counter;

        public FooterViewHolder(@NonNull View view) {
            super(view);
            input = view.findViewById(R.id.editTextNote);
            counter = view.findViewById(R.id.textViewCounter);
        }

        public void bindTextWatcher() {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The counter shows the untrimmed length padded to two digits, so 7 characters
                    // show "07" and 12 show "12", while remark keeps the trimmed text.
                    int length = editable.toString().length();
                    if (length < 10) {
                        counter.setText("0" + length);
                    } else {
                        counter.setText("" + length);
                    }
                    remark = editable.toString().trim();
                }
            });
        }
    }

    /**
     * Inner class because binding reads the adapter's activity, total price, deliveryDate and
     * invoiceTitle.
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder {

        public TextView totalPrice;
        public RelativeLayout businessRow;
        public TextView valueText;
        public TextView noteText;

        public BusinessViewHolder(@NonNull View view) {
            super(view);
            totalPrice = view.findViewById(R.id.textViewTotalPrice);
            businessRow = view.findViewById(R.id.relativeLayoutBusiness);
            valueText = view.findViewById(R.id.textViewValue);
            noteText = view.findViewById(R.id.textViewNote);
        }

        private void openBusinessPicker(View view) {
            Intent businessIntent = new Intent(activity, ChoseBusinessActivity.class);
            // The picker's result is returned to the hosting activity's onActivityResult with
            // request code 124, not to this adapter.
            activity.startActivityForResult(businessIntent, 124);
        }

        public void bind() {
            // Shows the unrounded sum from getTotalPrice, unlike showTotal, which drops the
            // fraction.
            totalPrice.setText(getTotalPrice());
            businessRow.setOnClickListener(this::openBusinessPicker);
            // An empty value leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(deliveryDate)) {
                valueText.setText(deliveryDate);
            }
            if (!TextUtils.isEmpty(invoiceTitle)) {
                noteText.setText(invoiceTitle);
            }
        }
    }
}
