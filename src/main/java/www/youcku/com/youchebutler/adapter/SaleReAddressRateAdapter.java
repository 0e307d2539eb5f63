/*
 * Lists the progress records of a sale register-address request as a vertical timeline, one row
 * per DataBean in list order. The first row gets the leading dot and no connecting line, and each
 * later row gets the plain dot, the line and grey text. Each record's time string is parsed with
 * colon separators and shown with dash separators between year, month and day. setData replaces
 * the whole list and redraws every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import www.youcku.com.youchebutler.R;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import www.youcku.com.youchebutler.bean.SaleRegisterAddressBean;

public class SaleReAddressRateAdapter extends RecyclerView.Adapter<SaleReAddressRateAdapter.ViewHolder> {
    /**
     * Output format. Both formats are shared by every bind, and SimpleDateFormat is not
     * thread-safe, so they should only be used on the thread that binds rows.
     */
    public SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Input format, with colons between year, month and day as well as in the time.
     */
    public SimpleDateFormat sdf_t=new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

    public final Context context;
    /**
     * Its size is the item count, so it must not be null when the list is laid out.
     */
    public List<SaleRegisterAddressBean.ReturnDataBean.DataBean> dataList;

    public SaleReAddressRateAdapter(Context context, List<SaleRegisterAddressBean.ReturnDataBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaleRegisterAddressBean.ReturnDataBean.DataBean dataBean = dataList.get(position);
        // Row 0 is the head of the timeline: it gets the first-dot image and no line above it.
        if(position==0){
            holder.img_status.setBackgroundResource(R.mipmap.progress_dot_first);
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
            holder.img_status.setBackgroundResource(R.mipmap.progress_dot);
        }
        holder.status.setText(dataList.get(position).getNow_status());
        holder.name.setText(dataList.get(position).getRealname());
        try {
            // Parsing with sdf_t and formatting with format1 changes only the date separators,
            // from colons to dashes. The time part stays as it was.
            holder.time.setText(format1.format(sdf_t.parse(dataList.get(position).getTime())));
        } catch (ParseException e) {
            // If the text does not match the input pattern, it is shown unchanged.
            holder.time.setText(dataList.get(position).getTime());
            e.printStackTrace();
        }

        holder.detail.setText(dataList.get(position).getDetail());
        // Rows after the first are greyed to mark earlier steps.
        if (position!=0) {
            holder.detail.setTextColor(Color.parseColor("#CCCCCC"));
            holder.time.setTextColor(Color.parseColor("#CCCCCC"));
            holder.name.setTextColor(Color.parseColor("#CCCCCC"));
            holder.status.setTextColor(Color.parseColor("#CCCCCC"));
            holder.remark.setTextColor(Color.parseColor("#CCCCCC"));
            holder.address.setTextColor(Color.parseColor("#CCCCCC"));
            holder.mobil.setTextColor(Color.parseColor("#CCCCCC"));
            holder.plate_num.setTextColor(Color.parseColor("#CCCCCC"));
            holder.remark.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    @NonNull
    public SaleReAddressRateAdapter.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.item_sale_register_address_progress, null);
        return new SaleReAddressRateAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public void setData( List<SaleRegisterAddressBean.ReturnDataBean.DataBean> list){
        // The whole list is replaced, so every row is rebound rather than only the changed items.
        this.dataList=list;
        notifyDataSetChanged();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_status;
        public View line;
        public TextView status;
        public TextView name;
        public TextView time;
        public TextView detail;
        public TextView remark;
        public TextView address;
        public TextView mobil;
        public TextView plate_num;
        public ViewHolder(View itemView) {
            super(itemView);
            img_status = itemView.findViewById(R.id.img_inout_record_status);
            line = itemView.findViewById(R.id.line);
            status = itemView.findViewById(R.id.refund_result);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            detail = itemView.findViewById(R.id.detail);
            remark = itemView.findViewById(R.id.remark);
            address = itemView.findViewById(R.id.address);
            mobil = itemView.findViewById(R.id.activity_crm_customer_detail_timeView);
            plate_num = itemView.findViewById(R.id.plate_num);

        }
    }
}
