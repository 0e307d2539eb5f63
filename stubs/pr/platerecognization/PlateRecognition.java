// Stand-in for the plate recognition library (a native recogniser not present here): loads nothing and recognises no plate in any image.
package pr.platerecognization;

import android.graphics.Bitmap;

public class PlateRecognition {
    public PlateRecognition(String cascadePath, String cascadeDoublePath, String modelPath) {
    }

    /** The plate texts found in bitmap: always none. */
    public String[] recognize(Bitmap bitmap) {
        return new String[0];
    }
}
