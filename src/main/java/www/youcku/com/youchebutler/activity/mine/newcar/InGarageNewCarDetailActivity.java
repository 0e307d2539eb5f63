/*
 * Shows the details of one in-stock new car, identified by the car_id extra. onCreate binds the
 * views, sets up the tab indicator and the scroll listener, and asks the presenter for the detail.
 * showNewCarDetail then fills a VirtualLayoutManager list from four delegate adapters: carousel,
 * info, detail item and configuration groups. Scrolling past the carousel turns the title bar
 * opaque and syncs the selected tab, and tapping a tab scrolls the list. The bottom bar adds or
 * removes the car through the presenter, keeps the count in the SHOPPING_NUM preference and posts
 * an EventBus refresh; it can also call the warehouse keeper after two confirmations and a
 * permission check.
 */
package www.youcku.com.youchebutler.activity.mine.newcar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.CarDetailView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GarageCarPresenter;
import unnamed.LinearLayoutConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.PermissionDialogUtils;
import unnamed.PreferenceUtils;
import unnamed.PriceUtils;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import unnamed.UiOptions;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.MainActivity;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.carsource.InOutRecordInfoActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youchebutler.adapter.InGarageNewCarInfoAdapter;
import www.youcku.com.youchebutler.adapter.LinkRecyclerAdapter;
import www.youcku.com.youchebutler.adapter.NewCarDetailCycleViewAdapter;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;

public class InGarageNewCarDetailActivity extends MVPBaseActivity<CarDetailView, GarageCarPresenter> implements CarDetailView{
    /**
     * Picture URLs of the current car, cleared and refilled on each carousel bind. The carousel,
     * its click listener, openImageList and the viewers they start all share this one list, so
     * positions in the carousel index into it.
     */
    public final ArrayList<String> imageUrls= new ArrayList<>();
    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    public ImageView backIcon;

    // 标题
    public RelativeLayout titleBar;
    public RelativeLayout cartLayout;
    public TextView cartButtonText;
    public TextView cartCountText;
    public ImageView leftIcon;
    public ImageView rightIcon;

    // 是否不透明
    public boolean isTitleOpaque = false;
    /**
     * Reused buffer for getLocationOnScreen in the scroll listener; only index 1, the on-screen y,
     * is read.
     */
    public int[] locationOnScreen = new int[2];
    /**
     * Set from the car_id extra in onCreate and sent in the detail, add-cart and remove-cart
     * requests.
     */
    public String carId = "";
    /**
     * Null until a response with status 200 arrives; onClick and callWarehouse check it before
     * reading car_detail.
     */
    public HttpResponse.InGarageNewCarDetail detail = null;

    // 是否加入购物车 加入=true 否则=false
    public boolean inShoppingCart;
    /**
     * Badge count, read from the SHOPPING_NUM preference in onCreate and written back after each
     * successful add or remove.
     */
    public int cartCount = 0;

    public RequestOptions glideOptions = new RequestOptions().placeholder(R.mipmap.ic_no_pic_big);

    /**
     * Created in showNewCarDetail; scrollToTab skips the list scroll while it is still null.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Captured when the carousel row binds; the scroll listener measures its screen position to
     * decide whether the title bar is opaque.
     */
    public VideoAndImageCycleView cycleView;
    /**
     * Item view of the detail section, captured on bind; the scroll listener uses its distance
     * from the screen top to pick the selected tab.
     */
    public View carDetailItemView;
    /**
     * Tab index chosen from the scroll position: 1 once the detail item is within 80dp of the
     * screen top, otherwise 0.
     */
    public int scrollFlag;

    /**
     * The id travels as the car_id extra, which onCreate and openRecordActivity both read back.
     */
    public static void launch(Context context, String carId) {
        Intent intent = new Intent(context, InGarageNewCarDetailActivity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_garage_new_car_detail);
        // Views must be bound before initIndicator and initScrollListener, which use
        // magicIndicator, titleBar and recyclerView.
        bindViews(getWindow().getDecorView());
        glideOptions.placeholder(R.mipmap.ic_no_pic_big);
        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);

