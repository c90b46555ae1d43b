/*
 * Covers the settings screen. open logs in, loads the live user and waits until the name text is
 * filled, so each test starts from a loaded screen. The logout test confirms TipsDialog, then
 * expects the login screen to start, this activity to finish, the in-memory token to be emptied
 * and the saved "token" key removed, and "first" to be saved as "1". The other test taps each row
 * in turn: privacy page URL and title, the about dialog's version text, the account deletion
 * screen, and the hotline call.
 */
package com.zd.kuntaibao.ui.set;

import com.zd.kuntaibao.dialog.TipsDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SetActivityTest extends AppTestCase {

    private SetActivity open(String phone) {
        loginAs(phone);
        loadLiveUser();
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The name text stays empty until the user data loads, so any length above zero means the
        // screen is filled.
        waitFor(() -> ((TextView) activity.findViewById(R.id.nameTxt)).getText().length() > 0);
        return activity;
    }

    @Test
    public void logoutReturnsToLoginAndClearsToken() {
        SetActivity activity = open("13800000001");
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.nameTxt)).getText().toString());
        click(activity, R.id.exitBt);
        Dialog tips = dialog(TipsDialog.class);
        tips.findViewById(R.id.confirm).performClick();
        idle();
        // idle lets the confirm click's work run before the started intent and the finishing state
        // are checked.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Both copies of the token must be cleared: the static field set to "" and the key removed
        // from SPUtils storage.
        assertEquals("", Constants.TOKEN);
        assertFalse(SPUtils.contains(RuntimeEnvironment.getApplication(), "token"));
        assertEquals("1", SPUtils.get(RuntimeEnvironment.getApplication(), "first", ""));
    }

    @Test
    public void rowsOpenAgreementAboutDeletionAndHotline() {
        SetActivity activity = open("13800000002");
        click(activity, R.id.ysLin);
        Intent page = nextStarted(activity);
        assertEquals(Constants.YINSI, page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.titleTxt)).getText().toString());

        click(activity, R.id.guanyuLin);
        TextView about = dialog(TipsDialog.class).findViewById(R.id.contentTxt);
        assertEquals("版本：1.0", about.getText().toString());

        click(activity, R.id.zxiLin);
        assertEquals(ZhuxiaoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // CALL_PHONE is granted before kfLin is tapped, so confirming the dialog must start an
        // ACTION_CALL intent with the hotline number as a tel: URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.kfLin);
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
