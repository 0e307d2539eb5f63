// Back end stand-in routes of the Mine tab, jobs 29-37: order detail and contracts, stock apply details, stock checks, payment vouchers, receipts, refunds and car payments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.strings;

/**
 * Routes of jobs 29-37 on the store, with the records of seed-mine.json: order_cars (a car of an
 * order and what was paid for it, keyed order_id-car_id), organ_balances (each dealer's used-car
 * account), apply_types, inventory_tasks with inventory_cars and inventory_exceptions (a stock
 * check of a warehouse, its cars and the cars found that were not on its list), payment_vouchers,
 * receipts, banks and transfers (refund and payment applications; source 1 used cars, 2 auction,
 * 3 new cars, as the controller of the path says).
 */
public class MineRoutes2 {

    public static final String[] INVENTORY_STATUS = {"", "待盘点", "盘点中", "待审核", "待复盘", "审核通过"};
    public static final String[] STOCK_STATUS = {"", "在库", "待出库", "待入库", "已出库"};

    public final BackendServer s;
    public final MineRoutes m;

    public MineRoutes2(BackendServer s) {
        this.s = s;
        this.m = new MineRoutes(s);
    }

    public static void register(BackendServer s) {
        MineRoutes2 r = new MineRoutes2(s);
        // Orders (job 29)
        s.routes.put("WarehouseTwoAPI/order_details", r::orderDetails);
        s.routes.put("WarehouseTwoAPI/make_contract", r::makeContract);
        s.routes.put("WarehouseTwoAPI/make_take_car_contract", r::makeTakeCarContract);
        s.routes.put("UserAPI/see_contract", r::seeContract);
        // Vehicle centre, stock in and out (jobs 30, 31)
        s.routes.put("WarehouseAPI/get_apply_type_array", req -> {
            s.loginUser(req);
            return ok(s.array("apply_types"));
        });
        s.routes.put("WarehouseAPI/get_apply_car_detail", r::applyCarDetail);
        s.routes.put("WarehouseTwoAPI/other_warehouses", r::otherIn);
        // Stock checks (job 32)
        s.routes.put("WarehouseTwoAPI/my_inventory_task_count", r::taskCount);
        s.routes.put("WarehouseTwoAPI/my_inventory_task_list", r::taskList);
        s.routes.put("WarehouseTwoAPI/my_inventory_task_detail", req -> ok(r.taskView(r.task(req))));
        s.routes.put("WarehouseTwoAPI/start_inventory_task", r::startTask);
        s.routes.put("WarehouseTwoAPI/get_check_cars_num", r::checkCarsNum);
        s.routes.put("WarehouseTwoAPI/my_task_car_list", r::taskCarList);
        s.routes.put("WarehouseTwoAPI/tab_car_check", r::checkCar);
        s.routes.put("WarehouseTwoAPI/update_check_car_info", r::updateCheckCar);
        s.routes.put("WarehouseTwoAPI/my_task_car_exceptions", r::taskExceptions);
        s.routes.put("WarehouseTwoAPI/exception_into_check", r::exceptionCheck);
        s.routes.put("WarehouseTwoAPI/inventory_exception_into", r::exceptionInto);
        s.routes.put("WarehouseTwoAPI/submit_inventory_task", r::submitTask);
        s.routes.put("WarehouseTwoAPI/upload_Inventory_Rule", r::uploadRule);
    }

    // ---------------------------------------------------------------- orders

