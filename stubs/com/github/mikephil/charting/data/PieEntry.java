// Stand-in for MPAndroidChart (com.github.mikephil.charting): one pie slice, with a label and a display flag.
package com.github.mikephil.charting.data;

/**
 * A pie-chart slice. The x value is always set to 0 by the constructors; only y (the slice value),
 * the label and the data matter.
 */
public class PieEntry extends Entry {


    public void setDisplay(boolean display) {
        this.display = display;
    }

    private String label;
    /**
     * Defaults to true. Only the four-argument constructor and setDisplay change it.
     */
    private boolean display = true;

    public PieEntry(float y) {
        super(0, y);
    }

    public PieEntry(float y, Object data) {
        super(0f, y, data);
    }

    public PieEntry(float y, String label) {
        super(0f, y);
        this.label = label;
    }

    public PieEntry(float y, String label, boolean display) {
        super(0f, y);
        this.label = label;
        this.display = display;
    }

    public PieEntry(float y, String label, Object data) {
        super(0f, y, data);
        this.label = label;
    }
    /**
     * Returns the label associated with this Entry.
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the y-value. (the value for the slice in PieChart)
     * @return the value
     */
    public float getValue() {
        return getY();
    }

    public boolean isDisplay() {
        return display;
    }

    /**
     * This is all not supported for a PieEntry.
     *
     * @return 0
     */
    @Deprecated
    @Override
    public float getX() {
        return super.getX();
    }

    /**
     * This is all not supported for a PieEntry.
     */
    @Deprecated
    @Override
    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public PieEntry copy() {
        // Copies y, label and data. display is not passed on, so the copy always starts with
        // display true.
        return new PieEntry(getY(), label, getData());
    }
}
