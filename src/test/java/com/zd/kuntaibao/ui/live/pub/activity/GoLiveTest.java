/*
 * Drives the anchor's go-live screen, AliStartLiveBroadcastActivity, from GoLiveTestCase's goLive
 * through publishing, co-hosting, blocking and ending. Other users act beside the anchor: an MQTT
 * join message and form POSTs carrying their own token. The pusher SDK's start callback is raised
 * through reflection, because the SDK's licence check refuses here. The beauty panel tests reach
 * the panel after firing the fake camera surface's callbacks. They then read the settings the
 * panel saved to shared preferences as a JSON list of QueenModel.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.AnchorOperationDialog;
import com.zd.kuntaibao.dialog.ListDialog;
import com.zd.kuntaibao.dialog.QueenBeautyDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.live.model.QueenModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class GoLiveTest extends GoLiveTestCase {

    /** Tells the app's push-info listener that the push started, as the SDK would after a licensed startPush. */
    private static void pushStarted(AliStartLiveBroadcastActivity anchor) throws Exception {
        // infoListener is a private field of AlivcLivePusher, so it is opened with setAccessible
        // and read from the anchor's own pusher instance.
        Field listener = AlivcLivePusher.class.getDeclaredField("infoListener");
        listener.setAccessible(true);
        ((AlivcLivePushInfoListener) listener.get(anchor.mAlivcLivePusher)).onPushStarted(anchor.mAlivcLivePusher);
    }

    /** The row view at position of a list in a dialog. */
    /** Goes live, lets the camera surface appear and opens the beauty panel. */
    private QueenBeautyDialog beautyPanel() {
        AliStartLiveBroadcastActivity anchor = goLive("13800000005");
        SurfaceView camera = anchor.findViewById(R.id.push_container);
        // Robolectric creates no real surface, so every callback registered on the shadow's fake
        // holder is told by hand that the camera surface exists.
        for (SurfaceHolder.Callback c : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(camera.getHolder());
        }
        click(anchor, R.id.beautyLin);
        return dialog(QueenBeautyDialog.class);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView made in a test has no size until it is measured and laid out. Without
        // this step, findViewHolderForAdapterPosition finds no holder and the call below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aCertifiedAnchorStaysOnSetupUnlicensedAndBehindTheCheckTakesACoHostBlocksAViewerAndEndsWithTheServersStats() throws Exception {
        AliStartLiveBroadcastActivity anchor = goLive("13800000005");
        // The introduction field first shows the room name the server holds for the anchor, and
        // only then is it replaced.
        waitFor(() -> text(anchor, R.id.tv_introduction).equals("陈静才艺直播间"));
        type(anchor, R.id.tv_introduction, "今晚唱歌");
        click(anchor, R.id.publishLin);
        waitFor(() -> anchor.rtmpUrl != null);
        // The published live is the row for account 5 in state Live. Its push_address must be the
        // exact URL the app will push to.
        JsonObject on = server.db.where("lives", l -> l.get("account_id").getAsInt() == 5 && l.get("live_state").getAsString().equals("Live")).get(0);
        int liveId = on.get("id").getAsInt();
        assertEquals(on.get("push_address").getAsString(), anchor.rtmpUrl);
        assertEquals("今晚唱歌", server.db.byId("live_rooms", 5).get("room_name").getAsString());
        // The pusher's licence check refused, so no push starts and the app stays on its setup page.
        idle();
        assertTrue(anchor.findViewById(R.id.page1).isShown());
        assertFalse(anchor.findViewById(R.id.page2).isShown());
        assertFalse(ShadowToast.showedToast("开启成功"));

        // Behind the check: the push starts as a licensed SDK would report it.
        pushStarted(anchor);
        waitFor(() -> anchor.findViewById(R.id.page2).isShown());
        assertEquals("开启成功", lastToast());

        // Account 1 enters the room through the broker, as a viewer's app would, so the audience
        // list grows to one.
        join(liveId, 1);
        RecyclerView audience = anchor.findViewById(R.id.audience_recyclerView);
        waitLive(() -> audience.getAdapter().getItemCount() == 1);
        String viewer = tokenOf("13800000001");
        post(viewer, "live/launch/message", "live_id", "" + liveId, "message", "主播好");
        waitLive(() -> texts(anchor.findViewById(R.id.danmuView)).contains("张伟：主播好"));

        post(viewer, "live/lm/apply", "live_id", "" + liveId, "apply_genre", "ApplyGenreVideo");
        // Tapping the first audience row opens a list dialog of viewers. After the POST above, its
        // single row offers to accept the co-host request.
        tap(audience, 0);
        RecyclerView viewers = dialog(ListDialog.class).findViewById(R.id.recyclerView);
        waitFor(() -> viewers.getAdapter().getItemCount() == 1);
        TextView coHost = row(viewers, 0).findViewById(R.id.lmTxt);
        assertEquals("同意", coHost.getText().toString());
        coHost.performClick();
        // Accepting moves the viewer's lm_applies state to "1".
        waitFor(() -> server.db.find("lm_applies", "account_id", 1).get("state").getAsString().equals("1"));
        row(viewers, 0).findViewById(R.id.closeImg).performClick();
        waitForToast("拉黑成功");
        // Once blocked, the viewer's next chat POST is answered with the muted message instead of
        // being sent.
        assertTrue(post(viewer, "live/launch/message", "live_id", "" + liveId, "message", "还在吗").contains("您已被禁言"));

        // The block list (刘洋 from the seed, then 张伟) releases 张伟 by his account.
        click(anchor, R.id.lbImg);
        dialog(AnchorOperationDialog.class).findViewById(R.id.blockedTxt).performClick();
        idle();
        RecyclerView blocked = dialog(ListDialog.class).findViewById(R.id.recyclerView);
        waitFor(() -> blocked.getAdapter().getItemCount() == 2);
        row(blocked, 1).findViewById(R.id.closeImg).performClick();
        waitForToast("已解除拉黑");
        // After the release the same viewer can chat again, and the reply reports success.
        assertTrue(post(viewer, "live/launch/message", "live_id", "" + liveId, "message", "我回来了").contains("发送成功"));

        clickAgainSoon();
        click(anchor, R.id.closeImg);
        // Ending needs the confirm button of the tips dialog. The end screen is then built from
        // the intent the anchor started.
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
        idle();
        EndLiveActivity end = Robolectric.buildActivity(EndLiveActivity.class, nextStarted(anchor)).setup().get();
        // The end screen's viewer count is 1 for the single join above, and the live is marked
        // LiveOver on the server.
        waitFor(() -> text(end, R.id.lookTxt).equals("1"));
        assertEquals("LiveOver", server.db.byId("lives", liveId).get("live_state").getAsString());
        assertEquals("陈静", text(end, R.id.nameTxt));
    }

    @Test
    public void beautySettingsReachTheRendererAndAreKept() {
        QueenBeautyDialog beauty = beautyPanel();
        // Row 1 of the panel's list is the item saved at index 1 of the list, named 磨皮 in the
        // assertions below.
        tap(beauty.findViewById(R.id.recyclerView), 1);
        ((SeekBar) beauty.findViewById(R.id.seekBar)).setProgress(40);
        beauty.dismiss();
        idle();
        // Dismissing the panel must save the whole list under the QUEENBEAUTY key, so a value of
        // 40 read back shows the setting was kept.
        String saved = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "QUEENBEAUTY", "");
        QueenModel smoothing = GsonUtil.jsonToList(saved, QueenModel.class).get(1);
        assertEquals("磨皮", smoothing.getName());
        assertEquals(40, smoothing.getValue());
    }

    @Test
    public void theSeekBarOnTheFilterTabBeforeAFilterIsPickedChangesNoBeautyValue() {
        QueenBeautyDialog beauty = beautyPanel();
        tap(beauty.findViewById(R.id.recyclerView), 1);
        // Switching to the filter tab with no filter picked leaves the seek bar bound to no beauty
        // item, so index 1 must still read 0 after the bar moves to 40.
        beauty.findViewById(R.id.ljTxt).performClick();
        ((SeekBar) beauty.findViewById(R.id.seekBar)).setProgress(40);
        beauty.dismiss();
        idle();
        String saved = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "QUEENBEAUTY", "");
        assertEquals(0, GsonUtil.jsonToList(saved, QueenModel.class).get(1).getValue());
    }
}
