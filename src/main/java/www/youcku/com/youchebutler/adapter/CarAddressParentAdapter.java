/*
 * Shows groups of regions, each as a three-column grid backed by its own CarAddressAdapter, and
 * keeps one selection across all groups. A fixed test on the name sorts each item into a
 * province-level map or a city map. Picking a province clears the cities, picking a city clears
 * the provinces, and a 全国 item or an empty selection falls back to the 全国 item. After each click
 * the select flag of every item is recomputed from the two maps, selectedCount is summed, the
 * listener is told and all groups are redrawn. The constructor seeds the maps and flags from the
 * passed map, and resetSelection returns to the 全国 state.
 */
package www.youcku.com.youchebutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.WholeCountry;

public class CarAddressParentAdapter extends RecyclerView.Adapter<CarAddressParentAdapter.MyRecycleHolder> {

    /**
     * Its items' select flags are changed in place, and the child adapters read those same items
     * when they draw.
     */
    public final List<WholeCountry.WholecountryBean> countries;
    /**
     * Maps a selected name to its id; only the presence of a key counts as selected.
     */
    public final HashMap<String, String> selectedProvinces;
    public final HashMap<String, String> selectedCities;
    public final OnSelectionListener listener;
    /**
     * Also passed to each child adapter as its showVehicleCount, besides switching between single
     * and multiple choice.
     */
    public boolean multiSelect;
    /**
     * In the constructor it ends as the count of the last preselected item; after a click it is
     * the sum over the selected items.
     */
    public int selectedCount;
    public boolean showCount;      //是否展示条数

    public interface OnSelectionListener {
        void onSelectionChanged(HashMap<String, String> selection, int count, int type);
    }

    /**
     * map must be non-null whenever countries is non-empty, because every item name is looked up
     * in it.
     */
    public CarAddressParentAdapter(boolean multiSelect, List<WholeCountry.WholecountryBean> countries, HashMap<String, String> map, OnSelectionListener listener) {
        this.countries = countries;
        this.multiSelect = multiSelect;
        this.selectedProvinces = new HashMap<>();
        this.selectedCities = new HashMap<>();

        this.listener = listener;

        if (countries == null || countries.size() == 0) {
            return;
        }
        for (WholeCountry.WholecountryBean wholecountryBean : countries) {
            List<WholeCountry.WholecountryBean.NameBean> wholeCountries = wholecountryBean.getName();
            for (WholeCountry.WholecountryBean.NameBean country : wholeCountries) {
                // Any name with a non-null value in map starts selected, whatever that value is.
                if (map.get(country.getName()) != null) {   //有值，设置选中
                    country.setSelect(true);
                    String name = country.getName();
                    // 全国 items are flagged but put into neither map.
                    if (!name.contains("全国")) {
                        // Names that match this test go to the province map and all others to the
                        // city map; the same test appears in onCountrySelected and both must stay
                        // in step.
                        if (name.contains("省") || name.contains("西藏") || name.contains("广西") || name.contains("香港") || name.contains("澳门") || name.contains("宁夏") || "北京市".equals(name) || "天津市".equals(name) || "上海市".equals(name) || "重庆市".equals(name) || "新疆".equals(name) || "内蒙古".equals(name)) {
                            selectedProvinces.put(name, country.getId());
                        } else {
                            selectedCities.put(name, country.getId());
                        }
                    }
                    // Overwritten, not added: preselected items with counts 5 and then 8 leave
                    // selectedCount at 8.
                    selectedCount = country.getCount();
                } else {
                    country.setSelect(false);
                }
            }
        }


    }


    public static class MyRecycleHolder extends RecyclerView.ViewHolder {

