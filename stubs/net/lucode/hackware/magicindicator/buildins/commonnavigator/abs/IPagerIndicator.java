// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Receives where each title sits, once the navigator has laid them out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
