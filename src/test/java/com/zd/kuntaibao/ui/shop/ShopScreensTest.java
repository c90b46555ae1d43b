package com.zd.kuntaibao.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopScreensTest extends ShopTestCase {

    @Test
    public void categoryListShowsOnlyItsProductsAndOpensDetail() {
        loginAs("13800000001");
        ShopListActivity list = open(ShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("id", 1));
        View row = row(list.findViewById(R.id.recyclerView), "智能手环");
        assertTrue(texts(row).contains("199.00"));
        assertFalse(texts(list.findViewById(R.id.recyclerView)).contains("有机大米"));
        row.performClick();
        Intent detail = nextStarted(list);
        assertEquals(ShopDeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheServersProductWithItsLimitAndPictures() {
        loginAs("13800000001");
        ShopDeActivity de = open(ShopDeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", 2));
        waitFor(() -> texts(de.findViewById(R.id.nameTxt)).contains("有机大米"));
        assertEquals("限购2", texts(de.findViewById(R.id.limited_countTxt)).trim());
        assertTrue(texts(de.findViewById(R.id.priceTxt)).contains("+贝壳500"));
        RecyclerView pictures = de.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        click(de, R.id.img);
        Intent zoom = nextStarted(de);
        assertEquals(ZoomImgActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("shop/rice.png", zoom.getStringExtra("url"));
    }

    @Test
    public void parametersOfAProductThatDidNotLoadOpenNothing() {
        loginAs("13800000001");
        ShopDeActivity de = open(ShopDeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopDeActivity.class).putExtra("id", 999));
        waitForToast("商品不存在");
        click(de, R.id.csLin);
        assertFalse(de.isFinishing());
    }
}
