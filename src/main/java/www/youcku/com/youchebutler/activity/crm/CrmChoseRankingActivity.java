/*
 * Loads the ranking parameters once on creation and turns the server's ranking_order.params array
 * into a single-section ScreenBean. That section is shown through a vlayout ScreenAdapter with its
 * title hidden. The options live in screenBeans: the adapter is given this list to display, and
 * submitSelection reads the chosen flags from it when 确定 is pressed. The confirm button gets its
 * listener only after a successful parse, so it does nothing while loading or after a failed or
 * unparsable answer.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.ResponseHandler;
import unnamed.ServerResponsePresenter;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.databinding.CrmChoseRecyleviewItemBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Screen for picking what the business ranking is ordered by. The options are the server's
 * ranking_order params; the pick is returned with result code 100 as key_value (its key) and
 * key_title (its text). The option whose text equals the "default_chose" extra starts chosen.
 */
public class CrmChoseRankingActivity extends MVPBaseActivity<ResponseHandler, ServerResponsePresenter> implements ResponseHandler {
    public CrmChoseRecyleviewItemBinding binding;
    /**
     * Holds one ScreenBean with every option. It stays null until handleResponse parses the
     * answer.
     */
    public List<ScreenBean> screenBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CrmChoseRecyleviewItemBinding.inflate(getLayoutInflater());
        binding.topLayout.tvTitle.setText("选择排行");
        binding.topLayout.tvRight.setText("确定");
        binding.topLayout.tvRight.setTextColor(Color.parseColor("#000000"));
        binding.topLayout.tvRight.setVisibility(View.VISIBLE);
        setContentView(binding.getRoot());

        DialogHelper.showLoadingDialog(this);
        presenter.loadData("https://www.dealer-crm.example/api1/CrmOrganAPI/organ_management_params_show?uid=" + userId);
    }

    @Override
    public void handleResponse(int resultCode, Object o) {
        DialogHelper.dismissLoadingDialog();
        // On a non-200 code, o is shown through toString as the error text and the list stays
        // empty.
        if (resultCode != 200) {
            ToastUtils.show(this, o.toString());
            return;
        }
        try {
            // Expected shape: data.ranking_order.params, an array of objects each with a key and a
            // value. A missing key, or an o that is not a JSONObject, throws and ends in the
            // parse-error toast.
            JSONArray params = ((JSONObject) o).getJSONObject("data").getJSONObject("ranking_order").getJSONArray("params");
            String defaultChose = getIntent().getStringExtra("default_chose");
            List<ScreenBean.ScreenItemBean> items = new ArrayList<>();
            for (int i = 0; i < params.length(); i++) {
                ScreenBean.ScreenItemBean item = new ScreenBean.ScreenItemBean();
                // value is the text that is shown and returned as key_title; key is the code
                // returned as key_value.
                item.setName(params.getJSONObject(i).getString("value"));
                item.setValue(params.getJSONObject(i).getString("key"));
                // Without a default_chose extra, the first option starts chosen. With one, only
                // options whose text equals it start chosen, so an extra that matches nothing
                // leaves none chosen, and submitting then asks the user to pick.
                item.setChose(defaultChose == null ? i == 0 : defaultChose.equals(item.getName()));
                items.add(item);
            }
            ScreenBean screenBean = new ScreenBean();
            screenBean.setTitle("");
            screenBean.setMultipleChose(false);
            screenBean.setShowTime(false);
            screenBean.setScreenItemBeans(items);
            screenBeans = new ArrayList<>();
            screenBeans.add(screenBean);
            showOptions();
            // Wired only here, after screenBeans exists, because submitSelection reads it.
            binding.topLayout.tvRight.setOnClickListener(this::submitSelection);
        } catch (Exception e) {
            ToastUtils.show(this, "数据解析错误");
        }
    }

    public final void showOptions() {
        ScreenAdapter screenAdapter = new ScreenAdapter(this, new LinearLayoutConfig(), screenBeans) {
            @Override
            public void onBindViewHolder(ScreenAdapterViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The single section has an empty title, so its title view is hidden rather than
                // left blank.
                holder.titleView.setVisibility(View.GONE);
            }
        };
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(screenAdapter);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    private void submitSelection(View v) {
        // The first chosen option is returned. With none chosen, the screen stays open and a toast
        // asks for a pick.
        for (ScreenBean.ScreenItemBean item : screenBeans.get(0).getScreenItemBeans()) {
            if (item.isChose()) {
                Intent intent = new Intent();
                intent.putExtra("key_value", item.getValue());
                intent.putExtra("key_title", item.getName());
                setResult(100, intent);
                finish();
                return;
            }
        }
        ToastUtils.show(this, "请选择排行");
    }
}
