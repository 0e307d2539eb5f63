/*
 * Shows a report page in a WebView under a row of tab titles, with one tab for each report entry
 * passed in the launching intent. onCreate binds the views and sets the title text from the
 * intent. When the "valueList" extra is non-empty, it builds the tab strip and loads entry 0.
 * Tapping a tab loads that entry's page and moves the indicator's selection to it, so the one list
 * from the intent supplies both the tab labels and the page parameters. The page-error and
 * URL-override callbacks do nothing.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.EncodeUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.WebViewUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ReportFrom;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ProgressWebView;

/**
 * 我的->分析平台->详情页面
 */
public class ReportPlatformDetailActivity extends MVPBaseActivity implements ProgressWebView.LoadCallback {
    public RelativeLayout title_bar;
    public ProgressWebView webview;
    public MagicIndicator indicator_top;
    public TextView title;

    /**
     * Finds the four views through the decor view. onCreate calls this right after setContentView,
     * because lookups made before the layout is set return null and every later use of these
     * fields would fail.
     */
    public final void initViews(View decorView) {
        title = decorView.findViewById(R.id.tv_tip);
        title_bar = decorView.findViewById(R.id.rl_rightBar);
        indicator_top = decorView.findViewById(R.id.indicator_platform);
        webview = decorView.findViewById(R.id.web_platform);
    }

    /**
     * Builds a navigator with one title for each entry in dataList, labelled with its views name.
     * The left and right padding both come from the dp45 dimension passed through
     * DensityUtil.pxToDp. The indicator is then bound to this navigator.
     */
    public final void setupNavigator(final ArrayList<ReportFrom.DataBean> dataList) {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        navigator.setLeftPadding(DensityUtil.pxToDp(this, getResources().getDimensionPixelOffset(R.dimen.dp45)));
        navigator.setRightPadding(DensityUtil.pxToDp(this, getResources().getDimensionPixelOffset(R.dimen.dp45)));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator shape is drawn under the
                // selected title.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Each title fades between the grey normal colour and the dark selected colour,
                // and is wrapped in a BadgePagerTitleView before it is returned.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding(DensityUtil.pxToDp(ReportPlatformDetailActivity.this, getResources().getDimensionPixelOffset(R.dimen.dp30)), 1, DensityUtil.pxToDp(ReportPlatformDetailActivity.this, getResources().getDimensionPixelOffset(R.dimen.dp30)), 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(dataList.get(index).getViews_name());
                simplePagerTitleView.setOnClickListener(v -> {
                    onItemSelected(dataList, index, v);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            // No ViewPager drives this indicator, so after loading the tapped entry the code tells
            // the indicator itself that the page is selected and scrolled to it with zero offset.
            // Without these two calls the highlighted title would not follow the tap.
            private void onItemSelected(ArrayList<ReportFrom.DataBean> mSelectedReport, int index, View view) {
                loadWebData(mSelectedReport, index);
                indicator_top.onPageSelected(index);
                indicator_top.onPageScrolled(index, 0, 0);
            }
        });

        indicator_top.setNavigator(navigator);
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public final void loadWebData(ArrayList<ReportFrom.DataBean> mSelectedReport, int index) {
        Map<String, String> mPostHeader = new HashMap<>();
        mPostHeader.put("uid", userId);
        String token = AppUtils.md5Hex(userId + "*getTableau").toLowerCase();
        mPostHeader.put("token", token);
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        WebViewUtil.applySettings(webview, mWebSettings);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAppCacheEnabled(true);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Lets the page load plain-http resources inside a secure page, and the next line lets the
        // WebView accept third-party cookies.
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);

        // A null para_value stops here with a toast, after the settings have already been applied.
        // The page that was loaded before stays on screen.
        final String department = mSelectedReport.get(index).getPara_value();
        if (department == null) {
            ToastUtils.show(this, "参数有误");
            return;
        }
        // Both values are encoded from their bytes in the platform default charset before they are
        // joined into the department and table_sheet query parameters.
        final String para_value = EncodeUtils.encode(department.getBytes());
        final String viewsValue = EncodeUtils.encode(mSelectedReport.get(index).getViews_value().getBytes());
        String mUrl = AppUtils.getBaseUrl() + "Share/Tableau/get_data_report?department=" + para_value + "&table_sheet=" + viewsValue;
        webview.loadUrl(mUrl, mPostHeader);
    }

    @Override
    public void onPageError(int errorCode) {

    }

    @Override
    public void onUrlOverride() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_platform_desc);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        title_bar.setBackgroundResource(R.mipmap.bg_action_bar);
        String title_str = getIntent().getStringExtra("title");
        title.setText(title_str);

        // If the extra is missing or empty, no tabs are built and nothing loads, so only the title
        // bar is filled.
        ArrayList<ReportFrom.DataBean> mSelectedReport = getIntent().getParcelableArrayListExtra("valueList");
        if (mSelectedReport != null && mSelectedReport.size() > 0) {
            setupNavigator(mSelectedReport);
            loadWebData(mSelectedReport, 0);
        }
    }
}
