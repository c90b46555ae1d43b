package com.zd.kuntaibao.ui.video;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.adapter.LittleVideoListAdapter;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.model.VideoModel;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video screens' tests: the video state the app keeps in Constants starts clean, and a
 * page can be shown in a plain host screen.
 */
public abstract class VideoTestCase extends AppTestCase {

    @Before
    public void cleanVideoState() {
        Constants.FOCUSMAP.clear();
        Constants.VIDEOMAP.clear();
        Constants.VideoList = new ArrayList<>();
        Constants.IS_LIKE_REFRESH = true;
        Constants.IS_FOOT_REFRESH = true;
        Constants.ISGENGDUO = false;
    }

    /** Shows fragment alone in a screen, as a tab host would. */
    protected static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The pager of the video page's list view and the videos its pages show. */
    protected static RecyclerView pager(android.view.View root) {
        return findPager(root);
    }

    protected static List<Integer> shownIds(android.view.View root) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView pager = findPager(root);
        if (pager != null && pager.getAdapter() != null) {
            for (VideoModel.ListBean v : ((LittleVideoListAdapter) pager.getAdapter()).getDataList()) {
                ids.add(v.getAdSuyiDrawVodAdInfo() == null ? v.getId() : -1);
            }
        }
        return ids;
    }

    private static RecyclerView findPager(android.view.View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof LittleVideoListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
