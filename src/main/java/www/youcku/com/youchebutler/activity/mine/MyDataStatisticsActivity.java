/*
 * Lists the statistics selections saved in DataStatisticsManager and lets the user delete them.
 * onCreate reads the saved list once and shows the empty view instead of the RecyclerView when
 * that list is null or empty; otherwise the same list object goes to MyDataStatisticsAdapter. A
 * delete from the adapter reaches removeItem, which removes the entry's statistics, drops it from
 * the manager and from the shared list, then refreshes the adapter or switches to the empty view.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DataStatisticsManager;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.MyDataStatisticsAdapter;
import www.youcku.com.youchebutler.bean.DataStatisticsSaveBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 保存的统计数据
 */
public class MyDataStatisticsActivity extends MVPBaseActivity {

    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data_statistics);
        bindViews(getWindow().getDecorView());
        // rootLayout is bound to R.id.layout_title, so the white background goes on that layout.
        rootLayout.setBackgroundColor(Color.WHITE);

        List<DataStatisticsSaveBean> statisticsList = DataStatisticsManager.getInstance().getSavedList();
        if (statisticsList == null || statisticsList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        MyDataStatisticsAdapter adapter = new MyDataStatisticsAdapter(this, statisticsList);
        // position is the adapter's index into statisticsList, the same list object the adapter
        // was given.
        adapter.setListener(position -> removeItem(statisticsList, adapter, position));
        recyclerView.setAdapter(adapter);
    }

    public final void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.layout_title);
        recyclerView = decorView.findViewById(R.id.recyclerView);
        emptyView = decorView.findViewById(R.id.emptyView);
    }

    /**
     * Example: with three saved items, deleting position 1 leaves two and calls setItems; deleting
     * the only item switches to the empty view. A null entry at that position changes nothing.
     */
    private void removeItem(List<DataStatisticsSaveBean> statisticsList, MyDataStatisticsAdapter adapter, int position) {
        DataStatisticsSaveBean bean = statisticsList.get(position);
        if (bean == null) {
            return;
        }
        // 更新统计数据
        AppUtils.removeStatData(bean.getAllSelectMap());
        // 移除已保存的统计
        DataStatisticsManager.getInstance().remove(bean);
        // 更新本地统计UI
        statisticsList.remove(position);
        if (statisticsList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.setItems(statisticsList);
        }
    }
}
