/*
 * Handles the single "save image" entry of the pager's dialog. An empty address ends with a toast.
 * When watermarking is on and a record URL is set, it first sends a GET to that URL, and
 * ImageListResponseCallback decides whether to save. Otherwise it queues a SaveImageTask at once.
 */
package www.youcku.com.youchebutler.view;

import android.content.DialogInterface;

import unnamed.OkHttpClientManager;
import unnamed.StringUtils;
import unnamed.BackgroundExecutor;
import unnamed.ToastUtils;

public class SaveImageClickListener implements DialogInterface.OnClickListener {

    public final CarImageCycleView carImageCycleView;

    public final String imageUrl;


    public SaveImageClickListener(CarImageCycleView view, String imageUrl) {
        this.carImageCycleView = view;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, since the dialog offers only one entry.
        if (StringUtils.isEmpty(imageUrl)) {
            ToastUtils.show(carImageCycleView.context, "图片路径获取失败，无法下载");
            return;
        }
        // With watermarking on but an empty record URL, the code falls through and saves directly
        // without the request.
        if (carImageCycleView.needWatermark) {
            if (StringUtils.isNotEmpty(carImageCycleView.recordUrl)) {
                OkHttpClientManager.get(carImageCycleView.recordUrl, new ImageListResponseCallback(this));
                return;
            }
        }
        // msgLevel 1 is passed to BackgroundTask, as in the response path.
        BackgroundExecutor.getInstance().execute(new SaveImageTask(this, 1));
    }


}
