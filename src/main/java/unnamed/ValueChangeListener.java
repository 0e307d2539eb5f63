package unnamed;

/**
 * 值刻度改变事件
 */
public interface ValueChangeListener {
	public void onRangeStart(int startValue, int endValue);

	/**
	 * Called while dragging, with the current values, scroll fraction and isScrellRight direction.
	 */
	public void onRangeUpdate(int startValue, int endValue, float scrollPercent,boolean isScrellRight);

	public void onRangeEnd(int startValue, int endValue);

	public void onRangeFinish(int startValue, int endValue, float scrollPercent,boolean isScrellRight);
}
