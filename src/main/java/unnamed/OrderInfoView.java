/*
 * View contract that receives a state code and an untyped result.
 */
package unnamed;

public interface OrderInfoView extends BaseView {
    void showInfo(int state, Object result);
}
