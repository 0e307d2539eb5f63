package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> ImageViewTargetBase<Z> buildTarget(ImageView view,
                                              Class<Z> clazz) {
        // Bitmap must match exactly, while any Drawable subclass is accepted. Every other class
        // throws.
        if (Bitmap.class.equals(clazz)) {
            return (ImageViewTargetBase<Z>) new ImageViewBitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ImageViewTargetBase<Z>) new ImageViewDrawableTarget(view);
        } else {
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
