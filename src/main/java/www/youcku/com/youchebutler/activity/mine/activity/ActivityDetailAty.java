/*
 * Shows one activity's detail header above a paged list of its cars, 20 per page, with
 * pull-to-refresh and load-more. The id comes from the launching intent, and the presenter answers
 * through onDetailLoaded and onCarListLoaded. page is shared between the requests and the list
 * callback. Tapping a car's cart button adds or removes it by its cart_status, and the cart
 * callbacks update the remembered car. Tapping elsewhere opens the car's detail screen.
 */
package www.youcku.com.youchebutler.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityDetailPresenter;
import unnamed.ActivityDetailView;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.carsource.CarDetailActivity;
import www.youcku.com.youchebutler.adapter.activity.ActivityDetailAdapter;
import www.youcku.com.youchebutler.bean.ActivityCarBean;
import www.youcku.com.youchebutler.bean.ActivityDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class ActivityDetailAty extends MVPBaseActivity<ActivityDetailView, ActivityDetailPresenter> implements ActivityDetailView{

    public RelativeLayout titleBar;
    public ImageView backButton;
    public XRecyclerView recyclerView;

    public ActivityDetailAdapter adapter;

    /**
     * Read from the "activityId" extra and sent with both the detail and the car list requests.
     */
    public String activityId;
    /**
     * Starts at 1; a refresh resets it, load-more raises it, and onCarListLoaded lowers it again
     * when a later page comes back empty.
     */
    public int page = 1;

    public int selectedPosition;
    /**
     * The car whose cart button was last tapped; the cart callbacks change its cart_status and
     * redraw the list.
     */
    public ActivityCarBean.DataBean selectedCar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_activity_detail);

        activityId = getIntent().getStringExtra("activityId");

        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back);

        // Top padding equal to the status bar height keeps the title bar below it.
        titleBar.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        //点击返回
        backButton.setOnClickListener((v -> onBackClick(v)));

        recyclerView = findViewById(R.id.recycler_view);
        adapter = new ActivityDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // A 2-pixel divider between rows, in the color from resources.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,2, ContextCompat.getColor(this,R.color.color_eaeaea)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page = 1;
                // A refresh reloads the header as well as the first page of cars.
                requestDetail();
                requestCarList();
            }

            @Override
            public void onLoadMore() {
                //加载更多
                page = page + 1;
                requestCarList();
            }
        });

        // The first load asks for both the header and page 1.
        requestDetail();
        requestCarList();

        adapter.setListener(((view, position, dataBean) -> {
            // Only the cart button inside a row has this id; a tap anywhere else in the row opens
            // the car detail.
            if (view.getId() == R.id.fc_go_detail_button){
                // 点击的是购物车
                selectedCar = dataBean;
                selectedPosition = position;
                HashMap<String,String> map = new HashMap<>();
                map.put("car_id",dataBean.getCar_id());
                map.put("uid",userId);
                map.put("token",token);
                // "0" means the car is not in the cart, so it is added; any other value removes
                // it.
                if ("0".equals(dataBean.getCart_status())){
                    // 添加到购物车
                    map.put("url", "https://api.example/app/WarehouseAPI/add_shopping_cart");
                    presenter.addToCart(map);
                }else{
                    // 从购物车中移除
                    map.put("url", "https://api.example/app/WarehouseAPI/del_shopping_cart");
                    // Both branches send the same car_id, uid and token, and differ only in the
                    // url and the presenter call.
                    presenter.removeFromCart(map);
                }
            }else{
                // 点击的是整个item
                Intent carDetailActivity = new Intent(ActivityDetailAty.this, CarDetailActivity.class);
                carDetailActivity.putExtra("car_id",dataBean.getCar_id());
                startActivity(carDetailActivity);
            }

        }));

    }

    private void onBackClick(View v){
        ActivityDetailAty.this.finish();
    }

    @Override
    public void onDetailLoaded(int code,ActivityDetailBean bean) {
        if (code == 200) {
            adapter.setDetailBean(bean);
        }
    }

    public final void requestDetail(){
        String url = "https://api.example/app/ActivityAPI/activity_detail";
        presenter.loadDetail(url, userId, activityId);
    }

    public final void requestCarList(){
        // Returns without a request while the presenter is null.
        if (presenter == null){
            return;
        }
        String url = "https://api.example/app/ActivityAPI/activity_detail_car_list";
        // The page number and the page size of 20 are sent as strings.
        presenter.loadCarList(url, userId, activityId, String.valueOf(page), "20");
    }

    @Override
    public void onCarListLoaded(int code,List<ActivityCarBean.DataBean> list) {
        // On page 1 the list is replaced only when cars came back, so an empty or failed first
        // page keeps the old rows. Either way the refresh spinner is stopped.
        if (page == 1) {
            if (code == 200 &&list!= null && list.size() > 0) {
                adapter.replaceData(list);
            }
            recyclerView.refreshComplete();
        }else{
            if (code == 200 && list != null && list.size() > 0){
                adapter.appendData(list);
            }else{
                // An empty or failed later page lowers the page number again. For example, if page
                // 3 comes back empty, page returns to 2, so the next load-more asks for page 3
                // again.
                page = page - 1;
                ToastUtils.show(this,"没有更多数据了");
            }
            recyclerView.loadMoreComplete();
        }
    }

    // region 添加到购物车的回调
    @Override
    public void onCartAdded(int code,Object obj) {
        // code is the request's result, and the reply's own status is checked below. The
        // cart-refresh broadcast goes out before that check, so it is sent even when the server
        // refuses.
        if (code == 200){
            //发送刷新购物车请求的通知
            if (MainActivity.getLocalBroadcastManager() != null) {
                Intent intent = new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR");
                MainActivity.getLocalBroadcastManager().sendBroadcast(intent);
            }
            JSONObject jsonObject = (JSONObject) obj;
            try {
                if(jsonObject.getInt("status")==200){
                    // Marks the car as in the cart, so its next tap takes the removal branch.
                    selectedCar.setCart_status("1");
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.show(this,jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(ActivityDetailAty.this,e.getMessage());
            }
        }else{
            // On a failed request obj is shown as text.
            ToastUtils.show(this,obj.toString());
        }
    }
    // endregion

    // region 从购物车中移除的回调
    @Override
    public void onCartRemoved(int code,Object obj) {
        if (code == 200){
            //发送刷新购物车请求的通知
            if (MainActivity.getLocalBroadcastManager() != null) {
                Intent intent = new Intent("www.youcku.com.youchebutler.GET_SHOP_CAR");
                MainActivity.getLocalBroadcastManager().sendBroadcast(intent);
            }
            JSONObject jsonObject = (JSONObject) obj;
            try {
                if(jsonObject.getInt("status")==200){
                    // Marks the car as not in the cart, so its next tap adds it again.
                    selectedCar.setCart_status("0");
                    ToastUtils.show(this,"已从购物车移除该车");
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.show(this,jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(ActivityDetailAty.this,e.getMessage());
            }
        }else{
            ToastUtils.show(this,obj.toString());
        }
    }
    // endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
