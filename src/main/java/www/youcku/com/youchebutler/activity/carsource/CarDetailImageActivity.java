/*
 * Shows a car's pictures in swipeable tabs under a white title. A photo tab is always present, a
 * paperwork tab appears when the response holds asset pictures, and a video tab appears when the
 * intent carries a video URL. onCreate builds the request URL from intent extras and hands it to
 * the presenter. The view callbacks onDataLoaded and showToast both close the loading dialog.
 * onDataLoaded parses the JSON into flat image lists and fragments, installs the pager adapter,
 * and then calls setupTabs. The download button opens the download screen with the current tab's
 * image list, and it is hidden on the video tab.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDetailImagePresenter;
import unnamed.CarDetailImageView;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.fragment.carsource.CarImgDetaiFragment;
import www.youcku.com.youchebutler.fragment.carsource.CarVideoFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarDetailImageActivity extends MVPBaseActivity<CarDetailImageView, CarDetailImagePresenter>
        implements CarDetailImageView {

    public TextView titleTextView;
    public TextView tvDownload;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public RelativeLayout rl_bottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_image);
        titleTextView = findViewById(R.id.title);
        viewPager = findViewById(R.id.viewPager);
        tvDownload = findViewById(R.id.tv_download);
        magicIndicator = findViewById(R.id.magic_indicator);
        rl_bottom = findViewById(R.id.rl_bottom);
        StatusBarUtil.setStatusBarDarkIcons(this,false);
        //显示标题
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("title"))){
            titleTextView.setText(getIntent().getStringExtra("title"));
        }else{
            titleTextView.setText("车辆图片");
        }
        titleTextView.setTextColor(Color.WHITE);
        String carId = getIntent().getStringExtra("car_id");
        String type = getIntent().getStringExtra("type");
        String detection_id = getIntent().getStringExtra("detection_id");
        String re_detection_id = getIntent().getStringExtra("re_detection_id");
        //加载网络图片
        if (StringUtils.isNotEmpty(carId)){
            DialogHelper.showLoadingDialog(this);
            String url ;
            // The detection ids are appended only when re_detection_id is present; otherwise
            // detection_id is not sent.
            if (StringUtils.isNotEmpty(re_detection_id)){
                url = "https://api.dealer.example/app/warehouseAPI/get_detection_picture?uid=" + userId + "&car_id=" + carId + "&type=" + type
                        + "&re_detection_id=" + re_detection_id + "&detection_id=" + detection_id;
            }else{
                url = "https://api.dealer.example/app/warehouseAPI/get_detection_picture?uid=" + userId + "&car_id=" + carId + "&type=" + type;
            }
            presenter.loadCarImages(url, token);
        }
    }

    /**
     * Chooses the list by pager index: 0 sends the photos and 1 sends the asset pictures. Any
     * other index starts the screen with no list extra.
     */
    private void openDownload(ArrayList<CarImage> carImageList,ArrayList<CarImage> assetCarImageList,View view) {
        Intent intent=new Intent(CarDetailImageActivity.this,CarImageDownloadActivity.class);
        int position = viewPager.getCurrentItem();
        switch (position){
            case 0:
                intent.putParcelableArrayListExtra("carImageList",carImageList);
                break;
            case 1:
                intent.putParcelableArrayListExtra("carImageList",assetCarImageList);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(CarDetailImageActivity.this,msg);
    }

    /**
     * vFlag true means the last entry in titleList is the video tab.
     */
    public final void setupTabs(boolean vFlag, ArrayList<String> titleList) {
        CommonNavigator navigator=new CommonNavigator(CarDetailImageActivity.this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new ImageTabAdapter(CarDetailImageActivity.this, titleList, vFlag));
        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's swipes and selections to the indicator, so the tab
        // highlight follows the page.
        ViewPagerHelper.bind(magicIndicator,viewPager);
        //viewPager设置显示指定的页面
        int pos=getIntent().getIntExtra("pos",0);
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with tabs photos, paperwork and video and vFlag set, only position 2
                // hides the button; without video every tab shows it.
                if (vFlag&&position == titleList.size()-1){
                    tvDownload.setVisibility(View.GONE);
                }else {
                    tvDownload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Expects a JSONObject holding a "data" array of groups, each with a title and a "pic" array
     * of name/src entries with an optional thumb, plus an "assets" object of the same shape. A
     * missing required key throws JSONException, which shows an error toast and leaves no tabs
     * built.
     */
    @Override
    public void onDataLoaded(Object data) {
        try {
            JSONObject mObject= (JSONObject) data;
            JSONArray dataArray = mObject.getJSONArray("data");
            ArrayList carImageList = new ArrayList();
            List<String> titles=new ArrayList<>();
            ArrayList<String> imgNames=new ArrayList<>();
            ArrayList<String> imgSrc=new ArrayList<>();
            // nums[i] holds the picture count of group i and goes along with the flat lists, so
            // group boundaries survive flattening. Example: groups of 4 and 2 pictures give nums
            // {4, 2} and six-entry flat lists.
            int [] nums=new int[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject mg=dataArray.getJSONObject(i);
                String title=mg.getString("title");
                JSONArray dataPic=mg.getJSONArray("pic");
                //添加title
                titles.add(title);
                int count=dataPic.length();
                nums[i] = count;
                for (int j=0;j<count;j++){
                    JSONObject image=dataPic.getJSONObject(j);
                    String name=image.getString("name");
                    String src=image.getString("src");
                    // A missing thumb becomes an empty string, so every CarImage gets a non-null
                    // thumb.
                    String thumb = image.has("thumb") ? image.getString("thumb") : "";
                    carImageList.add(new CarImage(title,name,src,thumb));
                    imgNames.add(name);
                    imgSrc.add(src);
                }
            }

            List<Fragment> fragmentList = new ArrayList<>();
            ArrayList<String> titleList = new ArrayList<>();
            /**
             * 图片初始化
             */
            fragmentList.add(CarImgDetaiFragment.newInstance(nums,carImageList, imgNames, imgSrc,titles));
            titleList.add("图片");
            /**
             * 手续初始化
             */
            List<String> assetTitles = new ArrayList<>();
            JSONObject mg=mObject.getJSONObject("assets");
            String title=mg.getString("title");
            JSONArray dataPic=mg.getJSONArray("pic");
            //添加title
            assetTitles.add(title);
            int count=dataPic.length();
            // one slot: the assets form a single group
            int [] assetNums=new int[1];
            assetNums[0] = count;
            ArrayList assetCarImageList = new ArrayList();
            ArrayList<String> assetImgNames=new ArrayList<>();
            ArrayList<String> assetImgSrc=new ArrayList<>();
            for (int j=0;j<count;j++){
                JSONObject image=dataPic.getJSONObject(j);
                String name=image.getString("name");
                String src=image.getString("src");
                String thumb = image.has("thumb") ? image.getString("thumb") : "";
                assetCarImageList.add(new CarImage(title,name,src,thumb));
                assetImgNames.add(name);
                assetImgSrc.add(src);
            }
            // The paperwork tab exists only when there is at least one asset picture, and only
            // then is tab index 1 the paperwork tab.
            if (assetImgSrc.size()>0){
                fragmentList.add(CarImgDetaiFragment.newInstance(assetNums, assetCarImageList, assetImgNames, assetImgSrc,assetTitles));
                titleList.add("手续");
            }
            // The intent key is read with the spelling "vedio_url".
            String v_url=getIntent().getStringExtra("vedio_url");
            if (!TextUtils.isEmpty(v_url)){
                fragmentList.add(CarVideoFragment.newInstance(v_url));
                titleList.add("视频");
            }
            TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(fragmentPagerAdapter);
            // Called after the adapter is set, because setupTabs selects the starting page and
            // binds the indicator to this pager.
            setupTabs(!TextUtils.isEmpty(v_url),titleList);
            tvDownload.setOnClickListener(view ->openDownload(carImageList,assetCarImageList,view));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(CarDetailImageActivity.this,"数据有误");
        }

        // Runs after both a successful parse and a failed one, so the dialog is closed either way.
        DialogHelper.dismissLoadingDialog();
    }
}
