/*
 * Edits a CRM customer that arrives as the Parcelable extra "crmCustomer_detail", prefilling the
 * form from it. Level, business status and sale-cars type come from option pickers, and submitEdit
 * later reads each of those views' tags. Tags come back from the label screen under request code
 * 100. Region choices come from a province/city list loaded lazily on the first tap. requestParams
 * gathers values both from these callbacks and at submit time. A status-200 edit response sets
 * result 154 and closes the screen, which lets the detail screen reload.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CrmCustomerEditPresenter;
import unnamed.CrmCustomerEditView;
import unnamed.StringUtils;
import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.DatePickerUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmCustomerDetailBean;
import www.youcku.com.youchebutler.bean.OrganTag;
import www.youcku.com.youchebutler.bean.PickBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.databinding.ActivityCrmCustomerEditBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmCustomerEditActivity extends MVPBaseActivity<CrmCustomerEditView, CrmCustomerEditPresenter> implements CrmCustomerEditView, View.OnClickListener {

    /**
     * Inflated in onCreate and used by every handler, so none may run earlier.
     */
    public ActivityCrmCustomerEditBinding binding;

    /**
     * Created once in onCreate and filled by the tag and region callbacks as well as by
     * submitEdit; repeated submits reuse the same map, so earlier entries stay in it.
     */
    public HashMap<String, String> requestParams;

    /**
     * Comma-joined tag ids with a trailing comma; ids 3 and 8 give "3,8,". The prefilled value is
     * only passed to the label screen, and organ_tag is sent only after the label screen returns.
     */
    public String organTagIds;
    /**
     * Parallel to provinces: index i holds the city list of province i, as the province/city
     * picker expects.
     */
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cities;
    /**
     * Null until the first province/city response succeeds with data; showRegionPicker uses null
     * to mean "load first".
     */
    public ArrayList<ProvinceAndCity.DataBean> provinces;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrmCustomerEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // When this is null, the fields stay blank and submitEdit later returns without sending
        // anything.
        CrmCustomerDetailBean customerDetailBean = intent.getParcelableExtra("crmCustomer_detail");

        requestParams = new HashMap<>();

        if (customerDetailBean != null) {
            //客户名字
            binding.textView10.setText(customerDetailBean.getOrgan_contact());
            //客户级别
            binding.levelTextView.setText(customerDetailBean.getOrgan_level());
            //客户标签
            List<OrganTag> organTag = customerDetailBean.getOrgan_tag();
            // A null or empty tag list keeps the placeholder view visible and the labels view
            // hidden.
            if (organTag != null && organTag.size() > 0) {
                List<String> tags = new ArrayList<>();
                binding.textView17.setVisibility(View.GONE);
                binding.labelsView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (OrganTag tag : organTag) {
                    builder.append(tag.getId());
                    builder.append(",");
                    tags.add(tag.getLabel_name());
                }
                organTagIds = builder.toString();
                binding.labelsView.setLabels(tags);
            }
            //业务状态
            binding.textView6.setText(customerDetailBean.getOrgan_status());
            //所在地区
            String businessAddress = customerDetailBean.getBusiness_address();
            binding.textView3.setText(businessAddress);
            //详细地址
            String organAddress = customerDetailBean.getOrgan_address();
            binding.firstEditText.setText(organAddress);
            //经营范围
            String saleCarsType = customerDetailBean.getSale_cars_type();
            binding.textView12.setText(saleCarsType);
            //客户备注
            String remark = customerDetailBean.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                binding.secondEditText.setText(remark);
                // Set by hand because the watcher below is registered after the remark is filled
                // in; a 35-character remark shows "35/200".
                binding.textView14.setText(remark.length() + "/200");
            }
        }

        binding.topLayoutBinding.titleText.setText("编辑客户");
        binding.levelTextView.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.textView6.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.textView12.setOnClickListener(this);
        binding.submitTextView.setOnClickListener(this);
        binding.textView15.setOnClickListener(this);
        //客户备注监听
        binding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.textView14.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an Intent, such as backing out of the label screen, changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                //标签增添
                organTagIds = data.getStringExtra("data");
                requestParams.put("organ_tag", organTagIds);
                ArrayList<String> labelsList = data.getStringArrayListExtra("list");
                // A missing list keeps the old labels, but the labels view is still shown and the
                // placeholder hidden.
                if (labelsList != null) {
                    binding.labelsView.setLabels(labelsList);
                }
                binding.textView17.setVisibility(View.GONE);
                binding.labelsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.levelTextView:    //客户分级
                // Each entry pairs a display name with the value string that becomes the submitted
                // level.
                List<PickBean> customerLevelList = new ArrayList<>();
                PickBean pickBean1 = new PickBean();
                pickBean1.setName("S级");
                pickBean1.setValue("1");
                customerLevelList.add(pickBean1);
                PickBean pickBean2 = new PickBean();
                pickBean2.setName("A级");
                pickBean2.setValue("2");
                customerLevelList.add(pickBean2);
                PickBean pickBean3 = new PickBean();
                pickBean3.setName("B级");
                pickBean3.setValue("3");
                customerLevelList.add(pickBean3);
                PickBean pickBean4 = new PickBean();
                pickBean4.setName("C级");
                pickBean4.setValue("4");
                customerLevelList.add(pickBean4);
                PickBean pickBean5 = new PickBean();
                pickBean5.setName("D级");
                pickBean5.setValue("5");
                customerLevelList.add(pickBean5);
                DatePickerUtil.showOptionPicker(this, binding.levelTextView, customerLevelList);
                break;
            case R.id.activity_crm_customer_edit_contentLayout:    //客户标签
                Intent intent = new Intent(this, CrmLabelChoseActivity.class);
                // The current ids are handed over for preselection only when they are not empty.
                if (StringUtils.isNotEmpty(organTagIds)) {
                    intent.putExtra("before_chose", organTagIds);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_identify_value:    //业务状态
                List<PickBean> businessStatusList = new ArrayList<>();
                PickBean pickBean5_1 = new PickBean();
                pickBean5_1.setName("实体二手车商家");
                pickBean5_1.setValue("1");
                businessStatusList.add(pickBean5_1);
                PickBean pickBean6 = new PickBean();
                pickBean6.setName("二手车信息从业者");
                pickBean6.setValue("2");
                businessStatusList.add(pickBean6);
                PickBean pickBean7 = new PickBean();
                pickBean7.setName("车务代办");
                pickBean7.setValue("3");
                businessStatusList.add(pickBean7);
                PickBean pickBean8 = new PickBean();
                pickBean8.setName("个人买家");
                pickBean8.setValue("4");
                businessStatusList.add(pickBean8);
                PickBean pickBean9 = new PickBean();
                pickBean9.setName("其他");
                pickBean9.setValue("5");
                businessStatusList.add(pickBean9);
                DatePickerUtil.showOptionPicker(this, binding.textView6, businessStatusList);
                break;
            case R.id.textView3:
                showRegionPicker();
                break;
            case R.id.activity_crm_customer_edit_textView12:   //经营范围
                List<PickBean> businessScopeList = new ArrayList<>();
                PickBean pickBean10 = new PickBean();
                pickBean10.setName("5万以下");
                pickBean10.setValue("1");
                businessScopeList.add(pickBean10);
                PickBean pickBean11 = new PickBean();
                pickBean11.setName("5-10万");
                pickBean11.setValue("2");
                businessScopeList.add(pickBean11);
                PickBean pickBean12 = new PickBean();
                pickBean12.setName("10-20万");
                pickBean12.setValue("3");
                businessScopeList.add(pickBean12);
                PickBean pickBean13 = new PickBean();
                pickBean13.setName("20万以上");
                pickBean13.setValue("4");
                businessScopeList.add(pickBean13);
                DatePickerUtil.showOptionPicker(this, binding.textView12, businessScopeList);
                break;
            case R.id.activity_crm_customer_business_screen_textView15:    //取消
                // Closes without setting a result, so the detail screen does not reload.
                finish();
                break;
            case R.id.submitTextView: //确认按钮
                submitEdit();
                break;
        }
    }

    /**
     * The first tap triggers a load, and the response handler calls back into this method, which
     * then finds provinces set and shows the picker. An empty list gives a toast instead.
     */
    public final void showRegionPicker() {
        if (provinces == null) {
            requestProvinceCity();
        } else {
            int size = provinces.size();
            if (size == 0) {
                ToastUtils.show(this, "没有城市数据");
            } else {
                DatePickerUtil.showCityPicker(CrmCustomerEditActivity.this, provinces, cities, (province, city) -> {
                    applyRegion(province, city);
                });
            }
        }
    }

    public final void requestProvinceCity() {
        DialogHelper.showLoadingDialog(this);
        // The loading dialog shown here is closed in onProvinceCityResult.
        String urlString = "https://www.crm-service.example/Youcarm1/AuctionAPI/get_province_city" + "?uid=" + userId;
        presenter.getProvinceCity(urlString);
    }

    @Override
    public void onProvinceCityResult(ProvinceAndCity provinceAndCity) {
        DialogHelper.dismissLoadingDialog();
        if (provinceAndCity.getStatus() == 200) {
            List<ProvinceAndCity.DataBean> data = provinceAndCity.getData();
            if (data != null) {
                // When a status-200 response has null data, provinces stays null, so the next tap
                // requests the list again.
                provinces = new ArrayList<>();
                provinces.addAll(data);
                cities = new ArrayList<>();
                // Cities are added in province order to keep both lists index-aligned.
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<ProvinceAndCity.DataBean.CityBean> cityData = data.get(i).getCity();
                    cities.add(cityData);
                }
                // This re-entry cannot loop, because provinces is no longer null.
                showRegionPicker();
            }
        } else {
            ToastUtils.show(this, provinceAndCity.getMsg());
        }
    }

    /**
     * Stores province and city as separate parameters, while the view shows them joined, e.g.
     * "Guangdong-Shenzhen".
     */
    private void applyRegion(String province, String city) {
        requestParams.put("organ_province", province);
        requestParams.put("organ_city", city);
        binding.textView3.setText(province + "-" + city);
    }

    /**
     * Reads the bean from the Intent again rather than from a field; if it is missing, the dialog
     * is closed and nothing is sent.
     */
    public final void submitEdit() {
        DialogHelper.showLoadingDialog(this);
        Intent intent = getIntent();
        CrmCustomerDetailBean customerDetailBean = intent.getParcelableExtra("crmCustomer_detail");
        if (customerDetailBean == null) {
            DialogHelper.dismissLoadingDialog();
            return;
        }

        requestParams.put("uid", userId);
        requestParams.put("organ_id", customerDetailBean.getOrgan_id());
        // Fields whose view carries no tag are left out of the request.
        if (binding.levelTextView.getTag() != null) {
            String organLevel = binding.levelTextView.getTag().toString();
            requestParams.put("organ_level", organLevel);
        }
        if (binding.textView6.getTag() != null) {
            String text = binding.textView6.getTag().toString();
            requestParams.put("organ_status", text);
        }
        if (binding.textView12.getTag() != null) {
            String text = binding.textView12.getTag().toString();
            requestParams.put("sale_cars_type", text);
        }
        // An empty remark or address is not added, so clearing a field sends no entry for it.
        String text = binding.secondEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            requestParams.put("remark", text);
        }
        String firstText = binding.firstEditText.getText().toString();
        if (!TextUtils.isEmpty(firstText)) {
            requestParams.put("organ_address", firstText);
        }
        // The loading dialog stays open until onEditResult.
        presenter.editCustomer("https://www.crm-service.example/Youcarm1/CrmOrganAPI/edit_crm_organ", requestParams);
    }

    @Override
    public void onEditResult(BaseBean baseBean) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, baseBean.getMsg());
        if (baseBean.getStatus() == 200) {
            setResult(154, new Intent());
            finish();
        }
    }
}
