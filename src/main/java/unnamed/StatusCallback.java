package unnamed;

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

    public StatusCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Request request, Exception e) {
        listener.onResult(404, e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            listener.onResult(status, status == 200 ? json : json.optString("msg"));
        } catch (JSONException e) {
            listener.onResult(404, e.getMessage());
        }
    }
}
