/*
 * Holds car stock statistics as one total and eleven lists of groups, each group pairing a key or
 * label with a count. Unlike the other beans here it has no status or message wrapper. No field
 * has a setter, so every list is null and the total 0 until filled from outside, and nothing here
 * checks that the counts in a list add up to the total.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Car stock statistics: the total and the counts by province, model, warehouse, plate, age,
 * mileage, emission standard, operation, assets, sale state and colour.
 */
public class DataStatisticsBean {
    /**
     * The total and every group count are ints, so sums need no parsing, while all group keys are
     * strings.
     */
    private int car_count;
    /**
     * Province, model, warehouse and colour groups each pair an id with a label; the other seven
     * kinds keep a single text key.
     */
    private List<ProvinceDataBean> province_data;
    private List<ConfigDataBean> config_data;
    private List<WarehouseTypeBean> warehouse_type;
    private List<PlateNumberDataBean> plate_number_data;
    /**
     * Car age and mileage keys are text, so sorting them as strings may not give numeric order,
     * e.g. "10" before "2".
     */
    private List<YearDataBean> year_data;
    private List<KilometreDataBean> kilometre_data;
    private List<EnvironmentalDataBean> environmental_data;
    /**
     * Operation, assets and sale-state groups share the same name and count shape but are separate
     * types.
     */
    private List<OperationDataBean> operation_data;
    private List<AssetsArrTypeBean> assets_arr_type;
    private List<SalesYesNoBean> sales_yes_no;
    private List<ColorArrTypeBean> color_arr_type;

    public int getCar_count() {
        return car_count;
    }

    public List<ProvinceDataBean> getProvince_data() {
        return province_data;
    }

    public List<ConfigDataBean> getConfig_data() {
        return config_data;
    }

    public List<WarehouseTypeBean> getWarehouse_type() {
        return warehouse_type;
    }

    public List<PlateNumberDataBean> getPlate_number_data() {
        return plate_number_data;
    }

    public List<YearDataBean> getYear_data() {
        return year_data;
    }

    public List<KilometreDataBean> getKilometre_data() {
        return kilometre_data;
    }

    public List<EnvironmentalDataBean> getEnvironmental_data() {
        return environmental_data;
    }

    public List<OperationDataBean> getOperation_data() {
        return operation_data;
    }

    public List<AssetsArrTypeBean> getAssets_arr_type() {
        return assets_arr_type;
    }

    public List<SalesYesNoBean> getSales_yes_no() {
        return sales_yes_no;
    }

    public List<ColorArrTypeBean> getColor_arr_type() {
        return color_arr_type;
    }

    /**
     * Count is an int and reads 0 when absent.
     */
    public static class ProvinceDataBean {
        private String id;
        private String name;
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class ConfigDataBean {
        private String config_id;
        private String type_name;
        private int count;

        public String getConfig_id() {
            return config_id;
        }

        public String getType_name() {
            return type_name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Warehouse groups hold the warehouse id and name as text, like the warehouse pair in the
     * detail bean.
     */
    public static class WarehouseTypeBean {
        private String warehouse_id;
        private String warehouse_name;
        private int count;

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Plate groups keep only the key text and its count, with no id.
     */
    public static class PlateNumberDataBean {
        private String plate_number;
        private int count;

        public String getPlate_number() {
            return plate_number;
        }

        public int getCount() {
            return count;
        }
    }

    public static class YearDataBean {
        private String car_age;
        private int count;

        public String getCar_age() {
            return car_age;
        }

        public int getCount() {
            return count;
        }
    }

    public static class KilometreDataBean {
        private String kilometre;
        private int count;

        public String getKilometre() {
            return kilometre;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Emission standards are plain text keys, with no id.
     */
    public static class EnvironmentalDataBean {
        private String environmental_standards;
        private int count;

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OperationDataBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class AssetsArrTypeBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Sale-state groups come as a name and a count; which names occur depends only on what fills
     * the list.
     */
    public static class SalesYesNoBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Colour groups keep their label in color_name, while each other id-keyed group uses its own
     * label field name.
     */
    public static class ColorArrTypeBean {
        private String id;
        private String color_name;
        private int count;

        public String getId() {
            return id;
        }

        public String getColor_name() {
            return color_name;
        }

        public int getCount() {
            return count;
        }
    }
}
