/*
 * Holds a status code and a two-level list: each group carries a title and its own list of
 * condition entries, and each entry carries a name, a title, an amount and return instructions.
 * Getters return the stored lists directly, so callers walk groups and then entries. Since nothing
 * is initialized here, they must check for null at both levels.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

public class TransferDetailBean {


    private int status;
    /**
     * Outer level of the grouping; its order is kept as given.
     */
    private List<ConditionNameDataBean> condition_name_data;

    public int getStatus() {
        return status;
    }

    public List<ConditionNameDataBean> getCondition_name_data() {
        return condition_name_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCondition_name_data(List<ConditionNameDataBean> condition_name_data) {
        this.condition_name_data = condition_name_data;
    }

    public static class ConditionNameDataBean {

        private String condition_name_title;
        private List<ConditionDataBean> condition_data;

        public String getCondition_name_title() {
            return condition_name_title;
        }

        public void setCondition_name_title(String condition_name_title) {
            this.condition_name_title = condition_name_title;
        }

        public List<ConditionDataBean> getCondition_data() {
            return condition_data;
        }

        public void setCondition_data(List<ConditionDataBean> condition_data) {
            this.condition_data = condition_data;
        }

        /**
         * Each entry also keeps its own condition_name_title, separate from the enclosing group's
         * title; the two are not synchronized.
         */
        public static class ConditionDataBean {

            private String condition_name;
            private String condition_name_title;
            /**
             * Amount held as a string, so it must be parsed before any arithmetic.
             */
            private String money;
            private String return_instructions;

            public String getCondition_name() {
                return condition_name;
            }

            public String getCondition_name_title() {
                return condition_name_title;
            }

            public String getMoney() {
                return money;
            }

            public String getReturn_instructions() {
                return return_instructions;
            }

            public void setCondition_name(String condition_name) {
                this.condition_name = condition_name;
            }

            public void setCondition_name_title(String condition_name_title) {
                this.condition_name_title = condition_name_title;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setReturn_instructions(String return_instructions) {
                this.return_instructions = return_instructions;
            }
        }
    }
}
