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

/**
 * One row per DistrubutionCarBean, inflated from receivable_add_money_layout_item_type.
 */
public class ReceivableAddDistrubutionCarAdapter extends RecyclerView.Adapter<ReceivableAddDistrubutionCarAdapter.ReceivableAddMoneyViewHolder> {
    public final Context context;
    public List<DistrubutionCarBean> carList;

    public ReceivableAddDistrubutionCarAdapter(Context context, List<DistrubutionCarBean> addBean) {
        this.context = context;
        this.carList = addBean;
    }

    @Override
    public void onBindViewHolder(ReceivableAddMoneyViewHolder holder, int position) {
    }

    @Override
    public ReceivableAddMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivableAddMoneyViewHolder(LayoutInflater.from(context).inflate(R.layout.receivable_add_money_layout_item_type, parent, false));
    }

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows.
        if (carList == null){
            return 0;
        }
        return carList.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setCarList(List<DistrubutionCarBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's label, value and layout views once per inflated item.
     */
    public static class ReceivableAddMoneyViewHolder extends RecyclerView.ViewHolder {
        public TextView labelDate;
        public TextView labelAmount;
        public TextView labelRemark;
        public TextView valueDate;
        public TextView valueType;
        public TextView valueRemark;
        public TextView valueAmount;
        public RelativeLayout rowLayout;

        public ReceivableAddMoneyViewHolder(View itemView) {
            super(itemView);
            labelDate = itemView.findViewById(2131234168);
            labelAmount = itemView.findViewById(2131234169);
            labelRemark = itemView.findViewById(R.id.tv_car_label);

            valueDate = itemView.findViewById(2131234163);
            valueType = itemView.findViewById(2131231218);
            valueRemark = itemView.findViewById(R.id.tv_car_number);
            valueAmount = itemView.findViewById(2131231219);

            rowLayout = itemView.findViewById(R.id.rl_row);

        }

    }
}
