package com.zd.kuntaibao.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine that
 * answers the app's API (apiservices/ApiServices.java) by doing the work on state kept in memory,
 * seeded from stubs/server/seed/*.json. Replies have the shape of the app's models: code 0 = ok,
 * -20 = not logged in, and message. Live-room events are published to the MQTT broker.
 * Run alone: java ... com.zd.kuntaibao.stubserver.StubServer [port] [mqtt broker URL]
 */
public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final String broker;
    private MqttClient mqtt;
    /** The state of every area. */
    public final Db db = new Db();

    public StubServer(int port, String broker) throws IOException {
        this.broker = broker;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        VideoRoutes.register(this);
        PublishRoutes.register(this);
        LiveRoutes.register(this);
        LiveHostRoutes.register(this);
        ShopRoutes.register(this);
        MerchantRoutes.register(this);
        WalletRoutes.register(this);
        EventRoutes.register(this);
        ChatVipRoutes.register(this);
        MiscRoutes.register(this);
        reset();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String broker = args.length > 1 ? args[1] : "tcp://127.0.0.1:1883";
        StubServer server = new StubServer(port, broker).start();
        System.out.println("Stand-in server on " + server.baseUrl() + " (MQTT " + broker + ")");
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        synchronized (this) {
            if (mqtt != null) {
                try {
                    mqtt.disconnect();
                    mqtt.close();
                } catch (Exception ignored) {
                }
                mqtt = null;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String broker() {
        return broker;
    }

    /** Drops all state and loads the seed data again. */
    public synchronized void reset() {
        db.clear();
        for (String area : new String[]{"account", "home", "video", "publish", "live", "livehost", "shop", "merchant", "wallet", "event", "chatvip", "misc"}) {
            JsonObject seed = seed(area);
            if (seed != null) {
                db.load(seed);
            }
        }
    }

    /** The seed file seed/&lt;area&gt;.json, or null if there is none. */
    public static JsonObject seed(String area) {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed/" + area + ".json");
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers METHOD path; {name} parts of the path are handed on as path parameters. */
    public void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Publishes payload on topic to the MQTT broker, as the real server pushes live events. */
    public synchronized void publish(String topic, Object payload) {
        try {
            if (mqtt == null || !mqtt.isConnected()) {
                mqtt = new MqttClient(broker, "stub-server-" + port(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                mqtt.connect(options);
            }
            String text = payload instanceof String ? (String) payload : GSON.toJson(payload);
            MqttMessage message = new MqttMessage(text.getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            mqtt.publish(topic, message);
        } catch (Exception e) {
            throw new IllegalStateException("MQTT publish to " + broker + " failed: " + e, e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Route found = null;
            Matcher matcher = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    found = r;
                    matcher = m;
                    break;
                }
            }
            Object result;
            if (found == null) {
                status = 404;
                result = fail(404, "no such endpoint: " + method + " " + path);
            } else {
                Req req = new Req(this, exchange);
                for (int i = 0; i < found.names.size(); i++) {
                    req.pathParams.put(found.names.get(i), matcher.group(i + 1));
                }
                synchronized (this) {
                    result = found.handler.handle(req);
                }
            }
            if (result instanceof Raw) {
                body = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else {
                body = (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply that is not JSON: a page or a file. */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** code 0 with message and the given fields (key, value, key, value ...). */
    public static Map<String, Object> ok(String message, Object... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", message);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            m.put((String) fields[i], fields[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /** The reply to a request that needs a login and has none. */
    public static Map<String, Object> notLoggedIn() {
        return fail(-20, "请先登录");
    }

    /** One page of rows with the page fields the app's list models read; page counts from 0. */
    public static Map<String, Object> page(String message, List<?> rows, int page, int size) {
        int total = rows.size();
        int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, Math.max(0, page) * Math.max(size, 0));
        int to = size <= 0 ? total : Math.min(total, from + size);
        return ok(message, "count", total, "current_page", page + 1, "total_pages", pages, "list", new ArrayList<>(rows.subList(from, to)));
    }

    /** page() with current_page counted from 0, for the lists whose callers add one to it. */
    public static Map<String, Object> pageFrom0(String message, List<?> rows, int page, int size) {
        Map<String, Object> m = page(message, rows, page, size);
        m.put("current_page", page);
        return m;
    }

    public static JsonElement json(Object o) {
        return GSON.toJsonTree(o);
    }
}
