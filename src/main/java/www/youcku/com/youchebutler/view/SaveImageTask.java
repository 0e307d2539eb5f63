/*
 * Background task that saves the dialog's image directly, with no record request first, passing
 * the view's result handler and watermark flag to ImageSaveUtils.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;

import unnamed.BackgroundTask;
import unnamed.ImageSaveUtils;

public class SaveImageTask extends BackgroundTask {

    public final SaveImageClickListener clickListener;

    public SaveImageTask(SaveImageClickListener clickListener, int msgLevel) {
        super(msgLevel);
        this.clickListener = clickListener;
    }


    @Override
    public void run() {
        // Everything the save needs comes from the click listener that queued this task.
        Context context = clickListener.carImageCycleView.getContext();
        ImageSaveUtils.saveImage(context, clickListener.imageUrl,
                clickListener.carImageCycleView.messageHandler,
                clickListener.carImageCycleView.needWatermark);
    }


}
