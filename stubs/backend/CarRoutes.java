// Back end stand-in routes of the car source, jobs 8-18: car lists and filters, car detail, cart and order, reports, sale status, violations, statistics.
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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * Routes of jobs 8-18 on the store's cars and carts, with the records of seed-car.json: brands
 * (each brand's index letter), listings (days since a car was put on sale), price_drops (a car's
 * earlier price and the drop), screen_options (the filter screen's choices), car_details (what a
 * car's detail page adds to the car record, with its report summary by report type),
 * detections (a car's inspection by part, item and check, with pictures), old_detections (older report forms),
 * inout_records (a car's warehouse records, type 1 in and 2 out), transfer_notices (what each
 * transfer check needs), sell_types (how a cart car may be sold and paid), car_edit_logs
 * (changes to a car's papers) and mortgages (a car's mortgage release).
 */
public class CarRoutes {

    /** sales_status codes as the car list's status filter names them. */
    public static final Map<String, String> SALES_STATUS = Map.of("0", "不可售", "1", "可售", "2", "预售");

    public final BackendServer s;

    public CarRoutes(BackendServer s) {
        this.s = s;
    }

    public static void register(BackendServer s, Path seed) throws IOException {
        JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : more.keySet()) {
            s.db.add(key, more.get(key));
        }
        CarRoutes c = new CarRoutes(s);
        // Car lists and filters (job 8)
        s.routes.put("WarehouseAPI/cars_list", c::carsList);
        s.routes.put("WarehouseAPI/get_cars_config", c::carsConfig);
        s.routes.put("WarehouseAPI/screen_cars", c::screenOptions);
        // Car detail (job 9)
        s.routes.put("WarehouseAPI/car_detail", c::carDetail);
        s.routes.put("WarehouseAPI/car_condition_details", c::conditionDetails);
        // Cart and order (job 13)
        s.routes.put("WarehouseAPI/get_order_car_info", c::orderCarInfo);
        s.routes.put("ActivityAPI/activity_car_order_rule", c::orderRule);
        s.routes.put("WarehouseTwoAPI/confirmation_order", c::confirmOrder);
        // Pre-sale car types (job 14)
        s.routes.put("PreSaleOrderAPI/car_config_list", c::presaleList);
        s.routes.put("PreSaleOrderAPI/car_config_info", c::presaleInfo);
        // Share (job 12)
        s.routes.put("WarehouseAPI/search_condition", c::searchCars);
        s.routes.put("WarehouseAPI/batch_share", c::batchShare);
        // Sale status (job 15)
        s.routes.put("WarehouseAPI/car_sales_status", c::salesStatus);
        // In/out records, transfer standard (job 18)
        s.routes.put("WarehouseAPI/car_transfer_status", c::transferStatus);
        // Data statistics (job 17)
        s.routes.put("WarehouseAPI/car_data_statistics", c::statistics);
        // Traffic violations (job 16)
        s.routes.put("WarehouseAPI/break_rules_record", c::breakRules);
        s.routes.put("WarehouseAPI/update_break_rules", c::updateBreakRules);
        // Inspection reports and their pictures (jobs 10, 11)
        s.routes.put("WarehouseAPI/public_car_detection_new", c::detectionReport);
        s.routes.put("WarehouseAPI/detection4_new_picture", c::detectionPictures);
        s.routes.put("Car/getDetectionPic", c::detectionPictures);
        s.routes.put("warehouseAPI/get_detection_picture", c::detectionAndAssetPictures);
        s.routes.put("WarehouseAPI/public_car_detection", c::detectionParts);
        s.routes.put("WarehouseAPI/get_detection_old_detail", c::oldDetection);
        s.routes.put("WarehouseAPI/get_detection4", c::detection4);
        // City cars, new cars in stock (job 8); shared links (job 12)
        s.routes.put("WarehouseTwoAPI/city_good_car", c::cityCars);
        s.routes.put("NewCarAPI/new_car_list", c::newCarList);
        s.routes.put("WarehouseAPI/use_share_url", c::useShareUrl);
        // Cart prices, price applications, invalid cars (job 13)
        s.routes.put("WarehouseAPI/del_invalid_shop_car", c::deleteInvalidCartCars);
        s.routes.put("WarehouseAPI/get_cart_sell_type", c::cartSellTypes);
        s.routes.put("WarehouseAPI/set_sales_price", c::setSalesPrice);
        s.routes.put("WarehouseAPI/price_application", c::applyPrice);
        s.routes.put("NewCarAPI/del_invalid_vehicle", c::deleteInvalidNewCars);
        // Registration certificate, its edit log and mortgage (job 15)
        s.routes.put("WarehouseTwoAPI/get_registration_info", c::registrationInfo);
        s.routes.put("WarehouseTwoAPI/apply_register_add", c::applyRegistration);
        s.routes.put("WarehouseTwoAPI/identify_info", c::identifyReceiver);
        s.routes.put("WarehouseAPI/get_edit_log", c::editLog);
        s.routes.put("WarehouseAPI/get_mortgage_detail", c::mortgageDetail);
        // Second follow-up person (job 18)
        s.routes.put("WarehouseAPI/selecting_users", c::selectingUsers);
    }

    /**
     * The filter's codes as the store keeps them: the app sends usage 0 (non-operating) and 1
     * (operating), is_warranty 1 (yes) and 2 (no); the cars keep usage 1 and 2, is_warranty 1 and 0.
     */
    public static JsonObject storeCodes(JsonObject filter) {
        JsonObject out = filter.deepCopy();
        Map<String, Map<String, String>> codes = Map.of("usage", Map.of("0", "1", "1", "2"), "is_warranty", Map.of("2", "0"));
        for (Map.Entry<String, Map<String, String>> key : codes.entrySet()) {
            if (out.has(key.getKey()) && out.get(key.getKey()).isJsonPrimitive()) {
                String code = out.get(key.getKey()).getAsString();
                out.addProperty(key.getKey(), key.getValue().getOrDefault(code, code));
            }
        }
        return out;
    }

    /**
     * The cars in stock (not sold) matching the request's filter, and city_name when it names a
     * city; up_7_day "1" keeps the cars put on sale in the last seven days (listings, days_ago).
     */
    public List<JsonObject> matching(Req req) {
        JsonObject filter = storeCodes(s.filter(req));
        JsonObject city = s.find("cities", "name", req.get("city_name", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : s.list("cars")) {
            if (!"1".equals(str(car, "is_sold")) && (city == null || str(city, "id").equals(str(car, "city_id")))) {
                out.add(car);
            }
        }
        keepLastWeek(s, filter, out);
        out.removeIf(car -> !s.matches(car, filter, null));
        return out;
    }

    /**
     * Takes the 最近7日 choice (up_7_day) out of the filter and, when it is "1", keeps of cars
     * those put on sale in the last seven days (listings, days_ago).
     */
    public static void keepLastWeek(BackendServer s, JsonObject filter, List<JsonObject> cars) {
        boolean lastWeek = "1".equals(str(filter, "up_7_day"));
        filter.remove("up_7_day");
        if (lastWeek) {
            cars.removeIf(car -> {
                JsonObject listing = s.find("listings", "car_id", str(car, "car_id"));
                return listing == null || listing.get("days_ago").getAsInt() > 7;
            });
        }
    }

    /** The car as a list shows it to this user: cart_status 1 when it is in the user's cart. */
    public JsonObject forUser(JsonObject car, String uid) {
        JsonObject item = car.deepCopy();
        boolean inCart = false;
        for (JsonObject entry : s.list("carts")) {
            inCart |= uid.equals(str(entry, "uid")) && str(car, "car_id").equals(str(entry, "car_id"));
        }
        item.addProperty("cart_status", inCart ? 1 : 0);
        return item;
    }

    /**
     * The car as the car list rows read it (CarSoureceAdapter, ShareAdapter, CityCarAdapter): the
     * mileage in whole kilometres, the guidance price in yuan, the sale status by its name, the
     * ways it is sold, and its price drop from price_drops (pre_price in ten thousand yuan,
     * lower_price in yuan; both "" for none).
     */
    public JsonObject listRow(JsonObject car, String uid) {
        JsonObject row = forUser(car, uid);
        row.addProperty("kilometre", new java.math.BigDecimal(str(car, "kilometre")).multiply(new java.math.BigDecimal(10000)).toBigInteger().toString());
        row.addProperty("sales_guidance_price", new java.math.BigDecimal(str(car, "sales_guidance_price")).multiply(new java.math.BigDecimal(10000)).setScale(2).toPlainString());
        row.addProperty("sales_status", SALES_STATUS.getOrDefault(str(car, "sales_status"), "不可售"));
        List<String> types = new ArrayList<>();
        for (JsonObject type : s.list("sell_types")) {
            types.add(str(type, "type"));
        }
        row.addProperty("sale_type_name", String.join(",", types));
        JsonObject drop = s.find("price_drops", "car_id", str(car, "car_id"));
        row.addProperty("pre_price", drop == null ? "" : str(drop, "pre_price"));
        row.addProperty("lower_price", drop == null ? "" : str(drop, "lower_price"));
        return row;
    }

    /** One page of the matching cars in the order asked for: newest, youngest (license_reg_date) or least driven (kilomtre). */
    public Object carsList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<JsonObject> cars = matching(req);
        String order = req.get("order", "date");
        Comparator<JsonObject> by = order.equals("license_reg_date") ? Comparator.comparing((JsonObject c) -> str(c, "license_reg_date")).reversed()
                : order.startsWith("kilom") ? Comparator.comparingDouble((JsonObject c) -> Double.parseDouble(str(c, "kilometre")))
                : Comparator.comparing((JsonObject c) -> str(c, "car_id")).reversed();
        cars.sort(by);
        JsonArray list = new JsonArray();
        for (JsonObject car : s.page(req, cars, 10)) {
            list.add(listRow(car, uid));
        }
        JsonObject reply = ok();
        reply.addProperty("total_count", cars.size());
        reply.add("car_list", list);
        return reply;
    }

    /** The choices of the filter screen (screen_options), each list led by its "不限" entry. */
    public Object screenOptions(Req req) {
        s.loginUser(req);
        JsonObject reply = ok();
        JsonObject options = s.list("screen_options").get(0);
        for (String key : options.keySet()) {
            reply.add(key, options.get(key).deepCopy());
        }
        return reply;
    }

    /**
     * The matching cars by brand and model, brands in sections by index letter after a "*" section
     * with every car; linkage_id is the id of the city named by city_name ("" for none).
     */
    public Object carsConfig(Req req) {
        s.loginUser(req);
        List<JsonObject> cars = matching(req);
        Map<String, Map<String, List<JsonObject>>> byLetter = new TreeMap<>();
        for (JsonObject car : cars) {
            JsonObject brand = s.find("brands", "brand", str(car, "brand"));
            String letter = brand == null ? "#" : str(brand, "letter");
            byLetter.computeIfAbsent(letter, k -> new LinkedHashMap<>()).computeIfAbsent(str(car, "brand"), k -> new ArrayList<>()).add(car);
        }
        JsonArray sections = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("config_id", "all");
        all.addProperty("count", cars.size());
        JsonObject first = new JsonObject();
        first.addProperty("mark", "*");
        first.add("info", new JsonArray());
        first.getAsJsonArray("info").add(brandInfo("*", "不限", "", List.of(all)));
        sections.add(first);
        for (Map.Entry<String, Map<String, List<JsonObject>>> letter : byLetter.entrySet()) {
            JsonArray info = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> brand : letter.getValue().entrySet()) {
                Map<String, JsonObject> models = new LinkedHashMap<>();
                for (JsonObject car : brand.getValue()) {
                    JsonObject model = models.computeIfAbsent(str(car, "config_id"), k -> {
                        JsonObject m = new JsonObject();
                        m.addProperty("config_id", k);
                        m.addProperty("type_name", str(car, "type_name"));
                        m.addProperty("pic_surface_1", str(car, "pic_surface_1"));
                        m.addProperty("count", 0);
                        m.addProperty("min_price", str(car, "price"));
                        return m;
                    });
                    model.addProperty("count", model.get("count").getAsInt() + 1);
                    if (Double.parseDouble(str(car, "price")) < Double.parseDouble(str(model, "min_price"))) {
                        model.addProperty("min_price", str(car, "price"));
                    }
                }
                JsonObject b = s.find("brands", "brand", brand.getKey());
                info.add(brandInfo(letter.getKey(), brand.getKey(), b == null ? "" : str(b, "pic"), new ArrayList<>(models.values())));
            }
            JsonObject sec = new JsonObject();
            sec.addProperty("mark", letter.getKey());
            sec.add("info", info);
            sections.add(sec);
        }
        JsonObject city = s.find("cities", "name", req.get("city_name", ""));
        JsonObject reply = ok();
        reply.addProperty("linkage_id", city == null ? "" : str(city, "id"));
        reply.add("config_arr", sections);
        return reply;
    }

    public JsonObject car(Req req) {
        String carId = req.need("car_id", "缺少车辆ID");
        JsonObject car = s.find("cars", "car_id", carId);
        if (car == null) {
            car = auctionCar(carId);
        }
        if (car == null) {
            throw new Fail(400, "车辆不存在");
        }
        return car;
    }

    /**
     * A car on auction (auction_cars) in the form of the store's cars, as the detail page of a
     * package's car (PackingCarDetailActivity) asks it by car_id: mileage in ten thousand km,
     * the starting price as the guidance price in ten thousand yuan, not for sale; null when none.
     */
    private JsonObject auctionCar(String carId) {
        JsonObject lot = s.find("auction_cars", "car_id", carId);
        if (lot == null) {
            return null;
        }
        JsonObject car = new JsonObject();
        for (String key : new String[]{"car_id", "type_name", "plate_number", "location", "license_reg_date", "detection_level", "pic_surface_1", "config_id"}) {
            car.addProperty(key, str(lot, key));
        }
        car.addProperty("brand", str(lot, "type_name").split(" ")[0]);
        car.addProperty("kilometre", new java.math.BigDecimal(str(lot, "kilometre")).movePointLeft(4).stripTrailingZeros().toPlainString());
        String price = new java.math.BigDecimal(str(lot, "starting_price")).movePointLeft(4).setScale(2).toPlainString();
        car.addProperty("price", price);
        car.addProperty("sales_guidance_price", price);
        car.addProperty("sales_status", "0");
        car.addProperty("is_sold", "0");
        car.addProperty("mortgage_id", "0");
        car.add("tag_ids", new JsonArray());
        car.add("car_tags", new JsonArray());
        return car;
    }

    /** The detail record (as car_details) of a car on auction: its picture, its bond as the transfer deposit and its detection's summary, as a type 2 report. */
    private JsonObject auctionDetail(JsonObject car) {
        JsonObject lot = s.find("auction_cars", "car_id", str(car, "car_id"));
        if (lot == null) {
            return null;
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("name", "左前45°");
        pic.addProperty("src", str(lot, "pic_surface_1"));
        pic.addProperty("thumb", str(lot, "pic_surface_1"));
        JsonArray pics = new JsonArray();
        pics.add(pic);
        JsonObject summary = new JsonObject();
        summary.addProperty("detection_time", str(lot, "detection_time"));
        summary.addProperty("summary_type", "完成检测");
        summary.addProperty("test_summary", str(lot, "test_summary"));
        JsonObject commission = new JsonObject();
        commission.addProperty("transfer_deposit", str(lot, "bond_price"));
        commission.addProperty("certificate_require", "");
        commission.addProperty("time_require", "");
        JsonObject policy = new JsonObject();
        policy.add("commission", commission);
        JsonObject info = new JsonObject();
        info.add("pic", pics);
        info.add("policy_data", policy);
        info.add("summary", summary);
        info.add("problem", new JsonArray());
        JsonObject detail = new JsonObject();
        detail.addProperty("type", "2");
        detail.addProperty("report_name", "车况检测报告");
        detail.add("car_info", info);
        return detail;
    }

    /** The car's sale status and the warehouse that keeps it, with its first keeper (warehouse_keepers) to call. */
    public Object carDetail(Req req) {
        s.loginUser(req);
        JsonObject car = car(req);
        JsonObject basic = car.deepCopy();
        basic.remove("car_tags");
        basic.addProperty("sales_status", SALES_STATUS.getOrDefault(str(car, "sales_status"), "不可售"));
        JsonObject warehouse = s.find("warehouses", "warehouse_id", str(car, "warehouse_id"));
        if (warehouse != null) {
            basic.addProperty("warehouse_name", str(warehouse, "warehouse_name"));
            basic.addProperty("warehouse_city", str(car, "location"));
            JsonObject keeper = new JsonObject();
            new MineOrderPaymentRoutes(s).warehouse(keeper, "", warehouse);
            basic.addProperty("warehouse_curator", str(keeper, "curator"));
            basic.addProperty("warehouse_tel", str(keeper, "tel"));
            basic.addProperty("warehouse_address", str(keeper, "address"));
        }
        JsonArray records = new JsonArray();
        for (JsonObject r : s.list("inout_records")) {
            if (str(car, "car_id").equals(str(r, "car_id"))) {
                records.add(r);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("base_price", new java.math.BigDecimal(str(car, "sales_guidance_price")).multiply(new java.math.BigDecimal(10000)).toBigInteger().toString());
        reply.add("inout_record", records);
        reply.add("car_basic_info", basic);
        return reply;
    }

    /**
     * The car as its detail page reads it (the list row's forms, see listRow) with its pictures,
     * configuration, transfer policy and report summary (from car_details and configs), and
     * whether it is in the user's cart. A type 5 report adds the parts of the car's detection
     * (detection_report), its summary (car_summary) and its defects by part (problem).
     */
    public Object conditionDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = car(req);
        JsonObject detail = s.find("car_details", "car_id", str(car, "car_id"));
        if (detail == null) {
            detail = auctionDetail(car);
        }
        JsonObject info = listRow(car, uid);
        info.remove("cart_status");
        info.addProperty("id", str(car, "car_id"));
        JsonArray tags = new JsonArray();
        for (String name : BackendServer.strings(car.get("car_tags"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("car_id", str(car, "car_id"));
            tag.addProperty("name", name);
            tag.addProperty("tag_show", "1");
            tags.add(tag);
        }
        info.add("car_tags", tags);
        JsonObject config = s.find("configs", "config_id", str(car, "config_id"));
        info.add("carBasicConig", config == null ? new JsonObject() : config);
        basicInfo(car, config, info);
        if (detail != null) {
            for (String key : detail.getAsJsonObject("car_info").keySet()) {
                info.add(key, detail.getAsJsonObject("car_info").get(key));
            }
        }
        JsonObject reply = ok();
        String type = detail == null ? "4" : str(detail, "type");
        JsonObject detection = s.find("detections", "car_id", str(car, "car_id"));
        if ("5".equals(type) && detection != null) {
            JsonArray parts = parts(detection);
            JsonArray problems = new JsonArray();
            for (JsonElement part : parts) {
                JsonObject problem = new JsonObject();
                problem.addProperty("position", str(part.getAsJsonObject(), "position"));
                problem.addProperty("count", str(part.getAsJsonObject(), "total_num"));
                problem.addProperty("problem_count", Integer.parseInt(str(part.getAsJsonObject(), "problem_num")));
                problems.add(problem);
            }
            info.add("problem", problems);
            info.add("car_summary", detection.get("summary"));
            reply.add("detection_report", parts);
        }
        reply.addProperty("type", type);
        reply.addProperty("report_name", detail == null ? "检测报告" : str(detail, "report_name"));
        reply.addProperty("share_url", "https://share.example/car/" + str(car, "car_id"));
        reply.addProperty("cart_status", forUser(car, uid).get("cart_status").getAsInt());
        reply.add("car_info", info);
        return reply;
    }

    /**
     * The rows of the detail's basic information (CarInfoLayoutAdapter, CarInfoContentLayoutAdapter)
     * that follow from the car's own records, by the names the filter screen gives their codes:
     * colour, preparation, mortgage (mortgage_type) and registration (registration_type), the
     * displacement of its configuration and whether a violation is still unhandled.
     */
    private void basicInfo(JsonObject car, JsonObject config, JsonObject info) {
        JsonObject options = s.list("screen_options").get(0);
        info.addProperty("appearance_color_offical", str(car, "color_name"));
        info.addProperty("prepare_name", "1".equals(str(car, "prepare")) ? "已整备" : "未整备");
        for (JsonElement e : options.getAsJsonArray("mortgage_type")) {
            if (str(car, "mortgage_id").equals(str(e.getAsJsonObject(), "mortgage_id"))) {
                info.addProperty("register_license_status", str(e.getAsJsonObject(), "type_name"));
            }
        }
        for (JsonElement e : options.getAsJsonArray("registration_type")) {
            if (str(car, "register_id").equals(str(e.getAsJsonObject(), "register_id"))) {
                info.addProperty("register_status", str(e.getAsJsonObject(), "type_name"));
            }
        }
        info.addProperty("emission", config == null ? "" : str(config, "emission") + "L");
        boolean violated = false;
        for (JsonObject v : s.list("violations")) {
            violated |= str(car, "car_id").equals(str(v, "car_id")) && !"1".equals(str(v, "handled"));
        }
        info.addProperty("violation_status", violated ? "有未处理违章" : "无未处理违章");
    }

    /** The user's cart cars among ids (a JSON array or comma list); one not in the cart or sold refuses. */
    public List<JsonObject> cartCars(String uid, List<String> ids) {
        List<JsonObject> cars = new ArrayList<>();
        for (String id : ids) {
            JsonObject car = s.find("cars", "car_id", id);
            if (car == null || forUser(car, uid).get("cart_status").getAsInt() == 0) {
                throw new Fail(400, "车辆不在购物车中");
            }
            if ("1".equals(str(car, "is_sold"))) {
                throw new Fail(400, "车辆【" + str(car, "plate_number") + "】已售出");
            }
            cars.add(car);
        }
        if (cars.isEmpty()) {
            throw new Fail(400, "请选择车辆");
        }
        return cars;
    }

    public static List<String> ids(String raw) {
        List<String> ids = new ArrayList<>();
        for (String id : raw.replaceAll("[\\[\\]\"{} ]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id.split(":")[0]);
            }
        }
        return ids;
    }

    /**
     * The chosen cart cars at the price (yuan), sale type and pay option set on each cart entry: the
     * price as base_price, money, applicant_price and applicant_price_sum, the first payment as the
     * deposit (first_pay) and the rest as the balance (last_pay), and their sum (num_price).
     */
    public Object orderCarInfo(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonArray list = new JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject car : cartCars(uid, ids(req.need("car_ids", "请选择车辆")))) {
            JsonObject entry = cartEntry(uid, str(car, "car_id"));
            if (str(entry, "price").isEmpty()) {
                throw new Fail(400, "车辆【" + str(car, "plate_number") + "】未设置价格");
            }
            java.math.BigDecimal yuan = new java.math.BigDecimal(str(entry, "price")).setScale(2);
            java.math.BigDecimal first = "4".equals(str(entry, "pay_type")) || str(entry, "first_pay").isEmpty()
                    ? java.math.BigDecimal.ZERO.setScale(2) : new java.math.BigDecimal(str(entry, "first_pay")).setScale(2);
            total = total.add(yuan);
            JsonObject item = new JsonObject();
            item.addProperty("id", str(car, "car_id"));
            for (String key : new String[]{"type_name", "plate_number", "vin", "location", "license_reg_date", "kilometre", "detection_level", "pic_surface_1"}) {
                item.addProperty(key, str(car, key));
            }
            item.addProperty("add_type", str(entry, "add_type").isEmpty() ? 0 : Integer.parseInt(str(entry, "add_type")));
            item.addProperty("base_price", yuan.toPlainString());
            item.addProperty("money", yuan);
            item.addProperty("applicant_price", yuan.toPlainString());
            item.addProperty("applicant_price_sum", yuan.toPlainString());
            item.addProperty("filing_fee", new java.math.BigDecimal(str(entry, "filing_fee").isEmpty() ? "0" : str(entry, "filing_fee")).setScale(2).toPlainString());
            item.addProperty("logistics_fee", "0.00");
            item.addProperty("pay_type", str(entry, "pay_type"));
            item.addProperty("pay_type_name", entry.has("pay_type_data") ? str(entry.getAsJsonObject("pay_type_data"), "name") : "");
            item.addProperty("payment_ratio", str(entry, "payment_ratio"));
            item.addProperty("first_pay", first.toPlainString());
            item.addProperty("second_pay", "0.00");
            item.addProperty("last_pay", yuan.subtract(first).toPlainString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("num_price", total.toPlainString());
        data.addProperty("total_ownership_transfer_deposit", "0");
        data.add("car_info", list);
        JsonObject reply = ok(data);
        reply.addProperty("pay_type_edition", "0");
        return reply;
    }

    /** Promotions put no rule on these cars: they must still be for sale. */
    public Object orderRule(Req req) {
        String uid = str(s.loginUser(req), "uid");
        cartCars(uid, ids(req.need("ids", "请选择车辆")));
        return ok("成功");
    }

    /**
     * Makes an order of the cart cars (car_ids: {"id":amount,...}) for the dealer, with one order
     * car each at its amount; the cars leave the user's cart and are sold. type and pay_type are
     * the confirm screen's codes (type 1 批盟, 4 批售, 6 加盟; pay_type 1 定金+提车款+尾款,
     * 2 定金+尾款, 3 提车款+尾款, 4 全款).
     */
    public Object confirmOrder(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "请选择商家");
        List<JsonObject> cars = cartCars(uid, ids(req.need("car_ids", "请选择车辆")));
        JsonObject amounts = JsonParser.parseString(req.get("car_ids")).getAsJsonObject();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        JsonArray carIds = new JsonArray();
        for (JsonObject car : cars) {
            total = total.add(amounts.get(str(car, "car_id")).getAsBigDecimal());
            carIds.add(str(car, "car_id"));
            car.addProperty("is_sold", "1");
            car.addProperty("sales_status", "0");
            s.list("carts").removeIf(e -> uid.equals(str(e, "uid")) && str(car, "car_id").equals(str(e, "car_id")));
        }
        int next = 1;
        for (JsonObject o : s.list("orders")) {
            next = Math.max(next, Integer.parseInt(str(o, "order_id")) + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(next));
        order.addProperty("order_no", "DD" + now().replaceAll("[^0-9]", "") + next);
        order.addProperty("uid", uid);
        order.addProperty("organ_id", organ);
        order.addProperty("member_id", req.get("member_id", ""));
        order.addProperty("status", "1");
        order.addProperty("status_desc", "待付款");
        order.addProperty("type", req.get("type", "4"));
        order.addProperty("order_type", Map.of("1", "批盟", "4", "批售", "6", "加盟").getOrDefault(req.get("type", "4"), ""));
        order.addProperty("pay_type", Map.of("1", "定金+提车款+尾款", "2", "定金+尾款", "3", "提车款+尾款", "4", "全款").getOrDefault(req.get("pay_type", ""), ""));
        JsonObject dealer = s.find("customers", "organ_id", organ);
        order.addProperty("organ_name", dealer == null ? req.get("organ_name", "") : str(dealer, "organ_name"));
        order.addProperty("organ_contact", dealer == null ? "" : str(dealer, "organ_contact"));
        order.addProperty("member_realname", dealer == null ? "" : str(dealer, "organ_contact"));
        order.addProperty("member_mobile", dealer == null ? "" : str(dealer, "organ_tel"));
        order.addProperty("remark", req.get("remark", ""));
        order.addProperty("add_time", now());
        order.addProperty("order_total_amount", total.setScale(2).toPlainString());
        order.addProperty("paied_total_amount", "0.00");
        order.addProperty("car_total_count", String.valueOf(cars.size()));
        order.add("car_ids", carIds);
        s.array("orders").add(order);
        for (JsonObject car : cars) {
            JsonObject oc = new JsonObject();
            oc.addProperty("car_order_id", str(order, "order_id") + "-" + str(car, "car_id"));
            oc.addProperty("order_id", str(order, "order_id"));
            oc.addProperty("car_id", str(car, "car_id"));
            oc.addProperty("deal_price", amounts.get(str(car, "car_id")).getAsBigDecimal().setScale(2).toPlainString());
            for (String key : new String[]{"mention_fee", "delivery_fee", "other_fee", "conc", "service_charge", "amount_paid"}) {
                oc.addProperty(key, "0.00");
            }
            for (String key : new String[]{"mention_fee_belong", "delivery_fee_belong", "other_fee_belong", "take_car_contract_url"}) {
                oc.addProperty(key, "");
            }
            oc.addProperty("car_status", "1");
            oc.addProperty("status", "1");
            oc.addProperty("sign_status", "0");
            oc.addProperty("sale_time", now());
            oc.addProperty("transfer_certify", "未上传");
            oc.addProperty("show_more", "1");
            oc.addProperty("show_money_detail", "1");
            oc.addProperty("show_return_money", "0");
            oc.addProperty("show_pay_money", "1");
            oc.addProperty("show_registration", "0");
            oc.addProperty("take_car_contract_btn", "1".equals(str(order, "type")) ? "1" : "");
            oc.addProperty("is_transfer", 0);
            oc.addProperty("is_deposit", "0");
            s.array("order_cars").add(oc);
        }
        JsonObject reply = ok("下单成功");
        reply.addProperty("order_id", str(order, "order_id"));
        return reply;
    }

    /**
     * The car's violations (handled "1" or not), each with its time as the record list reads it
     * (Time), and the count, points and fines still to handle.
     */
    public Object breakRules(Req req) {
        s.loginUser(req);
        JsonObject car = car(req);
        JsonArray unhandled = new JsonArray();
        JsonArray handled = new JsonArray();
        int money = 0;
        int points = 0;
        for (JsonObject v : s.list("violations")) {
            if (str(car, "car_id").equals(str(v, "car_id"))) {
                boolean done = "1".equals(str(v, "handled"));
                JsonObject record = v.deepCopy();
                record.addProperty("Time", str(v, "time"));
                (done ? handled : unhandled).add(record);
                money += done ? 0 : v.get("money").getAsInt();
                points += done ? 0 : v.get("fen").getAsInt();
            }
        }
        JsonObject reply = ok();
        reply.addProperty("plate_number", str(car, "plate_number"));
        reply.addProperty("query_time", str(car, "violation_query_time"));
        reply.addProperty("query_status", 1);
        reply.addProperty("unhandle_count", unhandled.size());
        reply.addProperty("unhandle_money", money);
        reply.addProperty("unhandle_fen", points);
        reply.add("unhandle_record", unhandled);
        reply.add("handle_record", handled);
        return reply;
    }

    /** Queries the car's violations again: the record's query time becomes now. */
    public Object updateBreakRules(Req req) {
        s.loginUser(req);
        car(req).addProperty("violation_query_time", now());
        return ok("更新成功");
    }

    /**
     * The matching cars counted by place, model, warehouse, plate prefix, age and mileage band
     * ("N-M", or "N以上" for the last), emission standard, use, sale status and colour, largest first.
     */
    public Object statistics(Req req) {
        s.loginUser(req);
        List<JsonObject> cars = matching(req);
        JsonObject data = new JsonObject();
        data.addProperty("car_count", cars.size());
        data.add("province_data", groups(cars, c -> str(c, "province_id"), "id", "name", id -> str(s.find("provinces", "id", id), "name")));
        data.add("config_data", groups(cars, c -> str(c, "config_id"), "config_id", "type_name",
                id -> str(s.find("cars", "config_id", id), "type_name")));
        data.add("warehouse_type", groups(cars, c -> str(c, "warehouse_id"), "warehouse_id", "warehouse_name",
                id -> str(s.find("warehouses", "warehouse_id", id), "warehouse_name")));
        data.add("plate_number_data", groups(cars, BackendServer::plateGroup, "plate_number", null, null));
        data.add("year_data", groups(cars, c -> band(java.time.LocalDate.parse(str(c, "license_reg_date")).until(java.time.LocalDate.now()).getYears(),
                new int[]{0, 1, 3, 5, 8}), "car_age", null, null));
        data.add("kilometre_data", groups(cars, c -> band(Double.parseDouble(str(c, "kilometre")), new int[]{0, 1, 3, 6, 10}), "kilometre", null, null));
        data.add("environmental_data", groups(cars, c -> str(c, "environmental_standards"), "environmental_standards", null, null));
        data.add("operation_data", groups(cars, c -> "2".equals(str(c, "usage")) ? "营运" : "非营运", "name", null, null));
        data.add("sales_yes_no", groups(cars, c -> SALES_STATUS.getOrDefault(str(c, "sales_status"), "不可售"), "name", null, null));
        data.add("color_arr_type", groups(cars, c -> str(c, "appearance_color"), "color_name", null, null));
        return ok(data);
    }

    public static String band(double value, int[] starts) {
        for (int i = starts.length - 1; i > 0; i--) {
            if (value >= starts[i]) {
                return i == starts.length - 1 ? starts[i] + "以上" : starts[i] + "-" + starts[i + 1];
            }
        }
        return starts[0] + "-" + starts[1];
    }

    /** Counts of the cars by key, largest first, each as {keyName: key, count} (and nameKey: name(key)). */
    public static JsonArray groups(List<JsonObject> cars, java.util.function.Function<JsonObject, String> key, String keyName,
                                   String nameKey, java.util.function.Function<String, String> name) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject car : cars) {
            counts.merge(key.apply(car), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
            JsonObject g = new JsonObject();
            g.addProperty(keyName, e.getKey());
            if (nameKey != null) {
                g.addProperty(nameKey, name.apply(e.getKey()));
            }
            g.addProperty("count", e.getValue());
            out.add(g);
        });
        return out;
    }

    /** What stands between the car and a sale: sold, stopped, unhandled violations, registration. */
    public Object salesStatus(Req req) {
        s.loginUser(req);
        JsonObject car = car(req);
        boolean sold = "1".equals(str(car, "is_sold"));
        int unhandled = unhandled(car);
        JsonObject status = new JsonObject();
        status.addProperty("plate_number", str(car, "plate_number"));
        status.addProperty("sales_status", sold ? "已售" : SALES_STATUS.getOrDefault(str(car, "sales_status"), "不可售"));
        status.addProperty("sold_desc", sold ? "已售" : "未售");
        status.addProperty("sold_desc_red", sold ? 1 : 0);
        status.addProperty("register_status", "1".equals(str(car, "register_id")) ? "已登记" : "未登记");
        status.addProperty("register_license_status", "1".equals(str(car, "mortgage_id")) ? "抵押中" : "在库");
        status.addProperty("register_license_status_red", "1".equals(str(car, "mortgage_id")) ? 1 : 0);
        status.addProperty("violation_status", unhandled == 0 ? "无违章" : unhandled + "条未处理");
        status.addProperty("violation_status_red", unhandled == 0 ? 0 : 1);
        status.addProperty("is_stop", "0");
        status.addProperty("stop_desc", "正常");
        status.addProperty("auction_time_id", "未拍卖");
        status.addProperty("pm_transfer", "无需过户");
        status.addProperty("inspection_valid_date", str(car, "inspection_valid_date").isEmpty() ? "正常" : str(car, "inspection_valid_date"));
        status.addProperty("precise_examination", "已精审");
        status.addProperty("driving_license_desc", "齐全");
        status.addProperty("application_status", "无");
        status.addProperty("driving_license_pic_desc", "已上传");
        status.addProperty("driving_license_pic_red", "0");
        status.addProperty("register_license_pic_desc", "已上传");
        status.addProperty("register_license_pic_red", "0");
        JsonObject preparing = new JsonObject();
        preparing.addProperty("status", 0);
        preparing.addProperty("preparing_status", "无");
        preparing.addProperty("click_hint", "");
        status.add("is_preparing", preparing);
        JsonObject insurance = new JsonObject();
        insurance.addProperty("insurance_status", "正常");
        status.add("insurance", insurance);
        // what the red certificate row's dialog tells: who releases the mortgage, and by when
        JsonObject mortgage = s.find("mortgages", "car_id", str(car, "car_id"));
        JsonObject licenseMsg = new JsonObject();
        licenseMsg.addProperty("title", "登记证抵押中");
        licenseMsg.addProperty("name", mortgage == null ? "" : "抵押权人：" + str(mortgage, "mortgagor"));
        licenseMsg.addProperty("department", "车务部");
        licenseMsg.addProperty("dead_line", mortgage == null ? "" : "预计" + str(mortgage, "expect_time") + "解押");
        licenseMsg.addProperty("notice", 1);
        status.add("register_license_status_msg", licenseMsg);
        // the reminder the violations screen opens with while some are unhandled: where and by when
        JsonObject violationNotice = s.find("transfer_notices", "key", "violation");
        if (unhandled > 0 && violationNotice != null) {
            JsonObject violationMsg = violationNotice.deepCopy();
            violationMsg.remove("key");
            violationMsg.addProperty("notice", 1);
            status.add("violation_status_msg", violationMsg);
        }
        JsonObject reply = ok();
        reply.addProperty("hint", sold ? "该车已售出" : "");
        reply.add("carstatus", status);
        return reply;
    }

    public int unhandled(JsonObject car) {
        int n = 0;
        for (JsonObject v : s.list("violations")) {
            n += str(car, "car_id").equals(str(v, "car_id")) && !"1".equals(str(v, "handled")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Whether the car meets the transfer standard: inspection, licence, mortgage and violations,
     * each "1" in red when not, with what each needs (transfer_notices; notice "1" when it blocks
     * the transfer).
     */
    public Object transferStatus(Req req) {
        s.loginUser(req);
        JsonObject car = car(req);
        int unhandled = unhandled(car);
        boolean mortgaged = "1".equals(str(car, "mortgage_id"));
        JsonObject data = new JsonObject();
        JsonObject detail = s.find("car_details", "car_id", str(car, "car_id"));
        String inspection = str(detail == null ? car : detail.getAsJsonObject("car_info"), "inspection_valid_date");
        data.addProperty("plate_number", str(car, "plate_number"));
        data.addProperty("inspection_valid_date", inspection.isEmpty() ? "正常" : inspection);
        data.addProperty("inspection_valid_date_red", "0");
        data.addProperty("driving_license_desc", "齐全");
        data.addProperty("driving_license_red", "0");
        data.addProperty("register_license_status", mortgaged ? "抵押中" : "正常");
        data.addProperty("register_license_status_red", mortgaged ? "1" : "0");
        data.addProperty("violation_status", unhandled == 0 ? "无违章" : unhandled + "条未处理");
        data.addProperty("violation_status_red", unhandled == 0 ? "0" : "1");
        JsonObject mortgage = s.find("mortgages", "car_id", str(car, "car_id"));
        Map<String, String> deadLines = Map.of("inspection", inspection,
                "mortgage", mortgage == null ? "" : str(mortgage, "expect_time"));
        Map<String, Boolean> red = Map.of("mortgage", mortgaged, "violation", unhandled > 0);
        for (JsonObject notice : s.list("transfer_notices")) {
            JsonObject item = notice.deepCopy();
            item.remove("key");
            item.addProperty("dead_line", str(notice, "dead_line") + deadLines.getOrDefault(str(notice, "key"), ""));
            item.addProperty("notice", red.getOrDefault(str(notice, "key"), false) ? "1" : "0");
            data.add(str(notice, "key"), item);
        }
        return ok(data);
    }

    /**
     * A page of the pre-sale car types on offer in a city (city_id, linkage_id or city_name; "all"
     * or none for every city) whose name holds condition.
     */
    public Object presaleList(Req req) {
        s.loginUser(req);
        JsonObject named = s.find("cities", "name", req.get("city_name", ""));
        String city = req.get("city_id", req.get("linkage_id", named == null ? "all" : str(named, "id")));
        String condition = req.get("condition", "");
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : s.list("presale_configs")) {
            if (("all".equals(city) || BackendServer.strings(t.get("city_ids")).contains(city)) && str(t, "type_name").contains(condition)) {
                types.add(t);
            }
        }
        JsonArray page = new JsonArray();
        s.page(req, types, 10).forEach(page::add);
        return ok(page);
    }

    /** One pre-sale car type with its model's configuration. */
    public Object presaleInfo(Req req) {
        s.loginUser(req);
        JsonObject type = s.find("presale_configs", "id", req.need("info_id", "缺少车型ID"));
        if (type == null) {
            throw new Fail(400, "车型不存在");
        }
        JsonObject config = s.find("configs", "config_id", str(type, "car_config_id"));
        JsonObject data = new JsonObject();
        data.addProperty("customer_tel", "400-800-1234");
        data.addProperty("share_url", "https://share.example/presale/" + str(type, "id"));
        data.addProperty("focus_status", 0);
        data.add("car_basic_config", config == null ? new JsonObject() : config);
        data.add("car_config", type);
        return ok(data);
    }

    /** A page of the cars whose name, plate, VIN or stock number holds condition, in car_data.car_data. */
    public Object searchCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String condition = req.get("condition", "").trim().toUpperCase();
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : s.list("cars")) {
            if ((str(car, "type_name") + str(car, "plate_number") + str(car, "vin") + str(car, "yck_id")).toUpperCase().contains(condition)) {
                cars.add(car);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject car : s.page(req, cars, 10)) {
            list.add(listRow(car, uid));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", cars.size());
        data.add("car_data", list);
        JsonObject reply = ok();
        reply.add("car_data", data);
        return reply;
    }

    /** Keeps the chosen cars (car_ids "[12, 34]", at most 20) as a share and answers the page that shows them. */
    public Object batchShare(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<String> ids = ids(req.need("car_ids", "请选择需要分享的车"));
        if (ids.size() > 20) {
            throw new Fail(400, "单次分享上限为20辆");
        }
        JsonArray cars = new JsonArray();
        for (String id : ids) {
            if (s.find("cars", "car_id", id) == null) {
                throw new Fail(400, "车辆不存在");
            }
            cars.add(id);
        }
        JsonObject share = new JsonObject();
        share.addProperty("id", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        share.addProperty("uid", uid);
        share.add("car_ids", cars);
        share.addProperty("add_time", now());
        s.array("shares").add(share);
        JsonObject reply = ok();
        reply.addProperty("url", req.base + "/share/" + str(share, "id"));
        return reply;
    }

    public static JsonObject brandInfo(String mark, String brand, String pic, List<JsonObject> models) {
        JsonObject info = new JsonObject();
        info.addProperty("brand", brand);
        info.addProperty("pic", pic);
        info.addProperty("mark", mark);
        JsonArray list = new JsonArray();
        models.forEach(list::add);
        info.add("brand_info", list);
        return info;
    }

    /** The car's detection; none refuses. */
    public JsonObject detection(Req req) {
        JsonObject detection = s.find("detections", "car_id", str(car(req), "car_id"));
        if (detection == null) {
            throw new Fail(400, "暂无检测报告");
        }
        return detection;
    }

    /**
     * The parts of the car's detection, each with its items, their checks (state "1" a defect) and
     * pictures, and the number of defects per item (problem_count) and per part (problem_num) and
     * of checks per part (total_num).
     */
    public JsonArray parts(JsonObject detection) {
        JsonArray parts = new JsonArray();
        for (JsonElement g : detection.getAsJsonArray("groups")) {
            JsonObject part = g.getAsJsonObject().deepCopy();
            int problems = 0;
            int total = 0;
            for (JsonElement item : part.getAsJsonArray("son")) {
                int itemProblems = 0;
                for (JsonElement check : item.getAsJsonObject().getAsJsonArray("son")) {
                    itemProblems += "1".equals(str(check.getAsJsonObject(), "state")) ? 1 : 0;
                    total++;
                }
                item.getAsJsonObject().addProperty("problem_count", String.valueOf(itemProblems));
                problems += itemProblems;
            }
            part.addProperty("problem_num", String.valueOf(problems));
            part.addProperty("total_num", String.valueOf(total));
            part.addProperty("is_diff", "0");
            part.add("son_old_data", new JsonArray());
            parts.add(part);
        }
        return parts;
    }

    /** The car's detection report: its summaries and its parts (detection_new). */
    public Object detectionReport(Req req) {
        s.loginUser(req);
        JsonObject detection = detection(req);
        JsonObject reply = ok();
        reply.addProperty("report_name", str(detection, "report_name"));
        reply.addProperty("detection_type", str(detection, "detection_type"));
        reply.addProperty("is_show_accept", "0");
        reply.add("summary", detection.get("summary"));
        reply.add("report_summary", detection.get("report_summary"));
        reply.add("detection_new", parts(detection));
        return reply;
    }

    /** The parts of the car's detection as the part-by-part report reads them (detection). */
    public Object detectionParts(Req req) {
        s.loginUser(req);
        JsonObject reply = ok();
        reply.add("detection", parts(detection(req)));
        return reply;
    }

    /** The pictures of the car's detection, one group per part that has any: {title, pic: [{name, src, thumb}]}. */
    public JsonArray pictures(JsonObject detection) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : detection.getAsJsonArray("groups")) {
            JsonArray pics = new JsonArray();
            for (JsonElement item : g.getAsJsonObject().getAsJsonArray("son")) {
                for (JsonElement check : item.getAsJsonObject().getAsJsonArray("son")) {
                    for (JsonElement p : check.getAsJsonObject().getAsJsonArray("pic")) {
                        pics.add(picture(str(check.getAsJsonObject(), "position"), str(p.getAsJsonObject(), "value")));
                    }
                }
            }
            if (pics.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("title", str(g.getAsJsonObject(), "position"));
                group.add("pic", pics);
                groups.add(group);
            }
        }
        return groups;
    }

    /** The car's report of an older form (old_detections) when it has none of the current form; null otherwise. */
    private JsonObject olderReport(Req req) {
        String carId = str(car(req), "car_id");
        return s.find("detections", "car_id", carId) == null ? s.find("old_detections", "car_id", carId) : null;
    }

    /** The pictures of an older report, by its classes (class, or a part's title), each named by its item. */
    private JsonArray oldPictures(JsonObject old) {
        Map<String, JsonArray> byGroup = new LinkedHashMap<>();
        collectOldPictures(old, "检测", "", byGroup);
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGroup.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("title", e.getKey());
            group.add("pic", e.getValue());
            groups.add(group);
        }
        return groups;
    }

    /** Adds each picture below e to its class's list, named by the item (name) it belongs to. */
    private void collectOldPictures(JsonElement e, String group, String name, Map<String, JsonArray> byGroup) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                collectOldPictures(child, group, name, byGroup);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("class")) {
                group = str(o, "class");
            } else if (o.has("title") && o.has("info")) {
                group = str(o, "title");
            }
            if (o.has("name")) {
                name = str(o, "name");
            }
            if (o.has("pic") && o.get("pic").isJsonPrimitive() && !str(o, "pic").isEmpty()) {
                byGroup.computeIfAbsent(group, k -> new JsonArray()).add(picture(name, str(o, "pic")));
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                if (!child.getValue().isJsonPrimitive()) {
                    collectOldPictures(child.getValue(), group, name, byGroup);
                }
            }
        }
    }

    public static JsonObject picture(String name, String src) {
        JsonObject pic = new JsonObject();
        pic.addProperty("name", name);
        pic.addProperty("src", src);
        pic.addProperty("thumb", src);
        return pic;
    }

    /**
     * The pictures of the car's detection by part; a car whose report is of an older form
     * (old_detections, reports of type 2 to 4) shows the pictures of that report.
     */
    public Object detectionPictures(Req req) {
        s.loginUser(req);
        JsonObject old = olderReport(req);
        JsonArray groups = old == null ? pictures(detection(req)) : oldPictures(old);
        if (groups.size() == 0) {
            throw new Fail(BackendServer.STATUS_EMPTY, "暂无图片");
        }
        return ok(groups);
    }

    /**
     * The detection's pictures by part (data) and the car's paperwork pictures (assets, from the
     * detection's assets); a car whose report is of an older form shows that report's pictures
     * and no paperwork.
     */
    public Object detectionAndAssetPictures(Req req) {
        s.loginUser(req);
        JsonObject old = olderReport(req);
        JsonObject detection = old == null ? detection(req) : null;
        JsonArray paperwork = new JsonArray();
        for (JsonElement p : old == null ? detection.getAsJsonArray("assets") : new JsonArray()) {
            paperwork.add(picture(str(p.getAsJsonObject(), "key"), str(p.getAsJsonObject(), "value")));
        }
        JsonObject assets = new JsonObject();
        assets.addProperty("title", "手续");
        assets.add("pic", paperwork);
        JsonObject reply = ok(old == null ? pictures(detection) : oldPictures(old));
        reply.add("assets", assets);
        return reply;
    }

    /** The car's report in an older form (car_id, or carid as the type 4 report sends it); none refuses. */
    public JsonObject oldReport(Req req, String key) {
        JsonObject detection = s.find("old_detections", "car_id", req.get("car_id", req.get("carid")));
        if (detection == null || !detection.has(key)) {
            throw new Fail(400, "暂无检测报告");
        }
        return detection.deepCopy();
    }

    /**
     * An older report, detection_arr: either classes of items, each item's options a defect when
     * their problem is given (number per item and class), or parts by key, whose items count by
     * damage level in proble_degree_count.
     */
    public Object oldDetection(Req req) {
        s.loginUser(req);
        JsonElement arr = oldReport(req, "detection_arr").get("detection_arr");
        if (arr.isJsonArray()) {
            for (JsonElement cls : arr.getAsJsonArray()) {
                int number = 0;
                for (JsonElement item : cls.getAsJsonObject().getAsJsonArray("info")) {
                    int itemNumber = 0;
                    for (Map.Entry<String, JsonElement> option : item.getAsJsonObject().getAsJsonObject("option").entrySet()) {
                        itemNumber += str(option.getValue().getAsJsonObject(), "problem").isEmpty() ? 0 : 1;
                    }
                    item.getAsJsonObject().addProperty("number", itemNumber);
                    number += itemNumber;
                }
                cls.getAsJsonObject().addProperty("number", number);
            }
        } else {
            for (Map.Entry<String, JsonElement> part : arr.getAsJsonObject().entrySet()) {
                JsonObject degrees = new JsonObject();
                for (JsonElement item : part.getValue().getAsJsonObject().getAsJsonArray("info")) {
                    String level = str(item.getAsJsonObject(), "problem_level_desc");
                    if (!degrees.has(level)) {
                        JsonObject degree = new JsonObject();
                        degree.addProperty("title", level);
                        degree.addProperty("count", 0);
                        degrees.add(level, degree);
                    }
                    JsonObject degree = degrees.getAsJsonObject(level);
                    degree.addProperty("count", degree.get("count").getAsInt() + 1);
                }
                part.getValue().getAsJsonObject().add("proble_degree_count", degrees);
            }
        }
        JsonObject reply = ok();
        reply.add("detection_arr", arr);
        return reply;
    }

    /** A type 4 report, detection_data a and c: items with options, each item's problem_count its problems in state 1. */
    public Object detection4(Req req) {
        s.loginUser(req);
        JsonObject data = oldReport(req, "detection_data").getAsJsonObject("detection_data");
        for (String side : new String[]{"a", "c"}) {
            for (JsonElement item : data.getAsJsonArray(side)) {
                int count = 0;
                for (JsonElement option : item.getAsJsonObject().getAsJsonArray("options")) {
                    for (JsonElement problem : option.getAsJsonObject().getAsJsonArray("problem")) {
                        count += problem.getAsJsonObject().get("state").getAsInt() == 1 ? 1 : 0;
                    }
                }
                item.getAsJsonObject().addProperty("problem_count", count);
            }
        }
        JsonObject reply = ok();
        reply.add("detection_data", data);
        return reply;
    }

    // ---------------------------------------------------------------- city cars, new cars, shared links

    /**
     * A page of the cars for sale in the city named by city_name (every city when it names none)
     * whose name or plate holds keywords; sum counts them and city_id names the city.
     */
    public Object cityCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject city = s.find("cities", "name", req.get("city_name", ""));
        String keywords = req.get("keywords", "").trim().toUpperCase();
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : s.list("cars")) {
            if ("1".equals(str(car, "sales_status")) && !"1".equals(str(car, "is_sold"))
                    && (city == null || str(city, "id").equals(str(car, "city_id")))
                    && (str(car, "type_name") + str(car, "plate_number")).toUpperCase().contains(keywords)) {
                cars.add(car);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject car : s.page(req, cars, 10)) {
            JsonObject item = listRow(car, uid);
            item.add("sale_tags", car.get("car_tags"));
            item.addProperty("warehouse_car_day", warehouseDays(car));
            list.add(item);
        }
        JsonObject reply = ok(list);
        reply.addProperty("city_id", city == null ? "" : str(city, "id"));
        reply.addProperty("sum", String.valueOf(cars.size()));
        return reply;
    }

    /** Whole days since the car first came into a warehouse (its earliest type 1 record in inout_records). */
    private long warehouseDays(JsonObject car) {
        long first = Long.MAX_VALUE;
        for (JsonObject r : s.list("inout_records")) {
            if (str(car, "car_id").equals(str(r, "car_id")) && "1".equals(str(r, "type"))) {
                first = Math.min(first, Long.parseLong(str(r, "date")));
            }
        }
        return first == Long.MAX_VALUE ? 0 : (System.currentTimeMillis() / 1000 - first) / 86400;
    }

    /**
     * A page of the new cars of a model (config_id, as new_car_sales names it) or else of a brand
     * (the first word of the name); sales_status is set on cars taken off sale, is_shopping_cart is
     * 1 for cars in the user's new-car cart and 2 for the others; the displacement is its sale's.
     */
    public Object newCarList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String configId = req.get("config_id", "");
        String brand = req.get("brand", "");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : s.list("new_cars")) {
            JsonObject sale = s.find("new_car_sales", "n_c_id", str(car, "id"));
            if (configId.isEmpty() ? str(car, "type_name").split(" ")[0].equals(brand) : sale != null && configId.equals(str(sale, "config_id"))) {
                cars.add(car);
            }
        }
        int size = 10;
        JsonArray list = new JsonArray();
        for (JsonObject car : s.page(req, cars, size)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"type_name", "car_color", "environmental_standards", "location", "pic"}) {
                item.addProperty(key, str(car, key));
            }
            JsonObject sale = s.find("new_car_sales", "n_c_id", str(car, "id"));
            item.addProperty("emission", sale == null ? "" : str(sale, "emission"));
            item.addProperty("car_id", str(car, "id"));
            item.addProperty("set_price", new java.math.BigDecimal(str(car, "base_price")).multiply(new java.math.BigDecimal(10000)).setScale(2).toPlainString());
            item.addProperty("sales_status", "1".equals(str(car, "on_sale")) ? "" : "已售");
            boolean inCart = false;
            for (JsonObject entry : s.list("new_car_carts")) {
                inCart |= uid.equals(str(entry, "uid")) && str(car, "id").equals(str(entry, "new_car_id"));
            }
            item.addProperty("is_shopping_cart", inCart ? 1 : 2);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", Integer.parseInt(req.get("page", "1")));
        data.addProperty("total_page", (cars.size() + size - 1) / size);
        data.add("data", list);
        return ok(data);
    }

    /** Counts a use of a shared link: the share it names (a batch share's page) counts it, and each use is kept in share_uses. */
    public Object useShareUrl(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String url = req.need("share_url", "缺少分享链接");
        for (JsonObject share : s.list("shares")) {
            if (url.endsWith("/share/" + str(share, "id"))) {
                share.addProperty("use_count", share.has("use_count") ? share.get("use_count").getAsInt() + 1 : 1);
            }
        }
        JsonObject use = new JsonObject();
        use.addProperty("uid", uid);
        use.addProperty("share_url", url);
        use.addProperty("add_time", now());
        s.array("share_uses").add(use);
        return ok("成功");
    }

    // ---------------------------------------------------------------- cart

    /** The user's cart entry of the car; none refuses. */
    public JsonObject cartEntry(String uid, String carId) {
        for (JsonObject entry : s.list("carts")) {
            if (uid.equals(str(entry, "uid")) && carId.equals(str(entry, "car_id"))) {
                return entry;
            }
        }
        throw new Fail(400, "车辆不在购物车中");
    }

    /** Takes the sold cars among car_ids out of the user's cart. */
    public Object deleteInvalidCartCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<String> ids = ids(req.need("car_ids", "请选择车辆"));
        s.list("carts").removeIf(e -> uid.equals(str(e, "uid")) && ids.contains(str(e, "car_id"))
                && "1".equals(str(s.find("cars", "car_id", str(e, "car_id")), "is_sold")));
        return ok("移除成功");
    }

    /** The ways the cart car can be sold (sell_types), each pay option's first payment worked out from the car's price. */
    public Object cartSellTypes(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = car(req);
        cartEntry(uid, str(car, "car_id"));
        if ("1".equals(str(car, "is_sold"))) {
            throw new Fail(400, "车辆已售出");
        }
        java.math.BigDecimal price = new java.math.BigDecimal(str(car, "sales_guidance_price")).multiply(new java.math.BigDecimal(10000));
        JsonArray types = new JsonArray();
        for (JsonObject type : s.list("sell_types")) {
            JsonObject t = type.deepCopy();
            for (JsonElement option : t.getAsJsonArray("sell_name")) {
                java.math.BigDecimal first = price.multiply(new java.math.BigDecimal(str(option.getAsJsonObject(), "rate"))).setScale(2, java.math.RoundingMode.HALF_UP);
                option.getAsJsonObject().addProperty("first_amount", first.toPlainString());
                option.getAsJsonObject().addProperty("amounts", price.setScale(2).toPlainString());
                option.getAsJsonObject().addProperty("sec_amounts", price.setScale(2).subtract(first).toPlainString());
            }
            types.add(t);
        }
        return ok(types);
    }

    /** Keeps the price (yuan, as the cart shows its guidance price), sale type and pay option the user set for a cart car; data is its audit status (0 none, 4 below guidance). */
    public Object setSalesPrice(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = car(req);
        JsonObject entry = cartEntry(uid, str(car, "car_id"));
        java.math.BigDecimal price = new java.math.BigDecimal(req.need("price", "请输入销售价格"));
        if (price.signum() <= 0) {
            throw new Fail(400, "请输入正确的销售价格");
        }
        for (String key : new String[]{"price", "add_type", "pay_type", "payment_ratio", "first_pay", "filing_fee", "a_p_id"}) {
            entry.addProperty(key, req.get(key, ""));
        }
        JsonObject payType = new JsonObject();
        for (JsonObject type : s.list("sell_types")) {
            for (JsonElement option : type.getAsJsonArray("sell_name")) {
                if (str(type, "type_id").equals(req.get("add_type", "")) && str(option.getAsJsonObject(), "pay_type").equals(req.get("pay_type", ""))) {
                    payType.addProperty("name", str(option.getAsJsonObject(), "name"));
                    payType.addProperty("payment_ratio", req.get("payment_ratio", ""));
                    payType.addProperty("first_payment", req.get("first_pay", ""));
                }
            }
        }
        entry.add("pay_type_data", payType);
        // a price below the car's guidance price waits for a price application (4)
        int audit = price.compareTo(new java.math.BigDecimal(str(car, "sales_guidance_price")).multiply(new java.math.BigDecimal(10000))) < 0 ? 4 : 0;
        entry.addProperty("audit_status", audit);
        JsonObject reply = ok("设置成功");
        reply.addProperty("data", audit);
        return reply;
    }

    /**
     * Asks the cars' auditor (the user's organisation's other sales manager) for the prices set on
     * the chosen cart cars: one price application each, and each cart entry waits for it (audit_status 1).
     */
    public Object applyPrice(Req req) {
        JsonObject user = s.loginUser(req);
        String uid = str(user, "uid");
        String reason = req.need("reason", "请输入申请原因");
        List<JsonObject> cars = cartCars(uid, ids(req.need("car_ids", "请选择车辆")));
        for (JsonObject car : cars) {
            if (str(cartEntry(uid, str(car, "car_id")), "price").isEmpty()) {
                throw new Fail(400, "车辆【" + str(car, "plate_number") + "】未设置价格");
            }
        }
        JsonObject auditor = null;
        for (JsonObject u : s.list("users")) {
            if (!uid.equals(str(u, "uid")) && str(user, "organ_name").equals(str(u, "organ_name")) && auditor == null) {
                auditor = u;
            }
        }
        for (JsonObject car : cars) {
            JsonObject entry = cartEntry(uid, str(car, "car_id"));
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(s.list("price_applications").size() + 81));
            a.addProperty("car_id", str(car, "car_id"));
            a.addProperty("uid", uid);
            a.addProperty("auditor_id", auditor == null ? "" : str(auditor, "uid"));
            a.addProperty("applicant_name", str(user, "username"));
            a.addProperty("applicant_price", str(entry, "price"));
            a.addProperty("applicant_time", now());
            a.addProperty("audit_status", "1");
            a.addProperty("is_ignore", "0");
            a.addProperty("is_view", "0");
            a.addProperty("sale_price", str(car, "price"));
            a.addProperty("guide_price", str(car, "sales_guidance_price"));
            a.addProperty("reason", reason);
            a.add("audit_record", new JsonArray());
            s.array("price_applications").add(a);
            entry.addProperty("audit_status", 1);
        }
        return ok("申请成功，请等待审核");
    }

    /** Takes the new cars among car_ids that are off sale out of the user's new-car cart. */
    public Object deleteInvalidNewCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<String> ids = ids(req.need("car_ids", "暂无失效车辆"));
        s.list("new_car_carts").removeIf(e -> uid.equals(str(e, "uid")) && ids.contains(str(e, "new_car_id"))
                && !"1".equals(str(s.find("new_cars", "id", str(e, "new_car_id")), "on_sale")));
        return ok("清除成功");
    }

    // ---------------------------------------------------------------- registration certificate

    /** The car of the user's order (order_type 1 used-car, 2 auction) by car_order_id; none refuses. */
    public JsonObject orderCar(Req req, String uid) {
        return new MineOrderPaymentRoutes(s).sourceCar(req.get("order_type", req.get("order_source_type", "1")), req.need("car_order_id", "缺少车辆订单ID"), uid);
    }

    /**
     * The car of an order with its registration certificate: mortgage and contract, and the
     * application (registrations) if one was made; without one, card_status 0 when it may be
     * applied for (not mortgaged, fully paid, the order's contract signed: contract_status 2) and 9 when not.
     */
    public Object registrationInfo(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject oc = orderCar(req, uid);
        JsonObject car = s.find("cars", "car_id", str(oc, "car_id"));
        boolean mortgaged = car != null && "1".equals(str(car, "mortgage_id"));
        boolean paid = MineOrderPaymentRoutes.money(str(oc, "remaining_allocation_amount")).signum() <= 0;
        JsonObject order = s.find("1".equals(req.get("order_type", req.get("order_source_type", "1"))) ? "orders" : "auction_orders", "order_id", str(oc, "order_id"));
        boolean signed = order != null && "2".equals(str(order, "contract_status"));
        java.math.BigDecimal price = MineOrderPaymentRoutes.money(str(oc, "deal_price"));
        oc.addProperty("percent", price.signum() == 0 ? "100%" : MineOrderPaymentRoutes.money(str(oc, "amount_paid")).multiply(new java.math.BigDecimal(100))
                .divide(price, 0, java.math.RoundingMode.DOWN) + "%");
        JsonObject registration = s.find("registrations", "car_order_id", str(oc, "car_order_id"));
        if (registration == null) {
            registration = new JsonObject();
            registration.addProperty("car_id", str(oc, "car_id"));
            boolean may = !mortgaged && paid && signed;
            registration.addProperty("card_status", may ? "0" : "9");
            registration.addProperty("card_status_desc", may ? "可申请" : "不可申请");
            registration.addProperty("receiver_desc", "邮寄");
            registration.addProperty("receiver_user", "");
            registration.addProperty("receiver_tel", "");
            registration.addProperty("receiver_address", "");
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("mortgage_status", mortgaged ? "已抵押" : "未抵押");
        reg.addProperty("register_license_location", car == null ? "" : str(car, "location"));
        JsonObject contract = new JsonObject();
        contract.addProperty("contract_status", signed ? "已签署" : "未签署");
        JsonObject data = new JsonObject();
        data.add("car_data", oc);
        data.add("registration_data", registration);
        data.add("reg", reg);
        data.add("contract", contract);
        return ok(data);
    }

    /** Applies for the certificate of an order's car to be sent to the receiver; only while it may be applied for (card_status 0). */
    public Object applyRegistration(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String source = req.get("order_source_type", "1");
        String carId = req.need("car_id", "参数car_id获取失败");
        for (JsonObject o : s.list("1".equals(source) ? "order_cars" : "auction_orders")) {
            for (JsonElement c : "1".equals(source) ? List.of((JsonElement) o) : o.getAsJsonArray("cars")) {
                if (str(o, "order_id").equals(req.get("order_id")) && carId.equals(str(c.getAsJsonObject(), "car_id"))) {
                    req.params.put("car_order_id", str(c.getAsJsonObject(), "car_order_id"));
                }
            }
        }
        req.params.put("order_type", source);
        JsonObject info = ((JsonObject) registrationInfo(req)).getAsJsonObject("data").getAsJsonObject("registration_data");
        if (!"0".equals(str(info, "card_status"))) {
            throw new Fail(400, "登记证无抵押、已收全款、买卖合同已签署才可申请");
        }
        String tel = req.need("receiver_tel", "请输入收件人手机号");
        if (!tel.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(s.list("registrations").size() + 1));
        r.addProperty("uid", uid);
        r.addProperty("car_id", carId);
        r.addProperty("order_id", req.get("order_id"));
        r.addProperty("car_order_id", req.get("car_order_id"));
        r.addProperty("receiver", req.get("receiver", "4"));
        r.addProperty("receiver_desc", "邮寄");
        r.addProperty("receiver_user", req.need("receiver_user", "请输入收件人"));
        r.addProperty("receiver_tel", tel);
        r.addProperty("receiver_address", req.need("receiver_address", "请输入收件地址"));
        r.addProperty("remark", req.get("remark", ""));
        r.addProperty("card_status", "1");
        r.addProperty("card_status_desc", "已申请，待寄出");
        r.addProperty("add_time", now());
        s.array("registrations").add(r);
        return ok("提交成功");
    }

    /** Reads a pasted address: the mobile number, the name (the shortest other part) and the address (the longest). */
    public Object identifyReceiver(Req req) {
        s.loginUser(req);
        String info = req.need("info", "快递识别信息不能为空");
        java.util.regex.Matcher tel = java.util.regex.Pattern.compile("1\\d{10}").matcher(info);
        String name = "";
        String address = "";
        for (String part : info.replaceAll("1\\d{10}", " ").replaceAll("(收件人|收货人|姓名|电话|手机号?|地址)[:：]?", " ").split("[\\s,，;；]+")) {
            if (!part.isEmpty() && (name.isEmpty() || part.length() < name.length())) {
                name = part;
            }
            address = part.length() > address.length() ? part : address;
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", name.equals(address) ? "" : name);
        data.addProperty("tel", tel.find() ? tel.group() : "");
        data.addProperty("adress", address);
        return ok(data);
    }

    /** The car's change log of one kind (type, car_edit_logs, timed "yyyy:MM:dd HH:mm:ss" as the log screen reads it), newest first. */
    public Object editLog(Req req) {
        s.loginUser(req);
        JsonObject car = car(req);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : s.list("car_edit_logs")) {
            if (str(car, "car_id").equals(str(log, "car_id")) && req.get("type", "1").equals(str(log, "type"))) {
                logs.add(log);
            }
        }
        logs.sort(Comparator.comparing((JsonObject l) -> str(l, "time")).reversed());
        JsonArray list = new JsonArray();
        logs.forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("plate_number", str(car, "plate_number"));
        data.add("data", list);
        JsonObject reply = ok();
        reply.add("return_data", data);
        return reply;
    }

    /** The release of the car's mortgage (mortgages): rest_time the seconds left until expect_time, or overdue once it is past. */
    public Object mortgageDetail(Req req) {
        s.loginUser(req);
        JsonObject m = s.find("mortgages", "car_id", str(car(req), "car_id"));
        if (m == null) {
            throw new Fail(400, "该车辆无抵押记录");
        }
        JsonObject data = m.deepCopy();
        long seconds = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.parse(str(m, "expect_time")).atStartOfDay()).getSeconds();
        data.addProperty("rest_time", seconds > 0 ? String.valueOf(seconds) : "");
        data.addProperty("overdue", seconds > 0 ? "" : "已逾期" + (-seconds / 86400 + 1) + "天");
        return ok(data);
    }

    /** A page of the active users whose name, account or phone holds combination. */
    public Object selectingUsers(Req req) {
        s.loginUser(req);
        String keyword = req.get("combination", "").trim();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : s.list("users")) {
            if ("1".equals(str(u, "status")) && (str(u, "username") + str(u, "account") + str(u, "tel")).contains(keyword)) {
                users.add(u);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : s.page(req, users, 10)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(u, "uid"));
            item.addProperty("realname", str(u, "username"));
            item.addProperty("user_info", str(u, "username") + "-" + str(u, "role_name") + "-" + str(u, "tel"));
            list.add(item);
        }
        return ok(list);
    }
}
