package www.youcku.com.youchebutler;

/**
 * View and resource ids for this package, one int per declared name. Each value must match the id
 * the packaged resource table gives that name. Every field is a static final int with a constant
 * initializer, so Java copies the value into each class that reads it. That also lets these fields
 * serve as switch case labels. Changing one number here without rebuilding the resources and every
 * caller leaves callers and layouts using different ids for the same name.
 */
public final class R$id {
  /**
   * Ids use the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
   * Here 0x7f0801b9 splits into package 0x7f (the app's own package), type 0x08, and entry 0x01b9
   * = 441. Every field in this class shares the 0x7f08 prefix. Only the low 16 bits differ from
   * one field to the next.
   */
  public static final int dropdown_menu = 0x7f0801b9;

  /**
   * Entries run consecutively, one apart, in byte order of their names. easeIn (0x7f0801ba) sorts
   * before easeInOut (0x7f0801bb), which sorts before easeOut (0x7f0801bc). Adding or removing a
   * name earlier in the order shifts every later value by one. Stored or inlined copies of these
   * numbers are only valid against the same build.
   */
  public static final int easeIn = 0x7f0801ba;

  public static final int easeInOut = 0x7f0801bb;

  public static final int easeOut = 0x7f0801bc;

  public static final int edit_query = 0x7f0801bd;

  public static final int edit_set_price_reason = 0x7f0801be;

  public static final int edt_actual_operator = 0x7f0801bf;

  public static final int edt_add_car_account = 0x7f0801c0;

  public static final int edt_add_car_delever_price = 0x7f0801c1;

  public static final int edt_add_car_sale_price = 0x7f0801c2;

  public static final int edt_add_receivable_remark = 0x7f0801c3;

  public static final int edt_address_detail = 0x7f0801c4;

  public static final int edt_address_detail_value = 0x7f0801c5;

  public static final int edt_car_num = 0x7f0801c6;

  public static final int edt_change_psw_code = 0x7f0801c7;

  public static final int edt_change_psw_input_psw = 0x7f0801c8;

  public static final int edt_company = 0x7f0801c9;

  public static final int edt_confirm_car_fare = 0x7f0801ca;

  public static final int edt_confirm_deposit = 0x7f0801cb;

  public static final int edt_confirm_end_of_deposit = 0x7f0801cc;

  public static final int edt_confirm_remark = 0x7f0801cd;

  public static final int edt_confirm_total = 0x7f0801ce;

  public static final int edt_contact_name = 0x7f0801cf;

  public static final int edt_contact_tel = 0x7f0801d0;

  public static final int edt_count = 0x7f0801d1;

  public static final int edt_deposit = 0x7f0801d2;

  public static final int edt_dialog_allocation_money = 0x7f0801d3;

  public static final int edt_dialog_deposit_money = 0x7f0801d4;

  public static final int edt_dialog_pay_transfer_money = 0x7f0801d5;

  public static final int edt_dialog_quote_price_money = 0x7f0801d6;

  public static final int edt_end_of_deposit = 0x7f0801d7;

  public static final int edt_express_information = 0x7f0801d8;

  public static final int edt_feedback_mail = 0x7f0801d9;

  public static final int edt_feedback_phone = 0x7f0801da;

  public static final int edt_follow_up_content_value = 0x7f0801db;

  public static final int edt_forget_psw_phone = 0x7f0801dc;

  public static final int edt_in_remark = 0x7f0801dd;

  public static final int edt_join_address = 0x7f0801de;

  public static final int edt_join_id_card = 0x7f0801df;

  public static final int edt_join_phone = 0x7f0801e0;

  public static final int edt_last_month_sale = 0x7f0801e1;

  public static final int edt_last_quarter_sale = 0x7f0801e2;

  public static final int edt_login_name = 0x7f0801e3;

  public static final int edt_login_psw = 0x7f0801e4;

  public static final int edt_main_brand = 0x7f0801e5;

  public static final int edt_mileage = 0x7f0801e6;

