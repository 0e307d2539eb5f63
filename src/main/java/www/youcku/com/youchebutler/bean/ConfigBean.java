/*
 * Holds a two-level configuration payload: an int status next to a nested DataBean of named
 * settings. Each value is stored and returned unchanged through its getter and setter. Both
 * classes implement java.io.Serializable, so a ConfigBean and its DataBean can be written to an
 * ObjectOutputStream and read back as one object graph. No method checks, converts or defaults a
 * value, so callers must handle null for unset String members and 0 for unset int members.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members.
 * Adding, removing or retyping a field changes that value, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class ConfigBean implements Serializable {

    /**
     * Stays null until setData is called, so a caller must null-check getData before calling any
     * DataBean getter on it.
     */
    private DataBean data;
    /**
     * As a primitive int, it reports 0 when it was never set, so callers cannot tell an absent
     * status from an explicit 0.
     */
    private int status;

    /**
     * Returns the same DataBean reference that was stored, so setter calls made on the returned
     * object change what this ConfigBean holds.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Must implement Serializable itself because ConfigBean holds it as a non-transient field;
     * otherwise serializing a ConfigBean with non-null data throws NotSerializableException. As a
     * static nested class it holds no hidden reference to an enclosing ConfigBean and can be
     * created on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Names keep their upper-case underscore form, and each accessor pair repeats the name
         * after get or set, for example YCGJ_QUOTE_CAR through getYCGJ_QUOTE_CAR. A
         * reflection-based mapper that matches by field or accessor name loses the link if only
         * one side is renamed.
         */
        private String YCGJ_QUOTE_CAR;
        private String YCGJ_ELP;
        private String CLUE_OPEN;
        private String YCGJ_JMWAREHOUSE;
        private String M_ADMIN_OPEN;
        /**
         * The only int member of DataBean, so it defaults to 0 when never set while every other
         * member defaults to null. Checks on it compare numbers, not Strings.
         */
        private int TDES_OPEN;
        private String APLY_PRICE_OPEN;
        private String NEW_CARAPLY_OPEN;
        private String YCGJ_VERSION;
        private String YCGJ_ANDROID_VERSION;
        private String YCGJ_URL_ANDROID;
        private String YCGJ_URL_IOS;
        /**
         * Like the other String members here, this is held as raw text with no parsing. Callers
         * that need a number must parse it themselves and handle null and non-numeric text.
         */
        private String YCGJ_VERSION_REMIND;
        private String YCGJ_ANDROID_VERSION_REMIND;
        private String MACTIVITIES_OPEN;
        private String IS_YCGJ_ROLD_ARR;
        private String IS_YCGJ_DETECTION_LV_ARR;
        private String IS_YCGJ_VMCENTER_ARR;
        private String IS_YCGJ_INVENTORY_ARR;
        private String IS_YCGJ_ENTRUST_CAR_ARR;
        private String IS_YCGJ_FRANCHISEE_ARR;
        private String IS_YCGJ_VOUCHER_ARR;
        private String YCGJ_CITY_CAR;
        private String YCGJ_NEW;
        private String NEW_CARINTENT_OPEN;
        private String MM_OPEN;
        private String STA_DATA_OPEN;
        private String YCGJ_YCX;

        public String getYCGJ_QUOTE_CAR() {
            return YCGJ_QUOTE_CAR;
        }

        public void setYCGJ_QUOTE_CAR(String YCGJ_QUOTE_CAR) {
            this.YCGJ_QUOTE_CAR = YCGJ_QUOTE_CAR;
        }

        public String getYCGJ_ELP() {
            return YCGJ_ELP;
        }

        public void setYCGJ_ELP(String YCGJ_ELP) {
            this.YCGJ_ELP = YCGJ_ELP;
        }

        public String getCLUE_OPEN() {
            return CLUE_OPEN;
        }

        public void setCLUE_OPEN(String CLUE_OPEN) {
            this.CLUE_OPEN = CLUE_OPEN;
        }

        public String getYCGJ_JMWAREHOUSE() {
            return YCGJ_JMWAREHOUSE;
        }

        public void setYCGJ_JMWAREHOUSE(String YCGJ_JMWAREHOUSE) {
            this.YCGJ_JMWAREHOUSE = YCGJ_JMWAREHOUSE;
        }

        public String getM_ADMIN_OPEN() {
            return M_ADMIN_OPEN;
        }

        public void setM_ADMIN_OPEN(String M_ADMIN_OPEN) {
            this.M_ADMIN_OPEN = M_ADMIN_OPEN;
        }

        /**
         * A primitive return means a never-set value and an explicit 0 look the same to callers.
         */
        public int getTDES_OPEN() {
            return TDES_OPEN;
        }

        public void setTDES_OPEN(int TDES_OPEN) {
            this.TDES_OPEN = TDES_OPEN;
        }

        public String getAPLY_PRICE_OPEN() {
            return APLY_PRICE_OPEN;
        }

        public void setAPLY_PRICE_OPEN(String APLY_PRICE_OPEN) {
            this.APLY_PRICE_OPEN = APLY_PRICE_OPEN;
        }

        public String getNEW_CARAPLY_OPEN() {
            return NEW_CARAPLY_OPEN;
        }

        public void setNEW_CARAPLY_OPEN(String NEW_CARAPLY_OPEN) {
            this.NEW_CARAPLY_OPEN = NEW_CARAPLY_OPEN;
        }

        public String getYCGJ_VERSION() {
            return YCGJ_VERSION;
        }

        public void setYCGJ_VERSION(String YCGJ_VERSION) {
            this.YCGJ_VERSION = YCGJ_VERSION;
        }

        public String getYCGJ_ANDROID_VERSION() {
            return YCGJ_ANDROID_VERSION;
        }

        public void setYCGJ_ANDROID_VERSION(String YCGJ_ANDROID_VERSION) {
            this.YCGJ_ANDROID_VERSION = YCGJ_ANDROID_VERSION;
        }

        public String getYCGJ_URL_ANDROID() {
            return YCGJ_URL_ANDROID;
        }

        public void setYCGJ_URL_ANDROID(String YCGJ_URL_ANDROID) {
            this.YCGJ_URL_ANDROID = YCGJ_URL_ANDROID;
        }

        public String getYCGJ_URL_IOS() {
            return YCGJ_URL_IOS;
        }

        public void setYCGJ_URL_IOS(String YCGJ_URL_IOS) {
            this.YCGJ_URL_IOS = YCGJ_URL_IOS;
        }

        public String getYCGJ_VERSION_REMIND() {
            return YCGJ_VERSION_REMIND;
        }

        public void setYCGJ_VERSION_REMIND(String YCGJ_VERSION_REMIND) {
            this.YCGJ_VERSION_REMIND = YCGJ_VERSION_REMIND;
        }

        public String getYCGJ_ANDROID_VERSION_REMIND() {
            return YCGJ_ANDROID_VERSION_REMIND;
        }

        public void setYCGJ_ANDROID_VERSION_REMIND(String YCGJ_ANDROID_VERSION_REMIND) {
            this.YCGJ_ANDROID_VERSION_REMIND = YCGJ_ANDROID_VERSION_REMIND;
        }

        public String getMACTIVITIES_OPEN() {
            return MACTIVITIES_OPEN;
        }

        public void setMACTIVITIES_OPEN(String MACTIVITIES_OPEN) {
            this.MACTIVITIES_OPEN = MACTIVITIES_OPEN;
        }

        public String getIS_YCGJ_ROLD_ARR() {
            return IS_YCGJ_ROLD_ARR;
        }

        public void setIS_YCGJ_ROLD_ARR(String IS_YCGJ_ROLD_ARR) {
            this.IS_YCGJ_ROLD_ARR = IS_YCGJ_ROLD_ARR;
        }

        public String getIS_YCGJ_DETECTION_LV_ARR() {
            return IS_YCGJ_DETECTION_LV_ARR;
        }

        public void setIS_YCGJ_DETECTION_LV_ARR(String IS_YCGJ_DETECTION_LV_ARR) {
            this.IS_YCGJ_DETECTION_LV_ARR = IS_YCGJ_DETECTION_LV_ARR;
        }

        public String getIS_YCGJ_VMCENTER_ARR() {
            return IS_YCGJ_VMCENTER_ARR;
        }

        public void setIS_YCGJ_VMCENTER_ARR(String IS_YCGJ_VMCENTER_ARR) {
            this.IS_YCGJ_VMCENTER_ARR = IS_YCGJ_VMCENTER_ARR;
        }

        public String getIS_YCGJ_INVENTORY_ARR() {
            return IS_YCGJ_INVENTORY_ARR;
        }

        public void setIS_YCGJ_INVENTORY_ARR(String IS_YCGJ_INVENTORY_ARR) {
            this.IS_YCGJ_INVENTORY_ARR = IS_YCGJ_INVENTORY_ARR;
        }

        public String getIS_YCGJ_ENTRUST_CAR_ARR() {
            return IS_YCGJ_ENTRUST_CAR_ARR;
        }

        public void setIS_YCGJ_ENTRUST_CAR_ARR(String IS_YCGJ_ENTRUST_CAR_ARR) {
            this.IS_YCGJ_ENTRUST_CAR_ARR = IS_YCGJ_ENTRUST_CAR_ARR;
        }

        public String getIS_YCGJ_FRANCHISEE_ARR() {
            return IS_YCGJ_FRANCHISEE_ARR;
        }

        public void setIS_YCGJ_FRANCHISEE_ARR(String IS_YCGJ_FRANCHISEE_ARR) {
            this.IS_YCGJ_FRANCHISEE_ARR = IS_YCGJ_FRANCHISEE_ARR;
        }

        public String getIS_YCGJ_VOUCHER_ARR() {
            return IS_YCGJ_VOUCHER_ARR;
        }

        public void setIS_YCGJ_VOUCHER_ARR(String IS_YCGJ_VOUCHER_ARR) {
            this.IS_YCGJ_VOUCHER_ARR = IS_YCGJ_VOUCHER_ARR;
        }

        public String getYCGJ_CITY_CAR() {
            return YCGJ_CITY_CAR;
        }

        public void setYCGJ_CITY_CAR(String YCGJ_CITY_CAR) {
            this.YCGJ_CITY_CAR = YCGJ_CITY_CAR;
        }

        public String getYCGJ_NEW() {
            return YCGJ_NEW;
        }

        public void setYCGJ_NEW(String YCGJ_NEW) {
            this.YCGJ_NEW = YCGJ_NEW;
        }

        public String getNEW_CARINTENT_OPEN() {
            return NEW_CARINTENT_OPEN;
        }

        public void setNEW_CARINTENT_OPEN(String NEW_CARINTENT_OPEN) {
            this.NEW_CARINTENT_OPEN = NEW_CARINTENT_OPEN;
        }

        public String getMM_OPEN() {
            return MM_OPEN;
        }

        public void setMM_OPEN(String MM_OPEN) {
            this.MM_OPEN = MM_OPEN;
        }

        public String getSTA_DATA_OPEN() {
            return STA_DATA_OPEN;
        }

        public void setSTA_DATA_OPEN(String STA_DATA_OPEN) {
            this.STA_DATA_OPEN = STA_DATA_OPEN;
        }

        public String getYCGJ_YCX() {
            return YCGJ_YCX;
        }

        /**
         * Like every setter in DataBean, it stores the argument without checks. Passing null
         * clears the value, so a later getYCGJ_YCX returns null.
         */
        public void setYCGJ_YCX(String YCGJ_YCX) {
            this.YCGJ_YCX = YCGJ_YCX;
        }
    }
}
