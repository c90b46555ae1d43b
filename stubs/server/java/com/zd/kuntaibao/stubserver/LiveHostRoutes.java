package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.zd.kuntaibao.stubserver.LiveRoutes.current;
import static com.zd.kuntaibao.stubserver.LiveRoutes.event;
import static com.zd.kuntaibao.stubserver.LiveRoutes.grade;
import static com.zd.kuntaibao.stubserver.LiveRoutes.id;
import static com.zd.kuntaibao.stubserver.LiveRoutes.str;
import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.notLoggedIn;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Going live: real-name and anchor certification, the anchor's room, opening a broadcast, its
 * moderation (blocks, mutes, co-host invites and answers), run-dog reports and the end-of-stream
 * statistics. Room events go to MQTT topic live/&lt;live_id&gt; as LiveRoutes sends them.
 * <p>
 * Tables: real_name_auths (account_id, name, id_card_no, pictures, auth_status "Submit",
 * "AuthSuccess" or "AuthFail", certify_id, auth_count), anchor_auths (account_id, phone,
 * category_id, images, state SUBMIT/SUCCESS/FAIL, remark), live_mutes (anchor_id, account_id),
 * dog_rules (duration, dog_count), dog_runs, live_watches (live_id, account_id: who ever joined);
 * and LiveRoutes' live_rooms, lives, live_blocks, live_viewers, lm_applies, live_gifts, follows.
 * The face check is a stand-in of a face-verification service: it never verifies a face.
 * No media server reports the end of a push here, so the anchor's request for a broadcast's
 * statistics, which the app makes as it stops pushing, ends the broadcast.
 */
final class LiveHostRoutes {

    private LiveHostRoutes() {
    }

