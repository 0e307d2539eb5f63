/*
 * Builds a dialog in code with a title, an amount field and a submit button, pinned to the bottom
 * of the screen at full width, and passes the trimmed entry to the listener. The constructor wires
 * everything once and keeps the dialog and field in fields. show opens the dialog and then raises
 * the keyboard on the amount field. dismiss does the reverse: it lowers the keyboard, then closes
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks for a quote price at the bottom of the screen and hands a non-empty amount to the
 * listener. The popup stays open until the caller dismisses it, so a failed submit keeps the
 * entry.
 */
public class QuotePricePopup {

    public interface OnPriceSubmitListener {
        void onPriceSubmit(String price);
    }

    public final Activity activity;
    public final Dialog dialog;
    public final EditText priceEdit;

    public QuotePricePopup(Activity activity, final OnPriceSubmitListener listener) {
        this.activity = activity;
        // 16 dp converted to pixels. It is the root's padding on every side, and half of it (8 dp)
        // is the submit button's top and bottom padding.
        int padding = DensityUtil.dp2px(activity, 16);
        TextView title = new TextView(activity);
        title.setText("报价");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#2A2A2A"));
        title.setGravity(Gravity.CENTER);
        priceEdit = new EditText(activity);
        priceEdit.setHint("请输入报价金额");
        // The number class with the decimal flag asks for a keypad that has a decimal point.
        // AmountInputFilter then screens each edit.
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        TextView submit = new TextView(activity);
        submit.setText("提交");
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setTextColor(Color.WHITE);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding(0, padding / 2, 0, padding / 2);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(Color.parseColor("#3E90FF"));
        buttonBackground.setCornerRadius(DensityUtil.dp2px(activity, 4));
        submit.setBackground(buttonBackground);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.addView(title);
        root.addView(priceEdit);
        root.addView(submit);
        dialog = new Dialog(activity);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow may return null. In that case the dialog keeps its default size and position.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        submit.setOnClickListener(v -> {
            // Trimmed, so an entry of only spaces counts as empty and the listener never sees the
            // padding; " 12.5 " arrives as "12.5".
            String price = priceEdit.getText().toString().trim();
            if (price.isEmpty()) {
                Toast.makeText(activity, "请输入报价金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // No numeric parsing happens here. The listener gets the text exactly as the filter
            // allowed it.
            listener.onPriceSubmit(price);
        });
    }

    public void show() {
        dialog.show();
        KeyboardUtil.showKeyboard(activity, priceEdit);
    }

    public void dismiss() {
        KeyboardUtil.hideKeyboard(activity, priceEdit);
        dialog.dismiss();
    }
}
