/*
 * Builds and shows the app's dialogs and popups through static helpers: one- and two-button
 * message boxes, an input dialog, a bottom edit popup with the soft keyboard, four-option bottom
 * popups that dim the activity, and a sort list and a recycler sheet dropped below an anchor. Each
 * show method wires its clicks to small private handlers. Most of these handlers call the caller's
 * listener first and then dismiss the window. The loading and waiting dialogs are the only shared
 * state. Show and dismiss calls go through the static fields, so a later call can find the dialog
 * it has to close.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.adapter.SortAdapter;
import www.youcku.com.youchebutler.bean.SortBean;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 对话框、弹窗、键盘等公用交互工具。
 *
 * <p>功能：封装确认框、输入框、列表弹窗、loading/等待框、操作弹窗等可复用展示逻辑</p>
 */
public class DialogHelper {
    /**
     * There is at most one loading dialog and one waiting dialog at a time. Each is reused while
     * showing, created anew otherwise, and cleared only when dismissed while showing.
     */
    public static LoadingTipDialog loadingDialog;
    public static LoadingTipDialog waitingDialog;

    /**
     * 两按钮对话框的回调。
     */
    public interface ChoiceListener {
        void onConfirm();
        void onCancel();
    }

    public interface InputListener {
        void onConfirm(String text);
        void onCancel();
    }

