/*
 * Holds eight values, seven Strings and an int count, each read and written through a matching
 * getter and setter with no checks or conversion; unset Strings read as null.
 */
package www.youcku.com.youchebutler.bean;

public class ContactBean {
    private String brand;
    private String n_c_id;
    private String guidePrice;
    private String name;
    private String configId;
    /**
     * A primitive int, so it defaults to 0 when never set; callers cannot tell a missing count
     * from a real 0.
     */
    private int count;
    private String imgPath;
    private String indexTag;

    public String getBrand() {
        return brand;
    }

    public String getConfigId() {
        return configId;
    }

    public int getCount() {
        return count;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public String getN_c_id() {
        return n_c_id;
    }

    public String getName() {
        return name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public void setN_c_id(String n_c_id) {
        this.n_c_id = n_c_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
