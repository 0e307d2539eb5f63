/*
 * Lists the conditions of a transfer, one row per ConditionDataBean, for use inside a dialog.
 * onBindViewHolder copies the condition name, money and return instructions into the row's three
 * text views, writing each field only when StringUtils.isNotEmpty accepts it. The row count
 * follows the conditions list, with null counted as zero.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.TransferDetailBean;

public class TransferMoneyDlgInsideCarAdapter extends RecyclerView.Adapter<TransferMoneyDlgInsideCarAdapter.ViewHolder> {

    public final Context context;
    /**
     * Stored by reference; the adapter has no setter, so changes to this list need a notify call
     * from the owner.
     */
    public List<TransferDetailBean.ConditionNameDataBean.ConditionDataBean> conditions;
    public String conditionTitle;

    public TransferMoneyDlgInsideCarAdapter(Context context, List<TransferDetailBean.ConditionNameDataBean.ConditionDataBean> conditions) {
        this.context = context;
        this.conditions = conditions;
        this.conditionTitle = this.conditionTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null or empty list binds nothing, which matches getItemCount returning 0.
        if (conditions == null || conditions.size() == 0) {
            return;
        }

        // Positions outside the list leave the holder as it is.
        if (conditions.size() <= position || position < 0) {
            return;
        }

        TransferDetailBean.ConditionNameDataBean.ConditionDataBean bean = conditions.get(position);
        String conditionName = bean.getCondition_name();
        String money = bean.getMoney();
        String instructions = bean.getReturn_instructions();
        //返款条件
        if (StringUtils.isNotEmpty(conditionName)) {
            holder.conditionNameView.setText(conditionName);
        }

        //返款金额
        if (StringUtils.isNotEmpty(money)) {
            holder.moneyView.setText(money);
        }

        //返款说明
        if (StringUtils.isNotEmpty(instructions)) {
            holder.instructionsView.setText(instructions);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // View.inflate with a null root leaves the row detached for RecyclerView to attach,
        // without parent-based layout params.
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dlg_tranfer_money_option_inside_car_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null conditions list is treated as empty.
        return conditions != null ? conditions.size() : 0;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView conditionNameView;
        public TextView moneyView;
        public TextView instructionsView;

        /**
         * The three text views are looked up once per inflated row and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);

            conditionNameView = view.findViewById(R.id.condition_name_view);
            moneyView = view.findViewById(R.id.money_view);
            instructionsView = view.findViewById(R.id.instructions_view);
        }
    }
}
