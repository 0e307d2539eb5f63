/*
 * ViewPager whose swiping can be turned off with setCanScroll. Page changes made through
 * setCurrentItem do not go through these touch methods and are not blocked.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <p>类描述：自定义ViewPager(可以设置是否滚动)</p>
 */
public class CustomViewPager extends ViewPager {
    public boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the pager never intercepts, so touches reach its pages, and it reports
        // its own touch events as not handled.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    /**
     * 设置是否可以滚动
     * @param canScroll true 可以滚动 false 不能滚动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
