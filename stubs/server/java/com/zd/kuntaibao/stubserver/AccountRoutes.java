package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Accounts: SMS codes, register, login, passwords, the update check and the agreement pages.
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
            return new StubServer.Raw(f.get("content").getAsString().getBytes(StandardCharsets.UTF_8), "application/octet-stream");
        });
        s.on("GET", "/web/{page}", req -> {
            JsonObject page = s.db.find("pages", "name", req.p("page"));
            String html = page == null ? "<html><body>404</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body>"
                    + page.get("body").getAsString() + "</body></html>";
            return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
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
