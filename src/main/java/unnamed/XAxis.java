/*
 * Settings for a chart's horizontal axis: label counts, decimals, rotation, offset, and where the
 * labels sit relative to the chart.
 */
package unnamed;

public class XAxis extends ComponentBase{

    public int minLabelCount = 1;
    public int maxLabelCount = 1;
    public int decimals = 1;
    public int labelRotation = 1;
    public float labelOffset = 0.f;
    public boolean drawLabels = false;

    public XAxis(){
        // The 4 dp offset is converted when the axis is constructed, so if initViewConfig has not
        // yet been given a Context, it stays 4 px.
        offset = DisplayUtils.dpToPx(4f);
    }

    /**
     * Labels are placed at the top unless setPosition changes it.
     */
    public LabelPosition position = LabelPosition.TOP;

    public float getLabelOffset() {
        return labelOffset;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public enum LabelPosition{
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    public LabelPosition getPosition() {
        return position;
    }

    public void setPosition(LabelPosition position) {
        this.position = position;
    }
}
