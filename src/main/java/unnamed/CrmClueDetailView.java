/*
 * View contract with two callbacks, each receiving a numeric code and an untyped payload.
 */
package unnamed;

public interface CrmClueDetailView extends BaseView {
    void showResult(int code, Object msg);
    void showError(int code, Object msg);
}
