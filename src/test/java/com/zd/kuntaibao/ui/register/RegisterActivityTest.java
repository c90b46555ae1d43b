/*
 * Registers through the UI against the fake server. fill goes from login to registration, asks for
 * an SMS code, waits for the countdown, copies the code the server stored into the form, fills the
 * rest and submits. One test registers an unused phone, then logs in with it and expects
 * MainActivity and the server's token in Constants.TOKEN. The other submits a phone that is
 * already registered and expects a refusal that leaves the stored user untouched.
 */
package com.zd.kuntaibao.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTestCase {

    /** Opens registration from the login screen, asks for a code and fills the form. */
    private RegisterActivity fill(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.rightTxt);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();
        type(activity, R.id.phoneEt, phone);
        click(activity, R.id.sendTxt);
        // Once the countdown text ending in the seconds unit appears, the code request has been
        // handled, so the sms_codes row can be read next.
        waitFor(() -> ((TextView) activity.findViewById(R.id.sendTxt)).getText().toString().endsWith("秒"));
        // The code the user receives by SMS.
        type(activity, R.id.codeEt, server.db.find("sms_codes", "phone", phone).get("code").getAsString());
        type(activity, R.id.passEt, password);
        type(activity, R.id.nameEt, "新用户");
        click(activity, R.id.registerBt);
        return activity;
    }

    @Test
    public void newPhoneRegistersThenLogsIn() {
        RegisterActivity activity = fill("13911112222", "abc123");
        // On success the screen finishes itself and the last toast is the success message. The
        // name typed in fill must be stored on the new users row.
        waitFor(activity::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals("新用户", server.db.find("users", "phone", "13911112222").get("name").getAsString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneEt, "13911112222");
        type(login, R.id.passEt, "abc123");
        click(login, R.id.checkboxImg);
        click(login, R.id.loginBt);
        waitFor(login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After login, the static Constants.TOKEN must equal the token the server stored for the
        // new user.
        assertEquals(server.db.find("users", "phone", "13911112222").get("token").getAsString(), Constants.TOKEN);
    }

    @Test
    public void registeredPhoneIsRefused() {
        RegisterActivity activity = fill("13800000002", "abc123");
        waitForToast("该手机号已注册");
        // On refusal the screen stays open, the stored password stays "123456" instead of the
        // "abc123" that was typed, and exactly one row keeps that phone, so nothing was
        // overwritten or duplicated.
        assertFalse(activity.isFinishing());
        assertEquals("123456", server.db.find("users", "phone", "13800000002").get("password").getAsString());
        assertTrue(server.db.where("users", u -> u.get("phone").getAsString().equals("13800000002")).size() == 1);
    }
}
