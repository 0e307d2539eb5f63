/*
 * Shows a car's unhandled rule-violation totals and records, which the presenter loads from a URL
 * built from the user id and the car_id extra. The collapsing header stays locked until a load
 * returns records; it is then made scrollable, while empty results show a placeholder instead. The
 * update button asks the presenter to refresh the data and spins the arrow, and a successful
 * update triggers another record load that redraws everything. A violation notice passed in the
 * intent may open as a modal dialog, and the sub-title opens the handled-records screen.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONObject;

import unnamed.BreakRulesPresenter;
import unnamed.BreakRulesView;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.MessageBoxDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.BreakRulesAdapter;
import www.youcku.com.youchebutler.bean.BreakRulesBean;
import www.youcku.com.youchebutler.bean.SaleStatusBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.RotateTextView;
import www.youcku.com.youchebutler.view.SpacesItemDecoration;

public class BreakRulesActivity extends MVPBaseActivity<BreakRulesView, BreakRulesPresenter> implements BreakRulesView {

    /**
     * Assigned once in initViews; initData and the callbacks assume they are set.
     */
    public TextView plateNumberText;
    public RelativeLayout headerLayout;
    public TextView handleText;
    public RotateTextView countLabel, pointsLabel, moneyLabel;
    public RelativeLayout emptyLayout;
    public RecyclerView recordList;
    public TextView countText, pointsText, moneyText, queryTimeText, updateButton;
    public AppBarLayout appBarLayout;
    public ImageView arrowImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rules);

        // initViews must run first, because initData writes to every field it assigns.
        initViews();
        initData();
    }

    public final void initViews() {
        plateNumberText = findViewById(R.id.plate_number_text);
        headerLayout = findViewById(R.id.top_layout);
        handleText = findViewById(R.id.sub_title_text);
        countLabel = findViewById(R.id.count_label);
        pointsLabel = findViewById(R.id.point_label);
        moneyLabel = findViewById(R.id.money_label);
        emptyLayout = findViewById(R.id.empty_layout);
        recordList = findViewById(R.id.rules_record_list);
        countText = findViewById(R.id.count_text);
        pointsText = findViewById(R.id.point_text);
        moneyText = findViewById(R.id.money_text);
        queryTimeText = findViewById(R.id.update_time_text);
        updateButton = findViewById(R.id.update_rules_button);
        appBarLayout = findViewById(R.id.bar_layout);
        arrowImage = findViewById(R.id.more_arrow);
    }

    public final void initData() {
        String plateNumber = getIntent().getStringExtra("plateNumber");
        plateNumberText.setText(plateNumber);
        handleText.setVisibility(View.VISIBLE);
        handleText.setText("已处理");
        handleText.setTextColor(Color.parseColor("#4A90E2"));
        headerLayout.setBackgroundResource(R.color.colorTheme);
        // All three labels use the same angle: minus the value pxToDp returns for the text_size_10
        // dimension.
        countLabel.setDegrees(-DensityUtil.pxToDp(this, getResources().getDimension(R.dimen.text_size_10)));
        pointsLabel.setDegrees(-DensityUtil.pxToDp(this, getResources().getDimension(R.dimen.text_size_10)));
        moneyLabel.setDegrees(-DensityUtil.pxToDp(this, getResources().getDimension(R.dimen.text_size_10)));

        // 初始不可滚动
        View mChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mChildAt.getLayoutParams();
        // NO_SCROLL keeps the header fixed until onRecordLoaded finds records and switches the
        // flags.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        mChildAt.setLayoutParams(params);

        String carId = getIntent().getStringExtra("car_id");
        // userId and token are not declared here and come from the base activity; car_id goes into
        // the query string as given.
        String apiUrl = "https://www.dealer-platform.example/api/WarehouseAPI/break_rules_record" + "?uid=" + userId + "&car_id=" + carId;
        // This loading dialog is closed by onRecordLoaded or onLoadError.
        DialogHelper.showLoadingDialog(this);
        presenter.loadBreakRulesRecord(apiUrl, token);
        handleText.setOnClickListener(this::openHandlePage);

        updateButton.setOnClickListener(this::updateRules);

        String isViolation = getIntent().getStringExtra("violation_status");
        // The dialog appears only when a status is given, it differs from the no-violation text,
        // and the parcelable extra is present.
        if (StringUtils.isNotEmpty(isViolation) && !"无违章".equals(isViolation)) {
            SaleStatusBean.CarstatusBean.ViolationStatusMsgBean vioMsg = getIntent().getParcelableExtra("violation_status_msg");
            if (vioMsg != null) {   // 展示违章提醒
                showViolationDialog(vioMsg.getTitle(), vioMsg.getName(), vioMsg.getDepartment(), vioMsg.getDead_line(), vioMsg.getNotice());
            }
        }
    }

    /**
     * The value passed as discount is the notice's getNotice. A value of 0 shows the three lines
     * plainly joined with br tags; any other value shows tip3 in red.
     */
    public final void showViolationDialog(String dialogTitle, String tip1, String tip2, String tip3, int discount) {
        MessageBoxDialog dialog = new MessageBoxDialog(this);
        dialog.setTitle(dialogTitle);
        if (discount == 0) {
            dialog.setMessage(tip1 + "<br>" + tip2 + "<br>" + tip3, 15, true, Gravity.START);
        } else {
            String dead = "<font color='#F83330'size='20px'>" + tip3 + "</font>";
            dialog.setMessage(tip1 + "<br>" + tip2 + "<br>" + dead, 15, true, Gravity.START);
        }

        // Not cancellable and single-button, so only the positive button closes it.
        dialog.setCancelable(false);
        dialog.setSingleButton(true);
        dialog.setPositiveButton("我知道了", (v) -> dismissDialog(dialog, v));
        dialog.show();
    }

    private void openHandlePage(View v) {
        Intent intent = new Intent(this, HandleBreakRulesActivity.class);
        intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
        startActivity(intent);
    }

    /**
     * Static helper so the button lambda can dismiss the dialog it was built for.
     */
    public static void dismissDialog(MessageBoxDialog dialog, View v) {
        dialog.dismiss();
    }

    private void updateRules(View v) {
        DialogHelper.showLoadingDialog(this);
        // Rotates about the arrow's centre from its rotation property to 270 degrees. A view
        // animation leaves that property unchanged, so each tap starts from the same angle, e.g. 0
        // to 270 over 250 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(arrowImage.getRotation(), 90f * 3, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setFillAfter(true);  // 动画终止时停止在最后一帧
        rotateAnimation.setDuration(250);  // 设置动画时间
        rotateAnimation.setRepeatCount(0);  // 设置动画重复次数
        rotateAnimation.setInterpolator(new LinearInterpolator());  // 设置插入器

        String carId = getIntent().getStringExtra("car_id");
        String apiUrl = "https://www.dealer-platform.example/api/WarehouseAPI/update_break_rules" + "?uid=" + userId + "&car_id=" + carId;
        // The loading dialog opened above is closed by onUpdateError, or after a success by the
        // reload's callback.
        presenter.updateBreakRules(apiUrl, token);
        arrowImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onLoadError(String errorMsg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(BreakRulesActivity.this, errorMsg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRecordLoaded(Object data) {
        DialogHelper.dismissLoadingDialog();
        // The presenter delivers an org.json JSONObject, which is turned to text and re-parsed by
        // Gson into BreakRulesBean; any other type fails the cast.
        JSONObject obj = (JSONObject) data;
        JsonParser parser = new JsonParser();
        JsonElement json = parser.parse(obj.toString());
        Gson gson = new Gson();
        BreakRulesBean breakRulesBean = gson.fromJson(json, BreakRulesBean.class);
        // Appending "" turns each value into text whatever its type; a null shows as "null".
        countText.setText(breakRulesBean.getUnhandle_count() + "");
        pointsText.setText(breakRulesBean.getUnhandle_fen() + "");
        moneyText.setText(breakRulesBean.getUnhandle_money() + "");
        String queryTime = breakRulesBean.getQuery_time();

        // A null or empty query time shows a placeholder instead.
        if (queryTime == null || "".equals(queryTime)) {
            queryTime = "更新时间:暂无";
        } else {
            queryTime = "更新时间:" + queryTime;
        }

        queryTimeText.setText(queryTime);
        List<BreakRulesBean.UnhandleRecordBean> records = breakRulesBean.getUnhandle_record();
        // A null list is treated like an empty one: the placeholder shows and the list hides.
        if (records == null || records.size() == 0) { // 展示空布局
            emptyLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        } else {  // 有数据
            emptyLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            // 开启滚动
            View mChildAt = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mChildAt.getLayoutParams();
            // Header now scrolls away with the list and stops at its collapsed height.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);// 这里设置滚动，即appbarlayout滑动
            mChildAt.setLayoutParams(params);

            // A new adapter is built on every load and replaces the previous one.
            RecyclerView.Adapter<BreakRulesAdapter.ViewHolder> adapter = new BreakRulesAdapter(this, records);
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recordList.setLayoutManager(manager);
            // 重新加载时不重复添加分割线
            if (recordList.getItemDecorationCount() == 0) {
                recordList.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(this, 10),
                        Color.parseColor("#F2F2F0")));
            }
            recordList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onUpdateError(String errorMsg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(BreakRulesActivity.this, errorMsg);
    }

    @Override
    public void onUpdateSuccess() {
        // Reloads with the same URL as initData. No new loading dialog opens; the one from
        // updateRules stays up until onRecordLoaded or onLoadError closes it.
        ToastUtils.show(BreakRulesActivity.this, "更新成功");
        String carId = getIntent().getStringExtra("car_id");
        String apiUrl = "https://www.dealer-platform.example/api/WarehouseAPI/break_rules_record" + "?uid=" + userId + "&car_id=" + carId;
        presenter.loadBreakRulesRecord(apiUrl, token);
    }
}
