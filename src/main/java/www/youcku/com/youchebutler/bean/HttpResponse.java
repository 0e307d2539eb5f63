/*
 * Defines plain data holders for server replies about car listings, new-car details, the cart,
 * follows, orders, document-transfer forms, balances and inspection reports. HttpResponse itself
 * carries a msg string and an int status. The reply classes that extend it usually add a single
 * data field whose type is another nested holder, so a reply is read top-down: first status, then
 * data, then its lists. Apart from ReDetectionInfoBean's accessors, the only behaviour is in
 * DetestionReportSon and DetestionReportSonSon, which implement Parcelable so inspection items can
 * be written to an Android Parcel and rebuilt from it in a fixed field order.
 */
package www.youcku.com.youchebutler.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HttpResponse {

    /**
     * Stays null unless set, so check it before showing it.
     */
    public String msg;

    /**
     * An unset status reads as 0, which cannot be told apart from a real 0.
     */
    public int status;

    /**
     * Reply wrapper: status and msg come from HttpResponse and the payload sits one level down in
     * data, so the rows are reached as reply.data.data.
     */
    public static class InGarageCarSourceListResponseData extends HttpResponse {
        public InGarageCarSourceListResponse data;

    }

    /**
     * page and total_page are ints that read as 0 when unset. data holds this page's rows and can
     * be null rather than empty.
     */
    public static class InGarageCarSourceListResponse {
        public int page;

        public int total_page;

        public List<CarListBean> data;

    }

    public static class CarListBean {
        public String car_id;//车ID
        public String type_name;// 类型 名称,
        public String car_color;//车身颜色
        public String emission;//排放量,
        public String environmental_standards;//环保标准,
        public String location;//地区,
        public String pic;//图片
        public String sales_status;//销售状态
        public String set_price;//批发价
        /**
         * This cart flag is an int, unlike sales_status, which is a String; an unset flag reads as
         * 0.
         */
        public int is_shopping_cart;//	是否加入购物车
    }

    public static class InGarageNewCarDetailData extends HttpResponse {
        public InGarageNewCarDetail data;
    }

    public static class InGarageNewCarDetail {
        /**
         * car_detail and config_detail are separate objects, so a reply can carry the car without
         * its configuration list, or the reverse.
         */
        public CarDetail car_detail;//车辆详情,
        public List<ConfigDetail> config_detail;//配置详情,
        public String customer_service_tel;//热线电话,
        public int shopping_cart_count;//购物车数量,
        /**
         * is_follow and is_shopping are ints, so they read as 0 when unset.
         */
        public int is_follow;//是否关注
        public int is_shopping;//是否已放入购物车
    }

    public static class CarDetail {
        public String car_id;//车辆ID,
        public String vin;//vin码
        public String car_color;//车身颜色,
        public String sales_status;//销售状态
        public String environmental_standards;//环保标准,
        public String location;//地区
        public String official_guide_price;//官方指导价,
        public String emission;//排放量,
        /**
         * Unlike CarListBean.pic, which is a single string, pic here is a list, so one car can
         * carry several images.
         */
        public List<String> pic;//车辆图片
        public String type_name;//类型名称
        /**
         * Every price here, set_price included, is a String, so it must be parsed before any
         * arithmetic.
         */
        public String batch_preferential_price;//优惠 批发 价,
        public String franchise_preferential_price;//加盟商 优惠批发 价
        public String set_price;
        public String payment_method;//付款方式
        public String video;//视频
        public String warehouse_tel;//仓库电话
        public String warehouse_name;//仓库名称,

    }

    public static class ConfigDetail {

        public String title; //	配置名称,
        /**
         * Gives a two-level list: config_detail, then each title's content, then name and value
         * pairs.
         */
        public List<ConfigDetailContent> content;//:配置项
    }

    public static class ConfigDetailContent {

        public String name;//;配置显示的名称
        public String value;//:配置显示的值
    }

    /**
     * 关注
     */
    public static class NewCarFollow extends HttpResponse {
        /**
         * data is a plain String rather than a nested holder.
         */
        public String data;
    }

    /**
     * 取消 关注
     */
    public static class NewCarNoFollow extends HttpResponse {
        /**
         * Same shape as NewCarFollow: status, msg and a String data.
         */
        public String data;
    }

    /**
     * 加入购物车
     */
    public static class AddShoppingCart extends HttpResponse {
    }

    /**
     * 移除 购物车
     */
    public static class RemoveShoppingCart extends HttpResponse {
        /**
         * AddShoppingCart above adds no field and carries only status and msg, while this class
         * adds a String data.
         */
        public String data;
    }

    /**
     * 获取购物车列表
     */
    public static class NewCarShoppingCartListData extends HttpResponse {
        public NewCarShoppingCartList data;
    }

    public static class NewCarShoppingCartList {
        public int total_page;// 最大页数
        public int page;// 当前页数
        /**
         * total_count is a field of its own and is not derived from the sizes of data and
         * invalid_data, so the numbers can differ.
         */
        public int total_count;// 产品数量统计
        /**
         * Usable and unusable cart rows share one row type and are told apart only by which list
         * holds them; either list can be null when unset.
         */
        public ArrayList<NewCarShoppingCartDetail> data;// 可操作商品
        public ArrayList<NewCarShoppingCartDetail> invalid_data;// 不可操作商品
    }

    public static class NewCarShoppingCartDetail {
        public String car_id;//	车id
        public String vin;//	Vin,
        public String car_color;//	车身颜色,
        public String environmental_standards;//	环保标准,
        public String transfer_moveout;//	中转出库方式
        public String logistics_fee_type;//	物流费用
        public String location;//	地区,
        public String pic;//	车辆图片,
        public String type_name;//	车型,
        public String base_price;//	起批价
    }

    public static class NewCarRecommend extends HttpResponse {
        /**
         * data here is the list itself, with no paging wrapper, unlike the cart and collection
         * replies.
         */
        public ArrayList<RecommendCarDetail> data;
    }

    public static class RecommendCarDetail {
        public String car_id;//	车辆ID,
        public String type_name;//	车名,
        public String prepare;//	整备,
        public String car_color;//	车身颜色,
        public String plate_number;//	车牌号,
        public String kilometre;//	公里数,
        public String environmental_standards;//	环保标准,
        public String license_reg_date;//	上牌时间
        public String location;//	牌照地,
        public String pic;//	图片,
        public String set_price;//	价格
    }

    public static class NewCarCollectionData extends HttpResponse {
        public NewCarCollection data;

    }

    /**
     * Same page, total_page and total_count layout as the cart list, but with a single list of
     * rows.
     */
    public static class NewCarCollection {
        public int page;
        public int total_page;
        public int total_count;
        public ArrayList<NewCarCollectionDetail> data;
    }

    public static class NewCarCollectionDetail {
        public String car_id;//:"车辆ID",
        public String car_config_id;
        public String type;//类型
        public String environmental_standards;//:"环保标准",
        /**
         * is_sold and is_stop are Strings, not int flags like those in CarListBean, so compare
         * them as text.
         */
        public String is_sold;//是否已售罄
        public String appearance_color;//:"车身颜色",
        public String type_name;//:"车型",
        public String is_stop;//是否已下架
        public String base_price;//:"起批价",
        public String location;//:"地区",
        public String pic;//:"车辆图片",
    }

    public static class NewCarOrderListData extends HttpResponse {
        public NewCarOrderList data;
    }

    /**
     * count_order is a String while the page fields are ints. The rows sit under order_data rather
     * than data.
     */
    public static class NewCarOrderList {
        public int total_page;
        public int page;
        public String count_order;
        public ArrayList<NewCarOrderDetail> order_data;
    }

    public static class NewCarOrderDetail {
        public String order_id;// 订单唯一ID
        public String add_time;
        public String organ_id;
        public String is_main;
        public String cars_price;
        public String contract_status;
        public String organ_name;
        public String payment_amount_confirmed;
        public String organ_tel;
        public String end_time;
        public String order_remaining_payment_amount;
        public String first_pay;
        public String final_payment;
        /**
         * distribution is the only int among the order fields; it reads as 0 when unset.
         */
        public int distribution;
        public String order_status;
        public String status;
        public String order_type;
        public String num_amount_paid;
        public String num_car_count;
        public String num_deposit_fo_licensing;
        /**
         * Each CarArr row repeats order_id and organ_id, so a car row can be handled without its
         * parent order.
         */
        public ArrayList<CarArr> car_arr;
    }

    public static class CarArr {
        public String car_id;
        public String vin;
        public String appearance_color;
        public String type_name;
        public String car_count;
        public String order_cars_id;
        public String order_status;
        public String sign_status;
        public String organ_id;
        public String deal_price;
        public String amount_paid;
        public String remaining_payment_amount;
        public String pic;
        public int distribution;
        public String other_fee;
        public String status;
        public int is_transfer;
        public String order_id;
    }

    public static class NewCarOrder extends HttpResponse {
        /**
         * This reply puts order_id beside status and msg, not inside a data field.
         */
        public String order_id;
    }

    public static class RejectNewCarOrder extends HttpResponse {
        public String data;
    }

    public static class ConfirmNewCarOrder extends HttpResponse {
        public String data;
    }

    public static class NewCarOrderDetailDefiniteData extends HttpResponse {
        public NewCarOrderDetailDefinite data;
    }

    public static class NewCarOrderDetailDefinite {
        /**
         * orderDetails is camelCase while car_details is snake_case; the field names are kept
         * exactly as written.
         */
        public OrderDetails orderDetails;
        public ArrayList<Car_detail> car_details;
    }

    public static class OrderDetails {
        public String order_type;
        public String order_no;
        public String order_status;
        public String status;
        public String status_desc;
        public String add_time;
        public String end_time;
        public String organ_id;
        public String organ_name;
        public String organ_realname;
        public String organ_tel;
        public String realname;
        public String tel;
        public int distribution;
        public String is_main;
        public String is_curator;
        public String main_follower;
        public String main_follower_tel;
        public String follow_person;
        public String follow_person_tel;
        public String count_car_num;
        public String car_total_price;
        public String deposit_fo_licensing;
        public String other_fee_total;
        public String order_total_price;
        public String order_id;
        public String amount_paid;
        public String payment_amount_confirmed;
        public String order_remaining_payment_amount;
        public String amount_paid_desc;
        public String this_payment;
        public String deposit_fo_licensing_desc;
        public String num_deposit_fo_licensing;
        public String customer_service_tel;
        public String payment_method;
        public String contract_no;
        public String describe;
        public String contract_url;
        public String contract_type;
        public String contract_status;
        public String contract_status_name;
        public String contract_desc;
    }

    public static class Car_detail {
        public String sign_status;
        /**
         * car_count is an int here but a String in CarArr, so code that moves values between the
         * two types must convert them.
         */
        public int car_count;
        public String vin;
        public String appearance_color;
        public String type_name;
        public String deal_price;
        public String price;
        public int distribution;
        public String other_fee;
        public String amount_paid;
        public String deposit_fo_licensing;
        public String remaining_payment_amount;
        public String status;
        public String pic;
        public String order_id;
        public String car_id;
        public String organ_id;
        public String n_c_id;
        public String order_cars_id;
        public int is_transfer;
    }

    public static class AuctionCarTransferInforDetailData extends HttpResponse {
        public AuctionCarTransferInforDetail data;

    }

    public static class NewCarTransferInforDetailData extends HttpResponse {
        public NewCarTransferInforDetail data;
    }

    /**
     * Both transfer-detail holders share the TransferType and BusinessType lists, but each uses
     * its own info and picture types.
     */
    public static class AuctionCarTransferInforDetail {
        public AuctionCarTransferInfor info;
        public ArrayList<TransferType> transfer_type_arr;
        public ArrayList<BusinessType> business_type_arr;
        public ArrayList<AuctionCarTransferPics> pic;
    }

    public static class NewCarTransferInforDetail {
        public NewCarTransferInfor info;
        public ArrayList<TransferType> transfer_type_arr;
        public ArrayList<BusinessType> business_type_arr;
        public ArrayList<NewCarTransferPics> pic;
    }

    /**
     * Field-for-field the same as NewCarTransferInfor, yet a distinct type, so neither can be
     * assigned to the other. province and province_id, and city and city_id, are held as separate
     * Strings.
     */
    public static class AuctionCarTransferInfor {
        public String id;//"交档id",
        public String transfer_type;//"交档方式id",
        public String business_type;//"业务方式id",
        public String province;//"省id",
        public String province_id;//"省id",
        public String city;//"市id",
        public String city_id;//"市id",
        public String car_id;//"车辆ID",
        public String order_id;//"订单ID",
        public String status;//"状态",
        public String audit_remark;//"审核驳回原因",
        public String form;//"来源",
        public String order_cars_id;//":订单车辆ID,
    }

    public static class NewCarTransferInfor {
        public String id;//"交档id",
        public String transfer_type;//"交档方式id",
        public String business_type;//"业务方式id",
        public String province;//"省id",
        public String province_id;//"省id",
        public String city;//"市id",
        public String city_id;//"市id",
        public String car_id;//"车辆ID",
        public String order_id;//"订单ID",
        public String status;//"状态",
        public String audit_remark;//"审核驳回原因",
        public String form;//"来源",
        public String order_cars_id;//":订单车辆ID,
    }

    public static class TransferType {
        public String transfer_type;
        public String transfer_type_name;
    }

    public static class BusinessType {
        public String business_type;
        public String business_type_name;
    }

    /**
     * is_need, max_num, min_num and underlay are ints, so an unset limit reads as 0. pic_url holds
     * the picture entries for the slot named by pic_field.
     */
    public static class NewCarTransferPics {
        public int is_need;
        public int max_num;
        public int min_num;
        public String pic_field;
        public String pic_name;
        public int underlay;
        public ArrayList<NewCarTransferPicInfo> pic_url;
    }

    public static class AuctionCarTransferPics {
        public int is_need;
        public int max_num;
        public int min_num;
        public String pic_field;
        public String pic_name;
        public int underlay;
        public ArrayList<AuctionCarTransferPicInfo> pic_url;
    }

    /**
     * Has the same three String fields as AuctionCarTransferPicInfo, but it is a separate type.
     */
    public static class NewCarTransferPicInfo {
        public String pic;
        public String lock;
        public String pic_value;
    }

    public static class AuctionCarTransferPicInfo {
        public String pic;
        public String lock;
        public String pic_value;
    }

    public static class RemoveAuctionCarTransferPic extends HttpResponse {
        public String data;
    }

    public static class NewCarBusinessData extends HttpResponse {
        public NewCarBusiness data;
    }

    /**
     * balance is a String, so parse it before comparing or adding amounts.
     */
    public static class NewCarBusiness {
        public String organ_id;//:"机构ID",
        public String balance;//:"机构余额",
    }

    /**
     * Each count has an _old_data twin, and son has son_old_data, so current and older values
     * travel side by side. This class is not Parcelable itself, though the items in both of its
     * lists are.
     */
    public static class DetectionReport {

        public String position;
        public String problem_num;
        public String total_num;
        public String problem_num_old_data;
        public String total_num_old_data;
        public String is_diff;
        public ArrayList<DetestionReportSon> son;
        public ArrayList<DetestionReportSon> son_old_data;

    }

    /**
     * writeToParcel and the Parcel constructor must handle the fields in the same order, or every
     * later value is read into the wrong field.
     */
    public static class DetestionReportSon implements Parcelable {

        public String position;
        public String is_necessary;
        public String coordinate;
        public String color_type;
        public String id;
        public String coordinate_x;
        public String coordinate_y;
        public String problem_count;
        public String is_point;
        public ArrayList<DetestionReportSonSon> son;

        /**
         * Leaves every field null, for code that fills the fields directly.
         */
        public DetestionReportSon() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(position);
            parcel.writeString(is_necessary);
            parcel.writeString(coordinate);
            parcel.writeString(color_type);
            parcel.writeString(id);
            parcel.writeString(coordinate_x);
            parcel.writeString(coordinate_y);
            parcel.writeString(problem_count);
            parcel.writeString(is_point);
            // writeTypedList writes a count and then each item through its own writeToParcel. A
            // null son is written as -1 and comes back null, not empty.
            parcel.writeTypedList(son);
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild instances, so
         * renaming or removing it breaks reading from a Parcel.
         */
        public static final Parcelable.Creator<DetestionReportSon> CREATOR = new Parcelable.Creator<DetestionReportSon>() {
            @Override
            public DetestionReportSon createFromParcel(Parcel in) {
                return new DetestionReportSon(in);
            }

            @Override
            public DetestionReportSon[] newArray(int size) {
                // Returns an array of nulls of the requested length.
                return new DetestionReportSon[size];
            }
        };

        /**
         * Reads in writeToParcel's order. For example, swapping two writeString calls there would
         * put coordinate_x into coordinate_y here, with no error raised.
         */
        public DetestionReportSon(Parcel in) {
            position = in.readString();
            is_necessary = in.readString();
            coordinate = in.readString();
            color_type = in.readString();
            id = in.readString();
            coordinate_x = in.readString();
            coordinate_y = in.readString();
            problem_count = in.readString();
            is_point = in.readString();
            // Rebuilds each nested item through DetestionReportSonSon.CREATOR, matching the
            // writeTypedList call above.
            son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
        }

    }

    /**
     * Follows the same Parcelable pattern as DetestionReportSon, with ten Strings followed by a
     * pic list.
     */
    public static class DetestionReportSonSon implements Parcelable {

        public String id;//"id",
        public String parent_position;//"父级名称",
        public String position;//"项目名称",
        public String defect_desc;//"问题描述",
        public String is_necessary;//"是否必选",
        public String coordinate;//"坐标",
        public String color_type;//"对应问题的颜色",
        public String state;//"是否有问题",
        public String desc;//"备注",
        public String is_checked;// 是否有选中
        public ArrayList<Pic> pic;//"略缩图集合"

        public DetestionReportSonSon() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(parent_position);
            parcel.writeString(position);
            parcel.writeString(defect_desc);
            parcel.writeString(is_necessary);
            parcel.writeString(coordinate);
            parcel.writeString(color_type);
            parcel.writeString(state);
            parcel.writeString(desc);
            parcel.writeString(is_checked);
            // pic is written last, after the ten Strings, and must also be read last in the
            // constructor.
            parcel.writeTypedList(pic);
        }

        /**
         * createFromParcel only calls the Parcel constructor below.
         */
        public static final Parcelable.Creator<DetestionReportSonSon> CREATOR = new Parcelable.Creator<DetestionReportSonSon>() {
            // 使用这个方法，从参数宝裹夹中拿出每个值
            public DetestionReportSonSon createFromParcel(Parcel in) {
                return new DetestionReportSonSon(in);
            }

            @Override
            public DetestionReportSonSon[] newArray(int size) {
                return new DetestionReportSonSon[size];
            }
        };

        public DetestionReportSonSon(Parcel in) {
            id = in.readString();
            parent_position = in.readString();
            position = in.readString();
            defect_desc = in.readString();
            is_necessary = in.readString();
            coordinate = in.readString();
            color_type = in.readString();
            state = in.readString();
            desc = in.readString();
            is_checked = in.readString();
            // Rebuilds the list through Pic.CREATOR; a list that was written as null comes back
            // null.
            pic = in.createTypedArrayList(Pic.CREATOR);
        }
    }

    /**
     * Unlike the data-wrapped replies, this report keeps its fields beside status and msg at the
     * top level.
     */
    public static class ReportDetailData extends HttpResponse {
        public String report_name;
        public String detection_type;//检测类型
        // 是否允许受理
        public String is_show_accept;
        public ReportSummaryDescribeBean report_summary;
        public ReDetectionInfoBean re_detection_info;

        public Summary summary;
        /**
         * The report sections, each of which carries its own current and _old_data item lists.
         */
        public ArrayList<DetectionReport> detection_new;
    }

    /**
     * Unlike the other holders in HttpResponse, this class keeps private fields behind getters and
     * setters, which store and return values unchanged.
     */
    public static class ReDetectionInfoBean {
        private String re_detection_result;
        private String re_detection_remark;


        public String getRe_detection_remark() {
            return re_detection_remark;
        }


        public void setRe_detection_remark(String re_detection_remark) {
            this.re_detection_remark = re_detection_remark;
        }


        public String getRe_detection_result() {
            return re_detection_result;
        }


        public void setRe_detection_result(String re_detection_result) {
            this.re_detection_result = re_detection_result;
        }


    }

    /**
     * summary, remark and description each have an _old_data twin. The is_accident, is_burn and
     * is_bubble flags are Strings, so compare them as text.
     */
    public static class Summary {
        public String summary_old_data;
        public String summary;
        public String remark_old_data;
        public String remark;
        public String is_accident;
        public String is_burn;//是否火烧过,
        public String is_bubble;//是否泡水过,
        public String description;
        public String description_old_data;

    }
}
