/*
 * Cart list of valid cars followed, when any invalid cars exist, by a "失效车辆" header row and then
 * the invalid cars. allCars is valid plus invalid in that order, so rows after the header map to
 * allCars at position - 1. Checked state is kept in checkedStates, keyed by allCars index. setCars
 * resets it through clearChecked, and checkAll, getCheckedCars, getCheckedCount and isAllChecked
 * read it. As an ItemSlideHelper.Callback it gives the slide helper child lookup and menu width
 * through the RecyclerView captured in onAttachedToRecyclerView. Every click goes to a single
 * OnItemClickListener with the view, the position and the car, or null for the clear-invalid
 * button.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageLoaderManager;
import unnamed.OnItemClickListener;
import unnamed.PriceUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.helper.ItemSlideHelper;
import www.youcku.com.youchebutler.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * Describe：购物车适配器
 */
public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSlideHelper.Callback {
    public final Context context;
    public OnItemClickListener listener;
    public final SparseArray<Boolean> checkedStates;
    /**
     * Set in onAttachedToRecyclerView, and the slide callbacks read it, so they only work after
     * the adapter is attached.
     */
    public RecyclerView recyclerView;//必须拿到该对象
    public List<HttpResponse.NewCarShoppingCartDetail> validCars;
    public List<HttpResponse.NewCarShoppingCartDetail> invalidCars;
    public List<HttpResponse.NewCarShoppingCartDetail> allCars;
    public StringBuilder builder;

    @SuppressLint("UseSparseArrays")
    public ShoppingCarAdapter(Context context) {
        this.context = context;
        checkedStates = new SparseArray<>();
        builder = new StringBuilder();
        validCars = new ArrayList<>();
        invalidCars = new ArrayList<>();
        allCars = new ArrayList<>();
    }

    /**
     * Loops over checkedStates.size(), which after clearChecked equals allCars.size(). Unpriced
     * cars ("0.00" or "-") and every index at or past validCars.size() get false, and the rest get
     * true. For example, valid prices "1.00", "-", "2.00" plus one invalid car give true, false,
     * true, false.
     */
    public void checkAll(){
        for (int warehouseIndex = 0; warehouseIndex < checkedStates.size(); warehouseIndex++) {
            boolean ckValue;
            if ("0.00".equals(allCars.get(warehouseIndex).base_price) || "-".equals(allCars.get(warehouseIndex).base_price)){
                ckValue = false;
            } else {
                if (warehouseIndex < validCars.size()) { //有效车源
                    ckValue = true;
                } else {
                    ckValue = false;
                }
            }
            checkedStates.put(warehouseIndex, ckValue);
        }
        notifyDataSetChanged();
    }

    public void clearChecked(){
        // Writes one false per allCars index, so the keys are exactly 0..n-1 and keyAt(i) equals i
        // in the methods below.
        checkedStates.clear();
        for (int i = 0; i < allCars.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, because the change comes from the checkbox itself and the view already
     * shows it.
     */
    public final void setChecked(int checkedIndex, boolean checked){
        checkedStates.put(checkedIndex, checked);
    }

    /**
     * Only the first validCars.size() indices are read, so invalid cars are never returned. This
     * relies on keyAt(i) == i, which clearChecked sets up.
     */
    public List<HttpResponse.NewCarShoppingCartDetail> getCheckedCars(){
        List<HttpResponse.NewCarShoppingCartDetail> list = new ArrayList<>();
        for (int i = 0; i < validCars.size(); i++) {
            if (checkedStates.get(i) != null) {
                if (checkedStates.get(checkedStates.keyAt(i))) {
                    list.add(allCars.get(i));
                }
            }
        }
        return list;
    }

    public String getCheckedCount(){
        int ckCount = 0;
        // Counts every true entry, not only valid ones, and returns the number as a string.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(checkedStates.keyAt(i)))
                ckCount++;
        }
        return String.valueOf(ckCount);
    }

    /**
     * Unpriced valid cars are skipped, and the first priced one that is unchecked ends the loop
     * with false. An empty valid list, or one that is all unpriced, gives true.
     */
    public boolean isAllChecked(){
        boolean isCkWarehouse = true;
        out:
        for (int i = 0; i < validCars.size(); i++) {
            if ("0.00".equals(validCars.get(i).base_price) || "-".equals(validCars.get(i).base_price))//只统计有价格的订单
                continue;
            if (checkedStates.get(checkedStates.keyAt(i))){
                continue;
            }else {
                isCkWarehouse = false;
                break out;
            }
        }
        return isCkWarehouse;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers a new ItemSlideHelper on every attach, with this adapter as its callback.
        this.recyclerView = recyclerView;
        //给RecyclerView设置触摸监听...
        this.recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // The menu width is the declared layout width of the row's second child, and 0 for any
        // root that is not a LinearLayout, such as the failure header.
        if (view instanceof LinearLayout){
            return ((ViewGroup) view).getChildAt(1).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The header row is counted only when invalid cars exist.
        return invalidCars.size() > 0 ? allCars.size() + 1 : allCars.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits right after the valid cars. With 2 valid and 3 invalid cars, positions
        // 0–1 are valid, 2 is the header, and 3–5 show allCars 2–4.
        if (invalidCars.size() > 0 && position == validCars.size()) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView_CarList = LayoutInflater.from(context).inflate(R.layout.item_rv_car_list, parent, false);
            return new CarListViewHolder(itemView_CarList);
        } else if (viewType == 2) {
            View itemView_Failure = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_rv_car_failure, parent, false);
            return new FailureViewHolder(itemView_Failure);
        }
        // Only types 1 and 2 come from getItemViewType, so this line is reached for no position.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null == holder) return;

        if (holder instanceof CarListViewHolder) {
            CarListViewHolder viewHolder = (CarListViewHolder) holder;
            final HttpResponse.NewCarShoppingCartDetail carShoppingCartDetail;

            // Valid positions match allCars directly, and positions after the header are shifted
            // back by one.
            if (position < validCars.size()) { //有效车源
                carShoppingCartDetail = allCars.get(position);
            } else {
                carShoppingCartDetail = allCars.get(position - 1);
            }

            // These fields of the shared car-list layout have no data in the cart, so they are
            // hidden on every bind.
            viewHolder.locationText.setVisibility(View.GONE);
            viewHolder.priceUnitText.setVisibility(View.GONE);
            viewHolder.yearText.setVisibility(View.GONE);
            viewHolder.modelText.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.GONE);
            viewHolder.brandText.setVisibility(View.GONE);

            ImageLoaderManager.getInstance().display(context, viewHolder.carImage, AppUtils.stripOssQuery(carShoppingCartDetail.pic), R.drawable.no_photo);

            if (position < validCars.size()) {
                viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                viewHolder.badgeImage.setVisibility(View.GONE);
                // A missing entry counts as unchecked. The old listener is removed before
                // setChecked so that recycling does not write the previous row's state into this
                // position.
                boolean isChecked = checkedStates.get(position) != null && checkedStates.get(position);
                viewHolder.selectCheckBox.setOnCheckedChangeListener(null);
                viewHolder.selectCheckBox.setChecked(isChecked);
                viewHolder.itemContainer.setOnClickListener(view -> onDetailClick(position, carShoppingCartDetail, view));
            } else { //失效车源
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.badgeImage.setVisibility(View.VISIBLE);
            }

            // Writes the new state into checkedStates at the adapter position. For valid rows this
            // equals the allCars index.
            viewHolder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));
            viewHolder.selectCheckBox.setOnClickListener(view -> onCheckClick(carShoppingCartDetail, viewHolder, position, view));

            String location = carShoppingCartDetail.location;
            String typeName = carShoppingCartDetail.type_name;
            String dateStr = "[" + location + "]" + typeName;
            viewHolder.dateText.setText(dateStr);
            // base_price is passed to PriceUtils.formatPrice with an empty second argument.
            viewHolder.priceText.setText(PriceUtils.formatPrice(carShoppingCartDetail.base_price, ""));
            String marketYearStr = new StringBuffer().append(carShoppingCartDetail.environmental_standards).append(" | ").append(carShoppingCartDetail.car_color).toString();
            viewHolder.mileageText.setText(marketYearStr);

            // titleText serves as the slide-out delete button, and its tap is forwarded with the
            // car and position.
            viewHolder.titleText.setText("删除");
            viewHolder.titleText.setOnClickListener(view -> onDeleteClick(position, carShoppingCartDetail, view));

        } else if (holder instanceof FailureViewHolder) {
            FailureViewHolder viewHolder = (FailureViewHolder) holder;

            // The clear button reports a null car, which is how a listener can tell it apart from
            // row clicks.
            viewHolder.clearButton.setOnClickListener(view -> onClearInvalidClick(position, view));
            viewHolder.titleText.setText("失效车辆 （" + invalidCars.size() + ")");

        }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        setChecked(position, isChecked);
    }

    private void onCheckClick(HttpResponse.NewCarShoppingCartDetail carShoppingCartDetail, CarListViewHolder viewHolder, int position, View view) {
        // A "-" price is unchecked at once, which also writes false through the change listener,
        // and a toast is shown. The click is not forwarded, and a "0.00" price is not blocked
        // here.
        if ("-".equals(carShoppingCartDetail.base_price)) {
            viewHolder.selectCheckBox.setChecked(false);
            ToastUtils.show(context, "该辆车暂未定价，不可下单");
            return;
        }

        if (listener != null) {
            listener.onItemClick(view, position, carShoppingCartDetail);
        }
    }

    /**
     * These two call the listener without a null check, so setListener must be called before the
     * list can be tapped.
     */
    private void onClearInvalidClick(int position, View view) {
        listener.onItemClick(view, position, null);
    }

    private void onDetailClick(int position, HttpResponse.NewCarShoppingCartDetail carShoppingCartDetail, View view) {
        listener.onItemClick(view, position, carShoppingCartDetail);
    }

    private void onDeleteClick(int position, HttpResponse.NewCarShoppingCartDetail carShoppingCartDetail, View view) {
        if (listener != null)
            listener.onItemClick(view, position, carShoppingCartDetail);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Copies both lists into the adapter's own, treating null as empty, then rebuilds allCars and
     * resets every check to false.
     */
    public void setCars(List<HttpResponse.NewCarShoppingCartDetail> valids, List<HttpResponse.NewCarShoppingCartDetail> invalids) {
        this.validCars.clear();
        if (null != valids) this.validCars.addAll(valids);
        this.invalidCars.clear();
        if (null != invalids) this.invalidCars.addAll(invalids);

        this.allCars.clear();
        this.allCars.addAll(this.validCars);
        this.allCars.addAll(this.invalidCars);

        this.clearChecked();
        notifyDataSetChanged();
    }

    /**
     * Header row above the invalid cars, with a title showing the invalid count and a clear
     * button.
     */
    public static class FailureViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, clearButton;

        public FailureViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            clearButton = itemView.findViewById(R.id.clear_button);
        }
    }

}
