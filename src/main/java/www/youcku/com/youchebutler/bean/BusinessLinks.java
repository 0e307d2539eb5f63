/*
 * Holds a two-level record: an outer object with a person type string and one PicInfoBean, which
 * in turn holds fourteen separately typed lists of entries. Every entry type carries the same four
 * strings, pic, pic_field, pic_name and pic_url, but they share no supertype, so code that walks
 * all lists has to handle each type on its own. No method validates, copies or defaults anything.
 * Every field starts as null, and each getter returns exactly the reference last passed to the
 * matching setter.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * Reading a picture list takes two steps: getPic_info() and then a list getter. The first returns
 * null until setPic_info has been called, so callers that chain the two must check for null in
 * between.
 */
public class BusinessLinks {

    /**
     * Plain string; no set of allowed values is checked here, and it stays null until
     * setPerson_type is called.
     */
    private String person_type;
    /**
     * Sole link to all picture lists; a BusinessLinks holds at most one PicInfoBean at a time, and
     * replacing it through setPic_info drops every list the old one held.
     */
    private PicInfoBean pic_info;

    public String getPerson_type() {
        return person_type;
    }

    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }

    /**
     * Returns the live object, not a copy, so setting lists on the result also changes this
     * BusinessLinks.
     */
    public PicInfoBean getPic_info() {
        return pic_info;
    }

    public void setPic_info(PicInfoBean pic_info) {
        // Accepts null, which clears the link so that later getPic_info calls return null again.
        this.pic_info = pic_info;
    }

    /**
     * Static nested class, so it can be built and filled without an outer BusinessLinks instance
     * and attached later with setPic_info.
     */
    public static class PicInfoBean {
        /**
         * Each of these fourteen lists is independent: any may be null, empty or hold many
         * entries, and nothing here ties one list's size to another's.
         */
        private List<LegalPersonCreditPicBean> legal_person_credit_pic;
        private List<ContactPicBean> contact_pic;
        private List<ManagementPicBean> management_pic;
        private List<SiteLeasingPicBean> site_leasing_pic;
        /**
         * Holds VideoBean entries, which carry the same pic, pic_field, pic_name and pic_url
         * strings as the picture entry types rather than fields of their own.
         */
        private List<VideoBean> video;
        private List<ApplicationPicBean> application_pic;
        private List<OperatorPicBean> operator_pic;
        private List<ShareholderCreditPicBean> shareholder_credit_pic;
        private List<ShareholderPicBean> shareholder_pic;
        private List<ChannelPicBean> channel_pic;
        private List<OtherPicBean> other_pic;
        private List<StockCarPicBean> stock_car_pic;
        private List<BusinessLicensePicBean> business_license_pic;
        private List<BusinessOperationPicBean> business_operation_pic;

        /**
         * Like every list getter below, returns the stored list itself. Adding to or removing from
         * it alters this object, and it returns null if the setter was never called.
         */
        public List<LegalPersonCreditPicBean> getLegal_person_credit_pic() {
            return legal_person_credit_pic;
        }

        /**
         * Like every list setter below, keeps the caller's list by reference, so later changes the
         * caller makes to that list show up here too.
         */
        public void setLegal_person_credit_pic(List<LegalPersonCreditPicBean> legal_person_credit_pic) {
            this.legal_person_credit_pic = legal_person_credit_pic;
        }

        public List<ContactPicBean> getContact_pic() {
            return contact_pic;
        }

        public void setContact_pic(List<ContactPicBean> contact_pic) {
            this.contact_pic = contact_pic;
        }

        public List<ManagementPicBean> getManagement_pic() {
            return management_pic;
        }

        public void setManagement_pic(List<ManagementPicBean> management_pic) {
            this.management_pic = management_pic;
        }

        public List<SiteLeasingPicBean> getSite_leasing_pic() {
            return site_leasing_pic;
        }

        public void setSite_leasing_pic(List<SiteLeasingPicBean> site_leasing_pic) {
            this.site_leasing_pic = site_leasing_pic;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<ApplicationPicBean> getApplication_pic() {
            return application_pic;
        }

        public void setApplication_pic(List<ApplicationPicBean> application_pic) {
            this.application_pic = application_pic;
        }

        public List<OperatorPicBean> getOperator_pic() {
            return operator_pic;
        }

        public void setOperator_pic(List<OperatorPicBean> operator_pic) {
            this.operator_pic = operator_pic;
        }

        public List<ShareholderCreditPicBean> getShareholder_credit_pic() {
            return shareholder_credit_pic;
        }

        public void setShareholder_credit_pic(List<ShareholderCreditPicBean> shareholder_credit_pic) {
            this.shareholder_credit_pic = shareholder_credit_pic;
        }

        public List<ShareholderPicBean> getShareholder_pic() {
            return shareholder_pic;
        }

        public void setShareholder_pic(List<ShareholderPicBean> shareholder_pic) {
            this.shareholder_pic = shareholder_pic;
        }

        public List<ChannelPicBean> getChannel_pic() {
            return channel_pic;
        }

        public void setChannel_pic(List<ChannelPicBean> channel_pic) {
            this.channel_pic = channel_pic;
        }

        public List<OtherPicBean> getOther_pic() {
            return other_pic;
        }

        public void setOther_pic(List<OtherPicBean> other_pic) {
            this.other_pic = other_pic;
        }

        public List<StockCarPicBean> getStock_car_pic() {
            return stock_car_pic;
        }

        public void setStock_car_pic(List<StockCarPicBean> stock_car_pic) {
            this.stock_car_pic = stock_car_pic;
        }

        public List<BusinessLicensePicBean> getBusiness_license_pic() {
            return business_license_pic;
        }

        public void setBusiness_license_pic(List<BusinessLicensePicBean> business_license_pic) {
            this.business_license_pic = business_license_pic;
        }

        public List<BusinessOperationPicBean> getBusiness_operation_pic() {
            return business_operation_pic;
        }

        public void setBusiness_operation_pic(List<BusinessOperationPicBean> business_operation_pic) {
            this.business_operation_pic = business_operation_pic;
        }

        /**
         * First of fourteen element types with identical shape. A field added to one is not picked
         * up by the others, so they must be kept in step by hand if they should match.
         */
        public static class LegalPersonCreditPicBean {
            /**
             * Four strings per entry: pic, pic_field, pic_name and pic_url. All are null until set
             * and are stored as given, with no trimming or format checks.
             */
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            /**
             * Each entry getter returns the raw stored string; pic and pic_url are independent
             * fields, and neither is filled in from the other.
             */
            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Same four fields as LegalPersonCreditPicBean but a distinct type, so a ContactPicBean
         * cannot be placed in any other list of PicInfoBean.
         */
        public static class ContactPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for management_pic; turning an entry from another list into one of these
         * means copying its four strings field by field.
         */
        public static class ManagementPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for site_leasing_pic, with the same getters and setters as the other entry
         * classes and only the default constructor.
         */
        public static class SiteLeasingPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for the video list. Although it sits apart from the *_pic lists, each item
         * stores the same pic, pic_field, pic_name and pic_url strings.
         */
        public static class VideoBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for application_pic. Entries are mutable, so changing one after it has been
         * added to the list changes what PicInfoBean holds.
         */
        public static class ApplicationPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for operator_pic. No equals or hashCode is defined, so two entries with
         * equal strings still count as different objects in list lookups such as contains or
         * remove.
         */
        public static class OperatorPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for shareholder_credit_pic, kept separate from ShareholderPicBean even
         * though both carry the same four strings.
         */
        public static class ShareholderCreditPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for shareholder_pic; duplicate entries with identical strings are allowed,
         * since nothing here checks the list contents.
         */
        public static class ShareholderPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for channel_pic; none of its setters rejects null, so any of the four
         * strings may be null on a stored entry.
         */
        public static class ChannelPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for other_pic, with the same four fields as every sibling type and no link
         * back to the PicInfoBean that holds it.
         */
        public static class OtherPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for stock_car_pic. Like its siblings, it leaves every field to be set
         * separately, so a partly filled entry is a valid object here.
         */
        public static class StockCarPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Element type for business_license_pic. An empty list and a null list are different
         * states here, and getBusiness_license_pic returns whichever was last set.
         */
        public static class BusinessLicensePicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Last element type, used by business_operation_pic. Like the rest, it is a public static
         * class, so entries can be created directly with new
         * BusinessLinks.PicInfoBean.BusinessOperationPicBean().
         */
        public static class BusinessOperationPicBean {
            private String pic;
            private String pic_field;
            private String pic_name;
            private String pic_url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPic_field() {
                return pic_field;
            }

            public void setPic_field(String pic_field) {
                this.pic_field = pic_field;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            /**
             * Returns pic_url exactly as stored; it may be null or any string, since setPic_url
             * performs no checks.
             */
            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
