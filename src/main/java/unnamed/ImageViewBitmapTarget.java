/*
 * Glide target that shows a loaded Bitmap in its ImageView, setting it directly with
 * setImageBitmap.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends ImageViewTarget<Bitmap> {
    public ImageViewBitmapTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
