/*
 * Loads the user's warehouses, groups them under letter marks and shows them in a list with sticky
 * section headers and a side index bar. onCreate binds the views, sets up the list and calls
 * loadWarehouses, which shows a loading dialog and asks the presenter for data. The presenter
 * answers through onWarehouseLoaded, which flattens the grouped reply into one list, or through
 * onWarehouseFailed, which shows the error. Tapping a mark on the side bar scrolls the list to the
 * first warehouse with that mark.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.MyWarehousePresenter;
import unnamed.WarehouseView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.MyWarehouseAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.MyWarehouse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.SectionDecoration;
import www.youcku.com.youchebutler.view.SideBar;

/**
 * 我的仓库
 *
 */

public class MyWarehouseActivity extends MVPBaseActivity<WarehouseView, MyWarehousePresenter> implements WarehouseView {

    public RecyclerView recyclerView;
    /**
     * Kept as a field because scrollToMark scrolls through it.
     */
    public LinearLayoutManager layoutManager;
    public SideBar sideBar;
    public TextView titleText;
    public RelativeLayout titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_warehouse);
        View view = getWindow().getDecorView();
        bindViews(view);
        titleText.setText("我的仓库");
        // Must run after bindViews, which fills titleBar and titleText.
        titleBar.setBackgroundResource(R.color.white);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadWarehouses();
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycle_View);
        sideBar = view.findViewById(R.id.side_bar);
        titleText = view.findViewById(R.id.header_title);
        titleBar = view.findViewById(R.id.header_layout);
    }

    /**
     * 加载车仓列表
     */
    public final void loadWarehouses() {
        DialogHelper.showLoadingDialog(this);
        // userId and token come from the base activity. The reply arrives in onWarehouseLoaded or
        // onWarehouseFailed, and both dismiss the loading dialog.
        String url = "https://server.example/api/WarehouseAPI/my_warehouse?uid=" + userId;
        presenter.loadWarehouse(url, token);
    }

    @Override
    public void onWarehouseLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        JSONObject jsonObject = (JSONObject) data;
        Gson gson = new Gson();
        // The object is turned into text, parsed and printed again with Gson before it is mapped
        // onto MyWarehouse.
        String rawJson = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(rawJson);
        String json = element.toString();
        MyWarehouse myWarehouse = gson.fromJson(json, MyWarehouse.class);
        List<MyWarehouse.WarehouseBeanX> warehouse = myWarehouse.getWarehouse();
        ArrayList<MyWarehouse.WarehouseBeanX.WarehouseBean> beans = new ArrayList<>();
        StringBuilder markBuilder = new StringBuilder();
        // Flattens groups into one list and tags each warehouse with its group's mark. For example
        // groups A (2 warehouses) and B (1 warehouse) give three rows marked A, A, B and an index
        // string "AB".
        for (MyWarehouse.WarehouseBeanX beanX : warehouse) {
            List<MyWarehouse.WarehouseBeanX.WarehouseBean> tempBean = beanX.getWarehouse();
            for (MyWarehouse.WarehouseBeanX.WarehouseBean bean : tempBean) {
                bean.setMark(beanX.getMark());
            }
            beans.addAll(tempBean);
            markBuilder.append(beanX.getMark());
        }

        String indexStr = markBuilder.toString();
        // The index string holds one mark per group, in reply order, and drives the side bar.
        sideBar.setIndexStr(indexStr);

        List<MarkBean> markBeans = toMarkBeans(beans);
        // The decoration reads group titles by adapter position from markBeans, which lines up one
        // to one with beans. A null mark gives an empty title and the group id "-1".
        recyclerView.addItemDecoration(new SectionDecoration(this, markBeans, sideBar, new SectionDecoration.GroupProvider() {
            @Override
            public String getGroupTitle(int position) {
                if (markBeans.get(position).getMark() != null) {
                    return markBeans.get(position).getMark();
                }
                return "";
            }

            @Override
            public String getGroupId(int position) {
                if (markBeans.get(position).getMark() != null) {
                    return markBeans.get(position).getMark();
                }
                return "-1";
            }
        }));
        // The listener captures beans, so the side bar searches the same list the adapter shows.
        sideBar.setIndexChangeListener(mark -> scrollToMark(beans, mark));
        MyWarehouseAdapter warehouseAdapter = new MyWarehouseAdapter(this, 0, beans);
        recyclerView.setAdapter(warehouseAdapter);
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
    }

    /**
     * Copies only the mark of each warehouse, keeping the same order, so position i here describes
     * row i of the list.
     */
    public final List<MarkBean> toMarkBeans(List<MyWarehouse.WarehouseBeanX.WarehouseBean> markBeans) {
        List<MarkBean> beans = new ArrayList<>();
        for (int i = 0; i < markBeans.size(); i++) {
            MarkBean bean = new MarkBean();
            bean.setMark(markBeans.get(i).getMark());
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void onWarehouseFailed(String error) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, error);
    }

    /**
     * 滚动到指定位置
     */
    private void scrollToMark(ArrayList beans, String mark) {
        String targetMark = mark;
        // An empty mark, or a list with no match, leaves the scroll position unchanged.
        if (TextUtils.isEmpty(targetMark)) {
            return;
        }

        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (targetMark.equals(((MyWarehouse.WarehouseBeanX.WarehouseBean) beans.get(i)).getMark())) {
                    // Only the first row with the mark is used; offset 0 puts it at the top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

}
