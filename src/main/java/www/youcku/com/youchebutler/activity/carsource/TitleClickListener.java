/*
 * Jumps the report pager to the first photo of a tapped tab and highlights that tab.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.view.View;

public class TitleClickListener implements View.OnClickListener {
    public final TitleAdapter titleAdapter;

    public final int position;

    public TitleClickListener(TitleAdapter adapter, int position) {
        this.titleAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Adds up the counts of the earlier tabs, e.g. counts {2, 3} and tab 1 give image 2.
        int index = 0;
        for (int k = 0; k < position; k++) {
            index += titleAdapter.imageCounts[k];
        }
        titleAdapter.reportActivity.indicator.setNavigator(titleAdapter.navigator);
        titleAdapter.reportActivity.imgViewpager.setCurrentItem(index);
        titleAdapter.reportActivity.indicator.onPageSelected(position);
        titleAdapter.reportActivity.indicator.onPageScrolled(position, 0f, 0);
    }
}
