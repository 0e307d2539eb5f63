/*
 * Binds the single header block of the car detail page: an image/paperwork/video pager with a tab
 * indicator, the price lines, the main facts, feature chips and car labels. onBindViewHolder fills
 * every view from carInfo, then calls setupTabs for the pager and bindDetailFields for the
 * original-inspection markers. bindDetailFields runs last, so fields with an old inspection value
 * turn red and open a dialog when tapped. The pager adapter and the tags popup are built on first
 * use and reused on later binds. The context is cast to Activity and FragmentActivity, so it must
 * be one.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.donkingliang.labels.LabelsView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.MessageBoxDialog;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youchebutler.view.flow.FlowLayout;

/**
 * 轮播布局适配器
 */
public class CarDetailCycleViewLayoutAdapter extends DelegateAdapter.Adapter<CarDetailCycleViewLayoutAdapter.MainViewHolder> {
    /**
     * Must be a FragmentActivity: it is cast to Activity for the intent and window dimming and to
     * FragmentActivity for the fragment manager.
     */
    public final Context context;
    public final LayoutHelper layoutHelper;
    public ArrayList<String> names;
    public ArrayList<String> urls;
    /**
     * Passed to every image fragment, and also checked by bindDetailFields before it binds old
     * values.
     */
    public String sourceId;
    /**
     * Handed to the image fragments together with sourceId.
     */
    public String sourceType;
    /**
     * Source of everything bound here. onBindViewHolder dereferences it and its policy data and
     * commission without null checks, so all three must be non-null before the first bind.
     */
    public CarInfoBean carInfo;
    public String extra;
    /**
     * Null until the first setupTabs call, which creates it and attaches it to the pager. Later
     * binds only swap its fragment list, so the pager keeps the same adapter.
     */
    public TabFragmentPagerAdapter pagerAdapter;
    /**
     * Null until the first showTagsPopup call creates it. Later calls reuse the same window, and
     * dismissPopup closes it.
     */
    public PopupWindow popupWindow;

