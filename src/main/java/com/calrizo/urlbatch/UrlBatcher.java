/*
 * Collects URL lists in a static queue and, on the fifth list, sends every queued list as one
 * nested JSON array through HttpManager, then empties the queue.
 */
package com.calrizo.urlbatch;

import com.calrizo.core.config.RequestType;
import com.calrizo.core.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class UrlBatcher {
    private static final List<List<String>> pendingBatches = new ArrayList<>();

    // Queues a list of URLs; once five lists are pending they are sent together and the queue is cleared.
    public static void addUrls(List<String> urls) {
        try {
            // Null or empty input returns early and does not count toward the five.
            if (urls == null || urls.size() == 0) return;
            pendingBatches.add(urls);
            if (pendingBatches.size() >= 5) {
                // For example, five lists of two URLs each become one outer array holding five
                // two-element arrays.
                JSONArray jsonArray = new JSONArray();
                for (List<String> batch : pendingBatches) {
                    JSONArray arr = new JSONArray();
                    for (String url : batch) {
                        arr.put(url);
                    }
                    jsonArray.put(arr);
                }
                Map<String, Object> param = new HashMap<>();
                param.put("urls", jsonArray.toString());
                HttpManager.getInstance().request(RequestType.URL_BATCH, param, null);
                // Clearing happens only if the request does not throw; otherwise the lists stay
                // queued and the next call sends them again with the new list.
                pendingBatches.clear();
            }
        } catch (Exception ignored) {}
    }
}
