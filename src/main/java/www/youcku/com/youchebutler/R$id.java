/*
 * Maps 1218 names to fixed int identifiers through public static final fields. There are no
 * methods, no instance fields and nothing that changes at run time, so there is no call order or
 * shared state to respect. Each field is a constant variable set by a literal, so the Java
 * compiler copies its number into every class that reads it, and changing a value here does not
 * reach callers that are already compiled until they are rebuilt. Most values are hex literals in
 * two runs, 0x7f0801b9 to 0x7f080360 and 0x7f080510 to 0x7f0806ab. The rest are decimal literals
 * from 2131233637 to 2131234018. Within each run the numbers climb by one from each name to the
 * next in character-code order, and the three ranges do not overlap, so every value in the class
 * is distinct.
 */
package www.youcku.com.youchebutler;

/**
 * Declared final, so no subclass can add fields that hide these ones. With no instance fields, an
 * instance would carry no state, so callers read each number by qualified name. Every field is a
 * constant variable, and under the Java language rules reading one does not on its own start
 * initialization of this class. There is also no static block whose running order could matter.
 */
public final class R$id {
  /**
   * Lowest value of the first hex run: 0x7f0801b9, which is 2131231161 in decimal. From here the
   * run rises by exactly one per field through img_sale_status_transition at 0x7f080360, which
   * makes 424 fields. As a check, 0x7f080360 minus 0x7f0801b9 is 423, one less than the count. The
   * top byte 0x7f is below 0x80, so the literal fits a signed int as a positive number and needs
   * no cast.
   */
  public static final int dropdown_menu = 0x7f0801b9;

  /**
   * easeIn, easeInOut and easeOut get 0x7f0801ba, 0x7f0801bb and 0x7f0801bc because that is how
   * their names sort. easeInOut lands between the other two because it begins with easeIn and is
   * longer. The numbers show no link between the three beyond that sort order.
   */
  public static final int easeIn = 0x7f0801ba;

  public static final int easeInOut = 0x7f0801bb;

  public static final int easeOut = 0x7f0801bc;

  /**
   * edit_query (0x7f0801bd) and edit_set_price_reason (0x7f0801be) use the prefix edit_, which
   * sorts just before edt_ because 'i' comes before 't'. They are separate fields from any edt_
   * field, and code written with one spelling never reaches a field spelled the other way.
   */
  public static final int edit_query = 0x7f0801bd;

  public static final int edit_set_price_reason = 0x7f0801be;

  /**
   * First of 64 consecutive edt_ values, running from 0x7f0801bf here to edt_whole_price at
   * 0x7f0801fe. The difference, 0x3f or 63, is one less than the field count, which shows no
   * number is skipped inside this prefix.
   */
  public static final int edt_actual_operator = 0x7f0801bf;

  public static final int edt_add_car_account = 0x7f0801c0;

  public static final int edt_add_car_delever_price = 0x7f0801c1;

  public static final int edt_add_car_sale_price = 0x7f0801c2;

  public static final int edt_add_receivable_remark = 0x7f0801c3;

  public static final int edt_address_detail = 0x7f0801c4;

  public static final int edt_address_detail_value = 0x7f0801c5;

  /**
   * Names that look alike under different prefixes hold unrelated numbers. edt_car_num is
   * 0x7f0801c6, et_car_number is 0x7f08020a and rl_car_num is 0x7f080657. Swapping one for another
   * still compiles but yields a different value, so the exact field must be chosen by name.
   */
  public static final int edt_car_num = 0x7f0801c6;

  public static final int edt_change_psw_code = 0x7f0801c7;

  public static final int edt_change_psw_input_psw = 0x7f0801c8;

  public static final int edt_company = 0x7f0801c9;

  public static final int edt_confirm_car_fare = 0x7f0801ca;

  /**
   * edt_confirm_deposit (0x7f0801cb) and edt_deposit (0x7f0801d2) are seven apart because six
   * other edt_ names sort between them. rl_confirm_deposit and rl_deposit have their own,
   * unrelated numbers in the second hex run.
   */
  public static final int edt_confirm_deposit = 0x7f0801cb;

