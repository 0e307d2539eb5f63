/*
 * Lists pre-sale car configurations for a location filter, with pull-to-refresh and paging. The
 * filter state (queryMode, cityName, cityId, provinceId, linkageId) is set by filterByCity or
 * handleSelectResult; each of these resets page to 1 and calls requestCarConfig. requestCarConfig
 * turns queryMode into a single location parameter, adds uid and page, and sends them to the
 * presenter. The answer comes back through showCarTypes, which replaces the rows on page 1 and
 * appends them on later pages. onCreateView binds the views and builds the adapter before the
 * first request; when there is no network it shows an empty layout with retry actions instead of
 * requesting.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadingFooterCallback;
import unnamed.NetworkUtil;
import unnamed.PreSaleCarTypePresenter;
import unnamed.PreSaleCarTypeView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.login.NotNetWorkActivity;
import www.youcku.com.youchebutler.adapter.PreSaleCarTypeAdapter;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

public class PreSaleCarTypeFragment extends MVPBaseFragment<PreSaleCarTypeView, PreSaleCarTypePresenter> implements View.OnClickListener, PreSaleCarTypeView {

    public String cityId;
    /**
     * linkageId holds the last non-null value taken from the selection map, and it is sent as
     * linkage_id when queryMode is 2.
     */
    public String provinceId,linkageId;
    public String cityName;
    public int queryMode;//0代表以城市名搜索，1代表以城市id搜索，2代表以省份id搜索
    public LinearLayout emptyLayout;

    /**
     * The selection map is kept only so it can be written to, and read back from, the saved state.
     */
    public HashMap<String, String> selectMap;
    public RelativeLayout progressLayout;
    public Button retryButton;
    public XRecyclerView recyclerView;
    public PreSaleCarTypeAdapter adapter;
    /**
     * 1-based page number; load-more raises it, and refresh or any filter change resets it to 1.
     */
    public int page=1;
    //选择类型
    public int type;

    /**
     * type and cityName are set as fields, not put in args. Both are written to saved state in
     * onSaveInstanceState.
     */
    public static PreSaleCarTypeFragment newInstance(int type,String cityName) {
        PreSaleCarTypeFragment fragment = new PreSaleCarTypeFragment();
        Bundle args = new Bundle();
        fragment.type = type;
        fragment.cityName=cityName;
        fragment.setArguments(args);
        return fragment;
    }
    public PreSaleCarTypeFragment() {
        // Required empty public constructor
    }
    //重新加载数据
    private void retryLoad(View v) {
        // Bound to taps on the empty layout. With no network it only shows a dialog. Otherwise it
        // requests the current filter and page, and showCarTypes hides the empty layout once the
        // answer arrives.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetworkDialog(getActivity());//显示无网络对话框
        } else {//如果当前有网络连接就显示进度条
            DialogHelper.showLoadingDialog(getActivity());
            requestCarConfig();
        }
    }

    /**
     * Bound to the retry button of the empty layout; it only opens NotNetWorkActivity.
     */
    private void openNetworkSettings(View v) {
        startActivity(new Intent(getActivity(),NotNetWorkActivity.class));
    }

    //初始化RecyclerView
    public final void initRecyclerView(){
        // This manager is replaced by the one set near the end of the method, so that later one is
        // the manager the list ends up with.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(),10), ContextCompat.getColor(getActivity(),R.color.whiteSmoke)));

        //设置recyclerview刷新模式
        recyclerView.setPullRefreshEnabled(true);


        /**加载更多布局**/
        View item_refresh = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_footer, null, false);
        // setPadding takes raw pixels, while the divider height is converted from 10 dp.
        item_refresh.setPadding(0,14,1,39);
        item_refresh.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        // onSetNoMore swaps the footer between a spinner with "正在加载" and finished icons with
        // "已加载完毕".
        recyclerView.setFootView(item_refresh,new LoadingFooterCallback(){

            @Override
            public void onSetNoMore(View mLoadingView, boolean mNomore) {
                if (mNomore){
                    mLoadingView.findViewById(R.id.footer_progressbar).setVisibility(View.GONE);
                    mLoadingView.findViewById(R.id.iv_footer_complete).setVisibility(View.VISIBLE);
                    mLoadingView.findViewById(R.id.iv_footer_trumpet).setVisibility(View.VISIBLE);
                    ((TextView)mLoadingView.findViewById(R.id.tv_footer_text)).setText("已加载完毕");
                }else {
                    mLoadingView.findViewById(R.id.footer_progressbar).setVisibility(View.VISIBLE);
                    mLoadingView.findViewById(R.id.iv_footer_complete).setVisibility(View.GONE);
                    mLoadingView.findViewById(R.id.iv_footer_trumpet).setVisibility(View.GONE);
                    ((TextView)mLoadingView.findViewById(R.id.tv_footer_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }

        });
        /**设置加载更多监听器**/
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so the request carries the next page number,
                // and showCarTypes then appends because page is no longer 1.
                page++;
                requestCarConfig();
            }

            @Override
            public void onRefresh() {
                // Sends page 1 again with the current filter, and showCarTypes replaces the rows.
                page=1;
                requestCarConfig();
            }
        });

        //创建布局管理者LinearLayoutManager
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //设置条目动画
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
        //获取适配器
        adapter=new PreSaleCarTypeAdapter(getActivity(),new ArrayList<>());
        recyclerView.setAdapter(adapter);

    }

    //初始化各项视图

    public final void bindViews(View root) {
        //获取Application
        Objects.requireNonNull(getActivity()).getApplication();
        //初始化无网络状态时显示的布局
        emptyLayout = root.findViewById(R.id.item_empty_status_ll);
        //初始化无网络状态时显示的布局上的按钮
        retryButton = root.findViewById(R.id.item_empty_status_retry_btn);
        //获取XRecycleView
        recyclerView=root.findViewById(R.id.rv_carType);
        progressLayout=root.findViewById(R.id.rv_carType_progress);
        initRecyclerView();

    }
    //处理处理返回的结果
    public void handleSelectResult(Intent data){
        // This local type shadows the field, so the field type is not changed by a selection.
        int type;
        if (data ==null) {
            return;
        }
        // Iteration order of a HashMap is unspecified, so if the map holds several non-null
        // values, which one ends up in linkageId is not fixed. A null map, or a map of only null
        // values, keeps the previous linkageId.
        HashMap<String ,String> selectMap=(HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        this.selectMap=selectMap;
        if (selectMap !=null) {
            for (String key : selectMap.keySet()) {
                String linkageId= selectMap.get(key);
                if (linkageId!=null) {
                    this.linkageId=linkageId;
                }
            }
        }
        // SELECT_TYPE defaults to 0. Value 1 sends linkage_id, value 2 sends city_id set to
        // linkageId, and value 0 sends city_id "all". Value 3, and any value not listed, leaves
        // every filter field as it was but still reloads page 1.
        type=data.getIntExtra("SELECT_TYPE",0);
        switch (type){
            case 1:
                //省份
                queryMode=2;
                provinceId=this.linkageId;
                cityId="all";
                break;
            case 2:
                //城市
                queryMode=1;
                provinceId="all";
                cityId=this.linkageId;
                break;
            case 3:
                break;
            case 0:
                queryMode=1;
                //全部
                provinceId="all";
                cityId="all";
                break;
        }
        // The city tag is shown for every type except 0 and 3.
        this.adapter.setCityTagEnabled(type!=0&&type!=3);
        page=1;
        DialogHelper.showLoadingDialog(getActivity());
        requestCarConfig();
    }
    /**
     * 根据城市名名称过滤数据
     */
    public void filterByCity(String cityName) {
        this.cityName = cityName;
        // queryMode 0 sends cityName as city_name and ignores the id fields.
        queryMode = 0;
        page = 1;
        requestCarConfig();
    }

    public final void requestCarConfig() {
        // Nothing is sent while presenter is null.
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", YouCeKuApplication.getInstance().getUid());
            // Each request carries exactly one location key, and provinceId is never sent; for
            // example, queryMode 1 with cityId "all" on page 1 gives uid, city_id=all and page=1.
            if (queryMode == 0) {
                params.put("city_name", cityName);
            } else if (queryMode == 1) {
                params.put("city_id", cityId);
            } else {
                params.put("linkage_id",linkageId);
            }
            params.put("page", "" + page);
            presenter.requestData("https://www.dealer.example/api/PreSaleOrderAPI/car_config_list", params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pre_sale_car_type, container, false);
        bindViews(root);
        // Network is checked once, when the view is created. When offline no request is made, and
        // only the two listeners on the empty layout lead to loading.
        if (!NetworkUtil.isNetworkAvailable()){
            //如果当前无网络连接就显示空白页面
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(v -> retryLoad(v));
            retryButton.setOnClickListener(v -> openNetworkSettings(v));
        }else {//如果当前有网络连接就显示进度条
            DialogHelper.showLoadingDialog(getActivity());
            requestCarConfig();
        }

        return root;
    }
    @Override
    public void onClick(View v) {
        // Shows a toast only when there is no network; with a connection it does nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getActivity(), "似乎与互联网断开了连接");
        }
    }

    /********************************************************************************
     **  Fragment生命周期
     ** *****************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only these seven fields are restored. page keeps its initial value after recreation.
            linkageId=savedInstanceState.getString("linkage_id");
            // These keys match the ones written in onSaveInstanceState, so a recreated fragment
            // sends the same filter again from onCreateView.
            cityName=savedInstanceState.getString("cityName");
            queryMode=savedInstanceState.getInt("queryMode");
            provinceId=savedInstanceState.getString("provinceId");
            cityId=savedInstanceState.getString("cityId");
            selectMap= (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            type=savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("linkage_id",linkageId);
            outState.putString("cityName",cityName);
            outState.putInt("queryMode",queryMode);
            outState.putString("provinceId",provinceId);
            outState.putString("cityId",cityId);
            outState.putSerializable("selectMap",selectMap);
            outState.putInt("type",type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showCarTypes(BaseBean<List<PreSaleCarTypeBean>> result) {
        // Every status first hides the dialog, the empty layout and the progress layout, and ends
        // the pull refresh.
        DialogHelper.dismissLoadingDialog();
        emptyLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        switch (result.getStatus()) {
            // Status 125 clears the rows and shows the server message; the load-more state and
            // page stay as they are.
            case 125:
                //代表无数据
                ToastUtils.show(getActivity(), result.getMsg());
                adapter.replaceData(new ArrayList<>());
                break;
            // Status 144 shows the message and switches the footer to its finished state.
            case 144:
                ToastUtils.show(getActivity(), result.getMsg());
                recyclerView.setNoMore(true);
                break;
            case 200:
                // Load-more is turned back on and the footer is closed even when the data list is
                // null, in which case the rows do not change.
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.loadMoreComplete();
                List<PreSaleCarTypeBean> carTypeList = result.getData();
                if (carTypeList != null) {
                    if (page == 1) {
                        adapter.replaceData(carTypeList);
                    } else {
                        adapter.appendData(carTypeList);
                    }
                }
                break;
            // Any other status only shows the message; the rows and page are left as they were.
            default:
                ToastUtils.show(getActivity(), result.getMsg());
                break;
        }
    }

}
