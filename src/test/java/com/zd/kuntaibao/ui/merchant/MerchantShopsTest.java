/*
 * Drives a merchant purchase through the app's screens against the test server, then checks what
 * the server stored. The first test goes from the shop list to a shop's goods, then to one item's
 * detail, the SKU dialog and checkout. There the first pay tap asks for an address, and the second
 * stops at the WeChat client check. That leaves an unpaid row in distribution_orders, which the
 * user's order list then shows. The second test covers the search box and a shop id the server
 * does not know. Both use ShopTestCase helpers to open screens, find rows by their text and wait
 * for results.
 */
package com.zd.kuntaibao.ui.merchant;

import com.zd.kuntaibao.dialog.OrderDialog1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.order.CreateOrderActivity1;
import com.zd.kuntaibao.ui.order.NewOrderActivity;
import com.zd.kuntaibao.ui.order.OrderFragment2;
import com.zd.kuntaibao.ui.shop.ShopTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Buying from a merchant: the shops, a shop's goods, the goods' detail, the SKU dialog, checkout. */
public class MerchantShopsTest extends ShopTestCase {

    @Test
    public void buyingFromAMerchantStoresADistributionOrderWithTheServersFreight() throws Exception {
        // Logs in as the user whose stored order is later checked for user_id 1.
        loginAs("13800000001");
        MerchantActivity shops = open(MerchantActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class));
        // row() finds the list item showing the shop name; its text holds the masked phone, the
        // goods count and the address on separate lines.
        View shop = row(shops.findViewById(R.id.recyclerView), "坤泰茶庄");
        assertTrue(texts(shop).contains("138****0003\n商品数量：2\n广东省深圳市南山区科技园2号"));
        shop.performClick();
        // Each screen is opened from the Intent its predecessor started, so it receives whatever
        // extras the app put on that Intent.
        MerchantShopListActivity goods = open(MerchantShopListActivity.class, nextStarted(shops));
        assertTrue(texts(row(goods.findViewById(R.id.recyclerView), "有机红枣")).contains("39.90"));
        row(goods.findViewById(R.id.recyclerView), "手工茶叶礼盒").performClick();
        MerchantShopDeActivity de = open(MerchantShopDeActivity.class, nextStarted(goods));
        // The detail loads asynchronously, so the name is awaited before the price and freight are
        // read.
        waitFor(() -> texts(de.findViewById(R.id.nameTxt)).contains("手工茶叶礼盒"));
        assertEquals("￥88.00", texts(de.findViewById(R.id.priceTxt1)).trim());
        assertEquals("运费：6.00起", texts(de.findViewById(R.id.shipping_feeTxt)).trim());
        click(de, R.id.img);
        // Tapping the image starts a screen that carries the image path as its url extra.
        assertEquals("merchant/tea-1.png", nextStarted(de).getStringExtra("url"));

        click(de, R.id.payBt);
        Dialog dialog = dialog(OrderDialog1.class);
        // Choosing the 500g spec switches the dialog price to that SKU's 168.00.
        row(dialog.findViewById(R.id.recyclerView), "规格/500g").performClick();
        idle();
        assertEquals("168.00", texts(dialog.findViewById(R.id.priceTxt)).trim());
        // One tap raises the quantity to 2, which both the checkout total and the stored order
        // reflect.
        dialog.findViewById(R.id.addImg).performClick();
        idle();
        dialog.findViewById(R.id.buyBt).performClick();
        idle();
        CreateOrderActivity1 checkout = open(CreateOrderActivity1.class, nextStarted(de));
        // 2 × 168.00 and the freight the server computes for 2 pieces: 6.00 + 2.00.
        waitFor(() -> texts(checkout.findViewById(R.id.amountTxt2)).contains("￥344.00"));
        assertEquals("￥8.00", texts(checkout.findViewById(R.id.freightTxt)).trim());
        // The first pay tap has no address yet and only raises a toast.
        click(checkout, R.id.payBt);
        assertEquals("请选择地址", lastToast());
        // clickAgainSoon() comes before each further tap on this screen, here the address pick and
        // the second pay tap.
        clickAgainSoon();
        pickAddress(checkout, "科技园1号");
        clickAgainSoon();
        click(checkout, R.id.payBt);
        // With an address set, paying gets as far as the WeChat client check, which fails in the
        // test runtime, so the order stays unpaid.
        waitForToast("您还未安装微信客户端");

        // Amounts are stored in cents: 2 × 16800 = 33600 for price, and 600 + 200 = 800 for
        // freight.
        JsonObject order = server.db.find("distribution_orders", "sku_code", "TEA-500");
        assertEquals(1, order.get("user_id").getAsInt());
        assertEquals(1, order.get("shop_id").getAsInt());
        assertEquals(2, order.get("quantity").getAsInt());
        assertEquals(33600, order.get("price").getAsInt());
        assertEquals(800, order.get("freight_charges").getAsInt());
        assertEquals("UnPaid", order.get("order_status").getAsString());

        // Opens the user's orders with type 2, then finds the OrderFragment2 the activity added
        // once it exists.
        NewOrderActivity mine = open(NewOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class).putExtra("type", 2));
        Fragment[] tab = new Fragment[1];
        // The one-element array lets the lambda hand the found fragment out of waitFor.
        waitFor(() -> (tab[0] = mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderFragment2).findFirst().orElse(null)) != null);
        View shown = row(tab[0].getView().findViewById(R.id.recyclerView), order.get("order_no").getAsString());
        // The row shows the goods name with its quantity and the line total, 168.00 × 2 = 336.00.
        assertTrue(texts(shown).contains("手工茶叶礼盒    x2\n336.00"));
        assertTrue(texts(shown).contains("未支付"));
    }

    @Test
    public void searchingNarrowsTheShopsAndAnUnknownShopHasNoGoods() {
        MerchantActivity shops = open(MerchantActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class));
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        // Waiting for a shop that the search later filters out proves the unfiltered list had
        // loaded, so the drop to one row comes from the search.
        row(list, "邻里便利店");
        type(shops, R.id.searchEt, "鲜果");
        // Submits the typed query through the keyboard search action.
        shops.<android.widget.EditText>findViewById(R.id.searchEt).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, "鲜果小铺")).contains("商品数量：1"));

        // Id 99 names no shop, so the server's refusal shows as a toast and the goods list stays
        // empty.
        MerchantShopListActivity none = open(MerchantShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerchantShopListActivity.class).putExtra("id", 99));
        waitForToast("店铺不存在");
        assertEquals(0, none.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    /** Picks the address that shows text in the address list the checkout opens. */
    private static void pickAddress(Activity checkout, String text) {
        click(checkout, R.id.addressTxt);
        Intent request = shadowOf(checkout).getNextStartedActivityForResult().intent;
        AddressActivity addresses = open(AddressActivity.class, request);
        row(addresses.findViewById(R.id.recyclerView), text).performClick();
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        idle();
    }
}
