package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import pr.platerecognization.PlateRecognition;

/**
 * Runs plate recognition on one frame.
 */
public class PlateRecognizerHelper {
    /**
     * Returns up to maxCount recognised plates. When none is found the list holds one
     * LicensePlate with error code 0 ("找不到车牌").
     */
    public static List<LicensePlate> recognize(PlateRecognition recognizer, Bitmap bitmap, int maxCount) {
        List<LicensePlate> plates = new ArrayList<>();
        String[] texts = recognizer.recognize(bitmap);
        for (int i = 0; i < texts.length && i < maxCount; i++) {
            plates.add(new LicensePlate(texts[i], 0, texts.length, i, 0, 0, 0f));
        }
        if (plates.isEmpty()) {
            plates.add(new LicensePlate(0));
        }
        return plates;
    }
}
