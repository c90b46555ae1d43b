package com.zd.kuntaibao.ui.live.pub.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.live.LiveFragment;
import com.zd.kuntaibao.ui.live.LiveTestCase;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The go-live screen as an anchor opens it from the 直播 tab, and viewers acting beside it. */
public abstract class GoLiveTestCase extends LiveTestCase {

    protected ActivityController<AliStartLiveBroadcastActivity> live;

    @After
    public void closeLive() {
        if (live != null) {
            live.pause().stop().destroy();
            live = null;
        }
    }

    /** Taps the tab's top button, with the permissions it asks for granted. */
    protected AliStartLiveBroadcastActivity goLive(String phone) {
        LiveFragment tab = openLive(phone);
        loadLiveUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LiveFragment.zhibo);
        tab.getView().findViewById(R.id.search_videoImg).performClick();
        idle();
        live = Robolectric.buildActivity(AliStartLiveBroadcastActivity.class, nextStarted(main)).setup();
        return live.get();
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs another seeded user in on the server's side and answers the token. */
    protected static String tokenOf(String phone) {
        String token = "viewer-" + phone;
        server.db.find("users", "phone", phone).addProperty("token", token);
        return token;
    }

    /** A form POST as another user's app makes it; answers the reply's body. */
    protected static String post(String token, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A viewer's app entering the room (WatchLiveActivity3's live/room/join message). */
    protected static void join(int liveId, int accountId) throws Exception {
        MqttClient viewer = new MqttClient(BROKER, "viewer-" + accountId + "-" + System.nanoTime(), null);
        viewer.connect();
        viewer.publish("live/room/join", ("{\"live_id\":" + liveId + ",\"account_id\":" + accountId + "}").getBytes(StandardCharsets.UTF_8), 2, false);
        viewer.disconnect();
        viewer.close();
    }
}
