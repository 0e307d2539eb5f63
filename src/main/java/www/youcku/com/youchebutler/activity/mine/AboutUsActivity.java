package www.youcku.com.youchebutler.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.login.MineTipActivity;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

//============================================================================
// Description : 关于界面
//============================================================================
public class AboutUsActivity extends MVPBaseActivity implements View.OnClickListener {


    // UI控件
    public TextView titleText;
    public RelativeLayout headerLayout;
    public RelativeLayout companyLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout callLayout;
    public TextView versionText;
    public RelativeLayout tipLayout;
    public TextView agreementText;
    public TextView privacyText;
    public TextView copyrightText;

    /**
     * 初始化UI控件
     */
    public final void initViews(View view) {
        // The views are looked up on the decor view passed in from onCreate, so this must run
        // after setContentView. An id missing from the layout leaves its field null, and the later
        // setText or setOnClickListener call on it fails.
        titleText = view.findViewById(R.id.title_tv);
        headerLayout = view.findViewById(R.id.head_layout);
        companyLayout = view.findViewById(R.id.company_layout);
        rateLayout = view.findViewById(R.id.rate_layout);
        versionText = view.findViewById(R.id.tv_verName);
        tipLayout = view.findViewById(R.id.tip_layout);
        agreementText = view.findViewById(R.id.tv_service_agreement);
        privacyText = view.findViewById(R.id.tv_service_privacy);
        copyrightText = view.findViewById(R.id.tv_copyright);
        callLayout = view.findViewById(R.id.telephone_layout);
    }

    /**
     * 设置点击事件监听
     */
    public final void setListeners() {
        privacyText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Any id not listed here falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.telephone_layout:
                callCustomService();
                break;
            case R.id.rate_layout:
                rateMarket();
                break;
            case R.id.company_layout:
                goCompanyIntroduction();
                break;
            case R.id.tip_layout:
                goMineTip();
                break;
            case R.id.tv_service_privacy:
                goPrivacyProtocol();
                break;
            case R.id.tv_service_agreement:
                goServiceProtocol();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // 获取界面的view和上面的控件
        View decorView = getWindow().getDecorView();
        initViews(decorView);

        titleText.setText("关于示例助手");
        // The version suffix comes from AppUtils.getVersionName for this context and is appended
        // to a fixed prefix.
        versionText.setText("示例助手V" + AppUtils.getVersionName(this));
        //获取当前的年份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        copyrightText.setText("Copyright © 2015-" + year + " app.example");

        // 设置布局背景
        headerLayout.setBackgroundResource(R.color.header_bg);

        //设置各种控件的监听
        setListeners();
    }

    /**
     * 拨打客服电话
     */
    private void callCustomService() {
        // The call intent is only built in onGranted; on denial the user gets a toast and nothing
        // is dialed.
        PermissionDialogUtils.requestPermission(this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
            @Override
            public void onGranted() {
                Intent callIntent = AppUtils.createCallIntent("400-000-0000");
                startActivity(callIntent);
            }

            @Override
            public void onDenied() {
                ToastUtils.show(AboutUsActivity.this, "您拒绝了拨号权限，无法拨打号码");
            }
        });
    }

    /**
     * 去应用市场打分
     */
    private void rateMarket() {
        try {
            // Targets the store details page of this app's own package through the market scheme.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed app can handle the market URI, startActivity throws, and the catch
            // below turns that into a toast instead of a crash.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(this, "您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 公司介绍
     */
    private void goCompanyIntroduction() {
        startActivity(new Intent(this, CompanyIntroductionActivity.class));
    }

    /**
     * 使用帮助
     */
    private void goMineTip() {
        startActivity(new Intent(this, MineTipActivity.class));
    }

    /**
     * 隐私条款
     */
    private void goPrivacyProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "隐私条款");
        // The privacy and agreement screens share one web view activity; only the title and url
        // extras differ.
        intent.putExtra("url", "https://app.example/Youcarm1/UserAPI/service_privacy");
        startActivity(intent);
    }

    /**
     * 服务协议
     */
    private void goServiceProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "用户服务协议");
        intent.putExtra("url", "https://app.example/Youcarm1/UserAPI/service_agreement");
        startActivity(intent);
    }
}