  public static final int edt_confirm_end_of_deposit = 0x7f0801cc;

  public static final int edt_confirm_remark = 0x7f0801cd;

  public static final int edt_confirm_total = 0x7f0801ce;

  public static final int edt_contact_name = 0x7f0801cf;

  public static final int edt_contact_tel = 0x7f0801d0;

  public static final int edt_count = 0x7f0801d1;

  public static final int edt_deposit = 0x7f0801d2;

  /**
   * The four edt_dialog_ fields hold 0x7f0801d3 through 0x7f0801d6, in the order allocation,
   * deposit, pay_transfer, quote_price. The img_dialog_ close fields further down hold 0x7f0802f7
   * through 0x7f0802fa in the same order, so each pair differs by 0x124 (292). That offset comes
   * only from the sorted layout, and no field here states it.
   */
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
   * edt_name is 0x7f0801e7. et_name (0x7f08021b), fl_name (0x7f080256) and the decimal tv_name
   * (2131233824) are separate numbers. Sharing the word name does not make them equal or related
   * in value.
   */
  public static final int edt_name = 0x7f0801e7;

  public static final int edt_name_car = 0x7f0801e8;

  public static final int edt_operation_outsize = 0x7f0801e9;

  public static final int edt_operation_year = 0x7f0801ea;

  public static final int edt_out_car_sent_car_name_value = 0x7f0801eb;

  public static final int edt_out_car_sent_car_tel_value = 0x7f0801ec;

  public static final int edt_out_car_sent_id_card_value = 0x7f0801ed;

  public static final int edt_out_remark = 0x7f0801ee;

  /**
   * edt_phone is 0x7f0801ef, et_phone 0x7f08021f, fl_phone 0x7f08025b and img_phone 0x7f08032f.
   * Four phone fields in four prefix groups give four distinct ints, and a switch over them can
   * list all four as separate case labels.
   */
  public static final int edt_phone = 0x7f0801ef;

  /**
   * The identifier must be used exactly as spelled. Java looks up fields by their exact name, so a
   * reference spelled any other way fails to compile instead of quietly matching this field.
   */
  public static final int edt_price_reject_pupu_resonal = 0x7f0801f0;

  public static final int edt_price_reject_subject_price = 0x7f0801f1;

  /**
   * Five edt_receivable_add_ fields sit back to back at 0x7f0801f2 through 0x7f0801f6. Their inner
   * order follows the characters after the shared prefix: car_d before car_s, then money_m before
   * money_pay_m before money_pay_u.
   */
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

  /**
   * Last and highest edt_ value, 0x7f0801fe. The next field, encode_failed, takes 0x7f0801ff, and
   * encode_succeeded moves on to 0x7f080200. That step only carries into the next hex digit, and
   * the run continues unbroken.
   */
  public static final int edt_whole_price = 0x7f0801fe;

  /**
   * encode_failed (0x7f0801ff) is lower than encode_succeeded (0x7f080200) only because f sorts
   * before s. Comparing the two with less-than or greater-than says nothing about either outcome,
   * so code should test them for equality.
   */
  public static final int encode_failed = 0x7f0801ff;

  public static final int encode_succeeded = 0x7f080200;

  /**
   * end is 0x7f080201 and end_padder 0x7f080202. A shorter name that is a prefix of a longer one
   * always sorts first, which is why the bare word takes the lower number.
   */
  public static final int end = 0x7f080201;

  public static final int end_padder = 0x7f080202;

  /**
   * enterAlways (0x7f080203) comes just before enterAlwaysCollapsed (0x7f080204) for the same
   * prefix reason. Both are ordinary int constants and are set by no other mechanism.
   */
  public static final int enterAlways = 0x7f080203;

  public static final int enterAlwaysCollapsed = 0x7f080204;

  /**
   * The bare name et holds 0x7f080205 and opens the et_ run. That run climbs by one per field up
   * to et_wechat at 0x7f080225, 33 fields in all, since 0x225 minus 0x205 is 0x20 (32).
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

  /**
   * et_lift_car_less (0x7f080219) and et_lift_car_most (0x7f08021a) are adjacent only because
   * "less" sorts directly before "most" and no other et_lift name sits between them.
   */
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

