/*
 * Builds its layout in code on every show() call and reads the inputs only when the positive
 * button is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Second step of approving a price application: shows the guide price and the special-price
 * note, takes the approval reason (prefilled with the applicant's) and whether the car may be
 * transferred out and needs logistics ("1" or "0"), and hands them to the listener.
 */
public class PriceApprovalDialog {

    public interface OnConfirmListener {
        void onConfirm(String reason, String isTransfer, String isLogistics);
    }

    public final Context context;
    public final int specialPriceStatus;
    public final String guidePrice;
    public final String reason;
    public final String specialPriceMsg;
    public OnConfirmListener listener;

    public PriceApprovalDialog(Context context, int specialPriceStatus, String guidePrice, String reason, String specialPriceMsg) {
        this.context = context;
        this.specialPriceStatus = specialPriceStatus;
        this.guidePrice = guidePrice;
        this.reason = reason;
        this.specialPriceMsg = specialPriceMsg;
    }

    public PriceApprovalDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // 16dp converted to pixels; the top padding is half of it and the bottom has none.
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        TextView priceText = new TextView(context);
        // A null guide price shows the label with nothing after it.
        priceText.setText("指导价：" + (guidePrice == null ? "" : guidePrice));
        layout.addView(priceText);
        // The note row is added only when the message is not empty.
        if (!TextUtils.isEmpty(specialPriceMsg)) {
            TextView msgText = new TextView(context);
            msgText.setText(specialPriceMsg);
            layout.addView(msgText);
        }
        final EditText reasonEdit = new EditText(context);
        reasonEdit.setHint("请输入审批原因");
        reasonEdit.setText(reason);
        layout.addView(reasonEdit);
        final CheckBox transferBox = new CheckBox(context);
        transferBox.setText("允许过户迁出");
        layout.addView(transferBox);
        final CheckBox logisticsBox = new CheckBox(context);
        logisticsBox.setText("需要物流");
        layout.addView(logisticsBox);
        // Both buttons are created without a handler; the positive button gets its own click
        // listener once the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("审批通过")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // getButton returns the button only after the dialog is shown, hence the show listener.
        // The new click listener replaces the dismiss that AlertDialog would do by itself, so an
        // empty reason shows a toast and the dialog stays open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so a reason of only spaces counts as empty, and the listener receives the
            // trimmed text.
            String text = reasonEdit.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(context, "请输入审批原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissed before the listener runs; with no listener set, the input is thrown away.
            dialog.dismiss();
            if (listener != null) {
                // Each box gives "1" when checked and "0" otherwise; both start unchecked.
                listener.onConfirm(text, transferBox.isChecked() ? "1" : "0", logisticsBox.isChecked() ? "1" : "0");
            }
        }));
        dialog.show();
    }
}
