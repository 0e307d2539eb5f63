/*
 * Fetches a type-5 detection report for the car in the launching intent and shows one fragment
 * page per detection entry, each tab named after the entry's position. onCreate sends no request
 * when there is no car id. onReportLoaded parses the response with Gson and hands the detection
 * list to initTabs. initTabs turns each entry's son list into DetectionType5Group objects and
 * flags groups and pages with a positive problem count. It creates DetectionType5Fragment pages,
 * draws the tab strip with an exclamation badge on flagged pages and binds it to the pager.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.ReportPresenter;
import unnamed.ReportView;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.DetectionType5;
import www.youcku.com.youchebutler.bean.DetectionType5Group;
import www.youcku.com.youchebutler.fragment.carsource.DetectionType5Fragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ReportType5Activity extends MVPBaseActivity<ReportView, ReportPresenter> implements ReportView {

    public TextView titleView;
    public RelativeLayout titleLayout;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    /**
     * Set in onReportLoaded; the navigator adapter later reads its size and positions, so it stays
     * index-aligned with the pages built in initTabs.
     */
    public List<DetectionType5.DetectionBean> detections;
    /**
     * The car id from the intent, passed to every page fragment.
     */
    public String carId;

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.title);
        titleLayout = view.findViewById(R.id.title_layout);
        viewPager = view.findViewById(R.id.fragment_view_pager);
        magicIndicator = view.findViewById(R.id.indicator_detection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type_5);
        View view = getWindow().getDecorView();
        initViews(view);
        titleView.setText("检测报告");
        titleLayout.setBackgroundColor(Color.WHITE);
        carId = getIntent().getStringExtra("car_id");
        // Without a car id a toast is shown and neither the request nor the loading dialog starts,
        // so the page stays empty.
        if (!StringUtils.isNotEmpty(carId)) {
            ToastUtils.show(this, "缺少必要参数");
            return;
        }
        String newUrl = "https://www.carsource.example/Youcarm1/WarehouseAPI/public_car_detection?uid=" + userId + "&car_id=" + carId;
        DialogHelper.showLoadingDialog(this);
        presenter.loadReport(newUrl, token);
    }

    @Override
    public void onReportFailed(String msg) {
        ToastUtils.show(this, msg);
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onReportLoaded(Object object) {
        try {
            // The response object is turned into text with String.valueOf and parsed by Gson, so
            // its toString must yield the JSON.
            String json = String.valueOf(object);
            DetectionType5 detectionType5 = new Gson().fromJson(json, DetectionType5.class);
            // A null result or a null detection list leaves the screen without tabs and shows no
            // message.
            if (detectionType5 != null) {
                detections = detectionType5.getDetection();
                if (detections != null) {
                    initTabs();
                }
            }
        } catch (Exception e) {
            // This broad catch also covers initTabs, so a failure while building pages, such as a
            // for-each over a null son list, ends in the same parse-error toast.
            e.printStackTrace();
            ToastUtils.show(this, "数据解析错误");
        }
        // Placed after the try so the dialog closes on success, on an empty result and after a
        // caught exception.
        DialogHelper.dismissLoadingDialog();
    }

    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // One flag per detection entry, index-aligned with detections and fragments, read later by
        // the badge code.
        List<Boolean> hasErrors = new ArrayList<>();
        for (int i = 0; i < detections.size(); i++) {
            // 每个page页
            DetectionType5.DetectionBean detectionBean = detections.get(i);
            ArrayList<DetectionType5Group> groupList = new ArrayList<>();
            // A page is flagged when any of its groups has a positive count.
            boolean hasError = false;
            // A null entry still gets a page, with no groups and no badge, which keeps the indexes
            // aligned.
            if (detectionBean != null) {
                // 获取每个page页的son list
                for (DetectionType5.DetectionBean.SonBeanX son : detectionBean.getSon()) {
                    DetectionType5Group group = new DetectionType5Group(son.getPosition(), son.getSon());
                    // problem_count arrives as a string; it is stored unchanged as the error count
                    // and parsed separately for the flag.
                    String problemCount = son.getProblem_count();
                    group.setErrorCount(problemCount);
                    try {
                        // A count of "3" marks the group chosen and flags the page, while "0" does
                        // neither. A non-numeric value such as an empty string throws
                        // NumberFormatException, which is printed, and the group stays listed but
                        // unflagged.
                        int count = Integer.parseInt(problemCount);
                        if (count > 0) {
                            group.setChose(true);
                            hasError = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    groupList.add(group);
                }
            }
            hasErrors.add(hasError);
            // Each page fragment gets the car id and its own group list.
            DetectionType5Fragment fragment = DetectionType5Fragment.newInstance(carId, groupList);
            fragments.add(fragment);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // The strip gets margin_30 padding on both sides, and each title gets the same horizontal
        // padding below.
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.margin_30));
        commonNavigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.margin_30));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows detections, matching the number of fragments built above.
                return detections.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height here is 3 raw pixels, not converted from dp.
                indicator.setLineHeight(3f);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_30), 1, getResources().getDimensionPixelOffset(R.dimen.margin_30), 1);
                colorTransitionPagerTitleView.setTextSize(14f);
                // The tab text is the detection entry's position value.
                colorTransitionPagerTitleView.setText(detections.get(index).getPosition());
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                // 添加叹号标志
                if (hasErrors.size() > index && index >= 0 && hasErrors.get(index)) {
                    // The badge is added only when index falls inside hasErrors and that page was
                    // flagged; it is anchored to the title content's right and top edges with an
                    // offset of 2.
                    ImageView imageView = new ImageView(ReportType5Activity.this);
                    imageView.setImageResource(R.drawable.ic_ex);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 2));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 2));
                    badgePagerTitleView.setBadgeView(imageView);
                }
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Pages come from fragments in the order they were built above.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(adapter);
        // The start page comes from the CurrentItem extra and defaults to the first page; the
        // indicator was bound to the pager before the adapter was set.
        viewPager.setCurrentItem(getIntent().getIntExtra("CurrentItem", 0));
    }
}
