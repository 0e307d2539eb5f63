/*
 * Extends OptionsPicker with three NumberPicker wheels created up front, and setPicker attaches as
 * many as the data has levels and fills them. Wheel one shows options1, wheel two the list
 * options2 holds at wheel one's value, and wheel three the list options3 holds at wheel one's and
 * wheel two's values. Turning a wheel refills the wheels after it from position 0 and reports all
 * positions to the change listener, while confirm reports them to the select listener. A wheel
 * that is not attached counts as position 0.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item, or linked items, on up to three wheels. The second wheel lists the children of
 * the first wheel's item and the third those of the second's. An item shows its picker text when
 * it is a PickerItem and its toString otherwise.
 */
public class OptionsPickerView<T> extends OptionsPicker {
    public final OptionsPickerBuilder builder;
    /**
     * The wheels are created once and reused. setPicker only adds them to wheelLayout and removes
     * them.
     */
    public final NumberPicker[] wheels = new NumberPicker[3];
    public List<T> options1;
    public List<List<T>> options2;
    public List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.style);
        this.builder = builder;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            // This keeps the wheel's own text field from taking focus, so tapping it does not
            // bring up a keyboard.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the theme's
            // text colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(builder.style.textColorCenter);
            }
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index));
            wheels[i] = wheel;
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheelLayout.removeAllViews();
        // The deepest non-null level decides the count: options3 alone gives three wheels,
        // options2 alone gives two, and neither gives one.
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            wheelLayout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The positions come from the builder, so a setSelectOptions call made before setPicker
        // still takes effect here.
        int[] start = builder.selectOptions;
        fill(0, options1, start[0]);
        // Wheel one is filled first because the child lists are looked up by its value.
        fillChildren(1, start[1]);
        fillChildren(2, start[2]);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // The positions are stored even without data, so a later setPicker starts from them.
        builder.selectOptions = new int[]{option1, option2, option3};
        if (options1 != null) {
            fill(0, options1, option1);
            fillChildren(1, option2);
            fillChildren(2, option3);
        }
    }

    @Override
    protected void onSubmit(View view) {
        if (builder.selectListener != null) {
            int[] p = positions();
            builder.selectListener.onOptionsSelect(p[0], p[1], p[2], view);
        }
    }

    private void onWheelChanged(int index) {
        // Refilling resets the later wheels to 0. For example, turning wheel one from 2 to 3 moves
        // wheel two to the first child of item 3, and wheel three then shows that child's list.
        if (index == 0) {
            fillChildren(1, 0);
            fillChildren(2, 0);
        } else if (index == 1) {
            fillChildren(2, 0);
        }
        if (builder.changeListener != null) {
            int[] p = positions();
            builder.changeListener.onOptionsChanged(p[0], p[1], p[2]);
        }
    }

    private int[] positions() {
        int[] p = new int[3];
        for (int i = 0; i < 3; i++) {
            // getParent tells whether setPicker attached this wheel. A detached wheel may still
            // hold an old value, so it reports 0.
            p[i] = wheels[i].getParent() != null ? wheels[i].getValue() : 0;
        }
        return p;
    }

    private void fillChildren(int index, int position) {
        List<T> items = null;
        int p0 = wheels[0].getValue();
        // A value past the end of options2 leaves items null, which fill turns into a single blank
        // entry.
        if (index == 1 && options2 != null && p0 < options2.size()) {
            items = options2.get(p0);
        } else if (index == 2 && options3 != null && p0 < options3.size()) {
            int p1 = wheels[1].getValue();
            List<List<T>> level = options3.get(p0);
            items = level != null && p1 < level.size() ? level.get(p1) : null;
        }
        // The list is looked up even for a detached wheel, but only an attached wheel is filled.
        if (wheels[index].getParent() != null) {
            fill(index, items, position);
        }
    }

    /** The text an item shows on a wheel. */
    public static String itemText(Object item) {
        return item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item);
    }

    private void fill(int index, List<T> items, int position) {
        NumberPicker wheel = wheels[index];
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(itemText(item));
            }
        }
        // A null or empty list still gets one blank entry, so the max value never drops below 0.
        if (texts.isEmpty()) {
            texts.add("");
        }
        // The displayed values must be replaced while the range still fits both lists.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        // The position is clamped into the list, so 7 on a 3-item list selects 2 and -1 selects 0.
        wheel.setValue(Math.max(0, Math.min(position, texts.size() - 1)));
        wheel.setWrapSelectorWheel(builder.style.cyclic);
    }
}
