/*
 * Runs the screen where a user uploads transfer document photos for one car in an order, picks a
 * business type, a transfer type and a destination city, then submits them. onCreate reads the ids
 * from the Intent and fires three presenter requests: the OSS upload config, the province list and
 * the transfer detail. Their results return through showOss, showData and showTransferDetail, and
 * showTransferDetail builds the groups of photo slots that the nested grids display. A slot tap
 * leads to camera or album, then onActivityResult compresses the file on a background executor and
 * uploads it, with the result arriving in showMessage. Deletes go through removeTransferPic and
 * showResponse. currentPics, currentPic and picIndex carry the tapped slot from the click to these
 * callbacks, and orderType 1 or 3 picks the endpoint family for every request.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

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

import unnamed.AlbumLauncher;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.LayoutUtils;
import unnamed.NewCarTransferPresenter;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.NewCarTransferView;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TransferInformationAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.OssBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.bean.TransferInfoGroupText;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Implements NewCarTransferView so the presenter can deliver each network result to the show*
 * callbacks below. userId, sent with every request, is not declared in this class.
 */
public class NewCarUploadTransferInformationActivity extends MVPBaseActivity<NewCarTransferView, NewCarTransferPresenter> implements NewCarTransferView {
    public String orderCarsId;//订单下的车源id
    public String carId;//车源id
    public String orderId;//订单id
    /**
     * Any value other than 1 or 3 leaves every endpoint url in this class empty, because each url
     * is chosen by the same if/else-if pair.
     */
    public int orderType;//订单类型；1：老车;3：新车
    public TextView titleText;//标题
    public RecyclerView recyclerView;//主要内容
    public RelativeLayout businessTypeLayout;//业务类型布局
    public TextView businessTypeText;//业务类型
    public RelativeLayout transferTypeLayout;//过户类型布局
    public TextView transferTypeText;//过户类型
    public TextView cityText;//转入地
    public RelativeLayout cityLayout;//转入地布局
    public TextView submitButton;//提交按钮

    public DelegateAdapter adapter;
    /**
     * One entry per picture category of the detail response, each holding exactly one
     * TransferInfoBean item. The item's pics list ends with a blank slot while it is below
     * max_num. Null until showTransferDetail runs, so onClick skips the picture check before then.
     */
    public ArrayList<TransferInfoGroupText> groups;

    /**
     * A code, not a display name. Empty or "0" counts as not chosen in onClick, and bindDetail
     * copies the server's value here even when it is "0".
     */
    public String businessType;//业务类型code
    public String transferType;//过户类型code
    public HttpResponse.NewCarTransferInforDetail transferDetail;//过户详情
    public String provinceId;//省id
    public String cityId;//城市id
    /**
     * provinces and cities are parallel: cities.get(i) holds the cities of provinces.get(i), and
     * the city picker and onCityChosen index both lists with the same options1.
     */
    public ArrayList<ProvinceAndCity.DataBean> provinces;
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cities;
    public Uri picUri;                             //用户选择的图片Uri
    public String picPath;                         //用户选择的图片的完整路径
    public OssBean ossBean;                        //OSS上传配置
    /**
     * The queue is an unbounded PriorityBlockingQueue, so offers never fail and the pool never
     * creates threads beyond the 5 core ones. The max of 6 and the zero keep-alive therefore have
     * no effect.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    /**
     * The pics list of the slot last tapped. showResponse and showMessage find the group item to
     * edit by comparing each item's list to this one with equals.
     */
    public List<TransferInfoBean.picBean> currentPics;
    /**
     * The slot that receives the next upload. onActivityResult writes the compressed path into it,
     * and showMessage clears it again when the upload fails.
     */
    public TransferInfoBean.picBean currentPic;
    /**
     * Position of the picture to delete inside currentPics. It is set by the delete click and
     * consumed by showResponse when it removes that entry.
     */
    public int picIndex;