    /** The order with order_data (amounts summed from its cars) and cars_data; another user's order is 406. */
    public Object orderDetails(Req req) {
        JsonObject order = userOrder(req);
        JsonObject data = order.deepCopy();
        data.remove("car_ids");
        BigDecimal cars = BigDecimal.ZERO, mention = BigDecimal.ZERO, delivery = BigDecimal.ZERO, other = BigDecimal.ZERO,
                conc = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        JsonArray carsData = new JsonArray();
        for (JsonObject oc : orderCars(order)) {
            cars = cars.add(money(str(oc, "deal_price")));
            mention = mention.add(money(str(oc, "mention_fee")));
            delivery = delivery.add(money(str(oc, "delivery_fee")));
            other = other.add(money(str(oc, "other_fee")));
            conc = conc.add(money(str(oc, "conc")));
            paid = paid.add(money(str(oc, "amount_paid")));
            carsData.add(orderCar(oc));
        }
        data.addProperty("cars_total_amount", yuan(cars));
        data.addProperty("total_mention_fee", yuan(mention));
        data.addProperty("total_delivery_fee", yuan(delivery));
        data.addProperty("total_other_fee", yuan(other));
        data.addProperty("conc_total_amount", yuan(conc));
        data.addProperty("order_total_amount", yuan(cars.add(mention).add(delivery).add(other).subtract(conc)));
        data.addProperty("paied_total_amount", yuan(paid));
        data.addProperty("car_total_count", carsData.size());
        data.addProperty("order_remaining_time", "5".equals(str(order, "status")) ? "86400" : "0");
        String contract = str(order, "contract_status");
        data.addProperty("contract_status", contract.isEmpty() ? "0" : contract);
        data.addProperty("contract_status_name", contract.isEmpty() || "0".equals(contract) ? "生成合同" : "3".equals(contract) ? "重新生成合同" : "查看合同");
        JsonObject reply = ok();
        reply.add("order_data", data);
        reply.add("cars_data", carsData);
        return reply;
    }

