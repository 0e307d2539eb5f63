package unnamed;

import android.content.Context;

public final class CountdownUtils {

    /**
     * 将dp值转换为整型的px值, 非正数返回0
     *
     */
    public static int dipToPx(Context context, float dpValue) {
        if (dpValue <= 0) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 2.625 gives 3.125, which becomes
        // 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将sp值转换为px值, 非正数返回0
     *
     */
    public static float spToPx(Context context, float spValue) {
        if (spValue <= 0) return 0;
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    /**
     * 将数据转化成两位: 大于99时返回 value/10, 不大于9时在前面补"0"
     *
     * @param value the number of the hour or minute or second .
     * @return two digits hour or minute or second.
     */
    public static String formatNumber(int value) {
        // Values above 99 lose their last digit, so 123 gives "12" and 1000 gives "100".
        if (value > 99) {
            return String.valueOf(value / 10);
        }
        return (value <= 9) ? "0" + value : String.valueOf(value);
    }

    /**
     * 用法同formatNumber(int value) , 不同点在于不处理3位及以上的数
     *
     * @param value the number of the hour or minute or second .
     * @return two digits hour or minute or second.
     * @see #formatNumber(int)
     */
    public static String padTwoDigits(int value) {
        // 7 gives "07"; values of 10 or more are returned unchanged, so 123 stays "123".
        return (value < 10) ? "0" + value : String.valueOf(value);
    }

}
