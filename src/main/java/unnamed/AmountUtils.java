package unnamed;

import java.math.BigDecimal;

/**
 * Tells whether an amount (or a count, or a timestamp) is missing: null, "" or a number equal to
 * zero ("0", "0.00"). A value that is not a number is not empty.
 */
public class AmountUtils {

    public static boolean isEmpty(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return true;
        }
        try {
            return new BigDecimal(amount.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
