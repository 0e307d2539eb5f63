package www.youcku.com.youchebutler;

/**
 * Generated table of view ids for this app, one int per android:id name used in its layouts and
 * libraries. Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type
 * byte, then a 16-bit entry index. Code should refer to these fields by name and never store the
 * numbers, because the build may hand out different values whenever ids are added or removed.
 */
public final class R$id {
  /**
   * Worked split of this value: package 0x7f (the app's own package; the platform's ids use 0x01),
   * type 0x08 (the id type in this build, shared by every field here), entry 0x0510 = 1296. Since
   * 0x7f is below 0x80, the int is positive.
   */
  public static final int month_grid = 0x7f080510;

  /**
   * Entries are numbered one after another in the byte-wise ASCII order of the names. A new name
   * that sorts in front of an existing one moves every later value up by one, so persisted or
   * hard-coded numbers would then point at a different view.
   */
  public static final int month_navigation_bar = 0x7f080511;

  public static final int month_navigation_fragment_toggle = 0x7f080512;

  public static final int month_navigation_next = 0x7f080513;

  public static final int month_navigation_previous = 0x7f080514;

  public static final int month_title = 0x7f080515;

  /**
   * Each field is a static final int with a constant initializer, so Java copies the number into
   * every class that reads it at compile time. Any class that uses these ids has to be recompiled
   * along with this table, or it keeps the old numbers.
   */
  public static final int motion_base = 0x7f080516;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080517;

  public static final int mtrl_calendar_days_of_week = 0x7f080518;

  public static final int mtrl_calendar_frame = 0x7f080519;

  public static final int mtrl_calendar_main_pane = 0x7f08051a;

  public static final int mtrl_calendar_months = 0x7f08051b;

  public static final int mtrl_calendar_selection_frame = 0x7f08051c;

  public static final int mtrl_calendar_text_input_frame = 0x7f08051d;

  public static final int mtrl_calendar_year_selector_frame = 0x7f08051e;

  public static final int mtrl_card_checked_layer_id = 0x7f08051f;

  public static final int mtrl_child_content_container = 0x7f080520;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080521;

  public static final int mtrl_picker_fullscreen = 0x7f080522;

  public static final int mtrl_picker_header = 0x7f080523;

  public static final int mtrl_picker_header_selection_text = 0x7f080524;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080525;

  public static final int mtrl_picker_header_toggle = 0x7f080526;

  public static final int mtrl_picker_text_input_date = 0x7f080527;

  public static final int mtrl_picker_text_input_range_end = 0x7f080528;

  public static final int mtrl_picker_text_input_range_start = 0x7f080529;

  public static final int mtrl_picker_title_text = 0x7f08052a;

  /**
   * Being compile-time constants, these fields may also serve as case labels in a switch over a
   * clicked view's id. That only works because they are final.
   */
  public static final int multiply = 0x7f08052b;

  public static final int my_car_price_top = 0x7f08052c;

  public static final int my_fragment_show = 0x7f08052d;

  public static final int my_recycler_view = 0x7f08052e;

  public static final int my_shop_car_refreshLayout = 0x7f08052f;

  public static final int my_shop_car_top = 0x7f080530;

  public static final int navigation_header_container = 0x7f080531;

  public static final int negativeBtn = 0x7f080532;

  public static final int negativeLayout = 0x7f080533;

  public static final int never = 0x7f080534;

  public static final int new_car_detail_recycler = 0x7f080535;

  public static final int new_car_order_rl = 0x7f080536;

  /**
   * Uppercase letters sort before lowercase in ASCII. That is why noScroll (0x537) comes before
   * none (0x538), even though a case-insensitive order would place it after.
   */
  public static final int noScroll = 0x7f080537;

  public static final int none = 0x7f080538;

  public static final int normal = 0x7f080539;

  public static final int notification_background = 0x7f08053a;

  public static final int notification_main_column = 0x7f08053b;

