package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.youcku.com.youchebutler.bean.PickBean;

/**
 * Ready-made pickers of the forms: a choice written into a text view (its name as text, its value
 * as the view's tag), a choice from a list of texts, a province and city, and dates.
 */
public final class DatePickerUtil {

    public interface OnDateSelectListener {
        /** The confirmed date. */
        void onTimeSelected(Date date);

        /** The date while the wheels turn. */
        void onTimeChanged(Date date);
    }

    public interface OnItemPickListener {
        void onItemPicked(int index, String item);
    }

    public interface OnCityPickListener {
        void onCityPicked(String province, String city);
    }

    /** Shows the names; the confirmed one becomes the view's text and its value the view's tag. */
    public static void showOptionPicker(Context context, final TextView target, final List<PickBean> items) {
        List<String> names = new ArrayList<>();
        for (PickBean item : items) {
            names.add(item.getName());
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> {
            target.setText(items.get(o1).getName());
            target.setTag(items.get(o1).getValue());
        }).setTitleText("请选择").build();
        picker.setPicker(names);
        picker.show();
    }

    /** Shows the items under the title; the confirmed one's text becomes the view's text. */
    public static void showPickerDialog(Context context, String title, final TextView target,
                                        List<? extends PickerItem> items) {
        showOptionPicker(context, title, false, items, (index, item) -> target.setText(item));
    }

    /** Shows the items under the title; the listener gets the confirmed position and text. */
    public static void showOptionPicker(Context context, String title, boolean cyclic, final List<?> items,
                                        final OnItemPickListener listener) {
        OptionsPickerView<Object> picker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> listener.onItemPicked(o1, OptionsPickerView.itemText(items.get(o1))))
                .setTitleText(title).setCyclic(cyclic).build();
        picker.setPicker(new ArrayList<Object>(items));
        picker.show();
    }

    /** Provinces on the first wheel, the cities of the chosen province (cities.get(i)) on the second. */
    @SuppressWarnings("unchecked")
    public static void showCityPicker(Context context, final List<?> provinces, final List<? extends List<?>> cities,
                                      final OnCityPickListener listener) {
        OptionsPickerView<Object> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> {
            List<?> provinceCities = o1 < cities.size() ? cities.get(o1) : null;
            String city = provinceCities != null && o2 < provinceCities.size()
                    ? OptionsPickerView.itemText(provinceCities.get(o2)) : "";
            listener.onCityPicked(OptionsPickerView.itemText(provinces.get(o1)), city);
        }).setTitleText("请选择").build();
        picker.setPicker((List<Object>) provinces, (List<List<Object>>) cities);
        picker.show();
    }

    /** Date and time wheels as type says, from the given date on. */
    public static void showTimePickerFrom(Context context, Date from, boolean[] type, OnDateSelectListener listener) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31);
        timePicker(context, type, listener).setRangDate(start, end).build().show();
    }

    /** Date and time wheels as type says, starting at now. */
    public static void showTimePicker(Context context, boolean[] type, OnDateSelectListener listener) {
        timePicker(context, type, listener).setDate(Calendar.getInstance()).build().show();
    }

    /** Year, month and day wheels starting at the given date. */
    public static void showDatePicker(Context context, Date date, OnDateSelectListener listener) {
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        timePicker(context, new boolean[]{true, true, true, false, false, false}, listener).setDate(current).build().show();
    }

    private static TimePickerBuilder timePicker(Context context, boolean[] type, final OnDateSelectListener listener) {
        return new TimePickerBuilder(context, (date, v) -> listener.onTimeSelected(date))
                .setTimeSelectChangeListener(listener::onTimeChanged)
                .setType(type);
    }
}
