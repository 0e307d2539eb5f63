package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the back end's usual answer {status, msg, ...} for a presenter: status 200 reaches the
 * listener with the whole JSONObject, any other status with the server's msg, and a transport or
 * parse failure with code 404 and its message. Answers arrive on the main thread.
 */
public class StatusCallback extends OkHttpClientManager.ResultCallback<String> {

    public interface Listener {
        void onResult(int status, Object data);
    }

    public final Listener listener;
    /**
     * When set, every answer that parses reaches the listener as 200 with its JSONObject, and the
     * screen reads the status inside.
     */
    public final boolean whole;

    public StatusCallback(Listener listener) {
        this(false, listener);
    }

    public StatusCallback(boolean whole, Listener listener) {
        this.whole = whole;
        this.listener = listener;
    }

    /**
     * Posts params with pictures as multipart fields fileKey + index (fileKey0, fileKey1, ...): a
     * local file as that file, anything else (a picture already on the server) as its text.
     */
    public static void upload(String url, Map<String, String> params, String fileKey, List<String> paths, StatusCallback callback) {
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        List<OkHttpClientManager.Param> fields = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            fields.add(new OkHttpClientManager.Param(entry.getKey(), entry.getValue()));
        }
        List<File> files = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (int i = 0; paths != null && i < paths.size(); i++) {
            File file = paths.get(i) == null ? null : new File(paths.get(i));
            if (file != null && file.isFile()) {
                files.add(file);
                keys.add(fileKey + i);
            } else {
                fields.add(new OkHttpClientManager.Param(fileKey + i, paths.get(i)));
            }
        }
        manager.enqueueRequest(callback, manager.buildMultipartRequest(url, files.toArray(new File[0]),
                keys.toArray(new String[0]), fields.toArray(new OkHttpClientManager.Param[0])));
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onResult(404, e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int status = whole ? 200 : json.getInt("status");
            listener.onResult(status, status == 200 ? json : json.optString("msg"));
        } catch (JSONException e) {
            listener.onResult(404, e.getMessage());
        }
    }
}