  public static final int notification_main_column_container = 0x7f08053c;

  public static final int numIndicator = 0x7f08053d;

  public static final int numIndicatorInside = 0x7f08053e;

  public static final int number = 0x7f08053f;

  /**
   * off and on are two separate ids. A view tagged with one is never found by looking up the
   * other.
   */
  public static final int off = 0x7f080540;

  public static final int on = 0x7f080541;

  public static final int onAttachStateChangeListener = 0x7f080542;

  public static final int onDateChanged = 0x7f080543;

  public static final int options1 = 0x7f080544;

  public static final int options2 = 0x7f080545;

  public static final int options3 = 0x7f080546;

  public static final int optionspicker = 0x7f080547;

  public static final int orderRecycler = 0x7f080548;

  public static final int order_info_title = 0x7f080549;

  public static final int order_search = 0x7f08054a;

  public static final int order_top = 0x7f08054b;

  public static final int other = 0x7f08054c;

  public static final int other_data_view = 0x7f08054d;

  public static final int out_status_top = 0x7f08054e;

  public static final int out_top = 0x7f08054f;

  public static final int outline = 0x7f080550;

  public static final int outmost_container = 0x7f080551;

  public static final int packed = 0x7f080552;

  public static final int paid_tv = 0x7f080553;

  public static final int parallax = 0x7f080554;

  public static final int parent = 0x7f080555;

  public static final int parentPanel = 0x7f080556;

  public static final int parentRelative = 0x7f080557;

  public static final int parent_matrix = 0x7f080558;

  public static final int password_toggle = 0x7f080559;

  public static final int path = 0x7f08055a;

  public static final int pathRelative = 0x7f08055b;

  public static final int pay_payment_money = 0x7f08055c;

  public static final int pay_payment_people = 0x7f08055d;

  public static final int pb_balance = 0x7f08055e;

  public static final int pb_login = 0x7f08055f;

  public static final int pb_search = 0x7f080560;

  public static final int peekHeight = 0x7f080561;

  public static final int percent = 0x7f080562;

  public static final int permissionIcon = 0x7f080563;

  public static final int permissionText = 0x7f080564;

  public static final int permissionsLayout = 0x7f080565;

  public static final int personal_top = 0x7f080566;

  public static final int pic_recycler = 0x7f080567;

  public static final int pic_title = 0x7f080568;

  public static final int pie_chart = 0x7f080569;

  public static final int pin = 0x7f08056a;

  public static final int poi_recycler = 0x7f08056b;

  public static final int position = 0x7f08056c;

  public static final int positiveBtn = 0x7f08056d;

  public static final int positiveLayout = 0x7f08056e;

  public static final int postLayout = 0x7f08056f;

  public static final int pre_sale_iv = 0x7f080570;

  public static final int pre_sale_order_rl = 0x7f080571;

  public static final int pre_sale_tv = 0x7f080572;

  public static final int price_application_detail_top = 0x7f080573;

  public static final int processing_progress = 0x7f080574;

  public static final int progress = 0x7f080575;

  /**
   * progressBar, progress_bar and the other progress names in this run each have their own entry
   * (0x576, 0x577, ...). A lookup must use exactly the name written in the layout; a similar name
   * finds nothing, or finds a different view.
   */
  public static final int progressBar = 0x7f080576;

  public static final int progress_bar = 0x7f080577;

  public static final int progress_circular = 0x7f080578;

  public static final int progress_frame = 0x7f080579;

  public static final int progress_horizontal = 0x7f08057a;

  public static final int progress_loading = 0x7f08057b;

  public static final int progress_view = 0x7f08057c;

  public static final int protocol = 0x7f08057d;

  public static final int puzzle = 0x7f08057e;

  public static final int puzzle_view = 0x7f08057f;

  public static final int pw_contract = 0x7f080580;

  public static final int pw_web = 0x7f080581;

