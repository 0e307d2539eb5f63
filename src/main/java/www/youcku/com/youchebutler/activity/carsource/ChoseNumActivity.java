/*
 * Shows the plate-number list as sections with a side bar and preselects the plate passed in as
 * carNum. onCreate requests the list through the presenter, which replies via onResult or onError.
 * onResult parses the reply into plateNumbers and then builds the side-bar index, the adapter, the
 * section decoration and the side-bar listener from that same list.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChoseNumPresenter;
import unnamed.DialogHelper;
import unnamed.ResultCallbackView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarNumParentAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.PlateNumber;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

public class ChoseNumActivity extends MVPBaseActivity<ResultCallbackView, ChoseNumPresenter> implements ResultCallbackView {
    public TextView mTitle;
    public RecyclerView recyclerView;
    public SideBar sideBar;
    public RelativeLayout mTitleLayout;
    public LinearLayoutManager linearLayoutManager;
    public List<PlateNumber.PlateNumbersBean> plateNumbers;
    public String carNum;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chose_num);
        findId();
        initView();
        // Unlike the city screen, the request is sent without a network check, and the loading
        // dialog waits for onResult or onError.
        String url = "https://api.dealer.example/Youcarm1/WarehouseAPI/screen_cars_plate_number?uid=" + userId;
        DialogHelper.showLoadingDialog(this);
        presenter.requestData(url, token);
    }

    public final void findId() {
        mTitle = findViewById(R.id.content_title);
        recyclerView = findViewById(R.id.choseNum_rv);
        sideBar = findViewById(R.id.sideBar);
        mTitleLayout = findViewById(R.id.mTitleLayout);
    }

    public final void initView() {
        mTitle.setText("选择车牌");
        mTitleLayout.setBackgroundResource(R.color.blue1);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Plate chosen earlier by the caller; it is passed to the adapter as the current
        // selection.
        carNum = getIntent().getStringExtra("carNum");
    }

    /**
     * Same first-match rule as the city screen: at each index, an exact match or a contains match
     * on the mark stops the search.
     */
    private void scrollToPositions(String currentTab) {
        if (!TextUtils.isEmpty(currentTab) && plateNumbers.size() > 0) {
            for (int i = 0; i < plateNumbers.size(); i++) {
                if (currentTab.equals(plateNumbers.get(i).getMark())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                } else if (plateNumbers.get(i).getMark() != null && plateNumbers.get(i).getMark().contains(currentTab)) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    /**
     * Builds one MarkBean per plate entry in list order, so section positions match adapter
     * positions.
     */
    public final List<MarkBean> buildMarkBeans(List<PlateNumber.PlateNumbersBean> list) {
        List<MarkBean> markBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(list.get(i).getMark());
            markBeans.add(markBean);
        }
        return markBeans;
    }

    @Override
    public void onError(String t) {
        DialogHelper.dismissLoadingDialog();
        // Shows the presenter's message as a toast.
        ToastUtils.show(this, t);
    }

    @Override
    public void onResult(Object result) {
        DialogHelper.dismissLoadingDialog();
        // Round-trips the org.json reply through a string so that Gson can map it onto
        // PlateNumber.
        JSONObject jsonObject = (JSONObject) result;
        String jsonStr = jsonObject.toString();
        JsonElement jsonElement = new JsonParser().parse(jsonStr);
        JsonObject gsonObject = jsonElement.getAsJsonObject();
        PlateNumber brandSeries = new Gson().fromJson(gsonObject, PlateNumber.class);
        plateNumbers = brandSeries.getPlate_numbers();
        StringBuilder stringBuilder = new StringBuilder();
        // A missing plate list is treated as empty for the index string, giving an empty side bar.
        for (PlateNumber.PlateNumbersBean mbb : plateNumbers != null ? plateNumbers : new ArrayList<PlateNumber.PlateNumbersBean>()) {
            stringBuilder.append(mbb.getMark());
        }
        sideBar.setIndexStr(stringBuilder.toString());
        CarNumParentAdapter carBrandParentAdapter = new CarNumParentAdapter(this, plateNumbers, carNum);
        // Section headers are added only when plates exist. Entries without a mark get an empty
        // title and the group id "-1".
        if (null != plateNumbers) {
            final List<MarkBean> markBeans = buildMarkBeans(plateNumbers);
            recyclerView.addItemDecoration(new SectionDecoration(this, markBeans, sideBar, new SectionDecoration.GroupProvider() {

                @Override
                public String getGroupTitle(int position) {
                    if (markBeans.get(position).getMark() != null) {
                        return markBeans.get(position).getMark();
                    } else {
                        return "";
                    }
                }


                @Override
                public String getGroupId(int position) {
                    if (markBeans.get(position).getMark() != null) {
                        return markBeans.get(position).getMark();
                    } else {
                        return "-1";
                    }
                }
            }));
        }

        recyclerView.setAdapter(carBrandParentAdapter);

        // The listener is bound only after plateNumbers has been assigned, because scrolling
        // searches that list.
        setupSideBar();
    }

    public void setupSideBar() {
        sideBar.setIndexChangeListener(index -> {
            scrollToPositions(index);
        });
    }
}
