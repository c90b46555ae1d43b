package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Chat and VIP: the VIP volunteer cards (table "vips", at most one per user_id; a user with a card
 * is a VIP), the My tab's invite counts (table "invites" of the home area), and the stored
 * messages of one-to-one chats (table "chat_messages": from_uid, to_uid, content, timestamp) that
 * the IM SDK syncs. A chat's message_seq is a message's place in it, counted from 1. The /im/
 * routes stand in for the IM server the IM SDK connects to (setting im_server). Pictures
 * (the Car tab's, the VIP avatars) are kept in table "static_files".
 */
final class ChatVipRoutes {

    private static final String[][] CARD_TEXTS = {{"name", "名字"}, {"city", "城市"}, {"skills", "技能"}, {"honor", "荣誉"}};
    private static final String[][] CARD_NUMBERS = {{"age", "年龄"}, {"volunteer_hours", "公益时长"}};

    private ChatVipRoutes() {
    }

    static void register(StubServer s) {
        // Pictures: the Car tab's and the VIP avatars.
        s.on("GET", "/static/{day}/{name}", req -> {
            JsonObject f = s.db.find("static_files", "path", req.p("day") + "/" + req.p("name"));
            if (f == null) {
                return fail(404, "no such file");
            }
            return new StubServer.Raw(Base64.getDecoder().decode(f.get("base64").getAsString()), "image/png");
        });
        s.on("GET", "/mall/vip", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            return ok("获取成功", "is_vip", s.db.find("vips", "user_id", req.i("user_id", 0)) != null);
        });
        // Code -1 tells the app the user has no card yet.
        s.on("GET", "/account/vip/info", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject card = s.db.find("vips", "user_id", user.get("id").getAsInt());
            if (card == null) {
                return fail(-1, "您还不是VIP");
            }
            return ok("获取成功", "list", card);
        });
        s.on("POST", "/account/vip/apply", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int userId = user.get("id").getAsInt();
            if (s.db.find("vips", "user_id", userId) != null) {
                return fail(1, "您已是VIP");
            }
            Req.Part avatar = req.files.get("avatar");
            if (avatar == null || avatar.bytes.length == 0) {
                return fail(1, "头像不能为空");
            }
            JsonObject card = new JsonObject();
            card.addProperty("user_id", userId);
            for (String[] field : CARD_TEXTS) {
                String value = req.p(field[0], "").trim();
                if (value.isEmpty()) {
                    return fail(1, field[1] + "不能为空");
                }
                card.addProperty(field[0], value);
            }
            for (String[] field : CARD_NUMBERS) {
                try {
                    int value = Integer.parseInt(req.p(field[0], "").trim());
                    if (value < 0) {
                        throw new NumberFormatException();
                    }
                    card.addProperty(field[0], value);
                } catch (NumberFormatException e) {
                    return fail(1, field[1] + "须为整数");
                }
            }
            String path = "vip/" + userId + "-" + System.nanoTime() + "-" + avatar.filename;
            JsonObject row = new JsonObject();
            row.addProperty("path", path);
            row.addProperty("base64", Base64.getEncoder().encodeToString(avatar.bytes));
            s.db.insert("static_files", row);
            card.addProperty("avatar", s.baseUrl() + "static/" + path);
            s.db.insert("vips", card);
            return ok("申请成功");
        });
        // An invite counts as a success once the invitee has bought (is_paid not empty).
        s.on("GET", "/mall/invites", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int me = user.get("id").getAsInt();
            List<JsonObject> mine = s.db.where("invites", r -> r.get("user_id").getAsInt() == me);
            long success = mine.stream().filter(r -> r.has("is_paid") && !r.get("is_paid").getAsString().isEmpty()).count();
            return ok("获取成功", "invite_count", mine.size(), "success_count", success);
        });
        // The chat of the logged-in user with user channelId. pullMode 0 pulls older messages (seq
        // up to startMessageSeq, the newest ones when it is 0), 1 pulls newer ones (seq from
        // startMessageSeq on); endMessageSeq, when not 0, bounds the other side.
        s.on("POST", "/message/sync", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int me = user.get("id").getAsInt();
            int peer = req.i("channelId", 0);
            if (s.db.byId("users", peer) == null) {
                return fail(1, "该用户不存在");
            }
            List<JsonObject> chat = s.db.where("chat_messages", m -> m.get("from_uid").getAsInt() == me && m.get("to_uid").getAsInt() == peer
                    || m.get("from_uid").getAsInt() == peer && m.get("to_uid").getAsInt() == me);
            long start = req.i("startMessageSeq", 0);
            long end = req.i("endMessageSeq", 0);
            int limit = req.i("limit", 20);
            boolean older = req.i("pullMode", 0) == 0;
            List<Integer> seqs = new ArrayList<>();
            for (int seq = 1; seq <= chat.size(); seq++) {
                boolean in = older ? (start == 0 || seq <= start) && seq > end : seq >= start && (end == 0 || seq < end);
                if (in) {
                    seqs.add(seq);
                }
            }
            List<Integer> page = older ? seqs.subList(Math.max(0, seqs.size() - limit), seqs.size()) : seqs.subList(0, Math.min(limit, seqs.size()));
            JsonArray messages = new JsonArray();
            for (int seq : page) {
                JsonObject row = chat.get(seq - 1);
                JsonObject content = new JsonObject();
                content.addProperty("type", 1);
                content.addProperty("content", row.get("content").getAsString());
                JsonObject m = new JsonObject();
                m.addProperty("message_id", row.get("id").getAsLong());
                m.addProperty("message_idstr", row.get("id").getAsString());
                m.addProperty("message_seq", seq);
                m.addProperty("from_uid", row.get("from_uid").getAsString());
                m.addProperty("channel_id", String.valueOf(peer));
                m.addProperty("channel_type", 1);
                m.addProperty("timestamp", row.get("timestamp").getAsLong());
                m.addProperty("payload", Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8)));
                messages.add(m);
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("start_message_seq", page.isEmpty() ? 0 : page.get(0));
            payload.addProperty("end_message_seq", page.isEmpty() ? 0 : page.get(page.size() - 1));
            payload.addProperty("more", page.size() < seqs.size() ? 1 : 0);
            payload.add("messages", messages);
            return ok("获取成功", "payload", payload);
        });
        // The IM server: a message the user (uid, with its token) sends to user channel_id.
        s.on("POST", "/im/send", req -> {
            JsonObject user = req.user();
            if (user == null || !user.get("id").getAsString().equals(req.p("uid"))) {
                return StubServer.notLoggedIn();
            }
            int peer = req.i("channel_id", 0);
            String content = req.p("content", "");
            if (s.db.byId("users", peer) == null) {
                return fail(1, "该用户不存在");
            }
            if (content.isEmpty()) {
                return fail(1, "消息不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("from_uid", user.get("id").getAsInt());
            row.addProperty("to_uid", peer);
            row.addProperty("content", content);
            row.addProperty("timestamp", System.currentTimeMillis() / 1000);
            return ok("发送成功", "message_id", s.db.insert("chat_messages", row).get("id").getAsInt());
        });
        // The messages to the connected user (uid, with its token) with ids above after, and the
        // newest id of them; after below 0 asks for the newest id alone.
        s.on("GET", "/im/recv", req -> {
            JsonObject user = req.user();
            if (user == null || !user.get("id").getAsString().equals(req.p("uid"))) {
                return StubServer.notLoggedIn();
            }
            int me = user.get("id").getAsInt();
            int after = req.i("after", -1);
            int last = Math.max(after, 0);
            JsonArray messages = new JsonArray();
            for (JsonObject m : s.db.where("chat_messages", r -> r.get("to_uid").getAsInt() == me)) {
                int id = m.get("id").getAsInt();
                last = Math.max(last, id);
                if (after >= 0 && id > after) {
                    messages.add(m);
                }
            }
            return ok("获取成功", "last", last, "messages", messages);
        });
    }
}
