/*
 * Shows a vehicle inspection report in one RecyclerView. onCreate reads the car and detection ids
 * from the Intent, requestReportDetail builds the query URL for the presenter, and
 * onReportResponse passes a successful reply to showReportDetail. showReportDetail stacks a
 * summary adapter, an expandable per-section adapter and a tips adapter through a vlayout
 * DelegateAdapter. The expandable adapter is an anonymous subclass: its group rows paint tinted
 * body diagrams and counts, and its child rows show either a photo carousel with a tab indicator
 * or a two-column table. The ids read in onCreate are kept in fields and reused for the request
 * URL and for image clicks.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.LinearLayoutConfig;
import unnamed.ReportDetailPresenter;
import unnamed.ReportDetailView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.data.style.FontStyle;
import unnamed.BitmapUtils;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.Logger;
import com.bin.david.form.data.column.Column;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.RoundedCornersTransform;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.JiancetTipsAdapter;
import www.youcku.com.youchebutler.adapter.ReportDescribeAdapter;
import www.youcku.com.youchebutler.adapter.ReportExpandSixthAdapter;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.Pic;
import www.youcku.com.youchebutler.bean.ReportDetailNewGroup;
import www.youcku.com.youchebutler.bean.ReportSummaryDescribeBean;
import www.youcku.com.youchebutler.databinding.ActivityReportDetailSixthBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CarReportImageCycleView;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

/**
 * The activity is its own ReportDetailView, so the presenter reports back through onReportResponse
 * on this instance.
 */