    /**
     * The positive button gets rightBtn and the negative button gets leftBtn. listener must not be
     * null, because both handlers call it without a check before they dismiss.
     */
    public static void showConfirmDialog(Context context, int actionButtonGravity, String title,
                                         String message, String leftBtn, String rightBtn, ChoiceListener listener) {
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle(title).setMessage(message)
                .setActionGravity(actionButtonGravity)
                .setPositiveButton(rightBtn, (dialog, which) -> {
                    listener.onConfirm();
                    dialog.dismiss();
                });
        builder.setNegativeButton(leftBtn, (dialog, which) -> {
            listener.onCancel();
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same two-button box, with the action buttons centred through Gravity.CENTER.
     */
    public static void showCenteredConfirmDialog(Context context, String title, String message,
                                                 String leftBtn, String rightBtn, ChoiceListener listener) {
        showConfirmDialog(context, Gravity.CENTER, title, message, leftBtn, rightBtn, listener);
    }


    /**
     * Builds the same box as showConfirmDialog, but here listener may be null. In that case each
     * button only dismisses the dialog.
     */
    public static void showCenteredDialog(Context context, int actionButtonGravity, String title,
                                          String message, String leftBtn, String rightBtn, ChoiceListener listener) {
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle(title);
        builder.setActionGravity(actionButtonGravity);
        builder.setMessage(message);
        builder.setPositiveButton(rightBtn, (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(leftBtn, (dialog, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * message is passed in as the input's text. The confirm handler gives listener whatever text
     * the dialog reports and then dismisses. listener must not be null, because both handlers call
     * it without a check.
     */
    public static void showInputDialog(Context context, String title, String hintMsg, String message,
                                       String leftBtn, String rightBtn, InputListener listener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context)
                .setTitle(title).setCancelText(leftBtn).setHint2(hintMsg).setInputText(message).setConfirmText(rightBtn);
        builder.setListener(new MessageDialog.Listener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, String input) {
                        listener.onConfirm(input);
                        dialog.dismiss();
                    }
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                        dialog.dismiss();
                    }
                });
        Dialog  dialog = builder.create();
        dialog.show();
    }

    /**
     * 底部编辑框弹窗，提交时最多取前200个字符
     */
    @SuppressLint("WrongConstant")
    public static void showEditPopup(Context context, RecyclerView recyclerView, int position,
                                     String message, TextSubmitListener listener) {
        // With no listener there is nowhere to send the text, so no popup is shown at all.
        if (listener == null) {
            return;
        }
        // Scrolls to the row after position. recyclerView may be null, which skips the scroll.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position + 1);
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_edit_info, null);
        EditText editText = popupView.findViewById(R.id.editInfo_et_content);
        // Pre-fills at most 200 characters and puts the cursor at the end. For example, a
        // 250-character message shows its first 200 characters with the selection at 200. A null
        // message leaves the field empty.
        if (message != null) {
            int messageLength = message.length();
            if (messageLength > 200) {
                editText.setText(message.substring(0, 200));
                messageLength = 200;
            } else {
                editText.setText(message);
            }
            editText.setSelection(messageLength);
        }
        // Caps later typing at the same 200 characters that the prefill and both submit paths use.
        editText.setFilters(new InputFilter[]{new LengthLimitFilter(200, "最多输入200个字符")});

        Button submitBtn = popupView.findViewById(R.id.public_editInfo_btn);
        RelativeLayout emptyRL = popupView.findViewById(R.id.empth_editInfo_relative);
        // imm is shared by the delayed focus, the dismiss listener and the empty-area click, and
        // each of them uses it to show or hide the keyboard.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted with a 200 ms delay, so focus and the keyboard request come after showAtLocation
        // below has put the popup on screen.
        editText.postDelayed(() -> focusAndShowKeyboard(editText, imm), 200);

        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT values, giving full width and
        // content height. Focusable is turned on below so the EditText can take input.
        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches arrive as ACTION_OUTSIDE and close the popup. Returning false leaves
        // every touch to normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // Every way of closing runs this listener and hides the keyboard: outside touch, the empty
        // area, Done, or the button.
        popupWindow.setOnDismissListener(() -> hideKeyboard(imm, editText));

        // Tapping the empty area closes the popup without submitting anything.
        emptyRL.setOnClickListener(v -> hideKeyboardAndDismiss(imm, editText, popupWindow, v));

        // Only the Done editor action submits. Other actions return false and fall through to
        // default handling.
        editText.setOnEditorActionListener((v, actionId, event) ->
                submitTextOnEditorAction(editText, listener, popupWindow, v, actionId, event));

        submitBtn.setOnClickListener(v -> submitTextOnClick(editText, listener, popupWindow, v));
    }

    /**
     * Receives taps on the four option rows of both options popups, from actionOne for
     * relative_one to actionFour for relative_four. The popup closes after each call.
     */
    public interface PopupActionListener {
        void onActionOne();
        void onActionTwo();
        void onActionThree();
        void onActionFour();
    }

    /**
     * 显示四按钮弹窗
     */
    public static void showOptionsPopup(Activity context, View showStyle, boolean hasFour,
                                        PopupActionListener actionListener) {
        // Shows the options layout at the bottom of showStyle's window and dims the activity until
        // the popup is dismissed. hasFour only makes relative_three visible; the other rows keep
        // the layout's own visibility.
        View contentView = View.inflate(context, R.layout.layout_popup_show_suspended, null);
        RelativeLayout item1 = contentView.findViewById(R.id.relative_one);
        RelativeLayout item2 = contentView.findViewById(R.id.relative_two);
        RelativeLayout item3 = contentView.findViewById(R.id.relative_three);
        RelativeLayout item4 = contentView.findViewById(R.id.relative_four);
        if (hasFour) {
            item3.setVisibility(View.VISIBLE);

        }
        TextView cancelTv = contentView.findViewById(R.id.cancel);
        //设置动画
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        // Full screen width and a fixed dp_200 height.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = (int) context.getResources().getDimension(R.dimen.dp_200);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // The rows animate in a stagger of 400, 600 and 800 ms. Rows three and four share the same
        // 800 ms animation object.
        animation1.setDuration(400);
        item1.startAnimation(animation1);
        animation2.setDuration(600);
        item2.startAnimation(animation2);
        animation3.setDuration(800);
        item3.startAnimation(animation3);
        item4.startAnimation(animation3);
        // Dims the whole activity window to 0.6 alpha. The dismiss listener sets it back to 1.0,
        // so every way of closing undoes the dimming.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
        // Outside taps do not close the popup. In this code it closes only through a row tap or
        // the cancel text.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> resetWindowAlpha(context));
        popupWindow.showAtLocation(showStyle, Gravity.BOTTOM, 0, 0);

        // 点击事件
        item1.setOnClickListener(v -> onPopupActionOneClick(actionListener, popupWindow, v));
        item2.setOnClickListener(v -> onPopupActionTwoClick(actionListener, popupWindow, v));
        item3.setOnClickListener(v -> onPopupActionThreeClick(actionListener, popupWindow, v));
        item4.setOnClickListener(v -> onPopupActionFourClick(actionListener, popupWindow, v));
        // 取消
        cancelTv.setOnClickListener(v -> dismissPopup(popupWindow, v));
    }

    /**
     * Same popup as showOptionsPopup, but each row's visibility comes from isVisible. The array
     * must hold exactly four flags, with index 0 for relative_one. With null or any other length,
     * every row keeps its layout visibility. For example, {true,false,true,false} shows rows one
     * and three.
     */
    public static void showOptionsPopupWithVisibility(Activity context, View showStyle, boolean[] isVisible,
                                                      PopupActionListener actionListener) {
        View contentView = View.inflate(context, R.layout.layout_popup_show_suspended, null);
        RelativeLayout item1 = contentView.findViewById(R.id.relative_one);
        RelativeLayout item2 = contentView.findViewById(R.id.relative_two);
        RelativeLayout item3 = contentView.findViewById(R.id.relative_three);
        RelativeLayout item4 = contentView.findViewById(R.id.relative_four);
        if (isVisible != null && isVisible.length == 4) {
            if (isVisible[0]) {
                item1.setVisibility(View.VISIBLE);
            } else {
                item1.setVisibility(View.GONE);
            }
            if (isVisible[1]) {
                item2.setVisibility(View.VISIBLE);
            } else {
                item2.setVisibility(View.GONE);
            }
            if (isVisible[2]) {
                item3.setVisibility(View.VISIBLE);
            } else {
                item3.setVisibility(View.GONE);
            }
            if (isVisible[3]) {
                item4.setVisibility(View.VISIBLE);
            } else {
                item4.setVisibility(View.GONE);
            }
        }

        TextView cancelTv = contentView.findViewById(R.id.cancel);
        //设置动画
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.pop_dialog);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = (int) context.getResources().getDimension(R.dimen.dp_200);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        animation1.setDuration(400);
        item1.startAnimation(animation1);
        animation2.setDuration(600);
        item2.startAnimation(animation2);
        animation3.setDuration(800);
        item3.startAnimation(animation3);
        item4.startAnimation(animation3);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Undoes the 0.6 dimming whenever the popup is dismissed.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(context));
        popupWindow.showAtLocation(showStyle, Gravity.BOTTOM, 0, 0);

        // 点击事件
        item1.setOnClickListener(v -> onActionOneClick(actionListener, popupWindow, v));
        item2.setOnClickListener(v -> onActionTwoClick(actionListener, popupWindow, v));
        item3.setOnClickListener(v -> onActionThreeClick(actionListener, popupWindow, v));
        item4.setOnClickListener(v -> onActionFourClick(actionListener, popupWindow, v));
        // 取消
        cancelTv.setOnClickListener(v -> dismissPopupOnly(popupWindow, v));
    }

    /**
     * One-button box. The button only dismisses, and nothing is reported back.
     */
    public static void showSimpleDialog(Context context, int actionButtonGravity, String title,
                                        String message, String okText) {
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setActionGravity(actionButtonGravity);
        builder.setPositiveButton(okText, (dialog, which) -> dismissIfNotNull(dialog, which));
        Dialog dialog = builder.create();
        dialog.show();
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * listener must not be null. It runs before the dialog is dismissed.
     */
    public static void showSimpleDialogWithCallback(Context context, int actionButtonGravity, String title,
                                                    String message, String okText, ActionListener listener) {
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setActionGravity(actionButtonGravity);
        builder.setPositiveButton(okText, (dialog, which) -> runThenDismiss(listener, dialog, which));
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Called with the item that has just become the chosen one. It is not called when the tapped
     * item was already chosen.
     */
    public interface SortListener {
        void onSort(SortBean bean);
    }

    /**
     * Drops the sort list below anchor at full screen width. The window is returned so the caller
     * can close it, because the only close path set up here is a tap on a row that is not yet
     * chosen.
     */
    public static PopupWindow showSortPopup(Activity context, View anchor, List<SortBean> list,
                                            SortListener listener) {
        View view = context.getLayoutInflater().inflate(R.layout.popuwindow_bacth_sort, null, false);
        MaxRecyclerView recyclerView = view.findViewById(R.id.popu_sort_recycl);
        PopupWindow window = new PopupWindow(view, DensityUtil.getScreenWidth(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SortAdapter adapter = new SortAdapter(context, list) {
            @Override
            public void onBindViewHolder(SortViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // position is captured at bind time, and a tap reads list.get(position) from the
                // same list the adapter was given.
                holder.itemView.setOnClickListener(v -> chooseSortItem(list, position, listener, window, v));
            }
        };
        recyclerView.setAdapter(adapter);
        window.setAnimationStyle(R.style.popwindow_style_top_enter_out);
        window.showAsDropDown(anchor, 0, 0);
        return window;
    }

    /**
     * onReset comes from the refresh text, just before the sheet is redrawn. onConfirm comes from
     * the dismiss text.
     */
    public interface SheetListener {
        void onConfirm();
        void onReset();
    }

    /**
     * The window is returned because the dismiss text does not close it; it only notifies
     * listener.onConfirm.
     */
    public static PopupWindow showRecyclerPopup(Activity context, View anchor, List<DelegateAdapter.Adapter> delegateAdapters,
                                                SheetListener listener) {
        View view = context.getLayoutInflater().inflate(R.layout.popuwindow_bacth_tracking, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.popu_batch_recycler);
        TextView refreshTv = view.findViewById(R.id.popu_batch_refresh);
        TextView dismissTv = view.findViewById(R.id.popu_batch_dismiss);
        PopupWindow window = new PopupWindow(view, DensityUtil.getScreenWidth(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // DelegateAdapter stacks the given sub-adapters, in list order, inside one RecyclerView
        // laid out by the VirtualLayoutManager.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.setAdapters(delegateAdapters);
        recyclerView.setAdapter(adapter);

        window.setAnimationStyle(R.style.popwindow_style_top_enter_out);
        window.showAsDropDown(anchor, 0, 0);

        refreshTv.setOnClickListener(v -> refreshSheetAdapter(listener, adapter, v));
        dismissTv.setOnClickListener(v -> dismissSheetAction(listener, v));
        return window;
    }

    /**
     * Puts the activity window back to full opacity after showOptionsPopup dimmed it to 0.6.
     */
    private static void resetWindowAlpha(Activity context) {
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        attrs.alpha = 1.0f;
        context.getWindow().setAttributes(attrs);
    }

    /**
     * message is used only when a dialog is created. A dialog that is already showing keeps
     * its earlier text.
     */
    public static void showWaitingDialog(Context context, String message) {
        LoadingTipDialog.Builder builder = new LoadingTipDialog.Builder(context);
        // Reuses a dialog that is still showing, otherwise creates a new one. The builder is made
        // on every call but only used when a new dialog is created.
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            waitingDialog = builder.create(message);
        }
        if (waitingDialog != null && !waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    /**
     * Works like showWaitingDialog, but cancelable is applied only to a newly shown dialog. A call
     * made while one is showing keeps the earlier setting.
     */
    public static void showWaitingDialogCancelable(Context context, String message, boolean cancelable) {
        LoadingTipDialog.Builder builder = new LoadingTipDialog.Builder(context);
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            waitingDialog = builder.create(message);
        }
        if (waitingDialog != null && !waitingDialog.isShowing()) {
            waitingDialog.setCancelable(cancelable);
            waitingDialog.show();
        }
    }

    /**
     * A dialog that exists but is not showing is neither cancelled nor cleared; the next show
     * call replaces it.
     */
    public static void dismissWaitingDialog() {
        // cancel closes the dialog. Clearing the field makes the next show build a new dialog with
        // the new context.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.cancel();
            waitingDialog = null;
        }
    }

    public static void showLoadingDialog(Context context) {
        // A finishing activity can no longer host a dialog window, so nothing is shown in that
        // case. Non-Activity contexts pass straight through.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LoadingTipDialog.Builder builder = new LoadingTipDialog.Builder(context);
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // Same reuse rule as the waiting dialog, except that create() here takes no message.
            loadingDialog = builder.create();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public static void dismissLoadingDialog() {
        // Mirrors dismissWaitingDialog: only a dialog that is showing gets cancelled and cleared.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 网络不顺畅显示的提示框
     */
    public static void showNoNetworkDialog(Context context) {
        // "查看" closes the box and opens NotNetWorkActivity. "关闭" only closes it.
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle("设备没有网络");
        builder.setMessage("未能连接到互联网，点击查看详情\n");
        builder.setPositiveButton("查看", (dialog, which) -> openNoNetworkPage(context, dialog, which));
        builder.setNegativeButton("关闭", (dialog, which) -> dismissDialog(dialog, which));
        Dialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Makes the field focusable in both touch and non-touch modes before requesting focus, so the
     * keyboard is requested for the view that now holds focus.
     */
    private static void focusAndShowKeyboard(EditText editText, InputMethodManager imm) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    private static void hideKeyboard(InputMethodManager imm, EditText editText) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * v is the tapped view and is not used.
     */
    private static void hideKeyboardAndDismiss(InputMethodManager imm, EditText editText, PopupWindow popupWindow, View v) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
        popupWindow.dismiss();
    }

    public interface TextSubmitListener {
        void onSubmit(String text);
    }

    /**
     * Returns true to consume Done. For example, 230 typed characters submit only the first 200.
     * Closing the popup then hides the keyboard through its dismiss listener.
     */
    private static boolean submitTextOnEditorAction(EditText editText, TextSubmitListener listener, PopupWindow popupWindow,
                                                    TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = editText.getText().toString();
            listener.onSubmit(text != null && text.length() > 200 ? text.substring(0, 200) : text);
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Applies the same 200-character cap and close as the Done path, without checking any action
     * id.
     */
    private static void submitTextOnClick(EditText editText, TextSubmitListener listener, PopupWindow popupWindow, View v) {
        String text = editText.getText().toString();
        listener.onSubmit(text != null && text.length() > 200 ? text.substring(0, 200) : text);
        popupWindow.dismiss();
    }

    /**
     * which is the pressed button's id and is not used.
     */
    private static void dismissIfNotNull(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * listener runs first, so it sees the dialog while it is still open.
     */
    private static void runThenDismiss(ActionListener listener, DialogInterface dialog, int which) {
        listener.onAction();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses before starting the activity. No new-task flag is added, so context must be able
     * to start an activity directly, such as an Activity.
     */
    private static void openNoNetworkPage(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        context.startActivity(new Intent(context, NotNetWorkActivity.class));
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows a titled list of labels with no callback.
     */
    public static void showListDialog(Context context, String title, List<String> items) {
        new LabelListDialog.Builder(context).setTitle(title).setLabels(items).create().show();
    }

    /**
     * Click handlers for showOptionsPopup. A null listener only closes the popup.
     */
    private static void onPopupActionOneClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionOne();
        }
        window.dismiss();
    }

    private static void onPopupActionTwoClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionTwo();
        }
        window.dismiss();
    }

    private static void onPopupActionThreeClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionThree();
        }
        window.dismiss();
    }

    private static void onPopupActionFourClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionFour();
        }
        window.dismiss();
    }

    /**
     * Click handlers for showOptionsPopupWithVisibility, with the same behaviour as the four
     * above.
     */
    private static void onActionOneClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionOne();
        }
        window.dismiss();
    }

    private static void onActionTwoClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionTwo();
        }
        window.dismiss();
    }

