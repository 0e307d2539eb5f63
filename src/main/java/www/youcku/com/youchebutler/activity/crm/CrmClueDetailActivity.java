/*
 * Shows one clue's detail as two tabs, basic info and follow-up history, with an action bar chosen
 * by the fromPage extra. List and search sources show one bar at once. High-seas sources hide both
 * bars and ask the server which buttons to offer; showResult then reveals the bar and the allocate
 * and delete buttons. Every action first needs the detail bean loaded by the info fragment, and
 * most open another activity with that bean. The activity also takes CrmRefreshBean events from
 * EventBus to reload, switch tab or close, and posts one itself after a successful claim.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ClueDetailPresenter;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.CrmClueDetailView;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.CrmRefreshBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmClueDetailBinding;
import www.youcku.com.youchebutler.fragment.crm.CrmClueDetailFollowUpFragment;
import www.youcku.com.youchebutler.fragment.crm.CrmClueDetailInfoFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmClueDetailActivity extends MVPBaseActivity<CrmClueDetailView, ClueDetailPresenter>implements CrmClueDetailView, View.OnClickListener {

    public ActivityCrmClueDetailBinding binding;
    /**
     * Name of the opening screen; it picks the action bar and is passed on to the info fragment
     * and to the edit and delete screens.
     */
    public String fromPage;
    public CrmClueDetailInfoFragment infoFragment;
    public CrmClueDetailFollowUpFragment followUpFragment;
    /**
     * The current More popup; it is replaced on each showMorePopup call and dismissed after an
     * item is picked.
     */
    public PopupWindow popupWindow;
    public String clueId;

    /**
     * Tab labels read by the navigator adapter each time a title view is built; updateTitles
     * replaces the whole list.
     */
    public List<String> titles;
    public CommonNavigator commonNavigator;
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCrmClueDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Guarded because EventBus rejects a second registration of the same subscriber; onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fromPage = getIntent().getStringExtra("fromPage");
        // These sources show linearLayout2 at once. For a null or unlisted fromPage neither bar's
        // visibility is changed here, so the layout's own defaults apply.
        if (StringUtils.isNotEmpty(fromPage) && (fromPage.equals("CrmCluesActivity")
                || fromPage.equals("CrmSearchClueActivity")
                || fromPage.equals("CrmWaitingClueOrCustomerActivity")
                || fromPage.equals("CrmSearchClueOrCustomerActivity")
                || fromPage.equals("MessageCenterActivity")
                || fromPage.equals("MainActivity"))) {
            binding.linearLayout2.setVisibility(View.VISIBLE);
            binding.linearLayout1.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(fromPage) && (
                fromPage.equals("CrmCluesHighSeaActivity") ||
                fromPage.equals("CrmSearchClueHighSeasActivity"))) {
            //来自公海列表或公海搜索
            binding.linearLayout1.setVisibility(View.GONE);
            binding.linearLayout2.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", userId);
            // The button flags arrive later, and linearLayout1 stays hidden until showResult
            // handles a 200 with both flags present.
            presenter.getHighSeasButton("https://www.dealer-crm.example/api1/CrmClueAPI/high_seas_button", params);
        }

        binding.mineTopLayout.statusBarHeight.setText("线索详情");

        //线索ID
        clueId = getIntent().getStringExtra("clue_id");
        // A missing clue_id only shows a toast; the tabs and fragments are still built with the
        // null id.
        if (StringUtils.isEmpty(clueId)) {
            ToastUtils.show(this, "参数clue_id获取失败");
        }

        bindClickListeners();

        // Arrays.asList returns a fixed-size list, so labels change by passing a new list to
        // updateTitles rather than by editing this one.
        titles = Arrays.asList("基本信息","跟进记录(0)");
        initMagicIndicator();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. Type 2 ends the follow-up tab's loading state and reloads the info
     * tab, type 3 closes the screen, and type 4 jumps to the follow-up tab and rebuilds the tab
     * titles. Other types are ignored, and fragments are null-checked before use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragment(CrmRefreshBean bean) {
        if (bean.getRefreshType() == 2) {
            if (followUpFragment != null) {
                followUpFragment.finishLoading();
            }
            if (infoFragment != null) {
                infoFragment.loadDetail();
            }
        } else if (bean.getRefreshType() == 3) {
            finish();
        } else if (bean.getRefreshType() == 4) {
            binding.viewPager.setCurrentItem(1);
            commonNavigator.notifyDataSetChanged();
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the high-seas button flags. Any non-200 hides linearLayout1 and shows the message.
     * On 200 the result is cast to JSONObject; a missing key throws before the bar is shown, and
     * the exception message is toasted. Otherwise allocate (button3) and delete (button2) appear
     * only when their flag is exactly "1".
     */
    @Override
    public void showResult(int resultCode, Object resultBean) {
        if (resultCode != 200) {
            binding.linearLayout1.setVisibility(View.GONE);
            ToastUtils.show(this, resultBean.toString());
        } else {
            try {
                //成功
                JSONObject jsonObject = (JSONObject) resultBean;
                String allocationButton = jsonObject.getJSONObject("data").getString("allocation_button");
                String delButton = jsonObject.getJSONObject("data").getString("del_button");

                binding.linearLayout1.setVisibility(View.VISIBLE);
                //是否显示删除和业务分配
                if (StringUtils.isNotEmpty(allocationButton) && "1".equals(allocationButton)) {
                    //信息分配显示
                    binding.button3.setOnClickListener(this::onClick);
                    binding.button3.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    binding.button3.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(delButton) && "1".equals(delButton)) {
                    //删除显示
                    binding.button2.setOnClickListener(this::onClick);
                    binding.button2.setVisibility(View.VISIBLE);
                } else {
                    binding.button2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * Code 200 is treated as a successful claim: show a success toast, post CrmRefreshBean(1) on
     * EventBus and close. Any other code hides linearLayout1 and shows the message.
     */
    @Override
    public void showError(int resultCode, Object resultBean) {
        if (resultCode != 200) {
            binding.linearLayout1.setVisibility(View.GONE);
            ToastUtils.show(this, resultBean.toString());
        } else {
            try {
                //成功
                ToastUtils.show(this, "领取成功！");
                EventBus.getDefault().post(new CrmRefreshBean(1));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, e.getMessage());
            }
        }
    }

    /**
     * The info fragment is added first, so it is page 0 and the follow-up fragment is page 1. This
     * matches the order of titles and the setCurrentItem(1) used for refresh type 4.
     */
    public final void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        infoFragment = CrmClueDetailInfoFragment.newInstance(this, fromPage, clueId, getIntent().getStringExtra("msg_id"));
        fragmentList.add(infoFragment);

        followUpFragment = CrmClueDetailFollowUpFragment.newInstance(this, clueId);
        fragmentList.add(followUpFragment);

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps both pages alive while switching between the two tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * button3 and button2 get a listener again in showResult when they are shown; both paths lead
     * to onClick.
     */
    public final void bindClickListeners() {
        binding.button1.setOnClickListener(this);
        binding.button4.setOnClickListener(this);
        binding.button5.setOnClickListener(this);
        binding.button6.setOnClickListener(this);
        binding.button3.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
    }

    /**
     * Builds the tab strip. Adjust mode spreads the tabs across the width, each title is wrapped
     * in a badge container, and tapping a title moves the ViewPager. ViewPagerHelper.bind makes
     * the indicator follow the pager's scrolling and selection.
     */
    public void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2 dp tall and inset 16 dp from each side of its title.
                indicator.setLineHeight(DensityUtil.dp2px(CrmClueDetailActivity.this,2.0F));
                indicator.setXOffset(DensityUtil.dp2px(CrmClueDetailActivity.this,16.0F));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                badgePagerTitleView.setInnerPagerTitleView(commonPagerTitleView);
                return badgePagerTitleView;
            }

            private void selectPage(int currentIndex, View view) {
                binding.viewPager.setCurrentItem(currentIndex);
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * Swaps the label list and makes the navigator rebuild its title views, because getTitleView
     * reads titles whenever a view is created.
     */
    public void updateTitles(List<String> titlesNew) {
        titles = titlesNew;
        commonNavigator.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Every button, including claim, needs the info fragment's loaded bean; until that bean
        // exists, a toast is shown and nothing else happens.
        CrmClueDetailBean detailBean = infoFragment.getDetailBean();
        if (detailBean == null) {
            ToastUtils.show(this,"详情页面数据获取失败");
            return;
        }

        switch (v.getId()) {
            case R.id.button1://编辑
                Intent editIntent = new Intent(this, CrmClueAddActivity.class);
                editIntent.putExtra("fromPage", fromPage);
                editIntent.putExtra("clueDetailBean", detailBean);
                startActivity(editIntent);
                break;
            case R.id.button2://删除
                Intent delIntent = new Intent(this, CrmDeleteClueActivity.class);
                delIntent.putExtra("clueDetailBean", detailBean);
                delIntent.putExtra("fromPage", fromPage);
                startActivity(delIntent);
                break;
            case R.id.button3://分配
                Intent distributionIntent = new Intent(this, CrmDistributionClueActivity.class);
                distributionIntent.putExtra("clue_id", clueId);
                distributionIntent.putExtra("clueDetailBean", detailBean);
                startActivity(distributionIntent);
                break;
            case R.id.button4://添加跟进记录
                Intent intent = new Intent(this, CrmWriteFollowHistoryActivity.class);
                intent.putExtra("clue_id", clueId);
                startActivity(intent);
                break;
            case R.id.button5://更多
                showMorePopup(detailBean);
                break;
            case R.id.button6://领取
                // The claim goes through a confirm dialog. Cancel does nothing, and only confirm
                // sends uid and clue_id to the server.
                DialogHelper.showCenteredConfirmDialog(this, "提示", "是否领取该线索", "取消", "确定", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", userId);
                        params.put("clue_id", clueId);
                        presenter.receiveClue("https://www.dealer-crm.example/api1/CrmClueAPI/receive_clue", params);
                    }
                });
                break;
        }
    }

    /**
     * Inflates the More menu with two rows that share one click handler. It then shows a focusable
     * popup, 350 px wide, anchored to button5 and shifted 450 px upward from the usual drop-down
     * spot.
     */
    public final void showMorePopup(CrmClueDetailBean detailBean) {

        //加载弹出框的布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_crm_customer_more,null,false);

        RelativeLayout layout1 = popupView.findViewById(R.id.layout1);
        RelativeLayout layout2 = popupView.findViewById(R.id.layout2);

        View.OnClickListener itemClickListener = v -> onPopupItemClick(detailBean,v);
        layout1.setOnClickListener(itemClickListener);
        layout2.setOnClickListener(itemClickListener);

        //初始化 poppuWindow方法
        popupWindow = new PopupWindow(popupView, 350, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(2130771980);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((view, event) -> onPopupTouch(view,event));
        // A transparent background together with focusable set lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(binding.button5,0,-450);
    }

    /**
     * Returning false leaves every touch to the popup's normal handling.
     */
    public static boolean onPopupTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * layout1 opens the delete screen the same way button2 does, and layout2 opens the
     * move-to-high-seas screen with only the bean. The popup is then dismissed for any clicked id.
     */
    private void onPopupItemClick(CrmClueDetailBean detailBean, View view) {
        switch (view.getId()) {
            case R.id.layout1://删除
                Intent delIntent = new Intent(CrmClueDetailActivity.this, CrmDeleteClueActivity.class);
                delIntent.putExtra("clueDetailBean", detailBean);
                delIntent.putExtra("fromPage", fromPage);
                startActivity(delIntent);
                break;
            case R.id.layout2:
                //加入到公海
                Intent highSeasIntent = new Intent(CrmClueDetailActivity.this,CrmIntoHighSeasActivity.class);
                highSeasIntent.putExtra("clueDetailBean",detailBean);
                startActivity(highSeasIntent);
                break;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
