/*
 * Builds a bottom-anchored dialog from a PickerStyle: a bar with cancel, title and confirm texts
 * sits above wheelLayout, which starts empty and is filled by the subclass. The constructor reads
 * the style's colours, title, cancel listener and dismiss listener once, so later changes to the
 * style do not reach these views. Confirm calls the subclass's onSubmit and then dismisses. Cancel
 * calls cancelListener and then dismisses. Both, like back and an allowed outside touch, close the
 * dialog and so reach its dismiss listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picker shown in a dialog at the bottom of the screen: a bar with cancel, title and confirm,
 * above a row of wheels that subclasses fill. Confirm hands the selection to the subclass and
 * closes the dialog; cancel, back and (when allowed) a touch outside close it as well.
 */
public abstract class OptionsPicker {
    public final Context context;
    public final Dialog dialog;
    public final LinearLayout contentView;
    public final LinearLayout wheelLayout;
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView submitView;
    /**
     * This is read at click time rather than captured, so assigning a new listener after
     * construction changes what cancel runs.
     */
    public View.OnClickListener cancelListener;

    public OptionsPicker(PickerStyle style) {
        this.context = style.context;
        // One padding value, 15 dp converted to pixels, is used on all four sides of each bar
        // text.
        int padding = DensityUtil.dp2px(context, 15);
        cancelView = barText("取消", style.cancelColor, padding);
        submitView = barText("确定", style.submitColor, padding);
        titleView = barText(style.title, style.titleColor, padding);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(style.titleBgColor);
        bar.addView(cancelView);
        // Width 0 with weight 1 lets the title take all the space left between cancel and submit,
        // which keeps submit at the right edge.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        wheelLayout = new LinearLayout(context);
        wheelLayout.setBackgroundColor(style.bgColor);
        wheelLayout.setGravity(Gravity.CENTER);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(bar);
        contentView.addView(wheelLayout);
        FrameLayout root = new FrameLayout(context);
        // The frame fills the dialog while the panel sits at its bottom, wrapping its own height.
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog = new Dialog(context);
        // This must come before setContentView, because the platform rejects a window feature
        // request once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outsideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame so only the panel
            // shows. Full width and bottom gravity lay it along the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        cancelListener = style.cancelListener;
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
        submitView.setOnClickListener(v -> {
            // onSubmit runs before dismiss, so the subclass reads the wheels while they are still
            // in the dialog.
            onSubmit(v);
            dismiss();
        });
        // The listener is set only when the style has one. A later setOnDismissListener call
        // replaces it, since a Dialog keeps a single dismiss listener.
        if (style.dismissListener != null) {
            dialog.setOnDismissListener(style.dismissListener);
        }
    }

    /** Hands the selection to the listener of the picker. */
    protected abstract void onSubmit(View view);

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The panel (bar and wheels) inside the dialog's frame, to place it within the window. */
    public ViewGroup getDialogContainerLayout() {
        return contentView;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    public ViewGroup getDialogContainer() {
        return contentView;
    }

    public ViewGroup getContentContainer() {
        return contentView;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Shared setup for the bar texts: 16 sp text in the given colour, with equal padding on every
     * side.
     */
    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Settings the builders collect for the picker. */
    public static class PickerStyle {
        public final Context context;
        public String title = "";
        public int titleColor = Color.parseColor("#2A2A2A");
        public int titleBgColor = Color.parseColor("#F9F9F9");
        public int bgColor = Color.WHITE;
        public int submitColor = Color.parseColor("#3E90FF");
        public int cancelColor = Color.parseColor("#3E90FF");
        public int textColorCenter = Color.parseColor("#2A2A2A");
        public int textColorOut = Color.parseColor("#A8A8A8");
        public int dividerColor = Color.parseColor("#D8D8D8");
        public int textSize = 16;
        /**
         * OptionsPickerView reads this each time it fills a wheel, and it decides whether the
         * wheel wraps from the last item to the first.
         */
        public boolean cyclic;
        /**
         * When true, a touch outside the panel closes the picker.
         */
        public boolean outsideCancelable = true;
        public View.OnClickListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;

        public PickerStyle(Context context) {
            this.context = context;
        }
    }
}
