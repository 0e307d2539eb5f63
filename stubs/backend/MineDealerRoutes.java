// Back end stand-in routes of the Mine tab, jobs 38-45: offline contracts, dealers and franchisees, price applications and quotes, records, free-deposit orders, consignor information and promotions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.strings;
import static backend.MineOrderPaymentRoutes.copy;
import static backend.MineOrderPaymentRoutes.money;
import static backend.MineOrderPaymentRoutes.yuan;

/**
 * Routes of jobs 38-45 on the store, with the records of seed-mine.json: offline_docs (paper
 * contracts of a dealer: kind franchiser, batch_organ or auth_pact, each with its pictures and
 * express), organ_profiles, franchisers (a franchisee's legal, operator and cooperation
 * information, pictures by section and league_status), price_applications, quote_cars and
 * quotes, reports, client_infos with client_projects and client_cars, activities with
 * activity_cars. Times the screens format as
 * seconds are kept as seconds.
 */
public class MineDealerRoutes {

    public static final String[] DOC_STATUS = {"", "待审核", "已生效", "已过期", "已驳回", "已失效"};
    /**
     * A franchisee's league_status by code, in the names its screens compare: 1 waiting for its
     * papers, 2 papers handed in (contracts wait until it passes), 3 passed, 4 rejected, 5 lapsed.
     */
    public static final String[] LEAGUE_STATUS = {"", "待审核", "加盟中", "审核通过", "驳回", "审核过期"};

    public final BackendServer s;
    public final MineRoutes m;
    public final MineOrderPaymentRoutes r;

    public MineDealerRoutes(BackendServer s) {
        this.s = s;
        this.m = new MineRoutes(s);
        this.r = new MineOrderPaymentRoutes(s);
    }

    public static void register(BackendServer s) {
        // A quote still open closes quote_in_days after today, so its countdown reads as in use.
        for (JsonObject q : s.list("quote_cars")) {
            if (q.has("quote_in_days")) {
                q.addProperty("quote_date", LocalDate.now().plusDays(q.remove("quote_in_days").getAsLong()).toString());
            }
        }
        MineDealerRoutes t = new MineDealerRoutes(s);
        // Offline contracts (job 38)
        s.routes.put("OfflineDoc/offline_document_list", t::documentList);
        s.routes.put("OfflineDoc/offline_franchiser_contract", req -> t.document(req, "franchiser", "contract_number"));
        s.routes.put("OfflineDoc/offline_batch_organ_contract", req -> t.document(req, "batch_organ", "contract_number"));
        s.routes.put("OfflineDoc/offline_auth_pact", req -> t.document(req, "auth_pact", "pact_number"));
        // Dealers (job 39)
        s.routes.put("WarehouseTwoAPI/organ_order_statistics", t::organStatistics);
        s.routes.put("WarehouseTwoAPI/organ_manage_detail", req -> ok(t.organDetail(req)));
        s.routes.put("WarehouseAPI/selecting_members", t::selectingMembers);
        s.routes.put("WarehouseTwoAPI/check_business_order", t::checkBusinessOrder);
        s.routes.put("WarehouseAPI/management_sale_cooperation", t::cooperation);
        s.routes.put("WarehouseAPI/franchisee_of_legal_info", t::legalInfo);
        // Franchisees (job 40)
        s.routes.put("WarehouseAPI/franchisee_index", req -> t.franchisees(req, f -> req.need("type", "缺少类型").equals(tab(f))));
        s.routes.put("WarehouseAPI/franchisee_search", req -> t.franchisees(req, f -> t.matchesFranchiser(f, req)));
        s.routes.put("WarehouseAPI/business_information", t::businessInformation);
        s.routes.put("WarehouseAPI/business_links_details", req -> {
            JsonObject f = t.franchiser(req);
            JsonObject reply = ok();
            reply.addProperty("person_type", str(f, "person_type"));
            reply.add("pic_info", t.pics(f));
            return reply;
        });
        s.routes.put("WarehouseAPI/franchisee_pic_upload", t::picUpload);
        s.routes.put("WarehouseAPI/franchisee_pic_del", t::picDelete);
        s.routes.put("WarehouseAPI/franchisee_pic_submission", t::picSubmission);
        // Price applications and quotes (job 41)
        s.routes.put("WarehouseAPI/price_application_index", t::priceApplications);
        s.routes.put("WarehouseAPI/price_application_details", t.r.fromMessage(req -> ok(t.priceApplicationDetails(req))));
        s.routes.put("WarehouseAPI/price_application_ignore", t::ignorePriceApplications);
        s.routes.put("WarehouseAPI/application_to_examine", t::examine);
        s.routes.put("QuoteCarAPI/quote_car_index", t::quoteCarIndex);
        s.routes.put("QuoteCarAPI/my_quote", t::myQuotes);
        s.routes.put("QuoteCarAPI/quote_car_info", t::quoteCarInfo);
        s.routes.put("QuoteCarAPI/quote_operation", t::quote);
        s.routes.put("QuoteCarAPI/quote_detail", t::quoteDetail);
        s.routes.put("QuoteCarAPI/share_operation", t::share);
        // Records and free-deposit orders (jobs 42, 43)
        s.routes.put("WarehouseAPI/type_name_transaction_record", t::dealRecords);
        s.routes.put("WarehouseTwoAPI/order_details_of_amount", req -> t.amountDetails(req, "1"));
        s.routes.put("AuctionAPI/auction_order_details_of_amount", req -> t.amountDetails(req, "2"));
        s.routes.put("Tableau/get_report_list", t::reportList);
        s.routes.put("Tableau/get_data_report", t::dataReport);
        s.routes.put("WarehouseTwoAPI/get_charge_order_data", t::chargeOrders);
        // Consignor information (job 44)
        s.routes.put("AuctionAPI/client_information_list", t::clientList);
        s.routes.put("AuctionAPI/client_information_data", t.r.fromMessage(req -> ok(t.client(req))));
        s.routes.put("AuctionAPI/client_information_save", t::clientSave);
        s.routes.put("AuctionAPI/client_information_detele", t::clientDelete);
        s.routes.put("AuctionAPI/client_cars_list", t::clientCars);
        s.routes.put("AuctionAPI/get_project_and_warehouse", t::projectsAndWarehouses);
        s.routes.put("AuctionAPI/get_province_city", req -> {
            s.loginUser(req);
            return ok(t.provinceCities(false));
        });
        // Promotions (job 45)
        s.routes.put("ActivityAPI/get_activity_list", t::activityList);
        s.routes.put("ActivityAPI/activity_detail", t::activityDetail);
        s.routes.put("ActivityAPI/activity_detail_car_list", t::activityCars);
        s.routes.put("WarehouseAPI/add_shopping_cart", t::addCart);
        s.routes.put("WarehouseAPI/del_shopping_cart", t::delCart);
    }

    // ---------------------------------------------------------------- offline contracts

