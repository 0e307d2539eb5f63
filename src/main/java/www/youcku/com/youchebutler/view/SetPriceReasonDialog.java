/*
 * A dialog anchored to the bottom of the screen that collects a free-text reason and passes it,
 * trimmed, to a ReasonListener. onCreate inflates the layout, binds the input and the three
 * tappable views through initViews, stretches the window to full width at the bottom, and then
 * asks for the soft keyboard. All three click handlers go through handleClick, which switches on
 * the view id. Close and cancel only dismiss. Confirm reports the text and dismisses only when a
 * listener has been set. setConfirmListener returns the dialog, so it can be chained before show.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import www.youcku.com.youchebutler.R;

public class SetPriceReasonDialog extends AlertDialog
{
   /**
    * Assigned in initViews during onCreate, so it is null until then. showKeyboard and the confirm
    * branch of handleClick both rely on onCreate having run first.
    */
   public EditText reasonInput;
   public ReasonListener listener;
   public View closeView;
   public View confirmView;
   public View cancelView;

   private void onCloseClick(View view)
   {
      handleClick(view);
   }

   private void onConfirmClick(View view)
   {
      handleClick(view);
   }

   private void onCancelClick(View view)
   {
      handleClick(view);
   }

   /**
    * Views are searched under the decor view. The layout must contain all four ids, because each
    * result is used without a null check.
    */
   public final void initViews(View root)
   {
      this.reasonInput = root.findViewById(R.id.input_set_price_reason);
      this.closeView = root.findViewById(R.id.iv_close_set_price_reason_input);
      this.confirmView = root.findViewById(R.id.tv_set_price_reason_confirm);
      this.cancelView = root.findViewById(R.id.tv_set_price_reason_cancel);
      this.closeView.setOnClickListener(this::onCloseClick);
      this.confirmView.setOnClickListener(this::onConfirmClick);
      this.cancelView.setOnClickListener(this::onCancelClick);
   }

   public final View createContentView()
   {
      // The layout is inflated with no parent, so its root layout params are not applied. Window
      // size and position are set in onCreate instead.
      return LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_price_reason_input, null, false);
   }

   public final void prepareInput()
   {
      showKeyboard();
   }

   public final void handleClick(View view)
   {
      int id = view.getId();
      switch (id)
      {
      // Close and cancel share one path: the dialog dismisses without reading the input.
      case R.id.iv_close_set_price_reason_input:
      case R.id.tv_set_price_reason_cancel:
         dismiss();
         break;
      case R.id.tv_set_price_reason_confirm:
         // With no listener, confirm does nothing at all: the dialog stays open and the typed text
         // is kept.
         if (this.listener != null)
         {
            // Leading and trailing whitespace is trimmed. A blank entry reaches the listener as an
            // empty string, because no emptiness check is made.
            String reason = this.reasonInput.getText().toString().trim();
            this.listener.onReasonSet(reason);
            dismiss();
         }
         break;
      }
   }

   /**
    * The listener is read at click time, so this may be called before or after show, e.g. new
    * SetPriceReasonDialog(ctx).setConfirmListener(l).show().
    */
   public SetPriceReasonDialog setConfirmListener(ReasonListener confirmListener)
   {
      this.listener = confirmListener;
      return this;
   }

   public final void showKeyboard()
   {
      //设置可获得焦点
      this.reasonInput.setFocusable(true);
      this.reasonInput.setFocusableInTouchMode(true);
      //请求获得焦点
      this.reasonInput.requestFocus();
      //调用系统输入法
      Window window = getWindow();
      // ALWAYS_VISIBLE asks the system to show the keyboard whenever this window gains focus, and
      // focus was just moved to the input.
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The content view must be set before the decor view is searched, or initViews would find
      // none of the ids.
      setContentView(createContentView());
      View root = getWindow().getDecorView();
      initViews(root);
      Window window = getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.BOTTOM;
      // This assignment replaces every existing window flag with FLAG_DIM_BEHIND alone, rather
      // than adding to them.
      lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      window.setAttributes(lp);
      // The system title divider is looked up by name. The null check covers themes or platforms
      // where that view is absent.
      int dividerId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
      View divider = findViewById(dividerId);
      if (divider != null)
      {
         divider.setBackgroundColor(Color.TRANSPARENT);
      }
      // The keyboard is requested last, once the input exists and the window attributes are final.
      prepareInput();
   }

   public SetPriceReasonDialog(@NonNull Context context)
   {
      super(context, R.style.AppTheme_Dialog_Fullscreen);
   }

   public interface ReasonListener
   {

      void onReasonSet(String reason);
   }
}
