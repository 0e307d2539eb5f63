/*
 * Handles the reply to the record request sent before a watermarked save. The reply is parsed as
 * JSON. Status 200 queues a DownloadImageTask on BackgroundExecutor, which saves the image; any
 * other status shows the reply's msg as a toast. A network error or a reply that cannot be parsed
 * also ends in a toast, so no save happens in those cases.
 */
package www.youcku.com.youchebutler.view;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import unnamed.OkHttpClientManager;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;

public class ImageListResponseCallback extends OkHttpClientManager.ResultCallback<String> {
    public final SaveImageClickListener clickListener;

    public ImageListResponseCallback(SaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.show(clickListener.carImageCycleView.getContext(),
                "无法连接服务器");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt and getString throw JSONException when the key is missing or has the wrong
            // type, which lands in the parse-error toast below.
            int status = json.getInt("status");
            if (status != 200) {
                String msg = json.getString("msg");
                ToastUtils.show(clickListener.carImageCycleView.getContext(), msg);
            }
            else {
                // The task gets this callback so it can reach the click listener's view, address
                // and watermark flag.
                BackgroundExecutor.getInstance().execute(new DownloadImageTask(this, 1));
            }
        }
        catch (JSONException e) {
            ToastUtils.show(
                    clickListener.carImageCycleView.getContext(), "数据解析错误");
        }
    }


}
