/*
 * Models a merchant's detail record as a tree of nested mutable holders. The outer object wraps
 * one DataBean, which splits the record into seven sections: audit state, attachments, actual
 * operator, cooperation contact, legal person, sales scale and business details. The attachment
 * section nests further into eight lists, whose element classes declare the same four string
 * fields but are separate types. Every leaf value is a String, and no method computes, converts or
 * validates anything. Four setters in LegalPersonInformationBean are private, so code outside
 * BusinessInfoBean can read those fields but cannot set them.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 商家信息详情实体类
 */
public class BusinessInfoBean {

    /**
     * Null until setData runs, so every step of a chain needs a check. For example,
     * getData().getSales_scale().getMain_brand() throws NullPointerException if either data or
     * sales_scale is unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole detail tree at once; the previous DataBean is dropped, not merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups fields by section, while BusinessInfo.DataBean lists them flat. Several names recur,
     * such as main_brand in SalesScaleBean and vehicle_size in BusinessInformationBean. The two
     * classes are unrelated in Java, so values move between them only through explicit get and set
     * calls.
     */
    public static class DataBean {

        /**
         * Each of the seven section references starts null and is replaced whole by its setter.
         * Setting one section never touches the others.
         */
        private AuditStatusBean audit_status;
        private BusinessLinksBean business_links;
        private ActualOperatorInformationBean actual_operator_information;
        private YckCooperativeInformationBean yck_cooperative_information;
        private LegalPersonInformationBean legal_person_information;
        private SalesScaleBean sales_scale;
        private BusinessInformationBean business_information;

        public ActualOperatorInformationBean getActual_operator_information() {
            return actual_operator_information;
        }

        public AuditStatusBean getAudit_status() {
            return audit_status;
        }

        public BusinessInformationBean getBusiness_information() {
            return business_information;
        }

        public BusinessLinksBean getBusiness_links() {
            return business_links;
        }

        public LegalPersonInformationBean getLegal_person_information() {
            return legal_person_information;
        }

        public SalesScaleBean getSales_scale() {
            return sales_scale;
        }

        public YckCooperativeInformationBean getYck_cooperative_information() {
            return yck_cooperative_information;
        }

        public void setActual_operator_information(ActualOperatorInformationBean actual_operator_information) {
            this.actual_operator_information = actual_operator_information;
        }

        public void setAudit_status(AuditStatusBean audit_status) {
            this.audit_status = audit_status;
        }

        public void setBusiness_information(BusinessInformationBean business_information) {
            this.business_information = business_information;
        }

        public void setBusiness_links(BusinessLinksBean business_links) {
            this.business_links = business_links;
        }

        public void setLegal_person_information(LegalPersonInformationBean legal_person_information) {
            this.legal_person_information = legal_person_information;
        }

        public void setSales_scale(SalesScaleBean sales_scale) {
            this.sales_scale = sales_scale;
        }

        public void setYck_cooperative_information(YckCooperativeInformationBean yck_cooperative_information) {
            this.yck_cooperative_information = yck_cooperative_information;
        }

        /**
         * Audit outcome fields. The times are raw strings, so ordering them needs parsing;
         * comparing the strings directly works only when both share one fixed-width format.
         */
        public static class AuditStatusBean {

            private String invalid_time;
            private String league_status;
            private String operate_time;
            /**
             * Stored apart from league_status, and no setter here clears it, so its value stays
             * until setReasons_for_rejection is called again.
             */
            private String reasons_for_rejection;

            public String getInvalid_time() {
                return invalid_time;
            }

            public String getLeague_status() {
                return league_status;
            }

            public String getOperate_time() {
                return operate_time;
            }

            public String getReasons_for_rejection() {
                return reasons_for_rejection;
            }

            public void setInvalid_time(String invalid_time) {
                this.invalid_time = invalid_time;
            }

            public void setLeague_status(String league_status) {
                this.league_status = league_status;
            }

            public void setOperate_time(String operate_time) {
                this.operate_time = operate_time;
            }

            public void setReasons_for_rejection(String reasons_for_rejection) {
                this.reasons_for_rejection = reasons_for_rejection;
            }
        }

        /**
         * Pairs a person_type string with a PicInfoBean of attachments. This person_type is a
         * separate field from the one in ActualOperatorInformationBean, and neither setter updates
         * the other.
         */
        public static class BusinessLinksBean {

