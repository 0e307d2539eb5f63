/*
 * Keeps one Calendar, selected, as the state all wheels show. Each wheel change writes one field
 * into it, clampToRange pulls it back inside the builder's range, and refreshWheels rewrites the
 * bounds and value of all six wheels from it. All six NumberPickers are created so indexes stay
 * fixed, but only those whose type flag is set are added to the layout. The builder's range is
 * read again on every change.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time on wheels for year, month, day, hour, minute and second; type says which
 * of the six are shown. The choice stays within the range, and every change is reported to the
 * change listener; confirm reports the chosen date to the select listener.
 */
public class TimePickerView extends OptionsPicker {
    public final TimePickerBuilder builder;
    public final NumberPicker[] wheels = new NumberPicker[6];
    public final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.style);
        this.builder = builder;
        selected.setTime(builder.date != null ? builder.date.getTime() : new Date());
        // Clamped before the wheels are filled, so a preset date outside the range starts at the
        // nearer bound.
        clampToRange();
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            // Blocks the picker's text field from taking focus, so a tap doesn't open the
            // keyboard.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // setTextColor exists only from Android 10 (API 29); older devices keep the default
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(builder.style.textColorCenter);
            }
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            wheels[i] = wheel;
            if (builder.type[i]) {
                // Width 0 with weight 1 gives every shown wheel an equal share of the row.
                wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        refreshWheels();
    }

    public void setDate(Calendar date) {
        if (date != null) {
            selected.setTime(date.getTime());
            clampToRange();
            refreshWheels();
        }
    }

    @Override
    protected void onSubmit(View view) {
        if (builder.selectListener != null) {
            builder.selectListener.onTimeSelect(selected.getTime(), view);
        }
    }

    private void onWheelChanged(int field, int value) {
        switch (field) {
            case 0:
                selected.set(Calendar.YEAR, value);
                break;
            case 1:
                // Keeps the day valid when the new month is shorter.
                selected.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months are 0-based while the wheel shows 1 to 12. Example: from Jan 31
                // 2023, choosing month 2 sets Feb 1, then the day becomes min(31, 28) = 28, giving
                // Feb 28.
                selected.set(Calendar.MONTH, value - 1);
                int day = wheels[2].getValue();
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                break;
            case 2:
                selected.set(Calendar.DAY_OF_MONTH, value);
                break;
            case 3:
                selected.set(Calendar.HOUR_OF_DAY, value);
                break;
            case 4:
                selected.set(Calendar.MINUTE, value);
                break;
            default:
                selected.set(Calendar.SECOND, value);
                break;
        }
        // After any change the date is clamped first and the wheels are rebuilt afterwards,
        // because the day wheel's maximum depends on the month and a clamp may move every field.
        clampToRange();
        refreshWheels();
        if (builder.changeListener != null) {
            builder.changeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    private void clampToRange() {
        // Only a bound that is set is checked; a date before the start becomes exactly the start
        // date and time.
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTime(builder.startDate.getTime());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTime(builder.endDate.getTime());
        }
    }

    private void refreshWheels() {
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        setWheel(0, startYear, endYear, selected.get(Calendar.YEAR));
        setWheel(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        setWheel(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        setWheel(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void setWheel(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(builder.style.cyclic);
    }
}
