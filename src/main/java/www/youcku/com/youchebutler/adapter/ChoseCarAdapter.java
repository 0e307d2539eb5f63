/*
 * Keeps a list of orders for car selection and rows built from chose_car_item. Whenever the list
 * is set or extended, it fills two derived fields on every CarInfoBean in place. payPrice is
 * copied from the remaining allocation amount. transferMoney is computed from the
 * ownership-transfer deposit numbers, but only for cars flagged as having that deposit. Those
 * fields are what ChoseCarInsideAdapter later reads from the same bean type.
 */
package www.youcku.com.youchebutler.adapter;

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

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.OrderBean;

public class ChoseCarAdapter extends RecyclerView.Adapter<ChoseCarAdapter.ViewHolder> {

    public final Context context;
    public List<OrderBean.OrderDataBean> dataList;
    public ChoseCarAdapter(Context context, List<OrderBean.OrderDataBean> dataList, int biddingHall) {
        this.context = context;
        this.dataList = dataList;

        // Runs before any bind so each bean already carries payPrice and transferMoney. dataList
        // must be non-null here, because the loop reads its size.
        computeCarPrices(dataList);
    }

    public void setDataList(List<OrderBean.OrderDataBean> dataList) {
        this.dataList = dataList;
        // This only recomputes the derived fields and sends no change notification, so the caller
        // must refresh the view.
        computeCarPrices(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {}

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chose_car_item, parent, false);
        return new ViewHolder(view);
    }

    public void appendData(List<OrderBean.OrderDataBean> data){
        this.dataList.addAll(data);
        // Recomputes over the whole list, including items already processed. This gives the same
        // values again, because each field is overwritten from its source fields.
        computeCarPrices(dataList);
    }

    /**
     * transferMoney = deposit + unfrostAmount − frozenAmount, in BigDecimal arithmetic so no
     * floating-point rounding is added. For example, "500", "100" and "200" give "400". All three
     * strings must parse as decimals, otherwise the BigDecimal constructor throws.
     */
    public final void computeCarPrices(List<OrderBean.OrderDataBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            List<OrderBean.OrderDataBean.CarInfoBean> carInfo = dataList.get(i).getCar_info();
            // Orders without a car list are skipped and have no fields set.
            if (carInfo == null) continue;

            for (int j = 0; j < carInfo.size(); j++) {
                String remaining_allocation_amount = carInfo.get(j).getRemaining_allocation_amount();
                // Every car gets payPrice, whatever its deposit state.
                carInfo.get(j).setPayPrice(remaining_allocation_amount);

                OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownership_transfer_deposit_info =
                        carInfo.get(j).getOwnership_transfer_deposit_info();

                // Only a hasOwnershipDeposit of exactly "1" with deposit info present sets
                // transferMoney. In every other case the field keeps whatever value it already
                // had.
                if (ownership_transfer_deposit_info != null
                        && StringUtils.isNotEmpty(carInfo.get(j).getHasOwnershipDeposit())
                        && "1".equals(carInfo.get(j).getHasOwnershipDeposit())){

                    String deposit = ownership_transfer_deposit_info.getDeposit();
                    String frozenAmount = ownership_transfer_deposit_info.getFrozenAmount();
                    String unfrostAmount = ownership_transfer_deposit_info.getUnfrostAmount();
                    String transferMoney = new BigDecimal(deposit).add(new BigDecimal(unfrostAmount)).subtract(new BigDecimal(frozenAmount)).toString();

                    carInfo.get(j).setTransferMoney(transferMoney);
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView priceView;
        public ImageView thumbnail;
        public TextView nameView;
        public TextView typeView;
        public RecyclerView carList;
        public LinearLayout infoLayout;
        public TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            priceView = itemView.findViewById(R.id.price);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            nameView = itemView.findViewById(R.id.name);
            typeView = itemView.findViewById(R.id.type);
            carList = itemView.findViewById(R.id.car_list);
            infoLayout = itemView.findViewById(R.id.info_layout);
            statusView = itemView.findViewById(R.id.status);
        }
    }
}
