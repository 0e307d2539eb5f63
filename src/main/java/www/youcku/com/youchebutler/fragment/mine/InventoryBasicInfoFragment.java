/*
 * Shows the basic details of one inventory task. newInstance stores the task name, task id and
 * coordinates both in the arguments and in fields; onCreate reads them back from the arguments,
 * using the field values as defaults. onCreateView binds the views, shows a loading dialog and
 * calls loadDetail. The presenter reports back through onValueChanged, which closes the dialog,
 * turns a 200 result into an InventoryBasicInfoBean with Gson and passes it to showDetail.
 * showDetail fills the text fields, shows or hides the time sections by task status and keeps the
 * site pictures for getSitePics.
 */
package www.youcku.com.youchebutler.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.InventoryBasicInfoPresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ValueListener;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.InventoryBasicInfoBean;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;

public class InventoryBasicInfoFragment extends MVPBaseFragment<ValueListener, InventoryBasicInfoPresenter> implements ValueListener {
    public String taskName;
    public String taskId;
    public double latitude;
    public double longitude;

    /**
     * The arguments bundle is what lets onCreate fill the fields again after the system recreates
     * the fragment.
     */
    public static InventoryBasicInfoFragment newInstance(String taskName, String taskId, double latitude, double longitude) {
        InventoryBasicInfoFragment fragment = new InventoryBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskName", taskName);
        bundle.putString("taskId", taskId);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        fragment.setArguments(bundle);
        fragment.taskName = taskName;
        fragment.taskId = taskId;

        fragment.latitude = latitude;
        fragment.longitude = longitude;
        return fragment;
    }


    public TextView warehouseNameView;
    public TextView warehouseTypeView;
    public TextView addressView;
    public TextView rangeView;
    public TextView openTimeView;
    public TextView startTimeView;
    public RelativeLayout submitLayout;
    public TextView submitTimeView;
    public RelativeLayout startLayout;
    public TextView reviewTimeView;
    public RelativeLayout reviewLayout;
    public TextView remarkView;
    public List<String> sitePics;

    /**
     * Null until a detail response with data has reached showDetail.
     */
    public List<String> getSitePics() {
        return sitePics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The field values are the defaults, so a key missing from the bundle leaves the value
            // newInstance set in place.
            taskName = args.getString("taskName", taskName);
            taskId = args.getString("taskId", taskId);
            latitude = args.getDouble("latitude", latitude);
            longitude = args.getDouble("longitude", longitude);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inventory_basic, container, false);
        // Views are bound before the request goes out, since the response handler writes into
        // them.
        bindViews(v);
        // -- 显示加载框
        DialogHelper.showLoadingDialog(getActivity());
        // Returns at once; the result arrives later in onValueChanged, which also closes the
        // dialog shown above.
        loadDetail();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page time covers only the time the
        // fragment is resumed.
        MobclickAgent.onPageEnd("InventoryBasicInfoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InventoryBasicInfoFragment");
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void bindViews(View v) {
        warehouseNameView = v.findViewById(R.id.warehouse_name);
        warehouseTypeView = v.findViewById(R.id.warehouse_type);
        addressView = v.findViewById(R.id.warehouse_address);

        rangeView = v.findViewById(R.id.warehouse_range);
        openTimeView = v.findViewById(R.id.warehouse_open_time);

        startTimeView = v.findViewById(R.id.warehouse_start_time);

        submitLayout = v.findViewById(R.id.warehouse_submit_layout);
        submitTimeView = v.findViewById(R.id.warehouse_submit_time);

        startLayout = v.findViewById(R.id.warehouse_start_layout);
        reviewTimeView = v.findViewById(R.id.warehouse_review_time);

        reviewLayout = v.findViewById(R.id.warehouse_review_layout);
        remarkView = v.findViewById(R.id.warehouse_remark);
    }