  public static final int qr_code_img = 0x7f080582;

  public static final int quit = 0x7f080583;

  public static final int radio = 0x7f080584;

  public static final int radioGroup_audit = 0x7f080585;

  public static final int radioGroup_car_detail = 0x7f080586;

  public static final int radioGroup_contract = 0x7f080587;

  public static final int radioGroup_intention = 0x7f080588;

  public static final int radioGroup_inventory = 0x7f080589;

  public static final int radioGroup_scan = 0x7f08058a;

  public static final int radioGroup_stand_by = 0x7f08058b;

  public static final int radio_abnormal_inventory = 0x7f08058c;

  public static final int radio_btn_logistics_custom = 0x7f08058d;

  public static final int radio_btn_logistics_yck = 0x7f08058e;

  public static final int radio_btn_move_custom = 0x7f08058f;

  public static final int radio_btn_move_yck = 0x7f080590;

  public static final int radio_group_logistics = 0x7f080591;

  public static final int radio_group_move = 0x7f080592;

  public static final int radio_inventory = 0x7f080593;

  public static final int radio_no_audit = 0x7f080594;

  public static final int radio_no_contract = 0x7f080595;

  public static final int radio_no_intention = 0x7f080596;

  public static final int radio_not_stand_by = 0x7f080597;

  public static final int radio_picture = 0x7f080598;

  public static final int radio_scan_plate_number = 0x7f080599;

  public static final int radio_scan_vin = 0x7f08059a;

  public static final int radio_stand_by = 0x7f08059b;

  public static final int radio_video = 0x7f08059c;

  public static final int radio_yes_audit = 0x7f08059d;

  public static final int radio_yes_contract = 0x7f08059e;

  public static final int radio_yes_intention = 0x7f08059f;

  public static final int range = 0x7f0805a0;

  public static final int ratio = 0x7f0805a1;

  public static final int reason = 0x7f0805a2;

  public static final int rec_layout = 0x7f0805a3;

  public static final int receivable_detail_top = 0x7f0805a4;

  public static final int record_time = 0x7f0805a5;

  public static final int rectangles = 0x7f0805a6;

  public static final int recycle_acution_order_detail = 0x7f0805a7;

  public static final int recycle_acution_pic = 0x7f0805a8;

  public static final int recycle_allocation_car = 0x7f0805a9;

  public static final int recycle_amount_detail = 0x7f0805aa;

  public static final int recycle_bidding = 0x7f0805ab;

  public static final int recycle_car_info = 0x7f0805ac;

  public static final int recycle_car_list = 0x7f0805ad;

  public static final int recycle_car_payment_apply_outside = 0x7f0805ae;

  public static final int recycle_certificate_money = 0x7f0805af;

  public static final int recycle_chose = 0x7f0805b0;

  public static final int recycle_chose_address = 0x7f0805b1;

  public static final int recycle_chose_address_parent = 0x7f0805b2;

  public static final int recycle_chose_car_outside = 0x7f0805b3;

  public static final int recycle_chose_num = 0x7f0805b4;

  public static final int recycle_chose_warehouse = 0x7f0805b5;

  public static final int recycle_chose_warehouse_parent = 0x7f0805b6;

  /**
   * recycle_data_statics and recycle_data_statistics are distinct ids, 0x5b7 and 0x5b8. Changing
   * one in a layout without changing every lookup makes findViewById return null for that view.
   */
  public static final int recycle_data_statics = 0x7f0805b7;

  public static final int recycle_data_statistics = 0x7f0805b8;

  public static final int recycle_detection_fragment = 0x7f0805b9;

  public static final int recycle_distribution_money = 0x7f0805ba;

  public static final int recycle_info = 0x7f0805bb;

  public static final int recycle_label = 0x7f0805bc;

  public static final int recycle_my_warehouse = 0x7f0805bd;

  public static final int recycle_order_detail = 0x7f0805be;

