// Back end stand-in routes for the home page's searches, pickers and scan, and the mine tab's counts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

public class HomeRoutes {
    public final BackendServer s;

    public HomeRoutes(BackendServer s) {
        this.s = s;
    }

    /** Puts the routes into the server and the brands of seed-home.json into its store. */
    public static void register(BackendServer s, Path seed) throws IOException {
        JsonObject extra = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : extra.keySet()) {
            s.array(key).addAll(extra.getAsJsonArray(key));
        }
        HomeRoutes h = new HomeRoutes(s);
        s.routes.put("WarehouseAPI/screen_cars_model", h::carModels);
        s.routes.put("WarehouseAPI/screen_cars_warehouse", h::warehouses);
        s.routes.put("WarehouseAPI/screen_cars_plate_number", h::plateNumbers);
        s.routes.put("WarehouseAPI/screen_cars_local_nums", h::provinces);
        s.routes.put("WarehouseAPI/scan_app_license_plate", h::scanPlate);
        s.routes.put("WarehouseAPI/scan_vin", h::scanVin);
    }

    /**
     * The models of the cars on sale, grouped by the brand's index letter: per brand its logo, an
     * "all" entry with the brand's count, then each model (config_id) with its count.
     */
    public Object carModels(Req req) {
        s.loginUser(req);
        Map<String, Map<String, List<JsonObject>>> byMark = new TreeMap<>();
        for (JsonObject car : where("cars", c -> !"1".equals(str(c, "is_sold")))) {
            JsonObject brand = s.find("brands", "brand", str(car, "brand"));
            // seed-car.json's brands (which replace these) name the index letter "letter"
            String mark = brand == null ? "#" : str(brand, "mark").isEmpty() ? str(brand, "letter") : str(brand, "mark");
            byMark.computeIfAbsent(mark, k -> new TreeMap<>()).computeIfAbsent(str(car, "brand"), k -> new ArrayList<>()).add(car);
        }
        JsonArray marks = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> m : byMark.entrySet()) {
            JsonArray info = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> b : m.getValue().entrySet()) {
                JsonArray rows = new JsonArray();
                JsonObject logo = new JsonObject();
                logo.addProperty("brand", b.getKey());
                logo.addProperty("pic", str(s.find("brands", "brand", b.getKey()), "pic"));
                rows.add(logo);
                rows.add(model("all", b.getKey(), b.getKey(), b.getValue().size()));
                Map<String, List<JsonObject>> byConfig = new TreeMap<>();
                for (JsonObject car : b.getValue()) {
                    byConfig.computeIfAbsent(str(car, "config_id"), k -> new ArrayList<>()).add(car);
                }
                for (List<JsonObject> same : byConfig.values()) {
                    rows.add(model(str(same.get(0), "config_id"), b.getKey(), str(same.get(0), "type_name"), same.size()));
                }
                info.add(rows);
            }
            JsonObject group = new JsonObject();
            group.addProperty("mark", m.getKey());
            group.add("info", info);
            marks.add(group);
        }
        JsonObject reply = ok();
        reply.add("type_name", marks);
        return reply;
    }

    public static JsonObject model(String configId, String brand, String typeName, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("config_id", configId);
        row.addProperty("brand", brand);
        row.addProperty("type_name", typeName);
        row.addProperty("count", count);
        return row;
    }

    /** The warehouses by index letter, each with its count of cars on sale; the "*" group holds "all". */
    public Object warehouses(Req req) {
        s.loginUser(req);
        List<JsonObject> onSale = where("cars", c -> !"1".equals(str(c, "is_sold")));
        Map<String, JsonArray> byMark = new TreeMap<>();
        byMark.put("*", new JsonArray());
        byMark.get("*").add(warehouse("all", "不限", onSale.size()));
        for (JsonObject w : s.list("warehouses")) {
            int count = (int) onSale.stream().filter(c -> str(w, "warehouse_id").equals(str(c, "warehouse_id"))).count();
            byMark.computeIfAbsent(str(w, "mark"), k -> new JsonArray()).add(warehouse(str(w, "warehouse_id"), str(w, "warehouse_name"), count));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byMark.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("mark", g.getKey());
            group.add("warehouse", g.getValue());
            groups.add(group);
        }
        JsonObject reply = ok();
        reply.add("warehouses", groups);
        return reply;
    }

    public static JsonObject warehouse(String id, String name, int count) {
        JsonObject w = new JsonObject();
        w.addProperty("warehouse_id", id);
        w.addProperty("warehouse_name", name);
        w.addProperty("count", String.valueOf(count));
        return w;
    }

    /** The plate prefixes of the cars on sale (e.g. "粤B"), grouped by their province character, each with its count. */
    public Object plateNumbers(Req req) {
        s.loginUser(req);
        Map<String, Map<String, Integer>> byMark = new TreeMap<>();
        for (JsonObject car : where("cars", c -> !"1".equals(str(c, "is_sold")))) {
            String prefix = BackendServer.plateGroup(car);
            byMark.computeIfAbsent(prefix.substring(0, 1), k -> new TreeMap<>()).merge(prefix, 1, Integer::sum);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> m : byMark.entrySet()) {
            JsonArray plates = new JsonArray();
            for (Map.Entry<String, Integer> p : m.getValue().entrySet()) {
                JsonObject plate = new JsonObject();
                plate.addProperty("plate_number", p.getKey());
                plate.addProperty("name", p.getKey());
                plate.addProperty("count", String.valueOf(p.getValue()));
                plates.add(plate);
            }
            JsonObject group = new JsonObject();
            group.addProperty("mark", m.getKey());
            group.add("plate_number", plates);
            groups.add(group);
        }
        JsonObject reply = ok();
        reply.add("plate_numbers", groups);
        return reply;
    }

    /** The provinces by index letter with their counts of cars on sale, after a "*" group holding the whole country. */
    public Object provinces(Req req) {
        s.loginUser(req);
        List<JsonObject> onSale = where("cars", c -> !"1".equals(str(c, "is_sold")));
        Map<String, JsonArray> byMark = new TreeMap<>();
        for (JsonObject p : s.list("provinces")) {
            int count = (int) onSale.stream().filter(c -> str(p, "id").equals(str(c, "province_id"))).count();
            byMark.computeIfAbsent(str(p, "letter"), k -> new JsonArray()).add(place(str(p, "id"), str(p, "name"), count));
        }
        JsonArray all = new JsonArray();
        all.add(place("all", "全国", onSale.size()));
        byMark.put("*", all);
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byMark.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("mark", g.getKey());
            group.add("name", g.getValue());
            JsonArray row = new JsonArray();
            row.add(group);
            groups.add(row);
        }
        JsonObject reply = ok();
        reply.add("wholecountry", groups);
        return reply;
    }

    public static JsonObject place(String id, String name, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("count", count);
        return p;
    }

    /**
     * The car with the scanned plate: its stock status (2 waiting to go out, 3 waiting to come in,
     * with the pending application) or its detail keys.
     */
    public Object scanPlate(Req req) {
        s.loginUser(req);
        String plate = req.need("plate_number", "未识别到车牌");
        JsonObject car = s.find("cars", "plate_number", plate);
        if (car == null) {
            throw new Fail(400, "未查询到车牌为" + plate + "的车辆");
        }
        JsonObject stock = s.find("stock", "car_id", str(car, "car_id"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"car_id", "yck_id", "plate_number", "vin", "type_name"}) {
            data.addProperty(key, str(car, key));
        }
        data.addProperty("status", stock == null ? 0 : Integer.parseInt(str(stock, "car_status")));
        data.addProperty("apply_type", stock == null ? "" : str(stock, "apply_type"));
        data.addProperty("apply_cars_id", stock == null ? "" : str(stock, "apply_cars_id"));
        JsonObject type = stock == null ? null : s.find("apply_types", "id", str(stock, "apply_type"));
        data.addProperty("apply_type_name", type == null ? "" : str(type, "name"));
        return ok(data);
    }

    /** VIN recognition needs an engine this stand-in has not: the photo is kept and nothing is read from it. */
    public Object scanVin(Req req) {
        s.loginUser(req);
        if (req.files.isEmpty()) {
            throw new Fail(400, "请上传车架号图片");
        }
        throw new Fail(400, "未识别到车架号，请重新拍摄");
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
}
