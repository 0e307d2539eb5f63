// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title told when its page is selected, deselected, or being scrolled to or away from.
 */
public interface IPagerTitleView {
	public void onSelected(int index, int totalCount);

	/**
	 * Called while scrolling away from this title, with the fraction scrolled and the direction.
	 */
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

	public void onDeselected(int index, int totalCount);

	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
