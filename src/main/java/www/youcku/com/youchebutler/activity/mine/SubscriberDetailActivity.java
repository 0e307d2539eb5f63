/*
 * Shows one franchiser's onboarding record. onCreate reads the franchiser_id extra, shows a
 * loading dialog and asks the presenter to fetch the record, and the presenter reports back
 * through onDataLoaded. onDataLoaded fills the audit-status header, builds up to five expandable
 * text groups for detailRecyclerView, and hands the picture data to setupPictureSections, which
 * fills two vlayout lists with pairs of title and grid adapters. Taps on a picture or video
 * collect the entries into CycleBean items and open VideoPlayActivity at the tapped entry, while
 * the legal-info link opens LegalInfoActivity. When that screen returns data under request code
 * 131, this activity passes result 134 to its own caller and finishes.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.GridLayoutConfig;
import unnamed.HtmlUtil;
import unnamed.LinearLayoutConfig;
import unnamed.StringUtils;
import unnamed.SubscriberDetailPresenter;
import unnamed.SubscriberDetailView;
import unnamed.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youchebutler.adapter.SubscriberDetailAdapter;
import www.youcku.com.youchebutler.adapter.SubscriberGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.SubscriberLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.BusinessInfoBean;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * MVP screen typed on SubscriberDetailView and SubscriberDetailPresenter; implementing the view
 * interface is what lets the presenter deliver the fetched record to onDataLoaded. Every view
 * field below is public and stays null until initView has run.
 */
