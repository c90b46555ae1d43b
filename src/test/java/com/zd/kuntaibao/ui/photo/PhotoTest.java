/*
 * Exercises the photo tab flows against the fake server: a face search that returns photo URLs,
 * the result list with its pack price, the single photo save screen, and pack downloads. Saved
 * files are checked by counting images in the media store through savedPictures. A priced purchase
 * is checked through the pic_orders row the server writes. freePack sets the server's
 * PicturePackPrice to "0" before the list opens, so the pack button downloads with no payment
 * step.
 */
package com.zd.kuntaibao.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PhotoTest extends AppTestCase {

    @Test
    public void faceSearchShowsMyPhotosAndAPricedOneAsksForWeChatPay() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_PHOTO);
        // The permissions in PhotoFragment.zhibo are granted before the click, so opening the
        // search screen is not held up by a runtime permission request.
        shadowOf(main.getApplication()).grantPermissions(PhotoFragment.zhibo);
        click(main, R.id.xzTxt);
        SearchPicActivity search = Robolectric.buildActivity(SearchPicActivity.class, nextStarted(main)).setup().get();
        click(search, R.id.saveTxt);
        // The search screen finishes itself once results arrive and passes them as a JSON array in
        // "data". The expected list holds p2.png twice, so repeated URLs from the server are kept
        // in their order.
        waitFor(search::isFinishing);
        Intent found = nextStarted(search);
        String files = server.baseUrl() + "live/files/";
        assertEquals(Arrays.asList(files + "p1.png", files + "p2.png", files + "p2.png"),
                GsonUtil.jsonToList(found.getStringExtra("data"), String.class));

        PicListActivity pics = Robolectric.buildActivity(PicListActivity.class, found).setup().get();
        TextView pack = pics.findViewById(R.id.saveTxt);
        // The pack price shows as a two-decimal amount, here 9.90, and waiting for it shows the
        // price was fetched.
        waitFor(() -> pack.getText().toString().equals("9.90元打包下载"));
        RecyclerView grid = pics.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 3);
        // Child 1 is the second photo; tapping it opens the save screen with that photo's price of
        // 2.00.
        grid.getChildAt(1).performClick();
        SavePicActivity save = Robolectric.buildActivity(SavePicActivity.class, nextStarted(pics)).setup().get();
        TextView buy = save.findViewById(R.id.saveTxt);
        waitFor(() -> buy.getText().toString().equals("2.00元下载"));
        click(save, R.id.saveTxt);
        // With no WeChat client installed, payment stops at this toast, but the order row is
        // already stored: mode Single, amount 200 for the shown 2.00, and state Unpaid.
        waitForToast("您还未安装微信客户端");
        JsonObject order = server.db.find("pic_orders", "user_id", 1);
        assertEquals("Single", order.get("upload_mode").getAsString());
        assertEquals(200, order.get("amount").getAsInt());
        assertEquals("Unpaid", order.get("state").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theGridShowsTheFreePhotosAndATapOpensAFreeDownload() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_PHOTO);
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("活动").getView().findViewById(R.id.recyclerView);
        // The tab's grid is found by its fragment tag. The five items must be loaded, and at least
        // one child laid out, before child 0 is tapped.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent open = nextStarted(main);
        // A free photo opens the save screen with its URL in "url", and the button shows the plain
        // download label with no price.
        assertEquals(server.baseUrl() + "live/files/p1.png", open.getStringExtra("url"));
        SavePicActivity save = Robolectric.buildActivity(SavePicActivity.class, open).setup().get();
        assertEquals("下载", ((TextView) save.findViewById(R.id.saveTxt)).getText().toString());
        // Saving is clicked only once the image view holds a drawable.
        waitFor(() -> ((ImageView) save.findViewById(R.id.img)).getDrawable() != null);
        click(save, R.id.saveTxt);
        waitForToast("保存成功");
        assertEquals(1, savedPictures());
    }

    /** Opens a two-photo list whose pack download is free, once its price shows. */
    private PicListActivity freePack() {
        loginAs("13800000001");
        // Edits the fake server's config row in place, so the price the list then fetches is 0 and
        // shows as 0.00.
        server.db.find("event_config", "key", "PicturePackPrice").addProperty("value", "0");
        String files = server.baseUrl() + "live/files/";
        PicListActivity pics = Robolectric.buildActivity(PicListActivity.class, new Intent()
                .putExtra("data", GsonUtil.GsonString(Arrays.asList(files + "p1.png", files + "p2.png")))).setup().get();
        TextView pack = pics.findViewById(R.id.saveTxt);
        waitFor(() -> pack.getText().toString().equals("0.00元打包下载"));
        return pics;
    }

    @Test
    public void aFreePackDownloadSavesEveryPhoto() {
        PicListActivity pics = freePack();
        click(pics, R.id.saveTxt);
        waitForToast("下载完成");
        assertEquals(2, savedPictures());
    }

    @Test
    public void aSecondPackDownloadSavesThePhotosAgain() throws Exception {
        PicListActivity pics = freePack();
        click(pics, R.id.saveTxt);
        waitFor(() -> savedPictures() == 2);
        // The second download must save both photos again, raising the count from 2 to 4, and not
        // skip files that were already saved.
        clickAgainSoon();
        click(pics, R.id.saveTxt);
        waitFor(() -> savedPictures() == 4);
    }

    /** The pictures in the media store. */
    private static int savedPictures() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // A null cursor from the resolver counts as zero pictures; try-with-resources closes a
            // non-null cursor.
            return c == null ? 0 : c.getCount();
        }
    }
}
