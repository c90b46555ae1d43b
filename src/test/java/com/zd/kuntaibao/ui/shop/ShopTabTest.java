/*
 * Drives the shop tab of MainActivity under Robolectric against the test server's seeded mall
 * data. It checks that products, prices and a two-slide banner appear. It checks that tapping a
 * category or a product starts the list or detail screen with that row's id, and that a search
 * narrows the product list. It also checks that pulling up pages the product list until the server
 * has nothing left.
 */
package com.zd.kuntaibao.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopTabTest extends ShopTestCase {

    @Test
    public void theShopTabShowsTheServersMallAndOpensListsAndProducts() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_SHOP);
        View shop = main.getSupportFragmentManager().findFragmentByTag("商城").getView();
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        // row waits until a row showing this text has been laid out, so the first server page is
        // in before the price row is read.
        row(products, "智能手环");
        assertTrue(texts(row(products, "保温杯")).contains("元宝 30"));
        // The banner loads apart from the product list, so it gets its own wait; the seeded data
        // gives two slides.
        waitFor(() -> ((Banner) shop.findViewById(R.id.banner)).getRealCount() == 2);

        row(shop.findViewById(R.id.cateRecyclerView), "数码家电").performClick();
        Intent list = nextStarted(main);
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        // The category id travels as the int extra "id"; the default of 0 makes a missing extra
        // fail instead of matching.
        assertEquals(1, list.getIntExtra("id", 0));

        row(products, "有机大米").performClick();
        Intent detail = nextStarted(main);
        assertEquals(ShopDeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        ((TextView) shop.findViewById(R.id.searchEt)).setText("大米");
        shop.findViewById(R.id.searchTxt).performClick();
        idle();
        // The old rows stay until the search answer replaces them, so the test first waits for an
        // unmatched product to vanish, then checks what is left.
        waitFor(() -> !texts(products).contains("智能手环"));
        assertTrue(texts(products).contains("有机大米"));
        assertFalse(texts(products).contains("保温杯"));
    }

    @Test
    public void pullingLoadsTheNextPageOfProductsAndPastTheLastSaysThereIsNoMore() {
        // Twenty copies of product 3 with new product ids and names join the three seeded
        // products: 3 + 20 = 23, which is a first page of 20 and a second page of 3.
        for (int i = 1; i <= 20; i++) {
            JsonObject more = server.db.byId("products", 3).deepCopy();
            // The copy's id is dropped so the inserted rows don't repeat product 3's id.
            more.remove("id");
            more.addProperty("product_id", 100 + i);
            more.addProperty("product_name", "商品" + i);
            server.db.insert("products", more);
        }
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_SHOP);
        ShopFragment shop = (ShopFragment) main.getSupportFragmentManager().findFragmentByTag("商城");
        waitFor(() -> shop.recyclerView.getAdapter().getItemCount() == 20);
        settle();
        pullUp(shop.refreshLayout);
        waitFor(() -> shop.recyclerView.getAdapter().getItemCount() == 23);
        // The second pull asks past the 23rd item, gets nothing, shows the no-more toast and
        // leaves the count at 23.
        pullUp(shop.refreshLayout);
        waitForToast("没有更多数据了");
        assertEquals(23, shop.recyclerView.getAdapter().getItemCount());
    }
}