    /**
     * Puts the extras under the same keys onCreate reads back. onCreate defaults a missing "type"
     * to 1, the old-car endpoints.
     */
    public static void start(Context context, String orderCarsId, String carId, String orderId,int type) {
        Intent intent = new Intent(context, NewCarUploadTransferInformationActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews runs, because every findViewById there
        // reads from the decor view.
        setContentView(R.layout.activity_edit_card_information);
        bindViews(this.getWindow().getDecorView());

        titleText.setText("上传过户资料");

        orderCarsId = getIntent().getStringExtra("order_cars_id");
        carId = getIntent().getStringExtra("car_id");
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getIntExtra("type",1);

        // With any id missing the screen stays open but empty, since none of the requests below
        // are sent.
        if (TextUtils.isEmpty(orderCarsId) || TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderId)) {
            ToastUtils.show(this, "缺少id");
            return;
        }
        //获取OSS token
        String url = "";
        if (orderType == 1){
            url = "https://api.example/Youcarm1/WarehouseTwoAPI/get_sts_oss_token";
        }else if (orderType == 3){
            url = "https://api.example/Youcarm1/NewCarAPI/get_sts_oss_token";
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        // The config arrives in showOss. Until it does, tapping a photo slot asks for it again
        // instead of opening the picker.
        presenter.loadOssConfig(url, map);

        //获取省
        url = "https://api.example/Youcarm1/AuctionAPI/get_province_city?uid=" + userId;
        // The result is handled by showData, which casts its payload to ProvinceAndCity and fills
        // provinces and cities for the city picker.
        presenter.loadProvinces(url);
        // The three requests are sent one after another without waiting for each other. The detail
        // request also shows the loading dialog that showTransferDetail dismisses.
        loadTransferVoucher();
    }

    public final void bindViews(View root) {
        titleText = root.findViewById(R.id.tv_top_title);
        recyclerView = root.findViewById(R.id.recyclerView);
        businessTypeLayout = root.findViewById(R.id.layout_BusinessType);
        businessTypeText = root.findViewById(R.id.tv_BusinessType_content);
        transferTypeLayout = root.findViewById(R.id.layout_TransferType);
        transferTypeText = root.findViewById(R.id.tv_TransferType_content);
        cityText = root.findViewById(R.id.tv_city_content);
        cityLayout = root.findViewById(R.id.layout_city);
        submitButton = root.findViewById(R.id.tv_save);
        // Only the submit button is wired here. The business type, transfer type and city rows get
        // their listeners in bindDetail once the detail has loaded.
        submitButton.setOnClickListener(this::onClick);
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View v) {
        if (v.getId() != R.id.tv_save) return;
        //判断是否上传完成多图
        if (groups != null) {
            for (TransferInfoGroupText group : groups) {
                // Only required groups are checked. Every item must hold at least min_num uploaded
                // pictures; blank slots are not counted.
                if (group.isMust) {
                    List<TransferInfoBean> items = group.getItems();
                    if (items == null) continue;
                    for (TransferInfoBean item : items) {
                        List<TransferInfoBean.picBean> pics = item.getPics();
                        int uploaded = 0;
                        for (TransferInfoBean.picBean pic : pics) {
                            if (StringUtils.isNotEmpty(pic.getPath())) uploaded++;
                        }
                        // Example: min_num 2 with pics [photo, blank] counts uploaded as 1, so the
                        // toast fires. pics.get(0) is used only for its name, which every slot of
                        // the item shares.
                        if (uploaded < group.min_num) {
                            ToastUtils.show(this, "请先上传图片：" + pics.get(0).getName());
                            return;
                        }
                    }
                }
            }
        }
        //判断业务类型
        if (TextUtils.isEmpty(businessType) || "0".equals(businessType)) {
            ToastUtils.show(this, "请先选择业务类型");
            return;
        }
        //判断过户类型
        if (TextUtils.isEmpty(transferType) || "0".equals(transferType)) {
            ToastUtils.show(this, "请先选择过户类型");
            return;
        }
        //判断转入地
        if (StringUtils.isEmpty(provinceId) || StringUtils.isEmpty(cityId)) {
            ToastUtils.show(this, "请先选择转入地城市");
            return;
        }

        // Shown before the request is sent. The response handler is responsible for dismissing it.
        DialogHelper.showLoadingDialog(getContext());
        Map<String, String> map = new HashMap<>();
        String url = "";
        if (orderType == 1){
            url = "https://api.example/Youcarm1/WarehouseTwoAPI/submit_transfer";
        }else if (orderType == 3){
            url = "https://api.example/Youcarm1/NewCarAPI/submit_transfer";
        }

        map.put("uid", userId);
        // The id of the transfer record from the loaded detail. The same id is sent by the delete
        // and upload requests.
        map.put("id", transferDetail.info.id);
        map.put("business_type", businessType);
        map.put("transfer_type", transferType);
        map.put("province", provinceId);
        map.put("city", cityId);

        presenter.commitTransfer(url, map);
    }

    /**
     * Asks for the photo groups and the saved selections. The typed result arrives in
     * showTransferDetail, which dismisses the loading dialog opened here.
     */
    public void loadTransferVoucher() {
        DialogHelper.showLoadingDialog(this);
        String url = "";
        if (orderType == 1){
             url = "https://api.example/Youcarm1/WarehouseTwoAPI/get_transfer_voucher";
        }else if (orderType == 3){
            url = "https://api.example/Youcarm1/NewCarAPI/get_transfer_voucher";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("order_cars_id", orderCarsId);
        map.put("car_id", carId);
        map.put("order_id", orderId);

        presenter.loadTransferDetail(url, map);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTransferDetail(HttpResponse.NewCarTransferInforDetailData transferInforDetailData) {
        DialogHelper.dismissLoadingDialog();
        // On a non-200 status the message is shown and the list stays unbuilt. No groups exist,
        // and the type and city rows keep no click listeners.
        if (transferInforDetailData.status != 200) {
            ToastUtils.show(getContext(), transferInforDetailData.msg);
            return;
        }

        transferDetail = transferInforDetailData.data;
        HttpResponse.NewCarTransferInfor info = transferDetail.info;
        // All four fields must be non-empty to preset the destination. Otherwise provinceId and
        // cityId stay null and the user has to pick a city before submitting.
        if (StringUtils.isNotEmpty(info.city_id) && StringUtils.isNotEmpty(info.province_id) && StringUtils.isNotEmpty(info.province) && StringUtils.isNotEmpty(info.city)) {
            cityId = info.city_id;
            provinceId = info.province_id;
            cityText.setText(info.province + "-" + info.city);
        }

        // bindDetail runs before the list is built so the selection codes and row listeners exist
        // as soon as the photo groups appear.
        bindDetail(transferInforDetailData);
        //生成页面
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(createGroupAdapter(transferInforDetailData));
        adapter = new DelegateAdapter(manager);
        adapter.setAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showResponse(HttpResponse response) {
        DialogHelper.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtils.show(getContext(), response.msg);
            return;
        }

        // data must be a decimal integer string, because Integer.parseInt throws on anything else.
        HttpResponse.RemoveAuctionCarTransferPic RemoveBean = (HttpResponse.RemoveAuctionCarTransferPic) response;
        for (TransferInfoBean.picBean bean : currentPics) {
            bean.setUnderlay(Integer.parseInt(RemoveBean.data));
        }
        //判断添加按钮
        if (groups != null) {
            boolean isAllOk = true;
            for (TransferInfoGroupText group : groups) {
                if (group.isMust) {
                    List<TransferInfoBean> items = group.getItems();
                    if (items == null) continue;
                    mustItems:
                    for (TransferInfoBean item : items) {
                        List<TransferInfoBean.picBean> pics = item.getPics();
                        // Matches the item whose list the tapped grid was bound to. addPic copies
                        // the name, key and underlay from pics.get(0) before the removal, so this
                        // works even if the list becomes empty.
                        if (pics.equals(currentPics)) {
                            TransferInfoBean.picBean addPic = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                            pics.remove(picIndex);
                            // Example with max_num 3: [A, B, C] minus index 1 gives [A, C], whose
                            // last slot is filled and whose size is below 3, so a blank is added,
                            // giving [A, C, blank]. [A, blank] minus index 0 leaves [blank], and
                            // nothing is added.
                            if (pics.size() != 0 && (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) || pics.size() >= group.max_num)) {
                                //不往后添加
                            } else {
                                pics.add(addPic);
                            }
                        }
                        // A required item counts as incomplete when its last slot is blank and the
                        // filled slots before it, size minus one, are fewer than min_num.
                        if (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() - 1 < group.min_num)
                            isAllOk = false;
                        if (!isAllOk) break mustItems;
                    }
                } else {
                    List<TransferInfoBean> items = group.getItems();
                    if (items == null) continue;
                    for (TransferInfoBean item : items) {
                        List<TransferInfoBean.picBean> pics = item.getPics();
                        if (pics.equals(currentPics)) {
                            TransferInfoBean.picBean addPic = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                            pics.remove(picIndex);
                            if (pics.size() != 0 && (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) || pics.size() >= group.max_num)) {
                                //不往后添加
                            } else {
                                pics.add(addPic);
                            }
                        }
                    }
                }
            }
        }
        // Rebinding the outer adapter calls onBindChildViewHolder again, which rebuilds each photo
        // grid from its edited list through setupPicGrid.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void showBaseBean(int status, BaseBean transferBean) {
        DialogHelper.dismissLoadingDialog();
        if (status != 200) {
            if (transferBean != null) {
                ToastUtils.show(this, transferBean.getMsg());
            } else {
                ToastUtils.show(this, "无法连接服务器");
            }
            return;
        }

        if (orderType ==1) {
            // Subscribers receive the String itself, so the listening screens must compare against
            // exactly this text.
            EventBus.getDefault().post("OLD_CAR_ORDER_FRAGEMTN_REFRESH");
        }else if(orderType ==3){
            EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
        }
        finish();
    }

    @Override
    public void showData(int type, Object o) {
        if (type != 200) {
            ToastUtils.show(this, o.toString());
            return;
        }
        /*
         * 省
         * */
        List<ProvinceAndCity.DataBean> tempProvinces = ((ProvinceAndCity) o).getData();
        if (tempProvinces != null) {
            //添加省
            provinces = new ArrayList<>();
            provinces.addAll(tempProvinces);
            //添加市
            cities = new ArrayList<>();
            // Builds cities in the same order as provinces, so index i of one list always matches
            // index i of the other.
            for (int i = 0; i < tempProvinces.size(); i++) {
                ArrayList<ProvinceAndCity.DataBean.CityBean> city = tempProvinces.get(i).getCity();
                cities.add(city);
            }
        }

    }

    /*
     * 获取OSS配置
     * */
    @Override
    public void showOss(int type, OssBean ossBean) {
        if (type != 200) {
            ToastUtils.show(this, "无法获取图片上传秘钥");
            return;
        }

        this.ossBean = ossBean;
    }

    /**
     * Turns each picture category into a group of slots. Non-empty pic_url entries become filled
     * slots, and one blank slot with lock "1" is added while the count is below max_num. Example:
     * max_num 3 with two urls gives [u1, u2, blank], while three urls give no blank, so no further
     * photo can be added there.
     */
    public final TransferInformationAdapter createGroupAdapter(HttpResponse.NewCarTransferInforDetailData transferInforDetailData) {
        HttpResponse.NewCarTransferInforDetail InforDetail = transferInforDetailData.data;
        groups = new ArrayList<>();
        for (int i = 0; i < InforDetail.pic.size(); i++) {
            HttpResponse.NewCarTransferPics transferPics = InforDetail.pic.get(i);
            List<TransferInfoBean.picBean> picsData = new ArrayList<>();
            ArrayList<HttpResponse.NewCarTransferPicInfo> pic_url = transferPics.pic_url;
            for (int j = 0; j < pic_url.size(); j++) {
                // Entries with an empty pic are dropped, so only real server photos become filled
                // slots.
                if (!TextUtils.isEmpty(pic_url.get(j).pic)) {
                    picsData.add(new TransferInfoBean.picBean(pic_url.get(j).pic, transferPics.pic_name, transferPics.pic_field, pic_url.get(j).pic_value, pic_url.get(j).lock, transferPics.underlay));
                }
            }
            if (picsData.size() < transferPics.max_num) {
                picsData.add(new TransferInfoBean.picBean("", transferPics.pic_name, transferPics.pic_field, "", "1", transferPics.underlay));
            }
            TransferInfoBean transferInfoBean = new TransferInfoBean(picsData);
            ArrayList<TransferInfoBean> transferInfoBeans = new ArrayList<>();
            transferInfoBeans.add(transferInfoBean);
            // is_need == 1 marks the group as required. Only required groups are checked against
            // min_num in onClick.
            groups.add(new TransferInfoGroupText(transferPics.pic_name, transferPics.is_need == 1, transferPics.min_num, transferPics.max_num, transferInfoBeans));
        }

        LinearLayoutHelper linearLayoutConfig = new LinearLayoutHelper();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setDividerHeight(1);
        linearLayoutConfig.setBgColor(Color.parseColor("#E5E5E5"));

        // Each child row is bound through the superclass first, then its inner RecyclerView is
        // filled with a photo grid for that item's pics.
        TransferInformationAdapter adapter = new TransferInformationAdapter(this, groups, linearLayoutConfig, 0) {
            @Override
            public void onBindChildViewHolder(TransferInformationAdapter.ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childPosition) {
                super.onBindChildViewHolder(holder, groupPosition, group, childPosition);
                TransferInfoBean item = ((TransferInfoGroupText) group).getItems().get(childPosition);

                setupPicGrid(holder.childRecyclerView, item.getPics());
            }
        };

        //按各组的展开位置依次展开
        int p = 0;
        for (int i = 0; i < groups.size(); i++) {
            TransferInfoGroupText group = groups.get(i);
            adapter.toggleGroup(i + p);
            p += group.getItemCount();
        }
        return adapter;
    }

    /**
     * Copies the saved business and transfer type codes into the fields and shows their names.
     * When form is "5", the rows lose their compound drawables and no click listeners are set, so
     * neither picker nor the city picker can be opened.
     */
    public final void bindDetail(HttpResponse.NewCarTransferInforDetailData transferInforDetailData) {
        HttpResponse.NewCarTransferInforDetail detail = transferInforDetailData.data;

        String form = detail.info.form;
        if (!TextUtils.isEmpty(form) && "5".equals(form)) {
            //form是5时，无法选择业务类型、过户类型
            if (!"0".equals(businessType = detail.info.business_type)) {
                String businessName = findBusinessTypeName(detail.info.business_type, detail);
                businessTypeText.setText(businessName);
                businessTypeText.setCompoundDrawables(null, null, null, null);
            }
            if (!"0".equals(transferType = detail.info.transfer_type)) {
                String transferName = findTransferTypeName(detail.info.transfer_type, detail);
                transferTypeText.setText(transferName);
                transferTypeText.setCompoundDrawables(null, null, null, null);
            }

        } else {
            //赋值业务类型
            if (!"0".equals(businessType = detail.info.business_type)) {
                String businessName = findBusinessTypeName(detail.info.business_type, detail);
                businessTypeText.setText(businessName);
            }
            // The listeners capture this detail object, so each picker later lists the types from
            // the response that was loaded.
            businessTypeLayout.setOnClickListener(v -> onBusinessTypeLayoutClick(detail, v));
            //赋值过户类型
            if (!"0".equals(transferType = detail.info.transfer_type)) {
                String transferName = findTransferTypeName(detail.info.transfer_type, detail);
                transferTypeText.setText(transferName);
            }
            transferTypeLayout.setOnClickListener(v -> onTransferTypeLayoutClick(detail, v));
            //转入地
            cityLayout.setOnClickListener(this::onCityLayoutClick);
        }
    }

    /**
     * Linear scan of business_type_arr, where the first entry whose name equals selectedType wins.
     * It returns "" when nothing matches, which onClick treats as not chosen. selectedType must be
     * non-null, since equals is called on it.
     */
    public final String findBusinessTypeCode(String selectedType, HttpResponse.NewCarTransferInforDetail detail) {
        for (HttpResponse.BusinessType businessType : detail.business_type_arr) {
            if (selectedType.equals(businessType.business_type_name)) {
                return businessType.business_type;
            }
        }
        return "";
    }

    /**
     * Reverse of findBusinessTypeCode: maps a code to its display name. A code missing from the
     * list yields "", so the row shows empty text.
     */
    public final String findBusinessTypeName(String selectedType, HttpResponse.NewCarTransferInforDetail detail) {
        for (HttpResponse.BusinessType businessType : detail.business_type_arr) {
            if (selectedType.equals(businessType.business_type)) {
                return businessType.business_type_name;
            }
        }
        return "";
    }

    /**
     * Same scan over transfer_type_arr. Duplicate names resolve to the first code, and no match
     * yields "", which blocks submission in onClick.
     */
    public final String findTransferTypeCode(String selectedType, HttpResponse.NewCarTransferInforDetail detail) {
        for (HttpResponse.TransferType transferType : detail.transfer_type_arr) {
            if (selectedType.equals(transferType.transfer_type_name)) {
                return transferType.transfer_type;
            }
        }
        return "";
    }

    /**
     * Maps a transfer type code to its name. An unknown code returns "".
     */
    public final String findTransferTypeName(String selectedType, HttpResponse.NewCarTransferInforDetail detail) {
        for (HttpResponse.TransferType transferType : detail.transfer_type_arr) {
            if (selectedType.equals(transferType.transfer_type)) {
                return transferType.transfer_type_name;
            }
        }
        return "";
    }

    private void onBusinessTypeLayoutClick(HttpResponse.NewCarTransferInforDetail detail, View v) {
        showBusinessTypePicker(detail);
    }

    private void onTransferTypeLayoutClick(HttpResponse.NewCarTransferInforDetail detail, View v) {
        showTransferTypePicker(detail);
    }

    /**
     * The picker indexes provinces and cities directly, so it is not opened until showData has
     * filled both lists.
     */
    private void onCityLayoutClick(View v) {
        if (provinces == null || provinces.size() == 0 || cities == null || cities.size() == 0) {
            ToastUtils.show(this, "没有数据,请稍后重试");
            return;
        }
        showCityPicker();
    }

    /**
     * Runs on every child bind and builds a new manager and adapter for the item's pics. The grid
     * has three columns, and up to 10 views of type 0 are kept for reuse.
     */
    public final void setupPicGrid(MaxRecyclerView childRecyclerView, List<TransferInfoBean.picBean> pics) {
        if (pics == null) return;

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        childRecyclerView.setLayoutManager(manager);
        childRecyclerView.setNestedScrollingEnabled(false);
        childRecyclerView.setHasFixedSize(true);
        //设置缓存
        RecyclerView.RecycledViewPool viewPool = childRecyclerView.getRecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);

        GridLayoutHelper layoutConfig = new GridLayoutHelper(3);
        layoutConfig.setVGap(9);
        layoutConfig.setHGap(10);
        layoutConfig.setAutoExpand(false);
        // The item count is fixed at pics.size() when the adapter is created. Later edits to pics
        // appear only after the outer adapter rebinds and this method runs again.
        ImgGridLayoutAdapter picAdapter = new ImgGridLayoutAdapter(this, layoutConfig, pics.size()) {

            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(ImgGridLayoutAdapter.MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Bounds guard, because pics is the live list that the delete and upload callbacks
                // edit.
                if (pics.size() == 0 || pics.size() <= position || position < 0) return;
                TransferInfoBean.picBean pic = pics.get(position);
                if (pic == null) return;
                String path = pic.getPath();
                // A non-empty path means a filled slot with a picture and its controls. An empty
                // path means the blank add slot, which shows only statusImage.
                if (StringUtils.isNotEmpty(path)) {
                    holder.statusImage.setVisibility(View.GONE);

                    // Only photos picked on this device carry a Uri, set in onActivityResult.
                    // Server photos have only a path and load over the network.
                    Uri uri = pic.getUri();
                    if (uri != null) {
                        //本地图片
                        Glide.with(NewCarUploadTransferInformationActivity.this).load(uri).into(holder.overlayImage);
                    } else {
                        //网络图片

                        String OSSAccessKeyId = "";
                        // The part before "?OSSAccessKeyId" is the URL that gets loaded, and the
                        // rest becomes the Glide cache signature. Example:
                        // "a.jpg?OSSAccessKeyId=X&Expires=1" loads "a.jpg" with signature
                        // "=X&Expires=1". A path without the marker gets signature "".
                        String[] imageParams = path.split("\\?OSSAccessKeyId");
                        if (imageParams.length > 1) {
                            path = imageParams[0];
                            OSSAccessKeyId = imageParams[1];
                        }
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.signature(new ObjectKey(OSSAccessKeyId));
                        imageOptions.placeholder(R.drawable.loading_car);
                        Glide.with(NewCarUploadTransferInformationActivity.this).applyDefaultRequestOptions(imageOptions).load(path).into(holder.overlayImage);
                    }

                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    //点击删除按钮监听
                    holder.contentLayout.setOnClickListener(v -> {
                        currentPics = pics;
                        picIndex = position;
                        //删除图片网络请求
                        String url = "";
                        if (orderType ==1) {
                            url = "https://api.example/Youcarm1/WarehouseTwoAPI/del_transfer_pic";
                        }else if(orderType ==3){
                            url = "https://api.example/Youcarm1/NewCarAPI/del_transfer_pic";
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", userId);
                        map.put("id", transferDetail.info.id);
                        map.put("pic_key", pic.getKey());
                        map.put("pic_name", pic.getPicName());
                        DialogHelper.showLoadingDialog(NewCarUploadTransferInformationActivity.this.getContext());
                        presenter.removeTransferPic(url, map);
                    });
                    // Runs after contentLayout was made visible above, so the lock decides the
                    // final state. Lock "1" shows the delete control, and any other value hides it
                    // and shows cornerImage instead.
                    if ("1".equals(pic.getLock())) {
                        holder.contentLayout.setVisibility(View.VISIBLE);
                        holder.cornerImage.setVisibility(View.GONE);
                    } else {
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.cornerImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                }

                //查看图片或进行上传动作
                holder.itemView.setOnClickListener(v -> {
                    if (ossBean == null) {
                        //从网络获取密钥
                        String url = "";
                        if (orderType ==1) {
                            url = "https://api.example/Youcarm1/WarehouseTwoAPI/get_sts_oss_token";
                        }else if(orderType ==3){
                            url = "https://api.example/Youcarm1/NewCarAPI/get_sts_oss_token";
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", userId);
                        presenter.loadOssConfig(url, map);
                        ToastUtils.show(NewCarUploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                        return;
                    }
                    // Saved before branching so a preview tap also updates currentPics and
                    // currentPic, and the next upload or delete targets this slot.
                    currentPics = pics;
                    currentPic = pic;

                    if (StringUtils.isNotEmpty(pic.getPath())) {
                        //查看图片
                        ArrayList<CycleBean> imageList = new ArrayList<>();
                        // Blank slots are skipped, so currentPosition counts only filled photos.
                        // Example: [A, B, blank] tapped at 1 gives imageList [A, B] and
                        // currentPosition 1.
                        int currentPosition = 0;
                        for (int i = 0; i < pics.size(); i++) {
                            TransferInfoBean.picBean pb = pics.get(i);
                            String imagePath = pb.getPath();
                            if (TextUtils.isEmpty(imagePath)) {
                                continue;
                            }
                            if (i == position) currentPosition = imageList.size();
                            imageList.add(new CycleBean(imagePath, pb.getName(), pb.getKey(), pb.getKey()));
                        }
                        showImagePreview(currentPosition, imageList);

                    } else if (null == ossBean) {
                        //从网络获取密钥
                        String url = "";
                        if (orderType ==1){
                            url = "https://api.example/Youcarm1/WarehouseTwoAPI/get_sts_oss_token";
                        }else if (orderType ==3){
                            url = "https://api.example/Youcarm1/NewCarAPI/get_sts_oss_token";
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", userId);
                        presenter.loadOssConfig(url, map);
                        ToastUtils.show(NewCarUploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        showPicSourceDialog();
                    }
                });
            }
        };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(picAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        delegateAdapter.setAdapters(adapters);
        childRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Shows a full-width popup 250dp tall at the bottom, anchored on a freshly inflated view. The
     * save button and its divider are hidden, leaving camera, album and cancel. The activity
     * window is dimmed to alpha 0.7 while it is shown.
     */
    public final void showPicSourceDialog() {
        View parentView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_two_picture_choice, null);
        View dialogView;
        dialogView = View.inflate(this, R.layout.layout_popup_window, null);
        final Button photoButton = dialogView.findViewById(R.id.bt_item1);
        final Button pictureButton = dialogView.findViewById(R.id.bt_item2);
        final Button cancelButton = dialogView.findViewById(R.id.bt_item_yan3);
        final Button saveButton = dialogView.findViewById(R.id.bt_item_yan2);
        final View viewButton = dialogView.findViewById(R.id.view_yan2);
        saveButton.setVisibility(View.GONE);
        viewButton.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;


        final PopupWindow dialog = new PopupWindow(dialogView, width, DensityUtil.dp2px(this, 250.0F));
        android.view.View.OnClickListener listener = v -> onPicSourceOptionClick(dialog, v);
        //设置window出现和消失时的动画效果
        dialog.setAnimationStyle(R.style.BottomPopWindow);

        //弹窗显示时窗口背景变暗
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.showAtLocation(parentView, Gravity.START | Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup, including the outside touch enabled above, runs
        // restoreWindowAlpha and resets the dim.
        dialog.setOnDismissListener(this::restoreWindowAlpha);
        photoButton.setOnClickListener(listener);
        pictureButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);

    }

    /**
     * bt_item2 asks for storage permission and opens the album, and bt_item1 asks for camera
     * permission and opens the camera. Any other button, cancel included, only closes the popup.
     * The popup is dismissed in every case, without waiting for the permission result.
     */
    private void onPicSourceOptionClick(PopupWindow dialog, View v) {
        switch (v.getId()) {
            case R.id.bt_item2:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openAlbum(NewCarUploadTransferInformationActivity.this, 1, 2);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(NewCarUploadTransferInformationActivity.this, "您拒绝了存储权限,无法打开相册");
                    }
                });
                break;
            case R.id.bt_item1:
                PermissionDialogUtils.requestPermission(this, Manifest.permission.CAMERA, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        AlbumLauncher.openCamera(NewCarUploadTransferInformationActivity.this, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(NewCarUploadTransferInformationActivity.this, "您拒绝了相机权限，无法打开相机");
                    }
                });
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    /**
     * Only the URL of each CycleBean is passed on. currentPosition must index into that filtered
     * list, as built by the slot click.
     */
    public final void showImagePreview(int currentPosition, ArrayList<CycleBean> imageList) {
        ArrayList<String> paths = new ArrayList<>();
        if (imageList != null && imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                paths.add(imageList.get(i).getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", paths);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", currentPosition);
        startActivity(intent);
    }

    /**
     * Accepts only request codes 1 and 2. Results that are cancelled or carry no data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 && requestCode != 2) return;

        if (resultCode == RESULT_CANCELED) return;
        if (data == null) return;
        try {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // When the result holds no photo, picPath keeps its previous value, so the existence
            // check below may see an earlier file.
            if (photos != null && photos.size() > 0) {
                Photo photo = photos.get(0);
                if (photo != null) {
                    picPath = photo.path;
                    picUri = photo.uri;
                }
            }
            //判断文件是否存在
            if (picPath == null) {
                ToastUtils.show(this, "图片不存在");
                return;
            }
            File file = new File(picPath);
            if (!file.exists()) {
                ToastUtils.show(this, "图片不存在");
                return;
            }

            // The decode, compression and upload run on the executor so the main thread is not
            // blocked.
            DialogHelper.showWaitingDialog(this, "正在加载图片...");
            executor.execute(new BackgroundTask(1) {
                @Override
                public void run() {
                    // On Android 10 and above the image is read through picUri and re-saved to a
                    // new file. If createImageFile or the decode returns null, picPath stays the
                    // original path. Below Android 10 the file is compressed from its path with
                    // the arguments shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //Android10及以上,通过保存Bitmap达到压缩效果
                        final File imgFile = BitmapUtil.createImageFile(NewCarUploadTransferInformationActivity.this);
                        if (imgFile != null) {
                            Bitmap bitmap = BitmapUtil.getBitmapFromUri(picUri, NewCarUploadTransferInformationActivity.this);
                            if (bitmap != null) {
                                BitmapUtil.saveBitmap(bitmap, imgFile.getAbsolutePath());
                                bitmap.recycle();
                                picPath = imgFile.getPath();
                            }
                        }

                    } else {
                        final File imgFile = new File(BitmapUtil.getImageDir(NewCarUploadTransferInformationActivity.this), AppUtils.createTimestampRandomId() + ".jpg");
                        BitmapUtil.compressImage(picPath, imgFile.getPath(), 480, 800, 1024);
                        picPath = imgFile.getPath();
                    }
                    // Filling the slot before the request makes it render as filled on the next
                    // bind. showMessage clears it again if the upload fails.
                    if (currentPic != null) {
                        currentPic.setPath(picPath);
                        currentPic.setUri(picUri);
                    }

                    String url = "";
                    if (orderType ==1) {
                        url = "https://api.example/Youcarm1/WarehouseTwoAPI/upload_transfer_voucher";
                    }else if(orderType ==3){
                        url = "https://api.example/Youcarm1/NewCarAPI/upload_transfer_voucher";
                    }
                    presenter.uploadImg(url, orderCarsId, orderId, carId, transferDetail.info.id, ossBean, currentPic);
                }
            });

        } catch (Exception e) {
            DialogHelper.dismissLoadingDialog();
            picPath = null;
            ToastUtils.show(this, "无法上传图片");
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(int type, String message, String picKey) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, message);
        if (type != 200) {

            if (currentPic != null) {
                currentPic.setPath("");
                currentPic.setUri(null);
            }

        } else {
            for (TransferInfoBean.picBean bean : currentPics) {
                bean.setUnderlay(Integer.parseInt(picKey));
            }
            //判断添加按钮
            if (groups != null) {
                boolean isAllOk = true;
                for (TransferInfoGroupText group : groups) {
                    if (group.isMust) {
                        List<TransferInfoBean> items = group.getItems();
                        if (items == null) continue;
                        mustItems:
                        for (TransferInfoBean item : items) {
                            List<TransferInfoBean.picBean> pics = item.getPics();
                            // Example with max_num 3: [A, blank] becomes [A, B] once B fills the
                            // blank, and since 2 is below 3 it grows to [A, B, blank]. [A, B, C]
                            // at max_num 3 stays as it is.
                            if (pics.equals(currentPics) && pics.size() < group.max_num) {
                                pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                            }
                            // Same completeness rule as in showResponse: a blank last slot with
                            // fewer than min_num filled slots before it.
                            if (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() - 1 < group.min_num)
                                isAllOk = false;
                            if (!isAllOk) break mustItems;
                        }
                    } else {
                        List<TransferInfoBean> items = group.getItems();
                        if (items == null) continue;
                        for (TransferInfoBean item : items) {
                            List<TransferInfoBean.picBean> pics = item.getPics();
                            if (pics.equals(currentPics) && pics.size() < group.max_num) {
                                pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                            }
                        }
                    }
                }
            }

            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes the 0.7 dim set by showPicSourceDialog.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    /**
     * Maps the chosen display name back to its code through findBusinessTypeCode, so businessType
     * always holds a code.
     */
    private void onBusinessTypeChosen(List<String> businessTypes, HttpResponse.NewCarTransferInforDetail detail, int options1, int options2, int options3, View v) {
        String selectedType = businessTypes.get(options1);
        businessType = findBusinessTypeCode(selectedType, detail);
        businessTypeText.setText(selectedType);
    }

    /**
     * Runs while the wheel scrolls, so the selection changes even if the user later cancels the
     * picker.
     */
    private void onBusinessTypeScrolled(List<String> businessTypes, HttpResponse.NewCarTransferInforDetail detail, int options1, int options2, int options3) {
        String selectedType = businessTypes.get(options1);
        businessType = findBusinessTypeCode(selectedType, detail);
        businessTypeText.setText(selectedType);
    }

    /**
     * Lists business type names in business_type_arr order, so options1 indexes both lists alike.
     * In dialog mode the container sits at the bottom with a margin equal to the navigation bar
     * height.
     */
    public final void showBusinessTypePicker(HttpResponse.NewCarTransferInforDetail detail) {
        List<String> businessTypes = new ArrayList<>();
        for (HttpResponse.BusinessType businessType : detail.business_type_arr) {
            businessTypes.add(businessType.business_type_name);
        }

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onBusinessTypeChosen(businessTypes, detail, options1, options2, options3, v))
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
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onBusinessTypeScrolled(businessTypes, detail, options1, options2, options3))
                .build();
        pvNoLinkOptions.setPicker(businessTypes);
        Dialog mDialog = pvNoLinkOptions.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvNoLinkOptions.show();
    }

    /**
     * Confirm handler for the transfer picker. It stores the code that findTransferTypeCode
     * returns for the chosen name.
     */
    private void onTransferTypeChosen(List<String> transferTypes, HttpResponse.NewCarTransferInforDetail detail, int options1, int options2, int options3, View v) {
        String selectedType = transferTypes.get(options1);
        transferType = findTransferTypeCode(selectedType, detail);
        transferTypeText.setText(selectedType);
    }

    /**
     * The scroll listener applies each wheel position immediately, so cancelling the picker does
     * not undo the change.
     */
    private void onTransferTypeScrolled(List<String> transferTypes, HttpResponse.NewCarTransferInforDetail detail, int options1, int options2, int options3) {
        String selectedType = transferTypes.get(options1);
        transferType = findTransferTypeCode(selectedType, detail);
        transferTypeText.setText(selectedType);
    }

    /**
     * Same layout as showBusinessTypePicker, built from transfer_type_arr names.
     */
    public final void showTransferTypePicker(HttpResponse.NewCarTransferInforDetail detail) {
        List<String> transferTypes = new ArrayList<>();
        for (HttpResponse.TransferType transferType : detail.transfer_type_arr) {
            transferTypes.add(transferType.transfer_type_name);
        }

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onTransferTypeChosen(transferTypes, detail, options1, options2, options3, v))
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
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOptionsSelectChangeListener((options1, options2, options3) -> onTransferTypeScrolled(transferTypes, detail, options1, options2, options3))
                .build();
        pvNoLinkOptions.setPicker(transferTypes);
        Dialog mDialog = pvNoLinkOptions.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = LayoutUtils.getNavigationBarHeight(this);
            pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvNoLinkOptions.show();
    }

    /**
     * options1 picks the province in both parallel lists, and options2 picks the city within it.
     * provinceId is read from the province bean's getParentid.
     */
    private void onCityChosen(int options1, int options2, int options3, View v) {
        String province = provinces.get(options1).getProvince();
        String city = cities.get(options1).get(options2).getName();
        cityText.setText(province + "-" + city);

        provinceId = provinces.get(options1).getParentid();
        cityId = cities.get(options1).get(options2).getId();
    }

    /**
     * Hides the keyboard, then shows a two-level linked picker over provinces and their cities. An
     * outside touch does not close it, and with no scroll listener only a confirm changes the
     * city.
     */
    @SuppressLint("SetTextI18n")
    public final void showCityPicker() {
        KeyboardUtil.hideKeyboard(this);
        OptionsPickerView cityOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onCityChosen(options1, options2, options3, v))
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
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        cityOptions.setPicker(provinces, cities);
        cityOptions.show();
    }
}
