/*
 * Tests SearchAnchorActivity in its two modes. "live" mode is reached from the 直播 tab's search
 * button and hides the video option. "video" mode is started directly. Typing shows suggestions,
 * and choosing one fills the search box. roomTxt and videoTxt run the search by room or by video,
 * and tapping a result starts WatchLiveActivity3 or MyVideoPalyActivity.
 */
package com.zd.kuntaibao.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.pub.activity.SearchAnchorActivity;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.ui.video.MyVideoPalyActivity;
import com.zd.kuntaibao.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends LiveTestCase {

    @Test
    public void aRoomFoundByNameOpens() {
        openLive().getView().findViewById(R.id.searchTxt).performClick();
        Intent start = nextStarted(main);
        assertEquals("live", start.getStringExtra("type"));
        SearchAnchorActivity search = Robolectric.buildActivity(SearchAnchorActivity.class, start).setup().get();
        assertEquals(View.GONE, search.findViewById(R.id.videoLin).getVisibility());

        ((EditText) search.findViewById(R.id.searchEt)).setText("才艺");
        RecyclerView hints = search.findViewById(R.id.search_recyclerView);
        // Typing 才艺 gives exactly one suggestion, and the list must be visible before it is
        // tapped.
        waitFor(() -> hints.getVisibility() == View.VISIBLE && hints.getAdapter().getItemCount() == 1);
        tap(hints, 0);
        // After the hint is chosen, the page shows null_dataLin and the box holds the full room
        // name. Results come only after roomTxt is clicked.
        waitFor(() -> search.findViewById(R.id.null_dataLin).getVisibility() == View.VISIBLE);
        assertEquals("陈静才艺直播间", ((EditText) search.findViewById(R.id.searchEt)).getText().toString());

        search.findViewById(R.id.roomTxt).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        tap(results, 0);
        // The row shows room number 5, while the started room's record id is 101, so the two
        // values differ.
        assertEquals("5", ((TextView) results.getChildAt(0).findViewById(R.id.roomidTxt)).getText().toString());
        // The tap starts the room asynchronously, so the test waits for a started intent instead
        // of reading one at once.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent watch = nextStarted(search);
        assertEquals(WatchLiveActivity3.class.getName(), watch.getComponent().getClassName());
        assertEquals(101, GsonUtil.jsonToList(watch.getStringExtra("data"), LiveListModel.ListBean.class).get(0).getId());
    }

    @Test
    public void aVideoFoundByTitleOpensInThePlayer() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchAnchorActivity.class).putExtra("type", "video");
        SearchAnchorActivity search = Robolectric.buildActivity(SearchAnchorActivity.class, start).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("黄山");
        // videoTxt runs the title search for 黄山, which matches one video.
        search.findViewById(R.id.videoTxt).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        tap(results, 0);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(MyVideoPalyActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        // The chosen video is placed first in Constants.VideoList for the player, as on the home
        // tab.
        assertEquals("黄山日出", Constants.VideoList.get(0).getTitle());
    }
}
