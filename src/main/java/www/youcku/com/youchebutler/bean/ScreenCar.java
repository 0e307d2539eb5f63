/*
 * Holds the option lists for a car filter screen: seven lists, one per category, each holding
 * small option beans. Every option bean pairs a server-side identifier with a display text and a
 * mutable isSelect flag, so one object can carry both the data and the user's current pick. Lists
 * are set and read whole through the outer getters and setters; selection changes happen on the
 * individual beans through setSelect. WarrantyBean has the same shape as SalesTypeBean but no list
 * field here refers to it.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class ScreenCar {

    /**
     * Each list may be null until its setter runs, so readers must check before iterating; the
     * setters store the caller's list reference as given rather than a copy.
     */
    private List<AppearanceColorListBean> appearance_color_list;
    private List<EnvironmentalStandardsBean> environmental_standards;
    private List<MortgageTypeBean> mortgage_type;
    private List<ProjectTypeBean> project_type;
    private List<RegistrationTypeBean> registration_type;
    private List<SalesTypeBean> sales_type;
    private List<TagsDataBean> tags_data;


    public List<AppearanceColorListBean> getAppearance_color_list() {
        return appearance_color_list;
    }

    public List<EnvironmentalStandardsBean> getEnvironmental_standards() {
        return environmental_standards;
    }

    public List<MortgageTypeBean> getMortgage_type() {
        return mortgage_type;
    }

    public List<ProjectTypeBean> getProject_type() {
        return project_type;
    }

    public List<RegistrationTypeBean> getRegistration_type() {
        return registration_type;
    }

    public List<SalesTypeBean> getSales_type() {
        return sales_type;
    }


    public List<TagsDataBean> getTags_data() {
        return tags_data;
    }

    public void setAppearance_color_list(List<AppearanceColorListBean> appearance_color_list) {
        this.appearance_color_list = appearance_color_list;
    }

    public void setEnvironmental_standards(List<EnvironmentalStandardsBean> environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setMortgage_type(List<MortgageTypeBean> mortgage_type) {
        this.mortgage_type = mortgage_type;
    }

    public void setProject_type(List<ProjectTypeBean> project_type) {
        this.project_type = project_type;
    }

    public void setRegistration_type(List<RegistrationTypeBean> registration_type) {
        this.registration_type = registration_type;
    }

    public void setSales_type(List<SalesTypeBean> sales_type) {
        this.sales_type = sales_type;
    }


    public void setTags_data(List<TagsDataBean> tags_data) {
        this.tags_data = tags_data;
    }

    /**
     * A color option carries two id/label pairs, color_code with color_name and id with name, and
     * each can be set on its own.
     */
    public static class AppearanceColorListBean {

        private String color_code;
        private String color_name;
        private String id;
        private String name;
        /**
         * Starts false for every new bean, so no option counts as picked until setSelect(true) is
         * called.
         */
        private boolean isSelect;

        public String getColor_code() {
            return color_code;
        }

        public String getColor_name() {
            return color_name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setColor_code(String color_code) {
            this.color_code = color_code;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The parameter is named select while the field is isSelect, which is why the assignment
         * needs no this qualifier.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * The value field shares its name, environmental_standards, with the outer list that holds
     * these beans; name is the label kept beside it.
     */
    public static class EnvironmentalStandardsBean {

        private String environmental_standards;
        private String name;
        private boolean isSelect;

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Options are keyed by mortgage_id and labelled by type_name.
     */
    public static class MortgageTypeBean {

        private String mortgage_id;
        private String type_name;
        private boolean isSelect;

        public String getMortgage_id() {
            return mortgage_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setMortgage_id(String mortgage_id) {
            this.mortgage_id = mortgage_id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Options are keyed by project_type_id and labelled by type_name.
     */
    public static class ProjectTypeBean {

        private String project_type_id;
        private String type_name;
        private boolean isSelect;

        public String getProject_type_id() {
            return project_type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setProject_type_id(String project_type_id) {
            this.project_type_id = project_type_id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Options are keyed by register_id and labelled by type_name.
     */
    public static class RegistrationTypeBean {

        private String register_id;
        private String type_name;
        private boolean isSelect;

        public String getRegister_id() {
            return register_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setRegister_id(String register_id) {
            this.register_id = register_id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Unlike the other option beans, this one declares no no-argument constructor, so code must
     * supply a label and an initial selection to build one.
     */
    public static class SalesTypeBean {
        private String type_id;
        private String type_name;
        private boolean isSelect;

        /**
         * type_id is not set here and stays null until setType_id is called; for example, new
         * SalesTypeBean("x", true) yields a selected option with no id.
         */
        public SalesTypeBean(String type_name, boolean isSelect) {
            this.type_name = type_name;
            this.isSelect = isSelect;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Has the same fields, constructor and accessors as SalesTypeBean.
     */
    public static class WarrantyBean {

        private String type_id;
        private String type_name;
        private boolean isSelect;

        /**
         * As with SalesTypeBean, type_id stays null until setType_id, so a bean built as new
         * WarrantyBean("x", false) has a label, is unselected and has no id.
         */
        public WarrantyBean(String type_name, boolean isSelect) {
            this.type_name = type_name;
            this.isSelect = isSelect;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Options are keyed by tag_id and labelled by name, with the same default-false selection flag
     * as the other option beans.
     */
    public static class TagsDataBean {
        private String name;
        private String tag_id;
        private boolean isSelect;

        public String getName() {
            return name;
        }

        public String getTag_id() {
            return tag_id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