  /**
   * edt_name and et_name (0x7f08021b) are two separate ids with different values. findViewById
   * with one will not return a view tagged with the other. The same holds for edt_phone/et_phone
   * and edt_remark/et_remark.
   */
  public static final int edt_name = 0x7f0801e7;

  public static final int edt_name_car = 0x7f0801e8;

  public static final int edt_operation_outsize = 0x7f0801e9;

  public static final int edt_operation_year = 0x7f0801ea;

  public static final int edt_out_car_sent_car_name_value = 0x7f0801eb;

  public static final int edt_out_car_sent_car_tel_value = 0x7f0801ec;

  public static final int edt_out_car_sent_id_card_value = 0x7f0801ed;

  public static final int edt_out_remark = 0x7f0801ee;

  public static final int edt_phone = 0x7f0801ef;

  public static final int edt_price_reject_pupu_resonal = 0x7f0801f0;

  public static final int edt_price_reject_subject_price = 0x7f0801f1;

  public static final int edt_receivable_add_car_distrubution_money_value = 0x7f0801f2;

  public static final int edt_receivable_add_car_should_money_value = 0x7f0801f3;

  public static final int edt_receivable_add_money_method_car_value = 0x7f0801f4;

  public static final int edt_receivable_add_money_pay_money_value = 0x7f0801f5;

  public static final int edt_receivable_add_money_pay_user_name_value = 0x7f0801f6;

  public static final int edt_remark = 0x7f0801f7;

  public static final int edt_search = 0x7f0801f8;

  public static final int edt_set_psw = 0x7f0801f9;

  public static final int edt_shop_car_fling = 0x7f0801fa;

  public static final int edt_shop_car_price = 0x7f0801fb;

  public static final int edt_store = 0x7f0801fc;

  public static final int edt_vehicle_size = 0x7f0801fd;

  public static final int edt_whole_price = 0x7f0801fe;

  public static final int encode_failed = 0x7f0801ff;

  public static final int encode_succeeded = 0x7f080200;

  public static final int end = 0x7f080201;

  public static final int end_padder = 0x7f080202;

  public static final int enterAlways = 0x7f080203;

  public static final int enterAlwaysCollapsed = 0x7f080204;

  /**
   * A one-letter field name still claims its own entry in the sequence. It sits between
   * enterAlwaysCollapsed and et_abnormal_remark because "et" is a prefix of the longer "et_"
   * names.
   */
  public static final int et = 0x7f080205;

  public static final int et_abnormal_remark = 0x7f080206;

  public static final int et_acount_money = 0x7f080207;

  public static final int et_addressee = 0x7f080208;

  public static final int et_bank_card_number = 0x7f080209;

  public static final int et_car_number = 0x7f08020a;

  public static final int et_car_prepare = 0x7f08020b;

  public static final int et_car_prepare_describe = 0x7f08020c;

  public static final int et_code = 0x7f08020d;

  public static final int et_company_name = 0x7f08020e;

  public static final int et_content = 0x7f08020f;

  public static final int et_credit_granting = 0x7f080210;

  public static final int et_deposit_money = 0x7f080211;

  public static final int et_discuss = 0x7f080212;

  public static final int et_express_company = 0x7f080213;

  public static final int et_express_number = 0x7f080214;

  public static final int et_fanchise_fee = 0x7f080215;

  public static final int et_from = 0x7f080216;

  public static final int et_give_up_reason = 0x7f080217;

  public static final int et_landline = 0x7f080218;

  public static final int et_lift_car_less = 0x7f080219;

  public static final int et_lift_car_most = 0x7f08021a;

  public static final int et_name = 0x7f08021b;

  public static final int et_other = 0x7f08021c;

  public static final int et_pay_man = 0x7f08021d;

  public static final int et_pay_payment_method_card = 0x7f08021e;

  public static final int et_phone = 0x7f08021f;

  public static final int et_receive_user = 0x7f080220;

  public static final int et_receiver_address = 0x7f080221;

  public static final int et_remark = 0x7f080222;

  public static final int et_remark_info = 0x7f080223;

