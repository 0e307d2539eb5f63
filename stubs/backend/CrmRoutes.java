// Back end stand-in routes of the CRM (clues, customers, follow-ups, business chances, reports) and the older clue module.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

/**
 * Routes of jobs 19-26 on the store of {@link BackendServer}, plus the records of seed-crm.json:
 * crm_clues (status "1" in the high seas, "2" being followed by follow_up, "3" registered),
 * crm_clue_follows, crm_organs (the customers, organ_is_deal "1" dealt), crm_organ_follows,
 * crm_business (business chances), crm_organ_members, crm_organ_orders, crm_rights (who may hand
 * out and delete high-seas clues), crm_dicts (code to text), the options the screens offer, and the
 * older module's business_clues and business_clue_follows. Times are kept as the app shows them,
 * "yyyy-MM-dd HH:mm"; the app sends them in epoch seconds.
 */
public class CrmRoutes {

    public static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * The day that seed-crm.json's times are written from: each of them is moved by the days from
     * it to the stand-in's start, so the seed's clues and customers were followed days ago and are
     * due days ahead, as in use.
     */
    public static final LocalDate SEED_DAY = LocalDate.of(2024, 5, 20);

    public final BackendServer s;

    public CrmRoutes(BackendServer s) {
        this.s = s;
    }

