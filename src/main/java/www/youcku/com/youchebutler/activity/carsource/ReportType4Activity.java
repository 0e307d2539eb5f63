/*
 * Fetches a type-4 detection report for the car in the launching intent and shows it in a view
 * pager with one tab per entry of UiOptions.REPORT_TITLES. onCreate requests the report through
 * the presenter. onReportLoaded copies the arrays a and c from the response's detection_data into
 * DetectionType4 lists by hand and wraps them in a map. It then builds the tab navigator and only
 * afterwards installs Report4PaperAdapter. initNavigator draws the tab strip with a line indicator
 * and dividers, then binds it to the pager so tab clicks and page swipes stay in step.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.ReportPresenter;
import unnamed.ReportView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.Report4PaperAdapter;
import www.youcku.com.youchebutler.bean.DetectionType4;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ReportType4Activity extends MVPBaseActivity<ReportView, ReportPresenter> implements ReportView {

    public TextView titleView;
    public RelativeLayout titleLayout;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    /**
     * Tab titles come from a fixed array, so the tab count does not depend on the response; the
     * same list is passed to the pager adapter.
     */
    public final List<String> tabTitles = Arrays.asList(UiOptions.REPORT_TITLES);

    /**
     * Must run after setContentView, since it searches the decor view for the layout's views.
     */
    public final void initViews(View view) {
        titleView = view.findViewById(R.id.title);
        titleLayout = view.findViewById(R.id.title_layout);
        viewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type_4);
        View view = getWindow().getDecorView();
        initViews(view);
        titleView.setText("检测报告");
        titleLayout.setBackgroundResource(R.color.title_bg);

        // This endpoint takes the car id under the parameter name carid.
        String newUrl = "https://www.carsource.example/Youcarm1/WarehouseAPI/get_detection4?uid=" + userId + "&carid=" + getIntent().getStringExtra("car_id");
        DialogHelper.showLoadingDialog(this);
        // The reply comes back through onReportLoaded or onReportFailed, and both dismiss the
        // loading dialog shown above.
        presenter.loadReport(newUrl, token);
    }

    @Override
    public void onReportFailed(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onReportLoaded(Object object) {
        // The dialog closes before parsing begins, so any JSONException below leaves the pager
        // without an adapter and only prints the stack trace.
        DialogHelper.dismissLoadingDialog();
        JSONObject body = (JSONObject) object;
        JSONObject detection_data = null;
        try {
            detection_data = body.getJSONObject("detection_data");
            // Both a and c must be present as arrays; a missing one throws JSONException and
            // nothing is shown.
            JSONArray a = detection_data.getJSONArray("a");
            JSONArray c = detection_data.getJSONArray("c");
            List<DetectionType4> a_data = new ArrayList<>();
            List<DetectionType4> c_data = new ArrayList<>();

            // Every element of a needs a name, an int-readable problem_count and an options array.
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = (JSONObject) a.get(i);
                DetectionType4 type = new DetectionType4();
                type.setName(o.getString("name"));
                type.setProblem_count(o.getInt("problem_count"));
                List<DetectionType4.OptionsBean> oB_data = new ArrayList<>();

                // 查询该项是否有options
                JSONArray options = o.getJSONArray("options");
                // Options are required: a missing options array on any element aborts the whole
                // parse.
                for (int j = 0; j < options.length(); j++) {
                    JSONObject oB = (JSONObject) options.get(j);
                    DetectionType4.OptionsBean optionsBean = new DetectionType4.OptionsBean();
                    optionsBean.setTitle(oB.getString("title"));
                    List<DetectionType4.OptionsBean.ProblemBean> problem_data = new ArrayList<>();

                    // Problems are optional because this catch swallows any exception. An option
                    // without a problem array keeps an empty list. If problem k lacks a field, the
                    // problems already added stay; with three problems where the second lacks
                    // detail, only the first is kept.
                    try {
                        // 查询该Options是否有Problem
                        JSONArray problem = oB.getJSONArray("problem");
                        for (int k = 0; k < problem.length(); k++) {
                            JSONObject obj = (JSONObject) problem.get(k);
                            DetectionType4.OptionsBean.ProblemBean bean = new DetectionType4.OptionsBean.ProblemBean();
                            bean.setPic(obj.getString("pic"));
                            bean.setInfo(obj.getString("info"));
                            bean.setDetail(obj.getString("detail"));
                            // state must read as an int; pic, info and detail are read as strings.
                            bean.setState(obj.getInt("state"));
                            problem_data.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is set even when empty, so every option built here carries a
                    // non-null problem list.
                    optionsBean.setProblem(problem_data);
                    oB_data.add(optionsBean);
                }
                type.setOptions(oB_data);
                a_data.add(type);
            }

            // The c array goes through the same steps with the same required and optional fields,
            // filling c_data.
            for (int i = 0; i < c.length(); i++) {
                JSONObject o = (JSONObject) c.get(i);
                DetectionType4 type = new DetectionType4();
                type.setName(o.getString("name"));
                type.setProblem_count(o.getInt("problem_count"));
                List<DetectionType4.OptionsBean> oB_data = new ArrayList<>();
                JSONArray options = o.getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    JSONObject oB = (JSONObject) options.get(j);
                    DetectionType4.OptionsBean optionsBean = new DetectionType4.OptionsBean();
                    optionsBean.setTitle(oB.getString("title"));
                    List<DetectionType4.OptionsBean.ProblemBean> problem_data = new ArrayList<>();
                    try {
                        JSONArray problem = oB.getJSONArray("problem");
                        for (int k = 0; k < problem.length(); k++) {
                            JSONObject obj = (JSONObject) problem.get(k);
                            DetectionType4.OptionsBean.ProblemBean bean = new DetectionType4.OptionsBean.ProblemBean();
                            bean.setPic(obj.getString("pic"));
                            bean.setInfo(obj.getString("info"));
                            bean.setDetail(obj.getString("detail"));
                            bean.setState(obj.getInt("state"));
                            problem_data.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    optionsBean.setProblem(problem_data);
                    oB_data.add(optionsBean);
                }
                type.setOptions(oB_data);
                c_data.add(type);
            }

            // Key 0 holds the a list and key 1 the c list; the single map is wrapped in a
            // one-element list for Report4PaperAdapter.
            HashMap<Integer, List<DetectionType4>> map = new HashMap<>();
            map.put(0, a_data);
            map.put(1, c_data);
            final List<HashMap<Integer, List<DetectionType4>>> data = new ArrayList<>();
            data.add(map);

            // The navigator is built only after a successful parse, so a failed parse also leaves
            // the tab strip empty.
            initNavigator();
            // The adapter also receives the car id and this activity as its context.
            Report4PaperAdapter adapter = new Report4PaperAdapter(tabTitles, data, getIntent().getStringExtra("car_id"), this);
            viewPager.setAdapter(adapter);
            // The launching intent may pick the starting page through CurrentItem; without it the
            // first page opens.
            viewPager.setCurrentItem(getIntent().getIntExtra("CurrentItem", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab strip with one title per tabTitles entry, a wrap-content line indicator under
     * the selected title and a divider between titles.
     */
    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 3 dp tall, converted to pixels through DensityUtil.
                indicator.setLineHeight(DensityUtil.dp2px(ReportType4Activity.this, 3f));
                // MODE_WRAP_CONTENT sizes the line to the selected title's content width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView, though this screen sets no badge
                // on it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#1B1B1B"));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // Clicking a title moves the pager to that tab's index.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The title container exists only once the navigator is attached to the indicator, so
        // these divider settings must follow setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws line_divider only between titles, inset 15 dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
        // Binding forwards pager scroll and selection events to the indicator so the line follows
        // swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
