/*
 * Holds wholecountry as a list of lists of groups, each group a mark and its NameBean entries with
 * id, name and a car count. Only select has a setter, letting a picker toggle entries.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Provinces and cities grouped under index marks, each with its car count.
 */
public class WholeCountry {
    private List<List<WholecountryBean>> wholecountry;

    public List<List<WholecountryBean>> getWholecountry() {
        return wholecountry;
    }

    public static class WholecountryBean {
        private String mark;
        private List<NameBean> name;

        public String getMark() {
            return mark;
        }

        public List<NameBean> getName() {
            return name;
        }

        public static class NameBean {
            private String id;
            private String name;
            /**
             * An int, unlike the string count in Warehouse, so it stays 0 when nothing sets it.
             */
            private int count;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
