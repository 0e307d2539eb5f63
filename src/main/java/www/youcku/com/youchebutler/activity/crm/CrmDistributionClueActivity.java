/*
 * Lets the user hand a clue over to one of the merchant's staff. onCreate reads the clue passed in
 * under "clueDetailBean", fills the text views and asks the presenter for the staff list.
 * onChannelListResult turns that reply into channelList and the picker rows in pickList. Choosing
 * a row in the bottom picker stores the matching user_id in selectedUserId, and the submit view
 * sends clue_id and that user_id through allocateClue. A successful allocation returns to
 * CrmCluesHighSeaActivity and closes this screen.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.LayoutUtils;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.OptionsChangeListener;
import unnamed.StringUtils;
import unnamed.OnOptionsSelectListener;
import unnamed.CrmDistributionClueView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.KeyboardUtil;
import unnamed.CrmDistributionCluePresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CrmChannelNameBean;
import www.youcku.com.youchebutler.bean.CrmClueDetailBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmDistributionClueBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 分配线索
 */
public class CrmDistributionClueActivity extends MVPBaseActivity<CrmDistributionClueView, CrmDistributionCluePresenter> implements CrmDistributionClueView {

    //布局文件
    public ActivityCrmDistributionClueBinding mBinding;
    //线索详情实体
    public CrmClueDetailBean clueDetail;
    //理论上成功返回的数据实体
    public List<CrmChannelNameBean.DataBean> channelList;
    //下方选择器用的
    public List<PickBean> pickList = new ArrayList<>();
    //标记选择渠道名称Id
    public String selectedUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局文件
        mBinding = ActivityCrmDistributionClueBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        //获取上个页面传递过来的实体
        Intent intent = getIntent();
        clueDetail = intent.getParcelableExtra("clueDetailBean");
        // Everything below depends on this extra. When it is missing the method returns before the
        // click listeners are bound and before the staff request, so allocateClue can never run
        // with a null clueDetail.
        if (clueDetail == null) {
            ToastUtils.show(this, "客户信息获取失败");
            return;
        }
        if (clueDetail.getData() != null) {
            mBinding.textView5.setText(StringUtils.nullToEmpty(clueDetail.getData().getReal_name()));
            mBinding.textView6.setText(StringUtils.nullToEmpty(clueDetail.getData().getMobile()));
            mBinding.textView3.setText(StringUtils.nullToEmpty(clueDetail.getData().getCorporate_name()));
            mBinding.textView4.setText(StringUtils.nullToEmpty(clueDetail.getData().getIntention_name()));
            mBinding.textView1.setText(StringUtils.nullToEmpty(clueDetail.getData().getProvince_city()));
        }
        //点击事件
        bindClickListeners();