  /**
   * exitUntilCollapsed is 0x7f080226, one above et_wechat. The letter x sorts after t, so the e
   * names that come after et_ begin here.
   */
  public static final int exitUntilCollapsed = 0x7f080226;

  public static final int expand_activities_button = 0x7f080227;

  public static final int expanded_menu = 0x7f080228;

  public static final int express_info_myScrollView = 0x7f080229;

  /**
   * fab is 0x7f08022a and fab_camera 0x7f08022b. The shorter name takes the lower number,
   * following the same prefix rule as end and end_padder.
   */
  public static final int fab = 0x7f08022a;

  public static final int fab_camera = 0x7f08022b;

  public static final int fade = 0x7f08022c;

  public static final int filing_fee = 0x7f08022d;

  /**
   * fill, fill_horizontal and fill_vertical hold 0x7f08022e through 0x7f080230. filled follows at
   * 0x7f080231 because the underscore (code 0x5F) sorts before the letter e (0x65). This shows
   * that the order is by raw character codes and not by dictionary rules.
   */
  public static final int fill = 0x7f08022e;

  public static final int fill_horizontal = 0x7f08022f;

  public static final int fill_vertical = 0x7f080230;

  public static final int filled = 0x7f080231;

  public static final int filter_chip = 0x7f080232;

  /**
   * fitToContents (0x7f080233) comes before fit_center (0x7f080234) because the uppercase T (0x54)
   * has a lower code than the underscore (0x5F). Any name with an uppercase letter right after a
   * shared stem sorts ahead of its underscore siblings.
   */
  public static final int fitToContents = 0x7f080233;

  public static final int fit_center = 0x7f080234;

  public static final int fit_end = 0x7f080235;

  public static final int fit_start = 0x7f080236;

  public static final int fit_xy = 0x7f080237;

  public static final int fixed = 0x7f080238;

  /**
   * First of 46 fl_ fields, climbing from 0x7f080239 here to fl_writer at 0x7f080266. flip follows
   * at 0x7f080267 because fl_ with its underscore sorts before fli.
   */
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

  /**
   * fl_fragment is 0x7f080248, one above fl_follow_up_way. The next field, fl_from, is 0x7f080249,
   * which shows the unbroken one-step rise inside the fl_ group.
   */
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

  /**
   * Eight fm_ fields fill 0x7f080269 through 0x7f080270. The step from fm_shop_car_number at 0x26f
   * to fm_statistics at 0x270 carries into the next hex digit with nothing skipped.
   */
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

  /**
   * ghost_view (0x7f080276) and ghost_view_holder (0x7f080277) are two separate ids. The longer
   * name is a distinct field, not a variant of the shorter one.
   */
  public static final int ghost_view = 0x7f080276;

  public static final int ghost_view_holder = 0x7f080277;

  public static final int go_buy = 0x7f080278;

  public static final int gone = 0x7f080279;

  public static final int graph = 0x7f08027a;

  public static final int graph_wrap = 0x7f08027b;

  /**
   * gridView is 0x7f08027c, grid_pic 0x7f08027d and gridview 0x7f08027e. Java names are case
   * sensitive, so gridView and gridview are two different ints. The uppercase V (0x56) and the
   * underscore (0x5F) both sort before the lowercase v (0x76), which puts grid_pic between them.
   */
  public static final int gridView = 0x7f08027c;

  public static final int grid_pic = 0x7f08027d;

  public static final int gridview = 0x7f08027e;

  public static final int gridview_title = 0x7f08027f;

  public static final int group_divider = 0x7f080280;

  public static final int grouping = 0x7f080281;

  public static final int groups = 0x7f080282;

  /**
   * guideline through guideline5 take 0x7f080283 through 0x7f080287. The unnumbered name comes
   * first and there is no guideline1, so guideline5 minus guideline is 4, not 5.
   */
  public static final int guideline = 0x7f080283;

  public static final int guideline2 = 0x7f080284;

  public static final int guideline3 = 0x7f080285;

  public static final int guideline4 = 0x7f080286;

