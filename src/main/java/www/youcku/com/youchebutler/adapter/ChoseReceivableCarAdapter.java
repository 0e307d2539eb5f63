/*
 * Holds the list of receivable cars offered for selection. Rows are inflated from
 * content_chose_receivable_car_item, and each holder looks up the plate, model, fixed price, date,
 * owner and status views. setCarList replaces the list and appendCars grows it in place, and both
 * redraw every row. A null list shows no rows.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ReceivableCarBean;

public class ChoseReceivableCarAdapter extends RecyclerView.Adapter<ChoseReceivableCarAdapter.ViewHolder> {

    public final Context context;
    public List<ReceivableCarBean.CarDataBean> carList;

    public ChoseReceivableCarAdapter(Context context, List<ReceivableCarBean.CarDataBean> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {}

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's XML layout size is not applied, and RecyclerView gives
        // the row its layout manager's default params.
        View view = View.inflate(context, R.layout.content_chose_receivable_car_item, null);
        return new ViewHolder(view);
    }

    public void setCarList(List<ReceivableCarBean.CarDataBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    public void appendCars(List<ReceivableCarBean.CarDataBean> list){
        // Needs a non-null list from the constructor or setCarList. The items are added into that
        // same object, so the caller's list grows as well.
        this.carList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView plateView;
        public TextView modelView;
        public TextView priceView;
        public TextView dateView;
        public TextView ownerView;
        public TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            plateView = itemView.findViewById(R.id.plate);
            modelView = itemView.findViewById(R.id.model);
            priceView = itemView.findViewById(R.id.fixed_price);
            dateView = itemView.findViewById(R.id.date);
            ownerView = itemView.findViewById(R.id.owner);
            statusView = itemView.findViewById(R.id.status);
        }
    }
}
