/*
 * Tests buying store goods and handling the resulting orders through the app's screens, and checks
 * the test server's orders, balances and after_sales tables. checkout() goes from a product's
 * detail through the SKU dialog and the quantity taps into CreateOrderActivity. pickAddress()
 * fills the address through the for-result address list. The purchase tests cover paying fully
 * with points, having too few points, and WeChat pay without the client installed. The order-list
 * tests confirm receipt, ask for a refund, track a parcel, open the merchant orders and delete one
 * or two orders, waiting on both the server row and the rebound list.
 */
package com.zd.kuntaibao.ui.order;

import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.dialog.OrderDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.logistics.LogisticsActivity;
import com.zd.kuntaibao.ui.logistics.LogisticsActivity1;
import com.zd.kuntaibao.ui.shop.ShopDeActivity;
import com.zd.kuntaibao.ui.shop.ShopTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BuyAndOrdersTest extends ShopTestCase {

    /** Opens product id, picks the SKU at index sku (or none) and the quantity, and buys: the checkout. */
    private CreateOrderActivity checkout(int id, int sku, int quantity) throws Exception {
        // The product id goes in the id extra; waiting for a non-empty name ensures the detail has
        // loaded before buying.
        ShopDeActivity de = open(ShopDeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", id));
        waitFor(() -> !texts(de.findViewById(R.id.nameTxt)).trim().isEmpty());
        click(de, R.id.payBt);
        Dialog dialog = dialog(OrderDialog.class);
        // A negative sku skips the spec choice; 0 picks 黑色 and any other index picks 白色.
        if (sku >= 0) {
            row(dialog.findViewById(R.id.recyclerView), sku == 0 ? "黑色" : "白色").performClick();
            idle();
        }
        // The dialog starts at quantity 1, so quantity − 1 taps on addImg are made: 2 gives one
        // tap, 1 gives none.
        for (int i = 1; i < quantity; i++) {
            clickAgainSoon();
            dialog.findViewById(R.id.addImg).performClick();
            idle();
        }
        dialog.findViewById(R.id.buyBt).performClick();
        idle();
        // The checkout is opened from the Intent the detail screen started.
        return open(CreateOrderActivity.class, nextStarted(de));
    }

    /** Picks the address shown as text in the address list that the checkout opens. */
    private void pickAddress(CreateOrderActivity checkout, String text) {
        click(checkout, R.id.addressTxt);
        Intent request = shadowOf(checkout).getNextStartedActivityForResult().intent;
        // The address list is opened for picking, which the data extra 选择 marks.
        assertEquals("选择", request.getStringExtra("data"));
        AddressActivity addresses = open(AddressActivity.class, request);
        row(addresses.findViewById(R.id.recyclerView), text).performClick();
        // Picking a row finishes the address list, and its result Intent is then delivered back to
        // the checkout by hand.
        assertTrue(addresses.isFinishing());
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        idle();
    }

    private List<JsonObject> orders(int userId) {
        // Returns all of the user's orders in the server store; the tests take the last one as the
        // order just placed.
        return server.db.where("orders", o -> o.get("user_id").getAsInt() == userId);
    }

    @Test
    public void buyingWithPointsStoresAPaidOrderThatMyOrdersShow() throws Exception {
        loginAs("13800000001");
        // Raises the user's points to 1200 so that the 1000-point total can be paid.
        server.db.find("balances", "user_id", 1).addProperty("integral", 1200);
        CreateOrderActivity checkout = checkout(2, -1, 2);
        // Two units of product 2 cost 1000 points in all, as the amount line shows.
        assertTrue(texts(checkout.findViewById(R.id.amountTxt2)).contains("+贝壳1000"));
        pickAddress(checkout, "科技园1号");
        assertTrue(texts(checkout.findViewById(R.id.addressTxt)).contains("张伟"));
        click(checkout, R.id.payBt);
        waitForToast("支付成功");
        JsonObject order = orders(1).get(orders(1).size() - 1);
        assertEquals("Paid", order.get("payment_state").getAsString());
        assertEquals(1000, order.get("integral").getAsInt());
        assertEquals(1, order.get("address_id").getAsInt());
        // The balance drops by the order's points: 1200 − 1000 = 200.
        assertEquals(200, server.db.find("balances", "user_id", 1).get("integral").getAsInt());
        assertTrue(checkout.isFinishing());

        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        View row = row(mine.findViewById(R.id.recyclerView), order.get("order_no").getAsString());
        assertTrue(texts(row).contains("已支付"));
        assertTrue(texts(row).contains("x2"));
    }

    @Test
    public void tooFewPointsLeaveNoOrder() throws Exception {
        loginAs("13800000002");
        CreateOrderActivity checkout = checkout(2, -1, 1);
        // Taps ztTxt instead of picking an address before paying.
        click(checkout, R.id.ztTxt);
        click(checkout, R.id.payBt);
        waitForToast("贝壳不足");
        // The refusal leaves no order for user 2 and its 300-point balance untouched.
        assertTrue(orders(2).isEmpty());
        assertEquals(300, server.db.find("balances", "user_id", 2).get("integral").getAsInt());
    }

    @Test
    public void weChatPayWithoutWeChatSaysSoAndLeavesTheOrderUnpaid() throws Exception {
        loginAs("13800000001");
        int points = server.db.find("balances", "user_id", 1).get("integral").getAsInt();
        // Buys one unit of product 1 with the SKU at index 1, which is 白色.
        CreateOrderActivity checkout = checkout(1, 1, 1);
        pickAddress(checkout, "科技园1号");
        click(checkout, R.id.payBt);
        waitForToast("您还未安装微信客户端");
        JsonObject order = orders(1).get(orders(1).size() - 1);
        assertEquals("UnPaid", order.get("payment_state").getAsString());
        assertEquals("白色", order.get("sku").getAsString());
        // Amounts are in cents; WeChat pay spends no points, so the balance still equals the value
        // read before buying.
        assertEquals(20900, order.get("amount").getAsInt());
        assertEquals(1000, order.get("shipping_fee").getAsInt());
        assertEquals(points, server.db.find("balances", "user_id", 1).get("integral").getAsInt());
    }

    @Test
    public void confirmingReceiptCompletesTheOrderAndARowOpensItsDetails() {
        loginAs("13800000001");
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Waits for the order's row to show before settling.
        row(list, "202401050001");
        // The list asks for page 0 twice (setup and resume); both replies land before the
        // confirmation, so a late one can't show the order as it was.
        settle();
        row(list, "202401050001").findViewById(R.id.okTxt).performClick();
        idle();
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
        // Confirming receipt moves the order to Completed on the server; the list only follows
        // after its reply.
        waitFor(() -> server.db.find("orders", "order_no", "202401050001").get("payment_state").getAsString().equals("Completed"));
        // The reply rebinds the list, so the row is looked up again each time.
        waitFor(() -> texts(row(list, "202401050001")).contains("订单已完成"));
        View row = row(list, "202401050001");
        // A completed order no longer offers the confirm button.
        assertEquals(View.GONE, row.findViewById(R.id.okTxt).getVisibility());

        row.performClick();
        Intent details = nextStarted(mine);
        // The row opens OrderDetailsActivity with the order number as orderNo, and the details
        // show the goods followed by their SKU in brackets.
        assertEquals("202401050001", details.getStringExtra("orderNo"));
        OrderDetailsActivity screen = open(OrderDetailsActivity.class, details);
        waitFor(() -> texts(screen.findViewById(R.id.detailTxt)).contains("智能手环(黑色)"));
    }

    @Test
    public void askingForARefundMarksTheOrderAndListsTheRequest() {
        loginAs("13800000001");
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        row(mine.findViewById(R.id.recyclerView), "202401050001").findViewById(R.id.shTxt).performClick();
        RefundActivity refund = open(RefundActivity.class, nextStarted(mine));
        type(refund, R.id.et, "尺寸不合适");
        click(refund, R.id.nextBt);
        // Without an after-sales type the next button only raises a toast.
        assertEquals("请选择售后类型", lastToast());
        row(refund.findViewById(R.id.recyclerView), "退货退款").performClick();
        idle();
        click(refund, R.id.nextBt);
        waitFor(refund::isFinishing);
        // Choosing 退货退款 sets the order state to RefundAndReturn and stores an after_sales row with
        // the typed reason.
        assertEquals("RefundAndReturn", server.db.find("orders", "order_no", "202401050001").get("payment_state").getAsString());
        assertEquals("尺寸不合适", server.db.find("after_sales", "order_no", "202401050001").get("reason").getAsString());

        AfterSalesActivity sales = open(AfterSalesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AfterSalesActivity.class));
        // The after-sales list shows the new request as still under review.
        assertTrue(texts(row(sales.findViewById(R.id.recyclerView), "202401050001")).contains("审核中"));
    }

    @Test
    public void trackingShowsTheServersTraceNewestFirst() {
        loginAs("13800000001");
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        row(mine.findViewById(R.id.recyclerView), "202401050001").findViewById(R.id.wlTxt).performClick();
        Intent track = nextStarted(mine);
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());
        LogisticsActivity screen = open(LogisticsActivity.class, track);
        RecyclerView steps = screen.findViewById(R.id.recyclerView);
        // row() waits for the trace to show; the first child then holds the newest step, and the
        // second holds the older one with the tracking number.
        row(steps, "深圳南山营业点");
        assertTrue(texts(steps.getChildAt(0)).contains("深圳南山营业点"));
        assertTrue(texts(steps.getChildAt(1)).contains("SF1001"));
    }

    @Test
    public void merchantOrdersListTracksAndLeadsToAfterSales() {
        loginAs("13800000001");
        OrderActivity1 orders = open(OrderActivity1.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity1.class));
        // Merchant orders have their own list, and their tracking opens LogisticsActivity1 instead
        // of LogisticsActivity.
        View row = row(orders.findViewById(R.id.recyclerView), "D202401070001");
        assertTrue(texts(row).contains("已发货"));
        row.findViewById(R.id.wlTxt).performClick();
        Intent track = nextStarted(orders);
        assertEquals(LogisticsActivity1.class.getName(), track.getComponent().getClassName());
        row(open(LogisticsActivity1.class, track).findViewById(R.id.recyclerView), "ZT2001");
        click(orders, R.id.rightTxt);
        assertEquals(AfterSalesActivity.class.getName(), nextStarted(orders).getComponent().getClassName());
    }

    @Test
    public void deletingAnOrderRemovesIt() {
        loginAs("13800000001");
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        row(mine.findViewById(R.id.recyclerView), "202401060002").findViewById(R.id.delTxt).performClick();
        idle();
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
        // Both the server row and the list entry are awaited, since the list only updates after
        // the server replies.
        waitFor(() -> server.db.find("orders", "order_no", "202401060002") == null);
        waitFor(() -> !texts(mine.findViewById(R.id.recyclerView)).contains("202401060002"));
    }

    @Test
    public void deletingTwoOrdersRemovesTheirRowsOnly() throws Exception {
        loginAs("13800000001");
        // Inserts a copy of 202401060002 without its id and under a new number, which gives the
        // user a third order to delete.
        JsonObject third = server.db.find("orders", "order_no", "202401060002").deepCopy();
        third.remove("id");
        third.addProperty("order_no", "202401070003");
        server.db.insert("orders", third);
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        for (String orderNo : new String[]{"202401070003", "202401050001"}) {
            View shown = row(list, orderNo);
            // Counts rows before each delete; waiting for rows − 1 shows that exactly one row
            // went, 3 to 2 and then 2 to 1.
            int rows = list.getAdapter().getItemCount();
            // The loop taps delete again on the same screen, so each tap is preceded by
            // clickAgainSoon().
            clickAgainSoon();
            shown.findViewById(R.id.delTxt).performClick();
            idle();
            dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
            waitFor(() -> server.db.find("orders", "order_no", orderNo) == null);
            waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        }
        // Only the untouched order remains, as the single row.
        assertTrue(texts(row(list, "202401060002")).contains("202401060002"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
