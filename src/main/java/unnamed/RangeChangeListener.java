package unnamed;

import www.youcku.com.youchebutler.view.RangeSeekBar;

/**
 * Follows the two thumbs of a RangeSeekBar; isLeft tells which thumb is moved.
 */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar view, float lower, float upper, boolean isLeft);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
