/*
 * Tests the ingots wallet screen: its two balances, redeeming through IngotsRedeemDialog, the
 * refusals and the two record lists. open logs in user 1 and waits for the seeded values 120 and
 * 10. redeem opens the dialog, types an amount and confirms, then returns the dialog so its text
 * can be checked.
 */
package com.zd.kuntaibao.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.IngotsRedeemDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IngotsActivityTest extends WalletTestCase {

    private IngotsActivity open() {
        loginAs("13800000001");
        IngotsActivity activity = Robolectric.buildActivity(IngotsActivity.class).setup().get();
        // Both numbers are filled asynchronously from the server, so each test starts only after
        // 120 and 10 are showing.
        waitFor(() -> text(activity, R.id.ingotsTxt1).equals("120") && text(activity, R.id.ingotsTxt2).equals("10"));
        return activity;
    }

    private Dialog redeem(IngotsActivity activity, String ingots) {
        click(activity, R.id.changeBt);
        Dialog dialog = dialog(IngotsRedeemDialog.class);
        ((TextView) dialog.findViewById(R.id.numEt)).setText(ingots);
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        return dialog;
    }

    @Test
    public void redeemingAtTheServersRatioTurnsIngotsIntoPoints() {
        IngotsActivity activity = open();
        // At the server's 10:1 ratio, 50 ingots give 5 points, so the ingots fall from 120 to 70
        // and user 1's integral rises from 501 to 506.
        Dialog dialog = redeem(activity, "50");
        assertEquals("兑换比例10:1", ((TextView) dialog.findViewById(R.id.contentTxt)).getText().toString());
        waitFor(() -> text(activity, R.id.ingotsTxt1).equals("70"));
        assertEquals("兑换成功", lastToast());
        assertEquals("60", text(activity, R.id.ingotsTxt2));
        assertEquals(70, balance(1).get("ingots").getAsInt());
        assertEquals(506, balance(1).get("integral").getAsInt());
    }

    @Test
    public void anAmountOffTheRatioIsRefusedAndWithdrawingWaits() {
        IngotsActivity activity = open();
        // 55 is not a multiple of 10, so it is refused and the stored ingots stay at 120.
        redeem(activity, "55");
        waitForToast("请输入10的倍数");
        assertEquals(120, balance(1).get("ingots").getAsInt());
        click(activity, R.id.transferBt);
        // Withdrawing is refused at once with a toast, and no request is awaited.
        assertEquals("5年之后可提", lastToast());
    }

    @Test
    public void anAmountTooLargeToCountIsRefusedWithoutSending() {
        IngotsActivity activity = open();
        // 99999999990 is above Integer.MAX_VALUE (2147483647). The toast is expected at once, and
        // settle then confirms that nothing changed on the server.
        redeem(activity, "99999999990");
        assertEquals("请输入正确的元宝数量", lastToast());
        settle();
        assertEquals(120, balance(1).get("ingots").getAsInt());
    }

    @Test
    public void ingotAndRedeemRecordsListTheServersRows() {
        IngotsActivity activity = open();
        click(activity, R.id.recordTxt1);
        // Each record screen is built from the intent the wallet screen started, so it receives
        // whatever extras the click passed.
        IngotsListActivity ingots = Robolectric.buildActivity(IngotsListActivity.class, nextStarted(activity)).setup().get();
        waitFor(() -> rows(ingots).size() == 3);
        assertEquals("元宝记录", text(ingots, R.id.titleTxt));
        // Only the first "|"-separated field of a row is compared; the first and third rows carry
        // -10 and 100.
        assertEquals("收益：    -10", rows(ingots).get(0).split("\\|")[0]);
        assertEquals("收益：    100", rows(ingots).get(2).split("\\|")[0]);

        click(activity, R.id.recordTxt2);
        IngotsListActivity2 redeemed = Robolectric.buildActivity(IngotsListActivity2.class, nextStarted(activity)).setup().get();
        waitFor(() -> rows(redeemed).size() == 1);
        assertEquals("贝壳：    1", rows(redeemed).get(0).split("\\|")[0]);
    }
}
