/*
 * Shows one consignor record read-only, fetched by the client_id extra and, when present, a msg_id
 * extra. onCreate builds the request URL and passes it to the presenter, which answers through
 * onDetailLoaded. That method fills the text views, shows or hides the rejection,
 * estimated-arrival and assigned-time sections, and adds one row per assigned-user entry with a
 * call button. The call button asks for confirmation, requests CALL_PHONE permission and dials.
 * The client-list row opens ClientCarListActivity for the same id.
 */
package www.youcku.com.youchebutler.activity.mine.carinformation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.PermissionDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.CarInformationDetailPresenter;
import unnamed.CarInformationDetailView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarInformationDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarSourceInformationDetailActivity extends MVPBaseActivity<CarInformationDetailView, CarInformationDetailPresenter> implements CarInformationDetailView {

    public RelativeLayout layoutClientList;
    public TextView title;
    public RelativeLayout header;
    /**
     * Filled only by onDetailLoaded; until then they show the layout's defaults.
     */
    public TextView storeNameTv, nameTv, phoneTv, carsNumTv, regionTv, addressTv, currentTimeTv, assignedTimeTv, assignedCompleteTv, inputNumTv, tvRemark, tvEstimateTime;
    public RelativeLayout layoutAssignedTime, layoutReject, layoutRemark, layoutEstimateTime;
    public LinearLayout layoutUserList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_source_information_detail);

        initViews(getWindow().getDecorView());

        title.setText("查看委拍方信息");

        header.setBackgroundResource(R.drawable.shape_white_gradient);

        String clientId = getIntent().getStringExtra("client_id");
        // Without a client_id no request is sent and no loading dialog opens, so the fields keep
        // their layout defaults.
        if (StringUtils.isNotEmpty(clientId)) {
            DialogHelper.showLoadingDialog(this);
            String url;
            String msgId = getIntent().getStringExtra("msg_id");
            // msg_id is appended only when the screen was given one; otherwise the URL carries
            // just uid and client_id.
            if (StringUtils.isNotEmpty(msgId)) {
                url = "https://www.carsource.example/app/AuctionAPI/client_information_data?uid=" + userId +
                        "&client_id=" + clientId + "&msg_id=" + msgId;
            } else {
                url = "https://www.carsource.example/app/AuctionAPI/client_information_data?uid=" + userId +
                        "&client_id=" + clientId;
            }
            presenter.loadClientInformation(url);
        } else {
            ToastUtils.show(this, "无法获取id");
        }

        // The listener captures clientId even when it is empty; onClientListClick checks it again
        // and shows the same toast.
        layoutClientList.setOnClickListener(v -> onClientListClick(clientId, v));
    }

    public final void initViews(View view) {
        title = view.findViewById(R.id.header_no_search_text);
        header = view.findViewById(R.id.header);
        storeNameTv = view.findViewById(R.id.tv_store_name);
        nameTv = view.findViewById(R.id.tv_name);
        phoneTv = view.findViewById(R.id.tv_phone);
        carsNumTv = view.findViewById(R.id.tv_cars_num);
        regionTv = view.findViewById(R.id.tv_region);
        addressTv = view.findViewById(R.id.tv_address);
        currentTimeTv = view.findViewById(R.id.tv_current_time);
        assignedTimeTv = view.findViewById(R.id.tv_assigned_time);
        layoutAssignedTime = view.findViewById(R.id.layout_assigned_section);
        layoutReject = view.findViewById(R.id.layout_reject);
        assignedCompleteTv = view.findViewById(R.id.tv_assigned_complete_time);
        layoutEstimateTime = view.findViewById(R.id.layout_estimate_time_section);
        tvEstimateTime = view.findViewById(R.id.tv_estimate_time);
        layoutUserList = view.findViewById(R.id.layout_assigned_users);
        layoutClientList = view.findViewById(R.id.layout_client_list);
        layoutRemark = view.findViewById(R.id.layout_remark);
        tvRemark = view.findViewById(R.id.tv_remark);
        inputNumTv = view.findViewById(R.id.tv_input_num);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDetailLoaded(int status, Object data) {
        // Closes the dialog opened in onCreate for every status.
        DialogHelper.dismissLoadingDialog();

        if (status == 200) {
            CarInformationDetailBean object = (CarInformationDetailBean) data;
            CarInformationDetailBean.DataBean dataBean = object.getData();
            if (dataBean != null) {

                // Status "2" shows the rejection and remark sections; any other value hides both.
                // Only an exact empty remark is shown as "--".
                if ("2".equals(dataBean.getStatus())) {
                    layoutReject.setVisibility(View.VISIBLE);
                    layoutRemark.setVisibility(View.VISIBLE);

                    if ("".equals(dataBean.getRemark())) {
                        tvRemark.setText("--");
                    } else {
                        tvRemark.setText(dataBean.getRemark());
                    }
                } else {
                    layoutReject.setVisibility(View.GONE);
                    layoutRemark.setVisibility(View.GONE);
                }

                // The estimate section is hidden when the time is empty or null, or when it equals
                // the zero datetime string; otherwise the value is shown as it comes.
                if (TextUtils.isEmpty(dataBean.getEstimate_arrival_time())
                        || "0000-00-00 00:00:00".equals(dataBean.getEstimate_arrival_time())) {
                    layoutEstimateTime.setVisibility(View.GONE);
                } else {
                    layoutEstimateTime.setVisibility(View.VISIBLE);
                    tvEstimateTime.setText(dataBean.getEstimate_arrival_time());
                }

                storeNameTv.setText(dataBean.getStore_name());

                nameTv.setText(dataBean.getContacts_name());
                phoneTv.setText(dataBean.getContacts_tel());

                // The count is shown with a unit suffix; the input count below is shown the same
                // way.
                carsNumTv.setText(dataBean.getCars_num() + "台");

                String province = dataBean.getProvince();
                String city = dataBean.getCity();
                regionTv.setText(province + "-" + city);

                addressTv.setText(dataBean.getAddress());

                currentTimeTv.setText(dataBean.getAdd_time());
                String assignedTime = dataBean.getAssigned_time();
                // The assigned-time section shows only when the time is non-empty, while the
                // complete time is set whatever its value.
                if (StringUtils.isEmpty(assignedTime)) {
                    layoutAssignedTime.setVisibility(View.GONE);
                } else {
                    layoutAssignedTime.setVisibility(View.VISIBLE);
                    assignedTimeTv.setText(assignedTime);
                }
                assignedCompleteTv.setText(dataBean.getComplete_time());
                inputNumTv.setText(dataBean.getInput_num() + "台");

                // Each entry becomes one inflated row appended to layoutUserList after the rows it
                // already holds. A null list adds no rows.
                List<String> users = dataBean.getAssigned_user_arr();
                if (users != null) {
                    for (String name : users) {
                        View view = LayoutInflater.from(this).inflate(R.layout.view_assigned_user, null, false);
                        TextView userNameTv = view.findViewById(R.id.tv_user_name);
                        TextView callTv = view.findViewById(R.id.tv_call);
                        userNameTv.setText(name);
                        // The entry string itself goes to onCallClick as the phone text, which is
                        // why the dial step splits it.
                        callTv.setOnClickListener(v -> onCallClick(name, v));
                        layoutUserList.addView(view);
                    }
                }
            } else {
                ToastUtils.show(this, "数据有误");
            }
        } else {
            ToastUtils.show(this, data.toString());
        }
    }

    /**
     * The dialog shows the entry text, Cancel does nothing, and Confirm requests CALL_PHONE. Only
     * after permission is granted is a number taken from the entry and dialled.
     */
    private void onCallClick(String phone, View view) {
        DialogHelper.showCenteredConfirmDialog(this,
                "呼叫?",
                phone,
                "取消",
                "呼叫",
                new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        PermissionDialogUtils.requestPermission(CarSourceInformationDetailActivity.this, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() { //允许
                                // 号码取“-”后面的部分
                                String number = "";
                                if (phone != null) {
                                    // Example: "A-12345" splits into ["A", "12345"] and dials
                                    // 12345. An entry with no "-" leaves number empty, and with
                                    // several dashes only the second segment is used.
                                    String[] strs = phone.split("-");
                                    if (strs.length > 1) {
                                        number = strs[1];
                                    }
                                }

                                // An empty number shows a toast and no call is started.
                                if (StringUtils.isNotEmpty(number)) {
                                    Intent phoneIntent = AppUtils.createCallIntent(number);
                                    startActivity(phoneIntent);
                                } else {
                                    ToastUtils.show(CarSourceInformationDetailActivity.this, "获取不到手机号");
                                }
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show(CarSourceInformationDetailActivity.this, "您拒绝了拨号权限，无法拨打号码");
                            }
                        });
                    }
                });
    }

    /**
     * Passes the same client_id on to the client car list screen; an empty id only shows a toast.
     */
    private void onClientListClick(String id, View view) {
        if (StringUtils.isNotEmpty(id)) {
            Intent intent = new Intent(this, ClientCarListActivity.class);
            intent.putExtra("client_id", id);
            startActivity(intent);
        } else {
            ToastUtils.show(this, "无法获取id");
        }
    }
}
