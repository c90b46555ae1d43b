/*
 * Exercises the address screens against the stub server: adding an address through the three-level
 * area picker, the server refusing a bad phone, paging in the address list, and deleting through a
 * confirm dialog. `fill` is shared by the first two tests and ends by tapping the add button
 * without waiting, so each caller then waits for the toast that decides the outcome. The
 * assertions read the stub server's `db` directly to check what was stored or removed, and read
 * the screens to check what the app shows.
 */
package com.zd.kuntaibao.ui.address;

import com.zd.kuntaibao.dialog.select_address.BottomDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.shop.ShopTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddressTest extends ShopTestCase {

    /**
     * The lambda returns false while the name is not in the adapter yet, so `waitFor` keeps
     * polling while the next level loads after the previous pick; only an exact `equals` match is
     * clicked.
     */
    private static void pick(ListView list, String name) {
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).equals(name)) {
                    // No row view is passed, and the position doubles as the item id.
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Opens a fresh form, enters a fixed name and street with the given phone, and picks 广东省, 广州市
     * and 天河区 in that order, because each level's list only holds the children of the previous
     * pick.
     */
    private AddAddressActivity fill(String phone) {
        AddAddressActivity add = open(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        type(add, R.id.nameEt, "王芳");
        type(add, R.id.phoneEt, phone);
        type(add, R.id.addressEt, "天河路88号");
        click(add, R.id.areaEt);
        Dialog picker = dialog(BottomDialog.class);
        ListView list = picker.findViewById(R.id.listView);
        pick(list, "广东省");
        pick(list, "广州市");
        pick(list, "天河区");
        // After the third level the picker closes itself; idling lets that dismissal run before it
        // is checked.
        idle();
        assertFalse(picker.isShowing());
        // The form joins the three levels with spaces, while the list row checked below shows them
        // run together with the street.
        assertEquals("广东省 广州市 天河区", texts(add.findViewById(R.id.areaEt)).trim());
        click(add, R.id.addBt);
        return add;
    }

    @Test
    public void addingThroughTheAreaPickerStoresItAndTheListShowsIt() throws Exception {
        JsonObject user = loginAs("13800000002");
        AddAddressActivity add = fill("13900000000");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The street is unique to this test, so it identifies the stored row.
        JsonObject stored = server.db.find("addresses", "address", "天河路88号");
        assertEquals(user.get("id").getAsInt(), stored.get("user_id").getAsInt());
        assertEquals(121, stored.get("area_id").getAsInt());

        AddressActivity list = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        assertTrue(texts(row(list.findViewById(R.id.recyclerView), "王芳")).contains("广东省广州市天河区天河路88号"));
        clickAgainSoon();
        click(list, R.id.addBt);
        // The list's add button opens the same form again.
        assertEquals(AddAddressActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void aWrongPhoneIsRefusedByTheServer() {
        loginAs("13800000002");
        AddAddressActivity add = fill("12345");
        waitForToast("手机号格式不正确");
        assertFalse(add.isFinishing());
        assertNull(server.db.find("addresses", "address", "天河路88号"));
    }

    @Test
    public void scrollingToTheEndOfTheFirstPageLoadsTheNextOne() {
        JsonObject user = loginAs("13800000002");
        // Twenty-five rows inserted straight into the stub database, so the first page of 20
        // leaves 5 for the second request.
        for (int i = 1; i <= 25; i++) {
            JsonObject address = new JsonObject();
            address.addProperty("user_id", user.get("id").getAsInt());
            address.addProperty("name", "王芳");
            address.addProperty("address", "天河路" + i + "号");
            server.db.insert("addresses", address);
        }
        AddressActivity list = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Opening asks for page 0 twice (setup and resume); a pull waits until both have landed.
        settle();
        // A drag up past the last row (the first move starts the drag), let go without a fling.
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 50, 0));
        // A y far beyond any list height drags the list past its last row whatever the row sizes
        // are.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, -100000, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, -100000, 0));
        // 20 from the first page plus the remaining 5.
        waitFor(() -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void deletingRemovesTheAddress() {
        loginAs("13800000001");
        AddressActivity list = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // The delete button only asks; nothing is removed until the TipsDialog is confirmed.
        row(list.findViewById(R.id.recyclerView), "科技园1号").findViewById(R.id.deleteBt).performClick();
        idle();
        dialog(TipsDialog.class).findViewById(R.id.confirm).performClick();
        // The test relies on 科技园1号 being address id 1 of this user in the stub data; the server
        // must drop it before the list is checked.
        waitFor(() -> server.db.byId("addresses", 1) == null);
        waitFor(() -> !texts(list.findViewById(R.id.recyclerView)).contains("科技园1号"));
    }
}
