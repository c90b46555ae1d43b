/*
 * Covers the two certification forms that the go-live flow sends a user to, each submitting to the
 * stub server. `publish` taps the start button and returns the intent the app started, and each
 * test builds the screen it expects from that intent, which checks the routing. The anchor test
 * picks a category and a picture, submits, and then finds that going live is still refused. The
 * real-name test is refused locally for one ID number, submits with another, and is then routed to
 * the face check, which fails. Camera and picture-picker results are fed back through Robolectric
 * shadows.
 */
package com.zd.kuntaibao.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.live.pub.activity.AliStartLiveBroadcastActivity;
import com.zd.kuntaibao.ui.live.pub.activity.GoLiveTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class CertificationTest extends GoLiveTestCase {

    /**
     * Writes a four-byte temp file, not a whole image; only its path reaches the form through the
     * picker result.
     */
    private static String picture() throws Exception {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file.getPath();
    }

    /** Taps a photo view and hands the ID-card camera screen's result back, the host's part. */
    private static void takePhoto(ShiMingRenZhengActivity form, int id) {
        click(form, id);
        // The camera screen is built from the intent the form started, and its result is delivered
        // back with that same intent so the form matches it to its request.
        Intent started = nextStarted(form);
        Activity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        shadowOf(form).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ImageView photo = form.findViewById(id);
        // The photo is set asynchronously, so the helper returns only once the view holds a
        // drawable.
        waitFor(() -> photo.getDrawable() != null);
    }

    /** Taps 开始直播 and opens the screen the go-live flow sends the user to. */
    private static Intent publish(AliStartLiveBroadcastActivity anchor) throws Exception {
        type(anchor, R.id.tv_introduction, "我的直播");
        clickAgainSoon();
        click(anchor, R.id.publishLin);
        // `peek` leaves the intent in place so `nextStarted` can take it on the next line.
        waitFor(() -> shadowOf(anchor).peekNextStartedActivity() != null);
        return nextStarted(anchor);
    }

    @Test
    public void anUncertifiedUserIsSentToTheAnchorFormWhichSubmitsToTheServer() throws Exception {
        AliStartLiveBroadcastActivity anchor = goLive("13800000001");
        AnchorRenZhengActivity form = Robolectric.buildActivity(AnchorRenZhengActivity.class, publish(anchor)).setup().get();
        RecyclerView categories = form.findViewById(R.id.recyclerView);
        // Three categories load from the server; tapping index 1 selects the second, stored as
        // category_id 2 below.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        tap(categories, 1);
        type(form, R.id.phoneEt, "13800000001");
        click(form, R.id.upTxt);
        LocalMedia photo = new LocalMedia();
        photo.setCompressPath(picture());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // One picked item whose compress path is the temp file, which is why exactly one image is
        // stored.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The checkbox is ticked before submitting.
        click(form, R.id.checkboxLin);
        click(form, R.id.tijaoTxt);
        waitFor(form::isFinishing);
        JsonObject auth = server.db.find("anchor_auths", "account_id", 1);
        assertEquals("SUBMIT", auth.get("state").getAsString());
        assertEquals(2, auth.get("category_id").getAsInt());
        assertEquals(1, auth.getAsJsonArray("images").size());

        // Until the certification is approved the room doesn't open.
        clickAgainSoon();
        click(anchor, R.id.publishLin);
        waitForToast("主播认证中");
        // No live row exists for account 1, so the refusal came before any room was created.
        assertTrue(server.db.where("lives", l -> l.get("account_id").getAsInt() == 1).isEmpty());
    }

    @Test
    public void theRealNameFormRefusesABadIdNumberAndTheFaceCheckDecides() throws Exception {
        AliStartLiveBroadcastActivity anchor = goLive("13800000004");
        ShiMingRenZhengActivity form = Robolectric.buildActivity(ShiMingRenZhengActivity.class, publish(anchor)).setup().get();
        type(form, R.id.et_name, "刘洋");
        type(form, R.id.et_sfnum, "130203199203100050");
        takePhoto(form, R.id.idObverseImg);
        takePhoto(form, R.id.idReverseImg);
        click(form, R.id.exitBt);
        // The first number is refused by the form itself, so no record reaches the server.
        assertEquals("请输入正确的身份证号", lastToast());
        assertTrue(server.db.where("real_name_auths", a -> a.get("account_id").getAsInt() == 4).isEmpty());

        type(form, R.id.et_sfnum, "130203199203100053");
        clickAgainSoon();
        click(form, R.id.exitBt);
        // Polls until the server has added `certify_id`, which comes after the record is first
        // stored, so the assertions below see the finished record.
        waitFor(() -> server.db.find("real_name_auths", "account_id", 4) != null
                && server.db.find("real_name_auths", "account_id", 4).has("certify_id"));
        JsonObject record = server.db.find("real_name_auths", "account_id", 4);
        assertEquals("刘洋", record.get("name").getAsString());
        assertEquals("Submit", record.get("auth_status").getAsString());
        assertTrue(record.has("id_card_pic_front") && record.has("id_card_pic_back"));

        // Sent once, the record takes the user to the face check, which the stand-in never passes.
        SelectRenZhengActivity face = Robolectric.buildActivity(SelectRenZhengActivity.class, publish(anchor)).setup().get();
        click(face, R.id.renzhengTxt);
        waitForToast("人脸核验未通过");
        // The failed face check is written back to the same record.
        assertEquals("AuthFail", server.db.find("real_name_auths", "account_id", 4).get("auth_status").getAsString());
    }
}
