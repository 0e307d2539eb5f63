/*
 * Builds, in code, a scrollable dialog with a white rounded background that lists the original
 * detection report group by group. Builder.create walks the groups and converts each item into the
 * private Entry type, so both bean families are drawn the same way. For each group it adds the
 * section title, an optional diagram and one text line per entry, and it ends the list with a
 * close link. diagram starts from the section's base picture and layers one mark per required
 * entry, choosing the colour helper by section. The type given to the Builder must match the
 * groups' real class, because create casts each group and item by it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.ReportDetailGroup;
import www.youcku.com.youchebutler.bean.ReportDetailNewGroup;

/**
 * 原检测报告: for each group, its section, the section's diagram with the original report's marks
 * (skeleton, interior and exterior only) and its items with their defects. The groups' items are
 * the original report's entries: type 1 groups are ReportDetailGroup, type 2 ReportDetailNewGroup.
 */
public class ReportPicDialog extends Dialog {

    public ReportPicDialog(Context context) {
        super(context);
    }

    /**
     * Holds the inputs only. Each create call builds a fresh dialog, so two calls give two
     * independent dialogs.
     */
    public static class Builder {
        public final Context context;
        public final List<? extends ExpandableGroup> groups;
        /**
         * 1 selects the ReportDetailGroup and CarDetailBeanType5 path. Any other value takes the
         * ReportDetailNewGroup and HttpResponse path.
         */
        public final int type;

        public Builder(Context context, List<? extends ExpandableGroup> groups, int type) {
            this.context = context;
            this.groups = groups;
            this.type = type;
        }

