/*
 * Models warehouses in two levels: a list of WarehouseBeanX groups, each with a mark and its own
 * list of WarehouseBean entries. Each entry carries an id, a name, a mark and an int cout_car.
 * Both lists are named warehouse but hold different element types, so the getter a caller uses
 * decides which level it reads.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class MyWarehouse {


    private List<WarehouseBeanX> warehouse;

    public List<WarehouseBeanX> getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(List<WarehouseBeanX> warehouse) {
        this.warehouse = warehouse;
    }

    public static class WarehouseBeanX {

        private String mark;
        /**
         * This list is null until set. The mark on the group and the mark on each entry are stored
         * separately, and nothing checks that they match.
         */
        private List<WarehouseBean> warehouse;


        public String getMark() {
            return mark;
        }

        public List<WarehouseBean> getWarehouse() {
            return warehouse;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setWarehouse(List<WarehouseBean> warehouse) {
            this.warehouse = warehouse;
        }

        public static class WarehouseBean {

            private String warehouse_id;
            private String mark;
            private String warehouse_name;
            /**
             * cout_car is an int, so an unset value reads 0. No total is kept, so entries of 3 and
             * 5 in one group add up to 8 only if the caller sums them.
             */
            private int cout_car;

            public String getWarehouse_id() {
                return warehouse_id;
            }

            public String getMark() {
                return mark;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public int getCout_car() {
                return cout_car;
            }

            public void setWarehouse_id(String warehouse_id) {
                this.warehouse_id = warehouse_id;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setWarehouse_name(String warehouse_name) {
                this.warehouse_name = warehouse_name;
            }

            public void setCout_car(int cout_car) {
                this.cout_car = cout_car;
            }
        }
    }
}
