/*
 * Background task that saves the image chosen in the save dialog, reaching the view, image
 * address, result handler and watermark flag through the response callback's click listener; it is
 * started after the record request returns status 200.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;

import unnamed.BackgroundTask;
import unnamed.ImageSaveUtils;

public class DownloadImageTask extends BackgroundTask {

    public final ImageListResponseCallback callback;

    public DownloadImageTask(ImageListResponseCallback callback, int msgLevel) {
        // msgLevel is handed to BackgroundTask unchanged; the callers here pass 1.
        super(msgLevel);
        this.callback = callback;
    }


    @Override
    public void run() {
        // The context belongs to the pager view that opened the save dialog.
        Context context = callback.clickListener.carImageCycleView.getContext();

        ImageSaveUtils.saveImage(context,
                callback.clickListener.imageUrl,
                callback.clickListener.carImageCycleView.messageHandler,
                callback.clickListener.carImageCycleView.needWatermark);
    }


}
