/*
 * Tests the gift panel of room 102 for the logged-in viewer, user 1, shown as 张伟. It covers paying
 * with coins, sending from stock, recreating the room with the panel open, and buying coins.
 * openGifts first waits until the server lists a viewer of live 102, then opens LiWuDialog2,
 * tagged with the room id "102", and waits for its pager. Pager page 0 holds the gifts bought with
 * coins and page 1 the stock. The coin_wallets and gift_stock tables are read after each send to
 * check the results.
 */
package com.zd.kuntaibao.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.dialog.LiWuDialog2;
import com.zd.kuntaibao.dialog.PayDialog;
import com.zd.kuntaibao.dialog.RechargeListDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.dialog.UpGradeDialog;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.ui.live.pub.fragment.GiftFragment;

import org.junit.Test;

public class GiftTest extends LiveTestCase {

    int balance(int userId) {
        // Reads the single wallet row whose user_id matches.
        return server.db.find("coin_wallets", "user_id", userId).get("balance").getAsInt();
    }

    /** The gift panel of the room, with its 礼物 page ready. */
    LiWuDialog2 openGifts(WatchLiveActivity3 watch) {
        // Clicks liwuImg only after the room appears in live_viewers, so the room has joined
        // before gifts are sent.
        waitLive(() -> !server.db.where("live_viewers", v -> v.get("live_id").getAsInt() == 102).isEmpty());
        watch.findViewById(R.id.liwuImg).performClick();
        idle();
        LiWuDialog2 gifts = (LiWuDialog2) watch.getSupportFragmentManager().findFragmentByTag("102");
        waitLive(() -> pager(gifts).getAdapter() != null);
        return gifts;
    }

    static ViewPager pager(LiWuDialog2 gifts) {
        return gifts.getView().findViewById(R.id.viewpager);
    }

