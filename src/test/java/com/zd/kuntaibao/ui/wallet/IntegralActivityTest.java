/*
 * Tests the integral wallet: the balance and record list, and transfers through TransferActivity.
 * Each test logs in as user 1 and compares the screens with rows read straight from the server's
 * database, so changes on the screen can be checked against stored balances.
 */
package com.zd.kuntaibao.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IntegralActivityTest extends WalletTestCase {

    @Test
    public void balanceAndRecordShowTheServersNumbers() {
        loginAs("13800000001");
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The expected balance is read from the database instead of being fixed, so the screen
        // must show the stored value as it is.
        String balance = balance(1).get("integral").getAsString();
        waitFor(() -> text(activity, R.id.integralTxt).equals(balance) && text(activity, R.id.phoneTxt).equals("账号：13800000001"));

        click(activity, R.id.listTxt);
        IntegralListActivity list = Robolectric.buildActivity(IntegralListActivity.class, nextStarted(activity)).setup().get();
        waitFor(() -> rows(list).size() == 3);
        assertEquals("贝壳记录", text(list, R.id.titleTxt));
        // The time is formatted with TimeUtil.stampToDate, as the screen does, so the expected
        // string follows the same format and time zone.
        assertEquals("收益：    1|时间：    " + TimeUtil.stampToDate(1700200000L) + "|备注：    10元宝兑换|", rows(list).get(0));
    }

    @Test
    public void transferToALookedUpPhoneMovesPoints() {
        loginAs("13800000001");
        IntegralActivity home = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        click(home, R.id.transferBt);
        // The transfer screen is built from the intent the integral screen started.
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, nextStarted(home)).setup().get();
        type(activity, R.id.phoneEt, "13800000002");
        click(activity, R.id.lookBt);
        // Looking up a phone fills in the recipient's name and account asynchronously, before any
        // points are typed.
        waitFor(() -> text(activity, R.id.nameTxt).equals("姓名：李娜"));
        assertEquals("账号：13800000002", text(activity, R.id.phoneTxt));

        type(activity, R.id.integralEt, "100");
        type(activity, R.id.remarkEt, "谢谢");
        click(activity, R.id.transferBt);
        waitFor(activity::isFinishing);
        assertEquals("转赠成功", lastToast());
        // Transferring 100 points takes user 1 from 501 to 401 and user 2 from 300 to 400.
        assertEquals(401, balance(1).get("integral").getAsInt());
        assertEquals(400, balance(2).get("integral").getAsInt());
        // The recipient's record uses as its remark the sender's phone, then "转赠 ", then the typed
        // remark.
        assertEquals("13800000001转赠 谢谢", server.db.where("integral_records", r -> r.get("user_id").getAsInt() == 2 && r.get("integral").getAsInt() == 100).get(0).get("remark").getAsString());
    }

    @Test
    public void unknownPhoneOrTooManyPointsAreRefusedWithTheServersMessage() {
        loginAs("13800000001");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class).setup().get();
        type(activity, R.id.phoneEt, "13900000000");
        click(activity, R.id.lookBt);
        waitForToast("该用户不存在");

        type(activity, R.id.integralEt, "10");
        click(activity, R.id.transferBt);
        // The unknown phone gives the same message again, so the test counts toasts, because the
        // text alone could not tell the second toast from the first.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("该用户不存在", lastToast());

        type(activity, R.id.phoneEt, "13800000002");
        // 502 is one more than user 1's balance of 501, so the server refuses it, and neither
        // balance nor the screen changes.
        type(activity, R.id.integralEt, "502");
        click(activity, R.id.transferBt);
        waitForToast("贝壳不足");
        assertFalse(activity.isFinishing());
        assertEquals(501, balance(1).get("integral").getAsInt());
        assertEquals(300, balance(2).get("integral").getAsInt());
    }

    @Test
    public void anAmountTooLargeToCountIsRefusedWithoutSending() {
        loginAs("13800000001");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class).setup().get();
        type(activity, R.id.phoneEt, "13800000002");
        // 99999999999 is above Integer.MAX_VALUE. The refusal toast must appear at once, and
        // settle then shows that no points moved.
        type(activity, R.id.integralEt, "99999999999");
        click(activity, R.id.transferBt);
        assertEquals("请输入积分", lastToast());
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(501, balance(1).get("integral").getAsInt());
    }
}
