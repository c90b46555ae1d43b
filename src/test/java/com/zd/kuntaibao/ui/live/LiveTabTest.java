/*
 * Checks the three pages of the 直播 tab, followed, live and nearby, for user 13800000001. It covers
 * their lists, the category filter, and which screen a tapped room starts. A live room starts
 * WatchLiveActivity3 with the room as a JSON list in the "data" extra. The replay starts
 * PlayBackActivity with its URL as "data" and a "live_id" extra.
 */
package com.zd.kuntaibao.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.pub.activity.PlayBackActivity;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class LiveTabTest extends LiveTestCase {

    @Test
    public void roomsListByCategoryAndOneOpens() {
        LiveFragment live = openLive();
        // The tab opens on page 1, the live list of four entries, three rooms and one replay.
        assertEquals(1, live.viewpager.getCurrentItem());
        ZbLiveFragment rooms = page(live, 1);
        waitFor(() -> names(rooms.LiveBroadcastrecyclerView).size() == 4);
        assertEquals(Arrays.asList("陈静", "王强", "李娜", "上周才艺表演回放"), names(rooms.LiveBroadcastrecyclerView));

        // The categories come in a reply of their own.
        waitFor(() -> rooms.categories_recyclerView.getAdapter() != null && rooms.categories_recyclerView.getAdapter().getItemCount() > 2);
        // Category item 2 narrows the list to 王强's room alone. That room has id 102 and anchor
        // account 3.
        tap(rooms.categories_recyclerView, 2);
        waitFor(() -> names(rooms.LiveBroadcastrecyclerView).equals(Arrays.asList("王强")));
        tap(rooms.LiveBroadcastrecyclerView, 0);
        Intent watch = nextStarted(main);
        assertEquals(WatchLiveActivity3.class.getName(), watch.getComponent().getClassName());
        // The "data" extra is parsed as a list, and the tapped room is at index 0.
        List<LiveListModel.ListBean> sent = GsonUtil.jsonToList(watch.getStringExtra("data"), LiveListModel.ListBean.class);
        assertEquals(102, sent.get(0).getId());
        assertEquals(3, sent.get(0).getAccount_id());
    }

    @Test
    public void aReplayOpensThePlayer() {
        ZbLiveFragment rooms = page(openLive(), 1);
        waitFor(() -> names(rooms.LiveBroadcastrecyclerView).size() == 4);
        tap(rooms.LiveBroadcastrecyclerView, 3);
        Intent play = nextStarted(main);
        assertEquals(PlayBackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/playback/90.mp4", play.getStringExtra("data"));
        assertEquals(90, play.getIntExtra("live_id", 0));
    }

    @Test
    public void followedAndNearbyPagesListTheirRooms() {
        // Grants both location permissions before MainActivity starts, so the nearby page runs
        // with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LiveFragment live = openLive();
        live.tablayout.getTabAt(0).select();
        // idle lets the tab selection switch pages and start that page's load.
        idle();
        GzLiveFragment followed = page(live, 0);
        waitFor(() -> names(followed.LiveBroadcastrecyclerView).equals(Arrays.asList("陈静", "李娜")));
        tap(followed.LiveBroadcastrecyclerView, 0);
        Intent watch = nextStarted(main);
        assertEquals(101, GsonUtil.jsonToList(watch.getStringExtra("data"), LiveListModel.ListBean.class).get(0).getId());

        live.tablayout.getTabAt(2).select();
        idle();
        FjLiveFragment nearby = page(live, 2);
        waitFor(() -> names(nearby.LiveBroadcastrecyclerView).equals(Arrays.asList("王强", "陈静")));
    }
}
