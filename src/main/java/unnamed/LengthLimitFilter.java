/*
 * Extends Android's length filter so that an edit which gets cut also shows the given message as a
 * toast. The toast uses the application context, so the filter holds no reference to a screen.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * Caps an input at max characters; an edit that gets cut shows the message.
 */
public class LengthLimitFilter extends InputFilter.LengthFilter {
    public final String message;

    public LengthLimitFilter(int max, String message) {
        super(max);
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the edit fits, keeping it as typed; a non-null result is
        // a shortened or empty replacement. With max 5 and "abcd" already entered, typing "xy"
        // gives "x" and a toast.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null && message != null) {
            Toast.makeText(YouCeKuApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
