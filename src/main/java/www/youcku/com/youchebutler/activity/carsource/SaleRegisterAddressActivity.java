/*
 * Shows the edit log for a car's registration-certificate location. onCreate binds the views,
 * checks the network, shows a loading dialog, prepares the list and asks the presenter to fetch
 * the log for the car_id passed in the intent. The reply arrives in onResponse, which closes the
 * dialog and maps the JSON into SaleRegisterAddressBean. It then either shows the empty layout or
 * fills the list through one reused adapter.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONObject;

import unnamed.AddressPresenter;
import unnamed.AddressView;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SaleReAddressRateAdapter;
import www.youcku.com.youchebutler.bean.SaleRegisterAddressBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

public class SaleRegisterAddressActivity extends MVPBaseActivity<AddressView,AddressPresenter> implements AddressView {
    public TextView titleText;
    public RelativeLayout backgroundRelativeLayout;
    public RecyclerView logsRecyclerView;
    public LinearLayout emptyLayout;
    public TextView typeText;
    public SaleReAddressRateAdapter adapter;

    /**初始化控件*/
    public final void initViews(View rootView) {
        titleText=rootView.findViewById(R.id.tv_title);
        backgroundRelativeLayout=rootView.findViewById(R.id.layout_background);
        logsRecyclerView=rootView.findViewById(R.id.rv_logs);
        emptyLayout=rootView.findViewById(R.id.layout_empty);
        typeText=rootView.findViewById(R.id.tv_type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_register_address);
        // Views are looked up from the decor view, so setContentView must run first or every
        // lookup returns null.
        initViews(this.getWindow().getDecorView());


        titleText.setText("登记证所在地");
        backgroundRelativeLayout.setBackgroundColor(Color.WHITE);

        // With no network the method returns before the layout manager is set and before any
        // request, so only the title and background are applied.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        // The dialog shown here is closed at the top of onResponse, whatever the outcome.
        DialogHelper.showLoadingDialog(SaleRegisterAddressActivity.this);
        String CarId=getIntent().getStringExtra("car_id");
        CustomLinearLayoutManager layoutManager=new CustomLinearLayoutManager(SaleRegisterAddressActivity.this);
        layoutManager.setScrollEnabled(true);
        logsRecyclerView.setLayoutManager(layoutManager);
        logsRecyclerView.setHasFixedSize(true);

        // The query carries the user id, the car_id extra and type=1, joined in as they are
        // without URL encoding.
        String url="https://www.dealer.example/Youcarm1/WarehouseAPI/get_edit_log?uid="+userId+"&car_id="+CarId+"&type=1";
        presenter.loadData(url);
    }



    @Override
    public void onResponse(int method, Object data) {
        DialogHelper.dismissLoadingDialog();
        // method is the transport outcome: 200 means data holds the JSONObject reply, while any
        // other value is shown to the user as data.toString().
        if(method==200){
            try {
                JSONObject object=(JSONObject)data;
                // The reply's own status field must also be 200; otherwise its msg is toasted and
                // the screen is left as it was.
                if(object.getInt("status")==200){
                    JsonParser parser=new JsonParser();
                    // The org.json object is turned back into text and reparsed as a Gson tree so
                    // Gson can map it onto the bean.
                    JsonObject returnObject=parser.parse(object.toString()).getAsJsonObject();
                    SaleRegisterAddressBean sourceBean= new Gson().fromJson(returnObject,SaleRegisterAddressBean.class);
                    typeText.setText(getIntent().getStringExtra("type"));
                    // A null return_data or data list throws here and is reported by the catch
                    // below.
                    if(sourceBean.getReturn_data().getData().isEmpty()||
                            sourceBean.getReturn_data().getData().size()==0){

                        emptyLayout.setVisibility(View.VISIBLE);
                        logsRecyclerView.setVisibility(View.GONE);
                    }else{
                        List<SaleRegisterAddressBean.ReturnDataBean.DataBean> dataBeen=sourceBean.getReturn_data().getData();
                        // The first non-empty reply creates and attaches the adapter; later
                        // replies only swap its data.
                        if(adapter==null){
                            adapter=new SaleReAddressRateAdapter(this,dataBeen);
                            logsRecyclerView.setAdapter(adapter);
                        }else{
                            adapter.setData(dataBeen);
                        }
                    }
                }else {
                    ToastUtils.show(SaleRegisterAddressActivity.this,object.getString("msg"));
                }
            }catch (Exception e){
                // Any exception, such as a failed cast or a missing field, ends in this generic
                // parse-error toast.
                ToastUtils.show(SaleRegisterAddressActivity.this, "数据解析出错");
                e.printStackTrace();
            }
        }else {
            ToastUtils.show(SaleRegisterAddressActivity.this,data.toString());
        }
    }
}
