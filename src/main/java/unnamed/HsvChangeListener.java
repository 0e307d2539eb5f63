/*
 * A callback that receives a colour as hue, saturation and value.
 */
package unnamed;

public interface HsvChangeListener {
    void onChanged(float hue, float sat, float val);
}