        public ReportPicDialog create() {
            ReportPicDialog dialog = new ReportPicDialog(context);
            // Requested before setContentView, as Android requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = DensityUtil.dp2px(context, 16);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            TextView title = text("原检测报告", 17, "#2A2A2A");
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            // An empty list leaves only the title and the close link. A null list throws here.
            for (ExpandableGroup group : groups) {
                String section;
                List<Entry> entries = new ArrayList<>();
                // These casts throw ClassCastException when type does not match the data, for
                // example type 1 given ReportDetailNewGroup groups.
                if (type == 1) {
                    section = ((ReportDetailGroup) group).getDetectionReport().getPosition();
                    for (Object item : group.getItems()) {
                        entries.add(Entry.of((CarDetailBeanType5.DetestionReportSon) item));
                    }
                } else {
                    section = ((ReportDetailNewGroup) group).getDetectionReport().position;
                    for (Object item : group.getItems()) {
                        entries.add(Entry.of((HttpResponse.DetestionReportSon) item));
                    }
                }
                TextView sectionView = text(section, 15, "#333333");
                sectionView.setPadding(0, padding / 2, 0, 0);
                content.addView(sectionView);
                // Only the skeleton, interior and exterior sections get a picture. Every other
                // section shows text only.
                Drawable diagram = diagram(section, entries);
                if (diagram != null) {
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    image.setImageDrawable(diagram);
                    content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                for (Entry entry : entries) {
                    // Shows the position, followed by a full-width colon and the defect names
                    // joined by 、 when there are any. An entry A with defects B and C reads A：B、C;
                    // with no defects it reads just A.
                    content.addView(text(entry.position + (entry.defects.isEmpty() ? "" : "：" + TextUtils.join("、", entry.defects)),
                            13, "#666666"));
                }
            }
            TextView close = text("关闭", 16, "#3E90FF");
            close.setGravity(Gravity.CENTER);
            close.setPadding(0, padding, 0, 0);
            // dialog is effectively final, so the lambda closes the very instance being built.
            close.setOnClickListener(v -> dialog.dismiss());
            content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The scroll view lets long reports scroll, and it carries the rounded white
            // background. That background shows only because the window's own background is made
            // transparent.
            ScrollView scroll = new ScrollView(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtil.dp2px(context, 8));
            scroll.setBackground(background);
            scroll.addView(content);
            dialog.setContentView(scroll);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // 90% of the screen width in pixels; a 1080 px screen gives 1080 * 9 / 10 = 972.
                // Multiplying before dividing keeps the integer result exact here.
                window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * The section's base picture with a mark for each required entry, coloured as the report
         * screen colours that section; null for sections without a picture. An entry whose
         * coordinates or part don't resolve is left out.
         */
        private Drawable diagram(String section, List<Entry> entries) {
            // The section name picks the base image. The chosen id also decides which colour
            // helper each mark uses.
            int base;
            if ("骨架".equals(section)) {
                base = R.drawable.skeleton_all;
            } else if ("内饰".equals(section)) {
                base = R.drawable.interior_all;
            } else if ("外观".equals(section)) {
                base = R.drawable.appearance_all;
            } else {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(base);
            for (Entry entry : entries) {
                // Only an isNecessary of exactly "1" gets a mark. Null or any other value is
                // skipped.
                if (!"1".equals(entry.isNecessary)) {
                    continue;
                }
                // drawable is reassigned only when an overlay succeeds. If one entry fails, for
                // example on a null or unparsable coordinate, the error is printed and only that
                // mark is lost; earlier marks stay.
                try {
                    // Skeleton marks take getColorTier, interior marks getStatusColor, and
                    // exterior marks getColorLevel.
                    if (base == R.drawable.skeleton_all) {
                        drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(entry.x),
                                Float.parseFloat(entry.y), BitmapUtils.getColorTier(context, entry.colorType));
                    } else if (base == R.drawable.interior_all) {
                        drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(entry.x),
                                Float.parseFloat(entry.y), BitmapUtils.getStatusColor(context, entry.colorType));
                    } else if ("0".equals(entry.isPoint)) {
                        Drawable part = BitmapUtils.getDrawableByName(context, "car_" + entry.id);
                        part.setColorFilter(BitmapUtils.getColorLevel(context, entry.colorType), PorterDuff.Mode.SRC_IN);
                        drawable = BitmapUtils.layerDrawables(context, drawable, part);
                    } else {
                        drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(entry.x),
                                Float.parseFloat(entry.y), BitmapUtils.getColorLevel(context, entry.colorType));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return drawable;
        }

        private TextView text(String value, int sizeSp, String color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(Color.parseColor(color));
            view.setPadding(0, DensityUtil.dp2px(context, 4), 0, 0);
            return view;
        }
    }

    /** One entry of the original report, from either bean family. */
    private static class Entry {
        /**
         * Stored as the strings the beans give. x and y are parsed only when a mark is drawn.
         */
        String position, isNecessary, isPoint, id, x, y, colorType;
        /**
         * Starts empty rather than null, so create can test isEmpty without a null check.
         */
        final List<String> defects = new ArrayList<>();

        /**
         * Copies the bean for type 1 field by field. Each sub-entry contributes only its position,
         * as one defect name.
         */
        static Entry of(CarDetailBeanType5.DetestionReportSon son) {
            Entry entry = new Entry();
            entry.position = son.getPosition();
            entry.isNecessary = son.getIs_necessary();
            entry.isPoint = son.getIs_point();
            entry.id = son.getId();
            entry.x = son.getCoordinate_x();
            entry.y = son.getCoordinate_y();
            entry.colorType = son.getColor_type();
            if (son.getSon() != null) {
                for (CarDetailBeanType5.DetestionReportSonSon defect : son.getSon()) {
                    entry.defects.add(defect.getPosition());
                }
            }
            return entry;
        }

        /**
         * The same mapping for the HttpResponse bean, which exposes public fields instead of
         * getters.
         */
        static Entry of(HttpResponse.DetestionReportSon son) {
            Entry entry = new Entry();
            entry.position = son.position;
            entry.isNecessary = son.is_necessary;
            entry.isPoint = son.is_point;
            entry.id = son.id;
            entry.x = son.coordinate_x;
            entry.y = son.coordinate_y;
            entry.colorType = son.color_type;
            if (son.son != null) {
                for (HttpResponse.DetestionReportSonSon defect : son.son) {
                    entry.defects.add(defect.position);
                }
            }
            return entry;
        }
    }
}
