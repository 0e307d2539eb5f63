/*
 * Holds four String values, organName, organContact, organTel and carPlate, each read and written
 * through a getter and setter that store the value unchanged; unset values read as null.
 */
package www.youcku.com.youchebutler.bean;

public class CrmBusinessTopBean {
    private String organName;
    private String organContact;
    private String organTel;
    private String carPlate;

    public String getCarPlate() {
        return carPlate;
    }

    public String getOrganContact() {
        return organContact;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganTel() {
        return organTel;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setOrganContact(String organContact) {
        this.organContact = organContact;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setOrganTel(String organTel) {
        this.organTel = organTel;
    }
}
