/*
 * LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * <p>类描述：自定义LinearLayoutManager（上下可以设置是否滚动）</p>
 */

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled, RecyclerView treats the list as not vertically scrollable.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}