  public static final int guideline5 = 0x7f080287;

  public static final int handle_break_rule_top = 0x7f080288;

  public static final int has_pay_rl = 0x7f080289;

  public static final int header_refresh_time_container = 0x7f08028a;

  public static final int hideable = 0x7f08028b;

  /**
   * home (0x7f08028c) and homeAsUp (0x7f08028d) are adjacent. honorRequest then follows at
   * 0x7f08028e because homeA sorts before hon.
   */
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

  /**
   * image is 0x7f080296. The two imageCycleView_ fields take 0x297 and 0x298 because uppercase C
   * sorts before the underscore, and image_address comes after them at 0x7f080299.
   */
  public static final int image = 0x7f080296;

  public static final int imageCycleView_car_detail = 0x7f080297;

  public static final int imageCycleView_car_type = 0x7f080298;

  public static final int image_address = 0x7f080299;

  public static final int image_car = 0x7f08029a;

  public static final int image_triangle_one = 0x7f08029b;

  public static final int image_triangle_two = 0x7f08029c;

  /**
   * img__screening has a double underscore and holds 0x7f08029d. It opens a run of 196 img_ fields
   * because an underscore sorts before every lowercase letter. That run ends at
   * img_sale_status_transition, 0x7f080360.
   */
  public static final int img__screening = 0x7f08029d;

  public static final int img_abnormal = 0x7f08029e;

  public static final int img_about_next = 0x7f08029f;

  public static final int img_about_us_logo = 0x7f0802a0;

  /**
   * img_acution_order_detail_contract (0x7f0802a1) and img_acution_order_expired (0x7f0802a2) sort
   * apart from img_auction_order_inside (0x7f0802a7). Each spelling is its own field, so code must
   * use the exact name tied to the number it wants.
   */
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

  /**
   * The img_car_report_ fields are grouped by the digit after report_. The one field marked 3
   * (0x7f0802c0) comes before the three marked 4 (0x2c1 to 0x2c3), and those come before the line_
   * fields (0x2c4 onward), because digits sort before letters.
   */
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

  /**
   * img_check is 0x7f0802d8. The run continues through img_chile, img_chose and related names up
   * to img_clear_cache_next at 0x7f0802de, one step per name.
   */
  public static final int img_check = 0x7f0802d8;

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
   * img_detail_1 through img_detail_4 hold 0x7f0802ed through 0x7f0802f0, and img_detail_tips
   * follows at 0x2f1 because digits sort before t. Adding an index to img_detail_1 lands on the
   * other three only because the values written here happen to be consecutive.
   */
  public static final int img_detail_1 = 0x7f0802ed;

  public static final int img_detail_2 = 0x7f0802ee;

  public static final int img_detail_3 = 0x7f0802ef;

  public static final int img_detail_4 = 0x7f0802f0;

  public static final int img_detail_tips = 0x7f0802f1;

  /**
   * img_detection1 through img_detection5 take 0x7f0802f2 through 0x7f0802f6. That is five fields
   * across a span of four, and img_detection1 is right after img_detail_tips because "detai" sorts
   * before "detec".
   */
  public static final int img_detection1 = 0x7f0802f2;

  public static final int img_detection2 = 0x7f0802f3;

  public static final int img_detection3 = 0x7f0802f4;

  public static final int img_detection4 = 0x7f0802f5;

  public static final int img_detection5 = 0x7f0802f6;

  /**
   * The four close fields img_dialog_allocation_close through img_dialog_quote_price_close hold
   * 0x7f0802f7 through 0x7f0802fa. Each is a separate constant, and a switch can tell all four
   * apart.
   */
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

  /**
   * img_msg_dot (0x7f080317) and img_msg_type (0x7f080318) are adjacent. Their order comes only
   * from d before t, and neither number depends on the other.
   */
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

  /**
   * The two long img_price_application_detail_ names take 0x7f080333 and 0x7f080334. Their order
   * is set by "audit" before "deal", the first place the two names differ.
   */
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