        String carId = getIntent().getStringExtra("car_id");
        this.carId = carId;
        // Without a car id the indicator, scroll listener and request are all skipped, and the
        // screen keeps its bare layout.
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        initIndicator();
        initScrollListener();

        // The loading dialog opened here is dismissed at the start of showNewCarDetail.
        DialogHelper.showLoadingDialog(this);
        requestDetail();
        // showNewCarDetail passes this stored count to updateCartView when it draws the badge.
        cartCount= PreferenceUtils.getInt(getContext(),"SHOPPING_NUM",0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is treated as a call-phone result; any other code goes to the superclass.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Dials the tel stored in the USER_INFO preferences, not the warehouse number; an
                // empty value shows a toast instead.
                String tel = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtils.show(this, "获取不到手机号,无法拨打电话");
                    return;
                }
                Intent intent = AppUtils.createCallIntent(tel);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 绑定视图
     */
    public final void bindViews(View parent) {
        recyclerView = parent.findViewById(R.id.pullload_recyclerview);
        magicIndicator = parent.findViewById(R.id.magic_indicator);
        backIcon = parent.findViewById(R.id.left_return);
        titleBar = parent.findViewById(R.id.title_layout);
        cartCountText = parent.findViewById(R.id.tv_shoppingCar_num);
        leftIcon = parent.findViewById(R.id.left_btn);
        rightIcon = parent.findViewById(R.id.right_btn);
        cartLayout = parent.findViewById(R.id.car_layout);
        cartButtonText = parent.findViewById(R.id.show_price_tv);
        // Call, record, cart-open and add/remove all go through onClick, which dispatches by view
        // id.
        callButton = parent.findViewById(R.id.call_button);
        recordButton = parent.findViewById(R.id.record_button);
        cartButton = parent.findViewById(R.id.cart_layout);
        callButton.setOnClickListener((view) -> onClick(view));
        recordButton.setOnClickListener((view) -> onClick(view));
        cartButton.setOnClickListener((view) -> onClick(view));
        cartLayout.setOnClickListener((view) -> onClick(view));
    }

    /**
     * 打开出入库记录
     */
    public void openRecordActivity() {
        Intent recordActivity = new Intent(this, InOutRecordInfoActivity.class);
        // Reads the extra from the launch intent again; it holds the same value that onCreate
        // copied into carId.
        recordActivity.putExtra("car_id", getIntent().getStringExtra("car_id"));
        startActivity(recordActivity);
    }

    /**
     * 请求车辑详情
     */
    public final void requestDetail() {
        // The query is built from userId and carId by plain concatenation.
        String url = "https://api.dealer.example/Youcarm1/NewCarAPI/new_car_details?uid=" + userId + "&car_id=" + carId;
        presenter.loadCarDetail(url);
    }

    /**
     * Builds the top row with an anonymous adapter. It fills the carousel, location, emission
     * line, name, prices and commission labels from the detail parameter, which shadows the detail
     * field.
     */
    public final NewCarDetailCycleViewAdapter createCycleAdapter(HttpResponse.CarDetail detail) {
        LinearLayoutConfig config = new LinearLayoutConfig();
        config.setOrientation(RecyclerView.VERTICAL);
        config.setPadding(0, 0, 0, 0);
        config.setSpanCount(2);

        return new NewCarDetailCycleViewAdapter(this, config) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                // The carousel is stored before the null check, so the scroll listener can measure
                // it even when there is no detail data.
                cycleView = holder.cycleView;
                if (detail == null) {
                    return;
                }
                // Clearing first keeps a rebind from appending the same pictures twice; addAll
                // below refills the list from detail.pic.
                imageUrls.clear();
                holder.emissionText.setText(detail.location);
                holder.emissionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.car_location_ic, 0, 0, 0);

