/*
 * Fetches a certificate with a GET request and reports it to the attached view. A body that parses
 * as a JSON object is passed on with code 200, while a parse failure or a transport error passes
 * the exception message with code 404.
 */
package unnamed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificatePresenter extends BasePresenter<CertificateView> {
    public String tag = "CertificatePresenter";

    @Override
    public void attachView(CertificateView view) {
        super.attachView(view);
        // Stores the view on this class's field after the superclass attach, since the callbacks
        // below read that field.
        this.view = view;
    }

    public void loadCertificate(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                Logger.debug(tag, "onResponse: " + response);
                try {
                    JSONObject jsObj = new JSONObject(response);
                    // The view may be gone by the time the response arrives, so each callback
                    // checks for null before reporting.
                    if (view != null) {
                        view.onCertificateResult(200, jsObj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCertificateResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request error, Exception e) {
                if (view != null) {
                    view.onCertificateResult(404, e.getMessage());
                }
            }
        });
    }

}
