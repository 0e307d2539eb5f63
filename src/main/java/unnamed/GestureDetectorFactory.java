/*
 * Creates a GestureDetectorImpl for the context and registers the given listener on it before
 * returning it.
 */
package unnamed;

import android.content.Context;

/**
 * 创建手势检测器并设置手势监听器
 */
public final class GestureDetectorFactory {
    public static GestureDetector createGestureDetector(
            Context context,
            PathSegmentSink documentGestureListener) {
        GestureDetector detector = new GestureDetectorImpl(context);
        detector.setOnGestureListener(documentGestureListener);
        return detector;
    }
}