public class SubscriberDetailActivity extends MVPBaseActivity<SubscriberDetailView, SubscriberDetailPresenter>
    implements SubscriberDetailView {

  // view
  public TextView titleView;
  /**
   * Receives the audit status label as text; the matching icon for the same label goes into
   * statusImage.
   */
  public TextView auditStatusView;
  /**
   * Its background resource is chosen from the audit status label in onDataLoaded, and only for
   * the four labels that code checks.
   */
  public ImageView statusImage;
  public TextView updateTimeView;
  /**
   * Made visible in exactly two cases: a rejection with a non-empty reason, or an expiry with a
   * non-empty expiry time.
   */
  public TextView rejectionView;
  /**
   * Hosts the expandable text groups that onDataLoaded builds.
   */
  public RecyclerView detailRecyclerView;
  /**
   * Tapping this header toggles sectionOneList; sectionOneArrow only mirrors that state through
   * its drawable.
   */
  public RelativeLayout sectionOneHeader;
  public TextView sectionOneArrow;
  /**
   * Receives the delegate adapter with the main picture, contact, operator, address, channel and
   * video sections from setupPictureSections.
   */
  public MaxRecyclerView sectionOneList;
  /**
   * Tapping this header toggles sectionTwoList.
   */
  public RelativeLayout sectionTwoHeader;
  public TextView sectionTwoArrow;
  /**
   * Holds only the other-information grid followed by a blank title row.
   */
  public MaxRecyclerView sectionTwoList;
  /**
   * Shown and wired to LegalInfoActivity only for rejected or expired records.
   */
  public TextView legalInfoLink;
  /**
   * Unlike the first two sections, this one is toggled by tapping sectionThreeArrow itself rather
   * than a header layout.
   */
  public RelativeLayout sectionThreeList;
  public TextView sectionThreeArrow;
  /**
   * Filled from the legal-person remark, with a placeholder text when that remark is empty.
   */
  public TextView remarkView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The base activity is set up before the layout is inflated and the views are looked up.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_subscriber_detail_ui);
    // initView must run before any view field is used, so it comes before titleView.setText.
    initView(getWindow().getDecorView());
    titleView.setText("加盟商资料进件");
    // The id is read once here and read again from the intent by each screen launched later, so
    // all of them use the same franchiser.
    final String franchiserId = getIntent().getStringExtra("franchiser_id");
    // A missing id ends onCreate after a toast: no request is sent, no dialog appears, and none of
    // the three section toggles gets a listener.
    if (franchiserId == null) {
      ToastUtils.show(this, "缺少必要参数");
      return;
    }
    // The dialog is dismissed in onDataLoaded on any outcome, or in onDestroy if the screen closes
    // before the result arrives.
    DialogHelper.showLoadingDialog(this);
    // The query carries the userId field and the franchiser id; the token field goes to the
    // presenter as a separate argument.
    final String url = "https://api.example/WarehouseAPI/business_information?uid=" + userId + "&franchiser_id=" + franchiserId;
    presenter.requestData(url, token);
    // Method references bind these taps to the toggle methods below; section three listens on its
    // arrow view, not a header.
    sectionOneHeader.setOnClickListener(this::toggleSectionOne);
    sectionTwoHeader.setOnClickListener(this::toggleSectionTwo);
    sectionThreeArrow.setOnClickListener(this::toggleSectionThree);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DialogHelper.dismissLoadingDialog();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onDataLoaded(int requestCode, Object data) {
    // Dismissed first so that every exit path below, including the early returns, removes the
    // dialog.
    DialogHelper.dismissLoadingDialog();
    if (requestCode != 200) {
      ToastUtils.show(this, data.toString());
      return;
    }
    // The cast relies on the presenter passing a JSONObject whenever the request code is 200.
    final JSONObject jsonObject = (JSONObject) data;
    try {
      // The status field inside the body is checked separately from the request code, so a 200
      // response carrying another status still stops here with its msg.
      if (jsonObject.getInt("status") != 200) {
        ToastUtils.show(this, jsonObject.getString("msg"));
        return;
      }
      final Gson gson = new Gson();
      // String.valueOf yields the JSONObject's JSON text, which Gson maps onto the nested bean
      // classes.
      final BusinessInfoBean bean = gson.fromJson(String.valueOf(data), BusinessInfoBean.class);
      if (bean == null) {
        return;
      }
      final BusinessInfoBean.DataBean dataBean = bean.getData();
      if (dataBean == null) {
        return;
      }
      // 获取审核状态信息
      final BusinessInfoBean.DataBean.AuditStatusBean auditStatus = dataBean.getAudit_status();
      // With no audit status block, the update time, status text and icon all keep their layout
      // defaults.
      if (auditStatus != null) {
        // 设置更新时间
        updateTimeView.setText("更新时间：" + auditStatus.getOperate_time());
        // 设置审核状态
        final String leagueStatus = auditStatus.getLeague_status();
        // The label is shown as received, whatever it is; only the branches below react to
        // specific values.
        auditStatusView.setText("审核状态：" + leagueStatus);
        // Read before the branches because only the expired branch uses it.
        final String invalidTime = auditStatus.getInvalid_time();
        // 进行中的状态
        if ("待审核".equals(leagueStatus)) {
          statusImage.setBackgroundResource(R.mipmap.approving);
        } else if ("审核通过".equals(leagueStatus)) {
          // 通过的状态
          statusImage.setBackgroundResource(R.mipmap.approve);
        } else if ("驳回".equals(leagueStatus)) {
          // 驳回状态
          final String reasonsForRejection = auditStatus.getReasons_for_rejection();
          // Both the reason line and the legal-info link depend on a non-empty reason; with a null
          // or empty reason only the reject icon is set.
          if (reasonsForRejection != null && !"".equals(reasonsForRejection)) {
            rejectionView.setVisibility(View.VISIBLE);
            // The reason is wrapped in a font tag so that HtmlUtil.fromHtml renders it in that
            // colour after the plain prefix.
            final String text = "驳回原因：<font color='#F83330'>" + reasonsForRejection + "</font>";
            rejectionView.setText(HtmlUtil.fromHtml(text));
            legalInfoLink.setVisibility(View.VISIBLE);
            legalInfoLink.setOnClickListener(this::openLegalInfoForRejection);
          }
          // Set after the reason handling, so the reject icon appears whether or not a reason
          // exists.
          statusImage.setBackgroundResource(R.mipmap.reject);
        } else if ("审核过期".equals(leagueStatus)) {
          // 过期状态
          statusImage.setBackgroundResource(R.mipmap.expired);
          // Unlike the rejected branch, the expiry time only controls the text line; the
          // legal-info link below is shown for every expired record.
          if (invalidTime != null && !"".equals(invalidTime)) {
            rejectionView.setVisibility(View.VISIBLE);
            rejectionView.setText("审核过期时间：" + invalidTime);
          }
          legalInfoLink.setVisibility(View.VISIBLE);
          // Expiry gets its own handler, though it opens the same screen with the same request
          // code as the rejection handler.
          legalInfoLink.setOnClickListener(this::openLegalInfoForExpiry);
        }
      }

      // Groups are appended in a fixed order (legal, operator, business, sales, cooperation); a
      // null block is simply left out, so a group's index shifts when an earlier block is missing.
      final List<GroupText> groupTextList = new ArrayList<>();
      // 法人信息（营业执照信息)
      final BusinessInfoBean.DataBean.LegalPersonInformationBean legalInfo = dataBean.getLegal_person_information();
      if (legalInfo != null) {
        final List<ChildText> children = new ArrayList<>();
        // The phone row is added when auth_status is non-empty and not the manual-review label, or
        // else when auth_type is "2" and business_links has person_type "1". For example
        // auth_status "" with auth_type "2" and person_type "1" fails the first test and passes
        // the second, so the row is added. A null business_links makes the second test false
        // before getPerson_type is called.
        if (StringUtils.isNotEmpty(legalInfo.getAuth_status())
            && !"人工审核".equals(legalInfo.getAuth_status())) {
          children.add(new ChildText("手机号", legalInfo.getContact_tel()));
        } else if ("2".equals(legalInfo.getAuth_type()) && dataBean.getBusiness_links() != null
            && "1".equals(dataBean.getBusiness_links().getPerson_type())) {
          children.add(new ChildText("手机号", legalInfo.getContact_tel()));
        }

        // These three rows are always present, placed between the conditional phone and ID rows.
        children.add(new ChildText("商家类型", legalInfo.getOrgan_type_name()));
        children.add(new ChildText("企业名称", legalInfo.getCompany_name()));
        children.add(new ChildText("法人姓名", legalInfo.getLegal_person()));

        // Same two-way condition as the phone row, so the phone and ID rows are always added or
        // skipped together.
        if (StringUtils.isNotEmpty(legalInfo.getAuth_status())
            && !"人工审核".equals(legalInfo.getAuth_status())) {
          children.add(new ChildText("法人身份证", legalInfo.getLegal_person_id()));
        } else if ("2".equals(legalInfo.getAuth_type()) && dataBean.getBusiness_links() != null
            && "1".equals(dataBean.getBusiness_links().getPerson_type())) {
          children.add(new ChildText("法人身份证", legalInfo.getLegal_person_id()));
        }

        // The last three rows are always added, whatever the auth fields hold.
        children.add(new ChildText("统一信用代码", legalInfo.getBusiness_license_no()));
        children.add(new ChildText("经营城市", legalInfo.getCity()));
        children.add(new ChildText("通讯地址", legalInfo.getAddress()));
        groupTextList.add(new GroupText("营业执照信息（法人信息）", children));
        // A null or empty remark shows the placeholder text; when the legal block itself is null
        // the remark view is never set.
        remarkView.setText(StringUtils.isEmpty(legalInfo.getRemark()) ? "无" : legalInfo.getRemark());
      }
      // 商家信息（实际运营人信息）
      final BusinessInfoBean.DataBean.ActualOperatorInformationBean operatorInfo = dataBean.getActual_operator_information();
      if (operatorInfo != null) {
        final List<ChildText> children = new ArrayList<>();
        // Only person_type "1" reads as yes; null or any other value reads as no.
        final String samePerson = "1".equals(operatorInfo.getPerson_type()) ? "是" : "否";
        final ChildText childText = new ChildText("法人与实际运营人为同一人?", samePerson);
        // Only this first row of the operator group gets setShowRight(true); the other rows keep
        // the ChildText default.
        childText.setShowRight(true);
        children.add(childText);
        children.add(new ChildText("车行名称", operatorInfo.getCompany_name_short()));
        children.add(new ChildText("实际运营人", operatorInfo.getOperate_person()));
        children.add(new ChildText("身份证", operatorInfo.getOperate_person_id()));
        children.add(new ChildText("手机号", operatorInfo.getOperate_person_tel()));
        children.add(new ChildText("经营城市", operatorInfo.getOperate_person_city()));
        children.add(new ChildText("通讯地址", operatorInfo.getOperate_person_address()));

        // The locator picture URL is given both as the row's value and, through setPath, as its
        // path.
        final ChildText childText1 = new ChildText("商家定位图", operatorInfo.getPic11());
        childText1.setPath(operatorInfo.getPic11());
        children.add(childText1);

        groupTextList.add(new GroupText("商家信息（实际运营人信息）", children));
      }
      // 经营信息
      final BusinessInfoBean.DataBean.BusinessInformationBean businessInfo = dataBean.getBusiness_information();
      if (businessInfo != null) {
        final List<ChildText> children = new ArrayList<>();
        String typeName = "";
        // A null traffic type is mapped to "" first because switching on a null String throws a
        // NullPointerException; unknown codes fall to default and leave the type name empty. For
        // example code "3" yields the independent-showroom label.
        switch (businessInfo.getTraffic_type() == null ? "" : businessInfo.getTraffic_type()) {
          case "1":
            typeName = "市场档口";
            break;
          case "2":
            typeName = "社区门店";
            break;
          case "3":
            typeName = "独立展厅";
            break;
          case "4":
            typeName = "市场展厅";
            break;
          case "5":
            typeName = "门店连锁";
            break;
          default:
            break;
        }
        children.add(new ChildText("车行类型", typeName));

        // Codes "1" and "2" map to their labels; null or any other code shows the not-selected
        // label.
        final String businessType = businessInfo.getBusiness_type();
        String btName;
        if ("1".equals(businessType)) {
          btName = "合作";
        } else if ("2".equals(businessType)) {
          btName = "独立";
        } else {
          btName = "未选择";
        }
        children.add(new ChildText("经营类型", btName));

        // Units are appended straight to the raw values with string concatenation, so the row
        // reads as the value followed by the unit suffix.
        children.add(new ChildText("车行规模", businessInfo.getVehicle_size() + "个车位"));
        children.add(new ChildText("经营年限", businessInfo.getOperating_life() + "年"));
        children.add(new ChildText("外部合作", businessInfo.getExternal_cooperation()));
        groupTextList.add(new GroupText("经营信息", children));
      }
      // 销售规模
      final BusinessInfoBean.DataBean.SalesScaleBean sales = dataBean.getSales_scale();
      if (sales != null) {
        final List<ChildText> children = new ArrayList<>();
        // Both sales counts get the unit suffix; price band and brand are shown as received.
        children.add(new ChildText("上月销量", sales.getSales_last_month() + "台"));
        children.add(new ChildText("主营价位", sales.getSale_cars_type()));
        children.add(new ChildText("上季度销量", sales.getLast_quarter_sales() + "台"));
        children.add(new ChildText("主营品牌", sales.getMain_brand()));
        groupTextList.add(new GroupText("销售规模", children));
      }
      // 平台合作信息
      final BusinessInfoBean.DataBean.YckCooperativeInformationBean cooperationInfo = dataBean.getYck_cooperative_information();
      if (cooperationInfo != null) {
        final List<ChildText> children = new ArrayList<>();
        children.add(new ChildText("平台渠道对接人", cooperationInfo.getRealname()));
        children.add(new ChildText("渠道对接人手机号", cooperationInfo.getTel()));
        // These two labels keep trailing spaces, which become part of the displayed label text.
        children.add(new ChildText("分公司/营业部       ", cooperationInfo.getBranch_business_department()));
        children.add(new ChildText("常用提车仓库        ", cooperationInfo.getFrequent_warehouse_name()));
        groupTextList.add(new GroupText("平台合作信息", children));
      }
      // The verifyType extra is passed through unchanged and is null when the caller did not set
      // it.
      final ExpandableRecyclerViewAdapter<SubscriberDetailAdapter.GroupContentViewHolder, ChildViewHolder> adapter = new SubscriberDetailAdapter(
          this, groupTextList, new LinearLayoutConfig(), getIntent().getStringExtra("verifyType"));

      // Called with index 0 before the adapter is attached to detailRecyclerView.
      adapter.onGroupClick(0);
      final CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
      // Scrolling is switched off through setScrollEnabled(false), and setHasFixedSize tells
      // RecyclerView that adapter content changes do not alter its own size.
      linearLayoutManager.setScrollEnabled(false);
      detailRecyclerView.setLayoutManager(linearLayoutManager);
      detailRecyclerView.setHasFixedSize(true);
      final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
      recycledViewPool.setMaxRecycledViews(0, 10);
      // Setting the adapter is the last step for the text groups; the picture lists below are set
      // up independently of it.
      detailRecyclerView.setAdapter(adapter);
      // 图片相关的
      final BusinessInfoBean.DataBean.BusinessLinksBean businessLinks = dataBean.getBusiness_links();
      if (businessLinks != null) {
        final BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean bean1 = businessLinks.getPic_info();
        if (bean1 != null) {
          // person_type decides whether the operator picture section is included.
          setupPictureSections(bean1, businessLinks.getPerson_type());
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtils.show(this, "数据解析出错");
    }
  }

  /**
   * 初始化图片相关的
   *
   * @param picInfo 图片数据对象
   */
  public final void setupPictureSections(BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean picInfo, String personType) {
    // Each list gets its own VirtualLayoutManager, and each DelegateAdapter at the end is built
    // with the manager of the list it is set on. Every section is a title adapter followed by a
    // grid adapter whose item count is the size of its picture list, or 0 when that list is null.
    final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
    sectionOneList.setLayoutManager(virtualLayoutManager);
    sectionOneList.setNestedScrollingEnabled(false);
    sectionOneList.setHasFixedSize(true);
    // Nested scrolling is disabled on both lists, and each list's recycled pool keeps up to 10
    // spare holders of view type 0.
    sectionOneList.getRecycledViewPool().setMaxRecycledViews(0, 10);
    final VirtualLayoutManager virtualLayoutManager2 = new VirtualLayoutManager(this);
    sectionTwoList.setLayoutManager(virtualLayoutManager2);
    sectionTwoList.setNestedScrollingEnabled(false);
    sectionTwoList.setHasFixedSize(true);
    sectionTwoList.getRecycledViewPool().setMaxRecycledViews(0, 10);
    // ****************** 商家营业执照 ******************
    final SubscriberLinearLayoutAdapter businessLicenseTitleAdapter = new SubscriberLinearLayoutAdapter(
        this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("商家营业执照");
      }
    };
    // Every grid config in this method uses the same values: span count 2, padding 13 on each
    // side, white background, gap 6, top and bottom margins 7, no divider and a minimum item count
    // of 3.
    final GridLayoutConfig businessLicenseGridConfig = new GridLayoutConfig(3);
    businessLicenseGridConfig.setSpanCount(2);
    businessLicenseGridConfig.setPadding(13, 13, 13, 13);
    businessLicenseGridConfig.setBgColor(0xffffffff);
    businessLicenseGridConfig.setGap(6.0F);
    businessLicenseGridConfig.setMarginTop(7);
    businessLicenseGridConfig.setMarginBottom(7);
    businessLicenseGridConfig.setShowDivider(false);
    businessLicenseGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean> businessLicensePicList = picInfo.getBusiness_license_pic();
    // A null list gives the grid adapter a count of 0; the bind method still re-checks the list
    // itself.
    final int businessLicenseCount = businessLicensePicList == null ? 0 : businessLicensePicList.size();
    final SubscriberGridLayoutAdapter businessLicenseAdapter = new SubscriberGridLayoutAdapter(
        this, businessLicenseGridConfig, businessLicenseCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null or empty list, or a position outside it, returns right after the base binding, so
        // get(position) below always stays in range.
        if (businessLicensePicList == null
            || businessLicensePicList.size() == 0
            || businessLicensePicList.size() <= position
            || position < 0) {
          return;
        }
        // The placeholder background is set before any image loads.
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        // The cast relies on vlayout having created the container's params as InflateLayoutParams;
        // the same object is then set back on the container.
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        // When this URL is empty the cell hides imageView2 and shows the no-picture text instead
        // of loading anything.
        String url = businessLicensePicList.get(position).getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          String oss = "";
          // Split on the OSS query marker. parts[0] is the bare object URL and parts[1] is
          // everything after the marker. For example, "x/a.jpg?OSSAccessKeyId=k&Expires=9" gives
          // url "x/a.jpg" and oss "=k&Expires=9". Without the marker, the URL is kept whole and
          // oss stays "".
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 1) {
            url = parts[0];
            oss = parts[1];
          }
          // imageView2 is made visible again because a recycled holder may have been hidden by an
          // earlier empty-URL bind.
          holder.imageView2.setVisibility(View.VISIBLE);

          // The query part after the marker becomes the Glide signature, which Glide mixes into
          // its cache key, so the same bare URL with a different query is treated as a different
          // image rather than served from the earlier cache entry.
          final RequestOptions imageOptions = new RequestOptions();
          imageOptions.signature(new ObjectKey(oss));
          imageOptions.placeholder(R.mipmap.pic5);
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        // The stripped URL is captured for the click; openPicturePreview only checks it for
        // emptiness and rebuilds its list from the full bean URLs, so a cell with an empty URL
        // does nothing when tapped.
        final String tempUrl = url;
        // The whole section list and this position go along, so the preview can page through every
        // picture of the section.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, businessLicensePicList, position, view));
      }
    };
    // ****************** 场地租赁合同 ******************
    final SubscriberLinearLayoutAdapter siteLeasingTitleAdapter = new SubscriberLinearLayoutAdapter(this,
        new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same title pattern as above, with only the section label changed.
        holder.titleView.setText("场地租赁合同");
      }
    };
    final GridLayoutConfig siteLeasingGridConfig = new GridLayoutConfig(3);
    siteLeasingGridConfig.setSpanCount(2);
    siteLeasingGridConfig.setPadding(13, 13, 13, 13);
    siteLeasingGridConfig.setBgColor(0xffffffff);
    siteLeasingGridConfig.setGap(6.0F);
    siteLeasingGridConfig.setMarginTop(7);
    siteLeasingGridConfig.setMarginBottom(7);
    siteLeasingGridConfig.setShowDivider(false);
    siteLeasingGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean> site_leasing_pic = picInfo.getSite_leasing_pic();
    // Null list becomes a count of 0, as in the business-licence section.
    final int siteLeasingCount = site_leasing_pic == null ? 0 : site_leasing_pic.size();
    final SubscriberGridLayoutAdapter siteLeasingAdapter = new SubscriberGridLayoutAdapter(
        this, siteLeasingGridConfig, siteLeasingCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same range guard as the business-licence cells, keeping get(position) within the list.
        if (site_leasing_pic == null
            || site_leasing_pic.size() == 0
            || site_leasing_pic.size() <= position
            || position < 0) {
          return;
        }
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        // Unlike the business-licence cells, a null entry is also skipped here, after the
        // background and params are set, so that cell keeps only the placeholder.
        final BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean siteLeasingPic = site_leasing_pic.get(position);
        if (siteLeasingPic == null) {
          return;
        }
        String url = siteLeasingPic.getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          String oss = "";
          // Same split as the business-licence cells: when the marker is present, the query after
          // it feeds the Glide signature.
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 1) {
            url = parts[0];
            oss = parts[1];
          }
          holder.imageView2.setVisibility(View.VISIBLE);

          final RequestOptions imageOptions = new RequestOptions();
          imageOptions.signature(new ObjectKey(oss));
          imageOptions.placeholder(R.mipmap.pic5);
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        final String tempUrl = url;
        // Tapping passes the whole site-leasing list so the preview starts at this entry among the
        // non-empty ones.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, site_leasing_pic, position, view));
      }
    };
    // ****************** 法人信息 ***********************
    final SubscriberLinearLayoutAdapter contactTitleAdapter = new SubscriberLinearLayoutAdapter(
        this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("法人信息");
      }
    };
    final GridLayoutConfig contactGridConfig = new GridLayoutConfig(3);
    contactGridConfig.setSpanCount(2);
    contactGridConfig.setPadding(13, 13, 13, 13);
    contactGridConfig.setBgColor(0xffffffff);
    contactGridConfig.setGap(6.0F);
    contactGridConfig.setMarginTop(7);
    contactGridConfig.setMarginBottom(7);
    contactGridConfig.setShowDivider(false);
    contactGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean> contact_pic = picInfo.getContact_pic();
    // Count for the contact grid, 0 when the list is null.
    final int contactCount = contact_pic == null ? 0 : contact_pic.size();
    final SubscriberGridLayoutAdapter contactAdapter = new SubscriberGridLayoutAdapter(
        this, contactGridConfig, contactCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same range guard, so get(position) below stays within the contact list.
        if (contact_pic == null
            || contact_pic.size() == 0
            || contact_pic.size() <= position
            || position < 0) {
          return;
        }
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        String url = contact_pic.get(position).getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          final String[] parts = url.split("\\?OSSAccessKeyId");
          // split() always returns at least one element, so this branch always runs. When the
          // marker is absent, parts[0] equals the original url, so the query is dropped only when
          // present.
          if (parts.length > 0) {
            url = parts[0];
          }
          holder.imageView2.setVisibility(View.VISIBLE);

          final RequestOptions imageOptions = new RequestOptions();
          // Here the query is dropped outright instead of feeding a signature, and Glide is told
          // to skip both disk and memory cache, so every bind fetches the bare URL again.
          imageOptions.placeholder(R.mipmap.pic5).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        final String tempUrl = url;
        // The preview still receives the beans' full URLs; tempUrl only gates whether the tap
        // opens anything.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, contact_pic, position, view));
      }
    };
    // ****************** 实际运营人信息 ******************
    final SubscriberLinearLayoutAdapter operatorTitleAdapter;
    final SubscriberGridLayoutAdapter operatorAdapter;
    // The operator pair is built only for person_type "2"; otherwise both stay null and the same
    // check at assembly time keeps them out of the adapter list.
    if ("2".equals(personType)) {
      operatorTitleAdapter = new SubscriberLinearLayoutAdapter(this, new LinearLayoutConfig(), 1) {
        @Override
        public void onBindViewHolder(LinearViewHolder holder, int position) {
          super.onBindViewHolder(holder, position);
          holder.titleView.setText("实际运营人信息");
        }
      };
      // A fresh config with the same values as the other grids, local to this branch.
      final GridLayoutConfig contactGridConfig2 = new GridLayoutConfig(3);
      contactGridConfig2.setSpanCount(2);
      contactGridConfig2.setPadding(13, 13, 13, 13);
      contactGridConfig2.setBgColor(0xffffffff);
      contactGridConfig2.setGap(6.0F);
      contactGridConfig2.setMarginTop(7);
      contactGridConfig2.setMarginBottom(7);
      contactGridConfig2.setShowDivider(false);
      contactGridConfig2.setMinItemCount(3);
      final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean> operator_pic = picInfo.getOperator_pic();
      // Count for the operator grid, 0 when the list is null.
      final int operatorCount = operator_pic == null ? 0 : operator_pic.size();
      operatorAdapter = new SubscriberGridLayoutAdapter(this, contactGridConfig2, operatorCount) {
        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
          super.onBindViewHolder(holder, position);
          if (operator_pic == null
              || operator_pic.size() == 0
              || operator_pic.size() <= position
              || position < 0) {
            return;
          }
          // This section uses its own placeholders: pic4 as the cell background and the camera
          // image while Glide loads.
          holder.imageView1.setBackgroundResource(R.mipmap.pic4);
          final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
          holder.layoutContainer.setLayoutParams(layoutParams);
          final BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean pic = operator_pic.get(position);
          String url = pic.getPic_url();
          if (StringUtils.isNotEmpty(url)) {
            final String[] parts = url.split("\\?OSSAccessKeyId");
            if (parts.length > 0) {
              url = parts[0];
            }
            holder.imageView2.setVisibility(View.VISIBLE);

            final RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.camera).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
          } else {
            holder.imageView2.setVisibility(View.GONE);
            // With an empty URL the cell shows the picture's own name rather than the generic
            // no-picture text used by the other sections.
            holder.titleView.setText(pic.getPic_name());
          }
          final String tempUrl = url;
          // Taps pass the operator list, so the preview pages through the operator pictures that
          // have URLs.
          holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, operator_pic, position, view));
        }
      };
    } else {
      operatorTitleAdapter = null;
      operatorAdapter = null;
    }
    // ****************** 商家经营地址 ******************
    final SubscriberLinearLayoutAdapter operationTitleAdapter = new SubscriberLinearLayoutAdapter(
        this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("商家经营地址");
      }
    };
    final GridLayoutConfig operationGridConfig = new GridLayoutConfig(3);
    operationGridConfig.setSpanCount(2);
    operationGridConfig.setPadding(13, 13, 13, 13);
    operationGridConfig.setBgColor(0xffffffff);
    operationGridConfig.setGap(6.0F);
    operationGridConfig.setMarginTop(7);
    operationGridConfig.setMarginBottom(7);
    operationGridConfig.setShowDivider(false);
    operationGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean> business_operation_pic = picInfo.getBusiness_operation_pic();
    // Count for the business-address grid, 0 when the list is null.
    final int businessOperationCount = business_operation_pic == null ? 0 : business_operation_pic.size();
    final SubscriberGridLayoutAdapter businessOperationAdapter = new SubscriberGridLayoutAdapter(
        this, operationGridConfig, businessOperationCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same range guard as the sections above.
        if (business_operation_pic == null
            || business_operation_pic.size() == 0
            || business_operation_pic.size() <= position
            || position < 0) {
          return;
        }
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        String url = business_operation_pic.get(position).getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 0) {
            url = parts[0];
          }
          holder.imageView2.setVisibility(View.VISIBLE);

          final RequestOptions imageOptions = new RequestOptions();
          // No caching at either level, as in the contact section, so each bind reloads the bare
          // URL.
          imageOptions.placeholder(R.mipmap.pic5).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        final String tempUrl = url;
        // Same preview call pattern, here over the business-address pictures.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, business_operation_pic, position, view));
      }
    };
    // ****************** 渠道合影照片 ******************
    final SubscriberLinearLayoutAdapter channelTitleAdapter = new SubscriberLinearLayoutAdapter(this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("渠道合影照片");
      }
    };
    final GridLayoutConfig channelGridConfig = new GridLayoutConfig(3);
    channelGridConfig.setSpanCount(2);
    channelGridConfig.setPadding(13, 13, 13, 13);
    channelGridConfig.setBgColor(0xffffffff);
    channelGridConfig.setGap(6.0F);
    channelGridConfig.setMarginTop(7);
    channelGridConfig.setMarginBottom(7);
    channelGridConfig.setShowDivider(false);
    channelGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean> channel_pic = picInfo.getChannel_pic();
    // Count for the channel photo grid, 0 when the list is null.
    final int channelCount = channel_pic == null ? 0 : channel_pic.size();
    final SubscriberGridLayoutAdapter channelAdapter = new SubscriberGridLayoutAdapter(this, channelGridConfig, channelCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same range guard as the sections above.
        if (channel_pic == null
            || channel_pic.size() == 0
            || channel_pic.size() <= position
            || position < 0) {
          return;
        }
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        String url = channel_pic.get(position).getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 0) {
            url = parts[0];
          }
          holder.imageView2.setVisibility(View.VISIBLE);

          final RequestOptions imageOptions = new RequestOptions();
          imageOptions.placeholder(R.mipmap.pic5).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
          // Loaded with the same no-cache options as the contact and address sections.
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        final String tempUrl = url;
        // Same preview call pattern, here over the channel photos.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, channel_pic, position, view));
      }
    };
    // ****************** 车行车位展示/办公室展示视频 ******************
    final SubscriberLinearLayoutAdapter videoTitleAdapter = new SubscriberLinearLayoutAdapter(this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("车行车位展示/办公室展示视频");
      }
    };
    final GridLayoutConfig videoGridConfig = new GridLayoutConfig(3);
    videoGridConfig.setSpanCount(2);
    videoGridConfig.setPadding(13, 13, 13, 13);
    videoGridConfig.setBgColor(0xffffffff);
    videoGridConfig.setGap(6.0F);
    videoGridConfig.setMarginTop(7);
    videoGridConfig.setMarginBottom(7);
    videoGridConfig.setShowDivider(false);
    videoGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.VideoBean> video = picInfo.getVideo();
    // Count for the video grid, 0 when the list is null.
    final int videoCount = video == null ? 0 : video.size();
    final SubscriberGridLayoutAdapter videoAdapter = new SubscriberGridLayoutAdapter(this, videoGridConfig, videoCount) {
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Same range guard as the picture sections, before get(position) is called.
        if (video == null
            || video.size() == 0
            || video.size() <= position
            || position < 0) {
          return;
        }
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        final BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.VideoBean bean1 = video.get(position);
        // Video cells use the oval-stroke background instead of the picture placeholder, and it is
        // set after the params rather than before.
        holder.imageView1.setBackgroundResource(R.mipmap.bg_white_oval_stroke_gray);
        String url = bean1.getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 0) {
            url = parts[0];
          }
          holder.imageView2.setVisibility(View.VISIBLE);
          // With a URL, imageView2 and imageView4 are shown; the empty case below hides
          // imageView2, imageView3 and imageView4 and shows the no-video text.
          holder.imageView4.setVisibility(View.VISIBLE);

          // The image goes through AppUtils.loadImageCenterCrop instead of a Glide chain built
          // here, so none of the signature or cache options above apply.
          AppUtils.loadImageCenterCrop(SubscriberDetailActivity.this, holder.imageView2, url);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.imageView3.setVisibility(View.GONE);
          holder.imageView4.setVisibility(View.GONE);
          holder.titleView.setText("暂无视频");
        }
        final String tempUrl = url;
        // Taps go to openVideoPreview with only this bean, so the player opens a single item
        // rather than the whole video list.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openVideoPreview(tempUrl, bean1, view));
      }
    };
    // ****************** 其他信息 ******************
    final SubscriberLinearLayoutAdapter otherTitleAdapter = new SubscriberLinearLayoutAdapter(this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText("其他信息");
      }
    };
    final GridLayoutConfig otherGridConfig = new GridLayoutConfig(3);
    otherGridConfig.setSpanCount(2);
    otherGridConfig.setPadding(13, 13, 13, 13);
    otherGridConfig.setBgColor(0xffffffff);
    otherGridConfig.setGap(6.0F);
    otherGridConfig.setMarginTop(7);
    otherGridConfig.setMarginBottom(7);
    otherGridConfig.setShowDivider(false);
    otherGridConfig.setMinItemCount(3);
    // 获取数据
    final List<BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean> other_pic = picInfo.getOther_pic();
    // Count for the other-information grid, 0 when the list is null.
    final int otherCount = other_pic == null ? 0 : other_pic.size();
    final SubscriberGridLayoutAdapter otherAdapter = new SubscriberGridLayoutAdapter(this, otherGridConfig, otherCount) {
      @SuppressLint("CheckResult")
      @Override
      public void onBindViewHolder(MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This section sets the placeholder background before the range guard, so even a cell that
        // returns early gets it.
        holder.imageView1.setBackgroundResource(R.mipmap.pic5);
        if (other_pic == null
            || other_pic.size() == 0
            || other_pic.size() <= position
            || position < 0) {
          return;
        }
        final VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.layoutContainer.getLayoutParams();
        holder.layoutContainer.setLayoutParams(layoutParams);
        final BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean pic = other_pic.get(position);
        // A null entry is skipped after its params are set, as in the site-leasing section.
        if (pic == null) {
          return;
        }
        String url = pic.getPic_url();
        if (StringUtils.isNotEmpty(url)) {
          String oss = "";
          final String[] parts = url.split("\\?OSSAccessKeyId");
          if (parts.length > 1) {
            url = parts[0];
            oss = parts[1];
          }
          holder.imageView2.setVisibility(View.VISIBLE);

          final RequestOptions imageOptions = new RequestOptions();
          // Same signature handling as the business-licence and site-leasing sections.
          imageOptions.signature(new ObjectKey(oss));
          imageOptions.placeholder(R.mipmap.pic5);
          Glide.with(SubscriberDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(url).into(holder.imageView2);
        } else {
          holder.imageView2.setVisibility(View.GONE);
          holder.titleView.setText("暂无图片");
        }
        final String tempUrl = url;
        // Same preview call pattern, here over the other-information pictures.
        holder.itemView.setOnClickListener(view -> SubscriberDetailActivity.this.openPicturePreview(tempUrl, other_pic, position, view));
      }
    };
    // ****************** 空的 ******************
    final SubscriberLinearLayoutAdapter emptyTitleAdapter = new SubscriberLinearLayoutAdapter(this, new LinearLayoutConfig(), 1) {
      @Override
      public void onBindViewHolder(LinearViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Overwrites the title with an empty string, so this row shows no label under the
        // other-information grid.
        holder.titleView.setText("");
      }
    };
    // 总列表
    final List<DelegateAdapter.Adapter> allList = new LinkedList<>();
    allList.add(businessLicenseTitleAdapter);
    allList.add(businessLicenseAdapter);
    allList.add(siteLeasingTitleAdapter);
    allList.add(siteLeasingAdapter);
    allList.add(contactTitleAdapter);
    allList.add(contactAdapter);
    // Guarded by the same check that built the operator adapters, so null adapters are never
    // added.
    if ("2".equals(personType)) {
      allList.add(operatorTitleAdapter);
      allList.add(operatorAdapter);
    }
    allList.add(operationTitleAdapter);
    allList.add(businessOperationAdapter);
    allList.add(channelTitleAdapter);
    allList.add(channelAdapter);
    allList.add(videoTitleAdapter);
    allList.add(videoAdapter);
    // Built with the layout manager already set on sectionOneList, which is the list that receives
    // it.
    final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
    delegateAdapter.setAdapters(allList);
    sectionOneList.setAdapter(delegateAdapter);

    // The second list holds the other-information pair and the blank title row, in that order.
    final List<DelegateAdapter.Adapter> allList2 = new LinkedList<>();
    allList2.add(otherTitleAdapter);
    allList2.add(otherAdapter);
    allList2.add(emptyTitleAdapter);
    // Built with virtualLayoutManager2, the manager set on sectionTwoList.
    final DelegateAdapter delegateAdapter2 = new DelegateAdapter(virtualLayoutManager2);
    delegateAdapter2.setAdapters(allList2);
    sectionTwoList.setAdapter(delegateAdapter2);
  }

  /**
   * 打开图片预览
   * @param url url
   * @param picList picList
   * @param position position
   * @param view view
   */
  private <T> void openPicturePreview(String url, List<T> picList, int position, View view) {
    // Builds the preview list from every entry of picList whose own URL is non-empty, using each
    // bean's full URL, name, field and picture values, and opens it at the tapped entry. Because
    // empty entries are skipped, startPos is taken as the preview list's size when the tapped
    // index is reached, before that entry is added. For example with URLs [a, empty, c] and
    // position 2, a is added, the empty one is skipped, startPos becomes 1 and c lands at index 1.
    // An empty url argument does nothing.
    if (StringUtils.isNotEmpty(url)) {
      final ArrayList<CycleBean> cycleBeans = new ArrayList<>();
      // Stays 0 if position is never reached in the loop.
      int startPos = 0;
      int index = 0;
      for (T item : picList) {
        // The post-increment compares the current entry's index with position before moving on, so
        // index counts every entry, empty ones included.
        if (index++ == position) {
          startPos = cycleBeans.size();
        }
        final String url0;
        // Each bean type has its own instanceof branch with the same four getters; an entry of any
        // other type adds nothing to the preview list.
        if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessLicensePicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.SiteLeasingPicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ContactPicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OperatorPicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.BusinessOperationPicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.ChannelPicBean) item).getPic()
          ));
        } else if (item instanceof BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean) {
          url0 = ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean) item).getPic_url();
          if (url0 == null || "".equals(url0)) {
            continue;
          }
          cycleBeans.add(new CycleBean(
              url0,
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean) item).getPic_name(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean) item).getPic_field(),
              ((BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.OtherPicBean) item).getPic()
          ));
        }
      }
      // The clicked item's place in the preview list is passed on as the start index.
      launchPicPreview(SubscriberDetailActivity.this, cycleBeans, startPos);
    }
  }

  /**
   * 打开视频预览
   * @param url url
   * @param bean bean
   * @param view view
   */
  private void openVideoPreview(String url, BusinessInfoBean.DataBean.BusinessLinksBean.PicInfoBean.VideoBean bean, View view) {
    // Opens the player with one CycleBean built from the stripped URL and the bean's name, field
    // and picture values, starting at index 0; an empty URL does nothing. Unlike the picture path,
    // the URL here is the one with the query removed.
    if (StringUtils.isNotEmpty(url)) {
      final ArrayList<CycleBean> cycleBeans = new ArrayList<>();
      cycleBeans.add(new CycleBean(url, bean.getPic_name(), bean.getPic_field(), bean.getPic()));
      launchPicPreview(SubscriberDetailActivity.this, cycleBeans, 0);
    }
  }

  public static void launchPicPreview(SubscriberDetailActivity activity, ArrayList<CycleBean> cycleBeans, int curPos) {
    // Both the picture and the video taps end here, and it simply forwards to
    // startVideoPlayActivity on the given activity.
    activity.startVideoPlayActivity(cycleBeans, curPos);
  }

  // 去往图片预览页面
  public final void startVideoPlayActivity(ArrayList<CycleBean> mPlayerList, int pos) {
    // Extras are the preview list, the start index, the franchiser_id this screen received, and
    // isShowDelete set to false.
    final Intent intent = new Intent(this, VideoPlayActivity.class);
    intent.putExtra("cycle_list", mPlayerList);
    intent.putExtra("pos", pos);
    intent.putExtra("franchiser_id", getIntent().getStringExtra("franchiser_id"));
    intent.putExtra("isShowDelete", false);
    // The result under code 130 is not acted on by onActivityResult.
    startActivityForResult(intent, 130);
  }

  /**
   * 展开/闭合 list
   * @param view v
   */
  private void toggleSectionOne(View view) {
    // Visibility alone is the toggle state: a visible list is hidden and the arrowbottom drawable
    // is set at the right-hand position; otherwise the list is shown and the arrowup drawable is
    // set.
    if (sectionOneList.getVisibility() == View.VISIBLE) {
      sectionOneList.setVisibility(View.GONE);
      sectionOneArrow.setCompoundDrawablesWithIntrinsicBounds(0 ,0, R.mipmap.arrowbottom, 0);
    } else {
      sectionOneList.setVisibility(View.VISIBLE);
      sectionOneArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
    }
  }

  /**
   * 展开/闭合 list
   * @param view v
   */
  private void toggleSectionTwo(View view) {
    // Same toggle as section one, applied to sectionTwoList and its arrow.
    if (sectionTwoList.getVisibility() == View.VISIBLE) {
      sectionTwoList.setVisibility(View.GONE);
      sectionTwoArrow.setCompoundDrawablesWithIntrinsicBounds(0 ,0, R.mipmap.arrowbottom, 0);
    } else {
      sectionTwoList.setVisibility(View.VISIBLE);
      sectionTwoArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
    }
  }

  /**
   * 展开/闭合 list
   * @param view v
   */
  private void toggleSectionThree(View view) {
    // Toggles sectionThreeList and updates the arrow view that the tap was registered on.
    if (sectionThreeList.getVisibility() == View.VISIBLE) {
      sectionThreeList.setVisibility(View.GONE);
      sectionThreeArrow.setCompoundDrawablesWithIntrinsicBounds(0 ,0, R.mipmap.arrowbottom, 0);
    } else {
      sectionThreeList.setVisibility(View.VISIBLE);
      sectionThreeArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
    }
  }

  /**
   *
   * 打开法律信息页面
   * （驳回时）
   * @param view v
   */
  private void openLegalInfoForRejection(View view) {
    // Code 131 is the one onActivityResult reacts to when the legal-info screen returns data.
    final Intent intent = new Intent(this, LegalInfoActivity.class);
    intent.putExtra("franchiser_id", getIntent().getStringExtra("franchiser_id"));
    startActivityForResult(intent, 131);
  }

  /**
   * 法律信息打开（过期时）
   * @param view v
   */
  private void openLegalInfoForExpiry(View view) {
    // Identical to the rejection handler, with the same extra and code 131, so both lead to the
    // same return path.
    final Intent intent = new Intent(this, LegalInfoActivity.class);
    intent.putExtra("franchiser_id", getIntent().getStringExtra("franchiser_id"));
    startActivityForResult(intent, 131);
  }

  public final void initView(View view) {
    // Looks up every view field by id in the given root, which onCreate passes as the window's
    // decor view; an id missing from the layout leaves that field null.
    titleView = view.findViewById(R.id.title);
    auditStatusView = view.findViewById(R.id.franchiser_audit_status);
    statusImage = view.findViewById(R.id.status_image);
    updateTimeView = view.findViewById(R.id.franchiser_audit_update_time);
    rejectionView = view.findViewById(R.id.franchiser_audit_rejection_reason);
    detailRecyclerView = view.findViewById(R.id.detail_recycler_view);
    sectionOneHeader = view.findViewById(R.id.section_one);
    sectionOneArrow = view.findViewById(R.id.section_one_arrow);
    sectionOneList = view.findViewById(R.id.section_one_list);
    sectionTwoHeader = view.findViewById(R.id.section_two);
    sectionTwoArrow = view.findViewById(R.id.section_two_arrow);
    sectionTwoList = view.findViewById(R.id.section_two_list);
    legalInfoLink = view.findViewById(R.id.business_legal_info_link);
    sectionThreeList = view.findViewById(R.id.section_three_list);
    sectionThreeArrow = view.findViewById(R.id.section_three_arrow);
    remarkView = view.findViewById(R.id.business_remark);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base class handles the result first.
    super.onActivityResult(requestCode, resultCode, data);
    // A return with a null Intent is ignored even under code 131, so the legal-info screen must
    // return data for this activity to close.
    if (data == null) {
      return;
    }
    // Only code 131 is handled; any other code, including 130 from the preview, leaves the screen
    // as it is.
    if (requestCode == 131) {
      // Result 134 goes back with an empty Intent to whoever started this screen, and finish()
      // closes it right after.
      setResult(134, new Intent());
      finish();
    }
  }
}
