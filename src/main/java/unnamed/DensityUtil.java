package unnamed;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the display metrics of the given context. Pixel results
 * are rounded to the nearest whole pixel.
 */
public final class DensityUtil {

    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }

    public static int pxToDp(Context context, double px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(px / density);
    }

    public static int px2sp(Context context, double px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) Math.round(px / scaledDensity);
    }

    public static int spToPx(Context context, double sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) Math.round(sp * scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
