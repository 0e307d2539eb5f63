/*
 * Loads the report list and shows it as a two-level expandable list. onCreate shows a loading
 * dialog and requests the list for the current user. onGroupsLoaded parses the JSON into
 * ReportFrom and groups the entries, first by department name and then by book name, in the groups
 * field. It turns that grouping into GroupText items whose ChildText children each carry the
 * matching entries. A non-scrolling layout manager and a new adapter are built on each successful
 * response.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.LinearLayoutConfig;
import unnamed.ReportPlatformPresenter;
import unnamed.ReportPlatformView;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youchebutler.adapter.ReportPlatformAdapter;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.ReportFrom;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CustomLinearLayoutManager;

public class ReportPlatformActivity extends MVPBaseActivity<ReportPlatformView, ReportPlatformPresenter> implements ReportPlatformView {

    /**
     * Maps department name to book name to entries. It is never cleared, so a second response adds
     * to the lists already held.
     */
    public HashMap<String, HashMap<String, ArrayList<ReportFrom.DataBean>>> groups = new HashMap<>();
    public RecyclerView groupRecycler;
    public TextView titleView;
    public RelativeLayout headerLayout;

    @Override
    public void onGroupsLoaded(int status, Object data) {
        DialogHelper.dismissLoadingDialog();
        if (status == 200) {
            try {
                Gson gson = new Gson();
                // data is turned into text with String.valueOf before Gson parses it.
                ReportFrom reportFrom = gson.fromJson(String.valueOf(data), ReportFrom.class);
                if (reportFrom != null) {
                    List<ReportFrom.DataBean> from = reportFrom.getData();
                    if (from != null) {
                        for (ReportFrom.DataBean dataBean : from) {
                            String startGroup = dataBean.getDepartment_name();
                            // A new department starts its inner map with this entry's book.
                            if (groups.get(startGroup) == null) {
                                HashMap<String, ArrayList<ReportFrom.DataBean>> group = new HashMap<>();
                                ArrayList<ReportFrom.DataBean> list = new ArrayList<>();
                                list.add(dataBean);
                                group.put(dataBean.getBook_name(), list);
                                groups.put(startGroup, group);
                            } else {
                                HashMap<String, ArrayList<ReportFrom.DataBean>> group = groups.get(startGroup);

                                if (group != null) {
                                    ArrayList<ReportFrom.DataBean> list = group.get(dataBean.getBook_name());
                                    // For a known department, the book's list is reused or
                                    // started, then stored back. For example, entries (A,X), (A,X)
                                    // and (A,Y) end up as A mapping to X with two entries and Y
                                    // with one.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(dataBean);
                                    group.put(dataBean.getBook_name(), list);
                                }
                            }
                        }
                        ArrayList<GroupText> groupTexts = new ArrayList<>();
                        // HashMap iteration order is unspecified, so groups and their children
                        // appear in no fixed order rather than in response order.
                        for (Map.Entry<String, HashMap<String, ArrayList<ReportFrom.DataBean>>> stringHashMapEntry : groups.entrySet()) {
                            ArrayList<ChildText> texts = new ArrayList<>();
                            String groupName = stringHashMapEntry.getKey();
                            HashMap<String, ArrayList<ReportFrom.DataBean>> hashMap = stringHashMapEntry.getValue();

                            for (Map.Entry<String, ArrayList<ReportFrom.DataBean>> entry : hashMap.entrySet()) {
                                String childName = entry.getKey();
                                ArrayList<ReportFrom.DataBean> arrayList = entry.getValue();
                                // Each book becomes a child labelled with its name and an empty
                                // second text, holding every entry for that book.
                                ChildText childText = new ChildText(childName, "");
                                childText.setValueList(arrayList);
                                texts.add(childText);
                            }

                            GroupText groupText = new GroupText(groupName, texts);
                            groupTexts.add(groupText);
                        }

                        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
                        linearLayoutManager.setScrollEnabled(false);
                        groupRecycler.setLayoutManager(linearLayoutManager);
                        groupRecycler.setHasFixedSize(true);
                        ExpandableRecyclerViewAdapter recyclerViewAdapter = new ReportPlatformAdapter(this, groupTexts, new LinearLayoutConfig(), 0);
                        // onGroupClick is called with index 0, the first group, before the adapter
                        // is attached.
                        recyclerViewAdapter.onGroupClick(0);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        viewPool.setMaxRecycledViews(0, 10);
                        groupRecycler.setAdapter(recyclerViewAdapter);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or building the list ends in a no-data toast.
                e.printStackTrace();
                ToastUtils.show(this, "没有数据");
            }
        } else {
            // A non-200 status shows the data text as a toast.
            ToastUtils.show(this, data.toString());
        }
    }


    public final void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_headerText_mvpBase);
        headerLayout = rootView.findViewById(R.id.rl_header_mvpBase);
        groupRecycler = rootView.findViewById(R.id.rv_content_report);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_platform);
        initViews(getWindow().getDecorView());

        headerLayout.setBackgroundResource(R.color.title_bg);
        titleView.setText("报表平台");

        // onGroupsLoaded dismisses this dialog as its first step.
        DialogHelper.showLoadingDialog(this);

        // The list request carries link_type=1 and the inherited userId.
        String url = AppUtils.getBaseUrl() + "Share/Tableau/get_report_list?sign=YOUR_SIGN_HERE&link_type=1&user_id=" + userId;
        presenter.loadReportList(url);
    }
}
