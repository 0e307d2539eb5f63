/*
 * Shows the detail of one vehicle payment application: a header with title, vehicle text, amount
 * and applicant, above a list built from the order data. onCreate finds the views, shows a loading
 * dialog and prepares the list. It then builds requestUrl from the TYPE, transfer_id and msg_id
 * extras and asks the presenter to fetch it. The presenter answers through onDetailResult, which
 * closes the dialog and, on success, fills the header views and creates or updates the adapter
 * with the parsed car_order object. The type field is read once in onCreate and later handed to
 * the adapter.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarPaymentApplyDetailPresenter;
import unnamed.CarPaymentApplyDetailView;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarPaymentApplyDetailAdapter;
import www.youcku.com.youchebutler.bean.CarPaymentApplyDetailBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RecyclerViewDivider;
import www.youcku.com.youchebutler.view.xrecyclerview.XRecyclerView;

/**
 * 车款申请详情
 */

public class CarPaymentApplyDetailActivity extends MVPBaseActivity<CarPaymentApplyDetailView, CarPaymentApplyDetailPresenter>
        implements CarPaymentApplyDetailView {

    public TextView titleText;
    public RelativeLayout rootLayout;

    public TextView carTitleText;
    public TextView contentText;
    public TextView amountText;
    public TextView memberInfoText;
    /**
     * Holds the part of amount_desc after its first comma, with the comma put back in front; it is
     * left untouched when there is no comma.
     */
    public TextView amountSuffixText;

    public XRecyclerView recyclerView;

    /**
     * Created on the first successful result and reused afterwards, so later results only swap its
     * data.
     */
    public CarPaymentApplyDetailAdapter adapter;

    /**
     * Source type from the TYPE extra, 1 by default; the values 1, 2 and 3 choose the endpoint
     * family, and the adapter also receives this value.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_invoice_list);
        //初始化控件
        initViews(this.getWindow().getDecorView());
        titleText.setText("车款详情");
        rootLayout.setBackgroundColor(Color.WHITE);

        // The dialog stays up until onDetailResult runs, and that method dismisses it first for
        // every status.
        DialogHelper.showLoadingDialog(this);
        //初始化XRecycle
        initRecyclerView();
        //请求数据
        String transferId = getIntent().getStringExtra("transfer_id");
        // msg_id is optional: when present it is added as its own query parameter, otherwise it is
        // left out. transfer_id is concatenated as read.
        String msgId = getIntent().getStringExtra("msg_id");
        type = getIntent().getIntExtra("TYPE", 1);
        // Each branch targets one API family and always ends with from=1. For example, type 2 with
        // msg_id "7" yields the AuctionAPI application_details request carrying uid, transfer_id,
        // msg_id=7 and from=1.
        if (1 == type) {
            if (msgId != null) {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/WarehouseTwoAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&msg_id=" + msgId + "&from=1";

            } else {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/WarehouseTwoAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&from=1";
            }

        } else if (2 == type) {
            if (msgId != null) {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/AuctionAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&msg_id=" + msgId + "&from=1";
            } else {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/AuctionAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&from=1";
            }

        } else if (3 == type) {
            if (msgId != null) {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/NewCarAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&msg_id=" + msgId + "&from=1";
            } else {
                requestUrl = "https://api.vehicle-trade.example/Youcarm1/NewCarAPI/application_details?uid=" + userId + "&transfer_id=" + transferId + "&from=1";
            }
        }


        // When type is not 1, 2 or 3, no branch assigns, so the field's initial empty string is
        // sent. userId and token come from the base activity.
        presenter.requestData(requestUrl, token);


    }

    /**
     * The field initializer runs at construction, before onCreate, so the assignments in onCreate
     * overwrite it.
     */
    public String requestUrl = "";

    /**
     * 初始化UI
     *
     */
    public final void initViews(View decorView) {

        titleText = decorView.findViewById(R.id.tv_title);
        rootLayout = decorView.findViewById(R.id.rl_root);

        carTitleText = decorView.findViewById(R.id.tv_name);
        contentText = decorView.findViewById(R.id.tv_vehicle_info);
        amountText = decorView.findViewById(R.id.tv_amount);
        memberInfoText = decorView.findViewById(R.id.tv_applicant);
        amountSuffixText = decorView.findViewById(R.id.tv_amount_suffix);

        recyclerView = decorView.findViewById(R.id.rv_invoice_list);
    }

    /**
     * 初始化XRecycleView
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both switched off, because the page fills from a
        // single request.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        View headView = LayoutInflater.from(CarPaymentApplyDetailActivity.this).inflate(R.layout.head_car_payment_apply_detail, null, false);
        headView.setPadding(0, 14, 1, 39);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(CarPaymentApplyDetailActivity.this, LinearLayoutManager.VERTICAL, 6,
                ContextCompat.getColor(this, R.color.divider_color)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        //刷新数据
        refreshData();
    }

    /**
     * 刷新View
     */
    public void refreshData() {
        // Guards against a call before initViews has assigned the list.
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDetailResult(int status, Object object) {
        // Dismissed first, so the dialog closes for every status, including ones that no case
        // below handles.
        DialogHelper.dismissLoadingDialog();
        // This is the transport result from the presenter: 200 means a JSON body arrived, and 404
        // carries an object whose text is shown. Any other value only closes the dialog.
        switch (status) {
            case 200:
                //成功
                JSONObject body = (JSONObject) object;

                try {

                    // The body has its own status field: 125 hides the list, 144 marks that no
                    // more data exists, 200 fills the page, and anything else shows the body's
                    // msg.
                    int bodyStatus = body.getInt("status");
                    switch (bodyStatus) {

                        case 125:
                            //无数据
                            recyclerView.setVisibility(View.GONE);
                            break;

                        case 144:
                            //无更多数据
                            recyclerView.setNoMore(true);
                            break;

                        case 200:
                            //成功返回数据
                            try {

                                // Stops any refresh or load-more state before parsing, so the list
                                // leaves its loading state even if parsing fails.
                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();

                                // A missing key or wrong type from here on throws into the inner
                                // catch, which shows a parse-error toast instead of reaching the
                                // outer JSONException handler.
                                JSONObject carData = (JSONObject) body.get("car_data");
                                String title = carData.get("title").toString();
                                String content = carData.get("content").toString();
                                String amount = carData.get("amount_desc").toString();

                                // For example, "A,B" puts "A" in amountText and ",B" in the suffix
                                // view.
                                if (amount.contains(",")) {

                                    String amountDesc[] = amount.split(",");
                                    amountText.setText(amountDesc[0]);
                                    amountSuffixText.setText("," + amountDesc[1]);

                                } else {
                                    amountText.setText(amount);
                                }

                                contentText.setText(content);
                                String memberName = carData.get("member_info").toString();

                                carTitleText.setText(title);
                                memberInfoText.setText(memberName);


                                // car_order is turned back into text and parsed with Gson into the
                                // bean that drives the list.
                                CarPaymentApplyDetailBean bean = new Gson().fromJson(body.get("car_order").toString(), CarPaymentApplyDetailBean.class);
                                if (null != bean) {
                                    // The first result builds and attaches the adapter; later
                                    // results pass the new bean through setDetail.
                                    if (null == adapter) {
                                        adapter = new CarPaymentApplyDetailAdapter(CarPaymentApplyDetailActivity.this, bean, type);
                                        recyclerView.setAdapter(adapter);

                                    } else {
                                        adapter.setDetail(bean);

                                    }

                                }
                            } catch (Exception e) {
                                ToastUtils.show(this, "数据返回解析错误");
                            }

                            break;

                        default:
                            // getString throws JSONException when msg is absent, and the outer
                            // catch turns that into a toast of the exception message.
                            String message = body.getString("msg");
                            ToastUtils.show(this, message);
                            break;
                    }
                } catch (JSONException e) {
                    ToastUtils.show(this, e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 404:

                // Uses the same end-of-loading calls as the success path so the list stops
                // waiting, then shows the object's text.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();

                ToastUtils.show(this, object.toString());
                break;
        }
    }

}
