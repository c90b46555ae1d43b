/*
 * Tests the video feeds and the home player against the test server's seeded videos. It covers the
 * order each feed shows, likes and follows reaching the server, the nearby filter, advert rows
 * among the videos, category filtering, and the redirect to login. shownIds, from the shared base,
 * lists the ids a feed shows, and most tests compare that list with an expected order. Several
 * tests run MainActivity and first wait until the discover fragment is among the video tab's child
 * fragments.
 */
package com.zd.kuntaibao.ui.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.video.fragment.FjVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.FxVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class VideoFeedTest extends VideoTestCase {

    @Test
    public void recommendedFeedPlaysServerOrderAndLikeAndFollowReachServer() {
        loginAs("13800000001");
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        waitFor(() -> shownIds(root).size() > 0);
        // The recommended feed keeps the server's order as given, not sorted by id.
        assertEquals(Arrays.asList(11, 16, 15, 14, 13, 12, 10, 9, 8, 7), shownIds(root));
        RecyclerView pager = pager(root);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        View page = pager.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清东陵徒步", ((TextView) page.findViewById(R.id.contentTxt)).getText().toString());
        waitFor(() -> page.findViewById(R.id.img_thumb).getVisibility() == View.GONE);

        page.findViewById(R.id.likeButton).performClick();
        TextView likes = page.findViewById(R.id.zan_numTxt);
        waitFor(() -> "1".equals(likes.getText().toString()));
        // Exactly one like row for user 1 and video 11 shows that the tap reached the server once.
        assertEquals(1, server.db.where("video_likes", l -> l.get("user_id").getAsInt() == 1 && l.get("video_id").getAsInt() == 11).size());

        View follow = page.findViewById(R.id.followImg);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.INVISIBLE);
        // follow_id 4 is the author followed from video 11's page.
        assertEquals(1, server.db.where("follows", f -> f.get("user_id").getAsInt() == 1 && f.get("follow_id").getAsInt() == 4).size());
    }

    @Test
    public void nearbyFeedShowsTheVideosNearTheStoredFix() {
        loginAs("13800000001");
        // A fix in Beijing, as the live tab's location listener stores it.
        Constants.LONGITUDE = "116.4";
        Constants.LATITUDE = "39.9";
        FjVideoFragment fragment = new FjVideoFragment();
        host(fragment);
        waitFor(() -> shownIds(fragment.getView()).size() > 0);
        assertEquals(Collections.singleton(15), new HashSet<>(shownIds(fragment.getView())));
    }

    @Test
    public void discoverFeedKeepsServerOrderWithAServerAdAfterEveryFour() {
        loginAs("13800000002");
        // The video tab opens on its 发现 page.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.select(MainActivity.TAB_VIDEO);
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("视频");
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FxVideoFragment));
        FxVideoFragment fragment = (FxVideoFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FxVideoFragment).findFirst().get();
        waitFor(() -> shownIds(fragment.getView()).size() > 0);
        // Advert 17 follows each group of four: 1-4, 17, 5-8, 17, 9-12, 17, using twelve videos
        // and leaving 14, 15 and 16.
        assertEquals(Arrays.asList(1, 2, 3, 4, 17, 5, 6, 7, 8, 17, 9, 10, 11, 12, 17), shownIds(fragment.getView()));
        // The three left over wait for the next load.
        String kept = (String) SPUtils.get(activity, "oldlist", "");
        // The leftovers are stored as JSON under the oldlist preference; toArray yields Objects,
        // and Integer equality still lets the lists compare.
        assertEquals(Arrays.asList(14, 15, 16), Arrays.asList(GsonUtil.jsonToList(kept, VideoModel.ListBean.class).stream().map(VideoModel.ListBean::getId).toArray()));
    }

    @Test
    public void serverAdIsMarkedAsAnAdAndVideosAreNot() {
        loginAs("13800000002");
        FxVideoFragment fragment = new FxVideoFragment();
        host(fragment);
        // More than four ids means the first advert slot at position 4 exists.
        waitFor(() -> shownIds(fragment.getView()).size() > 4);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        // A video row hides the ad marker.
        assertEquals(View.GONE, pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoadImg).getVisibility());
        // Video 17 is an advert with no reward.
        pager.scrollToPosition(4);
        waitFor(() -> pager.findViewHolderForAdapterPosition(4) != null);
        // Position 4, the first advert after four videos, shows the marker.
        assertEquals(View.VISIBLE, pager.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.videoadImg).getVisibility());
    }

    @Test
    public void aChosenCategoryShowsItsVideosWithoutThoseHeldBackFromDiscover() {
        loginAs("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.select(MainActivity.TAB_VIDEO);
        newVideoFragment tab = (newVideoFragment) activity.getSupportFragmentManager().findFragmentByTag("视频");
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FxVideoFragment));
        FxVideoFragment fragment = (FxVideoFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FxVideoFragment).findFirst().get();
        waitFor(() -> shownIds(fragment.getView()).size() > 0);
        List<Integer> discover = shownIds(fragment.getView());

        // Tapping 发现 again opens the category strip; 健康 is its fourth entry.
        tab.tablayout.getTabAt(1).select();
        RecyclerView strip = tab.recyclerView;
        // The strip holds four categories, so position 3 is the fourth.
        waitFor(() -> strip.getAdapter().getItemCount() == 4);
        // The strip is laid out by hand at 1080 by 200 so that the holder at position 3 exists to
        // click.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> !shownIds(fragment.getView()).equals(discover));
        // Eight category videos with advert 17 after each four give this ten-entry list.
        assertEquals(Arrays.asList(6, 7, 8, 9, 17, 10, 11, 12, 14, 17), shownIds(fragment.getView()));
    }

    @Test
    public void homePlayerStartsAtTheTappedVideo() {
        loginAs("13800000001");
        // As the home grid of category 3 hands over the videos from the tapped one on.
        List<VideoModel.ListBean> grid = ApiRetrofit.getApiService().get_findvideo("3", "").blockingFirst().getList();
        // Dropping entry 0 mirrors the hand-over from the tapped index 1 on, so the player's first
        // video is grid entry 1.
        Constants.VideoList = grid.subList(1, grid.size());
        // The extras i = 1 and category_id 3 match the tapped index and the grid read above.
        Intent intent = new Intent().setClassName("com.zd.kuntaibao", VideoPalyActivity.class.getName()).putExtra("category_id", 3).putExtra("i", 1);
        VideoPalyActivity player = Robolectric.buildActivity(VideoPalyActivity.class, intent).setup().get();
        View root = player.getWindow().getDecorView();
        waitFor(() -> shownIds(root).size() > 0);
        // A server ad after every four; the two left over wait for the next load.
        assertEquals(Arrays.asList(7, 8, 9, 10, 17, 11, 12, 13, 14, 17), shownIds(root));
        RecyclerView pager = pager(root);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        // The first page is grid entry 1, video 7, whose title is checked here.
        assertEquals("燕麦早餐做法", ((TextView) pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTxt)).getText().toString());
    }

    @Test
    public void likeWithoutLoginLeadsToTheLoginScreen() {
        TjVideoFragment fragment = new TjVideoFragment();
        AppCompatActivity activity = host(fragment);
        RecyclerView pager = pager(fragment.getView());
        waitFor(() -> pager != null && pager.findViewHolderForAdapterPosition(0) != null);
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeButton).performClick();
        // With no login the like call ends in the login-expired toast and the login screen is
        // started.
        waitFor(() -> ShadowToast.showedToast("登录过期"));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The like table keeps its three seeded rows, so nothing was stored.
        assertEquals(3, server.db.table("video_likes").size());
    }
}
