package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a SideBar (its child in the layout) and shows the touched index letter beside it, at the
 * height of the finger, while the bar is touched.
 */
public class IndexBar extends FrameLayout {

    public final TextView tagView;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagView = new TextView(context);
        tagView.setTextColor(Color.WHITE);
        tagView.setBackgroundColor(Color.parseColor("#FF6600"));
        tagView.setGravity(Gravity.CENTER);
        tagView.setVisibility(GONE);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTagStatus(boolean visible) {
        tagView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void updateTag(float y, String tag, int index) {
        tagView.setText(tag);
        tagView.setY(y - tagView.getHeight() / 2f);
        setTagStatus(true);
    }
}
