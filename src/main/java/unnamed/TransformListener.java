/*
 * Callback receiving a translation offset together with a scale factor.
 */
package unnamed;

public interface TransformListener {
    void onTransform(float offsetX, float offsetY, float scale);
}
