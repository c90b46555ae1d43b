/*
 * Checks the invite screen. It must show the server's invite code as text and as a QR bitmap whose
 * decoded content carries that code, keep selectLin hidden, and share the bitmap to the WeChat
 * timeline through ShareDialog. A second test opens the invitee list and checks each row's name,
 * phone and paid marker. decode reads the QR back with ZXing, so the content is verified and not
 * just the bitmap's presence.
 */
package com.zd.kuntaibao.ui.recommend;

import com.zd.kuntaibao.dialog.ShareDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class RecommendActivityTest extends AppTestCase {

    /**
     * Copies every ARGB pixel, row by row with a stride equal to the width, into an array of width
     * × height. It wraps them as a luminance source, binarizes them and decodes. A ZXing exception
     * is thrown if no QR code is found.
     */
    static String decode(Bitmap bmp) throws Exception {
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsQrOfTheServersInviteCodeAndSharesIt() throws Exception {
        loginAs("13800000001");
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // The bitmap is built after the code comes back from the server, so a non-null bmp marks
        // the load as done.
        waitFor(() -> activity.bmp != null);
        assertEquals("ZW0001", activity.codeTxt.getText().toString());
        assertEquals(View.GONE, activity.selectLin.getVisibility());
        // The decoded text must be the share URL ending in the same code that codeTxt shows.
        assertEquals("http://static.example/MicroApp/Demo/?id=ZW0001", decode(activity.bmp));

        click(activity, R.id.rightImg);
        dialog(ShareDialog.class).findViewById(R.id.share_qLin).performClick();
        // Advances the main looper by 500 ms, so work posted with a delay up to that long runs
        // before req is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, activity.req.scene);
        assertTrue(activity.req.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void inviteeListShowsTheServersRows() {
        loginAs("13800000001");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        click(recommend, R.id.listTxt);
        Intent next = nextStarted(recommend);
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, next).setup().get();
        RecyclerView list = activity.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The list is measured and laid out at 1080×1920 by hand so that all three items get bound
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Item 0 holds the column headings, not an invitee. buyImg is INVISIBLE, not GONE, when
        // unmarked, and only item 1 is marked as paid.
        String[][] rows = {{"姓名", "手机号"}, {"李娜", "13800000002"}, {"王强", "13800000003"}};
        int[] paid = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < rows.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.nameTxt)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.phoneTxt)).getText().toString());
            assertEquals(paid[i], row.findViewById(R.id.buyImg).getVisibility());
        }
    }
}
