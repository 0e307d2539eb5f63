/*
 * Holds warehouses as a list of groups, each a mark and its WarehouseBean entries. WarehouseBean
 * implements Parcelable so an entry can travel in an Intent or Bundle; its Parcel constructor and
 * writeToParcel must handle the same five fields in the same order. mark and select are the only
 * fields with setters, so a picker can tick entries and restamp an entry's mark while the rest
 * stay as read.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Warehouses grouped under index marks ("*" holds the entries shown first).
 */
public class Warehouse {
    private List<WarehousesBean> warehouses;

    public List<WarehousesBean> getWarehouses() {
        return warehouses;
    }

    public static class WarehousesBean {
        private String mark;
        private List<WarehouseBean> warehouse;

        public String getMark() {
            return mark;
        }

        public List<WarehouseBean> getWarehouse() {
            return warehouse;
        }

        public static class WarehouseBean implements Parcelable {
            private String warehouse_id;
            private String warehouse_name;
            private String count;
            private String mark;
            private boolean select;

            /**
             * Parcelable types must expose a static CREATOR; the framework calls createFromParcel
             * to rebuild an entry and newArray to size arrays of them.
             */
            public static final Creator<WarehouseBean> CREATOR = new Creator<WarehouseBean>() {
                @Override
                public WarehouseBean createFromParcel(Parcel in) {
                    return new WarehouseBean(in);
                }

                @Override
                public WarehouseBean[] newArray(int size) {
                    return new WarehouseBean[size];
                }
            };

            public WarehouseBean() {
            }

            /**
             * Reads in write order: id, name, count, mark, then the select byte; adding a field
             * means adding it at the same place in both methods.
             */
            protected WarehouseBean(Parcel in) {
                warehouse_id = in.readString();
                warehouse_name = in.readString();
                count = in.readString();
                mark = in.readString();
                // A boolean goes through the parcel as one byte, 1 for true and 0 for false, so
                // any nonzero byte reads back as selected.
                select = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(warehouse_id);
                dest.writeString(warehouse_name);
                dest.writeString(count);
                dest.writeString(mark);
                dest.writeByte((byte) (select ? 1 : 0));
            }

            public String getWarehouse_id() {
                return warehouse_id;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public String getCount() {
                return count;
            }

            public String getMark() {
                return mark;
            }

            public boolean isSelect() {
                return select;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
