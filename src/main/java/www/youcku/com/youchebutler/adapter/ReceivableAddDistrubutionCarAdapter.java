/*
 * RecyclerView adapter for the car rows of a receivable entry: one row for each
 * DistrubutionCarBean in carList, each inflated from the receivable_add_money_layout_item_type
 * layout. setCarList replaces the list and redraws every row, and a null list gives no rows.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.DistrubutionCarBean;

public class ReceivableAddDistrubutionCarAdapter extends RecyclerView.Adapter<ReceivableAddDistrubutionCarAdapter.ReceivableAddMoneyViewHolder> {
    public final Context context;
    public List<DistrubutionCarBean> carList;

    /**
     * Keeps the given list by reference, without copying it.
     */
    public ReceivableAddDistrubutionCarAdapter(Context context, List<DistrubutionCarBean> addBean) {
        this.context = context;
        this.carList = addBean;
    }

    @Override
    public void onBindViewHolder(ReceivableAddMoneyViewHolder holder, int position) {
    }

    @Override
    public ReceivableAddMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and does not attach the view, leaving that to
        // RecyclerView.
        return new ReceivableAddMoneyViewHolder(LayoutInflater.from(context).inflate(R.layout.receivable_add_money_layout_item_type, parent, false));
    }

    @Override
    public int getItemCount() {
        if (carList == null){
            return 0;
        }
        return carList.size();
    }

    /**
     * Swaps in the new list and refreshes every row, since no changed range is worked out.
     */
    public void setCarList(List<DistrubutionCarBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    public static class ReceivableAddMoneyViewHolder extends RecyclerView.ViewHolder {
        public TextView labelDate;
        public TextView labelAmount;
        public TextView labelRemark;
        public TextView valueDate;
        public TextView valueType;
        public TextView valueRemark;
        public TextView valueAmount;
        public RelativeLayout rowLayout;

        /**
         * Looks up each view once. Go by the id when using a field: labelRemark holds tv_car_label
         * and valueRemark holds tv_car_number. valueType holds the distribution money value input
         * and valueAmount the should-money value input.
         */
        public ReceivableAddMoneyViewHolder(View itemView) {
            super(itemView);
            labelDate = itemView.findViewById(R.id.labelDate);
            labelAmount = itemView.findViewById(R.id.labelAmount);
            labelRemark = itemView.findViewById(R.id.tv_car_label);

            valueDate = itemView.findViewById(R.id.valueDate);
            valueType = itemView.findViewById(R.id.edt_receivable_add_car_distrubution_money_value);
            valueRemark = itemView.findViewById(R.id.tv_car_number);
            valueAmount = itemView.findViewById(R.id.edt_receivable_add_car_should_money_value);

            rowLayout = itemView.findViewById(R.id.rl_row);

        }

    }
}
