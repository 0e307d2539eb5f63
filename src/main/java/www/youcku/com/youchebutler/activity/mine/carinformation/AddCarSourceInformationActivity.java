/*
 * Shows a form that creates a consignor record, or edits one when a client_id extra is present,
 * and posts it to the server. onCreate picks the mode and asks the presenter for the province/city
 * list; in edit mode it also asks for the existing record. The presenter answers through showData
 * with the region list, through showDetail with the record to prefill, and through showMessage
 * with the save reply. Region, project and warehouse choices live in fields set by the picker
 * callback, by onActivityResult from the chooser screen, or by the prefill. submit checks them in
 * order before posting, and a 200 reply returns result code 147 and closes the screen.
 */
package www.youcku.com.youchebutler.activity.mine.carinformation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CarInfoPresenter;
import unnamed.DialogHelper;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.OrderStatusView;
import unnamed.KeyboardUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarInformationDetailBean;
import www.youcku.com.youchebutler.bean.ProvinceAndCity;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class AddCarSourceInformationActivity extends MVPBaseActivity<OrderStatusView, CarInfoPresenter> implements OrderStatusView {

    public TextView title;
    public RelativeLayout header;
    public EditText storeNameEt, tvName, tvPhone, carsNumEt, addressEt, remarkEt;
    public TextView region;
    public TextView tvSubmit;
    /**
     * provinceName and cityName come from the region picker or the prefill, and projectId and
     * warehouseId come from the chooser result or the prefill; submit validates and sends all
     * four. An empty or null clientId means add mode.
     */
    public String provinceName, cityName, projectId, warehouseId, clientId;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the cities of provinces.get(i).
     * The two-level picker and onRegionSelected both rely on that index match.
     */
    public ArrayList<ProvinceAndCity.DataBean> provinces;
    public ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>> cities;

    public RelativeLayout layoutChoseProject, layoutChoseWarehouse;
    public TextView projectNameTv, warehouseNameTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_car_source_information);
        // Must run before any field below is touched, since title, header and tvSubmit stay null
        // until initViews binds them.
        initViews(getWindow().getDecorView());

        header.setBackgroundResource(R.drawable.shape_white_gradient);

        clientId = getIntent().getStringExtra("client_id");
        if (StringUtils.isNotEmpty(clientId)) {
            title.setText("修改委拍方信息");
            tvSubmit.setText("保存");
            // The loading dialog opened here is closed in showDetail, whatever status the record
            // load returns.
            DialogHelper.showLoadingDialog(this);
            String url = "https://www.carsource.example/app/AuctionAPI/client_information_data?uid=" + userId +
                    "&client_id=" + clientId;
            presenter.loadCarInformation(url);
        } else {
            title.setText("添加委拍方信息");
        }

        // The region list is fetched in both modes; until it arrives, onRegionClick refuses to
        // open the picker.
        String url = "https://www.carsource.example/app/AuctionAPI/get_province_city?uid=" + userId;
        presenter.loadProvinceCity(url);

        bindListeners();
    }

    @Override
    public void showMessage(int status, String data) {
        // The server message is shown for every status; only a 200 reply closes the screen.
        ToastUtils.show(this, data);

        if (status == 200) {
            Intent intent = new Intent();
            // The empty Intent matters: the list screen returns early when data is null, so
            // without it that screen would not refresh after a save.
            setResult(147, intent);
            finish();
        }
    }

    @Override
    public void showData(int status, Object data) {
        // On 200 both region lists are rebuilt. A null list from the server leaves the previous
        // lists, which are null on the first load. Any other status shows data's text.
        if (status == 200) {
            ProvinceAndCity object = (ProvinceAndCity) data;
            List<ProvinceAndCity.DataBean> dataBeans = object.getData();
            if (dataBeans != null) {
                provinces = new ArrayList<>();
                provinces.addAll(dataBeans);

                cities = new ArrayList<>();
                // Example: provinces [A, B] gives cities [cities of A, cities of B], so page i of
                // the second picker column belongs to province i.
                for (int i = 0; i < dataBeans.size(); i++) {
                    ProvinceAndCity.DataBean dataBean = dataBeans.get(i);
                    ArrayList<ProvinceAndCity.DataBean.CityBean> cityBeans = dataBean.getCity();
                    cities.add(cityBeans);
                }
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    @Override
    public void showDetail(int status, Object data) {
        DialogHelper.dismissLoadingDialog();

        if (status == 200) {
            CarInformationDetailBean object = (CarInformationDetailBean) data;
            CarInformationDetailBean.DataBean dataBean = object.getData();
            if (dataBean != null) {
                storeNameEt.setText(dataBean.getStore_name());
                // Puts the cursor after the prefilled store name.
                storeNameEt.setSelection(storeNameEt.getText().toString().length());

                tvName.setText(dataBean.getContacts_name());
                tvPhone.setText(dataBean.getContacts_tel());

                carsNumEt.setText(dataBean.getCars_num());

                // The prefilled province and city count as a region choice, so submit passes the
                // city check without the picker being opened.
                provinceName = dataBean.getProvince();
                cityName = dataBean.getCity();
                region.setText(provinceName + "-" + cityName);
                addressEt.setText(dataBean.getAddress());

                // The ids are taken as they are, but the names replace the layout's text only when
                // non-empty.
                warehouseId = dataBean.getWarehouse_id();
                projectId = dataBean.getProject_id();
                if (StringUtils.isNotEmpty(dataBean.getProject_name())) {
                    projectNameTv.setText(dataBean.getProject_name());
                }
                if (StringUtils.isNotEmpty(dataBean.getWarehouse_name())) {
                    warehouseNameTv.setText(dataBean.getWarehouse_name());
                }

                if (StringUtils.isNotEmpty(dataBean.getFirst_remark())) {
                    remarkEt.setText(dataBean.getFirst_remark());
                }
            } else {
                ToastUtils.show(this, "数据有误");
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    public final void initViews(View view) {
        title = view.findViewById(R.id.header_no_search_text);
        header = view.findViewById(R.id.header);
        storeNameEt = view.findViewById(R.id.et_store_name);
        this.tvName = view.findViewById(R.id.et_contacts_name);
        this.tvPhone = view.findViewById(R.id.et_contacts_tel);
        carsNumEt = view.findViewById(R.id.et_cars_num);
        addressEt = view.findViewById(R.id.et_address);
        region = view.findViewById(R.id.tv_region);
        layoutChoseProject = view.findViewById(R.id.layout_chose_project);
        projectNameTv = view.findViewById(R.id.tv_project_name);
        layoutChoseWarehouse = view.findViewById(R.id.layout_chose_warehouse);
        warehouseNameTv = view.findViewById(R.id.tv_warehouse_name);
        remarkEt = view.findViewById(R.id.et_remark);
        tvSubmit = view.findViewById(R.id.tv_submit);
    }

    public final void bindListeners() {
        tvSubmit.setOnClickListener(this::submit);
        region.setOnClickListener(this::onRegionClick);
        layoutChoseProject.setOnClickListener(this::onProjectClick);
        layoutChoseWarehouse.setOnClickListener(this::onWarehouseClick);
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with its hint. Example:
     * store name and contact filled but phone blank shows the phone hint and sends nothing.
     */
    private void submit(View view) {
        HashMap<String, String> params = new HashMap<>();
        String storeName = storeNameEt.getText().toString().trim();
        String name = this.tvName.getText().toString().trim();
        String phone = this.tvPhone.getText().toString().trim();
        String carsNum = carsNumEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        if (StringUtils.isEmpty(storeName)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_store_name));
            return;
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_contact_name));
            return;
        } else if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_contact_phone));
            return;
        } else if (StringUtils.isEmpty(carsNum)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_cars_num));
            return;
        } else if (StringUtils.isEmpty(cityName)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_city_name));
            return;
        } else if (StringUtils.isEmpty(address)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_input_address_detail));
            return;
        } else if (StringUtils.isEmpty(projectId)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_choose_project));
            return;
        } else if (StringUtils.isEmpty(warehouseId)) {
            ToastUtils.show(this, getResources().getString(R.string.tip_choose_warehouse));
            return;
        }

        // userId comes from the base activity and identifies the caller in every request of this
        // screen.
        params.put("uid", userId);
        params.put("store_name", storeName);
        params.put("contacts_name", name);
        params.put("contacts_tel", phone);
        params.put("cars_num", carsNum);
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("address", address);
        // client_id is sent only in edit mode; in add mode the key is absent from the request.
        if (StringUtils.isNotEmpty(clientId)) {
            params.put("client_id", clientId);
        }
        if (StringUtils.isNotEmpty(projectId)) {
            params.put("project_id", projectId);
        }
        // The remark is optional and is sent only when non-empty.
        if (StringUtils.isNotEmpty(StringUtils.getText(remarkEt))) {
            params.put("first_remark", StringUtils.getText(remarkEt));
        }
        if (StringUtils.isNotEmpty(warehouseId)) {
            params.put("warehouse_id", warehouseId);
        }
        // The reply comes back through showMessage.
        presenter.postBaseRequest("https://www.carsource.example/app/AuctionAPI/client_information_save", params);
    }

    private void onRegionClick(View view) {
        // Guards against opening the picker before showData has filled both lists.
        if (provinces == null || provinces.size() == 0 || cities == null || cities.size() == 0) {
            ToastUtils.show(this, "没有数据,请稍后重试");
        } else {
            showRegionPicker();
        }
    }

    private void onProjectClick(View view) {
        // Request code 1 means project and 2 means warehouse; onActivityResult uses them to decide
        // which id and name to store. The type extra tells the chooser which list to show.
        Intent intent = new Intent(this, ChoseProjectOrWarehouseActivity.class);
        intent.putExtra("type", "project");
        startActivityForResult(intent, 1);
    }

    private void onWarehouseClick(View view) {
        Intent intent = new Intent(this, ChoseProjectOrWarehouseActivity.class);
        intent.putExtra("type", "warehoues");
        startActivityForResult(intent, 2);
    }

    public final void showRegionPicker() {
        // Hides the soft keyboard so it does not cover the picker dialog.
        KeyboardUtil.hideKeyboard(this);

        // When the user confirms, the picker calls onRegionSelected with the chosen indices; taps
        // outside the dialog do not dismiss it.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, this::onRegionSelected)
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isDialog(true)
                .isCenterLabel(false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        // Two columns: provinces, then the city list at the same index in cities.
        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }

    private void onRegionSelected(int options1, int options2, int options3, View view) {
        // options1 indexes the province and options2 indexes that province's city list; options3
        // is unused because only two levels are set. Example: options1 = 1 and options2 = 0 pick
        // the first city of the second province, and the region reads "B-thatCity".
        provinceName = provinces.get(options1).getProvince();
        cityName = cities.get(options1).get(options2).getName();
        region.setText(provinceName + "-" + cityName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chooser closed without a result Intent leaves the current selection unchanged.
        if (data == null) {
            return;
        }

        // Routes by the request code set in onProjectClick or onWarehouseClick.
        if (requestCode == 1) {
            projectId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            projectNameTv.setText(name);
        } else if (requestCode == 2) {
            warehouseId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            warehouseNameTv.setText(name);
        }
    }
}
