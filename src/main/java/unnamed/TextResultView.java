/*
 * A view callback that receives either a text string or an arbitrary value.
 */
package unnamed;

public interface TextResultView extends BaseView {
    void showText(String text);

    void showValue(Object value);
}