  public static final int recycle_order_detail_car_type = 0x7f0805bf;

  public static final int recycle_order_outside = 0x7f0805c0;

  public static final int recycle_pic = 0x7f0805c1;

  public static final int recycle_pics = 0x7f0805c2;

  public static final int recycle_receivables_money = 0x7f0805c3;

  public static final int recycle_refund_detail = 0x7f0805c4;

  public static final int recycle_report_detail = 0x7f0805c5;

  public static final int recycle_report_type2 = 0x7f0805c6;

  public static final int recycle_report_type3 = 0x7f0805c7;

  public static final int recycle_screen = 0x7f0805c8;

  public static final int recycle_share = 0x7f0805c9;

  public static final int recycle_subscriber_other_pic = 0x7f0805ca;

  public static final int recycle_subscriber_pic = 0x7f0805cb;

  public static final int recycle_transfer_money_outside = 0x7f0805cc;

  /**
   * recyclerView sorts before recycler_allocation_car_detail because 'V' (0x56) is lower than '_'
   * (0x5f) in ASCII. This keeps the consecutive numbering: 0x5cd, then 0x5ce.
   */
  public static final int recyclerView = 0x7f0805cd;

  public static final int recycler_allocation_car_detail = 0x7f0805ce;

  public static final int recycler_authorization_item = 0x7f0805cf;

  public static final int recycler_bank_search = 0x7f0805d0;

  public static final int recycler_batchalliance_item = 0x7f0805d1;

  public static final int recycler_batchalliancees_pic = 0x7f0805d2;

  public static final int recycler_business_search = 0x7f0805d3;

  public static final int recycler_chose_receivable_car_search = 0x7f0805d4;

  public static final int recycler_contract_pic = 0x7f0805d5;

  public static final int recycler_fellow_up_search = 0x7f0805d6;

  public static final int recycler_franchisees = 0x7f0805d7;

  public static final int recycler_franchisees_item = 0x7f0805d8;

  public static final int recycler_franchisees_pic = 0x7f0805d9;

  public static final int recycler_guarantee_pic = 0x7f0805da;

  public static final int recycler_guarantee_scan_pic = 0x7f0805db;

  public static final int recycler_index_search = 0x7f0805dc;

  public static final int recycler_msg = 0x7f0805dd;

  public static final int recycler_order_search = 0x7f0805de;

  public static final int recycler_scan_item = 0x7f0805df;

  public static final int recyclerview_break_rules = 0x7f0805e0;

  public static final int recyclerview_handle_break_rules = 0x7f0805e1;

  public static final int recyclerview_in_out = 0x7f0805e2;

  public static final int recyclerview_rate = 0x7f0805e3;

  /**
   * recyle_car_info and recycle_car_info (0x5ac) are two unrelated ids. Field names match the
   * resource names exactly, character for character.
   */
  public static final int recyle_car_info = 0x7f0805e4;

  public static final int refresh_status_textview = 0x7f0805e5;

  public static final int refund_apply_top = 0x7f0805e6;

  public static final int refund_delevery_fee_tv = 0x7f0805e7;

  public static final int refund_histroy = 0x7f0805e8;

  public static final int refund_metion_fee_tv = 0x7f0805e9;

  public static final int refund_order = 0x7f0805ea;

  public static final int refund_order_create_time = 0x7f0805eb;

  public static final int refund_order_type = 0x7f0805ec;

  public static final int refund_order_user_info = 0x7f0805ed;

  public static final int refund_reason = 0x7f0805ee;

  public static final int refund_refund_money_tv = 0x7f0805ef;

  public static final int refund_result = 0x7f0805f0;

  public static final int refuse_reason_tv = 0x7f0805f1;

  public static final int register_phone_edittext = 0x7f0805f2;

  public static final int register_time = 0x7f0805f3;

  public static final int registration_address_rl = 0x7f0805f4;

  public static final int remark_tv = 0x7f0805f5;

