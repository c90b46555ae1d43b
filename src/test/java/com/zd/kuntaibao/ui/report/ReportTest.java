/*
 * Reports a video from the recommended feed. A long press on the first item's player opens
 * VideoAccusationDialog, whose report entry starts ReportActivity2. Submitting with no reason must
 * show a prompt and store nothing. Choosing the second reason and typing a description must finish
 * the screen and store one video_reports row with the video id, the user id, the reason text and
 * the description.
 */
package com.zd.kuntaibao.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.VideoAccusationDialog;
import com.zd.kuntaibao.ui.video.VideoTestCase;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends VideoTestCase {

    @Test
    public void reportingAVideoSendsTheReasonToTheServer() {
        loginAs("13800000001");
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity host = host(fragment);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_view).performLongClick();
        // idle runs the work the long press posted, so the dialog is showing before shown looks it
        // up.
        idle();
        VideoAccusationDialog sheet = shown(VideoAccusationDialog.class);
        sheet.findViewById(R.id.jbTxt).performClick();
        Intent started = nextStarted(host);
        assertEquals(ReportActivity2.class.getName(), started.getComponent().getClassName());

        ReportActivity2 report = Robolectric.buildActivity(ReportActivity2.class, started).setup().get();
        // Before a reason is picked, the server table must still be empty, showing the check
        // happens on the device without a request.
        click(report, R.id.nextBt);
        assertTrue(ShadowToast.showedToast("请选择举报原因"));
        assertTrue(server.db.table("video_reports").isEmpty());

        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Adapter position 1 is the second reason, and its text is the reason asserted in the
        // stored row.
        View second = reasons.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        type(report, R.id.et, "画面引起不适");
        click(report, R.id.nextBt);
        waitFor(report::isFinishing);
        assertTrue(ShadowToast.showedToast("举报成功"));
        JsonObject row = server.db.table("video_reports").get(0);
        // 11 is the id of the first feed video, the one that was long-pressed, and 1 is the
        // logged-in user.
        assertEquals(11, row.get("video_id").getAsInt());
        assertEquals(1, row.get("user_id").getAsInt());
        assertEquals("血腥/恐怖/暴力", row.get("reason").getAsString());
        assertEquals("画面引起不适", row.get("describe").getAsString());
    }
}
