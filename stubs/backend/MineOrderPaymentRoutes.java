// Back end stand-in routes of the Mine tab, jobs 29-37: order detail and contracts, stock apply details, stock checks, payment vouchers, receipts, refunds and car payments; also pre-sale orders (job 14) and the settings pages (job 27).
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

/**
 * Routes of jobs 29-37 on the store, with the records of seed-mine.json: order_cars (a car of an
 * order and what was paid for it, keyed order_id-car_id), organ_balances (each dealer's used-car
 * account), apply_types, inventory_tasks with inventory_cars and inventory_exceptions (a stock
 * check of a warehouse, its cars and the cars found that were not on its list), payment_vouchers,
 * receipts, banks and transfers (refund and payment applications; source 1 used cars, 2 auction,
 * 3 new cars, as the controller of the path says); presale_orders (pre-sale orders of
 * seed-car.json's presale_configs: status 1 待确认 for a day, then 4 已失效), refund_reasons and help_topics.
 */
public class MineOrderPaymentRoutes {

    public static final String[] INVENTORY_STATUS = {"", "待盘点", "盘点中", "待审核", "待复盘", "审核通过"};
    public static final String[] STOCK_STATUS = {"", "在库", "待出库", "待入库", "已出库"};

    public final BackendServer s;
    public final MineRoutes m;

    public MineOrderPaymentRoutes(BackendServer s) {
        this.s = s;
        this.m = new MineRoutes(s);
    }

    public static void register(BackendServer s) {
        MineOrderPaymentRoutes r = new MineOrderPaymentRoutes(s);
        // Orders (job 29)
        s.routes.put("WarehouseTwoAPI/order_details", r.fromMessage(r::orderDetails));
        s.routes.put("WarehouseTwoAPI/make_contract", r::makeContract);
        s.routes.put("WarehouseTwoAPI/make_take_car_contract", r::makeTakeCarContract);
        s.routes.put("UserAPI/see_contract", r::seeContract);
        // Vehicle centre, stock in and out (jobs 30, 31)
        s.routes.put("WarehouseAPI/get_apply_type_array", req -> {
            s.loginUser(req);
            return ok(s.array("apply_types"));
        });
        s.routes.put("WarehouseAPI/get_apply_car_detail", r.fromMessage(r::applyCarDetail));
        s.routes.put("WarehouseTwoAPI/other_warehouses", r::otherIn);
        // Stock checks (job 32)
        s.routes.put("WarehouseTwoAPI/my_inventory_task_count", r::taskCount);
        s.routes.put("WarehouseTwoAPI/my_inventory_task_list", r::taskList);
        s.routes.put("WarehouseTwoAPI/my_inventory_task_detail", req -> ok(r.taskDetail(r.task(req), req)));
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
        // Payment vouchers (job 33)
        s.routes.put("WarehouseTwoAPI/payment_voucher_list", r::voucherList);
        s.routes.put("WarehouseTwoAPI/payment_voucher_details", r.fromMessage(r::voucherDetails));
        s.routes.put("WarehouseTwoAPI/upload_payment_voucher", r::uploadVoucher);
        s.routes.put("WarehouseTwoAPI/hasSimilarEhiPaymentRequest", r::similarVoucher);
        s.routes.put("warehouseTwoAPI/lack_voucher_pic_upload", r::lackVoucherUpload);
        s.routes.put("WarehouseTwoAPI/get_bank_list", req -> {
            s.loginUser(req);
            return ok(s.array("banks"));
        });
        s.routes.put("WarehouseAPI/bank_search", r::bankSearch);
        // Receipts (job 34)
        s.routes.put("WarehouseAPI/receipt_list", r::receiptList);
        s.routes.put("WarehouseAPI/details_of_receipts", r.fromMessage(r::receiptDetails));
        s.routes.put("WarehouseAPI/additional_receipts", r::addReceipt);
        s.routes.put("WarehouseAPI/available_amount", r::availableAmount);
        s.routes.put("WarehouseAPI/select_allocate_cars_data", r::allocateCars);
        // Refunds (job 35): used cars, auction cars, new cars
        for (String[] c : new String[][]{{"WarehouseTwoAPI/", "1", "car_refund_list", "cancel_refund", "car_refund_details"},
                {"AuctionAPI/", "2", "auction_refund_list", "auction_cancel_refund", "auction_refund_details"},
                {"NewCarAPI/", "3", "car_refund_list", "cancel_refund", "car_refund_details"}}) {
            s.routes.put(c[0] + c[2], req -> r.transferList(req, "refund", c[1]));
            s.routes.put(c[0] + c[3], req -> r.cancelRefund(req, c[1]));
            s.routes.put(c[0] + c[4], r.fromMessage(req -> r.refundDetails(req, c[1])));
            s.routes.put(c[0] + "application_vehicle_payment_list", req -> r.transferList(req, "pay", c[1]));
            s.routes.put(c[0] + "application_details", r.fromMessage(req -> r.payDetails(req, c[1])));
        }
        s.routes.put("WarehouseTwoAPI/vehicle_refund_details", req -> r.refundForm(req, "1"));
        s.routes.put("AuctionAPI/vehicle_refund_details", req -> r.refundForm(req, "2"));
        s.routes.put("WarehouseTwoAPI/vehicle_refund", req -> r.refund(req, "1"));
        s.routes.put("AuctionAPI/vehicle_refund", req -> r.refund(req, "2"));
        // Car payments and allocation (jobs 36, 37)
        s.routes.put("WarehouseTwoAPI/business_balance", r::balance);
        s.routes.put("WarehouseTwoAPI/batch_business_order_list", r::batchOrders);
        s.routes.put("WarehouseTwoAPI/allocation_of_vehicles", r::allocate);
        s.routes.put("WarehouseTwoAPI/batch_success", r::batchSuccess);
        s.routes.put("WarehouseTwoAPI/ownershipTransferDepositPayment", r::payTransferDeposit);
        // Pre-sale orders (job 14)
        s.routes.put("PreSaleOrderAPI/config_color", req -> ok(r.presaleColors(r.presaleConfig(req, "id", req.get("info_id")))));
        s.routes.put("PreSaleOrderAPI/config_province_city", r::presaleCities);
        s.routes.put("PreSaleOrderAPI/confirm_pre_sale_order", r::confirmPresale);
        s.routes.put("PreSaleOrderAPI/order_list", r::presaleList);
        s.routes.put("PreSaleOrderAPI/order_info", r.fromMessage(r::presaleInfo));
        s.routes.put("PreSaleOrderAPI/create_contract", r::presaleContract);
        // New-car refund applications (job 35)
        s.routes.put("NewCarAPI/get_refund_car", req -> r.newCarRefundable(req, true));
        s.routes.put("NewCarAPI/get_refund_car_type", req -> r.newCarRefundable(req, false));
        // Settings, study, sharing (job 27)
        s.routes.put("UserAPI/help", req -> BackendServer.html("使用帮助", r.helpText()));
        s.routes.put("UserAPI/cancellation_user", r::cancelUser);
        s.routes.put("UserAPI/elp_login", r::studyLogin);
        s.routes.put("IndexAPI/register", r::registerPage);
        s.routes.put("Tableau/getapk", r::appPage);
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
        for (String key : new String[]{"remark", "renovate_fee", "renovate_info"}) {
            oc.addProperty(key, req.get(key, ""));
        }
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
        depositInfo(oc, item);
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
        data.addProperty("car_status", MineRoutes.applyStatus(status));
        data.addProperty("car_status_desc", STOCK_STATUS[Integer.parseInt(status)]);
        boolean out = "2".equals(status) || "4".equals(status);
        data.addProperty("operate_status", "2".equals(status) || "3".equals(status) ? 1 : 2);
        data.addProperty("operate_status_desc", "2".equals(status) ? "待出库" : "3".equals(status) ? "待入库" : out ? "已出库" : "已入库");
        JsonObject here = s.find("warehouses", "warehouse_id", str(car, "warehouse_id"));
        warehouse(data, out ? "out_warehouse" : "in_warehouse", here);
        if (!out && stock != null && !str(stock, "from_warehouse_id").isEmpty()) {
            // A transfer coming in also names the warehouse it leaves.
            warehouse(data, "out_warehouse", s.find("warehouses", "warehouse_id", str(stock, "from_warehouse_id")));
        }
        if (out && stock != null && !str(stock, "to_warehouse_id").isEmpty()) {
            // A transfer going out names the warehouse it goes to.
            warehouse(data, "in_warehouse", s.find("warehouses", "warehouse_id", str(stock, "to_warehouse_id")));
        }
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
        item.addProperty("current_inventorys", String.valueOf(taskCars(str(t, "id"), "2").size()));
        return item;
    }