  public static final int remark_word_num_txt = 0x7f0805f6;

  public static final int report_platform_detail_top = 0x7f0805f7;

  public static final int report_platform_top = 0x7f0805f8;

  public static final int report_recycler = 0x7f0805f9;

  public static final int report_top = 0x7f0805fa;

  public static final int report_type2_top = 0x7f0805fb;

  public static final int report_type3_top = 0x7f0805fc;

  public static final int restart_preview = 0x7f0805fd;

  public static final int return_scan_result = 0x7f0805fe;

  public static final int reverseSawtooth = 0x7f0805ff;

  public static final int review_of_franchisee = 0x7f080600;

  public static final int right = 0x7f080601;

  public static final int right_icon = 0x7f080602;

  public static final int right_mask = 0x7f080603;

  public static final int right_side = 0x7f080604;

  public static final int right_tv = 0x7f080605;

  /**
   * rl_1 sorts ahead of rl_abnormity because digits (0x30–0x39) come before lowercase letters in
   * ASCII.
   */
  public static final int rl_1 = 0x7f080606;

  public static final int rl_2 = 0x7f080607;

  public static final int rl_abnormity = 0x7f080608;

  public static final int rl_about = 0x7f080609;

  public static final int rl_about_us_company = 0x7f08060a;

  public static final int rl_about_us_logo = 0x7f08060b;

  public static final int rl_about_us_score = 0x7f08060c;

  public static final int rl_about_us_wechat = 0x7f08060d;

  public static final int rl_actual_opening_time = 0x7f08060e;

  public static final int rl_actual_operator = 0x7f08060f;

  public static final int rl_acution_order_detail_money_datail = 0x7f080610;

  public static final int rl_acution_order_detail_msg_tip = 0x7f080611;

  public static final int rl_acution_order_detail_pay = 0x7f080612;

  public static final int rl_acution_order_detail_phone = 0x7f080613;

  public static final int rl_acution_order_detail_top = 0x7f080614;

  public static final int rl_acution_order_expired = 0x7f080615;

  public static final int rl_add_car_account = 0x7f080616;

  public static final int rl_add_car_color = 0x7f080617;

  public static final int rl_add_car_item = 0x7f080618;

  public static final int rl_add_car_sale_price = 0x7f080619;

  public static final int rl_add_certificate_remark = 0x7f08061a;

  public static final int rl_add_intention_car = 0x7f08061b;

  public static final int rl_add_inventory_remark = 0x7f08061c;

  public static final int rl_add_lable = 0x7f08061d;

  public static final int rl_add_pic = 0x7f08061e;

  public static final int rl_add_receivable_remark = 0x7f08061f;

  public static final int rl_add_receivable_top = 0x7f080620;

  public static final int rl_add_time = 0x7f080621;

  public static final int rl_address = 0x7f080622;

  public static final int rl_address_detail = 0x7f080623;

  public static final int rl_address_top = 0x7f080624;

  public static final int rl_age = 0x7f080625;

  public static final int rl_age_popu_all = 0x7f080626;

  public static final int rl_age_popu_year_one = 0x7f080627;

  public static final int rl_age_popu_year_three = 0x7f080628;

  public static final int rl_age_popu_year_two = 0x7f080629;

  public static final int rl_all = 0x7f08062a;

  public static final int rl_all_item = 0x7f08062b;

  public static final int rl_allocation_car_item = 0x7f08062c;

  public static final int rl_allocation_car_num = 0x7f08062d;

  public static final int rl_amount_detail = 0x7f08062e;

  public static final int rl_amount_detail_car = 0x7f08062f;

  public static final int rl_amount_detail_money_title = 0x7f080630;

  public static final int rl_apply_registration = 0x7f080631;

  public static final int rl_apply_time = 0x7f080632;

  public static final int rl_approval_time = 0x7f080633;

  public static final int rl_arrival_time = 0x7f080634;

