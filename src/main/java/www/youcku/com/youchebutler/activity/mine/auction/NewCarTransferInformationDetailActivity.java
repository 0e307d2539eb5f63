/*
 * Shows a read-only summary of the transfer documents uploaded for one car in an order. onCreate
 * reads the three IDs and the type from the Intent that start builds, then requestTransferData
 * shows a loading dialog and asks the presenter for the voucher from an endpoint chosen by type.
 * The reply arrives in showTransferDetail, which closes the dialog and either toasts the server
 * message or fills in the audit status, the business and transfer type names, the city and the
 * list. buildTransferAdapter turns each picture category into a group with one child, and each
 * bound child gets its own three-column image grid from setupImageGrid, whose taps open a
 * full-screen image list. The screen is registered on EventBus from onCreate to onDestroy so that
 * a refresh event can close it.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.NewCarTransferDetailView;
import unnamed.TransferPresenter;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.TransferInformationAdapter;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.TransferInfoBean;
import www.youcku.com.youchebutler.bean.TransferInfoGroupText;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Acts as the MVP view for the presenter; presenter and userId are not declared here and come from
 * MVPBaseActivity or its ancestors.
 */
public class NewCarTransferInformationDetailActivity extends MVPBaseActivity<NewCarTransferDetailView, TransferPresenter>
    implements NewCarTransferDetailView {
    public TextView titleText;
    public String orderCarsId;
    public String orderId;
    public String carId;
    /**
     * Selects the endpoint in requestTransferData and is passed on unchanged to the upload screen;
     * onCreate falls back to 1 when the Intent has no value.
     */
    public int type;
    /**
     * Rebuilt from scratch on every buildTransferAdapter call, one entry per picture category in
     * the response.
     */
    public ArrayList<TransferInfoGroupText> groups;
    public RecyclerView recyclerView;
    public TextView statusText;
    public RelativeLayout remarkLayout;
    public TextView remarkText;
    /**
     * Bound to the title bar's top menu text; only the failed-audit branch makes it visible, and
     * its click opens the upload screen.
     */
    public TextView editButton;

    public TextView businessTypeText;
    public TextView transferTypeText;

    public TextView cityText;
    public RelativeLayout cityLayout;

    /**
     * The extra keys here must match the ones onCreate reads, or the IDs arrive as null.
     */
    public static void start(Context context, String orderCarsId, String carId, String orderId, int type) {
        Intent intent = new Intent(context, NewCarTransferInformationDetailActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTransferDetail(HttpResponse.NewCarTransferInforDetailData transferBean) {
        DialogHelper.dismissLoadingDialog();
        // Any status other than 200 counts as failure; only the message is toasted and the views
        // keep their previous state.
        if (transferBean.status != 200) {
            ToastUtils.show(getContext(), transferBean.msg);
        } else {
            //顶部状态显示
            HttpResponse.NewCarTransferInfor info = transferBean.data.info;
            // A null status leaves the status text as the layout set it, and a value outside "1"
            // to "3" falls through the switch without changing anything.
            if (info.status != null) {
                //1待审核,2已审核,3审核失败
                switch (info.status) {
                    case "1":
                        statusText.setText("待审核");
                        statusText.setTextColor(Color.parseColor("#3E90FF"));
                        remarkLayout.setVisibility(View.GONE);
                        break;
                    case "2":
                        statusText.setText("已审核");
                        statusText.setTextColor(Color.parseColor("#3E90FF"));
                        remarkLayout.setVisibility(View.GONE);
                        break;
                    // Only this case shows the remark and the edit button; the other two hide the
                    // remark but leave the edit button's visibility as it was.
                    case "3":
                        statusText.setText("审核失败");
                        statusText.setTextColor(Color.parseColor("#F84745"));
                        remarkLayout.setVisibility(View.VISIBLE);
                        editButton.setVisibility(View.VISIBLE);
                        remarkText.setText(info.audit_remark);
                        break;
                }
            }
            //业务类型展示
            String business =
                findBusinessTypeName(transferBean.data.info.business_type, transferBean.data);
            businessTypeText.setText(business);

            //过户类型展示
            String transfer =
                findTransferTypeName(transferBean.data.info.transfer_type, transferBean.data);
            transferTypeText.setText(transfer);
            //过户办理城市
            if (StringUtils.isNotEmpty(info.province) && StringUtils.isNotEmpty(info.city)) {
                cityText.setText(info.province + "-" + info.city);
            } else {
                cityLayout.setVisibility(View.GONE);
            }

            // A new layout manager and DelegateAdapter are made on every successful response,
            // replacing whatever the list showed before.
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(virtualLayoutManager);
            //创建适配器集合
            List<DelegateAdapter.Adapter> adapters = new LinkedList();
            //加入List
            adapters.add(buildTransferAdapter(transferBean));
            //创建并设置Adapter
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    public final void bindViews(View decorView) {
        titleText = decorView.findViewById(R.id.top_title_text);
        recyclerView = decorView.findViewById(R.id.rv);
        statusText = decorView.findViewById(R.id.tv_status);
        remarkText = decorView.findViewById(R.id.tv_remark);
        remarkLayout = decorView.findViewById(R.id.remark_layout);
        editButton = decorView.findViewById(R.id.top_menu_text);

        businessTypeText = decorView.findViewById(R.id.tv_business_type);
        transferTypeText = decorView.findViewById(R.id.tv_transfer_type);

        cityText = decorView.findViewById(R.id.city_text);
        cityLayout = decorView.findViewById(R.id.city_layout);
        // Clicks go to onClick, which checks the view id.
        editButton.setOnClickListener(this::onClick);
    }

    //寻找业务名称
    public final String findBusinessTypeName(String type, HttpResponse.NewCarTransferInforDetail data) {
        // Linear search where the first entry whose code equals type wins, with "" when nothing
        // matches; type must be non-null because equals is called on it.
        List<HttpResponse.BusinessType> business_type_arr = data.business_type_arr;
        for (HttpResponse.BusinessType businessType : business_type_arr) {
            if (type.equals(businessType.business_type)) {
                return businessType.business_type_name;
            }
        }
        return "";
    }

    //寻找过户类型名称
    public final String findTransferTypeName(String type, HttpResponse.NewCarTransferInforDetail data) {
        // Same lookup as findBusinessTypeName, run over the transfer type list.
        List<HttpResponse.TransferType> transfer_type_arr = data.transfer_type_arr;
        for (HttpResponse.TransferType transferType : transfer_type_arr) {
            if (type.equals(transferType.transfer_type)) {
                return transferType.transfer_type_name;
            }
        }
        return "";
    }

    public void requestTransferData() {
        DialogHelper.showLoadingDialog(this);
        String api = "";
        // Type 1 and type 3 each pick their own endpoint, and onCreate defaults type to 1.
        if (type == 1) {
            api = "https://www.auto-trade.example/Youcarm1/WarehouseTwoAPI/get_transfer_voucher";
        } else if (type == 3) {
            //新车版本接口
            api = "https://www.auto-trade.example/Youcarm1/NewCarAPI/get_transfer_voucher";
        }
        // uid comes from the inherited userId; the other three values come from the Intent extras.
        HashMap<String, String> params = new HashMap();
        params.put("uid", userId);
        params.put("order_cars_id", orderCarsId);
        params.put("car_id", carId);
        params.put("order_id", orderId);
        // The loading dialog shown above is closed again in showTransferDetail.
        presenter.loadTransferVoucher(api, params);
    }

    public final void setupImageGrid(MaxRecyclerView view, List<TransferInfoBean.picBean> images) {
        // A null list leaves the grid with no layout manager or adapter.
        if (images == null)
            return;

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        view.setLayoutManager(virtualLayoutManager);
        // Disabled so the grid nested in a list row doesn't take scroll gestures from the outer
        // list.
        view.setNestedScrollingEnabled(false);
        view.setHasFixedSize(true);
        // Keeps up to 10 recycled holders of view type 0 for this grid.
        view.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Three columns with vertical gap 9 and horizontal gap 10; autoExpand is off.
        final GridLayoutConfig onePlusNXLayoutHelper = new GridLayoutConfig(3);
        onePlusNXLayoutHelper.setVGap(9);
        onePlusNXLayoutHelper.setHGap(10);
        onePlusNXLayoutHelper.setAutoExpand(false);
        // The item count is fixed from images.size() when the adapter is built.
        ImgGridLayoutAdapter adapter = new ImgGridLayoutAdapter(this, onePlusNXLayoutHelper,
            images.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Bounds check so a position outside the list binds nothing beyond the base class.
                if (images.size() != 0 && images.size() > position && position >= 0) {
                    TransferInfoBean.picBean data = images.get(position);
                    if (null == data)
                        return;
                    String url = data.getPath();
                    // An empty path shows the no-photo drawable and sets no click listener;
                    // buildTransferAdapter adds such an entry when a category has no pictures.
                    if (TextUtils.isEmpty(url)) {
                        holder.overlayImage.setVisibility(View.GONE);
                        holder.statusImage.setVisibility(View.VISIBLE);
                        holder.statusImage.setImageResource(R.drawable.no_photo_bg);
                    } else {
                        holder.overlayImage.setVisibility(View.VISIBLE);
                        holder.statusImage.setVisibility(View.GONE);
                        //去掉?OSSAccessKeyId及之后的参数
                        if (StringUtils.isNotEmpty(url)) {
                            // Drops the query from "?OSSAccessKeyId" on, so
                            // "a.jpg?OSSAccessKeyId=x&b=1" becomes "a.jpg"; without the marker
                            // split returns the whole string. Only the grid thumbnail uses the
                            // stripped URL, and the preview reads getPath again.
                            String[] strings = url.split("\\?OSSAccessKeyId");
                            if (strings.length > 0) {
                                url = strings[0];
                            }
                        }
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.placeholder(R.mipmap.image_placeholder);
                        Glide.with(NewCarTransferInformationDetailActivity.this)
                            .applyDefaultRequestOptions(imageOptions)
                            .load(url)
                            .into(holder.overlayImage);
                        // Lock "1" hides the corner badge; the empty-category placeholder is
                        // created with lock "1".
                        if ("1".equals(data.getLock())) {
                            //锁定则隐藏
                            holder.cornerImage.setVisibility(View.GONE);
                        } else {
                            holder.cornerImage.setVisibility(View.VISIBLE);
                        }
                        // The lambda captures this item and its adapter position for the preview.
                        holder.itemView.setOnClickListener(view -> previewPictures(data, images,
                            position, view));
                    }
                }
            }

            private void previewPictures(TransferInfoBean.picBean data,
                List<TransferInfoBean.picBean> images, int i,
                View view) {

                // Nothing opens when the tapped item has no path.
                if (StringUtils.isNotEmpty(data.getPath())) {//如果图片不为空
                    ArrayList<CycleBean> list = new ArrayList<>();
                    int index = 0;//默认序号
                    // Builds the preview list from non-empty paths only, so indexes shift: for
                    // paths ["", "b", "c"] with position 2 tapped, "b" lands at 0 and "c" at 1, so
                    // index is 1.
                    for (int j = 0; j < images.size(); j++) {
                        TransferInfoBean.picBean source =
                            images.get(j);
                        String path = source.getPath();//取图地址
                        if (path == null || "".equals(path))
                            continue;
                        // Set before the add, so index equals the slot the tapped image is about
                        // to take.
                        if (j == i)
                            index = list.size();//真实下标为添加到list后的大小
                        list.add(
                            new CycleBean(path, source.getName(), source.getKey(),
                                source.getKey()));
                    }
                    openImagePreview(index, list);
                }
            }
        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList();
        //加入List
        adapters.add(adapter);
        //创建并设置Adapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        view.setAdapter(delegateAdapter);
    }

    public final TransferInformationAdapter buildTransferAdapter(HttpResponse.NewCarTransferInforDetailData transferData) {
        HttpResponse.NewCarTransferInforDetail voucherList = transferData.data;
        groups = new ArrayList<>();
        // Each picture category becomes one group holding exactly one TransferInfoBean child with
        // all its pictures.
        for (int i = 0; i < voucherList.pic.size(); i++) {
            HttpResponse.NewCarTransferPics configBean = voucherList.pic.get(i);
            List<TransferInfoBean.picBean> data = new ArrayList<>();
            ArrayList<HttpResponse.NewCarTransferPicInfo> pics = configBean.pic_url;
            for (int j = 0; j < pics.size(); j++) {
                // Entries with an empty pic are skipped.
                if (!TextUtils.isEmpty(pics.get(j).pic))
                    data.add(new TransferInfoBean.picBean(pics.get(j).pic, configBean.pic_name,
                        configBean.pic_field,
                        pics.get(j).pic_value, pics.get(j).lock, configBean.underlay));

            }
            // An empty category still gets one entry with an empty path and lock "1", so its grid
            // shows one no-photo tile.
            if (data.size() == 0) //传递占位类为""
                data.add(new TransferInfoBean.picBean("", configBean.pic_name,
                    configBean.pic_field, "", "1", configBean.underlay));
            TransferInfoBean transferInfoBean = new TransferInfoBean(data);
            ArrayList<TransferInfoBean> transfer = new ArrayList<>();
            transfer.add(transferInfoBean);
            // is_need equal to 1 becomes the group's required flag; min_num and max_num are passed
            // through unchanged.
            groups.add(new TransferInfoGroupText(configBean.pic_name, configBean.is_need == 1,
                configBean.min_num, configBean.max_num, transfer));
        }


        // One item per section, divider height 1, on a light grey background.
        LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
        linearLayoutConfig.setItemCount(1);
        linearLayoutConfig.setDividerHeight(1);
        linearLayoutConfig.setBgColor(Color.parseColor("#E5E5E5"));

        TransferInformationAdapter transferInformationAdapter =
            new TransferInformationAdapter(this, groups, linearLayoutConfig,
                0) {

                // Each child row binds its own image grid into the child's nested recycler, using
                // the pictures of the group item at childIndex.
                @Override
                public void onBindChildViewHolder(ChildContentViewHolder holder,
                    final int flatPosition,
                    ExpandableGroup group, int childIndex) {
                    super.onBindChildViewHolder(holder, flatPosition, group,
                        childIndex);
                    final TransferInfoBean transferInfoBean =
                        ((TransferInfoGroupText) group).getItems().get(childIndex);
                    setupImageGrid(holder.childRecyclerView, transferInfoBean.getPics());
                }
            };
        int offSet = 0;
        for (int groupPos = 0; groupPos < groups.size(); groupPos++) {
            final ExpandableGroup group = groups.get(groupPos);
            transferInformationAdapter.isGroupExpanded(groupPos + offSet);
            offSet += group.getItemCount();
        }
        return transferInformationAdapter;
    }

    /**
     * Only the URLs are sent on; a null or empty list still opens the image screen with an empty
     * list, and index goes in as "position".
     */
    public final void openImagePreview(int index, ArrayList<CycleBean> dataList) {
        ArrayList<String> imageList = new ArrayList<>();
        if (dataList != null && dataList.size() != 0) {
            for (int j = 0; j < dataList.size(); j++) {
                imageList.add(dataList.get(j).getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * Only the top menu id is handled; other ids do nothing.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_menu_text:
                NewCarUploadTransferInformationActivity
                    .start(getContext(), orderCarsId, carId, orderId, type);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before bindViews looks up the views.
        setContentView(R.layout.activity_upload_transfer_information_with_delegate_adapter);
        // The isRegistered check stops a second registration of the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The title is set after binding because titleText stays null until then.
        bindViews(getWindow().getDecorView());
        titleText.setText("上传过户资料");
        orderCarsId = getIntent().getStringExtra("order_cars_id");
        carId = getIntent().getStringExtra("car_id");
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", 1);//用于区分接口请求
        // A toast appears when any of the three IDs is empty.
        if (TextUtils.isEmpty(orderCarsId) || TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderId)) {
            ToastUtils.show(getContext(), "缺少ID");
        }
        requestTransferData();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops refresh from being delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only this exact string closes the screen, and event must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            finish();
        }
    }
}
