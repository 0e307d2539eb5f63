/*
 * Hosts a web view for the study page. onCreate reads the saved uid and configures the web view.
 * It then asks the server for a login URL and loads the returned url when the reply's status is
 * 200; otherwise it shows the reply's msg. The back key steps back through web history before it
 * closes the screen. ExternalUrlClient keeps http and https pages inside the web view and hands
 * every other scheme to an outside app.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.DialogHelper;
import unnamed.LayoutUtils;
import unnamed.OkHttpClientManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.WebViewUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.ProgressWebView;

/**
 * It implements the web view's load callbacks, but both are left empty.
 */
public class YCKStudyActivity extends AppCompatActivity implements ProgressWebView.LoadCallback {
    public ProgressWebView webView;
    public TextView titleView;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null, and the catch swallows the resulting exception so
        // setup goes on.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) { //ignore
        }
        //状态栏颜色
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.applyTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkIcons(this, true);


        setContentView(R.layout.activity_ycktudy);

        View decorView = getWindow().getDecorView();
        // Runs after setContentView, because initViews looks the views up in the inflated layout.
        initViews(decorView);
        // Adds room for the navigation bar only on devices that have one.
        if(LayoutUtils.hasNavBar(this)){
            LayoutUtils.adjustForNavBar(findViewById(android.R.id.content));
        }

        SharedPreferences sharedPreferences=getSharedPreferences("USER_INFO",MODE_PRIVATE);

        //将Activity压入堆栈
        ActivityStack.addActivity(this);

        titleView.setText("优车学堂");

        DialogHelper.showLoadingDialog(this);
        // If no uid is saved, the request is sent with an empty uid.
        String url="https://api.example/app/UserAPI/elp_login?uid="+sharedPreferences.getString("uid","");



        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // Settings after this call overwrite any of the same settings the helper applies.
        WebViewUtil.applySettings(webView, ws);
        ws.setSupportZoom(true);
        ws.setMediaPlaybackRequiresUserGesture(true);
        ws.setBuiltInZoomControls(true);
        ws.setAllowContentAccess(true);
        ws.setUseWideViewPort(true);
        ws.setPluginState(WebSettings.PluginState.ON);

        ws.setDomStorageEnabled(true);
        // Normal HTTP caching, together with DOM storage and the database enabled below, lets the
        // page keep state across loads.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);

        //设置数据库路径
        String dir = this.getApplicationContext().getDir("cache", MODE_PRIVATE).getPath();
        ws.setDatabasePath(dir);
        ws.setBlockNetworkImage(false);
        ws.setBlockNetworkLoads(false);

        //启用地理定位
        ws.setGeolocationEnabled(true);
        //启用混合模式
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //禁止访问本地文件
        ws.setAllowFileAccess(false);
        ws.setLoadWithOverviewMode(true);
        //自动加载图片
        ws.setLoadsImagesAutomatically(true);

        // Set before the login reply arrives, so the first page load already goes through the
        // scheme check.
        webView.setWebViewClient(new ExternalUrlClient());


        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // The callback can arrive after the screen has closed; the finishing check skips
                // touching the dialog, the toasts and the web view then.
                if(!YCKStudyActivity.this.isFinishing()){
                    DialogHelper.dismissLoadingDialog();
                    ToastUtils.show(YCKStudyActivity.this,e.getMessage());
                }
            }

            @Override
            public void onResponse(String s) {
                if(!YCKStudyActivity.this.isFinishing()){
                    DialogHelper.dismissLoadingDialog();
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        // status is the server's own result code inside the reply body; only 200
                        // carries a url to load.
                        if(jsonObject.getInt("status")!=200){
                            ToastUtils.show(YCKStudyActivity.this,jsonObject.getString("msg"));
                        }else{
                            String redirected_url=jsonObject.getString("url");
                            webView.loadUrl(redirected_url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reached when the reply is not JSON or lacks status, msg or url.
                        ToastUtils.show(YCKStudyActivity.this,"数据有误");
                    }

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the press is handled, so one back press takes one step.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一个页面
                } else {
                    finish();// 否则，关闭activity
                }
                // Returning true consumes the key, so the default back handling does not also
                // close the screen.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void initViews(View decorView) {
        webView = decorView.findViewById(R.id.webview);
        titleView = decorView.findViewById(R.id.title);
    }

    // 非 http(s) 链接交给外部应用打开
    public class ExternalUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Returning false with no URL leaves the load to the web view.
            if (url == null) {
                return false;
            } else if (url.startsWith("http:")|| url.startsWith("https:")) {
                // The page is loaded in this same web view rather than in a browser.
                webview.loadUrl(url);
                return false;
            }
            // Other schemes open through ACTION_VIEW. If no app can handle one, the exception is
            // ignored, and true still keeps the web view from loading it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }
    }

    @Override
    public void onUrlOverride(){

    }

    @Override
    public void onPageError(int errorCode){

    }

    public void back(View v) {
        // Removes the entry added in onCreate before the screen closes.
        ActivityStack.removeActivity(this);
        finish();
    }
}
