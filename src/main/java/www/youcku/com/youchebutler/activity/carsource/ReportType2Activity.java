/*
 * Screen that loads one car's detection report and shows it as an expandable list. onCreate binds
 * the views, builds the request URL from userId and the car_id extra, shows a loading dialog and
 * asks the presenter to load it with token. userId and token are not declared in this class; they
 * come from the inherited state. The ReportView callbacks onReportLoaded and onReportFailed both
 * close the dialog. onReportLoaded turns the JSON into groups of children, each child holding its
 * option beans, and installs a ReportType3Adapter whose binding is overridden to draw the options
 * and open an option's picture in CarImageActivity.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.ReportPresenter;
import unnamed.ReportView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ReportType3Adapter;
import www.youcku.com.youchebutler.bean.DetectionType3;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.ReportType3ChildText;
import www.youcku.com.youchebutler.bean.ReportType3GroupText;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class ReportType2Activity extends MVPBaseActivity<ReportView, ReportPresenter> implements ReportView {
    public TextView titleView;
    public RelativeLayout headerLayout;
    public RecyclerView recyclerView;

    /**
     * Must run after setContentView, since it looks the views up in the decor view; onCreate keeps
     * that order.
     */
    public final void bindViews(View decorView) {
        titleView = decorView.findViewById(R.id.titleView);
        headerLayout = decorView.findViewById(R.id.headerLayout);
        recyclerView = decorView.findViewById(R.id.recyclerView);
    }

    @Override
    public void onReportLoaded(Object response) {
        // The dialog is closed before parsing, so it goes away even when the JSON is rejected.
        DialogHelper.dismissLoadingDialog();
        // The response is cast to JSONObject, so the presenter must pass a parsed object, not a
        // string.
        JSONObject object = (JSONObject) response;
        // Any JSONException, such as a missing key or a wrong type, ends the whole parse before
        // the adapter is set, so the list stays empty.
        try {
            ArrayList<ExpandableGroup> allData = new ArrayList<>();
            JSONArray detection_arr = object.getJSONArray("detection_arr");
            // Each entry of detection_arr becomes one group, and each entry of its info array
            // becomes one child.
            for (int i = 0; i < detection_arr.length(); i++) {
                JSONObject detection_obj = (JSONObject) detection_arr.get(i);
                String className = detection_obj.getString("class");
                int problem_number = detection_obj.getInt("number");
                JSONArray info = detection_obj.getJSONArray("info");
                ArrayList<ReportType3ChildText> reportType3Child = new ArrayList<>();
                for (int j = 0; j < info.length(); j++) {
                    JSONObject sub_detection = (JSONObject) info.get(j);
                    String name = sub_detection.getString("name");
                    int problem_number2 = sub_detection.getInt("number");
                    String title = sub_detection.getString("title");
                    JSONObject options = sub_detection.getJSONObject("option");
                    // Each value under option becomes one OptionsBean, in the order the keys are
                    // iterated; the keys themselves are not kept.
                    Iterator keys = options.keys();
                    List<DetectionType3.InfoBean.OptionsBean> optionsBeans = new ArrayList<>();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject replaceObj = options.getJSONObject(key);
                        DetectionType3.InfoBean.OptionsBean optionsBean = new DetectionType3.InfoBean.OptionsBean();
                        String thisInfo = replaceObj.getString("info");
                        // getString can give the text "null" for a JSON null, so that text is
                        // turned into an empty info, the same as a real null.
                        if (thisInfo == null || "null".equals(thisInfo)) {
                            thisInfo = "";
                        }
                        optionsBean.setInfo(thisInfo);
                        optionsBean.setPic(replaceObj.getString("pic"));
                        String problem = replaceObj.getString("problem");
                        optionsBean.setDetail(problem);
                        optionsBeans.add(optionsBean);
                    }
                    ReportType3ChildText childText = new ReportType3ChildText(name, "");
                    childText.setOptionsBeanList(optionsBeans);
                    reportType3Child.add(childText);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(className);
                // Example: class "A" with number 3 gives "A (问题项:3)", while a number of 0 or below
                // gives "A (未见异常)".
                if (problem_number > 0) {
                    sb.append(" (问题项:");
                    sb.append(problem_number);
                    sb.append(")");
                } else {
                    sb.append(" (未见异常)");
                }
                ReportType3GroupText groupText = new ReportType3GroupText(sb.toString(), reportType3Child);
                allData.add(groupText);
            }

            LinearLayoutConfig linearLayoutConfig = new LinearLayoutConfig();
            linearLayoutConfig.setSpanCount(1);
            linearLayoutConfig.setMarginTop(2);
            ReportType3Adapter detectionType3Adapter = new ReportType3Adapter(this, allData, linearLayoutConfig) {
                @Override
                public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
                    super.onBindChildViewHolder(holder, flatPosition, group, childIndex);
                    // A recycled holder still holds the option views of an earlier child, so the
                    // container is emptied before this child's options are added.
                    holder.container.removeAllViews();
                    ReportType3ChildText childText = (ReportType3ChildText) group.getItems().get(childIndex);
                    List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = childText.getOptionsBeanList();
                    holder.valueView.setVisibility(View.INVISIBLE);
                    for (int p = 0; p < optionsBeanList.size(); p++) {
                        DetectionType3.InfoBean.OptionsBean optionsBean = optionsBeanList.get(p);
                        // The row is inflated without a parent, so the layout parameters on its
                        // XML root are not applied and addView supplies defaults.
                        View reportType3View = View.inflate(ReportType2Activity.this, R.layout.item_report_option, null);
                        TextView titleView = reportType3View.findViewById(R.id.report_option_titleView);
                        ImageView detailImageView = reportType3View.findViewById(R.id.imageView);
                        String pic = optionsBean.getPic().trim();
                        // An empty pic hides the icon with INVISIBLE, which, unlike GONE, keeps
                        // the icon's space in the row.
                        if (pic == null || "".equals(pic)) {
                            detailImageView.setVisibility(View.INVISIBLE);
                        } else {
                            detailImageView.setVisibility(View.VISIBLE);
                            detailImageView.setBackgroundResource(R.mipmap.report_detail_image_icon);
                            detailImageView.setOnClickListener(view -> onOpenCarImageClicked(optionsBean, view));
                        }
                        titleView.setText(optionsBean.getInfo());
                        holder.container.addView(reportType3View);
                    }
                    // The divider is hidden only under a group's last child: with three children,
                    // childIndex 2 gets none.
                    if (group.getItems().size() - 1 == childIndex) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
                    super.onBindGroupViewHolder(holder, flatPosition, group);
                    // Groups without children are disabled and lose their compound drawables.
                    // Enabled is set again for other groups because holders are reused.
                    if (group.getItems().size() == 0) {
                        holder.itemView.setEnabled(false);
                        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        holder.itemView.setEnabled(true);
                    }
                }

                private void onOpenCarImageClicked(DetectionType3.InfoBean.OptionsBean optionsBean, View view) {
                    String pic = optionsBean.getPic().trim();
                    // Cuts the picture URL at "?OSSAccessKeyId", so "a.jpg?OSSAccessKeyId=k"
                    // becomes "a.jpg". split drops trailing empty strings, so a pic that is only
                    // that marker yields an empty array, which the length check handles.
                    String[] split = pic.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        pic = split[0];
                    }
                    Intent intent = new Intent(ReportType2Activity.this, CarImageActivity.class);
                    // This screen's car_id extra is forwarded, along with type "3" and the cut URL
                    // as positionTitle.
                    intent.putExtra("car_id", ReportType2Activity.this.getIntent().getStringExtra("car_id"));
                    intent.putExtra("type", "3");
                    intent.putExtra("positionTitle", pic);
                    ReportType2Activity.this.startActivity(intent);
                }
            };
            recyclerView.setAdapter(detectionType3Adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReportType2Activity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReportFailed(String throwable) {
        // Closes the same loading dialog as onReportLoaded, then shows the message as a toast.
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, throwable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type2);
        View decorView = getWindow().getDecorView();
        bindViews(decorView);
        titleView.setText("检测报告");
        headerLayout.setBackgroundResource(R.color.title_bg);
        String carId = getIntent().getStringExtra("car_id");
        String url = "https://www.carsource.example/Youcarm1/WarehouseAPI/get_detection_old_detail?uid=" + userId + "&car_id=" + carId;
        // Both onReportLoaded and onReportFailed dismiss this dialog. A missing car_id extra becomes
        // the text "null" in the query.
        DialogHelper.showLoadingDialog(this);
        presenter.loadReport(url, token);
    }
}
