/*
 * Tests the shop screens on ShopTestCase's fake server. It covers the category list filtered by
 * the "id" extra, the detail screen's name, purchase limit, price and pictures, the banners after
 * recreation, and a detail screen for a product id the server lacks. bannerUrls reads the url of
 * every video or image banner fragment attached to the detail activity, in the fragment manager's
 * order.
 */
package com.zd.kuntaibao.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopScreensTest extends ShopTestCase {

    @Test
    public void categoryListShowsOnlyItsProductsAndOpensDetail() {
        loginAs("13800000001");
        ShopListActivity list = open(ShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("id", 1));
        // Category 1's list must show the band with its price 199.00 and must not contain the rice
        // product, which belongs elsewhere.
        View row = row(list.findViewById(R.id.recyclerView), "智能手环");
        assertTrue(texts(row).contains("199.00"));
        assertFalse(texts(list.findViewById(R.id.recyclerView)).contains("有机大米"));
        row.performClick();
        Intent detail = nextStarted(list);
        assertEquals(ShopDeActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row must open the detail screen with the product's id, 1, in "id".
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheServersProductWithItsLimitAndPictures() {
        loginAs("13800000001");
        ShopDeActivity de = open(ShopDeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", 2));
        waitFor(() -> texts(de.findViewById(R.id.nameTxt)).contains("有机大米"));
        // trim drops surrounding whitespace, so only the limit text built from the server's value
        // of 2 is compared.
        assertEquals("限购2", texts(de.findViewById(R.id.limited_countTxt)).trim());
        assertTrue(texts(de.findViewById(R.id.priceTxt)).contains("+贝壳500"));
        RecyclerView pictures = de.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        click(de, R.id.img);
        Intent zoom = nextStarted(de);
        assertEquals(ZoomImgActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the picture's path exactly as the server stores it, with no base
        // URL added.
        assertEquals("shop/rice.png", zoom.getStringExtra("url"));
    }

    @Test
    public void aRecreatedDetailKeepsItsVideoAndPictureBanners() {
        loginAs("13800000001");
        // Adding a video to product 1 gives the banner one video page and two picture pages, so 3
        // banner fragments are expected.
        server.db.find("products", "product_id", "1").addProperty("product_video", "https://media.example/video/1.mp4");
        ActivityController<ShopDeActivity> controller = Robolectric.buildActivity(ShopDeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", 1)).setup();
        // All three banners must exist before recreate. After it, the new instance must list the
        // video first and then the pictures in their order.
        waitFor(() -> bannerUrls(controller.get()).size() == 3);
        controller.recreate();
        assertEquals(Arrays.asList("https://media.example/video/1.mp4", "shop/band-1.png", "shop/band-2.png"), bannerUrls(controller.get()));
    }

    /**
     * Fragments of any other type are skipped, so the list holds only banner urls.
     */
    private static List<String> bannerUrls(ShopDeActivity de) {
        List<String> urls = new ArrayList<>();
        for (Fragment page : de.getSupportFragmentManager().getFragments()) {
            if (page instanceof VideoBannerFragment) {
                urls.add(((VideoBannerFragment) page).url);
            } else if (page instanceof ImgBannerFragment) {
                urls.add(((ImgBannerFragment) page).url);
            }
        }
        return urls;
    }

    @Test
    public void parametersOfAProductThatDidNotLoadOpenNothing() {
        loginAs("13800000001");
        // Id 999 is missing on the server. After the "not found" toast, clicking csLin must
        // neither throw nor finish the screen.
        ShopDeActivity de = open(ShopDeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", 999));
        waitForToast("商品不存在");
        click(de, R.id.csLin);
        assertFalse(de.isFinishing());
    }
}
