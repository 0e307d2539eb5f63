/*
 * Lets the user pick a warehouse from a list grouped by index mark, with a side index bar and a
 * search screen. onCreate requests the warehouse data through the presenter, and onWarehouseLoaded
 * splits the response: the "*" group becomes the fixed options passed separately to the adapter,
 * while every other group is flattened into one list whose items carry their group mark. The
 * flattened list drives the section headers, the index bar scrolling and the search screen, whose
 * chosen result is passed straight back to this screen's caller.
 */
package www.youcku.com.youchebutler.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;
import unnamed.MyWarehousePresenter;
import unnamed.WarehouseView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.WarehouseAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.Warehouse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

public class ChoseWarehouseActivity extends MVPBaseActivity<WarehouseView, MyWarehousePresenter> implements WarehouseView {

    public RecyclerView warehouseList;
    public SideBar indexBar;
    public TextView titleText;
    public TextView searchButton;
    public RelativeLayout titleBar;

    public LinearLayoutManager layoutManager;


    /**
     * Sets up the title bar with a visible "search" action, then loads the warehouses; with no
     * network it returns before the layout manager is set or a request is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_warehouse);
        bindViews(getWindow().getDecorView());
        titleText.setText("选择仓库");
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setText("搜索");
        titleBar.setBackgroundResource(R.color.color_chose_car_title);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        warehouseList.setLayoutManager(layoutManager);
        requestWarehouseInfo();
    }

    /**
     * data is the response JSONObject, mapped onto Warehouse with Gson. If it has no warehouses
     * list, nothing is set up, including the search button listener.
     */
    @Override
    public void onWarehouseLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) data;
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        Warehouse warehouse = gson.fromJson(parser.parse(jsonObject.toString()).toString(), Warehouse.class);
        List<Warehouse.WarehousesBean> warehousesBeans = warehouse.getWarehouses();
        // Holds the "*" group's warehouses, or stays an empty list if the response has no such
        // group.
        List<Warehouse.WarehousesBean.WarehouseBean> warehouseBeans = new ArrayList<>();
        // All warehouses from the other groups, in response order, each tagged with its group
        // mark.
        ArrayList<Warehouse.WarehousesBean.WarehouseBean> tempBeans = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (warehousesBeans != null) {
            for (Warehouse.WarehousesBean warehousesBean : warehousesBeans) {
                if ("*".equals(warehousesBean.getMark())) {
                    warehouseBeans = warehousesBean.getWarehouse();
                    for (Warehouse.WarehousesBean.WarehouseBean bean : warehouseBeans) {
                        // In the "*" group only the warehouse with id "all" starts selected.
                        bean.setSelect("all".equals(bean.getWarehouse_id()));
                    }

                } else {
                    for (Warehouse.WarehousesBean.WarehouseBean bean : warehousesBean.getWarehouse()) {
                        bean.setMark(warehousesBean.getMark());
                    }
                    tempBeans.addAll(warehousesBean.getWarehouse());
                }
                // Every mark is added to the index string, "*" included, so the bar can offer a
                // jump to the top.
                builder.append(warehousesBean.getMark());
            }
            String indexes = builder.toString();
            indexBar.setIndexStr(indexes);
            // Has one more entry than tempBeans: the first entry is the header note for the top
            // options, so entry i+1 belongs to tempBeans item i.
            List<MarkBean> markBeans = buildMarkList(tempBeans);
            if (markBeans.size() > 0) {
                warehouseList.addItemDecoration(new SectionDecoration(this, markBeans, indexBar, 0xb,
                        new SectionDecoration.GroupProvider() {
                            @Override
                            public String getGroupTitle(int position) {
                                return markBeans.get(position).getMark() != null ? markBeans.get(position).getMark() : "";
                            }

                            @Override
                            public String getGroupId(int pos) {
                                return markBeans.get(pos).getMark() != null ? markBeans.get(pos).getMark() : "-1";
                            }
                        }
                ));
            }

            indexBar.setIndexChangeListener(mark -> scrollToMark(tempBeans, mark));
            // The previous selection from the "wareHouseSelect" extra is passed on to the adapter.
            WarehouseAdapter warehouseAdapter = new WarehouseAdapter(this, tempBeans, warehouseBeans,
                    getIntent().getStringExtra("wareHouseSelect"));
            warehouseList.setAdapter(warehouseAdapter);
            warehouseList.setItemAnimator(new SlideInOutLeftItemAnimator(warehouseList));
            searchButton.setOnClickListener(v -> openSearch(tempBeans, v));
        }
    }

    /**
     * Only the loading dialog is closed; no message is shown.
     */
    @Override
    public void onWarehouseFailed(String errorMessage) {
        DialogHelper.dismissLoadingDialog();
    }

    public final void bindViews(View root) {
        warehouseList = root.findViewById(R.id.warehouse_list);
        indexBar = root.findViewById(R.id.warehouse_index_bar);
        titleText = root.findViewById(R.id.tv_title);
        searchButton = root.findViewById(R.id.tv_action);
        titleBar = root.findViewById(R.id.layout_title);
    }

    /**
     * Puts the fixed header note first, then one entry per warehouse with its mark in the same
     * order.
     */
    public final List<MarkBean> buildMarkList(List<Warehouse.WarehousesBean.WarehouseBean> markBeans) {

        List<MarkBean> markList = new ArrayList<>();
        MarkBean header = new MarkBean();
        header.setMark("* 选择\"不限\"不会包含加盟仓，想查询加盟仓的车辆需单独选择加盟仓");
        markList.add(header);
        for (int i = 0; i < markBeans.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(markBeans.get(i).getMark());
            markList.add(markBean);
        }
        return markList;
    }


    private void requestWarehouseInfo() {
        String url = "https://api.cardealer.example/v1/WarehouseAPI/screen_cars_warehouse?uid=" + userId;
        DialogHelper.showLoadingDialog(this);
        presenter.loadWarehouse(url, userId);
    }


    /**
     * Scrolls to the first warehouse in the tapped group; an empty mark or empty list does
     * nothing.
     */
    private void scrollToMark(ArrayList<Warehouse.WarehousesBean.WarehouseBean> beans, String mark) {
        if (TextUtils.isEmpty(mark) || beans.size() <= 0) {
            return;
        }

        // "*" stands for the top options, which sit at position 0.
        if ("*".equals(mark)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }

        for (int i = 0; i < beans.size(); i++) {
            if (mark.equals(beans.get(i).getMark())) {
                // Offset by one for the top entry, e.g. with [A1, A2, B1] the mark "B" matches at
                // i = 2 and scrolls to position 3.
                layoutManager.scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
    }

    /**
     * Only results for the 0x67 request started by openSearch are handled; other codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x67:
                if (data != null) {
                    // The search screen's result intent is passed on unchanged to this screen's
                    // caller, and this screen closes; with no data it stays open.
                    setResult(0x67, data);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Hands the flattened warehouse list to the search screen under "WARE_HOUSE" and waits for its
     * result under request code 0x67.
     */
    private void openSearch(ArrayList<Warehouse.WarehousesBean.WarehouseBean> beans, View v) {
        Intent searchIntent = new Intent(this, SearchWarehouseActivity.class);
        searchIntent.putParcelableArrayListExtra("WARE_HOUSE", beans);
        startActivityForResult(searchIntent, 0x67);
    }
}
