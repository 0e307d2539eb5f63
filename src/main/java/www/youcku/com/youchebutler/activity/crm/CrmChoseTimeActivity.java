/*
 * Lets the user pick one preset time option, or a custom start/end range, and returns the choice
 * to the caller. onCreate requests the option parameters from the server. handleResponse parses
 * them and builds one untitled, single-choice ScreenBean from either the info_time or the
 * ranking_time list, depending on chose_type, then wires the confirm button and attaches the list
 * adapter. Each adapter bind hands the row's start/end TextViews back to the activity.
 * submitSelection reads the chosen item, or those TextViews for a custom range, and finishes with
 * result code 100.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.ResponseHandler;
import unnamed.ServerResponsePresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.adapter.ScreenAdapter;
import www.youcku.com.youchebutler.bean.CrmOrganParamShowBean;
import www.youcku.com.youchebutler.bean.ScreenBean;
import www.youcku.com.youchebutler.databinding.CrmChoseRecyleviewItemBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmChoseTimeActivity extends MVPBaseActivity<ResponseHandler, ServerResponsePresenter>implements ResponseHandler {
    public CrmChoseRecyleviewItemBinding binding;
    /**
     * Holds the single group built by one of the setup methods. It stays null unless a successful
     * response arrives with chose_type 1 or 2, and submitSelection iterates it.
     */
    public List<ScreenBean> screenBeans;
    /**
     * Point at the date fields of the most recently bound list row; they are captured in
     * onBindViewHolder through the static setters and read by submitSelection.
     */
    public TextView startTimeView,endTimeView;

    public int choseType;//1：info_time；2：ranking_time
    public String startTime;
    public String endTime;
    /**
     * Key and display text of the chosen preset item; they go into the result only when
     * customizeFlag is 0.
     */
    public String selectedValue;
    public String selectedName;
    /**
     * 0 means a preset option was chosen and 1 a custom range; the value is also returned as
     * isCustomizeTime.
     */
    public int customizeFlag = 0;//默认不是自定义时间

    /**
     * Stores the view on the activity and returns it unchanged, so the adapter callback can
     * capture it in one call.
     */
    public  static TextView setStartTimeView(CrmChoseTimeActivity activity,TextView textView) {
        activity.startTimeView = textView;
        return textView;
    }

    public  static TextView setEndTimeView(CrmChoseTimeActivity activity,TextView textView) {
        activity.endTimeView = textView;
        return textView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CrmChoseRecyleviewItemBinding.inflate(getLayoutInflater());
        binding.topLayout.tvTitle.setText("选择时间");
        binding.topLayout.tvRight.setText("确定");
        binding.topLayout.tvRight.setTextColor( Color.parseColor("#000000"));
        binding.topLayout.tvRight.setVisibility(View.VISIBLE);
        setContentView(binding.getRoot());

        // When the extra is missing this is -1, which matches neither branch in handleResponse, so no
        // option list is built.
        choseType = getIntent().getIntExtra("chose_type",-1);

        // Both choose types load from the same endpoint; which list is shown is decided only after
        // the response is parsed.
        String url = "https://www.dealer-crm.example/api1/CrmOrganAPI/organ_management_params_show?uid="+userId;
        presenter.loadData(url);
    }

    @Override
    public  void handleResponse(int resultCode, Object o) {
        DialogHelper.dismissLoadingDialog();
        // A non-200 result carries a message object: a connection-failure message becomes a fixed
        // no-connection toast, and any other message is shown as is.
        if (resultCode != 200) {
            String messageStr = o.toString();
            if (messageStr.contains("failed to connect to")) {
                ToastUtils.show(this, "无法连接服务器");
            } else {
                ToastUtils.show(this, messageStr);
            }
        } else {
            // Any exception while parsing or building the list, such as a missing data block, ends
            // in one generic parse-error toast and leaves the screen empty.
            try {
                //成功
                String resultStr = String.valueOf(o);
                Gson gson = new Gson();
                CrmOrganParamShowBean bean = gson.fromJson(resultStr, CrmOrganParamShowBean.class);
                if (bean != null) {
                    CrmOrganParamShowBean.DataBean.InfoTimeBean infoTimeBean = bean.getData().getInfo_time();
                    CrmOrganParamShowBean.DataBean.RankingTimeBean rankingTimeBean = bean.getData().getRanking_time();

                    // default_chose is matched against each option's display value, not its key.
                    String defaultChose = getIntent().getStringExtra("default_chose");
                    if (choseType == 1) {
                        setupInfoTimeScreen(infoTimeBean, defaultChose);
                    } else if (choseType == 2) {
                        setupRankingTimeScreen(rankingTimeBean, defaultChose);
                    }

                    // The confirm button gets its listener from this class only after a successful
                    // parse, so tapping it earlier does nothing here.
                    bindConfirmListener();
                    setupScreenAdapter(screenBeans);
                }
            } catch (Exception e) {
                ToastUtils.show(this, "数据解析错误");
            }
        }
    }

    //信息时间
    public final void setupInfoTimeScreen(CrmOrganParamShowBean.DataBean.InfoTimeBean infoTimeBean, String defaultChose) {
        // Builds one group with one item per parameter; the item's name is the parameter's value
        // and its item value is the parameter's key. With a default, every item whose value equals
        // it is marked chosen, and a match on the custom-time label also turns on the group's date
        // fields. A default that matches nothing leaves no item chosen, and no default selects the
        // first item. Example: params [A, B, 自定义时间] with that label as default marks the third
        // item and sets showTime.
        List<CrmOrganParamShowBean.DataBean.InfoTimeBean.ParamsBean> timeParams = infoTimeBean.getParams();
        screenBeans = new ArrayList<>();
        List<ScreenBean.ScreenItemBean> screenItemBeans = new ArrayList<>();

        ScreenBean screenBean = new ScreenBean();
        screenBean.setTitle("");
        screenBean.setMultipleChose(false);
        screenBean.setShowTime(false);

        for (int j = 0; j < timeParams.size(); j++) {
            ScreenBean.ScreenItemBean screenItemBean = new ScreenBean.ScreenItemBean();
            CrmOrganParamShowBean.DataBean.InfoTimeBean.ParamsBean paramsBean = timeParams.get(j);
            if (StringUtils.isNotEmpty(defaultChose)) {
                if (StringUtils.isNotEmpty(paramsBean.getValue())) {
                    if (defaultChose.equals(paramsBean.getValue())) {
                        screenItemBean.setChose(true);
                        if (paramsBean.getValue().equals("自定义时间")) {
                            screenBean.setShowTime(true);
                        }
                    }
                }
            } else {
                if (j == 0) {
                    screenItemBean.setChose(true);
                }
            }
            screenItemBean.setName(paramsBean.getValue());
            screenItemBean.setValue(paramsBean.getKey());
            screenItemBeans.add(screenItemBean);
        }
        screenBean.setScreenItemBeans(screenItemBeans);
        screenBeans.add(screenBean);
    }

    //排名时间
    public final void setupRankingTimeScreen(CrmOrganParamShowBean.DataBean.RankingTimeBean rankingTimeBean, String defaultChose) {
        // Same construction as setupInfoTimeScreen, applied to the ranking_time parameter list.
        List<CrmOrganParamShowBean.DataBean.RankingTimeBean.ParamsBean> timeParams = rankingTimeBean.getParams();
        screenBeans = new ArrayList<>();
        List<ScreenBean.ScreenItemBean> screenItemBeans = new ArrayList<>();

        ScreenBean screenBean = new ScreenBean();
        screenBean.setTitle("");
        screenBean.setMultipleChose(false);
        screenBean.setShowTime(false);

        for (int j = 0; j < timeParams.size(); j++) {
            ScreenBean.ScreenItemBean screenItemBean = new ScreenBean.ScreenItemBean();
            CrmOrganParamShowBean.DataBean.RankingTimeBean.ParamsBean paramsBean = timeParams.get(j);
            if (StringUtils.isNotEmpty(defaultChose)) {
                if (StringUtils.isNotEmpty(paramsBean.getValue())) {
                    if (defaultChose.equals(paramsBean.getValue())) {
                        screenItemBean.setChose(true);
                        if (paramsBean.getValue().equals("自定义时间")) {
                            screenBean.setShowTime(true);
                        }
                    }
                }
            } else {
                if (j == 0) {
                    screenItemBean.setChose(true);
                }
            }
            screenItemBean.setName(paramsBean.getValue());
            screenItemBean.setValue(paramsBean.getKey());
            screenItemBeans.add(screenItemBean);
        }
        screenBean.setScreenItemBeans(screenItemBeans);
        screenBeans.add(screenBean);
    }

    public final void setupScreenAdapter(List<ScreenBean> screenBeanList) {
        // Each bind overwrites startTimeView/endTimeView with that row's fields, so with the
        // single group they refer to the only row. The title view is hidden because the group
        // title is empty.
        ScreenAdapter screenAdapter = new ScreenAdapter(CrmChoseTimeActivity.this, new LinearLayoutConfig(), screenBeanList) {
            @Override
            public void onBindViewHolder(ScreenAdapterViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CrmChoseTimeActivity.setStartTimeView(CrmChoseTimeActivity.this,holder.startTimeView);
                CrmChoseTimeActivity.setEndTimeView(CrmChoseTimeActivity.this,holder.endTimeView);
                ScreenBean screenBean = screenBeanList.get(position);
                holder.titleView.setVisibility(View.GONE);
            }
        };

        // Calendar months are zero-based and lenient, so month 12 of 2000 rolls over to 1 January
        // 2001, and that date goes to the adapter.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 12, 1);
        Date date = calendar.getTime();
        screenAdapter.setDate(date);

        // 适配器管理器
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(screenAdapter);

        // 虚拟布局管理器
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(CrmChoseTimeActivity.this);
        binding.recyclerView.setLayoutManager(virtualLayoutManager);

        // 虚拟布局适配器，传入布局管理器和适配器列表
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);

        binding.recyclerView.setPadding(0, 0, 0, 40);
    }

    //完成选择
    public final void bindConfirmListener() {
        binding.topLayout.tvRight.setOnClickListener(this::submitSelection);
    }

    /**
     * Looks for the chosen item in each group. A preset item records its key and name and resets
     * customizeFlag to 0. The custom item needs both date fields to hold real text, neither empty
     * nor their placeholder labels; otherwise it toasts and returns without finishing. When the
     * times are valid it records them and sets customizeFlag to 1. Each break leaves only the
     * inner loop.
     */
    private void submitSelection(View v) {
         //获取选择的时间
         for (ScreenBean screenBean : screenBeans) {
             List<ScreenBean.ScreenItemBean> screenItemBeans = screenBean.getScreenItemBeans();
             for (int j = 0; j < screenItemBeans.size(); j++) {
                 ScreenBean.ScreenItemBean screenItemBean = screenItemBeans.get(j);
                 if (screenItemBean.isChose()) {
                     if ("自定义时间".equals(screenItemBean.getName())) {
                         startTime = StringUtils.getText(startTimeView);
                         endTime = StringUtils.getText(endTimeView);
                         if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || "开始时间".equals(startTime) || "结束时间".equals(endTime)) {
                             ToastUtils.show(CrmChoseTimeActivity.this, "请先选择时间");
                         } else {
                             customizeFlag = 1;
                             break;
                         }
                         return;
                     } else {
                         customizeFlag = 0;
                         selectedValue = screenItemBean.getValue();
                         selectedName = screenItemBean.getName();
                         break;
                     }
                 }
             }
         }

         // Only one pair of extras is written, chosen by customizeFlag; with no chosen item and a
         // flag of 0, value and name are both null.
         Intent intent = new Intent();
         if (customizeFlag == 0) {
              intent.putExtra("value", selectedValue);
              intent.putExtra("name", selectedName);
         } else if (customizeFlag == 1) {
             intent.putExtra("start_time", startTime);
             intent.putExtra("end_time", endTime);
         }

        //记录用户是否使用了自定义时间
        intent.putExtra("isCustomizeTime",customizeFlag);
        // The caller receives this intent with result code 100, not RESULT_OK.
        setResult(100, intent);
        finish();
    }
}
