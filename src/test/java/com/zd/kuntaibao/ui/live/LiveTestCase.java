package com.zd.kuntaibao.ui.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.service.MQTTService;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The live tab and its rooms as a logged-in user reaches them. Bound services are the app's own
 * (MQTTService with its real MQTT connection), and the activity manager lists them as running, as
 * Android does for an app's own services.
 */
public abstract class LiveTestCase extends AppTestCase {

    protected MainActivity main;
    protected ActivityController<WatchLiveActivity3> room;

    @Before
    public void runServicesForReal() {
        System.setProperty("robolectric.bindRealServices", "true");
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), MQTTService.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setServices(Collections.singletonList(info));
    }

    @After
    public void leaveRoom() {
        if (room != null) {
            room.pause().stop().destroy();
            room = null;
        }
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The 直播 tab as MainActivity shows it; its pages are 关注, 直播, 附近. */
    protected LiveFragment openLive() {
        return openLive("13800000001");
    }

    protected LiveFragment openLive(String phone) {
        loginAs(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_LIVE);
        return (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("直播");
    }

    @SuppressWarnings("unchecked")
    protected static <T> T page(LiveFragment live, int index) {
        return (T) ((ViewpagerAdapter) live.viewpager.getAdapter()).getItem(index);
    }

    /** The anchors' names of the listed rooms, and the introductions of the replays. */
    protected static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((CommonRecyclerAdapter<?>) list.getAdapter()).getData()) {
            LiveListModel.ListBean room = (LiveListModel.ListBean) o;
            out.add(room.getPlay_back_url().isEmpty() ? room.getNickname() : room.getRoom_introduction());
        }
        return out;
    }

    protected static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the room at position of the 直播 page and opens the room it starts. */
    protected WatchLiveActivity3 enterRoom(int position) {
        return enterRoom("13800000001", position);
    }

    protected WatchLiveActivity3 enterRoom(String phone, int position) {
        ZbLiveFragment rooms = page(openLive(phone), 1);
        waitFor(() -> names(rooms.LiveBroadcastrecyclerView).size() == 4);
        tap(rooms.LiveBroadcastrecyclerView, position);
        Intent watch = nextStarted(main);
        room = Robolectric.buildActivity(WatchLiveActivity3.class, watch).setup();
        return room.get();
    }

    /** Like waitFor, letting the screen's timers run (the chat list shows a row a second). */
    protected static void waitLive(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** Every text shown under view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
