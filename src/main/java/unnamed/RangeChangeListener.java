package unnamed;

import www.youcku.com.youchebutler.view.RangeSeekBar;

/**
 * Told when a thumb of a RangeSeekBar is touched, moved and let go; isLeft tells which thumb.
 */
public interface RangeChangeListener {
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onRangeChanged(RangeSeekBar view, float lower, float upper, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
