/*
 * Callback extending BaseView that reports a changed value with its index.
 */
package unnamed;

public interface ValueListener extends BaseView {
    void onValueChanged(int index, Object value);
}
