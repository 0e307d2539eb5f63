/*
 * Models a nested object in three levels: an int status and a String msg at the top, a DataBean
 * with seventeen String fields and a ranking list, and RankingDataBean entries inside that list.
 * Readers go through getData(), then to a field or to getRanking_data() and its entries. Each
 * object reference can be null if it was never set, so each step of that walk needs a null check.
 * All accessors are plain reads and writes of fields, with no validation or copying.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * 我的客户Bean
 */
public class CustomerManageBean {

    /**
     * status is a primitive int, so an instance that never had it set reports 0, which callers
     * cannot tell apart from a real status of 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called; getData returns the same reference, so edits made through it
     * change this bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be built and used on its own without an enclosing
     * CustomerManageBean.
     */
    public static class DataBean {

        /**
         * Every count, amount and time in this class is a String; to add values, for example
         * clue_follow_num "3" and organ_follow_num "4", callers must parse each to get 7, and a
         * null or non-numeric value makes that parse throw.
         */
        private String wait_follow_clue;
        private String clue_follow_num;
        private String new_clue;
        private String deal_organ_num;
        private String organ_follow_num;
        private String new_organ;
        private String yck_money;
        private String yck_car_num;
        private String ycp_money;
        private String ycp_car_num;
        private String my_ranking;
        private String ranking_choose_time;
        private String ranking_name;
        private String second_car_sale;
        private String sales_presentation_choose_time;
        /**
         * is_permission is a String rather than a boolean, so this class attaches no meaning to
         * its value; what counts as granted is decided by whoever reads it.
         */
        private String is_permission;
        private String wait_follow_organ;
        /**
         * The list is kept by reference: setRanking_data stores the caller's list and
         * getRanking_data returns it, so sorting or adding through either side changes what this
         * bean holds.
         */
        private List<RankingDataBean> ranking_data;

        public String getClue_follow_num() {
            return clue_follow_num;
        }

        public String getDeal_organ_num() {
            return deal_organ_num;
        }

        public String getIs_permission() {
            return is_permission;
        }

        public String getMy_ranking() {
            return my_ranking;
        }

        public String getNew_clue() {
            return new_clue;
        }

        public String getNew_organ() {
            return new_organ;
        }

        public String getOrgan_follow_num() {
            return organ_follow_num;
        }

        public String getRanking_choose_time() {
            return ranking_choose_time;
        }

        public List<RankingDataBean> getRanking_data() {
            return ranking_data;
        }

        public String getRanking_name() {
            return ranking_name;
        }

        public String getSales_presentation_choose_time() {
            return sales_presentation_choose_time;
        }

        public String getSecond_car_sale() {
            return second_car_sale;
        }

        public String getWait_follow_clue() {
            return wait_follow_clue;
        }

        public String getWait_follow_organ() {
            return wait_follow_organ;
        }

        public String getYck_car_num() {
            return yck_car_num;
        }

        public String getYck_money() {
            return yck_money;
        }

        public String getYcp_car_num() {
            return ycp_car_num;
        }

        public String getYcp_money() {
            return ycp_money;
        }

        public void setClue_follow_num(String clue_follow_num) {
            this.clue_follow_num = clue_follow_num;
        }

        public void setDeal_organ_num(String deal_organ_num) {
            this.deal_organ_num = deal_organ_num;
        }

        public void setIs_permission(String is_permission) {
            this.is_permission = is_permission;
        }

        public void setMy_ranking(String my_ranking) {
            this.my_ranking = my_ranking;
        }

        public void setNew_clue(String new_clue) {
            this.new_clue = new_clue;
        }

        public void setNew_organ(String new_organ) {
            this.new_organ = new_organ;
        }

        public void setOrgan_follow_num(String organ_follow_num) {
            this.organ_follow_num = organ_follow_num;
        }

        public void setRanking_choose_time(String ranking_choose_time) {
            this.ranking_choose_time = ranking_choose_time;
        }

        public void setRanking_data(List<RankingDataBean> ranking_data) {
            this.ranking_data = ranking_data;
        }

        public void setRanking_name(String ranking_name) {
            this.ranking_name = ranking_name;
        }

        public void setSales_presentation_choose_time(String sales_presentation_choose_time) {
            this.sales_presentation_choose_time = sales_presentation_choose_time;
        }

        public void setSecond_car_sale(String second_car_sale) {
            this.second_car_sale = second_car_sale;
        }

        public void setWait_follow_clue(String wait_follow_clue) {
            this.wait_follow_clue = wait_follow_clue;
        }

        public void setWait_follow_organ(String wait_follow_organ) {
            this.wait_follow_organ = wait_follow_organ;
        }

        public void setYck_car_num(String yck_car_num) {
            this.yck_car_num = yck_car_num;
        }

        public void setYck_money(String yck_money) {
            this.yck_money = yck_money;
        }

        public void setYcp_car_num(String ycp_car_num) {
            this.ycp_car_num = ycp_car_num;
        }

        public void setYcp_money(String ycp_money) {
            this.ycp_money = ycp_money;
        }

        /**
         * Static and nested inside DataBean, so an entry needs no DataBean instance to exist; each
         * one is a single element of ranking_data.
         */
        public static class RankingDataBean {

            private String follow_up;
            private String ranking_num;
            private String name;
            private String unit;
            /**
             * ranking_num and num are Strings, so ordering entries by rank needs numeric parsing;
             * comparing them as text would place "10" before "2".
             */
            private String num;

            public String getFollow_up() {
                return follow_up;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getRanking_num() {
                return ranking_num;
            }

            public String getUnit() {
                return unit;
            }

            public void setFollow_up(String follow_up) {
                this.follow_up = follow_up;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setRanking_num(String ranking_num) {
                this.ranking_num = ranking_num;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
