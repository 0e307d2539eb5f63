/*
 * Builds each report page on demand as its own RecyclerView. instantiateItem turns the detections
 * for that page into GroupText groups of ChildText rows. It then hands both the groups and the raw
 * detections, with carId, to a ReportType4Adapter inside a vlayout DelegateAdapter. The page view
 * itself is the object returned to the ViewPager, which is why isViewFromObject compares by
 * identity and destroyItem just removes it.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.DetectionType4;
import www.youcku.com.youchebutler.bean.GroupText;

/**
 * The pages of a type-4 report, one per title. Page i lists the items under key i of the first
 * map: each item is a group, and each problem of each option a row (an option without problems
 * a row of its own).
 */
public class Report4PaperAdapter extends PagerAdapter {
    /**
     * Page count and tab titles come from this list; title i belongs to key i of the first map.
     */
    public final List<String> titles;
    /**
     * Only the first map in this list is read.
     */
    public final List<HashMap<Integer, List<DetectionType4>>> data;
    public final String carId;
    public final Activity activity;

    public Report4PaperAdapter(List<String> titles, List<HashMap<Integer, List<DetectionType4>>> data,
                               String carId, Activity activity) {
        this.titles = titles;
        this.data = data;
        this.carId = carId;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No data at all, or no entry for this page's index, gives an empty page rather than a
        // failure.
        List<DetectionType4> detections = data.isEmpty() ? null : data.get(0).get(position);
        if (detections == null) {
            detections = new ArrayList<>();
        }
        List<GroupText> groups = new ArrayList<>();
        for (DetectionType4 detection : detections) {
            List<ChildText> rows = new ArrayList<>();
            if (detection.getOptions() != null) {
                for (DetectionType4.OptionsBean option : detection.getOptions()) {
                    List<DetectionType4.OptionsBean.ProblemBean> problems = option.getProblem();
                    // An option without problems still shows as one row with no info. For example,
                    // option A with no problems and option B with two problems give three rows: A,
                    // B with its first problem, and B with its second.
                    if (problems == null || problems.isEmpty()) {
                        rows.add(new ChildText(option.getTitle(), null));
                        continue;
                    }
                    for (DetectionType4.OptionsBean.ProblemBean problem : problems) {
                        // Each problem row carries its info, detail, picture path and state.
                        ChildText row = new ChildText(option.getTitle(), problem.getInfo());
                        row.setDetail(problem.getDetail());
                        row.setPath(problem.getPic());
                        row.setState(problem.getState());
                        rows.add(row);
                    }
                }
            }
            // Every detection becomes a group, even one with no options and therefore no rows.
            groups.add(new GroupText(detection.getName(), rows));
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(new ReportType4Adapter(activity, groups, new LinearLayoutHelper(), detections, carId));
        recyclerView.setAdapter(delegateAdapter);
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
