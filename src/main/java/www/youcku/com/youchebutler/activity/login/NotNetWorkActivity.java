/*
 * Shows a "no network" screen whose refresh button hands off to
 * SettingsHelper.openNetworkSettings.
 */
package www.youcku.com.youchebutler.activity.login;

import android.os.Bundle;
import android.view.View;

import unnamed.SettingsHelper;

import www.youcku.com.youchebutler.databinding.ActivityNotNetWorkBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class NotNetWorkActivity extends MVPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNotNetWorkBinding binding = ActivityNotNetWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTop.titleText.setText("设备没有网络");
        // The method reference fits OnClickListener because openNetworkSettings takes the clicked
        // View.
        binding.btnRefresh.setOnClickListener(this::openNetworkSettings);
    }

    private void openNetworkSettings(View view) {
        SettingsHelper.openNetworkSettings(this);
    }
}
