/*
 * Tests the 我的 tab of the main screen against the test server's users, follows, messages and VIP
 * rows. follow() inserts follow rows straight into the server store. The expected counts are
 * computed from that same store, so the assertions track its data rather than fixed numbers.
 * myTab() reaches the tab by tapping its label, and tap() clicks one of the tab's rows and returns
 * the Intent it started. The tests cover the counts and the unread badge, the screen each row
 * opens for a non-VIP, and a VIP whose card opens only once and whose VIP row leads to the VIP
 * shop category.
 */
package com.zd.kuntaibao.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.fans.FansActivity;
import com.zd.kuntaibao.ui.message.MessageActivity;
import com.zd.kuntaibao.ui.order.NewOrderActivity;
import com.zd.kuntaibao.ui.recommend.RecommendActivity;
import com.zd.kuntaibao.ui.set.SetActivity;
import com.zd.kuntaibao.ui.shop.ShopListActivity;
import com.zd.kuntaibao.ui.vip.ApplyVipActivity;
import com.zd.kuntaibao.ui.vip.VipActivity;
import com.zd.kuntaibao.ui.wallet.WalletClassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyFragmentTest extends AppTestCase {

    /**
     * Adds one follow: user_id is the follower and follow_id the user being followed.
     */
    private static void follow(int follower, int followed) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", follower);
        row.addProperty("follow_id", followed);
        server.db.insert("follows", row);
    }

    /** Opens the 我的 tab of the main screen. */
    private static MyFragment myTab(MainActivity main) {
        // Clicks each child of tabLin whose text equals the label, then idles so the fragment
        // transaction runs; the fragment is fetched by that same label as its tag, and is null if
        // no child matched.
        ViewGroup tabs = main.findViewById(R.id.tabLin);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        idle();
        return (MyFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
    }

    private static String text(MyFragment my, int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    /** Taps a row of the tab and returns the screen it starts. */
    private static Intent tap(MainActivity main, MyFragment my, int id) {
        // idle() lets the click's work finish before nextStarted() reads the started Intent.
        my.getView().findViewById(id).performClick();
        idle();
        return nextStarted(main);
    }

    @Test
    public void showsTheServersUserCountsAndUnreadBadge() {
        loginAs("13800000002");
        // Two new followers of user 2 and one new follow by user 2, added to whatever rows the
        // store already holds.
        follow(1, 2);
        follow(3, 2);
        follow(2, 5);
        MyFragment my = myTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> text(my, R.id.nameTxt).equals("李娜"));
        // The fans count is the number of rows with follow_id 2, and the follows count is the
        // number with user_id 2; both are turned into strings to match the TextViews.
        assertEquals(server.db.where("follows", f -> f.get("follow_id").getAsInt() == 2).size() + "", text(my, R.id.fans_countTxt));
        assertEquals(server.db.where("follows", f -> f.get("user_id").getAsInt() == 2).size() + "", text(my, R.id.focus_countTxt));
        // The badge is all system messages minus the ones user 2 has read; for example, 3 messages
        // with 1 read shows 2.
        int read = server.db.where("message_reads", r -> r.get("user_id").getAsInt() == 2).size();
        waitFor(() -> text(my, R.id.newsTxt).equals(server.db.table("system_messages").size() - read + ""));
        // 李娜 is a 爱心大使.
        waitFor(() -> my.getView().findViewById(R.id.loveImg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNonVipIsAskedToApplyAndEachRowOpensItsScreen() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = myTab(main);
        waitFor(() -> text(my, R.id.nameTxt).equals("张伟"));
        // A user without VIP status is sent to the apply screen as soon as the tab loads, and the
        // VIP row stays hidden.
        assertEquals(ApplyVipActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(View.GONE, my.getView().findViewById(R.id.vipLin).getVisibility());

        Intent fans = tap(main, my, R.id.fansLin3);
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // The fans row opens FansActivity with type 3 and the shown fans count in the fans extra.
        assertEquals(3, fans.getIntExtra("type", 0));
        assertEquals(Integer.parseInt(text(my, R.id.fans_countTxt)), fans.getIntExtra("fans", -1));
        assertEquals(MessageActivity.class.getName(), tap(main, my, R.id.newsLin).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), tap(main, my, R.id.setLin).getComponent().getClassName());
        assertEquals(RecommendActivity.class.getName(), tap(main, my, R.id.shareLin).getComponent().getClassName());
        assertEquals(NewOrderActivity.class.getName(), tap(main, my, R.id.orderLin).getComponent().getClassName());
        assertEquals(AddressActivity.class.getName(), tap(main, my, R.id.addressLin).getComponent().getClassName());
        assertEquals(WalletClassActivity.class.getName(), tap(main, my, R.id.qianbaoLin).getComponent().getClassName());
        // The shop entry switches to the 商城 tab.
        tap(main, my, R.id.shopLin);
        // The shop row starts no screen: it hides this fragment and shows the one tagged 商城.
        assertTrue(my.isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("商城").isHidden());
    }

    @Test
    public void aVipSeesTheServersCardOnceAndReachesTheVipShop() {
        loginAs("13800000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MyFragment my = myTab(main);
        // For a VIP the row becomes visible and the card screen is started on load.
        waitFor(() -> my.getView().findViewById(R.id.vipLin).getVisibility() == View.VISIBLE);
        Intent card = nextStarted(main);
        assertEquals(VipActivity.class.getName(), card.getComponent().getClassName());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, card).setup().get();
        JsonObject row = server.db.find("vips", "user_id", 2);
        // The card's name and skills lines are built from user 2's vips row with fixed prefixes.
        assertEquals("姓名：" + row.get("name").getAsString(), ((TextView) vip.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals("点亮技能：" + row.get("skills").getAsString(), ((TextView) vip.findViewById(R.id.skillsTxt)).getText().toString());

        // Back on the tab, the profile reloads (a new fan, beside the seeded one) but the card does
        // not open again. The tab asks for the profile more than once on opening; their answers land
        // before the follow.
        waitFor(() -> text(my, R.id.fans_countTxt).equals("1"));
        settle();
        follow(3, 2);
        // Pausing and resuming triggers the reload, which now counts the added fan: 1 + 1 = 2.
        controller.pause().resume();
        waitFor(() -> text(my, R.id.fans_countTxt).equals("2"));
        settle();
        // The reload did not start the card a second time.
        assertNull(nextStarted(main));

        my.getView().findViewById(R.id.vipLin).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent shop = nextStarted(main);
        assertEquals(ShopListActivity.class.getName(), shop.getComponent().getClassName());
        // The VIP row opens the shop list with the id of the shop_categories row named VIP专区.
        assertEquals(server.db.find("shop_categories", "category", "VIP专区").get("id").getAsInt(), shop.getIntExtra("id", 0));
    }
}
