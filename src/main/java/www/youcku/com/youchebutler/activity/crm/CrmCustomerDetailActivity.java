/*
 * Shows one CRM customer's detail screen, keyed by the "organ_id" intent extra. onCreate asks the
 * presenter for the detail, and onCustomerDetailResult fills the header. On the first successful
 * result it also builds five tabbed fragments; later results only push the new bean into the
 * information fragment, guarded by tabsInitialized. Header buttons open the follow-up, call, edit
 * and order-info flows. An edit returns with request code 154, which triggers a fresh detail
 * request, while request 155 only stops the follow-up fragment's refreshing.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.CrmCustomerDetailPresenter;
import unnamed.CrmCustomerDetailView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.AppUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerDetailBean;
import www.youcku.com.youchebutler.bean.OrganTag;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerDetailBinding;
import www.youcku.com.youchebutler.fragment.crm.CustomerBusinessFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerCluesFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerFollowFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerFollowUpFragment;
import www.youcku.com.youchebutler.fragment.crm.CustomerInformationFragment;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ChangeBgTransitionPagerTitleView;

public class CrmCustomerDetailActivity extends MVPBaseActivity<CrmCustomerDetailView, CrmCustomerDetailPresenter> implements View.OnClickListener, CrmCustomerDetailView {

    /**
     * Inflated in onCreate; every other method reads it, so none may run before onCreate.
     */
    public ActivityCrmCustomerDetailBinding binding;

    /**
     * Passed to every tab except the information tab and to each child activity; when it is empty,
     * onCreate stops before registering listeners or requesting data.
     */
    public String organId;
    /**
     * Stays null until the first detail arrives, which is why the call confirmation checks it for
     * emptiness.
     */
    public String organTel;

    /**
     * Holds the last status-200 payload, or null when the server sent no data; the edit button
     * refuses to open while it is null.
     */
    public CrmCustomerDetailBean customerDetail;

    /**
     * Set once by initTabs so that reloads after an edit reuse the existing pager and fragments
     * instead of rebuilding them.
     */
    public boolean tabsInitialized;
    /**
     * Kept so later detail results can be handed to this fragment without recreating it.
     */
    public CustomerInformationFragment informationFragment;
    /**
     * Kept so onActivityResult can stop its refreshing when the add-follow-up screen returns.
     */
    public CustomerFollowUpFragment followUpFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomerDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTopLayout.titleText.setText("客户详情");

        organId = getIntent().getStringExtra("organ_id");
        // Returning here leaves a bare titled screen: no click listeners are set and no request is
        // made.
        if (TextUtils.isEmpty(organId)) {
            ToastUtils.show(this, "无法获取商户ID");
            return;
        }
        setClickListeners();
        requestCustomerDetail();
    }

    public final void requestCustomerDetail() {
        // The loading dialog opened here is closed in onCustomerDetailResult on both success and
        // failure.
        DialogHelper.showLoadingDialog(this);
        // userId is inherited from the base activity, and both ids are appended to the URL without
        // encoding.
        String url = "https://www.crm-service.example/Youcarm1/CrmOrganAPI/crm_organ_info" + "?uid=" + userId + "&organ_id=" + organId;
        presenter.getCustomerDetail(url);
    }

    /**
     * The fragment list and the titles list must stay in the same order, because the pager
     * position indexes both.
     */
    public final void initTabs(CrmCustomerDetailBean data) {
        List<Fragment> fragments = new ArrayList<>();
        // Only the information tab gets the full bean; the other four tabs get just organId.
        informationFragment = CustomerInformationFragment.newInstance(data);
        fragments.add(informationFragment);
        followUpFragment = CustomerFollowUpFragment.newInstance(organId);
        fragments.add(followUpFragment);
        fragments.add(CustomerBusinessFragment.newInstance(organId));
        fragments.add(CustomerFollowFragment.newInstance(organId));
        fragments.add(CustomerCluesFragment.newInstance(organId));

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);

        List<String> titles = new ArrayList<>();
        titles.add("客户信息");
        titles.add("跟进记录");
        titles.add("相关商机");
        titles.add("相关联系人");
        titles.add("对应线索");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Gives the yellow underline a height of 3 dp, converted to pixels for this
                // screen's density.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(CrmCustomerDetailActivity.this, 3.0F));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#FBEA1F"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ChangeBgTransitionPagerTitleView changeBgTransitionPagerTitleView = new ChangeBgTransitionPagerTitleView(context, 0.9f);
                changeBgTransitionPagerTitleView.setShowDot(true);
                changeBgTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                changeBgTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                changeBgTransitionPagerTitleView.setPadding(20, 1, 20, 1);
                changeBgTransitionPagerTitleView.setTextSize(16);
                changeBgTransitionPagerTitleView.setText(titles.get(position));
                // A tap on a title moves the pager to that position, and the binding below carries
                // swipes back to the indicator.
                changeBgTransitionPagerTitleView.setOnClickListener(view -> {
                    onTabClick(position, view);
                });
                badgePagerTitleView.setInnerPagerTitleView(changeBgTransitionPagerTitleView);

                return badgePagerTitleView;
            }

            private void onTabClick(int position, View view) {
                binding.viewPager.setCurrentItem(position);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that swiping between pages also moves the
        // highlighted title.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setCurrentItem(0);

        // Set last, after the adapter and navigator exist, so the next detail result takes the
        // update-only branch.
        tabsInitialized = true;
    }

    /**
     * Fills the header, then either builds the tabs or refreshes the information tab; it can run
     * many times, once per reload.
     */
    public final void showCustomerDetail(CrmCustomerDetailBean data) {
        organTel = data.getOrgan_tel();

        binding.textView6.setText(data.getOrgan_contact() + "/" + data.getOrgan_name());
        binding.textView9.setText("手机号码:" + organTel);
        binding.textView5.setText(data.getOrgan_level());
        binding.textView10.setText("最近跟进:" + data.getLast_follow_time());

        // Stays 0 when the value is missing or not numeric, since parseInt throws and the
        // exception is swallowed, which hides the badge. For example, "12" shows "12天未联系" and "3"
        // hides it.
        int betweenDays = 0;
        try {
            betweenDays = Integer.parseInt(data.getBetween_days());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (betweenDays < 7) {
            binding.textView7.setVisibility(View.GONE);
        } else {
            binding.textView7.setVisibility(View.VISIBLE);
            binding.textView7.setText(betweenDays + "天未联系");
        }

        // A null tag list leaves whatever labels an earlier call displayed.
        List<OrganTag> organTag = data.getOrgan_tag();
        if (organTag != null) {
            List<String> list = new ArrayList<>();
            List<String> tagFullList = new ArrayList<>();
            for (OrganTag tag : organTag) {
                tagFullList.add(tag.getLabel_name());
            }
            // With more than 10 tags, the first 10 plus "..." are shown and tapping a label opens
            // the full list. For example, 13 tags show 11 labels. With 10 or fewer, every tag is
            // shown and no new click listener is set.
            int size = organTag.size();
            if (size > 10) {
                for (int i = 0; i < 10; i++) {
                    list.add(organTag.get(i).getLabel_name());
                }
                list.add("...");
                binding.labelsView.setOnLabelClickListener((view, labelData, position) -> {
                    showCustomerTags(tagFullList, view, labelData, position);
                });
                binding.labelsView.setLabels(list);
            } else {
                binding.labelsView.setLabels(tagFullList);
            }
        }

        // The first result creates the tabs, which initTabs seeds with this same bean; later
        // results only update the existing information fragment.
        if (!tabsInitialized) {
            initTabs(data);
        } else {
            if (informationFragment != null) {
                informationFragment.setCustomerDetail(data);
            }
        }
    }

    /**
     * Only the full tag list is used; the tapped label, its data and its position are ignored.
     */
    private void showCustomerTags(List<String> tags, TextView label, Object data, int position) {
        DialogHelper.showListDialog(CrmCustomerDetailActivity.this, "客户标签", tags);
    }

    public final void setClickListeners() {
        binding.textView1.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
        binding.textView8.setOnClickListener(this);
        binding.textView4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_crm_customer_detail_textView2:    //跟进
                Intent followUpIntent = new Intent(this, CrmCustomerAddFollowUpActivity.class);
                followUpIntent.putExtra("organ_id", organId);
                // Request code 155 is matched in onActivityResult to stop the follow-up tab's
                // refreshing.
                startActivityForResult(followUpIntent, 155);
                break;
            case R.id.textView1:    //呼叫电话
                String message = "确定呼叫" + organTel;
                DialogHelper.showCenteredConfirmDialog(this, "呼叫?", message, "取消", "呼叫", new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The phone number is checked only when the user confirms, before the
                        // CALL_PHONE permission is requested.
                        if (StringUtils.isEmpty(organTel)) {
                            ToastUtils.show(CrmCustomerDetailActivity.this, "电话号码获取失败");
                            return;
                        }
                        //拨打电话
                        PermissionDialogUtils.requestPermission(CrmCustomerDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                // The dial intent is built only inside the granted callback, so a
                                // denial never starts a call.
                                Intent intent = AppUtils.createCallIntent(organTel);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(CrmCustomerDetailActivity.this, "您拒绝了电话权限，无法拨打电话");
                            }
                        });
                    }
                });
                break;
            case R.id.activity_crm_customer_detail_textView4:    //编辑
                // Editing is blocked until a successful detail response has stored a non-null
                // bean.
                if (customerDetail == null) {
                    ToastUtils.show(this, "获取不到商户信息，请退出重试");
                    return;
                }
                Intent editIntent = new Intent(this, CrmCustomerEditActivity.class);
                // The bean travels as a Parcelable extra under the key the edit screen reads; code
                // 154 makes onActivityResult reload the detail.
                editIntent.putExtra("crmCustomer_detail", customerDetail);
                startActivityForResult(editIntent, 154);
                break;
            case R.id.tv_order_info:    //订单信息
                Intent intent = new Intent(this, CrmCustomerOrderInfoActivity.class);
                intent.putExtra("organ_id", organId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored whatever the request code or result code is;
        // the edit screen always attaches an empty Intent on success so that its reload still
        // runs.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 155:
                if (followUpFragment != null) {
                    followUpFragment.stopRefreshing();
                }
                break;
            case 154:
                // Because the tabs already exist, the reload only refreshes the header and the
                // information tab.
                requestCustomerDetail();
                break;
        }
    }

    @Override
    public void onCustomerDetailResult(BaseBean<CrmCustomerDetailBean> baseBean) {
        DialogHelper.dismissLoadingDialog();
        if (baseBean.getStatus() == 200) {
            customerDetail = baseBean.getData();
            if (customerDetail != null) {
                showCustomerDetail(customerDetail);
            }
        } else {
            ToastUtils.show(this, baseBean.getMsg());
        }
    }
}