  public static final int et_tel = 0x7f080224;

  public static final int et_wechat = 0x7f080225;

  public static final int exitUntilCollapsed = 0x7f080226;

  public static final int expand_activities_button = 0x7f080227;

  public static final int expanded_menu = 0x7f080228;

  public static final int express_info_myScrollView = 0x7f080229;

  public static final int fab = 0x7f08022a;

  public static final int fab_camera = 0x7f08022b;

  public static final int fade = 0x7f08022c;

  public static final int filing_fee = 0x7f08022d;

  public static final int fill = 0x7f08022e;

  public static final int fill_horizontal = 0x7f08022f;

  public static final int fill_vertical = 0x7f080230;

  public static final int filled = 0x7f080231;

  public static final int filter_chip = 0x7f080232;

  public static final int fitToContents = 0x7f080233;

  public static final int fit_center = 0x7f080234;

  public static final int fit_end = 0x7f080235;

  public static final int fit_start = 0x7f080236;

  public static final int fit_xy = 0x7f080237;

  public static final int fixed = 0x7f080238;

  public static final int fl_address = 0x7f080239;

  public static final int fl_auction_order = 0x7f08023a;

  public static final int fl_camera = 0x7f08023b;

  public static final int fl_car_price_item = 0x7f08023c;

  public static final int fl_car_source_item = 0x7f08023d;

  public static final int fl_channel_name = 0x7f08023e;

  public static final int fl_company = 0x7f08023f;

  public static final int fl_content = 0x7f080240;

  public static final int fl_create_people = 0x7f080241;

  public static final int fl_customer_intention = 0x7f080242;

  public static final int fl_customer_label = 0x7f080243;

  public static final int fl_discount = 0x7f080244;

  public static final int fl_follow_date = 0x7f080245;

  public static final int fl_follow_status = 0x7f080246;

  public static final int fl_follow_up_way = 0x7f080247;

  public static final int fl_fragment = 0x7f080248;

  public static final int fl_from = 0x7f080249;

  public static final int fl_give_up = 0x7f08024a;

  public static final int fl_give_up_people = 0x7f08024b;

  public static final int fl_give_up_reason = 0x7f08024c;

  public static final int fl_give_up_time = 0x7f08024d;

  public static final int fl_image = 0x7f08024e;

  public static final int fl_intent = 0x7f08024f;

  public static final int fl_inventory_checking_item = 0x7f080250;

  public static final int fl_item = 0x7f080251;

  public static final int fl_landline = 0x7f080252;

  public static final int fl_level = 0x7f080253;

  public static final int fl_location = 0x7f080254;

  public static final int fl_main_follow = 0x7f080255;

  public static final int fl_name = 0x7f080256;

  public static final int fl_order = 0x7f080257;

  public static final int fl_other = 0x7f080258;

  public static final int fl_out_status = 0x7f080259;

  public static final int fl_payment_apply = 0x7f08025a;

  public static final int fl_phone = 0x7f08025b;

  public static final int fl_pic = 0x7f08025c;

  public static final int fl_price_item = 0x7f08025d;

  public static final int fl_refund = 0x7f08025e;

  public static final int fl_refund_detail = 0x7f08025f;

  public static final int fl_second_follow = 0x7f080260;

  public static final int fl_shop_car_item = 0x7f080261;

  public static final int fl_time = 0x7f080262;

  public static final int fl_type = 0x7f080263;

  public static final int fl_vehicle_center_item = 0x7f080264;

  public static final int fl_wechat = 0x7f080265;

  public static final int fl_writer = 0x7f080266;

  public static final int flip = 0x7f080267;

  public static final int flow_record = 0x7f080268;

  public static final int fm_bid = 0x7f080269;

  public static final int fm_def = 0x7f08026a;

  public static final int fm_empty = 0x7f08026b;

  public static final int fm_img = 0x7f08026c;

  public static final int fm_pay_all = 0x7f08026d;

  public static final int fm_price_application_empty = 0x7f08026e;

  public static final int fm_shop_car_number = 0x7f08026f;

