// Back end stand-in routes of transfer papers (job 49), new-car orders and take-car contracts (job 50) and new-car models and stock (job 51).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * Routes on the same store as {@link BackendServer}, plus the records of seed-newcar.json:
 * transfers (the transfer papers of one ordered car, per controller "api": pictures by field of
 * transfer_fields, a business and a transfer type, the city it moves to, a review status 1 待审核,
 * 2 已审核, 3 审核失败), new_car_orders (a dealer's new-car order with its cars; status 1 待确认,
 * 2 待结清, 3 交付中, 4 已完成, 5 已失效), new_car_payments (money paid into an order's car),
 * new_car_stock (a stock car's VIN, warehouse and payment) and new_car_brands (the index letter
 * of each brand).
 */
public class NewCarRoutes {

    public static final String[] ORDER_STATUS = {"", "待确认", "待结清", "交付中", "已完成", "已失效"};
    public static final String[] CONTRACT_STATUS = {"未生成", "未签署", "已签署", "已失效"};
    public static final String[] CONTRACT_DESC = {"生成合同", "查看合同", "查看合同", "重新生成合同"};

    public final BackendServer s;

    public NewCarRoutes(BackendServer s) {
        this.s = s;
    }

    public static void register(BackendServer s, Path seed) throws IOException {
        if (Files.exists(seed)) {
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : more.keySet()) {
                s.array(key).addAll(more.getAsJsonArray(key));
            }
        }
        NewCarRoutes n = new NewCarRoutes(s);
        // Transfer papers (job 49): the auction, used-car and new-car orders each have their own controller.
        for (String api : new String[]{"AuctionAPI", "WarehouseTwoAPI", "NewCarAPI"}) {
            s.routes.put(api + "/get_transfer_voucher", req -> n.transferVoucher(req, api));
            s.routes.put(api + "/submit_transfer", req -> n.submitTransfer(req, api));
            s.routes.put(api + "/del_transfer_pic", req -> n.deleteTransferPic(req, api));
            s.routes.put(api + "/get_sts_oss_token", n::ossToken);
        }
        s.routes.put("WarehouseTwoAPI/upload_transfer_voucher", req -> n.uploadTransferPic(req, "WarehouseTwoAPI"));
        s.routes.put("NewCarAPI/upload_transfer_voucher", req -> n.uploadTransferPic(req, "NewCarAPI"));
        s.routes.put("AuctionAPI/transfer_pic_check", req -> n.uploadTransferPic(req, "AuctionAPI"));
        // New-car orders (job 50)
        s.routes.put("NewCarAPI/new_car_order_list", n::orderList);
        s.routes.put("NewCarAPI/view_contract", n::viewContract);
        s.routes.put("NewCarAPI/order_details", n::orderDetails);
        s.routes.put("NewCarAPI/generate_contract", n::generateContract);
        s.routes.put("NewCarAPI/business_balance", n::businessBalance);
        s.routes.put("NewCarAPI/add_order", n::addOrder);
        s.routes.put("NewCarAPI/distribution_amount", n::distributeAmount);
        s.routes.put("NewCarAPI/order_details_of_amount", n::amountDetails);
        s.routes.put("WarehouseTwoAPI/get_take_car_contract", n::takeCarContract);
        s.routes.put("WarehouseTwoAPI/problem_pic_oss_save", n::problemPicSave);
        s.routes.put("WarehouseTwoAPI/ehi_unpaid_order_cars", n::unpaidOrderCars);
        // New-car models and stock (job 51)
        s.routes.put("AppointmentAPI/appointment_list", n::modelList);
        s.routes.put("AppointmentAPI/appointment_detail", n::appointmentDetail);
        s.routes.put("NewCarAPI/new_cars_storage_index", n::storageIndex);
        s.routes.put("NewCarAPI/new_car_details", n::stockDetails);
        s.routes.put("NewCarAPI/add_cart", req -> n.cart(req, true));
        s.routes.put("NewCarAPI/remove_cart", req -> n.cart(req, false));
    }

    // ---------------------------------------------------------------- transfer papers

    /** The papers of one of the user's ordered cars; the first request opens an empty record for it. */
    public Object transferVoucher(Req req, String api) {
        String uid = str(s.loginUser(req), "uid");
        String orderCarsId = req.need("order_cars_id", "缺少订单车辆ID");
        JsonObject transfer = null;
        for (JsonObject t : s.list("transfers")) {
            if (api.equals(str(t, "api")) && orderCarsId.equals(str(t, "order_cars_id"))) {
                transfer = t;
            }
        }
        if (transfer == null) {
            transfer = new JsonObject();
            transfer.addProperty("id", String.valueOf(8301 + s.list("transfers").size()));
            transfer.addProperty("api", api);
            transfer.addProperty("uid", uid);
            transfer.addProperty("order_id", req.need("order_id", "缺少订单ID"));
            transfer.addProperty("order_cars_id", orderCarsId);
            transfer.addProperty("car_id", req.need("car_id", "缺少车辆ID"));
            transfer.addProperty("status", "0");
            transfer.addProperty("business_type", "0");
            transfer.addProperty("transfer_type", "0");
            transfer.addProperty("form", "1");
            transfer.add("pics", new JsonObject());
            s.array("transfers").add(transfer);
        } else if (!uid.equals(str(transfer, "uid"))) {
            throw new Fail(400, "过户资料不存在");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "transfer_type", "business_type", "province_id", "city_id", "car_id", "order_id", "status",
                "audit_remark", "form", "order_cars_id"}) {
            info.addProperty(key, str(transfer, key));
        }
        JsonObject province = s.find("provinces", "id", str(transfer, "province_id"));
        JsonObject city = s.find("cities", "id", str(transfer, "city_id"));
        info.addProperty("province", province == null ? "" : str(province, "name"));
        info.addProperty("city", city == null ? "" : str(city, "name"));
        JsonArray pics = new JsonArray();
        for (JsonObject field : s.list("transfer_fields")) {
            JsonObject group = field.deepCopy();
            JsonElement have = transfer.getAsJsonObject("pics").get(str(field, "pic_field"));
            group.add("pic_url", have == null ? new JsonArray() : have.deepCopy());
            pics.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("transfer_type_arr", s.array("transfer_types").deepCopy());
        data.add("business_type_arr", s.array("transfer_business_types").deepCopy());
        data.add("pic", pics);
        return ok(data);
    }

    /** Sends the papers for review once every required field holds its pictures; a passed review can't be sent again. */
    public Object submitTransfer(Req req, String api) {
        JsonObject transfer = userTransfer(req, api);
        if ("2".equals(str(transfer, "status"))) {
            throw new Fail(400, "过户资料已审核通过");
        }
        for (JsonObject field : s.list("transfer_fields")) {
            JsonElement have = transfer.getAsJsonObject("pics").get(str(field, "pic_field"));
            if ("1".equals(str(field, "is_need")) && (have == null ? 0 : have.getAsJsonArray().size()) < field.get("min_num").getAsInt()) {
                throw new Fail(400, "请先上传图片：" + str(field, "pic_name"));
            }
        }
        String city = req.need("city", "请先选择转入地城市");
        JsonObject record = s.find("cities", "id", city);
        if (record == null || !str(record, "province_id").equals(req.need("province", "请先选择转入地城市"))) {
            throw new Fail(400, "转入地城市不存在");
        }
        transfer.addProperty("business_type", known("transfer_business_types", "business_type", req.need("business_type", "请先选择业务类型")));
        transfer.addProperty("transfer_type", known("transfer_types", "transfer_type", req.need("transfer_type", "请先选择过户类型")));
        transfer.addProperty("province_id", req.get("province"));
        transfer.addProperty("city_id", city);
        transfer.addProperty("status", "1");
        transfer.addProperty("audit_remark", "");
        return ok("提交成功");
    }

    /** Records a picture stored under value for field key; data is the field's count of pictures, the underlay the screens number the next one from. */
    public Object uploadTransferPic(Req req, String api) {
        JsonObject transfer = userTransfer(req, api);
        JsonObject field = s.find("transfer_fields", "pic_field", req.need("key", "缺少图片字段"));
        if (field == null) {
            throw new Fail(400, "图片字段不存在");
        }
        JsonObject pics = transfer.getAsJsonObject("pics");
        if (!pics.has(str(field, "pic_field"))) {
            pics.add(str(field, "pic_field"), new JsonArray());
        }
        JsonArray list = pics.getAsJsonArray(str(field, "pic_field"));
        if (list.size() >= field.get("max_num").getAsInt()) {
            throw new Fail(400, str(field, "pic_name") + "最多上传" + str(field, "max_num") + "张");
        }
        JsonObject pic = new JsonObject();
        String value = req.need("value", "缺少图片名");
        pic.addProperty("pic", req.base + "/uploads/" + value);
        pic.addProperty("pic_value", value);
        pic.addProperty("lock", "0");
        list.add(pic);
        return ok(new com.google.gson.JsonPrimitive(list.size()));
    }

    /** Removes an unlocked picture; data is the field's underlay, as the screen reads it back. */
    public Object deleteTransferPic(Req req, String api) {
        JsonObject transfer = userTransfer(req, api);
        String key = req.need("pic_key", "缺少图片字段");
        JsonObject field = s.find("transfer_fields", "pic_field", key);
        JsonElement list = transfer.getAsJsonObject("pics").get(key);
        String name = req.need("pic_name", "缺少图片名");
        if (field != null && list != null) {
            for (int i = 0; i < list.getAsJsonArray().size(); i++) {
                JsonObject pic = list.getAsJsonArray().get(i).getAsJsonObject();
                if (name.equals(str(pic, "pic_value")) || name.equals(str(pic, "pic"))) {
                    if ("1".equals(str(pic, "lock"))) {
                        throw new Fail(400, "已审核的图片不能删除");
                    }
                    list.getAsJsonArray().remove(i);
                    return ok(new com.google.gson.JsonPrimitive(str(field, "underlay")));
                }
            }
        }
        throw new Fail(400, "图片不存在");
    }

    /** A short-lived key for the storage stand-in and the folders each kind of picture goes to. */
    public Object ossToken(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject reply = ok();
        reply.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        reply.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("token", UUID.randomUUID().toString());
        reply.addProperty("Expiration", BackendServer.now());
        reply.addProperty("surplus_time", 3600);
        reply.addProperty("new_car_transfer_file", "new_car_transfer/" + uid + "/");
        reply.addProperty("transfer_information_file", "transfer/" + uid + "/");
        reply.addProperty("problem_pic_oss_path", "problem/" + uid + "/");
        return reply;
    }

    public JsonObject userTransfer(Req req, String api) {
        String uid = str(s.loginUser(req), "uid");
        String id = req.need("id", "缺少过户资料ID");
        for (JsonObject t : s.list("transfers")) {
            if (api.equals(str(t, "api")) && id.equals(str(t, "id")) && uid.equals(str(t, "uid"))) {
                return t;
            }
        }
        throw new Fail(400, "过户资料不存在");
    }

    public String known(String collection, String key, String value) {
        if (s.find(collection, key, value) == null) {
            throw new Fail(400, "类型不存在");
        }
        return value;
    }

    // ---------------------------------------------------------------- new-car orders

    /**
     * The user's orders, newest first: order_status 2-5 picks a tab (status 1-4), organ_id one
     * dealer, condition matches the order number, a VIN or the dealer.
     */
    public Object orderList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        int tab = Integer.parseInt(req.get("order_status", "1"));
        String organ = req.get("organ_id", "");
        String condition = req.get("condition", "");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : s.list("new_car_orders")) {
            if (uid.equals(str(o, "uid")) && (tab < 2 || str(o, "status").equals(String.valueOf(tab - 1)))
                    && (organ.isEmpty() || organ.equals(str(o, "organ_id")))
                    && (str(o, "order_no") + str(o, "organ_name") + str(o, "cars")).contains(condition)) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        JsonArray items = new JsonArray();
        for (JsonObject o : s.page(req, orders, 10)) {
            JsonObject d = details(o);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"order_id", "add_time", "organ_id", "is_main", "contract_status", "organ_name", "organ_tel",
                    "end_time", "order_remaining_payment_amount", "payment_amount_confirmed", "order_status", "status", "order_type"}) {
                item.add(key, d.get(key));
            }
            item.addProperty("cars_price", str(d, "car_total_price"));
            item.addProperty("num_amount_paid", str(d, "amount_paid"));
            item.addProperty("num_car_count", str(d, "count_car_num"));
            item.addProperty("num_deposit_fo_licensing", str(d, "deposit_fo_licensing"));
            item.addProperty("distribution", o.getAsJsonArray("cars").get(0).getAsJsonObject().get("distribution").getAsInt());
            item.add("car_arr", cars(o));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", Integer.parseInt(req.get("page", "1")));
        data.addProperty("total_page", (orders.size() + 9) / 10);
        data.addProperty("count_order", String.valueOf(orders.size()));
        data.add("order_data", items);
        return ok(data);
    }

    public Object orderDetails(Req req) {
        JsonObject order = userOrder(req);
        JsonObject data = new JsonObject();
        data.add("orderDetails", details(order));
        data.add("car_details", cars(order));
        return ok(data);
    }

    /** Makes the order's sales contract, which then waits to be signed; a signed one stays. */
    public Object generateContract(Req req) {
        JsonObject order = userOrder(req);
        if (!"0".equals(str(order, "contract_type")) && !"3".equals(str(order, "contract_type"))) {
            throw new Fail(400, "合同已生成");
        }
        order.addProperty("contract_type", "1");
        return ok("生成成功");
    }

    /** The page of the user's order contract named by contract_no_ ("HT" and the order number). */
    public Object viewContract(Req req) throws IOException {
        String uid = str(s.loginUser(req), "uid");
        String number = req.need("contract_no_", "缺少合同编号");
        for (JsonObject order : s.list("new_car_orders")) {
            if (uid.equals(str(order, "uid")) && !"0".equals(str(order, "contract_type")) && number.equals("HT" + str(order, "order_no"))) {
                JsonObject d = details(order);
                return ok(new JsonPrimitive(new MineOrderPaymentRoutes(s).document(req, number, "新车销售合同", "合同编号：" + number + "\n商家："
                        + str(order, "organ_name") + "\n订单总价：" + str(d, "order_total_price") + "元")));
            }
        }
        throw new Fail(400, "合同不存在");
    }

    public JsonObject userOrder(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject order = s.find("new_car_orders", "order_id", req.need("order_id", "缺少订单ID"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "订单不存在");
        }
        return order;
    }

    /** The order as its detail reads it, with totals over its cars. */
    public JsonObject details(JsonObject order) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"order_id", "order_no", "organ_id", "organ_name", "organ_realname", "organ_tel", "status", "add_time",
                "payment_method", "deposit_fo_licensing", "contract_type"}) {
            d.addProperty(key, str(order, key));
        }
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            price = price.add(new BigDecimal(str(car, "deal_price")));
            fees = fees.add(new BigDecimal(str(car, "other_fee")));
            paid = paid.add(new BigDecimal(str(car, "amount_paid")));
            count += Integer.parseInt(str(car, "car_count"));
        }
        BigDecimal total = price.add(fees).add(new BigDecimal(str(order, "deposit_fo_licensing")));
        int status = Integer.parseInt(str(order, "status"));
        int contract = Integer.parseInt(str(order, "contract_type"));
        d.addProperty("order_type", "新车订单");
        d.addProperty("order_status", ORDER_STATUS[status]);
        d.addProperty("status_desc", ORDER_STATUS[status]);
        d.addProperty("end_time", status == 1 ? "1800" : "0");
        d.addProperty("is_main", "1");
        d.addProperty("is_curator", "2");
        d.addProperty("distribution", order.getAsJsonArray("cars").get(0).getAsJsonObject().get("distribution").getAsInt());
        d.addProperty("main_follower", "");
        d.addProperty("follow_person", "");
        d.addProperty("count_car_num", String.valueOf(count));
        d.addProperty("car_total_price", price.toPlainString());
        d.addProperty("other_fee_total", fees.toPlainString());
        d.addProperty("order_total_price", total.toPlainString());
        d.addProperty("amount_paid", paid.toPlainString());
        d.addProperty("payment_amount_confirmed", paid.toPlainString());
        d.addProperty("order_remaining_payment_amount", total.subtract(paid).toPlainString());
        d.addProperty("this_payment", total.subtract(paid).toPlainString());
        d.addProperty("amount_paid_desc", "(已付¥" + paid.toPlainString() + ")");
        d.addProperty("deposit_fo_licensing_desc", "");
        d.addProperty("contract_no", contract == 0 ? "" : "HT" + str(order, "order_no"));
        d.addProperty("contract_status", String.valueOf(contract));
        d.addProperty("contract_status_name", CONTRACT_STATUS[contract]);
        d.addProperty("contract_desc", CONTRACT_DESC[contract]);
        return d;
    }

    public JsonArray cars(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            JsonObject model = s.find("new_cars", "id", str(car, "n_c_id"));
            BigDecimal due = new BigDecimal(str(car, "deal_price")).add(new BigDecimal(str(car, "other_fee")));
            car.addProperty("type_name", model == null ? "" : str(model, "type_name"));
            car.addProperty("pic", model == null ? "" : str(model, "pic"));
            car.addProperty("price", str(car, "deal_price"));
            car.addProperty("remaining_payment_amount", due.subtract(new BigDecimal(str(car, "amount_paid"))).toPlainString());
            car.addProperty("status", str(order, "status"));
            car.addProperty("order_status", ORDER_STATUS[Integer.parseInt(str(order, "status"))]);
            car.addProperty("order_id", str(order, "order_id"));
            car.addProperty("organ_id", str(order, "organ_id"));
            car.addProperty("deposit_fo_licensing", "0");
            // is_transfer follows the car's papers once it has some: 1 (查看凭证) sent or passed, 2 (上传凭证) before or after a failed review.
            for (JsonObject t : s.list("transfers")) {
                if ("NewCarAPI".equals(str(t, "api")) && str(car, "order_cars_id").equals(str(t, "order_cars_id"))) {
                    car.addProperty("is_transfer", "1".equals(str(t, "status")) || "2".equals(str(t, "status")) ? 1 : 2);
                }
            }
            out.add(car);
        }
        return out;
    }

    // ---------------------------------------------------------------- new-car models

    /** The new cars on sale, grouped by their brand's index letter and then by brand. */
    public Object modelList(Req req) {
        s.loginUser(req);
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject sale : s.list("new_car_sales")) {
            JsonObject car = s.find("new_cars", "id", str(sale, "n_c_id"));
            if (car != null && "1".equals(str(car, "on_sale"))) {
                JsonObject m = model(car, str(sale, "brand"));
                m.addProperty("config_id", str(sale, "config_id"));
                m.addProperty("count", 1);
                m.addProperty("min_price", str(sale, "sale_price"));
                models.add(m);
            }
        }
        JsonObject reply = ok();
        reply.add("config_arr", groups(models));
        return reply;
    }

    /** The new cars in stock on sale, grouped as the model list is; each with its price and count. */
    public Object storageIndex(Req req) {
        s.loginUser(req);
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject car : s.list("new_cars")) {
            if ("1".equals(str(car, "on_sale"))) {
                JsonObject m = model(car, str(car, "type_name").split(" ")[0]);
                m.addProperty("count_car", 1);
                m.addProperty("set_price", str(car, "base_price"));
                models.add(m);
            }
        }
        return ok(groups(models));
    }

    public JsonObject model(JsonObject car, String brand) {
        JsonObject m = new JsonObject();
        String[] words = str(car, "type_name").split(" ");
        m.addProperty("n_c_id", str(car, "id"));
        m.addProperty("brand", brand);
        m.addProperty("series", words.length > 1 ? words[1] : "");
        m.addProperty("type_name", str(car, "type_name"));
        m.addProperty("pic_surface_1", str(car, "pic"));
        m.addProperty("pic", str(car, "pic"));
        return m;
    }

    /** Models grouped by their brand's index letter (sorted), then by brand in new_car_brands order. */
    public JsonArray groups(List<JsonObject> models) {
        JsonArray groups = new JsonArray();
        List<String> marks = new ArrayList<>();
        for (JsonObject b : s.list("new_car_brands")) {
            if (!marks.contains(str(b, "mark"))) {
                marks.add(str(b, "mark"));
            }
        }
        marks.sort(null);
        for (String mark : marks) {
            JsonArray info = new JsonArray();
            for (JsonObject b : s.list("new_car_brands")) {
                JsonArray brandModels = new JsonArray();
                for (JsonObject m : models) {
                    if (mark.equals(str(b, "mark")) && str(b, "brand").equals(str(m, "brand"))) {
                        brandModels.add(m);
                    }
                }
                if (brandModels.size() > 0) {
                    JsonObject entry = b.deepCopy();
                    entry.add("brand_info", brandModels);
                    info.add(entry);
                }
            }
            if (info.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("mark", mark);
                group.add("info", info);
                groups.add(group);
            }
        }
        return groups;
    }

    /** A new car on sale as its detail reads it: how it is sold and what it is. */
    public Object appointmentDetail(Req req) {
        s.loginUser(req);
        JsonObject sale = s.find("new_car_sales", "n_c_id", req.need("n_c_id", "参数n_c_id获取失败"));
        JsonObject car = sale == null ? null : s.find("new_cars", "id", str(sale, "n_c_id"));
        if (car == null) {
            throw new Fail(400, "车辆不存在");
        }
        JsonObject config = new JsonObject();
        config.addProperty("n_c_id", str(car, "id"));
        config.addProperty("type_name", str(car, "type_name"));
        config.addProperty("body_color", String.join("/", BackendServer.strings(sale.get("color_arr"))));
        config.addProperty("city_name", str(sale, "city_name"));
        config.addProperty("environmental_standards", str(car, "environmental_standards"));
        config.addProperty("market_date", str(sale, "market_date"));
        config.addProperty("sale_type_name", "1".equals(str(sale, "sale_type")) ? "全款" : "定金+尾款");
        config.addProperty("deposit_price", str(sale, "deposit_price"));
        config.addProperty("show_sale_price", str(sale, "sale_price"));
        for (String key : new String[]{"emission", "recommend_price", "rebate_price", "interior_color", "is_plate", "remark"}) {
            config.addProperty(key, str(sale, key));
        }
        JsonArray pics = new JsonArray();
        pics.add(str(car, "pic"));
        config.add("pic_arr", pics);
        JsonObject reply = ok();
        reply.add("config_data", config);
        return reply;
    }

    // ---------------------------------------------------------------- new-car stock and its orders

    /**
     * One new car in stock as its detail reads it (set_price in yuan, the guide price in 万, with
     * its record of new_car_stock: VIN, warehouse, payment); is_shopping 1 while it is in the
     * user's cart.
     */
    public Object stockDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = s.find("new_cars", "id", req.need("car_id", "缺少车辆ID"));
        if (car == null) {
            throw new Fail(400, "车辆不存在");
        }
        JsonObject detail = car.deepCopy();
        JsonObject stock = s.find("new_car_stock", "car_id", str(car, "id"));
        JsonObject sale = s.find("new_car_sales", "n_c_id", str(car, "id"));
        if (stock != null) {
            for (String key : stock.keySet()) {
                detail.add(key, stock.get(key).deepCopy());
            }
        }
        detail.addProperty("car_id", str(car, "id"));
        detail.addProperty("sales_status", "1".equals(str(car, "on_sale")) ? "" : "已下架");
        detail.addProperty("set_price", new BigDecimal(str(car, "base_price")).multiply(BigDecimal.valueOf(10000)).toBigInteger().toString());
        detail.addProperty("emission", sale == null ? "" : str(sale, "emission"));
        detail.addProperty("official_guide_price", sale == null ? "" : str(sale, "recommend_price"));
        JsonArray pics = new JsonArray();
        pics.add(str(car, "pic"));
        detail.add("pic", pics);
        JsonArray content = new JsonArray();
        for (String[] row : new String[][]{{"车身颜色", "car_color"}, {"环保标准", "environmental_standards"}, {"所在地区", "location"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("name", row[0]);
            item.addProperty("value", str(car, row[1]));
            content.add(item);
        }
        JsonObject config = new JsonObject();
        config.addProperty("title", "基本参数");
        config.add("content", content);
        JsonArray configs = new JsonArray();
        configs.add(config);
        JsonObject data = new JsonObject();
        data.add("car_detail", detail);
        data.add("config_detail", configs);
        data.addProperty("shopping_cart_count", userCart(uid).size());
        data.addProperty("is_follow", 0);
        data.addProperty("is_shopping", cartEntry(uid, str(car, "id")) == null ? 0 : 1);
        return ok(data);
    }

    /** Puts a car on sale into the user's cart, or takes it out. */
    public Object cart(Req req, boolean add) {
        String uid = str(s.loginUser(req), "uid");
        String carId = req.need("car_id", "缺少车辆ID");
        JsonObject car = s.find("new_cars", "id", carId);
        JsonObject entry = cartEntry(uid, carId);
        if (!add) {
            if (entry == null) {
                throw new Fail(400, "车辆不在购物车中");
            }
            s.array("new_car_carts").remove(entry);
            return ok("移除成功");
        }
        if (car == null || !"1".equals(str(car, "on_sale"))) {
            throw new Fail(400, "车辆已下架");
        }
        if (entry != null) {
            throw new Fail(400, "车辆已在购物车中");
        }
        entry = new JsonObject();
        entry.addProperty("id", UUID.randomUUID().toString());
        entry.addProperty("uid", uid);
        entry.addProperty("new_car_id", carId);
        s.array("new_car_carts").add(entry);
        return ok("加入成功");
    }

    public List<JsonObject> userCart(String uid) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : s.list("new_car_carts")) {
            if (uid.equals(str(entry, "uid"))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public JsonObject cartEntry(String uid, String carId) {
        for (JsonObject entry : userCart(uid)) {
            if (carId.equals(str(entry, "new_car_id"))) {
                return entry;
            }
        }
        return null;
    }

    /** The dealer's new-car account: what it can spend on orders. */
    public Object businessBalance(Req req) {
        s.loginUser(req);
        String organ = req.need("organ_id", "请选择商家");
        JsonObject account = s.find("organ_balances", "organ_id", organ);
        JsonObject data = new JsonObject();
        data.addProperty("organ_id", organ);
        data.addProperty("balance", account == null ? "0.00" : str(account, "balance"));
        return ok(data);
    }

    /**
     * An order for the dealer of the cars in order_cars (JSON of car_id and price), waiting to be
     * confirmed; its cars leave the user's cart. The dealer's balance must cover the total.
     */
    public Object addOrder(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "请先选中商家");
        JsonObject account = s.find("organ_balances", "organ_id", organ);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray cars = new JsonArray();
        String id = String.valueOf(8101 + s.list("new_car_orders").size());
        for (JsonElement e : JsonParser.parseString(req.need("order_cars", "请选择车辆")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject model = s.find("new_cars", "id", str(in, "car_id"));
            if (model == null || !"1".equals(str(model, "on_sale"))) {
                throw new Fail(400, "订单中包含已下架的新车");
            }
            JsonObject car = new JsonObject();
            car.addProperty("order_cars_id", id + "-" + str(model, "id"));
            car.addProperty("n_c_id", str(model, "id"));
            car.addProperty("car_id", "");
            car.addProperty("vin", "");
            car.addProperty("appearance_color", str(model, "car_color"));
            car.addProperty("car_count", "1");
            car.addProperty("deal_price", str(in, "price"));
            car.addProperty("other_fee", "0");
            car.addProperty("amount_paid", "0");
            car.addProperty("distribution", 2);
            car.addProperty("is_transfer", 0);
            cars.add(car);
            total = total.add(new BigDecimal(str(in, "price")));
        }
        if (cars.size() == 0) {
            throw new Fail(400, "请选择车辆");
        }
        if (account == null || new BigDecimal(str(account, "balance")).compareTo(total) < 0) {
            throw new Fail(400, "商家可用余额低于支付金额");
        }
        JsonObject member = s.find("auction_members", "member_id", req.get("member_id", ""));
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("order_no", "XC" + BackendServer.now().substring(0, 10).replace("-", "") + id);
        order.addProperty("uid", uid);
        order.addProperty("organ_id", organ);
        order.addProperty("organ_name", req.get("organ_name", ""));
        order.addProperty("organ_realname", member == null ? "" : str(member, "realname"));
        order.addProperty("organ_tel", member == null ? "" : str(member, "mobile"));
        order.addProperty("status", "1");
        order.addProperty("contract_type", "0");
        order.addProperty("payment_method", "全款");
        order.addProperty("add_time", BackendServer.now());
        order.addProperty("deposit_fo_licensing", "0");
        order.addProperty("remark", req.get("remark", ""));
        order.add("cars", cars);
        s.array("new_car_orders").add(order);
        for (JsonElement e : cars) {
            JsonObject entry = cartEntry(uid, str(e.getAsJsonObject(), "n_c_id"));
            if (entry != null) {
                s.array("new_car_carts").remove(entry);
            }
        }
        JsonObject reply = ok("下单成功");
        reply.addProperty("order_id", id);
        return reply;
    }

    /**
     * Pays amount from the dealer's balance into the order: into the car of order_cars_id when it
     * is sent, else into the order's cars in turn; no car takes more than it still owes. Type 2 is
     * a refund application instead.
     */
    public Object distributeAmount(Req req) {
        if ("2".equals(req.get("type"))) {
            return new MineOrderPaymentRoutes(s).newCarRefund(req);
        }
        JsonObject order = userOrder(req);
        JsonObject account = s.find("organ_balances", "organ_id", req.need("organ_id", "请选择商家"));
        BigDecimal amount = new BigDecimal(req.need("amount", "先输入支付金额"));
        if (amount.signum() <= 0) {
            throw new Fail(400, "支付金额须大于0");
        }
        if (account == null || new BigDecimal(str(account, "balance")).compareTo(amount) < 0) {
            throw new Fail(400, "商家可用余额不足");
        }
        String only = req.get("order_cars_id", "");
        List<JsonObject> cars = new ArrayList<>();
        BigDecimal owedTotal = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("cars")) {
            if (only.isEmpty() || only.equals(str(e.getAsJsonObject(), "order_cars_id"))) {
                cars.add(e.getAsJsonObject());
                owedTotal = owedTotal.add(owed(e.getAsJsonObject()));
            }
        }
        if (amount.compareTo(owedTotal) > 0) {
            throw new Fail(400, "支付金额超过待分配金额");
        }
        BigDecimal left = amount;
        for (JsonObject car : cars) {
            BigDecimal take = left.min(owed(car));
            car.addProperty("amount_paid", new BigDecimal(str(car, "amount_paid")).add(take).toPlainString());
            left = left.subtract(take);
            if (take.signum() > 0) {
                JsonObject payment = new JsonObject();
                payment.addProperty("order_id", str(order, "order_id"));
                payment.addProperty("order_cars_id", str(car, "order_cars_id"));
                payment.addProperty("amount", take.toPlainString());
                payment.addProperty("record_time", BackendServer.now());
                s.array("new_car_payments").add(payment);
            }
        }
        account.addProperty("balance", new BigDecimal(str(account, "balance")).subtract(amount).toPlainString());
        return ok("分配成功");
    }

    /**
     * What was paid into one of the user's order's cars (type 1, order_cars_id) or into the whole
     * order (type 2, order_id): the car (order_details, as the refund form reads it, with the
     * order's status) and its money_details, the payments of new_car_payments and the approved
     * refunds (source 3 of transfers), oldest first.
     */
    public Object amountDetails(Req req) {
        boolean oneCar = "1".equals(req.get("type", "2"));
        if (oneCar) {
            req.params.put("car_order_id", req.need("order_cars_id", "缺少车辆订单ID"));
        }
        JsonObject details = ((JsonObject) new MineOrderPaymentRoutes(s).newCarRefundable(req, oneCar)).getAsJsonObject("data");
        JsonObject order = s.find("new_car_orders", "order_id", str(details, "order_id"));
        details.addProperty("status", str(order, "status"));
        String only = oneCar ? str(details, "car_order_id") : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.list("new_car_payments")) {
            if (str(order, "order_id").equals(str(p, "order_id")) && (only.isEmpty() || only.equals(str(p, "order_cars_id")))) {
                JsonObject item = new JsonObject();
                item.addProperty("amount", str(p, "amount"));
                item.addProperty("record_time", str(p, "record_time"));
                item.addProperty("type_name", "车款");
                rows.add(item);
            }
        }
        for (JsonObject t : s.list("transfers")) {
            if ("refund".equals(str(t, "kind")) && "3".equals(str(t, "source")) && "3".equals(str(t, "status"))
                    && str(order, "order_id").equals(str(t, "order_id")) && (only.isEmpty() || only.equals(str(t, "order_cars_id")))) {
                JsonObject item = new JsonObject();
                item.addProperty("amount", "-" + str(t, "amount"));
                item.addProperty("record_time", str(t, "audit_time"));
                item.addProperty("type_name", "退款");
                rows.add(item);
            }
        }
        rows.sort((a, b) -> str(a, "record_time").compareTo(str(b, "record_time")));
        JsonArray money = new JsonArray();
        rows.forEach(money::add);
        JsonObject reply = ok();
        reply.add("order_details", details);
        reply.add("money_details", money);
        return reply;
    }

    public BigDecimal owed(JsonObject car) {
        BigDecimal due = new BigDecimal(str(car, "deal_price")).add(new BigDecimal(str(car, "other_fee")));
        return due.subtract(new BigDecimal(str(car, "amount_paid"))).max(BigDecimal.ZERO);
    }

    // ---------------------------------------------------------------- take-car contract

    /** The take-car contract of one of the user's ordered cars, with the order it belongs to and its problem pictures. */
    public Object takeCarContract(Req req) {
        JsonObject oc = userOrderCar(req);
        JsonObject order = s.find("orders", "order_id", str(oc, "order_id"));
        JsonObject car = s.find("cars", "car_id", str(oc, "car_id"));
        JsonObject o = new JsonObject();
        o.addProperty("order_cars_id", str(oc, "car_order_id"));
        o.addProperty("order_id", str(order, "order_id"));
        o.addProperty("pay_type", str(order, "pay_type"));
        o.addProperty("pay", str(oc, "amount_paid"));
        o.addProperty("sale_price", str(oc, "deal_price"));
        o.addProperty("buyer_msg", str(order, "member_realname") + " " + str(order, "member_mobile"));
        o.addProperty("order_type", str(order, "order_type"));
        o.addProperty("order_type_dec", str(order, "status_desc"));
        o.addProperty("plate_number", car == null ? "" : str(car, "plate_number"));
        o.addProperty("type_name", car == null ? "" : str(car, "type_name"));
        JsonObject contract = new JsonObject();
        boolean made = !str(oc, "take_car_contract_url").isEmpty();
        contract.addProperty("id", str(oc, "car_order_id"));
        contract.addProperty("contract_number", made ? "TC" + str(oc, "car_order_id") : "");
        contract.addProperty("contract_type", "6");
        contract.addProperty("contract_status", made ? "1" : "0");
        contract.addProperty("car_deposit", str(oc, "amount_paid"));
        for (String key : new String[]{"remark", "renovate_fee", "renovate_info"}) {
            contract.addProperty(key, str(oc, key));
        }
        contract.add("pic", problemPics(oc).deepCopy());
        JsonObject data = new JsonObject();
        data.add("order", o);
        data.add("contract", contract);
        data.add("review_log", new JsonArray());
        return ok(data);
    }

    /** Records (action 1) or drops (action 2) a problem picture of the car, by the name it was stored under. */
    public Object problemPicSave(Req req) {
        JsonObject oc = userOrderCar(req);
        String name = req.need("pic_name", "缺少图片名");
        JsonArray pics = problemPics(oc);
        JsonObject have = null;
        for (JsonElement e : pics) {
            if (name.equals(str(e.getAsJsonObject(), "pic_name"))) {
                have = e.getAsJsonObject();
            }
        }
        if ("2".equals(req.need("action", "缺少操作类型"))) {
            if (have == null) {
                throw new Fail(400, "图片不存在");
            }
            pics.remove(have);
        } else if (have == null) {
            JsonObject pic = new JsonObject();
            pic.addProperty("pic_name", name);
            pic.addProperty("pic_url", req.base + "/uploads/" + name);
            pics.add(pic);
        }
        return ok(pics.deepCopy());
    }

    /** The dealer's ordered cars with money still to pay, matched by plate, VIN or model (condition). */
    public Object unpaidOrderCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "organ_id 获取失败");
        String condition = req.get("condition", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject oc : s.list("order_cars")) {
            JsonObject order = s.find("orders", "order_id", str(oc, "order_id"));
            JsonObject car = s.find("cars", "car_id", str(oc, "car_id"));
            BigDecimal unpaid = MineOrderPaymentRoutes.remaining(oc);
            if (order != null && car != null && uid.equals(str(order, "uid")) && organ.equals(str(order, "organ_id")) && unpaid.signum() > 0
                    && (str(car, "plate_number") + str(car, "vin") + str(car, "type_name")).contains(condition)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(oc, "car_order_id"));
                item.addProperty("car_id", str(oc, "car_id"));
                item.addProperty("pic_main", str(car, "pic_surface_1"));
                item.addProperty("plate_number", str(car, "plate_number"));
                item.addProperty("type_name", str(car, "type_name"));
                item.addProperty("total_deal_price", unpaid.add(new BigDecimal(str(oc, "amount_paid"))).toPlainString());
                item.addProperty("amount_paid", str(oc, "amount_paid"));
                item.addProperty("unpaid_amount", unpaid.toPlainString());
                items.add(item);
            }
        }
        JsonArray data = new JsonArray();
        s.page(req, items, 20).forEach(data::add);
        JsonObject reply = ok();
        reply.addProperty("uid", uid);
        reply.addProperty("page", Integer.parseInt(req.get("page", "1")));
        reply.addProperty("count_order", String.valueOf(items.size()));
        reply.add("order_car_data", data);
        return reply;
    }

    public JsonArray problemPics(JsonObject oc) {
        if (!oc.has("problem_pics")) {
            oc.add("problem_pics", new JsonArray());
        }
        return oc.getAsJsonArray("problem_pics");
    }

    public JsonObject userOrderCar(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject oc = s.find("order_cars", "car_order_id", req.need("order_cars_id", "缺少车辆订单ID"));
        JsonObject order = oc == null ? null : s.find("orders", "order_id", str(oc, "order_id"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "车辆订单不存在");
        }
        return oc;
    }
}
