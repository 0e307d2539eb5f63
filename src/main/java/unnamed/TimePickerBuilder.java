/*
 * Holds the options a TimePickerView reads. Wheel visibility, the initial date and the range live
 * in the builder's own fields. Colours, cyclic wheels, cancel handling and outside-tap dismissal
 * are written into one PickerStyle, which is built from the context and passed to the picker.
 * Every setter returns this so calls can be chained, and build hands the whole builder to the new
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects the settings of a TimePickerView.
 */
public class TimePickerBuilder {

    /**
     * Called with the chosen date and the clicked view when the picker is confirmed.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    /**
     * Called after each wheel change, with the date as adjusted to the range.
     */
    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    public final OptionsPicker.PickerStyle style;
    public final OnTimeSelectListener selectListener;
    public OnTimeSelectChangeListener changeListener;
    /** Year, month, day, hour, minute, second: which wheels are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Initial selection; null means the current time when the picker is built.
     */
    public Calendar date;
    /**
     * Either bound may be null, leaving that side open; the year wheel then starts at 1900 or ends
     * at 2100.
     */
    public Calendar startDate;
    public Calendar endDate;

    /**
     * The listener may be null; the picker then reports no confirmed date.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.style = new OptionsPicker.PickerStyle(context);
        this.selectListener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    // ---- listeners ----

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /** Runs when the picker is closed with cancel. */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        style.cancelListener = listener;
        return this;
    }

    // ---- wheels and range ----

    public TimePickerBuilder setType(boolean[] type) {
        // The array needs six entries, one per wheel in the order of the type field. The picker
        // reads it only when it is built, so a later call doesn't change which wheels are shown.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Wheels run round from the last value to the first. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        style.cyclic = cyclic;
        return this;
    }

    // ---- dialog behaviour (the picker always shows as a dialog) ----

    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        style.outsideCancelable = cancelable;
        return this;
    }

    // ---- colours ----

    public TimePickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        style.titleColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        style.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        style.bgColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        style.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        style.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        style.textColorOut = color;
        return this;
    }
}
