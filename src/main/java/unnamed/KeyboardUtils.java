package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, judged from how much of the window's height the
 * visible frame loses.
 */
public final class KeyboardUtils {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeightInPx);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                // Below a sixth of the screen the gap is taken for system bars, not a keyboard.
                boolean nowShown = height > root.getRootView().getHeight() / 6;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHidden(height);
                }
            }
        });
    }
}
