package unnamed;

/**
 * Reads a price given in yuan as a number of 万 for display.
 */
public class NumberUtil {

    /**
     * "123456" gives "12.35"; a missing or non-numeric price is returned as given.
     */
    public static String parsePrice(String price) {
        if (!BigDecimalUtils.isNumber(price)) {
            return price;
        }
        return PriceUtils.toTenThousands(price);
    }
}