            private String person_type;
            /**
             * Null until setPic_info runs, so getPic_info().getVideo() throws NullPointerException
             * on a fresh object.
             */
            private PicInfoBean pic_info;

            public String getPerson_type() {
                return person_type;
            }

            public PicInfoBean getPic_info() {
                return pic_info;
            }

            public void setPerson_type(String person_type) {
                this.person_type = person_type;
            }

            public void setPic_info(PicInfoBean pic_info) {
                this.pic_info = pic_info;
            }

            /**
             * Eight attachment lists, each starting null. Code that loops over one must handle
             * null apart from an empty list, since calling size() on null throws.
             */
            public static class PicInfoBean {
                /**
                 * Every list here is stored by reference. Adding to a list after passing it to its
                 * setter changes what the getter returns.
                 */
                private List<ChannelPicBean> channel_pic;
                private List<BusinessOperationPicBean> business_operation_pic;
                private List<ContactPicBean> contact_pic;
                private List<OperatorPicBean> operator_pic;
                private List<BusinessLicensePicBean> business_license_pic;
                private List<OtherPicBean> other_pic;
                private List<SiteLeasingPicBean> site_leasing_pic;
                private List<VideoBean> video;

                /**
                 * Returns the stored list itself, so removing items through the result changes
                 * this object as well.
                 */
                public List<BusinessLicensePicBean> getBusiness_license_pic() {
                    return business_license_pic;
                }

                public List<BusinessOperationPicBean> getBusiness_operation_pic() {
                    return business_operation_pic;
                }

                public List<ChannelPicBean> getChannel_pic() {
                    return channel_pic;
                }

                public List<ContactPicBean> getContact_pic() {
                    return contact_pic;
                }

                public List<OperatorPicBean> getOperator_pic() {
                    return operator_pic;
                }

                public List<OtherPicBean> getOther_pic() {
                    return other_pic;
                }

                public List<SiteLeasingPicBean> getSite_leasing_pic() {
                    return site_leasing_pic;
                }

                public List<VideoBean> getVideo() {
                    return video;
                }

                /**
                 * Assigns the given list directly, with no copy and no null check; null is
                 * accepted and returned later by the getter.
                 */
                public void setBusiness_license_pic(List<BusinessLicensePicBean> business_license_pic) {
                    this.business_license_pic = business_license_pic;
                }

                public void setBusiness_operation_pic(List<BusinessOperationPicBean> business_operation_pic) {
                    this.business_operation_pic = business_operation_pic;
                }

                public void setChannel_pic(List<ChannelPicBean> channel_pic) {
                    this.channel_pic = channel_pic;
                }

                public void setContact_pic(List<ContactPicBean> contact_pic) {
                    this.contact_pic = contact_pic;
                }

                public void setOperator_pic(List<OperatorPicBean> operator_pic) {
                    this.operator_pic = operator_pic;
                }

                public void setOther_pic(List<OtherPicBean> other_pic) {
                    this.other_pic = other_pic;
                }

                public void setSite_leasing_pic(List<SiteLeasingPicBean> site_leasing_pic) {
                    this.site_leasing_pic = site_leasing_pic;
                }

                public void setVideo(List<VideoBean> video) {
                    this.video = video;
                }

                /**
                 * An attachment entry with four strings. ChannelPicBean and the seven classes
                 * after it declare the same fields and accessors, yet they are separate types: a
                 * List<ChannelPicBean> cannot be assigned to a List<OtherPicBean>. Code that
                 * treats all attachments alike must handle each type on its own or copy the fields
                 * across.
                 */
                public static class ChannelPicBean {

                    /**
                     * pic and pic_url are independent fields with no link kept between them;
                     * setting one leaves the other unchanged.
                     */
                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * business_operation_pic.
                 */
                public static class BusinessOperationPicBean {

                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * contact_pic.
                 */
                public static class ContactPicBean {

                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * operator_pic.
                 */
                public static class OperatorPicBean {

                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * business_license_pic.
                 */
                public static class BusinessLicensePicBean {

                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * other_pic.
                 */
                public static class OtherPicBean {
                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * The same four-field shape as ChannelPicBean, used as the element type of
                 * site_leasing_pic.
                 */
                public static class SiteLeasingPicBean {
                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }

                /**
                 * Video entries carry the same pic-named fields as the picture entries and nothing
                 * video-specific, so code reading the video list goes through getPic, getPic_url,
                 * getPic_field and getPic_name.
                 */
                public static class VideoBean {
                    private String pic;
                    private String pic_field;
                    private String pic_url;
                    private String pic_name;

                    public String getPic() {
                        return pic;
                    }

                    public String getPic_field() {
                        return pic_field;
                    }

                    public String getPic_name() {
                        return pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public void setPic_field(String pic_field) {
                        this.pic_field = pic_field;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }
                }
            }
        }

        /**
         * The operator section, with eight plain string fields, each with a public getter and
         * setter and no rule tying one to another.
         */
        public static class ActualOperatorInformationBean {

            private String operate_person;
            private String operate_person_tel;
            /**
             * Kept as a String, so the value is stored exactly as given, with no format or length
             * check.
             */
            private String operate_person_id;
            private String operate_person_city;
            private String operate_person_address;
            private String person_type;
            private String company_name_short;
            /**
             * A single string, unlike the list-based attachments in PicInfoBean, so only one value
             * fits here and setting it replaces the old one.
             */
            private String pic11;

            public String getCompany_name_short() {
                return company_name_short;
            }

            public String getOperate_person() {
                return operate_person;
            }

            public String getOperate_person_address() {
                return operate_person_address;
            }

            public String getOperate_person_city() {
                return operate_person_city;
            }

            public String getOperate_person_id() {
                return operate_person_id;
            }

            public String getOperate_person_tel() {
                return operate_person_tel;
            }

            public String getPerson_type() {
                return person_type;
            }

            public String getPic11() {
                return pic11;
            }

            public void setCompany_name_short(String company_name_short) {
                this.company_name_short = company_name_short;
            }

            public void setOperate_person(String operate_person) {
                this.operate_person = operate_person;
            }

            public void setOperate_person_address(String operate_person_address) {
                this.operate_person_address = operate_person_address;
            }

            public void setOperate_person_city(String operate_person_city) {
                this.operate_person_city = operate_person_city;
            }

            public void setOperate_person_id(String operate_person_id) {
                this.operate_person_id = operate_person_id;
            }

            public void setOperate_person_tel(String operate_person_tel) {
                this.operate_person_tel = operate_person_tel;
            }

            public void setPerson_type(String person_type) {
                this.person_type = person_type;
            }

            public void setPic11(String pic11) {
                this.pic11 = pic11;
            }
        }

        /**
         * The cooperation section. frequent_warehouse_id and frequent_warehouse_name are set by
         * separate calls, so nothing keeps the pair consistent.
         */
        public static class YckCooperativeInformationBean {

            private String frequent_warehouse_id;
            private String realname;
            /**
             * A string kept apart from realname and tel; the three are set independently, so one
             * can change while the others keep older values.
             */
            private String yck_follow_id;
            private String tel;
            private String frequent_warehouse_name;
            private String branch_business_department;

            public String getBranch_business_department() {
                return branch_business_department;
            }

            public String getFrequent_warehouse_id() {
                return frequent_warehouse_id;
            }

            public String getFrequent_warehouse_name() {
                return frequent_warehouse_name;
            }

            public String getRealname() {
                return realname;
            }

            public String getTel() {
                return tel;
            }

            public String getYck_follow_id() {
                return yck_follow_id;
            }

            public void setBranch_business_department(String branch_business_department) {
                this.branch_business_department = branch_business_department;
            }

            public void setFrequent_warehouse_id(String frequent_warehouse_id) {
                this.frequent_warehouse_id = frequent_warehouse_id;
            }

            public void setFrequent_warehouse_name(String frequent_warehouse_name) {
                this.frequent_warehouse_name = frequent_warehouse_name;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setYck_follow_id(String yck_follow_id) {
                this.yck_follow_id = yck_follow_id;
            }
        }

        /**
         * The legal person section has twelve string fields, all with public getters. The setters
         * for auth_status, auth_type, remark and review_type are private, while the other eight
         * setters are public.
         */
        public static class LegalPersonInformationBean {

