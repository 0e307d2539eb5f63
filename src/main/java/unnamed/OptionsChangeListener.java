package unnamed;

/**
 * Receives the positions of an OptionsPickerView's wheels each time one of them turns.
 */
public interface OptionsChangeListener {
    void onOptionsChanged(int options1, int options2, int options3);
}
