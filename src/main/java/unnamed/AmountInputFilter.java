package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import www.youcku.com.youchebutler.application.YouCeKuApplication;

/**
 * Lets an input hold only an amount: digits with at most two decimal places. With a maximum, an
 * edit that would take the value above it is refused and the message is shown.
 */
public class AmountInputFilter implements InputFilter {
    public final double max;
    public final String message;

    public AmountInputFilter() {
        this(Double.MAX_VALUE, null);
    }

    public AmountInputFilter(double max, String message) {
        this.max = max;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0,2})?") || result.matches("0\\d.*")) {
            return "";
        }
        if (!".".equals(result) && Double.parseDouble(result) > max) {
            if (message != null) {
                Toast.makeText(YouCeKuApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
            return "";
        }
        return null;
    }
}
