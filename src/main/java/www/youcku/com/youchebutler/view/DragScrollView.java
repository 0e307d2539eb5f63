/*
 * Lets the content be pulled past the top or bottom of the scroll range and springs it back on
 * release. On ACTION_DOWN, dispatchTouchEvent records whether either edge is reached. On
 * ACTION_MOVE it shifts the child's layout by 40% of the finger travel, and on ACTION_UP it
 * restores the layout saved by onLayout with a 300 ms animation. Every event is still passed on to
 * ScrollView, so normal scrolling continues alongside the drag.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 滚动到顶部或底部时可继续拖动内容、松手后回弹的ScrollView。
 */
public class DragScrollView extends ScrollView {
	// 手指按下时的纵坐标。
	public float startY;
	// ScrollView的子View
	public View contentView;
	// 用来记录正常的布局位置。
	public final Rect originalRect = new Rect();
	// ScrollView是否滚动到头
	public boolean topReached = false;
	// ScrollView是否滚动到底部
	public boolean bottomReached  = false;
	// 手指在滚动过程中是否移动了布局。
	public boolean isDragging = false;

	public DragScrollView(Context context) {
		super(context);
	}


	public DragScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 判断ScrollView是否滚动到顶部
	 *
	 * @return 是否滚动到顶部
	 */
	public final boolean isAtTop() {
		// Also true whenever the bottom of the content lies above the bottom of the viewport,
		// which includes content shorter than the view.
		return getScrollY() == 0
				|| contentView.getHeight() < getHeight() + getScrollY();
	}


	/**
	 * 判断ScrollView是否滚动到底部
	 * @return 是否滚动到底部
	 */
	public final boolean isAtBottom() {
		// For example, with a view height of 800 and content of 2000, scrollY 1200 gives 2000 ≤
		// 2000, so the view is at the bottom.
		return contentView.getHeight() <= getHeight() + getScrollY();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The child is taken only in onFinishInflate; without one, the drag behaviour is off.
		if(contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 判断是否滚动到顶部
				topReached = isAtTop();
				// 判断是否滚动到底部
				bottomReached  = isAtBottom();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:			
				// 如果顶部或底部到达边界，就计算手指滚动的距离，并跟随手指的滚动设置布局
				if ((topReached || bottomReached)) {
					// Positive when the finger has moved down since startY.
					int deltaY = (int) (ev.getY() - startY);

					// 是否应该开始执行Layout
					// 滚动到顶部向下滑动
					boolean shouldStartLayoutScroll = (topReached && deltaY > 0) 
					// 滚动到底部，向上滑动
					|| (bottomReached  && deltaY < 0)
					// 既滚动到顶部又滚动到底部，向任意方向滑动都执行Layout
					|| (topReached && bottomReached);

					if (shouldStartLayoutScroll) {
						// Scroll the layout.
						int offset = (int) (deltaY * 0.4f);
						// Pulling 100 px down at the top moves the content 40 px. The offset is
						// applied to the rect saved in onLayout, not added to the current
						// position.
						contentView.layout(originalRect.left,
								originalRect.top + offset, originalRect.right,
								originalRect.bottom + offset);

						isDragging = true;
					}
				} else {
					// 现在判断是否滚动到头和滚动到底部
					startY = ev.getY();
					// The start point follows the finger until an edge is reached, so only the
					// travel after that point counts toward the pull.
					topReached = isAtTop();
					bottomReached  = isAtBottom();
				}
				break;
			case MotionEvent.ACTION_UP:
				
				// Only a drag that moved the layout is animated back; plain scrolls are left
				// alone.
				if (isDragging) {
					// The animation runs from the dragged top to the saved top while the layout is
					// reset at once, so the snap-back is drawn as motion.
					TranslateAnimation am = new TranslateAnimation(0, 0,
							contentView.getTop(), originalRect.top);
					am.setDuration(300);
					contentView.startAnimation(am);
					// 将标准位置还原
					contentView.layout(originalRect.left, originalRect.top,
							originalRect.right, originalRect.bottom);

					topReached = false;
					bottomReached = false;
					isDragging  = false;
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (contentView == null){
            return;
        }
		// Saved on every layout, so the drag offsets and the snap-back use the latest resting
		// position.
		originalRect.set(contentView.getLeft(), contentView.getTop(),
				contentView.getRight(), contentView.getBottom());
	}

}
