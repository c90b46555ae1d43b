/*
 * Checks that UrlBatcher queues URL lists and sends them as one request of five lists, skipping
 * null and empty ones. Also checks that lists from a failed request stay queued for the next send.
 * The server's url_batches table shows what arrived.
 */
package com.calrizo.urlbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.constant.Constants;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UrlBatcherTest extends AppTestCase {

    @Before
    public void emptyQueue() throws Exception {
        // The queue is static and outlives one test.
        Field f = UrlBatcher.class.getDeclaredField("pendingBatches");
        // Without this, lists left over from one test would make the next test send early.
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
    }

    @Test
    public void fiveNonEmptyListsMakeOneRequest() {
        UrlBatcher.addUrls(Arrays.asList("http://a/1", "http://a/2"));
        UrlBatcher.addUrls(null);
        UrlBatcher.addUrls(Collections.emptyList());
        for (int i = 3; i <= 5; i++) {
            UrlBatcher.addUrls(Collections.singletonList("http://a/" + i));
        }
        // Null and empty lists are skipped, so only four lists count so far and nothing has been
        // sent.
        assertTrue(server.db.table("url_batches").isEmpty());
        UrlBatcher.addUrls(Collections.singletonList("http://a/6"));
        assertEquals(1, server.db.table("url_batches").size());
        assertEquals(JsonParser.parseString(
                "[[\"http://a/1\",\"http://a/2\"],[\"http://a/3\"],[\"http://a/4\"],[\"http://a/5\"],[\"http://a/6\"]]"),
                server.db.table("url_batches").get(0).get("urls"));
    }

    @Test
    public void aFailedRequestKeepsTheListsQueued() throws Exception {
        String base = Constants.BASE_URL;
        // Port 0 yields a free port, and closing it leaves nothing listening there, so the request
        // fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        for (int i = 1; i <= 5; i++) {
            UrlBatcher.addUrls(Collections.singletonList("http://b/" + i));
        }
        Constants.BASE_URL = base;
        assertTrue(server.db.table("url_batches").isEmpty());
        UrlBatcher.addUrls(Collections.singletonList("http://b/6"));
        // The five unsent lists and the sixth go out together in one request.
        assertEquals(6, server.db.table("url_batches").get(0).getAsJsonArray("urls").size());
    }
}
