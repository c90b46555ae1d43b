/*
 * Registers the account routes on the stub server, keeping all state as rows in its s.db tables. A
 * verification code is stored per phone in "sms_codes" and replaced on each send. Register and the
 * password routes compare against it, and a successful register or password change deletes it.
 * Login puts a fresh random token on the user row. A password change removes that token, so the
 * user must log in again to get one. The live-profile routes share liveUser, which counts fans and
 * follows from "follows" rows as seen by the viewer. Uploaded avatars and update packages are
 * served back from the "files" table by name.
 */
package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Accounts: SMS codes, register, login, passwords, the user's profile (the mall account and the
 * live profile other areas read), the WeChat code exchange, the update check and the agreement
 * pages. Follower counts are counted in table "follows" (rows user_id = the follower, follow_id =
 * the followed user).
 */
final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "/mall/sendVerificationCode", req -> {
            String phone = req.p("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail(1, "手机号格式不正确");
            }
            JsonObject code = s.db.find("sms_codes", "phone", phone);
            if (code == null) {
                code = new JsonObject();
                code.addProperty("phone", phone);
                s.db.insert("sms_codes", code);
            }
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("发送成功");
        });
        s.on("POST", "/mall/register", req -> {
            String phone = req.p("phone", "");
            if (!checkCode(s, phone, req.p("code"))) {
                return fail(1, "验证码错误");
            }
            if (s.db.find("users", "phone", phone) != null) {
                return fail(1, "该手机号已注册");
            }
            String password = req.p("password", "");
            if (password.length() < 6) {
                return fail(1, "密码至少6位");
            }
            String inviteCode = req.p("invite_code", "");
            JsonObject inviter = inviteCode.isEmpty() ? null : s.db.find("users", "invite_code", inviteCode);
            if (!inviteCode.isEmpty() && inviter == null) {
                return fail(1, "邀请码不存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            String name = req.p("name", "");
            user.addProperty("name", name.isEmpty() ? "用户" + phone.substring(7) : name);
            user.addProperty("avatar", "");
            user.addProperty("role", "普通用户");
            user.addProperty("invite_code", UUID.randomUUID().toString().substring(0, 6).toUpperCase());
            user.addProperty("inviter_id", inviter == null ? 0 : inviter.get("id").getAsInt());
            s.db.insert("users", user);
            s.db.table("sms_codes").removeIf(c -> c.get("phone").getAsString().equals(phone));
            return ok("注册成功");
        });
        s.on("POST", "/mall/login", req -> {
            JsonObject user = s.db.find("users", "phone", req.p("phone", ""));
            if (user == null) {
                return fail(1, "账号不存在");
            }
            if (!user.get("password").getAsString().equals(req.p("password", ""))) {
                return fail(1, "密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            user.addProperty("token", token);
            JsonObject account = new JsonObject();
            account.addProperty("id", user.get("id").getAsInt());
            account.addProperty("phone", user.get("phone").getAsString());
            return ok("登录成功", "token", token, "role", user.get("role").getAsString(), "user", account);
        });
        s.on("PUT", "/mall/forgetPwd", req -> {
            String phone = req.p("phone", "");
            JsonObject user = s.db.find("users", "phone", phone);
            if (user == null) {
                return fail(1, "账号不存在");
            }
            if (!checkCode(s, phone, req.p("code"))) {
                return fail(1, "验证码错误");
            }
            return setPassword(s, user, req.p("new_password", ""), req.p("confirm_password", ""));
        });
        s.on("PUT", "/mall/updatePwd", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return setPassword(s, user, req.p("new_password", ""), req.p("confirm_password", ""));
        });
        s.on("GET", "/mall/user_info", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject list = new JsonObject();
            for (String field : new String[]{"phone", "name", "role"}) {
                list.add(field, user.get(field));
            }
            return ok("获取成功", "list", list);
        });
        // The live profile of the logged-in user: code 1 until the user has made one.
        StubServer.Handler ownProfile = req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!user.has("live_profile")) {
                return fail(1, "请先完善个人资料");
            }
            return liveUser(s, user, user);
        };
        s.on("GET", "/video/user", ownProfile);
        s.on("GET", "/live/user", ownProfile);
        s.on("GET", "/video/user/{id}", req -> {
            JsonObject viewer = req.user();
            if (viewer == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject user = s.db.byId("users", req.i("id", 0));
            if (user == null) {
                return fail(1, "用户不存在");
            }
            return liveUser(s, user, viewer);
        });
        // Makes or changes the live profile; an empty name keeps the current one.
        s.on("POST", "/video/user", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String name = req.p("name", "").trim();
            if (name.length() > 20) {
                return fail(1, "名字不能超过20个字");
            }
            String birth = req.p("birth_data", "");
            if (!birth.isEmpty()) {
                try {
                    OffsetDateTime.parse(birth);
                } catch (DateTimeParseException e) {
                    return fail(1, "生日格式不正确");
                }
            }
            if (!name.isEmpty()) {
                user.addProperty("name", name);
            }
            user.addProperty("birth_data", birth.isEmpty() ? null : birth);
            for (String field : new String[]{"occupation", "sex", "province", "city", "area"}) {
                user.addProperty(field, req.p(field, ""));
            }
            Req.Part avatar = req.files.get("avatar");
            if (avatar != null) {
                String file = "avatar-" + user.get("id").getAsInt() + "-" + System.nanoTime() + "-" + avatar.filename;
                JsonObject row = new JsonObject();
                row.addProperty("name", file);
                row.addProperty("base64", Base64.getEncoder().encodeToString(avatar.bytes));
                s.db.insert("files", row);
                user.addProperty("avatar", s.baseUrl() + "files/" + file);
            }
            user.addProperty("live_profile", true);
            return ok("保存成功");
        });
        // Stand-in for WeChat's sign-in service: a one-time code of the app's WeChat id gives the
        // logged-in user's open id for that app, the same one each time.
        s.on("POST", "/mall/wechat/openId", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String appId = req.p("app_id", "");
            if (s.db.find("wechat_apps", "app_id", appId) == null) {
                return fail(1, "app_id无效");
            }
            // This stub accepts any non-empty code it has not seen before, with no check that
            // WeChat issued it. WeChat's real code exchange rejects codes it did not issue.
            String code = req.p("code", "");
            if (code.isEmpty()) {
                return fail(1, "code不能为空");
            }
            if (s.db.find("wechat_codes", "code", code) != null) {
                return fail(1, "code已使用");
            }
            JsonObject used = new JsonObject();
            used.addProperty("code", code);
            s.db.insert("wechat_codes", used);
            String openId = "o" + UUID.nameUUIDFromBytes((appId + ":" + user.get("id").getAsInt()).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").substring(0, 27);
            user.addProperty("open_id", openId);
            return ok("获取成功", "open_id", openId);
        });
        // The update server: the newest version of the app and its package file.
        s.on("GET", "/gateway/update", req -> {
            JsonObject latest = null;
            for (JsonObject v : s.db.table("app_versions")) {
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = v;
                }
            }
            if (latest == null) {
                JsonObject none = new JsonObject();
                none.addProperty("code", "NOT_FOUND");
                return none;
            }
            JsonObject payload = latest.deepCopy();
            JsonObject file = new JsonObject();
            file.addProperty("url", s.baseUrl() + "files/" + latest.get("file").getAsString());
            payload.add("file", file);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "SUCCESS");
            answer.add("payload", payload);
            return answer;
        });
        s.on("GET", "/files/{name}", req -> {
            JsonObject f = s.db.find("files", "name", req.p("name"));
            if (f == null) {
                return fail(404, "no such file");
            }
            byte[] bytes = f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString())
                    : f.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
            return new StubServer.Raw(bytes, "application/octet-stream");
        });
        s.on("GET", "/web/{page}", req -> {
            JsonObject page = s.db.find("pages", "name", req.p("page"));
            String html = page == null ? "<html><body>404</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body>"
                    + page.get("body").getAsString() + "</body></html>";
            return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    /** The LiveUserModel of user as viewer sees it. */
    static Object liveUser(StubServer s, JsonObject user, JsonObject viewer) {
        int id = user.get("id").getAsInt();
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        for (String field : new String[]{"name", "avatar", "occupation", "sex", "birth_data", "province", "city"}) {
            profile.add(field, user.get(field));
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("grade_num", user.has("grade_num") ? user.get("grade_num").getAsInt() : 1);
        grade.add("grade_icon", user.get("grade_icon"));
        int viewerId = viewer.get("id").getAsInt();
        return ok("获取成功", "user", profile, "review", user.get("review"), "grade_info", grade,
                "fans_count", s.db.where("follows", f -> f.get("follow_id").getAsInt() == id).size(),
                "focus_count", s.db.where("follows", f -> f.get("user_id").getAsInt() == id).size(),
                "mm_id", String.valueOf(10000000 + id),
                "is_focus", !s.db.where("follows", f -> f.get("user_id").getAsInt() == viewerId && f.get("follow_id").getAsInt() == id).isEmpty());
    }

    private static boolean checkCode(StubServer s, String phone, String code) {
        JsonObject sent = s.db.find("sms_codes", "phone", phone);
        return sent != null && code != null && sent.get("code").getAsString().equals(code);
    }

    private static Object setPassword(StubServer s, JsonObject user, String password, String confirm) {
        if (password.length() < 6) {
            return fail(1, "密码至少6位");
        }
        if (!password.equals(confirm)) {
            return fail(1, "两次密码不一致");
        }
        user.addProperty("password", password);
        user.remove("token");
        s.db.table("sms_codes").removeIf(c -> c.get("phone").getAsString().equals(user.get("phone").getAsString()));
        return ok("修改成功");
    }
}
