/*
 * Holds one PickerStyle plus the listeners and starting positions that an OptionsPickerView reads.
 * Every setter returns the builder, so calls chain before build. The built view keeps a reference
 * to this builder. It reads selectOptions, changeListener and style.cyclic again while the picker
 * is in use, but reads the other style fields only once, in the picker's constructor.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects the settings of an OptionsPickerView.
 */
public class OptionsPickerBuilder {
    public final OptionsPicker.PickerStyle style;
    public final OnOptionsSelectListener selectListener;
    public OptionsChangeListener changeListener;
    /**
     * These are the starting positions of the three wheels, read by setPicker. A position past a
     * list's end is clamped to its last item when the wheel is filled.
     */
    public int[] selectOptions = {0, 0, 0};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.style = new OptionsPicker.PickerStyle(context);
        this.selectListener = listener;
    }

    /**
     * Each call makes a new picker that shares this builder, so positions stored through one
     * picker are seen by the others.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }

    // ---- listeners ----

    public OptionsPickerBuilder setOptionsSelectChangeListener(OptionsChangeListener listener) {
        // The view calls this after every wheel turn, once the wheels after the turned one have
        // been refilled.
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        style.dismissListener = listener;
        return this;
    }

    /** Runs when the picker is closed with cancel. */
    public OptionsPickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        // This runs before the dialog is dismissed. Confirm does not call it.
        style.cancelListener = listener;
        return this;
    }

    // ---- title and selection ----

    public OptionsPickerBuilder setTitleText(String title) {
        style.title = title;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        style.textSize = size;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        // This replaces the whole array, so wheels two and three start at 0.
        selectOptions = new int[]{option1, 0, 0};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        selectOptions = new int[]{option1, option2, 0};
        return this;
    }

    /** The first wheel's starting position, keeping the others. */
    public OptionsPickerBuilder setSelectedIndex(int option1) {
        // This writes into the current array, which a built picker may already share. Called after
        // setSelectOptions(5, 2), it gives {option1, 2, 0}.
        selectOptions[0] = option1;
        return this;
    }

    // ---- behaviour (the picker always shows as a dialog, labels are not drawn) ----

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        // This is read each time a wheel is filled. When true, scrolling past the last item wraps
        // to the first.
        style.cyclic = cyclic;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        // Sets whether a touch outside the panel closes the dialog. The default is true.
        style.outsideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setLabelsVisible(boolean visible) {
        return this;
    }

    // ---- colours ----

    public OptionsPickerBuilder setOutSideColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        style.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        style.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        style.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        style.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        style.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        style.textColorOut = color;
        return this;
    }
}
