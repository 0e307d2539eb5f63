/*
 * Runs the settings screen: a header titled "设置", a cache-size label, a version label and a
 * statistics switch stored in shared preferences. Each row click is dispatched in onClick, either
 * to open another activity or to show a confirm dialog. Clearing the cache empties the cache
 * label, and that label is what the next cache click checks. Logout shows a loading dialog and
 * calls the presenter. showMessage and onLogoutFinished both close that dialog.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import unnamed.SettingView;
import unnamed.SettingPresenter;
import unnamed.CacheUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.databinding.ActivitySettingBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 设置界面
 */

public class SettingActivity extends MVPBaseActivity<SettingView,SettingPresenter> implements View.OnClickListener,SettingView {
    public ActivitySettingBinding binding;
    public MineTopLayoutBinding topLayoutBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View rootView = binding.getRoot().getRootView();
        topLayoutBinding = MineTopLayoutBinding.bind(rootView.findViewById(R.id.includeTop));
        topLayoutBinding.subtitleText.setText("设置");
        // The long-press handler returns false, so the press is reported as not consumed and has
        // no effect.
        topLayoutBinding.subtitleText.setOnLongClickListener(SettingActivity::onTitleLongClick);
        refreshInfo();
        initListeners();
    }

    public static boolean onTitleLongClick(View view) {
        return false;
    }

    @SuppressLint("SetTextI18n")
    public final void refreshInfo() {
        // Applies the header background here, so every refresh reapplies it.
        topLayoutBinding.layout.setBackgroundResource(R.drawable.mine_my_back_colour);

        try {
            // If reading the cache size throws, the trace is printed and the cache label is left
            // as it was, while the version label below is still set.
            String totalCacheSize = CacheUtils.getCacheSize(SettingActivity.this);
            binding.nameText.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 获取软件版本号
         */
        binding.subtitleText.setText("V" + AppUtils.getVersionName(SettingActivity.this));
    }

    public final void initListeners() {
        binding.logoutRow.setOnClickListener(this);
        binding.updateRow.setOnClickListener(this);
        binding.cacheRow.setOnClickListener(this);
        binding.noticeText.setOnClickListener(this);
        binding.feedbackRow.setOnClickListener(this);
        binding.accountRow.setOnClickListener(this);
        binding.privacyRow.setOnClickListener(this);

        // The flag is read from the private "USER_INFO" file, and the switch starts off when the
        // key has never been written.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        boolean isShowStatistics = sharedPreferences.getBoolean("is_show_statistics", false);
        binding.switchToggle.setChecked(isShowStatistics);
        // The listener is attached after setChecked, so loading the stored value does not trigger
        // a write back.
        binding.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> saveStatisticsSetting(sharedPreferences, buttonView, isChecked));
    }

    /**
     * Only isChecked is used; buttonView is accepted only to match the listener signature.
     */
    public static void saveStatisticsSetting(SharedPreferences sharedPreferences, CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("is_show_statistics", isChecked);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; all listeners registered in initListeners route
        // here.
        switch (v.getId()) {

            case R.id.update_row:
                Intent passwordIntent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(passwordIntent);
                break;

            case R.id.cache_row:
                // The label text doubles as the "is there cache" flag: after a clear it is empty,
                // so a second tap shows the "nothing to clear" toast and returns.
                String cache = binding.nameText.getText().toString().trim();
                if ("".equals(cache)) {
                    ToastUtils.showLong(SettingActivity.this, "没有需要清除的缓存");
                    return;
                }
                DialogHelper.showCenteredConfirmDialog(this, "清除缓存", "确定要清除" + cache + "缓存", "否", "是", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onConfirm() {
                        // The label is blanked before clearing, which keeps the next cache tap on
                        // the empty-label path.
                        binding.nameText.setText("");
                        CacheUtils.clearCache(SettingActivity.this);
                        ToastUtils.showLong(SettingActivity.this, "清除完毕");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;

            case R.id.notice_text://使用帮助
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "使用帮助");
                intent.putExtra("url", "https://service.example/v1//UserAPI/help");
                startActivity(intent);
                break;

            case R.id.feedback_row://意见反馈
                Intent feedBackIntent = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(feedBackIntent);
                break;

            case R.id.privacy_row://条例和协议
                Intent policyIntent = new Intent(SettingActivity.this, TermAgreementActivity.class);
                startActivity(policyIntent);
                break;

            case R.id.account_row:
                Intent aboutIntent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(aboutIntent);
                break;

            case R.id.logout_row://退出登录
                DialogHelper.showCenteredConfirmDialog(this, "提示", "确定退出此账号", "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onConfirm() {
                        // The loading dialog opens before the request and is closed in showMessage
                        // or onLogoutFinished, whichever of those runs.
                        DialogHelper.showLoadingDialog(SettingActivity.this);
                        // userId and token are not declared in this class; the logout request URL
                        // is built from userId, and the token is passed separately to the
                        // presenter.
                        String logoutUrl = "https://service.example/v1/UserAPI/user_logout?uid=" + userId + "&source=YCGJ";
                        presenter.logout(logoutUrl, token);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // The loading dialog is dismissed before the toast so the message is not hidden behind it.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(SettingActivity.this, msg);
    }

    @Override
    public void onLogoutFinished() {
        DialogHelper.dismissLoadingDialog();
        // Dismisses the loading dialog, then passes an empty string to the logout-and-redirect
        // helper.
        AppUtils.logoutAndRedirect(SettingActivity.this, "");
    }
}