  public static final int fm_statistics = 0x7f080270;

  public static final int follow_recycler = 0x7f080271;

  public static final int forever = 0x7f080272;

  public static final int fragment_preview = 0x7f080273;

  public static final int franchisees_search = 0x7f080274;

  public static final int front = 0x7f080275;

  public static final int ghost_view = 0x7f080276;

  public static final int ghost_view_holder = 0x7f080277;

  public static final int go_buy = 0x7f080278;

  public static final int gone = 0x7f080279;

  public static final int graph = 0x7f08027a;

  public static final int graph_wrap = 0x7f08027b;

  /**
   * Name ordering is case-sensitive and uses byte values. "gridView" comes before "grid_pic"
   * because 'V' (0x56) sorts below '_' (0x5F). "gridview" comes after "grid_pic" because 'v'
   * (0x76) sorts above it. gridView (0x7f08027c) and gridview (0x7f08027e) are therefore distinct
   * ids two apart, not aliases.
   */
  public static final int gridView = 0x7f08027c;

  public static final int grid_pic = 0x7f08027d;

  public static final int gridview = 0x7f08027e;

  public static final int gridview_title = 0x7f08027f;

  public static final int group_divider = 0x7f080280;

  public static final int grouping = 0x7f080281;

  public static final int groups = 0x7f080282;

  public static final int guideline = 0x7f080283;

  public static final int guideline2 = 0x7f080284;

  public static final int guideline3 = 0x7f080285;

  public static final int guideline4 = 0x7f080286;

  public static final int guideline5 = 0x7f080287;

  public static final int handle_break_rule_top = 0x7f080288;

  public static final int has_pay_rl = 0x7f080289;

  public static final int header_refresh_time_container = 0x7f08028a;

  public static final int hideable = 0x7f08028b;

  public static final int home = 0x7f08028c;

  public static final int homeAsUp = 0x7f08028d;

  public static final int honorRequest = 0x7f08028e;

  public static final int hour = 0x7f08028f;

  public static final int icon = 0x7f080290;

  public static final int icon_group = 0x7f080291;

  public static final int icon_only = 0x7f080292;

  public static final int ifRoom = 0x7f080293;

  public static final int ignore = 0x7f080294;

  public static final int ignoreRequest = 0x7f080295;

  public static final int image = 0x7f080296;

  /**
   * The capital 'C' (0x43) sorts below '_' (0x5F). That places imageCycleView_car_detail and
   * imageCycleView_car_type ahead of image_address, even though they are longer names.
   */
  public static final int imageCycleView_car_detail = 0x7f080297;

  public static final int imageCycleView_car_type = 0x7f080298;

  public static final int image_address = 0x7f080299;

  public static final int image_car = 0x7f08029a;

  public static final int image_triangle_one = 0x7f08029b;

  public static final int image_triangle_two = 0x7f08029c;

  /**
   * The doubled underscore puts img__screening first among the img_ names. '_' (0x5F) sorts below
   * every lowercase letter, so it comes before img_abnormal. Renaming it to a single underscore
   * would move its entry and renumber the names around it.
   */
  public static final int img__screening = 0x7f08029d;

  public static final int img_abnormal = 0x7f08029e;

  public static final int img_about_next = 0x7f08029f;

  public static final int img_about_us_logo = 0x7f0802a0;

  public static final int img_acution_order_detail_contract = 0x7f0802a1;

  public static final int img_acution_order_expired = 0x7f0802a2;

  public static final int img_add = 0x7f0802a3;

  public static final int img_add_car_item_car = 0x7f0802a4;

  public static final int img_allocation_next = 0x7f0802a5;

  public static final int img_auction_analysis = 0x7f0802a6;

  public static final int img_auction_order_inside = 0x7f0802a7;

  public static final int img_auction_order_status = 0x7f0802a8;

  public static final int img_audit_records_tips = 0x7f0802a9;

  public static final int img_authorization_protocol = 0x7f0802aa;

  public static final int img_authorization_renewal_delete_pic = 0x7f0802ab;

