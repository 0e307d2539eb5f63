/*
 * Callback receiving a two-dimensional offset as float x and y.
 */
package unnamed;

public interface OffsetListener {
    void onOffset(float offsetX, float offsetY);
}
