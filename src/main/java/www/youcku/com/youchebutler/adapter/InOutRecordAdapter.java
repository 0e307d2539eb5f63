/*
 * Lists stock-in and stock-out records in a RecyclerView, one row per InoutRecordBean.
 * onBindViewHolder turns the type code into a label, formats the record's date through AppUtils
 * with the pattern yyyy-MM-dd HH:mm, and then styles the row. Position 0 gets the header icon, a
 * hidden divider and bold text; every other position gets the middle icon, a visible divider and
 * normal text. Both branches set the same views, so a recycled holder never keeps the other row's
 * style. The record list is held by reference and its size is the item count.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import www.youcku.com.youchebutler.bean.InoutRecordBean;

public class InOutRecordAdapter extends RecyclerView.Adapter<InOutRecordAdapter.ViewHolder> {
    //上下文
    public final Context context;
    /**
     * Held by reference and public; getItemCount reads its size, so it must not be null, and
     * callers that change it must notify the adapter before rows update.
     */
    public List<InoutRecordBean> records;

    public InOutRecordAdapter(Context context, List<InoutRecordBean> records){
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height in the row XML are not applied; the
        // RecyclerView gives the row default layout params when it adds it.
        View view = View.inflate(context, R.layout.top_inout_record, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position maps straight to the list index; row 0 is still a record, shown in the header
        // style.
        InoutRecordBean bean = records.get(position);
        holder.realNameText.setText(bean.getRealname());
        // Only the exact string "1" shows 入库; null, an empty string or any other code such as "2"
        // shows 出库.
        String type = bean.getType();
        if("1".equals(type)){
            type = "入库";
        }else{
            type = "出库";
        }

        holder.typeText.setText(type);
        holder.remarkText.setText(bean.getRemark());
        holder.nameText.setText(bean.getName());
        // The raw date value is handed to AppUtils.formatTimestampSeconds, and the text it returns
        // is shown as is.
        String time = AppUtils.formatTimestampSeconds(bean.getDate(), "yyyy-MM-dd HH:mm");
        holder.dateText.setText(time);

        //第一个表头设置
        if(position == 0){
            // Header styling: the first record's own data is shown here, just with the header
            // icon, no divider and bold text.
            holder.iconImage.setBackgroundResource(R.drawable.table_title_ico);
            holder.divider.setVisibility(View.GONE);

            holder.realNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.numberText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.dateLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.timeLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.plateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.remarkText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            // Every view changed in the header branch is reset here, because a holder that once
            // showed row 0 can be reused for a lower row and would otherwise stay bold with no
            // divider.
            holder.divider.setVisibility(View.VISIBLE);
            holder.iconImage.setBackgroundResource(R.drawable.midtable_ico);

            holder.realNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.numberText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.dateLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.timeLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.plateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.remarkText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameLabelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so not even the styled first row appears.
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //图标
        public ImageView iconImage;
        /**
         * This adapter sets no text on numberText, dateLabelText, plateText, timeLabelText or
         * nameLabelText; it only switches their typeface between bold and normal.
         */
        public TextView numberText;
        //真实名称
        public TextView realNameText;
        public TextView dateLabelText;
        //类型
        public TextView typeText;
        public TextView plateText;
        //备注
        public TextView remarkText;
        public TextView timeLabelText;
        //时间
        public TextView dateText;
        public TextView nameLabelText;
        //姓名
        public TextView nameText;
        public RelativeLayout itemLayout;
        //分隔符
        public View divider;

        /**
         * All views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            iconImage = itemView.findViewById(R.id.icon_image);
            numberText = itemView.findViewById(R.id.number_text);
            realNameText = itemView.findViewById(R.id.real_name_text);
            dateLabelText = itemView.findViewById(R.id.date_label_text);
            typeText = itemView.findViewById(R.id.type_text);
            plateText = itemView.findViewById(R.id.plate_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            timeLabelText = itemView.findViewById(R.id.time_label_text);
            dateText = itemView.findViewById(R.id.date_text);
            nameLabelText = itemView.findViewById(R.id.name_label_text);
            nameText = itemView.findViewById(R.id.name_text);
            itemLayout = itemView.findViewById(R.id.item_layout);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
