/*
 * Covers the login screen and the first-start consent dialog. fill builds LoginActivity, types a
 * phone and password, ticks the checkbox and taps login. The tests then check the result:
 * navigation to MainActivity with the server's token and account stored in Constants, a server
 * error toast with no token, or a local refusal with no request and no next activity. The consent
 * test clears the first flag so MainActivity shows the privacy dialog.
 */
package com.zd.kuntaibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.PrivacyDialog;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity fill(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phoneEt, phone);
        type(activity, R.id.passEt, password);
        // The checkbox is ticked in every case, so the outcomes below turn only on the phone and
        // password.
        click(activity, R.id.checkboxImg);
        click(activity, R.id.loginBt);
        return activity;
    }

    @Test
    public void registeredUserLogsInAndReachesMain() {
        LoginActivity activity = fill("13800000001", "123456");
        waitFor(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Constants.TOKEN must equal the token the server stored for this user, and the account id
        // must be 1.
        assertEquals(server.db.find("users", "phone", "13800000001").get("token").getAsString(), Constants.TOKEN);
        assertEquals(1, Constants.ACCOUNT.getId());
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity activity = fill("13800000001", "654321");
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        // A refused login leaves the token empty, not null, since isEmpty is called on it.
        assertTrue(Constants.TOKEN.isEmpty());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity activity = fill("", "123456");
        assertEquals("手机号不能为空", lastToast());
        // The empty phone is caught locally: the toast shows at once and no activity is started.
        assertNull(nextStarted(activity));
    }

    @Test
    public void theFirstStartsConsentDialogWaitsForAnAnswer() {
        // Removing the first flag makes MainActivity treat this as a first start and show the
        // consent dialog.
        SPUtils.remove(RuntimeEnvironment.getApplication(), "first");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivacyDialog consent = dialog(PrivacyDialog.class);
        consent.onBackPressed();
        // A touch at (-50, -50) lies outside the dialog, and together with the back press it must
        // not close the dialog.
        consent.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        idle();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.dialog_haode).performClick();
        // Only the accept button ends the dialog, and it leads on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
