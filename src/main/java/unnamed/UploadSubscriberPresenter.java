/*
 * Each request answers through a StatusCallback. For upload, delete and submit, the status and
 * data are first reduced to a message string by message. Deletes report to a DeleteCallback the
 * caller supplies, not to the view.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads, uploads, deletes and submits a franchisee's pictures.
 */
public class UploadSubscriberPresenter extends BasePresenter<UploadSubscriberView> {

    public interface DeleteCallback {
        void onDeleted(int code, String msg);
    }

    public void loadDetails(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onBusinessLinksLoaded(status, data);
            }
        }));
    }

    /**
     * Sends the picture at params' "path" as the field its "picName" names.
     */
    public void uploadPicture(String url, HashMap<String, String> params) {
        // The copy lets "path" be removed without changing the caller's map. The remaining
        // entries, picName included, go as form fields, and a missing path makes new File throw
        // NullPointerException.
        Map<String, String> fields = new HashMap<>(params);
        File file = new File(fields.remove("path"));
        OkHttpClientManager.upload(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onPicUploaded(status, message(status, data));
            }
        }), file, params.get("picName"), OkHttpClientManager.getInstance().toParams(fields));
    }

    public void deletePic(String url, Map<String, String> params, DeleteCallback callback) {
        OkHttpClientManager.postForm(url, params, new StatusCallback((status, data) -> {
            if (view != null) {
                callback.onDeleted(status, message(status, data));
            }
        }));
    }

    public void submitForm(String url) {
        OkHttpClientManager.get(url, new StatusCallback((status, data) -> {
            if (view != null) {
                view.onSubmitResult(status, message(status, data));
            }
        }));
    }

    /**
     * On 200, data is read as a JSONObject and its msg is returned, or an empty string when msg is
     * absent. Any other status gives data's text, which is "null" for null data.
     */
    public static String message(int status, Object data) {
        return status == 200 ? ((JSONObject) data).optString("msg") : String.valueOf(data);
    }
}
