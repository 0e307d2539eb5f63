/*
 * Activity that shows a bottom-sheet picker of colour names from the color_list extra. It returns
 * the confirmed one in the options extra with result code 140. Cancelling or dismissing the picker
 * finishes without a result, so the caller then gets RESULT_CANCELED. No content view is set, so
 * the picker dialog is all the user sees.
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

import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.OnOptionsSelectListener;

import www.youcku.com.youchebutler.R;
public class AddCarColor extends AppCompatActivity {

    public OptionsPickerView picker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Unlike the sale-type picker, the picker is built from whatever the color_list extra
        // holds, with no emptiness check first.
        showColorPicker(getIntent().getStringArrayListExtra("color_list"));
        if (picker != null)
            picker.show();
    }

    public static void onColorSelected(ArrayList list, int options1, int option2,
                                       int options3) {
        String selected = (String) list.get(options1);
    }

    /**
     * Finishes without setResult, so unless a colour was confirmed first the caller receives
     * RESULT_CANCELED.
     */
    private void onCancel(View v) {
        finish();
    }

    private void onDismiss(Object o) {
        finish();
    }

    /**
     * 选择颜色
     */
    public final void showColorPicker(final ArrayList<String> colorList) {
        // options1 is the index into colorList, the same list given to setPicker, so the colour is
        // read by position. Example: confirming the third row returns colorList.get(2) with code
        // 140.
        picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String color = colorList.get(options1);

                Intent intent = new Intent();
                intent.putExtra("options", color);
                AddCarColor.this.setResult(140, intent);
                AddCarColor.this.finish();

            }
        })
                .setTitleText("请选择颜色")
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
                .setOptionsSelectChangeListener((options1, options2, options3) -> AddCarColor.onColorSelected(colorList, options1, options2, options3))
                .addOnCancelClickListener(view -> onCancel(view))
                .build();

        // Any dismissal finishes the activity; a result already set by the confirm callback is
        // kept.
        picker.setOnDismissListener(AddCarColor.this::onDismiss);
        picker.setPicker(colorList);


        // When a dialog exists, its container is made full-width at the bottom. The window gets
        // the slide animation, bottom gravity and a 0.10 dim.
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
        // Back returns false without calling the superclass, so this activity does not start its
        // default back handling from the key-down; other keys are passed on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
