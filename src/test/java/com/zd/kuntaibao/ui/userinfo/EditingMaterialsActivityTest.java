/*
 * Tests the profile editing screen reached from the settings screen. A name typed in the input
 * screen must be saved on the server and shown again by settings and by a reopened profile screen.
 * The gender, date and region picker dialogs must each write their choice to the user's server
 * row. Results between screens are handed over by hand through Robolectric's shadow activities,
 * since no real activity stack runs.
 */
package com.zd.kuntaibao.ui.userinfo;

import com.zd.kuntaibao.dialog.SelectAddressDialog;
import com.zd.kuntaibao.dialog.SelectDateDialog;
import com.zd.kuntaibao.dialog.SelectSexDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.set.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class EditingMaterialsActivityTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The profile screen, opened from the settings screen. */
    private EditingMaterialsActivity open(ActivityController<SetActivity> settings) {
        // The settings row starts the profile screen for a result, so its intent is read from the
        // started-for-result queue and used to build that screen.
        click(settings.get(), R.id.xinxiLin);
        ShadowActivity.IntentForResult next = shadowOf(settings.get()).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditingMaterialsActivity.class, next.intent).setup().get();
    }

    /** Drags a wheel of the dialog up by one row, which selects the next entry. */
    private static void dragUp(Dialog dialog, int wheel) {
        View view = dialog.findViewById(wheel);
        // The wheel is taken as five rows tall, so one row is a fifth of its height; a 500 px
        // wheel gives 100 px rows.
        float row = view.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Pressing at the second row and lifting at the first 50 ms later moves the wheel up one
        // row height, which advances the selection by one entry.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, row, 0));
    }

    @Test
    public void editedNameIsSavedAndShownAgain() {
        loginAs("13800000001");
        loadLiveUser();
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class).setup();
        EditingMaterialsActivity activity = open(settings);
        assertEquals("张伟", text(activity, R.id.nameEt));

        click(activity, R.id.nameLin);
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        InputActivity inputActivity = Robolectric.buildActivity(InputActivity.class, input.intent).setup().get();
        assertEquals("修改名字", text(inputActivity, R.id.titleTxt));
        type(inputActivity, R.id.nameEt, "张大伟");
        click(inputActivity, R.id.rightTxt);
        // The input screen's result intent is passed back by hand; the toast and the server row
        // below show the profile screen saved it.
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, shadowOf(inputActivity).getResultIntent());
        waitForToast("保存成功");
        assertEquals("张大伟", server.db.byId("users", 1).get("name").getAsString());

        activity.finish();
        // Settings is paused and resumed as on returning to it, and the wait then checks that its
        // name row shows the new name.
        settings.pause().resume();
        waitFor(() -> text(settings.get(), R.id.nameTxt).equals("张大伟"));
        assertEquals("张大伟", text(open(settings), R.id.nameEt));
    }

    @Test
    public void pickersSaveGenderBirthdayAndRegion() {
        loginAs("13800000002");
        loadLiveUser();
        EditingMaterialsActivity activity = open(Robolectric.buildActivity(SetActivity.class).setup());
        // The second user's seeded birthday and region, shown before any change.
        assertEquals("1993.08.12", text(activity, R.id.dataTxt));
        assertEquals("山东省 青岛市", text(activity, R.id.addressTxt));

        click(activity, R.id.sexLin);
        dialog(SelectSexDialog.class).findViewById(R.id.nanTxt).performClick();
        waitFor(() -> server.db.byId("users", 2).get("sex").getAsString().equals("男"));

        click(activity, R.id.dataLin);
        Dialog date = dialog(SelectDateDialog.class);
        // One row up on the year wheel turns 1993 into 1994, so the saved date becomes 1994-08-12
        // with month and day kept.
        dragUp(date, R.id.year);
        date.findViewById(R.id.okTxt).performClick();
        // birth_data is tested for JSON null first, because Gson's getAsString throws on a
        // JsonNull before the save lands.
        waitFor(() -> !server.db.byId("users", 2).get("birth_data").isJsonNull()
                && server.db.byId("users", 2).get("birth_data").getAsString().startsWith("1994-08-12"));

        click(activity, R.id.addressLin);
        Dialog address = dialog(SelectAddressDialog.class);
        dragUp(address, R.id.province);
        address.findViewById(R.id.okTxt).performClick();
        // The province after 山东省 in the asset is 河南省, whose first city is 郑州市.
        waitFor(() -> server.db.byId("users", 2).get("province").getAsString().equals("河南省"));
        assertEquals("郑州市", server.db.byId("users", 2).get("city").getAsString());
        assertEquals("河南省 郑州市", text(activity, R.id.addressTxt));
    }
}
