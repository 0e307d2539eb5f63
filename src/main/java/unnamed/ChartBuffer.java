/*
 * Abstract holder of a fixed-size float array, an index, from/to bounds and X/Y phase factors, all
 * left for subclasses to fill.
 */
package unnamed;

public abstract class ChartBuffer<T>
{
    public float   phaseX = 1;
    public float   phaseY = 1;
    public int     from   = 0;
    public int     to     = 0;
    public int     index = 0;
    public final float[] values;

    public ChartBuffer(int size) {
        this.values = new float[size];
    }

    /**
     * Only index rewinds; values, bounds and phases stay as they were.
     */
    public void reset() {
        index = 0;
    }
    public int size() {
        return values.length;
    }
    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }
}
