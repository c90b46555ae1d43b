/*
 * Exercises meetings across several seeded users against the test server: applying for a meeting,
 * the promoter's sign-in, sign-out and invite codes, a supporter's invite, and claiming a
 * certificate. The code screens expose their drawn bitmap, and read turns it into grey camera
 * frames for zxing. scan opens the photo tab's scanner with the logged-in user and feeds it that
 * result. It then passes the scanner's result back to MainActivity, so the steps that follow a
 * scan run as after a real one.
 */
package com.zd.kuntaibao.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.answer.CertificationActivity;
import com.zd.kuntaibao.ui.answer.InputArchivesActivity;
import com.zd.kuntaibao.ui.photo.PhotoFragment;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class MeetingTest extends AppTestCase {

    @Test
    public void applyingStoresMeetingAndListsItUnderReview() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_PHOTO);
        click(main, R.id.applyImg);
        Intent next = nextStarted(main);
        MeetingActivity meetings = Robolectric.buildActivity(MeetingActivity.class, next).setup().get();
        // The apply form is opened from the meeting list, and saving it must finish the form.
        click(meetings, R.id.applyBt);
        ApplyMeetingActivity apply = Robolectric.buildActivity(ApplyMeetingActivity.class, nextStarted(meetings)).setup().get();
        type(apply, R.id.nameEt, "读书分享会");
        type(apply, R.id.addressEt, "社区图书角");
        type(apply, R.id.person_numEt, "30");
        type(apply, R.id.dataEt1, "2031-03-01 09:00:00");
        type(apply, R.id.dataEt2, "2031-03-01 11:00:00");
        type(apply, R.id.descriptionEt, "签到、分享");
        click(apply, R.id.saveBt);
        waitFor(apply::isFinishing);
        JsonObject meeting = server.db.find("meetings", "name", "读书分享会");
        // A new application is stored in state UnderReview.
        assertEquals("UnderReview", meeting.get("meeting_review_state").getAsString());
        MeetingActivity again = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // After the new meeting, the list must hold 3 items and have children laid out, so the
        // first child's state label can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        TextView state = list.getChildAt(0).findViewById(R.id.stateTxt);
        assertEquals("审核中", state.getText().toString());
    }

    /** The bitmap as a camera frame: one luminance byte a pixel. */
    private static byte[] frame(Bitmap code) {
        // getPixels fills one ARGB int per pixel, row by row, with the bitmap's width as stride.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        byte[] frame = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // QR bitmaps are black and white, so the green channel equals the grey level, and one
            // byte per pixel forms the luminance plane the analyzer reads.
            frame[i] = (byte) Color.green(pixels[i]);
        }
        return frame;
    }

    /**
     * What analyzer reads from the code as a camera sees it: zxing's finder misses about one in a
     * hundred random codes in a single frame, so frames of it at shrinking sizes are tried, as a
     * camera's next frames would be, until one reads.
     */
    private static Result read(MultiFormatAnalyzer analyzer, Bitmap code) {
        // Sizes shrink by a twentieth of the width while above half of it. For a 400 pixel code
        // this tries 400, 380 and so on down to 220, ten frames in all.
        for (int size = code.getWidth(); size > code.getWidth() / 2; size -= code.getWidth() / 20) {
            // Each scaled frame is analysed whole: its width and height as the data size, and the
            // area from (0, 0) at full size.
            Result result = analyzer.analyze(frame(Bitmap.createScaledBitmap(code, size, size, true)), size, size, 0, 0, size, size);
            if (result != null) {
                return result;
            }
        }
        // null means no size in the range gave a reading.
        return null;
    }

    /** The text of the QR code a code screen drew, as a scanner reads it. */
    private static String decode(Bitmap code) {
        return read(new MultiFormatAnalyzer(), code).getText();
    }

    /** The promoter (user 3) of meeting 1 opens its details from the list of his meetings. */
    private MeetingDetailsActivity promoterDetails() {
        loginAs("13800000003");
        MeetingActivity meetings = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        RecyclerView list = meetings.findViewById(R.id.recyclerView);
        // The promoter's list holds exactly one meeting, and tapping it starts the details screen.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(MeetingDetailsActivity.class, nextStarted(meetings)).setup().get();
    }

    @Test
    public void promoterCodesCarryTheServersInviteAndSignCodes() {
        MeetingDetailsActivity details = promoterDetails();
        click(details, R.id.SignInBt);
        CodeActivity3 signIn = Robolectric.buildActivity(CodeActivity3.class, nextStarted(details)).setup().get();
        waitFor(() -> signIn.bmp != null);
        // The sign-in code's text is JSON whose query_string must name a stored sign code with
        // action SignIn. The same check follows for SignOut.
        String query = (String) GsonUtil.genMapFromString(decode(signIn.bmp)).get("query_string");
        assertEquals("SignIn", server.db.find("meeting_sign_codes", "query_string", query).get("action").getAsString());
        click(details, R.id.SignOutBt);
        CodeActivity2 signOut = Robolectric.buildActivity(CodeActivity2.class, nextStarted(details)).setup().get();
        waitFor(() -> signOut.bmp != null);
        query = (String) GsonUtil.genMapFromString(decode(signOut.bmp)).get("query_string");
        assertEquals("SignOut", server.db.find("meeting_sign_codes", "query_string", query).get("action").getAsString());
        click(details, R.id.participantBt);
        CodeActivity invite = Robolectric.buildActivity(CodeActivity.class, nextStarted(details)).setup().get();
        waitFor(() -> invite.bmp != null);
        Map<Object, Object> code = GsonUtil.genMapFromString(decode(invite.bmp));
        // The promoter's invite code carries invite_code M1U3 and the type 邀请参会. The screen's
        // count then has to read 4人数.
        assertEquals("M1U3", code.get("invite_code"));
        assertEquals("邀请参会", code.get("type"));
        TextView count = invite.findViewById(R.id.numTxt);
        waitFor(() -> "4人数".equals(count.getText().toString()));
    }

    @Test
    public void scanningTheSignInCodeSignsTheParticipantIn() {
        MeetingDetailsActivity details = promoterDetails();
        click(details, R.id.SignInBt);
        CodeActivity3 signIn = Robolectric.buildActivity(CodeActivity3.class, nextStarted(details)).setup().get();
        waitFor(() -> signIn.bmp != null);
        // The code was drawn as the promoter, and the scan runs as user 1, whose participant row 3
        // gets its sign_in_time.
        loginAs("13800000001");
        scan(signIn.bmp);
        assertEquals("签到成功", ((TextView) dialog(TipsDialog.class).findViewById(R.id.contentTxt)).getText().toString());
        assertFalse(server.db.byId("meeting_participants", 3).get("sign_in_time").isJsonNull());
    }

    @Test
    public void supporterInvitesFromTheInProgressHeaderAndAScanJoins() {
        loginAs("13800000002");
        MeetingActivity meetings = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        TextView header = meetings.findViewById(R.id.nameTxt);
        // The header shows the supporter's meeting in progress, and tapping it opens that
        // meeting's invite code.
        waitFor(() -> header.getText().toString().equals("社区志愿者交流会"));
        click(meetings, R.id.nameTxt);
        CodeActivity invite = Robolectric.buildActivity(CodeActivity.class, nextStarted(meetings)).setup().get();
        waitFor(() -> invite.bmp != null);
        TextView count = invite.findViewById(R.id.numTxt);
        waitFor(() -> count.getText().toString().equals("1人数"));
        loginAs("13800000005");
        scan(invite.bmp);
        waitForToast("加入成功");
        // User 5's scan adds a participant row found by invite_code M1U5, with user 2 as both
        // inviter and supporter.
        JsonObject joined = server.db.find("meeting_participants", "invite_code", "M1U5");
        assertEquals(2, joined.get("invite_user_id").getAsInt());
        assertEquals(2, joined.get("belong_support_user_id").getAsInt());
    }

    @Test
    public void scanningACertificateOpensTheClaimFormThatRecordsTheClaim() {
        loginAs("13800000002");
        CertificationActivity certificate = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        ImageView code = certificate.findViewById(R.id.codeImg);
        // The certificate's code is read from the drawable of the image view once the screen has
        // set it.
        waitFor(() -> code.getDrawable() != null);
        loginAs("13800000003");
        // Scanning as user 3 makes MainActivity start the claim form, which scan's returned
        // activity gives access to.
        MainActivity main = scan(((BitmapDrawable) code.getDrawable()).getBitmap());
        InputArchivesActivity form = Robolectric.buildActivity(InputArchivesActivity.class, nextStarted(main)).setup().get();
        type(form, R.id.nameEt, "李娜");
        type(form, R.id.phoneEt, "13800000002");
        type(form, R.id.addressEt, "幸福社区3栋");
        click(form, R.id.saveBt);
        waitFor(form::isFinishing);
        assertEquals("录入成功", lastToast());
        // Saving marks certification 1 as claimed and files an archive with user 3 as operator.
        assertTrue(server.db.byId("certifications", 1).get("claimed").getAsBoolean());
        assertEquals(3, server.db.find("archives", "certification_id", 1).get("operator_id").getAsInt());
    }

    /**
     * Opens the scanner from the photo tab, lets its analyzer read the code as a camera frame and
     * hands its result back to the tab.
     */
    private MainActivity scan(Bitmap code) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_PHOTO);
        // The permissions the photo tab asks for are granted first, so tapping the code button
        // starts the scanner directly.
        shadowOf(main.getApplication()).grantPermissions(PhotoFragment.zhibo);
        click(main, R.id.codeImg);
        Intent scanner = nextStarted(main);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, scanner).setup().get();
        // The scanner's own analyzer does the reading, so the result is parsed by the same formats
        // the app uses.
        Result result = read((MultiFormatAnalyzer) scan.createAnalyzer(), code);
        // The result is wrapped with the full-size frame in NV21 format, as the camera would hand
        // it over.
        scan.onScanResultCallback(new AnalyzeResult<>(frame(code), ImageFormat.NV21, null, result));
        // The scanner's result code and intent are passed back to MainActivity by hand, since
        // Robolectric does not return results between separately built activities.
        shadowOf(main).receiveResult(scanner, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return main;
    }
}
