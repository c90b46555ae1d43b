/*
 * Tests the VIP application and card screens against the test server. pickAvatar drives the
 * screen's gallery request and answers it with a real PNG file, and fill types the form fields. A
 * full application must be stored with the avatar uploaded byte for byte, and the card screen must
 * then show it from the server's reply. A missing avatar, a non-numeric age and an applicant who
 * is already a VIP must each be refused, and each refusal must leave the vips table unchanged.
 */
package com.zd.kuntaibao.ui.vip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

public class VipTest extends AppTestCase {

    /** Picks a new picture as the avatar through the gallery the screen opens. */
    private static File pickAvatar(ApplyVipActivity activity) throws Exception {
        // The storage permissions are granted first so that tapping the avatar reaches the gallery
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickAgainSoon();
        click(activity, R.id.headImg);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery must be started for a result with request code 188, because the reply at the
        // end of this method is delivered against this same intent.
        assertEquals(188, gallery.requestCode);
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG gives the upload real bytes, which the first test later compares with
            // what the server stored.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        // This returns one LocalMedia whose compress path points at the file, in the shape of a
        // picker's successful result.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return file;
    }

    private static void fill(ApplyVipActivity activity, String age) {
        type(activity, R.id.nameEt, "张伟");
        type(activity, R.id.ageEt, age);
        type(activity, R.id.cityEt, "唐山市");
        type(activity, R.id.volunteer_hoursEt, "36");
        type(activity, R.id.skillsEt, "书法");
        type(activity, R.id.honorEt, "社区之星");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationWithAvatarIsStoredAndItsCardShows() throws Exception {
        loginAs("13800000001");
        ApplyVipActivity apply = Robolectric.buildActivity(ApplyVipActivity.class).setup().get();
        File avatar = pickAvatar(apply);
        fill(apply, "34");
        click(apply, R.id.applyTxt);
        waitFor(apply::isFinishing);
        assertEquals("申请成功", lastToast());
        JsonObject card = server.db.find("vips", "user_id", 1);
        assertEquals("书法", card.get("skills").getAsString());
        assertEquals(34, card.get("age").getAsInt());
        // The stored avatar is a URL under the server's base URL plus "static/". Cutting that
        // prefix leaves the key of the static_files row; for example, "…/static/a.png" becomes
        // "a.png".
        String path = card.get("avatar").getAsString().substring((server.baseUrl() + "static/").length());
        // The server keeps the file as base64, so decoding it must give back exactly the PNG bytes
        // that were picked.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), Base64.getDecoder().decode(server.db.find("static_files", "path", path).get("base64").getAsString()));
        // The VIP status is read straight from the API, apart from any screen, so the stored row
        // alone is enough to make user 1 a VIP.
        assertTrue(ApiRetrofit.getApiService().get_is_vip(1).blockingFirst().isIs_vip());

        // The card as the My tab hands the server's reply on.
        String data = GsonUtil.GsonString(ApiRetrofit.getApiService().get_vip_info().blockingFirst().getList());
        // The card screen takes its content only from the "data" extra, a JSON string of the
        // get_vip_info list, which is the same hand-off the My tab makes.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent().putExtra("data", data)).setup().get();
        assertEquals("姓名：张伟", text(vip, R.id.nameTxt));
        assertEquals("ID：" + card.get("id").getAsInt(), text(vip, R.id.idTxt));
        assertEquals("公益时长：36小时", text(vip, R.id.volunteer_hoursTxt));
        assertEquals("我的荣誉：社区之星", text(vip, R.id.honorTxt));
    }

    @Test
    public void applicationIsRefusedWithoutAvatarWithABadAgeAndForAVip() throws Exception {
        loginAs("13800000001");
        ApplyVipActivity apply = Robolectric.buildActivity(ApplyVipActivity.class).setup().get();
        // The age "三十" is not an integer, yet the first toast must be about the avatar, so the
        // avatar check runs before the age check.
        fill(apply, "三十");
        click(apply, R.id.applyTxt);
        assertEquals("头像不能为空", lastToast());

        pickAvatar(apply);
        click(apply, R.id.applyTxt);
        // The second refusal may arrive later, so the test waits for the avatar message to be
        // replaced and then checks the new text.
        waitFor(() -> !"头像不能为空".equals(lastToast()));
        assertEquals("年龄须为整数", lastToast());
        assertFalse(apply.isFinishing());
        // After a refused application the screen stays open and no vips row exists for user 1.
        assertEquals(null, server.db.find("vips", "user_id", 1));

        // The second seeded user is expected to be a VIP already, so even a complete form with an
        // avatar is refused, and the table keeps only its one row.
        loginAs("13800000002");
        ApplyVipActivity vip = Robolectric.buildActivity(ApplyVipActivity.class).setup().get();
        pickAvatar(vip);
        fill(vip, "30");
        click(vip, R.id.applyTxt);
        waitForToast("您已是VIP");
        assertEquals(1, server.db.table("vips").size());
    }
}
