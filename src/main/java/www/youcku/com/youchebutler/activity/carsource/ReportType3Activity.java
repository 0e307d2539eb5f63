/*
 * Fetches a type-3 detection report for the car whose id arrives in the launching intent and shows
 * it as an expandable list of damage groups. onCreate builds the request URL from the inherited
 * userId and the car id, shows a loading dialog and hands the URL and token to the presenter,
 * which answers through onReportLoaded or onReportFailed. onReportLoaded turns each entry of
 * detection_arr into a group. Each group's title sums its damage counts, and its children carry
 * their option lists. It then installs an adapter subclass that renders those options and opens an
 * image screen for any option that has a picture.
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

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

public class ReportType3Activity extends MVPBaseActivity<ReportView, ReportPresenter> implements ReportView {

    public TextView titleView;
    public RelativeLayout titleLayout;
    public RecyclerView reportList;

    /**
     * Searches the window's decor view, so it only finds these views after setContentView has
     * installed the layout.
     */
    public final void initViews(View view) {
        titleView = view.findViewById(R.id.title);
        titleLayout = view.findViewById(R.id.title_layout);
        reportList = view.findViewById(R.id.report_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type_3);
        View view = getWindow().getDecorView();
        initViews(view);

        titleView.setText("检测报告");
        titleLayout.setBackgroundResource(R.color.title_bg);

        // The same car_id extra is read again in openCarImages when the image screen is launched.
        String car_id = getIntent().getStringExtra("car_id");
        String newUrl = "https://www.carsource.example/Youcarm1/WarehouseAPI/get_detection_old_detail?uid=" + userId + "&car_id=" + car_id;
        // The dialog stays up until onReportLoaded or onReportFailed dismisses it.
        DialogHelper.showLoadingDialog(this);
        // loadReport gets the full URL plus the inherited token, and the result returns to this
        // activity through its ReportView methods.
        presenter.loadReport(newUrl, token);
    }

    @Override
    public void onReportFailed(String msg) {
        DialogHelper.dismissLoadingDialog();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onReportLoaded(Object object) {
        // The dialog is dismissed before parsing, so a JSONException below leaves the screen with
        // no list and only a printed stack trace.
        DialogHelper.dismissLoadingDialog();
        // Assumes the presenter delivers an org.json JSONObject; the cast fails for any other
        // type.
        JSONObject body = (JSONObject) object;
        try {
            JSONObject detection_arr = body.getJSONObject("detection_arr");
            // Each key of detection_arr becomes one group, added to entries in the order keys()
            // yields them; the key text itself is never shown.
            Iterator<String> iterator = detection_arr.keys();
            List<ExpandableGroup> entries = new ArrayList<>();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Each group value is read twice: through Gson into DetectionType3 for the title
                // and the info list, and through org.json for proble_degree_count, which
                // DetectionType3 is not asked for.
                JSONObject ob = detection_arr.getJSONObject(next);

                // 解析Info
                JsonElement mJson = new JsonParser().parse(String.valueOf(ob));  //将json字符串转换为json对象
                DetectionType3 type3 = new Gson().fromJson(mJson, DetectionType3.class);
                List<DetectionType3.InfoBean> infoBeans = type3.getInfo();
                List<ReportType3ChildText> text = new ArrayList<>();
                for (DetectionType3.InfoBean infoBean : infoBeans) {
                    // The child label pairs the item name with its problem_level_desc followed by
                    // 损伤.
                    ReportType3ChildText childText = new ReportType3ChildText(infoBean.getName(), infoBean.getProblem_level_desc() + "损伤");
                    List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = infoBean.getOptions();
                    // The option list rides along on the child so the adapter's
                    // onBindChildViewHolder can build one row per option.
                    childText.setOptionsBeanList(optionsBeanList);
                    text.add(childText);
                }

                //解析Title
                JSONObject proble_degree_count = ob.getJSONObject("proble_degree_count");
                // Each degree entry appends "<title>损伤<count>处;"; for group title A and one entry
                // with title x and count 2 the builder holds A(x损伤2处; and the trim below yields
                // A(x损伤2处).
                Iterator<String> degreeKeys = proble_degree_count.keys();
                StringBuilder title = new StringBuilder();
                title.append(type3.getTitle()).append("(");
                while (degreeKeys.hasNext()) {
                    String s = degreeKeys.next();
                    JSONObject json = proble_degree_count.getJSONObject(s);
                    String title_ba = json.getString("title") + "损伤";
                    String count = json.getString("count") + "处";
                    title.append(title_ba).append(count).append(";");
                }
                // 去掉末尾的分号后补上右括号
                String titleStr = title.toString().substring(0, title.length() - 1) + ")";

                entries.add(new ReportType3GroupText(titleStr, text));
            }

            // Vertical layout config with span count 2, handed to ReportType3Adapter together with
            // the groups.
            LinearLayoutConfig config = new LinearLayoutConfig();
            config.setOrientation(VirtualLayoutManager.VERTICAL);
            config.setSpanCount(2);
            ReportType3Adapter adapter = new ReportType3Adapter(ReportType3Activity.this, entries, config) {
                @Override
                public void onBindChildViewHolder(ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
                    super.onBindChildViewHolder(holder, groupPosition, group, childIndex);
                    // Child holders are recycled, so rows from an earlier bind are removed first;
                    // without this, option rows would pile up each time a holder is reused.
                    holder.container.removeAllViews();
                    // The cast holds because entries is built only from ReportType3ChildText
                    // children.
                    List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = ((ReportType3ChildText) group.getItems().get(childIndex)).getOptionsBeanList();
                    for (int i = 0; i < optionsBeanList.size(); i++) {
                        final DetectionType3.InfoBean.OptionsBean bean = optionsBeanList.get(i);
                        View item = View.inflate(ReportType3Activity.this, R.layout.item_report_paper, null);
                        TextView titleView = item.findViewById(R.id.tv_info);
                        ImageView iconView = item.findViewById(R.id.icon);
                        // A picture value that is null, empty or only whitespace counts as no
                        // picture.
                        String pic = bean.getPic() == null ? null : bean.getPic().trim();
                        if (pic == null || "".equals(pic)) { // 没有图片
                            iconView.setBackgroundResource(R.mipmap.badge_star_icon);
                            // Setting a listener, even an empty one, makes the star icon
                            // clickable, so taps on it are consumed and do nothing.
                            iconView.setOnClickListener(v -> {

                            });
                        } else {
                            iconView.setBackgroundResource(R.mipmap.ic_camera);
                            iconView.setOnClickListener(v -> openCarImages(bean, v));
                        }
                        titleView.setText(bean.getInfo());
                        holder.container.addView(item);
                    }
                    // Only the last child of a group hides its divider; the else branch restores
                    // it because the same holder may have been a last child in an earlier bind.
                    if (group.getItems().size() - 1 == childIndex) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }

                // The URL is split on the literal text ?OSSAccessKeyId (the question mark escaped
                // for the regex) and only the part before it is kept; a/b.jpg?OSSAccessKeyId=k&x=y
                // becomes a/b.jpg, and a URL without that text passes unchanged because split
                // returns at least one element.
                private void openCarImages(DetectionType3.InfoBean.OptionsBean bean, View v) {
                    String url = bean.getPic().trim();
                    String[] split = url.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        url = split[0];
                    }
                    // The image screen receives the car id, the fixed type 3 and the cut picture
                    // URL as positionTitle.
                    Intent intent = new Intent(ReportType3Activity.this, CarImageActivity.class);
                    intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
                    intent.putExtra("type", "3");
                    intent.putExtra("positionTitle", url);
                    startActivity(intent);
                }
            };
            reportList.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(ReportType3Activity.this, LinearLayoutManager.VERTICAL, false);
            reportList.setLayoutManager(manager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
