/*
 * Builds a full-screen dialog with two text fields, a confirm button and a speech icon, and hands
 * each tap to one ActionListener. Builder.create inflates the layout and wires both click
 * handlers. It then gives the window a transparent background, a fade animation, top gravity and
 * match-parent size. Each handler reads the builder's listener only when the tap happens, so a
 * listener set after create is still used. A null listener makes both taps do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import www.youcku.com.youchebutler.R;

public class InputDialog extends Dialog {

    public InputDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public static class Builder
    {
        /**
         * Read inside each click handler rather than captured by create, so replacing it later
         * changes who receives taps; it may be null.
         */
        public ActionListener listener;

        public final Context context;

        public Builder(Context context) {

            this.context = context;
        }

        public InputDialog.Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public InputDialog create()
        {
            final LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InputDialog dialog = new InputDialog(this.context,
                    R.style.AppTheme_Dialog_Fullscreen);
            final View contentView = inflater.inflate(R.layout.dialog_plate_vin_input,
                    null);
            // Both fields are read through StringUtils.getText only when a button is tapped, so
            // the listener gets their text at that moment.
            final EditText input1 = contentView.findViewById(R.id.put1);
            final EditText input2 = contentView.findViewById(R.id.put2);
            final ImageView speechBtn = contentView.findViewById(R.id.speech_btn);
            contentView.findViewById(R.id.up_ok).setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (Builder.this.listener != null)
                            {
                                Builder.this.listener.onConfirm(dialog,
                                        StringUtils.getText(input1),
                                        StringUtils.getText(input2));
                            }
                        }
                    });
            speechBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Builder.this.listener != null)
                    {
                        // The third argument is always an empty string and the fourth is the first
                        // field's text, so onImageClick's parameter named input1 never carries the
                        // first field here.
                        Builder.this.listener.onImageClick(dialog, speechBtn, "",
                                StringUtils.getText(input1));
                    }
                }
            });

            dialog.setContentView(contentView);
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();

            dialog.getWindow().setBackgroundDrawableResource(
                    R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.MenuAnimationFade);


            if (params != null)
                params.gravity = Gravity.TOP;
            // With both sizes matching the parent and a transparent background, the dialog covers
            // the whole window area.
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        /**
         * Returns the field as stored, which is null until setListener is called.
         */
        public static ActionListener getListener(InputDialog.Builder builder)
        {
            return builder.listener;
        }
    }

    public static abstract interface ActionListener
    {
        public abstract void onConfirm(DialogInterface dialog, String input1, String input2);

        public abstract void onImageClick(DialogInterface dialog, ImageView speechBtn, String input1, String input2);
    }

}
