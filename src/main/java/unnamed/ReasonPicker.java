package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Picks a reason from a list on a wheel, with a field below for an optional note. Confirm hands
 * the reason and the note ("" when left empty) to the listener.
 */
public class ReasonPicker<T> {

    public interface OnReasonSelectListener<T> {
        void onReasonSelected(T reason, String note);
    }

    public final Context context;
    public final OnReasonSelectListener<T> listener;
    public List<T> data;

    public ReasonPicker(Context context, OnReasonSelectListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /** Closes the keyboard the anchor may hold and shows the reasons; nothing without data. */
    public void show(View anchor) {
        if (data == null || data.isEmpty()) {
            return;
        }
        KeyboardUtil.hideKeyboard(context, anchor);
        final EditText noteEdit = new EditText(context);
        noteEdit.setHint("补充说明（选填）");
        OptionsPickerView<T> picker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> listener.onReasonSelected(data.get(o1), noteEdit.getText().toString().trim()))
                .setTitleText("退款原因").build();
        picker.setPicker(data);
        int padding = DensityUtil.dp2px(context, 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, padding);
        picker.getContentView().addView(noteEdit, params);
        picker.show();
    }
}
