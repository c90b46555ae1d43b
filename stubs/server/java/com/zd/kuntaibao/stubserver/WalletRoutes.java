package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Wallets: the user's mall account, balances (table "balances", one row per user_id with
 * integral = points/shells, ingots, money in fen, diamond), points and their transfer, ingots and
 * their redeeming into points at the configured ratio, the agent's service charges, the love
 * wallet, diamond and community check-out records, and the app's configuration.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/mall/query_user_info", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject found = s.db.find("users", "phone", req.p("phone", ""));
            return found == null ? fail(1, "该用户不存在") : ok("查询成功", "list", account(found));
        });
        s.on("GET", "/admin/manager/config", req -> {
            JsonObject list = new JsonObject();
            for (JsonObject row : s.db.table("config")) {
                list.add(row.get("key").getAsString(), row.get("value"));
            }
            return ok("获取成功", "list", list);
        });
        s.on("GET", "/mall/integral", req -> {
            JsonObject user = req.user();
            return user == null ? StubServer.notLoggedIn() : ok("获取成功", "integral", balance(s, user).get("integral").getAsInt());
        });
        s.on("GET", "/mall/integral/record", req -> {
            JsonObject user = req.user();
            return user == null ? StubServer.notLoggedIn() : StubServer.page("获取成功", rows(s, "integral_records", user, null), req.i("page", 0), req.i("size", 20));
        });
        s.on("POST", "/mall/integral/transfer", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int integral = req.i("integral", 0);
            JsonObject to = s.db.find("users", "phone", req.p("phone", ""));
            if (integral <= 0) {
                return fail(1, "转赠数量须大于0");
            }
            if (to == null) {
                return fail(1, "该用户不存在");
            }
            if (to == user) {
                return fail(1, "不能转赠给自己");
            }
            if (balance(s, user).get("integral").getAsInt() < integral) {
                return fail(1, "贝壳不足");
            }
            String remark = req.p("remark", "").isEmpty() ? "" : " " + req.p("remark");
            add(s, user, "integral", -integral);
            add(s, to, "integral", integral);
            record(s, "integral_records", user, "integral", -integral, "转赠给" + to.get("phone").getAsString() + remark).addProperty("source", "Transfer");
            record(s, "integral_records", to, "integral", integral, user.get("phone").getAsString() + "转赠" + remark).addProperty("source", "Transfer");
            return ok("转赠成功");
        });
        s.on("GET", "/video/ingotsUser/count", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int redeemed = 0;
            for (JsonObject r : rows(s, "ingots_records", user, "redeem")) {
                redeemed -= r.get("amount").getAsInt();
            }
            return ok("获取成功", "total_amount", balance(s, user).get("ingots").getAsInt(), "redeem_amount", redeemed);
        });
        s.on("POST", "/video/ingotsUser/redeem", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!"Ingots".equals(req.p("currency"))) {
                return fail(1, "不支持的兑换币种");
            }
            JsonObject ratio = s.db.find("config", "key", "IngotsIntegralRatio");
            String[] ab = ratio.get("value").getAsString().split("/");
            int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]);
            int amount = req.i("amount", 0);
            if (amount <= 0 || amount % a != 0) {
                return fail(1, "请输入" + a + "的倍数");
            }
            if (balance(s, user).get("ingots").getAsInt() < amount) {
                return fail(1, "元宝不足");
            }
            int integral = amount / a * b;
            add(s, user, "ingots", -amount);
            add(s, user, "integral", integral);
            JsonObject r = record(s, "ingots_records", user, "amount", -amount, "兑换贝壳" + integral);
            r.addProperty("currency", "Ingots");
            r.addProperty("op", "redeem");
            record(s, "integral_records", user, "integral", integral, amount + "元宝兑换").addProperty("source", "Ingots");
            return ok("兑换成功");
        });
        s.on("GET", "/video/ingotsUser/ingotsRecord", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String currency = req.p("currency", "");
            String op = req.p("op", "");
            List<JsonObject> list = s.db.where("ingots_records", r -> r.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && (currency.isEmpty() || currency.equals(r.get("currency").getAsString()))
                    && (op.isEmpty() || op.equals(r.get("op").getAsString())));
            return StubServer.page("获取成功", newestFirst(list), req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/video/ingotsUser/integralRecord", req -> {
            JsonObject user = req.user();
            return user == null ? StubServer.notLoggedIn() : StubServer.page("获取成功", rows(s, "integral_records", user, "Ingots"), req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/agency/get_agency", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject agency = s.db.find("agencies", "user_id", user.get("id").getAsInt());
            if (!"代理".equals(user.get("role").getAsString()) || agency == null) {
                return fail(1, "您不是代理");
            }
            return ok("获取代理信息成功", "agency", agency.get("agency").getAsString());
        });
        // These two lists answer current_page counted from 0, as their callers add one to it.
        s.on("GET", "/agency/my_service_charge_list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> list = rows(s, "service_charges", user, null);
            int total = 0;
            for (JsonObject r : list) {
                total += r.get("amount").getAsInt();
            }
            Map<String, Object> page = page0(list, req);
            page.put("total_service_charge", total);
            return page;
        });
        s.on("GET", "/mall/wallet", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int money = balance(s, user).get("money").getAsInt();
            if (req.p("page") == null) {
                JsonObject list = new JsonObject();
                list.addProperty("frozen_money", money);
                return ok("获取成功", "list", list);
            }
            Map<String, Object> page = page0(rows(s, "wallet_records", user, null), req);
            page.put("total_amount", money);
            return page;
        });
        s.on("GET", "/mall/wallet/diamond_record", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            Map<String, Object> page = StubServer.page("获取成功", rows(s, "diamond_records", user, null), req.i("page", 0), req.i("size", 20));
            page.put("total_amount", balance(s, user).get("diamond").getAsInt());
            return page;
        });
        s.on("GET", "/digital_community/check_out_record", req -> {
            JsonObject user = req.user();
            return user == null ? StubServer.notLoggedIn() : StubServer.page("获取成功", rows(s, "check_out_records", user, null), req.i("page", 0), req.i("size", 20));
        });
    }

    private static JsonObject account(JsonObject user) {
        JsonObject a = new JsonObject();
        a.add("phone", user.get("phone"));
        a.add("name", user.get("name"));
        a.add("role", user.get("role"));
        return a;
    }

    /** The user's row of "balances", made with zeros when the user has none yet. */
    static JsonObject balance(StubServer s, JsonObject user) {
        JsonObject b = s.db.find("balances", "user_id", user.get("id").getAsInt());
        if (b == null) {
            b = new JsonObject();
            b.addProperty("user_id", user.get("id").getAsInt());
            for (String f : new String[]{"integral", "ingots", "money", "diamond"}) {
                b.addProperty(f, 0);
            }
            s.db.insert("balances", b);
        }
        return b;
    }

    private static void add(StubServer s, JsonObject user, String field, int delta) {
        JsonObject b = balance(s, user);
        b.addProperty(field, b.get(field).getAsInt() + delta);
    }

    private static JsonObject record(StubServer s, String table, JsonObject user, String field, int value, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", user.get("id").getAsInt());
        r.addProperty(field, value);
        r.addProperty("create_time", System.currentTimeMillis() / 1000);
        r.addProperty("remark", remark);
        return s.db.insert(table, r);
    }

    /** The user's rows of table, newest first; with kind, only those whose source or op is kind. */
    private static List<JsonObject> rows(StubServer s, String table, JsonObject user, String kind) {
        return newestFirst(s.db.where(table, r -> r.get("user_id").getAsInt() == user.get("id").getAsInt()
                && (kind == null || kind.equals(r.has("source") ? r.get("source").getAsString() : r.get("op").getAsString()))));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
        return list;
    }

    private static Map<String, Object> page0(List<JsonObject> list, Req req) {
        return StubServer.pageFrom0("获取成功", list, req.i("page", 0), req.i("size", 20));
    }
}
