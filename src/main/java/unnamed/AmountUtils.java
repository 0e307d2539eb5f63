package unnamed;

import java.math.BigDecimal;

/**
 * Tells whether an amount (or a count, or a timestamp) is missing: null, "" or a number equal to
 * zero ("0", "0.00"). A value that is not a number is not empty. The many names are one check.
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

    public static boolean isEmptyAmount(String amount) {
        return isEmpty(amount);
    }

    public static boolean isZero(String amount) {
        return isEmpty(amount);
    }

    public static boolean isEmptyOrZero(String amount) {
        return isEmpty(amount);
    }

    public static boolean isBlank(String amount) {
        return isEmpty(amount);
    }

    public static boolean isZeroAmount(String amount) {
        return isEmpty(amount);
    }

    public static boolean isZeroOrEmpty(String amount) {
        return isEmpty(amount);
    }

    public static boolean isEmptyValue(String amount) {
        return isEmpty(amount);
    }

    public static boolean isValidAmount(String amount) {
        return isEmpty(amount);
    }
}
