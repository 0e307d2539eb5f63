// Back end stand-in routes of transfer papers (job 49), new-car orders (job 50) and the new-car model list (job 51).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * 2 待结清, 3 交付中, 4 已完成, 5 已失效) and new_car_brands (the index letter of each brand).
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
        // New-car orders (job 50)
        s.routes.put("NewCarAPI/new_car_order_list", n::orderList);
        s.routes.put("NewCarAPI/order_details", n::orderDetails);
        s.routes.put("NewCarAPI/generate_contract", n::generateContract);
        // New-car models (job 51)
        s.routes.put("AppointmentAPI/appointment_list", n::modelList);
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

    /** Records a picture stored under value for field key; data is its address. */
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
        return ok(new com.google.gson.JsonPrimitive(str(pic, "pic")));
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
            out.add(car);
        }
        return out;
    }

    // ---------------------------------------------------------------- new-car models

    /** The new cars on sale, grouped by their brand's index letter and then by brand. */
    public Object modelList(Req req) {
        s.loginUser(req);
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
                JsonArray models = new JsonArray();
                for (JsonObject sale : s.list("new_car_sales")) {
                    JsonObject car = s.find("new_cars", "id", str(sale, "n_c_id"));
                    if (mark.equals(str(b, "mark")) && str(b, "brand").equals(str(sale, "brand")) && car != null && "1".equals(str(car, "on_sale"))) {
                        JsonObject m = new JsonObject();
                        String[] words = str(car, "type_name").split(" ");
                        m.addProperty("n_c_id", str(car, "id"));
                        m.addProperty("brand", str(sale, "brand"));
                        m.addProperty("series", words.length > 1 ? words[1] : "");
                        m.addProperty("type_name", str(car, "type_name"));
                        m.addProperty("config_id", str(sale, "config_id"));
                        m.addProperty("count", 1);
                        m.addProperty("min_price", str(sale, "sale_price"));
                        m.addProperty("pic_surface_1", str(car, "pic"));
                        models.add(m);
                    }
                }
                if (models.size() > 0) {
                    JsonObject entry = b.deepCopy();
                    entry.add("brand_info", models);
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
        JsonObject reply = ok();
        reply.add("config_arr", groups);
        return reply;
    }
}