  /**
   * img_sale_status heads 12 consecutive fields, 0x7f080355 through 0x7f080360. The bare name
   * comes first and the suffixes follow in character order, ending with transition.
   */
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
   * Highest value in the first hex run, 0x7f080360, which is 2131231584 in decimal. No field in
   * this class holds a number between this one and month_grid's 0x7f080510.
   */
  public static final int img_sale_status_transition = 0x7f080360;

  /**
   * month_grid opens the second hex run at 0x7f080510, which is 0x1b0 (432) above
   * img_sale_status_transition. Code that steps through ids by adding one would jump across that
   * gap without meeting any field declared here.
   */
  public static final int month_grid = 0x7f080510;

  public static final int month_navigation_bar = 0x7f080511;

  /**
   * month_navigation_fragment_toggle (0x512), month_navigation_next (0x513) and
   * month_navigation_previous (0x514) follow alphabetical order. So "previous" gets the higher
   * number, which carries no sense of direction.
   */
  public static final int month_navigation_fragment_toggle = 0x7f080512;

  public static final int month_navigation_next = 0x7f080513;

  public static final int month_navigation_previous = 0x7f080514;

  public static final int month_title = 0x7f080515;

  public static final int motion_base = 0x7f080516;

  /**
   * Twenty mtrl_ fields take 0x7f080517 through 0x7f08052a. The count matches, since 0x52a minus
   * 0x517 is 19. mtrl_calendar_day_selector_frame sorts before mtrl_calendar_days_of_week because
   * the underscore comes before s.
   */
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

  /**
   * mtrl_picker_text_input_range_end (0x7f080528) is lower than mtrl_picker_text_input_range_start
   * (0x7f080529) because e sorts before s. The numeric order of these two does not follow start
   * and end.
   */
  public static final int mtrl_picker_text_input_range_end = 0x7f080528;

  public static final int mtrl_picker_text_input_range_start = 0x7f080529;

  public static final int mtrl_picker_title_text = 0x7f08052a;

  public static final int multiply = 0x7f08052b;

  public static final int my_car_price_top = 0x7f08052c;

  public static final int my_fragment_show = 0x7f08052d;

  public static final int my_recycler_view = 0x7f08052e;

  public static final int my_shop_car_refreshLayout = 0x7f08052f;

  public static final int my_shop_car_top = 0x7f080530;

  public static final int navigation_header_container = 0x7f080531;

  /**
   * negativeBtn (0x7f080532) and negativeLayout (0x7f080533) form a pair. positiveBtn (0x7f08056d)
   * and positiveLayout (0x7f08056e) form the matching pair 0x3b apart, with every name from never
   * to postLayout sorting between them.
   */
  public static final int negativeBtn = 0x7f080532;

  public static final int negativeLayout = 0x7f080533;

  /**
   * never (0x534), none (0x538) and normal (0x539) are not adjacent. new_car_detail_recycler,
   * new_car_order_rl and noScroll sort between never and none, and noScroll comes before none
   * because uppercase S sorts before n.
   */
  public static final int never = 0x7f080534;

  public static final int new_car_detail_recycler = 0x7f080535;

  public static final int new_car_order_rl = 0x7f080536;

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
   * off is 0x7f080540 and on is 0x7f080541. Their order comes from f before n, so neither should
   * be read as a boolean or an ordinal.
   */
  public static final int off = 0x7f080540;

  public static final int on = 0x7f080541;

  public static final int onAttachStateChangeListener = 0x7f080542;

  public static final int onDateChanged = 0x7f080543;

  /**
   * options1 through options3 take 0x7f080544 through 0x7f080546. optionspicker follows at 0x547
   * because a digit sorts before any letter.
   */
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

  /**
   * pb_login (0x7f08055f) sits between pb_balance and pb_search as one step in the run. peekHeight
   * follows at 0x561 because pb sorts before pe.
   */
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

  /**
   * progress (0x575), progressBar (0x576) and progress_bar (0x577) are three different ints, even
   * though the last two differ only by case and an underscore. The rest of the progress_ names
   * continue up to progress_view at 0x57c.
   */
  public static final int progress = 0x7f080575;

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

  /**
   * The bare name radio is 0x7f080584. The seven radioGroup_ fields follow at 0x585 to 0x58b,
   * because uppercase G sorts before the underscore that starts the radio_ names.
   */
  public static final int radio = 0x7f080584;

