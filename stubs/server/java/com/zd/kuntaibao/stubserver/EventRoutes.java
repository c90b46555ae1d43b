package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Events and photos: activities and their banners, event photos found by face and sold for
 * WeChat pay, meetings with invite and sign-in codes, and the certification quiz.
 * Files (uploaded pictures, seeded photos) are kept base64 in table "event_files" and served
 * under /live/files/; rows keep paths relative to the server and replies make them absolute.
 * The face search is a plain stand-in of a face-recognition service: it takes the selfie as the
 * caller's face and answers the event photos the caller is tagged in (event_photos.user_ids).
 */
final class EventRoutes {

    /** A sign-in or sign-out code is good this many seconds; the app asks for a new one every 30. */
    private static final int SIGN_CODE_SECONDS = 60;

    private EventRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/live/files/{name}", req -> {
            JsonObject f = s.db.find("event_files", "name", req.p("name"));
            return f == null ? fail(404, "文件不存在")
                    : new StubServer.Raw(Base64.getDecoder().decode(f.get("content").getAsString()), f.get("type").getAsString());
        });
        s.on("GET", "/live/banners/query", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.db.table("activity_banners")) {
                JsonObject row = b.deepCopy();
                row.addProperty("banner", s.baseUrl() + b.get("banner").getAsString());
                row.addProperty("url", s.baseUrl() + b.get("url").getAsString());
                rows.add(row);
            }
            return ok("获取成功", "list", rows);
        });
        activities(s);
        photos(s);
        meetings(s);
        quiz(s);
    }

    private static void activities(StubServer s) {
        s.on("GET", "/live/activities", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst(s.db.table("activities"))) {
                JsonObject row = a.deepCopy();
                row.addProperty("we_chat_code", s.baseUrl() + a.get("we_chat_code").getAsString());
                rows.add(row);
            }
            return page(rows, req.i("page", 0), req.i("size", 20), 0);
        });
        s.on("POST", "/live/activity", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String[] fields = {"topic", "start_time", "end_time", "sponsor", "address", "contact_information"};
            JsonObject activity = new JsonObject();
            for (String field : fields) {
                if (req.p(field, "").trim().isEmpty()) {
                    return fail(1, "请填写完整的活动信息");
                }
                activity.addProperty(field, req.p(field).trim());
            }
            Long start = seconds(req.p("start_time"));
            Long end = seconds(req.p("end_time"));
            if (start == null || end == null) {
                return fail(1, "时间格式不正确，例如 2030-05-20 14:00");
            }
            Req.Part code = req.files.get("we_chat_code");
            if (code == null || code.bytes.length == 0) {
                return fail(1, "请上传微信二维码");
            }
            activity.addProperty("start_time", start);
            activity.addProperty("end_time", end);
            activity.addProperty("we_chat_code", storeFile(s, code));
            activity.addProperty("user_id", user.get("id").getAsInt());
            s.db.insert("activities", activity);
            return ok("发布成功");
        });
    }

    private static void photos(StubServer s) {
        s.on("GET", "/live/showImages", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : newestFirst(s.db.where("event_photos", p -> p.get("free").getAsBoolean()))) {
                JsonObject item = new JsonObject();
                item.addProperty("url", s.baseUrl() + p.get("url").getAsString());
                items.add(item);
            }
            // Pictures page from 1: the app asks for page 1 first.
            Map<String, Object> page = page(items, req.i("page", 1), req.i("size", 20), 1);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("items", page.get("list"));
            page.put("list", list);
            return page;
        });
        s.on("POST", "/live/face/search", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!req.files.containsKey("picture")) {
                return fail(1, "请上传人脸照片");
            }
            int me = user.get("id").getAsInt();
            String scene = req.p("scene_id", "");
            Map<Integer, List<String>> byActivity = new LinkedHashMap<>();
            for (JsonObject p : s.db.table("event_photos")) {
                int activity = p.get("activity_id").getAsInt();
                if (tagged(p, me) && (scene.isEmpty() || scene.equals(String.valueOf(activity)))) {
                    byActivity.computeIfAbsent(activity, k -> new ArrayList<>()).add(s.baseUrl() + p.get("url").getAsString());
                }
            }
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map.Entry<Integer, List<String>> e : byActivity.entrySet()) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("activity_id", e.getKey());
                info.put("pics", e.getValue());
                infos.add(info);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("infos", infos);
            return ok(infos.isEmpty() ? "没有搜索到您的照片" : "搜索成功", "list", list);
        });
        s.on("GET", "/live/config/key", req -> {
            JsonObject c = s.db.find("event_config", "key", req.p("key", ""));
            if (c == null) {
                return fail(1, "配置不存在");
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("value", c.get("value").getAsString());
            return ok("获取成功", "list", list);
        });
        // A photo order: its amount must be the configured price of one picture ("Single") or of
        // the whole pack ("Pack") times the quantity. It stays unpaid until WeChat reports payment.
        s.on("POST", "/live/order", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String mode = req.p("upload_mode", "");
            JsonObject price = s.db.find("event_config", "key", "Pack".equals(mode) ? "PicturePackPrice" : "Single".equals(mode) ? "PicturePrice" : "");
            if (price == null) {
                return fail(1, "下载方式不正确");
            }
            int quantity = req.i("quantity", 0);
            int amount = req.i("amount", 0);
            if (quantity < 1 || amount != quantity * Integer.parseInt(price.get("value").getAsString())) {
                return fail(1, "订单金额不正确");
            }
            if (!"WeChatApp".equals(req.p("pay_type"))) {
                return fail(1, "不支持的支付方式");
            }
            String orderNo = "P" + System.currentTimeMillis() + s.db.table("pic_orders").size();
            JsonObject order = new JsonObject();
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("order_no", orderNo);
            order.addProperty("quantity", quantity);
            order.addProperty("amount", amount);
            order.addProperty("pay_type", "WeChatApp");
            order.addProperty("upload_mode", mode);
            order.addProperty("state", "Unpaid");
            order.addProperty("create_time", now());
            s.db.insert("pic_orders", order);
            // The reply carries fixed app_id and mch_id values, and pay_sign is only the hex of a
            // Java hashCode of the order number and amount, not a WeChat Pay signature made with a
            // merchant key, so the WeChat SDK cannot use these fields to start a real payment.
            return ok("下单成功", "app_id", "wx-stand-in", "mch_id", "stand-in-mch", "prepay_id", "prepay-" + orderNo,
                    "nonce_str", UUID.randomUUID().toString().replace("-", ""), "time_stamp", String.valueOf(now()),
                    "wx_package", "Sign=WXPay", "pay_sign", Integer.toHexString((orderNo + amount).hashCode()));
        });
    }

    private static void meetings(StubServer s) {
        // My meetings, each with my role in it; is_in_progress=true keeps those going on now.
        s.on("GET", "/meeting/meetings", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            int userId = req.i("user_id", req.user().get("id").getAsInt());
            boolean inProgress = "true".equals(req.p("is_in_progress"));
            long now = now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : newestFirst(s.db.table("meetings"))) {
                JsonObject mine = participant(s, m.get("id").getAsInt(), userId);
                if (mine == null || inProgress && (now < m.get("start_time").getAsLong() || now > m.get("end_time").getAsLong())) {
                    continue;
                }
                JsonObject row = m.deepCopy();
                row.addProperty("is_meeting_promoter", mine.get("is_meeting_promoter").getAsBoolean());
                row.addProperty("is_support", mine.get("is_support").getAsBoolean());
                rows.add(row);
            }
            return page(rows, req.i("page", 0), req.i("size", 20), 0);
        });
        // A new meeting waits for review; its applicant is its promoter.
        s.on("POST", "/meeting/meetings", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String name = req.p("name", "").trim();
            String address = req.p("address", "").trim();
            if (name.isEmpty() || address.isEmpty() || req.p("description", "").trim().isEmpty()) {
                return fail(1, "请填写完整的会议信息");
            }
            Long start = gmtSeconds(req.p("start_time"));
            Long end = gmtSeconds(req.p("end_time"));
            if (start == null || end == null) {
                return fail(1, "时间格式不正确");
            }
            if (end <= start) {
                return fail(1, "结束时间须晚于开始时间");
            }
            if (req.i("person_num", 0) < 1) {
                return fail(1, "人数至少为1");
            }
            JsonObject meeting = new JsonObject();
            meeting.addProperty("name", name);
            meeting.addProperty("description", req.p("description").trim());
            meeting.addProperty("start_time", start);
            meeting.addProperty("end_time", end);
            meeting.addProperty("address", address);
            meeting.addProperty("person_num", req.i("person_num", 0));
            meeting.addProperty("promoter_id", user.get("id").getAsInt());
            meeting.addProperty("meeting_review_state", "UnderReview");
            s.db.insert("meetings", meeting);
            join(s, meeting.get("id").getAsInt(), user.get("id").getAsInt(), true, false, 0, 0);
            return ok("申请成功");
        });
        // A meeting's participants; each given filter narrows the list, a boolean one only when true.
        s.on("GET", "/meeting/participant", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            int meetingId = req.i("meeting_id", 0);
            List<Predicate<JsonObject>> tests = new ArrayList<>();
            for (String field : new String[]{"user_id", "invite_user_id", "belong_support_user_id"}) {
                if (req.p(field) != null) {
                    int value = req.i(field, 0);
                    tests.add(p -> p.get(field).getAsInt() == value);
                }
            }
            for (String flag : new String[]{"is_support", "is_meeting_promoter"}) {
                if ("true".equals(req.p(flag))) {
                    tests.add(p -> p.get(flag).getAsBoolean());
                }
            }
            if ("true".equals(req.p("has_sign_in"))) {
                tests.add(p -> !p.get("sign_in_time").isJsonNull());
            }
            if ("true".equals(req.p("has_sign_out"))) {
                tests.add(p -> !p.get("sign_out_time").isJsonNull());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.db.where("meeting_participants", p -> p.get("meeting_id").getAsInt() == meetingId)) {
                if (tests.stream().allMatch(t -> t.test(p))) {
                    JsonObject row = p.deepCopy();
                    JsonObject u = s.db.byId("users", p.get("user_id").getAsInt());
                    row.addProperty("user_name", u.get("name").getAsString());
                    row.addProperty("user_phone", u.get("phone").getAsString());
                    rows.add(row);
                }
            }
            return page(rows, req.i("page", 0), req.i("size", 0), 0);
        });
        // The promoter makes a participant an inviter (supporter) attached to the promoter.
        s.on("POST", "/meeting/support/improveToSupport", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int meetingId = req.i("meeting_id", 0);
            JsonObject me = participant(s, meetingId, user.get("id").getAsInt());
            if (me == null || !me.get("is_meeting_promoter").getAsBoolean()) {
                return fail(1, "只有活动发起人可以设置邀请人");
            }
            JsonObject target = participant(s, meetingId, req.i("user_id", 0));
            if (target == null) {
                return fail(1, "该用户未参会");
            }
            if (target.get("is_support").getAsBoolean() || target.get("is_meeting_promoter").getAsBoolean()) {
                return fail(1, "该用户已是邀请人");
            }
            target.addProperty("is_support", true);
            target.addProperty("belong_support_user_id", user.get("id").getAsInt());
            return ok("设置成功");
        });
        // The promoter's sign-in or sign-out code; it stays good for SIGN_CODE_SECONDS.
        s.on("GET", "/meeting/sign", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int meetingId = req.i("meeting_id", 0);
            String action = req.p("action", "");
            JsonObject meeting = s.db.byId("meetings", meetingId);
            JsonObject me = participant(s, meetingId, user.get("id").getAsInt());
            if (meeting == null || me == null || !me.get("is_meeting_promoter").getAsBoolean()) {
                return fail(1, "只有活动发起人可以获取签到码");
            }
            if (!"SignIn".equals(action) && !"SignOut".equals(action)) {
                return fail(1, "签到类型不正确");
            }
            if (!"Successful".equals(meeting.get("meeting_review_state").getAsString())) {
                return fail(1, "会议尚未通过审核");
            }
            String query = "meeting_id=" + meetingId + "&action=" + action + "&code=" + UUID.randomUUID().toString().replace("-", "");
            JsonObject code = new JsonObject();
            code.addProperty("meeting_id", meetingId);
            code.addProperty("action", action);
            code.addProperty("query_string", query);
            code.addProperty("expire", now() + SIGN_CODE_SECONDS);
            s.db.insert("meeting_sign_codes", code);
            return ok("获取成功", "QueryString", query);
        });
        s.on("POST", "/meeting/sign", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject code = s.db.find("meeting_sign_codes", "query_string", req.p("query_string", ""));
            if (code == null) {
                return fail(1, "签到码无效");
            }
            if (now() > code.get("expire").getAsLong()) {
                return fail(1, "签到码已过期，请重新扫码");
            }
            JsonObject me = participant(s, code.get("meeting_id").getAsInt(), user.get("id").getAsInt());
            if (me == null) {
                return fail(1, "您未参加该会议");
            }
            if ("SignIn".equals(code.get("action").getAsString())) {
                if (!me.get("sign_in_time").isJsonNull()) {
                    return fail(1, "您已签到");
                }
                me.addProperty("sign_in_time", now());
                return ok("签到成功");
            }
            if (me.get("sign_in_time").isJsonNull()) {
                return fail(1, "请先签到");
            }
            if (!me.get("sign_out_time").isJsonNull()) {
                return fail(1, "您已签退");
            }
            me.addProperty("sign_out_time", now());
            return ok("签退成功");
        });
        // Scanning the promoter's "绑定邀请人" code makes the scanner an inviter of the meeting.
        s.on("POST", "/meeting/support/join", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int meetingId = req.i("meeting_id", 0);
            JsonObject inviter = s.db.find("meeting_participants", "invite_code", req.p("invite_code", ""));
            if (inviter == null || inviter.get("meeting_id").getAsInt() != meetingId || !inviter.get("is_meeting_promoter").getAsBoolean()) {
                return fail(1, "邀请码无效");
            }
            int promoter = inviter.get("user_id").getAsInt();
            JsonObject me = participant(s, meetingId, user.get("id").getAsInt());
            if (me == null) {
                join(s, meetingId, user.get("id").getAsInt(), false, true, promoter, promoter);
            } else if (me.get("is_support").getAsBoolean() || me.get("is_meeting_promoter").getAsBoolean()) {
                return fail(1, "您已是该会议的邀请人");
            } else {
                me.addProperty("is_support", true);
                me.addProperty("belong_support_user_id", promoter);
            }
            return ok("加入成功");
        });
        // Scanning an invite code joins the meeting; the new participant belongs to the inviter
        // when the inviter is a supporter, else to the inviter's own supporter.
        s.on("POST", "/meeting/participant/join", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int meetingId = req.i("meeting_id", 0);
            JsonObject meeting = s.db.byId("meetings", meetingId);
            JsonObject inviter = s.db.find("meeting_participants", "invite_code", req.p("invite_code", ""));
            if (meeting == null || inviter == null || inviter.get("meeting_id").getAsInt() != meetingId) {
                return fail(1, "邀请码无效");
            }
            if (participant(s, meetingId, user.get("id").getAsInt()) != null) {
                return fail(1, "您已参加该会议");
            }
            if (s.db.where("meeting_participants", p -> p.get("meeting_id").getAsInt() == meetingId).size() >= meeting.get("person_num").getAsInt()) {
                return fail(1, "参会人数已满");
            }
            int belong = inviter.get("is_support").getAsBoolean() ? inviter.get("user_id").getAsInt() : inviter.get("belong_support_user_id").getAsInt();
            join(s, meetingId, user.get("id").getAsInt(), false, false, inviter.get("user_id").getAsInt(), belong);
            return ok("加入成功");
        });
    }

    private static void quiz(StubServer s) {
        // The user's claim certificate, earned by passing the quiz; -1 when there is none yet.
        s.on("GET", "/digital_community/unique_certification", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject c = s.db.find("certifications", "user_id", user.get("id").getAsInt());
            if (c == null) {
                return fail(-1, "暂无领取资格，请先答题");
            }
            return ok("查询成功", "unique_certification", c.get("unique_certification").getAsString(), "user_id", c.get("user_id").getAsInt());
        });
        s.on("GET", "/digital_community/questions", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : s.db.table("quiz_questions")) {
                JsonObject row = q.deepCopy();
                row.remove("id");
                questions.add(row);
            }
            return ok("获取成功", "paperPassingScore", passingScore(s), "questions", questions);
        });
        // The quiz score: a passing one earns the user a certificate.
        s.on("POST", "/digital_community/archives", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int score = req.i("score", -1);
            int full = 0;
            for (JsonObject q : s.db.table("quiz_questions")) {
                full += q.get("score").getAsInt();
            }
            if (score < 0 || score > full) {
                return fail(1, "分数无效");
            }
            if (score < passingScore(s)) {
                return fail(1, "未达到及格分" + passingScore(s) + "，请重新答题");
            }
            int me = user.get("id").getAsInt();
            if (s.db.find("certifications", "user_id", me) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", me);
                c.addProperty("unique_certification", String.format("ZG%06d%04d", me, s.db.table("certifications").size() + 1));
                c.addProperty("score", score);
                c.addProperty("claimed", false);
                s.db.insert("certifications", c);
            }
            return ok("提交成功");
        });
        // A shop scans a certificate and records who claims it and where it goes; once only.
        s.on("POST", "/digital_community/input_archives", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject c = s.db.find("certifications", "unique_certification", req.p("unique_certification", ""));
            if (c == null || c.get("user_id").getAsInt() != req.i("user_id", 0)) {
                return fail(1, "领取资格不存在");
            }
            if (c.get("claimed").getAsBoolean()) {
                return fail(1, "该资格已领取");
            }
            String name = req.p("name", "").trim();
            String phone = req.p("phone", "").trim();
            String address = req.p("address", "").trim();
            if (name.isEmpty() || !phone.matches("1\\d{10}") || address.isEmpty()) {
                return fail(1, "请填写正确的姓名、手机号和地址");
            }
            JsonObject archive = new JsonObject();
            archive.addProperty("certification_id", c.get("id").getAsInt());
            archive.addProperty("user_id", c.get("user_id").getAsInt());
            archive.addProperty("operator_id", user.get("id").getAsInt());
            archive.addProperty("name", name);
            archive.addProperty("phone", phone);
            archive.addProperty("address", address);
            archive.addProperty("time", now());
            s.db.insert("archives", archive);
            c.addProperty("claimed", true);
            return ok("录入成功");
        });
    }

    private static int passingScore(StubServer s) {
        return Integer.parseInt(s.db.find("event_config", "key", "PaperPassingScore").get("value").getAsString());
    }

    private static JsonObject participant(StubServer s, int meetingId, int userId) {
        for (JsonObject p : s.db.table("meeting_participants")) {
            if (p.get("meeting_id").getAsInt() == meetingId && p.get("user_id").getAsInt() == userId) {
                return p;
            }
        }
        return null;
    }

    private static void join(StubServer s, int meetingId, int userId, boolean promoter, boolean support, int inviter, int belong) {
        JsonObject p = new JsonObject();
        p.addProperty("meeting_id", meetingId);
        p.addProperty("user_id", userId);
        p.addProperty("is_meeting_promoter", promoter);
        p.addProperty("is_support", support);
        p.addProperty("invite_code", "M" + meetingId + "U" + userId);
        p.addProperty("invite_user_id", inviter);
        p.addProperty("belong_support_user_id", belong);
        p.add("sign_in_time", null);
        p.add("sign_out_time", null);
        s.db.insert("meeting_participants", p);
    }

    private static boolean tagged(JsonObject photo, int userId) {
        for (JsonElement id : photo.getAsJsonArray("user_ids")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private static String storeFile(StubServer s, Req.Part part) {
        String name = "up" + (s.db.table("event_files").size() + 1) + "_" + part.filename.replaceAll("[^A-Za-z0-9._]", "");
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("type", part.filename.endsWith(".png") ? "image/png" : "image/jpeg");
        f.addProperty("content", Base64.getEncoder().encodeToString(part.bytes));
        s.db.insert("event_files", f);
        return "live/files/" + name;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /**
     * One page of rows whose current_page is the page asked for, as these screens expect; first is
     * the number of the first page; size 0 answers all rows.
     */
    private static Map<String, Object> page(List<?> rows, int page, int size, int first) {
        int total = rows.size();
        int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
        int from = size <= 0 ? 0 : Math.min(total, Math.max(0, page - first) * size);
        int to = size <= 0 ? total : Math.min(total, from + size);
        return ok("获取成功", "count", total, "current_page", page, "total_pages", pages, "list", new ArrayList<>(rows.subList(from, to)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A local time as typed ("2030-05-20 14:00", with or without seconds, or a date) in seconds. */
    private static Long seconds(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(text.trim()).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** A GMT time "yyyy-MM-ddTHH:mm:ssZ", as the app sends a meeting's times, in seconds. */
    private static Long gmtSeconds(String text) {
        try {
            return Instant.parse(text).getEpochSecond();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
