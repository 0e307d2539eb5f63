/*
 * Lets the user attach and submit the photo vouchers for transferring one auction car. It reads
 * the order, car and order-car ids from its Intent, then asks the presenter for an OSS upload
 * token, the province and city list and the transfer detail; each result comes back to its own
 * callback, which fills fields of this activity. The detail callback sets the business and
 * transfer type fields and builds an expandable list with one three-column photo grid per server
 * photo group, all backed by the groups field. Grid taps record the tapped cell and its list in
 * currentPic, currentPics and currentPicIndex. The picked photo is processed on a pool thread and
 * sent for checking, and onUploadResult or onRemovePic then edit those same lists in place and
 * refresh the list. A tap on tv_remind validates the choices and required groups and submits them;
 * a successful submit opens the detail screen and closes this one.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapUtil;
import unnamed.UploadTransferView;
import unnamed.BackgroundTask;
import unnamed.UploadTransferInfoPresenter;
import unnamed.LayoutUtils;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.AlbumLauncher;
import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;
import unnamed.LinearLayoutConfig;
import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TransferInformationAdapter;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.MessageEvent;
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.bean.TransferInfoGroupText;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * 上传过户资料
 */
public class UploadTransferInformationActivity extends MVPBaseActivity<UploadTransferView, UploadTransferInfoPresenter> implements UploadTransferView, View.OnClickListener {

    /**
     * The toolbar's right-hand text, made visible in initView; onClick opens the example web page
     * when it is tapped.
     */
    public TextView exampleText;
    public TextView titleText;
    /**
     * Bound to tv_remind; onClick treats a tap on it as the submit action, so validation and
     * submission hang off this view.
     */
    public TextView remarkText;
    /**
     * Hosts the outer group list; onTransferDetail gives it a new layout manager and
     * DelegateAdapter each time a detail response succeeds.
     */
    public RecyclerView recyclerView;
    /**
     * Shows the chosen business type name; it gets a picker listener only when the form is not
     * "5".
     */
    public TextView businessTypeText;
    //过户类型
    public TextView transferTypeText;
    /**
     * Shows the location as "province-city", filled from the server info in onTransferDetail or
     * from onLocationSelected.
     */
    public TextView locationText;
    /**
     * Opens the location picker on tap, but only when setupTypeFields wired it, which it does for
     * every form except "5".
     */
    public RelativeLayout locationLayout;
    /**
     * Null until onOssInfo succeeds. Grid taps refuse to start an upload while it is null and
     * request it again; once set it is handed to presenter.uploadImage.
     */
    public OssBean ossBean;
    /**
     * Set only by a successful onTransferDetail. Delete, upload and submit all read
     * detail.info.id, so each of them needs the detail loaded first.
     */
    public HttpResponse.AuctionCarTransferInforDetail detail;
    //订单id
    public String orderId;
    /**
     * Read from the "car_id" extra; initView stops early when it is empty.
     */
    public String carId;
    /**
     * Read from the "order_cars_id" extra; unlike orderId and carId it is not checked before the
     * requests use it.
     */
    public String orderCarsId;
    //业务类型
    public String businessType;
    //过户类型
    public String transferType;
    //省市
    public String provinceId;
    /**
     * Together with provinceId, it comes from the server info in onTransferDetail when all four
     * location fields are present, or from onLocationSelected; submit requires both.
     */
    public String cityId;

    /**
     * One entry per server photo group, rebuilt by protoGroupData. Each group holds exactly one
     * TransferInfoBean, and its pic list is the same list object the grid adapter reads. That is
     * why onUploadResult and onRemovePic can edit these lists in place and then refresh. An
     * empty-path entry, when present, is last in its list and renders as the add cell.
     */
    public ArrayList<TransferInfoGroupText> groups;
    /**
     * Outer DelegateAdapter. notifyDataSetChanged on it rebinds the group children, and each
     * rebind rebuilds that child's photo grid from its current list.
     */
    public DelegateAdapter adapter;
    /**
     * Parallel to cities: cities.get(i) holds the cities of provinces.get(i). onProvinceCity fills
     * both, and the two-level location picker reads them.
     */
    public ArrayList<ProvinceAndCity.DataBean> provinces;
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cities;
    //当前照片
    public TransferInfoBean.picBean currentPic;
    //同一分类下的当前照片
    public List<TransferInfoBean.picBean> currentPics;
    //当前第几张照片
    public int currentPicIndex;
    //当前的图片参数
    public Uri imageUri;
    /**
     * Path of the last picked photo. The upload task overwrites it with the path of the re-encoded
     * copy before handing the cell to the presenter.
     */
    public String imagePath;

