/*
 * Posts the form through a StatusCallback: a 200's data goes to showResult, and any other status's
 * data is cast to String for showError.
 */
package unnamed;

import java.util.Map;

/**
 * Loads one pre-sale car type: its configuration, pictures and video.
 */
public class PreSaleCarTypeDetailPresenter extends BasePresenter<ResultView> {

    public void loadDetail(String url, Map<String, String> params) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            // With no view set, the answer is dropped.
            if (view == null) {
                return;
            }
            if (status == 200) {
                view.showResult(data);
            } else {
                view.showError((String) data);
            }
        }));
    }
}
