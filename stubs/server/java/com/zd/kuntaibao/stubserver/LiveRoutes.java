package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.notLoggedIn;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Live viewing: categories, room lists (all, followed, nearby, replays), a room and its viewers,
 * chat, likes, follows, reports, co-host requests, gifts and coins, recharge orders and search.
 * Room events go to MQTT topic live/&lt;live_id&gt; as {"genre": ..., "payload": ...}; the viewers'
 * live/room/join and live/room/leave messages keep the viewer lists.
 * <p>
 * Tables: live_categories, live_rooms (one per anchor, id = the anchor's user id), lives (one per
 * broadcast; "Live", or ended with a play_back_url), live_viewers, live_watches (everyone who
 * joined a broadcast), live_messages, live_blocks
 * (room_id, account_id), follows (AccountRoutes': user_id follows follow_id), live_reports, lm_applies (state "3"
 * applied, "2" invited, "1" connected), gifts,
 * gift_stock (user_id, gift_id, quantity), live_gifts (gifts sent), coin_wallets (user_id, balance,
 * spent), recharge_schemes, recharge_orders.
 */
final class LiveRoutes {

    /** Coins spent per grade step. */
    private static final int COINS_PER_GRADE = 500;
    private static final Map<StubServer, MqttClient> LISTENERS = new WeakHashMap<>();

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        listen(s);