  public static final int radioGroup_audit = 0x7f080585;

  public static final int radioGroup_car_detail = 0x7f080586;

  public static final int radioGroup_contract = 0x7f080587;

  public static final int radioGroup_intention = 0x7f080588;

  public static final int radioGroup_inventory = 0x7f080589;

  public static final int radioGroup_scan = 0x7f08058a;

  public static final int radioGroup_stand_by = 0x7f08058b;

  /**
   * Twenty radio_ fields fill 0x7f08058c through 0x7f08059f. Their order mixes yes, no and other
   * words purely by spelling, so the values carry no grouping by meaning.
   */
  public static final int radio_abnormal_inventory = 0x7f08058c;

  public static final int radio_btn_logistics_custom = 0x7f08058d;

  public static final int radio_btn_logistics_yck = 0x7f08058e;

  public static final int radio_btn_move_custom = 0x7f08058f;

  public static final int radio_btn_move_yck = 0x7f080590;

  public static final int radio_group_logistics = 0x7f080591;

  public static final int radio_group_move = 0x7f080592;

  public static final int radio_inventory = 0x7f080593;

  /**
   * radio_no_audit is 0x7f080594 and its partner radio_yes_audit is 0x7f08059d, 9 apart. The
   * partners are not adjacent, so no rule of "yes equals no plus one" holds here.
   */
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

  /**
   * Thirty-eight recycle_ fields run from 0x7f0805a7 to recycle_transfer_money_outside at
   * 0x7f0805cc. recyclerView then follows at 0x5cd, since uppercase V sorts before the underscore
   * of recycler_.
   */
  public static final int recycle_acution_order_detail = 0x7f0805a7;

  public static final int recycle_acution_pic = 0x7f0805a8;

  public static final int recycle_allocation_car = 0x7f0805a9;

  public static final int recycle_amount_detail = 0x7f0805aa;

  public static final int recycle_bidding = 0x7f0805ab;

  /**
   * recycle_car_info (0x7f0805ac) and recyle_car_info (0x7f0805e4) are two fields whose spellings
   * differ by one letter. They are 56 apart and are never interchangeable.
   */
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
   * recycle_data_statics (0x7f0805b7) and recycle_data_statistics (0x7f0805b8) are separate fields
   * with separate numbers. A reference to either compiles, so the choice must be made by name.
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
   * recyclerView is 0x7f0805cd. Every constant here is a distinct compile-time int, so any mix of
   * them can be case labels in one switch statement without a duplicate-label error.
   */
  public static final int recyclerView = 0x7f0805cd;

  /**
   * The recycler_ fields run from 0x7f0805ce to recycler_scan_item at 0x7f0805df. The four
   * recyclerview_ fields come next at 0x5e0 to 0x5e3, because the underscore sorts before
   * lowercase v.
   */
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
   * recyle_car_info, spelled as written, is 0x7f0805e4. It comes after every recycl name because
   * "recyl" sorts after "recyc", so it stands apart from recycle_car_info.
   */
  public static final int recyle_car_info = 0x7f0805e4;

  public static final int refresh_status_textview = 0x7f0805e5;

  public static final int refund_apply_top = 0x7f0805e6;

  public static final int refund_delevery_fee_tv = 0x7f0805e7;

  /**
   * refund_histroy (0x7f0805e8) must be referenced with exactly this spelling. Java resolves the
   * field by name, and any other spelling would fail to compile.
   */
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

  /**
   * right (0x601), right_icon (0x602), right_mask (0x603), right_side (0x604) and right_tv (0x605)
   * are consecutive. They sit just below the start of the rl_ fields.
   */
  public static final int right = 0x7f080601;

  public static final int right_icon = 0x7f080602;

  public static final int right_mask = 0x7f080603;

  public static final int right_side = 0x7f080604;

  public static final int right_tv = 0x7f080605;