            private String address;
            private String legal_person;
            private String auth_type;
            private String legal_person_id;
            private String company_name;
            private String business_license_no;
            private String city;
            private String contact_tel;
            private String auth_status;
            private String organ_type_name;
            private String review_type;
            private String remark;

            public String getAddress() {
                return address;
            }

            public String getAuth_status() {
                return auth_status;
            }

            public String getAuth_type() {
                return auth_type;
            }

            public String getBusiness_license_no() {
                return business_license_no;
            }

            public String getCity() {
                return city;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getContact_tel() {
                return contact_tel;
            }

            public String getLegal_person() {
                return legal_person;
            }

            public String getLegal_person_id() {
                return legal_person_id;
            }

            public String getOrgan_type_name() {
                return organ_type_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getReview_type() {
                return review_type;
            }

            /**
             * Public, like the setters for the other seven fields that callers may assign
             * directly.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Private, so code outside BusinessInfoBean cannot call it. auth_status can still be
             * read through the public getAuth_status.
             */
            private void setAuth_status(String auth_status) {
                this.auth_status = auth_status;
            }

            /**
             * Private like setAuth_status; auth_type can be read from anywhere but assigned only
             * from inside BusinessInfoBean.
             */
            private void setAuth_type(String auth_type) {
                this.auth_type = auth_type;
            }

            public void setBusiness_license_no(String business_license_no) {
                this.business_license_no = business_license_no;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setContact_tel(String contact_tel) {
                this.contact_tel = contact_tel;
            }

            public void setLegal_person(String legal_person) {
                this.legal_person = legal_person;
            }

            public void setLegal_person_id(String legal_person_id) {
                this.legal_person_id = legal_person_id;
            }

            public void setOrgan_type_name(String organ_type_name) {
                this.organ_type_name = organ_type_name;
            }

            /**
             * Private, while setRemark in BusinessInfo.DataBean is public; the two remark fields
             * belong to unrelated classes.
             */
            private void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Private as well, so review_type, like auth_status, auth_type and remark, is
             * read-only to callers outside BusinessInfoBean.
             */
            private void setReview_type(String review_type) {
                this.review_type = review_type;
            }
        }

        /**
         * The sales section. Figures such as sales_last_month and last_quarter_sales are strings
         * and pass through unchanged. For example, Integer.parseInt on "12" gives 12, but on
         * non-numeric text it throws NumberFormatException.
         */
        public static class SalesScaleBean {

            private String main_brand;
            private String last_quarter_sales;
            /**
             * A single String here, while BusinessInfo holds a List<String> under the same name,
             * so moving between them needs explicit joining or splitting.
             */
            private String sale_cars_type;
            private String sales_last_month;

            public String getLast_quarter_sales() {
                return last_quarter_sales;
            }

            public String getMain_brand() {
                return main_brand;
            }

            public String getSale_cars_type() {
                return sale_cars_type;
            }

            public String getSales_last_month() {
                return sales_last_month;
            }

            public void setLast_quarter_sales(String last_quarter_sales) {
                this.last_quarter_sales = last_quarter_sales;
            }

            public void setMain_brand(String main_brand) {
                this.main_brand = main_brand;
            }

            public void setSale_cars_type(String sale_cars_type) {
                this.sale_cars_type = sale_cars_type;
            }

            public void setSales_last_month(String sales_last_month) {
                this.sales_last_month = sales_last_month;
            }
        }

        /**
         * The business details section, with five independent string fields. Each is null until
         * its setter runs, and no setter touches another field.
         */
        public static class BusinessInformationBean {

            private String external_cooperation;
            private String operating_life;
            private String traffic_type;
            private String business_type;
            private String vehicle_size;

            public String getBusiness_type() {
                return business_type;
            }

            public String getExternal_cooperation() {
                return external_cooperation;
            }

            public String getOperating_life() {
                return operating_life;
            }

            public String getTraffic_type() {
                return traffic_type;
            }

            public String getVehicle_size() {
                return vehicle_size;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public void setExternal_cooperation(String external_cooperation) {
                this.external_cooperation = external_cooperation;
            }

            public void setOperating_life(String operating_life) {
                this.operating_life = operating_life;
            }

            public void setTraffic_type(String traffic_type) {
                this.traffic_type = traffic_type;
            }

            public void setVehicle_size(String vehicle_size) {
                this.vehicle_size = vehicle_size;
            }
        }
    }
}
