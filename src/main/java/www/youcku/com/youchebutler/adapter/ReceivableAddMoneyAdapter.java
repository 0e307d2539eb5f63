package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ReceivablesDetailBean;

/**
 * One row per receipt entry of a receivable detail, inflated from
 * receivable_add_money_layout_item.
 */
public class ReceivableAddMoneyAdapter extends RecyclerView.Adapter<ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder> {
    public final Context context;
    public List<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> receiptList;

    public ReceivableAddMoneyAdapter(Context context, List<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> list) {
        this.context = context;
        this.receiptList = list;
    }

    @Override
    public void onBindViewHolder(ReceivableAddMoneyViewHolder holder, int position) {
    }

    @Override
    public ReceivableAddMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivableAddMoneyViewHolder(LayoutInflater.from(context).inflate(R.layout.receivable_add_money_layout_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows.
        if (receiptList == null){
            return 0;
        }
        return receiptList.size();
    }
    /**
     * Holds the editable amount and discount fields, the delete icon, and the payer, date, type,
     * amount and remark rows of a receipt.
     */
    public static class ReceivableAddMoneyViewHolder extends RecyclerView.ViewHolder {

        public TextView labelPayer;
        public TextView valueDate;
        public EditText inputDiscount;
        public TextView valueNote;
        public TextView labelAmount;
        public EditText inputAmount;
        public TextView valueType;
        public TextView labelDate;
        public TextView labelRemark;
        public ImageView arrowIcon;
        public RelativeLayout rowPayer;
        public RelativeLayout rowDate;
        public RelativeLayout rowType;
        public RelativeLayout rowAmount;
        public RelativeLayout rowRemark;
        public TextView unitLabel;
        public ImageView deleteIcon;

        public ReceivableAddMoneyViewHolder(View itemView) {
            super(itemView);

            rowPayer = itemView.findViewById(R.id.rl_payer);
            rowDate = itemView.findViewById(R.id.rl_date);
            rowRemark = itemView.findViewById(R.id.rl_remark);

            arrowIcon = itemView.findViewById(R.id.img_check);

            labelAmount = itemView.findViewById(2131234177);
            labelDate = itemView.findViewById(2131234178);
            labelRemark = itemView.findViewById(R.id.tv_remark_label);

            labelPayer = itemView.findViewById(R.id.tv_payer_label);
            valueDate = itemView.findViewById(2131234173);
            inputAmount = itemView.findViewById(R.id.et_amount);
            inputDiscount = itemView.findViewById(R.id.et_discount);
            unitLabel = itemView.findViewById(R.id.tv_unit);
            valueType = itemView.findViewById(2131234175);
            valueNote = itemView.findViewById(R.id.tv_note);

            rowType = itemView.findViewById(R.id.rl_type_layout);
            rowAmount = itemView.findViewById(R.id.rl_amount_layout);

            deleteIcon = itemView.findViewById(R.id.img_delete);

        }

    }
}
