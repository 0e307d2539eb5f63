// Back end stand-in routes of the Mine tab: logout, feedback, messages, my orders, warehouses, the vehicle centre and stock in and out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.STATUS_EMPTY;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * Routes of jobs 27-31 on the same store as {@link BackendServer}, plus the records of
 * seed-mine.json: stock (a car's place in the stock flow: car_status 1 in stock, 3 waiting to come
 * in, 2 waiting to go out, 4 gone out; voucher "1" once its in/out voucher is uploaded),
 * warehouse_keepers (which user keeps which warehouse), vouchers and feedbacks.
 */
public class MineRoutes {

    public final BackendServer s;

    public MineRoutes(BackendServer s) {
        this.s = s;
    }

    public static void register(BackendServer s, Path seed) throws IOException {
        if (Files.exists(seed)) {
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : more.keySet()) {
                if (more.get(key).isJsonArray()) {
                    s.array(key).addAll(more.getAsJsonArray(key));
                } else {
                    s.db.add(key, more.get(key));
                }
            }
        }
        MineRoutes m = new MineRoutes(s);
        s.routes.put("UserAPI/user_logout", m::logout);
        s.routes.put("UserAPI/appraisal_feedback", m::feedback);
        s.routes.put("WarehouseAPI/get_user_info", m::userInfo);
        s.routes.put("UserAPI/head_upload", m::headUpload);
        s.routes.put("WarehouseAPI/message_count", m::messageCount);
        s.routes.put("WarehouseAPI/application_price_count", m::applicationPriceCount);
        s.routes.put("WarehouseAPI/message_center", m::messageCenter);
        s.routes.put("WarehouseAPI/message_change", m::messageChange);
        s.routes.put("WarehouseTwoAPI/order_list", m::orderList);
        s.routes.put("WarehouseAPI/my_warehouse", m::myWarehouse);
        s.routes.put("WarehouseAPI/my_warehouse_cars", m::myWarehouseCars);
        s.routes.put("WarehouseAPI/warehouse_car_count", m::warehouseCarCount);
        s.routes.put("WarehouseAPI/warehouse_car_list", m::warehouseCarList);
        s.routes.put("WarehouseAPI/lack_voucher_count", m::lackVoucherCount);
        s.routes.put("WarehouseAPI/lack_voucher_list", m::lackVoucherList);
        s.routes.put("WarehouseTwoAPI/inout_voucher_pic_upload", m::voucherUpload);
        s.routes.put("WarehouseTwoAPI/inout_voucher_pic_delete", m::voucherDelete);
        s.routes.put("WarehouseTwoAPI/confirm_storage", req -> m.moveStock(req, "3", "1", "入库成功"));
        s.routes.put("WarehouseTwoAPI/confirm_out_of_stock", req -> m.moveStock(req, "2", "4", "出库成功"));
    }

    // ---------------------------------------------------------------- settings and messages

    /** Ends the user's session: the token stops being valid. */
    public Object logout(Req req) {
        JsonObject user = s.loginUser(req);
        user.addProperty("token", "");
        return ok("退出成功");
    }

    public Object feedback(Req req) {
        JsonObject user = s.loginUser(req);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("uid", str(user, "uid"));
        feedback.addProperty("content", req.need("content", "请输入反馈内容"));
        feedback.addProperty("tel", req.get("tel", "").replace(" ", ""));
        feedback.addProperty("email", req.get("email", ""));
        feedback.addProperty("add_time", now());
        s.array("feedbacks").add(feedback);
        return ok("提交成功，感谢您的反馈");
    }

    /** The Mine tab's header: name, role, position and avatar. */
    public Object userInfo(Req req) {
        JsonObject user = s.loginUser(req);
        JsonObject info = new JsonObject();
        info.addProperty("realname", str(user, "username"));
        info.addProperty("role", str(user, "role_name"));
        info.addProperty("tel", str(user, "tel"));
        // PersonalActivity shows position_name as the company name (公司名称).
        info.addProperty("position_name", str(user, "organ_name"));
        info.addProperty("head", str(user, "head"));
        JsonObject reply = ok();
        reply.add("user_info", info);
        return reply;
    }

    /** Keeps the uploaded picture (field img) as the user's avatar. */
    public Object headUpload(Req req) {
        JsonObject user = s.loginUser(req);
        if (!req.files.containsKey("img")) {
            throw new Fail(400, "请选择图片");
        }
        user.addProperty("head", req.get("img"));
        return ok("头像上传成功");
    }

    /** Unread messages: all, announcements (policy) and the others (system). */
    public Object messageCount(Req req) {
        String uid = str(s.loginUser(req), "uid");
        int policy = 0;
        int system = 0;
        for (JsonObject m : s.list("messages")) {
            if (BackendServer.forUser(m, uid) && !BackendServer.readBy(m, uid)) {
                if ("2".equals(str(m, "notify_type"))) {
                    policy++;
                } else {
                    system++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(policy + system));
        data.addProperty("unReadPolicyMsg", String.valueOf(policy));
        data.addProperty("unReadSystemMsg", String.valueOf(system));
        return ok(data);
    }

    /** Price applications waiting for the user's audit (audit_status 1) not yet viewed. */
    public Object applicationPriceCount(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject data = new JsonObject();
        data.addProperty("applicationPriceCount", where("price_applications", a -> uid.equals(str(a, "auditor_id"))
                && "1".equals(str(a, "audit_status")) && !"1".equals(str(a, "is_view"))).size());
        return ok(data);
    }

    /**
     * A page of the user's messages as the message centre's tabs ask them: type 2 the announcements
     * (notify_type 2, its 政策通知 tab), type 1 the others (系统通知); status "1" read. Each row carries
     * its record's app codes (account_type 1; type 11 an announcement, 1 an order's notice opening the
     * order type_id, 2 a car's stock notice opening the car type_id's status with apply_type, car_status and apply_cars_id) and its
     * time in epoch seconds.
     */
    public Object messageCenter(Req req) {
        String uid = str(s.loginUser(req), "uid");
        boolean announce = "2".equals(req.get("type", "1"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : s.list("messages")) {
            if (BackendServer.forUser(m, uid) && announce == "2".equals(str(m, "notify_type"))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        JsonArray data = new JsonArray();
        for (JsonObject m : s.page(req, mine, 10)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(m, "id"));
            for (String key : new String[]{"account_type", "type", "notify_type", "type_id", "apply_type", "car_status", "apply_cars_id"}) {
                if (m.has(key)) {
                    item.add(key, m.get(key));
                }
            }
            item.addProperty("title", str(m, "title"));
            item.addProperty("content", str(m, "content"));
            item.addProperty("time", seconds(str(m, "add_time")));
            item.addProperty("status", BackendServer.readBy(m, uid) ? "1" : "0");
            data.add(item);
        }
        return ok(data);
    }

    /** Marks every message of the user read. */
    public Object messageChange(Req req) {
        String uid = str(s.loginUser(req), "uid");
        for (JsonObject m : s.list("messages")) {
            if (BackendServer.forUser(m, uid)) {
                BackendServer.markRead(m, uid);
            }
        }
        return ok("设置成功");
    }

    // ---------------------------------------------------------------- orders

    /**
     * A page of the user's orders in order_data; order_type is the list's tab (1 every order, 2 to
     * confirm: status 5, 3 to settle: 1, 4 settled: 2 or 3, 5 lapsed: 4), organ_id filters by the
     * dealer, condition by part of the order number or buyer.
     */
    public Object orderList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String type = req.get("order_type", "1");
        String statuses = "2".equals(type) ? "5" : "3".equals(type) ? "1" : "4".equals(type) ? "23" : "5".equals(type) ? "4" : "";
        String organ = req.get("organ_id", "");
        String condition = req.get("condition", "");
        List<JsonObject> orders = where("orders", o -> uid.equals(str(o, "uid"))
                && (statuses.isEmpty() || statuses.contains(str(o, "status"))) && (organ.isEmpty() || organ.equals(str(o, "organ_id")))
                && orderSearchText(o).contains(condition));
        JsonArray data = new JsonArray();
        for (JsonObject o : s.page(req, orders, 10)) {
            JsonObject item = o.deepCopy();
            item.remove("car_ids");
            item.addProperty("order_remaining_time", "5".equals(str(o, "status")) ? "86400" : "0");
            JsonArray cars = new JsonArray();
            MineOrderPaymentRoutes orderRoutes = new MineOrderPaymentRoutes(s);
            java.math.BigDecimal price = java.math.BigDecimal.ZERO;
            for (JsonObject oc : orderRoutes.orderCars(o)) {
                cars.add(orderRoutes.orderCar(oc));
                price = price.add(MineOrderPaymentRoutes.money(str(oc, "deal_price")));
            }
            item.add("car_info", cars);
            item.addProperty("cars_price", MineOrderPaymentRoutes.yuan(price));
            item.addProperty("contract_status", str(o, "contract_status").isEmpty() ? "0" : str(o, "contract_status"));
            data.add(item);
        }
        JsonObject reply = ok();
        reply.addProperty("uid", uid);
        reply.addProperty("page", req.get("page", "1"));
        reply.addProperty("count_order", String.valueOf(orders.size()));
        reply.add("order_data", data);
        return reply;
    }

    /** What the order search looks in: the order number, the dealer (contact, name, phone) and each car's plate, VIN and model. */
    private String orderSearchText(JsonObject order) {
        StringBuilder text = new StringBuilder(str(order, "order_no") + " " + str(order, "organ_contact") + " "
                + str(order, "member_realname") + " " + str(order, "member_mobile"));
        MineOrderPaymentRoutes orderRoutes = new MineOrderPaymentRoutes(s);
        for (JsonObject oc : orderRoutes.orderCars(order)) {
            JsonObject car = orderRoutes.orderCar(oc);
            text.append(' ').append(str(car, "plate_number")).append(' ').append(str(car, "vin")).append(' ').append(str(car, "type_name"));
        }
        return text.toString();
    }

    // ---------------------------------------------------------------- warehouses

    /** The warehouses the user keeps, grouped by their mark letter, each with its car count. */
    public Object myWarehouse(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonArray groups = new JsonArray();
        for (JsonObject w : keptWarehouses(uid)) {
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (str(g.getAsJsonObject(), "mark").equals(str(w, "mark"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("mark", str(w, "mark"));
                group.add("warehouse", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("warehouse_id", str(w, "warehouse_id"));
            item.addProperty("mark", str(w, "mark"));
            item.addProperty("warehouse_name", str(w, "warehouse_name"));
            item.addProperty("cout_car", where("cars", c -> str(w, "warehouse_id").equals(str(c, "warehouse_id")) && inStock(c)).size());
            group.getAsJsonArray("warehouse").add(item);
        }
        if (groups.size() == 0) {
            throw new Fail(STATUS_EMPTY, "暂无仓库");
        }
        JsonObject reply = ok();
        reply.add("warehouse", groups);
        return reply;
    }

    /**
     * A warehouse's cars in stock: type on_sale the unsold ones, sold_warehouse the sold ones; the
     * counts of both come with every answer. The screen asks the counts with no page and reads them
     * only from a 200 answer, so that request answers with the counts even when its list is empty.
     */
    public Object myWarehouseCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String warehouse = req.need("warehouse_id", "缺少仓库ID");
        if (keptWarehouses(uid).stream().noneMatch(w -> warehouse.equals(str(w, "warehouse_id")))) {
            throw new Fail(400, "无权查看该仓库");
        }
        List<JsonObject> onSale = where("cars", c -> warehouse.equals(str(c, "warehouse_id")) && inStock(c) && !"1".equals(str(c, "is_sold")));
        List<JsonObject> sold = where("cars", c -> warehouse.equals(str(c, "warehouse_id")) && inStock(c) && "1".equals(str(c, "is_sold")));
        String type = req.get("type");
        if (type == null && onSale.isEmpty() && sold.isEmpty()) {
            throw new Fail(STATUS_EMPTY, "该仓库暂无车辆");
        }
        JsonObject reply = ok();
        reply.addProperty("on_sala_warehouse_count", String.valueOf(onSale.size()));
        reply.addProperty("sold_warehouse_count", String.valueOf(sold.size()));
        if (type != null) {
            List<JsonObject> list = "sold_warehouse".equals(type) ? sold : onSale;
            JsonArray cars = new JsonArray();
            for (JsonObject c : req.get("page") == null && list.isEmpty() ? list : s.page(req, list, 10)) {
                JsonObject car = c.deepCopy();
                car.addProperty("kilometre", km(str(c, "kilometre")));
                car.addProperty("sales_status", CarRoutes.SALES_STATUS.getOrDefault(str(c, "sales_status"), "不可售"));
                // "1" prepared, as the car source reads it; the rows would read a missing field as prepared.
                car.addProperty("prepare", "1".equals(str(c, "prepare")) ? "1" : "0");
                cars.add(car);
            }
            reply.add("car_list", cars);
        }
        return reply;
    }

    public Object warehouseCarCount(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject data = new JsonObject();
        data.addProperty("in_library_count", String.valueOf(centreCars(uid, "1", req).size()));
        data.addProperty("wait_out_count", String.valueOf(centreCars(uid, "2", req).size()));
        data.addProperty("wait_in_count", String.valueOf(centreCars(uid, "3", req).size()));
        return ok(data);
    }

    /** A page of the vehicle centre's cars of one car_status, filtered by keyword and apply_type. */
    public Object warehouseCarList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonArray cars = new JsonArray();
        for (JsonObject c : s.page(req, centreCars(uid, req.need("car_status", "缺少车辆状态"), req), 10)) {
            cars.add(carData(c));
        }
        JsonObject msg = new JsonObject();
        msg.add("car_data", cars);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("msg", msg);
        return reply;
    }

    /** Cars in (status 1) or out (status 2) whose voucher is still missing. */
    public Object lackVoucherCount(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject data = new JsonObject();
        data.addProperty("wait_in_count", String.valueOf(lackingVoucher(uid, "1").size()));
        data.addProperty("wait_out_count", String.valueOf(lackingVoucher(uid, "2").size()));
        return ok(data);
    }

    public Object lackVoucherList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonArray cars = new JsonArray();
        for (JsonObject c : s.page(req, lackingVoucher(uid, req.get("status", "1")), 10)) {
            cars.add(carData(c));
        }
        JsonObject data = new JsonObject();
        data.add("car_data", cars);
        return ok(data);
    }

    // ---------------------------------------------------------------- stock in and out

    /** Keeps an uploaded voucher picture; the answer names its URL and stored file. */
    public Object voucherUpload(Req req) {
        s.loginUser(req);
        if (req.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        String field = req.files.keySet().iterator().next();
        JsonObject voucher = new JsonObject();
        voucher.addProperty("uid", req.get("uid"));
        voucher.addProperty("file_name", req.files.get(field));
        voucher.addProperty("url", req.get(field));
        s.array("vouchers").add(voucher);
        JsonObject data = new JsonObject();
        data.addProperty("file_name", req.files.get(field));
        data.addProperty("url", req.get(field));
        JsonObject reply = ok(data);
        reply.addProperty("msg", "上传成功");
        return reply;
    }

    public Object voucherDelete(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String name = req.get("file_name", req.get("pic_name", req.get("info", "")));
        for (JsonObject v : s.list("vouchers")) {
            if (uid.equals(str(v, "uid")) && name.equals(str(v, "file_name"))) {
                s.list("vouchers").remove(v);
                return ok("删除成功");
            }
        }
        throw new Fail(400, "图片不存在");
    }

    /**
     * Moves a car from one stock status to the next (in: 3 to 1, out: 2 to 4). A voucher sent with
     * it, as a picture or as already uploaded picture names, marks the voucher done.
     */
    public Object moveStock(Req req, String from, String to, String done) {
        s.loginUser(req);
        List<String> carIds = new ArrayList<>();
        if (req.get("application_info") != null) {
            for (JsonElement info : JsonParser.parseString(req.get("application_info")).getAsJsonArray()) {
                carIds.add(str(info.getAsJsonObject(), "car_id"));
            }
        } else {
            carIds.add(req.need("car_id", "缺少车辆ID"));
        }
        List<JsonObject> stocks = new ArrayList<>();
        for (String carId : carIds) {
            JsonObject stock = s.find("stock", "car_id", carId);
            if (stock == null || !from.equals(str(stock, "car_status"))) {
                throw new Fail(400, "车辆当前状态不可操作");
            }
            stocks.add(stock);
        }
        boolean voucher = !req.files.isEmpty() || !req.get("voucher_pic", req.get("pic", "")).isEmpty();
        for (JsonObject stock : stocks) {
            stock.addProperty("car_status", to);
            stock.addProperty("voucher", voucher ? "1" : "0");
            stock.addProperty("update_time", now());
        }
        return ok(done);
    }

    /**
     * A car's car_status as the in/out screens read it (1 to come in, 2 to go out, 3 in, 4 out),
     * from its stock status (1 in stock, 2 to go out, 3 to come in, 4 gone out).
     */
    public static String applyStatus(String stockStatus) {
        return "1".equals(stockStatus) ? "3" : "3".equals(stockStatus) ? "1" : stockStatus;
    }

    // ---------------------------------------------------------------- helpers

    /** A stored time ("yyyy-MM-dd HH:mm:ss") in epoch seconds, as the lists format it. */
    public static String seconds(String time) {
        return String.valueOf(java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : s.list(collection)) {
            if (test.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    public List<JsonObject> keptWarehouses(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject keeper : where("warehouse_keepers", k -> uid.equals(str(k, "uid")))) {
            JsonObject w = s.find("warehouses", "warehouse_id", str(keeper, "warehouse_id"));
            if (w != null) {
                out.add(w);
            }
        }
        return out;
    }

    public String stockStatus(JsonObject car) {
        JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
        return stock == null ? "" : str(stock, "car_status");
    }

    public boolean inStock(JsonObject car) {
        return "1".equals(stockStatus(car));
    }

    public boolean kept(String uid, JsonObject car) {
        return keptWarehouses(uid).stream().anyMatch(w -> str(w, "warehouse_id").equals(str(car, "warehouse_id")));
    }

    /** The kept warehouses' cars of one stock status, by keyword (plate or VIN) and apply_type. */
    public List<JsonObject> centreCars(String uid, String status, Req req) {
        String keyword = req.get("keyword", req.get("search", ""));
        String applyType = req.get("apply_type", "0".equals(req.get("apply_status")) ? "" : req.get("apply_status", ""));
        return where("cars", c -> kept(uid, c) && status.equals(stockStatus(c))
                && (keyword.isEmpty() || str(c, "plate_number").contains(keyword) || str(c, "vin").contains(keyword))
                && (applyType.isEmpty() || applyType.equals(str(s.find("stock", "car_id", str(c, "car_id")), "apply_type"))));
    }

    public List<JsonObject> lackingVoucher(String uid, String status) {
        String stockStatus = "1".equals(status) ? "1" : "4";
        return where("cars", c -> kept(uid, c) && stockStatus.equals(stockStatus(c))
                && !"1".equals(str(s.find("stock", "car_id", str(c, "car_id")), "voucher")));
    }

    /** A stock status (1 in stock, 2 to go out, 3 to come in, 4 gone out) as the screens name it. */
    public static String statusDesc(String stockStatus) {
        return "2".equals(stockStatus) ? "待出库" : "3".equals(stockStatus) ? "待入库" : "4".equals(stockStatus) ? "已出库" : "已入库";
    }

    /** A mileage stored in ten thousand kilometres ("3.2") in whole kilometres ("32000"), as the rows parse it. */
    public static String km(String tenThousands) {
        return tenThousands.isEmpty() ? "" : new java.math.BigDecimal(tenThousands).multiply(java.math.BigDecimal.valueOf(10000)).toBigInteger().toString();
    }

    /** A car as the vehicle centre rows read it: the status label names its stock status, mileage in kilometres. */
    public JsonObject carData(JsonObject car) {
        JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
        JsonObject item = new JsonObject();
        for (String key : new String[]{"car_id", "vin", "plate_number", "type_name", "location", "kilometre",
                "license_reg_date", "environmental_standards"}) {
            item.addProperty(key, str(car, key));
        }
        item.addProperty("appearance_color_name", str(car, "appearance_color"));
        item.addProperty("warehouse_type", str(car, "warehouse_type_name"));
        item.addProperty("pic_main", str(car, "pic_surface_1"));
        item.addProperty("prepare", "0");
        for (String key : new String[]{"car_status", "apply_id", "apply_type", "apply_status", "apply_cars_id"}) {
            item.addProperty(key, stock == null ? "" : str(stock, key));
        }
        item.addProperty("car_status", stock == null ? "" : applyStatus(str(stock, "car_status")));
        item.addProperty("kilometre", km(str(car, "kilometre")));
        item.addProperty("apply_status", stock == null ? "" : statusDesc(str(stock, "car_status")));
        return item;
    }
}
