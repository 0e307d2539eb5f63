/*
 * Groups a pre-sale order's data into four parts read through getters: the order header, a block
 * with the contract state and a phone number, a list of requested car types and a list of
 * allocated cars. All amounts, counts, times and statuses are Strings, so callers parse them and
 * must cope with null or non-numeric text. The only setter is on the allocated-car entries, so
 * their remaining time can be replaced in place while everything else stays as built. Lists are
 * returned as stored, so changing them changes this object.
 */
package www.youcku.com.youchebutler.bean;

import java.util.List;

/**
 * A pre-sale order in detail: the order, its car types, the cars allocated to it and the contract
 * state.
 */
public class PreSaleOrderDetailBean {
    private PreSaleOrderDTO pre_sale_order;
    private TopDataDTO top_data;
    /**
     * One entry per requested car type, each with its own count and amounts. May be null.
     */
    private List<PreSaleInfoDTO> pre_sale_info;
    /**
     * Cars matched to the order. Each carries its own remaining time, separate from the order's.
     */
    private List<PreSaleAllocationDTO> pre_sale_allocation;

    public PreSaleOrderDTO getPre_sale_order() {
        return pre_sale_order;
    }

    public TopDataDTO getTop_data() {
        return top_data;
    }

    public List<PreSaleInfoDTO> getPre_sale_info() {
        return pre_sale_info;
    }

    public List<PreSaleAllocationDTO> getPre_sale_allocation() {
        return pre_sale_allocation;
    }

    /**
     * The order's header. Several codes come with ready-made display names, such as status_name
     * and order_type_name, so screens can show the names without mapping the codes.
     */
    public static class PreSaleOrderDTO {
        private String id;
        private String order_no;
        private String status;
        private String status_name;
        private String order_type_name;
        private String pay_type_name;
        private String sign_status_name;
        private String city_name;
        private String created_at;
        /**
         * Remaining time kept as text. Nothing here parses it or counts it down.
         */
        private String order_remaining_time;
        private String sales_name;
        private String sales_tel;
        /**
         * Totals for the whole order, as text. Nothing here checks that they agree with the
         * per-type entries.
         */
        private String total_num;
        private String total_amount;
        private String total_car_amount;
        private String total_advance_amount;
        private String total_other_amount;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public String getSign_status_name() {
            return sign_status_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public String getSales_name() {
            return sales_name;
        }

        public String getSales_tel() {
            return sales_tel;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_car_amount() {
            return total_car_amount;
        }

        public String getTotal_advance_amount() {
            return total_advance_amount;
        }

        public String getTotal_other_amount() {
            return total_other_amount;
        }
    }

    /**
     * The order's contract state and link, plus a member phone number, kept apart from the order
     * header.
     */
    public static class TopDataDTO {
        private String contract_status;
        private String contract_url;
        private String member_tel;

        public String getContract_status() {
            return contract_status;
        }

        public String getContract_url() {
            return contract_url;
        }

        public String getMember_tel() {
            return member_tel;
        }
    }

    /**
     * One requested car type with its quantity and prices.
     */
    public static class PreSaleInfoDTO {
        private String type_name;
        private String type_name_pic;
        private String color_outside;
        private String first_entry_date;
        private String num;
        private String amount;
        private String other_amount;

        public String getType_name() {
            return type_name;
        }

        public String getType_name_pic() {
            return type_name_pic;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getFirst_entry_date() {
            return first_entry_date;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }

        public String getOther_amount() {
            return other_amount;
        }
    }

    /**
     * One car allocated to the order, identified by its id, VIN and plate.
     */
    public static class PreSaleAllocationDTO {
        private String id;
        private String vin;
        private String plate_number;
        private String type_name;
        private String location;
        private String pic_surface_1;
        private String info_amount;
        private String order_other_amount;
        /**
         * The only field in the whole detail that can be changed after the object is built.
         */
        private String allocation_remaining_time;

        public String getId() {
            return id;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getType_name() {
            return type_name;
        }

        public String getLocation() {
            return location;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getInfo_amount() {
            return info_amount;
        }

        public String getOrder_other_amount() {
            return order_other_amount;
        }

        public String getAllocation_remaining_time() {
            return allocation_remaining_time;
        }

        /**
         * Stores the text exactly as given, with no parsing or checks, so later reads return this
         * same string.
         */
        public void setAllocation_remaining_time(String allocation_remaining_time) {
            this.allocation_remaining_time = allocation_remaining_time;
        }
    }
}
