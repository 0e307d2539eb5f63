/*
 * Shows a web page in a WebView, taking its URL and title from intent extras and giving its top
 * bar the theme colour. When a non-empty uid extra is present, the page loads with uid and a
 * derived token as extra HTTP headers; otherwise the bare URL loads, prefixed with the platform
 * API base for one title. A JavaScript bridge named JsObj lets the page open the native image
 * preview. On the privacy-terms page a withdraw-consent button can wipe the stored login data and
 * close every activity.
 */
package www.youcku.com.youchebutler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WebViewUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.databinding.ActivityWebViewBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ProgressWebView;

public class WebViewActivity extends MVPBaseActivity implements ProgressWebView.LoadCallback {
    public ActivityWebViewBinding binding;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The top bar has its own binding class, so it is bound from the view with id top_layout
        // rather than reached through binding.
        MineTopLayoutBinding ui = MineTopLayoutBinding.bind(binding.getRoot().getRootView().findViewById(R.id.top_layout));
        ui.layout.setBackgroundResource(R.color.colorTheme);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        boolean isLogin = intent.getBooleanExtra("is_login", false);
        // Defaults to true, meaning the privacy prompt is still pending; WelcomeActivity writes
        // false once the user agrees.
        boolean isShowdlg1 = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("isShowdlg1", true);
        // The withdraw button appears only on the privacy-terms page, only after consent was
        // recorded, and only when is_login is false or absent.
        if ("隐私条款".equals(title) && !isShowdlg1 && !isLogin) {
            ui.titleText.setVisibility(View.VISIBLE);
            ui.titleText.setText("撤回同意");
            ui.titleText.setOnClickListener(this::showPrivacyDialog);
        }
        String url = intent.getStringExtra("url");
        ui.subtitleText.setText(title);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);     //启用JS
        WebViewUtil.applySettings(binding.webView, settings);
        // DOM storage is turned on after the shared helper runs, so nothing the helper sets can
        // switch it back off.
        settings.setDomStorageEnabled(true);   //启用localStorage
        String uid = intent.getStringExtra("uid");
        // Both a null and an empty uid take the plain-load branch below.
        if (!"".equals(uid) && uid != null) {
            // The token is the lower-cased hex MD5 of the uid with a fixed suffix appended, so the
            // same uid always yields the same token.
            String uidParams = uid + "*TOKEN_SALT_PLACEHOLDER";
            String keyParams = AppUtils.md5Hex(uidParams).toLowerCase();  // 小写
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("token", keyParams);
            settings.setAppCacheEnabled(true);      //启用缓存
            settings.setUseWideViewPort(true);    // 适配分辨率
            settings.setLoadWithOverviewMode(true);  // 根据内容大小
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
            // This overload sends params as additional HTTP headers with this load.
            binding.webView.loadUrl(url, params);
        } else {
            if ("评级标准".equals(title)) {   // 评级标准的页面地址是相对于平台网站的路径
                url = "https://www.dealer-platform.example/api/" + url;
            }
            binding.webView.loadUrl(url);
        }
        // Page script calls JsObj.showBigPic(index, urls) to open the image preview.
        binding.webView.addJavascriptInterface(new JsBridge(this), "JsObj");
    }

    /**
     * Cancel does nothing. Confirm removes the stored token, uid, user and psw, and resets
     * isShowdlg1 to true, so the next launch shows the privacy prompt again. It then closes every
     * activity through ActivityStack.
     */
    private void showPrivacyDialog(View v) {
        DialogHelper.showCenteredConfirmDialog(this, "温馨提示", "十分抱歉，若您不同意《隐私条款》，\n我们将无法为您提供服务", "取消撤回", "确定撤回", new DialogHelper.ChoiceListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                        .remove("token")
                        .remove("uid")
                        .remove("user")
                        .remove("psw")
                        .putBoolean("isShowdlg1", true)
                        .apply();
                // apply updates the in-memory preferences at once, so any code that reads them
                // after finishAll already sees the cleared values.
                ActivityStack.finishAll();
            }
        });
    }


    @Override
    public void onUrlOverride() {

    }

    @Override
    public void onPageError(int errorCode) {
        // Shows the raw error code reported by ProgressWebView.
        ToastUtils.show(WebViewActivity.this, "onError: " + errorCode);
    }

    public class JsBridge {
        /**
         * The activity used to start the preview screen.
         */
        public final Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showBigPic(int index, String urls) {
            List<String> carPhotoUrls = new ArrayList<>();
            if (StringUtils.isNotEmpty(urls) && urls.contains(",")) {  // 多图
                String[] temp = urls.split(",");
                if (temp != null && temp.length != 0) {
                    carPhotoUrls.addAll(Arrays.asList(temp));
                }
            } else if (StringUtils.isNotEmpty(urls)) {   // 单图
                carPhotoUrls.add(urls);
            } else {
                ToastUtils.show(WebViewActivity.this, "图片路径获取失败");
                return;
            }
            Intent intent = new Intent(activity, CarImageListActivity.class);
            // The cast holds because the list was built as an ArrayList, which lets it go into the
            // intent as a serializable extra.
            intent.putExtra("image_list", (ArrayList<String>) carPhotoUrls);
            intent.putExtra("title", "图片预览");
            intent.putExtra("position", index);
            activity.startActivity(intent);
        }


    }

}
