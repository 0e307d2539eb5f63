/*
 * Shows a timeline of log entries from a mortgage certificate record, one row per entry with a
 * date, a name and a detail text. The background image depends on whether the row is the first
 * entry or a later one. The list is held by reference and may be null, which gives zero rows.
 * setLogs swaps the reference and redraws all rows.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.MortgageCertificateBean;

public class MortgagorLogsAdapter extends RecyclerView.Adapter<MortgagorLogsAdapter.ViewHolder> {

    public final Context context;
    public List<MortgageCertificateBean.DataBean.LogsBean> logs;


    public MortgagorLogsAdapter(Context context, List<MortgageCertificateBean.DataBean.LogsBean> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params set on the row's root in XML are not applied
        // at inflation.
        View view = View.inflate(context,R.layout.item_mortgagor_log,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MortgageCertificateBean.DataBean.LogsBean logsBean = logs.get(position);

            // Position 0 takes the first-entry background even when it is also the only entry. The
            // branch for the last entry sets only the background and leaves the line view
            // untouched.
            if (position==0){
                holder.backgroundView.setBackgroundResource(R.mipmap.log_item_first_bg);
                holder.lineView.setVisibility(View.VISIBLE);
            }else if (position==logs.size()-1){

                holder.backgroundView.setBackgroundResource(R.mipmap.log_item_bg);

            }else {

                holder.lineView.setVisibility(View.VISIBLE);
                holder.backgroundView.setBackgroundResource(R.mipmap.log_item_bg);
            }


        // Parses the timestamp with pattern yyyy-MM-dd HH:mm:ss and shows only its month-day part.
        // If parsing fails, the raw string is shown instead. When the time is empty the date view
        // is not set, so it keeps the text it already had.
        if (StringUtils.isNotEmpty(logsBean.getAdd_time())){
            try {
                String times=logsBean.getAdd_time();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = simpleDateFormat.parse(times);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String formatTime=sdf.format(date);
                holder.dateView.setText(formatTime);
            } catch (ParseException e) {
                holder.dateView.setText(logsBean.getAdd_time());
                e.printStackTrace();
            }


        }
        holder.nameView.setText(logsBean.getRealname());
        holder.detailView.setText(logsBean.getDetail());
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the adapter can be attached before the logs arrive.
        return logs==null?0:logs.size();
    }

    public void setLogs(List<MortgageCertificateBean.DataBean.LogsBean> logs){
        this.logs=logs;
        notifyDataSetChanged();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView dateView;
        public TextView nameView;
        public TextView detailView;
        public ImageView backgroundView;
        public ImageView lineView;
        public ViewHolder(View view) {
            super(view);
            dateView=view.findViewById(R.id.dateView);
            backgroundView=view.findViewById(R.id.backgroundView);
            lineView=view.findViewById(R.id.lineView);
            nameView=view.findViewById(R.id.nameView);
            detailView=view.findViewById(R.id.detailView);

        }
    }
}
