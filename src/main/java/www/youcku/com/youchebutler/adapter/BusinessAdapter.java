/*
 * Shows one row per member entry, always filling in the member text and showing the organ name
 * only when it is non-empty. A null list yields zero rows, and a bind for a position outside the
 * list leaves the holder unchanged.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BusinessBean;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {

    public final Context context;
    public final List<BusinessBean.DataBean> data;

    public BusinessAdapter(Context context, List<BusinessBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        // Guards against a null list or an out-of-range position; in that case the holder keeps
        // whatever it showed before.
        if (data != null && position >= 0 && position < data.size()) {
            BusinessBean.DataBean dataBean = data.get(position);
            holder.memberView.setText(dataBean.getMember_info());

            // The divider view and the organ text are toggled together, so a row with no organ
            // name shows neither; both branches set visibility because holders are reused between
            // rows.
            if (StringUtils.isNotEmpty(dataBean.getOrgan_name())) {
                View containerView = holder.containerView;
                containerView.setVisibility(View.VISIBLE);

                holder.organView.setVisibility(View.VISIBLE);
                holder.organView.setText(dataBean.getOrgan_name());

            } else {
                View containerView = holder.containerView;
                containerView.setVisibility(View.GONE);

                holder.organView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params, without attaching; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_member, parent, false);
        return new BusinessViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final TextView memberView;
        public final TextView organView;
        /**
         * Found by its divider id and shown or hidden in step with organView.
         */
        public final View containerView;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            memberView = itemView.findViewById(R.id.memberView);
            containerView = itemView.findViewById(R.id.activity_allocation_car_pay_divider);
            organView = itemView.findViewById(R.id.organView);

        }
    }


}