        // Browsing
        s.on("GET", "/live/categories", req -> {
            String state = req.p("state", "");
            List<JsonObject> rows = s.db.where("live_categories", c -> state.isEmpty() || state.equals(str(c, "state")));
            rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            return ok("获取成功", "list", rows);
        });
        s.on("GET", "/live/onlineRooms", req -> {
            listen(s);
            String state = req.p("live_state", "Live");
            int category = req.i("category_id", 0);
            return page(s, s.db.where("lives", l -> state.equals(str(l, "live_state"))
                    && (category <= 0 || l.get("category_id").getAsInt() == category)), req);
        });
        s.on("GET", "/live/focusLive", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            return page(s, s.db.where("lives", l -> "Live".equals(str(l, "live_state"))
                    && follows(s, id(user), l.get("account_id").getAsInt())), req);
        });
        s.on("GET", "/live/nearbyOnlineRooms", req -> {
            double lng = Double.parseDouble(req.p("lng", "0"));
            double lat = Double.parseDouble(req.p("lat", "0"));
            List<JsonObject> rows = s.db.where("lives", l -> "Live".equals(str(l, "live_state"))
                    && km(lng, lat, l.get("lng").getAsDouble(), l.get("lat").getAsDouble()) <= 50);
            rows.sort(Comparator.comparingDouble(l -> km(lng, lat, l.get("lng").getAsDouble(), l.get("lat").getAsDouble())));
            return page(s, rows, req);
        });
        s.on("GET", "/live/playback/associationList", req -> {
            int category = req.i("category_id", -1);
            return page(s, s.db.where("lives", l -> !str(l, "play_back_url").isEmpty()
                    && (category <= 0 || l.get("category_id").getAsInt() == category)), req);
        });
        s.on("GET", "/live/video/byCategory", req -> {
            int category = req.i("category_id", 0);
            return StubServer.page("获取成功", s.db.where("videos", v -> v.has("category_id") && v.get("category_id").getAsInt() == category),
                    req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/live/video/open", req -> {
            JsonObject video = s.db.byId("videos", req.i("video_id", 0));
            if (video == null) {
                return fail(1, "视频不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            list.add(video);
            return ok("获取成功", "list", list);
        });

        // A room
        s.on("GET", "/video/onlineRoom/{id}", req -> {
            listen(s);
            JsonObject live = s.db.byId("lives", req.i("id", 0));
            if (live == null) {
                return fail(1, "直播间不存在");
            }
            return ok("获取成功", "live", liveRow(s, live));
        });
        s.on("GET", "/live/room/{id}", req -> {
            JsonObject room = s.db.byId("live_rooms", req.i("id", 0));
            if (room == null) {
                return fail(1, "房间不存在");
            }
            JsonObject reply = room.deepCopy();
            JsonObject live = current(s, room.get("account_id").getAsInt());
            reply.addProperty("live_state", live == null ? "UnLive" : "Live");
            reply.addProperty("live_id", live == null ? 0 : id(live));
            return ok("获取成功", "room", reply);
        });
        s.on("GET", "/live/isBlack", req -> {
            listen(s);
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            int room = req.i("room_id", 0);
            boolean black = !s.db.where("live_blocks", b -> b.get("room_id").getAsInt() == room
                    && b.get("account_id").getAsInt() == id(user)).isEmpty();
            return ok("获取成功", "is_black", black);
        });
        s.on("GET", "/live/viewers/{id}", req -> {
            int liveId = req.i("id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : s.db.where("live_viewers", v -> v.get("live_id").getAsInt() == liveId)) {
                int account = v.get("account_id").getAsInt();
                JsonObject grade = grade(s, account);
                JsonObject row = new JsonObject();
                row.addProperty("id", id(v));
                row.addProperty("account_id", account);
                row.addProperty("name", name(s, account));
                row.addProperty("avatar", avatar(s, account));
                row.addProperty("grade_num", grade.get("grade_num").getAsInt());
                row.addProperty("grade_icon", grade.get("grade_icon").getAsString());
                JsonObject apply = s.db.where("lm_applies", a -> a.get("live_id").getAsInt() == liveId
                        && a.get("account_id").getAsInt() == account).stream().findFirst().orElse(null);
                row.addProperty("apply_state", apply == null ? "" : str(apply, "state"));
                list.add(row);
            }
            return ok("获取成功", "count", list.size(), "list", list);
        });

        // Interacting in a room
        s.on("POST", "/live/launch/message", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = s.db.byId("lives", req.i("live_id", 0));
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            int anchor = live.get("account_id").getAsInt();
            if (!s.db.where("live_blocks", b -> b.get("room_id").getAsInt() == anchor && b.get("account_id").getAsInt() == id(user)).isEmpty()
                    || !s.db.where("live_mutes", m -> m.get("anchor_id").getAsInt() == anchor && m.get("account_id").getAsInt() == id(user)).isEmpty()) {
                return fail(1, "您已被禁言");
            }
            String message = req.p("message", "").trim();
            if (message.isEmpty()) {
                return fail(1, "请输入内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("live_id", id(live));
            row.addProperty("account_id", id(user));
            row.addProperty("message", message);
            s.db.insert("live_messages", row);
            JsonObject item = new JsonObject();
            item.addProperty("account_name", str(user, "name"));
            item.addProperty("account_id", id(user));
            item.addProperty("is_anchor", id(user) == live.get("account_id").getAsInt());
            item.addProperty("message", message);
            item.add("grade_info", grade(s, id(user)));
            JsonArray payload = new JsonArray();
            payload.add(item);
            event(s, id(live), "Message", payload);
            return ok("发送成功");
        });
        s.on("POST", "/live/launch/like", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = s.db.byId("lives", req.i("live_id", 0));
            int count = req.i("count", 0);
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            if (count <= 0) {
                return fail(1, "点赞数不正确");
            }
            live.addProperty("hot", live.get("hot").getAsInt() + count);
            event(s, id(live), "Like", who(s, user));
            JsonObject hot = new JsonObject();
            hot.addProperty("hot", live.get("hot").getAsInt());
            event(s, id(live), "Hot", hot);
            return ok("点赞成功");
        });
        s.on("POST", "/live/accusation", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            if (s.db.byId("lives", req.i("live_id", 0)) == null) {
                return fail(1, "直播间不存在");
            }
            String reason = req.p("reason", "");
            if (reason.isEmpty()) {
                return fail(1, "请选择举报原因");
            }
            JsonObject row = new JsonObject();
            row.addProperty("live_id", req.i("live_id", 0));
            row.addProperty("account_id", id(user));
            row.addProperty("reason", reason);
            s.db.insert("live_reports", row);
            return ok("举报成功");
        });

        // Co-hosting
        s.on("POST", "/live/lm/apply", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = s.db.byId("lives", req.i("live_id", 0));
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            int liveId = id(live);
            if (!s.db.where("lm_applies", a -> a.get("live_id").getAsInt() == liveId && a.get("account_id").getAsInt() == id(user)).isEmpty()) {
                return fail(1, "已申请连麦，请等待主播同意");
            }
            JsonObject row = new JsonObject();
            row.addProperty("live_id", liveId);
            row.addProperty("account_id", id(user));
            row.addProperty("apply_genre", req.p("apply_genre", ""));
            row.addProperty("state", "3");
            s.db.insert("lm_applies", row);
            return ok("申请成功，请等待主播同意");
        });
        s.on("POST", "/live/lm/answerInvite", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            int liveId = req.i("live_id", 0);
            s.db.table("lm_applies").removeIf(a -> a.get("live_id").getAsInt() == liveId && a.get("account_id").getAsInt() == id(user));
            if ("true".equals(req.p("is_accept"))) {
                JsonObject row = new JsonObject();
                row.addProperty("live_id", liveId);
                row.addProperty("account_id", id(user));
                row.addProperty("apply_genre", "Invite");
                row.addProperty("state", "1");
                s.db.insert("lm_applies", row);
            }
            return ok("操作成功");
        });
        s.on("GET", "/live/lm/authToken", req -> req.user() == null ? notLoggedIn()
                : ok("获取成功", "channel_id", req.i("channel_id", 0), "token", UUID.randomUUID().toString()));
        s.on("POST", "/live/lm/over", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            int liveId = req.i("live_id", 0);
            int account = req.i("user_ids", 0);
            s.db.table("lm_applies").removeIf(a -> a.get("live_id").getAsInt() == liveId && a.get("account_id").getAsInt() == account);
            event(s, liveId, "CONNECT_CLOSED", account);
            return ok("连麦已结束");
        });

        // Gifts and coins
        s.on("GET", "/live/store/gifts", req -> ok("获取成功", "list", s.db.table("gifts")));
        s.on("GET", "/live/stock/gifts", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : s.db.where("gift_stock", g -> g.get("user_id").getAsInt() == id(user) && g.get("quantity").getAsInt() > 0)) {
                JsonObject gift = s.db.byId("gifts", st.get("gift_id").getAsInt()).deepCopy();
                gift.addProperty("quantity", st.get("quantity").getAsInt());
                list.add(gift);
            }
            return ok("获取成功", "list", list.isEmpty() ? null : list);
        });
        s.on("POST", "/live/launch/gift", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = s.db.byId("lives", req.i("live_id", 0));
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            JsonObject gift = s.db.byId("gifts", req.i("gift_id", 0));
            int quantity = req.i("quantity", 0);
            if (gift == null || quantity <= 0) {
                return fail(1, "礼物不存在");
            }
            int anchor = live.get("account_id").getAsInt();
            int cost = gift.get("coin").getAsInt() * quantity;
            JsonObject wallet = wallet(s, id(user));
            int gradeBefore = grade(s, id(user)).get("grade_num").getAsInt();
            if ("Store".equals(req.p("source"))) {
                JsonObject stock = s.db.where("gift_stock", g -> g.get("user_id").getAsInt() == id(user)
                        && g.get("gift_id").getAsInt() == id(gift)).stream().findFirst().orElse(null);
                if (stock == null || stock.get("quantity").getAsInt() < quantity) {
                    return fail(1, "礼物数量不足");
                }
                stock.addProperty("quantity", stock.get("quantity").getAsInt() - quantity);
            } else {
                if (wallet.get("balance").getAsInt() < cost) {
                    return fail(1, "尚道币不足，请充值");
                }
                wallet.addProperty("balance", wallet.get("balance").getAsInt() - cost);
                wallet.addProperty("spent", wallet.get("spent").getAsInt() + cost);
                // One grade step per COINS_PER_GRADE coins spent on gifts.
                user.addProperty("grade_num", Math.max(gradeBefore, 1 + wallet.get("spent").getAsInt() / COINS_PER_GRADE));
            }
            JsonObject anchorWallet = wallet(s, anchor);
            anchorWallet.addProperty("income", anchorWallet.get("income").getAsInt() + cost);
            JsonObject sent = new JsonObject();
            sent.addProperty("live_id", id(live));
            sent.addProperty("account_id", id(user));
            sent.addProperty("gift_id", id(gift));
            sent.addProperty("quantity", quantity);
            sent.addProperty("coin", cost);
            s.db.insert("live_gifts", sent);

            JsonObject payload = who(s, user);
            payload.addProperty("live_id", id(live));
            payload.addProperty("gift_name", str(gift, "name"));
            payload.addProperty("quantity", quantity);
            payload.addProperty("special", gift.get("special").getAsBoolean());
            payload.addProperty("resource", str(gift, "resource"));
            payload.addProperty("gif_duration", gift.get("gif_duration").getAsDouble());
            event(s, id(live), "Gift", payload);
            JsonObject grade = grade(s, id(user));
            if (grade.get("grade_num").getAsInt() > gradeBefore) {
                JsonObject up = new JsonObject();
                up.addProperty("account_id", id(user));
                up.add("grade_info", grade);
                event(s, id(live), "Upgrade", up);
            }
            return ok("赠送成功");
        });
        s.on("GET", "/live/recharge/scheme", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            return ok("获取成功", "balance", wallet(s, id(user)).get("balance").getAsInt(), "list", s.db.table("recharge_schemes"));
        });
        // An order waits for the payment service, which never pays here, so no coins are added.
        s.on("POST", "/live/recharge", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject scheme = s.db.byId("recharge_schemes", req.i("scheme_id", 0));
            if (scheme == null) {
                return fail(1, "充值方案不存在");
            }
            String payType = req.p("pay_type", "");
            if (!payType.equals("WeChatApp") && !payType.equals("AliPayApp")) {
                return fail(1, "不支持的支付方式");
            }
            String tradeNo = "R" + System.currentTimeMillis() + id(user);
            JsonObject order = new JsonObject();
            order.addProperty("user_id", id(user));
            order.addProperty("scheme_id", id(scheme));
            order.addProperty("amount", scheme.get("amount").getAsInt());
            order.addProperty("coins", scheme.get("coins").getAsInt());
            order.addProperty("pay_type", payType);
            order.addProperty("trade_no", tradeNo);
            order.addProperty("state", "Unpaid");
            s.db.insert("recharge_orders", order);
            if (payType.equals("WeChatApp")) {
                // These fields have the shape of a WeChat Pay app payment request, but the stub
                // builds prepay_id from its own trade number instead of getting it from WeChat's
                // order API. pay_sign is the hex of a Java hashCode, not a signature made with a
                // merchant key. WeChat's SDK would therefore refuse to start this payment, and the
                // order stays Unpaid.
                return ok("下单成功", "app_id", "wx0000000000000000", "mch_id", "1900000000",
                        "prepay_id", "wx" + tradeNo, "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                        "time_stamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "wx_package", "Sign=WXPay", "pay_sign", Integer.toHexString(tradeNo.hashCode()));
            }
            // Alipay's app payment takes a signed order string that carries fields such as app_id,
            // method, biz_content and sign. This string carries only out_trade_no, total_amount
            // and subject, and it has no signature. total_amount is the scheme's amount divided by
            // 100 and shown to two places, so 600 gives 6.00.
            return ok("下单成功", "result", "out_trade_no=" + tradeNo + "&total_amount="
                    + String.format("%.2f", scheme.get("amount").getAsInt() / 100.0) + "&subject=" + str(scheme, "title"));
        });

        // Search
        s.on("GET", "/live/search/hint", req -> {
            String search = req.p("search", "");
            int size = req.i("size", 10);
            List<JsonObject> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonObject u : s.db.table("users")) {
                names.add(str(u, "name"));
            }
            for (JsonObject r : s.db.table("live_rooms")) {
                names.add(str(r, "room_name"));
            }
            for (String name : names) {
                if (!search.isEmpty() && name.contains(search) && list.size() < size) {
                    JsonObject hint = new JsonObject();
                    hint.addProperty("name", name);
                    list.add(hint);
                }
            }
            return ok("获取成功", "list", list.isEmpty() ? null : list);
        });
        s.on("GET", "/live/search", req -> {
            String search = req.p("search", "");
            String genre = req.p("genre", "User");
            List<JsonObject> rows = new ArrayList<>();
            if (genre.equals("Video")) {
                for (JsonObject v : s.db.where("videos", v -> str(v, "title").contains(search))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("video_id", id(v));
                    row.addProperty("video", str(v, "video"));
                    row.addProperty("title", str(v, "title"));
                    row.addProperty("user_id", v.get("account_id").getAsInt());
                    row.addProperty("user_avatar", avatar(s, v.get("account_id").getAsInt()));
                    row.addProperty("like_count", v.has("like_count") ? v.get("like_count").getAsInt() : 0);
                    rows.add(row);
                }
            } else {
                for (JsonObject u : s.db.table("users")) {
                    JsonObject room = s.db.byId("live_rooms", id(u));
                    boolean match = genre.equals("Room")
                            ? room != null && (str(room, "room_name").contains(search) || str(u, "name").contains(search) || String.valueOf(id(room)).equals(search))
                            : str(u, "name").contains(search);
                    if (!match) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", id(u));
                    row.addProperty("user_name", str(u, "name"));
                    row.addProperty("avatar", str(u, "avatar"));
                    row.addProperty("fans_count", s.db.where("follows", f -> f.get("follow_id").getAsInt() == id(u)).size());
                    row.addProperty("room_id", room == null ? 0 : id(room));
                    row.addProperty("title", room == null ? "" : str(room, "room_name"));
                    rows.add(row);
                }
            }
            Map<String, Object> reply = StubServer.page("获取成功", rows, req.i("page", 0), req.i("size", 20));
            if (((List<?>) reply.get("list")).isEmpty()) {
                reply.put("list", null);
            }
            return reply;
        });
    }

    /** A page of lives as the room lists show them; an empty page has no list. */
    private static Map<String, Object> page(StubServer s, List<JsonObject> lives, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : lives) {
            rows.add(liveRow(s, l));
        }
        Map<String, Object> reply = StubServer.page("获取成功", rows, req.i("page", 0), req.i("size", 10));
        if (((List<?>) reply.get("list")).isEmpty()) {
            reply.put("list", null);
        }
        return reply;
    }

    /** A broadcast with its room's title, cover and password, its anchor's name and its viewer count. */
    private static JsonObject liveRow(StubServer s, JsonObject live) {
        int account = live.get("account_id").getAsInt();
        JsonObject row = new JsonObject();
        JsonObject room = s.db.byId("live_rooms", account);
        if (room != null) {
            for (String key : new String[]{"room_name", "room_cover", "room_introduction", "join_pass_word"}) {
                row.addProperty(key, str(room, key));
            }
        }
        for (Map.Entry<String, JsonElement> e : live.entrySet()) {
            row.add(e.getKey(), e.getValue().deepCopy());
        }
        row.addProperty("live_id", id(live));
        row.addProperty("nickname", name(s, account));
        row.addProperty("name", name(s, account));
        row.addProperty("cover", str(row, "room_cover"));
        row.addProperty("viewer_count", s.db.where("live_viewers", v -> v.get("live_id").getAsInt() == id(live)).size());
        return row;
    }

    /** The anchor's broadcast that is on now, or null. */
    static JsonObject current(StubServer s, int account) {
        return s.db.where("lives", l -> l.get("account_id").getAsInt() == account && "Live".equals(str(l, "live_state")))
                .stream().findFirst().orElse(null);
    }

    /** Publishes {"genre": genre, "payload": payload} to the room's topic. */
    static void event(StubServer s, int liveId, String genre, Object payload) {
        JsonObject frame = new JsonObject();
        frame.addProperty("genre", genre);
        frame.add("payload", StubServer.json(payload));
        s.publish("live/" + liveId, frame.toString());
    }

    /** The name, id and grade of the user who did something in a room. */
    static JsonObject who(StubServer s, JsonObject user) {
        JsonObject who = new JsonObject();
        who.addProperty("account_name", str(user, "name"));
        who.addProperty("account_id", id(user));
        who.add("grade_info", grade(s, id(user)));
        return who;
    }

    /** A user's grade as the users table holds it (AccountRoutes shows the same). */
    static JsonObject grade(StubServer s, int userId) {
        JsonObject u = s.db.byId("users", userId);
        JsonObject grade = new JsonObject();
        grade.addProperty("grade_num", u != null && u.has("grade_num") ? u.get("grade_num").getAsInt() : 1);
        grade.addProperty("grade_icon", u == null ? "" : str(u, "grade_icon"));
        grade.addProperty("name", name(s, userId));
        grade.addProperty("avatar", avatar(s, userId));
        return grade;
    }

    /** The user's coin wallet, made empty on first use. */
    private static JsonObject wallet(StubServer s, int userId) {
        JsonObject wallet = s.db.find("coin_wallets", "user_id", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", userId);
            wallet.addProperty("balance", 0);
            wallet.addProperty("spent", 0);
            wallet.addProperty("income", 0);
            s.db.insert("coin_wallets", wallet);
        }
        for (String key : new String[]{"balance", "spent", "income"}) {
            if (!wallet.has(key)) {
                wallet.addProperty(key, 0);
            }
        }
        return wallet;
    }

    private static boolean follows(StubServer s, int userId, int account) {
        return !s.db.where("follows", f -> f.get("user_id").getAsInt() == userId && f.get("follow_id").getAsInt() == account).isEmpty();
    }

    private static String name(StubServer s, int userId) {
        JsonObject u = s.db.byId("users", userId);
        return u == null ? "" : str(u, "name");
    }

    private static String avatar(StubServer s, int userId) {
        JsonObject u = s.db.byId("users", userId);
        return u == null ? "" : str(u, "avatar");
    }

    static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** Distance in km between two points given as longitude and latitude. */
    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Listens to the viewers' live/room/join and live/room/leave messages
     * ({"room_id", "live_id", "account_id", "timestamp"}): a join adds the viewer to the room's list
     * and tells the room (genre JoinRoom), a leave removes the viewer. Tries again on the next
     * room request while the broker can't be reached.
     */
    static void listen(StubServer s) {
        synchronized (LISTENERS) {
            MqttClient client = LISTENERS.get(s);
            if (client != null && client.isConnected()) {
                return;
            }
            try {
                if (client == null) {
                    client = new MqttClient(s.broker(), "stub-server-rooms-" + s.port(), new MemoryPersistence());
                    client.setCallback(new MqttCallback() {
                        @Override
                        public void connectionLost(Throwable cause) {
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage message) {
                            roomMessage(s, topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {
                        }
                    });
                    LISTENERS.put(s, client);
                }
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                client.connect(options);
                client.subscribe(new String[]{"live/room/join", "live/room/leave"}, new int[]{2, 2});
            } catch (Exception e) {
                System.err.println("Live rooms: MQTT " + s.broker() + " not reachable yet: " + e);
            }
        }
    }

    private static void roomMessage(StubServer s, String topic, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!m.has("live_id") || !m.has("account_id")) {
            return;
        }
        int liveId = m.get("live_id").getAsInt();
        int account = m.get("account_id").getAsInt();
        synchronized (s) {
            s.db.table("live_viewers").removeIf(v -> v.get("live_id").getAsInt() == liveId && v.get("account_id").getAsInt() == account);
            if (topic.endsWith("/leave") || s.db.byId("lives", liveId) == null) {
                return;
            }
            JsonObject viewer = new JsonObject();
            viewer.addProperty("live_id", liveId);
            viewer.addProperty("account_id", account);
            viewer.addProperty("join_time", System.currentTimeMillis() / 1000);
            s.db.insert("live_viewers", viewer);
            if (s.db.where("live_watches", w -> w.get("live_id").getAsInt() == liveId && w.get("account_id").getAsInt() == account).isEmpty()) {
                JsonObject watch = new JsonObject();
                watch.addProperty("live_id", liveId);
                watch.addProperty("account_id", account);
                s.db.insert("live_watches", watch);
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("account_id", account);
            payload.addProperty("name", name(s, account));
            payload.addProperty("avatar", avatar(s, account));
            payload.add("grade_info", grade(s, account));
            event(s, liveId, "JoinRoom", payload);
        }
    }
}
