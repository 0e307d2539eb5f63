/*
 * Builds the report screen's tab strip, with one tab per group title and a white underline. Each
 * tab gets a TitleClickListener holding its index. The activity, counts and navigator are kept in
 * fields so that the listener can read them.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class TitleAdapter extends CommonNavigatorAdapter {

    /**
     * Read by TitleClickListener to reach the pager and the indicator.
     */
    public final CarReportImageActivity reportActivity;
    public final List titles;
    /**
     * Picture count per tab, in tab order; TitleClickListener sums it to find each tab's first
     * image.
     */
    public final int[] imageCounts;
    public final CommonNavigator navigator;

    public TitleAdapter(CarReportImageActivity carReportImageActivity,
                        List imageTitles,
                        int[] imageCounts,
                        CommonNavigator commonNavigator) {
        this.reportActivity = carReportImageActivity;
        this.titles = imageTitles;
        this.imageCounts = imageCounts;
        this.navigator = commonNavigator;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // The line is 3 dp high, spans each title's width, is inset by the 16 dp dimension and is
        // drawn white.
        linePagerIndicator.setLineHeight(DensityUtil.dp2px(reportActivity, 3.0F));
        linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        linePagerIndicator.setXOffset(reportActivity.getResources().getDimension(R.dimen.dimens_16dp));
        linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        // A title shows grey when unselected and white when selected, and it is wrapped in a badge
        // view.
        ScaleTransitionPagerTitleView scalePagerTitleView = new ScaleTransitionPagerTitleView(context);
        scalePagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
        scalePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        scalePagerTitleView.setText((CharSequence)titles.get(i));
        // The index given here is the tab position the listener jumps to.
        scalePagerTitleView.setOnClickListener(new TitleClickListener(this, i));
        badgePagerTitleView.setInnerPagerTitleView(scalePagerTitleView);
        return badgePagerTitleView;
    }
}