  public static final int rl_assign_time = 0x7f080635;

  public static final int rl_auction_order_inside_item = 0x7f080636;

  public static final int rl_auction_order_money_list = 0x7f080637;

  public static final int rl_audit_record_item = 0x7f080638;

  public static final int rl_audit_record_people = 0x7f080639;

  public static final int rl_audit_record_status = 0x7f08063a;

  public static final int rl_audit_record_time = 0x7f08063b;

  public static final int rl_authorization_protocol = 0x7f08063c;

  public static final int rl_batch_alliance_contract = 0x7f08063d;

  public static final int rl_batchalliance_transfer_pic = 0x7f08063e;

  public static final int rl_belongs_to_project = 0x7f08063f;

  public static final int rl_bid_detail = 0x7f080640;

  public static final int rl_bidding_detail_item = 0x7f080641;

  public static final int rl_bottom = 0x7f080642;

  public static final int rl_break_rule_good = 0x7f080643;

  public static final int rl_business = 0x7f080644;

  public static final int rl_business_name = 0x7f080645;

  public static final int rl_business_type = 0x7f080646;

  public static final int rl_business_types = 0x7f080647;

  public static final int rl_camera_title = 0x7f080648;

  public static final int rl_car_detail_bottom = 0x7f080649;

  public static final int rl_car_detail_call = 0x7f08064a;

  public static final int rl_car_detail_info = 0x7f08064b;

  public static final int rl_car_detail_item = 0x7f08064c;

  public static final int rl_car_detail_repository = 0x7f08064d;

  public static final int rl_car_detail_sale_status = 0x7f08064e;

  public static final int rl_car_detail_shop_car = 0x7f08064f;

  public static final int rl_car_detail_top = 0x7f080650;

  public static final int rl_car_image_top = 0x7f080651;

  public static final int rl_car_info = 0x7f080652;

  public static final int rl_car_info_engine_num = 0x7f080653;

  public static final int rl_car_info_rating = 0x7f080654;

  public static final int rl_car_info_tips = 0x7f080655;

  public static final int rl_car_item = 0x7f080656;

  public static final int rl_car_num = 0x7f080657;

  public static final int rl_car_number = 0x7f080658;

  public static final int rl_car_payment_apply_outside_item = 0x7f080659;

  public static final int rl_car_payment_apply_outside_title = 0x7f08065a;

  public static final int rl_car_prepare = 0x7f08065b;

  public static final int rl_car_prepare_describe = 0x7f08065c;

  public static final int rl_car_price_info = 0x7f08065d;

  public static final int rl_car_price_item = 0x7f08065e;

  public static final int rl_car_report_next = 0x7f08065f;

  public static final int rl_car_report_null = 0x7f080660;

  public static final int rl_car_report_top_next = 0x7f080661;

  public static final int rl_car_source_has_price = 0x7f080662;

  public static final int rl_car_source_item = 0x7f080663;

  public static final int rl_car_source_item_state = 0x7f080664;

  public static final int rl_car_title = 0x7f080665;

  public static final int rl_car_type_tips = 0x7f080666;

  public static final int rl_carpayment_apply_detail_outside_item = 0x7f080667;

  public static final int rl_carpayment_apply_detail_outside_title = 0x7f080668;

  public static final int rl_certificate_add_allocation_surplus = 0x7f080669;

  public static final int rl_certificate_add_business = 0x7f08066a;

  public static final int rl_certificate_add_money_bank = 0x7f08066b;

  public static final int rl_certificate_add_money_get_money_type = 0x7f08066c;

  public static final int rl_certificate_add_money_method_car = 0x7f08066d;

  public static final int rl_certificate_add_money_pay_money = 0x7f08066e;

  public static final int rl_certificate_add_money_pay_time = 0x7f08066f;

  public static final int rl_certificate_add_money_pay_user_name = 0x7f080670;

