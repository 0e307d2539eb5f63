/*
 * Shows one car's stock-record details: it converts the guide price to units of ten thousand yuan,
 * shows the storage city, and lists each in/out record in a vertical RecyclerView. onCreate binds
 * the views and shows the loading dialog. It then asks the presenter to load the car's detail by
 * car_id. The presenter answers through showCarChoices with a JSONObject, or through showError
 * with a message; both close the dialog.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InOutRecordPresenter;
import unnamed.DialogHelper;
import unnamed.InOutRecordView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.InOutRecordAdapter;
import www.youcku.com.youchebutler.bean.InoutRecordBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class InOutRecordInfoActivity extends MVPBaseActivity<InOutRecordView, InOutRecordPresenter> implements InOutRecordView {

    public TextView titleText;
    public RelativeLayout headerLayout;
    public RecyclerView recyclerView;
    public TextView priceText;
    public TextView addressText;

    /**
     * Looks up views on the decor view, so it must run after setContentView. Earlier, every lookup
     * would return null.
     */
    public final void initViews(View decorView) {
        titleText = decorView.findViewById(R.id.txt_left_title);
        headerLayout = decorView.findViewById(R.id.rl_back_left);
        recyclerView = decorView.findViewById(R.id.rv_phone_list);
        priceText = decorView.findViewById(R.id.tv_guide_price);
        addressText = decorView.findViewById(R.id.tv_enter_address);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCarChoices(Object mResult) {
        // The dialog is closed before parsing, so it also goes away when a JSONException aborts
        // the rest of the method.
        DialogHelper.dismissLoadingDialog();
        JSONObject object = (JSONObject) mResult;
        try {
            String guidePrice = object.getString("base_price");
            // When the server sends this fixed placeholder text instead of a number, it is shown
            // as is and not parsed.
            if ("暂无指导价".equals(guidePrice)) {
                priceText.setText(guidePrice);
            } else {
                // 指导价换算为万元
                float a = Float.parseFloat(guidePrice);
                // Example: "123456" gives 123456 × 0.0001 = 12.3456, and the "#.00" pattern below
                // prints "12.35", so the text reads "12.35万元".
                double b = a * 0.0001;
                NumberFormat f = new DecimalFormat("#.00");
                priceText.setText(f.format(b) + "万元");
            }
            JSONArray jsonList = object.getJSONArray("inout_record");
            JSONObject jsonObject = object.getJSONObject("car_basic_info");
            String enterAddress = jsonObject.getString("warehouse_city");
            addressText.setText("入库地址-" + enterAddress);
            List<InoutRecordBean> dataList = new ArrayList<>();
            // Every record must carry all five keys. A missing key throws from getString and jumps
            // to the catch, so no list is shown at all.
            for (int i = 0; i < jsonList.length(); i++) {
                JSONObject bean = (JSONObject) jsonList.get(i);
                InoutRecordBean itemBean = new InoutRecordBean();
                itemBean.setDate(bean.getString("date"));
                itemBean.setName(bean.getString("name"));
                itemBean.setRealname(bean.getString("realname"));
                itemBean.setRemark(bean.getString("remark"));
                itemBean.setType(bean.getString("type"));
                dataList.add(itemBean);
            }
            // A new adapter and layout manager are attached on every successful response,
            // replacing any earlier list.
            InOutRecordAdapter adapter = new InOutRecordAdapter(this, dataList);
            LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A parse failure only logs the trace. Fields already set above keep their new text.
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inoutrecord_info);
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        titleText.setText("盘库信息");
        headerLayout.setBackgroundResource(R.color.bg_write);
        // The car id comes from the launching intent and goes into the query string along with the
        // inherited userId. The inherited token is passed to the presenter separately.
        String id = getIntent().getStringExtra("car_id");
        String mUrl = "https://api.carsource.example/Youcarm1/WarehouseAPI/car_detail?uid=" + userId + "&car_id=" + id;
        // The dialog stays up until showCarChoices or showError is called.
        DialogHelper.showLoadingDialog(this);
        presenter.loadCarChoices(mUrl, token);
    }
}
