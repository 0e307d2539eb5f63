/*
 * Models a three-level response: a list of groups, each group holding a mark and a list of
 * entries, and each entry holding a count, a name, a plate number and a selection flag. In the
 * sample below, the group marked JX holds five entries with counts 4, 2, 1, 1 and 1. Callers reach
 * an entry by calling getPlate_numbers and then getPlate_number on a group.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class PlateNumber {


    private List<PlateNumbersBean> plate_numbers;

    public List<PlateNumbersBean> getPlate_numbers() {
        return plate_numbers;
    }

    public void setPlate_numbers(List<PlateNumbersBean> plate_numbers) {
        this.plate_numbers = plate_numbers;
    }

    public static class PlateNumbersBean {
        /**
         * mark : JX
         * plate_number : [{"count":"4","name":"江西赣州","plate_number":"赣E"},{"count":"2","name":"江西南昌","plate_number":"赣A"},{"count":"1","name":"江西","plate_number":"赣M"},{"count":"1","name":"江西","plate_number":"赣D"},{"count":"1","name":"江西","plate_number":"赣B"}]
         */

        private String mark;
        /**
         * Null on a new object until setPlate_number or a parser fills it, so code that walks the
         * tree checks each level.
         */
        private List<PlateNumberBean> plate_number;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public List<PlateNumberBean> getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(List<PlateNumberBean> plate_number) {
            this.plate_number = plate_number;
        }

        public static class PlateNumberBean {
            /**
             * count : 4
             * name : 江西赣州
             * plate_number : 赣E
             */

            private String count;
            private String name;
            private String plate_number;
            /**
             * Does not appear in the sample entries, so it stays false unless setSelect is called.
             */
            private boolean isSelect;

            /**
             * Returns the count as text, such as "4", so it must be parsed before counts are added
             * together.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
