/*
 * Registers the home-tab HTTP handlers on the StubServer; each reads parameters through req.p and
 * req.i and answers from in-memory tables in s.db through ok, fail or the paging helpers. The read
 * state of system messages is kept in message_reads as one row per user and message. isRead checks
 * that table both for the unread count and before the read handler inserts a row, so an id sent
 * twice, even in one request, gets only one row.
 */
package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * The home tab: video categories and the video search (table "videos", shared with the short-video
 * area), articles, system messages and their read state, and invites.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/video/video/categories", req -> {
            String state = req.p("state", "");
            return ok("获取成功", "list", s.db.where("video_categories",
                    c -> state.isEmpty() || state.equals(c.get("state").getAsString())));
        });
        // The videos of a category (none or 0: all) whose title contains the search text, as the
        // short-video area shows them (no adverts or others' private videos; counts computed).
        s.on("GET", "/video/video/queue", req -> {
            int category = req.i("category_id", 0);
            String title = req.p("title", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : VideoRoutes.visible(s, req.user(), v -> (category == 0 || v.get("category_id").getAsInt() == category)
                    && v.get("title").getAsString().contains(title))) {
                list.add(VideoRoutes.video(s, v, req.user()));
            }
            return ok("获取成功", "list", list);
        });

        s.on("GET", "/article/categories", req -> ok("获取成功", "list", s.db.table("article_categories")));
        // current_page counted from 0, as the article lists add one to it.
        s.on("GET", "/article/articles", req -> {
            int category = req.i("category_id", 0);
            return StubServer.pageFrom0("获取成功", s.db.where("articles", a -> a.get("category_id").getAsInt() == category),
                    req.i("page", 0), req.i("size", 20));
        });
        s.on("GET", "/article/article/{id}", req -> {
            JsonObject article = s.db.byId("articles", req.i("id", 0));
            if (article == null) {
                return fail(1, "文章不存在");
            }
            return ok("获取成功", "list", content(article));
        });

        s.on("GET", "/systemMessage/stat", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int unread = 0;
            for (JsonObject m : s.db.table("system_messages")) {
                if (!isRead(s, user, m.get("id").getAsInt())) {
                    unread++;
                }
            }
            return ok("获取成功", "unread_count", unread);
        });
        // Newest first, all on one page: the app asks for no paging.
        s.on("GET", "/systemMessage/list", req -> {
            if (req.user() == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> rows = new ArrayList<>(s.db.table("system_messages"));
            rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("publish_time").getAsLong()).reversed());
            return StubServer.page("获取成功", rows, 0, 0);
        });
        s.on("GET", "/systemMessage/info/{id}", req -> {
            JsonObject message = s.db.byId("system_messages", req.i("id", 0));
            if (message == null) {
                return fail(1, "消息不存在");
            }
            return ok("获取成功", "list", content(message));
        });
        s.on("POST", "/systemMessage/read", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            for (String id : req.p("ids", "").split(",")) {
                if (id.isEmpty() || s.db.byId("system_messages", Integer.parseInt(id)) == null) {
                    continue;
                }
                if (!isRead(s, user, Integer.parseInt(id))) {
                    JsonObject read = new JsonObject();
                    read.addProperty("user_id", user.get("id").getAsInt());
                    read.addProperty("message_id", Integer.parseInt(id));
                    s.db.insert("message_reads", read);
                }
            }
            return ok("已读");
        });

        s.on("GET", "/mall/invite_code", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return ok("获取成功", "invite_code", user.get("invite_code").getAsString());
        });
        // The users whose inviter is the caller; the time and the paid mark come from "invites".
        s.on("GET", "/mall/invite/my_list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int me = user.get("id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject invitee : s.db.where("users", u -> u.get("inviter_id").getAsInt() == me)) {
                JsonObject invite = s.db.find("invites", "invitee_id", invitee.get("id").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("id", invitee.get("id").getAsInt());
                row.addProperty("user_name", invitee.get("name").getAsString());
                row.addProperty("user_phone", invitee.get("phone").getAsString());
                row.addProperty("invite_time", invite == null ? 0 : invite.get("invite_time").getAsLong());
                row.addProperty("is_paid", invite == null ? "" : invite.get("is_paid").getAsString());
                rows.add(row);
            }
            return StubServer.page("获取成功", rows, req.i("page", 0), req.i("size", 20));
        });
    }

    private static JsonObject content(JsonObject row) {
        JsonObject body = new JsonObject();
        body.addProperty("content", row.get("content").getAsString());
        return body;
    }

    private static boolean isRead(StubServer s, JsonObject user, int messageId) {
        int me = user.get("id").getAsInt();
        return !s.db.where("message_reads", r -> r.get("user_id").getAsInt() == me
                && r.get("message_id").getAsInt() == messageId).isEmpty();
    }
}
