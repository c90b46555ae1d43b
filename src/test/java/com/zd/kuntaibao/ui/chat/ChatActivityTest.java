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

public class ChatActivityTest extends AppTestCase {

    /** Logs in and keeps the user's profile as the My tab does, which the chat rows read. */
    private void login(String phone) {
        JsonObject user = loginAs(phone);
        Constants.LIVEUSERMODEL = GsonUtil.GsonToBean("{\"code\":0,\"user\":{\"id\":" + user.get("id") + ",\"name\":" + user.get("name") + "}}", LiveUserModel.class);
    }

    private static ActivityController<ChatActivity> open(int peer) {
        JsonObject user = server.db.byId("users", peer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("title1", user == null ? "" : user.get("name").getAsString())
                .putExtra("accountId", peer).putExtra("orderSeq", 0L).putExtra("avatar", "");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The text of each shown message, top to bottom. */
    private static List<String> messages(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            boolean left = row.findViewById(R.id.leftLin).getVisibility() == View.VISIBLE;
            texts.add(((TextView) row.findViewById(left ? R.id.left_messageTxt : R.id.right_messageTxt)).getText().toString());
        }
        return texts;
    }

    @Test
    public void sentMessageShowsInTheListAndInTheHistoryWhenReopened() {
        login("13800000001");
        ActivityController<ChatActivity> first = open(2);
        ChatActivity chat = first.get();
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.titleTxt)).getText().toString());
        // The first opening syncs the chat's history from the server.
        waitFor(() -> messages(chat).size() == 2);
        assertEquals(Arrays.asList("你好，欢迎来到坤泰宝", "谢谢，请多关照"), messages(chat));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(chat, R.id.messageEt, "明天见");
        click(chat, R.id.sendBt);
        assertEquals(Arrays.asList("你好，欢迎来到坤泰宝", "谢谢，请多关照", "明天见"), messages(chat));
        assertEquals("", ((TextView) chat.findViewById(R.id.messageEt)).getText().toString());
        first.pause().stop().destroy();

        ChatActivity again = open(2).get();
        waitFor(() -> messages(again).size() == 3);
        assertEquals("明天见", messages(again).get(2));
    }

    @Test
    public void emptyInputSendsNothingAndAFailedSyncEndsTheSpinner() {
        login("13800000001");
        ChatActivity chat = open(99).get();
        waitForToast("该用户不存在");
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(messages(chat).isEmpty());

        click(chat, R.id.sendBt);
        assertTrue(messages(chat).isEmpty());
    }
}
