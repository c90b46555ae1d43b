/*
 * Checks the article lists: the home tab's business list and its detail page, paging, an unknown
 * id, the providers in LoveActivity and the per-category lists in CultureActivity. Titles are read
 * from the CommonRecyclerAdapter data rather than from views, so a check does not depend on which
 * rows are laid out. businessList opens home, taps the second item of the top strip and waits for
 * viewpager page 0 to hold the expected number of rows.
 */
package com.zd.kuntaibao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.ui.home.activity.CultureActivity;
import com.zd.kuntaibao.ui.home.activity.HomeInfoActivity;
import com.zd.kuntaibao.ui.home.model.ArticlesModel;
import com.zd.kuntaibao.ui.love.LoveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticlesTest extends AppTestCase {

    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every item is cast to ArticlesModel.ListBean, so this suits only adapters filled with
        // articles; anything else throws ClassCastException.
        for (Object o : ((CommonRecyclerAdapter<?>) list.getAdapter()).getData()) {
            out.add(((ArticlesModel.ListBean) o).getTitle());
        }
        return out;
    }

    HomeBusinessInfoFragment businessList(HomeFragmentTest home) {
        // Two rows is the business list's size before a test inserts more articles.
        return businessList(home, 2);
    }

    HomeBusinessInfoFragment businessList(HomeFragmentTest home, int rows) {
        HomeFragment fragment = home.openHome();
        // Position 1 of the top strip brings page 0, the business list, to the front.
        HomeFragmentTest.tap(fragment.topRecyclerView, 1);
        HomeBusinessInfoFragment business = (HomeBusinessInfoFragment) ((ViewpagerAdapter) fragment.viewpager.getAdapter()).getItem(0);
        waitFor(() -> titles(business.recyclerView).size() == rows);
        return business;
    }

    @Test
    public void businessArticleOpensItsHtmlPage() {
        HomeFragmentTest home = new HomeFragmentTest();
        HomeBusinessInfoFragment business = businessList(home);
        assertEquals(Arrays.asList("坤泰茶庄", "和顺药房"), titles(business.recyclerView));

        HomeFragmentTest.tap(business.recyclerView, 0);
        Intent open = nextStarted(home.main);
        assertEquals(HomeInfoActivity.class.getName(), open.getComponent().getClassName());
        HomeInfoActivity page = Robolectric.buildActivity(HomeInfoActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The detail page loads its HTML through loadDataWithBaseURL, so the shadow's record stays
        // null until the reply has arrived.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本月新茶上市"));
    }

    @Test
    public void pullingLoadsTheNextPageAndPastTheLastSaysThereIsNoMore() {
        // Adds twenty copies of article 1 with the id removed, so the insert gives each copy a new
        // id. Together with the two existing rows this makes 22 articles, and the copies are
        // titled 商家1 to 商家20.
        for (int i = 1; i <= 20; i++) {
            JsonObject more = server.db.byId("articles", 1).deepCopy();
            more.remove("id");
            more.addProperty("title", "商家" + i);
            server.db.insert("articles", more);
        }
        // The first load shows 20 rows, so the pull-up asks for a second page holding the
        // remaining 2.
        HomeBusinessInfoFragment business = businessList(new HomeFragmentTest(), 20);
        settle();
        pullUp(business.refreshLayout);
        waitFor(() -> titles(business.recyclerView).size() == 22);
        // Index 21 is the last of the 22 rows after the second page is added.
        assertEquals("商家20", titles(business.recyclerView).get(21));
        pullUp(business.refreshLayout);
        // A third pull finds nothing past row 22, and the count must stay 22 with nothing added
        // twice.
        waitForToast("没有更多数据了");
        assertEquals(22, titles(business.recyclerView).size());
    }

    @Test
    public void unknownArticleShowsTheServerMessage() {
        // No article has id 99, so the server's error message reaches the user as a toast.
        Robolectric.buildActivity(HomeInfoActivity.class, new Intent().putExtra("id", 99)).setup();
        waitForToast("文章不存在");
    }

    @Test
    public void providersListRecommendedThenAll() {
        LoveActivity love = Robolectric.buildActivity(LoveActivity.class).setup().get();
        RecyclerView list = love.findViewById(R.id.recyclerView);
        // At first only one recommended provider is listed; clicking syLin loads all providers,
        // two here.
        waitFor(() -> titles(list).size() == 1);
        assertEquals("康乐养老服务", titles(list).get(0));
        click(love, R.id.syLin);
        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("康乐养老服务", "阳光家政"), titles(list));
    }

    @Test
    public void cultureHasOneArticleListPerCategory() {
        CultureActivity culture = Robolectric.buildActivity(CultureActivity.class).setup().get();
        ViewPager pager = culture.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The viewpager has one page per row of article_categories.
        assertEquals(server.db.table("article_categories").size(), pager.getAdapter().getCount());
        HomeBusinessInfoFragment first = (HomeBusinessInfoFragment) ((ViewpagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> first.recyclerView != null && titles(first.recyclerView).size() == 2);
        assertEquals("坤泰茶庄", titles(first.recyclerView).get(0));
    }
}
