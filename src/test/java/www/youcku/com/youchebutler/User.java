package www.youcku.com.youchebutler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does on a screen: finds a view by the word it shows, taps it, types into a field
 * by its hint, taps a list's row. Each fails where a user couldn't: the word is not shown, or the
 * view has no room on the screen.
 */
public final class User {
    private User() {
    }

    /**
     * Taps the view that shows the word (or the row or button holding it) on the activity, its
     * dialogs or popup; an icon shows its word as its content description.
     */
    public static View tap(Activity activity, String word) {
        View view = find(activity, word, View.class);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Types the text into the field whose hint is the given word. */
    public static EditText type(Activity activity, String hint, String text) {
        EditText field = find(activity, hint, EditText.class);
        field.setText(text);
        return field;
    }

    /**
     * Types the keyword into the field with that hint and presses the key the field asks the
     * keyboard for (a search field's search key).
     */
    public static void search(Activity activity, String hint, String keyword) {
        EditText field = type(activity, hint, keyword);
        shadowOf(activity).setCurrentFocus(field); // Robolectric answers getCurrentFocus from this, not from the window
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** The row at the position of a list, as it is drawn: the list and the row have room on the screen. */
    public static View row(View list, int position) {
        seen(list);
        View row = null;
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = recycler.getLayoutManager().findViewByPosition(position);
        } else if (list instanceof AbsListView) {
            AbsListView absList = (AbsListView) list;
            absList.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = absList.getChildAt(position - absList.getFirstVisiblePosition());
        }
        assertNotNull("row " + position + " of " + list + " is drawn", row);
        return seen(row);
    }

    /** The view, after checking that a user sees it: shown, with room inside its window. */
    public static <V extends View> V seen(V view) {
        assertTrue(view + " is shown", view.isShown());
        assertTrue(view + " has room on the screen", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The shown view with the word, waiting up to five seconds for the screen to show it, as a user would. */
    private static <V extends View> V find(Activity activity, String word, Class<V> type) {
        long deadline = System.currentTimeMillis() + 5_000;
        while (true) {
            V found = findNow(activity, word, type);
            if (found != null && found.getGlobalVisibleRect(new Rect()) || System.currentTimeMillis() > deadline) {
                if (found == null) {
                    throw new AssertionError("no " + type.getSimpleName() + " shows " + word);
                }
                return seen(found);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static <V extends View> V findNow(Activity activity, String word, Class<V> type) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        for (View root : roots) {
            V found = find(root, word, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <V extends View> V find(View view, String word, Class<V> type) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ImageView && type.isInstance(view) && word.equals(String.valueOf(view.getContentDescription()))) {
            return type.cast(view);
        }
        if (view instanceof TextView && type.isInstance(view)) {
            TextView text = (TextView) view;
            boolean empty = text.getText().length() == 0;
            if (word.equals(text.getText().toString().trim())
                    || empty && text.getHint() != null && word.equals(text.getHint().toString())) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), word, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the view down by the distance from the height y, as a finger does: down, a first step, the rest, up. */
    public static void pullDown(View view, float y, float distance) {
        long time = SystemClock.uptimeMillis();
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 40},
                {MotionEvent.ACTION_MOVE, y + distance}, {MotionEvent.ACTION_UP, y + distance}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, (int) touch[0], 300, touch[1], 0));
        }
    }

    /** Lets the screen lay out and draw what it was just given, as a second on the device does. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The pager after its scroll to the tapped tab: the host draws no frames, so the frame's scroll step is run here. */
    public static void scrolled(androidx.viewpager.widget.ViewPager pager) {
        settle();
        pager.computeScroll();
        settle();
    }
}