    @Test
    public void aGiftBoughtWithCoinsLowersTheBalanceAndShowsInTheRoom() {
        WatchLiveActivity3 watch = enterRoom(1);
        LiWuDialog2 gifts = openGifts(watch);
        GiftFragment buy = (GiftFragment) ((ViewpagerAdapter) pager(gifts).getAdapter()).getItem(0);
        RecyclerView grid = buy.getView().findViewById(R.id.recyclerView);
        // Selects the gift at position 2, the 跑车, then clicks the send button on that same row.
        tap(grid, 2);
        RecyclerView.ViewHolder car = grid.findViewHolderForAdapterPosition(2);
        car.itemView.findViewById(R.id.sendTxt).performClick();

        waitLive(() -> texts(watch.findViewById(R.id.giftRoot)).contains("张伟 送出 跑车 x1"));
        // Worked numbers: 600 starting coins minus the 520-coin car leaves 80, and the anchor,
        // user 3, records 520 as income.
        assertEquals(600 - 520, balance(1));
        assertEquals(520, server.db.find("coin_wallets", "user_id", 3).get("income").getAsInt());
        // The same send raises the viewer's level, and UpGradeDialog shows 2.
        assertEquals("2", ((android.widget.TextView) dialog(UpGradeDialog.class).findViewById(R.id.lvTxt)).getText().toString());

        car.itemView.findViewById(R.id.sendTxt).performClick();
        // 80 coins cannot pay for a second 520-coin car, so the send is refused with a toast and
        // the balance stays 80.
        waitForToast("尚道币不足，请充值");
        assertEquals(80, balance(1));

        // boxTxt switches to the stock page. Sending from stock leaves a quantity of 1 and costs
        // no coins.
        gifts.getView().findViewById(R.id.boxTxt).performClick();
        GiftFragment store = (GiftFragment) ((ViewpagerAdapter) pager(gifts).getAdapter()).getItem(1);
        RecyclerView stock = store.getView().findViewById(R.id.recyclerView);
        tap(stock, 0);
        stock.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendTxt).performClick();
        waitLive(() -> texts(watch.findViewById(R.id.giftRoot)).contains("张伟 送出 爱心 x1"));
        assertEquals(1, server.db.find("gift_stock", "user_id", 1).get("quantity").getAsInt());
        assertEquals(80, balance(1));
    }

    @Test
    public void aStoreGiftSentAsItsTabIsLeftIsCountedOff() {
        WatchLiveActivity3 watch = enterRoom(1);
        LiWuDialog2 gifts = openGifts(watch);
        gifts.getView().findViewById(R.id.boxTxt).performClick();
        GiftFragment store = (GiftFragment) ((ViewpagerAdapter) pager(gifts).getAdapter()).getItem(1);
        RecyclerView stock = store.getView().findViewById(R.id.recyclerView);
        tap(stock, 0);
        stock.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendTxt).performClick();
        // The viewer goes back to the 礼物 page before the reply comes.
        gifts.getView().findViewById(R.id.giftTxt).performClick();
        waitLive(() -> texts(watch.findViewById(R.id.giftRoot)).contains("张伟 送出 爱心 x1"));
        waitLive(() -> texts(stock).contains("1个"));
        assertEquals(1, server.db.find("gift_stock", "user_id", 1).get("quantity").getAsInt());
    }

    @Test
    public void theOpenGiftPanelComesBackWithItsGiftsWhenTheRoomIsRecreated() {
        openGifts(enterRoom(1));
        // recreate rebuilds the room activity, and the fragment manager restores the panel under
        // the same "102" tag.
        room.recreate();
        // The recreated room joins again once its room reply is in (the reply also sets the likes
        // line); only then does it hear the room's gifts.
        waitLive(() -> texts(room.get().findViewById(android.R.id.content)).stream().anyMatch(t -> t.startsWith("本场")));
        idle();
        LiWuDialog2 gifts = (LiWuDialog2) room.get().getSupportFragmentManager().findFragmentByTag("102");
        waitLive(() -> pager(gifts).getAdapter() != null && texts(pager(gifts)).contains("跑车"));
        assertTrue(gifts.getDialog().isShowing());
        // Pager child 0 is the first page view, and position 2 on it is the car again.
        RecyclerView grid = pager(gifts).getChildAt(0).findViewById(R.id.recyclerView);
        tap(grid, 2);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sendTxt).performClick();
        waitLive(() -> texts(room.get().findViewById(R.id.giftRoot)).contains("张伟 送出 跑车 x1"));
    }

    @Test
    public void buyingCoinsByWeChatIsRefusedAndByAlipayStaysUnpaid() {
        WatchLiveActivity3 watch = enterRoom(1);
        // rechargeLin opens RechargeListDialog, whose balance line must first show the wallet's
        // 600 coins.
        openGifts(watch).getView().findViewById(R.id.rechargeLin).performClick();
        idle();
        Dialog recharge = dialog(RechargeListDialog.class);
        waitLive(() -> texts(recharge.findViewById(R.id.balanceTxt)).contains("余额：600个尚道币"));
        // Picks the first recharge option before both pay attempts.
        tap(recharge.findViewById(R.id.recyclerView), 0);

        payWith(recharge, R.id.selectLin1);
        waitForToast("您还未安装微信客户端");

        payWith(recharge, R.id.selectLin2);
        assertTrue(texts(dialog(TipsDialog.class).getWindow().getDecorView()).contains("支付失败"));
        // The two attempts leave two recharge orders in the Unpaid state, and no coins are added.
        assertEquals(2, server.db.where("recharge_orders", o -> "Unpaid".equals(o.get("state").getAsString())).size());
        assertEquals(600, balance(1));
    }

    /** Picks the pay type in PayDialog and confirms. */
    void payWith(Dialog recharge, int payType) {
        // This first rechargeTxt is the recharge list's button, which opens PayDialog. The later
        // rechargeTxt is PayDialog's own confirm button, with the same id. Each idle lets a dialog
        // show or a click's work run.
        recharge.findViewById(R.id.rechargeTxt).performClick();
        idle();
        Dialog pay = dialog(PayDialog.class);
        pay.findViewById(payType).performClick();
        idle();
        pay.findViewById(R.id.rechargeTxt).performClick();
        idle();
    }
}
