package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ChartEntry {
    private float value = 0f;
    private Object data = null;
    private Drawable icon = null;

    public ChartEntry() {

    }

    /**
     * The other constructors chain here, so value is set in one place. data and icon stay null
     * unless passed.
     */
    public ChartEntry(float value) {
        this.value = value;
    }
    public ChartEntry(float value, Object data) {
        this(value);
        this.data = data;
    }
    public ChartEntry(float value, Drawable icon) {
        this(value);
        this.icon = icon;
    }
    public ChartEntry(float value, Drawable icon, Object data) {
        this(value);
        this.icon = icon;
        this.data = data;
    }
    public Object getData() {
        return data;
    }
    public Drawable getIcon() {
        return icon;
    }
    /**
     * Returns the value given to the constructor or setY, 0 by default.
     */
    public float getY() {
        return value;
    }
    public void setData(Object data) {
        this.data = data;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public void setY(float value) {
        this.value = value;
    }
}
