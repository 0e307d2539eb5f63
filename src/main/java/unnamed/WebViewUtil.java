package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings the app's web pages share: pages fit the screen width, keep local storage and may
 * load http resources inside https pages.
 */
public final class WebViewUtil {

    public static void applySettings(WebView webView, WebSettings settings) {
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
}
