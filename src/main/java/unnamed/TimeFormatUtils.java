package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates and Unix timestamps (in seconds) for display.
 */
public class TimeFormatUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "1577836800" with "yyyy-MM-dd" gives the date in the device's time zone; a null pattern
     * means yyyy-MM-dd HH:mm:ss. A value that is not a number is returned as given.
     */
    public static String formatTimestampSeconds(String seconds, String pattern) {
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