    /** Writes the order's purchase contract (a page under the uploads folder); it waits for signing. */
    public Object makeContract(Req req) throws IOException {
        JsonObject order = userOrder(req);
        if ("1".equals(str(order, "contract_status")) || "2".equals(str(order, "contract_status"))) {
            throw new Fail(400, "合同已生成");
        }
        StringBuilder text = new StringBuilder("订单号：" + str(order, "order_no") + "\n买方：" + str(order, "organ_contact") + "\n");
        for (JsonObject oc : orderCars(order)) {
            JsonObject car = car(str(oc, "car_id"));
            text.append(str(car, "plate_number")).append(" ").append(str(car, "type_name")).append(" 成交价 ").append(str(oc, "deal_price")).append("元\n");
        }
        String no = "HT" + str(order, "order_no");
        order.addProperty("contract_no", no);
        order.addProperty("contract_no_", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("contract_url", document(req, no, "车辆买卖合同", text.toString()));
        order.addProperty("contract_status", "1");
        return ok("合同已生成，请通知买方签署");
    }

    /** The take-car contract of one car of an order (type 1, batch alliance orders). */
    public Object makeTakeCarContract(Req req) throws IOException {
        String uid = str(s.loginUser(req), "uid");
        JsonObject oc = need("order_cars", "car_order_id", req.need("order_cars_id", "缺少车辆订单ID"), "车辆订单不存在");
        JsonObject order = s.find("orders", "order_id", str(oc, "order_id"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "车辆订单不存在");
        }
        JsonObject car = car(str(oc, "car_id"));
        oc.addProperty("take_car_contract_url", document(req, "TC" + str(oc, "car_order_id"), "提车合同",
                "订单号：" + str(order, "order_no") + "\n车辆：" + str(car, "plate_number") + " " + str(car, "type_name") + "\n已付：" + str(oc, "amount_paid") + "元"));
        oc.addProperty("take_car_contract_btn", "3");
        return ok("生成成功");
    }

    /** The address of an order's contract, by the contract_no_ the order detail hands out. */
    public Object seeContract(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject order = s.find("orders", "contract_no_", req.need("contract_no_", "缺少合同编号"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "合同不存在");
        }
        return ok(new com.google.gson.JsonPrimitive(str(order, "contract_url")));
    }

    public JsonObject userOrder(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject order = s.find("orders", "order_id", req.need("order_id", "缺少订单ID"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(406, "订单不存在");
        }
        return order;
    }

    public List<JsonObject> orderCars(JsonObject order) {
        return m.where("order_cars", oc -> str(order, "order_id").equals(str(oc, "order_id")));
    }

    /** An order's car as the order screens read it: its record, the car's own fields and what is left to pay. */
    public JsonObject orderCar(JsonObject oc) {
        JsonObject item = oc.deepCopy();
        JsonObject car = car(str(oc, "car_id"));
        for (String key : new String[]{"plate_number", "type_name", "vin"}) {
            item.addProperty(key, str(car, key));
        }
        item.addProperty("pic_main", str(car, "pic_surface_1"));
        item.addProperty("remaining_allocation_amount", yuan(remaining(oc)));
        return item;
    }

    /** What is still to pay for an order's car: price and fees, less the discount and what was paid. */
    public static BigDecimal remaining(JsonObject oc) {
        return money(str(oc, "deal_price")).add(money(str(oc, "mention_fee"))).add(money(str(oc, "delivery_fee")))
                .add(money(str(oc, "other_fee"))).subtract(money(str(oc, "conc"))).subtract(money(str(oc, "amount_paid")));
    }

    /** Stores a document as a page under the uploads folder and returns its address. */
    public String document(Req req, String name, String title, String text) throws IOException {
        Files.createDirectories(s.uploads);
        String file = name + ".html";
        Files.write(s.uploads.resolve(file), BackendServer.html(title, text).getBytes(StandardCharsets.UTF_8));
        return req.base + "/uploads/" + file;
    }

    // ---------------------------------------------------------------- stock in and out

    /**
     * The stock flow of one car (car_id): its apply, warehouses and status, read by the out/in
     * status screen and the other-in screen (which picks the warehouse from warehouse_data).
     */
    public Object applyCarDetail(Req req) {
        s.loginUser(req);
        JsonObject car = need("cars", "car_id", req.need("car_id", "缺少车辆ID"), "车辆不存在");
        JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"car_id", "vin", "plate_number", "type_name"}) {
            data.addProperty(key, str(car, key));
        }
        data.addProperty("pic_main", str(car, "pic_surface_1"));
        String status = stock == null ? "4" : str(stock, "car_status");
        String type = stock == null ? req.get("apply_type", "11") : str(stock, "apply_type");
        for (String key : new String[]{"apply_id", "apply_cars_id", "remark", "driving_license_status"}) {
            data.addProperty(key, stock == null ? "" : str(stock, key));
        }
        data.addProperty("id", str(data, "apply_id"));
        data.addProperty("apply_number", "SQ" + str(data, "apply_id"));
        data.addProperty("apply_type", type);
        JsonObject applyType = s.find("apply_types", "id", type);
        data.addProperty("apply_type_name", applyType == null ? "" : str(applyType, "name"));
        data.addProperty("car_status", status);
        data.addProperty("car_status_desc", STOCK_STATUS[Integer.parseInt(status)]);
        boolean out = "2".equals(status) || "4".equals(status);
        data.addProperty("operate_status", "2".equals(status) || "3".equals(status) ? 1 : 2);
        data.addProperty("operate_status_desc", "2".equals(status) ? "待出库" : "3".equals(status) ? "待入库" : out ? "已出库" : "已入库");
        JsonObject here = s.find("warehouses", "warehouse_id", str(car, "warehouse_id"));
        warehouse(data, out ? "out_warehouse" : "in_warehouse", here);
        data.addProperty("out_warehouse_city", city(here));
        data.addProperty("driving_license_edit_bool", "1");
        data.addProperty("driving_license_status_desc", "");
        data.add("driving_license_edit_select", s.db.get("driving_license_types"));
        JsonArray all = new JsonArray();
        for (JsonObject w : s.list("warehouses")) {
            JsonObject item = new JsonObject();
            warehouse(item, "", w);
            item.addProperty("warehouse_id", str(w, "warehouse_id"));
            item.addProperty("warehouse_type", "1");
            item.addProperty("city", city(w));
            all.add(item);
        }
        data.add("warehouse_data", all);
        JsonObject info = new JsonObject();
        info.addProperty("lat", "");
        info.addProperty("lng", "");
        info.addProperty("valid_radius", "");
        info.addProperty("has_valid_radius", "0");
        data.add("warehouse_info", info);
        return ok(data);
    }

    /** A warehouse's name, address and first keeper under the prefix ("out_warehouse_name", or "name" with none). */
    public void warehouse(JsonObject into, String prefix, JsonObject w) {
        String p = prefix.isEmpty() ? "" : prefix + "_";
        JsonObject keeper = w == null ? null : s.find("warehouse_keepers", "warehouse_id", str(w, "warehouse_id"));
        JsonObject user = keeper == null ? null : s.find("users", "uid", str(keeper, "uid"));
        into.addProperty(p + "name", w == null ? "" : str(w, "warehouse_name"));
        into.addProperty(p + "address", w == null ? "" : city(w) + str(w, "warehouse_name"));
        into.addProperty(p + (prefix.isEmpty() ? "curator" : "curator_name"), user == null ? "" : str(user, "username"));
        into.addProperty(p + (prefix.isEmpty() ? "tel" : "curator_tel"), user == null ? "" : str(user, "tel"));
    }

