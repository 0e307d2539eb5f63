/*
 * Shows one vlayout row of a car detail page: a tab strip with one tab per detection report, and a
 * marked car diagram for the chosen tab. The caller supplies reports and carType through the
 * setters. onCreateViewHolder records the parent's context, which the resource-reading methods
 * then use. The first bind builds the tabs from reports. A tab click stores selectedIndex and
 * calls update; the rebind then finds the report by its position name, fills the legend texts and
 * swatches, and draws the diagram. The exterior diagram is built on an RxJava io thread and set on
 * the main thread, while the other two are built during the bind.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.BitmapUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.LinearLayoutConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.databinding.ItemCarDetailReportImageBinding;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class ReportModelAdapter extends DelegateAdapter.Adapter<ReportModelAdapter.BindingViewHolder> {
    /**
     * The chosen tab. Only 0, 1 and 2 have a branch in onBindViewHolder, so any other value leaves
     * the row as it was last bound. The value is compared with fixed numbers, while each tab's
     * index comes from its place in reports.
     */
    public int selectedIndex = 0;
    /**
     * Tab titles and diagram data both come from this list; setReports replaces the reference
     * without notifying.
     */
    public ArrayList<CarDetailBeanType5.DetectionReport> reports = new ArrayList<>();
    /**
     * Null until onCreateViewHolder runs, so every method here that reads resources depends on it.
     */
    public Context context;
    /**
     * Only the value "6" matters: it switches every base diagram and part drawable to the variant
     * whose name ends in _1.
     */
    public String carType;

    /**
     * Wraps the generated binding so onBindViewHolder reaches the tab strip, legend rows and
     * images as fields.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public ItemCarDetailReportImageBinding binding;

        public BindingViewHolder(@NonNull ItemCarDetailReportImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutConfig();
    }

    /**
     * Fills a legend swatch with a color resource. The square_circle drawable is mutated so the
     * filter does not reach other users of the same resource. LightingColorFilter(0, color)
     * multiplies each color channel by zero and adds the color, so every pixel takes that color
     * and alpha keeps the shape.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void tintImageFromResource(int id, ImageView view) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.square_circle).mutate();
        drawable.setColorFilter(new LightingColorFilter(0, context.getResources().getColor(id)));
        view.setImageDrawable(drawable);
    }

    /**
     * Builds the tab strip from the current reports, one title per report in list order, using
     * getPosition. The titles are gathered into a new list when this runs. onBindViewHolder only
     * calls this while the indicator has no navigator, so a later setReports changes the diagrams
     * but not the tab titles.
     */
    public final void setupIndicator(MagicIndicator indicator) {
        List<String> positions = new ArrayList<>();
        for (CarDetailBeanType5.DetectionReport report : reports) {
            positions.add(report.getPosition());
        }
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setSkimOver(true);
        navigator.setLeftPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp16));
        navigator.setRightPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp16));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return positions.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(5);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the text color never marks the
                // chosen tab; the line indicator does.
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#666666"));
                simplePagerTitleView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp16),1,context.getResources().getDimensionPixelOffset(R.dimen.dp16),1);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(positions.get(index));
                // indicator here is setupIndicator's MagicIndicator parameter, not the
                // LinePagerIndicator local of getIndicator, so a click moves the strip's selection
                // and rebinds the row.
                simplePagerTitleView.setOnClickListener(v -> onTabSelected(index, indicator, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        indicator.onPageSelected(selectedIndex);
        indicator.setNavigator(navigator);
    }

    @Override
    public int getItemCount() {
        // Always one row: switching tabs changes what that row shows, not how many rows there are.
        return 1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // A recycled holder keeps its navigator, so the strip is built only the first time a
        // holder is bound; later selection changes go through onTabSelected.
        if (holder.binding.indicator.getNavigator() == null) {
            setupIndicator(holder.binding.indicator);
        }
        // Each branch looks for the report whose position equals a fixed name, uses the first
        // match and stops. If no report matches, the holder keeps what it showed before.
        if (selectedIndex == 0) {
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("外观".equals(report.getPosition())) {
                    // All four legend rows are shown again here because the 内饰 branch hides rows 3
                    // and 4 on the same holder.
                    holder.binding.layout1.setVisibility(View.VISIBLE);
                    holder.binding.layout2.setVisibility(View.VISIBLE);
                    holder.binding.layout3.setVisibility(View.VISIBLE);
                    holder.binding.layout4.setVisibility(View.VISIBLE);
                    holder.binding.textView1.setText("普通喷漆");
                    holder.binding.textView2.setText("可见伤");

                    holder.binding.textView3.setText("钣金修复");
                    holder.binding.textView4.setText("更换");

                    tintImageFromResource(R.color.exterior_paint, holder.binding.imageView2);
                    tintImageFromResource(R.color.exterior_visible_damage, holder.binding.imageView3);
                    tintImageFromResource(R.color.exterior_sheet_metal, holder.binding.imageView4);
                    tintImageFromResource(R.color.exterior_replace, holder.binding.imageView5);
                    // Unlike the other tabs, this diagram is built off the main thread, so
                    // imageView1 keeps its previous drawable until the result arrives.
                    loadReportImage(report, holder.binding.imageView1);
                    break;
                }
            }
        } else if (selectedIndex == 1) {
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("骨架".equals(report.getPosition())) {
                    report = reports.get(i);
                    holder.binding.layout1.setVisibility(View.VISIBLE);
                    holder.binding.layout2.setVisibility(View.VISIBLE);
                    holder.binding.layout3.setVisibility(View.VISIBLE);
                    holder.binding.layout4.setVisibility(View.VISIBLE);
                    holder.binding.textView1.setText("普通喷漆");
                    holder.binding.textView2.setText("可见伤");

                    holder.binding.textView3.setText("钣金修复");
                    holder.binding.textView4.setText("更换");

                    // Same legend texts as the exterior tab, but the swatches use different color
                    // resources.
                    tintImageFromResource(R.color.color_A8A9AB, holder.binding.imageView2);
                    tintImageFromResource(R.color.color_617389, holder.binding.imageView3);
                    tintImageFromResource(R.color.color_07BF87, holder.binding.imageView4);
                    tintImageFromResource(R.color.color_2D6EE6, holder.binding.imageView5);
                    Drawable drawable;
                    // carType "6" selects the _1 variant of the skeleton base image; any other
                    // value, null included, selects the plain one.
                    if (!StringUtils.isEmpty(carType) && "6".equals(carType)) {
                        drawable = context.getResources().getDrawable(R.drawable.skeleton_all_1);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.skeleton_all);
                    }
                    // Each necessary son wraps the current drawable, so marks accumulate in list
                    // order. A son whose coordinate fails to parse is skipped, as in
                    // createReportDrawable.
                    for (int p = 0; p < report.getSon().size(); p++) {
                        CarDetailBeanType5.DetestionReportSon son = report.getSon().get(p);
                        if (son == null) continue;
                        if ("1".equals(son.getIs_necessary())) {
                            try {
                                // Marks here take their color from getColorTier, while the
                                // interior tab uses getStatusColor and the exterior getColorLevel
                                // for the same color_type field.
                                drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(son.getCoordinate_x()), Float.parseFloat(son.getCoordinate_y()), BitmapUtils.getColorTier(context, son.getColor_type()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    holder.binding.imageView1.setImageDrawable(drawable);
                    break;
                }
            }
        } else if (selectedIndex == 2) {
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("内饰".equals(report.getPosition())) {
                    // Only two legend rows: rows 3 and 4 are hidden, and the other two branches
                    // show them again.
                    holder.binding.textView1.setText("需修复");
                    holder.binding.textView2.setText("事故损伤");
                    holder.binding.layout1.setVisibility(View.VISIBLE);
                    holder.binding.layout2.setVisibility(View.VISIBLE);
                    holder.binding.layout3.setVisibility(View.GONE);
                    holder.binding.layout4.setVisibility(View.GONE);
                    tintImageFromResource(R.color.color_FD6A62, holder.binding.imageView2);
                    tintImageFromResource(R.color.color_0662d8, holder.binding.imageView3);
                    Drawable drawable;
                    if (!StringUtils.isEmpty(carType) && "6".equals(carType)) {
                        drawable = context.getResources().getDrawable(R.drawable.interior_all_1);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.interior_all);
                    }
                    // Builds the interior diagram the way the skeleton one is built, with each
                    // necessary son adding a mark at its parsed coordinates, but the mark color
                    // comes from getStatusColor.
                    for (int p = 0; p < report.getSon().size(); p++) {
                        CarDetailBeanType5.DetestionReportSon son = report.getSon().get(p);
                        if (son == null) continue;
                        if ("1".equals(son.getIs_necessary())) {
                            try {
                                drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(son.getCoordinate_x()), Float.parseFloat(son.getCoordinate_y()), BitmapUtils.getStatusColor(context, son.getColor_type()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    holder.binding.imageView1.setImageDrawable(drawable);
                    break;
                }
            }
        }
    }

    /**
     * Builds the exterior diagram; loadReportImage calls it on an io thread. It starts from the
     * appearance base image, and each son with is_necessary "1" adds either a tinted part drawable
     * or a point mark. Each result becomes the base for the next son, so later sons draw over
     * earlier ones.
     */
    private Drawable createReportDrawable(CarDetailBeanType5.DetectionReport report, Integer integer) {
        Drawable drawable;
        if (!StringUtils.isEmpty(carType) && "6".equals(carType)) {
            drawable = context.getResources().getDrawable(R.drawable.appearance_all_1);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.appearance_all);
        }
        for (int p = 0; p < report.getSon().size(); p++) {
            CarDetailBeanType5.DetestionReportSon son = report.getSon().get(p);
            if (son == null) continue;
            // Anything thrown while handling one son, such as a coordinate that Float.parseFloat
            // rejects, is caught for that son alone, so it adds nothing and the drawable built so
            // far is kept.
            if ("1".equals(son.getIs_necessary())) {
                try {
                    // is_point "0" overlays a drawable looked up by a name built from the son id:
                    // id 12 gives car_12, or car_12_1 when carType is "6". Any other is_point
                    // value, null included, draws a point at the son's coordinates.
                    if ("0".equals(son.getIs_point())) {
                        Drawable partDrawable;
                        if (!StringUtils.isEmpty(carType) && "6".equals(carType)) {
                            partDrawable = BitmapUtils.getDrawableByName(context, "car_" + son.getId() + "_1");
                        } else {
                            partDrawable = BitmapUtils.getDrawableByName(context, "car_" + son.getId());
                        }
                        // SRC_IN keeps the part drawable's own shape and replaces its colors with
                        // the getColorLevel color before the part is layered onto the diagram.
                        partDrawable.setColorFilter(BitmapUtils.getColorLevel(context, son.getColor_type()), PorterDuff.Mode.SRC_IN);
                        drawable = BitmapUtils.layerDrawables(context, drawable, partDrawable);
                    } else {
                        drawable = BitmapUtils.tintWithInset(context, drawable, Float.parseFloat(son.getCoordinate_x()), Float.parseFloat(son.getCoordinate_y()), BitmapUtils.getColorLevel(context, son.getColor_type()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    // Builds the marked car drawable off the main thread, then shows it.
    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public final void loadReportImage(CarDetailBeanType5.DetectionReport report, ImageView imageView) {
        // just(1) emits a single value. subscribeOn puts the map, and so createReportDrawable, on
        // the io scheduler, and observeOn hands the finished drawable to the main thread, where
        // imageView is set.
        Observable.just(1).map(integer -> createReportDrawable(report, integer)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(imageView::setImageDrawable);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so the other methods that read resources work
        // only after the first holder has been created.
        context = parent.getContext();
        return new BindingViewHolder(ItemCarDetailReportImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public final void update() {
        // Rebinds the single row. The tab strip stays as built because the holder's navigator is
        // already set.
        notifyDataSetChanged();
    }

    private void onTabSelected(int index, MagicIndicator indicator, View v) {
        // No ViewPager drives the strip, so the new selection and a zero scroll offset are pushed
        // into the indicator by hand before the row is rebound for the new index.
        selectedIndex = index;
        indicator.onPageSelected(index);
        indicator.onPageScrolled(index, 0, 0);
        update();
    }

    public void setReports(ArrayList<CarDetailBeanType5.DetectionReport> reports) {
        // Keeps the caller's list itself and does not rebind; the caller must call update
        // afterwards.
        this.reports = reports;
    }

    public void setCarType(String carType) {
        // Read on every bind and in createReportDrawable. Like setReports, it does not trigger a
        // rebind.
        this.carType = carType;
    }
}
