package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML snippets the screens build (font colours, big and bold text) into styled text.
 */
public final class HtmlUtil {

    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
