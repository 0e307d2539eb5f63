/*
 * Shows one franchise contract's details, read from the "contract_number", "organ_id" and related
 * intent extras. onCreate binds the views, then openContractWeb passes a detail URL to the
 * presenter. onSubmitContractResult parses a JSON reply into FranchiseContractShowBean, stores it
 * and hands it to showContract. showContract fills the status, time, fee, guarantor, picture and
 * courier sections, and sets the action button's text from the contract status. onClick then uses
 * that button text to either post edited courier details via submitExpress or open
 * FranchiseContractEditActivity for a re-upload.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.ClipboardUtil;
import unnamed.DialogHelper;
import unnamed.AuthorizationContractPresenter;
import unnamed.HtmlUtil;
import unnamed.KeyboardUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AuthorizationContractView;
import unnamed.OptionsPicker;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ContractItemPicAdapter;
import www.youcku.com.youchebutler.adapter.ContractPicGridLayoutAdapter;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.FranchiseContractPicBean;
import www.youcku.com.youchebutler.bean.FranchiseContractShowBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * Acts both as the MVP view passed to AuthorizationContractPresenter and as the click listener for
 * the action button and the arrival-date field, so every click it registers goes to one onClick.
 */
public class FranchiseContractShowActivity extends MVPBaseActivity<AuthorizationContractView, AuthorizationContractPresenter> implements
        View.OnClickListener, AuthorizationContractView {

    // 基础信息
    public TextView titleView;              // 标题
    public TextView statusView;             // 状态
    public TextView addTimeView;            // 申请时间
    public TextView invalidTimeView;        // 失效时间
    public RelativeLayout invalidTimeLayout;

    public TextView reviewTimeView;         // 审核时间
    public RelativeLayout reviewTimeLayout;

    public TextView reviewInvalidTimeView;  // 失效时间
    public RelativeLayout reviewInvalidTimeLayout;

    public TextView rejectTimeView;         // 失效时间
    public RelativeLayout rejectTimeLayout;

    public TextView rejectReasonView;       // 失效原因
    public RelativeLayout rejectReasonLayout;

    // 费用信息
    public TextView payTypeView;            // 支付类型
    public TextView payNumberLabelView;     // 支付名称标题
    public TextView payerNameView;          // 支付人姓名
    public TextView bankAccountView;        // 支付方号码
    public TextView payTimeView;            // 支付时间
    public TextView leagueFeeView;          // 加盟总费用
    public TextView remarkView;             // 备注

    // 担保函
    public LinearLayout guaranteeContainer; // 担保人
    public LinearLayout guaranteeLayout;
    public RecyclerView guaranteePicList;  // 担保函图片
    public RecyclerView guaranteeScanPicList; // 担保函扫描件图片
    public LinearLayout scanLayout;

    // 快递信息
    public EditText expressNameEdit;        // 快递名称
    public EditText expressNoEdit;          // 快递编号
    public EditText acceptNameEdit;         // 接收人
    public TextView preArriveTimeView;      // 预计送达时间

    // 按钮
    public TextView actionView;

    // 合同图片
    public View firstPicSection;           // 合同图片区域
    public View secondPicSection;
    public RecyclerView firstPicList;       // 合同图片列表
    public RecyclerView secondPicList;

    /**
     * Read from the "organ_id" extra in onCreate. It must be set before submitExpress runs, which
     * refuses to send without it, and it is forwarded to the edit screen.
     */
    public String organId;
    /**
     * Numeric status copied in showContract. onClick reads it to decide whether the parsed bean is
     * forwarded on re-upload (not for 3 or 4).
     */
    public int contractStatus;

    /**
     * Last successfully parsed detail response. It stays null until onSubmitContractResult sees
     * status 200, and onClick only forwards data from it when it is non-null.
     */
    public FranchiseContractShowBean contractBean;

    /**
     * 初始化视图绑定
     */
    public final void bindViews(View rootView) {
        // 基础信息
        titleView = rootView.findViewById(R.id.franchise_contract_idea);
        statusView = rootView.findViewById(R.id.tv_status);
        addTimeView = rootView.findViewById(R.id.franchise_contract_apply_time);
        invalidTimeView = rootView.findViewById(R.id.franchise_contract_failure_time);
        invalidTimeLayout = rootView.findViewById(R.id.rl_failure_time);
        reviewTimeView = rootView.findViewById(R.id.franchise_contract_audit_time);
        reviewTimeLayout = rootView.findViewById(R.id.rl_audit_time);
        reviewInvalidTimeView = rootView.findViewById(R.id.franchise_contract_audit_failure_time);
        reviewInvalidTimeLayout = rootView.findViewById(R.id.rl_audit_failure_time);
        rejectTimeView = rootView.findViewById(R.id.franchise_contract_refuse_time);
        rejectTimeLayout = rootView.findViewById(R.id.rl_refuse_time);
        rejectReasonView = rootView.findViewById(R.id.franchise_contract_refuse_reason);
        rejectReasonLayout = rootView.findViewById(R.id.rl_refuse_reason);

        // 费用信息
        payTypeView = rootView.findViewById(R.id.franchise_contract_pay_type);
        payNumberLabelView = rootView.findViewById(R.id.tv_pay_account_show);
        payerNameView = rootView.findViewById(R.id.franchise_contract_pay_name);
        bankAccountView = rootView.findViewById(R.id.franchise_contract_bank_account);
        payTimeView = rootView.findViewById(R.id.franchise_contract_pay_time);
        leagueFeeView = rootView.findViewById(R.id.franchise_contract_league_fee);
        remarkView = rootView.findViewById(R.id.franchise_contract_remark);

        // 担保函
        guaranteeContainer = rootView.findViewById(R.id.guarantee_member_container);
        guaranteeLayout = rootView.findViewById(R.id.ll_contract);
        guaranteePicList = rootView.findViewById(R.id.rv_photo_franchise_contract_guarantee);
        guaranteeScanPicList = rootView.findViewById(R.id.rv_photo_franchise_contract_guarantee_scan);
        scanLayout = rootView.findViewById(R.id.ll_cont_scan);

        // 快递信息
        expressNameEdit = rootView.findViewById(R.id.et_franchise_contract_express_name);
        expressNoEdit = rootView.findViewById(R.id.et_franchise_contract_express_no);
        acceptNameEdit = rootView.findViewById(R.id.et_franchise_contract_accept_name);
        preArriveTimeView = rootView.findViewById(R.id.tv_franchise_contract_pre_arrive_time);

        // 按钮
        actionView = rootView.findViewById(R.id.tv_franchise_contract_express_action);

    }

    /**
     * 请求合同详情
     */
    public final void openContractWeb() {
        // The contract number comes only from the launching intent. Without it no request is made
        // and the page stays empty apart from the toast.
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isNotEmpty(contractNumber)) {
            // The current userId and the contract number are concatenated into the query string
            // unencoded, so any reserved characters in them go through as typed.
            String url = "https://api.franchise-portal.example/m1/OfflineDoc/offline_franchiser_contract?uid=" + userId + "&contract_number=" + contractNumber;
            // This method only triggers the request. The parsed reply is expected back as a
            // JSONObject in onSubmitContractResult, which dismisses the loading dialog and renders
            // the result.
            presenter.submitContract(url);
        } else {
            ToastUtils.show(this, "合同编号为空，合同信息获取失败");
        }
    }

    /**
     * 绑定担保人信息
     */
    public final void bindGuaranteeMembers(List<FranchiseContractShowBean.DataBean.GuaranteeMemberDataBean> list) {
        // A null or empty guarantor list hides both the photo block and the scan block, and leaves
        // the member container and adapters untouched.
        if (list == null || list.size() == 0) {
            guaranteeLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.GONE);
            return;
        }

        // Rows are appended to guaranteeContainer without clearing it first, so each further call
        // adds another full set of guarantor lines.
        guaranteeLayout.setVisibility(View.VISIBLE);
        // One LayoutParams object is shared by every guarantor TextView. The margins set inside
        // the loop are the same on each pass, so all rows get identical spacing.
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final List<FranchiseContractPicBean> contractGuaranteePicBeans = new ArrayList<>();
        List<FranchiseContractPicBean> contractGuaranteeScanPicBeans = new ArrayList<>();
        // For each guarantor the loop does three things: it adds a label row, always adds a photo
        // entry (even when getDoc is empty), and adds a scan entry only when getDoc_scan is
        // non-empty. So the scan list can be shorter than the photo list.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            childLayoutParams.setMargins(20, 25, 10, 25);
            textView.setTextSize(15);
            textView.setCompoundDrawablePadding(5);

            // Builds the label with HtmlUtil. The name and mobile are inserted raw into the
            // markup, so any HTML-like characters in them are interpreted rather than shown
            // literally.
            textView.setText(HtmlUtil.fromHtml(
                    "<font color=#333333>担保人</font>"
                            + "&emsp&emsp&emsp" + "<font color='#666666'>" + list.get(i).getRealname() + " - "
                            + list.get(i).getMobile() + "</font>"));

            textView.setLayoutParams(childLayoutParams);
            guaranteeContainer.addView(textView);

            FranchiseContractPicBean guaranteeBean = new FranchiseContractPicBean();
            guaranteeBean.setPic_name("担保函照片");
            // Photo and scan entries of the same guarantor share the field key "guarantee_" plus
            // member id. For example, member 12 gives "guarantee_12" in both lists.
            guaranteeBean.setPic_field("guarantee_" + list.get(i).getMember_id());
            guaranteeBean.setPic_url(list.get(i).getDoc());
            contractGuaranteePicBeans.add(guaranteeBean);
            if (StringUtils.isNotEmpty(list.get(i).getDoc_scan())) {
                FranchiseContractPicBean guaranteeScanBean = new FranchiseContractPicBean();
                guaranteeScanBean.setPic_name("担保函扫描件照片");
                guaranteeScanBean.setPic_field("guarantee_" + list.get(i).getMember_id());
                guaranteeScanBean.setPic_url(list.get(i).getDoc_scan());
                contractGuaranteeScanPicBeans.add(guaranteeScanBean);
            }
        }

        // 担保函 RecyclerView 列表布局
        LinearLayoutManager guaranteeLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        guaranteePicList.setLayoutManager(guaranteeLayoutManager);

        // Caps the recycled-view pool for view type 0 at ten holders. setHasFixedSize promises the
        // adapter will not resize the list, and the adapter's item count is fixed here at
        // construction.
        guaranteePicList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        guaranteePicList.setHasFixedSize(true); // 保持大小不变，避免RecyclerView完全重绘
        guaranteePicList.setNestedScrollingEnabled(false); // 不跟随手势滑动

        // The anonymous adapter captures contractGuaranteePicBeans. Binding reads this local list
        // by position, while the item count passed to the superclass is its size at this moment.
        ContractPicGridLayoutAdapter guaranteeAdapter = new ContractPicGridLayoutAdapter(this,
                new LinearLayoutConfig(),
                contractGuaranteePicBeans.size()) {


            // Every bind hides the secondary image first. An out-of-range position returns before
            // loading anything, so the holder then keeps whatever image it last showed.
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.secondaryImage.setVisibility(View.GONE);
                if (contractGuaranteePicBeans.size() == 0 || contractGuaranteePicBeans.size() <= position || position < 0) {
                    return;
                }

                // The default drawable is set as the background, in addition to being Glide's
                // placeholder. The cell shows it while loading and when the URL is empty.
                holder.primaryImage.setBackgroundResource(R.drawable.common_default);
                FranchiseContractPicBean bean = contractGuaranteePicBeans.get(position);
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.common_default)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true);

                if (bean != null) {
                    String imgUrl = bean.getPic_url();
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        String[] s = imgUrl.split("\\?OSSAccessKeyId");
                        if (s.length > 0) {
                            imgUrl = s[0];
                        }
                        // Memory cache is skipped and disk caching is left to Glide's automatic
                        // strategy, so rebinding a cell reloads from disk or network rather than
                        // from memory.
                        Glide.with(FranchiseContractShowActivity.this).applyDefaultRequestOptions(imageOptions).load(imgUrl).into(holder.primaryImage);
                    } else {
                        Glide.with(FranchiseContractShowActivity.this).applyDefaultRequestOptions(imageOptions).load(R.drawable.common_default).into(holder.primaryImage);
                    }
                    // The click handler needs an effectively final copy because imgUrl is
                    // reassigned above. The copy is the stripped URL, or the empty original when
                    // nothing was loaded.
                    String finalImgUrl = imgUrl;
                    // The listener is attached only when the bean is non-null. A recycled holder
                    // bound to a null bean keeps its previous click listener.
                    holder.itemView.setOnClickListener(view -> openGuaranteePreview(finalImgUrl, contractGuaranteePicBeans, position, view));
                }
            }

            /**
             * 预览担保函图片
             */
            private void openGuaranteePreview(String imgUrl, List<FranchiseContractPicBean> contractGuaranteePicBeans, int position, View view) {
                // An empty URL makes a tap do nothing. Otherwise the whole list is rebuilt on each
                // tap.
                if (StringUtils.isNotEmpty(imgUrl)) {
                    ArrayList<CycleBean> cycleBeans = new ArrayList<>();
                    for (FranchiseContractPicBean item : contractGuaranteePicBeans) {
                        String url = item.getPic_url();
                        // Entries with a null or empty URL are left out of the viewer list. The
                        // URLs that are kept still carry their original query strings.
                        if (url != null && !"".equals(url)) {
                            cycleBeans.add(new CycleBean(url, item.getPic_name(), item.getPic_field(), item.getPic()));
                        }
                    }
                    // Passes the adapter position and the tapped, stripped URL to the
                    // activity-level viewer.
                    openImageViewer(cycleBeans, position, imgUrl);
                }
            }
        };
        guaranteePicList.setAdapter(guaranteeAdapter);

        // The scan block is shown only when at least one guarantor had a non-empty scan URL, and
        // hidden otherwise.
        if (contractGuaranteeScanPicBeans.size() != 0) {
            scanLayout.setVisibility(View.VISIBLE);

            // 担保函扫描件 RecyclerView 列表布局
            LinearLayoutManager guaranteeScanLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            guaranteeScanPicList.setLayoutManager(guaranteeScanLayoutManager);

            guaranteeScanPicList.getRecycledViewPool().setMaxRecycledViews(0, 10);
            guaranteeScanPicList.setHasFixedSize(true); // 保持大小不变，避免RecyclerView完全重绘
            guaranteeScanPicList.setNestedScrollingEnabled(false); // 不跟随手势滑动

            // Uses the same fixed-size horizontal setup as the photo list, but with an item count
            // equal to the number of scans.
            ContractPicGridLayoutAdapter guaranteeScanAdapter = new ContractPicGridLayoutAdapter(this,
                    new LinearLayoutConfig(),
                    contractGuaranteeScanPicBeans.size()) {

                @SuppressLint("CheckResult")
                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The null check on the scan list can never be true because it is a non-null
                    // local. The size and position checks guard indexing the same way as in the
                    // photo adapter.
                    holder.secondaryImage.setVisibility(View.GONE);
                    if (contractGuaranteeScanPicBeans == null || contractGuaranteeScanPicBeans.size() == 0
                            || contractGuaranteeScanPicBeans.size() <= position || position < 0) {
                        return;
                    }

                    holder.primaryImage.setBackgroundResource(R.drawable.common_default);
                    FranchiseContractPicBean bean = contractGuaranteeScanPicBeans.get(position);
                    RequestOptions imageOptions = new RequestOptions();
                    imageOptions.placeholder(R.drawable.common_pdf_logo)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(true);

                    if (bean != null) {
                        // Scans are never fetched as images. Every cell shows the PDF logo
                        // drawable, and the real URL is used only when the cell is tapped.
                        Glide.with(FranchiseContractShowActivity.this).applyDefaultRequestOptions(imageOptions).load(R.drawable.common_pdf_logo).into(holder.primaryImage);
                        // The lambda captures this bind's bean, so a recycled holder opens the
                        // document of its latest position.
                        holder.itemView.setOnClickListener(view -> openContract(bean, view));
                    }
                }

                /**
                 * 打开加盟合同扫描件
                 * @param bean 合同信息
                 * @param view 视图
                 */
                private void openContract(FranchiseContractPicBean bean, View view) {
                    // A scan with an empty URL is never added above, so this check only matters if
                    // the bean's URL changes later.
                    if (StringUtils.isNotEmpty(bean.getPic_url())) {
                        // Opens ContractActivity with the scan's full URL, including any query
                        // string, under the "car_contract_url" extra.
                        Intent intent = new Intent(FranchiseContractShowActivity.this, ContractActivity.class);
                        intent.putExtra("car_contract_url", bean.getPic_url());
                        startActivity(intent);
                    }
                }
            };
            guaranteeScanPicList.setAdapter(guaranteeScanAdapter);
        } else {
            scanLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 显示日期选择器
     */
    public final void showDatePicker(TextView targetTextView, int maxYearRange) {
        // Reads "organ_id" from the intent again instead of using the field. A missing value
        // blocks the picker with a toast, even though the picker itself never uses it.
        String organId = getIntent().getStringExtra("organ_id");
        if (StringUtils.isEmpty(organId)) {
            ToastUtils.show(this, "商家organ_id获取失败");
            return;
        }
        // A one-element array lets the lambdas below record the confirmed date. The cancel handler
        // then restores the text to the last confirmed value.
        final Date[] selectedDate = {null};

        // Calendar months are zero-based, so set(2010, 1, 1) makes the earliest selectable day 1
        // February 2010, keeping the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(2010, 1, 1);

        Calendar endDate = Calendar.getInstance();
        // Any non-zero maxYearRange pushes the latest selectable date three months past now; its
        // actual value is not used. With 0 the range ends at the current moment.
        if (maxYearRange != 0) {
            endDate.add(Calendar.MONTH, 3); // 3个月
        }
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Both the confirm and the scroll-change callbacks write the formatted date into
        // targetTextView. Scrolling alone therefore already changes the visible text before the
        // user confirms.
        OptionsPicker pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            String text = AppUtils.formatDate(date);
            // 时间选择
            targetTextView.setText(text);
            selectedDate[0] = date;
        }).setTimeSelectChangeListener(date -> {
            String text = AppUtils.formatDate(date);
            // 切换
            targetTextView.setText(text);
        })
                .setType(new boolean[]{true, true, true, false, false, false}) // 分别对应年月日时分秒，显示为true
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTitleColor(-1)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .addOnCancelClickListener(v -> {
                    // If the user cancels after scrolling, the text goes back to the last
                    // confirmed date. If nothing was ever confirmed, the scrolled value stays in
                    // the field.
                    if (selectedDate[0] != null) {
                        String text = AppUtils.formatDate(selectedDate[0]);
                        targetTextView.setText(text);
                    }
                })
                .build();

        // Custom layout is applied only when the picker produced a dialog. Otherwise show() runs
        // with the builder's own layout.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Makes the picker container full width at the bottom, with a white background and
            // 25-pixel side padding.
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);
            pvCustomTime.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pvCustomTime.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Slides the dialog in from the bottom and dims the screen behind it only slightly
                // (0.1).
                dialogWindow.setWindowAnimations(R.style.PicViewBottomInAndOutStyle); // 添加动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvCustomTime.show();
    }


    // 合同图片
    public final void initPicSections() {
        // Both sections inflate the same sub-layout, so each list and title is found inside its
        // own section root rather than through the activity.
        firstPicSection = findViewById(R.id.franchise_contract_pic1);
        secondPicSection = findViewById(R.id.franchise_contract_pic2);

        // 合同图片
        firstPicList = firstPicSection.findViewById(R.id.rv_pic_list);
        TextView firstTitle = firstPicSection.findViewById(R.id.tv_pic_title);

        // 合同扫描件
        secondPicList = secondPicSection.findViewById(R.id.rv_pic_list);
        TextView secondTitle = secondPicSection.findViewById(R.id.tv_pic_title);

        // Only the titles are set here. Layout managers and adapters are attached later in
        // showContract once data arrives.
        firstTitle.setText("加盟合同图片");
        secondTitle.setText("加盟合同扫描件");
    }

    /**
     * 图片预览
     *
     * @param photos   图集
     * @param position 位置
     * @param burl     点击的图片URL
     */
    public final void openImageViewer(ArrayList<CycleBean> photos, int position, String burl) {
        // An empty tapped URL aborts with a long toast and no navigation.
        if (!StringUtils.isNotEmpty(burl)) {
            ToastUtils.showLong(this, "图片不存在");
            return;
        }

        // Strips the signature query from the tapped URL, but only images and position are passed
        // on below, so this stripped value never reaches the viewer.
        String[] urlParts = burl.split("\\?OSSAccessKeyId");
        if (urlParts.length > 0) {
            burl = urlParts[0];
        }
        ArrayList<String> images = new ArrayList<>();

        // Image URLs are copied in photo order. A null or empty list sends an empty list while
        // still passing the given position.
        if (photos != null && photos.size() != 0) {
            for (int i = 0; i < photos.size(); i++) {
                images.add(photos.get(i).getUrl());
            }
        }

        // Opens CarImageListActivity with the URL list, a fixed title and the start index.
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", images);
        // The title is always the guarantee-photo label, whichever list called this method.
        intent.putExtra("title", "担保函照片");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 显示加盟合同数据
     */
    @SuppressLint("SetTextI18n")
    public final void showContract(FranchiseContractShowBean bean) {

        // Collects up to five document URLs per set, in doc_1 to doc_5 order, skipping nulls.
        List<String> picList1 = new ArrayList<>();
        List<String> picList2 = new ArrayList<>();

        // 合同状态
        contractStatus = bean.getData().getContract().getStatus();

        // 第一套图片
        FranchiseContractShowBean.DataBean.DocUrl1Bean docUrl1 = bean.getData().getDoc_url_1();
        // The first section is hidden only when doc_url_1 itself is null. If the object exists but
        // all five fields are null, the section stays visible with an empty list.
        if (docUrl1 != null) {
            if (docUrl1.getDoc_1() != null) {
                picList1.add(docUrl1.getDoc_1());
            }
            if (docUrl1.getDoc_2() != null) {
                picList1.add(docUrl1.getDoc_2());
            }
            if (docUrl1.getDoc_3() != null) {
                picList1.add(docUrl1.getDoc_3());
            }
            if (docUrl1.getDoc_4() != null) {
                picList1.add(docUrl1.getDoc_4());
            }
            if (docUrl1.getDoc_5() != null) {
                picList1.add(docUrl1.getDoc_5());
            }
            while (picList1.remove(null)) ;

            // Fresh horizontal layout managers and adapters are created on every call. The
            // trailing 1 and 2 are passed to ContractItemPicAdapter to tell the two picture sets
            // apart.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            firstPicList.setLayoutManager(layoutManager);
            ContractItemPicAdapter adapter = new ContractItemPicAdapter(this,
                    new LinearLayoutConfig(), picList1, 1);
            firstPicList.setAdapter(adapter);

        } else {
            // The first section is only ever hidden here; it is never made visible again in this
            // method.
            firstPicSection.setVisibility(View.GONE);
        }

        // 第二套图片
        FranchiseContractShowBean.DataBean.DocUrl2Bean docUrl2 = bean.getData().getDoc_url_2();
        // Unlike the first set, the second section is hidden when the object is null or when all
        // five fields are null, and it is explicitly made visible otherwise.
        if (docUrl2 == null || (docUrl2.getDoc_1() == null && docUrl2.getDoc_2() == null &&
                docUrl2.getDoc_3() == null && docUrl2.getDoc_4() == null && docUrl2.getDoc_5() == null)) {
            secondPicSection.setVisibility(View.GONE);
        } else {
            if (docUrl2.getDoc_1() != null) {
                picList2.add(docUrl2.getDoc_1());
            }
            if (docUrl2.getDoc_2() != null) {
                picList2.add(docUrl2.getDoc_2());
            }
            if (docUrl2.getDoc_3() != null) {
                picList2.add(docUrl2.getDoc_3());
            }
            if (docUrl2.getDoc_4() != null) {
                picList2.add(docUrl2.getDoc_4());
            }
            if (docUrl2.getDoc_5() != null) {
                picList2.add(docUrl2.getDoc_5());
            }
            while (picList2.remove(null)) ;
            // Shows the second set in a horizontal list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            secondPicList.setLayoutManager(layoutManager);
            ContractItemPicAdapter adapter = new ContractItemPicAdapter(this,
                    new LinearLayoutConfig(), picList2, 2);
            secondPicList.setAdapter(adapter);
            secondPicSection.setVisibility(View.VISIBLE);
        }

        // Exceptions from the fields below end rendering early with a toast. Anything already
        // filled stays on screen, and the picture sections above are outside this guard.
        try {
            // 基本信息
            FranchiseContractShowBean.DataBean.ContractBean contractBean = bean.getData().getContract();
            // The local contractBean shadows the activity field of the same name. Inside this try
            // it refers to the nested contract data, not the whole response.
            statusView.setText(contractBean.getStatus_show());

            // The colour follows the display text, not the numeric status: "待审核" is blue, "已生效" is
            // green, and anything else, including empty, is grey.
            if (StringUtils.isNotEmpty(contractBean.getStatus_show()) && "待审核".equals(contractBean.getStatus_show())) {
                statusView.setTextColor(Color.parseColor("#3E90FF"));
            } else if (StringUtils.isNotEmpty(contractBean.getStatus_show()) && "已生效".equals(contractBean.getStatus_show())) {
                statusView.setTextColor(Color.parseColor("#54C89B"));
            } else {
                statusView.setTextColor(Color.parseColor("#666666"));
            }
            // formatTimestampSeconds gets a null pattern here, so the utility's default format
            // applies. The application time is set only when AmountUtils treats the value as
            // non-empty.
            if (!AmountUtils.isEmpty(contractBean.getAdd_time())) {
                addTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getAdd_time(), null));
            }

            // The status selects which time rows show and what the action button says. onClick
            // later branches on that text, so the text decides between editing courier info and
            // re-uploading. A status outside 0 to 5 leaves the button as the layout defines it.
            switch (contractStatus) {
                // For statuses 0 and 1 the courier fields stay editable and the button submits
                // them.
                case 0:
                case 1:
                    actionView.setText("修改快递信息");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                // Status 2 shows the review time and the post-review expiry when present, and
                // still allows editing the courier details.
                case 2:
                    if (StringUtils.isNotEmpty(contractBean.getReview_time())) {
                        reviewTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getReview_time(), null));
                        reviewTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(contractBean.getInvalid_time())) {
                        reviewInvalidTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getInvalid_time(), null));
                        reviewInvalidTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewInvalidTimeLayout.setVisibility(View.GONE);
                    }
                    actionView.setText("修改快递信息");
                    actionView.setVisibility(View.VISIBLE);
                    break;
                // Status 3 shows the same time rows as status 2, but switches the button to
                // re-upload and locks the courier fields.
                case 3:
                    if (StringUtils.isNotEmpty(contractBean.getReview_time())) {
                        reviewTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getReview_time(), null));
                        reviewTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewTimeLayout.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(contractBean.getInvalid_time())) {
                        reviewInvalidTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getInvalid_time(), null));
                        reviewInvalidTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        reviewInvalidTimeLayout.setVisibility(View.GONE);
                    }

                    // bindExpress runs before the courier text is filled further down. It only
                    // disables the fields and sets hints, so the values still appear afterwards.
                    actionView.setText("重新上传");
                    actionView.setVisibility(View.VISIBLE);
                    bindExpress(bean.getData().getExpress());
                    break;
                // Status 4 shows the plain expiry row from invalid_time and offers re-upload with
                // courier fields locked.
                case 4:
                    // 显示失效时间
                    if (StringUtils.isNotEmpty(contractBean.getInvalid_time())) {
                        invalidTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getInvalid_time(), null));
                        invalidTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        invalidTimeLayout.setVisibility(View.GONE);
                    }
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText("重新上传");
                    bindExpress(bean.getData().getExpress());
                    break;
                // Status 5 puts invalid_time into the reject-time row and invalid_reason into the
                // reason row, each hidden when empty, then offers re-upload.
                case 5:
                    // 显示失效时间
                    if (StringUtils.isNotEmpty(contractBean.getInvalid_time())) {
                        rejectTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getInvalid_time(), null));
                        rejectTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        rejectTimeLayout.setVisibility(View.GONE);
                    }
                    // 显示失效原因
                    if (StringUtils.isNotEmpty(contractBean.getInvalid_reason())) {
                        rejectReasonView.setText(contractBean.getInvalid_reason());
                        rejectReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        rejectReasonLayout.setVisibility(View.GONE);
                    }

                    actionView.setText("重新上传");
                    actionView.setVisibility(View.VISIBLE);
                    bindExpress(bean.getData().getExpress());
                    break;
            }


            // 费用信息
            // 合同支付方式 1:银行卡 2:支付宝 3:微信
            if (StringUtils.isNotEmpty(contractBean.getPay_type())) {
                // Pay type "1" labels the number as a card number, while "2" and "3" label it as a
                // transaction number. Any other value leaves both views as they were.
                switch (contractBean.getPay_type()) {
                    case "1": //银行卡
                        payTypeView.setText("银行卡");
                        payNumberLabelView.setText("银行卡号");
                        break;
                    case "2": //支付宝
                        payTypeView.setText("支付宝");
                        payNumberLabelView.setText("交易号");
                        break;
                    case "3": //微信
                        payTypeView.setText("微信");
                        payNumberLabelView.setText("交易号");
                        break;
                }
            }
            // Payer name and account are set without an empty check, so empty values blank the
            // layout's defaults.
            payerNameView.setText(contractBean.getPayer_name());
            bankAccountView.setText(contractBean.getBank_account());
            if (!AmountUtils.isEmpty(contractBean.getPay_time())) {
                payTimeView.setText(AppUtils.formatTimestampSeconds(contractBean.getPay_time(), null));
            }
            // The fee is shown as "¥ " plus the raw value, with no formatting. For example "5000"
            // becomes "¥ 5000".
            leagueFeeView.setText("¥ " + contractBean.getLeague_fee());
            // An empty remark is shown as "无" rather than left blank.
            if (StringUtils.isNotEmpty(contractBean.getRemark())) {
                remarkView.setText(contractBean.getRemark());
            } else {
                remarkView.setText("无");
            }

            // 担保函
            List<FranchiseContractShowBean.DataBean.GuaranteeMemberDataBean> guaranteeBeans = bean.getData().getGuarantee_member_data();
            // Called on every render, so each successful reload appends another set of guarantor
            // rows.
            bindGuaranteeMembers(guaranteeBeans);

            // 显示快递信息
            FranchiseContractShowBean.DataBean.ExpressBean expressBean = bean.getData().getExpress();
            // Courier fields are filled whenever express data exists. For statuses 3 to 5 they
            // were already disabled by bindExpress.
            if (expressBean != null) {
                expressNameEdit.setText(expressBean.getExpress_name());
                expressNoEdit.setText(expressBean.getExpress_no());
                acceptNameEdit.setText(expressBean.getAccept_name());
                // The expected arrival time is shown date-only ("yyyy-MM-dd"), which is the same
                // pattern submitExpress parses it with.
                if (!AmountUtils.isEmpty(expressBean.getPre_arrive_time())) {
                    preArriveTimeView.setText(AppUtils.formatTimestampSeconds(expressBean.getPre_arrive_time(), "yyyy-MM-dd"));
                }
            }

        } catch (Exception e) {
            // The exception message is shown to the user as-is.
            ToastUtils.show(this, "数据转换出错，出错原因为：" + e.getMessage());
        }
    }

    /**
     * 绑定快递信息
     */
    public final void bindExpress(FranchiseContractShowBean.DataBean.ExpressBean express) {

        // 禁止编辑快递信息
        expressNameEdit.setEnabled(false);
        // All four courier inputs are disabled so the fields are read-only for re-upload statuses.
        expressNoEdit.setEnabled(false);
        acceptNameEdit.setEnabled(false);
        preArriveTimeView.setEnabled(false);
        // Removes the compound drawable so the arrival field no longer looks tappable. Being
        // disabled, it also stops passing clicks to onClick.
        preArriveTimeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        // With no express data every field shows the "未填写" hint, and the method returns early.
        if (express == null) {
            expressNameEdit.setHint("未填写");
            expressNoEdit.setHint("未填写");
            acceptNameEdit.setHint("未填写");
            preArriveTimeView.setHint("未填写");
            return;
        }

        // Otherwise hints are set only on the fields whose values are empty; filled fields are
        // left for showContract to populate.
        if (StringUtils.isEmpty(express.getExpress_name())) {
            expressNameEdit.setHint("未填写");
        }
        if (StringUtils.isEmpty(express.getExpress_no())) {
            expressNoEdit.setHint("未填写");
        }
        if (StringUtils.isEmpty(express.getAccept_name())) {
            acceptNameEdit.setHint("未填写");
        }
        // The arrival time uses AmountUtils' emptiness test, matching the check showContract uses
        // before formatting it.
        if (AmountUtils.isEmpty(express.getPre_arrive_time())) {
            preArriveTimeView.setHint("未填写");
        }

    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        // Both views route to this activity's onClick. The arrival field stops responding once
        // bindExpress disables it.
        actionView.setOnClickListener(this);
        preArriveTimeView.setOnClickListener(this);
    }

    /**
     * 提交快递信息
     */
    @SuppressLint("SimpleDateFormat")
    public final void submitExpress() {
        // 快递信息
        String expressName = StringUtils.getText(expressNameEdit);
        // Values are read straight from the views. The arrival text is whatever the picker or
        // showContract last wrote, in yyyy-MM-dd form.
        String expressNo = StringUtils.getText(expressNoEdit);
        String acceptName = StringUtils.getText(acceptNameEdit);
        String preArriveTime = StringUtils.getText(preArriveTimeView);

        // 判断快递信息
        if (StringUtils.isEmpty(expressName) ||
                StringUtils.isEmpty(expressNo) ||
                StringUtils.isEmpty(acceptName) ||
                StringUtils.isEmpty(preArriveTime)) {
            // All four courier fields must be non-empty; if any is missing, nothing is sent.
            ToastUtils.show(this, "请补全快递信息");
            return;
        }

        // 商家id
        if (StringUtils.isEmpty(organId)) {
            // organId comes only from the launching intent, so a screen opened without it can
            // never submit.
            ToastUtils.show(this, "商家id为空，无法上传");
            return;
        }

        // The contract number is read from the intent again rather than from the parsed bean.
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (StringUtils.isEmpty(contractNumber)) {
            ToastUtils.show(this, "合同编号获取失败");
            return;
        }
        // 发送数据
        DialogHelper.showLoadingDialog(this);
        // The request holds the user id, token, contract number, organ id, the three courier texts
        // and the arrival time.
        HashMap<String, String> requestData = new HashMap<>();

        // userId and token come from the base activity. Nothing here checks them for empty values.
        requestData.put("uid", userId);
        requestData.put("token", token);
        requestData.put("contract_number", contractNumber);
        requestData.put("organ_id", organId);
        requestData.put("express_name", expressName);
        requestData.put("express_no", expressNo);
        requestData.put("accept_name", acceptName);
        // The yyyy-MM-dd text is parsed in the device's default time zone, then divided by 1000
        // and concatenated into a string. Only the date part survives, since the pattern carries
        // no time.
        requestData.put("pre_arrive_time", ClipboardUtil.parseDate(preArriveTime, new SimpleDateFormat("yyyy-MM-dd")) / 1000 + "");
        // The loading dialog shown above is dismissed in onLoadContractResult, which toasts
        // success on code 200 and otherwise the object's text.
        presenter.loadContract("https://api.franchise-portal.example/m1/OfflineDoc/offline_franchiser_contract", requestData);
    }

    @Override
    public void onSubmitContractResult(int code, Object object) {
        // The dialog is dismissed first on every path, whatever the code.
        DialogHelper.dismissLoadingDialog();
        // Two levels of status apply: the callback code, and then the JSON "status" field inside a
        // 200 reply. Both must be 200 before anything is rendered.
        if (code == 200) {
            try {
                // The object is assumed to be a JSONObject. A cast failure or a missing "status"
                // key is caught and only printed, leaving the screen empty.
                JSONObject json = (JSONObject) object;
                int status = json.getInt("status");
                if (status == 200) {
                    Gson gson = new Gson();
                    // Gson re-parses the JSON text into the bean. The field is updated before
                    // rendering, so onClick sees the new data even if showContract fails partway.
                    FranchiseContractShowBean franchiseContractShowBean = gson.fromJson(json.toString(), FranchiseContractShowBean.class);
                    contractBean = franchiseContractShowBean;
                    showContract(franchiseContractShowBean);
                } else {
                    String msg = json.getString("msg");
                    ToastUtils.showLong(this, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 404) {
            // A 404 shows the object's text; any other non-200 code is ignored without feedback.
            String msg = object.toString();
            ToastUtils.showLong(this, msg);
        }
    }

    @Override
    public void onLoadContractResult(int code, Object object) {
        DialogHelper.dismissLoadingDialog();
        if (code == 200) {
            ToastUtils.show(this, "快递信息修改成功");
        } else {
            // Any non-200 code toasts the object's text, so a null object here would throw.
            ToastUtils.show(this, object.toString());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id, which works only while these ids are compile-time constants.
        switch (v.getId()) {
            case R.id.tv_franchise_contract_pre_arrive_time:
                // Any non-zero range value means "up to three months ahead", so 3 here just
                // enables that limit.
                showDatePicker(preArriveTimeView, 3);
                break;
            case R.id.tv_franchise_contract_express_action:
                // The branch is picked by the button's current text and visibility, both set in
                // showContract. The strings here must match those exactly.
                if (("修改快递信息").equals(StringUtils.getText(actionView)) && actionView.getVisibility() == View.VISIBLE) {
                    submitExpress();
                } else if (("重新上传").equals(StringUtils.getText(actionView)) && actionView.getVisibility() == View.VISIBLE) {
                    // Re-upload opens the edit screen and closes this one.
                    Intent intent = new Intent(this, FranchiseContractEditActivity.class);
                    // The parsed bean is forwarded only for statuses other than 3 and 4, so for
                    // those two the edit screen gets no prefilled contract data.
                    if (contractBean != null && 4 != contractStatus && 3 != contractStatus) {
                        intent.putExtra("franchise_contract_showbean", contractBean);
                    }
                    // Only a status-5 contract passes its own contract number along.
                    if (contractBean != null) {
                        if (5 == contractBean.getData().getContract().getStatus()) {
                            intent.putExtra("contract_number", contractBean.getData().getContract().getContract_number());
                        }
                    }
                    // The guarantor data and custom amount are forwarded from this activity's own
                    // launch intent, not from the parsed response.
                    intent.putExtra("guarantee_member_data",
                            getIntent().getSerializableExtra("guarantee_member_data"));
                    intent.putExtra("organ_id", organId);
                    intent.putExtra("custom_money", getIntent().getStringExtra("custom_money"));
                    startActivity(intent);
                    // finish() removes this screen, so returning from the editor does not land
                    // back on stale details.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before bindViews, since every findViewById below depends on
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_franchise_contract_card_details);
        // Views are looked up from the decor view, which contains the content set just above.
        bindViews(getWindow().getDecorView());
        // Initialises the keyboard helper for this activity.
        KeyboardUtil.init(this);

        // Stored before any click can reach submitExpress, which depends on it.
        organId = getIntent().getStringExtra("organ_id");
        titleView.setText("加盟合同详情");
        // The picture lists must exist before showContract attaches adapters to them.
        initPicSections();
        bindClickListeners();
        // The request starts last, so every view and listener is already bound when a reply is
        // handled.
        openContractWeb();
    }

}
