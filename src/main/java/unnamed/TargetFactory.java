/*
 * Chooses the Glide ImageView target for a requested resource class. Exactly Bitmap gets the
 * bitmap target, any Drawable type gets a drawable target, and any other class is rejected with
 * IllegalArgumentException.
 */
package unnamed;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> ViewTarget<ImageView, Z> buildTarget(ImageView view,
                                              Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (ViewTarget<ImageView, Z>) new ImageViewBitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
