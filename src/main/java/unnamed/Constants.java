package unnamed;

/**
 * Fixed option labels of the car filter screen, "不限" (any) first.
 */
public class Constants {
    public static final String[] USAGE_TYPES = {"不限", "非营运", "营运"};
    public static final String[] WARRANTY_TYPES = {"不限", "是", "否"};
    public static final String[] SALES_STATUS_TYPES = {"不限", "不可售", "可售", "预售"};
}