  /**
   * rl_1 opens 166 rl_ fields running to rl_deposit_money at 0x7f0806ab. rl_1 and rl_2 lead the
   * group because digits sort before letters.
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

  /**
   * rl_age_popu_all is 0x626, then year_one 0x627, year_three 0x628 and year_two 0x629.
   * Alphabetical order puts three before two, so these numbers do not count upward with the years
   * in the names.
   */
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

  /**
   * rl_clue_end_time (0x68a), rl_clue_screen_time (0x68b) and rl_clue_start_time (0x68c) are
   * ordered by end, screen, start. The end field therefore holds the lowest number of the three.
   */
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
   * Last hex literal and top of the second run: 0x7f0806ab, which is 2131232427 in decimal. Every
   * later field is written in decimal, and all of those values lie above this one.
   */
  public static final int rl_deposit_money = 0x7f0806ab;

    /**
     * Written in decimal, 2131233869 is the same int as 0x7f080c4d, so it sits 1442 above
     * rl_deposit_money. Java treats hex and decimal int literals the same, and the base affects
     * nothing at run time.
     */
    public static final int tv_open_time_value = 2131233869;
    public static final int tv_operation_outsize_title = 2131233870;
    public static final int tv_operation_year_count_title = 2131233871;
    public static final int tv_operation_year_title = 2131233872;
    /**
     * tv_order (2131233873) is one above tv_operation_year_title. The tv_order_ names that follow
     * each step up by one in character order.
     */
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
    /**
     * tv_order_detail_name (2131233888) and tv_order_detail_name_title (2131233889) are adjacent.
     * A _title field is one above its base only when no other name sorts between them.
     */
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
     * tv_order_detail_pay__title has a double underscore and holds 2131233897. It sorts before
     * tv_order_detail_pay_city (2131233898) because the second underscore comes before the letter
     * c.
     */
    public static final int tv_order_detail_pay__title = 2131233897;
    public static final int tv_order_detail_pay_city = 2131233898;
    public static final int tv_order_detail_pay_second = 2131233899;
    public static final int tv_order_detail_pay_second_title = 2131233900;
    public static final int tv_order_detail_pay_way = 2131233901;
    public static final int tv_order_detail_pay_way_title = 2131233902;
    /**
     * tv_order_detail_person is 2131233903, but tv_order_detail_person_title is 2131233906, three
     * higher. The two person_phone fields sort between them, so code cannot find a _title field by
     * adding one to its base.
     */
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
    public static final int tv_order_ing = 2131233922;
    /**
     * Eight tv_order_inside_ fields run 2131233923 through 2131233930. They sort after
     * tv_order_ing because "ing" comes before "ins".
     */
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
    /**
     * tv_orther_price (2131233951) and tv_other_price (2131233955) differ by one letter and are 4
     * apart. Each is its own constant and cannot stand in for the other.
     */
    public static final int tv_orther_price = 2131233951;
    public static final int tv_other_fee = 2131233952;
    public static final int tv_other_money_text = 2131233953;
    public static final int tv_other_money_title = 2131233954;
    public static final int tv_other_price = 2131233955;
    public static final int tv_other_summary = 2131233956;
    public static final int tv_other_summary_title = 2131233957;
    public static final int tv_other_tools = 2131233958;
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
    /**
     * A run of 44 tv_out_status_ fields climbs from 2131233971 here to 2131234014. Many of them
     * come in _title and _value pairs that sit next to each other.
     */
    public static final int tv_out_status_bottom = 2131233971;
    public static final int tv_out_status_car_status_desc = 2131233972;
    public static final int tv_out_status_car_title = 2131233973;
    public static final int tv_out_status_from_warehouse = 2131233974;
    /**
     * The spelling pepole is part of these identifiers. References must repeat it exactly, or the
     * field will not resolve.
     */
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
    /**
     * tv_out_status_int_ware_time_title (2131233991) sorts after the in_ware fields because "int"
     * follows "in_". So it does not sit next to tv_out_status_in_ware_title.
     */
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
     * Largest value in the class, 2131234018, which is 0x7f080ce2. It is still 16249629 below
     * Integer.MAX_VALUE (2147483647). A decimal int literal above that limit would not compile.
     */
    public static final int tv_overdue_time = 2131234018;
    /**
     * Declared after tv_overdue_time but holds a smaller number, 2131233637 (0x7f080b65), the
     * lowest of the decimal values. Declaration order here does not follow value order, though the
     * values stay distinct.
     */
    public static final int tv_follow_up_title = 2131233637;
    public static final int tv_follow_up_way = 2131233638;
    public static final int tv_follow_up_way_value = 2131233639;
    /**
     * tv_forget_psw (2131233640) follows tv_follow_up_way_value by one. forget sorts after follow
     * because r comes after l in the third letter.
     */
    public static final int tv_forget_psw = 2131233640;
    public static final int tv_fragment_mine_user_name = 2131233641;
    public static final int tv_fragment_mine_user_role = 2131233642;
    public static final int tv_fragment_mine_user_tel = 2131233643;
    public static final int tv_franchise_add_money_transfer_pic_title = 2131233644;
    public static final int tv_franchise_contract = 2131233645;
    public static final int tv_franchise_contract_info = 2131233646;
    public static final int tv_franchise_money = 2131233647;
    /**
     * tv_franchisees (2131233648) follows the four tv_franchise_ fields because the underscore
     * sorts before e. tv_from then takes the next number, 2131233649.
     */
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
     * tv_in_Insurance (2131233676) has an uppercase I, code 0x49, so it sorts ahead of every
     * lowercase name after tv_in_, such as tv_in_bottom at 2131233677.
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
    /**
     * The tv_in_out_ fields (2131233687 to 2131233692) sort after tv_in_mileage and before
     * tv_in_registration, because their order is set by the first differing character after
     * tv_in_.
     */
    public static final int tv_in_out_header_detail = 2131233687;
    public static final int tv_in_out_header_in_address = 2131233688;
    public static final int tv_in_out_header_pricing_tittle = 2131233689;
    public static final int tv_in_out_header_pricing_value = 2131233690;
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
    /**
     * Ten tv_inout_record_ fields run 2131233707 through 2131233716 in _name and _title pairs. In
     * each pair the _name field is one below its _title partner because n sorts before t.
     */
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
    /**
     * tv_laction_city (2131233757) sorts before tv_landline (2131233758) because "lac" precedes
     * "lan". The name must be used exactly as written.
     */
    public static final int tv_laction_city = 2131233757;
    public static final int tv_landline = 2131233758;
    public static final int tv_last_month_sale_count_title = 2131233759;
    public static final int tv_last_month_sale_title = 2131233760;
    public static final int tv_last_quarter_sale_count_title = 2131233761;
    public static final int tv_last_quarter_sale_title = 2131233762;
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
    /**
     * tv_lo_price (2131233779) falls between tv_light and tv_location because the underscore after
     * "lo" sorts before the c of "location".
     */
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
    /**
     * tv_name, tv_name_car, tv_name_title and tv_name_value take 2131233824 through 2131233827.
     * The bare name comes first and the three suffixed forms follow in character order.
     */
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
    /**
     * tv_no is 2131233843. tv_no_contact, tv_no_count and tv_no_sale_state follow, and only then
     * tv_nomal at 2131233847, because the underscore sorts before m.
     */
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
    /**
     * tv_num (2131233853), tv_num_vin (2131233854) and tv_number (2131233855) are distinct.
     * tv_num_vin comes before tv_number because the underscore sorts before b.
     */
    public static final int tv_num = 2131233853;
    public static final int tv_num_vin = 2131233854;
    public static final int tv_number = 2131233855;
    public static final int tv_office_title = 2131233856;
    /**
     * tv_ok is 2131233857 and tv_ok_and_fail 2131233858. tv_old follows at 2131233859, showing the
     * shorter base name taking the lower number.
     */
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
     * tv_oout_status_car_vin (2131233867) is spelled as written. It sorts after tv_only_can_read
     * because "oo" comes after "on".
     */
    public static final int tv_oout_status_car_vin = 2131233867;
    /**
     * Last field declared, 2131233868, exactly one below tv_open_time_value at the top of the
     * decimal block. The two decimal runs together form one unbroken range from 2131233637 to
     * 2131234018.
     */
    public static final int tv_open_time_title = 2131233868;
}
