/*
 * Loads the handled records for one car and shows them in a list, or shows an empty view when
 * there are none. onCreate builds the request from the user id and the "car_id" extra, shows a
 * loading dialog and asks the presenter. The presenter answers through onRecordLoaded or
 * onLoadError, and both dismiss the dialog. The two update callbacks required by the view
 * interface do nothing here.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONObject;

import unnamed.BreakRulesPresenter;
import unnamed.BreakRulesView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.BreakRulesAdapter;
import www.youcku.com.youchebutler.bean.BreakRulesBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.SpacesItemDecoration;

public class HandleBreakRulesActivity extends MVPBaseActivity<BreakRulesView, BreakRulesPresenter> implements BreakRulesView {

    public TextView titleView;
    public RelativeLayout headerContainer;
    public RecyclerView recordList;
    public RelativeLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_break_rules);
        initViews(getWindow().getDecorView());
        titleView.setText("已处理");
        headerContainer.setBackgroundResource(R.color.white);
        String car_id = getIntent().getStringExtra("car_id");
        // Both values are joined into the query string as they are; a missing car_id extra becomes
        // the text "null".
        String url = "https://dealer.example/api/WarehouseAPI/break_rules_record?uid=" + userId + "&car_id=" + car_id;
        DialogHelper.showLoadingDialog(this);
        presenter.loadBreakRulesRecord(url, token);
    }

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.app_header_container);
        headerContainer = view.findViewById(R.id.header_container);
        recordList = view.findViewById(R.id.handle_records_list);
        emptyView = view.findViewById(R.id.handle_record_empty);
    }

    /**
     * Update callbacks from BreakRulesView; this screen only reads records, so they stay empty.
     */
    @Override
    public void onUpdateError(String s) {

    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onRecordLoaded(Object o) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) o;
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        // The org.json object is turned back into text and parsed into a Gson tree, so that Gson
        // can map it onto BreakRulesBean.
        JsonElement jsonElement = jsonParser.parse(jsonObject.toString());
        BreakRulesBean beans = gson.fromJson(jsonElement, BreakRulesBean.class);
        List<BreakRulesBean.UnhandleRecordBean> unhandleRecord = beans.getHandle_record();
        // A null or empty record list shows the empty view, hides the list and stops before any
        // adapter is built.
        if (unhandleRecord == null || unhandleRecord.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        // The adapter, layout manager and spacing decoration are built here, after the first
        // non-empty result. The spacing comes from the spacing_side dimension.
        BreakRulesAdapter breakRulesAdapter = new BreakRulesAdapter(this, unhandleRecord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordList.setLayoutManager(layoutManager);
        recordList.addItemDecoration(new SpacesItemDecoration(0, (int) getResources().getDimension(R.dimen.spacing_side), Color.parseColor("#F2F2F0")));
        recordList.setAdapter(breakRulesAdapter);
        breakRulesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String error) {
        DialogHelper.dismissLoadingDialog();
        // Only the error text is shown; the list and the empty view keep their current visibility.
        ToastUtils.show(this, error);
    }
}
