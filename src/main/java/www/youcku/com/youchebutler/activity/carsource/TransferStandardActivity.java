/*
 * Shows whether a car meets the transfer standard in four rows: inspection, driving license,
 * mortgage and violations. onCreate reads car_id and asks the presenter for the status. The
 * presenter answers through onRequestResult, which checks the transport tag and the JSON status
 * before mapping the body into a TransferStandardBean for showTransferStatus. Each row is colored
 * by its red flag, and flagged rows open a dialog built by showDetailDialog, while the violation
 * row always opens BreakRulesActivity with carId.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import unnamed.TransferStandardView;
import unnamed.TransferStandardPresenter;
import unnamed.StringUtils;
import unnamed.MessageBoxDialog;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.SaleStatusBean;
import www.youcku.com.youchebutler.bean.TransferStandardBean;
import www.youcku.com.youchebutler.databinding.ActivityTransferStandardBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class TransferStandardActivity extends MVPBaseActivity<TransferStandardView, TransferStandardPresenter> implements TransferStandardView {
    public ActivityTransferStandardBinding binding;

    public String carId; // 车辆id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTransferStandardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView title = findViewById(R.id.top_title_tv);
        title.setText("可过户标准");

        carId = getIntent().getStringExtra("car_id");

        // Without a car id no request is sent, and the rows keep their layout defaults.
        if (StringUtils.isEmpty(carId)) {
            ToastUtils.show(this, "参数car_id 获取失败");
            return;
        }

        // userId is inherited from the base activity; both values are appended to the query
        // without encoding.
        String url = "https://www.carsource.example/api/WarehouseAPI/car_transfer_status?uid=" + userId + "&car_id=" + carId;
        presenter.requestTransferStatus(url);
    }

    @Override
    public void onRequestResult(int tag, Object object) {
        // Dismissed for every result, success or not.
        DialogHelper.dismissLoadingDialog();

        // Any tag other than 200 shows the object's text and stops.
        if (tag != 200) {
            ToastUtils.show(this, object.toString());
            return;
        }

        try {
            // The cast expects an org.json JSONObject. The body is converted to a Gson tree and
            // mapped onto the bean before the status check, so a body that does not fit the bean
            // fails here even when status is not 200.
            JSONObject jsonObj = (JSONObject) object;
            JsonObject jsonObject = new JsonParser().parse(jsonObj.toString()).getAsJsonObject();

            Gson gson = new Gson();
            TransferStandardBean transferStandardBean = gson.fromJson(jsonObject, TransferStandardBean.class);

            // getInt throws when status is missing; that also reaches the catch, which toasts the
            // exception message.
            int code = jsonObj.getInt("status"); // 请求状态码
            if (code != 200) {
                ToastUtils.show(this, jsonObj.getString("msg"));
                return;
            }

            showTransferStatus(transferStandardBean);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

    public final void showTransferStatus(TransferStandardBean transferStandardBean) {
        // 车检状态
        String inspectionValidDate = transferStandardBean.getData().getInspection_valid_date_red();

        // Flag rule shared by the first three rows: a null or empty flag, or any value other than
        // "0" such as "1", turns the row red with a triangle icon and makes it clickable. Only "0"
        // gives grey text and no listener. Here the emptiness check reads the flag through
        // inspectionValidDate.
        if (!StringUtils.isNotEmpty(inspectionValidDate) || !"0".equals(transferStandardBean.getData().getInspection_valid_date_red())) {
            binding.textView1.setTextColor(Color.parseColor("#F93330"));
            binding.textView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_filled, 0, 0, 0);
            binding.relativeLayout1.setOnClickListener(v -> onInspectionClicked(transferStandardBean, v));
        } else {
            binding.textView1.setTextColor(Color.parseColor("#999999"));
        }

        String inspectionValidTime = transferStandardBean.getData().getInspection_valid_date();
        // The text is replaced only when the value is non-empty; otherwise the layout's own text
        // remains.
        if (StringUtils.isNotEmpty(inspectionValidTime)) {
            binding.textView1.setText(inspectionValidTime);
        }

        // 驾驶证状态
        String drivingLicenseDesc = transferStandardBean.getData().getDriving_license_desc();

        if (!StringUtils.isNotEmpty(transferStandardBean.getData().getDriving_license_red()) || !"0".equals(transferStandardBean.getData().getDriving_license_red())) {
            binding.textView2.setTextColor(Color.parseColor("#F93330"));
            binding.textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_filled, 0, 0, 0);
            binding.relativeLayout2.setOnClickListener(v -> onDrivingLicenseClicked(transferStandardBean, v));
        } else {
            binding.textView2.setTextColor(Color.parseColor("#999999"));
        }

        if (StringUtils.isNotEmpty(drivingLicenseDesc)) {

            binding.textView2.setText(drivingLicenseDesc);
        }

        // 贷款按揭状态
        String registerLicenseStatus = transferStandardBean.getData().getRegister_license_status();

        if (!StringUtils.isNotEmpty(transferStandardBean.getData().getRegister_license_status_red()) || !"0".equals(transferStandardBean.getData().getRegister_license_status_red())) {
            binding.textView3.setTextColor(Color.parseColor("#F93330"));
            binding.textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_filled, 0, 0, 0);
            binding.relativeLayout3.setOnClickListener(v -> onMortgageClicked(transferStandardBean, v));
        } else {
            binding.textView3.setTextColor(Color.parseColor("#999999"));
        }

        if (StringUtils.isNotEmpty(registerLicenseStatus)) {
            binding.textView3.setText(registerLicenseStatus);
        }

        // 违章状态
        String violationStatus = transferStandardBean.getData().getViolation_status();

        // Unlike the other rows, the violation row gets no icon, and its click listener is set
        // below regardless of the flag.
        if (!StringUtils.isNotEmpty(transferStandardBean.getData().getViolation_status_red()) || !"0".equals(transferStandardBean.getData().getViolation_status_red())) {
            binding.textView4.setTextColor(Color.parseColor("#F93330"));
        } else {
            binding.textView4.setTextColor(Color.parseColor("#999999"));
        }

        String plateNumber = transferStandardBean.getData().getPlate_number();
        binding.relativeLayout4.setOnClickListener(v -> onViolationClicked(transferStandardBean, plateNumber, v));
        if (StringUtils.isNotEmpty(violationStatus)) {
            binding.textView4.setText(violationStatus);
        }
    }

    private void onInspectionClicked(TransferStandardBean transferStandardBean, View v) {
        TransferStandardBean.DataBean.InspectionBean inspection = transferStandardBean.getData().getInspection();
        String departName = inspection.getDepartment();
        String fileName = inspection.getName();
        String departMsg = inspection.getTitle();
        String deadLine = inspection.getDead_line();
        // Integer.parseInt throws on a null or non-numeric notice; 0 selects the plain dialog and
        // any other value highlights the deadline.
        int mustMerge = Integer.parseInt(inspection.getNotice());

        showDetailDialog(departMsg, fileName, departName, deadLine, mustMerge);
    }

    private void onDrivingLicenseClicked(TransferStandardBean transferStandardBean, View v) {
        TransferStandardBean.DataBean.DrivingLicenseBean driving_license = transferStandardBean.getData().getDriving_license();
        String dmv_department = driving_license.getDepartment();
        String fileName = driving_license.getName();
        String departMsg = driving_license.getTitle();
        String deadLine = driving_license.getDead_line();
        int mustMerge = Integer.parseInt(driving_license.getNotice());

        showDetailDialog(departMsg, fileName, dmv_department, deadLine, mustMerge);
    }

    private void onMortgageClicked(TransferStandardBean transferStandardBean, View v) {
        TransferStandardBean.DataBean.MortgageBean mortgage = transferStandardBean.getData().getMortgage();
        String department = mortgage.getDepartment();
        String fileName = mortgage.getName();
        String departMsg = mortgage.getTitle();
        String deadLine = mortgage.getDead_line();
        int mustMerge = Integer.parseInt(mortgage.getNotice());

        showDetailDialog(departMsg, fileName, department, deadLine, mustMerge);
    }

    /**
     * Used by the single button of showDetailDialog to close its own dialog; the view argument is
     * not read.
     */
    public static void dismissDialog(MessageBoxDialog dialog2, View v) {
        dialog2.dismiss();
    }

    private void onViolationClicked(TransferStandardBean transferStandardBean, String plateNumber, View v) {
        TransferStandardBean.DataBean.ViolationBean violation = transferStandardBean.getData().getViolation();

        // Repacks the violation details into the SaleStatusBean message type sent as
        // violation_status_msg, parsing notice to int as the dialog handlers do.
        SaleStatusBean.CarstatusBean.ViolationStatusMsgBean violation_status_msg = new SaleStatusBean.CarstatusBean.ViolationStatusMsgBean(
                violation.getDead_line(),
                violation.getDepartment(),
                violation.getName(),
                Integer.parseInt(violation.getNotice()),
                violation.getTitle()
        );

        Intent intent = new Intent(this, BreakRulesActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("violation_status", transferStandardBean.getData().getViolation_status());

        intent.putExtra("violation_status_msg", violation_status_msg);
        intent.putExtra("car_id", carId);

        startActivity(intent);
    }

    public final void showDetailDialog(String departMsg, String fileName, String departName, String deadLine, int mustMerge) {
        MessageBoxDialog dialog = new MessageBoxDialog(this);
        dialog.setTitle(departMsg);

        // With 0 the three values are joined by <br> line breaks; otherwise the deadline is
        // wrapped in a red font tag, as in fileName<br>departName<br><font
        // color='#F83330'...>deadline</font>.
        if (mustMerge == 0) {
            dialog.setMessage(fileName + "<br>" + departName + "<br>" + deadLine, 15, true, Gravity.START);
        } else {
            String txt2 = "<font color='#F83330'size='20px'>" + deadLine + "</font>";
            dialog.setMessage(fileName + "<br>" + departName + "<br>" + txt2, 15, true, Gravity.START);
        }

        // Not cancelable, so the single 我知道了 button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setSingleButton(true);
        dialog.setPositiveButton("我知道了", v -> dismissDialog(dialog, v));

        dialog.show();
    }

}
