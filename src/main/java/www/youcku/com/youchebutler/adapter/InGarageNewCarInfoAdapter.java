/*
 * Binds four text fields of a car detail response into a single cell of a vlayout list. The layout
 * helper and the detail object are fixed at construction. onCreateViewHolder inflates the info
 * layout and the holder caches its four TextViews, which onBindViewHolder fills from the detail on
 * every bind.
 */
package www.youcku.com.youchebutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.HttpResponse;

/**
 * One vlayout section showing the CarDetail's VIN, colour, warehouse and payment in one row.
 */
public class InGarageNewCarInfoAdapter extends DelegateAdapter.Adapter<InGarageNewCarInfoAdapter.CarDetailInfoViewHolder> {
    public final LayoutHelper layoutHelper;
    public final HttpResponse.CarDetail carDetail;

    public InGarageNewCarInfoAdapter(LayoutHelper layoutHelper, HttpResponse.CarDetail carDetail) {
        this.layoutHelper = layoutHelper;
        // The detail is kept by reference and read at bind time, so later changes to its fields
        // appear after the next rebind; it must not be null, because binding reads it directly.
        this.carDetail = carDetail;
    }

    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        // Each field is copied as it stands, with no formatting or fallback text.
        holder.vinText.setText(carDetail.vin);
        holder.colorText.setText(carDetail.car_color);

        //仓库名
        holder.warehouseText.setText(carDetail.warehouse_name);
        //付款方式
        holder.paymentText.setText(carDetail.payment_method);
    }

    @Override
    public int getItemCount() {
        // One info block. DelegateAdapter sets the helper's count from this one, so it can't be
        // read back from the helper.
        return 1;
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the adapter needs no Context of its own;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_in_garage_car_info, parent, false);
        return new CarDetailInfoViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands back the helper given to the constructor, so the row's placement is set by the
        // caller.
        return layoutHelper;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        //车架号
        public TextView vinText;
        //车辆颜色
        public TextView colorText;
        //仓库名
        public TextView warehouseText;
        //付款方式
        public TextView paymentText;

        /**
         * The four views are looked up once here and reused on every bind of this holder.
         */
        public CarDetailInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            vinText = itemView.findViewById(R.id.vin_text);
            colorText = itemView.findViewById(R.id.color_text);
            warehouseText = itemView.findViewById(R.id.warehouse_text);
            paymentText = itemView.findViewById(R.id.payment_text);
        }
    }
}