public class ReportDetailSixthActivity extends
		MVPBaseActivity<ReportDetailView, ReportDetailPresenter> implements
		ReportDetailView {

	/**
	 * Inflated in onCreate and set as the content view; the title bar and recyclerView are reached
	 * through it.
	 */
	public ActivityReportDetailSixthBinding binding;
	/**
	 * Assigned only by setupSummaryAdapter when the reply carries a summary; showReportDetail
	 * leaves it out of the list while it is null.
	 */
	public ReportDescribeAdapter describeAdapter;
	/**
	 * Rebuilt by setupDetectionAdapter each time a report is shown, and placed after the summary
	 * in the adapter list.
	 */
	public ReportExpandSixthAdapter expandAdapter;
	public String vin;
	public String carId;
	public String detectionId;
	/**
	 * The re-detection ids below are sent only when reDetectionId is non-empty; see
	 * requestReportDetail.
	 */
	public String reDetectionId;
	public String carOrderId;
	public String type;
	public String isReDetection;
	/**
	 * Recreated on every showReportDetail call and shared with the DelegateAdapter, which lays out
	 * all stacked sub-adapters through it.
	 */
	public VirtualLayoutManager layoutManager;
	/**
	 * Set to 1 in setupDetectionAdapter just before it is passed to the adapter's constructor.
	 */
	public int expandMode;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityReportDetailSixthBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.appTopWhiteLayout.tvTitle.setText("检测报告详情");
		this.carId = getIntent().getStringExtra("car_id");
		this.vin = getIntent().getStringExtra("vin");
		this.detectionId = getIntent().getStringExtra("detection_id");
		this.reDetectionId = getIntent().getStringExtra("re_detection_id");
		this.carOrderId = getIntent().getStringExtra("car_order_id");
		this.type = getIntent().getStringExtra("type");
		this.isReDetection = getIntent().getStringExtra("is_re_detection");
		// Without car_id no request is sent, so the list stays empty under the title and the toast
		// is the only feedback.
		if (TextUtils.isEmpty(carId)) {
			ToastUtils.show(getContext(), "缺少必要参数");
			return;
		}
		requestReportDetail();
	}

	@Override
	public void onReportResponse(HttpResponse response) {
		// The dialog is dismissed first so that it closes on both success and error replies.
		DialogHelper.dismissLoadingDialog();
		// Appending "" turns a null msg into the text "null" instead of throwing. Only status 200
		// reaches the cast to ReportDetailData, so the presenter must deliver that subtype for
		// successful replies.
		if (response.status != 200) {
			ToastUtils.show(this, response.msg + "");
		} else {
			// 显示检测报告
			showReportDetail((HttpResponse.ReportDetailData) response);
		}
	}

	/**
	 * 请求检测报告数据
	 */
	public final void requestReportDetail() {
		// The URL takes one of two shapes. With a non-empty reDetectionId, all seven parameters go
		// into the query; otherwise only uid and car_id are sent.
		String url;
		if (StringUtils.isNotEmpty(reDetectionId)) {
			url = "https://api.carcheck.example/Youcarm1//WarehouseAPI/public_car_detection_new?"
					+ "uid="
					+ userId
					+ "&car_id="
					+ carId
					+ "&re_detection_id="
					+ reDetectionId
					+ "&detection_id="
					+ detectionId
					+ "&is_re_detection="
					+ isReDetection
					+ "&type="
					+ type + "&car_order_id=" + carOrderId;
		} else {
			url = "https://api.carcheck.example/Youcarm1//WarehouseAPI/public_car_detection_new?"
					+ "uid=" + userId + "&car_id=" + carId;
		}
		// onReportResponse closes this dialog again.
		DialogHelper.showLoadingDialog(this);
		// The presenter's reply arrives in onReportResponse.
		presenter.getReportDetail(url);
	}

	/**
	 * Gives a MagicIndicator one tab per carousel title, so it can mark which first-level item the
	 * current photo belongs to. onPageSelected in setupImageCycle moves the indicator when the
	 * page changes.
	 */
	public final void setupIndicatorNavigator(MagicIndicator magicIndicator,
			final List<String> title) {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				// The tab count follows the title list; an empty list gives no tabs.
				return title.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int i) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
				// Tab titles are left blank, so only the underline shows the current position.
				simplePagerTitleView.setText("");
				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// In MODE_MATCH_EDGE the 3dp line spans the full width of the selected tab.
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator
						.setLineHeight(DensityUtil.dp2px(ReportDetailSixthActivity.this, 3f));
				indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
				indicator.setColors(Color.parseColor("#87A0E8"));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
	}

	/**
	 * 显示检测报告
	 */
	public final void showReportDetail(HttpResponse.ReportDetailData reportDetailData) {
		// A fresh layout manager and adapter chain are built on each call, replacing whatever the
		// list showed before.
		layoutManager = new VirtualLayoutManager(this);
		binding.recyclerView.setLayoutManager(layoutManager);
		// The order of this list is the order on screen: summary, expandable sections, then tips.
		// The tips block is added even when the other two are missing.
		List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
		// 检测报告描述
		setupSummaryAdapter(reportDetailData.report_summary);
		// 展开式的检测报告
		setupDetectionAdapter(reportDetailData.detection_new);
		// 检测报告描述
		if (describeAdapter != null) {
			adapterList.add(describeAdapter);
		}
		// 展开式检测报告
		if (expandAdapter != null) {
			adapterList.add(expandAdapter);
		}
		// 检测提示
		adapterList.add(new JiancetTipsAdapter());
		// 将所有Adapter放入DelegateAdapter中
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.setAdapters(adapterList);
		// 将最终的DelegateAdapter放到RecyclerView中
		binding.recyclerView.setAdapter(delegateAdapter);
	}

	/**
	 * 检测报告概要描述
	 */
	public final void setupSummaryAdapter(
			ReportSummaryDescribeBean reportSummaryDescribeBean) {
		// With no summary, no adapter is built and the summary block is left out of the list.
		if( null == reportSummaryDescribeBean ){
			return;
		}
		LinearLayoutConfig summaryConfig = new LinearLayoutConfig();
		// A single item, so the whole summary renders as one row.
		summaryConfig.setItemCount(1);
		summaryConfig.setDividerHeight(2);
		describeAdapter = new ReportDescribeAdapter(this, summaryConfig,
				reportSummaryDescribeBean);
	}

	/**
	 * 展开式的检测报告
	 */
	public final void setupDetectionAdapter(
			ArrayList<HttpResponse.DetectionReport> detection_new) {
		LinearLayoutConfig detectionConfig = new LinearLayoutConfig();
		detectionConfig.setItemCount(1);
		// Each detection section becomes two groups. The full one goes into groups and is used
		// only to look up data. The collapsed copy goes into oneGroups, and that is the list the
		// adapter displays.
		List<ExpandableGroup> groups = new ArrayList<>();
		List<ExpandableGroup> oneGroups = new ArrayList<>();
		int i = 0;
		for (; i < detection_new.size(); i++) {
			final HttpResponse.DetectionReport detectionReport = detection_new
					.get(i);
			ReportDetailNewGroup reportDetailNewGroup = new ReportDetailNewGroup(
					detectionReport.position, detectionReport.son);
			reportDetailNewGroup.setDetectionReport(detectionReport);
			groups.add(reportDetailNewGroup);
			ReportDetailNewGroup collapsedGroup;
			// A section with no children keeps its empty or null list. Otherwise the collapsed
			// copy holds only the first child: for example, 5 children become 1, so each section
			// binds a single child row that draws the whole section.
			if (detectionReport.son == null
					|| detectionReport.son.size() == 0) {
				collapsedGroup = new ReportDetailNewGroup(
						detectionReport.position, detectionReport.son);
			} else {
				// 折叠时只保留第一个子项
				collapsedGroup = new ReportDetailNewGroup(
						detectionReport.position,
						detectionReport.son.subList(0, 1));
			}

			// Both copies share the same DetectionReport, so group binding reads the same counts
			// and coordinates from either one.
			collapsedGroup.setDetectionReport(detectionReport);
			oneGroups.add(collapsedGroup);
		}
		expandMode = 1;
		expandAdapter = new ReportExpandSixthAdapter(getContext(), oneGroups,
				expandMode, detectionConfig) {
			@Override
			public void onBindChildViewHolder(
					final ChildContentViewHolder holder,
					int flatPosition,
					final ExpandableGroup group, int childIndex) {
				//请求数据处理
				String positionStr = group.getTitle();
				ReportDetailNewGroup reportDetailNewGroup=null;
				for (int i = 0; i < groups.size(); i++) {
					if (positionStr.equals(((ReportDetailNewGroup)groups.get(i)).getDetectionReport().position)) {
						reportDetailNewGroup = (ReportDetailNewGroup)groups.get(i);
						break;
					}
				}
				// When no section matches, the holder's views are left as they were.
				if (reportDetailNewGroup == null) {
					return;
				}
				final String position = reportDetailNewGroup.getDetectionReport().position;
				// Every section except "附件" is shown as a photo carousel; "附件" gets the
				// checked-item table instead.
				if (StringUtils.isNotEmpty(positionStr) && StringUtils.isNotEmpty(position)
						&& position.equals(positionStr) && !position.equals("附件")) {
					holder.table.setVisibility(View.GONE);
					holder.cycleView.setVisibility(View.VISIBLE);
					holder.descText.setVisibility(View.VISIBLE);
					holder.indicator.setVisibility(View.VISIBLE);
					//图片轮播格式

					List<HttpResponse.DetestionReportSon> detestionReportSons = reportDetailNewGroup.getDetectionReport().son;

					//构建需要轮播图片的数据
					ArrayList<String> describe = new ArrayList<>();
					ArrayList<String> title = new ArrayList<>();
					ArrayList<String> imageUrl = new ArrayList<>();
					ArrayList<CarImage> carImages = new ArrayList<>();
					boolean textIndex = false;//用于标记第一张图片信息
					//一级子项
					for (int i = 0; i < detestionReportSons.size(); i++) {
						HttpResponse.DetestionReportSon detestionReportSon = detestionReportSons.get(i);
						// First-level entries without second-level children add nothing to any
						// list.
						if (null != detestionReportSon.son && detestionReportSon.son.size() > 0) {
							boolean isTitle = false;//标识是否添加了一级标题
							//二级子项
							for (HttpResponse.DetestionReportSonSon detestionReportSonSon : detestionReportSon.son) {
								//包含图片的才添加到轮播图集合里
								if (null != detestionReportSonSon.pic) {
									for (Pic pic : detestionReportSonSon.pic) {
										if (!TextUtils.isEmpty(pic.getValue())) {
											if (!isTitle) {
												title.add(detestionReportSon.position);//添加标题
												isTitle = true;
											}
											imageUrl.add(pic.getValue());//添加图片地址
											describe.add(detestionReportSon.position + "-" + detestionReportSonSon.position);//添加图片描述
											if (!textIndex) {
												holder.descText.setText(detestionReportSon.position + "-" + detestionReportSonSon.position);
												textIndex = true;
											}
											CarImage carImage = new CarImage(detestionReportSon.position, detestionReportSonSon.position, pic.getValue(), pic.getValue());
											carImages.add(carImage);
										}
									}
								}
							}
						}
					}
					// The three lists grow together, so this fires only when no picture had a
					// value. The carousel views are then hidden, and the table stays hidden too.
					if (!(imageUrl.size() > 0 && describe.size() > 0 && carImages.size() > 0)) {
						ToastUtils.show(ReportDetailSixthActivity.this, "图片数据获取失败");
						holder.descText.setVisibility(View.GONE);
						holder.cycleView.setVisibility(View.GONE);
						holder.indicator.setVisibility(View.GONE);
						return;
					}
					//启动轮播图
					setupImageCycle(holder.descText, carImages, holder.cycleView, holder.indicator, describe, imageUrl, title);
					// The tabs use the same titles collected above, so tab j matches the j-th
					// first-level child that has pictures.
					setupIndicatorNavigator(holder.indicator, title);
				} else {
					//表格数据
					holder.cycleView.setVisibility(View.GONE);
					holder.descText.setVisibility(View.GONE);
					holder.indicator.setVisibility(View.GONE);
					holder.table.setVisibility(View.VISIBLE);
					List<HttpResponse.DetestionReportSon> detestionReportSons = reportDetailNewGroup.getDetectionReport().son;
					List<CarInfoBean.PicBean> picList = new ArrayList<>();
					// The field names "name" and "src" bind to PicBean's name and src. The first
					// column is fixed, so it stays in place when the table scrolls sideways.
					Column<String> nodeInfo = new Column<>("", "name");
					nodeInfo.setFixed(true);
					Column<String> nodeInfo2 = new Column<>("", "src");
					nodeInfo2.setFixed(false);
					for (int i = 0; i < detestionReportSons.size(); i++) {
						HttpResponse.DetestionReportSon detestionReportSon = detestionReportSons.get(i);
						if (null != detestionReportSon.son && detestionReportSon.son.size() > 0) {
							for (HttpResponse.DetestionReportSonSon detestionReportSonSon : detestionReportSon.son) {
								String is_checked = detestionReportSonSon.is_checked;
								String subPosition = detestionReportSonSon.position;
								// A row is added only for a second-level item with is_checked "1"
								// and a non-empty position other than "有". The row pairs the
								// first-level position with the second-level one.
								if (StringUtils.isNotEmpty(is_checked) && is_checked.equals("1") &&
										StringUtils.isNotEmpty(subPosition) && !subPosition.equals("有")) {
									CarInfoBean.PicBean picBean = new CarInfoBean.PicBean();
									picBean.setName(detestionReportSon.position);
									picBean.setSrc(detestionReportSonSon.position);
									picList.add(picBean);
								}
							}
						}
					}
					TableData<CarInfoBean.PicBean> tableData = new TableData<>("", picList, nodeInfo, nodeInfo2);
					holder.table.setTableData(tableData);
					// The empty drawBackground leaves content cells without a painted background.
					holder.table.getConfig().setContentBackground(new IBackgroundFormat() {
						@Override
						public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
						}
					});
					// Sequence numbers, column titles and the table title are all hidden, leaving
					// only the two data columns.
					holder.table.getConfig().setShowXSequence(false);
					holder.table.getConfig().setShowYSequence(false);
					holder.table.getConfig().setShowColumnTitle(false);
					holder.table.getConfig().setShowTableTitle(false);
					//表格整体的宽度
					int width = ReportDetailSixthActivity.this.getResources().getDisplayMetrics().widthPixels;
					// The table's minimum width is the screen width less 24dp converted to pixels.
					holder.table.getConfig().setMinTableWidth(width - DensityUtil.dp2px(ReportDetailSixthActivity.this, 24f));
					//表格中文字的大小、颜色
					FontStyle textStyle = new FontStyle();
					textStyle.setTextSpSize(ReportDetailSixthActivity.this, 15);
					textStyle.setTextColor(ReportDetailSixthActivity.this.getResources().getColor(R.color.colorText));
					holder.table.getConfig().setContentStyle(textStyle);
					holder.table.getConfig().setColumnTitleStyle(textStyle);
					// The same 15sp style serves content and column titles, with padding of 20 on
					// both axes.
					holder.table.getConfig().setVerticalPadding(20);
					holder.table.getConfig().setHorizontalPadding(20);
				}
			}

			@Override
			public void onBindGroupViewHolder(
					final GroupContentViewHolder holder,
					int flatPosition, final ExpandableGroup group) {
				// The base binding runs first; everything below overrides parts of the same
				// holder.
				super.onBindGroupViewHolder(holder, flatPosition, group);
				// Any exception in this block, such as a null or non-numeric coordinate in the
				// frame or interior sections, ends binding at that point with no feedback.
				try {
					final HttpResponse.DetectionReport detectionReport = ((ReportDetailNewGroup) group).getDetectionReport();
					// The checkbox image mirrors the group's isChose flag, and the callback keeps
					// the flag and the image in step when the user toggles it.
					if (group.isChose()) {
						holder.stateImage.setImageResource(R.mipmap.ic_checkbox_true);
					} else {
						holder.stateImage.setImageResource(R.mipmap.ic_checkbox_false);
					}
					holder.setCallback(new GroupContentViewHolder.SelectListener() {
						@Override
						public void onUnchecked() {
							holder.stateImage.setImageResource(R.mipmap.ic_checkbox_false);
							group.setChose(false);
						}

						@Override
						public void onChecked() {
							holder.stateImage.setImageResource(R.mipmap.ic_checkbox_true);
							group.setChose(true);
						}
					});

					// The checkbox is shown only for sections whose problem_num is non-empty and
					// not "0".
					boolean problem_flag = (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num));
					if (problem_flag) {
						holder.stateImage.setVisibility(View.VISIBLE);
					} else {
						holder.stateImage.setVisibility(View.GONE);
					}
					// 骨架
					if ("骨架".equals(detectionReport.position)) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.titleText.setText(detectionReport.position);
						setFlags(holder, true, true);
						// The legend labels fill the first to fourth label views in argument
						// order.
						setRepairLabels(holder, "普通喷漆", "可见伤", "钣金修复", "更换");

						tintImage(R.color.color_A8A9AB, holder.firstIconImage);
						tintImage(R.color.color_617389, holder.secondIconImage);
						tintImage(R.color.color_07BF87, holder.thirdIconImage);
						tintImage(R.color.color_2D6EE6, holder.fourthIconImage);

						// Drawing starts from the base diagram. Each child with is_necessary "1"
						// adds a mark at its coordinates, in the colour getColorTier gives for its
						// color_type, and each call returns the drawable the next one builds on.
						Drawable tintDrawable = ReportDetailSixthActivity.this.getResources().getDrawable(R.drawable.skeleton_all_1);
						for (int i = 0; i < detectionReport.son.size(); i++) {
							HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
							if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
								tintDrawable = BitmapUtils.tintWithInset(
										ReportDetailSixthActivity.this.getContext(),
										tintDrawable,
										Float.valueOf(detestionReportSon.coordinate_x),
										Float.valueOf(detestionReportSon.coordinate_y),
										BitmapUtils.getColorTier(ReportDetailSixthActivity.this.getContext(), detestionReportSon.color_type)
								);
							}
						}

						setBodyImage(holder, tintDrawable);
						setProblemText(detectionReport, holder);
						// 内饰
					} else if ("内饰".equals(detectionReport.position)) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.titleText.setText(detectionReport.position);
						// For the interior, the problem legend is shown and the icon row is
						// hidden, so only two swatches and two labels apply.
						setFlags(holder, true, false);
						setRepairLabels(holder, "需修复", "事故损伤", "", "");

						tintImage(R.color.color_FD6A62, holder.firstIconImage);
						tintImage(R.color.color_0662d8, holder.secondIconImage);

						// The layering is the same as for the frame diagram, but the colours come
						// from getStatusColor.
						Drawable neishrenDrawable = ReportDetailSixthActivity.this.getResources().getDrawable(R.drawable.interior_all_1);
						for (int i = 0; i < detectionReport.son.size(); i++) {
							HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
							if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
								neishrenDrawable = BitmapUtils.tintWithInset(
										ReportDetailSixthActivity.this.getContext(),
										neishrenDrawable,
										Float.valueOf(detestionReportSon.coordinate_x),
										Float.valueOf(detestionReportSon.coordinate_y),
										BitmapUtils.getStatusColor(ReportDetailSixthActivity.this.getContext(), detestionReportSon.color_type)
								);
							}
						}

						setBodyImage(holder, neishrenDrawable);
						setProblemText(detectionReport, holder);
						// 外观
					} else if ("外观".equals(detectionReport.position)) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.titleText.setText(detectionReport.position);
						setFlags(holder, true, true);
						setRepairLabels(holder, "普通喷漆", "可见伤", "钣金修复", "更换");

						//  1 普通喷漆
						//  2 可见伤
						//  3 钣金修复
						//  4 更换
						tintImage(R.color.exterior_paint, holder.firstIconImage);
						tintImage(R.color.exterior_visible_damage, holder.secondIconImage);
						tintImage(R.color.exterior_sheet_metal, holder.thirdIconImage);
						tintImage(R.color.exterior_replace, holder.fourthIconImage);

						Drawable waiguanDrawable = ReportDetailSixthActivity.this.getResources().getDrawable(R.drawable.appearance_all_1);

						for (int i = 0; i < detectionReport.son.size(); i++) {
							HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
							// Unlike the other sections, a failure here is caught per child, so
							// the remaining marks are still drawn.
							if ("1".equals(detestionReportSon.is_necessary)) {
								try {
									// An is_point of "0" draws the part as a whole shape. The
									// drawable named car_<id>_1 (for example car_12_1 for id 12)
									// is tinted with SRC_IN, which keeps its outline but fills it
									// with the level colour, and is then layered over the diagram.
									// Any other value draws a mark at the coordinates instead.
									if ("0".equals(detestionReportSon.is_point)) {
										Drawable getwaiguanDrawable = BitmapUtils.getDrawableByName(ReportDetailSixthActivity.this.getContext(), "car_" + detestionReportSon.id + "_1");
										getwaiguanDrawable.setColorFilter(BitmapUtils.getColorLevel(ReportDetailSixthActivity.this.getContext(), detestionReportSon.color_type), PorterDuff.Mode.SRC_IN);
										waiguanDrawable = BitmapUtils.layerDrawables(ReportDetailSixthActivity.this.getContext(), waiguanDrawable, getwaiguanDrawable);
									} else {
										waiguanDrawable = BitmapUtils.tintWithInset(
												ReportDetailSixthActivity.this.getContext(),
												waiguanDrawable,
												Float.valueOf(detestionReportSon.coordinate_x),
												Float.valueOf(detestionReportSon.coordinate_y),
												BitmapUtils.getColorLevel(ReportDetailSixthActivity.this.getContext(), detestionReportSon.color_type)
										);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

						setBodyImage(holder, waiguanDrawable);
						setProblemText(detectionReport, holder);
						// 其它
					} else {
						// Other sections hide the header and show position, total and problem
						// count as plain text rows.
						holder.headerLayout.setVisibility(View.GONE);

						holder.extraText.setVisibility(View.GONE);
						holder.positionText.setVisibility(View.VISIBLE);
						holder.problemNumText.setVisibility(View.VISIBLE);
						holder.totalNumText.setVisibility(View.VISIBLE);


						holder.positionText.setText(detectionReport.position);
						holder.positionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

						// For example, a total_num of 8 reads "共8项".
						holder.totalNumText.setText("共" + detectionReport.total_num + "项");
						holder.totalNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_item_detection_right, 0);

						// The problem count is shown only when it is non-empty and not "0", for
						// example "3项异常".
						if (!TextUtils.isEmpty(detectionReport.problem_num) && !"0".equals(detectionReport.problem_num)) {
							holder.problemNumText.setVisibility(View.VISIBLE);
							holder.problemNumText.setText(detectionReport.problem_num + "项异常");
							holder.problemNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.problem_new_report, 0);
						} else {
							holder.problemNumText.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
				}
			}

			public final void tintImage(int int_color, ImageView imageView) {
				// mutate() gives this view its own drawable state, so the colour filter does not
				// change other users of square_circle.
				Drawable drawable = ReportDetailSixthActivity.this.getResources().getDrawable(R.drawable.square_circle).mutate();
				// Multiplying by 0 and adding the colour turns every pixel's RGB into that colour
				// while keeping alpha, so the swatch keeps its shape in a flat colour.
				drawable.setColorFilter(new LightingColorFilter(0x00000000, ReportDetailSixthActivity.this.getResources().getColor(int_color)));
				imageView.setImageDrawable(drawable);
			}

			// The section diagram goes into arrowImage. positionText stays visible for
			// setProblemText, which binding calls next, while the separate count texts are hidden.
			public final void setBodyImage(GroupContentViewHolder holder, Drawable tintDrawable) {
				holder.arrowImage.setImageDrawable(tintDrawable);
				holder.positionText.setVisibility(View.VISIBLE);
				holder.problemNumText.setVisibility(View.GONE);
				holder.totalNumText.setVisibility(View.GONE);
			}

			public final void setProblemText(HttpResponse.DetectionReport detectionReport, GroupContentViewHolder holder) {
				// For example, problem_num "2" with total_num "10" gives "2项异常" with the problem
				// icon and a second line reading "共10项". A missing or "0" count gives just "共10项"
				// with the arrow icon.
				if (!TextUtils.isEmpty(detectionReport.problem_num)
						&& !"0".equals(detectionReport.problem_num)) {
					holder.positionText.setText(detectionReport.problem_num
							+ "项异常");
					holder.positionText
							.setCompoundDrawablesWithIntrinsicBounds(0,
									0, R.mipmap.problem_new_report, 0);
					holder.extraText.setVisibility(View.VISIBLE);
					holder.extraText.setText("共" + detectionReport.total_num
							+ "项");
					holder.extraText.setCompoundDrawablesWithIntrinsicBounds(
							0, 0, R.mipmap.report_item_detection_right, 0);
				} else {
					holder.positionText.setText("共"
							+ detectionReport.total_num + "项");
					holder.positionText
							.setCompoundDrawablesWithIntrinsicBounds(0,
									0, R.mipmap.report_item_detection_right, 0);
					holder.extraText.setVisibility(View.GONE);
				}
			}

			// Empty labels are skipped, which leaves the view's earlier text in place. This
			// matters when a recycled holder moves from a four-label section to the interior
			// section.
			public final void setRepairLabels(GroupContentViewHolder holder, String firstItem, String thirdItem, String fourthItem, String secondItem) {
				if (StringUtils.isNotEmpty(firstItem)) {
					holder.firstItemText.setText(firstItem);
				}
				if (StringUtils.isNotEmpty(thirdItem)) {
					holder.secondItemText.setText(thirdItem);
				}
				if (StringUtils.isNotEmpty(fourthItem)) {
					holder.thirdItemText.setText(fourthItem);
				}
				if (StringUtils.isNotEmpty(secondItem)) {
					holder.fourthItemText.setText(secondItem);
				}
			}

			// problem toggles the legend row and icon toggles the swatch row.
			public final void setFlags(GroupContentViewHolder holder, boolean problem, boolean icon) {
				holder.problemLayout.setVisibility(problem ? View.VISIBLE : View.GONE);
				holder.iconLayout.setVisibility(icon ? View.VISIBLE : View.GONE);
			}
		};
	}

	/**
	 * Sets up the carousel view over the collected pictures. Captions and URLs go to the view,
	 * while the CarImage and title lists stay with the listener, which uses them to map a page
	 * back to its tab and caption.
	 */
	public final void setupImageCycle(final TextView titleText, final ArrayList<CarImage> cycleImages, CarReportImageCycleView car_report_image_cycle_view, final MagicIndicator magicIndicator, ArrayList<String> vertical_layout_describe, ArrayList<String> ivs, ArrayList<String> title) {
		final ArrayList<CarImage> images = cycleImages;
		final ArrayList<String> titles = title;

		CarReportImageCycleView.ImageCycleViewListener imageCycleViewListener = new CarReportImageCycleView.ImageCycleViewListener() {

			@Override
			public void onImageClick(int i, View view) {
				//判断car_id是否存在
				if (StringUtils.isEmpty(carId)) {
					ToastUtils.show(ReportDetailSixthActivity.this, "参数car_id获取失败");
					return;
				}
				// The image screen receives the picture list URL for this car, plus the src of the
				// tapped picture as positionUrl. Index i must be a valid index into images.
				String url = "https://api.carcheck.example/Youcarm1/Car/getDetectionPic?uid="
						+ userId + "&car_id=" + carId;
				Intent intent = new Intent(ReportDetailSixthActivity.this, CarReportImageActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("positionUrl", images.get(i).getSrc());
				startActivity(intent);
			}

			@Override
			public void onPageSelected(int i) {
				int j;
				// Finds the tab whose title equals the page's first-level title, snaps the
				// indicator there and updates the caption. For example, titles [A, B] with page 2
				// titled B select tab 1. A page with no matching title changes nothing.
				for (j = 0; j < titles.size(); j++) {
					if (titles.get(j).equals(images.get(i).getTitle())) {
						Logger.debug("ddddddddddddddd", i + ">>>>>" + j);
						magicIndicator.onPageSelected(j);
						magicIndicator.onPageScrolled(j, 0f, 0);
						titleText.setText(images.get(i).getTitle() + "-" + images.get(i).getName());
						break;
					}
				}
			}

			@Override
			public void loadImage(String imageUrl, ImageView imageView) {
				RequestOptions imageOptions = new RequestOptions();
				// Memory and disk caching are both off, so every bind loads the image again.
				imageOptions.placeholder(R.mipmap.default_pic).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE);
				imageView.setBackgroundColor(Color.parseColor("#ffffff"));
				// "no_pic" marks a missing picture and loads the bundled no-car image instead.
				if (!"no_pic".equals(imageUrl)) {
					// 去掉签名参数
					String[] parts = imageUrl.split("\\?OSSAccessKeyId");
					// split keeps the text before the first marker; a URL without the marker comes
					// back whole as parts[0].
					if (parts.length > 0) {
						imageUrl = parts[0];
					}
					Glide.with(ReportDetailSixthActivity.this)
							.applyDefaultRequestOptions(imageOptions).load(imageUrl)
							.apply(new RequestOptions().transform(new RoundedCornersTransform(ReportDetailSixthActivity.this, 5))
							).into(imageView);
				} else {
					Glide.with(ReportDetailSixthActivity.this)
							.applyDefaultRequestOptions(imageOptions).load(R.mipmap.image_no_car)
							.apply(new RequestOptions().transform(new RoundedCornersTransform(ReportDetailSixthActivity.this, 5))
							).into(imageView);
				}
				car_report_image_cycle_view.setPhotoViewBackGround(Color.parseColor("#fbfbff"));
			}
		};
		// 不显示圆圈或者字体
		car_report_image_cycle_view.indicatorLayout.setVisibility(View.GONE);
		car_report_image_cycle_view.indicatorText.setVisibility(View.GONE);
		// 背景色
		car_report_image_cycle_view.setBackgroundColor(Color.parseColor("#fbfbff"));
		car_report_image_cycle_view
				.setCycle_T(CarReportImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
		// Captions and URLs are passed in matching order, so page i shows ivs[i] under
		// vertical_layout_describe[i], and the listener receives that page index.
		car_report_image_cycle_view.setImageResources(vertical_layout_describe, ivs,
				imageCycleViewListener);
	}
}
