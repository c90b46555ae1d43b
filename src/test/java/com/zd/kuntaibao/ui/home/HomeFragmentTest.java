/*
 * Exercises MainActivity's home tab after login: the category strip, one video list per category
 * in a viewpager, search within a list, the top strip, and recreation. openHome logs in, builds
 * MainActivity and finds HomeFragment by its "首页" tag. It then waits for the viewpager adapter,
 * which appears only once the server's categories are in. tap lays a list out at a fixed 1080 by
 * 1920 size so rows get view holders, clicks one, then idles the main looper so the click's work
 * runs.
 */
package com.zd.kuntaibao.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.consult.ConsultActivity;
import com.zd.kuntaibao.ui.home.activity.CultureActivity;
import com.zd.kuntaibao.ui.love.LoveActivity;
import com.zd.kuntaibao.ui.video.VideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.VideoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends AppTestCase {

    /**
     * Set by openHome; ArticlesTest and these tests read it to see which intents the home screen
     * starts.
     */
    MainActivity main;

    /** The home tab as MainActivity shows it, once the server's categories are in. */
    HomeFragment openHome() {
        loginAs("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        waitFor(() -> home.viewpager.getAdapter() != null);
        return home;
    }

    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((CommonRecyclerAdapter<?>) list.getAdapter()).getData()) {
            // Serves both the video lists and the category strip. Video items give their title;
            // anything else is cast to a category item and gives its category name.
            out.add(o instanceof VideoModel.ListBean ? ((VideoModel.ListBean) o).getTitle()
                    : ((com.zd.kuntaibao.ui.video.model.VideoCategoriesModel.ListBean) o).getCategory());
        }
        return out;
    }

    static void tap(RecyclerView list, int position) {
        // Only rows bound by this layout have holders, and nothing scrolls to position. A row
        // outside the 1920-pixel height would give a null holder and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void categoriesAndTheirVideosShowAndSearchNarrows() {
        HomeFragment home = openHome();
        assertEquals(Arrays.asList("美食", "旅游", "健康"), titles(home.recyclerView));
        // Page 2 holds the first category's videos, and the viewpager starts on it. The pages
        // before it are the lists reached from the top strip.
        HomeVideoInfoFragment first = (HomeVideoInfoFragment) ((com.zd.kuntaibao.adapter.ViewpagerAdapter) home.viewpager.getAdapter()).getItem(2);
        assertEquals(2, home.viewpager.getCurrentItem());
        waitFor(() -> titles(first.recyclerView).size() == 3);
        assertEquals(Arrays.asList("家常红烧肉", "手工水饺", "红烧鱼做法"), titles(first.recyclerView));

        first.searchEt.setText("红烧");
        // Searching "红烧" keeps two of the three videos, in their former order.
        first.searchTxt.performClick();
        waitFor(() -> titles(first.recyclerView).size() == 2);
        assertEquals(Arrays.asList("家常红烧肉", "红烧鱼做法"), titles(first.recyclerView));

        tap(first.recyclerView, 1);
        Intent play = nextStarted(main);
        assertEquals(VideoPalyActivity.class.getName(), play.getComponent().getClassName());
        // The player gets category 1, the first category. The tapped video, the second filtered
        // row, is put first in Constants.VideoList.
        assertEquals(1, play.getIntExtra("category_id", 0));
        assertEquals("红烧鱼做法", Constants.VideoList.get(0).getTitle());

        tap(home.recyclerView, 1);
        // Category position 1 selects page 3, so the page is the category index plus 2.
        assertEquals(3, home.viewpager.getCurrentItem());
        HomeVideoInfoFragment travel = (HomeVideoInfoFragment) ((com.zd.kuntaibao.adapter.ViewpagerAdapter) home.viewpager.getAdapter()).getItem(3);
        waitFor(() -> titles(travel.recyclerView).size() == 2);
        assertEquals(Arrays.asList("黄山日出", "西湖骑行"), titles(travel.recyclerView));
    }

    @Test
    public void loadingMoreOfACategoryAddsNoVideoTwice() {
        HomeFragment home = openHome();
        HomeVideoInfoFragment first = (HomeVideoInfoFragment) ((com.zd.kuntaibao.adapter.ViewpagerAdapter) home.viewpager.getAdapter()).getItem(2);
        waitFor(() -> titles(first.recyclerView).size() == 3);
        // The category has only three videos, so the pull for more must leave the list unchanged
        // rather than append repeats.
        pullUp(first.refreshLayout);
        settle();
        assertEquals(Arrays.asList("家常红烧肉", "手工水饺", "红烧鱼做法"), titles(first.recyclerView));
    }

    @Test
    public void aRecreatedHomeKeepsEachCategorysVideos() {
        loginAs("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ((HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("首页")).viewpager.getAdapter() != null);
        // recreate rebuilds the activity and its fragments. The restored child pages must each
        // keep their own category_id.
        controller.recreate();
        HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("首页");
        waitFor(() -> home.viewpager.getAdapter() != null);
        List<Integer> categories = new ArrayList<>();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeVideoInfoFragment) {
                categories.add(((HomeVideoInfoFragment) page).category_id);
            }
        }
        // The child fragments hold the three category pages, with ids 1 to 3 in order.
        assertEquals(Arrays.asList(1, 2, 3), categories);
    }

    @Test
    public void topStripSwitchesListsAndOpensItsScreens() {
        HomeFragment home = openHome();
        tap(home.topRecyclerView, 1);
        // Strip item 1 selects page 0 and hides the category strip, item 2 selects page 1, and
        // item 0 returns to page 2 and shows the strip again.
        assertEquals(0, home.viewpager.getCurrentItem());
        assertEquals(View.GONE, home.recyclerView.getVisibility());
        tap(home.topRecyclerView, 2);
        assertEquals(1, home.viewpager.getCurrentItem());
        tap(home.topRecyclerView, 0);
        assertEquals(2, home.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());

        Class<?>[] opened = {LoveActivity.class, CultureActivity.class, ConsultActivity.class};
        for (int i = 0; i < opened.length; i++) {
            // Items 3 to 5 start LoveActivity, CultureActivity and ConsultActivity in turn, and
            // the viewpager stays on page 2.
            tap(home.topRecyclerView, 3 + i);
            assertEquals(opened[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        assertEquals(2, home.viewpager.getCurrentItem());
    }
}
