/*
 * Lists payment certificate records, one row per DataBean. Each row shows a contact string, the
 * payment money, a formatted add time and a fixed success icon. Tapping a row starts
 * CertificateDetailActivity with the record id and the current account type. dataList is the
 * adapter's only data source: setDataList replaces it, and appendData grows it in place. Both
 * redraw the whole list, which also moves the hidden divider to the new last row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.CertificateDetailActivity;
import www.youcku.com.youchebutler.bean.CertificateBean;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {

    public final Context context;
    public List<CertificateBean.DataBean> dataList;
    /**
     * Read only when a row is tapped, so setAccountType affects later taps without any redraw.
     */
    public int accountType;

    public CertificateAdapter(Context context, List<CertificateBean.DataBean> dataList,int accountType) {
        this.context = context;
        this.dataList = dataList;
        this.accountType=accountType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CertificateBean.DataBean dataBean = dataList.get(position);

        // Contact and phone are joined with a dash, for example contact "A" and tel "100" give
        // "A-100". An empty or null contact shows the phone alone.
        String organContact = dataBean.getOrgan_contact();
        if(TextUtils.isEmpty(organContact)){
            organContact=dataBean.getOrgan_tel();
        }else{
            organContact+="-"+ dataBean.getOrgan_tel();
        }

        holder.contactView.setText(organContact);
        holder.paymentView.setText(dataBean.getPay_payment_money());
        // add_time goes to AppUtils.formatTimestampSeconds with a month-day hour:minute pattern.
        holder.timeView.setText(AppUtils.formatTimestampSeconds(dataBean.getAdd_time(),"MM月dd日 HH:mm"));
        holder.iconView.setBackgroundResource(R.drawable.successful_pay_icon);

        // Only the last row hides its divider. After appendData the old last row is rebound by
        // notifyDataSetChanged and gets its divider back.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so that a recycled holder opens the bean it currently
        // shows, not one from an earlier bind.
        holder.itemLayout.setOnClickListener(view -> openDetail(dataBean,view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.content_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void appendData(List<CertificateBean.DataBean> bean){
        // Needs a non-null list, from the constructor or from setDataList. The new items are added
        // into that same list object, so the caller's list grows as well.
        this.dataList.addAll(bean);
        notifyDataSetChanged();
    }

    private void openDetail(CertificateBean.DataBean dataBean, View view) {
        Intent intent = new Intent(context,CertificateDetailActivity.class);
        // The detail screen gets the record id under "receipts_id" and the account type under
        // "account_type".
        intent.putExtra("receipts_id",dataBean.getId());
        intent.putExtra("account_type",this.accountType);
        context.startActivity(intent);
    }

    public void setDataList(List<CertificateBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout itemLayout;
        public TextView paymentView;
        public TextView contactView;
        public TextView timeView;
        public ImageView iconView;
        public View divider;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            paymentView = itemView.findViewById(R.id.textView1);
            contactView = itemView.findViewById(R.id.textView2);
            timeView = itemView.findViewById(R.id.textView3);
            iconView = itemView.findViewById(R.id.imageView);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
