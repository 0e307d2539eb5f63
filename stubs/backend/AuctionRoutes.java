// Back end stand-in routes of the auctions (orders and their payment, bidding lists and bids, the customer analysis) and of new-car bookings and intention orders.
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * Routes of jobs 46-48 on the same store as {@link BackendServer}, plus the records of
 * seed-auction.json: auction_cars (one car's auction; special_id or baling_id put it in a special
 * session or a package), auction_specials, auction_balings, auction_bids (on a car's or a
 * package's id), auction_members (the bidders, followed up by a user), auction_orders (won cars
 * to pay for), auction_balances (each dealer's auction account), auction_payments (what
 * allocations paid) and auction_views (bidders viewing an auction or package); for jobs 50-51 new_car_sales
 * (how a new car of seed.json's new_cars is sold), new_car_applies (customers' bookings, followed up
 * by a user) and new_car_intentions (intention orders with their cars). Times in the seed are
 * seconds from the moment the store loads: start_in and end_in ahead, ago back.
 */
public class AuctionRoutes {

    /**
     * Formats epoch seconds as local date and time. Callers cut its output with substring: the
     * first 10 characters give yyyy-MM-dd and the first 16 stop at the minutes. Because the fields
     * run from year down to second at fixed widths, these strings also sort as text in time order.
     */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order status by list tab (order_type 2-5); tab 1 lists them all. */
    public static final String[] ORDER_STATUS = {"", "待结清", "交付中", "已完成", "已失效"};
    public static final String[] CONTRACT_STATUS = {"未生成", "未签署", "已签署", "已失效"};
    /** What the order detail offers to do with the contract in each status (it reads contract_status_name so). */
    public static final String[] CONTRACT_ACTION = {"生成合同", "查看合同", "查看合同", "重新生成合同"};
    /** Transfer papers of a car by review status (none sent, 待审核, 已审核, 审核失败), as the order's car row shows them. */
    public static final String[] TRANSFER_STATUS = {"未上传", "待审核", "已审核", "审核失败"};
    /**
     * Indexed by status(), which returns only 1 to 4. Slot 0 is never read.
     */
    public static final String[] BID_STATUS = {"", "即将开拍", "竞拍中", "已成交", "未成交"};
    /** A bidder counts as active with a bid in this many days. */
    public static final int ACTIVE_DAYS = 30;
    /** Intention order status by list tab (type 1-3); type -1 lists them all. */
    public static final String[] INTENTION_STATUS = {"", "待审核", "审核通过", "审核失败"};

    /**
     * Every handler reads and changes records through this one server, so a record changed in
     * place by one route is what the next route reads.
     */
    public final BackendServer s;

    public AuctionRoutes(BackendServer s) {
        this.s = s;
    }