    /**
     * The request carries the user id, the task id and the device coordinates, which decide the
     * range text in showDetail.
     */
    public final void loadDetail() {
        // -- 请求网络, 获取任务详情
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", taskId);

        // Coordinates are sent as decimal strings, e.g. 31.25 becomes "31.25"; if the helper
        // counts that text as empty, an empty value is sent instead.
        params.put("lat", AmountUtils.isEmpty(latitude + "") ? "" : latitude + "");
        params.put("lng", AmountUtils.isEmpty(longitude + "") ? "" : longitude + "");
        presenter.request("https://api.example/app/WarehouseTwoAPI/my_inventory_task_detail", params);
    }

    @Override
    public void onValueChanged(int valueId, Object value) {
        // Closed before the switch, so the loading dialog goes away on success, on a parse failure
        // and on an error code.
        DialogHelper.dismissLoadingDialog();
        switch (valueId) {
            // A 200 result carries a JSONObject; it is turned back into text and parsed with
            // Gson's JsonParser so that Gson can map it onto the bean class.
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) value;
                    JsonParser jp = new JsonParser();  //创建JsonParser
                    JsonObject jsonO = jp.parse(jsonObject.toString()).getAsJsonObject();  //创建jsonO对象
                    Gson gson = new Gson();
                    InventoryBasicInfoBean basicInfoBean = gson.fromJson(jsonO, InventoryBasicInfoBean.class);
                    if (basicInfoBean != null) {
                        showDetail(basicInfoBean);
                    }
                } catch (Exception e) {
                    // Covers a payload that is not a JSONObject as well as JSON that does not
                    // match the bean; the user gets a toast saying the data could not be parsed.
                    ToastUtils.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            default:
                // -- 显示错误消息
                ToastUtils.show(getActivity(), value.toString());
                break;
        }
    }

    public final void showDetail(InventoryBasicInfoBean infoBean) {
        // With no data object nothing on screen changes.
        InventoryBasicInfoBean.DataBean data = infoBean.getData();

        if (data != null) {
            // Stored before the status check, so the pictures are kept even when the status is
            // missing.
            sitePics = data.getSite_pic();
            String status = data.getStatus();
            if (StringUtils.isEmpty(status)) {
                // An empty status shows a "status returned an error" toast and returns before the
                // name, address, range and remark fields are filled.
                ToastUtils.show(getActivity(), "状态返回错误");
                return;
            }

            // Status "1" or "2" hides all three time sections; "3" fills start and submit times
            // and hides review; "4" fills the start time but hides all three sections; "5" fills
            // all three times. Any other value leaves the layouts as inflated, and this method
            // never makes a section visible again.
            switch (status) {
                case "1":
                case "2":
                    submitLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    reviewLayout.setVisibility(View.GONE);
                    break;
                case "3":
                    startTimeView.setText(data.getStart_time());
                    submitTimeView.setText(data.getSubmit_time());
                    reviewLayout.setVisibility(View.GONE);
                    break;
                case "4":
                    startTimeView.setText(data.getStart_time());
                    submitLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    reviewLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    startTimeView.setText(data.getStart_time());
                    submitTimeView.setText(data.getSubmit_time());
                    reviewTimeView.setText(data.getReview_time());
                    break;
            }

            warehouseNameView.setText(data.getWarehouse_name());
            warehouseTypeView.setText(data.getWarehouse_type());
            addressView.setText(data.getAddress());
            // The location check comes first, so a failed-location message wins over any range
            // flag from the server; after that, over_range "1" means out of range and "0" means
            // normal.
            if (AmountUtils.isEmpty(latitude + "") || StringUtils.isEmpty(longitude + "")) {
                rangeView.setText("定位失败");
            } else if (StringUtils.isNotEmpty(data.getOver_range()) && "1".equals(data.getOver_range())) {
                rangeView.setText("超出范围");
            }  else if (StringUtils.isNotEmpty(data.getOver_range()) && "0".equals(data.getOver_range())) {
                rangeView.setText("正常范围");
            } else {
                // Only this branch clears the drawables around the text, so an unknown range flag
                // shows neither text nor icon.
                rangeView.setText("");
                rangeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }


            openTimeView.setText(data.getOpen_time());
            remarkView.setText(data.getRemark());
        }
    }
}
