package www.youcku.com.youchebutler.bean;

import unnamed.PickerItem;

/**
 * One picker row: the name shown and the value it stands for.
 */
public class PickBean implements PickerItem {
    private String name;
    private String value;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
