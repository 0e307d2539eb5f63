/*
 * Supplies the image screen's tab strip with one title per entry in titles and no separate
 * indicator line. A click switches the activity's pager to that tab. Each title view gets an
 * ImageTabListener, which reads hasVideo and the activity's download button through this adapter.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ImageTabAdapter extends CommonNavigatorAdapter {

    public final CarDetailImageActivity activity;
    public final ArrayList titles;
    public final boolean hasVideo;

    public ImageTabAdapter(CarDetailImageActivity activity, ArrayList titles, boolean hasVideo) {
        this.activity = activity;
        this.titles = titles;
        this.hasVideo = hasVideo;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no underline is drawn; the selected tab is marked only by its title
        // colour.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // titles is a raw list and each entry is cast to CharSequence, so it must hold text.
        simplePagerTitleView.setText((CharSequence) titles.get(index));
        commonPagerTitleView.setContentView(simplePagerTitleView);
        commonPagerTitleView.setOnPagerTitleChangeListener(new ImageTabListener(ImageTabAdapter.this, simplePagerTitleView));
        // Each view captures its own index; the click only sets the pager page, and the bound
        // indicator then updates the titles.
        commonPagerTitleView.setOnClickListener(view -> selectTab(index, view));
        return commonPagerTitleView;
    }

    private void selectTab(int index, View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
