/*
 * Drives the viewer's live room, WatchLiveActivity3, under Robolectric against the test server and
 * broker that LiveTestCase provides. Each test enters a room and acts through the room's views. It
 * then waits on rows in the server's tables, such as live_viewers, live_messages, lives, follows
 * and live_reports, or on the texts in the danmu view. Chat goes through the separate editor
 * activity, and its result is fed back by hand. Leaving a room is checked both by swiping to the
 * next room and by destroying the room.
 */
package com.zd.kuntaibao.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.AccusationDialog;
import com.zd.kuntaibao.dialog.PersonalInformationDialog;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.view.editorview.EditorViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class WatchLiveTest extends LiveTestCase {

    /**
     * Answers the live_viewers rows for one live. A size of 1 means the test viewer is in the
     * room, and an empty list means it has left or was never let in.
     */
    List<JsonObject> viewers(int liveId) {
        return server.db.where("live_viewers", v -> v.get("live_id").getAsInt() == liveId);
    }

    @Test
    public void chatComesBackOverMqttAndLikesAndFollowsReachTheServer() {
        // enterRoom takes a position in the room list. The waits in these tests pair position 0
        // with live 101, position 1 with 102 and position 2 with 103.
        WatchLiveActivity3 watch = enterRoom(1);
        waitLive(() -> viewers(102).size() == 1);
        // A line from the seeded viewer must already show in the danmu view before the test chats,
        // so the chat channel is up first.
        waitLive(() -> texts(watch.findViewById(R.id.danmuView)).stream().anyMatch(t -> t.startsWith("张伟：")));

        chat(watch, "主播好");
        waitLive(() -> texts(watch.findViewById(R.id.danmuView)).contains("张伟：主播好"));
        // find answers a live_messages row for live 102, which at this point can only be the one
        // just sent.
        assertEquals("主播好", server.db.find("live_messages", "live_id", 102).get("message").getAsString());

        // The like is a bare ACTION_UP at (300, 900), with down time and event time both now and
        // no meta state, sent straight to the heart view. The test then expects the hot count of
        // live 102 to reach 301.
        watch.findViewById(R.id.xinView).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300, 900, 0));
        waitLive(() -> server.db.byId("lives", 102).get("hot").getAsInt() == 301);
        waitLive(() -> texts(watch.findViewById(R.id.danmuView)).contains("张伟：点赞了主播"));

        watch.findViewById(R.id.guanzhuTxt).performClick();
        waitLive(() -> texts(watch.findViewById(R.id.danmuView)).contains("张伟：关注了主播"));
        // Exactly one follows row from account 1 to account 3 must exist, so a follow recorded
        // twice would fail here.
        assertEquals(1, server.db.where("follows", f -> f.get("user_id").getAsInt() == 1 && f.get("follow_id").getAsInt() == 3).size());
        waitLive(() -> watch.findViewById(R.id.guanzhuImg).isShown());

        // The viewer leaves while the second of two messages waits its turn in the chat list,
        // and nothing of the room runs on after it is left.
        chat(watch, "再见");
        chat(watch, "明天见");
        // Three stored messages for live 102 are the earlier greeting plus these two. Waiting on
        // that count while only the first of the two shows catches the moment the second is still
        // queued.
        waitFor(() -> texts(watch.findViewById(R.id.danmuView)).contains("张伟：再见")
                && server.db.where("live_messages", m -> m.get("live_id").getAsInt() == 102).size() == 3);
        settle();
        // The room is run through pause, stop and destroy by hand, then the shared field is
        // cleared so it no longer holds the destroyed controller.
        room.pause().stop().destroy();
        room = null;
        waitFor(() -> viewers(102).isEmpty());
        // Idling the main looper through five seconds of fake time runs the delayed tasks the room
        // had posted, so any of them that still touches the destroyed room runs inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void swipingToTheNextRoomLeavesTheOneBefore() {
        WatchLiveActivity3 watch = enterRoom(0);
        waitLive(() -> viewers(101).size() == 1);
        RecyclerView rooms = watch.findViewById(R.id.rvVideo);
        rooms.scrollToPosition(1);
        // scrollToPosition only requests a layout. Measuring and laying out the list at an exact
        // 1080 by 1920 applies it and brings position 1 on screen as a swipe would, after which
        // live 101 must lose its viewer.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        waitLive(() -> viewers(102).size() == 1);
        waitLive(() -> viewers(101).isEmpty());
    }

    /** Sends a chat message through the room's editor. */
    private static void chat(WatchLiveActivity3 watch, String text) {
        // Tapping the comment field starts an editor activity. Robolectric does not launch started
        // activities, so the intent is taken and the editor is built from it.
        watch.findViewById(R.id.et_comment).performClick();
        idle();
        Intent edit = nextStarted(watch);
        EditorViewActivity editor = Robolectric.buildActivity(EditorViewActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.comment_content)).setText(text);
        editor.findViewById(R.id.comment_submit).performClick();
        // The editor's result is handed back to the room by hand, because no result flows between
        // activities that Robolectric built separately.
        shadowOf(watch).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void aPasswordRoomIsJoinedOnlyWithItsPassword() {
        WatchLiveActivity3 watch = enterRoom(2);
        waitLive(() -> watch.findViewById(R.id.passLin).isShown());
        ((EditText) watch.findViewById(R.id.passEt)).setText("1234");
        // A condition that is true at once gives the app one round of live work on the wrong
        // password before the test checks that nobody joined.
        waitLive(() -> true);
        assertTrue(viewers(103).isEmpty());
        ((EditText) watch.findViewById(R.id.passEt)).setText("8888");
        waitLive(() -> viewers(103).size() == 1);
        assertEquals(View.GONE, watch.findViewById(R.id.passLin).getVisibility());
    }

    @Test
    public void aBlockedViewerIsKeptOut() {
        WatchLiveActivity3 watch = enterRoom("13800000004", 0);
        waitLive(() -> watch.findViewById(R.id.page3).isShown());
        // The blocked account is shown the third page with this exact reason text and never joins
        // live 101.
        assertEquals("您已被主播拉黑", ((TextView) watch.findViewById(R.id.tv_reason)).getText().toString());
        waitLive(() -> true);
        assertTrue(viewers(101).isEmpty());
    }

    @Test
    public void aViewerReportsTheRoomAndAsksToCoHost() {
        WatchLiveActivity3 watch = enterRoom(1);
        waitLive(() -> viewers(102).size() == 1);
        watch.findViewById(R.id.lmTxt).performClick();
        waitForToast("申请成功，请等待主播同意");
        // Right after applying to co-host, the stored lm_applies state for account 1 is the string
        // "3".
        assertEquals("3", server.db.find("lm_applies", "account_id", 1).get("state").getAsString());

        watch.findViewById(R.id.img_head).performClick();
        idle();
        Dialog card = dialog(PersonalInformationDialog.class);
        waitLive(() -> texts(card.findViewById(R.id.nameTxt)).contains("王强"));
        card.findViewById(R.id.op_typeTxt).performClick();
        idle();
        Dialog report = dialog(AccusationDialog.class);
        // Submitting before a reason is picked must only toast. The second reason is then picked,
        // and its text is what the stored report carries.
        report.findViewById(R.id.submitTxt).performClick();
        assertTrue(ShadowToast.showedToast("请选择举报原因"));
        report.findViewById(R.id.reason2).performClick();
        report.findViewById(R.id.submitTxt).performClick();
        waitForToast("举报成功");
        JsonObject filed = server.db.find("live_reports", "live_id", 102);
        assertEquals("违法违规", filed.get("reason").getAsString());
        assertEquals(1, filed.get("account_id").getAsInt());
    }

    @Test
    public void aSharedLinkOpensItsRoom() {
        loginAs("13800000001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("watchlive://look/live?101"));
        // Resolving the link through the package manager checks that the manifest's filter for the
        // watchlive scheme names WatchLiveActivity3, not only that the activity can be built from
        // the intent.
        assertEquals(WatchLiveActivity3.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        room = Robolectric.buildActivity(WatchLiveActivity3.class, link).setup();
        waitLive(() -> viewers(101).size() == 1);
        // The link's query carries the live id, and the room list opened from it holds that single
        // room.
        assertEquals(1, ((RecyclerView) room.get().findViewById(R.id.rvVideo)).getAdapter().getItemCount());
    }
}
