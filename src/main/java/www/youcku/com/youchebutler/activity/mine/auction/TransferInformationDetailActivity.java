/*
 * Shows the review state and uploaded pictures of a car's transfer vouchers, fetched by the order,
 * order-car and car IDs that launch puts in the intent. onCreate binds the views, reads those IDs
 * and, if all three are present, calls requestTransferVoucher, which shows a loading dialog and
 * hands the request to the presenter. showDetail receives the response, dismisses the dialog,
 * fills the status, type and location rows and installs the adapter from buildAdapter.
 * buildAdapter turns each picture group into an expandable group with one child, and each bound
 * child gets a three-column picture grid from setupPicGrid, whose taps open the full-screen viewer
 * through openImageList.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TransferInformationPresenter;
import unnamed.TransferInformationView;
import unnamed.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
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

public class TransferInformationDetailActivity extends MVPBaseActivity<TransferInformationView, TransferInformationPresenter> implements View.OnClickListener, TransferInformationView {

    /**
     * Filled from the intent extras in onCreate and sent as request parameters; onClick passes
     * orderCarsId and orderId on to the upload screen.
     */
    public String orderId, orderCarsId, carId;

    public TextView titleText;
    public RecyclerView recyclerView;
    public TextView statusText;
    public TextView remarkText;
    public TextView exampleText;
    public RelativeLayout remarkLayout;

    // 重新上传
    public TextView uploadButton;
    // 过户地
    public RelativeLayout locationLayout;
    public TextView businessTypeText;
    public TextView transferTypeText;
    public TextView locationText;

    /**
     * The extra keys written here are the ones onCreate reads back, so a key renamed on one side
     * only leaves that ID null and stops the request.
     */
    public static void launch(Context context, String orderCarsId, String carId, String orderId) {
        Intent intent = new Intent(context, TransferInformationDetailActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    private void openExample(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "www.baidu.com");
        intent.putExtra("title", "查看示例");
        startActivity(intent);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDetail(HttpResponse.AuctionCarTransferInforDetailData data) {
        DialogHelper.dismissLoadingDialog();
        // Only a 200 status reads data.data; any other status shows the server message and leaves
        // every view as the layout defined it.
        if (data.status != 200) {
            ToastUtils.show(getContext(), data.msg);
        } else {
            HttpResponse.AuctionCarTransferInfor infor = data.data.info;

            // A null status or a value other than "1", "2" or "3" changes nothing, so the status
            // text and remark row keep their layout defaults.
            if (infor.status != null) {
                String status = infor.status;
                switch (status) {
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
                    case "3":
                        statusText.setText("审核驳回");
                        statusText.setTextColor(Color.parseColor("#F84745"));
                        // Only the rejected state shows the audit remark and the re-upload button,
                        // and only here does the button get this activity as its click listener.
                        remarkLayout.setVisibility(View.VISIBLE);
                        uploadButton.setVisibility(View.VISIBLE);
                        uploadButton.setOnClickListener(this);
                        remarkText.setText(infor.audit_remark);
                        break;
                }
            }

            // Codes are turned into display names through the lookup arrays sent in the same
            // response; an unmatched code shows an empty string.
            String businessType = findBusinessTypeName(data.data.info.business_type, data.data);
            businessTypeText.setText(businessType);
            String transferType = findTransferTypeName(data.data.info.transfer_type, data.data);
            transferTypeText.setText(transferType);

            // Both parts must be non-empty, e.g. province "A" and city "B" shows "A-B"; if either
            // is missing the whole location row is hidden, not shown half filled.
            if (StringUtils.isNotEmpty(infor.province) && StringUtils.isNotEmpty(infor.city)) {
                locationText.setText(infor.province + "-" + infor.city);
            } else {
                locationLayout.setVisibility(View.GONE);
            }

            // A new layout manager and a DelegateAdapter holding only the buildAdapter result
            // replace whatever the list showed before on each successful response.
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(virtualLayoutManager);
            final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.add(buildAdapter(data));
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);

        }
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated layout under
     * localView; the views it stores are used by all other methods.
     */
    public final void initViews(View localView) {
        titleText = localView.findViewById(R.id.tv_action_bar_title);
        recyclerView = localView.findViewById(R.id.recycler_view);
        statusText = localView.findViewById(R.id.tv_status);
        remarkText = localView.findViewById(R.id.tv_remark);
        exampleText = localView.findViewById(R.id.tv_example);
        remarkLayout = localView.findViewById(R.id.rl_remark);
        uploadButton = localView.findViewById(R.id.tv_upload);

        businessTypeText = localView.findViewById(R.id.tv_business_type);
        transferTypeText = localView.findViewById(R.id.tv_transfer_type);
        locationText = localView.findViewById(R.id.tv_location);
        locationLayout = localView.findViewById(R.id.rl_location);
    }


    /**
     * Linear search over business_type_arr returning the first matching name; businessType must
     * not be null, because equals is called on it, and an empty or unmatched array gives "".
     */
    public final String findBusinessTypeName(String businessType, HttpResponse.AuctionCarTransferInforDetail car) {
        for (HttpResponse.BusinessType type : car.business_type_arr) {
            if (businessType.equals(type.business_type)) {
                return type.business_type_name;
            }
        }
        return "";
    }

    /**
     * Same lookup as findBusinessTypeName but over transfer_type_arr; a null transferType throws
     * NullPointerException from equals.
     */
    public final String findTransferTypeName(String transferType, HttpResponse.AuctionCarTransferInforDetail car) {
        for (HttpResponse.TransferType type : car.transfer_type_arr) {
            if (transferType.equals(type.transfer_type)) {
                return type.transfer_type_name;
            }
        }
        return "";
    }


    public final void requestTransferVoucher() {
        // The loading dialog opened here is closed at the start of showDetail.
        DialogHelper.showLoadingDialog(this);
        HashMap<String, String> hashMap = new HashMap<>();
        // userId comes from the base activity; the other three values are the IDs checked as
        // non-empty in onCreate.
        hashMap.put("uid", userId);
        hashMap.put("order_cars_id", orderCarsId);
        hashMap.put("car_id", carId);
        hashMap.put("order_id", orderId);
        presenter.fetchData("https://www.app.example/Youcarm1/AuctionAPI/get_transfer_voucher", hashMap);
    }


    /**
     * 设置图片网格
     *
     * @param recyclerView 列表
     * @param picBeans     图片集合
     */
    public final void setupPicGrid(MaxRecyclerView recyclerView, List<TransferInfoBean.picBean> picBeans) {
        // A null list leaves the recycler without a layout manager or adapter; buildAdapter always
        // supplies at least one bean per group.
        if (picBeans == null) {
            return;
        }
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // The grid sits inside a scrolling outer list, so it does not scroll on its own, and up to
        // ten cells of view type 0 are kept for reuse.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setVGap(9);
        gridLayoutConfig.setHGap(10);
        // Three columns with fixed gaps; auto expand is off so a last row with fewer than three
        // pictures is not stretched across the width.
        gridLayoutConfig.setAutoExpand(false);
        ImgGridLayoutAdapter imgGridLayoutHelper = new ImgGridLayoutAdapter(this, gridLayoutConfig, picBeans.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                // Guards against a position outside the list, which can occur when the item count
                // passed to the adapter and the list size differ.
                if (picBeans.size() == 0 || (picBeans.size() <= position) || (position < 0)) {
                    return;
                }

                final TransferInfoBean.picBean picBean = picBeans.get(position);

                if (picBean == null) {
                    return;
                }

                String url = picBean.getPath();

                holder.overlayImage.setVisibility(View.VISIBLE);

                RequestOptions imageOptions = new RequestOptions();
                imageOptions
                        .placeholder(R.mipmap.img_data_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                imageOptions.placeholder(R.mipmap.img_data_default);

                // The image is loaded from the part of the path before the first "?OSSAccessKeyId"
                // marker, e.g. "a.jpg?OSSAccessKeyId=k" becomes "a.jpg"; if split leaves no parts,
                // the full path is used.
                if (StringUtils.isNotEmpty(url)) {
                    String[] arr = url.split("\\?OSSAccessKeyId");
                    String imgUrl = arr.length > 0 ? arr[0] : url;
                    Glide.with(TransferInformationDetailActivity.this).applyDefaultRequestOptions(imageOptions).load(imgUrl).into(holder.overlayImage);
                } else {
                    holder.carImage.setVisibility(View.INVISIBLE);
                    holder.titleText.setText("未上传图片");
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setGravity(Gravity.CENTER);
                }
                // Cells with an empty path ignore taps; for the others the viewer list is rebuilt
                // from the whole group at tap time.
                holder.itemView.setOnClickListener(v -> {
                    if (!StringUtils.isNotEmpty(picBean.getPath())) {
                        return;
                    }
                    // 打开大图
                    int pos = 0;
                    ArrayList<CycleBean> list = new ArrayList<>();
                    // Pictures with null or empty paths are left out, so pos is the tapped
                    // picture's index among the kept ones: paths "a", "", "c" tapped at position 2
                    // give list [a, c] and pos 1.
                    for (int i = 0; i < picBeans.size(); i++) {
                        TransferInfoBean.picBean itemBean = picBeans.get(i);
                        String path = itemBean.getPath();
                        if (path == null || "".equals(path)) {
                            continue;
                        }
                        if (i == position) {
                            pos = list.size();
                        }
                        CycleBean cycleBean = new CycleBean(path, itemBean.getName(), itemBean.getKey(), itemBean.getKey());
                        list.add(cycleBean);
                    }
                    openImageList(pos, list);
                });
            }
        };
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(imgGridLayoutHelper);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * Replaced by each buildAdapter call; it is the same list the returned adapter was given.
     */
    public ArrayList<TransferInfoGroupText> groups;

    public final TransferInformationAdapter buildAdapter(HttpResponse.AuctionCarTransferInforDetailData data) {
        //车辆信息
        HttpResponse.AuctionCarTransferInforDetail carInfo = data.data;
        // Each server picture group becomes one group entry holding exactly one child bean, and
        // that bean holds the group's whole picture list.
        groups = new ArrayList<>();
        for (int i = 0; i < carInfo.pic.size(); i++) {
            // 1 父标题
            HttpResponse.AuctionCarTransferPics picGroup = carInfo.pic.get(i);
            // 2 子图片信息
            List<TransferInfoBean.picBean> picBeans = new ArrayList<>();
            ArrayList<HttpResponse.AuctionCarTransferPicInfo> subPicGroup = picGroup.pic_url;
            for (int j = 0; j < subPicGroup.size(); j++) {
                // Only entries with a non-empty pic become beans, each carrying the group's name,
                // field and underlay with its own value and lock.
                if (!TextUtils.isEmpty(subPicGroup.get(j).pic)) {
                    picBeans.add(new TransferInfoBean.picBean(subPicGroup.get(j).pic, picGroup.pic_name, picGroup.pic_field, subPicGroup.get(j).pic_value, subPicGroup.get(j).lock, picGroup.underlay));
                }
            }
            // A group with no uploaded picture still gets one bean with an empty path and lock
            // "1", so its grid shows one "no picture" cell rather than nothing.
            if (picBeans.size() == 0) {
                picBeans.add(new TransferInfoBean.picBean("", picGroup.pic_name, picGroup.pic_field, "", "1", picGroup.underlay));
            }
            // 3 设置子数据
            TransferInfoBean bean = new TransferInfoBean(picBeans);
            ArrayList<TransferInfoBean> child = new ArrayList<>();
            child.add(bean);
            // 4 开始添加数据
            TransferInfoGroupText entity = new TransferInfoGroupText(picGroup.pic_name, picGroup.is_need == 1, picGroup.min_num, picGroup.max_num, child);
            groups.add(entity);
        }

        // One item per row, separated by a one-pixel divider on the grey background.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(1);
        config.setBgColor(Color.parseColor("#E5E5E5"));

        TransferInformationAdapter adapter = new TransferInformationAdapter(this, groups, config, 0) {
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder childContentViewHolder, int groupPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(childContentViewHolder, groupPosition, group, childIndex);
                // Each group has one child, so childIndex is 0 here, and its picture list feeds
                // the nested grid built by setupPicGrid.
                TransferInfoBean childBean = ((TransferInfoGroupText) group).getItems().get(childIndex);
                setupPicGrid(childContentViewHolder.childRecyclerView, childBean.getPics());
            }
        };
        int position = 0;
        for (int i = 0; i < groups.size(); i++) {
            TransferInfoGroupText group = groups.get(i);
            adapter.isGroupExpanded(i + position);
            position += group.getItemCount();
        }
        return adapter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_information_detail);
        // The decor view is passed so initViews finds the views of the layout just set.
        initViews(getWindow().getDecorView());

        titleText.setText("上传过户凭证");
        exampleText.setText("查看示例");
        exampleText.setOnClickListener(this);
        exampleText.setVisibility(View.VISIBLE);

        // Because a view keeps a single click listener, this replaces the activity listener set
        // three lines above, so taps on the example text go to openExample.
        bindExampleClick();
        orderId = getIntent().getStringExtra("order_id");
        orderCarsId = getIntent().getStringExtra("order_cars_id");
        carId = getIntent().getStringExtra("car_id");
        // With any ID missing only a toast is shown and no request is made, so the screen keeps
        // its static layout and loading never starts.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderCarsId)) {
            ToastUtils.show(getContext(), "缺少ID");
            return;
        }
        requestTransferVoucher();
    }

    /**
     * position is an index into images and is passed on as the starting position. A null or
     * empty images list opens the viewer with an empty list.
     */
    public final void openImageList(int position, ArrayList<CycleBean> images) {
        ArrayList<String> url_list = new ArrayList<>();
        // Only each image's URL is sent on; names and keys in CycleBean are dropped, and position
        // is not checked against the list size.
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                url_list.add(images.get(i).getUrl());
            }
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("image_list", url_list);
        intent.putExtra("title", "查看照片");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 绑定查看示例的点击事件
     */
    public final void bindExampleClick() {
        exampleText.setOnClickListener(v -> openExample(v));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload:
                // The car ID is read again from the intent rather than from carId; orderCarsId and
                // orderId come from the fields set in onCreate.
                String id = getIntent().getStringExtra("car_id");
                UploadTransferInformationActivity.launch(this, orderCarsId, id, orderId);
                // This screen closes after starting the upload screen, so going back from the
                // upload screen skips this screen.
                finish();
                break;
            case R.id.tv_example:
                // Builds the example page address from the app base URL and opens it in the in-app
                // web view.
                String url = AppUtils.getBaseUrl() + "Share/YcpAuction/check_example";
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "查看示例");
                startActivity(intent);
                break;
        }
    }
}
