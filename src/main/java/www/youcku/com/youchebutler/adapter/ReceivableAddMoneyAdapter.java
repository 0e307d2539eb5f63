/*
 * RecyclerView adapter for the payment rows of a receivable form, one row for each receipt bean in
 * receiptList, each inflated from receivable_add_money_layout_item. ReceivableAddMoneyViewHolder
 * gathers the row's input fields, pickers and picture controls, so code that works on a row can
 * reach them as fields. A null list yields zero rows.
 */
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

public class ReceivableAddMoneyAdapter extends RecyclerView.Adapter<ReceivableAddMoneyAdapter.ReceivableAddMoneyViewHolder> {
    public final Context context;
    /**
     * Held by reference from the constructor; only its size sets the row count.
     */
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
        // Inflates with the adapter's context and leaves attaching to RecyclerView.
        return new ReceivableAddMoneyViewHolder(LayoutInflater.from(context).inflate(R.layout.receivable_add_money_layout_item, parent, false));
    }

    @Override
    public int getItemCount() {
        if (receiptList == null){
            return 0;
        }
        return receiptList.size();
    }
    /**
     * Holds one payment row: amount, bank, payer, account, method, transfer type and time, the
     * transfer picture with its delete icon, and the add-row and delete-row controls.
     */
    public static class ReceivableAddMoneyViewHolder extends RecyclerView.ViewHolder {

        public TextView addMoneyFlag;
        /**
         * root holds the view with id img_delete, and topRoot below holds
         * tv_receivable_add_money_add.
         */
        public View root;
        public TextView unitList;
        public RelativeLayout addMoneyBankLayout;
        public TextView receiveContainer;
        /**
         * Typed EditText, like addMoneyDate, while the other value fields are held as TextView.
         */
        public EditText addMoneyRealMoney;
        public RelativeLayout addMoneyName;
        public TextView addMoneyType;
        public TextView addMoneyCardLabel;
        public EditText addMoneyDate;
        public RelativeLayout addMoneyChoice;
        public TextView numListType;
        public RelativeLayout addMoneyUnit;
        public TextView numList;
        public ImageView addMoneyPhotoState;
        public ImageView addMoneyIgnore;
        public View topRoot;

        /**
         * Each field is found by id once. Go by the id, not the field name: unitList is the
         * pay-money value and addMoneyRealMoney the payer-name value. addMoneyName is the method
         * row, addMoneyDate the method car value and numList the transfer-time value.
         * addMoneyPhotoState and addMoneyIgnore are the transfer picture and its delete icon.
         */
        public ReceivableAddMoneyViewHolder(View itemView) {
            super(itemView);
            addMoneyFlag = itemView.findViewById(R.id.tv_receivable_add_money_flag);
            root = itemView.findViewById(R.id.img_delete);
            unitList = itemView.findViewById(R.id.edt_receivable_add_money_pay_money_value);
            addMoneyBankLayout = itemView.findViewById(R.id.rl_receivable_add_money_bank);
            receiveContainer = itemView.findViewById(R.id.tv_receivable_add_money_bank_value);
            addMoneyRealMoney = itemView.findViewById(R.id.edt_receivable_add_money_pay_user_name_value);
            addMoneyName = itemView.findViewById(R.id.rl_receivable_add_money_method);
            addMoneyType = itemView.findViewById(R.id.tv_receivable_add_money_method_value);
            addMoneyCardLabel = itemView.findViewById(R.id.tv_receivable_add_money_card_label);
            addMoneyDate = itemView.findViewById(R.id.edt_receivable_add_money_method_car_value);
            addMoneyChoice = itemView.findViewById(R.id.rl_receivable_add_money_type);
            numListType = itemView.findViewById(R.id.tv_receivable_add_money_type_value);
            addMoneyUnit = itemView.findViewById(R.id.rl_receivable_add_money_time);
            numList = itemView.findViewById(R.id.tv_receivable_add_money_time_value);
            addMoneyPhotoState = itemView.findViewById(R.id.img_receivable_add_money_transfer_pic);
            addMoneyIgnore = itemView.findViewById(R.id.img_receivable_add_money_delete_transfer_pic);
            topRoot = itemView.findViewById(R.id.tv_receivable_add_money_add);
        }

    }
}
