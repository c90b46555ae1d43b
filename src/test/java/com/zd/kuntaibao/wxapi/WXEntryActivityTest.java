/*
 * Feeds hand-made WeChat SDK responses to the callback screens: a sign-in code must end with the
 * user's server-side open id in Constants.OPENID, reusing a code must be refused with a toast and
 * leave OPENID empty, and a successful payment must be shown and kept in Constants.PAY.
 */
package com.zd.kuntaibao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXEntryActivityTest extends AppTestCase {

    /** WeChat hands the sign-in result to the callback screen. */
    private WXEntryActivity authorized(String code) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // Called directly as the WeChat SDK would, with ERR_OK and the given code.
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void loginCodeStoresTheOpenIdFromTheServer() {
        loginAs("13800000001");
        WXEntryActivity activity = authorized("wxcode1");
        // Finishing marks the end of the sign-in round trip, so OPENID is read only after it.
        waitFor(activity::isFinishing);
        assertEquals(server.db.byId("users", 1).get("open_id").getAsString(), Constants.OPENID);
    }

    @Test
    public void usedCodeIsRefused() {
        loginAs("13800000001");
        waitFor(authorized("wxcode2")::isFinishing);
        // Cleared so the last assert proves the refused second attempt stored nothing.
        Constants.OPENID = "";
        WXEntryActivity again = authorized("wxcode2");
        waitForToast("code已使用");
        // A refused code leaves the screen open.
        assertFalse(again.isFinishing());
        assertEquals("", Constants.OPENID);
    }

    @Test
    public void payResultIsShownAndKept() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);
        assertEquals("支付成功", ((TextView) activity.findViewById(R.id.mssageTxt)).getText().toString());
        assertEquals("支付成功", Constants.PAY);
        assertFalse(activity.isFinishing());
    }
}
