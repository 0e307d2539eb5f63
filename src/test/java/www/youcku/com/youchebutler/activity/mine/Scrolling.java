package www.youcku.com.youchebutler.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import www.youcku.com.youchebutler.User;

/**
 * What a user does on a screen longer than the window: scrolls the view to sight first, then
 * taps or types as {@link User} does.
 */
final class Scrolling {
    private Scrolling() {
    }

    /** Scrolls the text view showing the word (or the empty field with it as hint) into view, as a user scrolls a long form. */
    public static View reveal(Activity activity, String word) {
        return reveal(find(activity.getWindow().getDecorView(), word));
    }

    /** Scrolls the view into sight in the lists and scroll views holding it. */
    public static View reveal(View view) {
        if (view != null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static View find(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (word.contentEquals(text.getText()) || text.getText().length() == 0 && text.getHint() != null && word.contentEquals(text.getHint())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the field with the hint, scrolled into view first. */
    public static void type(Activity activity, String hint, String text) {
        reveal(activity, hint);
        User.type(activity, hint, text);
    }

    /** Taps the view showing the word, scrolled into view first. */
    public static void tap(Activity activity, String word) {
        reveal(activity, word);
        User.tap(activity, word);
    }
}