    private static void onActionThreeClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionThree();
        }
        window.dismiss();
    }

    private static void onActionFourClick(PopupActionListener listener, PopupWindow window, View v) {
        if (listener != null) {
            listener.onActionFour();
        }
        window.dismiss();
    }

    /**
     * Closes the popup without calling any listener; the dismiss listener still restores alpha.
     */
    private static void dismissPopupOnly(PopupWindow window, View v) {
        window.dismiss();
    }

    private static void restoreWindowAlpha(Activity context) {
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        attrs.alpha = 1.0f;
        context.getWindow().setAttributes(attrs);
    }

    private static void dismissPopup(PopupWindow window, View v) {
        window.dismiss();
    }

    /**
     * Tapping the row that is already chosen does nothing and leaves the popup open. Otherwise the
     * first chosen item found is cleared, the tapped one is marked, listener is told, and the
     * popup closes. For example, with item 0 chosen, tapping item 2 clears item 0 and marks item
     * 2. The adapter is not notified before the popup closes.
     */
    private static void chooseSortItem(List<SortBean> list, int position, SortListener listener,
                                       PopupWindow window, View v) {
        SortBean bean = list.get(position);
        if (bean.isChose()) {
            return;
        }
        for (SortBean item : list) {
            if (item.isChose()) {
                item.setChose(false);
                break;
            }
        }
        bean.setChose(true);
        if (listener != null) {
            listener.onSort(bean);
        }
        window.dismiss();
    }

    /**
     * Nothing is closed here; the sheet stays open and is redrawn.
     */
    private static void refreshSheetAdapter(SheetListener listener, DelegateAdapter adapter, View v) {
        if (listener != null) {
            listener.onReset();
        }
        // The adapter is notified after onReset, so data changed synchronously inside onReset
        // is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * The window stays open; only listener.onConfirm is told.
     */
    private static void dismissSheetAction(SheetListener listener, View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface ConfirmAction {
        void onConfirm();
    }

    /**
     * 展示可取消弹窗。
     * @param context Context
     * @param title 弹窗标题
     * @param message 弹窗正文或说明文案
     * @param haveCancelClose 是否显示取消关闭
     * @param action 确认后要执行的动作
     */
    public static void showCancelableDialog(Context context, String title, String message,
                                            boolean haveCancelClose, ConfirmAction action) {
        // action is called only when confirm is pressed, so a null action fails only at that
        // point.
        new CancelableTipDialog.Builder(context)
                .setTitle(title)
                .setShowCancelClose(haveCancelClose)
                .setMessage(message)
                .setOnConfirmListener(() -> action.onConfirm())
                .create()
                .show();
    }
}
