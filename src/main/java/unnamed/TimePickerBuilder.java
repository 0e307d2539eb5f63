package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects the settings of a TimePickerView. The screens name the same setting in several ways;
 * each name below sets what its neighbours set.
 */
public class TimePickerBuilder {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    public final OptionsPicker.PickerStyle style;
    public final OnTimeSelectListener selectListener;
    public OnTimeSelectChangeListener changeListener;
    /** Year, month, day, hour, minute, second: which wheels are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.style = new OptionsPicker.PickerStyle(context);
        this.selectListener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public TimePickerView b() {
        return build();
    }

    // ---- listeners ----

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public TimePickerBuilder setOnTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    public TimePickerBuilder setOnTimeChangeListener(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    public TimePickerBuilder setTimeChangeListener(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    public TimePickerBuilder j(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    /** Runs when the picker is closed with cancel. */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        style.cancelListener = listener;
        return this;
    }

    public TimePickerBuilder addCancelClickListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setOnCancelClickListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setOnCancelListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setCancelListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setConfirmListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setLayoutView(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setLayoutListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder setOnLayoutListener(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    public TimePickerBuilder a(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    // ---- wheels and range ----

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder l(boolean[] type) {
        return setType(type);
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder g(Calendar date) {
        return setDate(date);
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    public TimePickerBuilder setRange(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    public TimePickerBuilder h(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    /** Wheels run round from the last value to the first. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        style.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        return isCyclic(cyclic);
    }

    public TimePickerBuilder c(boolean cyclic) {
        return isCyclic(cyclic);
    }

    // ---- dialog behaviour (the picker always shows as a dialog) ----

    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setDialogMode(boolean dialog) {
        return this;
    }

    public TimePickerBuilder d(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        style.outsideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setOutsideCancelable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public TimePickerBuilder setTouchable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    // ---- colours ----

    public TimePickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public TimePickerBuilder f(int color) {
        return setSubmitColor(color);
    }

    public TimePickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    public TimePickerBuilder i(int color) {
        return setCancelColor(color);
    }

    public TimePickerBuilder setTitleColor(int color) {
        style.titleColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        style.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBackgroundColor(int color) {
        return setTitleBgColor(color);
    }

    public TimePickerBuilder e(int color) {
        return setTitleColor(color);
    }

    public TimePickerBuilder setBgColor(int color) {
        style.bgColor = color;
        return this;
    }

    public TimePickerBuilder setBackgroundColor(int color) {
        return setBgColor(color);
    }

    public TimePickerBuilder k(int color) {
        return setBgColor(color);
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