        //请求渠道人员列表
        HashMap map = new HashMap<>();
        // userId is not declared here and comes from the base activity; it is sent as uid, and the
        // reply arrives in onChannelListResult.
        map.put("uid", userId);
        String url = "https://crm.example/api/CrmClueAPI/get_merchant_user";
        presenter.getMerchantUser(url, map);
    }

    @Override
    public void onChannelListResult(int code, Object returnObj) {
        //请求返回，关闭圆圈
        DialogHelper.dismissLoadingDialog();

        // Any code other than 200 shows the text of returnObj and leaves pickList as it was, so
        // showChannelPicker keeps reporting the failure while the list is still empty.
        if (code != 200) {
            ToastUtils.show(this, returnObj.toString());
            return;
        }
        try {
            //成功后取得的jsonObject对象
            JSONObject jo = (JSONObject) returnObj;
            Gson gson = new Gson();
            // The reply is turned back into JSON text and then mapped by Gson onto
            // CrmChannelNameBean; a failed cast or parse lands in the catch below and is shown as
            // a toast.
            String s = new JsonParser().parse(jo.toString()).toString();
            CrmChannelNameBean channelNameBean = gson.fromJson(s, CrmChannelNameBean.class);
            channelList = channelNameBean.getData();
            // A null data array leaves pickList empty, which showChannelPicker treats as a failed
            // load.
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    PickBean pickBean = new PickBean();
                    // Rows are appended to pickList, not replacing earlier ones. Each row shows
                    // name/mobile, so name A with mobile 123 gives "A/123", and carries the
                    // user_id as its value; a null user_id would become the text "null".
                    pickBean.setName(channelList.get(i).getName() + "/" + channelList.get(i).getMobile());
                    pickBean.setValue(channelList.get(i).getUser_id() + "");
                    pickList.add(pickBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

    @Override
    public void onAllocateResult(int code, Object returnObj) {
        //请求返回，关闭圆圈
        DialogHelper.dismissLoadingDialog();

        // On failure the screen stays open with the chosen staff member kept, so the user can
        // submit again.
        if (code != 200) {
            ToastUtils.show(this, returnObj.toString());
            return;
        }
        ToastUtils.show(this, "分配成功！");
        //跳转公海页面
        Intent intent = new Intent(this, CrmCluesHighSeaActivity.class);
        // CLEAR_TOP drops the screens stacked above an existing CrmCluesHighSeaActivity, and
        // finish() closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    //分配线索接口调用
    public final void allocateClue() {
        // Both checks run before the request so it never goes out with an empty clue_id or
        // user_id. selectedUserId stays null until a picker row is chosen or the wheel moves.
        if (clueDetail.getData() == null || StringUtils.isEmpty(clueDetail.getData().getId())) {
            ToastUtils.show(this, "参数clue_id获取失败");
            return;
        }
        if (StringUtils.isEmpty(selectedUserId)) {
            ToastUtils.show(this, "请先选择渠道名称");
            return;
        }
        HashMap map = new HashMap<>();
        map.put("uid", userId);
        map.put("clue_id", clueDetail.getData().getId());
        map.put("user_id", selectedUserId);
        String url = "https://crm.example/api/CrmClueAPI/high_seas_allocation";
        presenter.highSeasAllocation(url, map);
    }

    public final void bindClickListeners() {
        // Both views share onClick, which dispatches on the view id.
        mBinding.textView8.setOnClickListener(this::onClick);
        mBinding.textView2.setOnClickListener(this::onClick);
    }

    /**
     * 显示下方的渠道选择器
     */
    public final void showChannelPicker() {
        // pickList is empty until onChannelListResult has succeeded, so a tap before the reply or
        // after a failed request only shows a toast.
        if (pickList.size() > 0) {
            showPickerDialog(this, pickList);
        } else {
            ToastUtils.show(this, "渠道名称获取失败");
        }
    }

    /**
     * 显示渠道选择器
     */
    public void showPickerDialog(Activity activity, List<PickBean> pickBeans) {
        if (pickBeans == null) return;

        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes pickBeans. The matching channel is found by comparing each
                // user_id with the row's value; the label then shows the name without the mobile,
                // and selectedUserId is set. The loop does not stop at the first match, so with
                // duplicate user_ids the last one wins.
                PickBean needPickerBean = pickBeans.get(options1);
                if (needPickerBean == null || getChannelList(CrmDistributionClueActivity.this) == null) {
                    return;
                }

                for (int j = 0; j < getChannelList(CrmDistributionClueActivity.this).size(); j++) {
                    if (getChannelList(CrmDistributionClueActivity.this).get(j).getUser_id().equals(needPickerBean.getValue())) {
                        getBinding(CrmDistributionClueActivity.this).textView2
                                .setText(getChannelList(CrmDistributionClueActivity.this).get(j).getName());
                        setSelectedUserId(CrmDistributionClueActivity.this,
                                getChannelList(CrmDistributionClueActivity.this).get(j).getUser_id());
                    }
                }
            }
        }).setTitleText("请选择")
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
                .isDialog(false)
                .setOutSideColor(0)
                .setOptionsSelectChangeListener(new OptionsChangeListener() {
                    @Override
                    public void onOptionsChanged(int options1, int option2, int options3) {
                        // This repeats the select logic while the wheel scrolls, so the label and
                        // selectedUserId follow the wheel even if the picker is then closed
                        // without confirming. The size check guards against an index past the end
                        // of the list.
                        if (pickBeans.size() > options1) {
                            PickBean needPickerBean = pickBeans.get(options1);
                            if (needPickerBean == null || getChannelList(CrmDistributionClueActivity.this) == null) {
                                return;
                            }

                            for (int j = 0; j < getChannelList(CrmDistributionClueActivity.this).size(); j++) {
                                if (getChannelList(CrmDistributionClueActivity.this).get(j).getUser_id().equals(needPickerBean.getValue())) {
                                    getBinding(CrmDistributionClueActivity.this).textView2
                                            .setText(getChannelList(CrmDistributionClueActivity.this).get(j).getName());
                                    setSelectedUserId(CrmDistributionClueActivity.this,
                                            getChannelList(CrmDistributionClueActivity.this).get(j).getUser_id());
                                }
                            }
                        }
                    }
                })
                .build();
        // Both listeners above read this same pickBeans list by index.
        pickerView.setPicker(pickBeans);

        //调整选择器在底部的位置
        Dialog mDialog = pickerView.getDialog();
        // When getDialog returns null, the bottom-placement adjustments are skipped and the picker
        // is shown as built.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The bottom margin equals the navigation bar height, so the picker's container sits
            // just above that bar.
            int navigationBarHeight = LayoutUtils.getNavigationBarHeight(activity);
            params.bottomMargin = navigationBarHeight;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.dialogPickerAnim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
        // The keyboard is hidden after showing so that it does not cover the picker.
        KeyboardUtil.hideKeyboard(activity);
    }

    /**
     * Static accessors are used by the picker listeners to read and write this activity's fields.
     * setSelectedUserId returns the value it stores.
     */
    public static List<CrmChannelNameBean.DataBean> getChannelList(CrmDistributionClueActivity activity) {
        return activity.channelList;
    }

    public static ActivityCrmDistributionClueBinding getBinding(CrmDistributionClueActivity activity) {
        return activity.mBinding;
    }

    public static String setSelectedUserId(CrmDistributionClueActivity activity, String s) {
        return activity.selectedUserId = s;
    }

    public final void onClick(View view) {
        // Ids are layout resource ids: the field view opens the picker, the submit view allocates,
        // and mineTopLayout closes the screen. Any other id is ignored.
        switch (view.getId()) {
            case R.id.activity_crm_distribution_clue_textView2:
                showChannelPicker();
                break;
            case R.id.activity_after_sale_registration_apply_textView8:
                allocateClue();
                break;
            case R.id.mineTopLayout:
                finish();
                break;
            default:
        }
    }

}
