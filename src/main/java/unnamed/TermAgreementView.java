/*
 * One callback: the cancellation's BaseBean, or a 404 bean on failure.
 */
package unnamed;

import java.util.ArrayList;

import www.youcku.com.youchebutler.bean.BaseBean;

public interface TermAgreementView extends BaseView {
    void onCancellationResult(BaseBean<ArrayList<String>> bean);
}
