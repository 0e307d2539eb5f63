/*
 * A view callback that receives a parsed BaseBean or an error code with a message.
 */
package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;

public interface BeanResultView extends BaseView {
    void showBean(BaseBean bean);
    void showError(int code, String message);
}