    /**
     * A task as its detail page shows it: the check's kind (warehouse_type 1, 2, 3) by name, and over_range "1"
     * when the device (lat, lng; empty with no fix) is farther from the task's place than its effect_range (metres), else "0".
     */
    public JsonObject taskDetail(JsonObject t, Req req) {
        JsonObject item = taskView(t);
        String type = str(t, "warehouse_type");
        item.addProperty("warehouse_type", "1".equals(type) ? "随机" : "2".equals(type) ? "定向" : "3".equals(type) ? "异常" : type);
        String lat = req.get("lat", ""), lng = req.get("lng", "");
        item.addProperty("over_range", lat.isEmpty() || lng.isEmpty() ? "" : metres(Double.parseDouble(lat), Double.parseDouble(lng),
                Double.parseDouble(str(t, "lat")), Double.parseDouble(str(t, "lng"))) > Double.parseDouble(str(t, "effect_range")) ? "1" : "0");
        return item;
    }

    /** The great-circle (haversine) distance in metres between two points given in degrees. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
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

    /** A page of a task's cars, by is_check and keywords (plate or VIN); mileage in kilometres. */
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
            item.addProperty("kilometre", MineRoutes.km(str(car, "kilometre")));
            item.addProperty("appearance_color_offical", str(car, "appearance_color"));
            item.addProperty("inventory", "2".equals(str(c, "is_check")) ? 1 : 0);
            // The rows read is_normal "0" as found in the warehouse, "1" as not, "" as not checked yet.
            item.addProperty("is_normal", !"2".equals(str(c, "is_check")) ? "" : "2".equals(str(c, "is_warehouse")) ? "1" : "0");
            // The task's detail shows is_warehouse as it comes, as the car's place.
            item.addProperty("is_warehouse", !"2".equals(str(c, "is_check")) ? "" : "2".equals(str(c, "is_warehouse")) ? "不在库" : "在库");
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

    // ---------------------------------------------------------------- payment vouchers

