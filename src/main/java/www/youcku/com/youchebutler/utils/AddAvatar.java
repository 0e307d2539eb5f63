/*
 * Activity that only shows a bottom-sheet option picker and returns the chosen string to its
 * caller. onCreate takes the list from the sale_type extra, or else from pay_type, and records
 * which one in pickerMode. It then builds the picker through showTypePicker and shows it.
 * Confirming sends the choice back in the options extra, with result code 122 for sale types or
 * 148 for payment methods. Cancelling or dismissing the picker just finishes, and with neither
 * extra present no picker is built.
 */
package www.youcku.com.youchebutler.utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;

import www.youcku.com.youchebutler.R;
public class AddAvatar extends AppCompatActivity {

    public OptionsPickerView picker;
    // 1：销售类型 2：付款方式
    public int pickerMode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A non-empty sale_type list wins even when pay_type is also present.
        if (getIntent().getStringArrayListExtra("sale_type") != null && getIntent().getStringArrayListExtra("sale_type").size() != 0) {
            pickerMode = 1;
            showTypePicker(getIntent().getStringArrayListExtra("sale_type"));
        } else if (getIntent().getStringArrayListExtra("pay_type") != null && getIntent().getStringArrayListExtra("pay_type").size() != 0) {
            pickerMode = 2;
            showTypePicker(getIntent().getStringArrayListExtra("pay_type"));
        }
        // picker stays null when neither extra held items, so show is skipped.
        if (picker != null)
            picker.show();
    }

    /**
     * options1 indexes the list given to setPicker. For sale types, picking 竞拍 shows a toast that
     * such vehicles cannot be sold and does not finish the activity. Any other value, including an
     * empty one, is returned with code 122. Every other mode returns the value with code 148.
     */
    private void onItemSelected(ArrayList list, int options1, int option2,
                                int options3, View v) {
        String selected = (String) list.get(options1);
        if (pickerMode == 1) {
            if (!StringUtils.isNotEmpty(selected) || !"竞拍".equals(selected)) {
                Intent intent = new Intent();
                intent.putExtra("options", selected);
                setResult(122, intent);
                finish();
            } else {
                ToastUtils.show(this, "竞拍车辆无法销售");
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("options", selected);
            setResult(148, intent);
            finish();
        }
    }

    public static void onOptionSelected(ArrayList list, int options1, int option2,
                                        int options3) {
        String selected = (String) list.get(options1);
    }

    /**
     * Finishes without setResult, so unless a choice was confirmed first the caller receives
     * RESULT_CANCELED.
     */
    private void onCancel(View v) {
        finish();
    }

    /**
     * finish() without setResult keeps any result already set by onItemSelected.
     */
    private void onDismiss(Object o) {
        finish();
    }

    /**
     * 销售类型、付款方式选择
     */
    public final void showTypePicker(final ArrayList<String> saleTypeList) {

        // The title follows pickerMode, so the mode must be set first; mode 0 leaves it blank.
        String tittle = "";
        if (pickerMode == 1) {
            tittle = "请选择销售类型";
        } else if (pickerMode == 2) {
            tittle = "请选择付款方式";
        }

        // Confirm goes to onItemSelected with the same list passed to setPicker below, so its
        // indexes match the wheel rows.
        picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> AddAvatar.this.onItemSelected(saleTypeList, options1, option2, options3, v))
                .setTitleText(tittle)
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> AddAvatar.onOptionSelected(saleTypeList, options1, options2, options3))
                .addOnCancelClickListener(view -> onCancel(view))
                .build();
        picker.setOnDismissListener(AddAvatar.this::onDismiss);
        picker.setPicker(saleTypeList);

        // In dialog mode the picker's content is stretched to full width and pinned to the bottom.
        // Its window gets the slide animation, bottom gravity and a 0.10 dim.
        final Dialog mDialog = picker.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.10f);
            }
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching the superclass, so the activity's default back
        // handling is not started from this key-down; other keys are passed on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