  public static final int img_authorization_renewal_pic = 0x7f0802ac;

  public static final int img_back = 0x7f0802ad;

  public static final int img_batch_alliance_contract = 0x7f0802ae;

  public static final int img_bg = 0x7f0802af;

  public static final int img_bid = 0x7f0802b0;

  public static final int img_break_rule_good = 0x7f0802b1;

  public static final int img_break_rule_update = 0x7f0802b2;

  public static final int img_business_next = 0x7f0802b3;

  public static final int img_car = 0x7f0802b4;

  public static final int img_car_detail_back = 0x7f0802b5;

  public static final int img_car_detail_shop_car = 0x7f0802b6;

  public static final int img_car_detail_top_car = 0x7f0802b7;

  public static final int img_car_detail_top_left = 0x7f0802b8;

  public static final int img_car_detail_top_share = 0x7f0802b9;

  public static final int img_car_fare_application = 0x7f0802ba;

  public static final int img_car_fare_refunds = 0x7f0802bb;

  public static final int img_car_info_rating_next = 0x7f0802bc;

  public static final int img_car_payment_apply_inside = 0x7f0802bd;

  public static final int img_car_payment_apply_outside = 0x7f0802be;

  public static final int img_car_price = 0x7f0802bf;

  public static final int img_car_report_3_appearance_next = 0x7f0802c0;

  public static final int img_car_report_4_appearance_correct = 0x7f0802c1;

  public static final int img_car_report_4_appearance_next = 0x7f0802c2;

  public static final int img_car_report_4_appearance_warning = 0x7f0802c3;

  public static final int img_car_report_line_apolegamy = 0x7f0802c4;

  public static final int img_car_report_line_empty = 0x7f0802c5;

  public static final int img_car_report_line_standard = 0x7f0802c6;

  public static final int img_car_report_null_bg = 0x7f0802c7;

  public static final int img_car_source_item_car = 0x7f0802c8;

  public static final int img_car_source_screen = 0x7f0802c9;

  public static final int img_car_source_shop_car = 0x7f0802ca;

  public static final int img_car_tips = 0x7f0802cb;

  public static final int img_car_top = 0x7f0802cc;

  public static final int img_carpayment_apply_detail_outside = 0x7f0802cd;

  public static final int img_certificate = 0x7f0802ce;

  public static final int img_certificate_add_money_bank_next = 0x7f0802cf;

  public static final int img_certificate_add_money_delete_transfer_pic = 0x7f0802d0;

  public static final int img_certificate_add_money_get_money_next = 0x7f0802d1;

  public static final int img_certificate_add_money_time_next = 0x7f0802d2;

  public static final int img_certificate_add_money_transfer_pic = 0x7f0802d3;

  public static final int img_certificate_add_money_type_next = 0x7f0802d4;

  public static final int img_certificate_delete_receipt_pic = 0x7f0802d5;

  public static final int img_certificate_empty = 0x7f0802d6;

  public static final int img_certificate_receipt_pic = 0x7f0802d7;

  public static final int img_check = 0x7f0802d8;

  /**
   * img_chile, img_left_chile_cirle, img_right_chile_cirle and img_report4_chile each get their
   * own value. Code must use the exact field that matches the id set in the layout it inflates.
   */
  public static final int img_chile = 0x7f0802d9;

  public static final int img_chose = 0x7f0802da;

  public static final int img_chose_car_outside = 0x7f0802db;

  public static final int img_chose_receivable_car_order = 0x7f0802dc;

  public static final int img_chose_receivable_car_top_right = 0x7f0802dd;

  public static final int img_clear_cache_next = 0x7f0802de;

  public static final int img_clock = 0x7f0802df;

  public static final int img_close = 0x7f0802e0;

  public static final int img_code = 0x7f0802e1;

  public static final int img_count_time = 0x7f0802e2;

  public static final int img_custom_tips = 0x7f0802e3;

  public static final int img_data_statistics_close = 0x7f0802e4;

