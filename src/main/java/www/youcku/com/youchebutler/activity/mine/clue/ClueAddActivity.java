/*
 * Creates a new business clue or, when the intent carries a ClueDetailBean, edits that clue.
 * onCreate binds the views, seeds an AddClueParamBean with the inherited userId, and fills the
 * form from the detail when there is one. It then requests the province/city tree and the clue
 * types, whose replies reach onResult and showClueTypes in either order. The pickers write each
 * choice into both the views and clueParam, and validateInput copies the text fields in before
 * checking them. A valid submit sends clueParam to the edit or add endpoint, depending on whether
 * it holds a clue id. onBaseResult then closes the screen with RESULT_OK.
 */
package www.youcku.com.youchebutler.activity.mine.clue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ClueEditPresenter;
import unnamed.ClueTypeView;
import unnamed.DatePickerUtil;
import unnamed.KeyboardUtil;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.ValidationUtil;
import unnamed.StringUtils;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.ToastUtils;
import unnamed.EncodeUtils;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.AddClueParamBean;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.ClueDetailBean;
import www.youcku.com.youchebutler.bean.ClueTypeBean;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 新增/编辑线索
 */
public class ClueAddActivity extends MVPBaseActivity<ClueTypeView, ClueEditPresenter> implements ClueTypeView {

