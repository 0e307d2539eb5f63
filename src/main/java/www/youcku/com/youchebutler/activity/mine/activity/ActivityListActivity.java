/*
 * Loads the list of activities for the chosen cities and shows an empty view when there are none.
 * Tapping an activity opens ActivityDetailAty with that activity's id. requestActivityList picks
 * the city filter in this order: the application's selected cities, then the "city" extra, then
 * the single value "all".
 */
package www.youcku.com.youchebutler.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ActivityListPresenter;
import unnamed.ActivityListView;
import unnamed.StatusBarUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.activity.ActivityListAdapter;
import www.youcku.com.youchebutler.bean.ActivityListBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ActivityListActivity extends MVPBaseActivity<ActivityListView, ActivityListPresenter> implements ActivityListView{

    public RecyclerView recyclerView;
    public ActivityListAdapter adapter;
    public RelativeLayout titleBar;
    public ImageView backButton;
    /**
     * From the "city" extra; it can be null or empty, which makes the request fall back to "all".
     */
    public String city;
    /**
     * Shown only when the loaded list is null or empty.
     */
    public View emptyView;
    public TextView emptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.rv_activity);
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back);
        emptyText = findViewById(R.id.empty_text);
        emptyText.setText("暂无活动");
        city = getIntent().getStringExtra("city");
        emptyView = findViewById(R.id.empty_view);
        // 修改头部的padding，让标题栏向下移动statusBarHeight的高度，防止与状态栏重叠
        titleBar.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        adapter = new ActivityListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // 点击活动跳转到活动详情
        adapter.setListener(((view, position, dataBean) -> {
            onActivityItemClick(view, position, dataBean);
        }));
        //点击返回
        backButton.setOnClickListener((v -> onBackClick(v)));

        requestActivityList();
    }

    private void onActivityItemClick(View view, int position, ActivityListBean.DataBean dataBean) {
        Intent activityDetail = new Intent(this, ActivityDetailAty.class);
        // ActivityDetailAty reads this extra as the id for its requests.
        activityDetail.putExtra("activityId",dataBean.getId());
        startActivity(activityDetail);
    }

    private void onBackClick(View v){
        ActivityListActivity.this.finish();
    }

    public final void requestActivityList(){
        String url = "https://api.example/app/ActivityAPI/get_activity_list";
        // When cities are selected, they go as a JSON array string with an empty city argument.
        // For example, two cities A and B are sent as ["A","B"].
        if (application.getSelectedCities() != null && application.getSelectedCities().size() > 0){
            JSONArray cities = new JSONArray(application.getSelectedCities());
            presenter.requestList(url,userId,"",String.valueOf(cities));
        }else{
            // With no selection and no city extra, the array holds only "all", which is sent as
            // ["all"].
            if (city == null || "".equals(city)){
                List<String> cities = new ArrayList<>();
                cities.add("all");
                JSONArray citiesArr = new JSONArray(cities);
                presenter.requestList(url,userId,"",String.valueOf(citiesArr));
            }else{
                // A single city goes in the city argument, and the array argument is left empty.
                presenter.requestList(url,userId,city,"");
            }
        }
    }

    @Override
    public void showActivities(List<ActivityListBean.DataBean> activities) {
        // The empty view covers both a null list and an empty one.
        if (activities == null || activities.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is given the result in every case, including null or empty.
        adapter.replaceData(activities);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
