// Stand-in for the app's own back end: an HTTP server on 127.0.0.1 that keeps its records in memory, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Answers the app's calls by URL path alone (the host is ignored): the route key is the last two
 * path segments, "Controller/action", so "https://a.example/Youcarm1/UserAPI/get_IC_tel" and
 * "https://b.example/api/UserAPI/get_IC_tel" reach the same handler. Each handler reads the
 * request's query and form fields and the records in {@link #db}, and returns a JSON object
 * ({@code status} 200 with what the app reads, or another status with {@code msg}) or an HTML page.
 *
 * <p>Settings (system properties): {@code backend.port} (default 8765), {@code backend.seed} (default
 * stubs/backend/seed.json), {@code backend.uploads} (folder for uploaded files, default
 * target/backend-uploads). The app is pointed here with {@code -Dyoucku.server=http://127.0.0.1:8765}.
 */
public class BackendServer {

    public static final String EMPTY_LIST = "暂无数据";

    /** Status the app reads as "empty list" on page 1, and as "no more" past it. */
    public static final int STATUS_EMPTY = 125;
    public static final int STATUS_NO_MORE = 144;
    /** Any 300-399 status makes the app log out and show msg. */
    public static final int STATUS_LOGGED_OUT = 301;

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public final Map<String, Route> routes = new HashMap<>();
    /** The store: one array of records per collection, plus the "config" and "pages" objects. */
    public final JsonObject db;
    public final Path uploads;
    public final Random random = new Random();
    public HttpServer server;

    public interface Route {
        /** Returns a JsonObject (sent as JSON) or a String (sent as an HTML page). */
        Object handle(Req req) throws IOException;
    }

    /** A refused request: sent as {status, msg}. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: query, form and multipart fields in one map; uploaded files by field name. */
    public static class Req {
        public String path;
        public String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();
        public String session;
        /** True when the request sent no session cookie and {@link #session} was made for it. */
        public boolean newSession;
        /** "http://host:port" as the client reached this server; uploaded files are served under it. */
        public String base;

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The field's value; a missing or empty one refuses the request. */
        public String need(String key, String msg) {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail(400, msg);
            }
            return value.trim();
        }
    }

    public BackendServer(Path seed, Path uploads) throws IOException {
        this.db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        this.uploads = uploads;
        CrmRoutes.register(this, seed.resolveSibling("seed-crm.json"));
        // Start, log in, password by SMS code
        routes.put("UserAPI/user_login", this::userLogin);
        routes.put("UserAPI/get_IC_tel", this::sendSmsCode);
        routes.put("UserAPI/change_pw", this::changePassword);
        routes.put("UserAPI/service_agreement", req -> page("service_agreement"));
        routes.put("UserAPI/service_privacy", req -> page("service_privacy"));
        // Home
        routes.put("UserAPI/get_app_config", this::appConfig);
        routes.put("WarehouseAPI/get_announce_message", this::announceMessage);
        routes.put("WarehouseAPI/message_is_read", this::messageRead);
        routes.put("WarehouseAPI/message_details", this::messageDetails);
        routes.put("WarehouseAPI/car_index", this::carIndex);
        routes.put("WarehouseAPI/shopping_cart_index", this::shoppingCartIndex);
        routes.put("NewCarAPI/shopping_cart_list", this::newCarShoppingCartList);
        MineRoutes.register(this, seed.resolveSibling("seed-mine.json"));
        MineOrderPaymentRoutes.register(this);
        MineDealerRoutes.register(this);
        AuctionRoutes.register(this, seed.resolveSibling("seed-auction.json"));
        HomeRoutes.register(this, seed.resolveSibling("seed-home.json"));
        CarRoutes.register(this, seed.resolveSibling("seed-car.json"));
        NewCarRoutes.register(this, seed.resolveSibling("seed-newcar.json"));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("backend.port", "8765"));
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")),
                Paths.get(System.getProperty("backend.uploads", "target/backend-uploads")));
        backend.start(port);
        System.out.println("backend: listening on http://127.0.0.1:" + backend.server.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. Requests are served one at a time. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- start, log in, passwords

    public Object userLogin(Req req) {
        String account = req.need("account", "请输入账号");
        String password = req.need("password", "请输入密码");
        JsonObject user = null;
        for (JsonObject u : list("users")) {
            if (account.equals(str(u, "account")) || account.equals(str(u, "tel"))) {
                user = u;
            }
        }
        if (user == null) {
            throw new Fail(400, "账号不存在");
        }
        if (!password.equals(str(user, "password"))) {
            throw new Fail(400, "账号或密码错误");
        }
        if ("0".equals(str(user, "status"))) {
            throw new Fail(400, "该账号已被禁用，请联系管理员");
        }
        // A new token ends the session of any other device logged in with this account.
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("device_token", req.get("device_token"));
        user.addProperty("last_login_time", now());
        JsonObject reply = ok();
        reply.addProperty("msg", "登录成功");
        JsonObject profile = profile(user);
        for (String key : profile.keySet()) {
            reply.add(key, profile.get(key));
        }
        reply.add("data", profile);
        return reply;
    }

    /** Stores a 4-digit code for the phone and the request's session, and logs the SMS it stands for. */
    public Object sendSmsCode(Req req) {
        String tel = req.need("tel", "请输入手机号");
        String type = req.need("type", "缺少验证码类型");
        if (!tel.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject user = find("users", "tel", tel);
        if (user == null) {
            throw new Fail(400, "该手机号未注册");
        }
        if ("change_pw_IC".equals(type) && req.get("uid") != null) {
            if (!tel.equals(str(loginUser(req), "tel"))) {
                throw new Fail(400, "手机号与当前账号不符");
            }
        }
        JsonObject last = find("sms", "tel", tel);
        long nowMillis = System.currentTimeMillis();
        if (last != null && nowMillis - last.get("sent_at").getAsLong() < 60_000) {
            throw new Fail(400, "触发分钟级流控Permits:1");
        }
        if (last != null) {
            list("sms").remove(last);
        }
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject sms = new JsonObject();
        sms.addProperty("tel", tel);
        sms.addProperty("type", type);
        sms.addProperty("code", code);
        sms.addProperty("session", req.session);
        sms.addProperty("sent_at", nowMillis);
        array("sms").add(sms);
        System.out.println("backend: SMS to " + tel + " (" + type + "): code " + code);
        return ok("验证码已发送");
    }

    /**
     * Sets a new password after checking the SMS code sent to reg_tel for this type (and for this
     * session, when the request sends the session cookie); the account's token ends, so it logs in again.
     */
    public Object changePassword(Req req) {
        String password = req.need("new_password", "请输入新密码");
        String tel = req.need("reg_tel", "缺少手机号");
        String code = req.need("IC", "请输入验证码");
        String type = req.need("type", "缺少验证码类型");
        if (password.length() < 6) {
            throw new Fail(400, "密码长度不能少于6位");
        }
        JsonObject user;
        if ("change_pw_IC".equals(type)) {
            user = loginUser(req);
            if (!tel.equals(str(user, "tel"))) {
                throw new Fail(400, "手机号与当前账号不符");
            }
        } else {
            user = find("users", "tel", tel);
            if (user == null) {
                throw new Fail(400, "该手机号未注册");
            }
        }
        JsonObject sms = find("sms", "tel", tel);
        boolean sameSession = sms == null || req.newSession || req.session.equals(str(sms, "session"));
        if (sms == null || !type.equals(str(sms, "type")) || !code.equals(str(sms, "code")) || !sameSession) {
            throw new Fail(400, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.get("sent_at").getAsLong() > 10 * 60_000) {
            throw new Fail(400, "验证码已过期，请重新获取");
        }
        list("sms").remove(sms);
        user.addProperty("password", password);
        user.addProperty("token", "");
        return ok("密码修改成功，请重新登录");
    }

    // ---------------------------------------------------------------- home

    public Object appConfig(Req req) {
        loginUser(req);
        return ok(db.get("config"));
    }

    /** The newest announcement the user has not marked read; none is status 125. */
    public Object announceMessage(Req req) {
        String uid = str(loginUser(req), "uid");
        JsonObject newest = null;
        for (JsonObject m : list("messages")) {
            if ("2".equals(str(m, "notify_type")) && !readBy(m, uid) && forUser(m, uid)
                    && (newest == null || str(m, "add_time").compareTo(str(newest, "add_time")) > 0)) {
                newest = m;
            }
        }
        if (newest == null) {
            throw new Fail(STATUS_EMPTY, "暂无公告");
        }
        return ok(message(newest, uid));
    }

    public Object messageRead(Req req) {
        String uid = str(loginUser(req), "uid");
        JsonObject m = userMessage(req, uid);
        markRead(m, uid);
        return ok("操作成功");
    }

    /** The message as a page (the app opens it in a WebView); opening it marks it read. */
    public Object messageDetails(Req req) {
        String uid = str(loginUser(req), "uid");
        JsonObject m = userMessage(req, uid);
        markRead(m, uid);
        return html(str(m, "title"), str(m, "add_time") + "\n\n" + str(m, "content"));
    }

    /**
     * Counts of the cars in stock (not sold) matching the filter in {@code all_select} (JSON, see
     * {@link #matches}, codes as {@link CarRoutes#storeCodes}), in total and per province and plate
     * prefix; each per-entry screen_count leaves that entry's own criterion out, so it tells what
     * choosing it would give.
     */
    public Object carIndex(Req req) {
        loginUser(req);
        JsonObject filter = CarRoutes.storeCodes(filter(req));
        List<JsonObject> cars = new ArrayList<>(list("cars"));
        cars.removeIf(car -> "1".equals(str(car, "is_sold")));
        CarRoutes.keepLastWeek(this, filter, cars);
        JsonObject reply = ok();
        reply.addProperty("total_count", String.valueOf(count(cars, filter, null, null, null)));

        JsonArray provinces = new JsonArray();
        provinces.add(countEntry("id", "all", "全国", "", cars.size(), count(cars, filter, "province_id", null, null)));
        for (JsonObject p : list("provinces")) {
            String id = str(p, "id");
            provinces.add(countEntry("id", id, str(p, "name"), str(p, "letter"),
                    count(cars, null, null, "province_id", id), count(cars, filter, "province_id", "province_id", id)));
        }
        reply.add("province_list", provinces);

        TreeSet<String> prefixes = new TreeSet<>();
        for (JsonObject car : cars) {
            prefixes.add(plateGroup(car));
        }
        JsonArray plates = new JsonArray();
        plates.add(countEntry("plate_number", "all", "全部", "", cars.size(), count(cars, filter, "plate_number", null, null)));
        for (String prefix : prefixes) {
            plates.add(countEntry("plate_number", prefix, prefix, prefix.substring(1),
                    count(cars, null, null, "plate_number", prefix), count(cars, filter, "plate_number", "plate_number", prefix)));
        }
        reply.add("plate_number_list", plates);
        return reply;
    }

    /** The user's cart: cars still for sale in yes_car_list, sold ones in no_car_list. */
    public Object shoppingCartIndex(Req req) {
        String uid = str(loginUser(req), "uid");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : list("carts")) {
            if (uid.equals(str(entry, "uid"))) {
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) {
            Fail empty = new Fail(STATUS_EMPTY, "购物车暂无车辆");
            JsonObject reply = fail(empty);
            reply.addProperty("total_count", "0");
            return reply;
        }
        JsonArray yes = new JsonArray();
        JsonArray no = new JsonArray();
        for (JsonObject entry : page(req, entries, 20)) {
            JsonObject car = find("cars", "car_id", str(entry, "car_id"));
            if (car == null) {
                continue;
            }
            JsonObject item = car.deepCopy();
            // the row reads the mileage in whole kilometres, the guidance price in yuan (as the
            // cart's prices) and the sale status by its name
            item.addProperty("kilometre", new java.math.BigDecimal(str(car, "kilometre")).multiply(new java.math.BigDecimal(10000)).toBigInteger().toString());
            item.addProperty("sales_guidance_price", new java.math.BigDecimal(str(car, "sales_guidance_price")).multiply(new java.math.BigDecimal(10000)).setScale(2).toPlainString());
            item.addProperty("sales_status", CarRoutes.SALES_STATUS.getOrDefault(str(car, "sales_status"), "不可售"));
            item.addProperty("add_cart_time", str(entry, "add_cart_time"));
            // the price in yuan (none yet: empty), pay terms and audit state the user set on this cart entry
            item.addProperty("price", str(entry, "price"));
            for (String key : new String[]{"add_type", "pay_type", "payment_ratio", "filing_fee", "audit_status", "pay_type_data"}) {
                if (entry.has(key)) {
                    item.add(key, entry.get(key));
                }
            }
            if (!item.has("pay_type_data")) {
                item.add("pay_type_data", new JsonObject());
            }
            // the car may be sold in each way get_cart_sell_type offers
            JsonArray saleTypes = new JsonArray();
            for (JsonObject type : list("sell_types")) {
                saleTypes.add(str(type, "type"));
            }
            item.add("sale_type_arr", saleTypes);
            item.addProperty("sale_type_name", String.join("/", strings(saleTypes)));
            ("1".equals(str(car, "is_sold")) ? no : yes).add(item);
        }
        JsonObject reply = ok();
        reply.addProperty("total_count", String.valueOf(entries.size()));
        reply.add("yes_car_list", yes);
        reply.add("no_car_list", no);
        return reply;
    }

    /** The user's new-car cart: data holds cars on sale, invalid_data the ones taken off sale. */
    public Object newCarShoppingCartList(Req req) {
        String uid = str(loginUser(req), "uid");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : list("new_car_carts")) {
            if (uid.equals(str(entry, "uid"))) {
                entries.add(entry);
            }
        }
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonObject entry : page(req, entries, 20)) {
            JsonObject car = find("new_cars", "id", str(entry, "new_car_id"));
            if (car == null) {
                continue;
            }
            JsonObject item = car.deepCopy();
            item.addProperty("new_car_id", str(car, "id"));
            item.addProperty("car_id", str(car, "id"));
            item.addProperty("id", str(entry, "id"));
            // the cart reads the price in yuan; new_cars keeps it in ten thousand yuan
            item.addProperty("base_price", new java.math.BigDecimal(str(car, "base_price")).multiply(new java.math.BigDecimal(10000)).setScale(2).toPlainString());
            ("1".equals(str(car, "on_sale")) ? valid : invalid).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", valid);
        data.add("invalid_data", invalid);
        return ok(data);
    }

    // ---------------------------------------------------------------- helpers for handlers

    /**
     * The user named by the request's uid. A token, when the request sends one, must be the one
     * handed out at this user's last login; otherwise the app is told to log out.
     */
    public JsonObject loginUser(Req req) {
        JsonObject user = find("users", "uid", req.get("uid", ""));
        if (user == null) {
            throw new Fail(STATUS_LOGGED_OUT, "登录信息已失效，请重新登录");
        }
        String token = req.get("token");
        if (token != null && !token.isEmpty() && !token.equals(str(user, "token"))) {
            // A token cleared by a password change just ends; one replaced by a newer login means another device.
            throw new Fail(STATUS_LOGGED_OUT, str(user, "token").isEmpty() ? "登录信息已失效，请重新登录"
                    : "该账号已在其他设备登录，如非本人操作，请及时修改密码！");
        }
        return user;
    }

    /** What the app keeps of a user after login. */
    public JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"uid", "token", "username", "tel", "account", "role_name", "organ_name"}) {
            profile.addProperty(key, str(user, key));
        }
        return profile;
    }

    /**
     * One page of items: {@code page} (from 1) and {@code pagesize} from the request. An empty
     * page 1 is refused with 125, an empty later page with 144, as the app's lists read them.
     */
    public <T> List<T> page(Req req, List<T> items, int defaultSize) {
        int page = Math.max(1, Integer.parseInt(req.get("page", "1")));
        int size = Integer.parseInt(req.get("pagesize", req.get("page_size", String.valueOf(defaultSize))));
        int from = (page - 1) * size;
        if (from >= items.size()) {
            throw page == 1 ? new Fail(STATUS_EMPTY, EMPTY_LIST) : new Fail(STATUS_NO_MORE, "没有更多数据了");
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** The car filter sent as JSON in all_select (or screen); none means every car. */
    public JsonObject filter(Req req) {
        String json = req.get("all_select", req.get("screen", "{}"));
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "筛选条件格式错误");
        }
    }

    /**
     * Whether the car meets every criterion of the filter except {@code skip}. A criterion is a
     * value or a list of values, where "all" (or nothing) puts no limit; car_age (years since
     * license_reg_date) and kilometre (ten thousand km) take "low-high" with "all" for no bound;
     * plate_number values are plate prefixes such as "粤B".
     */
    public boolean matches(JsonObject car, JsonObject filter, String skip) {
        for (String key : filter.keySet()) {
            List<String> wanted = strings(filter.get(key));
            if (key.equals(skip) || wanted.isEmpty() || wanted.contains("all")) {
                continue;
            }
            if (key.equals("car_age") || key.equals("kilometre")) {
                double value = key.equals("kilometre") ? Double.parseDouble(str(car, "kilometre"))
                        : LocalDate.parse(str(car, "license_reg_date")).until(LocalDate.now()).getYears();
                String[] range = wanted.get(0).split("-");
                if (!"all".equals(range[0]) && value < Double.parseDouble(range[0])
                        || range.length > 1 && !"all".equals(range[1]) && value > Double.parseDouble(range[1])) {
                    return false;
                }
                continue;
            }
            String field = key.equals("appearance_color_list") ? "appearance_color" : key.equals("tag_id") ? "tag_ids" : key;
            boolean any = false;
            for (String have : strings(car.get(field))) {
                any |= key.equals("plate_number") ? wanted.contains(have.substring(0, Math.min(2, have.length()))) : wanted.contains(have);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    public int count(List<JsonObject> cars, JsonObject filter, String skip, String key, String value) {
        int n = 0;
        for (JsonObject car : cars) {
            boolean inGroup = key == null || value.equals(key.equals("plate_number") ? plateGroup(car) : str(car, key));
            if (inGroup && (filter == null || matches(car, filter, skip))) {
                n++;
            }
        }
        return n;
    }

    public static String plateGroup(JsonObject car) {
        String plate = str(car, "plate_number");
        return plate.substring(0, Math.min(2, plate.length()));
    }

    public static JsonObject countEntry(String idKey, String id, String name, String letter, int count, int screenCount) {
        JsonObject entry = new JsonObject();
        entry.addProperty(idKey, id);
        entry.addProperty("name", name);
        entry.addProperty("letter", letter);
        entry.addProperty("count", count);
        entry.addProperty("screen_count", screenCount);
        return entry;
    }

    public JsonObject userMessage(Req req, String uid) {
        JsonObject m = find("messages", "id", req.need("message_id", "缺少消息ID"));
        if (m == null || !forUser(m, uid)) {
            throw new Fail(400, "消息不存在");
        }
        return m;
    }

    public static boolean forUser(JsonObject message, String uid) {
        String to = str(message, "uid");
        return to.isEmpty() || to.equals(uid);
    }

    public static boolean readBy(JsonObject message, String uid) {
        return strings(message.get("read_uids")).contains(uid);
    }

    public static void markRead(JsonObject message, String uid) {
        if (!readBy(message, uid)) {
            if (!message.has("read_uids")) {
                message.add("read_uids", new JsonArray());
            }
            message.getAsJsonArray("read_uids").add(uid);
        }
    }

    /** The message as the user sees it, with is_read for that user. */
    public static JsonObject message(JsonObject m, String uid) {
        JsonObject copy = m.deepCopy();
        copy.remove("read_uids");
        copy.addProperty("is_read", readBy(m, uid) ? "1" : "0");
        return copy;
    }

    public String page(String name) {
        JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(name);
        return html(str(page, "title"), str(page, "content"));
    }

    public static String html(String title, String text) {
        String body = escape(text).replace("\n", "<br>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3><p>" + body + "</p></body></html>";
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- store

    public JsonArray array(String collection) {
        if (!db.has(collection)) {
            db.add(collection, new JsonArray());
        }
        return db.getAsJsonArray(collection);
    }

    /** The collection's records; removing from this list removes from the store. */
    public List<JsonObject> list(String collection) {
        JsonArray array = array(collection);
        return new java.util.AbstractList<JsonObject>() {
            @Override
            public JsonObject get(int index) {
                return array.get(index).getAsJsonObject();
            }

            @Override
            public int size() {
                return array.size();
            }

            @Override
            public JsonObject remove(int index) {
                return array.remove(index).getAsJsonObject();
            }
        };
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String collection, String key, String value) {
        for (JsonObject record : list(collection)) {
            if (value != null && value.equals(str(record, key))) {
                return record;
            }
        }
        return null;
    }

    /** The field as text; missing or null is "". */
    public static String str(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A value or array of values as strings. */
    public static List<String> strings(JsonElement value) {
        List<String> out = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } else if (value != null && value.isJsonPrimitive()) {
            out.add(value.getAsString());
        }
        return out;
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("msg", "成功");
        return reply;
    }

    public static JsonObject ok(String msg) {
        JsonObject reply = ok();
        reply.addProperty("msg", msg);
        return reply;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    public static JsonObject fail(Fail fail) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", fail.status);
        reply.addProperty("msg", fail.getMessage());
        return reply;
    }

    // ---------------------------------------------------------------- HTTP

    public synchronized void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = read(exchange);
            String[] segments = req.path.replaceAll("^/+|/+$", "").split("/");
            if (segments.length >= 2 && "uploads".equals(segments[0])) {
                Path file = uploads.resolve(segments[segments.length - 1]);
                send(exchange, req, Files.exists(file) ? 200 : 404, Files.exists(file) ? Files.readAllBytes(file) : new byte[0],
                        file.toString().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
                return;
            }
            String key = segments.length >= 2 ? segments[segments.length - 2] + "/" + segments[segments.length - 1] : req.path;
            Route route = routes.get(key);
            Object reply;
            if (route == null) {
                System.out.println("backend: no route for " + req.path);
                reply = fail(new Fail(404, "接口不存在: " + key));
            } else {
                try {
                    reply = route.handle(req);
                } catch (Fail fail) {
                    reply = fail(fail);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(new Fail(400, "参数错误"));
                }
            }
            System.out.println("backend: " + req.method + " " + key + " " + req.params.keySet());
            if (reply instanceof String) {
                send(exchange, req, 200, ((String) reply).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            } else {
                send(exchange, req, 200, gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } finally {
            exchange.close();
        }
    }

    /** Every answer carries the session cookie (the request's, or a new one), as the app's cookie calls read it. */
    public void send(HttpExchange exchange, Req req, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + req.session + "; path=/");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        req.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("PHPSESSID=")) {
                    req.session = part.trim().substring("PHPSESSID=".length());
                }
            }
        }
        if (req.session == null) {
            req.session = UUID.randomUUID().toString().replace("-", "");
            req.newSession = true;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), req);
        } else if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : json.keySet()) {
                req.params.put(key, json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString());
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    public static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Fields go to params; each file is saved under the uploads folder, its stored name goes to files and its URL to params. */
    public void parseMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Files.createDirectories(uploads);
                String stored = System.currentTimeMillis() + "_" + Paths.get(fileName).getFileName();
                Files.write(uploads.resolve(stored), content);
                req.files.put(name, stored);
                req.params.put(name, req.base + "/uploads/" + stored);
            }
            start = next;
        }
    }

    public static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    public static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
