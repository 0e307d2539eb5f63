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
 * (each brand's index letter), car_details (what a car's detail page adds to the car record).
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
        // Car detail (job 9)
        s.routes.put("WarehouseAPI/car_detail", c::carDetail);
        s.routes.put("WarehouseAPI/car_condition_details", c::conditionDetails);
        s.routes.put("WarehouseAPI/get_user_info", req -> ok(s.profile(s.loginUser(req))));
    }

    /** The cars matching the request's filter, and city_name when it names a city. */
    public List<JsonObject> matching(Req req) {
        JsonObject filter = s.filter(req);
        JsonObject city = s.find("cities", "name", req.get("city_name", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : s.list("cars")) {
            if (s.matches(car, filter, null) && (city == null || str(city, "id").equals(str(car, "city_id")))) {
                out.add(car);
            }
        }
        return out;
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
            list.add(forUser(car, uid));
        }
        JsonObject reply = ok();
        reply.addProperty("total_count", cars.size());
        reply.add("car_list", list);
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
        JsonObject car = s.find("cars", "car_id", req.need("car_id", "缺少车辆ID"));
        if (car == null) {
            throw new Fail(400, "车辆不存在");
        }
        return car;
    }

    /** The car's sale status and the warehouse that keeps it. */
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
            basic.addProperty("warehouse_curator", str(warehouse, "curator"));
            basic.addProperty("warehouse_tel", str(warehouse, "tel"));
            basic.addProperty("warehouse_address", str(warehouse, "address"));
        }
        JsonObject reply = ok();
        reply.add("car_basic_info", basic);
        return reply;
    }

    /**
     * The car with its pictures, configuration, transfer policy and inspection report (from
     * car_details and configs), and whether it is in the user's cart.
     */
    public Object conditionDetails(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = car(req);
        JsonObject detail = s.find("car_details", "car_id", str(car, "car_id"));
        JsonObject info = forUser(car, uid);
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
        info.addProperty("sale_type_name", SALES_STATUS.getOrDefault(str(car, "sales_status"), "不可售"));
        JsonObject config = s.find("configs", "config_id", str(car, "config_id"));
        info.add("carBasicConig", config == null ? new JsonObject() : config);
        if (detail != null) {
            for (String key : detail.getAsJsonObject("car_info").keySet()) {
                info.add(key, detail.getAsJsonObject("car_info").get(key));
            }
        }
        JsonObject reply = ok();
        reply.addProperty("type", detail == null ? "4" : str(detail, "type"));
        reply.addProperty("report_name", detail == null ? "检测报告" : str(detail, "report_name"));
        reply.addProperty("share_url", "https://share.example/car/" + str(car, "car_id"));
        reply.addProperty("cart_status", forUser(car, uid).get("cart_status").getAsInt());
        reply.add("car_info", info);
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
}