    /**
     * Stores every argument as given. `id` becomes sourceId and `data_from` becomes sourceType.
     */
    public CarDetailCycleViewLayoutAdapter(Context context, LayoutHelper layoutHelper, String id, String data_from,
                                           String extra, CarInfoBean carInfoBean, ArrayList<String> names, ArrayList<String> urls) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.names = names;
        this.urls = urls;
        this.sourceId = id;
        this.sourceType = data_from;
        this.carInfo = carInfoBean;
        this.extra = extra;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole header is one item, so position is always 0 in onBindViewHolder.
        return 1;
    }


    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The deposit line is shown only for a non-empty transfer deposit and is hidden otherwise,
        // so a recycled holder never keeps an old value.
        if (!TextUtils.isEmpty(carInfo.getPolicy_data().getCommission().getTransfer_deposit())) {
            holder.depositView.setVisibility(View.VISIBLE);
            holder.depositView.setText(carInfo.getPolicy_data().getCommission().getTransfer_deposit());
        } else {
            holder.depositView.setVisibility(View.GONE);
        }
        holder.typeNameView.setText(carInfo.getType_name());
        holder.locationView.setText(carInfo.getLocation());
        // Mileage is stored in kilometres and shown in 万 km. If it is null or not an integer, the
        // parse throws and the default "0万公里" is kept.
        String kilometre = carInfo.getKilometre();
        String kilometre_show = "0万公里";
        try {
            // Example: "50000" becomes 5.0, is rounded to 5.00 with half-up, then prints as "5.0"
            // once converted to float. So the result is "5.0万公里", and "123456" gives "12.35万公里".
            BigDecimal bd = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            float f1 = bd.floatValue();
            kilometre_show = f1 + "万公里";
        } catch (Exception e) {
        }
        holder.regDateView.setText(carInfo.getLicense_reg_date());
        holder.kilometreView.setText(kilometre_show);
        holder.standardsView.setText(carInfo.getEnvironmental_standards());
        holder.usageView.setText(carInfo.getUsage_name());

        // The guidance price is in yuan and is shown in 万 with two decimals, e.g. "158000" gives
        // "15.80". Only the exact string "0.00" counts as no price. A parse failure leaves priceHtml
        // empty, which hides the whole price block below.
        String value = carInfo.getSales_guidance_price();
        String priceHtml = "";
        if (value != null) {
            try {
                if (!"0.00".equals(value)) {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    double num = Double.parseDouble(value) * 0.0001;
                    priceHtml += "<font <b><big>" + df.format(num) + "</big></b><small>万</small></font>";
                }
            } catch (Exception e) {
            }
        }

        if (!"".equals(priceHtml) && !TextUtils.isEmpty(priceHtml)) {//销售指导价不为空时显示价格信息
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // earlier price reads as crossed out.
            holder.prePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            //判断是否有降价数据，有+没有-
            String lower_price = carInfo.getLower_price();
            // The drop line shows "降价" + amount + "元" only when lower_price is non-empty.
            if (lower_price != null && !("".equals(lower_price))) {
                holder.lowerPriceView.setVisibility(View.VISIBLE);
                holder.lowerPriceView.setText("降价" + lower_price + "元");
            } else {
                holder.lowerPriceView.setVisibility(View.GONE);
            }
            // The earlier price is shown struck through with a 万 suffix. When it is null or empty,
            // this bind does not change its visibility.
            String pre_price = carInfo.getPre_price();
            if (pre_price != null && !("".equals(pre_price))) {
                holder.prePriceView.setVisibility(View.VISIBLE);
                holder.prePriceView.setText(pre_price + "万");
            }
            holder.salePriceView.setVisibility(View.VISIBLE);
            // When the launching intent carries is_hide_sale_price=true, the price text is
            // replaced by "已售" while the line stays visible.
            if (((Activity) context).getIntent().getBooleanExtra("is_hide_sale_price", false)) {

                holder.salePriceView.setText("已售");

            } else {
                //销售指导价处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.salePriceView.setText(Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY));//for 24 api and more
                } else {
                    holder.salePriceView.setText(Html.fromHtml(priceHtml));//or for older api
                }
            }

        } else {
            // With no usable guidance price, all three price lines are hidden together.
            holder.salePriceView.setVisibility(View.GONE);
            holder.prePriceView.setVisibility(View.GONE);
            holder.lowerPriceView.setVisibility(View.GONE);

        }

        //二手车特色
        holder.saleTagsLayout.removeAllViews();
        // Each feature tag becomes its own orange, rounded chip. The layout is cleared just
        // before, so rebinding does not add duplicates.
        if (carInfo.getSale_tags() != null && carInfo.getSale_tags().size() > 0) {
            holder.saleTagsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < carInfo.getSale_tags().size(); i++) {
                TextView tv = new TextView(context);
                tv.setTextColor(ContextCompat.getColor(context, R.color.orange1));
                tv.setText(carInfo.getSale_tags().get(i));
                tv.setPadding(DensityUtil.dp2px(context, 5.0F), DensityUtil.dp2px(context, 2.0F), DensityUtil.dp2px(context, 5.0F), DensityUtil.dp2px(context, 2.0F));
                tv.setBackground(context.getResources().getDrawable(R.drawable.rounded_edittext_bg));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Margins are raw pixels, unlike the padding above, which is converted from dp.
                params.setMargins(10, 10, 10, 10);
                tv.setLayoutParams(params);
                holder.saleTagsLayout.addView(tv);
            }
        }

        // Called on every bind, so the tab list always follows the current picture, paperwork and
        // video data.
        setupTabs(carInfo, holder);

        //设置标签
        List<String> labels = new ArrayList<>();//标签集合

        if (carInfo.getCar_tags() != null && carInfo.getCar_tags().size() != 0) {
            for (int i = 0; i < carInfo.getCar_tags().size(); i++) {
                // Label names longer than four characters are cut to their first four characters
                // plus "...". A six-character name shows four characters and "...". The popup
                // shows the full names.
                if (carInfo.getCar_tags().get(i).getName().length() > 4) {
                    labels.add(carInfo.getCar_tags().get(i).getName().substring(0, 4) + "...");
                } else {
                    labels.add(carInfo.getCar_tags().get(i).getName());
                }
            }
            holder.tagsContainer.setVisibility(View.VISIBLE);
            holder.labelsView.setVisibility(View.VISIBLE);
            holder.labelsView.setLabels(labels);
        } else {
            holder.tagsContainer.setVisibility(View.GONE);
            holder.labelsView.setVisibility(View.GONE);
        }

        // Tapping either the label row or a single label opens the same popup with each tag's full
        // name and explanation.
        holder.tagsContainer.setOnClickListener(this::onTagsClicked);
        holder.labelsView.setOnLabelClickListener((label, data, position1) -> {
            onLabelClicked(label, data, position1);

        });
        // Runs after the plain values are set, so it only adds the red colour, the icon and the
        // click dialog to fields that have an old inspection value.
        bindDetailFields(holder, carInfo);
    }

    /**
     * A toast replaces the popup when there are no tags. The popup loop needs a non-null tag list.
     */
    private void onTagsClicked(View view) {
        if (carInfo.getCar_tags() == null || carInfo.getCar_tags().size() == 0) {
            ToastUtils.show(YouCeKuApplication.getAppContext(), "标签数据获取失败");
        } else {
            showTagsPopup();
        }
    }

    /**
     * The tapped label, its data and its position are not used. Any label opens the full tag list.
     */
    private void onLabelClicked(TextView label, Object data, int position) {
        if (carInfo.getCar_tags() == null || carInfo.getCar_tags().size() == 0) {
            ToastUtils.show(YouCeKuApplication.getAppContext(), "标签数据获取失败");
        } else {
            showTagsPopup();
        }
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated into the parent without attaching, as RecyclerView requires;
        // RecyclerView attaches it itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_detail_cycle_view, parent, false));
    }

    /**
     * Builds one fragment per tab, keeping a parallel titles list so that index i in both lists
     * refers to the same tab. The indicator is then shown only when there is more than one tab.
     */
    public final void setupTabs(CarInfoBean carInfo, MainViewHolder holder) {
        // 构造 Fragment 列表
        ArrayList<String> originalUrls = new ArrayList<>();
        ArrayList<String> description = new ArrayList<>();
        List<CarInfoBean.PicBean> pic = carInfo.getPic();
        if (pic != null) {
            for (CarInfoBean.PicBean picBean : pic) {
                originalUrls.add(picBean.getSrc());
                description.add(picBean.getName());
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The picture tab is always present at index 0, even when pic is null, in which case it
        // gets empty lists.
        fragments.add(CarDetaiImgFragment.newInstanceWithDetail(0, carInfo.getVideo(), carInfo.getType_name(), sourceType, sourceId, carInfo.getId(), description, originalUrls));
        titles.add("图片");
        List<CarInfoBean.PicBean> pic_paper = carInfo.getPic_paper();
        // The paperwork tab is added only when pic_paper has at least one entry.
        if (pic_paper != null && pic_paper.size() > 0) {
            ArrayList<String> originalUrlPaper = new ArrayList<>();
            ArrayList<String> detailStringPaper = new ArrayList<>();
            for (CarInfoBean.PicBean picPaper : pic_paper) {
                originalUrlPaper.add(picPaper.getSrc());
                detailStringPaper.add(picPaper.getName());
            }
            fragments.add(CarDetaiImgFragment.newInstanceWithDetail(1, carInfo.getVideo(), carInfo.getType_name(), sourceType, sourceId, carInfo.getId(), detailStringPaper, originalUrlPaper));
            titles.add("手续");
        }
        // The video tab is added last, only for a non-empty video value. With paperwork and video
        // there are three tabs, in the order 图片, 手续, 视频.
        if (!TextUtils.isEmpty(carInfo.getVideo())) {
            fragments.add(CarDetaiImgFragment.newInstanceWithCover(carInfo.getVideo(), carInfo.getId()));
            titles.add("视频");
        }
        // The adapter uses the activity's fragment manager, not a child manager, and is created
        // only once per adapter instance.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentPagerAdapter(
                    ((FragmentActivity) context).getSupportFragmentManager(),
                    fragments);
            holder.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }
        // 只有 1 个 Tab 时隐藏指示器
        if (titles.size() == 1) {
            // With only the picture tab there is nothing to switch to, so the indicator is hidden
            // and no navigator is built.
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(context);
            // Adjust mode spreads the titles evenly across the indicator's width instead of
            // letting them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No underline indicator is drawn. The selected tab is marked by its
                    // background instead.
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);   //这是显示的主要的标题
                    pagerTitleView.setText(titles.get(index));
                    commonPagerTitleView.setContentView(pagerTitleView);
                    // The selected title gets the orange rounded background with black text.
                    // Deselected titles lose the background and use white text. Both keep size 12.
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            commonPagerTitleView.setBackground(null);
                            pagerTitleView.setTextSize(12);
                            pagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            commonPagerTitleView.setBackgroundResource(R.drawable.rounded_layout_orange_bg);
                            pagerTitleView.setTextSize(12);
                            pagerTitleView.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }
                    });
                    // Tapping a title moves the pager to that index. The swipe itself then updates
                    // the selection through the helper bound below.
                    commonPagerTitleView.setOnClickListener(v -> onTitleClicked(holder, index, v));
                    return commonPagerTitleView;
                }

                private void onTitleClicked(MainViewHolder holder, int index, View v) {
                    holder.viewPager.setCurrentItem(index);
                }
            });
            holder.indicator.setNavigator(commonNavigator);
            // Links the pager's scroll and selection events to the indicator, so swiping keeps the
            // highlighted title in sync.
            ViewPagerHelper.bind(holder.indicator, holder.viewPager);
        }
    }

    /**
     * Each old-data field goes through bindValue, which does nothing for an empty value. Only
     * fields that changed since the original inspection get marked. It returns early only when
     * carInfo is null and sourceId is empty.
     */
    public final void bindDetailFields(MainViewHolder holder, CarInfoBean carInfo) {
        if (carInfo == null && StringUtils.isEmpty(sourceId))
            return;
        bindValue(holder.typeNameView, carInfo.getType_name_old_data());
        bindValue(holder.regDateView, this.carInfo.getLicense_reg_date_old_data());
        String kilometre = carInfo.getKilometre_old_data();
        String kilometre_show = "";
        try {
            // Uses the same 万 km conversion as the current mileage. Here a failed parse leaves an
            // empty string, so the mileage field stays unmarked.
            BigDecimal bd = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            float f1 = bd.floatValue();
            kilometre_show = f1 + "万公里";
        } catch (Exception e) {
        }
        bindValue(holder.kilometreView, kilometre_show);
        bindValue(holder.standardsView, carInfo.getEnvironmental_standards_old_data());
        bindValue(holder.usageView, carInfo.getUsage_name_old_data());
        bindValue(holder.locationView, carInfo.getLocation_old_data());

    }

    /**
     * 显示原检测结果Dialog
     */
    private void showCheckResultDialog(String message, View v) {
        // A single centred 确定 button closes the dialog. The message is the old value alone,
        // without the field name.
        MessageBoxDialog.Builder builder = new MessageBoxDialog.Builder(context);
        builder.setTitle("原检测结果");
        builder.setActionGravity(Gravity.CENTER);
        builder.setMessage(message);
        builder.setPositiveButton("确定", (dialog, which) -> dismissDialog(dialog, which)
        );

        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 显示车源标签弹窗
     */
    public final void showTagsPopup() {
        // Inflated without a parent and used only as the anchor view for showAtLocation.
        View lAnimParent = LayoutInflater.from(context).inflate(R.layout.item_my_purchase, null);
        final View tagView = View.inflate(context, R.layout.popwindow_car_tag_prompt_layout, null);
        final ImageView close_img = tagView.findViewById(R.id.close_img);
        LinearLayout tag_list = tagView.findViewById(R.id.tag_list);
        // Each tag adds two rows: the name in black with the description icon, then its
        // explanation in grey, indented 50px.
        for (int i = 0; i < carInfo.getCar_tags().size(); i++) {
            TextView tag_name = new TextView(context);
            tag_name.setTextSize(16);
            tag_name.setTextColor(Color.parseColor("#000000"));
            tag_name.setText(carInfo.getCar_tags().get(i).getName());
            tag_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_des, 0, 0, 0);
            tag_name.setCompoundDrawablePadding(6);
            TextView content = new TextView(context);
            content.setTextSize(14);
            content.setTextColor(Color.parseColor("#666666"));
            content.setPadding(50, 0, 0, 0);
            content.setText(carInfo.getCar_tags().get(i).getParaphrase());
            tag_list.addView(tag_name);
            tag_list.setPadding(20, 0, 0, 0);
            tag_list.addView(content);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;//得到宽度
        // The first call creates the window at full screen width with this call's tag view. Later
        // calls toggle the same window: they close it if it is showing and show it again
        // otherwise.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(tagView, mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popwindowAnimationStyle);
            //设置屏幕透明度
            WindowManager.LayoutParams params =((Activity) context).getWindow().getAttributes();
            // Dims the activity window to 70% while the popup is open. The dismiss listener below
            // restores full opacity.
            params.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(params);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(lAnimParent, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            //设置屏幕透明度
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(params);
            popupWindow.showAtLocation(lAnimParent, Gravity.START | Gravity.BOTTOM, 0, 0);
        }
        //设置屏幕透明度
        popupWindow.setOnDismissListener(() -> {
            // Re-registered on every call. Whether the popup closes by an outside touch, the close
            // icon or a toggle, the window alpha returns to 1.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(params);
        });
        // The close icon dismisses the shared popup window, which also runs the alpha-restoring
        // listener.
        close_img.setOnClickListener(view -> dismissPopup(tagView, view));
    }

    private void dismissPopup(View tagView, View view) {
        // Dismisses the shared popupWindow, which is always created before this listener can fire.
        if (tagView != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 绑定字段，并添加原数据点击提示事件
     */
    public final void bindValue(TextView textView, String value) {
        // For a non-empty old value, the field turns red, gains the view icon on its right, and
        // opens a dialog with the old value when tapped. An empty value leaves the view unchanged.
        if (StringUtils.isNotEmpty(value)) {
            textView.setTextColor(Color.parseColor("#FF4444"));
            textView.setCompoundDrawablePadding(8);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chakan, 0);
            textView.setOnClickListener(v -> showCheckResultDialog(value, v));
        }
    }

    /**
     * Caches every view the bind code uses, looked up once from item_car_detail_cycle_view.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public final ViewPager viewPager;
        public final MagicIndicator indicator;
        public final TextView depositView;
        public TextView typeNameView, locationView, salePriceView, lowerPriceView, prePriceView,
                regDateView, kilometreView, standardsView, usageView;
        public FlowLayout saleTagsLayout;
        public RelativeLayout tagsContainer;
        public final LabelsView labelsView;


        /**
         * Each id must exist in the inflated layout. A missing id leaves the field null, and
         * binding would then fail.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            // 获取标题文本
            typeNameView = itemView.findViewById(R.id.type_name);
            // 获取地址文本
            locationView = itemView.findViewById(R.id.location);
            // 获取售价文本
            salePriceView = itemView.findViewById(R.id.sale_price);
            // 获取降价文本
            lowerPriceView = itemView.findViewById(R.id.lower_price);
            // 获取转让费
            prePriceView = itemView.findViewById(R.id.pre_price);//pre_price
            // 获取特色容器
            saleTagsLayout = itemView.findViewById(R.id.sale_tags);
            //标签容器
            tagsContainer = itemView.findViewById(R.id.labels_container);
            labelsView = itemView.findViewById(R.id.labels_view);
            regDateView = itemView.findViewById(R.id.license_reg_date);
            kilometreView = itemView.findViewById(R.id.kilometre);
            standardsView = itemView.findViewById(R.id.environmental_standards);
            usageView = itemView.findViewById(R.id.usage_name);
            viewPager = itemView.findViewById(R.id.car_detail_view_pager);
            indicator = itemView.findViewById(R.id.car_list_indicator);
            depositView = itemView.findViewById(R.id.deposit);
        }
    }
}
