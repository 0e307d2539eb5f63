/*
 * Shows a vehicle inspection report: the car and detection ids come from the launching Intent, a
 * request URL is built from them and handed to the presenter, and the presenter's result returns
 * through onReportResponse. For detection type "5" the response drives two views: a tab strip with
 * one title per inspection section, and a single RecyclerView that stacks a summary block,
 * expandable section groups and an abnormal-items block through vlayout's DelegateAdapter. Tapping
 * a tab scrolls the list to that section, which depends on detailAdapter's expansion state and on
 * the summary block occupying exactly one row above it. Section headers draw marked diagrams and
 * legends; a section flagged as changed opens a dialog built from its older data. A result with
 * request code 1 either returns to the page named by the "fromPage" extra or reloads the report.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ReportDetailPresenter;
import unnamed.ReportDetailView;
import unnamed.ReportPicDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.alibaba.android.vlayout.LayoutHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bumptech.glide.Glide;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.GridPicLayoutAdapter;
import www.youcku.com.youchebutler.adapter.ReportAbnormalAllAdapter;
import www.youcku.com.youchebutler.adapter.ReportDetailAdapter;
import www.youcku.com.youchebutler.adapter.ReportDetailSummaryAdapter;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.ExpandableList;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.Pic;
import www.youcku.com.youchebutler.bean.ReportDetailNewGroup;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

/**
 * Implements ReportDetailView so the presenter can deliver the fetched report back to
 * onReportResponse.
 */