    /**
     * A page of the user's vouchers of one account (account_type) and status (type: 1 pending, 3 approved, 2 rejected).
     * The search sends no type but a condition, which finds every voucher of a dealer whose name, contact or phone holds it.
     */
    public Object voucherList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String condition = req.get("condition", "");
        String type = condition.isEmpty() ? req.need("type", "缺少审核状态") : req.get("type", "");
        String account = req.get("account_type", "1");
        List<JsonObject> vouchers = m.where("payment_vouchers", v -> uid.equals(str(v, "uid"))
                && (type.isEmpty() || type.equals(str(v, "status"))) && account.equals(str(v, "account_type"))
                && (condition.isEmpty() || voucherDealerHolds(v, condition)));
        vouchers.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        JsonObject reply = ok();
        reply.addProperty("page", req.get("page", "1"));
        reply.addProperty("total_count", String.valueOf(vouchers.size()));
        reply.add("data", page(req, vouchers, 10, v -> {
            JsonObject item = copy(v, "id", "pay_payment_money");
            // The list shows add_time from epoch seconds.
            item.addProperty("add_time", String.valueOf(java.time.LocalDateTime.parse(str(v, "add_time").replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
            JsonObject organ = s.find("customers", "organ_id", str(v, "organ_id"));
            item.addProperty("organ_contact", organ == null ? "" : str(organ, "organ_name") + "-" + str(organ, "organ_contact"));
            item.addProperty("organ_tel", organ == null ? "" : str(organ, "organ_tel"));
            return item;
        }));
        return reply;
    }

    /** Whether the voucher's dealer name, contact or phone holds the text. */
    private boolean voucherDealerHolds(JsonObject voucher, String text) {
        JsonObject organ = s.find("customers", "organ_id", str(voucher, "organ_id"));
        return organ != null && (str(organ, "organ_name").contains(text) || str(organ, "organ_contact").contains(text)
                || str(organ, "organ_tel").contains(text));
    }

    public Object voucherDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject v = need("payment_vouchers", "id", req.need("receipts_id", "缺少凭证ID"), "凭证不存在");
        if (!uid.equals(str(v, "uid"))) {
            throw new Fail(400, "凭证不存在");
        }
        JsonObject data = v.deepCopy();
        data.remove("cars");
        // The detail shows pay_payment_time from epoch seconds.
        data.addProperty("pay_payment_time", String.valueOf(java.time.LocalDateTime.parse(str(v, "pay_payment_time").replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
        JsonObject organ = s.find("customers", "organ_id", str(v, "organ_id"));
        data.addProperty("organ_contact", organ == null ? "" : str(organ, "organ_name") + "-" + str(organ, "organ_contact"));
        JsonArray cars = new JsonArray();
        for (JsonElement e : v.has("cars") ? v.getAsJsonArray("cars") : new JsonArray()) {
            JsonObject oc = s.find("order_cars", "car_order_id", str(e.getAsJsonObject(), "orderCarId"));
            if (oc != null) {
                JsonObject car = orderCar(oc);
                JsonObject item = copy(car, "type_name", "plate_number", "pic_main", "amount_paid", "status");
                item.addProperty("id", str(oc, "car_order_id"));
                item.addProperty("amount", str(e.getAsJsonObject(), "amount"));
                item.addProperty("total_deal_price", str(oc, "deal_price"));
                item.addProperty("unpaid_amount", str(car, "remaining_allocation_amount"));
                cars.add(item);
            }
        }
        data.add("order_car_infos", cars);
        return ok(data);
    }

    /**
     * A paid-in voucher of a dealer's account, waiting for review, with its pictures (voucher_pic0,
     * ...); receiver_type 1 names the cars the money is for in carAllocation. A rejected one
     * sent again (transfer_id) goes back to review.
     */
    public Object uploadVoucher(Req req) {
        String uid = str(s.loginUser(req), "uid");
        need("customers", "organ_id", req.need("organ_id", "请选择商家"), "商家不存在");
        if (money(req.need("amount", "请输入转账金额")).signum() <= 0) {
            throw new Fail(400, "转账金额必须大于0");
        }
        if (req.files.isEmpty() && req.get("voucher_pic0", "").isEmpty()) {
            throw new Fail(400, "请上传转账凭证");
        }
        JsonObject v = req.get("transfer_id") == null ? null : s.find("payment_vouchers", "id", req.get("transfer_id"));
        if (v == null) {
            v = new JsonObject();
            v.addProperty("id", nextId("payment_vouchers", "id"));
            s.array("payment_vouchers").add(v);
        }
        v.addProperty("uid", uid);
        v.addProperty("account_type", req.get("account_type", "1"));
        v.addProperty("status", "1");
        v.addProperty("reason", "");
        for (String key : new String[]{"organ_id", "pay_payment_method", "pay_bank_name", "pay_payment_method_card", "pay_payment_people",
                "collect_payment_method", "pay_payment_time", "remark", "receiver_type"}) {
            v.addProperty(key, req.get(key, ""));
        }
        v.addProperty("pay_payment_money", yuan(money(req.get("amount"))));
        v.addProperty("img_url", req.get("voucher_pic0"));
        v.add("cars", req.get("carAllocation") == null ? new JsonArray() : JsonParser.parseString(req.get("carAllocation")));
        v.addProperty("add_time", now());
        return ok("提交成功，请等待审核");
    }

    /** 104 when the dealer has a voucher of the same amount and transfer time already. */
    public Object similarVoucher(Req req) {
        s.loginUser(req);
        String organ = req.need("organ_id", "请选择商家");
        BigDecimal amount = money(req.need("amount", "请输入转账金额"));
        String time = req.get("receiver_time", "");
        boolean same = !m.where("payment_vouchers", v -> organ.equals(str(v, "organ_id")) && !"2".equals(str(v, "status"))
                && money(str(v, "pay_payment_money")).compareTo(amount) == 0 && str(v, "pay_payment_time").equals(time)).isEmpty();
        if (same) {
            throw new Fail(104, "该商家今日已提交同笔转账金额，是否继续提交");
        }
        return ok("无相同转账");
    }

    /** A missing in (type 1) or out (type 2) voucher of a car, as a picture: the car's voucher is done. */
    public Object lackVoucherUpload(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = need("cars", "car_id", req.need("car_id", "字段car_id获取失败"), "车辆不存在");
        JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
        if (stock == null || !m.lackingVoucher(uid, req.need("type", "出入库类型获取失败")).contains(car)) {
            throw new Fail(400, "该车辆无需补传凭证");
        }
        if (req.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        stock.addProperty("voucher", "1");
        stock.addProperty("voucher_pic", req.get(req.files.keySet().iterator().next()));
        return ok("上传成功");
    }

    /** Bank names, by keyword when one is sent. */
    public Object bankSearch(Req req) {
        s.loginUser(req);
        String keyword = req.get("keyword", req.get("bank_name", ""));
        JsonArray names = new JsonArray();
        for (JsonObject bank : s.list("banks")) {
            if (str(bank, "bank_name").contains(keyword)) {
                names.add(str(bank, "bank_name"));
            }
        }
        return ok(names);
    }

    // ---------------------------------------------------------------- receipts

    public static final String[] RECEIPT_LABELS = {"", "车款", "加盟费", "保证金", "过户保证金"};
    public static final String[] PAY_METHODS = {"", "银行卡", "支付宝", "微信"};
    public static final String[] COLLECT_METHODS = {"", "公账", "私账"};
    public static final String[] AUDIT_NAMES = {"", "待审核", "已审核", "驳回"};

    /** A page of the user's receipts of one audit_status (1 pending, 2 approved, 3 rejected), newest first. */
    public Object receiptList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.get("audit_status", "1");
        List<JsonObject> receipts = m.where("receipts", r -> uid.equals(str(r, "uid")) && status.equals(str(r, "audit_status")));
        receipts.sort((a, b) -> str(b, "record_time").compareTo(str(a, "record_time")));
        JsonObject reply = ok();
        reply.addProperty("count", String.valueOf(receipts.size()));
        reply.add("data", page(req, receipts, 10, r -> {
            JsonObject item = copy(r, "id", "amount", "record_time");
            item.addProperty("label_name", RECEIPT_LABELS[Integer.parseInt(str(r, "label"))]);
            return item;
        }));
        return reply;
    }

    public Object receiptDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject r = need("receipts", "id", req.need("id", "缺少收款ID"), "收款记录不存在");
        if (!uid.equals(str(r, "uid"))) {
            throw new Fail(400, "收款记录不存在");
        }
        JsonObject record = copy(r, "audit_time", "reject_desc");
        int audit = Integer.parseInt(str(r, "audit_status"));
        record.addProperty("audit_name", AUDIT_NAMES[audit]);
        record.addProperty("audit_user_name", audit == 1 ? "" : "财务");
        record.addProperty("label_name", RECEIPT_LABELS[Integer.parseInt(str(r, "label"))]);
        JsonObject organ = s.find("customers", "organ_id", str(r, "organ_id"));
        record.addProperty("organ_name", organ == null ? str(r, "member_info") : str(organ, "organ_name"));
        JsonArray payments = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("details")) {
            JsonObject pay = e.getAsJsonObject().deepCopy();
            int method = Integer.parseInt(str(pay, "pay_payment_method"));
            pay.addProperty("pay_payment_method_name", method < PAY_METHODS.length ? PAY_METHODS[method] : "");
            String collect = str(pay, "collect_payment_method");
            pay.addProperty("collect_payment_method_name", "1".equals(collect) || "2".equals(collect) ? COLLECT_METHODS[Integer.parseInt(collect)] : "");
            payments.add(pay);
        }
        JsonArray cars = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("cars")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject item = copy(a, "deal_price", "receivable_balance");
            item.addProperty("plate_number", str(car(str(a, "car_id")), "plate_number"));
            item.addProperty("this_allocation", str(a, "allocation_of_receipts"));
            item.addProperty("total_this_allocation", str(a, "allocation_of_receipts"));
            item.addProperty("car_surplus_balance", yuan(money(str(a, "receivable_balance")).subtract(money(str(a, "allocation_of_receipts")))));
            item.add("record_balance", new JsonArray());
            cars.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("receipt_record", record);
        data.add("app_detailsreceipts", payments);
        data.add("select_allocate_car_data", cars);
        return ok(data);
    }

    /**
     * A receipt of a dealer (organ_id) of one label, its payments in details_of_receipts (each
     * with the picture receipt_pic0, ... whose file is named pic_name) and, for car payments, the
     * cars it is for in allocation_of_vehicles; it waits for review.
     */
    public Object addReceipt(Req req) {
        String uid = str(s.loginUser(req), "uid");
        need("customers", "organ_id", req.need("organ_id", "请选择商家"), "商家不存在");
        JsonArray details = JsonParser.parseString(req.need("details_of_receipts", "请添加付款明细")).getAsJsonArray();
        if (details.size() == 0) {
            throw new Fail(400, "请添加付款明细");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : details) {
            JsonObject pay = e.getAsJsonObject();
            total = total.add(money(str(pay, "pay_payment_money")));
            JsonArray pics = new JsonArray();
            for (String field : req.files.keySet()) {
                if (req.files.get(field).endsWith("_" + str(pay, "pic_name") + ".jpg")) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("pic", req.get(field));
                    pic.addProperty("thumb", req.get(field));
                    pics.add(pic);
                }
            }
            pay.add("transfer_accounts_pic", pics);
        }
        String label = req.get("label", "1");
        JsonArray cars = req.get("allocation_of_vehicles", "").isEmpty() ? new JsonArray() : JsonParser.parseString(req.get("allocation_of_vehicles")).getAsJsonArray();
        if (("1".equals(label) || "3".equals(label)) && cars.size() == 0) {
            throw new Fail(400, "请先支付车款");
        }
        BigDecimal allocated = BigDecimal.ZERO;
        for (JsonElement e : cars) {
            allocated = allocated.add(money(str(e.getAsJsonObject(), "allocation_of_receipts")));
        }
        if (allocated.compareTo(total) > 0) {
            throw new Fail(400, "分配金额不能大于收款金额");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("receipts", "id"));
        r.addProperty("uid", uid);
        r.addProperty("organ_id", req.get("organ_id"));
        r.addProperty("member_info", req.get("member_info", ""));
        r.addProperty("label", label);
        r.addProperty("amount", yuan(total));
        r.addProperty("audit_status", "1");
        r.addProperty("audit_time", "");
        r.addProperty("reject_desc", "");
        r.addProperty("remark", req.get("remark", ""));
        r.addProperty("record_time", now());
        r.add("details", details);
        r.add("cars", cars);
        s.array("receipts").add(r);
        return ok("添加成功，请等待审核");
    }

    public Object availableAmount(Req req) {
        s.loginUser(req);
        JsonObject data = new JsonObject();
        data.addProperty("rest_amount", str(account(req.need("organ_id", "请选择商家")), "balance"));
        return ok(data);
    }

    /** A page of the dealer's order cars still to pay, by plate or VIN (combination); the list is at car_data. */
    public Object allocateCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "请选择商家");
        String keyword = req.get("combination", "");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject order : m.where("orders", o -> uid.equals(str(o, "uid")) && organ.equals(str(o, "organ_id")))) {
            for (JsonObject oc : orderCars(order)) {
                JsonObject car = car(str(oc, "car_id"));
                if (remaining(oc).signum() > 0 && (keyword.isEmpty() || str(car, "plate_number").contains(keyword) || str(car, "vin").contains(keyword))) {
                    cars.add(oc);
                }
            }
        }
        JsonObject reply = ok();
        reply.addProperty("total_count", String.valueOf(cars.size()));
        reply.add("car_data", page(req, cars, 10, oc -> {
            JsonObject item = copy(orderCar(oc), "car_id", "order_id", "deal_price", "amount_paid", "plate_number", "type_name", "vin");
            JsonObject order = s.find("orders", "order_id", str(oc, "order_id"));
            item.addProperty("order_no", str(order, "order_no"));
            item.addProperty("location", str(car(str(oc, "car_id")), "location"));
            item.addProperty("receivable_balance", yuan(remaining(oc)));
            return item;
        }));
        return reply;
    }

    /** The dealer's used-car account; one not opened yet holds nothing. */
    public JsonObject account(String organId) {
        JsonObject account = s.find("organ_balances", "organ_id", organId);
        if (account == null) {
            need("customers", "organ_id", organId, "商家不存在");
            account = new JsonObject();
            account.addProperty("organ_id", organId);
            account.addProperty("balance", "0.00");
            account.addProperty("frozen_balance", "0.00");
            s.array("organ_balances").add(account);
        }
        return account;
    }

    // ---------------------------------------------------------------- refunds and payment applications

    public static final String[] REFUND_STATUS = {"", "退款审核中", "已取消", "已退款", "已驳回"};
    public static final String[] PAY_STATUS = {"", "待确认", "已确认", "已拒绝", "已取消"};

    /**
     * A page of the user's transfers of one kind and source, of one status (type_id); a search
     * (condition: part of the plate, VIN, model or order number) covers every status.
     */
    public Object transferList(Req req, String kind, String source) {
        String uid = str(s.loginUser(req), "uid");
        String condition = req.get("condition", "");
        String status = req.get("type_id", req.get("condition") == null ? "1" : "");
        List<JsonObject> transfers = m.where("transfers", t -> kind.equals(str(t, "kind")) && source.equals(str(t, "source"))
                && uid.equals(str(t, "uid")) && (status.isEmpty() || status.equals(str(t, "status")))
                && (str(t, "plate_number") + " " + str(t, "vin") + " " + str(t, "type_name") + " " + str(t, "order_no")).contains(condition));
        transfers.sort((a, b) -> str(b, "record_time").compareTo(str(a, "record_time")));
        JsonObject reply = ok();
        reply.addProperty("uid", uid);
        reply.addProperty("page", req.get("page", "1"));
        reply.addProperty("apge", Integer.parseInt(req.get("page", "1")));
        reply.addProperty("total_count", String.valueOf(transfers.size()));
        reply.add("data", page(req, transfers, 10, this::transferView));
        return reply;
    }

    public JsonObject transferView(JsonObject t) {
        JsonObject item = t.deepCopy();
        item.remove("progress");
        int status = Integer.parseInt(str(t, "status"));
        item.addProperty("refund_status", "refund".equals(str(t, "kind")) ? REFUND_STATUS[status] : PAY_STATUS[status]);
        item.addProperty("status_desc", str(item, "refund_status"));
        item.addProperty("transfer_type", str(t, "kind"));
        item.addProperty("car_order_id", str(t, "order_cars_id"));
        item.addProperty("is_gray", "0");
        if (!t.has("intention_details")) {
            item.add("intention_details", new JsonArray());
        }
        // The refund and payment details show when the car's order was made.
        String source = str(t, "source");
        JsonObject order = s.find("1".equals(source) ? "orders" : "2".equals(source) ? "auction_orders" : "new_car_orders", "order_id", str(t, "order_id"));
        // Auction orders keep their time as epoch seconds (at).
        item.addProperty("add_time", order == null ? "" : order.has("at") ? AuctionRoutes.time(order.get("at").getAsLong()) : str(order, "add_time"));
        return item;
    }

    /** The user's transfer named by transfer_id, of the source. */
    public JsonObject transfer(Req req, String kind, String source) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject t = s.find("transfers", "transfer_id", req.need("transfer_id", "缺少申请ID"));
        if (t == null || !uid.equals(str(t, "uid")) || !kind.equals(str(t, "kind")) || !source.equals(str(t, "source"))) {
            throw new Fail(400, "申请不存在");
        }
        return t;
    }

    public void progress(JsonObject t, String status, String title) {
        t.addProperty("status", status);
        t.addProperty("audit_time", now());
        if (!t.has("progress")) {
            t.add("progress", new JsonArray());
        }
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("audit_time", now());
        t.getAsJsonArray("progress").add(step);
    }

    public Object cancelRefund(Req req, String source) {
        JsonObject t = transfer(req, "refund", source);
        if (!"1".equals(str(t, "status"))) {
            throw new Fail(400, "该退款" + REFUND_STATUS[Integer.parseInt(str(t, "status"))] + "，不能取消");
        }
        progress(t, "2", "已取消退款");
        return ok("取消成功");
    }

    public Object refundDetails(Req req, String source) {
        JsonObject t = transfer(req, "refund", source);
        JsonObject data = transferView(t);
        data.addProperty("id", str(t, "transfer_id"));
        data.addProperty("type", source);
        data.addProperty("member_info", str(s.find("customers", "organ_id", str(t, "organ_id")), "organ_name"));
        JsonObject reply = ok();
        reply.add("car_data", data);
        reply.add("speed_of_progress", t.has("progress") ? t.getAsJsonArray("progress") : new JsonArray());
        return reply;
    }

    /**
     * A car of a used-car order (source 1, order_cars) or of an auction order (source 2, the
     * order's cars) by car_order_id, with its order's and car's fields and what is still to pay.
     */
    public JsonObject sourceCar(String source, String carOrderId, String uid) {
        JsonObject order = null, oc = null;
        if ("1".equals(source)) {
            oc = s.find("order_cars", "car_order_id", carOrderId);
            order = oc == null ? null : s.find("orders", "order_id", str(oc, "order_id"));
            if (oc != null) {
                oc = orderCar(oc);
            }
        } else {
            for (JsonObject o : s.list("auction_orders")) {
                for (JsonElement e : o.getAsJsonArray("cars")) {
                    if (carOrderId.equals(str(e.getAsJsonObject(), "car_order_id"))) {
                        order = o;
                        oc = e.getAsJsonObject().deepCopy();
                        oc.addProperty("order_id", str(o, "order_id"));
                        oc.addProperty("remaining_allocation_amount", yuan(AuctionRoutes.remaining(oc)));
                    }
                }
            }
        }
        if (oc == null || order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "车辆订单不存在");
        }
        for (String key : new String[]{"order_no", "organ_id", "add_time", "order_type"}) {
            oc.addProperty(key, str(order, key));
        }
        oc.addProperty("car_color", str(car(str(oc, "car_id")), "appearance_color"));
        return oc;
    }

    /** What can be refunded of an order's car: what was paid, less refunds under way or done. */
    public JsonObject refundable(Req req, String source) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = sourceCar(source, req.need("car_order_id", "缺少车辆订单ID"), uid);
        BigDecimal refunded = BigDecimal.ZERO;
        for (JsonObject t : m.where("transfers", t -> "refund".equals(str(t, "kind")) && source.equals(str(t, "source"))
                && str(car, "car_order_id").equals(str(t, "order_cars_id")) && ("1".equals(str(t, "status")) || "3".equals(str(t, "status"))))) {
            refunded = refunded.add(money(str(t, "amount")));
        }
        car.addProperty("type", source);
        car.addProperty("price", str(car, "deal_price"));
        car.addProperty("remaining_payment_amount", yuan(money(str(car, "amount_paid")).subtract(refunded)));
        // The refund screens read sign_status as 1 returned and 2 settled: a car with nothing left to pay is settled.
        car.addProperty("sign_status", money(str(car, "remaining_allocation_amount")).signum() <= 0 ? "2" : "0");
        return car;
    }

    /** The refund form of an order's car: what can be refunded (data) and the reasons to pick from. */
    public Object refundForm(Req req, String source) {
        JsonObject reply = ok(refundable(req, source));
        reply.add("reason", s.array("refund_reasons"));
        return reply;
    }

    /** Applies for a refund of an order's car (up to what can be refunded); the answer names the new transfer_id. */
    public Object refund(Req req, String source) {
        req.params.put("car_order_id", req.need("order_cars_id", "缺少车辆订单ID"));
        JsonObject car = refundable(req, source);
        BigDecimal amount = money(req.need("amount", "请输入退款金额"));
        if (amount.signum() <= 0 || amount.compareTo(money(str(car, "remaining_payment_amount"))) > 0) {
            throw new Fail(400, "退款金额应大于0且不超过可退金额" + str(car, "remaining_payment_amount") + "元");
        }
        JsonObject t = copy(car, "car_id", "order_id", "order_no", "organ_id", "plate_number", "vin", "type_name", "car_color", "pic_main",
                "deal_price", "hand_price", "mention_fee", "delivery_fee", "other_fee", "service_charge", "amount_paid", "sign_status", "order_type");
        return addRefund(req, t, source, str(car, "car_order_id"), amount);
    }

    /** Keeps t as a refund application of the source for the order car (empty: the whole order); the answer names its transfer_id. */
    public JsonObject addRefund(Req req, JsonObject t, String source, String orderCarsId, BigDecimal amount) {
        t.addProperty("transfer_id", nextId("transfers", "transfer_id"));
        t.addProperty("kind", "refund");
        t.addProperty("source", source);
        t.addProperty("uid", req.get("uid"));
        t.addProperty("order_cars_id", orderCarsId);
        t.addProperty("amount", yuan(amount));
        t.addProperty("remark", req.get("remark", ""));
        t.addProperty("record_time", now());
        progress(t, "1", "提交退款申请");
        s.array("transfers").add(t);
        JsonObject reply = ok("申请成功");
        reply.addProperty("transfer_id", str(t, "transfer_id"));
        return reply;
    }

    /** A payment application: the title and amount line the screen shows (car_data) and the car it is for (car_order). */
    public Object payDetails(Req req, String source) {
        JsonObject t = transfer(req, "pay", source);
        JsonObject head = new JsonObject();
        int status = Integer.parseInt(str(t, "status"));
        head.addProperty("title", "车款分配" + PAY_STATUS[status]);
        head.addProperty("content", "订单" + str(t, "order_no") + "的车辆" + str(t, "plate_number") + "分配车款，申请时间" + str(t, "record_time"));
        head.addProperty("amount_desc", "¥" + str(t, "amount") + ",分配金额");
        head.addProperty("member_info", str(s.find("customers", "organ_id", str(t, "organ_id")), "organ_name"));
        JsonObject car = transferView(t);
        car.addProperty("type", source);
        JsonObject reply = ok();
        reply.add("car_data", head);
        reply.add("car_order", car);
        return reply;
    }

    // ---------------------------------------------------------------- car payments

    public Object balance(Req req) {
        s.loginUser(req);
        return ok(copy(account(req.need("organ_id", "请选择商家")), "balance", "frozen_balance"));
    }

    /** A page of the dealer's orders of one type (1 批盟, 2 批售, 3 加盟) with cars still to pay, in the order list's form. */
    public Object batchOrders(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String type = req.get("type", "1");
        String organ = req.get("organ_id", "");
        List<JsonObject> orders = m.where("orders", o -> uid.equals(str(o, "uid")) && type.equals(str(o, "type"))
                && (organ.isEmpty() || organ.equals(str(o, "organ_id"))) && orderCars(o).stream().anyMatch(oc -> remaining(oc).signum() > 0));
        JsonObject reply = ok();
        reply.addProperty("uid", uid);
        reply.addProperty("page", req.get("page", "1"));
        reply.addProperty("count_order", String.valueOf(orders.size()));
        reply.add("order_data", page(req, orders, 10, o -> {
            JsonObject item = o.deepCopy();
            item.remove("car_ids");
            JsonArray cars = new JsonArray();
            for (JsonObject oc : orderCars(o)) {
                if (remaining(oc).signum() > 0) {
                    cars.add(orderCar(oc));
                }
            }
            item.add("car_info", cars);
            return item;
        }));
        return reply;
    }

    /**
     * Allocates part of the dealer's balance to one of its order cars (order_cars_id or
     * car_order_id): the money is frozen in a payment application the buyer confirms. The answer
     * names the application as data.transfer_log_id.
     */
    public Object allocate(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String id = req.get("order_cars_id", req.get("car_order_id"));
        JsonObject car = sourceCar("1", id == null ? "" : id, uid);
        JsonObject account = account(req.need("organ_id", "请选择商家"));
        if (!str(car, "organ_id").equals(str(account, "organ_id"))) {
            throw new Fail(400, "车辆不属于该商家的订单");
        }
        BigDecimal amount = money(req.need("amount", "请输入分配金额"));
        BigDecimal pending = BigDecimal.ZERO;
        for (JsonObject t : m.where("transfers", t -> "pay".equals(str(t, "kind")) && "1".equals(str(t, "status")) && id.equals(str(t, "order_cars_id")))) {
            pending = pending.add(money(str(t, "amount")));
        }
        BigDecimal left = money(str(car, "remaining_allocation_amount")).subtract(pending);
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
            throw new Fail(400, "分配金额应大于0且不超过待分配金额" + yuan(left) + "元");
        }
        if (amount.compareTo(money(str(account, "balance"))) > 0) {
            throw new Fail(400, "账户可用金额不足");
        }
        account.addProperty("balance", yuan(money(str(account, "balance")).subtract(amount)));
        account.addProperty("frozen_balance", yuan(money(str(account, "frozen_balance")).add(amount)));
        JsonObject t = copy(car, "car_id", "order_id", "order_no", "organ_id", "plate_number", "vin", "type_name", "car_color", "pic_main",
                "deal_price", "hand_price", "mention_fee", "delivery_fee", "other_fee", "service_charge", "amount_paid", "sign_status",
                "order_type", "remaining_allocation_amount");
        t.addProperty("transfer_id", nextId("transfers", "transfer_id"));
        t.addProperty("kind", "pay");
        t.addProperty("source", "1");
        t.addProperty("uid", uid);
        t.addProperty("order_cars_id", id);
        t.addProperty("amount", yuan(amount));
        t.addProperty("record_time", now());
        progress(t, "1", "提交车款分配");
        s.array("transfers").add(t);
        JsonObject data = new JsonObject();
        data.addProperty("transfer_log_id", str(t, "transfer_id"));
        JsonObject reply = ok(data);
        reply.addProperty("msg", "分配成功，等待买方确认");
        return reply;
    }

    /** Closes a batch of allocations: the cars (car_ids) and total must match the dealer's pending applications. */
    public Object batchSuccess(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "请选择商家");
        JsonObject last = s.find("transfers", "transfer_id", req.need("transfer_log_id", "缺少分配记录"));
        if (last == null || !uid.equals(str(last, "uid")) || !organ.equals(str(last, "organ_id"))) {
            throw new Fail(400, "分配记录不存在");
        }
        List<String> carIds = java.util.Arrays.asList(req.need("car_ids", "缺少车辆").split(","));
        BigDecimal total = BigDecimal.ZERO;
        for (String carId : carIds) {
            List<JsonObject> found = m.where("transfers", t -> "pay".equals(str(t, "kind")) && "1".equals(str(t, "status"))
                    && organ.equals(str(t, "organ_id")) && carId.equals(str(t, "car_id")));
            if (found.isEmpty()) {
                throw new Fail(400, "车辆" + carId + "没有待确认的分配");
            }
            JsonObject t = found.get(found.size() - 1);
            t.addProperty("batch_id", str(last, "transfer_id"));
            total = total.add(money(str(t, "amount")));
        }
        if (total.compareTo(money(req.get("success_amount", "0"))) != 0) {
            throw new Fail(400, "批量分配金额不符");
        }
        return ok("批量分配成功，共" + carIds.size() + "台车，" + yuan(total) + "元");
    }

    /** The ownership transfer deposit an order's car owes (transfer_deposits) and what was paid of it, for the pay dialog. */
    public void depositInfo(JsonObject oc, JsonObject item) {
        JsonObject due = s.find("transfer_deposits", "car_order_id", str(oc, "car_order_id"));
        if (due != null) {
            JsonObject info = new JsonObject();
            info.addProperty("deposit", str(due, "deposit"));
            info.addProperty("frozenAmount", yuan(money(str(oc, "ownership_transfer_deposit"))));
            info.addProperty("unfrostAmount", "0.00");
            item.add("ownership_transfer_deposit_info", info);
            item.addProperty("hasOwnershipDeposit", "1");
        }
    }

    /** Pays an order car's ownership transfer deposit from the dealer's balance. */
    public Object payTransferDeposit(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = sourceCar("1", req.need("orderCarId", "缺少车辆订单ID"), uid);
        JsonObject account = account(req.need("organ_id", "请选择商家"));
        BigDecimal amount = money(req.need("amount", "请输入过户押金"));
        if (amount.signum() <= 0 || amount.compareTo(money(str(account, "balance"))) > 0) {
            throw new Fail(400, amount.signum() <= 0 ? "过户押金必须大于0" : "账户可用金额不足");
        }
        JsonObject oc = s.find("order_cars", "car_order_id", str(car, "car_order_id"));
        account.addProperty("balance", yuan(money(str(account, "balance")).subtract(amount)));
        oc.addProperty("ownership_transfer_deposit", yuan(money(str(oc, "ownership_transfer_deposit")).add(amount)));
        oc.addProperty("hasOwnershipDeposit", "1");
        return ok("过户押金支付成功");
    }

    // ---------------------------------------------------------------- pre-sale orders

    /** The pre-sale car type whose key has the value (seed-car.json's presale_configs). */
    public JsonObject presaleConfig(Req req, String key, String value) {
        s.loginUser(req);
        return need("presale_configs", key, value, "车型不存在");
    }

    /** The body colours a pre-sale car type is offered in. */
    public JsonArray presaleColors(JsonObject config) {
        JsonArray colors = new JsonArray();
        for (String color : str(config, "color_outside").split("[,，]")) {
            if (!color.trim().isEmpty()) {
                colors.add(color.trim());
            }
        }
        return colors;
    }

    /** The provinces, each with its cities, where the car type (info_id) is delivered. */
    public Object presaleCities(Req req) {
        List<String> cityIds = BackendServer.strings(presaleConfig(req, "id", req.get("info_id")).get("city_ids"));
        JsonArray provinces = new JsonArray();
        for (JsonObject p : s.list("provinces")) {
            JsonArray cities = new JsonArray();
            for (JsonObject c : m.where("cities", c -> str(p, "id").equals(str(c, "province_id")) && cityIds.contains(str(c, "id")))) {
                cities.add(copy(c, "id", "name"));
            }
            if (cities.size() > 0) {
                JsonObject province = new JsonObject();
                province.addProperty("parentid", str(p, "id"));
                province.addProperty("province", str(p, "name"));
                province.add("city", cities);
                provinces.add(province);
            }
        }
        return ok(provinces);
    }

    /**
     * Books num cars of a pre-sale type (config_id) for one of the user's dealers, in a colour and
     * city the type is offered in; the amounts are the type's per car. It waits a day for the
     * dealer to confirm. The answer's data is the new order's id.
     */
    public Object confirmPresale(Req req) {
        JsonObject user = s.loginUser(req);
        JsonObject customer = need("customers", "organ_id", req.need("organ_id", "请选择商家"), "商家不存在");
        JsonObject config = presaleConfig(req, "car_config_id", req.need("config_id", "缺少车型"));
        String city = req.need("city_id", "请选择交付城市");
        String color = req.need("color_outside", "请选择车身颜色");
        int num = Integer.parseInt(req.need("num", "请输入正确的预定台数"));
        if (!str(user, "uid").equals(str(customer, "uid"))) {
            throw new Fail(400, "商家不存在");
        }
        if (!BackendServer.strings(config.get("city_ids")).contains(city) || !BackendServer.strings(presaleColors(config)).contains(color)) {
            throw new Fail(400, "该车型不在此城市或颜色预售");
        }
        if (num < 1 || num > 99) {
            throw new Fail(400, "请输入正确的预定台数");
        }
        JsonObject o = new JsonObject();
        String id = nextId("presale_orders", "id");
        o.addProperty("id", id);
        o.addProperty("order_no", "YS" + java.time.LocalDate.now().toString().replace("-", "") + String.format("%04d", Integer.parseInt(id)));
        o.addProperty("uid", str(user, "uid"));
        o.addProperty("organ_id", str(customer, "organ_id"));
        o.addProperty("member_id", req.get("member_id", ""));
        o.addProperty("info_id", str(config, "id"));
        o.addProperty("city_id", city);
        o.addProperty("color_outside", color);
        o.addProperty("num", num);
        o.addProperty("total_car_amount", yuan(money(str(config, "amount")).multiply(BigDecimal.valueOf(num))));
        o.addProperty("total_advance_amount", yuan(money(str(config, "advance_amount")).multiply(BigDecimal.valueOf(num))));
        o.addProperty("amount_pid", "0.00");
        o.addProperty("remark", req.get("remark", ""));
        o.addProperty("status", "1");
        o.addProperty("created_at", now());
        o.addProperty("invalid_at", System.currentTimeMillis() / 1000 + 86400);
        o.addProperty("contract_status", "0");
        s.array("presale_orders").add(o);
        JsonObject reply = ok(new com.google.gson.JsonPrimitive(id));
        reply.addProperty("msg", "预售单已提交");
        return reply;
    }

    public static final String[] PRESALE_STATUS = {"", "待确认", "交付中", "已完成", "已失效"};

    /** The order's dealer as the search's hint names it (商家信息): name, contact and phone. */
    private String presaleDealer(JsonObject order) {
        JsonObject customer = s.find("customers", "organ_id", str(order, "organ_id"));
        return customer == null ? "" : " " + str(customer, "organ_name") + " " + str(customer, "organ_contact") + " " + str(customer, "organ_tel");
    }

    /** A page of the user's pre-sale orders of a tab (status, 0 all), of a dealer (organ_id) and whose number, car or dealer holds condition. */
    public Object presaleList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.get("status", "0");
        String organ = req.get("organ_id", "");
        String condition = req.get("condition", "");
        List<JsonObject> orders = m.where("presale_orders", o -> uid.equals(str(o, "uid")) && (organ.isEmpty() || organ.equals(str(o, "organ_id")))
                && ("0".equals(status) || status.equals(presaleStatus(o)))
                && (str(o, "order_no") + str(s.find("presale_configs", "id", str(o, "info_id")), "type_name") + presaleDealer(o)).contains(condition));
        java.util.Collections.reverse(orders);
        return ok(page(req, orders, 10, o -> {
            JsonObject item = presaleView(o);
            JsonObject customer = s.find("customers", "organ_id", str(o, "organ_id"));
            item.addProperty("realname", customer == null ? "" : str(customer, "organ_contact"));
            item.addProperty("mobile", customer == null ? "" : str(customer, "organ_tel"));
            item.addProperty("amount_pid", str(o, "amount_pid"));
            item.add("order_info", presaleCars(o));
            return item;
        }));
    }

    /** The order with its cars (pre_sale_info), the cars allocated to it (none yet) and its contract. */
    public Object presaleInfo(Req req) {
        JsonObject o = userPresale(req);
        JsonObject order = presaleView(o);
        JsonObject user = s.loginUser(req);
        JsonObject city = s.find("cities", "id", str(o, "city_id"));
        order.addProperty("city_name", city == null ? "" : str(city, "name"));
        order.addProperty("sales_name", str(user, "username"));
        order.addProperty("sales_tel", str(user, "tel"));
        JsonObject top = copy(o, "contract_status", "contract_url");
        JsonObject customer = s.find("customers", "organ_id", str(o, "organ_id"));
        top.addProperty("member_tel", customer == null ? "" : str(customer, "organ_tel"));
        JsonObject data = new JsonObject();
        data.add("pre_sale_order", order);
        data.add("top_data", top);
        data.add("pre_sale_info", presaleCars(o));
        data.add("pre_sale_allocation", new JsonArray());
        return ok(data);
    }

    /** Writes the order's pre-sale contract (a page under the uploads folder); an expired order has none. */
    public Object presaleContract(Req req) throws IOException {
        JsonObject o = userPresale(req);
        if ("4".equals(presaleStatus(o)) || "1".equals(str(o, "contract_status")) || "2".equals(str(o, "contract_status"))) {
            throw new Fail(400, "4".equals(presaleStatus(o)) ? "订单已失效" : "合同已生成");
        }
        JsonObject config = s.find("presale_configs", "id", str(o, "info_id"));
        JsonObject customer = s.find("customers", "organ_id", str(o, "organ_id"));
        o.addProperty("contract_url", document(req, "YSHT" + str(o, "order_no"), "预售车辆买卖合同", "订单号：" + str(o, "order_no")
                + "\n买方：" + str(customer, "organ_name") + "\n车型：" + str(config, "type_name") + " " + str(o, "color_outside") + " × " + str(o, "num")
                + "\n总价：" + str(o, "total_car_amount") + "元，定金：" + str(o, "total_advance_amount") + "元"));
        o.addProperty("contract_status", "1");
        return ok("合同已生成");
    }

    public JsonObject userPresale(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject o = s.find("presale_orders", "id", req.need("order_id", "缺少订单ID"));
        if (o == null || !uid.equals(str(o, "uid"))) {
            throw new Fail(406, "订单不存在");
        }
        return o;
    }

    /** The order's status; one still waiting past its day has expired (4). */
    public static String presaleStatus(JsonObject o) {
        if ("1".equals(str(o, "status")) && o.get("invalid_at").getAsLong() <= System.currentTimeMillis() / 1000) {
            o.addProperty("status", "4");
        }
        return str(o, "status");
    }

    /** The order's fields both the list and the detail read. */
    public JsonObject presaleView(JsonObject o) {
        String status = presaleStatus(o);
        JsonObject view = copy(o, "id", "order_no", "created_at", "total_car_amount", "total_advance_amount");
        view.addProperty("status", status);
        view.addProperty("status_name", PRESALE_STATUS[Integer.parseInt(status)]);
        view.addProperty("order_type", "1");
        view.addProperty("order_type_name", "批售");
        view.addProperty("pay_type", "1");
        view.addProperty("pay_type_name", "定金+尾款");
        view.addProperty("sign_status_name", "1".equals(str(o, "contract_status")) ? "未签署" : "2".equals(str(o, "contract_status")) ? "已签署" : "未生成");
        view.addProperty("total_num", str(o, "num"));
        view.addProperty("total_other_amount", "0.00");
        view.addProperty("total_amount", str(o, "total_car_amount"));
        view.addProperty("order_remaining_time", "1".equals(status) ? String.valueOf(o.get("invalid_at").getAsLong() - System.currentTimeMillis() / 1000) : "0");
        return view;
    }

    /** The order's car type line: type, colour, count and amounts. */
    public JsonArray presaleCars(JsonObject o) {
        JsonObject config = s.find("presale_configs", "id", str(o, "info_id"));
        JsonObject car = new JsonObject();
        car.addProperty("order_info_id", str(o, "id"));
        car.addProperty("type_name", str(config, "type_name"));
        car.addProperty("type_name_pic", str(config, "car_config_pic"));
        car.addProperty("color_outside", str(o, "color_outside"));
        car.addProperty("first_entry_date", str(config, "license_date"));
        car.addProperty("num", o.get("num").getAsInt());
        // The line shows 售价 ¥amount X num台: the price of one car of the type.
        car.addProperty("amount", yuan(money(str(config, "amount"))));
        car.addProperty("advance_amount", str(o, "total_advance_amount"));
        car.addProperty("other_amount", "0.00");
        JsonArray cars = new JsonArray();
        cars.add(car);
        return cars;
    }

    // ---------------------------------------------------------------- new-car refunds

    /**
     * What can be refunded of one car of a new-car order (car_order_id) or of the whole order
     * (order_id): what was paid, what is left to pay and the licensing deposit, with the refund
     * reasons to choose from.
     */
    public Object newCarRefundable(Req req, boolean oneCar) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject order = null, only = null;
        for (JsonObject o : s.list("new_car_orders")) {
            for (JsonElement e : o.getAsJsonArray("cars")) {
                if (oneCar ? str(e.getAsJsonObject(), "order_cars_id").equals(req.get("car_order_id")) : str(o, "order_id").equals(req.get("order_id"))) {
                    order = o;
                    only = oneCar ? e.getAsJsonObject() : null;
                }
            }
        }
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(400, "订单不存在");
        }
        BigDecimal paid = BigDecimal.ZERO, due = BigDecimal.ZERO, price = BigDecimal.ZERO, other = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if (only == null || only == c) {
                paid = paid.add(money(str(c, "amount_paid")));
                price = price.add(money(str(c, "deal_price")));
                other = other.add(money(str(c, "other_fee")));
                due = due.add(money(str(c, "deal_price")).add(money(str(c, "other_fee"))));
            }
        }
        JsonObject data = copy(order, "order_id", "order_no", "organ_id", "add_time", "deposit_fo_licensing");
        data.addProperty("type", str(order, "contract_type"));
        data.addProperty("price", yuan(price));
        data.addProperty("deal_price", yuan(price));
        data.addProperty("other_fee", yuan(other));
        data.addProperty("amount_paid", yuan(paid));
        data.addProperty("remaining_payment_amount", yuan(due.subtract(paid).max(BigDecimal.ZERO)));
        data.addProperty("remaining_allocation_amount", str(data, "remaining_payment_amount"));
        if (only != null) {
            JsonObject model = s.find("new_cars", "id", str(only, "n_c_id"));
            data.addProperty("car_order_id", str(only, "order_cars_id"));
            data.addProperty("car_id", str(only, "car_id"));
            data.addProperty("vin", str(only, "vin"));
            data.addProperty("car_color", str(only, "appearance_color"));
            data.addProperty("type_name", model == null ? "" : str(model, "type_name"));
            data.addProperty("pic_main", model == null ? "" : str(model, "pic"));
        }
        JsonObject reply = ok(data);
        reply.add("reason", s.array("refund_reasons"));
        return reply;
    }

    /**
     * Applies for a refund of a new-car order, or of one of its cars when order_cars_id is sent, up
     * to what was paid, with the licensing deposit to unfreeze (is_deposit, deposit); the answer
     * names the new transfer_id (source 3).
     */
    public Object newCarRefund(Req req) {
        boolean oneCar = !req.get("order_cars_id", "").isEmpty();
        req.params.put("car_order_id", req.get("order_cars_id", ""));
        JsonObject car = ((JsonObject) newCarRefundable(req, oneCar)).getAsJsonObject("data");
        BigDecimal amount = money(req.need("amount", "请输入退款金额"));
        if (amount.signum() <= 0 || amount.compareTo(money(str(car, "amount_paid"))) > 0) {
            throw new Fail(400, "退款金额应大于0且不超过已付金额" + str(car, "amount_paid") + "元");
        }
        if ("1".equals(req.get("is_deposit")) && money(req.need("deposit", "请输入解冻上牌押金金额")).compareTo(money(str(car, "deposit_fo_licensing"))) > 0) {
            throw new Fail(400, "解冻押金不能超过上牌押金" + str(car, "deposit_fo_licensing") + "元");
        }
        JsonObject t = copy(car, "car_id", "order_id", "order_no", "organ_id", "vin", "type_name", "car_color", "pic_main", "deal_price", "other_fee", "amount_paid");
        t.addProperty("deposit", "1".equals(req.get("is_deposit")) ? req.get("deposit") : "0");
        t.addProperty("order_type", "新车订单");
        // A whole order, or a car not yet allocated (no car_id), shows as the models ordered: the screens read intention_details then.
        if (str(t, "car_id").isEmpty()) {
            JsonArray intentions = new JsonArray();
            for (JsonElement e : s.find("new_car_orders", "order_id", str(car, "order_id")).getAsJsonArray("cars")) {
                JsonObject c = e.getAsJsonObject();
                if (!oneCar || str(c, "order_cars_id").equals(req.get("order_cars_id"))) {
                    JsonObject model = s.find("new_cars", "id", str(c, "n_c_id"));
                    JsonObject intention = new JsonObject();
                    intention.addProperty("type_name", model == null ? "" : str(model, "type_name"));
                    intention.addProperty("color", str(c, "appearance_color"));
                    intention.addProperty("pic", model == null ? "" : str(model, "pic"));
                    intention.addProperty("deal_price", yuan(money(str(c, "deal_price"))));
                    intention.addProperty("other_fee", yuan(money(str(c, "other_fee"))));
                    intention.addProperty("car_num", str(c, "car_count"));
                    intentions.add(intention);
                }
            }
            t.add("intention_details", intentions);
        }
        return addRefund(req, t, "3", req.get("order_cars_id", ""), amount);
    }

    // ---------------------------------------------------------------- settings, study, sharing

    public String helpText() {
        StringBuilder text = new StringBuilder();
        for (JsonObject topic : s.list("help_topics")) {
            text.append(str(topic, "title")).append("\n").append(str(topic, "content")).append("\n\n");
        }
        return text.toString().trim();
    }

    /** Removes the user's account once the password is confirmed; its login ends with it. */
    public Object cancelUser(Req req) {
        JsonObject user = s.loginUser(req);
        if (!req.need("password", "请输入登录密码").equals(str(user, "password"))) {
            throw new Fail(400, "登录密码错误");
        }
        s.list("users").remove(s.list("users").indexOf(user));
        return ok(new JsonArray());
    }

    /** Signs the user in to the study site: writes the user's study page and answers its address as url. */
    public Object studyLogin(Req req) throws IOException {
        JsonObject user = s.loginUser(req);
        String ticket = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("elp_ticket", ticket);
        JsonObject reply = ok();
        reply.addProperty("url", document(req, "elp_" + ticket, "学习平台", "学员：" + str(user, "username") + "（" + str(user, "organ_name") + "）\n\n" + helpText()));
        return reply;
    }

    /** The sign-up page a user's QR code opens: code is the inviting user's phone. */
    public Object registerPage(Req req) {
        JsonObject inviter = need("users", "tel", req.need("code", "缺少邀请码"), "邀请码无效");
        return BackendServer.html("注册", "邀请人：" + str(inviter, "username") + "（" + str(inviter, "organ_name") + "）\n请使用手机号注册后登录App。");
    }

    /** The page shares point to when the app is not installed: where to download it. */
    public Object appPage(Req req) {
        JsonObject config = s.db.getAsJsonObject("config");
        return BackendServer.html("下载App", "Android：" + str(config, "YCGJ_URL_ANDROID") + "\niOS：" + str(config, "YCGJ_URL_IOS")
                + "\n版本：" + str(config, "YCGJ_ANDROID_VERSION"));
    }

    // ---------------------------------------------------------------- helpers

    /** The route, first marking read the message the screen was opened from (msg_id), when there is one. */
    public BackendServer.Route fromMessage(BackendServer.Route route) {
        return req -> {
            JsonObject message = req.get("msg_id", "").isEmpty() ? null : s.find("messages", "id", req.get("msg_id"));
            if (message != null) {
                BackendServer.markRead(message, str(s.loginUser(req), "uid"));
            }
            return route.handle(req);
        };
    }

    public JsonObject car(String carId) {
        JsonObject car = s.find("cars", "car_id", carId);
        return car == null ? new JsonObject() : car;
    }

    /** A record of the named fields of another. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, from.has(key) ? from.get(key).deepCopy() : new com.google.gson.JsonPrimitive(""));
        }
        return out;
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
