/*
 * Holds one entry of new-car model data in public fields that are also exposed through getters and
 * setters. Writes through either path land in the same field.
 */
package www.youcku.com.youchebutler.bean;

public class NewContactBean {
    public String name;
    public String brand;
    public String series;
    public String minPrice;
    public String imgPath;
    /**
     * A plain String with no format enforced here; any grouping or sorting on it compares exact
     * text, so "a" and "A" differ.
     */
    public String indexTag;
    public String ncId;
    public String configId;
    /**
     * An int that defaults to 0, unlike the String fields, which default to null.
     */
    public int count;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNcId() {
        return ncId;
    }

    public void setNcId(String ncId) {
        this.ncId = ncId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}
