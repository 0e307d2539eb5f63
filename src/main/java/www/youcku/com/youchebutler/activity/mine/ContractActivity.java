/*
 * Displays a contract PDF inside a WebView by loading a bundled HTML viewer page with the file
 * address as its pdfpath query parameter. onCreate takes one of two routes: if the
 * car_contract_url extra is present it strips the signed query part and loads that address
 * directly. Otherwise it shows a loading dialog and asks the presenter for the contract, and the
 * address arrives in onSuccess from the data field of the response. Either route ends in
 * loadPdfUrl.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheUtils;
import unnamed.ContractDetailPresenter;
import unnamed.ContractDetailView;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WebViewUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ProgressWebView;

/**
 * <pre>
 *     desc   : 查看合同
 * </pre>
 */

public class ContractActivity extends MVPBaseActivity<ContractDetailView, ContractDetailPresenter> implements ContractDetailView, ProgressWebView.LoadCallback {

    public TextView titleText;
    public ProgressWebView webView;
    public WebSettings webSettings;

    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.tv_title);
        webView = rootView.findViewById(R.id.wb_contract);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public final void  setupWebSettings() {
        // Base settings applied on create; loadPdfUrl later reapplies and extends them on the same
        // WebView.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebViewUtil.applySettings(webView, webSettings);
        webSettings.setAllowFileAccess(false);              // 关闭文件访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);             // 启用DOM存储
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public final void loadPdfUrl(String fileUrl) {
        webView.setHorizontalScrollBarEnabled(false); // 是否显示水平滚动条
        webView.setVerticalScrollBarEnabled(false); //是否显示垂直滚动条

        webSettings = webView.getSettings();
        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        WebViewUtil.applySettings(webView, webSettings);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Cache limit is 8 × 1024 × 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 提高安全性
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);

        // 用本地 PDF 查看页打开传入的文件地址
        String viewUrl = "file:///android_asset/mypdf.html?pdfpath=" + fileUrl;

        // The asset page reads pdfpath from its own query string, so the file address is appended
        // exactly as received.
        webView.loadUrl(viewUrl);
    }

    public final void loadPdf(String fileUrl) {
       loadPdfUrl(fileUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        View rootView = this.getWindow().getDecorView();
        initViews(rootView);

        titleText.setText("查看合同");
        CacheUtils.init(this);
        setupWebSettings();

        if (StringUtils.isNotEmpty(getIntent().getStringExtra("car_contract_url"))) {
            String car_contract_url = getIntent().getStringExtra("car_contract_url");
            if (car_contract_url != null) {
                    // 去掉地址中的签名参数
                    String[] parts = car_contract_url.split("\\?OSSAccessKeyId");
                    // Splitting on the signature parameter keeps only what comes before it, so
                    // file.pdf?OSSAccessKeyId=...&Signature=... becomes file.pdf. The length check
                    // covers a string that is only the parameter, for which split returns an empty
                    // array.
                    if (parts.length > 0) {
                        car_contract_url = parts[0];
                    }
            }
           loadPdfUrl(car_contract_url);
        } else {
            String contractToken = getIntent().getStringExtra("contract_no");
            // The dialog stays up until the presenter reports back; onSuccess and onError both
            // dismiss it.
            DialogHelper.showLoadingDialog(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", userId);
            map.put("contract_no_", contractToken);
            map.put("token", token);
            // TYPE defaults to 1 and only 3 switches to the alternate endpoint; the chosen URL and
            // type reach the presenter inside the request map together with the user id and token.
            int type = getIntent().getIntExtra("TYPE", 1);
            String url = "https://www.carlot.example/Youcarm1/UserAPI/see_contract";

            if (type == 3) {
                url = "https://www.carlot.example/Youcarm1/NewCarAPI/view_contract";
            }
            map.put("url", url);
            map.put("type", String.valueOf(type));
            presenter.loadContract(map);
        }
    }

    @Override
    public void onSuccess(Object jsonObject) {
        DialogHelper.dismissLoadingDialog();
        // The presenter must deliver an org.json JSONObject whose data field holds the file
        // address; a missing field shows a toast instead of loading.
        JSONObject json = (JSONObject) jsonObject;
        try {
            String url = json.getString("data");
            loadPdf(url);
        } catch (JSONException e) {
            ToastUtils.show(this, "无法打开文件");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, error);
    }

    @Override
    public void onPageError(int statusCode) {
        // Page load failures only report the status code to the user.
        ToastUtils.show(this, "errorCode=" + statusCode);
    }

    @Override
    public void onUrlOverride() {

    }

}
