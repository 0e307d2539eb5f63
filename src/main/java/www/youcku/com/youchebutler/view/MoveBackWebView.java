/*
 * Installs a WebChromeClient at construction that passes the page's file requests to the callback
 * set through setOpenFileChooserCallBack. The callback is read when the request arrives, so it can
 * be set at any time after construction.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView whose pages may ask for files: a file input hands its result callback and the chooser
 * parameters to the host's OpenFileChooserCallBack, which must answer the callback.
 */
public class MoveBackWebView extends WebView {
    private OpenFileChooserCallBack fileChooserCallBack;

    public MoveBackWebView(Context context) {
        this(context, null);
    }

    public MoveBackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning false tells the WebView the chooser is not handled, and the page's
                // request then ends without files.
                if (fileChooserCallBack == null) {
                    return false;
                }
                fileChooserCallBack.openFileChooser(filePathCallback, fileChooserParams);
                // Returning true leaves the callback owing exactly one call to filePathCallback,
                // with the chosen Uris or null to cancel.
                return true;
            }
        });
    }

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack callBack) {
        fileChooserCallBack = callBack;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