        public final RecyclerView cityList;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            cityList = itemView.findViewById(R.id.recycle_chose_address_parent);
            // Set once per holder; each bind only swaps the adapter.
            cityList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));

        }

    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int position) {
        // A new child adapter on every bind, reading the shared items, so flags changed in
        // onCountrySelected show after the redraw.
        List<WholeCountry.WholecountryBean.NameBean> cities = countries.get(position).getName();
        CarAddressAdapter carAddressAdapter = new CarAddressAdapter(multiSelect, cities);
        carAddressAdapter.setShowCount(showCount);

        // Routes child clicks back here, so the selection is kept across all groups rather than
        // within one grid.
        carAddressAdapter.setListener((item, pos) -> onCountrySelected(item, pos));

        holder.cityList.setAdapter(carAddressAdapter);
    }

    // 点击某个地区后，更新省/市选中集合并通知回调
    private void onCountrySelected(WholeCountry.WholecountryBean.NameBean country, int pos) {
        // Reset so the loop below can sum from zero.
        selectedCount = 0;

        String name = country.getName();
        if (name.contains("全国")) {
            selectedProvinces.clear();
            selectedCities.clear();

        } else if (name.contains("省") || name.contains("西藏") || name.contains("广西") || name.contains("香港") || name.contains("澳门") || name.contains("宁夏") || "北京市".equals(name) || "天津市".equals(name) || "上海市".equals(name) || "重庆市".equals(name) || "新疆".equals(name) || "内蒙古".equals(name)) {
            // Clicking an already selected province deselects it; otherwise single-choice mode
            // drops the previous province first.
            if (selectedProvinces.get(name) != null) {
                selectedProvinces.remove(name);

            } else {
                if (!multiSelect) {     //如果不多选
                    selectedProvinces.clear();
                }
                selectedProvinces.put(name, country.getId());
                // Adding a province drops every selected city.
                selectedCities.clear();
            }

        } else {
            if (selectedCities.get(name) != null) {
                selectedCities.remove(name);
            } else {
                if (!multiSelect) {
                    selectedCities.clear();
                }
                selectedCities.put(name, country.getId());
                // Adding a city drops every selected province.
                selectedProvinces.clear();
            }
        }

        //遍历选中，改变样式
        for (WholeCountry.WholecountryBean wholecountryBean : countries) {
            List<WholeCountry.WholecountryBean.NameBean> names = wholecountryBean.getName();
            for (WholeCountry.WholecountryBean.NameBean name1 : names) {
                // With nothing selected, the 全国 item is selected and its count is reported with a
                // null map and type 0.
                if (selectedProvinces.size() == 0 && selectedCities.size() == 0) {
                    if ("全国".equals(name1.getName())) {
                        name1.setSelect(true);
                        selectedCount = name1.getCount();
                        listener.onSelectionChanged(null, selectedCount, 0);
                    } else {
                        name1.setSelect(false);
                    }

                } else {
                    if (selectedProvinces.get(name1.getName()) != null) {
                        name1.setSelect(true);
                        selectedCount += name1.getCount();
                        // Fires once per selected item with the running total, so the last call
                        // carries the full sum; provinces with counts 3 and 4 give calls with 3
                        // and then 7 (type 1 here, type 2 for cities).
                        listener.onSelectionChanged(selectedProvinces, selectedCount, 1);

                    } else if (selectedCities.get(name1.getName()) != null) {
                        selectedCount += name1.getCount();
                        name1.setSelect(true);
                        listener.onSelectionChanged(selectedCities, selectedCount, 2);

                    } else {
                        name1.setSelect(false);
                    }
                }
            }
        }
        // Redraws all groups, and each bind builds a fresh child adapter.
        notifyDataSetChanged();
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_region_group, parent, false);
        //实例化viewholder
        return new MyRecycleHolder(v);
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }


    /**
     * Does nothing for an empty or null list; otherwise it selects only the 全国 item and reports
     * its count with type 0.
     */
    public void resetSelection() {
        if (countries == null || countries.size() == 0) {
            return;
        }
        for (WholeCountry.WholecountryBean wholecountryBean : countries) {
            List<WholeCountry.WholecountryBean.NameBean> wholeCountries = wholecountryBean.getName();
            for (WholeCountry.WholecountryBean.NameBean country : wholeCountries) {
                if ("全国".equals(country.getName())) {
                    country.setSelect(true);
                    selectedCount = country.getCount();
                    listener.onSelectionChanged(null, selectedCount, 0);
                } else {
                    country.setSelect(false);
                }
            }
        }
        // The maps are cleared after the loop; the listener has already been told by then.
        selectedProvinces.clear();
        selectedCities.clear();
        notifyDataSetChanged();
    }
}
