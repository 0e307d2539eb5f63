/*
 * Shows a car's pictures in a carousel under a tab strip of group titles, and lets the user
 * batch-download whole groups they tick. When pictureNames is null, onCreateView asks the
 * presenter for the picture list. onImagesLoaded then parses the JSON groups into carImages, the
 * flat carousel lists, per-group counts (arr) and a title-to-URL map. Otherwise the passed URLs
 * become one group and the tab strip is hidden. Running sums over arr convert between tab indices
 * and carousel pages, both ways, in syncIndicator and onTabClick. bindBatchButton wires the check
 * list, and downloadSelected turns the ticked titles into URL and file-path lists for
 * ImageDownloader once storage permission is granted.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CarPicturePresenter;
import unnamed.CarPictureView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.DownloadCallback;
import unnamed.ImageDownloader;
import unnamed.PermissionDialogUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageDownloadActivity;
import www.youcku.com.youchebutler.adapter.CarPicCheckItemAdapter;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.bean.ImageCheckBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.CarImageCycleView;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class CarPictureFragment extends MVPBaseFragment<CarPictureView, CarPicturePresenter> implements CarPictureView {

    public CarImageCycleView cycleView; //轮播器

    public MagicIndicator indicator;  //标题页签

    public RelativeLayout overlayLayout; //遮罩层

    public TextView batchButton;  //批量下载按钮

    public TextView batchDownloadButton; //批量下载确定按钮

    public RecyclerView thumbList; //缩略图列表

    public View loadingView; //加载画面



    /**
     * Rebuilt from the ticked checkBeans on every download attempt and cleared after a successful
     * download.
     */
    public ArrayList selectedTitles = new ArrayList(); //批量下载选中的标题
    /**
     * One bean per group title. The same list is handed to the check adapter, so ticks made in the
     * list are what downloadSelected reads back.
     */
    public ArrayList<ImageCheckBean> checkBeans = new ArrayList<>();  //批量下载图片的标题集合
    /**
     * Flat list of every picture in response order, so carousel page p is carImages.get(p). It
     * stays null in the pictureNames path and until the server data arrives.
     */
    public ArrayList<CarImage> carImages; //全部图片数据
    public CarPicCheckItemAdapter checkAdapter;

    public int selectedCount = 0;  //选中的数量

    public String carType; //车类型
    public String carId; //车ID
    /**
     * Compared with each full URL after its OSSAccessKeyId query is stripped, to pick the carousel
     * page shown first.
     */
    public String selectedSrc; //初始显示的图片地址

    /**
     * When non-null, no request is made and these URLs feed the carousel and the single download
     * group.
     */
    public ArrayList<String> pictureNames; //直接传入的图片地址，非空时不请求接口


    @Override
    public void showError(String error) {
        // Both loading indicators are hidden here and in onImagesLoaded, so the spinner never
        // outlives the request.
        DialogHelper.dismissLoadingDialog();
        loadingView.setVisibility(View.GONE);
        ToastUtils.show(getActivity(), error);
    }

    /**
     * 设置指示器
     *
     * @param arr          标题的每组数量
     * @param commonnavigator        指示器适配器
     * @param currentPager 当前页
     */
    public final void syncIndicator(int []arr,final CommonNavigator commonnavigator, int currentPager) {
        // Finds the group that holds currentPager by running sums. With arr {3,2,4} and
        // currentPager 4, the sums are 3 (no) and then 5 (4 < 5), so inde = 1. A page past the
        // total leaves inde at 0.
        int inde = 0; //所属组别
        int sum = 0; //总数
        for (int i = 0; i < arr.length; i++) {
            sum += arr[i];
            if(currentPager < sum) {
                inde = i;
                break;
            }
        }
        // The navigator is attached before onPageSelected so that the selection and scroll apply
        // to these tabs.
        indicator.setNavigator(commonnavigator);
        cycleView.setCurrentItem(currentPager);  //轮播改变当前页面
        indicator.onPageSelected(inde);
        indicator.onPageScrolled(inde, 0f, 0);
    }

    public final void initCycleView(ArrayList<String> thumbUrl, final ArrayList<String> urls, final List<String> titles) {

        CarImageCycleView.CycleCallback callback = new CarImageCycleView.CycleCallback() {
            @Override
            public void onPageSelected(int currentPager) {
                // carImages is filled only from server data, so the tab follows the carousel only
                // in that path.
                if (pictureNames == null ) {
                    for(int i = 0 ;i < titles.size() ;i++) {
                        // Selects the first tab whose title equals the current image's group
                        // title; with duplicate titles, the earlier tab wins.
                        if(titles.get(i).equals(carImages.get(currentPager).getTitle())) { //判断标签是否一样
                            indicator.onPageSelected(i);
                            indicator.onPageScrolled(i, 0f, 0);
                            break;
                        }
                    }
                }
            }

            @Override
            public void bindPage(int position, View view) {
                // Each call toggles the overlay. A visible overlay slides up and becomes
                // INVISIBLE, which keeps its layout space; otherwise it is shown and slides in
                // from the top.
                if (overlayLayout.getVisibility() == View.VISIBLE) {
                    overlayLayout.setAnimation(AppUtils.createSlideUpAnimation(500)); //隐藏动画
                    overlayLayout.setVisibility(View.INVISIBLE);
                } else {
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setAnimation(AppUtils.slideInFromTop());//显示动画
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void bindImage(String url, ImageView imageView) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_pic);
                if(!"no_pic".equals(url)) {
                    // Drops the OSSAccessKeyId query and everything after it, so
                    // "a.jpg?OSSAccessKeyId=x" loads as "a.jpg". The split yields an empty array
                    // when the URL is only that marker, hence the fallback to the whole URL.
                    String []arr = url.split("\\?OSSAccessKeyId");
                    url = arr.length > 0? arr[0] : url;
                    Glide.with(Objects.requireNonNull(getActivity()))
                            .applyDefaultRequestOptions(options)
                            .load(url)
                            .into(imageView);
                } else {
                    // The "no_pic" marker skips loading and sets the no-car image as the view
                    // background instead.
                    imageView.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.mipmap.image_no_car));
                }
            }
        };

        cycleView.setCycle_T(CarImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        // The first list holds the picture names in the server path and empty strings in the
        // pictureNames path; the second holds the full URLs.
        cycleView.setData(thumbUrl, urls, callback);
    }

    public final void bindViews(View view) {
        // Must run before any other method touches these fields; onCreateView calls it first.
        cycleView = view.findViewById(R.id.cycle_view);
        indicator = view.findViewById(R.id.indicator);
        overlayLayout = view.findViewById(R.id.overlay_layout);
        batchButton = view.findViewById(R.id.batch_download);
        batchDownloadButton = view.findViewById(R.id.btn_batch_download);
        thumbList = view.findViewById(R.id.thumb_list);
        loadingView = view.findViewById(R.id.loading_view);
    }

    /**
     * 加载图片成功回调
     * @param data 数据
     */
    @Override
    public void onImagesLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        loadingView.setVisibility(View.GONE);
        try {
            // data must be a JSONObject whose "data" array holds groups with "title" and a "pic"
            // array of name/src/thumb objects. Any missing key throws JSONException, which is
            // caught below.
            JSONObject jsonObject = (JSONObject)data;
            JSONArray array = jsonObject.getJSONArray("data");
            carImages = new ArrayList<>();

            Map<String, List<String>> selectMap = new HashMap<>();
            List<String> titles = new ArrayList<>(); //标题
            ArrayList<String> nameArr = new ArrayList<>(); //图片名称
            ArrayList<String> fullArr = new ArrayList<>(); //全尺寸图片
            int length = array.length(); //数组长度
            // arr[i] is the number of pictures in group i; it is the only link between tab indices
            // and carousel pages.
            int []arr = new int[length];
            for(int i = 0 ; i < length ;i++) {
                // Holds only the current group's full URLs, which become this title's entry in
                // selectMap.
                ArrayList<String> urlArr = new ArrayList<>(); //原图
                JSONObject jobj = array.getJSONObject(i);
                String title = jobj.getString("title"); //标题
                JSONArray jsonArray = jobj.getJSONArray("pic"); //图片集合
                titles.add(title);
                int itemLength = jsonArray.length();
                arr[i] = itemLength;

                for (int k = 0; k < itemLength; k++) {
                    JSONObject itemObj = jsonArray.getJSONObject(k);
                    String name = itemObj.getString("name");
                    String url = itemObj.getString("src");
                    String thumbnail = itemObj.getString("thumb");
                    CarImage carImage = new CarImage(title, name, url, thumbnail);
                    carImages.add(carImage);
                    nameArr.add(name);
                    fullArr.add(url);
                    urlArr.add(url);
                }
                //轮播控件适配数据
                initCycleView(nameArr, fullArr, titles);
                // The carousel and the indicator are rebuilt once per group from the lists
                // gathered so far, so only the final pass covers all groups. During earlier
                // passes, the arr entries for later groups are still 0.
                initIndicator(fullArr, titles, arr);
                // Keyed by title, so a later group with the same title replaces the earlier
                // group's URLs.
                selectMap.put(title, urlArr);
            }

            //选中标志位
            for(int i = 0 ;i < titles.size();i++) {
                // Beans are appended to the field list without clearing it, one per title,
                // duplicates included.
                ImageCheckBean bean = new ImageCheckBean();
                String title = titles.get(i);
                bean.setCheck(false);
                bean.setTitle(title);
                checkBeans.add(bean);
            }

            bindBatchButton(checkBeans, selectMap);

        } catch (JSONException e) {
            // On a parse error, carImages keeps whatever groups were already read.
            e.printStackTrace();
            ToastUtils.show(getActivity(), "数据有误");
        }
    }


    /**
     * 下载图片资源
     */
    public final void downloadSelected(Map<String, List<String>> selectMap) {

        // The selection is the titles ticked in the check list.
        selectedTitles.clear();
        // Only beans ticked at click time count; earlier selections are discarded by the clear
        // above.
        for (ImageCheckBean bean : checkBeans) {
            if (bean.isCheck()) {
                selectedTitles.add(bean.getTitle());
            }
        }
        if(selectedTitles == null || selectedTitles.size() == 0) {
            ToastUtils.show(getActivity(), "请选择需要下载的图片");
        } else {
            List<String> urlList = new ArrayList<>();
            Set<String> selectArr = selectMap.keySet();
            for (String key : selectArr) {
                // A key matches when it occurs anywhere in the list's text form, such as "[Front,
                // Rear]". So key "Front" is picked if any ticked title contains it.
                if(selectedTitles.toString().contains(key)) { //包含已经选中的标题
                    urlList.addAll(selectMap.get(key));
                }
            }
            // Every chosen group can be empty, so nothing is downloaded and no dialog is shown.
            if(urlList.size() == 0) {
                ToastUtils.show(getActivity(), "没有图片");
                return;
            }
            //显示加载框
            DialogHelper.showWaitingDialog(getActivity(), "正在下载图片资源");
            int size = urlList.size();
            ArrayList<String> paths = new ArrayList<>();
            // Files are named by their index in urlList (0.jpg, 1.jpg, …), so each batch reuses
            // the same names.
            for (int i = 0 ;i < size ;i ++) { //下载路径
                String path;
                // Below Android 10 (Q), files go to the shared external storage root; from Q
                // onward, they go to the app's own Pictures directory.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + i +'.'+ "jpg";
                } else { //高版本
                    path = Objects.requireNonNull(getActivity()).getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + i +'.'+ "jpg";
                }
                paths.add(path);
            }

            //下载图片
            ImageDownloader.download(urlList, paths, new DownloadCallback() {
                @Override
                public void onFailure() {
                    // On failure, the ticks and the open check list are left as they are, so the
                    // user can retry.
                    DialogHelper.dismissWaitingDialog();
                    ToastUtils.showLong(getActivity(), "图片保存失败");
                }

                @Override
                public void onSuccess() {
                    // On success, the batch UI returns to its start state: counters cleared, every
                    // bean unticked, confirm button and check list hidden.
                    DialogHelper.dismissWaitingDialog();
                    selectedCount = 0;
                    selectedTitles.clear();
                    batchDownloadButton.setBackgroundColor(Color.parseColor("#F2E381")); //修改背景颜色
                    batchDownloadButton.setTextColor(Color.parseColor("#BCB05C"));
                    ToastUtils.showLong(getActivity(), "批量下载完成，请前往相册查看");
                    batchDownloadButton.setVisibility(View.GONE); //隐藏下载按钮

                    batchButton.setText("批量下载");
                    int size = checkBeans.size(); //勾选标志位置为false
                    for(int i = 0 ;i < size ;i ++) {
                        checkBeans.get(i).setCheck(false);
                    }
                    checkAdapter.notifyDataSetChanged();
                    thumbList.setVisibility(View.GONE); //隐藏缩略图列表
                }
            });
        }
    }

    /**
     * 绑定批量下载按钮
     */
    public final void bindBatchButton(ArrayList<ImageCheckBean> checkBeans, Map<String, List<String>> selectMap) {

        // batchButton opens the full picture activity. The confirm button's listener captures
        // selectMap, so downloads use the map from this call.
        batchButton.setText("批量下载");
        batchButton.setTextColor(Color.WHITE);
        batchButton.setOnClickListener(this::onDetailClick);

        //批量下载勾选列表
        checkAdapter = new CarPicCheckItemAdapter();
        // The adapter is given the checkBeans list itself, so ticks it records are seen by
        // downloadSelected.
        checkAdapter.context = getActivity();
        checkAdapter.items = checkBeans;
        thumbList.setLayoutManager(new LinearLayoutManager(getActivity()));
        thumbList.setAdapter(checkAdapter);

        //批量下载按钮
        batchDownloadButton.setOnClickListener(v -> onBatchDownloadClick(selectMap, v));
    }

    private void onDetailClick(View v) {
        // carImages is null in the pictureNames path, so this shows the no-picture toast there.
        if(carImages == null || carImages.size() == 0) {
            ToastUtils.show(getActivity(), "没有图片");
        } else {
            Intent intent = new Intent(getActivity(), CarImageDownloadActivity.class);
            // Sends the whole flat list as a parcelable extra.
            intent.putParcelableArrayListExtra("carImageList", carImages);
            startActivity(intent);
        }
    }

    private void onBatchDownloadClick(Map<String, List<String>> selectMap, View v) {
        // downloadSelected runs only from onGranted; a denial shows a toast and nothing is
        // downloaded.
        PermissionDialogUtils.requestPermission(getActivity()
                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                , new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        downloadSelected(selectMap);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(getActivity(), "您拒绝了存储权限，无法存储图片");
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_picture, container, false);
        StatusBarUtil.setStatusBarDarkIcons(getActivity(), false);
        // Views must be bound before either branch below uses them.
        bindViews(view);

        // Server path. userId, token and presenter are inherited fields. The reply arrives in
        // onImagesLoaded or showError, both of which hide the loading views.
        if (pictureNames == null) {
            //图片请求接口
            String url = "https://www.example/api/WarehouseAPI/detection4_new_picture"
                    + "?uid=" + userId
                    + "&car_id=" + carId
                    + "&type=" + carType;
            DialogHelper.showLoadingDialog(getActivity());
            presenter.requestPictures(url, token);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            ArrayList<String> urls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Each picture gets an empty thumbnail and a generated title. The titles are never
            // matched, because the page callback skips this path.
            for(int i = 0 ;i < pictureNames.size() ;i ++) {
                urls.add("");
                titles.add("图片" + i);
            }
            indicator.setVisibility(View.GONE);
            initCycleView(urls, pictureNames, titles);

            // One bean maps to every passed URL, so ticking it downloads all pictures.
            ImageCheckBean bean = new ImageCheckBean();
            bean.setCheck(false);
            bean.setTitle("车辆图片");
            checkBeans.add(bean);
            Map<String, List<String>> selectMap = new HashMap<>();
            selectMap.put("车辆图片", pictureNames);
            bindBatchButton(checkBeans, selectMap);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the base state is saved; pictureNames, carId and the parsed data are not kept here.
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化标题页签指示器
     * @param urls   全部图片地址
     * @param mTitles 标题
     * @param arr    标题的每组数量
     */
    public final void initIndicator(ArrayList<String> urls, List<String> mTitles, int []arr) {


        // One tab per group title, with a 3dp white line indicator that matches each title's
        // edges, inset by margin_10.
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 3)); //直线页签的高度
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setXOffset(getResources().getDimension(R.dimen.margin_10));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
                pagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // Titles and arr share indices, so mTitles.get(index) names the group whose count
                // is arr[index].
                pagerTitleView.setText(mTitles.get(index));
                pagerTitleView.setOnClickListener(view -> onTabClick(index, arr, commonNavigator, view));
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);

                return badgePagerTitleView;
            }

            private void onTabClick(int index, int[] arr, CommonNavigator commonNavigator, View view) { //点击标题页签
                int currentPager = 0; //当前页
                // A group's first page is the sum of the earlier groups' counts. With arr {3,2,4}
                // and index 2, currentPager = 3 + 2 = 5.
                for(int i = 0 ;i < index ;i++) { //前面各组的图片数之和
                    currentPager += arr[i];
                }
                indicator.setNavigator(commonNavigator);
                cycleView.setCurrentItem(currentPager);  //轮播改变当前页面
                indicator.onPageSelected(index);
                indicator.onPageScrolled(index, 0f, 0);
            }
        });


        //遍历数组中是否含selectedSrc
        int currentPager = 0;
        // Picks the first URL whose stripped form equals selectedSrc. If none matches, or
        // selectedSrc is null, the carousel starts at page 0.
        for(int i = 0 ;i < urls.size() ;i++) {
            String url = urls.get(i);
            if(StringUtils.isNotEmpty(url)) {
                String []arr1 = url.split("\\?OSSAccessKeyId");
                url = arr1.length > 0? arr1[0] : url;
                if (url.equals(selectedSrc)) {
                    currentPager = i;
                    break;
                }
            }
        }

        // Syncs the carousel and the tab strip to the chosen page.
        syncIndicator(arr, commonNavigator, currentPager);
    }



}