    public static void register(BackendServer s, Path seed) throws IOException {
        if (!Files.exists(seed)) {
            return;
        }
        JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        long shift = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now());
        for (String key : more.keySet()) {
            if (more.get(key).isJsonArray()) {
                for (JsonElement record : more.getAsJsonArray(key)) {
                    if (record.isJsonObject()) {
                        shiftDates(record.getAsJsonObject(), shift);
                    }
                }
                s.array(key).addAll(more.getAsJsonArray(key));
            } else {
                s.db.add(key, more.get(key));
            }
        }
        CrmRoutes c = new CrmRoutes(s);
        // Clues
        s.routes.put("CrmClueAPI/clue_list", req -> c.clueList(req, c.user(req), req.get("status", "2")));
        s.routes.put("CrmClueAPI/high_seas_list", req -> c.clueList(req, c.user(req), "1"));
        s.routes.put("CrmClueAPI/wait_follow", c::waitFollow);
        s.routes.put("CrmClueAPI/clue_info", c::clueInfo);
        s.routes.put("CrmClueAPI/follow_record", c::followRecord);
        s.routes.put("CrmClueAPI/high_seas_button", req -> ok(c.rights(c.user(req))));
        s.routes.put("CrmClueAPI/receive_clue", c::receiveClue);
        s.routes.put("CrmClueAPI/get_selection", c::selection);
        s.routes.put("CrmClueAPI/create_clue", req -> c.saveClue(req, false));
        s.routes.put("CrmClueAPI/update_clue", req -> c.saveClue(req, true));
        s.routes.put("CrmClueAPI/upload_image", c::uploadImage);
        s.routes.put("CrmClueAPI/del_image", c::deleteImage);
        s.routes.put("CrmClueAPI/del_clue", req -> c.deleteClue(req, false));
        s.routes.put("CrmClueAPI/high_seas_del", req -> c.deleteClue(req, true));
        s.routes.put("CrmClueAPI/get_merchant_user", c::merchantUsers);
        s.routes.put("CrmClueAPI/high_seas_allocation", c::allocate);
        s.routes.put("CrmClueAPI/into_high_seas", c::intoHighSeas);
        s.routes.put("CrmClueAPI/get_label_data", c::labels);
        s.routes.put("CrmClueAPI/follow_selection", req -> ok(s.db.get("crm_follow_selection")));
        s.routes.put("CrmClueAPI/write_follow", c::writeFollow);
        s.routes.put("CrmClueAPI/daily_summary_list", c::summaryList);
        s.routes.put("CrmClueAPI/daily_summary_details", c::summaryDetails);
        // Customers
        s.routes.put("CrmOrganAPI/crm_organ_list", c::organList);
        s.routes.put("CrmOrganAPI/organ_list_params_show", req -> c.params(req, "organ_list"));
        s.routes.put("CrmOrganAPI/business_chance_list_params_show", req -> c.params(req, "business"));
        s.routes.put("CrmOrganAPI/organ_management_params_show", req -> c.params(req, "management"));
        s.routes.put("CrmOrganAPI/wait_follow_organ", c::waitFollowOrgan);
        s.routes.put("CrmOrganAPI/crm_organ_info", req -> ok(c.organDetail(c.organ(req))));
        s.routes.put("CrmOrganAPI/edit_crm_organ", c::editOrgan);
        s.routes.put("CrmOrganAPI/order_info", c::orderInfo);
        s.routes.put("CrmOrganAPI/follow_list", c::followList);
        s.routes.put("CrmOrganAPI/add_organ_follow", c::addOrganFollow);
        s.routes.put("CrmOrganAPI/organ_follow_list", c::organFollowList);
        s.routes.put("CrmOrganAPI/business_chance_list", c::organBusiness);
        s.routes.put("CrmOrganAPI/all_business_chance", c::allBusiness);
        s.routes.put("CrmOrganAPI/relate_clue", c::relateClues);
        s.routes.put("CrmOrganAPI/organ_correlation_info", c::organMembers);
        s.routes.put("CrmOrganAPI/organ_management", c::management);
        // The older clue module
        s.routes.put("WarehouseTwoAPI/get_clue_type", req -> ok(s.db.get("clue_types")));
        s.routes.put("WarehouseTwoAPI/get_join_intention_desc", req -> ok(s.db.get("join_intentions")));
        s.routes.put("WarehouseTwoAPI/get_follow_status_desc", req -> ok(s.db.get("follow_statuses")));
        s.routes.put("WarehouseTwoAPI/get_user_list", c::userList);
        s.routes.put("WarehouseTwoAPI/get_follow_up_list", c::businessClueList);
        s.routes.put("WarehouseTwoAPI/business_clue_detail", c::businessClueDetail);
        s.routes.put("WarehouseTwoAPI/add_business_clue", req -> c.saveBusinessClue(req, false));
        s.routes.put("WarehouseTwoAPI/edit_business_clue", req -> c.saveBusinessClue(req, true));
        s.routes.put("WarehouseTwoAPI/follow_up_list", c::businessClueFollows);
        s.routes.put("WarehouseTwoAPI/add_follow_up", c::addBusinessClueFollow);
    }

    // ---------------------------------------------------------------- clues

    public Object clueList(Req req, String uid, String status) {
        List<JsonObject> clues = select("crm_clues", c -> status.equals(str(c, "status"))
                && ("1".equals(status) || uid.equals(str(c, "follow_up")))
                && hasKeyword(c, req.get("keyword"), "real_name", "mobile", "corporate_name"));
        clues.sort(Comparator.comparing((JsonObject c) -> str(c, "updated_at")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : clues) {
            JsonObject item = pick(c, "id", "mobile", "real_name", "corporate_name", "last_follow_time");
            item.addProperty("intention", dict("intention", str(c, "intention")));
            item.addProperty("city", cityName(str(c, "city_id")));
            item.addProperty("contact_days", String.valueOf(daysSince(str(c, "last_follow_time").isEmpty()
                    ? str(c, "created_at") : str(c, "last_follow_time"))));
            items.add(item);
        }
        return pageOf(req, items);
    }

    /** The user's clues with a next follow-up time, the nearest first; leave_days counts to it. */
    public Object waitFollow(Req req) {
        String uid = user(req);
        List<JsonObject> clues = select("crm_clues", c -> "2".equals(str(c, "status")) && uid.equals(str(c, "follow_up"))
                && !str(c, "next_follow_time").isEmpty() && hasKeyword(c, req.get("keyword"), "real_name", "mobile"));
        clues.sort(Comparator.comparing(c -> str(c, "next_follow_time")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : clues) {
            JsonObject item = pick(c, "id", "mobile", "real_name", "last_follow_time", "next_follow_time");
            item.addProperty("leave_days", -daysSince(str(c, "next_follow_time")));
            items.add(item);
        }
        return pageOf(req, items);
    }

    public Object clueInfo(Req req) {
        String uid = user(req);
        JsonObject clue = clue(req, uid, false);
        JsonObject message = s.find("messages", "id", req.get("msg_id"));
        if (message != null && BackendServer.forUser(message, uid)) {
            BackendServer.markRead(message, uid);
        }
        JsonObject data = clue.deepCopy();
        data.addProperty("follow_up", userName(str(clue, "follow_up")));
        data.addProperty("create_user_name", userName(str(clue, "create_user")));
        data.addProperty("intention_name", dict("intention", str(clue, "intention")));
        data.addProperty("clue_source_name", dict("clue_source", str(clue, "clue_source")));
        data.addProperty("province_city", cityName(str(clue, "city_id")));
        data.add("label_name", labelNames(str(clue, "label_data")));
        data.add("pic_url", pictures(str(clue, "picture")));
        return ok(data);
    }

    public Object followRecord(Req req) {
        JsonObject clue = clue(req, user(req), false);
        List<JsonObject> follows = select("crm_clue_follows", f -> str(clue, "id").equals(str(f, "clue_id")));
        follows.sort(Comparator.comparing((JsonObject f) -> str(f, "follow_time")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : follows) {
            JsonObject item = f.deepCopy();
            item.addProperty("realname", userName(str(f, "uid")));
            item.addProperty("follow_up", userName(str(f, "uid")));
            item.addProperty("follow_type_name", dict("follow_type", str(f, "follow_type")));
            item.add("pic_url", pictures(str(f, "follow_pic")));
            items.add(item);
        }
        return pageOf(req, items);
    }

    public Object receiveClue(Req req) {
        String uid = user(req);
        JsonObject clue = clue(req, uid, false);
        if (!"1".equals(str(clue, "status"))) {
            throw new Fail(400, "该线索已被领取");
        }
        assign(clue, uid);
        return ok("领取成功");
    }

    /** Options of the clue form: PickBean-style name (the code) and value (the text). */
    public Object selection(Req req) {
        user(req);
        JsonObject data = new JsonObject();
        data.add("intention", options("intention"));
        data.add("clue_source", options("clue_source"));
        return ok(data);
    }

    public Object saveClue(Req req, boolean update) {
        String uid = user(req);
        String name = req.need("real_name", "请输入姓名");
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject clue = update ? clue(req, uid, true) : new JsonObject();
        for (JsonObject other : s.list("crm_clues")) {
            if (other != clue && mobile.equals(str(other, "mobile"))) {
                throw new Fail(400, "该手机号已存在线索");
            }
        }
        if (!update) {
            clue.addProperty("id", nextId("crm_clues", "id"));
            clue.addProperty("status", "2");
            clue.addProperty("follow_up", uid);
            clue.addProperty("create_user", uid);
            clue.addProperty("source", "1");
            clue.addProperty("created_at", nowMinute());
            for (String key : new String[]{"last_follow_time", "next_follow_time", "organ_id", "give_up_user", "give_up_time", "give_up_reason"}) {
                clue.addProperty(key, "");
            }
            s.array("crm_clues").add(clue);
        }
        clue.addProperty("real_name", name);
        clue.addProperty("mobile", mobile);
        for (String key : new String[]{"intention", "label_data", "corporate_name", "city_id", "landline", "we_chat", "clue_source", "remark", "picture"}) {
            clue.addProperty(key, req.get(key, ""));
        }
        clue.addProperty("consulting_date", minute(req.get("consulting_date")));
        clue.addProperty("updated_at", nowMinute());
        JsonObject data = new JsonObject();
        data.addProperty("clue_id", str(clue, "id"));
        JsonObject reply = ok(data);
        reply.addProperty("msg", update ? "修改成功" : "添加成功");
        return reply;
    }

    /** Keeps the uploaded picture (any file field) and answers its stored name and address. */
    public Object uploadImage(Req req) {
        String uid = user(req);
        if (req.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        String field = req.files.keySet().iterator().next();
        JsonObject image = new JsonObject();
        image.addProperty("image_name", req.files.get(field));
        image.addProperty("oss_url", req.params.get(field));
        image.addProperty("uid", uid);
        s.array("crm_images").add(image);
        JsonObject reply = ok(pick(image, "image_name", "oss_url"));
        reply.addProperty("msg", "上传成功");
        return reply;
    }

    /** Forgets an uploaded picture and takes it off the clue named by id, if any. */
    public Object deleteImage(Req req) {
        String uid = user(req);
        String name = req.need("image_name", "缺少图片名称");
        JsonObject image = s.find("crm_images", "image_name", name);
        if (image == null || !uid.equals(str(image, "uid"))) {
            throw new Fail(400, "图片不存在");
        }
        s.list("crm_images").remove(image);
        JsonObject clue = s.find("crm_clues", "id", req.get("id"));
        if (clue != null && uid.equals(str(clue, "follow_up"))) {
            List<String> names = new ArrayList<>(csv(str(clue, "picture")));
            names.remove(name);
            clue.addProperty("picture", String.join(",", names));
        }
        return ok("删除成功");
    }

    public Object deleteClue(Req req, boolean highSeas) {
        String uid = user(req);
        req.need("remark", "请输入删除理由");
        JsonObject clue = clue(req, uid, !highSeas);
        if (highSeas && (!"1".equals(str(clue, "status")) || !"1".equals(str(rights(uid), "del_button")))) {
            throw new Fail(400, "没有删除该线索的权限");
        }
        s.list("crm_clues").remove(clue);
        return ok("删除成功");
    }

    public Object merchantUsers(Req req) {
        user(req);
        JsonArray data = new JsonArray();
        for (JsonObject u : select("users", u -> "1".equals(str(u, "status")))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", str(u, "uid"));
            item.addProperty("name", str(u, "username"));
            item.addProperty("mobile", str(u, "tel"));
            data.add(item);
        }
        return ok(data);
    }

    public Object allocate(Req req) {
        String uid = user(req);
        JsonObject clue = clue(req, uid, false);
        if (!"1".equals(str(rights(uid), "allocation_button"))) {
            throw new Fail(400, "没有分配线索的权限");
        }
        if (!"1".equals(str(clue, "status"))) {
            throw new Fail(400, "该线索已被领取");
        }
        JsonObject to = s.find("users", "uid", req.need("user_id", "请先选择渠道名称"));
        if (to == null || !"1".equals(str(to, "status"))) {
            throw new Fail(400, "渠道人员不存在");
        }
        assign(clue, str(to, "uid"));
        return ok("分配成功");
    }

    public Object intoHighSeas(Req req) {
        String uid = user(req);
        JsonObject clue = clue(req, uid, true);
        clue.addProperty("status", "1");
        clue.addProperty("follow_up", "");
        clue.addProperty("give_up_user", userName(uid));
        clue.addProperty("give_up_time", nowMinute());
        clue.addProperty("give_up_reason", req.get("remark", ""));
        clue.addProperty("updated_at", nowMinute());
        return ok("操作成功");
    }

    public Object labels(Req req) {
        user(req);
        JsonArray groups = s.db.getAsJsonArray("crm_labels").deepCopy();
        for (JsonElement group : groups) {
            for (JsonElement label : group.getAsJsonObject().getAsJsonArray("label_data")) {
                label.getAsJsonObject().addProperty("select", false);
            }
        }
        return ok(groups);
    }

    public Object writeFollow(Req req) {
        String uid = user(req);
        JsonObject clue = clue(req, uid, true);
        JsonObject follow = follow(req, "crm_clue_follows");
        follow.addProperty("clue_id", str(clue, "id"));
        follow.addProperty("follow_position", req.get("follow_position", ""));
        follow.addProperty("follow_pic", req.get("follow_pic", ""));
        follow.addProperty("source", "1");
        clue.addProperty("last_follow_time", str(follow, "follow_time"));
        clue.addProperty("next_follow_time", str(follow, "next_follow_time"));
        clue.addProperty("updated_at", nowMinute());
        return ok("提交成功");
    }

    /** One row per day on which clues or customers were added, the latest first. */
    public Object summaryList(Req req) {
        user(req);
        TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject c : s.list("crm_clues")) {
            days.add(day(str(c, "created_at")));
        }
        for (JsonObject o : s.list("crm_organs")) {
            days.add(day(str(o, "reg_time")));
        }
        days.remove("");
        List<JsonObject> items = new ArrayList<>();
        for (String day : days) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day);
            item.addProperty("title", day + " 工作汇总");
            item.addProperty("new_clue_num", String.valueOf(select("crm_clues", c -> day.equals(day(str(c, "created_at")))).size()));
            item.addProperty("new_organ_num", String.valueOf(select("crm_organs", o -> day.equals(day(str(o, "reg_time")))).size()));
            items.add(item);
        }
        return pageOf(req, items);
    }

    /** What each active user did on the day. */
    public Object summaryDetails(Req req) {
        user(req);
        String day = req.need("date", "缺少必要参数");
        JsonArray data = new JsonArray();
        for (JsonObject u : select("users", u -> "1".equals(str(u, "status")))) {
            String uid = str(u, "uid");
            JsonObject row = new JsonObject();
            row.addProperty("branch_name", str(u, "organ_name"));
            row.addProperty("name", str(u, "username"));
            row.addProperty("new_clue_num", count("crm_clues", c -> uid.equals(str(c, "create_user")) && day.equals(day(str(c, "created_at")))));
            row.addProperty("new_organ_num", count("crm_organs", o -> uid.equals(str(o, "uid")) && day.equals(day(str(o, "reg_time")))));
            row.addProperty("follow_clue_num", count("crm_clue_follows", f -> uid.equals(str(f, "uid")) && day.equals(day(str(f, "follow_time")))));
            row.addProperty("follow_organ_num", count("crm_organ_follows", f -> uid.equals(str(f, "uid")) && day.equals(day(str(f, "follow_time")))));
            data.add(row);
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- customers

    /**
     * The user's customers: organ_is_deal 1 dealt, 2 not, 3 both; filters organ_level (codes
     * joined by commas), last_follow_time and last_buy_time (periods, see {@link #inPeriod});
     * order 1 (and the default -1) by last follow-up, 2 by last purchase, 3 by level, 4 and 5 by
     * deals, fewest or most first.
     */
    public Object organList(Req req) {
        String uid = user(req);
        String deal = req.get("organ_is_deal", "3");
        List<JsonObject> organs = select("crm_organs", o -> uid.equals(str(o, "uid"))
                && ("3".equals(deal) || deal.equals(str(o, "organ_is_deal")))
                && oneOf(str(o, "organ_level"), req.get("organ_level"))
                && inPeriod(str(o, "last_follow_time"), req.get("last_follow_time"))
                && inPeriod(str(o, "last_buy"), req.get("last_buy_time"))
                && hasKeyword(o, req.get("keyword"), "organ_name", "organ_contact", "organ_tel"));
        String order = req.get("order", "1");
        if ("4".equals(order) || "5".equals(order)) {
            Comparator<JsonObject> byDeals = Comparator.comparing(this::dealCount);
            organs.sort("4".equals(order) ? byDeals : byDeals.reversed());
        } else {
            organs.sort("3".equals(order) ? Comparator.comparing(o -> str(o, "organ_level"))
                    : Comparator.comparing((JsonObject o) -> str(o, "2".equals(order) ? "last_buy" : "last_follow_time")).reversed());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : organs) {
            JsonObject item = pick(o, "organ_id", "organ_contact", "organ_tel", "organ_name", "last_follow_time");
            item.addProperty("organ_level", dict("organ_level", str(o, "organ_level")));
            item.addProperty("between_days", String.valueOf(daysSince(str(o, "last_follow_time"))));
            items.add(item);
        }
        return pageOf(req, items);
    }

    /** The customer's deals: cars bought (yck_car) and auctions won (ycp_deal). */
    public int dealCount(JsonObject organ) {
        return select("crm_organ_orders", o -> str(organ, "organ_id").equals(str(o, "organ_id"))
                && ("yck_car".equals(str(o, "kind")) || "ycp_deal".equals(str(o, "kind")))).size();
    }

    public Object params(Req req, String section) {
        user(req);
        return ok(s.db.getAsJsonObject("crm_params").get(section));
    }

    /** The user's customers with a next follow-up time, the nearest first; between_days counts to it. */
    public Object waitFollowOrgan(Req req) {
        String uid = user(req);
        List<JsonObject> organs = select("crm_organs", o -> uid.equals(str(o, "uid")) && !str(o, "next_follow_time").isEmpty()
                && hasKeyword(o, req.get("keyword"), "organ_name", "organ_contact", "organ_tel"));
        organs.sort(Comparator.comparing(o -> str(o, "next_follow_time")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : organs) {
            JsonObject item = pick(o, "organ_id", "organ_contact", "organ_tel", "next_follow_time");
            item.addProperty("follow_time", str(o, "last_follow_time"));
            item.addProperty("between_days", String.valueOf(-daysSince(str(o, "next_follow_time"))));
            items.add(item);
        }
        return pageOf(req, items);
    }

    public JsonObject organDetail(JsonObject organ) {
        JsonObject data = organ.deepCopy();
        for (String key : new String[]{"organ_level", "organ_status", "sale_cars_type"}) {
            data.addProperty(key, dict(key, str(organ, key)));
        }
        JsonArray tags = new JsonArray();
        for (String id : csv(str(organ, "organ_tag"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", id);
            tag.addProperty("label_name", labelName(id));
            tags.add(tag);
        }
        data.add("organ_tag", tags);
        data.addProperty("between_days", String.valueOf(daysSince(str(organ, "last_follow_time"))));
        return data;
    }

    /** Changes only the fields sent; codes must be ones the form offers. */
    public Object editOrgan(Req req) {
        JsonObject organ = organ(req);
        for (String key : new String[]{"organ_level", "organ_status", "sale_cars_type"}) {
            String code = req.get(key);
            if (code != null && dict(key, code).isEmpty()) {
                throw new Fail(400, "参数错误: " + key);
            }
        }
        for (String key : new String[]{"organ_level", "organ_status", "sale_cars_type", "remark", "organ_address", "organ_province", "organ_city", "organ_tag"}) {
            if (req.get(key) != null) {
                organ.addProperty(key, req.get(key));
            }
        }
        // The edit form shows business_address where the province and city are picked, as "province-city".
        if (req.get("organ_province") != null && req.get("organ_city") != null) {
            organ.addProperty("business_address", req.get("organ_province") + "-" + req.get("organ_city"));
        }
        return ok("修改成功");
    }

    /** Sums of the customer's orders in the period sent as time. */
    public Object orderInfo(Req req) {
        JsonObject organ = organ(req);
        List<JsonObject> orders = select("crm_organ_orders", o -> str(organ, "organ_id").equals(str(o, "organ_id"))
                && inPeriod(str(o, "time"), req.get("time")));
        JsonObject data = new JsonObject();
        data.addProperty("yck_car_money", sum(orders, "yck_car"));
        data.addProperty("yck_car_num", String.valueOf(countKind(orders, "yck_car")));
        data.addProperty("ycp_deal_money", sum(orders, "ycp_deal"));
        data.addProperty("ycp_deal_num", String.valueOf(countKind(orders, "ycp_deal")));
        data.addProperty("ycp_bid_num", String.valueOf(countKind(orders, "ycp_bid")));
        data.addProperty("follow_car_num", String.valueOf(countKind(orders, "follow_car")));
        return ok(data);
    }

    /** Follow-ups of all the user's customers, the latest first. */
    public Object followList(Req req) {
        String uid = user(req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : s.list("crm_organ_follows")) {
            JsonObject organ = s.find("crm_organs", "organ_id", str(f, "organ_id"));
            if (organ != null && uid.equals(str(organ, "uid")) && hasKeyword(organ, req.get("keyword"), "organ_name", "organ_contact", "organ_tel")) {
                JsonObject item = pick(f, "id", "organ_id", "follow_time", "follow_content", "next_follow_time");
                item.addProperty("organ_contact", str(organ, "organ_contact"));
                item.addProperty("organ_tel", str(organ, "organ_tel"));
                item.add("pic", pictures(str(f, "pic")));
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject f) -> str(f, "follow_time")).reversed());
        return pageOf(req, items);
    }

    public Object addOrganFollow(Req req) {
        JsonObject organ = organ(req);
        JsonObject follow = follow(req, "crm_organ_follows");
        follow.addProperty("organ_id", str(organ, "organ_id"));
        follow.addProperty("position", req.get("position", ""));
        follow.addProperty("pic", req.get("pic", ""));
        organ.addProperty("last_follow_time", str(follow, "follow_time"));
        organ.addProperty("next_follow_time", str(follow, "next_follow_time"));
        return ok("提交成功");
    }

    public Object organFollowList(Req req) {
        JsonObject organ = organ(req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : select("crm_organ_follows", f -> str(organ, "organ_id").equals(str(f, "organ_id")))) {
            JsonObject item = pick(f, "id", "follow_content", "follow_time", "organ_id", "position", "next_follow_time");
            item.addProperty("follow_type", dict("follow_type", str(f, "follow_type")));
            item.addProperty("follow_uid", str(f, "uid"));
            item.addProperty("follow_up", userName(str(f, "uid")));
            item.addProperty("member_id", "");
            item.add("pic", pictures(str(f, "pic")));
            items.add(item);
        }
        items.sort(Comparator.comparing((JsonObject f) -> str(f, "follow_time")).reversed());
        return pageOf(req, items);
    }

    /** One customer's business chances; operate_type is a type code, car_plate a part of the plate. */
    public Object organBusiness(Req req) {
        JsonObject organ = organ(req);
        return businessPage(req, b -> str(organ, "organ_id").equals(str(b, "organ_id"))
                && oneOf(str(b, "type"), req.get("operate_type"))
                && str(b, "car_plate").contains(req.get("car_plate", "")));
    }

    /**
     * Business chances of all the user's customers, filtered by the parts of car_plate,
     * organ_contact, organ_tel and organ_name sent, organ_level, type and organ_is_deal codes, and
     * start_time/end_time (epoch seconds, whole days).
     */
    public Object allBusiness(Req req) {
        String uid = user(req);
        String period = req.get("start_time") == null && req.get("end_time") == null ? null
                : req.get("start_time", "0") + "_" + req.get("end_time", "4102444800");
        return businessPage(req, b -> {
            JsonObject organ = s.find("crm_organs", "organ_id", str(b, "organ_id"));
            return organ != null && uid.equals(str(organ, "uid"))
                    && str(b, "car_plate").contains(req.get("car_plate", ""))
                    && str(organ, "organ_contact").contains(req.get("organ_contact", ""))
                    && str(organ, "organ_tel").contains(req.get("organ_tel", ""))
                    && str(organ, "organ_name").contains(req.get("organ_name", ""))
                    && oneOf(str(organ, "organ_level"), req.get("organ_level"))
                    && oneOf(str(organ, "organ_is_deal"), req.get("organ_is_deal"))
                    && oneOf(str(b, "type"), req.get("type"))
                    && inPeriod(str(b, "operate_time"), period);
        });
    }

    public Object relateClues(Req req) {
        JsonObject organ = organ(req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : select("crm_clues", c -> str(organ, "organ_id").equals(str(c, "organ_id")))) {
            items.add(pick(c, "id", "real_name", "mobile"));
        }
        return pageOf(req, items);
    }

    public Object organMembers(Req req) {
        JsonObject organ = organ(req);
        return pageOf(req, select("crm_organ_members", m -> str(organ, "organ_id").equals(str(m, "organ_id"))));
    }

    /**
     * The CRM home: the user's counts in the report_time period, and the ranking of all active
     * users in the ranking_time period by ranking_order (1 cars bought by their customers, 2 new
     * customers, 3 follow-ups).
     */
    public Object management(Req req) {
        String uid = user(req);
        String period = req.get("report_time");
        JsonObject data = new JsonObject();
        data.addProperty("wait_follow_clue", count("crm_clues", c -> "2".equals(str(c, "status")) && uid.equals(str(c, "follow_up"))
                && !str(c, "next_follow_time").isEmpty()));
        data.addProperty("wait_follow_organ", count("crm_organs", o -> uid.equals(str(o, "uid")) && !str(o, "next_follow_time").isEmpty()));
        data.addProperty("new_clue", count("crm_clues", c -> uid.equals(str(c, "create_user")) && inPeriod(str(c, "created_at"), period)));
        data.addProperty("clue_follow_num", count("crm_clue_follows", f -> uid.equals(str(f, "uid")) && inPeriod(str(f, "follow_time"), period)));
        data.addProperty("new_organ", count("crm_organs", o -> uid.equals(str(o, "uid")) && inPeriod(str(o, "reg_time"), period)));
        data.addProperty("organ_follow_num", count("crm_organ_follows", f -> uid.equals(str(f, "uid")) && inPeriod(str(f, "follow_time"), period)));
        data.addProperty("deal_organ_num", count("crm_organs", o -> uid.equals(str(o, "uid")) && "1".equals(str(o, "organ_is_deal"))));
        List<JsonObject> orders = ordersOf(uid, period);
        data.addProperty("yck_money", sum(orders, "yck_car"));
        data.addProperty("yck_car_num", String.valueOf(countKind(orders, "yck_car")));
        data.addProperty("ycp_money", sum(orders, "ycp_deal"));
        data.addProperty("ycp_car_num", String.valueOf(countKind(orders, "ycp_deal")));
        data.addProperty("is_permission", str(rights(uid), "is_permission").isEmpty() ? "0" : str(rights(uid), "is_permission"));

        String order = req.get("ranking_order", "1");
        String rankingPeriod = req.get("ranking_time");
        String unit = "2".equals(order) ? "家" : "3".equals(order) ? "次" : "台";
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject u : select("users", u -> "1".equals(str(u, "status")))) {
            String id = str(u, "uid");
            int num = "2".equals(order) ? count("crm_organs", o -> id.equals(str(o, "uid")) && inPeriod(str(o, "reg_time"), rankingPeriod))
                    : "3".equals(order) ? count("crm_clue_follows", f -> id.equals(str(f, "uid")) && inPeriod(str(f, "follow_time"), rankingPeriod))
                    + count("crm_organ_follows", f -> id.equals(str(f, "uid")) && inPeriod(str(f, "follow_time"), rankingPeriod))
                    : countKind(ordersOf(id, rankingPeriod), "yck_car");
            JsonObject row = new JsonObject();
            row.addProperty("uid", id);
            row.addProperty("name", str(u, "username"));
            row.addProperty("follow_up", str(u, "username"));
            row.addProperty("num", String.valueOf(num));
            row.addProperty("unit", unit);
            ranking.add(row);
        }
        ranking.sort(Comparator.comparing((JsonObject r) -> Integer.parseInt(str(r, "num"))).reversed());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < ranking.size(); i++) {
            ranking.get(i).addProperty("ranking_num", String.valueOf(i + 1));
            if (uid.equals(str(ranking.get(i), "uid"))) {
                data.addProperty("my_ranking", String.valueOf(i + 1));
            }
            rows.add(ranking.get(i));
        }
        data.add("ranking_data", rows);
        for (JsonElement option : s.db.getAsJsonObject("crm_params").getAsJsonObject("management").getAsJsonObject("ranking_order").getAsJsonArray("params")) {
            if (order.equals(str(option.getAsJsonObject(), "key"))) {
                data.addProperty("ranking_name", str(option.getAsJsonObject(), "value"));
            }
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- the older clue module

    public Object userList(Req req) {
        user(req);
        JsonArray data = new JsonArray();
        for (JsonObject u : select("users", u -> "1".equals(str(u, "status")) && hasKeyword(u, req.get("keyword"), "username", "tel"))) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", str(u, "uid"));
            item.addProperty("realname", str(u, "username"));
            item.addProperty("tel", str(u, "tel"));
            data.add(item);
        }
        return ok(data);
    }

    /**
     * The clues the user added or follows, ten a page, filtered by join_intention, clue_type,
     * start_time/end_time (epoch seconds, whole days, on add_time) and keyword.
     */
    public Object businessClueList(Req req) {
        String uid = user(req);
        String period = req.get("start_time", "").isEmpty() && req.get("end_time", "").isEmpty() ? null
                : req.get("start_time", "0") + "_" + req.get("end_time", "4102444800");
        List<JsonObject> clues = select("business_clues", c -> (uid.equals(str(c, "add_uid")) || uid.equals(str(c, "follow_up_uid"))
                || uid.equals(str(c, "second_follow_up_uid")))
                && oneOf(str(c, "join_intention"), req.get("join_intention"))
                && oneOf(str(c, "clue_type"), req.get("clue_type"))
                && inPeriod(str(c, "add_time"), period)
                && hasKeyword(c, req.get("keyword"), "name", "phone", "corporate_name"));
        clues.sort(Comparator.comparing((JsonObject c) -> str(c, "add_time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : s.page(req, clues, 10)) {
            JsonObject item = pick(c, "id", "corporate_name", "join_intention", "consult_time", "name", "phone", "follow_up_time", "follow_up_content");
            item.addProperty("follow_up_status_desc", followStatusName(str(c, "follow_up_status")));
            List<JsonObject> follows = select("business_clue_follows", f -> str(c, "id").equals(str(f, "business_clue_id")));
            item.addProperty("log_id", follows.isEmpty() ? "" : str(follows.get(follows.size() - 1), "id"));
            item.addProperty("is_can_edit", uid.equals(str(c, "add_uid")) || uid.equals(str(c, "follow_up_uid")) ? "1" : "0");
            list.add(item);
        }
        int page = Math.max(1, Integer.parseInt(req.get("page", "1")));
        JsonObject data = new JsonObject();
        data.addProperty("total_count", String.valueOf(clues.size()));
        data.addProperty("total_page", String.valueOf((clues.size() + 9) / 10));
        data.addProperty("now_page", String.valueOf(page));
        data.add("follow_up_list", list);
        return ok(data);
    }

    public Object businessClueDetail(Req req) {
        JsonObject clue = businessClue(req, user(req));
        JsonObject data = clue.deepCopy();
        data.addProperty("follow_status", str(clue, "follow_up_status"));
        data.addProperty("follow_up_status", followStatusName(str(clue, "follow_up_status")));
        data.addProperty("follow_status_desc", followStatusName(str(clue, "follow_up_status")));
        data.addProperty("follow_up_name", userName(str(clue, "follow_up_uid")));
        data.addProperty("second_follow_up_name", userName(str(clue, "second_follow_up_uid")));
        data.addProperty("add_user_name", userName(str(clue, "add_uid")));
        data.addProperty("follow_num", count("business_clue_follows", f -> str(clue, "id").equals(str(f, "business_clue_id"))));
        return ok(data);
    }

    public Object saveBusinessClue(Req req, boolean edit) {
        String uid = user(req);
        String name = req.need("contact", "请输入联系人");
        String phone = req.need("contact_tel", "请输入联系电话");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject clue;
        if (edit) {
            clue = businessClue(req, uid);
            if (!uid.equals(str(clue, "add_uid")) && !uid.equals(str(clue, "follow_up_uid"))) {
                throw new Fail(400, "没有编辑该线索的权限");
            }
        } else {
            clue = new JsonObject();
            clue.addProperty("id", nextId("business_clues", "id"));
            clue.addProperty("add_uid", uid);
            clue.addProperty("follow_up_uid", uid);
            clue.addProperty("add_time", nowMinute());
            for (String key : new String[]{"second_follow_up_uid", "follow_up_status", "follow_up_time", "join_intention", "follow_up_content"}) {
                clue.addProperty(key, "");
            }
            s.array("business_clues").add(clue);
        }
        clue.addProperty("name", name);
        clue.addProperty("phone", phone);
        clue.addProperty("corporate_name", req.get("company_name", ""));
        clue.addProperty("wechat_number", req.get("wechat_number", ""));
        for (String key : new String[]{"province", "city", "consult_time", "clue_type", "clue_score", "remark"}) {
            clue.addProperty(key, req.get(key, ""));
        }
        return ok(edit ? "修改成功" : "添加成功");
    }

    public Object businessClueFollows(Req req) {
        JsonObject clue = businessClue(req, user(req));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : select("business_clue_follows", f -> str(clue, "id").equals(str(f, "business_clue_id")))) {
            JsonObject item = f.deepCopy();
            item.addProperty("follow_up_status_desc", followStatusName(str(f, "follow_up_status")));
            item.addProperty("modify_name", userName(str(f, "follow_up_uid")));
            item.addProperty("second_modify_name", userName(str(f, "second_follow_up_uid")));
            items.add(item);
        }
        items.sort(Comparator.comparing((JsonObject f) -> str(f, "add_time")).reversed());
        return ok(s.gson.toJsonTree(s.page(req, items, 10)));
    }

    /** Adds a follow-up (content comes Base64-encoded) and makes it the clue's current state. */
    public Object addBusinessClueFollow(Req req) {
        String uid = user(req);
        JsonObject clue = businessClue(req, uid);
        JsonObject follow = new JsonObject();
        follow.addProperty("id", nextId("business_clue_follows", "id"));
        follow.addProperty("business_clue_id", str(clue, "id"));
        follow.addProperty("add_uid", uid);
        follow.addProperty("follow_up_uid", req.need("follow_up_uid", "请选择跟进人"));
        follow.addProperty("second_follow_up_uid", req.get("second_follow_up_uid", ""));
        follow.addProperty("follow_up_status", req.need("follow_up_status", "请选择跟进状态"));
        follow.addProperty("join_intention", req.need("join_intention", "请选择客户意向"));
        follow.addProperty("follow_up_time", req.need("follow_up_time", "请选择跟进日期"));
        String content = req.get("follow_up_content", "");
        try {
            content = new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "跟进内容格式错误");
        }
        follow.addProperty("follow_up_content", content);
        follow.addProperty("add_time", nowMinute());
        s.array("business_clue_follows").add(follow);
        for (String key : new String[]{"follow_up_uid", "second_follow_up_uid", "follow_up_status", "join_intention", "follow_up_time", "follow_up_content"}) {
            clue.add(key, follow.get(key));
        }
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- helpers

    public String user(Req req) {
        return str(s.loginUser(req), "uid");
    }

    /** The clue named by clue_id: the user's own, or (unless own is required) one in the high seas. */
    public JsonObject clue(Req req, String uid, boolean own) {
        JsonObject clue = s.find("crm_clues", "id", req.need("clue_id", "参数clue_id获取失败"));
        if (clue == null) {
            throw new Fail(400, "线索不存在");
        }
        boolean mine = uid.equals(str(clue, "follow_up")) || uid.equals(str(clue, "create_user")) && !"1".equals(str(clue, "status"));
        if (own ? !uid.equals(str(clue, "follow_up")) : !mine && !"1".equals(str(clue, "status"))) {
            throw new Fail(400, "无权操作该线索");
        }
        return clue;
    }

    /** The user's customer named by organ_id. */
    public JsonObject organ(Req req) {
        String uid = user(req);
        JsonObject organ = s.find("crm_organs", "organ_id", req.need("organ_id", "无法获取商户ID"));
        if (organ == null || !uid.equals(str(organ, "uid"))) {
            throw new Fail(400, "客户不存在");
        }
        return organ;
    }

    public JsonObject businessClue(Req req, String uid) {
        JsonObject clue = s.find("business_clues", "id", req.need("clue_id", "缺少线索ID"));
        if (clue == null || !uid.equals(str(clue, "add_uid")) && !uid.equals(str(clue, "follow_up_uid"))
                && !uid.equals(str(clue, "second_follow_up_uid"))) {
            throw new Fail(400, "线索不存在");
        }
        return clue;
    }

    public void assign(JsonObject clue, String uid) {
        clue.addProperty("status", "2");
        clue.addProperty("follow_up", uid);
        clue.addProperty("give_up_user", "");
        clue.addProperty("give_up_time", "");
        clue.addProperty("give_up_reason", "");
        clue.addProperty("updated_at", nowMinute());
    }

    /** A follow-up record from the form: follow_type and follow_content required, times in epoch seconds. */
    public JsonObject follow(Req req, String collection) {
        JsonObject follow = new JsonObject();
        follow.addProperty("id", nextId(collection, "id"));
        follow.addProperty("uid", user(req));
        follow.addProperty("follow_type", req.need("follow_type", "请选择跟进方式"));
        follow.addProperty("follow_content", req.need("follow_content", "请输入跟进内容"));
        String time = minute(req.get("follow_time"));
        follow.addProperty("follow_time", time.isEmpty() ? nowMinute() : time);
        follow.addProperty("next_follow_time", minute(req.get("next_follow_time")));
        follow.addProperty("created_at", nowMinute());
        s.array(collection).add(follow);
        return follow;
    }

    /** allocation_button, del_button and is_permission of the user, "0" when not granted. */
    public JsonObject rights(String uid) {
        JsonObject granted = s.find("crm_rights", "uid", uid);
        JsonObject rights = new JsonObject();
        for (String key : new String[]{"allocation_button", "del_button", "is_permission"}) {
            rights.addProperty(key, granted == null || str(granted, key).isEmpty() ? "0" : str(granted, key));
        }
        return rights;
    }

    public Object businessPage(Req req, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : select("crm_business", filter)) {
            JsonObject organ = s.find("crm_organs", "organ_id", str(b, "organ_id"));
            JsonObject item = b.deepCopy();
            item.addProperty("time", str(b, "operate_time"));
            item.addProperty("organ_contact", organ == null ? "" : str(organ, "organ_contact"));
            item.addProperty("organ_tel", organ == null ? "" : str(organ, "organ_tel"));
            items.add(item);
        }
        items.sort(Comparator.comparing((JsonObject b) -> str(b, "operate_time")).reversed());
        return pageOf(req, items);
    }

    /** Orders of the user's customers in the period. */
    public List<JsonObject> ordersOf(String uid, String period) {
        return select("crm_organ_orders", o -> {
            JsonObject organ = s.find("crm_organs", "organ_id", str(o, "organ_id"));
            return organ != null && uid.equals(str(organ, "uid")) && inPeriod(str(o, "time"), period);
        });
    }

    public static String sum(List<JsonObject> orders, String kind) {
        long total = 0;
        for (JsonObject o : orders) {
            total += kind.equals(str(o, "kind")) ? Long.parseLong(str(o, "money")) : 0;
        }
        return String.valueOf(total);
    }

    public static int countKind(List<JsonObject> orders, String kind) {
        int n = 0;
        for (JsonObject o : orders) {
            n += kind.equals(str(o, "kind")) ? 1 : 0;
        }
        return n;
    }

    /**
     * One page as the CRM lists read it: {status, total_count, data}; the page size is size (or
     * pagesize), 20 by default. An empty first page is 125, an empty later one 144.
     */
    public JsonObject pageOf(Req req, List<JsonObject> items) {
        if (req.get("size") != null) {
            req.params.putIfAbsent("pagesize", req.get("size"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : s.page(req, items, 20)) {
            data.add(item);
        }
        JsonObject reply = ok(data);
        reply.addProperty("total_count", String.valueOf(items.size()));
        return reply;
    }

    public List<JsonObject> select(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : s.list(collection)) {
            if (filter.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    public int count(String collection, Predicate<JsonObject> filter) {
        return select(collection, filter).size();
    }

    public String nextId(String collection, String key) {
        long max = 0;
        for (JsonObject record : s.list(collection)) {
            max = Math.max(max, Long.parseLong(str(record, key)));
        }
        return String.valueOf(max + 1);
    }

    public static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, str(record, key));
        }
        return out;
    }

    public static boolean hasKeyword(JsonObject record, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (str(record, key).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the value is one of the codes sent joined by commas; nothing, "" or "-1" puts no limit. */
    public static boolean oneOf(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || "-1".equals(wanted) || csv(wanted).contains(value);
    }

    public static List<String> csv(String text) {
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    public String dict(String name, String code) {
        JsonObject dict = s.db.getAsJsonObject("crm_dicts").getAsJsonObject(name);
        return dict.has(code) ? dict.get(code).getAsString() : "";
    }

    /** A dictionary as the pickers read it: name the code, value the text. */
    public JsonArray options(String name) {
        JsonArray out = new JsonArray();
        JsonObject dict = s.db.getAsJsonObject("crm_dicts").getAsJsonObject(name);
        for (String code : dict.keySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("name", code);
            option.addProperty("value", dict.get(code).getAsString());
            out.add(option);
        }
        return out;
    }

    public String userName(String uid) {
        JsonObject user = s.find("users", "uid", uid);
        return user == null ? "" : str(user, "username");
    }

    public String followStatusName(String status) {
        for (JsonObject f : s.list("follow_statuses")) {
            if (str(f, "status").equals(status)) {
                return str(f, "name");
            }
        }
        return "";
    }

    /** "广东省深圳市", or the city alone where it is its own province (北京市). */
    public String cityName(String cityId) {
        JsonObject city = s.find("cities", "id", cityId);
        if (city == null) {
            return "";
        }
        String province = str(s.find("provinces", "id", str(city, "province_id")), "name");
        return province.equals(str(city, "name")) ? province : province + str(city, "name");
    }

    public String labelName(String id) {
        for (JsonObject group : s.list("crm_labels")) {
            for (JsonElement label : group.getAsJsonArray("label_data")) {
                if (id.equals(str(label.getAsJsonObject(), "id"))) {
                    return str(label.getAsJsonObject(), "label_name");
                }
            }
        }
        return "";
    }

    public JsonArray labelNames(String ids) {
        JsonArray names = new JsonArray();
        for (String id : csv(ids)) {
            names.add(labelName(id));
        }
        return names;
    }

    /** Uploaded pictures named in the list, with their addresses. */
    public JsonArray pictures(String names) {
        JsonArray out = new JsonArray();
        for (String name : csv(names)) {
            JsonObject image = s.find("crm_images", "image_name", name);
            if (image != null) {
                JsonObject pic = new JsonObject();
                pic.addProperty("image_name", name);
                pic.addProperty("url", str(image, "oss_url"));
                out.add(pic);
            }
        }
        return out;
    }

    public static String nowMinute() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** Epoch seconds as a stored time; nothing, "" or "0" is "". */
    public static String minute(String seconds) {
        if (seconds == null || seconds.isEmpty() || "0".equals(seconds)) {
            return "";
        }
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(seconds)), ZoneId.systemDefault()).format(MINUTE);
    }

    /** Moves each time of a seeded record ("yyyy-MM-dd", with or without the time of day) by days. */
    public static void shiftDates(JsonObject record, long days) {
        for (String key : record.keySet()) {
            JsonElement value = record.get(key);
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && value.getAsString().matches("\\d{4}-\\d{2}-\\d{2}( [0-9:]+)?")) {
                String time = value.getAsString();
                record.addProperty(key, LocalDate.parse(time.substring(0, 10)).plusDays(days) + time.substring(10));
            }
        }
    }

    /** The day of a stored time, "yyyy-MM-dd"; "" for none. */
    public static String day(String time) {
        return time.length() < 10 ? "" : time.substring(0, 10);
    }

    /** Whole days from the stored time to today (negative for a time to come); 0 for none. */
    public static long daysSince(String time) {
        return day(time).isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(day(time)), LocalDate.now());
    }

    /**
     * Whether a stored time falls in a period as the app sends it: nothing, "" or "-1" puts no
     * limit; "start_end" in epoch seconds takes both days whole; 0 yesterday, 1 today, 2 last week,
     * 3 this week, 4 last month, 5 this month.
     */
    public static boolean inPeriod(String time, String period) {
        if (period == null || period.isEmpty() || "-1".equals(period)) {
            return true;
        }
        if (day(time).isEmpty()) {
            return false;
        }
        LocalDate date = LocalDate.parse(day(time));
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate from;
        LocalDate to;
        if (period.contains("_")) {
            String[] range = period.split("_");
            from = Instant.ofEpochSecond(Long.parseLong(range[0])).atZone(ZoneId.systemDefault()).toLocalDate();
            to = Instant.ofEpochSecond(Long.parseLong(range[1])).atZone(ZoneId.systemDefault()).toLocalDate();
        } else {
            switch (period) {
                case "0": from = to = today.minusDays(1); break;
                case "1": from = to = today; break;
                case "2": from = monday.minusWeeks(1); to = monday.minusDays(1); break;
                case "3": from = monday; to = today; break;
                case "4": from = today.withDayOfMonth(1).minusMonths(1); to = today.withDayOfMonth(1).minusDays(1); break;
                case "5": from = today.withDayOfMonth(1); to = today; break;
                default: throw new Fail(400, "时间参数错误");
            }
        }
        return !date.isBefore(from) && !date.isAfter(to);
    }
}
