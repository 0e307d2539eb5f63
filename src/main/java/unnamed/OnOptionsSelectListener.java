package unnamed;

import android.view.View;

/**
 * Receives the confirmed positions of an OptionsPickerView's wheels (0 for a wheel not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
