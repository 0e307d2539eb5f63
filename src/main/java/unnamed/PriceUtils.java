package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a price given in yuan in units of 10,000 yuan (万).
 */
public class PriceUtils {

    /**
     * "123456" gives "12.35万"; a missing or non-numeric price gives defaultValue.
     */
    public static String formatPrice(String price, String defaultValue) {
        if (!BigDecimalUtils.isNumber(price)) {
            return defaultValue;
        }
        return toTenThousands(price) + "万";
    }

    /**
     * The price in 万, two decimals at most: "123456" gives "12.35", "100000" gives "10".
     */
    public static String toTenThousands(String price) {
        BigDecimal value = new BigDecimal(price.trim()).divide(new BigDecimal("10000"), 2, RoundingMode.HALF_UP);
        return value.stripTrailingZeros().toPlainString();
    }
}
