package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: its path, query, form, multipart or JSON parameters, and
 * the user its "token" header belongs to.
 */
public class Req {

    /** A file part of a multipart request. */
    public static final class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** Every file part of each name, in order (a name may be sent several times). */
    public final Map<String, List<Part>> fileLists = new LinkedHashMap<>();
    public final String token;
    public JsonObject json;
    private final StubServer server;

    Req(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        token = exchange.getRequestHeaders().getFirst("token");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String k : json.keySet()) {
                if (json.get(k).isJsonPrimitive()) {
                    params.put(k, json.get(k).getAsString());
                }
            }
        }
    }

    /** A path, query, form, multipart or JSON parameter, or null. */
    public String p(String name) {
        return pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
    }

    public String p(String name, String fallback) {
        String v = p(name);
        return v == null ? fallback : v;
    }

    public int i(String name, int fallback) {
        String v = p(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        return (int) Double.parseDouble(v);
    }

    /** The logged-in user's row, or null when the token matches none. */
    public JsonObject user() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return server.db.find("users", "token", token);
    }

    private void parseForm(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // A list field (ids=1&ids=2) arrives as one value "1,2".
            params.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                files.put(name, new Part(filename, content));
                fileLists.computeIfAbsent(name, k -> new ArrayList<>()).add(files.get(name));
            } else if (name != null) {
                // A repeated field (category_ids) arrives as one value "1,2", as in a form.
                params.merge(name, new String(content, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int k = headers.indexOf(" " + key + "=\"");
        if (k < 0) {
            k = headers.indexOf(";" + key + "=\"");
        }
        if (k < 0) {
            return null;
        }
        int s = k + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
