package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Short videos: the feeds (a queue per user that hands out the next videos), likes, follows,
 * comments and replies, reports, my and others' video lists, likes and watch history, pinning and
 * deleting, fans and follows. Tables: videos (shared with the home area: the VideoModel.ListBean
 * fields plus category_id, account_id and, for the nearby feed, lng and lat; release_time
 * "yyyy-MM-dd HH:mm:ss"), video_likes, follows (user_id follows follow_id, as AccountRoutes counts
 * them), video_comments (parent_id 0 for a comment, else the comment replied to), comment_likes,
 * video_records (watch history), video_reports, video_queue_cursors.
 */
final class VideoRoutes {

    /** Videos one feed request hands out. */
    private static final int BATCH = 10;

    private VideoRoutes() {
    }

    static void register(StubServer s) {
        // The feeds: each hands the user the next videos of its queue. (The discover feed's
        // /video/video/queue is the home area's video search, in HomeRoutes.)
        s.on("GET", "/video/video/recommendList", req -> feed(s, req, "recommend", v -> true,
                Comparator.<JsonObject, Boolean>comparing(v -> !(v.has("hot") && v.get("hot").getAsBoolean())).thenComparing(byNewest())));
        s.on("GET", "/video/video/focusQueue", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return feed(s, req, "focus", v -> follows(s, num(user, "id"), num(v, "account_id")), byNewest());
        });
        s.on("GET", "/video/video/nearbyQueue", req -> {
            double lng = Double.parseDouble(req.p("lng", "0").isEmpty() ? "0" : req.p("lng"));
            double lat = Double.parseDouble(req.p("lat", "0").isEmpty() ? "0" : req.p("lat"));
            return feed(s, req, "nearby", v -> v.has("lng") && km(lng, lat, v) <= 50,
                    Comparator.comparingDouble(v -> km(lng, lat, v)));
        });
        s.on("GET", "/video/video/topList", req -> {
            JsonObject user = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : visible(s, user, v -> "top".equals(str(v, "is_top")))) {
                list.add(video(s, v, user));
            }
            return ok("获取成功", "list", list);
        });
        s.on("GET", "/video/video/advert", req -> {
            JsonObject user = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : s.db.where("videos", v -> "advert".equals(str(v, "video_type")))) {
                list.add(video(s, v, user));
            }
            return ok("获取成功", "list", list);
        });

        s.on("POST", "/video/video/like", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject v = s.db.byId("videos", req.i("video_id", 0));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            int uid = num(user, "id");
            if (s.db.table("video_likes").removeIf(l -> num(l, "user_id") == uid && num(l, "video_id") == num(v, "id"))) {
                return ok("取消点赞成功");
            }
            JsonObject like = new JsonObject();
            like.addProperty("user_id", uid);
            like.addProperty("video_id", num(v, "id"));
            like.addProperty("create_at", now());
            s.db.insert("video_likes", like);
            return ok("点赞成功");
        });
        s.on("POST", "/video/focus", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int target = req.i("account_id", 0);
            if (s.db.byId("users", target) == null) {
                return fail(1, "用户不存在");
            }
            if (target == num(user, "id")) {
                return fail(1, "不能关注自己");
            }
            if (!follows(s, num(user, "id"), target)) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", num(user, "id"));
                f.addProperty("follow_id", target);
                f.addProperty("create_at", now());
                s.db.insert("follows", f);
            }
            // A follow from a live room is told to the room.
            int liveId = req.i("live_id", 0);
            if (s.db.byId("lives", liveId) != null) {
                LiveRoutes.event(s, liveId, "Focus", LiveRoutes.who(s, user));
            }
            return ok("关注成功");
        });
        s.on("POST", "/video/cancelFocus", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int target = req.i("account_id", 0);
            if (!s.db.table("follows").removeIf(f -> num(f, "user_id") == num(user, "id") && num(f, "follow_id") == target)) {
                return fail(1, "还没有关注");
            }
            return ok("取消关注成功");
        });

        s.on("GET", "/video/video/comments", req -> {
            JsonObject user = req.user();
            int videoId = req.i("video_id", 0);
            List<JsonObject> rows = s.db.where("video_comments", c -> num(c, "video_id") == videoId && num(c, "parent_id") == 0);
            rows.sort(byNewestComment());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = comment(s, c, user);
                o.addProperty("video_id", videoId);
                o.addProperty("sub_comment_count", s.db.where("video_comments", r -> num(r, "parent_id") == num(c, "id")).size());
                list.add(o);
            }
            Map<String, Object> page = page(list, req.i("page", 0), req.i("size", 10));
            page.put("count", s.db.where("video_comments", c -> num(c, "video_id") == videoId).size());
            return page;
        });
        s.on("GET", "/video/video/comments/replies", req -> {
            JsonObject user = req.user();
            int parent = req.i("comment_id", 0);
            List<JsonObject> rows = s.db.where("video_comments", c -> num(c, "parent_id") == parent);
            rows.sort(byNewestComment());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows) {
                list.add(comment(s, c, user));
            }
            return page(list, req.i("page", 0), req.i("size", 10));
        });
        s.on("POST", "/video/video/comment", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject v = s.db.byId("videos", req.i("video_id", 0));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            String content = req.p("content", "").trim();
            if (content.isEmpty()) {
                return fail(1, "评论内容不能为空");
            }
            int parent = req.i("reply_id", 0);
            if (parent != 0) {
                JsonObject replied = s.db.byId("video_comments", parent);
                if (replied == null || num(replied, "video_id") != num(v, "id")) {
                    return fail(1, "评论不存在");
                }
                // A reply to a reply joins the comment the replies hang under.
                if (num(replied, "parent_id") != 0) {
                    parent = num(replied, "parent_id");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("video_id", num(v, "id"));
            c.addProperty("parent_id", parent);
            c.addProperty("account_id", num(user, "id"));
            c.addProperty("content", content);
            c.addProperty("create_at", now());
            s.db.insert("video_comments", c);
            return ok("评论成功");
        });
        s.on("POST", "/video/video/comments/like", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int id = req.i("id", 0);
            if (s.db.byId("video_comments", id) == null) {
                return fail(1, "评论不存在");
            }
            if (s.db.table("comment_likes").removeIf(l -> num(l, "user_id") == num(user, "id") && num(l, "comment_id") == id)) {
                return ok("取消喜欢成功");
            }
            JsonObject like = new JsonObject();
            like.addProperty("user_id", num(user, "id"));
            like.addProperty("comment_id", id);
            s.db.insert("comment_likes", like);
            return ok("添加喜欢成功");
        });
        s.on("DELETE", "/video/video/comments/delete", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject c = s.db.byId("video_comments", req.i("id", 0));
            if (c == null) {
                return fail(1, "评论不存在");
            }
            if (num(c, "account_id") != num(user, "id")) {
                return fail(1, "只能删除自己的评论");
            }
            deleteComment(s, num(c, "id"));
            return ok("删除成功");
        });

        s.on("POST", "/video/report", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject v = s.db.byId("videos", req.i("reported_video_id", 0));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            String reason = req.p("reason", "");
            if (reason.isEmpty()) {
                return fail(1, "请选择举报原因");
            }
            JsonObject r = new JsonObject();
            r.addProperty("user_id", num(user, "id"));
            r.addProperty("video_id", num(v, "id"));
            r.addProperty("reason", reason);
            r.addProperty("describe", req.p("describe", ""));
            JsonArray pictures = new JsonArray();
            for (Req.Part part : req.files.values()) {
                pictures.add(part.filename);
            }
            r.add("pictures", pictures);
            r.addProperty("create_at", now());
            s.db.insert("video_reports", r);
            return ok("举报成功");
        });

        // The lists of my videos, another user's videos, likes and the watch history.
        s.on("GET", "/video/video/me", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> rows = s.db.where("videos", v -> num(v, "account_id") == num(user, "id"));
            rows.sort(Comparator.<JsonObject, Boolean>comparing(v -> !"top".equals(str(v, "is_top"))).thenComparing(byNewest()));
            return videoPage(s, rows, user, req);
        });
        s.on("GET", "/video/video/other", req -> {
            JsonObject user = req.user();
            int account = req.i("account_id", 0);
            List<JsonObject> rows = visible(s, user, v -> num(v, "account_id") == account);
            rows.sort(Comparator.<JsonObject, Boolean>comparing(v -> !"top".equals(str(v, "is_top"))).thenComparing(byNewest()));
            return videoPage(s, rows, user, req);
        });
        s.on("GET", "/video/video/likes", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int account = req.i("account_id", num(user, "id"));
            List<JsonObject> likes = s.db.where("video_likes", l -> num(l, "user_id") == account);
            likes.sort(Comparator.comparingLong((JsonObject l) -> l.get("create_at").getAsLong()).thenComparingInt(l -> num(l, "id")).reversed());
            return videoPage(s, videosOf(s, likes), user, req);
        });
        s.on("GET", "/video/video/browse/records", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> records = s.db.where("video_records", r -> num(r, "user_id") == num(user, "id"));
            records.sort(Comparator.comparingLong((JsonObject r) -> r.get("create_at").getAsLong()).thenComparingInt(r -> num(r, "id")).reversed());
            return videoPage(s, videosOf(s, records), user, req);
        });
        s.on("POST", "/video/video/top", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject v = s.db.byId("videos", req.i("id", 0));
            if (v == null || num(v, "account_id") != num(user, "id")) {
                return fail(1, "只能置顶自己的视频");
            }
            v.addProperty("is_top", req.p("is_top", "top"));
            return ok("置顶成功");
        });
        s.on("DELETE", "/video/video/delete", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject v = s.db.byId("videos", req.i("video_id", 0));
            if (v == null || num(v, "account_id") != num(user, "id")) {
                return fail(1, "只能删除自己的视频");
            }
            int id = num(v, "id");
            s.db.delete("videos", id);
            s.db.table("video_likes").removeIf(l -> num(l, "video_id") == id);
            s.db.table("video_records").removeIf(r -> num(r, "video_id") == id);
            for (JsonObject c : s.db.where("video_comments", c -> num(c, "video_id") == id && num(c, "parent_id") == 0)) {
                deleteComment(s, num(c, "id"));
            }
            return ok("删除成功");
        });

        // Fans and follows.
        s.on("GET", "/video/focusList", req -> people(s, req, "user_id", "follow_id"));
        s.on("GET", "/video/fansList", req -> people(s, req, "follow_id", "user_id"));
    }

    /**
     * The next BATCH videos of the user's queue named key, over the videos that test accepts in
     * the given order; the queue starts over once it has handed out all. Handed-out videos count
     * as viewed and go into the user's watch history.
     */
    private static Object feed(StubServer s, Req req, String key, Predicate<JsonObject> test, Comparator<JsonObject> order) {
        JsonObject user = req.user();
        int uid = user == null ? 0 : num(user, "id");
        List<JsonObject> rows = visible(s, user, test);
        rows.sort(order);
        JsonObject cursor = null;
        for (JsonObject c : s.db.where("video_queue_cursors", c -> num(c, "user_id") == uid && key.equals(str(c, "key")))) {
            cursor = c;
        }
        if (cursor == null) {
            cursor = new JsonObject();
            cursor.addProperty("user_id", uid);
            cursor.addProperty("key", key);
            cursor.addProperty("pos", 0);
            s.db.insert("video_queue_cursors", cursor);
        }
        int from = num(cursor, "pos") >= rows.size() ? 0 : num(cursor, "pos");
        int to = Math.min(rows.size(), from + BATCH);
        cursor.addProperty("pos", to);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : rows.subList(from, to)) {
            v.addProperty("view_count", v.get("view_count").getAsLong() + 1);
            if (user != null) {
                JsonObject record = new JsonObject();
                record.addProperty("user_id", uid);
                record.addProperty("video_id", num(v, "id"));
                record.addProperty("create_at", now());
                s.db.table("video_records").removeIf(r -> num(r, "user_id") == uid && num(r, "video_id") == num(v, "id"));
                s.db.insert("video_records", record);
            }
            list.add(video(s, v, user));
        }
        return ok("获取成功", "list", list);
    }

    /** The videos a feed may show the user: no adverts, and others' private videos left out. */
    static List<JsonObject> visible(StubServer s, JsonObject user, Predicate<JsonObject> test) {
        int uid = user == null ? 0 : num(user, "id");
        return s.db.where("videos", v -> !"advert".equals(str(v, "video_type"))
                && (!"private".equals(str(v, "auth_genre")) || num(v, "account_id") == uid) && test.test(v));
    }

    /** The videos that rows (likes, records) point at, in their order. */
    private static List<JsonObject> videosOf(StubServer s, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject v = s.db.byId("videos", num(r, "video_id"));
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    private static Object videoPage(StubServer s, List<JsonObject> rows, JsonObject user, Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : rows) {
            list.add(video(s, v, user));
        }
        return page(list, req.i("page", 0), req.i("size", 10));
    }

    /** A video as VideoModel.ListBean, with its owner's name and avatar and its counts. */
    static JsonObject video(StubServer s, JsonObject v, JsonObject user) {
        JsonObject o = v.deepCopy();
        int id = num(v, "id");
        JsonObject owner = s.db.byId("users", num(v, "account_id"));
        o.addProperty("name", owner == null ? "" : str(owner, "name"));
        o.addProperty("avatar", owner == null ? "" : str(owner, "avatar"));
        o.addProperty("like_count", s.db.where("video_likes", l -> num(l, "video_id") == id).size());
        o.addProperty("comment_count", s.db.where("video_comments", c -> num(c, "video_id") == id).size());
        int uid = user == null ? 0 : num(user, "id");
        o.addProperty("is_like", !s.db.where("video_likes", l -> num(l, "video_id") == id && num(l, "user_id") == uid).isEmpty());
        o.addProperty("is_focus_user", follows(s, uid, num(v, "account_id")));
        return o;
    }

    /** A comment or reply as the comment models have it. */
    private static JsonObject comment(StubServer s, JsonObject c, JsonObject user) {
        int id = num(c, "id");
        JsonObject author = s.db.byId("users", num(c, "account_id"));
        JsonObject account = new JsonObject();
        account.addProperty("name", author == null ? "" : str(author, "name"));
        account.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("account_id", num(c, "account_id"));
        o.addProperty("content", str(c, "content"));
        o.add("account", account);
        o.addProperty("like_count", s.db.where("comment_likes", l -> num(l, "comment_id") == id).size());
        int uid = user == null ? 0 : num(user, "id");
        o.addProperty("is_like", !s.db.where("comment_likes", l -> num(l, "comment_id") == id && num(l, "user_id") == uid).isEmpty());
        o.addProperty("create_at", c.get("create_at").getAsLong());
        return o;
    }

    private static void deleteComment(StubServer s, int id) {
        for (JsonObject reply : s.db.where("video_comments", r -> num(r, "parent_id") == id)) {
            deleteComment(s, num(reply, "id"));
        }
        s.db.delete("video_comments", id);
        s.db.table("comment_likes").removeIf(l -> num(l, "comment_id") == id);
    }

    /**
     * One page of the users related to account_id by follows: whom it follows (key user_id, other
     * follow_id) or its fans (the reverse), optionally those whose name holds search.
     */
    private static Object people(StubServer s, Req req, String key, String other) {
        if (req.user() == null) {
            return StubServer.notLoggedIn();
        }
        int account = req.i("account_id", num(req.user(), "id"));
        String search = req.p("search", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.db.where("follows", f -> num(f, key) == account)) {
            JsonObject u = s.db.byId("users", num(f, other));
            if (u != null && str(u, "name").contains(search)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(u, "id"));
                o.addProperty("name", str(u, "name"));
                o.addProperty("avatar", str(u, "avatar"));
                list.add(o);
            }
        }
        return page(list, req.i("page", 0), req.i("size", 20));
    }

    /** current_page counted from 0, as the video screens read it. */
    private static Map<String, Object> page(List<?> rows, int page, int size) {
        return StubServer.pageFrom0("获取成功", rows, page, size);
    }

    private static boolean follows(StubServer s, int userId, int accountId) {
        return !s.db.where("follows", f -> num(f, "user_id") == userId && num(f, "follow_id") == accountId).isEmpty();
    }

    private static Comparator<JsonObject> byNewest() {
        return Comparator.comparing((JsonObject v) -> str(v, "release_time")).thenComparingInt(v -> num(v, "id")).reversed();
    }

    private static Comparator<JsonObject> byNewestComment() {
        return Comparator.comparingLong((JsonObject c) -> c.get("create_at").getAsLong()).thenComparingInt(c -> num(c, "id")).reversed();
    }

    /** Distance in km between (lng, lat) and the video's place. */
    private static double km(double lng, double lat, JsonObject v) {
        double dLat = Math.toRadians(v.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(v.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(v.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
