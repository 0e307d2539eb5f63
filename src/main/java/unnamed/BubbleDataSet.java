/*
 * Bubble data set that adds a bubble scale, a maximum size and a highlight switch.
 */
package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSet extends EntryDataSet<BubbleEntry> {

    float getBubbleScale();

    float getMaxSize();

    boolean isHighlightEnabled();
}
