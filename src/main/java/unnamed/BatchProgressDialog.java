/*
 * Builds the batch allocation progress dialog in code: a title, a count line, a horizontal bar and
 * a row of three buttons. The caller feeds counts through updateProgress and switches to the
 * finished state with setFinished(true). updateProgress should come first, since setFinished reads
 * the fail count it stores to decide whether "查看失败" appears. Button presses go to the listener set
 * with setOnActionListener, and nothing is reported while that listener is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress of a batch of car allocations: the counts and a bar. While it runs, "停止" asks the
 * batch to stop; once finished, "查看失败" (only with failures) and "完成" close the dialog and
 * tell the listener.
 */
public class BatchProgressDialog extends Dialog {

    /**
     * Gets the three button actions, each called after the dialog has updated itself (stop
     * disabled, or the dialog dismissed).
     */
    public interface OnActionListener {
        /** Stop was pressed while the batch runs. */
        void onStop();

        /** The finished batch's failures are to be shown. */
        void onViewFailed();

        /** The finished batch was closed; the list is to be reloaded. */
        void onRetry();
    }

    public final TextView countText;
    public final ProgressBar progressBar;
    public final TextView stopButton;
    public final TextView failedButton;
    public final TextView doneButton;
    public OnActionListener listener;
    /**
     * Fail count from the latest updateProgress; setFinished reads it to show or hide the failed
     * button.
     */
    public int failCount;

    public BatchProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dp2px(context, 16);
        TextView title = new TextView(context);
        title.setText("批量拨车");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#2A2A2A"));
        title.setGravity(Gravity.CENTER);
        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countText.setTextColor(Color.parseColor("#666666"));
        countText.setGravity(Gravity.CENTER);
        countText.setPadding(0, padding, 0, padding);
        // The three-argument constructor with progressBarStyleHorizontal gives a determinate bar
        // rather than the default spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        stopButton = button("停止", Color.parseColor("#F86B0D"));
        failedButton = button("查看失败", Color.parseColor("#F86B0D"));
        doneButton = button("完成", Color.parseColor("#3E90FF"));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        for (TextView button : new TextView[]{stopButton, failedButton, doneButton}) {
            // Width 0 with weight 1 splits the row evenly among the visible buttons; a GONE button
            // takes no share.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        root.setBackground(background);
        root.addView(title);
        root.addView(countText);
        root.addView(progressBar);
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded white root show its corners; the
            // width is four fifths of the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        stopButton.setOnClickListener(v -> {
            // Disabled at once so repeated taps do not call onStop again; the label shows the
            // pending stop until setFinished hides the button.
            stopButton.setEnabled(false);
            stopButton.setText("正在停止");
            if (listener != null) {
                listener.onStop();
            }
        });
        failedButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onViewFailed();
            }
        });
        doneButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRetry();
            }
        });
        // Starts in the running state, with only the stop button visible.
        setFinished(false);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /** total cars, pending those not yet handled, success and fail those done. */
    public void updateProgress(int total, int pending, int success, int fail) {
        this.failCount = fail;
        countText.setText("共" + total + "台  待拨" + pending + "台  成功" + success + "台  失败" + fail + "台");
        // The max is at least 1, so zero cars still gives a valid bar; progress counts handled
        // cars, e.g. total 10 with 3 pending shows 7 of 10.
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(total - pending);
    }

    public void setFinished(boolean finished) {
        stopButton.setVisibility(finished ? View.GONE : View.VISIBLE);
        // An updateProgress after this call does not change the failed button until setFinished
        // runs again.
        failedButton.setVisibility(finished && failCount > 0 ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes a centred 16sp text button with the dialog's context.
     */
    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