    public TextView cityView;
    public TextView submitView;
    public EditText phoneInput;
    public EditText nameInput;
    public EditText wechatInput;
    public EditText companyInput;
    public TextView clueTypeView;
    public EditText scoreInput;
    public EditText remarkInput;
    public TextView consultTimeView;
    public TextView titleView;
    /**
     * Provinces from the province/city reply. Index i here pairs with index i of cityLists, which
     * the city picker and onCityPicked rely on. Both lists stay null until that reply arrives.
     */
    public ArrayList<ProvinceAndCity.DataBean> provinceList;
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cityLists;
    /**
     * The current province and city choice. It is set from the detail in edit mode or by the city
     * picker, and validateInput copies it into clueParam again.
     */
    public String provinceName;
    public String cityName;
    public TimePickerView timePicker;
    /**
     * Request body shared by every step: initClueData, the pickers and validateInput fill it, and
     * submitClue sends it. A non-null clue id in it marks edit mode.
     */
    public AddClueParamBean clueParam;
    public List<ClueTypeBean> clueTypes;
    /**
     * Name/value options for the clue type picker, built in showClueTypes. Each value is the type
     * number as a string.
     */
    public List<PickBean> clueTypePicks = new ArrayList<>();
    /**
     * The clue being edited, or null when the screen adds a new clue.
     */
    public ClueDetailBean clueDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_add);
        initViews(this.getWindow().getDecorView());
        clueDetail = getIntent().getParcelableExtra("clueDetailBean");

        // clueParam must exist before initClueData runs, because that method writes the detail's
        // fields into it.
        clueParam = new AddClueParamBean();
        clueParam.setUid(userId);

        // Runs after clueDetail is read, since it chooses between add and edit mode based on it.
        initClueData();
        loadPickerData();
    }

    public final void initViews(View view) {
        cityView = view.findViewById(R.id.add_clue_city);
        submitView = view.findViewById(R.id.add_clue_submit);

        phoneInput = view.findViewById(R.id.add_clue_phone);
        nameInput = view.findViewById(R.id.add_clue_name);
        wechatInput = view.findViewById(R.id.add_clue_wechat);
        companyInput = view.findViewById(R.id.add_clue_company);
        clueTypeView = view.findViewById(R.id.add_clue_type);
        scoreInput = view.findViewById(R.id.add_clue_score);
        remarkInput = view.findViewById(R.id.add_clue_remark);
        consultTimeView = view.findViewById(R.id.add_clue_time);

        titleView = view.findViewById(R.id.add_clue_page_title);

        clueTypeView.setOnClickListener(this::onClick);
        cityView.setOnClickListener(this::onClick);
        submitView.setOnClickListener(this::onClick);
        consultTimeView.setOnClickListener(this::onClick);
    }

    public final void loadPickerData() {
        // Both replies come back asynchronously. Until they arrive the city lists are null and the
        // type picker has no options.
        presenter.requestProvinceCity("https://api.example/app/AuctionAPI/get_province_city?uid=" + userId);
        presenter.requestClueTypes("https://api.example/app/WarehouseTwoAPI/get_clue_type?uid=" + userId);
    }

    /**
     * 初始化时间选择器
     */
    public final void initTimePicker() {
        // Calendar months are zero-based, so the earliest selectable date is 1 February 2000. The
        // latest is the current moment.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Only the first three of the six column flags are true. The picker is built once here and
        // shown from onClick, and the chosen date goes through onTimePicked.
        timePicker = new TimePickerBuilder(this, this::onTimePicked)
                .setTimeSelectChangeListener(ClueAddActivity::onTimeSelected)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCenterLabel(true)
                .addOnCancelClickListener(ClueAddActivity::onTimePickerCancel)
                .setRangDate(startDate, endDate)
                .build();
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            // Stretches the dialog content across the full width and pins it to the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // 修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                // 改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    public static void onTimeSelected(Date date) {

    }

    public static void onTimePickerCancel(View v) {

    }

    public final void initClueData() {
        // The score field is first filled with the stored USER_NAME value, or an empty string when
        // none is stored. In edit mode the clue score set below replaces it.
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // 初始化用户数据
        scoreInput.setText(sp.getString("USER_NAME", ""));

        // Built before any click can happen, so onClick can show it without a null check.
        initTimePicker();
        if (clueDetail != null) {
            titleView.setText("编辑线索");
            // Setting the clue id is what makes submitClue choose the edit endpoint.
            clueParam.setClue_id(clueDetail.getId());
            phoneInput.setText(clueDetail.getPhone());
            clueParam.setContract_tel(clueDetail.getPhone());
            nameInput.setText(clueDetail.getName());
            clueParam.setContract(clueDetail.getName());
            companyInput.setText(clueDetail.getCorporate_name());
            clueParam.setCompanyName(clueDetail.getCorporate_name());
            wechatInput.setText(clueDetail.getWechat_number());
            clueParam.setWechat(clueDetail.getWechat_number());
            // Shown as province-dash-city here, while onCityPicked joins the two without a
            // separator.
            cityView.setText(clueDetail.getProvince() + "-" + clueDetail.getCity());
            provinceName = clueDetail.getProvince();
            cityName = clueDetail.getCity();
            clueParam.setProvince(clueDetail.getProvince());
            clueParam.setCity(clueDetail.getCity());
            // Takes effect only if the clue types have already arrived; otherwise showClueTypes
            // applies the type later.
            updateClueType();
            consultTimeView.setText(clueDetail.getConsult_time());
            clueParam.setConsult_time(clueDetail.getConsult_time());
            // Overrides the USER_NAME value written into this field above.
            scoreInput.setText(clueDetail.getClue_score());
        }
    }

    @Override
    public void onResult(int requestCode, Object bean) {
        // Any code other than 200 is treated as a failure and its payload is shown as text. A 200
        // reply is taken to be the province/city tree.
        if (requestCode != 200) {
            ToastUtils.show(ClueAddActivity.this, bean.toString());
            return;
        }
        ProvinceAndCity provinceBean = (ProvinceAndCity) bean;
        List<ProvinceAndCity.DataBean> provinceLists = provinceBean.getData();
        if (provinceLists != null) {
            provinceList = new ArrayList<>();
            provinceList.addAll(provinceLists);

            // Each province's city list is appended at the same index, so province 3 pairs with
            // cityLists.get(3).
            cityLists = new ArrayList<>();
            for (int i = 0; i < provinceLists.size(); i++) {
                ArrayList<ProvinceAndCity.DataBean.CityBean> cityList = provinceLists.get(i).getCity();
                cityLists.add(cityList);
            }
        }
    }

    @Override
    public void onBaseResult(BaseBean bean, int requestCode) {
        // Every save reply ends the screen with RESULT_OK, which the detail screen uses to reload
        // the clue.
        ToastUtils.show(ClueAddActivity.this, bean.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtils.show(ClueAddActivity.this, msg);
    }

    /**
     * Finds the first type whose number, as a string, equals the clue's clue_type, and shows that
     * type's name. If there is no match, or either list or detail is missing, the view and
     * clueParam keep their values.
     */
    public final void updateClueType() {
        if (clueTypes != null && clueDetail != null) {
            for (int i = 0; i < clueTypes.size(); i++) {
                if (String.valueOf(clueTypes.get(i).getType()).equals(clueDetail.getClue_type())) {
                    clueTypeView.setText(clueTypes.get(i).getName());
                    clueParam.setClue_type(clueDetail.getClue_type());
                    break;
                }
            }
        }
    }

    /**
     * Hides the soft keyboard so it does not cover the picker. The picker starts on the first
     * province and that province's second city.
     */
    public final void showCityPicker() {
        KeyboardUtil.hideKeyboard(this);
        // 条件选择
        OptionsPickerView mPickerView
                = new OptionsPickerBuilder(ClueAddActivity.this, ClueAddActivity.this::onCityPicked)
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTextColorOut(Color.parseColor("#BFBFBF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isCenterLabel(true)
                .setCyclic(false)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .build();
        // Passes the parallel lists built in onResult. Before that reply arrives, both are null.
        mPickerView.setPicker(provinceList, cityLists);
        mPickerView.show();
    }

    private void onCityPicked(int options1, int options2, int options3, View v) {
        // options1 indexes the province and options2 the city inside cityLists.get(options1).
        // options3 is unused because only two columns are supplied.
        provinceName = provinceList.get(options1).getProvince();
        cityName = cityLists.get(options1).get(options2).getName();
        // For a province named 直辖市 only the city name is shown. Other provinces show province and
        // city joined with no separator.
        if ("直辖市".equals(provinceName)) {
            cityView.setText(cityName);
        } else {
            cityView.setText(provinceName + cityName);
        }
        clueParam.setProvince(provinceName);
        clueParam.setCity(cityName);
    }

    public final void showClueTypePicker() {
        // Does nothing until showClueTypes has added options.
        if (clueTypePicks.size() > 0) {
            DatePickerUtil.showOptionPicker(ClueAddActivity.this, clueTypeView, clueTypePicks);
        }
    }

    public final void submitClue() {
        // The clue id is set only by initClueData in edit mode, so a new clue goes to the add
        // endpoint.
        if (clueParam.getClue_id() != null) {
            presenter.saveClue("https://api.example/app/WarehouseTwoAPI/edit_business_clue", clueParam);
        } else {
            presenter.saveClue("https://api.example/app/WarehouseTwoAPI/add_business_clue", clueParam);
        }
    }

    private void onTimePicked(Date date, View v) {
        // The formatted text goes to both the view and clueParam, so validation sees the consult
        // time as set.
        String time = AppUtils.formatDate(date);
        consultTimeView.setText(time);
        clueParam.setConsult_time(time);
    }

    public final boolean validateInput() {
        // Text fields are copied into clueParam on every attempt. Edits typed after opening the
        // screen therefore override the values loaded from the clue.
        clueParam.setContract_tel(phoneInput.getText().toString());
        clueParam.setContract(nameInput.getText().toString());
        clueParam.setWechat(wechatInput.getText().toString());
        clueParam.setCompanyName(companyInput.getText().toString());

        clueParam.setCity(cityName);
        clueParam.setProvince(provinceName);

        // A picked type in the view's tag replaces any type set by updateClueType. The tag is null
        // when no type was picked, and then the existing type is kept.
        if (clueTypeView.getTag() != null) {
            clueParam.setClue_type((String) clueTypeView.getTag());
        }
        clueParam.setClue_score(scoreInput.getText().toString());
        if (!StringUtils.isEmpty(remarkInput.getText().toString())) {
            // A non-empty remark is sent as the encoded bytes of its text in the platform default
            // charset. An empty remark is sent as an empty string.
            clueParam.setRemark(EncodeUtils.encode(remarkInput.getText().toString().getBytes()));
        } else {
            clueParam.setRemark("");
        }

        // Checks run in this order and stop at the first failure, which shows its own toast:
        // phone, name, company, province, score, consult time. WeChat, city and clue type are not
        // checked.
        if (clueParam.getContract_tel() == null || !ValidationUtil.isMobile(clueParam.getContract_tel())) {
            ToastUtils.show(ClueAddActivity.this, "请输入正确的手机号");
            return false;
        }

        if (clueParam.getContract() == null || "".equals(clueParam.getContract().trim())) {
            ToastUtils.show(ClueAddActivity.this, "请输入姓名");
            return false;
        }

        if (clueParam.getCompanyName() == null || "".equals(clueParam.getCompanyName().trim())) {
            ToastUtils.show(ClueAddActivity.this, "请输入公司名称");
            return false;
        }


        if (clueParam.getProvince() == null || "".equals(clueParam.getProvince().trim())) {
            ToastUtils.show(ClueAddActivity.this, "请选择所在省市");
            return false;
        }


        if (clueParam.getClue_score() == null || "".equals(clueParam.getClue_score().trim())) {
            ToastUtils.show(ClueAddActivity.this, "请输入线索来源");
            return false;
        }

        // Only null is checked here. The time becomes non-null once the user picks it or, in edit
        // mode, once it is copied from the clue.
        if (clueParam.getConsult_time() == null) {
            ToastUtils.show(ClueAddActivity.this, "请选择咨询日期");
            return false;
        }
        return true;
    }

    @Override
    public void showClueTypes(List<ClueTypeBean> clueTypes) {
        // The list is stored first so that updateClueType can match the edited clue's type if the
        // detail is already in place.
        this.clueTypes = clueTypes;
        updateClueType();
        if (this.clueTypes != null) {
            for (int i = 0; i < this.clueTypes.size(); i++) {
                PickBean bean = new PickBean();
                bean.setName(this.clueTypes.get(i).getName());
                // The value is the type number as a string, the same form updateClueType compares
                // against clue_type.
                bean.setValue(String.valueOf(this.clueTypes.get(i).getType()));
                clueTypePicks.add(bean);
            }
        }
    }

    public final void onClick(View view) {
        // Submit sends only after validateInput passes. The time picker shown here was built in
        // initClueData.
        switch (view.getId()) {
            case R.id.add_clue_city:
                showCityPicker();
                break;
            case R.id.add_clue_type:
                showClueTypePicker();
                break;
            case R.id.add_clue_submit:
                if (validateInput()) {
                    submitClue();
                }
                break;
            case R.id.add_clue_time:
                timePicker.show();
                break;
            default:
        }
    }
}