public class ReportDetailNewActivity extends MVPBaseActivity<ReportDetailView, ReportDetailPresenter> implements ReportDetailView {
    public TextView title;
    public LinearLayout acceptReportTv;
    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    public DelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Identifier fields are read once from the launching Intent in onCreate and reused each time
     * the report URL is rebuilt.
     */
    public String carId;
    public String vin;
    public String detectionId;
    public String reDetectionId;
    public String reportType;
    public String isReDetection;
    public String carOrderId;// 车源订单id
    /**
     * The three adapters are created by setupAdapters and setupAbnormalAdapter before being
     * chained. detailAdapter is also read later by the tab click handler to work out scroll
     * positions.
     */
    public ReportDetailSummaryAdapter summaryAdapter;
    public ReportDetailAdapter detailAdapter;
    public ReportAbnormalAllAdapter abnormalAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_report_new);
        // Views are looked up before any use, because the title is set and the request may be
        // fired in the same call.
        title = findViewById(R.id.id_list_title);
        acceptReportTv = findViewById(R.id.report_accept_btn);
        recyclerView = findViewById(R.id.content_view);
        magicIndicator = findViewById(R.id.magic_indicator);

        carId = getIntent().getStringExtra("car_id");
        vin = getIntent().getStringExtra("vin");
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        reportType = getIntent().getStringExtra("type");
        isReDetection = getIntent().getStringExtra("is_re_detection");

        // A non-empty "report_name" extra becomes the title; otherwise the default report title is
        // shown.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("report_name"))) {
            title.setText(getIntent().getStringExtra("report_name"));
        } else {
            title.setText("检测报告详情");
        }

        // car_id is the one extra that must be present. Without it a toast is shown and no request
        // is made, so the list stays empty and delegateAdapter stays null.
        if (TextUtils.isEmpty(carId)) {
            ToastUtils.show(getContext(), "缺少必要参数");
            return;
        }
        requestReportData();
    }
    /**
     * 拼接URL地址获取报告数据
     */
    public final void requestReportData() {
        String url;
        // When a re-detection id is present, the URL carries every id plus the type, order and
        // re-detection flags; otherwise only uid and car_id are sent. The two forms are the only
        // requests this screen makes.
        if (StringUtils.isNotEmpty(reDetectionId)) {
            url = "https://api.example/app//WarehouseAPI/public_car_detection_new?uid=" + userId + "&car_id=" + carId
                    + "&re_detection_id=" + reDetectionId + "&detection_id=" + detectionId + "&is_re_detection=" + isReDetection + "&type=" + reportType + "&car_order_id=" + carOrderId;
        } else {
            url = "https://api.example/app//WarehouseAPI/public_car_detection_new?uid=" + userId + "&car_id=" + carId;
        }

        // The loading dialog opened here is closed in onReportResponse on both the success and
        // error paths.
        DialogHelper.showLoadingDialog(this);
        presenter.getReportDetail(url);
    }

    @Override
    public void onReportResponse(HttpResponse response) {
        DialogHelper.dismissLoadingDialog();
        // Any status other than 200 shows the server message; String.valueOf turns a null msg into
        // the text "null" instead of throwing.
        if (response.status != 200) {
            ToastUtils.show(this, String.valueOf(response.msg));
        } else {
            // The cast requires the presenter to deliver a ReportDetailData instance; any other
            // HttpResponse subtype would throw ClassCastException here.
            handleReportDetail((HttpResponse.ReportDetailData) response);
        }
    }
    /**
     * 处理报告详情
     *
     * @param reportDetailData 包含完整报告信息的对象
     */
    public final void handleReportDetail(HttpResponse.ReportDetailData reportDetailData) {
        // The accept button is only shown or hidden when viewing a re-detection. In the plain
        // report case its visibility stays whatever the layout declares.
        if (StringUtils.isNotEmpty(reDetectionId)) {
            if (StringUtils.isNotEmpty(reportDetailData.is_show_accept) && "1".equals(reportDetailData.is_show_accept)) {
                acceptReportTv.setVisibility(View.VISIBLE);
            } else {
                acceptReportTv.setVisibility(View.GONE);
            }
        }

        // Only detection type "5" builds the tabs and list. Other types leave the screen with just
        // the title and the accept button state. setupNavigator runs first, but its click handler
        // uses detailAdapter and layoutManager only when a tab is tapped, by which point
        // setupDelegateAdapter has set them.
        if ("5".equals(reportDetailData.detection_type)) {
            setupNavigator(reportDetailData);
            setupDelegateAdapter(reportDetailData);
        }
    }

    /**
     * 设置导航
     */
    public final void setupNavigator(HttpResponse.ReportDetailData reportDetailData) {
        // The captured list backs both the tab count and each tab's text. A null list yields zero
        // tabs, so getTitleView is never asked for an index.
        final ArrayList<HttpResponse.DetectionReport> detections = reportDetailData.detection_new;
        // 配置自定义导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.dp16));
        commonNavigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.dp16));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return detections == null ? 0 : detections.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 3 pixels tall and, in wrap-content mode, only as wide as the
                // title text rather than the whole tab.
                indicator.setLineHeight(3);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colors are both black, so tab selection is not shown by a
                // change in text color.
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp16), 1, getResources().getDimensionPixelOffset(R.dimen.dp16), 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(detections.get(index).position);
                // The lambda captures this tab's index, so each tab scrolls to the list group at
                // the same position in detection_new.
                simplePagerTitleView.setOnClickListener(view -> scrollToGroup(index, view));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                final String problemNum = detections.get(index).problem_num;
                // A badge with the abnormal count is attached only when problem_num is present and
                // not "0". It is offset 6 px left of the content's right edge and 10 px above its
                // top.
                if (!TextUtils.isEmpty(problemNum) && !"0".equals(problemNum)) {
                    View badgeView = LayoutInflater.from(ReportDetailNewActivity.this.getContext()).inflate(R.layout.layout_badge, null, false);
                    ((TextView) badgeView.findViewById(R.id.badge_text_view)).setText(problemNum);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -6));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -10));
                    badgePagerTitleView.setBadgeView(badgeView);
                    // Disabling auto-cancel keeps the badge visible after its tab is selected.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }

            /**
             * 滑动到当前分组
             *
             * @param index 下标
             * @param view  当前点击的view
             */
            private void scrollToGroup(int index, View view) {
                // Position of a group header in the combined adapter equals group index + 1 (the
                // single summary row above it) + the children of every expanded group before it.
                // Example: index 2 with group 0 expanded to 3 children and group 1 collapsed gives
                // count 3 and position 2+1+3 = 6. That is summary at 0, group 0 at 1, its children
                // at 2-4, group 1 at 5 and group 2 at 6.
                final ExpandableList expandableList = detailAdapter.getExpandableList();
                List<? extends ExpandableGroup> groups = expandableList.groups;
                boolean[] expandedGroupIndexes = expandableList.expandedGroupIndexes;

                int group = index;
                int count = 0;
                // The sum assumes expandedGroupIndexes has an entry for each earlier group and
                // that children of an expanded group follow its header directly.
                for (int i = 0; i < group; i++) {
                    if (expandedGroupIndexes[i]) {
                        count += groups.get(i).getItems().size();
                    }
                }

                recyclerView.scrollToPosition(group + 1 + count);
                // scrollToPosition alone only brings the row into view somewhere; the offset call
                // with 0 pins the header to the top of the list.
                layoutManager.scrollToPositionWithOffset(group + 1 + count, 0);

                // No pager drives this indicator, so selection and indicator position are pushed
                // into it by hand after each tap.
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0f, 0);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * RecyclerView拼接多Adapter
     */
    public final void setupDelegateAdapter(HttpResponse.ReportDetailData reportDetailData) {
        // A new layout manager and adapter chain are built on every call, so a reload after
        // onActivityResult replaces the whole list rather than updating it.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        setupAdapters(reportDetailData);
        setupAbnormalAdapter(reportDetailData);
        // Adapter order is list order. The summary must stay first with exactly one item, or the
        // position arithmetic in scrollToGroup points at the wrong row.
        adapters.add(summaryAdapter);
        adapters.add(detailAdapter);
        adapters.add(abnormalAdapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 异常项汇总
     */
    public final void setupAbnormalAdapter(HttpResponse.ReportDetailData reportDetailData) {
        LinearLayoutHelper abnormalConfig = new LinearLayoutHelper();
        // One row, a 2 px divider, and a 10 dp bottom margin converted to pixels for this device.
        abnormalConfig.setItemCount(1);
        abnormalConfig.setDividerHeight(2);
        abnormalConfig.setMarginBottom(DensityUtil.dp2px(this, 10f));
        // 异常项
        abnormalAdapter = new ReportAbnormalAllAdapter(getContext(), abnormalConfig, reportDetailData, reDetectionId);
    }

    /**
     * 检测项明细
     */
    public final void setupDetailAdapter(HttpResponse.ReportDetailData reportDetailData) {
        LayoutHelper layoutHelper = new LinearLayoutHelper();
        // One item per layout unit, matching the summary and abnormal helpers.
        layoutHelper.setItemCount(1);
        // 新检测项
        ArrayList<ReportDetailNewGroup> groups = new ArrayList<>();
        // 老检测项
        ArrayList<ReportDetailNewGroup> oldGroups = new ArrayList<>();

        // detection_new must be non-null here. Two passes build parallel lists with the same
        // indexes. groups holds each section's current children (son), and oldGroups holds its
        // older children (son_old_data). Both keep the same DetectionReport, so
        // oldGroups.get(groupIndex) is always the older data of the group at groupIndex.
        for (int i = 0; i < reportDetailData.detection_new.size(); i++) {
            HttpResponse.DetectionReport detectionReport = reportDetailData.detection_new.get(i);
            ReportDetailNewGroup reportDetailNewGroup = new ReportDetailNewGroup("", detectionReport.son);
            reportDetailNewGroup.setDetectionReport(detectionReport);
            groups.add(reportDetailNewGroup);
        }
        for (int i = 0; i < reportDetailData.detection_new.size(); i++) {
            HttpResponse.DetectionReport detectionReport = reportDetailData.detection_new.get(i);
            ReportDetailNewGroup reportDetailNewGroup = new ReportDetailNewGroup("", detectionReport.son_old_data);
            reportDetailNewGroup.setDetectionReport(detectionReport);
            oldGroups.add(reportDetailNewGroup);
        }

        detailAdapter = new ReportDetailAdapter(getContext(), groups, 1, layoutHelper, 0) {

            @Override
            public void onBindChildViewHolder(ChildContentViewHolder holder, int groupIndex, ExpandableGroup group,
                                              int childIndex) {
                super.onBindChildViewHolder(holder, groupIndex, group, childIndex);
                // Children are cast to DetestionReportSon because each group was built from a
                // section's son list.
                final HttpResponse.DetestionReportSon son = (HttpResponse.DetestionReportSon) group.getItems().get(childIndex);
                holder.positionText.setText(son.position);

                final ArrayList<HttpResponse.DetestionReportSonSon> childs = son.son;
                ArrayList<Pic> pics = new ArrayList<>();
                // Each grandchild contributes its position as a label, and every picture with a
                // non-empty value is gathered into one flat list across all grandchildren. A
                // grandchild whose pic list is null adds a label but no pictures.
                if (childs != null && childs.size() > 0) {
                    List<String> labels = new ArrayList<>();
                    for (HttpResponse.DetestionReportSonSon child : childs) {
                        labels.add(child.position);
                        final ArrayList<Pic> pic = child.pic;
                        if (pic != null) {
                            for (Pic picture : pic) {
                                if (!TextUtils.isEmpty(picture.getValue())) {
                                    pics.add(picture);
                                }
                            }
                        }
                    }
                    holder.labelView.setLabels(labels);
                }

                // The picture grid is rebuilt on every bind: a fresh layout manager, grid config
                // and nested DelegateAdapter for this child's pictures.
                if (pics.size() > 0) {
                    holder.picRecyclerView.setVisibility(View.VISIBLE);
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(ReportDetailNewActivity.this);
                    holder.picRecyclerView.setLayoutManager(layoutManager);
                    holder.picRecyclerView.setNestedScrollingEnabled(false);
                    holder.picRecyclerView.setHasFixedSize(true);
                    // At most 10 recycled views of type 0 are pooled for this nested list.
                    holder.picRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
                    // Four columns with pixel margins (left 9, top 10, right 9, bottom 14) and 6
                    // px gaps. With auto-expand off, a last row of fewer than four pictures keeps
                    // narrow cells.
                    final GridLayoutHelper gridConfig = new GridLayoutHelper(4);
                    gridConfig.setMargin(9, 10, 9, 14);
                    gridConfig.setAutoExpand(false);
                    gridConfig.setVGap(6);
                    gridConfig.setHGap(6);
                    final GridPicLayoutAdapter adapter = new GridPicLayoutAdapter(ReportDetailNewActivity.this, carId, gridConfig, pics) {

                        // Opens the car image screen for this car with type "5". The picture value
                        // is cut at "?OSSAccessKeyId" and only the part before it is passed as
                        // positionTitle, so "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". A null
                        // picture or empty value shows a toast instead.
                        private void onPicClick(ArrayList<Pic> pics, int position, View view) {
                            final Pic pic = pics.get(position);
                            if (pic != null && !TextUtils.isEmpty(pic.getValue())) {
                                final String value = pic.getValue();

                                Intent intent = new Intent(ReportDetailNewActivity.this, CarImageActivity.class);
                                intent.putExtra("car_id", carId);
                                intent.putExtra("type", "5");
                                if (StringUtils.isNotEmpty(value)) {
                                    String[] split = value.split("\\?OSSAccessKeyId");
                                    intent.putExtra("positionTitle", split.length > 0 ? split[0] : value);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show(ReportDetailNewActivity.this, "图片不存在");
                                }
                            } else {
                                ToastUtils.show(ReportDetailNewActivity.this, "暂无图片");
                            }
                        }

                        @Override
                        public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            final Pic pic = pics.get(position);
                            if (pic != null) {
                                // Pictures load through Glide with the adapter's requestOptions. A
                                // null entry leaves the image view as it was.
                                Glide.with(ReportDetailNewActivity.this)
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(pic.getValue())
                                        .into(holder.imageView);
                            }
                            // The listener captures the position at bind time and looks the
                            // picture up in the same list that was bound.
                            holder.itemView.setOnClickListener(view -> onPicClick(pics, position, view));
                        }
                    };
                    List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();
                    delegateAdapters.add(adapter);
                    DelegateAdapter picAdapter = new DelegateAdapter(layoutManager);
                    picAdapter.setAdapters(delegateAdapters);
                    holder.picRecyclerView.setAdapter(picAdapter);
                } else {
                    // Hiding the grid when there are no pictures stops a recycled holder from
                    // showing another child's images.
                    holder.picRecyclerView.setVisibility(View.GONE);
                }
            }

            @SuppressLint({"CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onBindGroupViewHolder(GroupContentViewHolder holder, int groupIndex,
                                              ExpandableGroup group) {
                super.onBindGroupViewHolder(holder, groupIndex, group);
                // Saving the default colors must happen before any branch below paints a title
                // red, so clearDiffMark can later restore them on a recycled holder.
                keepDefaultColor(holder.titleText);
                keepDefaultColor(holder.statusText);
                final HttpResponse.DetectionReport detectionReport = ((ReportDetailNewGroup) group).getDetectionReport();

                // The arrow is set from the group's stored chosen state, because the holder may
                // last have shown a group in a different state.
                if (group.isChose()) {
                    holder.expandIcon.setImageResource(R.drawable.uparrow_icon);
                } else {
                    holder.expandIcon.setImageResource(R.drawable.downarrow_icon);
                }

                // The listener is replaced on every bind. It writes the state back into the group
                // so later rebinds draw the matching arrow.
                holder.setOnCheckChangedListener(new GroupContentViewHolder.OnCheckChangedListener() {
                    @Override
                    public void onUnchecked() {
                        holder.expandIcon.setImageResource(R.drawable.downarrow_icon);
                        group.setChose(false);
                    }

                    @Override
                    public void onChecked() {
                        holder.expandIcon.setImageResource(R.drawable.uparrow_icon);
                        group.setChose(true);
                    }
                });

                // The expand arrow appears only for sections that report at least one abnormal
                // item.
                if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
                    holder.expandIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.expandIcon.setVisibility(View.GONE);
                }

                // Sections are chosen by exact match on the position text. Skeleton, interior and
                // exterior each get a diagram and a color legend; every other section gets the
                // compact row in the final branch.
                if ("骨架".equals(detectionReport.position)) {
                    holder.problemLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(detectionReport.position);
                    holder.titleText.setText(detectionReport.position);
                    // A section with is_diff "1" is drawn with red text and a flag, and tapping
                    // its title opens the older data at the same index. Any other value resets the
                    // title, since this holder may have carried a flag from an earlier group.
                    if ("1".equals(((ReportDetailNewGroup) group).getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_flag_icon, 0);
                        holder.titleText.setOnClickListener(view -> onSkeletonClick(oldGroups, groupIndex, view));
                    } else {
                        clearDiffMark(holder.titleText);
                    }

                    // The skeleton legend uses both rows: four repair kinds, each with its own
                    // colored marker.
                    holder.part1Layout.setVisibility(View.VISIBLE);
                    holder.part2Layout.setVisibility(View.VISIBLE);
                    holder.action1Text.setText("普通喷漆");
                    holder.action2Text.setText("可见伤");
                    holder.action3Text.setText("钣金修复");
                    holder.action4Text.setText("更换");

                    // 使图标与字体变为一个颜色
                    tintIcon(R.color.color_A8A9AB, holder.icon1);
                    tintIcon(R.color.color_617389, holder.icon2);
                    tintIcon(R.color.color_07BF87, holder.icon3);
                    tintIcon(R.color.color_2D6EE6, holder.icon4);

                    // 获取相关骨架缺失图
                    Drawable drawable = getResources().getDrawable(R.drawable.skeleton_all);
                    // Only entries with is_necessary "1" are marked. Each call returns a new
                    // drawable that the next call builds on, so marks accumulate on the base
                    // image. An entry whose coordinates fail to parse is skipped.
                    for (int i = 0; i < detectionReport.son.size(); i++) {
                        final HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                        if (detestionReportSon != null) {
                            if ("1".equals(detestionReportSon.is_necessary)) {
                                try {
                                    drawable = BitmapUtils.tintWithInset(getContext(),
                                            drawable,
                                            Float.parseFloat(detestionReportSon.coordinate_x),
                                            Float.parseFloat(detestionReportSon.coordinate_y),
                                            BitmapUtils.getColorTier(getContext(), detestionReportSon.color_type));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The skeleton diagram is built and set on the main thread during the bind,
                    // unlike the exterior one.
                    holder.diagramView.setImageDrawable(drawable);

                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.problemCountText.setVisibility(View.GONE);
                    holder.totalText.setVisibility(View.GONE);
                    // With problem_num "3" and total_num "20", statusText reads "3项异常" with a down
                    // arrow and totalCountText reads "共20项" with a right arrow. With no problems,
                    // statusText itself reads "共20项" and totalCountText is hidden.
                    if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
                        holder.statusText.setText(detectionReport.problem_num + "项异常");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_icon, 0);
                        holder.totalCountText.setVisibility(View.VISIBLE);
                        holder.totalCountText.setText("共" + detectionReport.total_num + "项");
                        holder.totalCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);

                    } else {
                        holder.statusText.setText("共" + detectionReport.total_num + "项");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
                        holder.totalCountText.setVisibility(View.GONE);
                    }
                } else if ("内饰".equals(detectionReport.position)) {
                    holder.problemLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(detectionReport.position);
                    holder.titleText.setText(detectionReport.position);
                    if ("1".equals(((ReportDetailNewGroup) group).getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_flag_icon, 0);
                        holder.titleText.setOnClickListener(view -> onInteriorClick(oldGroups, groupIndex, view));
                    } else {
                        clearDiffMark(holder.titleText);
                    }
                    holder.part1Layout.setVisibility(View.VISIBLE);
                    // The interior legend has only two kinds, so the second legend row is hidden.
                    holder.part2Layout.setVisibility(View.GONE);
                    // 内饰只有两个
                    holder.action1Text.setText("需修复");
                    holder.action2Text.setText("事故损伤");
                    // 使图标与字体变为一个颜色
                    tintIcon(R.color.color_FD6A62, holder.icon1);
                    tintIcon(R.color.color_0662d8, holder.icon2);

                    // 获取相关内饰示意图
                    Drawable drawable = getResources().getDrawable(R.drawable.interior_all);
                    // Same accumulating marking as the skeleton loop, but on the interior base
                    // picture and with colors from getStatusColor.
                    for (int i = 0; i < detectionReport.son.size(); i++) {
                        final HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                        if (detestionReportSon != null) {
                            if ("1".equals(detestionReportSon.is_necessary)) {
                                try {
                                    drawable = BitmapUtils.tintWithInset(getContext(),
                                            drawable,
                                            Float.parseFloat(detestionReportSon.coordinate_x),
                                            Float.parseFloat(detestionReportSon.coordinate_y),
                                            BitmapUtils.getStatusColor(getContext(), detestionReportSon.color_type));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    holder.diagramView.setImageDrawable(drawable);

                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.problemCountText.setVisibility(View.GONE);
                    holder.totalText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
                        holder.statusText.setText(detectionReport.problem_num + "项异常");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_icon, 0);
                        holder.totalCountText.setVisibility(View.VISIBLE);
                        holder.totalCountText.setText("共" + detectionReport.total_num + "项");
                        holder.totalCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);

                    } else {
                        holder.statusText.setText("共" + detectionReport.total_num + "项");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
                        holder.totalCountText.setVisibility(View.GONE);
                    }
                } else if ("外观".equals(detectionReport.position)) {
                    holder.problemLayout.setVisibility(View.VISIBLE);
                    // The exterior title is set once, then flagged or reset by is_diff like the
                    // other sections.
                    holder.titleText.setText(detectionReport.position);

                    if ("1".equals(((ReportDetailNewGroup) group).getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_flag_icon, 0);
                        holder.titleText.setOnClickListener(view -> onExteriorClick(oldGroups, groupIndex, view));
                    } else {
                        clearDiffMark(holder.titleText);
                    }
                    // 外观
                    holder.part1Layout.setVisibility(View.VISIBLE);
                    holder.part2Layout.setVisibility(View.VISIBLE);

                    holder.action1Text.setText("普通喷漆");
                    holder.action2Text.setText("可见伤");
                    holder.action3Text.setText("钣金修复");
                    holder.action4Text.setText("更换");

                    // The exterior legend markers take their colors from exterior-specific color
                    // resources rather than those used for the skeleton.
                    tintIcon(R.color.exterior_paint, holder.icon1);
                    tintIcon(R.color.exterior_visible_damage, holder.icon2);
                    tintIcon(R.color.exterior_sheet_metal, holder.icon3);
                    tintIcon(R.color.exterior_replace, holder.icon4);
                    // 在后台线程生成外观示意图，主线程显示
                    Observable.just(1)
                            .map(integer -> buildDiagramDrawable(detectionReport, integer))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(drawable -> setDiagram(holder, drawable));

                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.problemCountText.setVisibility(View.GONE);
                    holder.totalText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
                        holder.statusText.setText(detectionReport.problem_num + "项异常");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_icon, 0);
                        holder.totalCountText.setVisibility(View.VISIBLE);
                        holder.totalCountText.setText("共" + detectionReport.total_num + "项");
                        holder.totalCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);

                    } else {
                        holder.statusText.setText("共" + detectionReport.total_num + "项");
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);
                        holder.totalCountText.setVisibility(View.GONE);
                    }
                } else {
                    // Compact row: no diagram area. The section name goes into statusText, the
                    // total into totalText, and the abnormal count into problemCountText, shown
                    // only when problem_num is present and not "0".
                    holder.problemLayout.setVisibility(View.GONE);
                    holder.totalCountText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.problemCountText.setVisibility(View.VISIBLE);
                    holder.totalText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(detectionReport.position);
                    // The flag and click target are on statusText here, because in this layout it
                    // holds the section name.
                    if ("1".equals(((ReportDetailNewGroup) group).getDetectionReport().is_diff)) {
                        holder.statusText.setTextColor(Color.parseColor("#FF4444"));
                        holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_flag_icon, 0);
                        holder.statusText.setOnClickListener(view -> onOtherClick(oldGroups, groupIndex, view));
                    } else {
                        clearDiffMark(holder.statusText);
                    }

                    holder.totalText.setText("共" + detectionReport.total_num + "项");
                    holder.totalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_icon, 0);

                    if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
                        holder.problemCountText.setVisibility(View.VISIBLE);
                        holder.problemCountText.setText(detectionReport.problem_num + "项异常");
                        holder.problemCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_icon, 0);
                    } else {
                        holder.problemCountText.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * 左边有图片的使之统一色
             * @param color 颜色
             * @param icon 图片
             */
            public final void tintIcon(int color, ImageView icon) {
                // mutate gives this icon its own drawable state, so the filter does not recolor
                // other users of the same resource. LightingColorFilter(0, color) multiplies every
                // channel by zero and adds the color, turning each pixel that color while keeping
                // alpha.
                final Drawable drawable = getResources().getDrawable(R.drawable.square_circle).mutate();
                drawable.setColorFilter(new LightingColorFilter(0, getResources().getColor(color)));
                icon.setImageDrawable(drawable);
            }

            // 外观报点detail
            private Drawable buildDiagramDrawable(HttpResponse.DetectionReport detectionReport, Integer integer) {
                // Runs on the IO thread. Entries with is_point "0" overlay a whole-area picture
                // looked up by name, such as "car_12" for id "12", tinted with SRC_IN so only its
                // opaque pixels take the color. Other entries get a point mark at their parsed
                // coordinates. Any exception, such as an unknown picture name or bad coordinate,
                // skips that entry and keeps the drawable built so far.
                Drawable drawable = getResources().getDrawable(R.drawable.appearance_all);
                for (int i = 0; i < detectionReport.son.size(); i++) {
                    final HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                    if ("1".equals(detestionReportSon.is_necessary)) {
                        try {
                            if ("0".equals(detestionReportSon.is_point)) {
                                Drawable drawable2 = BitmapUtils.getDrawableByName(getContext(),
                                        "car_" + detestionReportSon.id);
                                drawable2.setColorFilter(BitmapUtils.getColorLevel(getContext(), detestionReportSon.color_type),
                                        PorterDuff.Mode.SRC_IN);
                                drawable = BitmapUtils.layerDrawables(getContext(), drawable, drawable2);
                            } else {
                                drawable = BitmapUtils.tintWithInset(getContext(),
                                        drawable,
                                        Float.parseFloat(detestionReportSon.coordinate_x),
                                        Float.parseFloat(detestionReportSon.coordinate_y),
                                        BitmapUtils.getColorLevel(getContext(), detestionReportSon.color_type));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return drawable;
            }
            // Called on the main thread with the exterior diagram built by buildDiagramDrawable.
            public void setDiagram(GroupContentViewHolder holder, Drawable drawable) {
                holder.diagramView.setImageDrawable(drawable);
            }

            private void keepDefaultColor(TextView textView) {
                // The tag is written only the first time this view is seen, so red colors applied
                // later are never saved over the default.
                if (textView.getTag() == null) {
                    textView.setTag(textView.getTextColors());
                }
            }

            // Undoes a diff mark on a recycled view: restores the saved colors, removes the flag
            // and drops the click handler. setClickable(false) comes last because setting a click
            // listener, even a null one, marks the view clickable again.
            private void clearDiffMark(TextView textView) {
                if (textView.getTag() instanceof ColorStateList) {
                    textView.setTextColor((ColorStateList) textView.getTag());
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setOnClickListener(null);
                textView.setClickable(false);
            }

            // Receives oldGroups, so the dialog shows only the older data of the tapped section,
            // wrapped in a one-element list.
            private void onPicClick(ArrayList<ReportDetailNewGroup> groups, int groupIndex, View view) {
                final ReportDetailNewGroup group = groups.get(groupIndex);
                if (group != null) {
                    ArrayList<ReportDetailNewGroup> data = new ArrayList<>();
                    data.add(group);
                    new ReportPicDialog.Builder(ReportDetailNewActivity.this, data, 2).create().show();
                } else {
                    ToastUtils.show(ReportDetailNewActivity.this, "原检测报告中此处无异常");
                }
            }

            /**
             * 使用旧数据之前数据判空
             * @param groups  使用过期检测报告Group
             * @param groupIndex 当前点击的下标
             * @param view 当前的View
             */
            private void onSkeletonClick(ArrayList<ReportDetailNewGroup> groups, int groupIndex, View view) {
                // The dialog opens only if the section's older child list exists and is non-empty;
                // otherwise a toast says the original report had no abnormality here. groupIndex
                // is always in range because oldGroups has one entry per section.
                if (groups != null && groups.get(groupIndex) != null && groups.get(groupIndex).getDetectionReport().son_old_data != null && groups.get(groupIndex).getDetectionReport().son_old_data.size() > 0) {
                    onPicClick(groups, groupIndex, view);
                } else {
                    ToastUtils.show(ReportDetailNewActivity.this, "原检测报告中此处无异常");
                }
            }
            /**
             * 内饰获取过期图片前先判空
             * @param groups 使用过期检测报告Group
             * @param groupIndex 当前点击的下标
             * @param view 当前的View
             */
            private void onInteriorClick(ArrayList<ReportDetailNewGroup> groups, int groupIndex, View view) {
                // Same guard as the skeleton click, used for the interior title.
                if (groups.get(groupIndex) != null && groups.get(groupIndex).getDetectionReport().son_old_data != null && groups.get(groupIndex).getDetectionReport().son_old_data.size() > 0) {
                    onPicClick(groups, groupIndex, view);
                } else {
                    ToastUtils.show(ReportDetailNewActivity.this, "原检测报告中此处无异常");
                }
            }
            /**
             * 外观获取过期图片前先判空
             * @param groups  使用过期检测报告Group
             * @param groupIndex 当前点击的下标
             * @param view 当前的View
             */
            private void onExteriorClick(ArrayList<ReportDetailNewGroup> groups, int groupIndex, View view) {
                // Same guard for the exterior title.
                if (groups.get(groupIndex) != null && groups.get(groupIndex).getDetectionReport().son_old_data != null && groups.get(groupIndex).getDetectionReport().son_old_data.size() > 0) {
                    onPicClick(groups, groupIndex, view);
                } else {
                    ToastUtils.show(ReportDetailNewActivity.this, "原检测报告中此处无异常");
                }
            }

            /**
             * 获取其他过期图片前先判空
             * @param groups 使用过期检测报告Group
             * @param groupIndex 当前点击的下标
             * @param view 当前的View
             */
            private void onOtherClick(ArrayList<ReportDetailNewGroup> groups, int groupIndex, View view) {
                // Same guard for compact rows, where the flag sits on statusText.
                if (groups.get(groupIndex) != null && groups.get(groupIndex).getDetectionReport().son_old_data != null && groups.get(groupIndex).getDetectionReport().son_old_data.size() > 0) {
                    onPicClick(groups, groupIndex, view);
                } else {
                    ToastUtils.show(ReportDetailNewActivity.this, "原检测报告中此处无异常");
                }
            }
        };
    }

    /**
     * 报告总结item
     */
    public final void setupSummaryAdapter(HttpResponse.ReportDetailData reportDetailData) {
        LinearLayoutHelper summaryConfig = new LinearLayoutHelper();
        summaryConfig.setItemCount(1);
        summaryConfig.setDividerHeight(2);
        summaryConfig.setMarginBottom(DensityUtil.dp2px(this, 10f));
        summaryAdapter = new ReportDetailSummaryAdapter(this, summaryConfig, reportDetailData.summary, true, detectionId,
                reportDetailData.re_detection_info);
    }

    /**
     * 创建报告总结与检测项明细的Adapter
     * @param reportDetailData 添加相关数据进入Adapter
     */
    public final void setupAdapters(HttpResponse.ReportDetailData reportDetailData) {
        if (reportDetailData == null) {
            return;
        }
        // 报告总结
        setupSummaryAdapter(reportDetailData);
        // 检测项明细
        setupDetailAdapter(reportDetailData);
    }

    /**
     * 返回结果时跳转来源页或重新加载报告
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with non-null result data is handled; any other result is ignored
        // apart from the superclass call.
        if (requestCode == 1 && data != null) {
            // "fromPage" is expected to hold the Class of the page to return to. CLEAR_TOP brings
            // that page forward by clearing activities above it, and finish closes this screen.
            // Without it, the report is requested again and the response rebuilds tabs and list.
            Serializable fromPage = getIntent().getSerializableExtra("fromPage");
            if (fromPage != null) {
                final Intent intent1 = new Intent(ReportDetailNewActivity.this, (Class<?>) fromPage);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
            } else {
                requestReportData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // delegateAdapter is still null when no report was built (missing car_id, an error
        // response or a type other than "5"), so clearing is skipped then.
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }
}
