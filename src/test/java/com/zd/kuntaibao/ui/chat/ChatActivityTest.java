/*
 * Tests the chat screen against the stub server's IM endpoints and its `chat_messages` table.
 * `logIn` signs in through the real login screen, `open` builds a chat with a peer id, `messages`
 * reads the bubbles as "L"/"R" strings, and `stored` reads the database. Logging in as a different
 * user changes which side each bubble is on. Replies from other users are posted straight to
 * `im/send` over HTTP while a chat is open, to check that they arrive live and that only the open
 * peer's messages are shown. The seeded conversation between users 1 and 2 holds one message in
 * each direction.
 */
package com.zd.kuntaibao.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ChatActivityTest extends AppTestCase {

    /** Logs in and keeps the user's profile as the My tab does, which the chat rows read. */
    private void login(String phone) {
        JsonObject user = loginAs(phone);
        // `user.get(...)` yields JSON elements, so the name keeps its quotes when concatenated,
        // e.g. "name":"李娜", and the text stays valid JSON.
        Constants.LIVEUSERMODEL = GsonUtil.GsonToBean("{\"code\":0,\"user\":{\"id\":" + user.get("id") + ",\"name\":" + user.get("name") + "}}", LiveUserModel.class);
    }

    private static ActivityController<ChatActivity> open(int peer) {
        JsonObject user = server.db.byId("users", peer);
        // A peer missing from the users table, such as 99, gets an empty title instead of a
        // NullPointerException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("title1", user == null ? "" : user.get("name").getAsString())
                .putExtra("accountId", peer).putExtra("orderSeq", 0L).putExtra("avatar", "");
        // The controller is returned so a test can pause, stop and destroy the chat before
        // switching user.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** Logs in on the login screen, as a user does, and loads the profile as the Me tab does. */
    private static void logIn(String phone) throws Exception {
        clickAgainSoon();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneEt, phone);
        type(login, R.id.passEt, "123456");
        click(login, R.id.checkboxImg);
        click(login, R.id.loginBt);
        // The login screen finishes on success; `loadLiveUser` then fills in the profile that the
        // chat rows read.
        waitFor(login::isFinishing);
        loadLiveUser();
    }

    /** Each shown message, top to bottom, as "L text" (left bubble) or "R text" (right bubble). */
    private static List<String> messages(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 5000 px is tall enough to lay out every row of these short conversations; rows past that
        // height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each row holds both bubbles, and the visible one decides the side and which text
            // view is read.
            boolean left = row.findViewById(R.id.leftLin).getVisibility() == View.VISIBLE;
            texts.add((left ? "L " : "R ") + ((TextView) row.findViewById(left ? R.id.left_messageTxt : R.id.right_messageTxt)).getText());
        }
        return texts;
    }

    /** The stored messages from one user to another, oldest first. */
    private static List<String> stored(int from, int to) {
        List<String> texts = new ArrayList<>();
        // The table is read while holding the server object's monitor, since the server stores
        // messages on its own threads.
        synchronized (server) {
            for (JsonObject m : server.db.where("chat_messages", m -> m.get("from_uid").getAsInt() == from && m.get("to_uid").getAsInt() == to)) {
                texts.add(m.get("content").getAsString());
            }
        }
        return texts;
    }

    @Test
    public void messagesTravelBetweenTwoUsersThroughTheImServer() throws Exception {
        logIn("13800000001");
        ActivityController<ChatActivity> first = open(2);
        ChatActivity chat = first.get();
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.titleTxt)).getText().toString());
        // The seeded conversation's two messages must load before anything is sent.
        waitFor(() -> messages(chat).size() == 2);
        // The loading dialog must already be closed once the history has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(chat, R.id.messageEt, "明天见");
        click(chat, R.id.sendBt);
        type(chat, R.id.messageEt, "十点在门口");
        click(chat, R.id.sendBt);
        assertEquals(Arrays.asList("L 你好，欢迎来到坤泰宝", "R 谢谢，请多关照", "R 明天见", "R 十点在门口"), messages(chat));
        assertEquals("", ((TextView) chat.findViewById(R.id.messageEt)).getText().toString());
        // The seeded message plus the two just sent.
        waitFor(() -> stored(1, 2).size() == 3);
        assertEquals(Arrays.asList("谢谢，请多关照", "明天见", "十点在门口"), stored(1, 2));
        // The first chat is destroyed before switching user so it stops taking messages meant for
        // the next session.
        first.pause().stop().destroy();

        logIn("13800000002");
        ActivityController<ChatActivity> second = open(1);
        waitFor(() -> messages(second.get()).size() == 4);
        // The same conversation seen as user 2: the sides swap.
        assertEquals(Arrays.asList("R 你好，欢迎来到坤泰宝", "L 谢谢，请多关照", "L 明天见", "L 十点在门口"), messages(second.get()));
        second.pause().stop().destroy();
        // Read after user 2's login so the reply below authenticates as that user.
        String user2Token = server.db.byId("users", 2).get("token").getAsString();

        logIn("13800000001");
        ChatActivity again = open(2).get();
        waitFor(() -> messages(again).size() == 4);
        // User 2 answers from another phone, through the IM server, while this chat is open.
        Request reply = new Request.Builder().url(server.baseUrl() + "im/send").header("token", user2Token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"uid\":\"2\",\"channel_id\":\"1\",\"content\":\"好的\"}")).build();
        new OkHttpClient().newCall(reply).execute().close();
        waitFor(() -> messages(again).size() == 5);
        assertEquals("L 好的", messages(again).get(4));
    }

    @Test
    public void aMessageFromAnotherUserStaysOutOfTheOpenChat() throws Exception {
        logIn("13800000001");
        ChatActivity chat = open(2).get();
        waitFor(() -> messages(chat).size() == 2);
        // User 3 writes to user 1, then user 2 does, through the IM server, while the chat with 2 is open.
        for (int from : new int[]{3, 2}) {
            // Tokens are put into the database for users 3 and 2 so that each request's header
            // matches.
            server.db.byId("users", from).addProperty("token", "token" + from);
            Request send = new Request.Builder().url(server.baseUrl() + "im/send").header("token", "token" + from)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"uid\":\"" + from + "\",\"channel_id\":\"1\",\"content\":\"来自" + from + "\"}")).build();
            new OkHttpClient().newCall(send).execute().close();
        }
        // User 3 sent first, so once user 2's message has arrived the assertion shows that user
        // 3's was kept out.
        waitFor(() -> messages(chat).contains("L 来自2"));
        assertEquals(Arrays.asList("L 你好，欢迎来到坤泰宝", "R 谢谢，请多关照", "L 来自2"), messages(chat));
    }

    @Test
    public void emptyInputSendsNothingAndAFailedSyncEndsTheSpinner() {
        login("13800000001");
        ChatActivity chat = open(99).get();
        // User 99 does not exist; the server's error is shown as a toast.
        waitForToast("该用户不存在");
        idle();
        // The spinner still closes after the failed load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(messages(chat).isEmpty());

        // Tapping send with an empty field adds no bubble.
        click(chat, R.id.sendBt);
        assertTrue(messages(chat).isEmpty());
    }
}
