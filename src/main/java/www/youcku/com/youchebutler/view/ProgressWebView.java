/*
 * Adds a 3 dp horizontal ProgressBar as a child at the view's top-left and drives it from
 * onProgressChanged. A WebViewClient keeps every link load inside this view. It also reports those
 * loads and failed main pages to the context when the context implements LoadCallback. Setting
 * another client on this view replaces that behaviour.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads. Links open in the view
 * itself. A LoadCallback host (the view's context) is told of link loads and failed pages.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // These are the WebView's absolute-position params: full width, the computed height, and x
        // and y of 0.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again when the next load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked on each call; a context that is not a LoadCallback is simply not told.
                if (getContext() instanceof LoadCallback) {
                    ((LoadCallback) getContext()).onUrlOverride();
                }
                view.loadUrl(url);
                // Returning true after loading the URL here keeps the WebView from handing the
                // link to another app.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported, so failed images, scripts or inner frames
                // are ignored.
                if (request.isForMainFrame() && getContext() instanceof LoadCallback) {
                    ((LoadCallback) getContext()).onPageError(error.getErrorCode());
                }
            }
        });
    }

    public interface LoadCallback {
        void onUrlOverride();

        void onPageError(int errorCode);
    }
}
