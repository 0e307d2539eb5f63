/*
 * Shows the progress of releasing a car's mortgage. onCreate checks the network and calls
 * loadDetail, whose request comes back in onResponse as a MortgageCertificateBean. showStatus
 * picks the icon, texts and extra views from release_status, fills the parties block through
 * showParties, and for status 4 shows the log list. For statuses 2 and 3 with a remaining time it
 * starts a countdown: startCountdown fixes endTimeMillis, and startTimer runs a Timer that posts
 * countdownRunnable to the main-thread handler every 10 ms. The runnable then redraws the
 * remaining time or switches to the overdue text, and onDestroy calls stopCountdown to cancel the
 * timer and drop pending posts.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AmountUtils;
import unnamed.DialogHelper;
import unnamed.NetworkUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TypePresenter;
import unnamed.TypeView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.MortgagorLogsAdapter;
import www.youcku.com.youchebutler.bean.MortgageCertificateBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class SaleRegisterTypeActivity extends MVPBaseActivity<TypeView,TypePresenter> implements TypeView {
    public TextView titleText;
    public TextView statusText;
    public TextView hintText;
    public TextView overdueText;
    public TextView reMortgageText;
    public ImageView statusIcon;

    public RecyclerView logsRecyclerView;
    public TextView logsEmptyText;
    public MortgagorLogsAdapter adapter;

    public RelativeLayout detailLayout;
    public TextView mortgagorText;
    public TextView setOffPayerText;
    public TextView mortgagePayerText;
    public TextView settlementPayeeText;
    public TextView ruleContentText;

    //倒计时控件
    public CountdownView countdownView;
    //倒计时剩余字样
    public TextView remainLabel;

    //倒计时相关变量
    public final Handler handler = new Handler();
    /**
     * Replaced by each startTimer; its own thread only posts to the handler and never touches
     * views.
     */
    public Timer timer;
    //计时器是否空闲（未开启）
    public boolean timerIdle=true;
    /**
     * Absolute wall-clock end of the countdown in milliseconds, written by startCountdown and read
     * on every tick.
     */
    public long endTimeMillis;


    /**初始化控件*/
    public final void initViews(View rootView) {
        titleText=rootView.findViewById(R.id.tv_title);
        statusText=rootView.findViewById(R.id.tv_status);
        hintText=rootView.findViewById(R.id.tv_hint);
        overdueText=rootView.findViewById(R.id.tv_overdue);
        reMortgageText=rootView.findViewById(R.id.tv_re_mortgage);

        statusIcon=rootView.findViewById(R.id.iv_status);

        logsRecyclerView=rootView.findViewById(R.id.rv_logs);
        logsEmptyText=rootView.findViewById(R.id.tv_logs_empty);

        detailLayout=rootView.findViewById(R.id.layout_detail);
        mortgagorText=rootView.findViewById(R.id.tv_mortgagor);
        setOffPayerText=rootView.findViewById(R.id.tv_set_off_payer);
        mortgagePayerText=rootView.findViewById(R.id.tv_mortgage_payer);
        settlementPayeeText=rootView.findViewById(R.id.tv_settlement_payee);
        ruleContentText=rootView.findViewById(R.id.tv_rule_content);
        countdownView=rootView.findViewById(R.id.cv_countdown);
        remainLabel=rootView.findViewById(R.id.tv_remain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_register_type);
        initViews(this.getWindow().getDecorView());


        titleText.setText("解押进度");

        // Without network nothing is requested and no loading dialog is shown.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(this);
            return;
        }
        //获取解押详情
        loadDetail();
    }

    /**更新UI*/
    @SuppressLint("SetTextI18n")
    public final void showStatus(MortgageCertificateBean certificateBean){
        // Only a non-empty release_status updates the screen; a code matching no case still
        // reaches showParties.
        if(StringUtils.isNotEmpty(certificateBean.getData().getRelease_status())){
            MortgageCertificateBean.DataBean dataBean=certificateBean.getData();
            switch (certificateBean.getData().getRelease_status()){
                // Statuses 0 and 1 share icon and text; only 0 also reveals the hint view, with
                // whatever text the layout gives it.
                case "0":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_clients);
                    statusText.setText("等待客户付款中");
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_clients);
                    statusText.setText("等待客户付款中");
                    break;
                case "2":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_finance);
                    statusText.setText("等待财务付款给供应商");
                    // Three outcomes: if AmountUtils finds rest_time empty and an overdue text
                    // exists, that text is shown. If rest_time is empty and there is no overdue
                    // text, an all-zero remaining time is shown. Otherwise the live countdown
                    // starts. Status 3 repeats this with the application wording.
                    if(AmountUtils.isEmpty(dataBean.getRest_time())&&
                            (StringUtils.isNotEmpty(dataBean.getOverdue()))){
                        overdueText.setVisibility(View.VISIBLE);
                        overdueText.setText(dataBean.getOverdue());
                    }else if(AmountUtils.isEmpty(dataBean.getRest_time())){
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("剩余付款时间：00天00时00分00秒");
                    }else{
                        remainLabel.setText("剩余付款时间");
                        startCountdown(dataBean);
                    }
                    break;
                case "3":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_insurance);
                    statusText.setText("等待车务申请解押");
                    if(AmountUtils.isEmpty(dataBean.getRest_time())&&
                            (StringUtils.isNotEmpty(dataBean.getOverdue()))){
                        overdueText.setVisibility(View.VISIBLE);
                        overdueText.setText(dataBean.getOverdue());
                    }else if(AmountUtils.isEmpty(dataBean.getRest_time())){
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("剩余申请时间：00天00时00分00秒");
                    }else{
                        remainLabel.setText("剩余申请时间");
                        startCountdown(dataBean);
                    }
                    break;
                case "4":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_supplier);
                    statusText.setText("等供应商解押中");
                    hintText.setVisibility(View.VISIBLE);
                    // expect_time is reformatted to a year-month-day pattern by AppUtils; status 4
                    // is the only case that opens the log block.
                    hintText.setText("预计"+ AppUtils.reformatDate(dataBean.getExpect_time(),"yyyy年MM月dd日")+"解押");
                    //解押日志
                    showLogs(certificateBean);
                    break;
                case "5":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_has_done);
                    statusText.setText("已解押");
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("预计"+ AppUtils.reformatDate(dataBean.getExpect_time(),"yyyy年MM月dd日")+"解押");
                    reMortgageText.setVisibility(View.VISIBLE);
                    reMortgageText.setText("实际"+AppUtils.reformatDate(dataBean.getRe_mortgage_time(),"yyyy年MM月dd日")+"解押");
                    break;
                case "6":
                    statusIcon.setImageResource(R.mipmap.caricon_mortgage_st_close);
                    statusText.setText("已关闭");
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("关闭原因："+dataBean.getClose_reason());
                    break;
            }
            //各方情况
            showParties(dataBean);
        }
    }

    /**抵押人及各方信息*/
    public final void showParties(MortgageCertificateBean.DataBean dataBean) {
        // Each party field falls back to -- when empty, so text from an earlier reply is
        // overwritten rather than kept.
        if(StringUtils.isNotEmpty(dataBean.getMortgagor()))
            mortgagorText.setText(dataBean.getMortgagor());
        else
            mortgagorText.setText("--");

        if(StringUtils.isNotEmpty(dataBean.getSet_off_payer()))
            setOffPayerText.setText(dataBean.getSet_off_payer());
        else
            setOffPayerText.setText("--");

        if(StringUtils.isNotEmpty(dataBean.getMortgage_payer()))
            mortgagePayerText.setText(dataBean.getMortgage_payer());
        else
            mortgagePayerText.setText("--");

        if(StringUtils.isNotEmpty(dataBean.getSettlement_payee()))
            settlementPayeeText.setText(dataBean.getSettlement_payee());
        else
            settlementPayeeText.setText("--");

        if(StringUtils.isNotEmpty(dataBean.getRule_content()))
            ruleContentText.setText(dataBean.getRule_content());
        else
            ruleContentText.setText("--");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the Timer and removes queued runnables so no tick reaches the views after the
        // activity is destroyed.
        stopCountdown();
    }

    /**解押日志*/
    public final void showLogs(MortgageCertificateBean certificateBean){
        detailLayout.setVisibility(View.VISIBLE);
        // A null or empty log list shows the empty text instead of the list; the detail block is
        // made visible either way.
        if(certificateBean.getData().getLogs()==null||
                certificateBean.getData().getLogs().size()==0){

            logsEmptyText.setVisibility(View.VISIBLE);
            logsRecyclerView.setVisibility(View.GONE);
        }else{
            logsRecyclerView.setLayoutManager(new LinearLayoutManager(SaleRegisterTypeActivity.this,
                    LinearLayoutManager.VERTICAL,false));
            logsRecyclerView.setVisibility(View.VISIBLE);
            logsEmptyText.setVisibility(View.GONE);

            List<MortgageCertificateBean.DataBean.LogsBean> logsBeen=certificateBean.getData().getLogs();
            // The adapter is created once and afterwards only handed new logs.
            if(adapter==null){
                adapter=new MortgagorLogsAdapter(SaleRegisterTypeActivity.this,logsBeen);
                logsRecyclerView.setAdapter(adapter);
            }else{
                adapter.setLogs(logsBeen);
            }
        }
    }

    /**开始倒计时*/
    public final void startCountdown(MortgageCertificateBean.DataBean dataBean){
        // rest_time is a count of seconds held as a string. Long.parseLong below throws on a
        // non-numeric value, and that exception propagates up to the catch in onResponse.
        if(AmountUtils.isEmpty(dataBean.getRest_time())){
            return;
        }

        //倒计时结束的具体时间
        if (!AmountUtils.isEmpty(dataBean.getRest_time())) {
            long curMill = System.currentTimeMillis();
            // Example: rest_time "90000" at current time T gives endTimeMillis = T + 90,000,000,
            // which is 25 hours ahead.
            endTimeMillis = Long.parseLong(dataBean.getRest_time()) * 1000 + curMill;
        }

        countdownView.setVisibility(View.VISIBLE);
        remainLabel.setVisibility(View.VISIBLE);
        //不足1天时隐藏天数（剩余时间单位为秒）
        long overTime = Long.parseLong(dataBean.getRest_time()) / 86400L;
        if (overTime <= 0) {
            countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(false).build());
        } else {
            countdownView.dynamicShow(new DynamicConfig.Builder().setShowDay(true).build());
        }

        startTimer();
    }

    /**停止倒计时*/
    public void stopCountdown() {
        // Marking idle first lets a later startTimer create a fresh timer.
        timerIdle=true;
        if (null != timer) {
            timer.cancel();
        }
        handler.removeCallbacks(countdownRunnable);
    }

    /**创建倒计时器*/
    public void startTimer() {
        // timerIdle is false while a timer runs, so repeated calls do nothing. A second reply
        // still moves the end time because startCountdown writes endTimeMillis before calling
        // this.
        if(!timerIdle){
            return;
        }
        if (null != timer) {
            timer.cancel();
        }
        timerIdle=false;
        timer = new Timer();
        // Delay 0 and a 10 ms period, so the first tick is immediate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The handler was created on the main thread when the activity was built, so the
                // runnable and its view updates run on the UI thread.
                handler.post(countdownRunnable);
            }
        }, 0, 10);    //每10毫秒运行一次去更新倒计时
    }

    //倒计时任务
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            long curMill = System.currentTimeMillis();    //获取当前时间
            // Remaining milliseconds are recomputed from the clock on each tick, so late or
            // skipped ticks do not make the display drift.
            long sub = endTimeMillis - curMill;   //结束时间减去当前时间等于剩余时间
            if (sub > 0) {    //倒计时
                countdownView.updateShow(sub);
            } else {          //超时
                // This already runs on the main thread via the handler, so runOnUiThread executes
                // showOverdue at once.
                runOnUiThread(this::showOverdue);
            }
        }

        //转超期
        private void showOverdue() {
            overdueText.setVisibility(View.VISIBLE);
            overdueText.setText("已超期1天");

            countdownView.setVisibility(View.GONE);
            remainLabel.setVisibility(View.GONE);
        }
    };

    //获取解押详情
    public final void loadDetail(){
        // The dialog is dismissed at the top of onResponse on every path.
        DialogHelper.showLoadingDialog(SaleRegisterTypeActivity.this);
        String CarId=getIntent().getStringExtra("car_id");
        // The query carries the user id and the car_id extra as they are, without URL encoding.
        String url="https://www.dealer.example/Youcarm1/WarehouseAPI/get_mortgage_detail?uid="+userId+"&car_id="+CarId;
        presenter.loadData(url);
    }

    @Override
    public void onResponse(int method, Object data) {
        DialogHelper.dismissLoadingDialog();
        // 200 means data is the JSONObject reply; any other value is shown as text.
        if(method==200){
            try {
                JSONObject object=(JSONObject)data;
                // A reply status other than 200 only shows its msg. Any failure in parsing or in
                // showStatus, including a non-numeric rest_time, ends in the parse-error toast.
                if(object.getInt("status")==200){
                    JsonParser parser=new JsonParser();
                    JsonObject returnObject=parser.parse(object.toString()).getAsJsonObject();
                    MortgageCertificateBean certificateBean= new Gson().fromJson(returnObject,MortgageCertificateBean.class);
                    showStatus(certificateBean);
                }else {
                    ToastUtils.show(SaleRegisterTypeActivity.this,object.getString("msg"));
                }
            }catch (Exception e){
                ToastUtils.show(SaleRegisterTypeActivity.this, "数据解析出错");
                e.printStackTrace();
            }
        }else {
            ToastUtils.show(SaleRegisterTypeActivity.this,data.toString());
        }
    }
}
