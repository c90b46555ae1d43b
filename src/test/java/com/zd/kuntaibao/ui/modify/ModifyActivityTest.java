/*
 * Tests the screen that resets or changes a password against the test server. Reached from login,
 * it needs a phone and an SMS code. forgotten() asks for the code and waits for the countdown, and
 * submit() fills the code and both passwords and submits. Reached from settings, or built with the
 * type extra 修改, the code part is hidden and only the two passwords matter. Refused attempts must
 * leave the screen open and the stored password at its seeded value.
 */
package com.zd.kuntaibao.ui.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.set.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ModifyActivityTest extends AppTestCase {

    /** "忘记密码" on the login screen: the reset form with a sent SMS code. */
    private ModifyActivity forgotten(String phone) {
        // Starts from a freshly built login screen, so the reset screen gets the Intent the 忘记密码
        // link really sends.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.xiugaiTXt);
        ModifyActivity activity = Robolectric.buildActivity(ModifyActivity.class, nextStarted(login)).setup().get();
        type(activity, R.id.phoneEt, phone);
        click(activity, R.id.sendTxt);
        // Waits until the send button shows the countdown, which ends in 秒.
        waitFor(() -> ((TextView) activity.findViewById(R.id.sendTxt)).getText().toString().endsWith("秒"));
        return activity;
    }

    private static void submit(ModifyActivity activity, String code, String pass1, String pass2) {
        type(activity, R.id.codeEt, code);
        type(activity, R.id.passEt1, pass1);
        type(activity, R.id.passEt2, pass2);
        click(activity, R.id.registerBt);
    }

    @Test
    public void resetBySmsCodeThenLogInWithNewPassword() {
        ModifyActivity activity = forgotten("13800000003");
        // The code is read from the server's sms_codes table, so the test submits exactly what the
        // server issued for that phone.
        submit(activity, server.db.find("sms_codes", "phone", "13800000003").get("code").getAsString(), "newpass1", "newpass1");
        waitFor(activity::isFinishing);
        assertEquals("修改成功", lastToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneEt, "13800000003");
        type(login, R.id.passEt, "newpass1");
        click(login, R.id.checkboxImg);
        click(login, R.id.loginBt);
        // A successful login with the new password shows the server stored it.
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
    }

    @Test
    public void closingTheScreenDuringTheCountdownEndsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.xiugaiTXt);
        // The controller is kept so the screen can be torn down while the countdown is still
        // running.
        ActivityController<ModifyActivity> controller = Robolectric.buildActivity(ModifyActivity.class, nextStarted(login)).setup();
        type(controller.get(), R.id.phoneEt, "13800000003");
        click(controller.get(), R.id.sendTxt);
        waitFor(() -> ((TextView) controller.get().findViewById(R.id.sendTxt)).getText().toString().endsWith("秒"));
        controller.pause().stop().destroy();
        // Advancing the main looper by 61 seconds runs any timer work left after destroy; the test
        // has no assertion and passes as long as none of that work throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void wrongCodeIsRefused() {
        ModifyActivity activity = forgotten("13800000003");
        String sent = server.db.find("sms_codes", "phone", "13800000003").get("code").getAsString();
        // Picks a code sure to differ from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        submit(activity, sent.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        // The refused reset leaves the stored password at its seeded value.
        assertEquals("123456", server.db.find("users", "phone", "13800000003").get("password").getAsString());
    }

    @Test
    public void changeFromSettingsHidesTheSmsPart() {
        loginAs("13800000004");
        loadLiveUser();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings, R.id.xiugaiLin);
        ModifyActivity activity = Robolectric.buildActivity(ModifyActivity.class, nextStarted(settings)).setup().get();
        // Reached from settings, the code group is hidden, so an empty code is submitted.
        assertEquals(View.GONE, activity.findViewById(R.id.codeLin).getVisibility());
        submit(activity, "", "newpass2", "newpass2");
        waitFor(activity::isFinishing);
        assertEquals("newpass2", server.db.find("users", "phone", "13800000004").get("password").getAsString());
    }

    @Test
    public void differentPasswordsAreRefused() {
        loginAs("13800000004");
        ModifyActivity activity = Robolectric.buildActivity(ModifyActivity.class,
                new Intent().putExtra("type", "修改")).setup().get();
        submit(activity, "", "newpass1", "newpass2");
        waitForToast("两次密码不一致");
        assertFalse(activity.isFinishing());
        assertEquals("123456", server.db.find("users", "phone", "13800000004").get("password").getAsString());
    }
}