    public String city(JsonObject w) {
        JsonObject city = w == null ? null : s.find("cities", "id", str(w, "city_id"));
        return city == null ? "" : str(city, "name");
    }

    /** Other stock in (apply_type 11): each car of cars_id waits to come into in_warehouse_id. */
    public Object otherIn(Req req) {
        s.loginUser(req);
        JsonObject warehouse = need("warehouses", "warehouse_id", req.need("in_warehouse_id", "请选择入库仓"), "仓库不存在");
        JsonArray cars = JsonParser.parseString(req.need("cars_id", "请选择车辆")).getAsJsonArray();
        for (JsonElement e : cars) {
            JsonObject item = e.getAsJsonObject();
            JsonObject car = need("cars", "car_id", str(item, "car_id"), "车辆不存在");
            JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
            if (stock != null && !"4".equals(str(stock, "car_status"))) {
                throw new Fail(400, str(car, "plate_number") + "已在库或在出入库流程中");
            }
            if (stock == null) {
                stock = new JsonObject();
                stock.addProperty("car_id", str(car, "car_id"));
                s.array("stock").add(stock);
            }
            String applyId = nextId("stock", "apply_id");
            stock.addProperty("apply_id", applyId);
            stock.addProperty("apply_cars_id", "9" + applyId);
            stock.addProperty("apply_type", req.get("apply_type", "11"));
            stock.addProperty("apply_status", "1");
            stock.addProperty("car_status", "3");
            stock.addProperty("voucher", "0");
            stock.addProperty("remark", req.get("remark", ""));
            stock.addProperty("driving_license_status", str(item, "driving_license"));
            stock.addProperty("update_time", now());
            car.addProperty("warehouse_id", str(warehouse, "warehouse_id"));
            car.addProperty("kilometre", item.has("current_kilometers") ? str(item, "current_kilometers") : str(car, "kilometre"));
        }
        return ok("提交成功，等待" + str(warehouse, "warehouse_name") + "入库");
    }

    // ---------------------------------------------------------------- stock checks

    /** Tasks of the warehouses the user keeps. */
    public List<JsonObject> tasks(String uid, Predicate<JsonObject> test) {
        return m.where("inventory_tasks", t -> m.keptWarehouses(uid).stream().anyMatch(w -> str(w, "warehouse_id").equals(str(t, "warehouse_id"))) && test.test(t));
    }

    public Object taskCount(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject data = new JsonObject();
        String[][] counts = {{"pre_num", "1"}, {"replay_num", "4"}, {"review_num", "3"}, {"pass_num", "5"}};
        for (String[] c : counts) {
            data.addProperty(c[0], String.valueOf(tasks(uid, t -> c[1].equals(str(t, "status")) || "1".equals(c[1]) && "2".equals(str(t, "status"))).size()));
        }
        return ok(data);
    }

