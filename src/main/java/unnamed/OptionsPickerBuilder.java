package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects the settings of an OptionsPickerView. The screens name the same setting in several
 * ways; each name below sets what its neighbours set.
 */
public class OptionsPickerBuilder {
    public final OptionsPicker.PickerStyle style;
    public final OnOptionsSelectListener selectListener;
    public OptionsChangeListener changeListener;
    public int[] selectOptions = {0, 0, 0};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.style = new OptionsPicker.PickerStyle(context);
        this.selectListener = listener;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }

    public <T> OptionsPickerView<T> a() {
        return build();
    }

    // ---- listeners ----

    public OptionsPickerBuilder setOptionsSelectChangeListener(OptionsChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOnOptionsSelectChangeListener(OptionsChangeListener listener) {
        return setOptionsSelectChangeListener(listener);
    }

    public OptionsPickerBuilder setOnSelectChangedListener(OptionsChangeListener listener) {
        return setOptionsSelectChangeListener(listener);
    }

    public OptionsPickerBuilder setOnOptionsSelectListener(OptionsChangeListener listener) {
        return setOptionsSelectChangeListener(listener);
    }

    public OptionsPickerBuilder j(OptionsChangeListener listener) {
        return setOptionsSelectChangeListener(listener);
    }

    public OptionsPickerBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        style.dismissListener = listener;
        return this;
    }

    /** Runs when the picker is closed with cancel. */
    public OptionsPickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        style.cancelListener = listener;
        return this;
    }

    // ---- title and selection ----

    public OptionsPickerBuilder setTitleText(String title) {
        style.title = title;
        return this;
    }

    public OptionsPickerBuilder r(String title) {
        return setTitleText(title);
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        style.textSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        return setContentTextSize(size);
    }

    public OptionsPickerBuilder setTextSize(int size) {
        return setContentTextSize(size);
    }

    public OptionsPickerBuilder f(int size) {
        return setContentTextSize(size);
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        selectOptions = new int[]{option1, 0, 0};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        selectOptions = new int[]{option1, option2, 0};
        return this;
    }

    public OptionsPickerBuilder m(int option1, int option2) {
        return setSelectOptions(option1, option2);
    }

    /** The first wheel's starting position, keeping the others. */
    public OptionsPickerBuilder setSelectedIndex(int option1) {
        selectOptions[0] = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectedOptionIndex(int option1) {
        return setSelectedIndex(option1);
    }

    public OptionsPickerBuilder setInitialIndex(int option1) {
        return setSelectedIndex(option1);
    }

    public OptionsPickerBuilder setOffset(int option1) {
        return setSelectedIndex(option1);
    }

    public OptionsPickerBuilder l(int option1) {
        return setSelectedIndex(option1);
    }

    // ---- behaviour (the picker always shows as a dialog, labels are not drawn) ----

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        style.cyclic = cyclic;
        return this;
    }

    public OptionsPickerBuilder setLoop(boolean cyclic) {
        return setCyclic(cyclic);
    }

    public OptionsPickerBuilder c(boolean cyclic) {
        return setCyclic(cyclic);
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        style.outsideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setOutsideCancelable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public OptionsPickerBuilder setCancelable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public OptionsPickerBuilder setTouchable(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public OptionsPickerBuilder b(boolean cancelable) {
        return setOutSideCancelable(cancelable);
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public OptionsPickerBuilder setDialogMode(boolean dialog) {
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setCenterLabel(boolean centerLabel) {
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

    public OptionsPickerBuilder setBackgroundColor(int color) {
        return setBgColor(color);
    }

    public OptionsPickerBuilder d(int color) {
        return setBgColor(color);
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        style.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setContentBgColor(int color) {
        return setTitleBgColor(color);
    }

    public OptionsPickerBuilder p(int color) {
        return setTitleBgColor(color);
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        style.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder q(int color) {
        return setTitleColor(color);
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        style.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setLineColor(int color) {
        return setDividerColor(color);
    }

    public OptionsPickerBuilder g(int color) {
        return setDividerColor(color);
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder e(int color) {
        return setCancelColor(color);
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder n(int color) {
        return setSubmitColor(color);
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        style.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder o(int color) {
        return setTextColorCenter(color);
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        style.textColorOut = color;
        return this;
    }
}
