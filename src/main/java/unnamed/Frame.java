package unnamed;

import android.graphics.Bitmap;

/**
 * One camera preview frame as a bitmap.
 */
public class Frame {
    public final Bitmap bitmap;

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
