package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static com.zd.kuntaibao.stubserver.StubServer.fail;
import static com.zd.kuntaibao.stubserver.StubServer.ok;

/**
 * The stand-in server's endpoints of this area: the URL batches that com.calrizo.urlbatch.UrlBatcher
 * sends, kept in table "url_batches" (one row per request, "urls" = its lists of URLs).
 */
final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "/batch/urls", req -> {
            JsonArray lists;
            try {
                lists = JsonParser.parseString(req.p("urls", "")).getAsJsonArray();
                for (JsonElement list : lists) {
                    list.getAsJsonArray();
                }
            } catch (RuntimeException e) {
                return fail(1, "urls 参数格式不正确");
            }
            if (lists.size() == 0) {
                return fail(1, "urls 不能为空");
            }
            JsonObject row = new JsonObject();
            row.add("urls", lists);
            s.db.insert("url_batches", row);
            return ok("提交成功");
        });
    }
}
