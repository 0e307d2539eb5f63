/*
 * Holds a legal-entity profile in three parts: company details, an operator's contact details, and
 * a province-to-city list for a picker. DataBean and InfoBean are plain holders. CityBeanX and its
 * nested CityBean implement PickerItem, returning the province name and the city name as picker
 * text. A two-level picker can take the outer city list for its first column and each province's
 * own city list for its second. All values are text.
 */
package www.youcku.com.youchebutler.bean;

import java.util.ArrayList;

import unnamed.PickerItem;

public class LegalInfo {

    /**
     * Company block; null until set.
     */
    private DataBean data;
    private InfoBean info;
    /**
     * Declared as ArrayList rather than List, so setCity only accepts an ArrayList. getCity
     * returns the same list object.
     */
    private ArrayList<CityBeanX> city;

    public DataBean getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public ArrayList<CityBeanX> getCity() {
        return city;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setCity(ArrayList<CityBeanX> city) {
        this.city = city;
    }

    /**
     * Company-level details, all stored as text with no checks.
     */
    public static class DataBean {

        private String legal_person_id;
        private String company_name;
        private String business_license_no;
        private String city;
        private String address;
        private String contact_tel;
        private String legal_person;
        private String franchiser_id;
        private String organ_type_name;
        private String auth_type;

        /**
         * auth_type has a public getter but a private setter, so code outside LegalInfo cannot
         * assign it through setAuth_type.
         */
        public String getAuth_type() {
            return auth_type;
        }

        private void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public String getLegal_person_id() {
            return legal_person_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getBusiness_license_no() {
            return business_license_no;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public String getFranchiser_id() {
            return franchiser_id;
        }

        public String getOrgan_type_name() {
            return organ_type_name;
        }

        public void setLegal_person_id(String legal_person_id) {
            this.legal_person_id = legal_person_id;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setBusiness_license_no(String business_license_no) {
            this.business_license_no = business_license_no;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public void setLegal_person(String legal_person) {
            this.legal_person = legal_person;
        }

        public void setFranchiser_id(String franchiser_id) {
            this.franchiser_id = franchiser_id;
        }

        public void setOrgan_type_name(String organ_type_name) {
            this.organ_type_name = organ_type_name;
        }
    }

    /**
     * Operator details, kept separate from the company block, so the two can hold different
     * addresses, cities and phone numbers.
     */
    public static class InfoBean {

        private String operate_person;
        private String person_type;
        private String operate_person_id;
        private String operate_person_city;
        private String operate_person_address;
        private String operate_person_tel;
        /**
         * pic11 is stored as plain text like the other fields, and nothing here checks its form.
         */
        private String pic11;
        private String company_name_short;

        public String getOperate_person() {
            return operate_person;
        }

        public String getPerson_type() {
            return person_type;
        }

        public String getOperate_person_id() {
            return operate_person_id;
        }

        public String getOperate_person_city() {
            return operate_person_city;
        }

        public String getOperate_person_address() {
            return operate_person_address;
        }

        public String getOperate_person_tel() {
            return operate_person_tel;
        }

        public String getPic11() {
            return pic11;
        }

        public String getCompany_name_short() {
            return company_name_short;
        }

        public void setOperate_person(String operate_person) {
            this.operate_person = operate_person;
        }

        public void setPerson_type(String person_type) {
            this.person_type = person_type;
        }

        public void setOperate_person_id(String operate_person_id) {
            this.operate_person_id = operate_person_id;
        }

        public void setOperate_person_city(String operate_person_city) {
            this.operate_person_city = operate_person_city;
        }

        public void setOperate_person_address(String operate_person_address) {
            this.operate_person_address = operate_person_address;
        }

        public void setOperate_person_tel(String operate_person_tel) {
            this.operate_person_tel = operate_person_tel;
        }

        public void setPic11(String pic11) {
            this.pic11 = pic11;
        }

        public void setCompany_name_short(String company_name_short) {
            this.company_name_short = company_name_short;
        }
    }

    /**
     * One province entry for the picker. getPickerViewText returns province, so that is the label
     * shown for the entry.
     */
    public static class CityBeanX implements PickerItem {
        /**
         * city : [{"id":"1280","parentid":"31","name":"福利彩"}]
         * parentid : 8
         * province : 从前的历史
         */

        private String parentid;
        private String province;
        /**
         * Cities of this province. The list may be null, which a picker calling getCity().size()
         * would have to guard against.
         */
        private ArrayList<CityBean> city;


        public String getParentid() {
            return parentid;
        }

        public String getProvince() {
            return province;
        }

        public ArrayList<CityBean> getCity() {
            return city;
        }


        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(ArrayList<CityBean> city) {
            this.city = city;
        }

        /**
         * Returns province unchanged, so a null province gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return province;
        }

        /**
         * One city entry for the picker, labelled by name.
         */
        public static class CityBean implements PickerItem {
            /**
             * id : 1280
             * parentid : 31
             * name : 福利彩
             */

            private String id;
            private String parentid;
            private String name;


            public String getId() {
                return id;
            }

            public String getParentid() {
                return parentid;
            }

            public String getName() {
                return name;
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setParentid(String parentid) {
                this.parentid = parentid;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns only name. id and parentid are not part of the label, so two cities with the
             * same name show the same text.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
