/*
 * Shows a report page in a ProgressWebView. onCreate enables JavaScript and DOM storage, then asks
 * the presenter for access, passing the uid extra, a hashed token and the service path in one map.
 * When onReportLoaded receives the response, it reads the ticket and loads the intent's url extra
 * with "21" appended. The ticket and a fixed filter are sent along as extra HTTP headers.
 * onReportFailed only shows a toast.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ReportPresenter;
import unnamed.ReportView;
import unnamed.ToastUtils;
import unnamed.WebViewUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ProgressWebView;

public class ReportActivity extends MVPBaseActivity<ReportView,ReportPresenter> implements ReportView ,ProgressWebView.LoadCallback{

    public TextView titleView;
    public ProgressWebView webView;
    public RelativeLayout headerLayout;

    @Override
    public void onReportFailed(String message) {
        ToastUtils.show(this,message);
    }

    @Override
    public void onUrlOverride() {

    }



    public final void initViews(View rootView){
        titleView = rootView.findViewById(R.id.tv_headerText_mvpBase);
        webView = rootView.findViewById(R.id.wv_shuzhibaobiao);
        headerLayout = rootView.findViewById(R.id.rl_header_mvpBase);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initViews(getWindow().getDecorView());
        headerLayout.setBackgroundResource(R.color.title_bg);
        Intent intent = getIntent();
        String titleText = intent.getStringExtra("title");
        intent.getStringExtra("url");
        titleView.setText(titleText);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebViewUtil.applySettings(webView,webSettings);
        webSettings.setDomStorageEnabled(true);

        String uid = intent.getStringExtra("uid");

        Map<String ,String> params = new HashMap<>();
        params.put("uid",uid);
        // The token is the lowercase MD5 hex of the uid followed by a fixed suffix. A null uid is
        // concatenated as the text "null".
        params.put("token", AppUtils.md5Hex(uid+"*getTableau").toLowerCase());
        // The target path travels in the same map as the other request parameters.
        params.put("url",AppUtils.getBaseUrl() + "Share/Tableau/get_trusted2");
        presenter.requestReport(params);

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onReportLoaded(Object data) {
        JSONObject jsonObject = (JSONObject) data;
        try {
            jsonObject.getString("uid");
            // A missing field throws JSONException, which is only logged, so nothing is loaded.
            String ticket = jsonObject.getString("ticket");

            WebSettings webSettings = webView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            WebViewUtil.applySettings(webView,webSettings);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(false);
            // 设置开启缓存
            webSettings.setAppCacheEnabled(true);
            //设置自适应屏幕，两者合用
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            //缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            Map<String, String> map = new HashMap<>();
            map.put("filter", "yck_follow_id=59");
            map.put("ticket", ticket);
            // Loading with a map sends its entries as extra HTTP request headers, not as query
            // parameters. The url extra is suffixed with the literal 21.
            webView.loadUrl(getIntent().getStringExtra("url") + "21", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageError(int errorCode) {
    }
}