  public static final int rl_certificate_add_money_type = 0x7f080671;

  public static final int rl_certificate_info = 0x7f080672;

  public static final int rl_certificate_receipt_pic = 0x7f080673;

  public static final int rl_certificate_refuse_reason = 0x7f080674;

  public static final int rl_certificate_top = 0x7f080675;

  public static final int rl_certificate_transfer_pic = 0x7f080676;

  public static final int rl_change_psw = 0x7f080677;

  public static final int rl_change_psw_code = 0x7f080678;

  public static final int rl_change_psw_input_psw = 0x7f080679;

  public static final int rl_change_the_name = 0x7f08067a;

  public static final int rl_check_logo = 0x7f08067b;

  public static final int rl_choose_car_type = 0x7f08067c;

  public static final int rl_chose_address_bottom = 0x7f08067d;

  public static final int rl_chose_car_outside_item = 0x7f08067e;

  public static final int rl_chose_car_outside_title = 0x7f08067f;

  public static final int rl_chose_num_bottom = 0x7f080680;

  public static final int rl_chose_receivable_car_item = 0x7f080681;

  public static final int rl_chose_receivable_car_top = 0x7f080682;

  public static final int rl_chose_warehouse_top = 0x7f080683;

  public static final int rl_city = 0x7f080684;

  public static final int rl_clear_cache = 0x7f080685;

  public static final int rl_click = 0x7f080686;

  public static final int rl_clip_bottom = 0x7f080687;

  public static final int rl_clip_parent = 0x7f080688;

  public static final int rl_clip_top = 0x7f080689;

  public static final int rl_clue_end_time = 0x7f08068a;

  public static final int rl_clue_screen_time = 0x7f08068b;

  public static final int rl_clue_start_time = 0x7f08068c;

  public static final int rl_collect_payment_method = 0x7f08068d;

  public static final int rl_common_info = 0x7f08068e;

  public static final int rl_company_code = 0x7f08068f;

  public static final int rl_company_name = 0x7f080690;

  public static final int rl_confirm_car_fare = 0x7f080691;

  public static final int rl_confirm_deposit = 0x7f080692;

  public static final int rl_confirm_end_of_deposit = 0x7f080693;

  public static final int rl_confirm_order_business = 0x7f080694;

  public static final int rl_confirm_order_car_status = 0x7f080695;

  public static final int rl_confirm_order_total_price = 0x7f080696;

  public static final int rl_confirm_order_type = 0x7f080697;

  public static final int rl_confirm_pay = 0x7f080698;

  public static final int rl_confirm_remark = 0x7f080699;

  public static final int rl_confirm_total = 0x7f08069a;

  public static final int rl_contact = 0x7f08069b;

  public static final int rl_contact_tel = 0x7f08069c;

  public static final int rl_content = 0x7f08069d;

  public static final int rl_contract_us = 0x7f08069e;

  public static final int rl_count = 0x7f08069f;

  public static final int rl_credit_granting = 0x7f0806a0;

  public static final int rl_current_location = 0x7f0806a1;

  public static final int rl_custom_intention = 0x7f0806a2;

  public static final int rl_customer = 0x7f0806a3;

  public static final int rl_customer_item = 0x7f0806a4;

  public static final int rl_cycle_bottom = 0x7f0806a5;

  public static final int rl_data = 0x7f0806a6;

  public static final int rl_data_statistics_float = 0x7f0806a7;

  public static final int rl_delete = 0x7f0806a8;

  public static final int rl_delete_clue = 0x7f0806a9;

  public static final int rl_deposit = 0x7f0806aa;

  /**
   * Last entry in this table: 0x06ab = 1707. 1707 − 1296 + 1 = 412 consecutive ids, from
   * month_grid through this one, with no gaps. Every value in the range belongs to exactly one
   * name, so no two fields here share a value.
   */
  public static final int rl_deposit_money = 0x7f0806ab;
}
