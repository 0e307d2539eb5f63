package unnamed;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the display metrics of the given context. Pixel results
 * are rounded to the nearest whole pixel; the other names stand for the same conversions.
 */
public final class DensityUtil {

    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }

    public static int dip2px(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, double px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(px / density);
    }

    public static int toDp(Context context, double px) {
        return pxToDp(context, px);
    }

    public static int px2sp(Context context, double px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) Math.round(px / scaledDensity);
    }

    public static int pxToSp(Context context, double px) {
        return px2sp(context, px);
    }

    public static int spToPx(Context context, double sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) Math.round(sp * scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
