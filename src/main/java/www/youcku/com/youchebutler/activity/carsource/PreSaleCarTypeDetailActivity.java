/*
 * Reads info_id from the intent, shows a loading dialog and asks the presenter for the car config;
 * showResult or showError closes the dialog. The answer's data object is parsed with Gson into a
 * bean. Its car_config feeds a two-section VirtualLayout list, and the order button later passes
 * that same config on.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.PreSaleCarTypeDetailPresenter;
import unnamed.ResultView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.CarTypeCycleViewLayoutAdapter;
import www.youcku.com.youchebutler.adapter.CarTypeInfoLayoutAdapter;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youchebutler.databinding.ActivityPreSaleCarTypeDetailBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 预售车型详情: pictures and video, price and deposit of the car type chosen in the pre-sale list
 * (its id comes as "info_id"), and the entry to a new pre-sale order for it.
 */
public class PreSaleCarTypeDetailActivity extends MVPBaseActivity<ResultView, PreSaleCarTypeDetailPresenter> implements ResultView {
    public ActivityPreSaleCarTypeDetailBinding binding;
    /**
     * Null until a detail loads with a car_config; createOrder does nothing while it is null.
     */
    public PreSaleCarTypeDetaiBean.CarConfigDTO carConfig;
    public String infoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreSaleCarTypeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        infoId = getIntent().getStringExtra("info_id");
        binding.textView.setText("立即下单");
        // The button is live before the data arrives, which is why createOrder checks carConfig.
        binding.textView.setOnClickListener(this::createOrder);

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("info_id", infoId);
        // Shown before the request so that either callback has a dialog to dismiss.
        DialogHelper.showLoadingDialog(this);
        presenter.loadDetail("https://www.app.example/Youcarm1/PreSaleOrderAPI/car_config_info", params);
    }

    @Override
    public void showResult(Object obj) {
        DialogHelper.dismissLoadingDialog();
        // The answer is cast to JSONObject. A missing data object or car_config ends with a toast
        // and leaves the list and carConfig untouched.
        JSONObject data = ((JSONObject) obj).optJSONObject("data");
        PreSaleCarTypeDetaiBean bean = data == null ? null : new Gson().fromJson(data.toString(), PreSaleCarTypeDetaiBean.class);
        if (bean == null || bean.getCar_config() == null) {
            ToastUtils.show(this, "没有车型数据");
            return;
        }
        carConfig = bean.getCar_config();

        // The list shows the picture and video carousel first, then the type information; the
        // carousel also gets the config itself through its field.
        CarTypeCycleViewLayoutAdapter cycleAdapter = new CarTypeCycleViewLayoutAdapter(this, new LinearLayoutConfig(),
                carConfig.getPic_url(), carConfig.getPic_url(), carConfig.getVideo_url());
        cycleAdapter.carConfig = carConfig;
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(cycleAdapter);
        adapters.add(new CarTypeInfoLayoutAdapter(this, new LinearLayoutConfig(), carConfig));
        // Both section adapters are driven by one DelegateAdapter, which needs the same
        // VirtualLayoutManager that is set on the list.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showError(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    private void createOrder(View view) {
        if (carConfig == null) {
            return;
        }
        Intent intent = new Intent(this, CreatePreSaleOrderActivity.class);
        // carConfig is passed as an extra, so its type must be Serializable or Parcelable; info_id
        // is passed along with it.
        intent.putExtra("config_bean", carConfig);
        intent.putExtra("info_id", infoId);
        startActivity(intent);
    }
}
