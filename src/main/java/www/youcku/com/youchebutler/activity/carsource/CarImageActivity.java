/*
 * Shows a car's photos in a swipeable gallery with a row of category tabs above it, and opens a
 * batch-download screen for the same images. onCreate either takes the URLs, captions, tab titles
 * and per-tab counts from the launching intent, or asks the presenter to fetch them, in which case
 * onDataLoaded parses the JSON reply. Both paths feed initCycleView, which binds the gallery and
 * the download button, and initIndicator, which builds the tabs and picks the starting image. The
 * gallery holds one flat sequence of images, tab after tab, so countList (images per tab) is what
 * maps between a gallery index and a tab index in both directions.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CarImagePresenter;
import unnamed.CarImageView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.bean.ImageCheckBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CarImageCycleView;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

/**
 * 车辆图片
 */
public class CarImageActivity extends MVPBaseActivity<CarImageView, CarImagePresenter> implements CarImageView {

    public TextView car_image_title;
    public ImageView back_btn;
    public TextView batchDownload;
    public RelativeLayout title_root_view;
    public CarImageCycleView cycleView;
    public MagicIndicator indicator;
    public RelativeLayout bottom_layout;
    /**
     * Flat list of every image in gallery order; the page-selected callback reads it to find a
     * page's tab, and the download screen receives it whole.
     */
    public ArrayList<CarImage> carImages;

    /**
     * Looks up every view field from the given root; it must run before the other set-up methods,
     * since they use these fields without null checks.
     */
    public final void initViews(View view) {
        car_image_title = view.findViewById(R.id.car_image_title);
        back_btn = view.findViewById(R.id.back_btn);
        batchDownload = view.findViewById(R.id.batch_download);
        title_root_view = view.findViewById(R.id.title_root_view);
        cycleView = view.findViewById(R.id.cycle_view);
        indicator = view.findViewById(R.id.tab_layout);
        bottom_layout = view.findViewById(R.id.bottom_layout);
    }

    /**
     * Passes the whole image list under the same key the download screen reads back; a null or
     * empty list only shows a toast instead.
     */
    private void startDownloadActivity(View v) {
        if (carImages != null && carImages.size() != 0) {
            Intent intent = new Intent(this, CarImageDownloadActivity.class);
            intent.putParcelableArrayListExtra("carImageList", carImages);
            startActivity(intent);
        } else {
            ToastUtils.show(this, "没有图片");
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog opened before the remote request, so a failed fetch does not
        // leave it on screen.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    /**
     * Called at the end of initCycleView, so the button only appears once gallery data has been
     * bound.
     */
    public final void initBatchDownloadButton() {
        batchDownload.setVisibility(View.VISIBLE);
        batchDownload.setText("批量下载");
        batchDownload.setTextColor(Color.WHITE);
        batchDownload.setOnClickListener(this::startDownloadActivity);
    }

    /**
     * Builds one tab per entry in list_title, then finds which image to open first and aligns both
     * the gallery and the tabs to it; picArray is the flat URL list and countList the number of
     * images in each tab.
     */
    public final void initIndicator(ArrayList<String> picArray, List<String> list_title, ArrayList<Integer> countList) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list_title.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A 3dp white line stretched to the title's edges marks the selected tab.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(CarImageActivity.this, 3f));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                float xOffset = getResources().getDimension(R.dimen.px_9);
                linePagerIndicator.setXOffset(DensityUtil.dp2px(CarImageActivity.this, xOffset));
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));

