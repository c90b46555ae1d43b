package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * Publishing videos: the upload stores the video and cover files (table "video_files", served
 * under /video/files/) and a row in "videos", the table the home tab, the feeds and "my videos"
 * (VideoRoutes) list; and the user's school activities a video can be posted to.
 */
final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(StubServer s) {
        // send_video: one multipart form with the video, an optional cover and the details.
        s.on("POST", "/video/video", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            Req.Part video = req.files.get("video");
            if (video == null) {
                return fail(1, "请选择视频");
            }
            String title = req.p("title", "").trim();
            if (title.isEmpty()) {
                return fail(1, "请输入视频描述");
            }
            JsonArray categories = new JsonArray();
            for (String id : req.p("category_ids", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                JsonObject category = s.db.byId("video_categories", Integer.parseInt(id));
                if (category == null || !"On".equals(category.get("state").getAsString())) {
                    return fail(1, "视频分类不存在");
                }
                categories.add(Integer.parseInt(id));
            }
            JsonObject row = new JsonObject();
            row.addProperty("category_id", categories.size() > 0 ? categories.get(0).getAsInt() : 0);
            row.add("category_ids", categories);
            row.addProperty("account_id", user.get("id").getAsInt());
            row.addProperty("name", user.get("name").getAsString());
            row.addProperty("avatar", user.get("avatar").getAsString());
            row.addProperty("title", title);
            row.addProperty("video", store(s, video));
            Req.Part cover = req.files.get("cover");
            row.addProperty("cover", cover == null ? "" : store(s, cover));
            row.addProperty("video_genre", "Video");
            row.addProperty("position_name", req.p("position_name", ""));
            // Without a location fix the app sends no coordinates, and the video is nearby nowhere.
            if (!req.p("lng", "").isEmpty() && !req.p("lat", "").isEmpty()) {
                row.addProperty("lng", Double.parseDouble(req.p("lng")));
                row.addProperty("lat", Double.parseDouble(req.p("lat")));
            }
            row.addProperty("auth_genre", req.p("auth_genre", "public"));
            row.addProperty("expire_time", "");
            row.addProperty("is_top", "");
            row.addProperty("release_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.addProperty("display_state", "On");
            row.addProperty("review_state", "Pass");
            row.addProperty("hot", false);
            row.addProperty("video_type", "Video");
            row.addProperty("url", "");
            row.addProperty("live_state", "");
            row.addProperty("uuid", "");
            row.addProperty("commodity_title", "");
            row.addProperty("commodity_link", "");
            row.addProperty("is_commodity", false);
            row.addProperty("integral", 0);
            for (String count : new String[]{"like_count", "view_count", "comment_count", "collect_count"}) {
                row.addProperty(count, 0);
            }
            for (String mark : new String[]{"is_like", "is_collect", "is_focus_user"}) {
                row.addProperty(mark, false);
            }
            for (String id : new String[]{"school_id", "activity_id", "activity_school_register_id"}) {
                row.addProperty(id, req.i(id, 0));
            }
            s.db.insert("videos", row);
            return ok("发布成功", "pre_upload_id", row.get("id").getAsInt(),
                    "video_upload_url", row.get("video").getAsString(), "cover_upload_url", row.get("cover").getAsString());
        });
        // get_myactivity: the school activities the user is registered in (table
        // "school_registrations").
        s.on("GET", "/schoolActivities/myActivity", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int me = user.get("id").getAsInt();
            return ok("获取成功", "list", s.db.where("school_registrations", r -> r.get("user_id").getAsInt() == me));
        });
        s.on("GET", "/video/files/{name}", req -> {
            JsonObject f = s.db.find("video_files", "name", req.p("name"));
            if (f == null) {
                return fail(404, "文件不存在");
            }
            return new StubServer.Raw(Base64.getDecoder().decode(f.get("data").getAsString()), "application/octet-stream");
        });
    }

    /** Keeps an uploaded file and answers the address it is served at. */
    private static String store(StubServer s, Req.Part part) {
        JsonObject f = new JsonObject();
        f.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
        s.db.insert("video_files", f);
        int dot = part.filename.lastIndexOf('.');
        String name = f.get("id").getAsInt() + (dot < 0 ? "" : part.filename.substring(dot).replaceAll("[^\\w.]", ""));
        f.addProperty("name", name);
        return s.baseUrl() + "video/files/" + name;
    }
}
