/*
 * Tests the three video grids on the user's page: likes, history and the user's own videos.
 * opensAt() shows a fragment in a host and checks the grid's titles in order. It then taps one
 * video and follows the started Intent into the player, which must open on that same position. The
 * last test deletes a video from its player through the more menu and a confirm dialog, then
 * checks the server row is gone.
 */
package com.zd.kuntaibao.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.OtherOperationsDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.video.MyVideoPalyActivity;
import com.zd.kuntaibao.ui.video.VideoTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyVideoListsTest extends VideoTestCase {

    /** Shows page, checks its grid holds the titles, taps the one at tap and checks the player opens there. */
    private MyVideoPalyActivity opensAt(Fragment page, int type, int tap, String... titles) {
        // host() attaches the fragment so its view exists; the tap's started Intent is also read
        // from this host.
        AppCompatActivity host = host(page);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
        // Waits for both the item count and a holder at the last position, because
        // findViewHolderForAdapterPosition returns null until that row is laid out.
        waitFor(() -> grid.getAdapter().getItemCount() == titles.length && grid.findViewHolderForAdapterPosition(titles.length - 1) != null);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.titleTxt)).getText().toString());
        }
        grid.findViewHolderForAdapterPosition(tap).itemView.performClick();
        Intent open = nextStarted(host);
        assertEquals(MyVideoPalyActivity.class.getName(), open.getComponent().getClassName());
        // The type extra matches the grid the tap came from, as the tests pass it: 1 for works, 2
        // for likes and 3 for history.
        assertEquals(type, open.getIntExtra("type", 0));

        MyVideoPalyActivity player = Robolectric.buildActivity(MyVideoPalyActivity.class, open).setup().get();
        // pager() looks for a RecyclerView in the player's view tree; the wait below allows for it
        // being null.
        RecyclerView pager = pager(player.getWindow().getDecorView());
        waitFor(() -> pager != null && pager.findViewHolderForAdapterPosition(tap) != null);
        // The player must be scrolled to the tapped index, for example index 1 for the second
        // liked video, rather than left at the top.
        assertEquals(tap, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(titles[tap], ((TextView) pager.findViewHolderForAdapterPosition(tap).itemView.findViewById(R.id.contentTxt)).getText().toString());
        return player;
    }

    @Test
    public void likesAndHistoryShowTheServersVideosAndOpenThePlayerAtTheTappedOne() {
        loginAs("13800000001");
        opensAt(new LikeFragment(), 2, 1, "周末瑜伽", "南湖公园健步走");
        opensAt(new FootprintFragment(), 3, 0, "手工杂粮馒头", "晨跑打卡");
    }

    @Test
    public void myOwnVideoIsDeletedFromItsPlayer() {
        loginAs("13800000001");
        MyVideoPalyActivity player = opensAt(new WorkFragment(), 1, 0, "雨后散步", "早餐三明治", "西湖骑行", "家常红烧肉");
        RecyclerView pager = pager(player.getWindow().getDecorView());
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreLin).performClick();
        idle();
        shown(OtherOperationsDialog.class).findViewById(R.id.deleteLin).performClick();
        idle();
        shown(TipsDialog.class).findViewById(R.id.confirm).performClick();
        waitFor(player::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The deleted video's row is gone from the server store.
        assertNull(server.db.byId("videos", 13));
    }
}