                // Fixed 250dp height, which is the same 250dp bound the scroll listener uses for
                // the carousel zone.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(InGarageNewCarDetailActivity.this, 250));
                holder.cycleView.setLayoutParams(params);
                // The play overlay and the video cover are shown only when a video URL exists.
                if (StringUtils.isEmpty(detail.video)) {
                    cycleView.setShowPlayImg(false);
                } else {
                    cycleView.setShowPlayImg(true);
                    Glide.with(InGarageNewCarDetailActivity.this).applyDefaultRequestOptions(glideOptions).load(detail.video).into(holder.cycleView.coverImage);
                }
                imageUrls.addAll(detail.pic);
                VideoAndImageCycleView.ImageCycleViewListener listener = new VideoAndImageCycleView.ImageCycleViewListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        if (imageUrls.size() == 0) {
                            ToastUtils.show(InGarageNewCarDetailActivity.this, "暂无图片");
                            return;
                        }
                        // The click position indexes imageUrls, the same list handed to
                        // setImageData, so positions line up.
                        String imageUrl = imageUrls.get(position);//点击的第几张图片
                        if (!StringUtils.isNotEmpty(imageUrl)) {
                            ToastUtils.show(InGarageNewCarDetailActivity.this, "图片不存在");
                            return;
                        }
                        // Drops everything from ?OSSAccessKeyId onward: a/b.jpg?OSSAccessKeyId=x
                        // becomes a/b.jpg. A URL without the marker comes back whole as parts[0].
                        // A URL made only of the marker splits to an empty array and is left
                        // unchanged.
                        String[] parts = imageUrl.split("\\?OSSAccessKeyId");
                        if (parts.length > 0) {
                            imageUrl = parts[0];
                        }
                        // When the car has a video, a tap on the play image opens the
                        // video-and-picture viewer with the video, the picture list and the
                        // stripped URL. Any other tap, and every tap on a car without a video,
                        // opens the image list at the tapped picture.
                        if (StringUtils.isNotEmpty(detail.video)) {
                            if (view.getId() == holder.cycleView.playImage.getId()) {
                                Intent intent = new Intent(InGarageNewCarDetailActivity.this, CarVideoAndPicActivity.class);
                                intent.putExtra("car_id", detail.car_id);
                                intent.putExtra("type", "");
                                intent.putExtra("url", detail.video);
                                intent.putExtra("positionTitle", imageUrl);
                                intent.putExtra("imageList", imageUrls);
                                if (view.getId() == holder.cycleView.playImage.getId()) {
                                    intent.putExtra("item", 0);
                                } else {
                                    intent.putExtra("item", 1);
                                }
                                startActivity(intent);
                            } else {
                                // openImageList gets the URL with its query still attached and
                                // strips it itself.
                                openImageList(imageUrls.get(position));
                            }
                        } else {
                            openImageList(imageUrls.get(position));
                        }
                    }

                    @Override
                    public void displayImage(String url, ImageView imageView) {
                        // An empty URL loads nothing, so the view keeps whatever it showed before.
                        if(StringUtils.isEmpty(url)){
                            return;
                        }
                        // The no_pic marker sets the local no-picture drawable as the background
                        // instead of loading from the network.
                        if (!"no_pic".equals(url)) {
                            String[] parts = url.split("\\?OSSAccessKeyId");
                            String imageUrl = "";
                            // split drops trailing empty strings, so a URL made only of the marker
                            // yields an empty array, and the raw URL is loaded.
                            if (parts.length > 0) {
                                imageUrl = parts[0];
                            } else {
                                imageUrl = url;
                            }
                            Glide.with(InGarageNewCarDetailActivity.this)
                                    .applyDefaultRequestOptions(glideOptions)
                                    .load(imageUrl)
                                    .into(imageView);
                        } else {
                            imageView.setBackground(ContextCompat.getDrawable(InGarageNewCarDetailActivity.this, R.mipmap.no_pic));
                        }
                    }
                };

                //eg. 1///
                //设置图片轮播的方式
                holder.cycleView.setCycle_T(VideoAndImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
                // One type tag per picture, written as index plus ///, keeps imagesType the same
                // length as imageUrls; three pictures give 0///, 1/// and 2///.
                ArrayList<String> imagesType = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    imagesType.add(i + "///");
                }
                holder.cycleView.setImageData(imagesType,
                        imageUrls, listener);
                holder.cycleView.setAutoScroll(true);
                String standards = detail.environmental_standards;
                String emission = detail.emission;
                holder.standardText.setText(standards + " | " + emission);
                holder.nameText.setText(detail.type_name);
                String guidePrice = detail.official_guide_price;
                // A missing or "-" guide price shows "-". Otherwise the text gets the
                // strike-through flag and the 万 unit, so 12.5 is shown as 12.5万.
                if (StringUtils.isEmpty(guidePrice) || "-".equals(guidePrice)) {
                    holder.recommendPriceText.setText("-");
                } else {
                    holder.recommendPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.recommendPriceText.setText(guidePrice + "万");
                }
                holder.salePriceText.setText(PriceUtils.formatPrice(detail.set_price, ""));
                String franchisePrice = detail.franchise_preferential_price;
                // Each commission label is hidden when AmountUtils.isEmpty reports its amount
                // empty. The batch commission text is set on holder.videoCoverImage.
                if (AmountUtils.isEmpty(franchisePrice)) {
                    holder.rebateText.setVisibility(View.GONE);
                } else {
                    holder.rebateText.setVisibility(View.VISIBLE);
                    holder.rebateText.setText("(加盟商推广佣金" + franchisePrice + "元)");
                }
                String batchPrice = detail.batch_preferential_price;
                if (AmountUtils.isEmpty(batchPrice)) {
                    holder.videoCoverImage.setVisibility(View.GONE);
                } else {
                    holder.videoCoverImage.setVisibility(View.VISIBLE);
                    holder.videoCoverImage.setText("(批盟商推广佣金" + batchPrice + "元)");
                }
            }
        };
    }

    /**
     * 车辑信息
     */
    public final InGarageNewCarInfoAdapter createInfoAdapter(HttpResponse.CarDetail detail) {
        LinearLayoutConfig layoutConfig1 = new LinearLayoutConfig();
        layoutConfig1.setOrientation(RecyclerView.VERTICAL);
        layoutConfig1.setSpanCount(2);
        // Two-column vertical config; the adapter renders its rows from car_detail.
        return new InGarageNewCarInfoAdapter(layoutConfig1, detail);
    }

    /**
     * 创建车辆详情
     */
    public final LinkRecyclerAdapter createConfigAdapter(HttpResponse.InGarageNewCarDetail newCarDetail) {
        ArrayList<GroupText> groupList = new ArrayList<>();
        // Turns each config_detail group into a GroupText with one ChildText per name/value pair,
        // in server order.
        for (int i = 0; i < newCarDetail.config_detail.size(); i++) {
            HttpResponse.ConfigDetail configDetail = newCarDetail.config_detail.get(i);
            ArrayList<ChildText> childList = new ArrayList<>();
            for (int k = 0; k < configDetail.content.size(); k++) {
                String content = configDetail.content.get(k).value;
                // Values containing # use the four-argument ChildText with true, true. Values
                // containing .png use false, true. All others use the two-argument form. Because #
                // is checked first, a value containing both takes the first branch.
                if (content.contains("#")) {
                    childList.add(new ChildText(configDetail.content.get(k).name, content, true, true));
                } else if (content.contains(".png")) {
                    childList.add(new ChildText(configDetail.content.get(k).name, content, false, true));
                } else {
                    childList.add(new ChildText(configDetail.content.get(k).name, content));
                }
            }
            groupList.add(new GroupText(configDetail.title, childList));
        }
        LinearLayoutConfig layoutConfig1 = new LinearLayoutConfig();
        layoutConfig1.setOrientation(RecyclerView.VERTICAL);
        layoutConfig1.setSpanCount(2);
        layoutConfig1.setBgColor(Color.parseColor("#E5E5E5"));
        return new LinkRecyclerAdapter(this, groupList, layoutConfig1, 3);
    }


    public final void initIndicator() {
        // Titles come from UiOptions.optionListF; tapping tab i scrolls to list position i+1.
        List<String> titles = Arrays.asList(UiOptions.optionListF);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the navigator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(context, 2f));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(context, 1));
                linePagerIndicator.setColors(Color.parseColor("#F86B0D"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                float fontSize = context.getResources().getDimension(R.dimen.fontSize_main);
                // The dimension is read in pixels, so it is converted back to sp before
                // setTextSize with COMPLEX_UNIT_SP, which avoids scaling it twice.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, fontSize));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener((view) -> scrollToTab(index, view));
                // The colored title is wrapped in a badge title view, which is what the navigator
                // receives.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            // Scrolls so that position index+1 sits just below the title bar, using the bar's
            // height as the offset. It then drives the indicator by hand with onPageSelected and
            // onPageScrolled at offset 0.
            private void scrollToTab(int index, View view) {
                // Before the detail arrives there is no layout manager, so only the indicator
                // moves.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(index + 1, titleBar.getHeight());
                }
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0, 0);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Shows dividers between titles, padded 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15));
    }

    /**
     * Opens the image list viewer with every picture and the tapped one, stripped of its
     * ?OSSAccessKeyId query, as positionTitle. With no pictures it shows a toast instead.
     */
    public final void openImageList(String imagePath) {
        if (imageUrls == null || imageUrls.size() == 0) {
            ToastUtils.show(this, "图片不存在");
            return;
        }
        String[] parts = imagePath.split("\\?OSSAccessKeyId");
        if (parts.length > 0) {
            imagePath = parts[0];
        }
        Intent intent = new Intent(this, CarImageListActivity.class);
        intent.putExtra("positionTitle", imagePath);
        intent.putExtra("image_list", this.imageUrls);
        startActivity(intent);
    }

    public final void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the very top, where the list cannot scroll up, the bar resets to transparent
                // with hidden tabs and tab 0, whatever else is on screen.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollFlag = 0;
                    isTitleOpaque = false;
                    backIcon.setBackgroundResource(R.mipmap.app_back);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                    return;
                }
                // Until the carousel row is bound there is nothing to measure.
                if (cycleView == null) {
                    return;
                }
                cycleView.getLocationOnScreen(locationOnScreen);
                // A carousel top between 0 and 250dp from the screen top, in either direction,
                // keeps the bar transparent. At density 3, 250dp is 750px: a top at -300 gives
                // y=300 and stays transparent, while -800 turns the bar opaque. A y of exactly 0
                // takes the opaque branch.
                int y = Math.abs(locationOnScreen[1]);
                if (y > 0 && y < DensityUtil.dp2px(InGarageNewCarDetailActivity.this, 250)) {
                    isTitleOpaque = false;
                } else {
                    // Past the carousel, the detail item's distance picks the tab: within 80dp
                    // (240px at density 3) selects tab 1, otherwise tab 0. If the tab did not
                    // change and the bar is already opaque, the method returns early and skips
                    // redundant view updates.
                    if (carDetailItemView != null) {
                        carDetailItemView.getLocationOnScreen(locationOnScreen);
                        int y2 = Math.abs(locationOnScreen[1]);
                        if (y2 > 0) {
                            int lastScrollFlag = scrollFlag;
                            if (y2 <= DensityUtil.dp2px(InGarageNewCarDetailActivity.this, 80)) {
                                scrollFlag = 1;
                            } else {
                                scrollFlag = 0;
                            }
                            if (scrollFlag == lastScrollFlag && isTitleOpaque) {
                                return;
                            }
                        }
                    }
                    isTitleOpaque = true;
                }
                // Opaque means a white bar, the left_return icon, visible tabs and scrollFlag
                // selected; transparent restores the app_back icon, hides the tabs and removes the
                // bar background.
                if (isTitleOpaque) {
                    backIcon.setBackgroundResource(R.mipmap.left_return);
                    magicIndicator.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundColor(0xFFFFFFFF);
                    magicIndicator.onPageSelected(scrollFlag);
                    magicIndicator.onPageScrolled(scrollFlag, 0, 0);
                } else {
                    backIcon.setBackgroundResource(R.mipmap.app_back);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_button:
                openRecordActivity();
                break;
            case R.id.call_button:
                callWarehouse();
                break;
            case R.id.car_layout:
                // The toggle works only after the detail loads and while sales_status is empty. A
                // non-empty status becomes the button label in showNewCarDetail, and taps are then
                // ignored.
                if(detail != null && TextUtils.isEmpty(detail.car_detail.sales_status)){
                    toggleCart();
                }
                break;
            case R.id.cart_layout:
                //打开购物车
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("fromPage", "ShoppingCarFragment");
                intent.putExtra("shopping_type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showAddedToCart(HttpResponse.AddShoppingCart addShoppingCart) {
        DialogHelper.dismissLoadingDialog();
        // A status other than 200 shows the server message and changes nothing. On 200 the flag,
        // count, stored SHOPPING_NUM, badge and button all update, and the
        // NEW_CAR_SHOPPING_REFRESH string is posted for EventBus subscribers.
        if (addShoppingCart.status != 200) {
            ToastUtils.show(this, addShoppingCart.msg);
        } else {
            inShoppingCart = true;
            cartCount++;
            PreferenceUtils.putInt(getContext(), "SHOPPING_NUM", cartCount);
            updateCartView(inShoppingCart, cartCount);
            EventBus.getDefault().post("NEW_CAR_SHOPPING_REFRESH");
        }
    }

    @Override
    public void showRemovedFromCart(HttpResponse.RemoveShoppingCart removeShoppingCart) {
        DialogHelper.dismissLoadingDialog();
        // Mirrors showAddedToCart: on 200 the count goes down by one, so 3 becomes 2, and the
        // badge hides once it reaches 0.
        if (removeShoppingCart.status != 200) {
            ToastUtils.show(this, removeShoppingCart.msg);
        } else {
            inShoppingCart = false;
            cartCount--;
            PreferenceUtils.putInt(getContext(), "SHOPPING_NUM", cartCount);
            updateCartView(inShoppingCart, cartCount);
            EventBus.getDefault().post("NEW_CAR_SHOPPING_REFRESH");
        }
    }
    /**
     * Bound in bindViews and routed to onClick.
     */
    public View callButton;
    public View recordButton;
    public View cartButton;

    /**
     * Chooses remove or add from inShoppingCart, and both requests send uid and car_id. The flag
     * changes only in the status-200 branch of the view callbacks, so after a failure the next tap
     * repeats the same request.
     */
    public void toggleCart() {
        DialogHelper.showLoadingDialog(this);
        if (inShoppingCart) {
            Map<String, String> remMap = new HashMap<>();
            remMap.put("uid", userId);
            remMap.put("car_id", carId);
            String removeCartUrl = "https://api.dealer.example/Youcarm1/NewCarAPI/remove_cart";
            presenter.removeFromCart(removeCartUrl, remMap);
        } else {
            Map<String, String> addMap = new HashMap<>();
            addMap.put("uid", userId);
            addMap.put("car_id", carId);
            String addCartUrl = "https://api.dealer.example/Youcarm1/NewCarAPI/add_cart";
            presenter.addToCart(addCartUrl, addMap);
        }
    }

    public void updateCartView(boolean inShoppingCar, int cartCount) {
        // The badge is hidden at 0; any other value is shown as text.
        if (cartCount == 0) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(cartCount));
        }
        // In the cart, the button shows the remove background and label in white text; otherwise
        // it shows the add background and label in grey text.
        if (inShoppingCar) {
            cartLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_delete_from_cart));
            cartButtonText.setText("移除购物车");
            cartButtonText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            cartLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_add_to_cart));
            cartButtonText.setText("加入购物车");
            cartButtonText.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Holds the grouped number for the second dialog only; the call itself uses the raw number.
     */
    public String warehouseTel;

    /**
     * Does nothing until the detail has a warehouse_tel. A generic prompt comes first, then a
     * dialog showing the number, then the permission request.
     */
    public final void callWarehouse() {
        if(detail != null && !TextUtils.isEmpty(detail.car_detail.warehouse_tel)){
            String tel = detail.car_detail.warehouse_tel;
            DialogHelper.showCenteredConfirmDialog(this, "提示", "确定呼叫库管:", "取消"
                    , "确定", new DialogHelper.ChoiceListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    warehouseTel = tel;
                    // Groups the number as 3, 3 and the rest, so 12345678901 becomes 123 456
                    // 78901; the grouping needs at least six characters.
                    warehouseTel = warehouseTel.substring(0, 3) + " " +
                            warehouseTel.substring(3, 6) + " " +
                            warehouseTel.substring(6);
                    DialogHelper.showCenteredConfirmDialog(InGarageNewCarDetailActivity.this, "呼叫?",
                            warehouseTel, "取消", "呼叫",
                            new DialogHelper.ChoiceListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    // The helper's callbacks decide the outcome: onGranted dials
                                    // the unformatted tel, and onDenied shows a toast.
                                    PermissionDialogUtils.requestPermission(InGarageNewCarDetailActivity.this, Manifest.permission.CALL_PHONE,
                                            new PermissionDialogUtils.Callback() {
                                                @Override
                                                public void onGranted() {
                                                    Intent intent = AppUtils.createCallIntent(tel);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onDenied() {
                                                    ToastUtils.show(InGarageNewCarDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                                                }
                                            });
                                }
                            });
                }
            });
        }
    }

    @Override
    public void showNewCarDetail(HttpResponse.InGarageNewCarDetailData carDetailData) {
        DialogHelper.dismissLoadingDialog();
        // On a non-200 status only a toast is shown: detail stays null and the list gets no
        // adapter, so the cart toggle and the call button do nothing.
        if (carDetailData.status != 200) {
            ToastUtils.show(this, carDetailData.msg);
            return;
        }
        detail = carDetailData.data;
        // is_shopping equal to 1 means the car is in the cart; any other value means it is not.
        inShoppingCart =     detail.is_shopping == 1;
        updateCartView( inShoppingCart,cartCount);

        // A non-empty sales_status overrides the styling just applied, with the remove background
        // and the status text as the label.
        if (!TextUtils.isEmpty(detail.car_detail.sales_status)){
            cartLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_delete_from_cart));
            cartButtonText.setText(detail.car_detail.sales_status);
            cartButtonText.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A new layout manager is made for each response; scrollToTab reads it from the field.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        NewCarDetailCycleViewAdapter cycleViewAdapter = createCycleAdapter(detail.car_detail);
        InGarageNewCarInfoAdapter infoAdapter = createInfoAdapter(detail.car_detail);
        LinearLayoutConfig layoutConfig1 = new LinearLayoutConfig();
        layoutConfig1.setOrientation(RecyclerView.VERTICAL);
        layoutConfig1.setSpanCount(2);
        layoutConfig1.setDividerHeight(DensityUtil.dp2px(this, 10));

        // The anonymous subclass only records the bound item view for the scroll listener's tab
        // choice.
        CarDetailLinearLayoutAdapter detailAdapter = new CarDetailLinearLayoutAdapter(this, layoutConfig1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                carDetailItemView = holder.itemView;
            }
        };

        // List order sets the sections from top to bottom, and the index+1 targets in scrollToTab
        // are positions in this combined list.
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(cycleViewAdapter);
        adapterList.add(infoAdapter);
        adapterList.add(detailAdapter);
        // The configuration adapter takes the whole detail, while the first two adapters take
        // car_detail.
        adapterList.add(createConfigAdapter(detail));

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
    }
}