    /**
     * Five core threads over an unbounded PriorityBlockingQueue. ThreadPoolExecutor starts threads
     * beyond the core size only when the queue refuses a task, and this queue never does. So at
     * most five threads run, and further tasks wait in the queue's priority order.
     */
    public final ExecutorService uploadExecutor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue());

    /**
     * @param context      上下文
     * @param orderCarsId  订单车辆id
     * @param carId        车辆id
     * @param order_number 订单id
     */
    public static void launch(Context context, String orderCarsId, String carId, String order_number) {
        // The extra keys must match the ones initView reads; order_number is stored under
        // "order_id".
        Intent intent = new Intent(context, UploadTransferInformationActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", order_number);
        context.startActivity(intent);
    }


    /**
     * bindViews must run before initView, which uses the bound views as well as the Intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_transfer_information);
        bindViews(getWindow().getDecorView());
        initView();
    }

    /**
     * Looks the views up in the decor view; the ids belong to the layout set just before in
     * onCreate.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        remarkText = view.findViewById(R.id.tv_remind);
        exampleText = view.findViewById(R.id.toolbar_image_right);
        transferTypeText = view.findViewById(R.id.tv_transfer_type);
        businessTypeText = view.findViewById(R.id.tv_business_type);
        locationText = view.findViewById(R.id.tv_local);
        locationLayout = view.findViewById(R.id.rlayout_local);
    }

    /**
     * Sets the toolbar texts and reads the ids. If orderId or carId is empty, it shows a toast and
     * returns before any listener or request is set up, so the list stays empty. The three
     * requests started after that run independently of each other.
     */
    public final void initView() {

        titleText.setText("上传过户凭证");
        exampleText.setText("查看示例");
        exampleText.setVisibility(View.VISIBLE);

        //从intent中获取订单id和车id
        orderId = getIntent().getStringExtra("order_id");
        carId = getIntent().getStringExtra("car_id");
        orderCarsId = getIntent().getStringExtra("order_cars_id");
        if (StringUtils.isEmpty(orderId) || StringUtils.isEmpty(carId)) {
            ToastUtils.show(this, "缺少id");
            return;
        }

        //设置点击监听
        remarkText.setOnClickListener(this);
        exampleText.setOnClickListener(this);

        //获取阿里云oss上传文件的秘钥
        String ossUrl = "https://www.auction.example/api/AuctionAPI/get_sts_oss_token?uid=" + userId;
        // The result arrives in onOssInfo; grid taps request the token again while ossBean is
        // still null.
        presenter.loadOssBean(ossUrl);

        //获取所有省市数据
        String provinceCityUrl = "https://www.auction.example/api/AuctionAPI/get_province_city?uid=" + userId;
        // The result arrives in onProvinceCity; until it succeeds, a tap on the location row only
        // shows a tip.
        presenter.loadProvinceCity(provinceCityUrl);

        //获取过户信息刷新界面
        loadTransferDetail();
    }

    /**
     * 获取过户信息刷新界面
     */
    public void loadTransferDetail() {
        // Closed again in onTransferDetail.
        DialogHelper.showLoadingDialog(this);
        // Sends uid and the three ids. Each successful response rebuilds groups and the whole
        // list, so calling this again replaces any local edits.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", userId);
        paramMap.put("order_cars_id", orderCarsId);
        paramMap.put("car_id", carId);
        paramMap.put("order_id", orderId);
        presenter.loadTransferVoucher("https://www.auction.example/api/AuctionAPI/get_transfer_voucher", paramMap);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTransferDetail(HttpResponse.AuctionCarTransferInforDetailData transferInforDetailData) {
        // Dismissed before the status check, so a failed response closes the dialog too.
        DialogHelper.dismissLoadingDialog();
        int status = transferInforDetailData.status;
        // On any status other than 200 only the server message is shown; detail, groups and the
        // list keep what they held.
        if (status != 200) {
            ToastUtils.show(getContext(), transferInforDetailData.msg);
            return;
        }

        //保存对象
        detail = transferInforDetailData.data;

        //已有省市信息时显示转入地
        HttpResponse.AuctionCarTransferInfor info = detail.info;
        // The stored location is used only when the city id, province id and both names are all
        // non-empty. Otherwise provinceId and cityId keep their earlier values, which are null on
        // first load, and the user must pick a location.
        if (StringUtils.isNotEmpty(info.city_id) &&
                StringUtils.isNotEmpty(info.province_id) &&
                StringUtils.isNotEmpty(info.province) &&
                StringUtils.isNotEmpty(info.city)) {
            cityId = info.city_id;
            provinceId = info.province_id;
            locationText.setText(info.province + "-" + info.city);
        }

        // Decides whether the type fields are fixed from the server or editable through pickers.
        setupTypeFields(transferInforDetailData);

        // A fresh manager and DelegateAdapter replace any earlier ones; the adapter field set here
        // is what onUploadResult and onRemovePic refresh.
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //添加过户凭证列表的适配器
        adapters.add(buildGroupAdapter(transferInforDetailData));
        //设置数据适配器
        adapter = new DelegateAdapter(manager);
        adapter.setAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For form "5", the business and transfer type fields are filled from the server codes and no
     * listeners are attached, so neither they nor the location can be changed. For any other form,
     * including an empty one, the three pickers are wired and both types stay as they are until
     * the user chooses. Inside the "5" branch, the assignment within each condition stores the
     * server code even when it is "0"; only the label is skipped for "0".
     */
    public final void setupTypeFields(HttpResponse.AuctionCarTransferInforDetailData data) {
        HttpResponse.AuctionCarTransferInforDetail cdetail = data.data;
        String currentForm = cdetail.info.form;
        if (!TextUtils.isEmpty(currentForm) && "5".equals(currentForm)) {
            if (!"0".equals(businessType = cdetail.info.business_type)) {
                // Looks the name up by code in business_type_arr; an unknown code yields an empty
                // label.
                String businessTypeName = findBusinessTypeName(cdetail.info.business_type, cdetail);
                businessTypeText.setText(businessTypeName);
                //去掉下拉箭头
                businessTypeText.setCompoundDrawables(null, null, null, null);
            }
            if (!"0".equals(transferType = cdetail.info.transfer_type)) {
                String curName = findTransferTypeName(cdetail.info.transfer_type, cdetail);
                transferTypeText.setText(curName);
                transferTypeText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // The lambdas capture this response's detail, so each picker lists the types from the
            // response that wired it.
            businessTypeText.setOnClickListener(v -> onBusinessTypeClick(cdetail, v));
            transferTypeText.setOnClickListener(v -> onTransferTypeClick(cdetail, v));
            locationLayout.setOnClickListener(v -> onLocationClick(v));

        }
    }

    private void onBusinessTypeClick(HttpResponse.AuctionCarTransferInforDetail dtl, View view) {
        showBusinessTypePicker(dtl);
    }

    private void onTransferTypeClick(HttpResponse.AuctionCarTransferInforDetail dtl, View view) {
        showTransferTypePicker(dtl);
    }

    /**
     * The picker needs both lists non-empty. Until onProvinceCity succeeds, a tap only shows
     * a tip.
     */
    private void onLocationClick(View view) {
        if ((this.provinces == null || this.provinces.size() == 0) ||
                (this.cities == null || this.cities.size() == 0)) {
            ToastUtils.show(this, "没有数据,请稍后重试");
            return;
        }
        showLocationPicker();
    }

    /**
     * Names are collected in transfer_type_arr order, so wheel index i is entry i; the callbacks
     * then look the code up again by name. Both the confirm callback and the scroll-change
     * listener set transferType and the label, so the field follows the wheel while it turns, not
     * only on confirm.
     */
    public final void showTransferTypePicker(HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        List<String> strings = new ArrayList<>();
        for (HttpResponse.TransferType type : transferInforDetail.transfer_type_arr) {
            strings.add(type.transfer_type_name);
        }
        List<String> finalStrings = strings;
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (item1, item2, item3, view) -> onTransferTypeSelected(finalStrings, transferInforDetail, item1, item2, item3, view))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setOutSideColor(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onTransferTypeSelectedNoView(finalStrings, transferInforDetail, options1, options2, options3)) // 滚动改变位置时回调
                .build();
        // Single-level picker, so only the first index passed to the callbacks means anything.
        pickerView.setPicker(strings);

        // 获取Dialog容器
        Dialog mDialog = pickerView.getDialog();

        // 设置Dialog位置到底部
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            // 适配虚拟导航栏，避免遮挡
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            // When the picker is backed by a dialog, its window gets the bottom slide animation,
            // bottom gravity and a light 0.1 dim.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }

        pickerView.show();

    }

    /**
     * Built the same way as showTransferTypePicker, but over business_type_arr, and writes
     * businessType and businessTypeText.
     */
    public final void showBusinessTypePicker(HttpResponse.AuctionCarTransferInforDetail dtl) {
        List<String> strings = new ArrayList<>();
        for (HttpResponse.BusinessType type : dtl.business_type_arr) {
            strings.add(type.business_type_name);
        }
        List<String> finalStrings = strings;
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (item1, item2, item3, view) -> onBusinessTypeSelected(finalStrings, dtl, item1, item2, item3, view))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setOutSideColor(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onBusinessTypeSelectedNoView(finalStrings, dtl, options1, options2, options3)) // 滚动改变位置时回调
                .build();
        pickerView.setPicker(strings);

        // 获取Dialog容器
        Dialog mDialog = pickerView.getDialog();

        // 设置Dialog位置到底部
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;

            // 适配虚拟导航栏，避免遮挡
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }

        }
        pickerView.show();
    }

    /**
     * Hides the soft keyboard, then shows a two-level wheel: provinces first, and the second wheel
     * lists cities.get(i) for the chosen province i. Only the confirm callback is set, so the
     * location changes only when a choice is confirmed. Both lists must be non-empty, which
     * onLocationClick checks.
     */
    public final void showLocationPicker() {
        KeyboardUtil.hideKeyboard(this);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, this::onLocationSelected)
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setOutSideColor(0)
                .isDialog(false)
                .build();
        pickerView.setPicker(this.provinces, this.cities);
        pickerView.show();

    }

    /**
     * Maps the chosen wheel index to its name, then maps the name back to a code through
     * findBusinessTypeCode, which takes the first matching entry. For names ["A","B"] and item1 1,
     * the code of the first type named "B" is stored.
     */
    private void onBusinessTypeSelected(List<String> strings, HttpResponse.AuctionCarTransferInforDetail dtl, int item1, int item2, int item3, View view) {
        String item = strings.get(item1);

        businessType = findBusinessTypeCode(item, dtl);
        businessTypeText.setText(item);

    }

    /**
     * Runs while the wheel scrolls, with the same index-to-name-to-code mapping as
     * onBusinessTypeSelected.
     */
    private void onBusinessTypeSelectedNoView(List<String> strings, HttpResponse.AuctionCarTransferInforDetail dtl, int options1, int options2, int options3) {
        String item = strings.get(options1);

        businessType = findBusinessTypeCode(item, dtl);
        businessTypeText.setText(item);
    }

    /**
     * Same mapping as onBusinessTypeSelected, but through transfer_type_arr into transferType.
     */
    private void onTransferTypeSelected(List<String> strings, HttpResponse.AuctionCarTransferInforDetail dtl, int item1, int item2, int item3, View view) {
        String item = strings.get(item1);

        transferType = findTransferTypeCode(item, dtl);
        transferTypeText.setText(item);

    }

    private void onTransferTypeSelectedNoView(List<String> strings, HttpResponse.AuctionCarTransferInforDetail dtl, int options1, int options2, int options3) {
        String item = strings.get(options1);

        transferType = findTransferTypeCode(item, dtl);
        transferTypeText.setText(item);
    }

    /**
     * Reads names and ids from the parallel lists: for item1 2 and item2 0 it uses
     * provinces.get(2) and cities.get(2).get(0). The province id comes from getParentid of the
     * province entry and the city id from getId of the city. The label joins the names with "-",
     * the same format onTransferDetail uses.
     */
    private void onLocationSelected(int item1, int item2, int item3, View v) {
        String provinceName = provinces.get(item1).getProvince();
        String cityName = cities.get(item1).get(item2).getName();
        locationText.setText(provinceName + "-" + cityName);

        provinceId = provinces.get(item1).getParentid();
        cityId = cities.get(item1).get(item2).getId();
    }

    /**
     * Linear search for the first entry with this code; returns "" when none matches. businessType
     * must not be null, since equals is called on it.
     */
    public final String findBusinessTypeName(String businessType, HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        String businessName = "";
        for (HttpResponse.BusinessType type : transferInforDetail.business_type_arr) {
            if (businessType.equals(type.business_type)) {
                businessName = type.business_type_name;
                break;
            }
        }
        return businessName;
    }

    /**
     * Reverse of findBusinessTypeName: the first entry whose name matches gives the code, and ""
     * is returned when none does.
     */
    public final String findBusinessTypeCode(String businessTypeName, HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        String businessCode = "";
        for (HttpResponse.BusinessType type : transferInforDetail.business_type_arr) {
            if (businessTypeName.equals(type.business_type_name)) {
                businessCode = type.business_type;
                break;
            }
        }
        return businessCode;
    }

    /**
     * First transfer_type_arr entry with this code gives the name, and "" is returned when none
     * matches; the code must not be null.
     */
    public final String findTransferTypeName(String transferType, HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        String transferName = "";
        for (HttpResponse.TransferType type : transferInforDetail.transfer_type_arr) {
            if (transferType.equals(type.transfer_type)) {
                transferName = type.transfer_type_name;
                break;
            }
        }
        return transferName;
    }

    /**
     * First transfer_type_arr entry with this name gives the code, and "" is returned when none
     * matches.
     */
    public final String findTransferTypeCode(String transferName, HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        String transferCode = "";
        for (HttpResponse.TransferType type : transferInforDetail.transfer_type_arr) {
            if (transferName.equals(type.transfer_type_name)) {
                transferCode = type.transfer_type;
                break;
            }
        }
        return transferCode;
    }

    /**
     * Rebuilds the groups field from the server photo groups, keeping only entries with a
     * non-empty pic. If fewer than max_num remain, one empty entry is appended as the add cell.
     * For max_num 3 and two photos the list has three items; for max_num 2 and two photos there is
     * no add cell. Each list goes into a single TransferInfoBean, so every group has exactly one
     * child, and is_need 1 marks the group required.
     */
    private ArrayList<TransferInfoGroupText> protoGroupData(HttpResponse.AuctionCarTransferInforDetailData transferInforDetailData) {
        HttpResponse.AuctionCarTransferInforDetail transferInforDetail = transferInforDetailData.data;
        groups = new ArrayList<>();
        for (int i = 0; i < transferInforDetail.pic.size(); i++) {
            HttpResponse.AuctionCarTransferPics picUrl = transferInforDetail.pic.get(i);
            List<TransferInfoBean.picBean> transferPicList = new ArrayList<>();
            ArrayList<HttpResponse.AuctionCarTransferPicInfo> itemPicUrl = picUrl.pic_url;
            for (int j = 0; j < itemPicUrl.size(); j++) {
                if (!TextUtils.isEmpty(itemPicUrl.get(j).pic)) {
                    TransferInfoBean.picBean picBean = new TransferInfoBean.picBean(itemPicUrl.get(j).pic, picUrl.pic_name, picUrl.pic_field, itemPicUrl.get(j).pic_value, itemPicUrl.get(j).lock, picUrl.underlay);
                    transferPicList.add(picBean);
                }
            }

            //在最后加上一个图片
            if (transferPicList.size() < picUrl.max_num) {
                // The add cell has path "", lock "1" and the group's name, field and underlay.
                // Later code copies these from the first entry whenever it adds the add cell back.
                TransferInfoBean.picBean addingPicBean = new TransferInfoBean.picBean("", picUrl.pic_name, picUrl.pic_field, "", "1", picUrl.underlay);
                transferPicList.add(addingPicBean);
            }

            TransferInfoBean transferInfoBean = new TransferInfoBean(transferPicList);
            ArrayList<TransferInfoBean> transferInfos = new ArrayList<>();
            transferInfos.add(transferInfoBean);

            TransferInfoGroupText groupText = new TransferInfoGroupText(picUrl.pic_name, picUrl.is_need == 1, picUrl.min_num, picUrl.max_num, transferInfos);
            groups.add(groupText);
        }
        return groups;
    }

    /**
     * Builds the group data, then an expandable adapter whose child binding draws a photo grid
     * from that child's pic list. Every group is expanded before the adapter is returned.
     */
    public final TransferInformationAdapter buildGroupAdapter(HttpResponse.AuctionCarTransferInforDetailData data) {
        ArrayList<TransferInfoGroupText> transferInfoGroups = protoGroupData(data);
        LinearLayoutConfig config = new LinearLayoutConfig();
        config.setItemCount(1);
        config.setDividerHeight(1);
        config.setDividerColor(Color.parseColor("#E5E5E5"));
        TransferInformationAdapter transferInformationAdapter = new TransferInformationAdapter(this, transferInfoGroups, config, 0) {
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder childContentViewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(childContentViewHolder, flatPosition, group, childIndex);
                TransferInfoGroupText groupText = (TransferInfoGroupText) group;
                // childIndex is 0 in practice, since protoGroupData gives each group exactly one
                // item.
                TransferInfoBean transferInfoBean = groupText.getItems().get(childIndex);
                List<TransferInfoBean.picBean> picBeans = transferInfoBean.getPics();
                //构建照片网格布局
                buildPicGrid(childContentViewHolder.childRecyclerView, picBeans);
            }
        };
        //切换每个分组的展开状态
        for (int i = 0, j = 0; i < transferInfoGroups.size(); i++) {
            // Each toggle passes i plus the item counts of all earlier groups, which earlier
            // iterations have already expanded; with one child per group the values are 0, 2, 4
            // and so on.
            ExpandableGroup groupText = transferInfoGroups.get(i);
            transferInformationAdapter.toggleGroup(i + j);
            j += groupText.getItemCount();
        }
        return transferInformationAdapter;
    }

    /**
     * Called on every child bind, so each bind gives the inner list a new layout manager and
     * adapter over the current list. The grid adapter is given picBeans.size() when it is built,
     * so after the list grows or shrinks the count catches up only on the next outer rebind. A
     * null list leaves the grid as it was.
     */
    public final void buildPicGrid(MaxRecyclerView recyclerView, List<TransferInfoBean.picBean> picBeans) {
        if (picBeans == null) {
            return;
        }
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is off so the outer list does the scrolling; the pool keeps up to ten
        // recycled views of type 0.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(0, 10);

        // Three columns, with a horizontal gap of 9 and a vertical gap of 10.
        GridLayoutConfig config = new GridLayoutConfig(3);
        config.setHGap(9);
        config.setVGap(10);
        config.setAutoExpand(false);
        ImgGridLayoutAdapter gridLayoutAdapter = new ImgGridLayoutAdapter(this, config, picBeans.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards positions beyond the current list, which can happen when the list changed
                // after the grid's item count was fixed.
                if (picBeans.size() == 0 || picBeans.size() <= position || position < 0) {
                    return;
                }
                TransferInfoBean.picBean picBean = picBeans.get(position);
                if (picBean == null) {
                    return;
                }
                // A non-empty path means a photo. A Uri is present for a photo picked in this
                // session, set by the upload task, and is loaded from the device; otherwise the
                // stored path is loaded.
                String path = picBean.getPath();
                if (StringUtils.isNotEmpty(path)) {//有图片
                    holder.statusImage.setVisibility(View.GONE);
                    Uri localUri = picBean.getUri();
                    if (localUri != null) {
                        Glide.with(UploadTransferInformationActivity.this)
                                .load(localUri)
                                .into(holder.overlayImage);
                    } else {
                        //拆出签名参数作为缓存标识
                        String[] parts = path.split("\\?OSSAccessKeyId");
                        String signature;
                        // For "x.jpg?OSSAccessKeyId=K&Signature=S", the load path becomes "x.jpg"
                        // and the rest, "=K&Signature=S", is the Glide signature, so a path with a
                        // new query gets a new cache entry.
                        if (parts.length > 1) {
                            path = parts[0];
                            signature = parts[1];
                        } else {
                            signature = "";
                        }
                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(signature));
                        options.placeholder(R.drawable.no_photo_bg);
                        Glide.with(UploadTransferInformationActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(path)
                                .into(holder.overlayImage);
                    }

                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // The delete handler gets this grid's own list and position, so onRemovePic
                    // removes the same entry.
                    holder.contentLayout.setOnClickListener(v1 -> onDeleteClick(picBeans, position, picBean, v1));
                    // Lock "1" shows the delete layout and hides the corner badge; any other lock
                    // hides delete and shows the badge, so only lock "1" photos can be deleted
                    // here. Entries that began as the add cell carry lock "1", so newly uploaded
                    // photos are deletable.
                    if ("1".equals(picBean.getLock())) {
                        holder.contentLayout.setVisibility(View.VISIBLE);
                        holder.cornerImage.setVisibility(View.GONE);
                    } else {
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.cornerImage.setVisibility(View.VISIBLE);
                    }
                } else {//没有图片
                    // The empty add cell hides every photo view and shows only the status image.
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                }
                // A tap anywhere on the cell, whether photo or add cell, goes to onItemClick with
                // this grid's list and position.
                holder.itemView.setOnClickListener(v -> onItemClick(picBeans, picBean, position, v));

            }

            // Only records which list and index to remove. Nothing changes locally until the
            // server confirms in onRemovePic. Needs detail to be loaded.
            private void onDeleteClick(List<TransferInfoBean.picBean> picBeans, int position, TransferInfoBean.picBean picBean, View view) {
                currentPics = picBeans;
                currentPicIndex = position;
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("uid", userId);
                paramMap.put("id", detail.info.id);
                paramMap.put("pic_key", picBean.getKey());
                paramMap.put("pic_name", picBean.getPicName());
                // Closed again in onRemovePic.
                DialogHelper.showLoadingDialog(UploadTransferInformationActivity.this.getContext());
                presenter.deleteTransferPic("https://www.auction.example/api/AuctionAPI/del_transfer_pic", paramMap);
            }

            // While ossBean is null it re-requests the token and returns, even when the tap was
            // only to view a photo. Otherwise it records the list and bean; a photo cell then
            // opens the viewer, and the add cell opens the photo source popup.
            private void onItemClick(List<TransferInfoBean.picBean> pictures, TransferInfoBean.picBean bean, int pos, View view) {
                if (ossBean == null) {
                    String ossUrl = "https://www.auction.example/api/AuctionAPI/get_sts_oss_token?uid=" + userId;
                    presenter.loadOssBean(ossUrl);
                    ToastUtils.show(UploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                    return;
                }

                // currentPic is the bean the upload task fills and onUploadResult clears on
                // failure; currentPics is the list onUploadResult extends.
                currentPics = pictures;
                currentPic = bean;

                if (StringUtils.isNotEmpty(bean.getPath())) { //查看图片
                    ArrayList<CycleBean> urlStrings = new ArrayList<>();
                    int curItem = 0;//第几张图片
                    // Empty paths are skipped, and curItem is the tapped photo's index among the
                    // kept ones: for [A, B, add] and pos 1, the viewer gets [A, B] and starts at
                    // 1.
                    for (int i = 0; i < pictures.size(); i++) {
                        TransferInfoBean.picBean bean1 = pictures.get(i);
                        String imgUrl = bean1.getPath();
                        if (TextUtils.isEmpty(imgUrl)) {
                            continue;
                        }
                        if (i == pos) {
                            curItem = urlStrings.size();
                        }
                        CycleBean cycleBean = new CycleBean(imgUrl, bean1.getName(), bean1.getKey(), bean1.getKey());
                        urlStrings.add(cycleBean);
                    }
                    openImageList(curItem, urlStrings);
                } else { //上传图片
                    if (ossBean == null) {
                        String ossUrl = "https://www.auction.example/api/AuctionAPI/get_sts_oss_token?uid=" + userId;
                        presenter.loadOssBean(ossUrl);
                        ToastUtils.show(UploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        showPhotoPopup();
                    }
                }
            }
        };
        List<DelegateAdapter.Adapter> gridAdapters = new LinkedList<>();
        gridAdapters.add(gridLayoutAdapter);

        // The inner list has its own DelegateAdapter holding only this grid adapter.
        DelegateAdapter adapter = new DelegateAdapter(manager);
        adapter.setAdapters(gridAdapters);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passes only the URLs, including any signature query, to the viewer, with pos as the start
     * index; a null or empty list still opens it with no images.
     */
    public final void openImageList(int pos, ArrayList<CycleBean> urlStrings) {
        ArrayList<String> imageList = new ArrayList<>();
        if (urlStrings != null && urlStrings.size() != 0) {
            for (int i = 0; i < urlStrings.size(); i++) {
                imageList.add(urlStrings.get(i).getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("title", "查看照片");
        intent.putExtra("position", pos);
        startActivity(intent);
    }

    /**
     * Shows a bottom popup with the photo source buttons, as wide as the screen and 250dp tall;
     * the cancel button and divider are hidden. The activity window is dimmed to alpha 0.7 while
     * it shows, and restoreWindowAlpha sets it back to 1 on dismiss. The second
     * setOnDismissListener call replaces the first, whose body does the same thing.
     */
    public final void showPhotoPopup() {
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_upload_transfer_information, null);
        View contentView = View.inflate(this, R.layout.popupwindow_get_photo, null);
        Button btn_camera = contentView.findViewById(R.id.btn_get_photo_camera);
        Button btn_photo = contentView.findViewById(R.id.btn_get_photo_photo);
        Button btn_paizhao = contentView.findViewById(R.id.btn_get_photo_paizhao);
        Button btn_cancel = contentView.findViewById(R.id.btn_get_photo_cancel);
        View view = contentView.findViewById(R.id.view);

        btn_cancel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        int width = getResources().getDisplayMetrics().widthPixels;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, DensityUtil.dp2px(this, 250));
        // One listener serves all three buttons; onPopupItemClick dismisses the popup after
        // handling a tap.
        View.OnClickListener listener = v -> onPopupItemClick(popupWindow, v);
        popupWindow.setAnimationStyle(R.style.jinglesGallery_photo_popup_window_anim_style);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        btn_camera.setOnClickListener(listener);
        btn_photo.setOnClickListener(listener);
        // btn_paizhao's id has no case in onPopupItemClick, so a tap on it only dismisses the
        // popup.
        btn_paizhao.setOnClickListener(listener);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Album and camera each request their permission first. On grant the picker launches, and its
     * result arrives in onActivityResult, which accepts request codes 1 and 2. The popup is
     * dismissed as soon as the request is made, whatever the permission outcome.
     */
    private void onPopupItemClick(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.btn_get_photo_photo: //打开相册
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(UploadTransferInformationActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadTransferInformationActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            case R.id.btn_get_photo_camera: //打开相机
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {

                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(UploadTransferInformationActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(UploadTransferInformationActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Undoes the 0.7 dim applied while the photo popup is shown.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * On failure, obj's toString is shown as the message. On success both lists are replaced:
     * provinces copies the data, and cities gets each province's city list at the same index. A
     * null data list leaves the earlier lists in place, null at first, so onLocationClick keeps
     * showing its tip.
     */
    @Override
    public void onProvinceCity(int status, Object obj) {
        if (status != 200) {
            ToastUtils.show(this, obj.toString());
        } else {
            ProvinceAndCity provinceAndCity = (ProvinceAndCity) obj;

            List<ProvinceAndCity.DataBean> data = provinceAndCity.getData();
            if (data != null) {
                this.provinces = new ArrayList<>();
                this.provinces.addAll(data);
                this.cities = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<ProvinceAndCity.DataBean.CityBean> cityBeans = data.get(i).getCity();
                    cities.add(cityBeans);
                }
            }
        }
    }

    /**
     * Also closes the loading dialog. A failed call leaves ossBean as it was, so grid taps keep
     * re-requesting while it is null.
     */
    @Override
    public void onOssInfo(int status, OssBean bean) {
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            ToastUtils.show(this, "无法获取图片上传秘钥");
        } else {
            //阿里云oss上传钥匙
            ossBean = bean;
        }
    }

    /**
     * For a failure other than 404, the msg field of the JSON body is shown, or the raw text if it
     * is not JSON; a 404 shows the raw text. On 200 the event with code 146 is posted first,
     * before any parsing. The server msg is then shown, the detail screen for the same ids opens
     * and this screen finishes. If a 200 body has no msg or is not JSON, the event is still posted
     * but the screen stays open.
     */
    @Override
    public void onSubmitResult(int status, String jsonString) {
        if (status != 200) {
            if (status != 404) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String message = jsonObject.getString("msg");
                    ToastUtils.show(this, message);
                } catch (JSONException e) {
                    ToastUtils.show(this, jsonString);
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(this, jsonString);
            }
        } else {

            //获取服务器返回信息
            try {
                //发送消息事件
                EventBus.getDefault().post(new MessageEvent(146));
                JSONObject jsonObject = new JSONObject(jsonString);
                String msg = jsonObject.getString("msg");
                ToastUtils.show(UploadTransferInformationActivity.this, msg);

                TransferInformationDetailActivity.launch(getContext(), orderCarsId, carId, orderId);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the waiting dialog shown in onActivityResult and always shows msg. On failure the
     * tapped cell loses its path and Uri, so it draws as the add cell again. On success every
     * entry in currentPics gets the new underlay, and the list equal to currentPics gets a new add
     * cell if it is below max_num.
     */
    @Override
    public void onUploadResult(int status, String msg, String underlay) {
        DialogHelper.dismissWaitingDialog();
        ToastUtils.show(this, msg);
        //非success,不上传该item
        if (status != 200) {
            if (currentPic != null) {
                currentPic.setPath("");
                currentPic.setUri(null);
            }
            return;
        } else {
            for (TransferInfoBean.picBean bean : currentPics) {
                // underlay must be an integer string; Integer.parseInt throws on anything else.
                bean.setUnderlay(Integer.parseInt(underlay));
            }

            boolean isAllPicsTaken = true;
            if (groups != null) {
                for (TransferInfoGroupText groupText : groups) {
                    if (groupText.isMust) { //必传照片  必须都上传过
                        List<TransferInfoBean> transferInfoBeans = groupText.getItems();
                        if (transferInfoBeans != null) {
                            for (TransferInfoBean transferInfoBean : transferInfoBeans) {
                                List<TransferInfoBean.picBean> picList = transferInfoBean.getPics();
                                if (picList.equals(currentPics)) {
                                    // Example: with max_num 3 and the add cell just filled, the
                                    // list is [A, B]; size 2 < 3, so an add cell is appended to
                                    // give [A, B, add]. With three photos nothing is added. The
                                    // new cell copies name, key and underlay from the first entry,
                                    // which exists because the list holds the tapped cell.
                                    if (picList.size() < groupText.max_num) {
                                        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picList.get(0).getName(), picList.get(0).getKey(), "", "1", picList.get(0).getUnderlay());
                                        picList.add(picBean);
                                    }
                                }
                                if (TextUtils.isEmpty(picList.get(picList.size() - 1).getPath())
                                        && picList.size() - 1 < groupText.min_num) {
                                    isAllPicsTaken = false;
                                }
                                if (!isAllPicsTaken) {
                                    break;
                                }
                            }
                        }
                    } else {//非必传照片
                        //加号
                        List<TransferInfoBean> transferInfoBeans = groupText.getItems();
                        if (transferInfoBeans != null) {
                            for (TransferInfoBean transferInfoBean : transferInfoBeans) {
                                List<TransferInfoBean.picBean> picList = transferInfoBean.getPics();
                                if (picList.equals(currentPics)) {
                                    if (picList.size() < groupText.max_num) {
                                        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picList.get(0).getName(), picList.get(0).getKey(), "", "1", picList.get(0).getUnderlay());
                                        picList.add(picBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //刷新列表
            if (adapter != null) {
                // The refresh rebinds each group child, which rebuilds its photo grid with the new
                // item count.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the loading dialog from onDeleteClick. On success the response is cast to
     * RemoveAuctionCarTransferPic, and its data, parsed as an integer, becomes the underlay of
     * every current entry. The entry at currentPicIndex is then removed from the list equal to
     * currentPics.
     */
    @Override
    public void onRemovePic(HttpResponse result) {
        DialogHelper.dismissLoadingDialog();
        int status = result.status;
        if (status != 200) {
            ToastUtils.show(getContext(), result.msg);
            return;
        }
        HttpResponse.RemoveAuctionCarTransferPic removeAuctionCarTransferPic = (HttpResponse.RemoveAuctionCarTransferPic) result;
        for (TransferInfoBean.picBean bean : currentPics) {
            bean.setUnderlay(Integer.parseInt(removeAuctionCarTransferPic.data));
        }

        boolean isAllPicsTaken = true;
        if (groups != null) {
            for (TransferInfoGroupText groupText : groups) {
                if (groupText.isMust) {//必传照片  必须都上传过
                    List<TransferInfoBean> transferInfoBeans = groupText.getItems();
                    if (transferInfoBeans != null) {
                        for (TransferInfoBean transferInfoBean : transferInfoBeans) {
                            List<TransferInfoBean.picBean> picList = transferInfoBean.getPics();
                            if (picList.equals(currentPics)) {
                                // The add cell is built before the removal, so it can copy from
                                // entry 0 even when that entry is the one removed. It is appended
                                // only if the list became empty, or if the last entry is a photo
                                // and the list is below max_num. For max_num 3, [A, B, C] minus
                                // index 1 gives [A, C] plus an add cell, while [A, B, add] minus
                                // index 0 gives [B, add] with nothing appended.
                                TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picList.get(0).getName(), picList.get(0).getKey(), "", "1", picList.get(0).getUnderlay());
                                picList.remove(currentPicIndex);
                                if (picList.size() == 0 ||
                                        (!TextUtils.isEmpty(picList.get(picList.size() - 1).getPath()) && picList.size() < groupText.max_num)) {
                                    picList.add(picBean);
                                }
                            }
                            if (TextUtils.isEmpty(picList.get(picList.size() - 1).getPath())
                                    && picList.size() - 1 < groupText.min_num) {
                                isAllPicsTaken = false;
                            }
                            if (!isAllPicsTaken) {
                                break;
                            }
                        }
                    }
                } else {//非必传照片
                    //加号
                    List<TransferInfoBean> transferInfoBeans = groupText.getItems();
                    if (transferInfoBeans != null) {
                        for (TransferInfoBean transferInfoBean : transferInfoBeans) {
                            List<TransferInfoBean.picBean> picList = transferInfoBean.getPics();
                            if (picList.equals(currentPics)) {
                                TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", picList.get(0).getName(), picList.get(0).getKey(), "", "1", picList.get(0).getUnderlay());
                                picList.remove(currentPicIndex);
                                if (picList.size() == 0 ||
                                        (!TextUtils.isEmpty(picList.get(picList.size() - 1).getPath()) && picList.size() < groupText.max_num)) {
                                    picList.add(picBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        //刷新列表
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles request codes 1 and 2 from the album or camera; a cancel or missing data does
     * nothing. Only the first returned photo is used. If no photo comes back, imagePath and
     * imageUri keep what they held before.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                Gson gson = new Gson();
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    if (photo != null) {
                        imagePath = photo.path;
                        imageUri = photo.uri;
                    }
                }

                if (imagePath == null) {
                    ToastUtils.show(UploadTransferInformationActivity.this, "图片不存在");
                    return;
                }
                // The picked file must exist on disk before the waiting dialog and the background
                // task start.
                File imageFile = new File(imagePath);
                if (!imageFile.exists()) {
                    ToastUtils.show(UploadTransferInformationActivity.this, "图片不存在");
                    return;
                }
                // Closed by onUploadResult, or by the catch block below if scheduling fails.
                DialogHelper.showWaitingDialog(this, "加载图片耗费时间较长,请耐心等待...");
                uploadExecutor.execute(new BackgroundTask(1) {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void run() {
                        String targetPath = null;
                        // On Android 10 (Q) and later, the photo is decoded through its Uri and
                        // saved as a new image file, whose path replaces imagePath. If the file or
                        // bitmap cannot be made, imagePath keeps the picked path. Earlier versions
                        // compress the picked file, with the fixed arguments shown, into a new jpg
                        // in the image directory named from a timestamp-based random id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File image = BitmapUtil.createImageFile(UploadTransferInformationActivity.this);
                            if (image != null) {
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(imageUri, UploadTransferInformationActivity.this);
                                if (bitmap != null) {
                                    targetPath = image.getAbsolutePath();
                                    BitmapUtil.saveBitmap(bitmap, targetPath);
                                    // The bitmap is recycled only after it has been written to
                                    // targetPath.
                                    bitmap.recycle();
                                    imagePath = image.getPath();
                                }
                            }
                        } else {
                            File targetDir = BitmapUtil.getImageDir(UploadTransferInformationActivity.this);
                            String picName = AppUtils.createTimestampRandomId();
                            File targetFile = new File(targetDir, picName + ".jpg");
                            BitmapUtil.compressImage(imagePath, targetFile.getPath(), 480, 800, 1024);
                            imagePath = targetFile.getPath();
                        }

                        // currentPic is the empty cell the user tapped. Giving it a path makes the
                        // grid show it as a photo, and onUploadResult clears it again if the check
                        // fails. This runs on a pool thread.
                        if (currentPic != null) {
                            //设置picBean路径
                            currentPic.setPath(imagePath);
                            currentPic.setUri(imageUri);
                        }
                        String carId = getIntent().getStringExtra("car_id");
                        // The check result arrives in onUploadResult, which also closes the waiting
                        // dialog shown above.
                        presenter.uploadImage("https://www.auction.example/api/AuctionAPI/transfer_pic_check",
                                orderCarsId, orderId, carId, detail.info.id, ossBean, currentPic);
                    }
                });
            } catch (Exception e) {
                // Only failures while reading the result or scheduling the task reach this block.
                // An exception inside run is thrown on a pool thread and never gets here.
                DialogHelper.dismissWaitingDialog();
                // Cleared so a failed attempt does not leave its path behind.
                imagePath = null;
                ToastUtils.show(UploadTransferInformationActivity.this, "无法上传图片");
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // First checks business type, then transfer type, then location, and names the first
            // missing one in a toast.
            case R.id.tv_remind:
                //检查业务类型
                if (StringUtils.isEmpty(businessType)) {
                    ToastUtils.show(this, "请先选择业务类型");
                    return;
                } else if (StringUtils.isEmpty(transferType)) {
                    ToastUtils.show(this, "请先选择过户类型");
                    return;
                } else if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
                    ToastUtils.show(this, "请先选择转入地城市");
                    return;
                }

                // When groups are loaded, each required group needs at least min_num photos. The
                // count drops the last entry when it is the empty add cell: for min_num 2, [A,
                // add] counts 1 and fails, naming the group, while [A, B] counts 2 and passes.
                // Optional groups are not checked, and with groups null the check is skipped.
                if (groups != null) {
                    boolean isAllCheckPassed = true;
                    //验证
                    for (int i = 0; i < groups.size(); i++) {
                        TransferInfoGroupText groupText = groups.get(i);
                        boolean isMust = groupText.isMust;
                        if (isMust) {
                            List<TransferInfoBean> transferInfoBeans = groupText.getItems();
                            if (transferInfoBeans != null) {
                                for (TransferInfoBean transferInfoBean : transferInfoBeans) {
                                    List<TransferInfoBean.picBean> picBeans = transferInfoBean.getPics();
                                    int uploadCount = TextUtils.isEmpty(picBeans.get(picBeans.size() - 1).getPath()) ? picBeans.size() - 1 : picBeans.size();
                                    if (uploadCount < groupText.min_num) {
                                        isAllCheckPassed = false;
                                        ToastUtils.show(this, "请先上传图片：" + picBeans.get(0).getName());
                                        break;
                                    }
                                }
                            }
                        }
                        if (!isAllCheckPassed) {
                            break;
                        }
                    }
                    //全部校验通过（没有验证失败的地方）
                    if (!isAllCheckPassed) {
                        return;
                    }
                }

                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("uid", userId);
                // detail is set only by a successful onTransferDetail.
                paramMap.put("id", detail.info.id);
                paramMap.put("business_type", businessType);
                paramMap.put("transfer_type", transferType);
                paramMap.put("province", provinceId);
                paramMap.put("city", cityId);
                // The result arrives in onSubmitResult.
                presenter.submitTransferInfo("https://www.auction.example/api/AuctionAPI/submit_transfer", paramMap);

                break;
            case R.id.toolbar_image_right:
                // Opens the example page, made from the app base URL plus a fixed path, in
                // WebViewActivity.
                String exampleUrl = AppUtils.getBaseUrl() + "Share/YcpAuction/check_example";
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", exampleUrl);
                intent.putExtra("title", "查看示例");
                startActivity(intent);
                break;
        }
    }

}
