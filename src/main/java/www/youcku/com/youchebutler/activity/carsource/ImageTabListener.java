/*
 * Styles one tab title on the image screen by selection state: white when selected and grey
 * otherwise, both at size 17 (scaled pixels by default). On selection it also shows or hides the
 * activity's download button. The swipe-progress callbacks leave the view unchanged.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.graphics.Color;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ImageTabListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    public final ImageTabAdapter adapter;
    public final SimplePagerTitleView titleView;

    public ImageTabListener(ImageTabAdapter adapter, SimplePagerTitleView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    // tab deselected
    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    // tab selected: the download button is hidden on the trailing video tab
    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        // totalCount - 1 is the last tab, which is the video tab only when hasVideo is set.
        // Example: with three tabs and video, index 2 hides the button and indexes 0 and 1 show
        // it.
        if(adapter.hasVideo &&index == totalCount -1){
            adapter.activity.tvDownload.setVisibility(View.GONE);
        }else {
            adapter.activity.tvDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }
}
