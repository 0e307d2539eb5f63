/*
 * Shows one presale car-configuration card as a single row inside a vlayout DelegateAdapter list.
 * The LayoutHelper given at construction is handed back unchanged to the delegate adapter, which
 * uses it to place the row. Binding reads every value from the stored CarConfigDTO. It fills the
 * advance amount, colour, year, license date and city, and shows the rebate and remark sections
 * only when they have content. setCarConfig swaps the DTO and redraws the card.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import unnamed.AmountUtils;

import www.youcku.com.youchebutler.bean.PreSaleCarTypeDetaiBean.CarConfigDTO;
import www.youcku.com.youchebutler.databinding.CarTypeInformationLayoutBinding;

public class CarTypeInfoLayoutAdapter extends DelegateAdapter.Adapter<CarTypeInfoLayoutAdapter.CarTypeViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public CarConfigDTO carConfig;

    /**
     * Forwards a full-width, 300-pixel layout-params object, but the four-argument constructor
     * stores none of it, so the row's size comes from the inflated layout alone.
     */
    public CarTypeInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, CarConfigDTO carConfig) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , 300), carConfig);
    }

    public CarTypeInfoLayoutAdapter(Context context, LayoutHelper layoutHelper
            , @NonNull RecyclerView.LayoutParams layoutParams, CarConfigDTO carConfig) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carConfig = carConfig;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even when carConfig is null, so the card view is still created
        // and only left unfilled.
        return 1;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarTypeInfoLayoutAdapter.CarTypeViewHolder holder, int position) {
        // With no config the holder keeps whatever the inflated layout or an earlier bind left in
        // its views.
        if (this.carConfig == null) return;

        holder.binding.textView9.setText(this.carConfig.getAdvance_amount() + "元");

        // The rebate block is hidden or shown on every bind, so a recycled card never keeps the
        // previous config's rebate visibility.
        boolean isZero = AmountUtils.isEmpty(this.carConfig.getRebates_amount());
        if (isZero){
            holder.binding.layoutA.setVisibility(View.GONE);
        }else {
            holder.binding.layoutA.setVisibility(View.VISIBLE);
            holder.binding.textView11.setText(this.carConfig.getRebates_amount() + "元");
        }

        holder.binding.textView5.setText(this.carConfig.getColor_outside());

        holder.binding.textView7.setText(this.carConfig.getYear());

        holder.binding.textView1.setText(this.carConfig.getLicense_date());

        holder.binding.textView3.setText(this.carConfig.getCity_string());

        String remark = this.carConfig.getRemark();
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the remark block.
        if (TextUtils.isEmpty(remark)){
            holder.binding.layoutB.setVisibility(View.GONE);
        }else {
            holder.binding.layoutB.setVisibility(View.VISIBLE);
            holder.binding.textView13.setText(this.carConfig.getRemark());
        }
    }

    @NonNull
    @Override
    public CarTypeInfoLayoutAdapter.CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CarTypeInformationLayoutBinding binding = CarTypeInformationLayoutBinding.inflate(inflater, parent, false);
        return new CarTypeViewHolder(binding);
    }

    public static class CarTypeViewHolder extends RecyclerView.ViewHolder{

        public CarTypeInformationLayoutBinding binding;

        public CarTypeViewHolder(CarTypeInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setCarConfig(CarConfigDTO carConfig) {
        this.carConfig = carConfig;
        // The adapter holds a single item, so a full data-set refresh costs the same as refreshing
        // that one row.
        notifyDataSetChanged();
    }
}
