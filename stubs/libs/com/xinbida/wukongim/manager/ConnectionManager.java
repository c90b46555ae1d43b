// Stand-in for the unserved WuKongIM SDK: the connection of the user given to WKIM.init (uid and
// token) to the IM server, whose address the app's listener answers. The IM server here is the
// server stand-in's /im/ routes (stubs/server, ChatVipRoutes). While connected, sent messages are
// posted to /im/send in the order sent, and /im/recv is asked every 300 ms for the messages to
// this user newer than the last one seen, which go to the new-message listeners. The server's
// refusal of the token (code -20) ends the connection.
package com.xinbida.wukongim.manager;

import android.util.Log;

import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.interfaces.IGetIpAndPort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ConnectionManager {

    private static final MediaType JSON = MediaType.parse("application/json");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "WKIM-send");
        t.setDaemon(true);
        return t;
    });

    final String uid;
    private final String token;
    private IGetIpAndPort ipAndPort;
    private Thread receiver;

    public ConnectionManager(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public synchronized void addOnGetIpAndPortListener(IGetIpAndPort listener) {
        ipAndPort = listener;
    }

    public synchronized void connection() {
        if (receiver == null && !uid.isEmpty()) {
            receiver = new Thread(this::receive, "WKIM-" + uid);
            receiver.setDaemon(true);
            receiver.start();
        }
    }

    public synchronized void disconnect(boolean isLogout) {
        receiver = null;
    }

    private synchronized boolean connected() {
        return receiver != null;
    }

    /** Posts a text message for the channel to the IM server while connected, in the order sent. */
    void send(WKChannel channel, String text) {
        if (!connected()) {
            return;
        }
        SENDER.execute(() -> {
            try {
                call("send", new JSONObject().put("uid", uid).put("channel_id", channel.channelID)
                        .put("channel_type", channel.channelType).put("content", text));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void receive() {
        Thread self = Thread.currentThread();
        long last = -1;
        while (true) {
            synchronized (this) {
                if (receiver != self) {
                    return;
                }
            }
            JSONObject answer = call("recv?uid=" + uid + "&after=" + last, null);
            if (answer != null && answer.optInt("code") == -20) {
                synchronized (this) {
                    if (receiver == self) {
                        receiver = null;
                    }
                }
            } else if (answer != null && answer.optInt("code", -1) == 0) {
                List<WKMsg> msgs = new ArrayList<>();
                JSONArray rows = answer.optJSONArray("messages");
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    WKMsg msg = new WKMsg();
                    msg.fromUID = row.optString("from_uid");
                    msg.content = MsgManager.text(row.optString("content"));
                    msgs.add(msg);
                }
                if (!msgs.isEmpty()) {
                    WKIM.getInstance().getMsgManager().received(msgs);
                }
                last = answer.optLong("last", last);
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Calls the IM server at path, a POST of body when there is one; null when it can't be had. */
    private JSONObject call(String path, JSONObject body) {
        IGetIpAndPort listener;
        synchronized (this) {
            listener = ipAndPort;
        }
        if (listener == null) {
            return null;
        }
        String[] server = new String[1];
        listener.getIP((ip, port) -> server[0] = "http://" + ip + ":" + port + "/im/");
        if (server[0] == null) {
            return null;
        }
        Request.Builder request = new Request.Builder().url(server[0] + path).header("token", token);
        if (body != null) {
            request.post(RequestBody.create(JSON, body.toString()));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            Log.w("WKIM", "IM server " + server[0] + path + ": " + e);
            return null;
        }
    }
}
