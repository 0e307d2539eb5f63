package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts given as strings.
 */
public class BigDecimalUtils {

    /**
     * True when the string parses as a decimal number.
     */
    public static boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        try {
            new BigDecimal(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isGreaterThan(String first, String second) {
        return new BigDecimal(first).compareTo(new BigDecimal(second)) > 0;
    }

    public static BigDecimal add(String first, String second) {
        return new BigDecimal(first).add(new BigDecimal(second));
    }

    /**
     * The sum rounded half up to scale decimals, e.g. add("1.005", "1", 2) gives "2.01".
     */
    public static String add(String first, String second, int scale) {
        return add(first, second).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The product rounded half up to scale decimals, e.g. multiply("10.5", "0.90", 2) gives "9.45".
     */
    public static String multiply(String first, String second, int scale) {
        return new BigDecimal(first).multiply(new BigDecimal(second)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
