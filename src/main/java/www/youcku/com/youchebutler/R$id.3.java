package www.youcku.com.youchebutler;

/**
 * Holds the integer ids for views and other elements referenced by name, as public static final
 * int constant variables. Code compiled against this class copies each value into its own constant
 * pool instead of reading the field at run time. If a value changes here, every class that uses it
 * must be recompiled from the same build, or it will keep the old number. Renaming or removing a
 * field breaks each reference to it by name at compile time.
 */
public final class R$id {
    /**
     * Every value in this class falls in one run of consecutive ids. It starts at 2131233637
     * (tv_follow_up_title) and ends at 2131234018 (tv_overdue_time), giving 382 values for 382
     * fields with no gaps or repeats. The ids follow the byte order of the names, so adding or
     * removing a name shifts the value of every later name by one. In hex this first field is
     * 2131233869 = 0x7F080C4D. Together with the last field 0x7F080CE2, that shows the top two
     * bytes stay fixed across the run and only the low bits count upward.
     */
    public static final int tv_open_time_value = 2131233869;
    public static final int tv_operation_outsize_title = 2131233870;
    public static final int tv_operation_year_count_title = 2131233871;
    public static final int tv_operation_year_title = 2131233872;
    public static final int tv_order = 2131233873;
    public static final int tv_order_business = 2131233874;
    public static final int tv_order_business_title = 2131233875;
    public static final int tv_order_car_num = 2131233876;
    public static final int tv_order_detail_car_tips = 2131233877;
    public static final int tv_order_detail_car_type_tips = 2131233878;
    public static final int tv_order_detail_contract = 2131233879;
    public static final int tv_order_detail_contract_status = 2131233880;
    public static final int tv_order_detail_contract_status_title = 2131233881;
    public static final int tv_order_detail_file_raising = 2131233882;
    public static final int tv_order_detail_file_raising_title = 2131233883;
    public static final int tv_order_detail_listing_deposit = 2131233884;
    public static final int tv_order_detail_listing_deposit_title = 2131233885;
    public static final int tv_order_detail_logistics_fees = 2131233886;
    public static final int tv_order_detail_logistics_fees_title = 2131233887;
    public static final int tv_order_detail_name = 2131233888;
    public static final int tv_order_detail_name_title = 2131233889;
    public static final int tv_order_detail_now_pay = 2131233890;
    public static final int tv_order_detail_now_pay_title = 2131233891;
    public static final int tv_order_detail_num = 2131233892;
    public static final int tv_order_detail_num_title = 2131233893;
    public static final int tv_order_detail_order_info_tips = 2131233894;
    public static final int tv_order_detail_other_costs = 2131233895;
    public static final int tv_order_detail_other_costs_title = 2131233896;
    /**
     * The doubled underscore is part of the name and is kept as written. It also sorts ahead of
     * the next name. '_' is byte 95 and 'c' is byte 99, so tv_order_detail_pay__title gets
     * 2131233897, one below tv_order_detail_pay_city at 2131233898.
     */
    public static final int tv_order_detail_pay__title = 2131233897;
    public static final int tv_order_detail_pay_city = 2131233898;
    public static final int tv_order_detail_pay_second = 2131233899;
    public static final int tv_order_detail_pay_second_title = 2131233900;
    public static final int tv_order_detail_pay_way = 2131233901;
    public static final int tv_order_detail_pay_way_title = 2131233902;
    public static final int tv_order_detail_person = 2131233903;
    public static final int tv_order_detail_person_phone = 2131233904;
    public static final int tv_order_detail_person_phone_title = 2131233905;
    public static final int tv_order_detail_person_title = 2131233906;
    public static final int tv_order_detail_preferential_amount = 2131233907;
    public static final int tv_order_detail_preferential_amount_title = 2131233908;
    public static final int tv_order_detail_price = 2131233909;
    public static final int tv_order_detail_price_title = 2131233910;
    public static final int tv_order_detail_sale_count = 2131233911;
    public static final int tv_order_detail_status = 2131233912;
    public static final int tv_order_detail_status_title = 2131233913;
    public static final int tv_order_detail_time = 2131233914;
    public static final int tv_order_detail_time_title = 2131233915;
    public static final int tv_order_detail_title = 2131233916;
    public static final int tv_order_detail_total_price = 2131233917;
    public static final int tv_order_detail_type = 2131233918;
    public static final int tv_order_detail_type_info = 2131233919;
    public static final int tv_order_detail_type_title = 2131233920;
    public static final int tv_order_info = 2131233921;
    /**
     * The ids follow the byte order of the names, not the word order. tv_order_info (2131233921)
     * comes just before tv_order_ing (2131233922) because "inf" sorts before "ing".
     */
    public static final int tv_order_ing = 2131233922;
    public static final int tv_order_inside_allocations = 2131233923;
    public static final int tv_order_inside_car_num = 2131233924;
    public static final int tv_order_inside_car_number = 2131233925;
    public static final int tv_order_inside_money_details = 2131233926;
    public static final int tv_order_inside_pay_money = 2131233927;
    public static final int tv_order_inside_title = 2131233928;
    public static final int tv_order_inside_transfer_money = 2131233929;
    public static final int tv_order_inside_vin = 2131233930;
    public static final int tv_order_money = 2131233931;
    public static final int tv_order_need_ing = 2131233932;
    public static final int tv_order_number = 2131233933;
    public static final int tv_order_outside_count = 2131233934;
    public static final int tv_order_outside_expiration_time = 2131233935;
    public static final int tv_order_outside_price = 2131233936;
    public static final int tv_order_outside_status = 2131233937;
    public static final int tv_order_outside_time = 2131233938;
    public static final int tv_order_outside_title = 2131233939;
    public static final int tv_order_price = 2131233940;
    public static final int tv_order_price_value = 2131233941;
    public static final int tv_order_status = 2131233942;
    public static final int tv_order_transfer_money = 2131233943;
    public static final int tv_organ_follow_num = 2131233944;
    public static final int tv_organ_money = 2131233945;
    public static final int tv_organ_money_value = 2131233946;
    public static final int tv_organ_name = 2131233947;
    public static final int tv_organ_name_title = 2131233948;
    public static final int tv_organization = 2131233949;
    public static final int tv_original = 2131233950;
    public static final int tv_orther_price = 2131233951;
    public static final int tv_other_fee = 2131233952;
    public static final int tv_other_money_text = 2131233953;
    public static final int tv_other_money_title = 2131233954;
    public static final int tv_other_price = 2131233955;
    public static final int tv_other_summary = 2131233956;
    public static final int tv_other_summary_title = 2131233957;
    public static final int tv_other_tools = 2131233958;
    /**
     * The tv_out_* names run on without a break from 2131233959 to 2131234017. Any new tv_out_*
     * name would land inside this block and move every id after it.
     */
    public static final int tv_out_bottom = 2131233959;
    public static final int tv_out_car_num = 2131233960;
    public static final int tv_out_car_num_value = 2131233961;
    public static final int tv_out_car_sent_car_name = 2131233962;
    public static final int tv_out_car_sent_car_tel = 2131233963;
    public static final int tv_out_car_sent_id_card = 2131233964;
    public static final int tv_out_car_type = 2131233965;
    public static final int tv_out_car_type_value = 2131233966;
    public static final int tv_out_date = 2131233967;
    public static final int tv_out_key_num = 2131233968;
    public static final int tv_out_license = 2131233969;
    public static final int tv_out_mileage = 2131233970;
    public static final int tv_out_status_bottom = 2131233971;
    public static final int tv_out_status_car_status_desc = 2131233972;
    public static final int tv_out_status_car_title = 2131233973;
    public static final int tv_out_status_from_warehouse = 2131233974;
    public static final int tv_out_status_get_car_pepole_idcard_title = 2131233975;
    public static final int tv_out_status_get_car_pepole_idcard_value = 2131233976;
    public static final int tv_out_status_get_car_pepole_tel_tel = 2131233977;
    public static final int tv_out_status_get_car_pepole_tel_title = 2131233978;
    public static final int tv_out_status_get_car_pepole_title = 2131233979;
    public static final int tv_out_status_get_car_pepole_value = 2131233980;
    public static final int tv_out_status_get_car_time_title = 2131233981;
    public static final int tv_out_status_get_car_time_value = 2131233982;
    public static final int tv_out_status_in_ware_address_title = 2131233983;
    public static final int tv_out_status_in_ware_address_value = 2131233984;
    public static final int tv_out_status_in_ware_pepole_title = 2131233985;
    public static final int tv_out_status_in_ware_pepole_value = 2131233986;
    public static final int tv_out_status_in_ware_tel_title = 2131233987;
    public static final int tv_out_status_in_ware_tel_value = 2131233988;
    public static final int tv_out_status_in_ware_title = 2131233989;
    public static final int tv_out_status_in_ware_value = 2131233990;
    public static final int tv_out_status_int_ware_time_title = 2131233991;
    public static final int tv_out_status_int_ware_time_value = 2131233992;
    public static final int tv_out_status_num_title = 2131233993;
    public static final int tv_out_status_num_value = 2131233994;
    public static final int tv_out_status_out_ware_address_address = 2131233995;
    public static final int tv_out_status_out_ware_address_title = 2131233996;
    public static final int tv_out_status_out_ware_pepole_tel_title = 2131233997;
    public static final int tv_out_status_out_ware_pepole_tel_value = 2131233998;
    public static final int tv_out_status_out_ware_pepole_title = 2131233999;
    public static final int tv_out_status_out_ware_pepole_value = 2131234000;
    public static final int tv_out_status_out_ware_title = 2131234001;
    public static final int tv_out_status_out_ware_value = 2131234002;
    public static final int tv_out_status_remark_title = 2131234003;
    public static final int tv_out_status_remark_value = 2131234004;
    public static final int tv_out_status_status_title = 2131234005;
    public static final int tv_out_status_to_warehouse = 2131234006;
    public static final int tv_out_status_transfer_ware_address_title = 2131234007;
    public static final int tv_out_status_transfer_ware_address_value = 2131234008;
    public static final int tv_out_status_transfer_ware_pepole_title = 2131234009;
    public static final int tv_out_status_transfer_ware_pepole_value = 2131234010;
    public static final int tv_out_status_transfer_ware_tel_title = 2131234011;
    public static final int tv_out_status_transfer_ware_tel_value = 2131234012;
    public static final int tv_out_status_transfer_ware_title = 2131234013;
    public static final int tv_out_status_transfer_ware_value = 2131234014;
    public static final int tv_out_time = 2131234015;
    public static final int tv_out_vin = 2131234016;
    public static final int tv_out_vin_value = 2131234017;
    /**
     * This is the highest value in the class, 2131234018. The next field drops back to 2131233637.
     * Source order here does not follow value order, and Java does not care about field order.
     * Code that needs the ids in ascending order must sort by value and not rely on declaration
     * order.
     */
    public static final int tv_overdue_time = 2131234018;
    /**
     * From here to the end the values resume at the bottom of the run, 2131233637, and climb by
     * one per field up to 2131233868. That sits directly below the first field of the class
     * (2131233869), so this block and the one above make up a single unbroken range.
     */
    public static final int tv_follow_up_title = 2131233637;
    public static final int tv_follow_up_way = 2131233638;
    public static final int tv_follow_up_way_value = 2131233639;
    public static final int tv_forget_psw = 2131233640;
    public static final int tv_fragment_mine_user_name = 2131233641;
    public static final int tv_fragment_mine_user_role = 2131233642;
    public static final int tv_fragment_mine_user_tel = 2131233643;
    public static final int tv_franchise_add_money_transfer_pic_title = 2131233644;
    public static final int tv_franchise_contract = 2131233645;
    public static final int tv_franchise_contract_info = 2131233646;
    public static final int tv_franchise_money = 2131233647;
    public static final int tv_franchisees = 2131233648;
    public static final int tv_from = 2131233649;
    public static final int tv_genjin_status = 2131233650;
    public static final int tv_give_up_people = 2131233651;
    public static final int tv_give_up_reason = 2131233652;
    public static final int tv_give_up_time = 2131233653;
    public static final int tv_go_cars = 2131233654;
    public static final int tv_guarantee_money = 2131233655;
    public static final int tv_guarantee_money_title = 2131233656;
    public static final int tv_guarantee_scan_title = 2131233657;
    public static final int tv_guarantee_title = 2131233658;
    public static final int tv_guide_price = 2131233659;
    public static final int tv_guide_price_title = 2131233660;
    public static final int tv_had_pay = 2131233661;
    public static final int tv_had_pay_info = 2131233662;
    public static final int tv_had_pay_money = 2131233663;
    public static final int tv_hand_price = 2131233664;
    public static final int tv_hand_price_title = 2131233665;
    public static final int tv_history = 2131233666;
    public static final int tv_id_card_number = 2131233667;
    public static final int tv_identify = 2131233668;
    public static final int tv_identify_value = 2131233669;
    public static final int tv_identity = 2131233670;
    public static final int tv_illustrate = 2131233671;
    public static final int tv_illustrate_value = 2131233672;
    public static final int tv_imageCycleView_car_address = 2131233673;
    public static final int tv_imageCycleView_car_detail_type_name = 2131233674;
    public static final int tv_img_start = 2131233675;
    /**
     * The capital letter is part of the name and is kept as written. Its id shows byte ordering,
     * not case-insensitive ordering. 'I' is byte 73 and 'b' is byte 98, so tv_in_Insurance
     * (2131233676) comes before tv_in_bottom (2131233677).
     */
    public static final int tv_in_Insurance = 2131233676;
    public static final int tv_in_bottom = 2131233677;
    public static final int tv_in_car_num = 2131233678;
    public static final int tv_in_car_num_value = 2131233679;
    public static final int tv_in_car_type = 2131233680;
    public static final int tv_in_car_type_value = 2131233681;
    public static final int tv_in_invoice = 2131233682;
    public static final int tv_in_key_num = 2131233683;
    public static final int tv_in_license = 2131233684;
    public static final int tv_in_logistics = 2131233685;
    public static final int tv_in_mileage = 2131233686;
    public static final int tv_in_out_header_detail = 2131233687;
    public static final int tv_in_out_header_in_address = 2131233688;
    public static final int tv_in_out_header_pricing_tittle = 2131233689;
    public static final int tv_in_out_header_pricing_value = 2131233690;
    /**
     * The spelling "warehous" is part of the name. References must match it exactly, since lookups
     * by field name are case- and spelling-sensitive.
     */
    public static final int tv_in_out_warehous = 2131233691;
    public static final int tv_in_out_warehous_value = 2131233692;
    public static final int tv_in_registration = 2131233693;
    public static final int tv_in_time = 2131233694;
    public static final int tv_in_vin = 2131233695;
    public static final int tv_in_vin_value = 2131233696;
    public static final int tv_in_warehouse = 2131233697;
    public static final int tv_in_warehouse_time = 2131233698;
    public static final int tv_in_warehouse_value = 2131233699;
    public static final int tv_independent = 2131233700;
    public static final int tv_index_car_count = 2131233701;
    public static final int tv_index_grid_count = 2131233702;
    public static final int tv_index_grid_name = 2131233703;
    public static final int tv_index_grid_screen_count = 2131233704;
    public static final int tv_index_linear_name = 2131233705;
    public static final int tv_index_warehouse = 2131233706;
    public static final int tv_inout_record_operate_man_name = 2131233707;
    public static final int tv_inout_record_operate_man_title = 2131233708;
    public static final int tv_inout_record_operate_name = 2131233709;
    public static final int tv_inout_record_operate_title = 2131233710;
    public static final int tv_inout_record_remark_name = 2131233711;
    public static final int tv_inout_record_remark_title = 2131233712;
    public static final int tv_inout_record_time_name = 2131233713;
    public static final int tv_inout_record_time_title = 2131233714;
    public static final int tv_inout_record_ware_name = 2131233715;
    public static final int tv_inout_record_ware_title = 2131233716;
    public static final int tv_input_money = 2131233717;
    public static final int tv_input_transfer_money = 2131233718;
    public static final int tv_insurance_end_text = 2131233719;
    public static final int tv_insurance_end_title = 2131233720;
    public static final int tv_insurance_status = 2131233721;
    public static final int tv_intelligence_title = 2131233722;
    public static final int tv_intent = 2131233723;
    public static final int tv_intent_screen = 2131233724;
    public static final int tv_interior_color = 2131233725;
    public static final int tv_interior_color_value = 2131233726;
    public static final int tv_into_city = 2131233727;
    public static final int tv_into_city_title = 2131233728;
    public static final int tv_into_high_seas = 2131233729;
    public static final int tv_invalid_time = 2131233730;
    public static final int tv_inventory = 2131233731;
    public static final int tv_inventory_checking_date = 2131233732;
    public static final int tv_inventory_checking_item_num = 2131233733;
    public static final int tv_inventory_checking_item_title = 2131233734;
    public static final int tv_inventory_empty_tips = 2131233735;
    public static final int tv_inventory_submit = 2131233736;
    public static final int tv_inventory_title = 2131233737;
    public static final int tv_inventory_warehouse_title = 2131233738;
    public static final int tv_inventory_warehouse_value = 2131233739;
    public static final int tv_invoice_price = 2131233740;
    public static final int tv_invoice_price_value = 2131233741;
    public static final int tv_is_mortgage_text = 2131233742;
    public static final int tv_is_mortgage_title = 2131233743;
    public static final int tv_is_register_license_text = 2131233744;
    public static final int tv_is_register_license_title = 2131233745;
    public static final int tv_item = 2131233746;
    public static final int tv_item_state = 2131233747;
    public static final int tv_item_title = 2131233748;
    public static final int tv_join_address = 2131233749;
    public static final int tv_join_city = 2131233750;
    public static final int tv_join_id_card = 2131233751;
    public static final int tv_join_phone = 2131233752;
    public static final int tv_join_pic = 2131233753;
    public static final int tv_joining_info_title = 2131233754;
    public static final int tv_kilo_title = 2131233755;
    public static final int tv_kilo_value = 2131233756;
    public static final int tv_laction_city = 2131233757;
    public static final int tv_landline = 2131233758;
    public static final int tv_last_month_sale_count_title = 2131233759;
    public static final int tv_last_month_sale_title = 2131233760;
    public static final int tv_last_quarter_sale_count_title = 2131233761;
    public static final int tv_last_quarter_sale_title = 2131233762;
    /**
     * Names are used exactly as spelled, including this one. Changing the spelling here renames
     * the constant and breaks every reference to the old name.
     */
    public static final int tv_left_chile_name = 2131233763;
    public static final int tv_legal_info_title = 2131233764;
    public static final int tv_legal_person = 2131233765;
    public static final int tv_legal_person_id_card_title = 2131233766;
    public static final int tv_legal_person_id_card_value = 2131233767;
    public static final int tv_legal_person_title = 2131233768;
    public static final int tv_legal_person_value = 2131233769;
    public static final int tv_letter = 2131233770;
    public static final int tv_level = 2131233771;
    public static final int tv_level_value = 2131233772;
    public static final int tv_license = 2131233773;
    public static final int tv_license_status_text = 2131233774;
    public static final int tv_license_status_title = 2131233775;
    public static final int tv_lift_car = 2131233776;
    public static final int tv_lift_car_title = 2131233777;
    public static final int tv_light = 2131233778;
    public static final int tv_lo_price = 2131233779;
    public static final int tv_location = 2131233780;
    public static final int tv_location_text = 2131233781;
    public static final int tv_location_title = 2131233782;
    public static final int tv_location_value = 2131233783;
    public static final int tv_logistics_mode = 2131233784;
    public static final int tv_logistics_mode_value = 2131233785;
    public static final int tv_logistics_title = 2131233786;
    public static final int tv_look_all_report = 2131233787;
    public static final int tv_look_report = 2131233788;
    public static final int tv_lose_time = 2131233789;
    public static final int tv_main_brand_title = 2131233790;
    public static final int tv_main_follow = 2131233791;
    public static final int tv_main_follow_title = 2131233792;
    public static final int tv_main_follower = 2131233793;
    public static final int tv_main_follower_title = 2131233794;
    public static final int tv_main_price = 2131233795;
    public static final int tv_main_price_title = 2131233796;
    public static final int tv_matching_car = 2131233797;
    public static final int tv_message = 2131233798;
    public static final int tv_message_center_count = 2131233799;
    public static final int tv_metion_fee_order = 2131233800;
    public static final int tv_mileage_title = 2131233801;
    /**
     * The ids follow byte order, not meaning. tv_minus (2131233802) sits between tv_mileage_title
     * and tv_mobile_number because "mi" sorts after "mil" only up to the third letter, where 'n'
     * follows 'l'.
     */
    public static final int tv_minus = 2131233802;
    public static final int tv_mobile_number = 2131233803;
    public static final int tv_money = 2131233804;
    public static final int tv_more = 2131233805;
    public static final int tv_more_lightspot = 2131233806;
    public static final int tv_more_no = 2131233807;
    public static final int tv_more_operation = 2131233808;
    public static final int tv_more_size = 2131233809;
    public static final int tv_mortgage_text = 2131233810;
    public static final int tv_mortgage_title = 2131233811;
    public static final int tv_most_number = 2131233812;
    public static final int tv_move_title = 2131233813;
    public static final int tv_msg = 2131233814;
    public static final int tv_msg_content = 2131233815;
    public static final int tv_msg_detail = 2131233816;
    public static final int tv_msg_time = 2131233817;
    public static final int tv_msg_title = 2131233818;
    public static final int tv_msg_type = 2131233819;
    public static final int tv_my_data = 2131233820;
    public static final int tv_my_price = 2131233821;
    public static final int tv_my_price_title = 2131233822;
    public static final int tv_my_tools_rl = 2131233823;
    public static final int tv_name = 2131233824;
    public static final int tv_name_car = 2131233825;
    public static final int tv_name_title = 2131233826;
    public static final int tv_name_value = 2131233827;
    public static final int tv_need_received_money = 2131233828;
    public static final int tv_net_error = 2131233829;
    public static final int tv_new = 2131233830;
    public static final int tv_new_clue = 2131233831;
    public static final int tv_new_order = 2131233832;
    public static final int tv_new_order_ing = 2131233833;
    public static final int tv_new_organ = 2131233834;
    public static final int tv_new_price = 2131233835;
    public static final int tv_new_price_title = 2131233836;
    public static final int tv_newcarintention_empty_tips = 2131233837;
    public static final int tv_next = 2131233838;
    public static final int tv_next_follow_up_text = 2131233839;
    public static final int tv_next_follow_up_title = 2131233840;
    public static final int tv_next_time = 2131233841;
    public static final int tv_next_time_value = 2131233842;
    public static final int tv_no = 2131233843;
    public static final int tv_no_contact = 2131233844;
    public static final int tv_no_count = 2131233845;
    public static final int tv_no_sale_state = 2131233846;
    public static final int tv_nomal = 2131233847;
    public static final int tv_not_network_error = 2131233848;
    public static final int tv_not_network_tip1 = 2131233849;
    public static final int tv_not_network_tip1_title = 2131233850;
    public static final int tv_not_network_tip2 = 2131233851;
    public static final int tv_not_network_tip2_title = 2131233852;
    public static final int tv_num = 2131233853;
    public static final int tv_num_vin = 2131233854;
    public static final int tv_number = 2131233855;
    public static final int tv_office_title = 2131233856;
    public static final int tv_ok = 2131233857;
    public static final int tv_ok_and_fail = 2131233858;
    public static final int tv_old = 2131233859;
    public static final int tv_old_car_count = 2131233860;
    public static final int tv_old_car_money = 2131233861;
    public static final int tv_old_order = 2131233862;
    public static final int tv_old_price = 2131233863;
    public static final int tv_old_price_title = 2131233864;
    public static final int tv_old_title = 2131233865;
    public static final int tv_only_can_read = 2131233866;
    /**
     * Byte order places "oout" ahead of "open", because the second letter 'o' sorts before 'p'.
     * This field therefore takes 2131233867, just below tv_open_time_title.
     */
    public static final int tv_oout_status_car_vin = 2131233867;
    /**
     * This field holds 2131233868, one below tv_open_time_value (2131233869), the first field of
     * the class. That closes the run, so the two halves of this class join with no missing id.
     */
    public static final int tv_open_time_title = 2131233868;
}