    /** A page of the user's tasks of one status (1 also lists the ones being checked, status 2). */
    public Object taskList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.need("status", "缺少任务状态");
        List<JsonObject> tasks = tasks(uid, t -> status.equals(str(t, "status")) || "1".equals(status) && "2".equals(str(t, "status")));
        return ok(pageData(req, tasks, 10, this::taskView));
    }

    /** The user's task named by id, as the task screens read it. */
    public JsonObject task(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String id = req.need("id", "缺少任务ID");
        List<JsonObject> found = tasks(uid, t -> id.equals(str(t, "id")));
        if (found.isEmpty()) {
            throw new Fail(400, "盘点任务不存在");
        }
        return found.get(0);
    }

    public JsonObject taskView(JsonObject t) {
        JsonObject item = t.deepCopy();
        JsonObject w = s.find("warehouses", "warehouse_id", str(t, "warehouse_id"));
        item.addProperty("warehouse_name", w == null ? "" : str(w, "warehouse_name"));
        item.addProperty("status_name", INVENTORY_STATUS[Integer.parseInt(str(t, "status"))]);
        item.addProperty("is_open", "1".equals(str(t, "status")) ? "2" : "1");
        item.addProperty("is_over", taskCars(str(t, "id"), "1").isEmpty() && "2".equals(str(t, "status")) ? "1" : "0");
        item.addProperty("current_inventorys", String.valueOf(taskCars(str(t, "id"), "2").size()));
        return item;
    }

    /** Cars of a task: is_check "1" still to check, "2" checked, "" all. */
    public List<JsonObject> taskCars(String taskId, String check) {
        return m.where("inventory_cars", c -> taskId.equals(str(c, "task_id")) && (check.isEmpty() || check.equals(str(c, "is_check"))));
    }

    /** Opens a task: its list becomes the cars in stock in the warehouse now (once; a replay keeps it). */
    public Object startTask(Req req) {
        JsonObject task = task(req);
        String status = str(task, "status");
        if (!"1".equals(status) && !"2".equals(status) && !"4".equals(status)) {
            throw new Fail(400, "该任务" + INVENTORY_STATUS[Integer.parseInt(status)] + "，不能盘点");
        }
        if (taskCars(str(task, "id"), "").isEmpty()) {
            for (JsonObject car : m.where("cars", c -> str(task, "warehouse_id").equals(str(c, "warehouse_id")) && m.inStock(c))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId("inventory_cars", "id"));
                item.addProperty("task_id", str(task, "id"));
                item.addProperty("car_id", str(car, "car_id"));
                item.addProperty("is_check", "1");
                item.addProperty("is_warehouse", "");
                item.addProperty("is_normal", "1");
                item.addProperty("is_prepare", 2);
                item.addProperty("picture", "");
                item.addProperty("remark", "");
                s.array("inventory_cars").add(item);
            }
        }
        if (!"4".equals(status)) {
            task.addProperty("status", "2");
        }
        if (str(task, "start_time").isEmpty()) {
            task.addProperty("start_time", now());
        }
        return ok("开始盘点");
    }

    public Object checkCarsNum(Req req) {
        String id = str(task(req), "id");
        JsonObject data = new JsonObject();
        data.addProperty("pre_num", String.valueOf(taskCars(id, "1").size()));
        data.addProperty("do_num", String.valueOf(taskCars(id, "2").size()));
        data.addProperty("excp_num", String.valueOf(m.where("inventory_exceptions", e -> id.equals(str(e, "task_id"))).size()));
        return ok(data);
    }

    /** A page of a task's cars, by is_check and keywords (plate or VIN). */
    public Object taskCarList(Req req) {
        String id = str(task(req), "id");
        String keywords = req.get("keywords", "");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject c : taskCars(id, req.get("is_check", ""))) {
            JsonObject car = car(str(c, "car_id"));
            if (keywords.isEmpty() || str(car, "plate_number").contains(keywords) || str(car, "vin").contains(keywords)) {
                cars.add(c);
            }
        }
        return ok(pageData(req, cars, 10, c -> {
            JsonObject item = c.deepCopy();
            JsonObject car = car(str(c, "car_id"));
            for (String key : new String[]{"plate_number", "vin", "type_name", "kilometre", "license_reg_date", "pic_surface_1"}) {
                item.addProperty(key, str(car, key));
            }
            item.addProperty("appearance_color_offical", str(car, "appearance_color"));
            item.addProperty("inventory", "2".equals(str(c, "is_check")) ? 1 : 0);
            item.addProperty("is_prepare_str", "1".equals(str(c, "is_prepare")) ? "整备中" : "未整备");
            return item;
        }));
    }

    /** Checks one car of the task: in the warehouse or not (is_warehouse 1/2), with its picture and remark. */
    public Object checkCar(Req req) {
        JsonObject c = taskCar(req);
        c.addProperty("is_check", "2");
        c.addProperty("is_warehouse", req.get("is_warehouse", "1"));
        c.addProperty("is_prepare", Integer.parseInt(req.get("is_prepare", str(c, "is_prepare"))));
        c.addProperty("picture", req.get("picture", str(c, "picture")));
        c.addProperty("remark", req.get("remark", str(c, "remark")));
        c.addProperty("check_time", now());
        return ok("盘点成功");
    }

    public Object updateCheckCar(Req req) {
        JsonObject c = taskCar(req);
        c.addProperty("is_prepare", Integer.parseInt(req.need("is_prepare", "缺少整备状态")));
        return ok("修改成功");
    }

    public JsonObject taskCar(Req req) {
        String id = str(task(req), "id");
        String carId = req.need("car_id", "缺少车辆ID");
        List<JsonObject> found = m.where("inventory_cars", c -> id.equals(str(c, "task_id")) && carId.equals(str(c, "car_id")));
        if (found.isEmpty()) {
            throw new Fail(400, "该车辆不在盘点清单中");
        }
        return found.get(0);
    }

    public Object taskExceptions(Req req) {
        String id = str(task(req), "id");
        String keywords = req.get("keywords", "");
        return ok(pageData(req, m.where("inventory_exceptions", e -> id.equals(str(e, "task_id"))
                && (keywords.isEmpty() || str(e, "plate_number").contains(keywords))), 10, JsonObject::deepCopy));
    }

    /** Whether a plate can be reported as an exception of the task: not on its list, not reported yet. */
    public Object exceptionCheck(Req req) {
        String id = str(task(req), "id");
        String plate = req.need("plate_number", "请输入车牌号");
        for (JsonObject c : taskCars(id, "")) {
            if (plate.equalsIgnoreCase(str(car(str(c, "car_id")), "plate_number"))) {
                throw new Fail(400, "该车辆在盘点清单中，请直接盘点");
            }
        }
        if (!m.where("inventory_exceptions", e -> id.equals(str(e, "task_id")) && plate.equalsIgnoreCase(str(e, "plate_number"))).isEmpty()) {
            throw new Fail(400, "该车辆已登记为异常车辆");
        }
        return ok("可以登记");
    }

    public Object exceptionInto(Req req) {
        exceptionCheck(req);
        JsonObject e = new JsonObject();
        e.addProperty("id", nextId("inventory_exceptions", "id"));
        e.addProperty("task_id", req.get("id"));
        e.addProperty("plate_number", req.get("plate_number").trim());
        e.addProperty("remark", req.get("remark", ""));
        e.addProperty("picture", req.get("picture", ""));
        e.addProperty("add_time", now());
        s.array("inventory_exceptions").add(e);
        return ok("登记成功");
    }

    /** Hands the checked task in for review; every car must be checked. */
    public Object submitTask(Req req) {
        JsonObject task = task(req);
        if (!"2".equals(str(task, "status")) && !"4".equals(str(task, "status"))) {
            throw new Fail(400, "该任务不在盘点中");
        }
        int left = taskCars(str(task, "id"), "1").size();
        if (left > 0) {
            throw new Fail(400, "还有" + left + "台车辆未盘点");
        }
        JsonArray pics = new JsonArray();
        for (String pic : req.get("site_pic", "").split(",")) {
            if (!pic.trim().isEmpty()) {
                pics.add(pic.trim());
            }
        }
        task.add("site_pic", pics);
        task.addProperty("status", "3");
        task.addProperty("is_over_range", req.get("is_over_range", "2"));
        task.addProperty("submit_time", now());
        return ok("提交成功");
    }

    /** A short-lived key for the storage stand-in and the folder the check pictures go to. */
    public Object uploadRule(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject data = new JsonObject();
        data.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        data.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("token", UUID.randomUUID().toString());
        data.addProperty("surplus_time", "3600");
        data.addProperty("inventory_check_file", "inventory/" + uid + "/");
        return ok(data);
    }

    // ---------------------------------------------------------------- helpers

    public JsonObject car(String carId) {
        JsonObject car = s.find("cars", "car_id", carId);
        return car == null ? new JsonObject() : car;
    }

    /** The record whose key has the value, or a refusal with msg. */
    public JsonObject need(String collection, String key, String value, String msg) {
        JsonObject record = s.find(collection, key, value);
        if (record == null) {
            throw new Fail(400, msg);
        }
        return record;
    }

    /** {total, page, data}: one page of the items as the view makes them (125 or 144 past the end). */
    public JsonObject pageData(Req req, List<JsonObject> items, int size, Function<JsonObject, JsonObject> view) {
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(items.size()));
        data.addProperty("page", req.get("page", "1"));
        data.add("data", page(req, items, size, view));
        return data;
    }

    public JsonArray page(Req req, List<JsonObject> items, int size, Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonObject item : s.page(req, items, size)) {
            out.add(view.apply(item));
        }
        return out;
    }

    /** One more than the largest number under key in the collection. */
    public String nextId(String collection, String key) {
        long max = 0;
        for (JsonObject record : s.list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(str(record, key)));
            } catch (NumberFormatException ignored) {
                // not a number: not counted
            }
        }
        return String.valueOf(max + 1);
    }

    public static BigDecimal money(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static String yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
