/*
 * A view callback that receives type-tagged results or objects.
 */
package unnamed;

public interface ObjectResultView extends BaseView {
    void showResult(int type, Object result);

    void showObject(int type, Object result);
}