  public static final int img_data_statistics_empty = 0x7f0802e5;

  public static final int img_data_statistics_float = 0x7f0802e6;

  public static final int img_data_statistics_grid_bottom = 0x7f0802e7;

  public static final int img_data_statistics_top = 0x7f0802e8;

  public static final int img_deal_records_tips = 0x7f0802e9;

  public static final int img_delete = 0x7f0802ea;

  public static final int img_delete_join_pic = 0x7f0802eb;

  public static final int img_description = 0x7f0802ec;

  /**
   * The numbered img_detail_1 through img_detail_4 happen to be consecutive (0x7f0802ed to
   * 0x7f0802f0). That holds only while no other name sorts between them, so loops that add an
   * offset to img_detail_1 depend on that ordering. The same applies to img_detection1 through
   * img_detection5 and guideline2 through guideline5.
   */
  public static final int img_detail_1 = 0x7f0802ed;

  public static final int img_detail_2 = 0x7f0802ee;

  public static final int img_detail_3 = 0x7f0802ef;

  public static final int img_detail_4 = 0x7f0802f0;

  public static final int img_detail_tips = 0x7f0802f1;

  public static final int img_detection1 = 0x7f0802f2;

  public static final int img_detection2 = 0x7f0802f3;

  public static final int img_detection3 = 0x7f0802f4;

  public static final int img_detection4 = 0x7f0802f5;

  public static final int img_detection5 = 0x7f0802f6;

  public static final int img_dialog_allocation_close = 0x7f0802f7;

  public static final int img_dialog_deposit_close = 0x7f0802f8;

  public static final int img_dialog_pay_transfer_close = 0x7f0802f9;

  public static final int img_dialog_quote_price_close = 0x7f0802fa;

  public static final int img_dot = 0x7f0802fb;

  public static final int img_empty = 0x7f0802fc;

  public static final int img_fragment_mine_head = 0x7f0802fd;

  public static final int img_franchise_contract = 0x7f0802fe;

  public static final int img_handle_break_rule_good = 0x7f0802ff;

  public static final int img_head_look = 0x7f080300;

  public static final int img_icon = 0x7f080301;

  public static final int img_in_out_record_header_address = 0x7f080302;

  public static final int img_in_out_record_header_detail = 0x7f080303;

  public static final int img_in_out_record_header_pricing = 0x7f080304;

  public static final int img_in_out_warehous = 0x7f080305;

  public static final int img_index_linear_tip = 0x7f080306;

  public static final int img_inout_record_status = 0x7f080307;

  public static final int img_insurance_status = 0x7f080308;

  public static final int img_inventory_checking_item_car = 0x7f080309;

  public static final int img_inventory_empty = 0x7f08030a;

  public static final int img_item_car = 0x7f08030b;

  public static final int img_join_pic = 0x7f08030c;

  public static final int img_left_chile_cirle = 0x7f08030d;

  public static final int img_license_photo = 0x7f08030e;

  public static final int img_light = 0x7f08030f;

  public static final int img_loading = 0x7f080310;

  public static final int img_lock = 0x7f080311;

  public static final int img_lose = 0x7f080312;

  public static final int img_magicIndicator = 0x7f080313;

  public static final int img_mail = 0x7f080314;

  public static final int img_mark = 0x7f080315;

  public static final int img_more_child = 0x7f080316;

  public static final int img_msg_dot = 0x7f080317;

  public static final int img_msg_type = 0x7f080318;

  public static final int img_newcarintention_empty = 0x7f080319;

  public static final int img_next = 0x7f08031a;

  public static final int img_no_car = 0x7f08031b;

  public static final int img_no_sale = 0x7f08031c;

  public static final int img_not_network = 0x7f08031d;

  public static final int img_only_read = 0x7f08031e;

  public static final int img_open_or_close_eye = 0x7f08031f;

  public static final int img_order_detail_contract = 0x7f080320;

  public static final int img_order_expired = 0x7f080321;

  public static final int img_order_inside = 0x7f080322;

  public static final int img_order_outside = 0x7f080323;

