/*
 * Tests publishing a video end to end against the test server. It covers opening the post screen
 * with a file path and choosing categories, a cover, a place, privacy and a school activity. It
 * covers the description and 200 MB checks, and reaching the post screen from the publish menu by
 * gallery pick or by recording. Each publish waits for the post screen to finish, then reads the
 * one row it appended to the server's videos table. Test files are written into the app's files
 * directory at a set size, so the size checks and the upload byte comparison have real data.
 */
package com.zd.kuntaibao.ui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.dialog.MianSelectActivity;
import com.zd.kuntaibao.dialog.UploadProgressDialog;
import com.zd.kuntaibao.ui.my.WorkFragment;
import com.zd.kuntaibao.ui.video.record.AliyunVideoRecorder;
import com.zd.kuntaibao.ui.video.model.VideoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class PublishVideoTest extends VideoTestCase {

    static File videoFile(String name, long size) throws Exception {
        // A six-byte header is written, then setLength sets the file to exactly size bytes; a size
        // below six would cut the header short.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write("frames".getBytes());
            out.setLength(size);
        }
        return file;
    }

    static PostVideoActivity openPost(String path) {
        PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        // The post screen counts as ready once its category list holds three entries from the
        // server.
        waitFor(() -> post.recyclerView.getAdapter().getItemCount() == 3);
        return post;
    }

    static void tap(RecyclerView list, int position) {
        // The list is measured and laid out by hand at 1080 by 1920 so that the holder for the
        // tapped position exists before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Publishes and waits for the screen to close on the server's answer. */
    static JsonObject publish(PostVideoActivity post, String title) {
        // The table size before publishing is the index of the appended row, so get(before)
        // returns the new video.
        int before = server.db.table("videos").size();
        type(post, R.id.et, title);
        click(post, R.id.fbBt);
        waitFor(post::isFinishing);
        assertEquals(before + 1, server.db.table("videos").size());
        return server.db.table("videos").get(before);
    }

    @Test
    public void publishingUploadsTheVideoWithItsCategoryAndItShowsInMyVideosAndHome() throws Exception {
        JsonObject me = loginAs("13800000002");
        File clip = videoFile("clip.mp4", 300_000);
        PostVideoActivity post = openPost(clip.getPath());
        // Tapping entries 1 and 2 chooses categories 2 and 3, and the first chosen becomes
        // category_id.
        tap(post.recyclerView, 1);
        tap(post.recyclerView, 2);

        JsonObject video = publish(post, "我的新视频");
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertEquals("[2,3]", video.get("category_ids").toString());
        assertEquals(2, video.get("category_id").getAsInt());
        assertEquals(me.get("id").getAsInt(), video.get("account_id").getAsInt());
        assertEquals("public", video.get("auth_genre").getAsString());
        // The stored file is found by the last segment of the video URL; the regex strips
        // everything up to the final slash.
        JsonObject stored = server.db.find("video_files", "name", video.get("video").getAsString().replaceAll(".*/", ""));
        // The server keeps the upload Base64 encoded, so decoding it must give back the file's
        // bytes unchanged.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Base64.getDecoder().decode(stored.get("data").getAsString()));
        UploadProgressDialog progress = shown(UploadProgressDialog.class);
        // The progress dialog is closed after the upload and its last text reads 100%.
        assertFalse(progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.jinduTxt)).getText().toString());

        WorkFragment work = new WorkFragment();
        host(work);
        RecyclerView mine = work.getView().findViewById(R.id.recyclerView);
        waitFor(() -> mine.getAdapter().getItemCount() > 0 && mine.findViewHolderForAdapterPosition(0) != null);
        assertEquals("我的新视频", ((TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTxt)).getText().toString());
        // Category 2's list is read straight through the API service, with the new video expected
        // at its end.
        List<VideoModel.ListBean> travel = ApiRetrofit.getApiService().get_findvideo("2", "").blockingFirst().getList();
        assertEquals("我的新视频", travel.get(travel.size() - 1).getTitle());
    }

    @Test
    public void aDescriptionIsNeededAndAVideoOver200MBIsRefused() throws Exception {
        loginAs("13800000001");
        int before = server.db.table("videos").size();
        // 201 MiB, just over the limit: 201 * 1024 * 1024 = 210763776 bytes.
        PostVideoActivity post = openPost(videoFile("big.mp4", 201L * 1024 * 1024).getPath());
        // With no description the screen stops at the description toast, before any size check.
        click(post, R.id.fbBt);
        assertTrue(ShadowToast.showedToast("请输入视频描述"));
        type(post, R.id.et, "太大的视频");
        clickAgainSoon();
        click(post, R.id.fbBt);
        assertTrue(ShadowToast.showedToast("视频不能大于200M"));
        // The oversized file keeps the screen open and adds no row to videos.
        assertFalse(post.isFinishing());
        assertEquals(before, server.db.table("videos").size());
    }

    @Test
    public void chosenCoverPlaceAndPrivacyAreSent() throws Exception {
        loginAs("13800000001");
        String path = videoFile("trip.mp4", 1000).getPath();
        PostVideoActivity post = openPost(path);

        click(post, R.id.coverImg);
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // The cover picker gets the video path in the data extra.
        assertEquals(path, pick.getStringExtra("data"));
        // Robolectric's metadata retriever shadow is given an 8000 ms duration and a 4 by 4 frame
        // at time 0 for this path, so the cover screen has a frame to offer.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        VideoCoverActivity cover = Robolectric.buildActivity(VideoCoverActivity.class, pick).setup().get();
        click(cover, R.id.confirmTxt);
        // The cover screen answers with result code 22222, not RESULT_OK, and that same code is
        // passed back to the post screen.
        assertEquals(22222, shadowOf(cover).getResultCode());
        shadowOf(post).receiveResult(pick, 22222, shadowOf(cover).getResultIntent());

        click(post, R.id.addressLin);
        Intent place = shadowOf(post).getNextStartedActivityForResult().intent;
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, place).setup().get();
        type(search, R.id.searchEt, "杭州西湖");
        click(search, R.id.confirmTxt);
        // The search screen's own result code and intent are forwarded unchanged.
        shadowOf(post).receiveResult(place, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("杭州西湖", post.addressTxt.getText().toString());

        // Unchecking the switch makes the video private, as auth_genre shows below.
        post.switchBt.setChecked(false);
        JsonObject video = publish(post, "西湖游");
        assertEquals("杭州西湖", video.get("position_name").getAsString());
        assertEquals("private", video.get("auth_genre").getAsString());
        // No category was tapped here, so category_id is 0.
        assertEquals(0, video.get("category_id").getAsInt());
        assertTrue(video.get("cover").getAsString().endsWith(".png"));
    }

    @Test
    public void theChosenSchoolActivityIsSentWithTheVideo() throws Exception {
        loginAs("13800000002");
        PostVideoActivity post = openPost(videoFile("school.mp4", 1000).getPath());
        // This user's list fills with two school activity entries and is shown.
        waitFor(() -> post.SrecyclerView.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, post.SrecyclerView.getVisibility());
        tap(post.SrecyclerView, 1);

        JsonObject video = publish(post, "家乡的春天");
        // Entry 1 carries school 5, activity 2 and registration 9, and all three go with the
        // video.
        assertEquals(5, video.get("school_id").getAsInt());
        assertEquals(2, video.get("activity_id").getAsInt());
        assertEquals(9, video.get("activity_school_register_id").getAsInt());
    }

    /** The publish menu, opened by MainActivity's publish button. */
    MianSelectActivity openMenu() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish button starts the menu as a plain activity, so it is read with nextStarted.
        click(main, R.id.publishImg);
        Intent open = nextStarted(main);
        assertEquals(MianSelectActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MianSelectActivity.class, open).setup().get();
    }

    static Intent picked(String path) {
        // Only the real path is set on the picked media; PictureSelector packs the one-item list
        // into a result intent as the gallery would.
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void aVideoPickedInTheGalleryReachesThePostScreen() throws Exception {
        // Storage permission is granted in advance so that tapping the gallery entry starts the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        MianSelectActivity menu = openMenu();
        click(menu, R.id.Lin1);
        ShadowActivity.IntentForResult gallery = shadowOf(menu).getNextStartedActivityForResult();
        // 188 is the request code the menu gives the gallery.
        assertEquals(188, gallery.requestCode);

        // A path that isn't an mp4 is refused with the format toast, and the menu stays open.
        shadowOf(menu).receiveResult(gallery.intent, Activity.RESULT_OK, picked("/sdcard/notes.txt"));
        assertTrue(ShadowToast.showedToast("暂不支持该格式视频上传，转换成MP4再试试吧"));
        assertFalse(menu.isFinishing());

        String path = videoFile("picked.mp4", 1000).getPath();
        shadowOf(menu).receiveResult(gallery.intent, Activity.RESULT_OK, picked(path));
        Intent post = nextStarted(menu);
        assertEquals(PostVideoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(path, post.getStringExtra("path"));
        // An mp4 path starts the post screen with that path and finishes the menu.
        assertTrue(menu.isFinishing());
        // Opening the post screen on the path checks it loads its categories.
        openPost(path);
    }

    @Test
    public void recordingAsksForItsPermissionsThenItsFileReachesThePostScreen() {
        MianSelectActivity menu = openMenu();
        click(menu, R.id.Lin3);
        // The explanation dialog is up while the permission request is pending.
        ApplyPrivacyDialog explained = dialog(ApplyPrivacyDialog.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is filled with zeros, and zero is PackageManager.PERMISSION_GRANTED, so
        // every requested permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();
        assertFalse(explained.isShowing());

        ShadowActivity.IntentForResult record = shadowOf(menu).getNextStartedActivityForResult();
        // 1110 is the request code the menu gives the recorder.
        assertEquals(1110, record.requestCode);
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, record.intent).setup().get();
        click(recorder, R.id.recordBt);
        // Two quick taps give a clip under five seconds, which is refused with a toast and keeps
        // the recorder open.
        click(recorder, R.id.recordBt);
        assertTrue(ShadowToast.showedToast("拍摄时间不能少于5秒"));
        assertFalse(recorder.isFinishing());
        // Five seconds of looper time pass, so the next tap ends a recording long enough to be
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(recorder, R.id.recordBt);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The recorder returns its file in output_path, and that file must exist on disk.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("output_path");
        assertTrue(new File(path).exists());

        shadowOf(menu).receiveResult(record.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        Intent post = nextStarted(menu);
        assertEquals(PostVideoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(path, post.getStringExtra("path"));
    }
}
