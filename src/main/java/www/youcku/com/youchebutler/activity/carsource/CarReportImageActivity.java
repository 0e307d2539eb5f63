/*
 * Shows a car's inspection photos in a swipeable view, with a tab strip that has one tab per photo
 * group. It loads a JSON report from the "url" extra through the presenter. onDataLoaded drops
 * groups that have no pictures and flattens the rest into one list of images, keeping a count per
 * group. Those counts let selectTabForPosition and TitleClickListener convert between a flat image
 * index and a tab. The cycle view's page callback keeps the tab in step with swiping, and it does
 * this by matching each image's group title.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CarReportPresenter;
import unnamed.CarReportView;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CarReportImageCycleView;

public class CarReportImageActivity extends MVPBaseActivity<CarReportView, CarReportPresenter> implements CarReportView {
    public TextView titleTv;
    public ImageView backIv;
    public RelativeLayout head;
    public CarReportImageCycleView imgViewpager;
    public MagicIndicator indicator;
    public RelativeLayout ll;
    /**
     * One entry per photo in display order; the page callback reads the group title from it by
     * position.
     */
    public List<CarImage> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_report_image);
        bindViews();
        StatusBarUtil.setStatusBarDarkIcons(this, false);
        titleTv.setText("车辆检测照片");
        titleTv.setTextColor(Color.WHITE);
        head.setBackgroundColor(Color.parseColor("#151419"));
        backIv.setBackgroundResource(R.drawable.btn_common_left_arrow);
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url)) {
            DialogHelper.showLoadingDialog(this);
            // Nothing loads and only a toast shows when the "url" extra is empty.
            presenter.loadReportImages(url, token);
        } else {
            ToastUtils.show(this, "缺少必要参数");
        }
    }

    public final void bindViews() {
        titleTv = findViewById(R.id.string_head_middle);
        backIv = findViewById(R.id.image_head_return);
        head = findViewById(R.id.rl_title);
        imgViewpager = findViewById(R.id.imgViewpager_cycleview);
        imgViewpager.backButton.setOnClickListener(this::onBackClick);
        indicator = findViewById(R.id.tab_car_detail_cont);
        ll = findViewById(R.id.rl_car_img_title_ll);
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onDataLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        try {
            JSONObject dataObject = new JSONObject(data.toString());
            Logger.debug("dddddddddddd", data.toString());
            DialogHelper.dismissLoadingDialog();
            // Expects {"data":[{"title":..,"pic":[{"name","src","thumb"},..]},..]}; a missing key
            // throws and ends in the "数据有误" toast.
            JSONArray sourceJsonArray = dataObject.getJSONArray("data");
            images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            ArrayList<String> descriptions = new ArrayList<>();
            ArrayList<String> imageUrls = new ArrayList<>();
            int count = sourceJsonArray.length();
            JSONArray jsonArray = new JSONArray();
            ArrayList<Integer> havePic = new ArrayList<>();
            // First pass keeps only groups with pictures, e.g. groups with 2, 0 and 3 pictures
            // leave two groups.
            for (int index = 0; index < count; index++) {
                JSONObject picJson = sourceJsonArray.getJSONObject(index);
                JSONArray picArray = picJson.getJSONArray("pic");
                if (picArray != null && picArray.length() != 0) {
                    havePic.add(index);
                    jsonArray.put(picJson);
                }
            }
            // Holds the picture count of each kept group, e.g. {2, 3}, so the tabs line up with
            // the flat image list.
            int[] imageCounts = new int[havePic.size()];
            for (int i = 0; i < havePic.size(); i++) {
                JSONObject picJson = jsonArray.getJSONObject(i);
                String title = picJson.getString("title");
                JSONArray picArray = picJson.getJSONArray("pic");
                if (picArray == null || picArray.length() == 0) {
                    continue;
                }
                titles.add(title);
                int j = picArray.length();
                imageCounts[i] = j;
                for (int k = 0; k < j; k++) {
                    JSONObject imageObj = picArray.getJSONObject(k);
                    String desc = imageObj.getString("name");
                    String onlineSrc = imageObj.getString("src");
                    String url = imageObj.getString("thumb");
                    CarImage carImage = new CarImage(title, desc, onlineSrc, url);
                    images.add(carImage);
                    descriptions.add(desc);
                    // The pager shows the full "src" image; "thumb" is kept only in the CarImage.
                    imageUrls.add(onlineSrc);
                }
                // Both setup calls run after each group with the lists built so far; the run after
                // the last group sees every image.
                setupImageCycle(descriptions, imageUrls, titles);
                setupIndicator(imageUrls, titles, imageCounts);
            }
        } catch (Exception e) {
            ToastUtils.show(this, "数据有误");
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, message);
    }

    public final void setupIndicator(ArrayList<String> imageUrls, List<String> titles, int[] imageCounts) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TitleAdapter(this, titles, imageCounts, commonNavigator));
        int position = 0;
        // Opens on the photo whose "src", with its "?OSSAccessKeyId" query removed, contains the
        // "positionUrl" extra with its query removed; if none matches, it opens on image 0.
        String positionUrl = getIntent().getStringExtra("positionUrl");
        if (positionUrl.contains("OSSAccessKeyId")){
            String[] strings = positionUrl.split("\\?OSSAccessKeyId");
            if (strings.length > 0){
                positionUrl = strings[0];
            }
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            String s = imageUrls.get(i);
            if (StringUtils.isNotEmpty(s)) {
                String[] split = s.split("\\?OSSAccessKeyId");
                if (split.length > 0){
                    s = split[0];
                }
                if (s.contains(positionUrl)) {
                    position = i;
                    break;
                }
            }
        }
        selectTabForPosition(imageCounts, commonNavigator, position);
    }

    public final void selectTabForPosition(int[] imageCounts, CommonNavigator commonNavigator, int position) {
        // 找到该图片所在的分组标签
        int tabIndex;
        int total = 0;
        int index = 0;
        // Adds up the group counts until the total passes position, e.g. counts {2, 3} and
        // position 3 give totals 2 then 5, so tab 1; a position past the end falls back to tab 0.
        while (true) {
            if (index < imageCounts.length) {
                total += imageCounts[index];
                if (position < total) {
                    tabIndex = index;
                    break;
                } else {
                    index++;
                }
            } else {
                tabIndex = 0;
                break;
            }
        }
        // The navigator must be attached before the tab can be selected; the pager is moved first,
        // then the tab is highlighted.
        indicator.setNavigator(commonNavigator);
        imgViewpager.setCurrentItem(position);
        indicator.onPageSelected(tabIndex);
        indicator.onPageScrolled(tabIndex, 0f, 0);
    }

    public final void setupImageCycle(ArrayList<String> descriptions, final ArrayList<String> imagesUrls, final List<String> titles) {
        // 该方法为图片的操作
        CarReportImageCycleView.CycleCallback callback = new CarReportImageCycleView.CycleCallback() {
            @Override
            public void onPageSelected(int position) {
                // Highlights the first tab whose title equals the current image's group title, so
                // when titles repeat, the earliest such tab wins.
                for (int i = 0; i < titles.size(); i++) {
                    if (titles.get(i).equals(images.get(position).getTitle())) {
                        indicator.onPageSelected(i);
                        indicator.onPageScrolled(i, 0f, 0);
                        break;
                    }
                }
            }

            @Override
            public void bindPage(int position, View view) {
                // Each call slides the title bar out if it is visible and back in otherwise,
                // whatever the position or view.
                if (ll.getVisibility() == View.VISIBLE) {
                    ll.setAnimation(AppUtils.createSlideUpAnimation(500));
                    ll.setVisibility(View.INVISIBLE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    ll.setAnimation(AppUtils.slideInFromTop());
                }
            }

            @Override
            public void bindImage(String url, ImageView imageView) {
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.error_00).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                if (!"no_pic".equals(url)) {
                    // Same query stripping as above, so the image loads from the URL without its
                    // access parameters.
                    String[] split = url.split("\\?OSSAccessKeyId");
                    String s = url;
                    if (split.length > 0){
                        s = split[0];
                    }
                    Glide.with(CarReportImageActivity.this).applyDefaultRequestOptions(imageOptions).load(s).into(imageView);
                } else {
                    imageView.setBackground(getResources().getDrawable(R.drawable.icon_car_cicle_default));
                }
            }
        };
        imgViewpager.setCycle_T(CarReportImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        imgViewpager.setData(descriptions, imagesUrls, callback);
    }

}