    /** The dealer's three paper contracts (status text, "未上传" for none), its balances and whether it signs an authorization. */
    public Object documentList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "缺少商家ID");
        JsonObject data = new JsonObject();
        for (String kind : new String[]{"franchiser", "batch_organ", "auth_pact"}) {
            JsonObject doc = latest(kind, organ, uid);
            JsonObject item = new JsonObject();
            item.addProperty("contract_number", doc == null ? "" : str(doc, "number"));
            item.addProperty("status", doc == null ? "未上传" : DOC_STATUS[doc.get("status").getAsInt()]);
            if ("franchiser".equals(kind)) {
                item.add("guarantee_member_data", doc != null && doc.has("guarantee_member_data") ? doc.get("guarantee_member_data") : new JsonArray());
            }
            data.add(kind, item);
        }
        JsonObject account = r.account(organ);
        data.addProperty("balance", str(account, "balance"));
        data.addProperty("frozen_balance", str(account, "frozen_balance"));
        JsonObject profile = s.find("organ_profiles", "organ_id", organ);
        data.addProperty("is_auth", profile == null ? "0" : str(profile, "is_auth"));
        data.addProperty("have_auth_pact", profile == null ? "0" : str(profile, "have_auth_pact"));
        return ok(data);
    }

    /** The newest contract of a kind for the dealer (authorizations are the user's own). */
    public JsonObject latest(String kind, String organ, String uid) {
        JsonObject found = null;
        for (JsonObject doc : m.where("offline_docs", d -> kind.equals(str(d, "kind"))
                && ("auth_pact".equals(kind) ? uid.equals(str(d, "uid")) : organ.equals(str(d, "organ_id"))))) {
            found = found == null || str(doc, "add_time").compareTo(str(found, "add_time")) > 0 ? doc : found;
        }
        return found;
    }

    /**
     * One paper contract by its number: a GET shows it; a POST with its form (league_fee, or the
     * authorization's pictures) hands it in for review with its pictures (doc_1 ... or pic_apply;
     * "del" takes one away); any other POST sets the express that carries the paper copy.
     */
    public Object document(Req req, String kind, String numberKey) {
        String uid = str(s.loginUser(req), "uid");
        String number = req.get(numberKey, "");
        JsonObject doc = number.isEmpty() ? null : s.find("offline_docs", "number", number);
        if (!number.isEmpty() && (doc == null || !kind.equals(str(doc, "kind")))) {
            throw new Fail(400, "合同不存在");
        }
        boolean form = "POST".equals(req.method) && (req.params.containsKey("league_fee") || "auth_pact".equals(kind) && !req.params.containsKey("organ_id"));
        if ("GET".equals(req.method)) {
            if (doc == null) {
                throw new Fail(400, "合同编号为空");
            }
            return documentView(doc, numberKey);
        }
        if (form) {
            if (doc == null) {
                doc = new JsonObject();
                doc.addProperty("kind", kind);
                doc.addProperty("number", ("auth_pact".equals(kind) ? "SQ" : "franchiser".equals(kind) ? "JM" : "PM") + r.nextId("offline_docs", "id") + System.currentTimeMillis() / 1000);
                doc.addProperty("id", r.nextId("offline_docs", "id"));
                doc.addProperty("uid", uid);
                doc.add("docs", new JsonObject());
                s.array("offline_docs").add(doc);
            } else if (doc.get("status").getAsInt() == 2) {
                throw new Fail(400, "合同已生效，不能修改");
            }
            for (String key : new String[]{"organ_id", "pay_type", "payer_name", "bank_account", "pay_time", "league_fee", "credit_amount",
                    "m_cars_1", "m_cars_2", "remark"}) {
                if (req.params.containsKey(key)) {
                    doc.addProperty(key, req.get(key));
                }
            }
            JsonObject docs = doc.getAsJsonObject("docs");
            for (Map.Entry<String, String> field : req.params.entrySet()) {
                if (req.files.containsKey(field.getKey())) {
                    docs.addProperty(field.getKey(), field.getValue());
                } else if ("del".equals(field.getValue())) {
                    docs.remove(field.getKey());
                }
            }
            doc.addProperty("status", 1);
            doc.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        }
        if (req.params.containsKey("express_name")) {
            JsonObject express = new JsonObject();
            for (String key : new String[]{"express_name", "express_no", "accept_name", "pre_arrive_time"}) {
                express.addProperty(key, req.get(key, ""));
            }
            express.addProperty("accept_tel", str(s.loginUser(req), "tel"));
            express.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            doc.add("express", express);
        } else if (!form) {
            throw new Fail(400, "请补全快递信息");
        }
        JsonObject reply = ok(form ? "提交成功" : "快递信息已保存");
        reply.addProperty(numberKey, str(doc, "number"));
        return reply;
    }

    public JsonObject documentView(JsonObject doc, String numberKey) {
        JsonObject contract = doc.deepCopy();
        contract.remove("docs");
        contract.remove("express");
        contract.remove("guarantee_member_data");
        contract.addProperty(numberKey, str(doc, "number"));
        contract.addProperty("status_show", DOC_STATUS[doc.get("status").getAsInt()]);
        contract.addProperty("contract_type", str(doc, "kind"));
        JsonObject docs = doc.getAsJsonObject("docs");
        JsonObject data = new JsonObject();
        data.add("contract", contract);
        if ("auth_pact".equals(str(doc, "kind"))) {
            contract.addProperty("pic_apply", str(docs, "pic_apply"));
            data.addProperty("pic_apply", str(docs, "pic_apply"));
            data.addProperty("pic_done", str(docs, "pic_done"));
        } else {
            JsonObject urls = new JsonObject();
            for (String key : docs.keySet()) {
                if (key.startsWith("doc_")) {
                    urls.add(key, docs.get(key));
                }
            }
            data.add("doc_url_1", urls);
            data.add("doc_url_2", new JsonObject());
            data.add("guarantee_member_data", doc.has("guarantee_member_data") ? doc.get("guarantee_member_data") : new JsonArray());
        }
        data.add("express", doc.has("express") ? doc.get("express") : new JsonObject());
        return ok(data);
    }

    // ---------------------------------------------------------------- dealers

    /** The dealers the user follows up, with their order counts; the search's condition is part of a dealer's name, contact, legal person or phone. */
    public Object organStatistics(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String condition = req.get("condition", "");
        List<JsonObject> organs = m.where("customers", c -> uid.equals(str(c, "uid"))
                && (str(c, "organ_name") + " " + str(c, "organ_contact") + " " + legalName(c) + " " + str(c, "organ_tel")).contains(condition));
        JsonObject reply = ok();
        reply.addProperty("page", req.get("page", "1"));
        reply.addProperty("total_count", String.valueOf(organs.size()));
        reply.add("data", r.page(req, organs, 10, c -> {
            JsonObject item = copy(c, "organ_id", "organ_name", "organ_contact", "organ_tel");
            item.addProperty("organ_contact", legalName(c));
            JsonObject profile = profile(str(c, "organ_id"));
            for (String key : new String[]{"role_desc", "organ_register_time", "limit_time", "ban_account"}) {
                item.addProperty(key, str(profile, key));
            }
            List<JsonObject> orders = m.where("orders", o -> str(c, "organ_id").equals(str(o, "organ_id")));
            int unfinished = (int) orders.stream().filter(o -> !"3".equals(str(o, "status"))).count();
            item.addProperty("remaining_num", orders.size() - unfinished);
            item.addProperty("unremaining_num", unfinished);
            item.addProperty("follow_desc", str(c, "last_follow_time").isEmpty() ? "未跟进" : "最近跟进 " + str(c, "last_follow_time"));
            item.addProperty("diff_days", str(c, "last_follow_time").isEmpty() ? 0
                    : (int) java.time.LocalDate.parse(str(c, "last_follow_time").substring(0, 10)).until(java.time.LocalDate.now(), java.time.temporal.ChronoUnit.DAYS));
            return item;
        }));
        return reply;
    }

    /**
     * The dealer's legal person, as the dealer list and detail show organ_contact under 法人姓名:
     * its franchisee's legal person, else the account's real name, else the contact kept for it.
     */
    public String legalName(JsonObject customer) {
        JsonObject f = s.find("franchisers", "organ_id", str(customer, "organ_id"));
        if (f != null && !str(f, "legal_person").isEmpty()) {
            return str(f, "legal_person");
        }
        String realname = str(profile(str(customer, "organ_id")), "realname");
        return realname.isEmpty() ? str(customer, "organ_contact") : realname;
    }

    public JsonObject profile(String organId) {
        JsonObject profile = s.find("organ_profiles", "organ_id", organId);
        return profile == null ? new JsonObject() : profile;
    }

    /** A dealer the user follows up: its contacts, order counts by kind and its three accounts. */
    public JsonObject organDetail(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject c = r.need("customers", "organ_id", req.need("organ_id", "缺少商家ID"), "商家不存在");
        if (!uid.equals(str(c, "uid"))) {
            throw new Fail(400, "您不是该商家的跟进人");
        }
        String organ = str(c, "organ_id");
        JsonObject data = copy(c, "organ_id", "organ_name", "organ_contact", "organ_tel");
        data.addProperty("organ_contact", legalName(c));
        JsonObject profile = profile(organ);
        for (String key : new String[]{"role_desc", "realname", "organ_register_time", "last_login_time", "second_follow_up"}) {
            data.addProperty(key, str(profile, key));
        }
        data.addProperty("follow_up_name", str(s.loginUser(req), "username"));
        List<JsonObject> orders = m.where("orders", o -> organ.equals(str(o, "organ_id")));
        List<JsonObject> auctions = m.where("auction_orders", o -> organ.equals(str(o, "organ_id")));
        data.addProperty("finish_order_num", String.valueOf(orders.stream().filter(o -> "3".equals(str(o, "status"))).count()));
        data.addProperty("unfinish_order_num", String.valueOf(orders.stream().filter(o -> !"3".equals(str(o, "status"))).count()));
        data.addProperty("finish_auction_order_num", String.valueOf(auctions.stream().filter(o -> "3".equals(str(o, "status"))).count()));
        data.addProperty("unfinish_auction_order_num", String.valueOf(auctions.stream().filter(o -> !"3".equals(str(o, "status"))).count()));
        // The in-garage new-car orders the dealer's 入库新车订单 lists: 1-3 still open, 4 已完成 (5 已失效 neither).
        List<JsonObject> newCars = m.where("new_car_orders", o -> organ.equals(str(o, "organ_id")));
        data.addProperty("finish_new_car_order_num", String.valueOf(newCars.stream().filter(o -> "4".equals(str(o, "status"))).count()));
        data.addProperty("unfinish_new_car_order_num", String.valueOf(newCars.stream().filter(o -> str(o, "status").matches("[123]")).count()));
        data.addProperty("organ_balance", str(r.account(organ), "balance"));
        JsonObject auction = s.find("auction_balances", "organ_id", organ);
        data.addProperty("auction_balance", auction == null ? "0.00" : str(auction, "balance"));
        data.addProperty("new_car_balace", "0.00");
        data.addProperty("esc_charge", yuan(chargeCars(organ, "1").stream().map(MineOrderPaymentRoutes::remaining).reduce(BigDecimal.ZERO, BigDecimal::add)));
        data.addProperty("auction_charge", yuan(chargeCars(organ, "2").stream().map(AuctionRoutes::remaining).reduce(BigDecimal.ZERO, BigDecimal::add)));
        return data;
    }

    /** The dealers the user follows up, by name, contact or phone (combination), with their used-car balance. */
    public Object selectingMembers(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String keyword = req.get("combination", "");
        JsonArray data = new JsonArray();
        for (JsonObject c : m.where("customers", c -> uid.equals(str(c, "uid")) && (keyword.isEmpty() || str(c, "organ_name").contains(keyword)
                || str(c, "organ_contact").contains(keyword) || str(c, "organ_tel").contains(keyword)))) {
            JsonObject item = copy(c, "organ_id", "organ_name");
            item.addProperty("member_id", str(profile(str(c, "organ_id")), "member_id"));
            item.addProperty("member_info", str(c, "organ_name") + "-" + str(c, "organ_contact"));
            item.addProperty("balance", str(r.account(str(c, "organ_id")), "balance"));
            data.add(item);
        }
        return ok(data);
    }

    /** A dealer may take a new order of a type (6 批盟, 1 批售, 4 加盟) while it has none of that type unpaid. */
    public Object checkBusinessOrder(Req req) {
        s.loginUser(req);
        String organ = req.need("organ_id", "请选择商家");
        String type = req.get("type", "");
        String orderType = "6".equals(type) ? "1" : "1".equals(type) ? "2" : "4".equals(type) ? "3" : type;
        if (!m.where("orders", o -> organ.equals(str(o, "organ_id")) && "1".equals(str(o, "status"))
                && (orderType.isEmpty() || orderType.equals(str(o, "type")))).isEmpty()) {
            throw new Fail(400, "该商家有待付款的同类订单，请先完成付款");
        }
        return ok("可以下单");
    }

    /** A franchisee's cooperation information: GET reads it with the warehouses to choose from, POST saves it. */
    public Object cooperation(Req req) {
        JsonObject f = franchiser(req);
        String[] keys = {"traffic_type", "business_type", "vehicle_size", "operating_life", "external_cooperation",
                "sales_last_month", "sale_cars_type", "last_quarter_sales", "main_brand", "branch_business_department",
                "frequent_warehouse_id", "yck_name", "yck_tel", "remark"};
        if ("POST".equals(req.method)) {
            JsonObject data = new JsonObject();
            for (String key : keys) {
                data.addProperty(key, req.get(key, ""));
            }
            r.need("warehouses", "warehouse_id", str(data, "frequent_warehouse_id"), "请选择常用仓库");
            f.add("cooperation", data);
            return ok("保存成功");
        }
        // A franchisee with none kept yet answers every field empty, as the form reads them.
        JsonObject data = new JsonObject();
        for (String key : keys) {
            data.addProperty(key, "");
        }
        if (f.has("cooperation")) {
            for (Map.Entry<String, JsonElement> field : f.getAsJsonObject("cooperation").entrySet()) {
                data.add(field.getKey(), field.getValue());
            }
        }
        // A franchisee with no contact of ours kept yet is followed by the user who enters its papers.
        JsonObject user = s.find("users", "uid", req.get("uid", ""));
        if (str(data, "yck_name").isEmpty() && user != null) {
            data.addProperty("yck_name", str(user, "username"));
            data.addProperty("yck_tel", str(user, "tel"));
        }
        data.addProperty("franchiser_id", str(f, "franchiser_id"));
        JsonObject w = s.find("warehouses", "warehouse_id", str(data, "frequent_warehouse_id"));
        data.addProperty("frequent_warehouse_name", w == null ? "" : str(w, "warehouse_name"));
        JsonArray warehouses = new JsonArray();
        for (JsonObject each : s.list("warehouses")) {
            JsonObject item = new JsonObject();
            r.warehouse(item, "", each);
            item.addProperty("warehouse_id", str(each, "warehouse_id"));
            item.addProperty("warehouse_type", "1");
            item.addProperty("city", r.city(each));
            item.addProperty("belong_organ_id", "");
            item.addProperty("curator_else", "");
            item.addProperty("tel_else", "");
            warehouses.add(item);
        }
        JsonObject reply = ok(data);
        reply.add("warehouse_info", warehouses);
        reply.add("sale_cars_type", s.array("sale_cars_types"));
        return reply;
    }

    /** A franchisee's legal person (data) and operator (info): GET reads them with the city list, POST saves the operator with the picture "path". */
    public Object legalInfo(Req req) {
        JsonObject f = franchiser(req);
        if ("POST".equals(req.method)) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"person_type", "company_name_short", "operate_person_tel", "operate_person", "operate_person_id",
                    "operate_person_city", "operate_person_address"}) {
                info.addProperty(key, req.need(key, "请补全营运人信息"));
            }
            info.addProperty("pic11", req.get("path", ""));
            f.add("info", info);
            f.addProperty("complete_information", "1");
            return ok("保存成功");
        }
        JsonObject reply = ok(legal(f));
        reply.add("info", operator(f));
        reply.add("city", provinceCities(true));
        return reply;
    }

    /** The franchisee's operator with every field the legal info screen reads, empty where none is kept yet. */
    public JsonObject operator(JsonObject f) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"person_type", "company_name_short", "operate_person_tel", "operate_person", "operate_person_id",
                "operate_person_city", "operate_person_address", "pic11"}) {
            info.addProperty(key, "");
        }
        if (f.has("info")) {
            for (Map.Entry<String, JsonElement> field : f.getAsJsonObject("info").entrySet()) {
                info.add(field.getKey(), field.getValue());
            }
        }
        return info;
    }

    public JsonObject legal(JsonObject f) {
        return copy(f, "franchiser_id", "legal_person", "legal_person_id", "company_name", "business_license_no", "city", "address",
                "contact_tel", "organ_type_name", "auth_type");
    }

    /** Provinces with their cities; withIds adds each city's parentid and the province's id as parentid. */
    public JsonArray provinceCities(boolean withIds) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.list("provinces")) {
            JsonObject item = new JsonObject();
            item.addProperty("parentid", str(p, "id"));
            item.addProperty("province", str(p, "name"));
            JsonArray cities = new JsonArray();
            for (JsonObject c : m.where("cities", c -> str(p, "id").equals(str(c, "province_id")))) {
                JsonObject city = copy(c, "id", "name");
                if (withIds) {
                    city.addProperty("parentid", str(p, "id"));
                }
                cities.add(city);
            }
            item.add("city", cities);
            out.add(item);
        }
        return out;
    }

    // ---------------------------------------------------------------- franchisees

    /** The user's franchisee named by franchiser_id. */
    public JsonObject franchiser(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject f = r.need("franchisers", "franchiser_id", req.need("franchiser_id", "缺少加盟商ID"), "加盟商不存在");
        if (!uid.equals(str(f, "uid"))) {
            throw new Fail(400, "加盟商不存在");
        }
        return f;
    }

    /** The data entry screen's tab (type) that lists a franchisee: the tab named as its league_status. */
    public static String tab(JsonObject f) {
        return new String[]{"", "1", "5", "2", "3", "4"}[Integer.parseInt(str(f, "league_status"))];
    }

    public boolean matchesFranchiser(JsonObject f, Req req) {
        String keyword = req.get("combination", "");
        String auth = req.get("auth_type", "");
        return (auth.isEmpty() || "null".equals(auth) || auth.equals(str(f, "auth_type")))
                && (keyword.isEmpty() || str(f, "company_name").contains(keyword) || str(f, "legal_person").contains(keyword) || str(f, "contact_tel").contains(keyword));
    }

    /** A page of the user's franchisees passing the test, newest first, in the fields both list screens read. */
    public Object franchisees(Req req, java.util.function.Predicate<JsonObject> test) {
        String uid = str(s.loginUser(req), "uid");
        List<JsonObject> list = m.where("franchisers", f -> uid.equals(str(f, "uid")) && test.test(f));
        list.sort((a, b) -> str(b, "operate_time").compareTo(str(a, "operate_time")));
        int size = 10;
        JsonObject reply = ok();
        reply.addProperty("now_page", Integer.parseInt(req.get("page", "1")));
        reply.addProperty("total_page", (list.size() + size - 1) / size);
        reply.addProperty("total_count", String.valueOf(list.size()));
        reply.add("data", r.page(req, list, size, f -> {
            JsonObject item = legal(f);
            for (String key : new String[]{"organ_id", "league_status", "complete_information", "is_auth", "review_type",
                    "operate_time", "reasons_for_rejection"}) {
                item.addProperty(key, str(f, key));
            }
            JsonObject info = f.has("info") ? f.getAsJsonObject("info") : new JsonObject();
            item.addProperty("operate_name", str(info, "operate_person"));
            item.addProperty("operate_person_name", str(info, "operate_person"));
            item.addProperty("operate_mobile", str(info, "operate_person_tel"));
            item.addProperty("operate_person_tel", str(info, "operate_person_tel"));
            item.addProperty("operate_card_id", str(info, "operate_person_id"));
            item.addProperty("operate_person_id_card", str(info, "operate_person_id"));
            item.addProperty("contact", str(f, "legal_person"));
            item.addProperty("idcard_no", str(f, "legal_person_id"));
            item.addProperty("organ_name", str(f, "company_name"));
            item.addProperty("auth_soure_type", str(f, "auth_type"));
            // The search list tells the kinds apart by their names, the data entry list by type.
            item.addProperty("auth_type", "1".equals(str(f, "auth_type")) ? "系统认证" : "人工审核认证");
            item.addProperty("to_examine_status", LEAGUE_STATUS[Integer.parseInt(str(f, "league_status"))]);
            item.addProperty("complete_information_show", "1".equals(str(f, "complete_information")) ? "资料已完善" : "资料待完善");
            item.addProperty("type", "1".equals(str(f, "auth_type")) ? 1 : 2);
            item.addProperty("red_point", 0);
            return item;
        }));
        return reply;
    }

    /** Everything known of a franchisee, in the detail screen's sections. */
    public Object businessInformation(Req req) {
        JsonObject f = franchiser(req);
        JsonObject data = new JsonObject();
        JsonObject audit = copy(f, "invalid_time", "operate_time", "reasons_for_rejection");
        audit.addProperty("league_status", LEAGUE_STATUS[Integer.parseInt(str(f, "league_status"))]);
        data.add("audit_status", audit);
        JsonObject links = new JsonObject();
        links.addProperty("person_type", str(f, "person_type"));
        links.add("pic_info", pics(f));
        data.add("business_links", links);
        JsonObject info = f.has("info") ? f.getAsJsonObject("info").deepCopy() : new JsonObject();
        data.add("actual_operator_information", info);
        JsonObject co = f.has("cooperation") ? f.getAsJsonObject("cooperation") : new JsonObject();
        JsonObject yck = copy(co, "frequent_warehouse_id", "branch_business_department");
        JsonObject w = s.find("warehouses", "warehouse_id", str(co, "frequent_warehouse_id"));
        yck.addProperty("frequent_warehouse_name", w == null ? "" : str(w, "warehouse_name"));
        yck.addProperty("realname", str(co, "yck_name"));
        yck.addProperty("tel", str(co, "yck_tel"));
        yck.addProperty("yck_follow_id", str(f, "uid"));
        data.add("yck_cooperative_information", yck);
        JsonObject legal = legal(f);
        legal.addProperty("auth_status", str(f, "is_auth"));
        legal.addProperty("review_type", str(f, "review_type"));
        legal.addProperty("remark", str(co, "remark"));
        data.add("legal_person_information", legal);
        data.add("sales_scale", copy(co, "main_brand", "last_quarter_sales", "sale_cars_type", "sales_last_month"));
        data.add("business_information", copy(co, "external_cooperation", "operating_life", "traffic_type", "business_type", "vehicle_size"));
        return ok(data);
    }

    /**
     * The franchisee's pictures by section, made on first use: each section of franchisee_pic_tiles
     * holds one tile (its field section_1), named by its label while it has no picture; each
     * section of franchisee_pic_lists holds the pictures added under its field (the screens add
     * an empty tile of that field themselves).
     */
    public JsonObject pics(JsonObject f) {
        if (!f.has("pics")) {
            JsonObject pics = new JsonObject();
            JsonObject tiles = s.db.getAsJsonObject("franchisee_pic_tiles");
            for (String section : tiles.keySet()) {
                JsonObject tile = new JsonObject();
                tile.addProperty("pic_field", section + "_1");
                tile.addProperty("label", str(tiles, section));
                clear(tile);
                JsonArray list = new JsonArray();
                list.add(tile);
                pics.add(section, list);
            }
            for (String section : s.db.getAsJsonObject("franchisee_pic_lists").keySet()) {
                pics.add(section, new JsonArray());
            }
            f.add("pics", pics);
        }
        return f.getAsJsonObject("pics");
    }

    /** Takes the picture out of a tile: the tile shows its label again. */
    public static void clear(JsonObject tile) {
        tile.addProperty("pic", "");
        tile.addProperty("pic_name", str(tile, "label"));
        tile.addProperty("pic_url", "");
    }

    /** The list section whose new pictures go under the field, or null for a tile's field. */
    public String listSection(String field) {
        JsonObject lists = s.db.getAsJsonObject("franchisee_pic_lists");
        for (String section : lists.keySet()) {
            if (field.equals(str(lists, section))) {
                return section;
            }
        }
        return null;
    }

    public JsonObject tile(JsonObject f, String field) {
        for (Map.Entry<String, JsonElement> section : pics(f).entrySet()) {
            for (JsonElement e : section.getValue().getAsJsonArray()) {
                if (field.equals(str(e.getAsJsonObject(), "pic_field"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Fail(400, "图片位置不存在");
    }

    /**
     * Puts the uploaded picture (its field names the tile, or the list it is added to) into the
     * franchisee's pictures; msg answers the picture's id (pic), which the screens keep for a
     * later delete.
     */
    public Object picUpload(Req req) {
        JsonObject f = franchiser(req);
        if (req.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        String field = req.files.keySet().iterator().next();
        String section = listSection(field);
        JsonObject tile;
        if (section == null) {
            tile = tile(f, field);
        } else {
            tile = new JsonObject();
            tile.addProperty("pic_field", field);
            pics(f).getAsJsonArray(section).add(tile);
        }
        tile.addProperty("pic", req.files.get(field));
        tile.addProperty("pic_name", req.files.get(field));
        tile.addProperty("pic_url", req.get(field));
        JsonObject data = new JsonObject();
        data.addProperty("url", req.get(field));
        data.addProperty("file_name", req.files.get(field));
        JsonObject reply = ok(data);
        reply.addProperty("msg", req.files.get(field));
        return reply;
    }

    /** Deletes a picture: a list's picture by its id (pic_name), a tile's picture by the tile's field. */
    public Object picDelete(Req req) {
        JsonObject f = franchiser(req);
        String field = req.need("pic_field", "缺少图片位置");
        String section = listSection(field);
        if (section != null) {
            JsonArray list = pics(f).getAsJsonArray(section);
            for (JsonElement e : list) {
                if (str(e.getAsJsonObject(), "pic").equals(req.get("pic_name", ""))) {
                    list.remove(e);
                    return ok("删除成功");
                }
            }
            throw new Fail(400, "图片不存在");
        }
        JsonObject tile = tile(f, field);
        // A picture uploaded since the screen loaded comes without its name (pic_name empty): the field names it.
        if (!req.get("pic_name", str(tile, "pic")).equals(str(tile, "pic"))) {
            throw new Fail(400, "图片不存在");
        }
        clear(tile);
        return ok("删除成功");
    }

    /** Hands a franchisee's material in for review: the legal person, operator and a business licence picture must be there. */
    public Object picSubmission(Req req) {
        JsonObject f = franchiser(req);
        String status = str(f, "league_status");
        if (!"1".equals(status) && !"4".equals(status)) {
            throw new Fail(400, "该加盟商" + LEAGUE_STATUS[Integer.parseInt(status)] + "，不能进件");
        }
        if (!f.has("info") || str(tile(f, "business_license_pic_1"), "pic_url").isEmpty()) {
            throw new Fail(400, "请先完善营运人信息并上传营业执照");
        }
        f.addProperty("league_status", "2");
        f.addProperty("to_examine_status", "1");
        f.addProperty("operate_time", now());
        return ok("进件成功，请等待审核");
    }

    // ---------------------------------------------------------------- price applications and quotes

    /** A page of the applications the user audits, of one audit_status (1 pending, 2 approved, 3 rejected), with their cars. */
    public Object priceApplications(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.get("audit_status", "1");
        List<JsonObject> list = m.where("price_applications", a -> uid.equals(str(a, "auditor_id")) && status.equals(str(a, "audit_status")));
        list.sort((a, b) -> str(b, "applicant_time").compareTo(str(a, "applicant_time")));
        JsonObject reply = ok();
        reply.addProperty("count", String.valueOf(list.size()));
        reply.add("data", r.page(req, list, 10, a -> {
            JsonObject item = a.deepCopy();
            item.remove("audit_record");
            item.addProperty("app_price_id", str(a, "id"));
            item.addProperty("a_p_id", str(a, "id"));
            item.addProperty("realname", str(a, "applicant_name"));
            item.addProperty("is_ignore", Integer.parseInt(str(a, "is_ignore")));
            JsonObject car = r.car(str(a, "car_id"));
            for (String key : new String[]{"plate_number", "type_name", "location", "license_reg_date", "detection_level", "pic_surface_1", "is_sold"}) {
                item.addProperty(key, str(car, key));
            }
            item.addProperty("kilometre", km(str(car, "kilometre")));
            for (String key : new String[]{"base_price", "sale_price", "guide_price", "contract_cost", "prepare_cost"}) {
                item.addProperty(key, wanToYuan(str(a, key)));
            }
            item.addProperty("is_stop", "0");
            return item;
        }));
        return reply;
    }

    /** An application's audit_status as the detail screen names it (approved shows its audit time as "已审核"). */
    public static final String[] DETAIL_AUDIT_NAMES = {"", "待审核", "已审核", "驳回"};

    /** A car's mileage in whole kilometres, as the price and deal screens parse it; a value in 万公里 ("3.2") is converted. */
    public static String km(String kilometre) {
        return kilometre.contains(".") ? new BigDecimal(kilometre).multiply(BigDecimal.valueOf(10000)).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString() : kilometre;
    }

    /** An application's amount kept in 万元 as its car's price (all but applicant_price, kept in yuan), in yuan as the price screens show it ("0" for none). */
    public static String wanToYuan(String wan) {
        return money(wan).signum() == 0 ? "0" : yuan(money(wan).multiply(BigDecimal.valueOf(10000)));
    }

    public JsonObject priceApplication(Req req, String id) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject a = r.need("price_applications", "id", id, "申请不存在");
        if (!uid.equals(str(a, "auditor_id"))) {
            throw new Fail(400, "申请不存在");
        }
        return a;
    }

    /** An application with its car, the car's detection notes, audits and the deals of cars of the same model; reading it marks it viewed. */
    public JsonObject priceApplicationDetails(Req req) {
        JsonObject a = priceApplication(req, req.need("id", "缺少申请ID"));
        JsonObject data = new JsonObject();
        // An application made from the cart keeps no type: it is a price application (1) like the seeded ones.
        data.addProperty("type", str(a, "type").isEmpty() ? "1" : str(a, "type"));
        data.addProperty("is_view", str(a, "is_view"));
        a.addProperty("is_view", "1");
        JsonObject applicant = copy(a, "add_type_name", "sale_price", "guide_price", "contract_cost", "applicant_price", "applicant_name",
                "applicant_time", "prepare_cost", "reason", "special_price_msg");
        for (String key : new String[]{"sale_price", "guide_price", "contract_cost", "prepare_cost"}) {
            applicant.addProperty(key, wanToYuan(str(a, key)));
        }
        applicant.addProperty("audit_name", DETAIL_AUDIT_NAMES[Integer.parseInt(str(a, "audit_status"))]);
        for (String key : new String[]{"auditor_time", "bargaining_price", "reject_desc"}) {
            applicant.addProperty(key, str(a, key));
        }
        applicant.addProperty("special_price_status", str(a, "special_price_status").isEmpty() ? 0 : Integer.parseInt(str(a, "special_price_status")));
        applicant.addProperty("auditor_name", str(s.loginUser(req), "username"));
        data.add("applicant_info", applicant);
        JsonObject car = r.car(str(a, "car_id"));
        JsonObject carInfo = copy(car, "car_id", "plate_number", "location", "type_name", "license_reg_date", "detection_level", "pic_surface_1", "is_sold");
        carInfo.addProperty("kilometre", km(str(car, "kilometre")));
        carInfo.addProperty("increment", str(a, "increment"));
        carInfo.addProperty("warehouse_time", str(a, "warehouse_days"));
        data.add("car_info", carInfo);
        JsonObject detection = new JsonObject();
        detection.addProperty("level", str(car, "detection_level") + "级车况");
        data.add("detection_info", detection);
        data.add("audit_record", a.has("audit_record") ? a.get("audit_record") : new JsonArray());
        JsonArray deals = new JsonArray();
        for (JsonObject d : sameModelDeals(car)) {
            deals.add(d);
        }
        data.add("car_deal_record", deals);
        return data;
    }

    /** Marks the applications (app_price_id, or app_price_id_arr as a bracketed list such as "[81, 82]") ignored. */
    public Object ignorePriceApplications(Req req) {
        String ids = req.get("app_price_id", req.get("app_price_id_arr", "")).replaceAll("[\\[\\]]", "");
        int n = 0;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                priceApplication(req, id.trim()).addProperty("is_ignore", "1");
                n++;
            }
        }
        if (n == 0) {
            throw new Fail(400, "请选择要忽略的申请");
        }
        return ok("已忽略");
    }

    /** Approves (2: the car takes the applied price) or rejects (3, with reject_desc and a counter-offer) a pending application. */
    public Object examine(Req req) {
        JsonObject a = priceApplication(req, req.need("id", "缺少申请ID"));
        if (!"1".equals(str(a, "audit_status"))) {
            throw new Fail(400, "该申请已审核");
        }
        String status = req.need("audit_status", "缺少审核结果");
        if ("3".equals(status)) {
            a.addProperty("reject_desc", req.need("reject_desc", "请输入驳回原因"));
            a.addProperty("bargaining_price", req.get("bargaining_price", ""));
        } else if ("2".equals(status)) {
            // The applied price is in yuan (as the cart sets it), the car's price in 万元.
            r.car(str(a, "car_id")).addProperty("price", money(str(a, "applicant_price")).divide(BigDecimal.valueOf(10000)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            a.addProperty("audit_reason", req.get("reason", ""));
        } else {
            throw new Fail(400, "审核结果有误");
        }
        a.addProperty("audit_status", status);
        a.addProperty("auditor_time", now());
        // the applicant's cart shows the result
        for (JsonObject entry : m.where("carts", c -> str(a, "uid").equals(str(c, "uid")) && str(a, "car_id").equals(str(c, "car_id")))) {
            entry.addProperty("audit_status", Integer.parseInt(status));
        }
        JsonObject record = new JsonObject();
        record.addProperty("auditor_time", now());
        record.addProperty("audit_status", DETAIL_AUDIT_NAMES[Integer.parseInt(status)]);
        record.addProperty("auditor_name", str(s.loginUser(req), "username"));
        if (!a.has("audit_record")) {
            a.add("audit_record", new JsonArray());
        }
        a.getAsJsonArray("audit_record").add(record);
        return ok("审核成功");
    }

    /** Cars to quote for: status 1 still open, 2 closed; quote_price is the user's own quote. */
    public Object quoteCarIndex(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.get("status", "1");
        return quoteList(req, uid, m.where("quote_cars", q -> status.equals(str(q, "status"))));
    }

    /** The cars the user quoted for. */
    public Object myQuotes(Req req) {
        String uid = str(s.loginUser(req), "uid");
        return quoteList(req, uid, m.where("quote_cars", q -> myQuote(q, uid) != null));
    }

    public Object quoteList(Req req, String uid, List<JsonObject> cars) {
        cars.sort((a, b) -> str(b, "quote_time").compareTo(str(a, "quote_time")));
        int size = 10;
        JsonObject reply = ok();
        reply.addProperty("total_count", String.valueOf(cars.size()));
        reply.addProperty("total_page", String.valueOf((cars.size() + size - 1) / size));
        reply.add("data", r.page(req, cars, size, q -> {
            JsonObject item = copy(q, "id", "car_id", "config_id", "quote_time", "car_pic", "license_date", "use_nature", "type_name",
                    "environmental_standards", "status", "quote_date");
            item.addProperty("quote_time", secondsLeft(q));
            JsonObject mine = myQuote(q, uid);
            item.addProperty("quote_id", mine == null ? "" : str(mine, "quote_id"));
            item.addProperty("quote_price", mine == null ? "" : str(mine, "quote_price"));
            item.addProperty("quote_people_num", String.valueOf(m.where("quotes", x -> str(q, "id").equals(str(x, "quote_car_id"))).size()));
            item.addProperty("string_data", str(q, "license_date") + " | " + str(q, "kilometers") + "万公里 | " + str(q, "city_name"));
            item.addProperty("oss_url", str(q, "car_pic"));
            return item;
        }));
        return reply;
    }

    /** What the screens read as quote_time: the seconds left to quote, until the end of quote_date (0 once closed). */
    public static String secondsLeft(JsonObject q) {
        LocalDateTime end = LocalDate.parse(str(q, "quote_date")).plusDays(1).atStartOfDay();
        return "1".equals(str(q, "status")) ? String.valueOf(Math.max(0, Duration.between(LocalDateTime.now(), end).getSeconds())) : "0";
    }

    public JsonObject myQuote(JsonObject car, String uid) {
        List<JsonObject> found = m.where("quotes", x -> str(car, "id").equals(str(x, "quote_car_id")) && uid.equals(str(x, "uid")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A car to quote for, with the user's quote, in the detail screens' quote_car. */
    public Object quoteCarInfo(Req req) {
        JsonObject user = s.loginUser(req);
        String uid = str(user, "uid");
        JsonObject q = r.need("quote_cars", "id", req.need("id", "缺少报价车辆ID"), "报价车辆不存在");
        JsonObject car = q.deepCopy();
        JsonObject mine = myQuote(q, uid);
        car.addProperty("quote_price", mine == null ? "未报价" : str(mine, "quote_price"));
        car.addProperty("quote_time", secondsLeft(q));
        // The car-info grid shows these two as they come, in words.
        car.addProperty("is_collateral", "1".equals(str(q, "is_collateral")) ? "是" : "否");
        car.addProperty("is_green", "1".equals(str(q, "is_new_energy")) ? "新能源" : "燃油");
        car.add("car_pic_url", strings(q.get("car_pic")).isEmpty() ? new JsonArray() : arrayOf(str(q, "car_pic")));
        car.add("license_pic_url", strings(q.get("license_pic")).isEmpty() ? new JsonArray() : arrayOf(str(q, "license_pic")));
        // Whose viewers the quote list shows: "1" a manager's branch, "0" the user's own customers.
        car.addProperty("user_role", str(user, "role_name").endsWith("经理") ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("quote_car", car);
        data.add("car_basic_config", new JsonObject());
        data.addProperty("type", "1");
        JsonObject reply = ok(data);
        // The quote screen of a car-source car reads quote_car beside data.
        reply.add("quote_car", car);
        return reply;
    }

    public static JsonArray arrayOf(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            out.add(v);
        }
        return out;
    }

    /** The user's quote for an open car (a second one replaces the first). */
    public Object quote(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject q = r.need("quote_cars", "id", req.need("id", "缺少报价车辆ID"), "报价车辆不存在");
        if (!"1".equals(str(q, "status"))) {
            throw new Fail(400, "报价已结束");
        }
        BigDecimal price = money(req.need("quote_price", "请输入报价"));
        if (price.signum() <= 0) {
            throw new Fail(400, "报价必须大于0");
        }
        JsonObject mine = myQuote(q, uid);
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("quote_id", r.nextId("quotes", "quote_id"));
            mine.addProperty("quote_car_id", str(q, "id"));
            mine.addProperty("uid", uid);
            mine.addProperty("share_num", "0");
            s.array("quotes").add(mine);
        }
        mine.addProperty("quote_price", price.stripTrailingZeros().toPlainString());
        mine.addProperty("quote_time", now());
        return ok("报价成功");
    }

    /** A page of the quotes on a car, highest first. */
    public Object quoteDetail(Req req) {
        s.loginUser(req);
        String id = req.need("id", "缺少报价车辆ID");
        List<JsonObject> quotes = m.where("quotes", x -> id.equals(str(x, "quote_car_id")));
        quotes.sort((a, b) -> money(str(b, "quote_price")).compareTo(money(str(a, "quote_price"))));
        JsonObject reply = ok(r.page(req, quotes, 10, x -> {
            JsonObject user = s.find("users", "uid", str(x, "uid"));
            JsonObject item = copy(x, "quote_id", "quote_price");
            item.addProperty("member_user_id", str(x, "uid"));
            item.addProperty("user_name", str(user, "username"));
            item.addProperty("mobile", str(user, "tel"));
            item.addProperty("organ_id", "");
            item.addProperty("quote_num", String.valueOf(m.where("quotes", y -> str(x, "uid").equals(str(y, "uid"))).size()));
            item.addProperty("browse_share_num", str(x, "share_num"));
            item.addProperty("follow_up", "");
            return item;
        }));
        reply.addProperty("total_count", quotes.size());
        return reply;
    }

    /** Counts a share of the user's quote. */
    public Object share(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject mine = myQuote(r.need("quote_cars", "id", req.need("id", "缺少报价车辆ID"), "报价车辆不存在"), uid);
        if (mine != null) {
            mine.addProperty("share_num", String.valueOf(Integer.parseInt(str(mine, "share_num")) + 1));
        }
        return ok("分享成功");
    }

    // ---------------------------------------------------------------- records and free-deposit orders

    /** Sold cars of the same model as the car, newest deal first. */
    public List<JsonObject> sameModelDeals(JsonObject car) {
        List<JsonObject> deals = new ArrayList<>();
        for (JsonObject oc : s.list("order_cars")) {
            JsonObject sold = r.car(str(oc, "car_id"));
            JsonObject order = s.find("orders", "order_id", str(oc, "order_id"));
            if (str(sold, "type_name").equals(str(car, "type_name")) && order != null) {
                JsonObject d = copy(sold, "type_name", "location", "plate_number", "license_reg_date", "detection_level", "pic_surface_1");
                d.addProperty("kilometre", km(str(sold, "kilometre")));
                d.addProperty("deal_price", str(oc, "deal_price"));
                d.addProperty("add_time", str(order, "add_time"));
                deals.add(d);
            }
        }
        deals.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        return deals;
    }

    public Object dealRecords(Req req) {
        s.loginUser(req);
        JsonObject car = r.need("cars", "car_id", req.need("car_id", "缺少车辆ID"), "车辆不存在");
        return ok(r.page(req, sameModelDeals(car), 10, JsonObject::deepCopy));
    }

    /** An order car's amounts and the money that moved for it: confirmed payments, finished refunds. */
    public Object amountDetails(Req req, String source) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = r.sourceCar(source, req.need("car_order_id", "缺少车辆订单ID"), uid);
        JsonObject details = car.deepCopy();
        details.addProperty("price", str(car, "deal_price"));
        details.addProperty("type", source);
        JsonArray money = new JsonArray();
        for (JsonObject t : m.where("transfers", t -> source.equals(str(t, "source")) && str(car, "car_order_id").equals(str(t, "order_cars_id"))
                && ("pay".equals(str(t, "kind")) ? "2" : "3").equals(str(t, "status")))) {
            JsonObject item = new JsonObject();
            item.addProperty("amount", ("refund".equals(str(t, "kind")) ? "-" : "") + str(t, "amount"));
            item.addProperty("record_time", str(t, "audit_time"));
            item.addProperty("type_name", "refund".equals(str(t, "kind")) ? "退款" : "车款");
            money.add(item);
        }
        JsonObject reply = ok();
        reply.add("order_details", details);
        reply.add("money_details", money);
        return reply;
    }

    public Object reportList(Req req) {
        JsonObject reply = ok(s.array("reports"));
        reply.addProperty("error_code", 0);
        return reply;
    }

    /** A report page: the view (table_sheet, Base64) counted from the store: orders by status, or cars in stock by warehouse. */
    public Object dataReport(Req req) {
        String department = base64(req.need("department", "参数有误"));
        String view = base64(req.need("table_sheet", "参数有误"));
        Map<String, Integer> counts = new TreeMap<>();
        if ("stock".equals(view)) {
            for (JsonObject car : m.where("cars", m::inStock)) {
                JsonObject w = s.find("warehouses", "warehouse_id", str(car, "warehouse_id"));
                counts.merge(w == null ? "未入仓" : str(w, "warehouse_name"), 1, Integer::sum);
            }
        } else {
            for (JsonObject o : s.list("orders")) {
                counts.merge(str(o, "status_desc"), 1, Integer::sum);
            }
        }
        StringBuilder text = new StringBuilder();
        counts.forEach((k, v) -> text.append(k).append("：").append(v).append("\n"));
        return BackendServer.html(department + " " + view, text.toString());
    }

    /** Base64 text from a query, where an unescaped "+" arrives as a space. */
    public static String base64(String text) {
        return new String(Base64.getDecoder().decode(text.replace(' ', '+')), StandardCharsets.UTF_8);
    }

    /** Cars of the dealer's orders taken without a deposit: kind 1 used-car orders, 2 auction orders. */
    public List<JsonObject> chargeCars(String organ, String kind) {
        List<JsonObject> out = new ArrayList<>();
        if ("1".equals(kind)) {
            for (JsonObject o : m.where("orders", o -> organ.equals(str(o, "organ_id")))) {
                out.addAll(m.where("order_cars", oc -> str(o, "order_id").equals(str(oc, "order_id")) && "1".equals(str(oc, "is_deposit"))));
            }
        } else {
            for (JsonObject o : m.where("auction_orders", o -> organ.equals(str(o, "organ_id")))) {
                for (JsonElement e : o.getAsJsonArray("cars")) {
                    if ("1".equals(str(e.getAsJsonObject(), "is_deposit"))) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    /** An order's status by code, in the words of the used-car orders' status_desc. */
    public static final String[] ORDER_STATUS = {"", "待付款", "待提车", "已完成"};

    public Object chargeOrders(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String organ = req.need("organ_id", "缺少商家ID");
        String kind = req.get("order_type", "1");
        return ok(r.page(req, chargeCars(organ, kind), 10, oc -> {
            JsonObject car = r.sourceCar(kind, str(oc, "car_order_id"), uid);
            JsonObject item = car.deepCopy();
            item.addProperty("id", str(car, "car_order_id"));
            item.addProperty("location", str(r.car(str(car, "car_id")), "location"));
            item.addProperty("need_amount", str(car, "remaining_allocation_amount"));
            // The row names the order's type and status and the transfer voucher in words.
            item.addProperty("type", str(car, "order_type"));
            JsonObject order = s.find("1".equals(kind) ? "orders" : "auction_orders", "order_id", str(car, "order_id"));
            item.addProperty("status", order == null ? "" : ORDER_STATUS[Integer.parseInt(str(order, "status"))]);
            if (order != null && order.has("at")) {
                // An auction order keeps its time as epoch seconds.
                item.addProperty("add_time", AuctionRoutes.time(order.get("at").getAsLong()));
            }
            item.addProperty("transfer_status", "1".equals(str(car, "is_transfer")) ? "已上传" : "未上传");
            JsonObject deposit = s.find("transfer_deposits", "car_order_id", str(car, "car_order_id"));
            item.addProperty("ownership_transfer_deposit", deposit == null ? "0.00" : str(deposit, "deposit"));
            item.addProperty("other_amount", str(car, "other_fee"));
            item.addProperty("pay_type", "免押提车");
            return item;
        }));
    }

    // ---------------------------------------------------------------- consignor information

    public static final String[] CLIENT_STATUS = {"待分配", "跟进中", "已完成"};

    /** A page of the user's consignors of one status (0 waiting, 1 assigned, 2 done), newest first. */
    public Object clientList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        String status = req.get("status", "0");
        List<JsonObject> list = m.where("client_infos", c -> uid.equals(str(c, "uid")) && status.equals(str(c, "status")));
        list.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        return ok(r.page(req, list, 10, c -> copy(c, "id", "store_name", "contacts_name", "contacts_tel", "address", "cars_num", "add_time", "assigned_time", "status")));
    }

    /** The user's consignor named by client_id, with its project's and warehouse's names and the cars entered for it. */
    public JsonObject client(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject c = r.need("client_infos", "id", req.need("client_id", "无法获取id"), "委拍方不存在");
        if (!uid.equals(str(c, "uid"))) {
            throw new Fail(400, "委拍方不存在");
        }
        JsonObject data = c.deepCopy();
        JsonObject project = s.find("client_projects", "id", str(c, "project_id"));
        data.addProperty("project_name", project == null ? "" : str(project, "name"));
        JsonObject w = s.find("warehouses", "warehouse_id", str(c, "warehouse_id"));
        data.addProperty("warehouse_name", w == null ? "" : str(w, "warehouse_name"));
        data.addProperty("input_num", String.valueOf(m.where("client_cars", x -> str(c, "id").equals(str(x, "client_id"))).size()));
        return data;
    }

    /** Adds a consignor, or edits one (client_id) still waiting to be assigned. */
    public Object clientSave(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject c;
        if (req.get("client_id") != null) {
            c = r.need("client_infos", "id", req.get("client_id"), "委拍方不存在");
            if (!uid.equals(str(c, "uid")) || !"0".equals(str(c, "status"))) {
                throw new Fail(400, "该委拍方已分配，不能修改");
            }
        } else {
            c = new JsonObject();
            c.addProperty("id", r.nextId("client_infos", "id"));
            c.addProperty("uid", uid);
            c.addProperty("status", "0");
            c.addProperty("add_time", now());
            c.add("assigned_user_arr", new JsonArray());
            s.array("client_infos").add(c);
        }
        for (String key : new String[]{"store_name", "contacts_name", "contacts_tel", "cars_num", "province", "city", "address"}) {
            c.addProperty(key, req.need(key, "请补全委拍方信息"));
        }
        for (String key : new String[]{"project_id", "warehouse_id", "first_remark"}) {
            c.addProperty(key, req.get(key, str(c, key)));
        }
        return ok("保存成功");
    }

    public Object clientDelete(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject c = r.need("client_infos", "id", req.need("id", "缺少ID"), "委拍方不存在");
        if (!uid.equals(str(c, "uid")) || !"0".equals(str(c, "status"))) {
            throw new Fail(400, "该委拍方已分配，不能删除");
        }
        s.list("client_infos").remove(c);
        return ok("删除成功");
    }

    /** A page of the cars entered for a consignor, by plate or VIN (condition). */
    public Object clientCars(Req req) {
        req.params.putIfAbsent("client_id", "");
        JsonObject c = client(req);
        String keyword = req.get("condition", "");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject x : m.where("client_cars", x -> str(c, "id").equals(str(x, "client_id")))) {
            JsonObject car = r.car(str(x, "car_id"));
            if (keyword.isEmpty() || str(car, "plate_number").contains(keyword) || str(car, "vin").contains(keyword)) {
                JsonObject item = copy(car, "car_id", "type_name", "config_id", "location", "license_reg_date", "kilometre", "usage", "plate_number", "vin", "color_name");
                item.addProperty("pic_main", str(car, "pic_surface_1"));
                // The row shows the mileage as it comes: with its unit.
                if (!str(car, "kilometre").isEmpty()) {
                    item.addProperty("kilometre", str(car, "kilometre") + "万公里");
                }
                // The row shows the use in words (the car source filter's codes: 0 非营运, 1 营运).
                item.addProperty("usage", "1".equals(str(car, "usage")) ? "营运" : "0".equals(str(car, "usage")) ? "非营运" : str(car, "usage"));
                item.addProperty("environmental_standards_org", str(car, "environmental_standards"));
                item.addProperty("appearance_color_offical", str(car, "appearance_color"));
                for (String key : new String[]{"is_confirm", "is_accident", "confirm_desc"}) {
                    item.addProperty(key, str(x, key));
                }
                cars.add(item);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("total_count", String.valueOf(cars.size()));
        reply.addProperty("page", Integer.parseInt(req.get("page", "1")));
        reply.add("data", r.page(req, cars, 10, JsonObject::deepCopy));
        return reply;
    }

    /** Projects (type 1 or project) or warehouses (type 2 or warehoues) to choose from, by name (key). */
    public Object projectsAndWarehouses(Req req) {
        s.loginUser(req);
        String key = req.get("key", "");
        JsonArray data = new JsonArray();
        // The chooser names its kind ("project", or "warehoues" as the add screen spells it).
        if ("2".equals(req.get("type", "1")) || "warehoues".equals(req.get("type", ""))) {
            for (JsonObject w : s.list("warehouses")) {
                if (str(w, "warehouse_name").contains(key)) {
                    JsonObject item = new JsonObject();
                    r.warehouse(item, "", w);
                    item.addProperty("id", str(w, "warehouse_id"));
                    item.addProperty("company_name", str(w, "warehouse_name"));
                    item.addProperty("follower_name", str(item, "curator"));
                    item.addProperty("curator_else", str(item, "curator"));
                    item.addProperty("tel_else", str(item, "tel"));
                    data.add(item);
                }
            }
        } else {
            for (JsonObject p : m.where("client_projects", p -> str(p, "name").contains(key) || str(p, "company_name").contains(key))) {
                data.add(p.deepCopy());
            }
        }
        if (data.size() == 0) {
            throw new Fail(BackendServer.STATUS_EMPTY, "暂无数据");
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- promotions

    /** Running promotions for the city (or cities, JSON; "all" or none is every city); unreadNum counts the ones the user has not opened. */
    public Object activityList(Req req) {
        String uid = str(s.loginUser(req), "uid");
        List<String> cities = new ArrayList<>();
        if (!req.get("cities", "").isEmpty()) {
            cities.addAll(strings(com.google.gson.JsonParser.parseString(req.get("cities"))));
        }
        if (!req.get("city", "").isEmpty()) {
            cities.add(req.get("city"));
        }
        String today = now();
        List<JsonObject> running = m.where("activities", a -> str(a, "start_time").compareTo(today) <= 0 && str(a, "end_time").compareTo(today) >= 0
                && (cities.isEmpty() || cities.contains("all") || strings(a.get("cities")).isEmpty() || strings(a.get("cities")).stream().anyMatch(cities::contains)));
        JsonObject reply = ok();
        reply.addProperty("unreadNum", (int) running.stream().filter(a -> !strings(a.get("read_uids")).contains(uid)).count());
        JsonArray data = new JsonArray();
        for (JsonObject a : running) {
            data.add(seconds(copy(a, "id", "name", "cover_pic_1", "start_time", "end_time")));
        }
        reply.add("data", data);
        return reply;
    }

    public JsonObject activity(Req req) {
        return r.need("activities", "id", req.need("activity_id", "缺少活动ID"), "活动不存在");
    }

    /** A promotion; opening it marks it read for the user. */
    public Object activityDetail(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject a = activity(req);
        BackendServer.markRead(a, uid);
        JsonObject data = copy(a, "name", "desc", "start_time", "end_time", "cover_pic");
        return ok(seconds(data));
    }

    /** A page of a promotion's cars still on sale, each with whether it is in the user's cart. */
    public Object activityCars(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject a = activity(req);
        List<JsonObject> cars = m.where("cars", c -> strings(a.get("car_ids")).contains(str(c, "car_id")) && !"1".equals(str(c, "is_sold")));
        JsonObject data = new JsonObject();
        data.addProperty("page", Integer.parseInt(req.get("page", "1")));
        data.addProperty("total", String.valueOf(cars.size()));
        data.add("data", r.page(req, cars, 20, c -> {
            JsonObject item = c.deepCopy();
            // The row reads the warehouse kind by code, the mileage in kilometres, the guide price in yuan
            // and whether the car can be sold (2 可售: a promotion lists cars on sale).
            item.addProperty("warehouse_type", WAREHOUSE_TYPES.getOrDefault(str(c, "warehouse_type_name"), ""));
            item.addProperty("kilometre", km(str(c, "kilometre")));
            item.addProperty("sales_guidance_price", wanToYuan(str(c, "sales_guidance_price")));
            item.addProperty("cart_status", inCart(uid, str(c, "car_id")) == null ? "0" : "1");
            item.addProperty("is_usercenter_shift", 0);
            item.addProperty("pre_sale", 2);
            return item;
        }));
        return ok(data);
    }

    /** A warehouse kind's code by its name, as the promotion's car rows name them. */
    public static final Map<String, String> WAREHOUSE_TYPES = Map.of("虚拟仓", "-1", "集结仓", "1", "自有仓", "2", "自营仓", "2", "临时仓", "3",
            "合作仓", "4", "加盟仓", "5", "维修整备仓", "6", "批售联盟仓", "7");

    /** The promotion with start_time and end_time in epoch seconds, as its screens format them. */
    public static JsonObject seconds(JsonObject a) {
        for (String key : new String[]{"start_time", "end_time"}) {
            a.addProperty(key, String.valueOf(java.time.LocalDateTime.parse(str(a, key).replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
        }
        return a;
    }

    public JsonObject inCart(String uid, String carId) {
        List<JsonObject> found = m.where("carts", e -> uid.equals(str(e, "uid")) && carId.equals(str(e, "car_id")));
        return found.isEmpty() ? null : found.get(0);
    }

    public Object addCart(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject car = r.need("cars", "car_id", req.need("car_id", "缺少车辆ID"), "车辆不存在");
        if ("1".equals(str(car, "is_sold"))) {
            throw new Fail(400, "该车辆已售出");
        }
        if (inCart(uid, str(car, "car_id")) != null) {
            throw new Fail(400, "该车辆已在购物车中");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("car_id", str(car, "car_id"));
        entry.addProperty("add_cart_time", now());
        s.array("carts").add(entry);
        return ok("已加入购物车");
    }

    public Object delCart(Req req) {
        String uid = str(s.loginUser(req), "uid");
        JsonObject entry = inCart(uid, req.need("car_id", "缺少车辆ID"));
        if (entry == null) {
            throw new Fail(400, "该车辆不在购物车中");
        }
        s.list("carts").remove(entry);
        return ok("已从购物车移除");
    }
}