    static void register(StubServer s) {
        // Real-name certification
        s.on("GET", "/live/financialRealNameAuth", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("real_name_auths", "account_id", id(user));
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("id", 0);
                auth.addProperty("account_id", id(user));
                auth.addProperty("auth_status", "UnAuth");
            }
            return ok("获取成功", "financial_real_name_auth", auth);
        });
        s.on("POST", "/live/realNameAuth/upload", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("real_name_auths", "account_id", id(user));
            if (auth != null && "AuthSuccess".equals(str(auth, "auth_status"))) {
                return fail(1, "您已完成实名认证");
            }
            String name = req.p("name", "").trim();
            String idCard = req.p("id_card_no", "").trim();
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
                return fail(1, "请填写正确的姓名和身份证号");
            }
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("account_id", id(user));
                auth.addProperty("auth_count", 0);
                s.db.insert("real_name_auths", auth);
            }
            for (String side : new String[]{"id_card_pic_front", "id_card_pic_back"}) {
                if (req.files.containsKey(side)) {
                    auth.addProperty(side, store(s, id(user), req.files.get(side)));
                } else if (str(auth, side).isEmpty()) {
                    return fail(1, "请上传身份证正反面照片");
                }
            }
            auth.addProperty("name", name);
            auth.addProperty("id_card_no", idCard);
            auth.addProperty("auth_status", "Submit");
            return ok("提交成功");
        });
        s.on("POST", "/live/financialRealNameAuth/initFaceVerify", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("real_name_auths", "account_id", id(user));
            if (auth == null) {
                return fail(1, "请先提交实名信息");
            }
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            auth.addProperty("certify_id", certifyId);
            auth.addProperty("meta_info", req.p("meta_info", ""));
            auth.addProperty("auth_count", auth.get("auth_count").getAsInt() + 1);
            return ok("获取成功", "certify_id", certifyId);
        });
        s.on("POST", "/live/financialRealNameAuth/describeVerifyResult", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("real_name_auths", "account_id", id(user));
            if (auth == null || !req.p("certify_id", "").equals(str(auth, "certify_id"))) {
                return fail(1, "认证记录不存在");
            }
            // The face-verification service here never saw a face.
            auth.addProperty("auth_status", "AuthFail");
            auth.addProperty("verify_messages", "人脸核验未通过");
            return fail(1, "人脸核验未通过");
        });

        // Anchor certification
        s.on("GET", "/live/anchorAuth", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("anchor_auths", "account_id", id(user));
            return ok("获取成功", "state", auth == null ? "UN_AUTH" : str(auth, "state"), "remark", auth == null ? "" : str(auth, "remark"));
        });
        s.on("POST", "/live/anchorAuth", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("anchor_auths", "account_id", id(user));
            if (auth != null && !"FAIL".equals(str(auth, "state"))) {
                return fail(1, "SUCCESS".equals(str(auth, "state")) ? "您已是认证主播" : "主播认证中");
            }
            if (!req.p("phone", "").matches("1\\d{10}")) {
                return fail(1, "请输入正确的手机号");
            }
            JsonObject category = s.db.byId("live_categories", req.i("category_id", 0));
            if (category == null || !"On".equals(str(category, "state"))) {
                return fail(1, "请选择直播分类");
            }
            if (!req.fileLists.containsKey("images")) {
                return fail(1, "请上传照片");
            }
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("account_id", id(user));
                s.db.insert("anchor_auths", auth);
            }
            JsonArray images = new JsonArray();
            for (Req.Part part : req.fileLists.get("images")) {
                images.add(store(s, id(user), part));
            }
            auth.addProperty("phone", req.p("phone"));
            auth.addProperty("category_id", id(category));
            auth.add("images", images);
            auth.addProperty("state", "SUBMIT");
            auth.addProperty("remark", "");
            return ok("提交成功，请等待审核");
        });

        // The anchor's room and broadcast
        s.on("GET", "/live/room", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject room = s.db.byId("live_rooms", id(user));
            return room == null ? fail(1, "暂无房间") : ok("获取成功", "room", myRoom(room));
        });
        // No reviewer works here: a new title and cover take effect at once.
        s.on("POST", "/live/room", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            String name = req.p("name", "").trim();
            if (name.isEmpty()) {
                return fail(1, "请输入开播标题");
            }
            JsonObject room = room(s, user);
            room.addProperty("room_name", name);
            room.addProperty("room_introduction", req.p("introduction", name).trim());
            if (req.files.containsKey("cover")) {
                room.addProperty("room_cover", store(s, id(user), req.files.get("cover")));
            }
            return ok("保存成功", "room", myRoom(room));
        });
        s.on("POST", "/live/start", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject auth = s.db.find("anchor_auths", "account_id", id(user));
            if (auth == null || !"SUCCESS".equals(str(auth, "state"))) {
                return fail(1, "请先完成主播认证");
            }
            LiveRoutes.listen(s);
            JsonObject old = current(s, id(user));
            if (old != null) {
                end(s, old);
            }
            room(s, user).addProperty("join_pass_word", req.p("join_pass_word", ""));
            JsonObject live = new JsonObject();
            live.addProperty("account_id", id(user));
            live.addProperty("category_id", auth.get("category_id").getAsInt());
            live.addProperty("live_state", "Live");
            live.addProperty("play_back_url", "");
            live.addProperty("hot", 0);
            live.addProperty("lng", Double.parseDouble(req.p("lng", "0")));
            live.addProperty("lat", Double.parseDouble(req.p("lat", "0")));
            live.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            live.addProperty("start_time", System.currentTimeMillis() / 1000);
            // Followers counted as new are those whose follow row comes after this one.
            live.addProperty("follow_mark", s.db.table("follows").stream().mapToInt(LiveRoutes::id).max().orElse(0));
            s.db.insert("lives", live);
            live.addProperty("pull_address", "rtmp://media.example/live/" + id(live));
            live.addProperty("push_address", "rtmp://push.media.example/live/" + id(live) + "?auth_key=" + UUID.randomUUID());
            return ok("开播成功", "live_id", id(live), "push_address", str(live, "push_address"));
        });
        s.on("GET", "/live/liveStat", req -> stat(s, req));
        s.on("GET", "/live/liveStat/new", req -> stat(s, req));
        s.on("GET", "/live/dog/config", req -> {
            List<JsonObject> rules = new ArrayList<>(s.db.table("dog_rules"));
            rules.sort(Comparator.comparingInt(r -> r.get("duration").getAsInt()));
            return ok("获取成功", "list", rules);
        });
        s.on("POST", "/live/dog/run", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = own(s, user, req.i("live_id", 0));
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            if (req.i("count", 0) <= 0) {
                return fail(1, "数量不正确");
            }
            JsonObject run = new JsonObject();
            run.addProperty("live_id", id(live));
            run.addProperty("account_id", id(user));
            run.addProperty("count", req.i("count", 0));
            s.db.insert("dog_runs", run);
            return ok("上报成功");
        });

        // Moderation: a blocked user is kicked out and kept out of the room, a muted one may
        // watch but not chat (LiveRoutes refuses both their messages).
        s.on("POST", "/live/block", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = own(s, user, req.i("live_id", 0));
            int account = req.i("account_id", 0);
            if (live == null) {
                return fail(1, "直播间不存在");
            }
            if (s.db.byId("users", account) == null || account == id(user)) {
                return fail(1, "用户不存在");
            }
            if (listed(s, "live_blocks", "room_id", id(user), account).isEmpty()) {
                JsonObject block = new JsonObject();
                block.addProperty("room_id", id(user));
                block.addProperty("account_id", account);
                s.db.insert("live_blocks", block);
            }
            s.db.table("live_viewers").removeIf(v -> v.get("live_id").getAsInt() == id(live) && v.get("account_id").getAsInt() == account);
            event(s, id(live), "Kicking", account);
            return ok("拉黑成功");
        });
        s.on("POST", "/live/unBlock", req -> unlist(s, req, "live_blocks", "room_id", "已解除拉黑", "该用户未被拉黑"));
        s.on("POST", "/live/forbiddenSpeech", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            int account = req.i("account_id", 0);
            if (s.db.byId("users", account) == null || account == id(user)) {
                return fail(1, "用户不存在");
            }
            if (!listed(s, "live_mutes", "anchor_id", id(user), account).isEmpty()) {
                return fail(1, "该用户已被禁言");
            }
            JsonObject mute = new JsonObject();
            mute.addProperty("anchor_id", id(user));
            mute.addProperty("account_id", account);
            s.db.insert("live_mutes", mute);
            return ok("禁言成功");
        });
        s.on("POST", "/live/unForbiddenSpeech", req -> unlist(s, req, "live_mutes", "anchor_id", "已解除禁言", "该用户未被禁言"));
        s.on("GET", "/live/blocks", req -> people(s, req, "live_blocks", "room_id"));
        s.on("GET", "/live/forbiddenSpeeches", req -> people(s, req, "live_mutes", "anchor_id"));

        // Co-hosting, the anchor's side
        s.on("POST", "/live/lm/invite", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = own(s, user, req.i("live_id", 0));
            int account = req.i("user_id", 0);
            if (live == null || !"Live".equals(str(live, "live_state"))) {
                return fail(1, "直播已结束");
            }
            if (s.db.where("live_viewers", v -> v.get("live_id").getAsInt() == id(live) && v.get("account_id").getAsInt() == account).isEmpty()) {
                return fail(1, "该用户不在直播间");
            }
            s.db.table("lm_applies").removeIf(a -> a.get("live_id").getAsInt() == id(live) && a.get("account_id").getAsInt() == account);
            JsonObject invite = new JsonObject();
            invite.addProperty("live_id", id(live));
            invite.addProperty("account_id", account);
            invite.addProperty("apply_genre", req.p("apply_genre", ""));
            invite.addProperty("state", "2");
            s.db.insert("lm_applies", invite);
            JsonObject payload = new JsonObject();
            payload.addProperty("user_id", account);
            payload.addProperty("room_id", id(user));
            payload.addProperty("live_id", id(live));
            event(s, id(live), "InviteConnect", payload);
            return ok("邀请成功");
        });
        s.on("POST", "/live/lm/answerApply", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject live = own(s, user, req.i("live_id", 0));
            int audience = req.i("audience_id", 0);
            JsonObject apply = live == null ? null : s.db.where("lm_applies", a -> a.get("live_id").getAsInt() == id(live)
                    && a.get("account_id").getAsInt() == audience && "3".equals(str(a, "state"))).stream().findFirst().orElse(null);
            if (apply == null) {
                return fail(1, "没有该连麦申请");
            }
            if (!"true".equals(req.p("is_accept"))) {
                s.db.delete("lm_applies", id(apply));
                return ok("已拒绝");
            }
            apply.addProperty("state", "1");
            JsonObject payload = new JsonObject();
            payload.addProperty("audience_id", audience);
            payload.addProperty("room_id", id(user));
            payload.addProperty("live_id", id(live));
            event(s, id(live), "AnswerApplyConnect", payload);
            return ok("已同意连麦");
        });
    }

    /** The user's broadcast with this id, or null. */
    private static JsonObject own(StubServer s, JsonObject user, int liveId) {
        JsonObject live = s.db.byId("lives", liveId);
        return live != null && live.get("account_id").getAsInt() == id(user) ? live : null;
    }

    /** The user's room, made on first use. */
    private static JsonObject room(StubServer s, JsonObject user) {
        JsonObject room = s.db.byId("live_rooms", id(user));
        if (room == null) {
            room = new JsonObject();
            room.addProperty("id", id(user));
            room.addProperty("account_id", id(user));
            room.addProperty("room_name", str(user, "name") + "的直播间");
            room.addProperty("room_cover", "");
            room.addProperty("room_introduction", "");
            room.addProperty("join_pass_word", "");
            s.db.insert("live_rooms", room);
        }
        return room;
    }

    private static JsonObject myRoom(JsonObject room) {
        JsonObject reply = room.deepCopy();
        reply.addProperty("review_name", str(room, "room_name"));
        reply.addProperty("review_cover", str(room, "room_cover"));
        return reply;
    }

    /** Keeps an uploaded picture under AccountRoutes' /files/ and answers its URL. */
    private static String store(StubServer s, int userId, Req.Part part) {
        String name = "live-" + userId + "-" + System.nanoTime() + "-" + part.filename.replaceAll("[^A-Za-z0-9._]", "");
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("base64", Base64.getEncoder().encodeToString(part.bytes));
        s.db.insert("files", file);
        return s.baseUrl() + "files/" + name;
    }

    /** Ends a broadcast: viewers are told the anchor is gone. */
    private static void end(StubServer s, JsonObject live) {
        live.addProperty("live_state", "LiveOver");
        live.addProperty("end_time", System.currentTimeMillis() / 1000);
        s.db.table("live_viewers").removeIf(v -> v.get("live_id").getAsInt() == id(live));
        event(s, id(live), "AnchorOver", id(live));
    }

    /** The statistics of one of the user's broadcasts, which is over once they are asked for. */
    private static Map<String, Object> stat(StubServer s, Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject live = own(s, user, req.i("live_id", 0));
        if (live == null) {
            return fail(1, "直播间不存在");
        }
        if ("Live".equals(str(live, "live_state"))) {
            end(s, live);
        }
        long end = live.get("end_time").getAsLong();
        long seconds = end - (live.has("start_time") ? live.get("start_time").getAsLong() : end);
        int liveId = id(live);
        int gifts = 0;
        int coins = 0;
        Set<Integer> senders = new HashSet<>();
        for (JsonObject g : s.db.where("live_gifts", g -> g.get("live_id").getAsInt() == liveId)) {
            gifts += g.get("quantity").getAsInt();
            coins += g.get("coin").getAsInt();
            senders.add(g.get("account_id").getAsInt());
        }
        int mark = live.has("follow_mark") ? live.get("follow_mark").getAsInt() : Integer.MAX_VALUE;
        return ok("获取成功",
                "live_time", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                "total_watch", s.db.where("live_watches", w -> w.get("live_id").getAsInt() == liveId).size(),
                "gifts", gifts, "live_ingots", coins, "gift_person", senders.size(),
                "like_count", live.get("hot").getAsInt(), "live_hots", live.get("hot").getAsInt(),
                "new_fans_count", s.db.where("follows", f -> f.get("follow_id").getAsInt() == id(user) && id(f) > mark).size());
    }

    private static List<JsonObject> listed(StubServer s, String table, String ownerKey, int owner, int account) {
        return s.db.where(table, r -> r.get(ownerKey).getAsInt() == owner && r.get("account_id").getAsInt() == account);
    }

    /** Takes account_id off the user's block or mute list. */
    private static Map<String, Object> unlist(StubServer s, Req req, String table, String ownerKey, String done, String missing) {
        JsonObject user = req.user();
        if (user == null) {
            return notLoggedIn();
        }
        int account = req.i("account_id", 0);
        return s.db.table(table).removeIf(r -> r.get(ownerKey).getAsInt() == id(user) && r.get("account_id").getAsInt() == account)
                ? ok(done) : fail(1, missing);
    }

    /** A page of the user's blocked or muted people, as ListDialog shows them. */
    private static Map<String, Object> people(StubServer s, Req req, String table, String ownerKey) {
        JsonObject user = req.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.db.where(table, r -> r.get(ownerKey).getAsInt() == id(user))) {
            int account = r.get("account_id").getAsInt();
            JsonObject grade = grade(s, account);
            JsonObject row = new JsonObject();
            row.addProperty("id", id(r));
            row.addProperty("account_id", account);
            row.addProperty("name", str(grade, "name"));
            row.addProperty("avatar", str(grade, "avatar"));
            row.addProperty("grade_num", grade.get("grade_num").getAsInt());
            row.addProperty("grade_icon", str(grade, "grade_icon"));
            rows.add(row);
        }
        return StubServer.page("获取成功", rows, req.i("page", 0), req.i("size", 20));
    }
}