                return linePagerIndicator;
            }

            // Jumps the gallery to the first image of the clicked tab by summing the counts of all
            // earlier tabs. For example, countList [3, 5, 2] and position 2 give 3 + 5 = 8, so
            // gallery item 8 opens.
            private void onTabClicked(final int position, ArrayList<Integer> countList, CommonNavigator commonNavigator, View view) {
                int temp = 0;
                for (int i = 0; i < position; i++) {
                    temp += countList.get(i);
                }
                indicator.setNavigator(commonNavigator);
                cycleView.setCurrentItem(temp);
                // Selecting and then scrolling with zero offset snaps the indicator line onto the
                // tab without leaving it partway between tabs.
                indicator.onPageSelected(position);
                indicator.onPageScrolled(position, 0, 0);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The scaling title sits inside a badge wrapper; it is grey when idle and white
                // when selected, and a click routes to onTabClicked.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setText(list_title.get(position));
                simplePagerTitleView.setOnClickListener(v -> {
                    onTabClicked(position, countList, commonNavigator, v);
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });

        // Stays at the first image when no URL matches the requested one, including when the
        // positionTitle extra is absent.
        int currentPosition = 0;
        //指示器点击图片index
        String indicatorPosition = getIntent().getStringExtra("positionTitle");
        for (int i = 0; i < picArray.size(); i++) {
            String imgUrl = picArray.get(i);
            if (StringUtils.isNotEmpty(imgUrl)) {
                // Drops the signed query part from each URL before comparing, since the intent's
                // value is matched against the bare address; the first match wins.
                String[] img = imgUrl.split("\\?OSSAccessKeyId");
                if (img.length > 0) {
                    imgUrl = img[0];
                }
                if (imgUrl.equals(indicatorPosition)) {
                    currentPosition = i;
                    break;
                }
            }
        }

        bindIndicatorPosition(countList, commonNavigator, currentPosition);
    }

    @Override
    public void onDataLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        try {
            JSONArray dataArray = ((JSONObject) data).getJSONArray("data");
            carImages = new ArrayList<>();
            List<String> list_title = new ArrayList<>();
            ArrayList<String> desList = new ArrayList<>();
            ArrayList<String> urlList = new ArrayList<>();

            int arraySize = dataArray.length();
            ArrayList<Integer> countList = new ArrayList<>();
            for (int i = 0; i < arraySize; i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                JSONArray imageArray = jsonObject.getJSONArray("pic");

                list_title.add(title);

                int imageArraySize = imageArray.length();
                // Added before the images so that countList entry i stays aligned with list_title
                // entry i.
                countList.add(imageArraySize);
                for (int j = 0; j < imageArraySize; j++) {
                    JSONObject imageObject = imageArray.getJSONObject(j);
                    String des = imageObject.getString("name");
                    String url = imageObject.getString("src");
                    String thumb = imageObject.getString("thumb");
                    CarImage image = new CarImage(title, des, url, thumb);
                    carImages.add(image);

                    desList.add(des);
                    urlList.add(url);
                }
                // Rebinds the gallery and tabs with everything collected so far; after the last
                // title the lists hold every image.
                initCycleView(desList, urlList, list_title);
                initIndicator(urlList, list_title, countList);
            }

            for (int k = 0; k < list_title.size(); k++) {
                ImageCheckBean bean = new ImageCheckBean();
                String title = list_title.get(k);
                bean.setCheck(false);
                bean.setTitle(title);
            }

        } catch (Exception e) {
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }
    }

    /**
     * Maps a flat gallery index to its tab by accumulating counts until the running total passes
     * it. For example, currentPosition 4 with countList [3, 5, 2] gives totals 3 then 8, and 4 < 8
     * selects tab 1. If the index is past the total, or countList is empty, tab 0 is used.
     */
    public final void bindIndicatorPosition(List<Integer> countList, CommonNavigator commonNavigator, int currentPosition) {
        int indicatorPos = 0;
        int temp = 0;
        for (int i = 0; i < countList.size(); i++) {
            temp += countList.get(i);
            if (currentPosition < temp) {
                indicatorPos = i;
                break;
            }
        }

        indicator.setNavigator(commonNavigator);
        // The gallery moves to the exact image while the indicator shows the tab that contains it.
        cycleView.setCurrentItem(currentPosition);
        indicator.onPageSelected(indicatorPos);
        indicator.onPageScrolled(indicatorPos, 0, 0);
    }

    /**
     * 初始化视图
     */
    public final void initCycleView(ArrayList<String> desList, ArrayList<String> urlList, List<String> list_title) {
        CarImageCycleView.CycleCallback callback = new CarImageCycleView.CycleCallback() {

            @Override
            public void bindPage(int position, View view) {
                // Toggles the bottom bar: it slides up when visible and slides in from the top
                // otherwise.
                if (bottom_layout.getVisibility() == View.VISIBLE) {
                    bottom_layout.setAnimation(AppUtils.createSlideUpAnimation(500));
                    bottom_layout.setVisibility(View.INVISIBLE);
                } else {
                    bottom_layout.setVisibility(View.VISIBLE);
                    bottom_layout.setAnimation(AppUtils.slideInFromTop());
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void bindImage(String imgUrl, ImageView imageView) {
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.car_grounp_bg);
                // A placeholder shows while loading; the literal no_pic marks an entry without an
                // image, which gets a fixed background instead of a network load.
                if (!"no_pic".equals(imgUrl)) {
                    // Keeps only the part before the signature marker, so Glide loads the bare
                    // address.
                    String[] img = imgUrl.split("\\?OSSAccessKeyId");
                    if (img.length > 0) {
                        imgUrl = img[0];
                    }
                    Glide.with(CarImageActivity.this).applyDefaultRequestOptions(imageOptions).load(imgUrl).into(imageView);
                } else {
                    imageView.setBackground(ContextCompat.getDrawable(CarImageActivity.this, R.drawable.car_image_bg));
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < list_title.size(); i++) {
                    String title = list_title.get(i);
                    String pageTitle = carImages.get(position).getTitle();
                    if (title.equals(pageTitle)) {
                        indicator.onPageSelected(i);
                        indicator.onPageScrolled(i, 0, 0);
                        break;
                    }
                }
            }
        };
        cycleView.setCycle_T(CarImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        cycleView.setData(desList, urlList, callback);
        initBatchDownloadButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image);
        StatusBarUtil.setStatusBarDarkIcons(this, false);

        // The window's decor view contains the layout just set, so all view lookups succeed from
        // it.
        initViews(getWindow().getDecorView());
        car_image_title.setText("车辆图片");
        car_image_title.setTextColor(Color.WHITE);
        title_root_view.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        back_btn.setBackgroundResource(R.drawable.back_btn_white_bg);

        String url = getIntent().getStringExtra("car_id");
        String type = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(url)) {
            ArrayList<String> urlList = getIntent().getStringArrayListExtra("url_list");
            ArrayList<String> desList = getIntent().getStringArrayListExtra("desc_list");
            ArrayList<String> list_title = getIntent().getStringArrayListExtra("title_list");
            // Loaded so the download button has something to pass on; it stays null if the caller
            // sent no list.
            this.carImages = getIntent().getParcelableArrayListExtra("carImageList");

            if (list_title == null) {
                list_title = new ArrayList<>();
            }

            //如果tab数量为0，初始化一个"全部"的tab
            if (list_title.size() == 0) {
                // A url_title extra, when present, names the single tab instead of the default.
                String titleUrl = getIntent().getStringExtra("url_title");
                if (TextUtils.isEmpty(titleUrl)) {
                    list_title.add("全部");
                } else {
                    list_title.add(titleUrl);
                }
            }

            initCycleView(desList, urlList, list_title);

            ArrayList<Integer> countList = getIntent().getIntegerArrayListExtra("count");

            // Without a URL list the tabs are not built at all. An absent or empty count list is
            // replaced by an empty one, which makes bindIndicatorPosition fall back to tab 0.
            if (urlList != null) {
                if (countList == null || countList.size() == 0) {
                    initIndicator(urlList, list_title, new ArrayList<>());
                } else {
                    initIndicator(urlList, list_title, countList);
                }
            }
        } else {
            url = "https://www.api.example/Youcarm1/WarehouseAPI/detection4_new_picture" +
                    "?uid=" + userId +
                    "&car_id=" + url +
                    "&type=" + type;
            // The loading dialog stays up until onDataLoaded or showError closes it.
            DialogHelper.showLoadingDialog(this);
            presenter.requestData(url, token);
        }
    }

}
