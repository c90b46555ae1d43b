/*
 * Publishes an activity from the main screen's photo tab and checks how the server stores it,
 * lists it and shows it in detail. `fill` opens the form, hands back a picture from the stub's
 * `event_files` table as the picked image, fills every field with the given start time, and taps
 * publish without waiting. It also keeps the picture bytes in `png`, which the first test compares
 * with the uploaded file. The second test gives a start time the server cannot parse and checks
 * that the server's message is shown and nothing is stored.
 */
package com.zd.kuntaibao.ui.doings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

public class DoingsTest extends AppTestCase {

    /**
     * Set only by `fill`, so it is null until `fill` has run.
     */
    private byte[] png;

    /** Opens the form from the photo tab, picks a WeChat code picture and fills the form. */
    private PublishDoingsActivity fill(MainActivity main, String start) throws Exception {
        click(main, R.id.publishImg);
        PublishDoingsActivity publish = Robolectric.buildActivity(PublishDoingsActivity.class, nextStarted(main)).setup().get();
        // Storage permissions are granted before the image tap, which then starts the activity
        // whose result is handed back below.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(publish, R.id.img);
        // The picture is stored base64 in the stub database and decoded to the raw bytes written
        // to the picked file.
        png = Base64.getDecoder().decode(server.db.find("event_files", "name", "qr.png").get("content").getAsString());
        File picked = File.createTempFile("wechat", ".png");
        Files.write(picked.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(media);
        // The picker result is delivered with the same intent the form started, so the form
        // accepts it.
        shadowOf(publish).receiveResult(nextStarted(publish), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection));
        type(publish, R.id.topicEt, "社区跳蚤市场");
        // Only the start time varies between the tests; the end time is fixed.
        type(publish, R.id.start_timeEt, start);
        type(publish, R.id.end_timeEt, "2031-03-25 18:00");
        type(publish, R.id.sponsorEt, "张伟");
        type(publish, R.id.addressEt, "中心广场");
        type(publish, R.id.contact_informationEt, "13800000001");
        click(publish, R.id.publishTxt);
        return publish;
    }

    private MainActivity photoTab() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_PHOTO);
        return main;
    }

    @Test
    public void publishedActivityIsStoredListedAndShownInDetail() throws Exception {
        MainActivity main = photoTab();
        PublishDoingsActivity publish = fill(main, "2031-04-01 09:00");
        waitFor(publish::isFinishing);
        JsonObject stored = server.db.find("activities", "topic", "社区跳蚤市场");
        // The stored code is a path "live/files/<name>"; stripping the prefix gives the name under
        // which the server kept the upload, whose bytes must equal those sent.
        String file = stored.get("we_chat_code").getAsString().substring("live/files/".length());
        assertArrayEquals(png, Base64.getDecoder().decode(server.db.find("event_files", "name", file).get("content").getAsString()));

        click(main, R.id.moreLin);
        DoingsActivity list = Robolectric.buildActivity(DoingsActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("社区跳蚤市场", ((TextView) rows.getChildAt(0).findViewById(R.id.nameTxt)).getText().toString());
        // Tapping the first row opens the detail screen, built from the intent the list started.
        rows.getChildAt(0).performClick();
        DoingsDelActivity detail = Robolectric.buildActivity(DoingsDelActivity.class, nextStarted(list)).setup().get();
        assertEquals("中心广场", ((TextView) detail.findViewById(R.id.addressEt)).getText().toString());
        // The detail shows the time with seconds: "2031-04-01 09:00" is displayed as "2031-04-01
        // 09:00:00".
        assertEquals("2031-04-01 09:00:00", ((TextView) detail.findViewById(R.id.start_timeEt)).getText().toString());
    }

    @Test
    public void aStartTimeTheServerCannotReadIsRefusedWithItsMessage() throws Exception {
        PublishDoingsActivity publish = fill(photoTab(), "下周六上午");
        waitForToast("时间格式不正确，例如 2030-05-20 14:00");
        // After the server refuses, the form stays open and no activity is stored.
        assertFalse(publish.isFinishing());
        assertNull(server.db.find("activities", "topic", "社区跳蚤市场"));
    }
}
