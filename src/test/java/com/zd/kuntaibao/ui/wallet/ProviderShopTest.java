/*
 * Tests the service-provider screens reached from the wallet hub, with seeded user 13800000003:
 * the provider's shops, claiming goods from the product library by list and by detail screen, the
 * profit record and a community-shop application with photos. providerScreen walks from the hub to
 * the provider screen. confirm presses the confirm button of a TipsDialog. pickPhotos answers a
 * picture-picker request with small PNG files. Outcomes are checked in the server's
 * shop_commodities, community_applications and profit rows.
 */
package com.zd.kuntaibao.ui.wallet;

import com.zd.kuntaibao.dialog.select_address.BottomDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.merchant.MyMerchantShopListActivity;
import com.zd.kuntaibao.ui.product.ProductActivity;
import com.zd.kuntaibao.ui.product.ProductDeActivity;
import com.zd.kuntaibao.ui.shop.ShopTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A service provider's shops (from the wallet hub), claiming library goods, profits, community. */
public class ProviderShopTest extends ShopTestCase {

    /** The provider screen as the wallet hub opens it, for the seeded provider 王强. */
    private ServiceProvidersClassActivity providerScreen() {
        loginAs("13800000003");
        // The hub is opened with an explicit intent, and the provider screen is built from the
        // intent the hub starts when its row is tapped.
        WalletClassActivity hub = open(WalletClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletClassActivity.class));
        click(hub, R.id.serviceProvidersLin);
        return open(ServiceProvidersClassActivity.class, nextStarted(hub));
    }

    /**
     * Claims ask for confirmation in a TipsDialog, so the pending work is idled first and the
     * dialog's confirm button is then pressed directly.
     */
    private static void confirm() throws Exception {
        idle();
        clickAgainSoon();
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
    }

    @Test
    public void aProviderClaimsALibraryProductIntoAShopAndThenSeesItAmongItsGoods() throws Exception {
        ServiceProvidersClassActivity provider = providerScreen();
        // The row is found by its shop name, and its text must include the figure 12.79.
        View shop = row(provider.findViewById(R.id.recyclerView), "坤泰茶庄");
        assertTrue(texts(shop).contains("12.79"));
        // The shop button opens the product library for this shop, so claims made there go into
        // shop 1.
        shop.findViewById(R.id.shopBt).performClick();
        ProductActivity library = open(ProductActivity.class, nextStarted(provider));
        View honey = row(library.findViewById(R.id.recyclerView), "百花蜂蜜");
        // A product with several prices shows its lowest and highest price as a range.
        assertTrue(texts(honey).contains("价格58.00~98.00"));
        honey.findViewById(R.id.commodity_receiveLin).performClick();
        confirm();
        waitForToast("领取成功");
        // The claim must add a shop_commodities row that links shop 1 to commodity 3.
        assertNotNull(server.db.where("shop_commodities", r -> r.get("shop_id").getAsInt() == 1 && r.get("commodity_id").getAsInt() == 3).stream().findFirst().orElse(null));

        shop.findViewById(R.id.myBt).performClick();
        MyMerchantShopListActivity mine = open(MyMerchantShopListActivity.class, nextStarted(provider));
        View claimed = row(mine.findViewById(R.id.recyclerView), "百花蜂蜜");
        // In the shop's own goods list, the claimed product's lqTxt is hidden.
        assertEquals(View.GONE, claimed.findViewById(R.id.lqTxt).getVisibility());
        // The goods already in the shop are also listed; row fails if no row has this name.
        row(mine.findViewById(R.id.recyclerView), "手工茶叶礼盒");

        // The detail screen claims too; goods already in the shop are refused.
        row(library.findViewById(R.id.recyclerView), "手工茶叶礼盒").performClick();
        // Tapping a library row opens the detail screen from the library's started intent.
        ProductDeActivity de = open(ProductDeActivity.class, nextStarted(library));
        // The price loads asynchronously, so the claim button is pressed only once "￥88.00" is
        // showing.
        waitFor(() -> texts(de.findViewById(R.id.priceTxt1)).contains("￥88.00"));
        click(de, R.id.payBt);
        confirm();
        waitForToast("该商品已在店铺中");
        // The refused claim leaves exactly one link between shop 1 and commodity 1.
        assertEquals(1, server.db.where("shop_commodities", r -> r.get("shop_id").getAsInt() == 1 && r.get("commodity_id").getAsInt() == 1).size());
    }

    @Test
    public void claimingOutsideOnesOwnShopIsRefused() throws Exception {
        loginAs("13800000003");
        // Shop 3 belongs to another user.
        ProductActivity library = open(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("id", 3));
        // The library is opened for shop 3 directly, not through one of the provider's own shops.
        row(library.findViewById(R.id.recyclerView), "有机红枣").findViewById(R.id.commodity_receiveLin).performClick();
        confirm();
        waitForToast("请从您的店铺进入产品库领取");
        // The table must still hold 4 rows, so the refused claim added nothing.
        assertEquals(4, server.db.table("shop_commodities").size());
    }

    @Test
    public void theProfitRecordListsTheShopsRowsNewestFirst() {
        ServiceProvidersClassActivity provider = providerScreen();
        row(provider.findViewById(R.id.recyclerView), "坤泰茶庄").findViewById(R.id.profit_recordBt).performClick();
        ProfitRecordActivity profits = open(ProfitRecordActivity.class, nextStarted(provider));
        RecyclerView list = profits.findViewById(R.id.recyclerView);
        // row fails unless one row carries this order's text.
        row(list, "订单D202401070001分成");
        assertEquals(2, list.getAdapter().getItemCount());
        // The newest row comes first. The "\n" after 3.99 makes sure the amount is exactly 3.99,
        // not a longer figure that only begins with it.
        assertTrue(texts(list.getChildAt(0)).startsWith("收益：    3.99\n"));
        assertTrue(texts(list.getChildAt(1)).contains("收益：    8.80"));
    }

    @Test
    public void aCommunityShopApplicationWithItsPhotosIsStored() throws Exception {
        ServiceProvidersClassActivity provider = providerScreen();
        // The provider screen's right-hand title button opens the community list, and the list's
        // own right-hand button opens the application form.
        click(provider, R.id.rightTxt);
        CommunityListActivity community = open(CommunityListActivity.class, nextStarted(provider));
        row(community.findViewById(R.id.recyclerView), "CO202311160002");
        click(community, R.id.rightTxt);
        ApplyCommunityActivity apply = open(ApplyCommunityActivity.class, nextStarted(community));
        type(apply, R.id.service_provider_phoneEt, "13800000003");
        type(apply, R.id.service_provider_nameEt, "王强");
        type(apply, R.id.shop_nameEt, "幸福社区店");
        type(apply, R.id.shop_phoneEt, "13900000033");
        type(apply, R.id.communityEt, "幸福小区");
        // The storage permissions are granted before any photo slot is tapped, so that the picker
        // is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cover and the licence each take one photo, so each picker reply holds a single file.
        pickPhotos(apply, apply.findViewById(R.id.pic2), "cover.png");
        pickPhotos(apply, apply.findViewById(R.id.pic1), "license.jpg");
        RecyclerView grid = apply.findViewById(R.id.recyclerView);
        // Looking up a row with empty text makes sure the grid has laid out a child before
        // getChildAt(0) is tapped.
        row(grid, "");
        // Two photos are returned in one reply, and afterwards the grid's adapter must count three
        // items.
        pickPhotos(apply, grid.getChildAt(0), "room.png", "street.png");
        assertEquals(3, grid.getAdapter().getItemCount());

        // A typed area has no picked province: the form says so instead of failing to upload.
        type(apply, R.id.areaEt, "广东省 广州市 天河区");
        // Text typed into the area field is not accepted as an address, so the form refuses with a
        // toast and stores nothing.
        click(apply, R.id.addBt);
        assertEquals("请输入地址", lastToast());
        assertTrue(server.db.table("community_applications").isEmpty());

        clickAgainSoon();
        click(apply, R.id.areaEt);
        // The area picker is a BottomDialog whose ListView shows one level at a time.
        ListView areas = dialog(BottomDialog.class).findViewById(R.id.listView);
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            // Each level's names may load later, so the loop waits until the wanted name appears
            // and then clicks it by position, which moves the list to the next level.
            waitFor(() -> {
                for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                    if (areas.getAdapter().getItem(i).equals(name)) {
                        areas.performItemClick(null, i, i);
                        return true;
                    }
                }
                return false;
            });
        }
        idle();
        clickAgainSoon();
        click(apply, R.id.addBt);
        waitForToast("申请已提交，请等待审核");
        assertTrue(apply.isFinishing());
        JsonObject stored = server.db.find("community_applications", "shop_name", "幸福社区店");
        assertEquals(3, stored.get("user_id").getAsInt());
        // The application stores a numeric area id, not the typed text.
        assertEquals(121, stored.get("area_id").getAsInt());
        assertEquals("幸福小区", stored.get("community").getAsString());
        // Each uploaded photo is stored as an object with its file name and a size above zero.
        assertEquals("cover.png", stored.getAsJsonObject("shop_cover").get("name").getAsString());
        assertTrue(stored.getAsJsonObject("shop_cover").get("size").getAsInt() > 0);
        assertEquals("license.jpg", stored.getAsJsonObject("business_license").get("name").getAsString());
        assertEquals(2, stored.getAsJsonArray("other_info").size());
        // other_info keeps the order of the picked files, so street.png is the second entry.
        assertEquals("street.png", stored.getAsJsonArray("other_info").get(1).getAsJsonObject().get("name").getAsString());
    }

    /** Taps view, which opens the picture picker, and hands back photos made under these names. */
    private static void pickPhotos(Activity screen, View view, String... names) throws Exception {
        // The tapped view must start the picker for a result; the reply below answers that
        // request.
        clickAgainSoon();
        view.performClick();
        idle();
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            // The files are named as given and written to the app's cache directory, so the stored
            // names match; each one holds a 4×4 PNG, even for a .jpg name.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // The request is the next activity this screen started for a result, and the reply goes
        // back against that same intent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }
}
