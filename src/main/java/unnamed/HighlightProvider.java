/*
 * Supplies chart data, the maximum visible count and maximum highlight distance.
 */
package unnamed;

public interface HighlightProvider {

    ChartDataModel getData();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();
}
