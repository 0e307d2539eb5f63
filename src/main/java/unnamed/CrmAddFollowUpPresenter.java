/*
 * Four requests back the follow-up form, and each reports to its own view callback. The selection
 * and the saved record come as typed beans. Picture upload and delete parse the raw JSON and hand
 * over the whole object for status 200, or the msg text otherwise. Transport and parse failures
 * report 404, except in loadFollowSelection, whose failure never reaches the view.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmWriteFollowHistorySelectionBean;

/**
 * Writes a follow-up of a customer: the follow types, the pictures (uploaded and deleted one at a
 * time) and the record itself.
 */
public class CrmAddFollowUpPresenter extends BasePresenter<CrmAddFollowUpView> {

    /** A failure only closes the loading dialog and shows why. */
    public void loadFollowSelection(String url) {
        OkHttpClientManager.get(url, new OkHttpClientManager.ResultCallback<CrmWriteFollowHistorySelectionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // The loading dialog is closed even when the view is gone. The toast needs the
                // view's context, so it is shown only while a view is attached.
                DialogHelper.dismissLoadingDialog();
                if (view != null) ToastUtils.show(view.getContext(), e.getMessage());
            }

            @Override
            public void onResponse(CrmWriteFollowHistorySelectionBean selection) {
                // The success path does not close the loading dialog here and leaves that to the
                // view.
                if (view != null) view.onSelectionLoaded(selection);
            }
        });
    }

    public void submitFollow(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A raw BaseBean carrying 404 and the exception's message lets onSubmitResult
                // handle transport failures the same way as server refusals.
                BaseBean bean = new BaseBean();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) view.onSubmitResult(bean);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (view != null) view.onSubmitResult(bean);
            }
        });
    }

    /**
     * Sends the local picture named by the "path" entry as the part organ_follow_pic, with the
     * other entries as fields.
     */
    public void uploadImage(String url, HashMap<String, String> params) {
        // Copying keeps the caller's map intact while path is removed, so the path is not also
        // sent as a text field.
        HashMap<String, String> fields = new HashMap<>(params);
        // A missing path entry gives null here, and File's constructor then throws
        // NullPointerException before any request starts.
        File file = new File(fields.remove("path"));
        OkHttpClientManager.upload(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onUploadImageResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // For example, {"status":500,"msg":"too large"} gives onUploadImageResult(500,
                    // "too large"), while status 200 passes the whole object for the view to read
                    // image_name and oss_url.
                    if (view != null) view.onUploadImageResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onUploadImageResult(404, e.getMessage());
                }
            }
        }, file, "organ_follow_pic", OkHttpClientManager.getInstance().toParams(fields));
    }

    public void deleteImage(String url, HashMap<String, String> params) {
        OkHttpClientManager.postForm(url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view != null) view.onDelImageResult(404, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // This uses the same split as the upload: 200 hands over the object, any other
                    // status its msg. A missing status or msg ends in the catch as 404.
                    if (view != null) view.onDelImageResult(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onDelImageResult(404, e.getMessage());
                }
            }
        });
    }
}
