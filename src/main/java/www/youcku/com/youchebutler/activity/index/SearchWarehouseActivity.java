/*
 * Lets the user filter a warehouse list, passed in through the intent, by typing a keyword and
 * pressing the keyboard's search action. The editor listener trims the keyword and hands it to
 * search, which matches names case-insensitively and then either shows the empty layout or fills
 * the list with a fresh adapter and a section-header decoration. The decoration reads group titles
 * by position from the mark list that buildMarks builds in the same order as the matches. The back
 * layout just closes the screen.
 */
package www.youcku.com.youchebutler.activity.index;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SearchWarehouseAdapter;
import www.youcku.com.youchebutler.bean.MarkBean;
import www.youcku.com.youchebutler.bean.Warehouse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.SectionDecoration;

public class SearchWarehouseActivity extends MVPBaseActivity {
    public EditText searchInput;
    public RecyclerView resultList;
    public LinearLayout backLayout;
    public LinearLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_warehouse);
        // Views are looked up from the decor view, so setContentView must run first or every
        // lookup comes back null.
        bindViews(getWindow().getDecorView());
        setListeners();
    }

    public final void bindViews(View rootView) {
        searchInput = rootView.findViewById(R.id.et_keyword);
        resultList = rootView.findViewById(R.id.rv_result);
        backLayout = rootView.findViewById(R.id.ll_back);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
    }

    /**
     * 设置点击事件
     */
    public final void setListeners() {
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        backLayout.setOnClickListener(v -> onBackClick(v));

        // The layout manager is set once here; each search only swaps the adapter and the
        // decoration.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(linearLayoutManager);
    }

    /**
     * 搜索
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled; returning false for any other action leaves
        // it to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = searchInput.getText().toString().trim();
            // A blank or whitespace-only keyword is consumed without searching, so the results
            // already on screen stay as they are.
            if ("".equals(key)) {
                return true;
            }
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            //匹配仓库名称
            search(key);
            return true;
        }
        return false;
    }

    /**
     * 匹配仓库名称
     */
    public final void search(String key) {
        // The full list is re-read from the intent on every search, so one search never narrows
        // the next; a missing extra yields no matches.
        ArrayList<Warehouse.WarehousesBean.WarehouseBean> warehouses = getIntent().getParcelableArrayListExtra("WARE_HOUSE");
        ArrayList<Warehouse.WarehousesBean.WarehouseBean> result = new ArrayList<>();
        if (warehouses != null) {
            for (Warehouse.WarehousesBean.WarehouseBean warehouse : warehouses) {
                // Upper-casing both sides makes the match case-insensitive, so the keyword "ab"
                // matches a name such as "Warehouse AB-3".
                if (warehouse.getWarehouse_name().toUpperCase().contains(key.toUpperCase())) {
                    result.add(warehouse);
                }
            }
        }

        if (result.size() == 0) {
            ToastUtils.show(this, "换个关键词试试");
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            return;
        }

        // The mark list is index-aligned with result, which is what lets the group provider below
        // look up a header by item position.
        List<MarkBean> listMark = buildMarks(result);
        SectionDecoration decoration = new SectionDecoration(this, listMark, null, new SectionDecoration.GroupProvider() {
            @Override
            public String getGroupTitle(int position) {
                // A null mark gives an empty header title and the group id "-1", so all unmarked
                // items fall into one shared group.
                return listMark.get(position).getMark() != null ? listMark.get(position).getMark() : "";
            }

            @Override
            public String getGroupId(int position) {
                return listMark.get(position).getMark() != null ? listMark.get(position).getMark() : "-1";
            }
        });

        // Only one decoration is ever added here, so dropping the one at index 0 first keeps
        // headers from stacking up across repeated searches.
        if (resultList.getItemDecorationCount() > 0) {
            resultList.removeItemDecorationAt(0);
        }
        //设置header分类
        resultList.addItemDecoration(decoration);

        SearchWarehouseAdapter adapter = new SearchWarehouseAdapter(this, result);
        resultList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        resultList.setAdapter(adapter);
        resultList.setItemAnimator(new SlideInOutLeftItemAnimator(resultList));
    }

    /**
     * 处理返回按钮点击事件
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Copies each warehouse's mark into a new MarkBean in the same order, one per warehouse; an
     * empty input gives an empty list.
     */
    public final List<MarkBean> buildMarks(List<Warehouse.WarehousesBean.WarehouseBean> warehouses) {
        List<MarkBean> temps = new ArrayList<>();
        for (int i = 0; i < warehouses.size(); i++) {
            MarkBean bean = new MarkBean();
            bean.setMark(warehouses.get(i).getMark());
            temps.add(bean);
        }
        return temps;
    }
}