    /**
     * Loads the extra seed records first, then puts the routes. A missing seed file still
     * registers every route, just with no auction records. Relative times become absolute here.
     * With now = 1000000, start_in 3600 becomes start 1003600, and ago 600 becomes at 999400.
     */
    public static void register(BackendServer s, Path seed) throws IOException {
        // Taken once, so all seed records share the same base moment and keep their relative order
        // in time.
        long now = System.currentTimeMillis() / 1000;
        if (Files.exists(seed)) {
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : more.keySet()) {
                for (JsonElement e : more.getAsJsonArray(key)) {
                    JsonObject record = e.getAsJsonObject();
                    // Each pair maps a relative key to the absolute key that the routes read
                    // (start, end, at). Only "ago" counts backwards.
                    for (String[] field : new String[][]{{"start_in", "start"}, {"end_in", "end"}, {"ago", "at"}}) {
                        if (record.has(field[0])) {
                            // The relative key is removed, so a stored record carries only the
                            // absolute time.
                            long offset = record.remove(field[0]).getAsLong();
                            record.addProperty(field[1], field[0].equals("ago") ? now - offset : now + offset);
                        }
                    }
                    // Appends to the list named by the seed's top-level key. That key must be one
                    // of the record names the routes look up, such as auction_cars or
                    // auction_bids.
                    s.array(key).add(record);
                }
            }
        }
        // One instance backs all the handlers below. It holds no state of its own besides the
        // server.
        AuctionRoutes a = new AuctionRoutes(s);
        // Orders (job 46)
        s.routes.put("AuctionAPI/order_list", a::orderList);
        s.routes.put("AuctionAPI/order_details", a::orderDetails);
        s.routes.put("AuctionAPI/make_contract", a::makeContract);
        s.routes.put("AuctionAPI/auction_balance", a::balance);
        s.routes.put("AuctionAPI/allocation_of_vehicles", a::allocate);
        s.routes.put("AuctionAPI/auction_batch_business_order_list", a::batchOrders);
        s.routes.put("AuctionAPI/batch_success", a::batchSuccess);
        // The earlier handler is captured before it is replaced, so seeContract can pass on the
        // contract numbers it does not own. This needs UserAPI/see_contract to be registered
        // before this method runs.
        BackendServer.Route orderContract = s.routes.get("UserAPI/see_contract");
        s.routes.put("UserAPI/see_contract", req -> a.seeContract(req, orderContract));
        // Bidding (job 47)
        s.routes.put("AuctionAPI/get_auction_car_sum", a::carSum);
        s.routes.put("AuctionAPI/special_auction", a::normalList);
        s.routes.put("AuctionAPI/special_index", a::specialIndex);
        s.routes.put("AuctionAPI/special_car_list", a::specialCarList);
        s.routes.put("AuctionAPI/auction_car_detail", a::carDetail);
        s.routes.put("AuctionAPI/baling_list", a::balingList);
        s.routes.put("AuctionAPI/baling_details", a::balingDetails);
        s.routes.put("AuctionAPI/auction_price_detail", a::priceDetail);
        s.routes.put("AuctionAPI/bidDetails", a::memberBids);
        s.routes.put("AuctionAPI/auction_view_list", a::viewList);
        // The same handler serves cars and sessions. Only the parameter name that it reads and
        // echoes into the link differs.
        s.routes.put("AuctionAPI/share_auction_detail", req -> a.shareUrl(req, "auction_id"));
        s.routes.put("AuctionAPI/share_special_auction", req -> a.shareUrl(req, "special_id"));
        s.routes.put("AuctionAPI/share_page", a::sharePage);
        // Analysis (job 48)
        s.routes.put("AuctionAPI/organ_analysis", a::organAnalysis);
        // New-car bookings and intention orders (jobs 50-51)
        s.routes.put("AppointmentAPI/get_new_car_info", a::newCarInfo);
        s.routes.put("AppointmentAPI/new_car_apply_list", a::applyList);
        s.routes.put("AppointmentAPI/new_car_apply_save", a::applySave);
        s.routes.put("AppointmentAPI/new_car_intention_list", a::intentionList);
        s.routes.put("AppointmentAPI/intention_details", a::intentionDetails);
        s.routes.put("AppointmentAPI/new_car_intention_add", a::intentionAdd);
    }

    // ---------------------------------------------------------------- orders

    /**
     * The user's orders, newest first: order_type 2-5 picks a status tab, condition matches the
     * order number, a plate or a VIN, organ_id one dealer.
     */
    public Object orderList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        // Tabs are offset by one from stored status. order_type 3 keeps orders with status "2"
        // (交付中). Any value below 2, including the default 1, keeps every status.
        int tab = Integer.parseInt(req.get("order_type", "1"));
        // An empty condition or organ_id switches that filter off. Otherwise condition is a
        // substring match on the joined text.
        String condition = req.get("condition", "");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : s.list("auction_orders")) {
            if (uid.equals(str(o, "uid")) && (tab < 2 || str(o, "status").equals(String.valueOf(tab - 1)))
                    && (req.get("organ_id", "").isEmpty() || req.get("organ_id").equals(str(o, "organ_id")))
                    && (condition.isEmpty() || (str(o, "order_no") + str(o, "cars")).contains(condition))) {
                orders.add(o);
            }
        }
        // Newest first by the absolute "at" set at load. Every order needs that field, or the sort
        // fails.
        orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("at").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        // Pages of ten. Totals and car rows are built only for the orders on the page.
        for (JsonObject o : s.page(req, orders, 10)) {
            JsonObject item = orderData(o);
            item.add("car_info", cars(o));
            data.add(item);
        }
        JsonObject reply = ok();
        // count_order counts every matching order, not just those on this page.
        reply.addProperty("count_order", String.valueOf(orders.size()));
        reply.add("order_data", data);
        return reply;
    }

    /** One of the user's orders; another user's or a missing one is 406, which the app shows as empty. */
    public Object orderDetails(Req req) {
        JsonObject reply = ok();
        // userOrder throws before any field is written, so a failed lookup never returns a partial
        // reply.
        JsonObject order = userOrder(req);
        reply.add("order_data", orderData(order));
        reply.add("cars_data", cars(order));
        return reply;
    }

    /** Makes the order's contract: it then waits to be signed. */
    public Object makeContract(Req req) {
        JsonObject order = userOrder(req);
        // Only contract_status 0 (未生成) or 3 (已失效) may make a contract. Status 1 or 2 gets the 400
        // reply.
        if (!"0".equals(str(order, "contract_status")) && !"3".equals(str(order, "contract_status"))) {
            throw new Fail(400, "合同已生成");
        }
        // Status 1 reads 未签署 in CONTRACT_STATUS and 查看合同 in CONTRACT_ACTION.
        order.addProperty("contract_status", "1");
        // The number is "HT" plus the order number; order_no 5501 gives HT5501. seeContract finds
        // the order by this exact text.
        order.addProperty("contract_no", "HT" + str(order, "order_no"));
        return ok("生成成功");
    }

    /**
     * The loginUser call gates the route even though its result is unused. A dealer with no
     * auction_balances record reads as balance 0.
     */
    public Object balance(Req req) {
        s.loginUser(req);
        JsonObject data = new JsonObject();
        data.addProperty("balance", dealerBalance(req.need("organ_id", "缺少商家ID")).toPlainString());
        return ok(data);
    }

    /**
     * Pays amount from the dealer's auction balance towards one car of the order. Once every car
     * is paid in full the order moves from 待结清 to 交付中. Without order_id the car's order is
     * found by car_order_id; the payment is logged, its id answered as data.transfer_log_id.
     */
    public Object allocate(Req req) {
        // The payer's uid is checked against each candidate order below, so a car order id can
        // only reach the caller's own orders.
        String uid = str(s.loginUser(req), "uid");
        String carOrderId = req.need("car_order_id", "缺少车辆订单ID");
        // With order_id, userOrder first rejects another user's or a missing order with 406. Only
        // that order is then searched.
        JsonObject order = req.get("order_id") != null ? userOrder(req) : null;
        JsonObject car = null;
        // Without order_id, every order is scanned. If the car order id appears more than once,
        // the last match wins and order is reassigned to the order that holds it.
        for (JsonObject o : order != null ? List.of(order) : s.list("auction_orders")) {
            for (JsonElement e : o.getAsJsonArray("cars")) {
                if (str(e.getAsJsonObject(), "car_order_id").equals(carOrderId) && uid.equals(str(o, "uid"))) {
                    car = e.getAsJsonObject();
                    order = o;
                }
            }
        }
        if (car == null) {
            throw new Fail(400, "车辆不在该订单中");
        }
        // BigDecimal parsing rejects text that is not numeric with NumberFormatException before
        // any record is touched.
        BigDecimal amount = money(req.need("amount", "请输入支付金额"));
        JsonObject account = s.find("auction_balances", "organ_id", str(order, "organ_id"));
        BigDecimal balance = account == null ? BigDecimal.ZERO : money(str(account, "balance"));
        // The checks run in this order: positive amount, not over what is left on the car, then an
        // existing account with enough balance. No record changes until all three pass.
        if (amount.signum() <= 0) {
            throw new Fail(400, "支付金额必须大于0");
        }
        // Example: deal_price 100000, hand_price 500 and service_charge 800 give a due of 101300.
        // With 100000 already paid, 1300 remains, so an amount of 1500 is refused with a text
        // ending in 1300.
        if (amount.compareTo(remaining(car)) > 0) {
            throw new Fail(400, "支付金额不能大于待分配金额" + remaining(car).toPlainString());
        }
        if (account == null || amount.compareTo(balance) > 0) {
            throw new Fail(400, "竞拍账户余额不足");
        }
        // Both the dealer's balance and the car's amount_paid are rewritten on the stored records
        // as plain decimal strings.
        account.addProperty("balance", balance.subtract(amount).toPlainString());
        car.addProperty("amount_paid", money(str(car, "amount_paid")).add(amount).toPlainString());
        // The check at the amount guard keeps amount_paid from passing due, so remaining reaches
        // exactly zero only when a car is paid in full.
        boolean allPaid = true;
        for (JsonElement e : order.getAsJsonArray("cars")) {
            allPaid &= remaining(e.getAsJsonObject()).signum() == 0;
        }
        // Only an order in status 1 (待结清) moves to 2 (交付中). Other statuses are left alone even
        // when all cars are paid.
        if (allPaid && "1".equals(str(order, "status"))) {
            order.addProperty("status", "2");
        }
        JsonObject payment = new JsonObject();
        // Ids count up from the number of payments so far: the first is 1301, the next 1302.
        payment.addProperty("id", String.valueOf(1301 + s.list("auction_payments").size()));
        payment.addProperty("organ_id", str(order, "organ_id"));
        payment.addProperty("car_id", str(car, "car_id"));
        payment.addProperty("amount", amount.toPlainString());
        s.array("auction_payments").add(payment);
        JsonObject data = new JsonObject();
        // batchSuccess later takes this id as transfer_log_id and stamps it as batch_id.
        data.addProperty("transfer_log_id", str(payment, "id"));
        JsonObject reply = ok(data);
        reply.addProperty("msg", "分配成功");
        return reply;
    }

    /** The user's orders of one dealer with cars still to pay, each with those cars only. */
    public Object batchOrders(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "请选择商家");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : s.list("auction_orders")) {
            // remaining(o) sums over the order's cars because the order has a "cars" array, so
            // only orders with something left to pay are kept.
            if (uid.equals(str(o, "uid")) && organ.equals(str(o, "organ_id")) && remaining(o).signum() > 0) {
                orders.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : s.page(req, orders, 10)) {
            JsonObject item = orderData(o);
            JsonArray cars = new JsonArray();
            for (JsonElement car : cars(o)) {
                // cars(o) has already written remaining_allocation_amount on each copy, so the
                // filter reads it instead of recomputing.
                if (money(str(car.getAsJsonObject(), "remaining_allocation_amount")).signum() > 0) {
                    cars.add(car);
                }
            }
            item.add("car_info", cars);
            data.add(item);
        }
        JsonObject reply = ok();
        // Counts all matching orders, not the page.
        reply.addProperty("count_order", String.valueOf(orders.size()));
        reply.add("order_data", data);
        return reply;
    }

    /** Closes a batch of payments: the cars (car_ids) not yet in a batch must add up to success_amount. */
    public Object batchSuccess(Req req) {
        // The login is checked, but payments are picked by organ_id and car_ids alone, with no
        // uid.
        s.loginUser(req);
        String organ = req.need("organ_id", "请选择商家");
        String batch = req.need("transfer_log_id", "缺少分配记录");
        // Ids are split on commas only. "7, 8" keeps the space in " 8", which matches no car_id.
        List<String> carIds = List.of(req.need("car_ids", "缺少车辆").split(","));
        List<JsonObject> payments = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : s.list("auction_payments")) {
            // Payments that already carry batch_id are skipped, so each payment is closed in at
            // most one batch.
            if (organ.equals(str(p, "organ_id")) && carIds.contains(str(p, "car_id")) && !p.has("batch_id")) {
                payments.add(p);
                total = total.add(money(str(p, "amount")));
            }
        }
        // compareTo ignores scale, so "500" equals "500.00". Example: unbatched payments of 300
        // and 200 on cars 7 and 8 need success_amount 500. No matching payment is refused even
        // when success_amount is 0.
        if (payments.isEmpty() || total.compareTo(money(req.get("success_amount", "0"))) != 0) {
            throw new Fail(400, "批量分配金额不符");
        }
        // Every matched payment gets the same batch id.
        payments.forEach(p -> p.addProperty("batch_id", batch));
        // The car count in the message is the number of ids sent, not the number of payments
        // matched.
        return ok("批量分配成功，共" + carIds.size() + "台车，" + total.toPlainString() + "元");
    }

    /**
     * The order of the logged-in user by order_id. A missing order and another user's order give
     * the same 406, so the two cases cannot be told apart.
     */
    public JsonObject userOrder(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject order = s.find("auction_orders", "order_id", req.need("order_id", "缺少订单ID"));
        if (order == null || !uid.equals(str(order, "uid"))) {
            throw new Fail(406, "订单不存在");
        }
        return order;
    }

    /** The order's own fields with its totals (fees summed over its cars), status texts and the seconds left to pay (three days from the order). */
    public JsonObject orderData(JsonObject order) {
        // A deep copy, so removing cars and at touches only the reply and not the stored order.
        JsonObject data = order.deepCopy();
        data.remove("cars");
        data.remove("at");
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal serviceFees = BigDecimal.ZERO;
        BigDecimal handFees = BigDecimal.ZERO;
        // Example: two cars, each with deal_price 50000, hand_price 300, service_charge 200 and
        // 20000 paid. The totals are 101000 due, 40000 paid, cars_price 100000, service fees 400
        // and hand fees 600.
        for (JsonElement e : order.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            total = total.add(due(car));
            paid = paid.add(money(str(car, "amount_paid")));
            price = price.add(money(str(car, "deal_price")));
            serviceFees = serviceFees.add(money(str(car, "service_charge")));
            handFees = handFees.add(money(str(car, "hand_price")));
        }
        // status must be 1 to 4 here to index ORDER_STATUS. contract_status must be 0 to 3 to
        // index CONTRACT_ACTION.
        int status = Integer.parseInt(str(order, "status"));
        data.addProperty("add_time", time(order.get("at").getAsLong()));
        data.addProperty("status_desc", ORDER_STATUS[status]);
        data.addProperty("contract_status_name", CONTRACT_ACTION[Integer.parseInt(str(order, "contract_status"))]);
        data.addProperty("contract_no_", str(order, "contract_no"));
        data.addProperty("car_total_count", String.valueOf(order.getAsJsonArray("cars").size()));
        data.addProperty("cars_price", price.toPlainString());
        // cars_total_amount and order_total_amount carry the same sum of due over the cars.
        data.addProperty("cars_total_amount", total.toPlainString());
        data.addProperty("order_total_amount", total.toPlainString());
        data.addProperty("paied_total_amount", paid.toPlainString());
        data.addProperty("total_service_fee", serviceFees.toPlainString());
        data.addProperty("total_hand_fee", handFees.toPlainString());
        // Only status 1 counts down, from at plus 259200 seconds, floored at zero. Example: an
        // order made 86400 seconds ago has 172800 left, which reads 剩余3 天 (172800 / 86400 + 1).
        // days_color turns 1 once less than 86400 remain, and a left of 0 still reads 剩余1天.
        long left = status == 1 ? Math.max(0, order.get("at").getAsLong() + 3 * 86400 - System.currentTimeMillis() / 1000) : 0;
        data.addProperty("order_remaining_time", String.valueOf(left));
        data.addProperty("days_desc", status == 1 ? "剩余" + (left / 86400 + 1) + "天" : "");
        data.addProperty("days_color", status == 1 && left < 86400 ? 1 : 0);
        return data;
    }

    /**
     * The order's cars with what is still to pay on each, and their transfer papers (the
     * AuctionAPI record of transfers by car_order_id): is_transfer 1 offers 查看凭证 once papers
     * are sent (待审核 or 已审核), 2 上传凭证 before that or after a failed review, none on an
     * expired order; show_more opens the row's actions while it has one.
     */
    public JsonArray cars(JsonObject order) {
        // Each car is deep-copied, so the fields added below never reach the stored order.
        JsonArray cars = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            car.addProperty("order_id", str(order, "order_id"));
            // The copy has no "cars" key, so remaining takes the single-car branch: due minus
            // amount_paid.
            car.addProperty("remaining_allocation_amount", remaining(car).toPlainString());
            car.addProperty("status", str(order, "status"));
            JsonObject transfer = null;
            // Transfers are matched on the AuctionAPI tag and order_cars_id. If several match, the
            // last one in the list is used.
            for (JsonObject t : s.list("transfers")) {
                if ("AuctionAPI".equals(str(t, "api")) && str(car, "car_order_id").equals(str(t, "order_cars_id"))) {
                    transfer = t;
                }
            }
            // A transfer's status 1 to 3 indexes TRANSFER_STATUS. No transfer counts as 0 (未上传).
            int papers = transfer == null ? 0 : Integer.parseInt(str(transfer, "status"));
            // Example: on an order in status 2, papers 0 or 3 give 2, and papers 1 or 2 give 1.
            // Any order in status 4 gives 0, whatever the papers.
            int isTransfer = "4".equals(str(order, "status")) ? 0 : papers == 1 || papers == 2 ? 1 : 2;
            car.addProperty("transfer_certify", TRANSFER_STATUS[papers]);
            car.addProperty("is_transfer", isTransfer);
            // is_deposit 1: the car was taken without a deposit (免押提车).
            car.addProperty("is_deposit", "1".equals(str(car, "is_deposit")) ? "1" : "0");
            // These three actions are always off on auction cars.
            for (String flag : new String[]{"show_registration", "show_return_money", "show_after_sale"}) {
                car.addProperty(flag, "0");
            }
            car.addProperty("show_pay_money", remaining(car).signum() > 0 ? "1" : "0");
            // Must be written before the next line, which reads show_money_detail back from the
            // same copy.
            car.addProperty("show_money_detail", money(str(car, "amount_paid")).signum() > 0 ? "1" : "0");
            car.addProperty("show_more", isTransfer != 0 || "1".equals(str(car, "show_money_detail")) ? "1" : "0");
            cars.add(car);
        }
        return cars;
    }

    /**
     * The address of an auction order's contract by its number (contract_no_, "HT" and the order
     * number, as the order detail hands it out), a page stored on first reading; other numbers
     * go on to the used-car orders' route.
     */
    public Object seeContract(Req req, BackendServer.Route orderContract) throws IOException {
        // Only auction orders of the logged-in user with a matching contract_no are served here.
        // An empty contract_no_ always goes on to orderContract.
        String uid = str(s.loginUser(req), "uid");
        String number = req.get("contract_no_", "");
        for (JsonObject order : s.list("auction_orders")) {
            if (uid.equals(str(order, "uid")) && !number.isEmpty() && number.equals(str(order, "contract_no"))) {
                // orderData gives the summed order_total_amount that the contract text quotes.
                JsonObject data = orderData(order);
                return ok(new com.google.gson.JsonPrimitive(new MineOrderPaymentRoutes(s).document(req, number, "竞拍车辆买卖合同", "合同编号：" + number
                        + "\n商家：" + str(order, "organ_name") + "\n订单总价：" + str(data, "order_total_amount") + "元")));
            }
        }
        // Any number that is not an auction contract of this user is handled by the route that was
        // registered before this one.
        return orderContract.handle(req);
    }

    /**
     * What a car costs in all: deal price plus hand fee plus service charge. Missing fields count
     * as zero through money.
     */
    public static BigDecimal due(JsonObject car) {
        return money(str(car, "deal_price")).add(money(str(car, "hand_price"))).add(money(str(car, "service_charge")));
    }

    /** What is still to pay on a car, or on all cars of an order. */
    public static BigDecimal remaining(JsonObject car) {
        // A record with a "cars" array is treated as an order and summed car by car. Anything else
        // is one car.
        if (car.has("cars")) {
            BigDecimal left = BigDecimal.ZERO;
            for (JsonElement e : car.getAsJsonArray("cars")) {
                left = left.add(remaining(e.getAsJsonObject()));
            }
            return left;
        }
        // due minus amount_paid. allocate keeps this from going below zero for payments made
        // through it.
        return due(car).subtract(money(str(car, "amount_paid")));
    }

    /**
     * 0 for a dealer without an auction account, the same fallback allocate uses.
     */
    public BigDecimal dealerBalance(String organId) {
        JsonObject account = s.find("auction_balances", "organ_id", organId);
        return account == null ? BigDecimal.ZERO : money(str(account, "balance"));
    }

    // ---------------------------------------------------------------- bidding

    /** Cars not yet ended: single auctions, in special sessions, in packages. */
    public Object carSum(Req req) {
        s.loginUser(req);
        int single = 0;
        int special = 0;
        int baling = 0;
        for (JsonObject car : s.list("auction_cars")) {
            // status 1 (upcoming) and 2 (running) count. Sold and unsold cars do not.
            if (status(car) <= 2) {
                // A car with both special_id and baling_id is counted as special only.
                if (!str(car, "special_id").isEmpty()) {
                    special++;
                } else if (!str(car, "baling_id").isEmpty()) {
                    baling++;
                } else {
                    single++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("auction_car_num", single);
        data.addProperty("special_car_num", special);
        data.addProperty("baling_car_num", baling);
        return ok(data);
    }

    /** Single auctions not yet ended, the soonest to end first, with the open special sessions beside them. */
    public Object normalList(Req req) {
        s.loginUser(req);
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : s.list("auction_cars")) {
            if (str(car, "special_id").isEmpty() && str(car, "baling_id").isEmpty() && status(car) <= 2) {
                cars.add(car);
            }
        }
        // Soonest end first. Upcoming cars sort by their end too, not their start.
        cars.sort(Comparator.comparingLong(c -> c.get("end").getAsLong()));
        JsonObject reply = ok();
        // Only the cars are paged. All open sessions come back on every page.
        reply.add("data", bidCars(s.page(req, cars, 10)));
        JsonArray specials = new JsonArray();
        for (JsonObject special : s.list("auction_specials")) {
            if (specialStatus(special) <= 2) {
                specials.add(special(special));
            }
        }
        reply.add("dark_special_data", specials);
        return reply;
    }

    public Object specialIndex(Req req) {
        s.loginUser(req);
        List<JsonObject> specials = new ArrayList<>(s.list("auction_specials"));
        // Sessions sort by specialStatus and then by start. Upcoming sessions come first, then
        // running and ended ones, and sessions without cars (status 4) come last.
        specials.sort(Comparator.comparingInt(this::specialStatus).thenComparingLong(sp -> sp.get("start").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject special : s.page(req, specials, 10)) {
            data.add(special(special));
        }
        return ok(data);
    }

    public Object specialCarList(Req req) {
        s.loginUser(req);
        JsonObject special = s.find("auction_specials", "id", req.need("special_id", "无法获取竞拍id"));
        if (special == null) {
            throw new Fail(400, "专场不存在");
        }
        // All cars of the session are counted for total_count before paging, in seed order with no
        // sort.
        List<JsonObject> cars = carsOf("special_id", str(special, "id"));
        JsonObject reply = ok();
        reply.addProperty("title", str(special, "title"));
        reply.addProperty("total_count", String.valueOf(cars.size()));
        reply.add("data", bidCars(s.page(req, cars, 10)));
        return reply;
    }

    public Object balingList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<JsonObject> balings = new ArrayList<>(s.list("auction_balings"));
        // Packages sort by end only, whatever their status.
        balings.sort(Comparator.comparingLong(b -> b.get("end").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject baling : s.page(req, balings, 10)) {
            JsonObject item = baling(baling);
            // The logged-in user's uid is passed as the member id to maxBid.
            item.addProperty("my_price", maxBid(str(baling, "id"), uid));
            data.add(item);
        }
        return ok(data);
    }

    public Object balingDetails(Req req) {
        s.loginUser(req);
        JsonObject baling = s.find("auction_balings", "id", req.need("baling_id", "缺少打包拍ID"));
        if (baling == null) {
            throw new Fail(400, "打包拍不存在");
        }
        JsonObject data = new JsonObject();
        JsonObject info = baling(baling);
        // price repeats the current top price, or the starting price when there are no bids.
        info.addProperty("price", info.get("max_price").getAsString());
        data.add("baling_data", info);
        // Every car of the package is listed, with no paging.
        data.add("baling_cars", bidCars(carsOf("baling_id", str(baling, "id"))));
        return ok(data);
    }

    /**
     * One car's auction (auction_info, with show_time_desc the seconds to its end) and the car
     * (car_info, its picture and finished inspection summary from the auction record), in the
     * report form of type 2.
     */
    public Object carDetail(Req req) {
        s.loginUser(req);
        JsonObject car = s.find("auction_cars", "id", req.need("auction_id", "缺少竞拍ID"));
        // car_id is optional. Its default is the record's own car_id, so only a car_id that is
        // sent and differs is refused.
        if (car == null || !str(car, "car_id").equals(req.get("car_id", str(car, "car_id")))) {
            throw new Fail(400, "竞拍不存在");
        }
        JsonObject auction = bidCar(car);
        auction.addProperty("status", String.valueOf(status(car)));
        // Counts to the end even while the car is upcoming, unlike bidCar's limit_time. Example:
        // end 7200 seconds away gives 7200. Sold or unsold cars give 0.
        auction.addProperty("show_time_desc", status(car) <= 2 ? car.get("end").getAsLong() - System.currentTimeMillis() / 1000 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("id", str(car, "car_id"));
        for (String key : new String[]{"type_name", "plate_number", "location", "license_reg_date", "kilometre", "detection_level"}) {
            info.addProperty(key, str(car, key));
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("name", "外观");
        pic.addProperty("src", str(car, "pic_surface_1"));
        JsonArray pics = new JsonArray();
        pics.add(pic);
        info.add("pic", pics);
        // The configuration, problem list and detection type are fixed values, not read from the
        // record.
        info.add("carBasicConig", new JsonObject());
        info.addProperty("detection_type", "1");
        JsonObject summary = new JsonObject();
        summary.addProperty("summary_type", "完成检测");
        summary.addProperty("test_summary", str(car, "test_summary"));
        summary.addProperty("detection_time", str(car, "detection_time"));
        info.add("summary", summary);
        info.add("problem", new JsonArray());
        JsonObject reply = ok();
        reply.addProperty("type", 2);
        reply.addProperty("report_name", "检测报告");
        reply.add("auction_info", auction);
        reply.add("car_info", info);
        return reply;
    }

    /** Bids on one car (type 1, auction_id and car_id) or one package (type 2, auction_id is the package), highest first. */
    public Object priceDetail(Req req) {
        s.loginUser(req);
        // Bids are matched on auction_id alone. type and car_id do not filter, and car_id is only
        // echoed into each row.
        String auctionId = req.need("auction_id", "缺少竞拍ID");
        List<JsonObject> bids = new ArrayList<>();
        for (JsonObject bid : s.list("auction_bids")) {
            if (auctionId.equals(str(bid, "auction_id"))) {
                bids.add(bid);
            }
        }
        // Highest price first. List.sort is stable, so bids at equal price keep their list order.
        bids.sort(Comparator.comparing((JsonObject b) -> money(str(b, "price"))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject bid : s.page(req, bids, 20)) {
            JsonObject member = s.find("auction_members", "member_id", str(bid, "member_id"));
            JsonObject item = bid.deepCopy();
            item.remove("at");
            item.addProperty("car_id", req.get("car_id", ""));
            item.addProperty("add_time", time(bid.get("at").getAsLong()));
            // The first 10 characters of the formatted time: the date only.
            item.addProperty("add_date", time(bid.get("at").getAsLong()).substring(0, 10));
            item.addProperty("realname", member == null ? "" : str(member, "realname"));
            item.addProperty("mobile", member == null ? "" : str(member, "mobile"));
            // Only the top bid of the whole list gets status 1, matched by identity. Pages after
            // the first have no row with status 1.
            item.addProperty("status", bid == bids.get(0) ? "1" : "0");
            item.addProperty("form", "app");
            data.add(item);
        }
        return ok(data);
    }

    /**
     * Each auction (car or package) the member bid on, with the member's highest price, the latest
     * first: a car's row (type 1) by its car_id and auction_id, a package's (type 4, as the rows
     * read it) by its id, named by its title.
     */
    public Object memberBids(Req req) {
        s.loginUser(req);
        String memberId = req.need("member_id", "缺少客户ID");
        List<JsonObject> auctions = new ArrayList<>();
        for (JsonObject bid : s.list("auction_bids")) {
            // auction() checks cars before packages, so an id used by both resolves to the car.
            JsonObject auction = auction(str(bid, "auction_id"));
            // contains keeps each auction once, however many bids the member made on it.
            if (memberId.equals(str(bid, "member_id")) && auction != null && !auctions.contains(auction)) {
                auctions.add(auction);
            }
        }
        // Latest end first, regardless of status.
        auctions.sort(Comparator.comparingLong((JsonObject a) -> a.get("end").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject auction : s.page(req, auctions, 10)) {
            // Packages are told from cars by the lack of car_id.
            boolean baling = !auction.has("car_id");
            JsonObject item = baling ? baling(auction) : bidCar(auction);
            item.addProperty("auction_id", str(auction, "id"));
            item.addProperty("price_id", str(auction, "id"));
            item.addProperty("id", baling ? str(auction, "id") : str(auction, "car_id"));
            item.addProperty("auction_type", baling ? "2" : "1");
            item.addProperty("type", baling ? 4 : 1);
            // The member's own highest bid on this auction. It is never empty here, since the
            // member bid at least once.
            item.addProperty("price", maxBid(str(auction, "id"), memberId));
            item.addProperty("status", status(auction));
            if (!baling) {
                // The picture comes from pic_surface_1 for a car and from the first entry of the
                // package's pic_surface array, which must be non-empty.
                item.add("pic_surface", item.get("pic_surface_1"));
            } else {
                item.add("pic_surface", auction.getAsJsonArray("pic_surface").get(0));
                item.addProperty("type_name", str(auction, "title"));
            }
            data.add(item);
        }
        return ok(data);
    }

    /** Who of the user's followed bidders viewed the car's auction or the package (auction_id), the latest viewer first. */
    public Object viewList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject auction = auction(req.need("auction_id", "缺少竞拍ID"));
        // auction_type must be "1" for a car and anything else for a package. Example: a package
        // id sent with auction_type 1 is refused.
        if (auction == null || auction.has("car_id") != "1".equals(req.get("auction_type", ""))) {
            throw new Fail(400, "竞拍不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : s.list("auction_members")) {
            // Views and the latest view time are counted for each member on this auction before
            // the follow-up test.
            long last = 0;
            int views = 0;
            for (JsonObject view : s.list("auction_views")) {
                if (str(view, "auction_id").equals(str(auction, "id")) && str(view, "member_id").equals(str(member, "member_id"))) {
                    views++;
                    last = Math.max(last, view.get("at").getAsLong());
                }
            }
            // Members with no views, or followed by another user, are dropped.
            if (views > 0 && uid.equals(str(member, "follow_up"))) {
                int bids = 0;
                for (JsonObject bid : s.list("auction_bids")) {
                    // Counts every bid the member placed on this auction, not just the highest.
                    bids += str(bid, "auction_id").equals(str(auction, "id")) && str(bid, "member_id").equals(str(member, "member_id")) ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"member_id", "realname", "mobile", "organ_id"}) {
                    row.addProperty(key, str(member, key));
                }
                row.addProperty("auction_id", str(auction, "id"));
                row.addProperty("browse", String.valueOf(views));
                row.addProperty("price_count", String.valueOf(bids));
                row.addProperty("add_time", time(last));
                // Date and time to the minute.
                row.addProperty("add_date", time(last).substring(0, 16));
                rows.add(row);
            }
        }
        // The formatted times sort as text in time order, so this puts the latest viewer first.
        // There is no paging.
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "add_time")).reversed());
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return ok(data);
    }

    /** A link to this server's page of the auction or session. */
    public Object shareUrl(Req req, String key) {
        // The id is accepted if it names a car's auction, a package or a session, whichever key
        // carried it.
        s.loginUser(req);
        String id = req.need(key, "缺少竞拍ID");
        if (auction(id) == null && s.find("auction_specials", "id", id) == null) {
            throw new Fail(400, "竞拍不存在");
        }
        JsonObject reply = ok();
        // The link points back at this server's share_page with the same parameter, which
        // sharePage reads.
        reply.addProperty("url", req.base + "/AuctionAPI/share_page?" + key + "=" + id);
        return reply;
    }

    public Object sharePage(Req req) {
        // A known special_id wins. auction_id is only read when there is no such session.
        JsonObject special = s.find("auction_specials", "id", req.get("special_id", ""));
        if (special != null) {
            return BackendServer.html(str(special, "title"), str(special, "remark"));
        }
        JsonObject auction = auction(req.need("auction_id", "缺少竞拍ID"));
        if (auction == null) {
            throw new Fail(400, "竞拍不存在");
        }
        JsonObject car = bidCar(auction);
        // The page quotes the bidCar view: max_price is the top bid or the starting price.
        return BackendServer.html(str(car, "type_name"), str(car, "status_desc") + "\n起拍价 " + str(car, "starting_price")
                + " 元\n当前价 " + str(car, "max_price") + " 元\n结束时间 " + time(auction.get("end").getAsLong()));
    }

    /** A car's auction or a package by id. */
    public JsonObject auction(String id) {
        // Car auctions are looked up first, then packages.
        JsonObject car = s.find("auction_cars", "id", id);
        return car != null ? car : s.find("auction_balings", "id", id);
    }

    public List<JsonObject> carsOf(String key, String id) {
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : s.list("auction_cars")) {
            if (id.equals(str(car, key))) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** 1 upcoming, 2 running, 3 sold (ended with a bid), 4 unsold. */
    public int status(JsonObject auction) {
        // Status is worked out on each call from the clock and bids, never stored. Example: start
        // 60 seconds ahead gives 1, and a start past with the end ahead gives 2. Once the end is
        // past, any bid on the id gives 3, and no bid gives 4.
        long now = System.currentTimeMillis() / 1000;
        if (now < auction.get("start").getAsLong()) {
            return 1;
        }
        if (now < auction.get("end").getAsLong()) {
            return 2;
        }
        return maxBid(str(auction, "id"), null).isEmpty() ? 4 : 3;
    }

    /** A session runs while any of its cars runs; it is upcoming while all are. */
    public int specialStatus(JsonObject special) {
        // The smallest status over the session's cars, with 3 and 4 both counted as 3. Example:
        // cars at {1, 2} give 1, {2, 4} give 2, {3, 4} give 3. A session with no cars stays 4.
        int status = 4;
        for (JsonObject car : carsOf("special_id", str(special, "id"))) {
            status = Math.min(status, status(car) <= 2 ? status(car) : 3);
        }
        return status;
    }

    /** The highest bid on the auction, of one member when memberId is set (a user id matches no member); "" for none. */
    public String maxBid(String auctionId, String memberId) {
        // Prices are compared as BigDecimal, so "900" beats "1000.5" only numerically, not as
        // text. A null memberId takes bids from everyone.
        BigDecimal max = null;
        for (JsonObject bid : s.list("auction_bids")) {
            if (auctionId.equals(str(bid, "auction_id")) && (memberId == null || memberId.equals(str(bid, "member_id")))) {
                BigDecimal price = money(str(bid, "price"));
                max = max == null || price.compareTo(max) > 0 ? price : max;
            }
        }
        return max == null ? "" : max.toPlainString();
    }

    /** A car's auction as the lists read it: times (epoch seconds), status, seconds left (to the start while upcoming, else to the end), prices. */
    public JsonObject bidCar(JsonObject car) {
        // A deep copy, so the stored record keeps its start and end.
        JsonObject item = car.deepCopy();
        int status = status(car);
        long now = System.currentTimeMillis() / 1000;
        item.remove("start");
        item.remove("end");
        // start_time and end_time stay epoch seconds as strings. Only start_date is formatted.
        item.addProperty("start_time", str(car, "start"));
        item.addProperty("start_date", time(car.get("start").getAsLong()).substring(0, 10));
        item.addProperty("end_time", str(car, "end"));
        item.addProperty("status", status);
        item.addProperty("status_desc", BID_STATUS[status]);
        item.addProperty("type_desc", "2".equals(str(car, "type")) ? "及时拍" : "竞拍");
        // Example: start 600 seconds ahead gives 600. Running with end 90 seconds ahead gives 90.
        // Ended gives 0.
        item.addProperty("limit_time", status == 1 ? car.get("start").getAsLong() - now : status == 2 ? car.get("end").getAsLong() - now : 0);
        String max = maxBid(str(car, "id"), null);
        // Without bids, the starting price stands in as max_price.
        item.addProperty("max_price", max.isEmpty() ? str(car, "starting_price") : max);
        // my_price and follow are always blank or "0" here. memberBids overwrites price on its own
        // rows.
        item.addProperty("my_price", "");
        item.addProperty("follow", "0");
        return item;
    }

    public JsonArray bidCars(List<JsonObject> cars) {
        JsonArray out = new JsonArray();
        for (JsonObject car : cars) {
            out.add(bidCar(car));
        }
        return out;
    }

    public JsonObject special(JsonObject special) {
        // A session has only a start. Its end is the latest end among its cars, or its start when
        // it has none.
        JsonObject item = special.deepCopy();
        int status = specialStatus(special);
        long end = special.get("start").getAsLong();
        for (JsonObject car : carsOf("special_id", str(special, "id"))) {
            end = Math.max(end, car.get("end").getAsLong());
        }
        item.remove("start");
        // id is rewritten as a number, so a non-numeric session id fails to parse.
        item.addProperty("id", Long.parseLong(str(special, "id")));
        item.addProperty("start_time", str(special, "start"));
        item.addProperty("end_time", String.valueOf(end));
        item.addProperty("add_time", time(special.get("start").getAsLong()));
        item.addProperty("car_num", String.valueOf(carsOf("special_id", str(special, "id")).size()));
        item.addProperty("status", status);
        // Status 3 and 4 both read 已结束.
        item.addProperty("status_desc", status == 1 ? "即将开拍" : status == 2 ? "竞拍中" : "已结束");
        return item;
    }

    public JsonObject baling(JsonObject baling) {
        JsonObject item = baling.deepCopy();
        // A package has its own start and end and its own bids (auction_id is the package id), so
        // status() applies to it as to a car.
        int status = status(baling);
        long now = System.currentTimeMillis() / 1000;
        item.remove("start");
        item.remove("end");
        item.addProperty("start_time", str(baling, "start"));
        item.addProperty("end_time", str(baling, "end"));
        item.addProperty("status", status);
        item.addProperty("status_desc", BID_STATUS[status]);
        item.addProperty("car_count", String.valueOf(carsOf("baling_id", str(baling, "id")).size()));
        item.addProperty("limit_time", status == 1 ? baling.get("start").getAsLong() - now : status == 2 ? baling.get("end").getAsLong() - now : 0);
        String max = maxBid(str(baling, "id"), null);
        item.addProperty("max_price", max.isEmpty() ? str(baling, "starting_price") : max);
        BigDecimal fees = BigDecimal.ZERO;
        BigDecimal bonds = BigDecimal.ZERO;
        // Service fees and bonds are summed over the package's cars. The package's own bond_price
        // is added to the bond total only.
        for (JsonObject car : carsOf("baling_id", str(baling, "id"))) {
            fees = fees.add(money(str(car, "service_fee")));
            bonds = bonds.add(money(str(car, "bond_price")));
        }
        item.addProperty("service_fee_sum", fees.toPlainString());
        // Example: cars with bonds 1000 and 2000 and a package bond of 500 give bond_price_sum
        // 3500.
        item.addProperty("bond_price_sum", bonds.add(money(str(baling, "bond_price"))).toPlainString());
        return item;
    }

    // ---------------------------------------------------------------- analysis

    /**
     * The user's bidders (type 3 who bid today, 1 who bid within {@link #ACTIVE_DAYS} days, 2 the
     * others), or type 4 the auctions that run today.
     */
    public Object organAnalysis(Req req) {
        String uid = str(s.loginUser(req), "uid");
        int type = Integer.parseInt(req.get("type", "1"));
        long now = System.currentTimeMillis() / 1000;
        // Local midnight today in the server's zone, as epoch seconds.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JsonArray data = new JsonArray();
        if (type == 4) {
            List<JsonObject> running = new ArrayList<>();
            for (JsonObject car : s.list("auction_cars")) {
                // A car runs today if it starts before tomorrow's midnight and ends at or after
                // today's midnight. This includes cars in sessions and packages.
                if (car.get("start").getAsLong() < today + 86400 && car.get("end").getAsLong() >= today) {
                    running.add(car);
                }
            }
            for (JsonObject car : s.page(req, running, 10)) {
                JsonObject item = bidCar(car);
                item.addProperty("auction_id", str(car, "id"));
                // auction_type 3 marks a session car and 1 any other. type 2 marks a package car.
                item.addProperty("auction_type", str(car, "special_id").isEmpty() ? "1" : "3");
                item.addProperty("type", str(car, "baling_id").isEmpty() ? "1" : "2");
                item.addProperty("price", item.get("max_price").getAsString());
                item.addProperty("car_count", "1");
                data.add(item);
            }
            return ok(data);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : s.list("auction_members")) {
            // Only bidders followed up by the logged-in user are analysed.
            if (!uid.equals(str(member, "follow_up"))) {
                continue;
            }
            long last = 0;
            int count = 0;
            for (JsonObject bid : s.list("auction_bids")) {
                if (str(member, "member_id").equals(str(bid, "member_id"))) {
                    long at = bid.get("at").getAsLong();
                    last = Math.max(last, at);
                    // For type 3 only today's bids count. The other types count all of the
                    // member's bids.
                    count += type != 3 || at >= today ? 1 : 0;
                }
            }
            // Within 30 × 86400 = 2592000 seconds of the latest bid. A member with no bids is
            // never active.
            boolean active = last > 0 && now - last <= ACTIVE_DAYS * 86400L;
            // (type == 1) == active: type 1 keeps active members, and any other type except 3
            // keeps the rest, including members who never bid. Type 3 keeps those with a bid since
            // midnight.
            if (type == 3 ? last >= today : type == 1 == active) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", str(member, "member_id"));
                row.addProperty("realname", str(member, "realname"));
                row.addProperty("mobile", str(member, "mobile"));
                row.addProperty("organ_id", str(member, "organ_id"));
                row.addProperty("organ_name", str(member, "organ_name"));
                row.addProperty("follow_up", uid);
                row.addProperty("count", String.valueOf(count));
                row.addProperty("last_date", last == 0 ? "" : time(last));
                // Whole days since the latest bid, rounded down.
                row.addProperty("last_day", last == 0 ? "" : String.valueOf((now - last) / 86400));
                rows.add(row);
            }
        }
        // Latest bid first. Members with no bids have an empty last_date and so come last.
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "last_date")).reversed());
        for (JsonObject row : s.page(req, rows, 10)) {
            data.add(row);
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- new-car bookings and intentions

    /** How the new car is sold (its guide price sale_price in yuan): sale_type 1 full payment only, else deposit and tail too. */
    public Object newCarInfo(Req req) {
        s.loginUser(req);
        JsonObject sale = s.find("new_car_sales", "n_c_id", req.need("n_c_id", "参数n_c_id获取失败"));
        // The sale must also point at an existing new_cars record, or the route answers 400.
        if (sale == null || s.find("new_cars", "id", str(sale, "n_c_id")) == null) {
            throw new Fail(400, "车辆不存在");
        }
        JsonObject car = sale.deepCopy();
        // Only the copy is converted from 万 to yuan. The stored sale keeps its value.
        car.addProperty("sale_price", yuan(str(sale, "sale_price")));
        JsonObject reply = ok();
        reply.add("car_arr", car);
        return reply;
    }

    /**
     * The user's bookings, newest first: type 1 not yet contacted, 2 contacted; condition matches
     * the customer's name or phone or the car.
     */
    public Object applyList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String type = req.get("type", "");
        String condition = req.get("condition", "");
        List<JsonObject> applies = new ArrayList<>();
        for (JsonObject apply : s.list("new_car_applies")) {
            // The joined view is built for every booking, so condition can match the car's
            // type_name and the customer's details.
            JsonObject item = apply(apply);
            // An empty type keeps both contact states. An empty condition matches every booking,
            // since contains("") is true.
            if (uid.equals(str(apply, "uid")) && (type.isEmpty() || type.equals(str(apply, "is_contact")))
                    && (str(item, "member_name") + str(item, "member_tel") + str(item, "type_name")).contains(condition)) {
                applies.add(apply);
            }
        }
        // Newest booking first by its absolute at.
        applies.sort(Comparator.comparingLong((JsonObject o) -> o.get("at").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject apply : s.page(req, applies, 10)) {
            data.add(apply(apply));
        }
        JsonObject reply = ok(data);
        reply.addProperty("total_count", String.valueOf(applies.size()));
        // page is echoed as sent, defaulting to "1".
        reply.addProperty("page", req.get("page", "1"));
        return reply;
    }

    /** Records the follow-up of one of the user's bookings: contacted or not, the customer's intention, a remark. */
    public Object applySave(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject apply = s.find("new_car_applies", "apply_id", req.need("apply_id", "缺少预约ID"));
        // A missing booking and another user's booking both give 400.
        if (apply == null || !uid.equals(str(apply, "uid"))) {
            throw new Fail(400, "预约不存在");
        }
        // Both choices are required on each save and overwrite the stored values.
        apply.addProperty("is_contact", req.need("is_contact", "请先选择是否已联系客户"));
        apply.addProperty("is_intention", req.need("is_intention", "请先选择客户是否有意向"));
        // remark changes only when the parameter is sent. Leaving it out keeps the earlier remark.
        if (req.get("remark") != null) {
            apply.addProperty("remark", req.get("remark"));
        }
        return ok("保存成功");
    }

    /**
     * A booking joined with its car (new_cars), its sale (new_car_sales) and the follow-up user
     * (users). Each missing link gives empty strings instead of failing.
     */
    public JsonObject apply(JsonObject apply) {
        JsonObject item = apply.deepCopy();
        item.remove("at");
        JsonObject car = s.find("new_cars", "id", str(apply, "n_c_id"));
        JsonObject sale = s.find("new_car_sales", "n_c_id", str(apply, "n_c_id"));
        item.addProperty("type_name", car == null ? "" : str(car, "type_name"));
        item.addProperty("pic", car == null ? "" : str(car, "pic"));
        item.addProperty("brand", sale == null ? "" : str(sale, "brand"));
        item.addProperty("city_name", sale == null ? "" : str(sale, "city_name"));
        item.addProperty("config_id", sale == null ? "" : str(sale, "config_id"));
        item.addProperty("market_date", sale == null ? "" : str(sale, "market_date"));
        // sale_price is in yuan while show_sale_price keeps the stored 万 value.
        item.addProperty("sale_price", sale == null ? "" : yuan(str(sale, "sale_price")));
        item.addProperty("show_sale_price", sale == null ? "" : str(sale, "sale_price"));
        item.addProperty("add_time", time(apply.get("at").getAsLong()));
        // is_contact "2" reads 已联系 and anything else 待联系. is_intention "2" reads 有意向, "1" 无意向, and
        // other values nothing.
        item.addProperty("is_contact_desc", "2".equals(str(apply, "is_contact")) ? "已联系" : "待联系");
        item.addProperty("is_intention_desc", "2".equals(str(apply, "is_intention")) ? "有意向" : "1".equals(str(apply, "is_intention")) ? "无意向" : "");
        item.addProperty("is_num_desc", "预约" + str(apply, "num") + "台");
        item.addProperty("follow_id", str(apply, "uid"));
        JsonObject user = s.find("users", "uid", str(apply, "uid"));
        item.addProperty("follow_name", user == null ? "" : str(user, "username"));
        item.addProperty("follow_tel", user == null ? "" : str(user, "tel"));
        return item;
    }

    /** The user's intention orders, newest first; type 1-3 picks a review status, -1 all. */
    public Object intentionList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        // The default -1 keeps every status.
        String type = req.get("type", "-1");
        List<JsonObject> intentions = new ArrayList<>();
        for (JsonObject intention : s.list("new_car_intentions")) {
            if (uid.equals(str(intention, "uid")) && ("-1".equals(type) || type.equals(str(intention, "status")))) {
                intentions.add(intention);
            }
        }
        intentions.sort(Comparator.comparingLong((JsonObject o) -> o.get("at").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject intention : s.page(req, intentions, 10)) {
            JsonObject item = intention(intention);
            // The list names the car rows new_cars, while the detail keeps them as
            // intention_detail.
            item.add("new_cars", item.remove("intention_detail"));
            data.add(item);
        }
        JsonObject reply = ok(data);
        reply.addProperty("total_count", String.valueOf(intentions.size()));
        reply.addProperty("page", req.get("page", "1"));
        return reply;
    }

    public Object intentionDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject intention = s.find("new_car_intentions", "intention_id", req.need("intention_id", "缺少意向单ID"));
        if (intention == null || !uid.equals(str(intention, "uid"))) {
            // A missing intention and another user's intention both give 406.
            throw new Fail(406, "意向单不存在");
        }
        JsonObject reply = ok();
        reply.add("list", intention(intention));
        return reply;
    }

    /**
     * A new intention order, waiting for review: pay_type 4 full payment (deal_price), 2 deposit
     * and tail; config_arr holds its cars as JSON.
     */
    public Object intentionAdd(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String memberId = req.need("member_id", "请选择客户");
        String payType = req.need("pay_type", "请选择付款方式");
        JsonArray cars = new JsonArray();
        // config_arr must be a JSON array of objects, or parsing fails before anything is stored.
        for (JsonElement e : JsonParser.parseString(req.need("config_arr", "请添加车辆")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject car = s.find("new_cars", "id", str(in, "n_c_id"));
            // One unknown n_c_id refuses the whole order. Nothing is stored until every car is
            // checked.
            if (car == null) {
                throw new Fail(400, "车辆不存在");
            }
            JsonObject line = new JsonObject();
            for (String key : new String[]{"n_c_id", "car_price", "color", "on_plate_fee", "delivery_fee", "other_fee", "deal_price"}) {
                line.addProperty(key, str(in, key));
            }
            // car_num must be an integer string. intention() multiplies each price by it.
            line.addProperty("car_num", Integer.parseInt(str(in, "car_num")));
            line.addProperty("type_name", str(car, "type_name"));
            line.addProperty("pic", str(car, "pic"));
            cars.add(line);
        }
        // An empty array passes the loop and is refused here.
        if (cars.size() == 0) {
            throw new Fail(400, "请添加车辆");
        }
        // A followed-up bidder is used first. Otherwise the name comes from organ_profiles and the
        // phone and dealer name from customers. With neither, the three customer fields stay
        // empty.
        JsonObject member = s.find("auction_members", "member_id", memberId);
        // The dealer chooser hands back a dealer account (organ_profiles) of a followed-up customer.
        JsonObject profile = s.find("organ_profiles", "member_id", memberId);
        JsonObject dealer = profile == null ? null : s.find("customers", "organ_id", str(profile, "organ_id"));
        if (member == null && dealer != null) {
            member = new JsonObject();
            member.addProperty("realname", str(profile, "realname"));
            member.addProperty("mobile", str(dealer, "organ_tel"));
            member.addProperty("organ_name", str(dealer, "organ_name"));
        }
        JsonObject intention = new JsonObject();
        // Ids count up from the stored intentions: the first is 6001.
        String id = String.valueOf(6001 + s.list("new_car_intentions").size());
        intention.addProperty("intention_id", id);
        // BASIC_ISO_DATE gives yyyyMMdd, so the number is YX, today's date digits, then the id.
        intention.addProperty("order_no", "YX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        intention.addProperty("uid", uid);
        intention.addProperty("member_id", memberId);
        intention.addProperty("member_name", member == null ? "" : str(member, "realname"));
        intention.addProperty("member_tel", member == null ? "" : str(member, "mobile"));
        intention.addProperty("organ_name", member == null ? "" : str(member, "organ_name"));
        intention.addProperty("pay_type", payType);
        // Deposit and tail default to "0". They are stored as sent and not checked against
        // deal_price or pay_type.
        intention.addProperty("deposit_price", req.get("deposit_price", "0"));
        intention.addProperty("taill_price", req.get("taill_price", "0"));
        intention.addProperty("deal_price", req.need("deal_price", "请输入成交价"));
        intention.addProperty("remark", req.get("remark", ""));
        // Status 1 reads 待审核 in INTENTION_STATUS.
        intention.addProperty("status", "1");
        intention.addProperty("review_remark", "");
        intention.addProperty("at", System.currentTimeMillis() / 1000);
        intention.add("cars", cars);
        s.array("new_car_intentions").add(intention);
        return ok("提交成功");
    }

    /** The intention order as its detail reads it, with totals over its cars. */
    public JsonObject intention(JsonObject intention) {
        // A deep copy, so the intention_id stamped on each car row below reaches only the reply.
        JsonObject item = intention.deepCopy();
        item.remove("at");
        JsonArray cars = item.remove("cars").getAsJsonArray();
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int count = 0;
        for (JsonElement e : cars) {
            JsonObject car = e.getAsJsonObject();
            car.addProperty("intention_id", str(intention, "intention_id"));
            // car_num is read as an int. Each of the four fees is multiplied by it before adding.
            int num = car.get("car_num").getAsInt();
            count += num;
            String[] keys = {"car_price", "on_plate_fee", "delivery_fee", "other_fee"};
            for (int i = 0; i < keys.length; i++) {
                // Example: one row of car_price 150000 × 2 and one of 80000 × 1 give
                // total_car_price 380000 and car_num 3.
                totals[i] = totals[i].add(money(str(car, keys[i])).multiply(BigDecimal.valueOf(num)));
            }
        }
        int status = Integer.parseInt(str(intention, "status"));
        item.addProperty("id", str(intention, "intention_id"));
        item.addProperty("add_time", time(intention.get("at").getAsLong()));
        // status must be 1 to 3 to index INTENTION_STATUS.
        item.addProperty("status_desc", INTENTION_STATUS[status]);
        // Only pay_type 4 reads 全款. Any other value reads 定金+尾款.
        item.addProperty("pay_type_desc", "4".equals(str(intention, "pay_type")) ? "全款" : "定金+尾款");
        item.addProperty("car_num", count);
        item.addProperty("car_total", String.valueOf(count));
        item.addProperty("total_car_price", totals[0].toPlainString());
        item.addProperty("total_on_plate_fee", totals[1].toPlainString());
        item.addProperty("total_delivery_fee", totals[2].toPlainString());
        item.addProperty("total_other_fee", totals[3].toPlainString());
        item.add("intention_detail", cars);
        return item;
    }

    // ---------------------------------------------------------------- helpers

    public static String time(long epochSecond) {
        // The zone offset is taken at that instant, so times on either side of a daylight-saving
        // change format with their own offset.
        return LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochSecond(epochSecond))).format(TIME);
    }

    /** A price in 万 (as new_car_sales keeps it) in yuan, as the booking and add-car screens read sale_price. */
    public static String yuan(String wan) {
        // Example: "12.58" gives 125800. "12.34567" gives 123456.7, which HALF_UP rounds to
        // 123457.
        return money(wan).multiply(BigDecimal.valueOf(10000)).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Empty text is zero, so absent amounts add nothing. Text that is not numeric throws
     * NumberFormatException.
     */
    public static BigDecimal money(String text) {
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }
}