  public static final int img_order_status = 0x7f080324;

  public static final int img_out_status_car = 0x7f080325;

  public static final int img_out_status_top = 0x7f080326;

  public static final int img_out_status_ware_left = 0x7f080327;

  public static final int img_out_status_ware_right = 0x7f080328;

  public static final int img_pay_tips = 0x7f080329;

  public static final int img_payee = 0x7f08032a;

  public static final int img_payment_apply_status = 0x7f08032b;

  public static final int img_personal_code = 0x7f08032c;

  public static final int img_personal_head = 0x7f08032d;

  public static final int img_personal_head_next = 0x7f08032e;

  public static final int img_phone = 0x7f08032f;

  public static final int img_pic = 0x7f080330;

  public static final int img_play_btn = 0x7f080331;

  public static final int img_pre_sale_type_car = 0x7f080332;

  public static final int img_price_application_detail_audit_records_status_tips = 0x7f080333;

  public static final int img_price_application_detail_deal_records_status_tips = 0x7f080334;

  public static final int img_price_application_empty = 0x7f080335;

  public static final int img_price_item_car = 0x7f080336;

  public static final int img_receivable = 0x7f080337;

  public static final int img_receivable_add_car_next = 0x7f080338;

  public static final int img_receivable_add_money_bank_next = 0x7f080339;

  public static final int img_receivable_add_money_delete_transfer_pic = 0x7f08033a;

  public static final int img_receivable_add_money_get_money_next = 0x7f08033b;

  public static final int img_receivable_add_money_time_next = 0x7f08033c;

  public static final int img_receivable_add_money_transfer_pic = 0x7f08033d;

  public static final int img_receivable_add_money_type_next = 0x7f08033e;

  public static final int img_receivable_detail_transfer_pic = 0x7f08033f;

  public static final int img_receivables_empty = 0x7f080340;

  public static final int img_recharge_account = 0x7f080341;

  public static final int img_recycler = 0x7f080342;

  public static final int img_refund_detail_inside = 0x7f080343;

  public static final int img_refund_detail_status = 0x7f080344;

  public static final int img_refund_empty = 0x7f080345;

  public static final int img_refund_info = 0x7f080346;

  public static final int img_refund_inside = 0x7f080347;

  public static final int img_refund_outside = 0x7f080348;

  public static final int img_refund_status = 0x7f080349;

  public static final int img_registration_certificate_photo = 0x7f08034a;

  public static final int img_remove_login_name = 0x7f08034b;

  public static final int img_remove_phone = 0x7f08034c;

  public static final int img_reorganize_status = 0x7f08034d;

  public static final int img_repor_tips = 0x7f08034e;

  public static final int img_report = 0x7f08034f;

  public static final int img_report3_second = 0x7f080350;

  public static final int img_report4_chile = 0x7f080351;

  public static final int img_report4_dot = 0x7f080352;

  public static final int img_report_one_title_next = 0x7f080353;

  public static final int img_right_chile_cirle = 0x7f080354;

  public static final int img_sale_status = 0x7f080355;

  public static final int img_sale_status_auction_status = 0x7f080356;

  public static final int img_sale_status_check = 0x7f080357;

  public static final int img_sale_status_close = 0x7f080358;

  public static final int img_sale_status_mortgage = 0x7f080359;

  public static final int img_sale_status_permit = 0x7f08035a;

  public static final int img_sale_status_registration = 0x7f08035b;

  public static final int img_sale_status_regulations = 0x7f08035c;

  public static final int img_sale_status_regulations_next = 0x7f08035d;

  public static final int img_sale_status_time = 0x7f08035e;

  public static final int img_sale_status_tips = 0x7f08035f;

  /**
   * This is the last entry here, at index 0x0360. The fields from 0x01b9 to 0x0360 inclusive make
   * 0x0360 - 0x01b9 + 1 = 424 constants with no gaps and no repeated values. Two names sharing a
   * value would make view lookups by id ambiguous.
   */
  public static final int img_sale_status_transition = 0x7f080360;
}
