/*
 * Double-precision point reused through a static ObjectPool of 64 with replenish percentage 0.5;
 * getInstance takes one and sets both coordinates, and recycleInstance hands it back to the pool.
 */
package unnamed;

/**
 * A pooled point with double precision coordinates.
 */
public class PointD extends ObjectPool.Poolable
{
    public static ObjectPool<PointD> pool = ObjectPool.create(64, new PointD(0.0, 0.0));
    static {
        pool.setReplenishPercentage(0.5f);
    }

    /**
     * Both coordinates are always set because a pooled instance keeps its previous values.
     */
    public static PointD getInstance(double x, double y) {
        PointD result = pool.get();
        result.x = x;
        result.y = y;
        return result;
    }
    public static void recycleInstance(PointD instance) {
        pool.recycle(instance);
    }

    @Override
    public ObjectPool.Poolable instantiate() {
        return new PointD(0.0, 0.0);
    }


    /** x-value of the point */
    public double x;

    /** y-value of the point */
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

}
