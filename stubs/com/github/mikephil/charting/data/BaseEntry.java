// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart value with optional data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {
    private float value = 0f;
    private Object data = null;
    private Drawable icon = null;

    public BaseEntry() {

    }

    /**
     * The other constructors chain here, so value is set in one place. data and icon stay null
     * unless passed.
     */
    public BaseEntry(float value) {
        this.value = value;
    }
    public BaseEntry(float value, Object data) {
        this(value);
        this.data = data;
    }
    public BaseEntry(float value, Drawable icon) {
        this(value);
        this.icon = icon;
    }
    public BaseEntry(float value, Drawable icon, Object data) {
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
