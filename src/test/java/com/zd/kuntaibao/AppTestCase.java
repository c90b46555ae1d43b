package com.zd.kuntaibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.stubserver.StubServer;
import com.zd.kuntaibao.ui.login.model.LoginModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric against the server stand-in, on a free loopback port
 * with its seed data, and the MQTT broker on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String BROKER = System.getProperty("mqtt.broker", "tcp://127.0.0.1:1883");
    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new StubServer(0, BROKER).start();
        }
        server.reset();
        Properties settings = new Properties();
        settings.setProperty("base_url", server.baseUrl());
        settings.setProperty("mqtt_broker", BROKER);
        settings.setProperty("im_server", "127.0.0.1:" + server.port());
        Constants.applySettings(settings);
        // Constants is static app state that outlives one test.
        Constants.TOKEN = "";
        Constants.PHONE = "";
        Constants.ACCOUNT = null;
        Constants.LIVEUSERMODEL = null;
        Constants.PAY = "";
        Constants.OPENID = "";
        Constants.LONGITUDE = "";
        Constants.LATITUDE = "";
        Constants.ADCODE = "";
        SPUtils.put(RuntimeEnvironment.getApplication(), "first", "1");
        clickAgainSoon();
        // ButterKnife turns clicks back on through the main looper, whose queue a test may leave.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Destroys the screens a test left open, so that their timers and late replies end with the
     * test instead of reaching the next one.
     */
    @After
    public void destroyScreens() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                try {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                } catch (RuntimeException ignored) {
                    // A screen whose onDestroy fails outside its lifecycle is left as it is.
                }
            }
        }
    }

    /**
     * Lets the next click through ClickUtils, which drops a second click on the same view within a
     * second, and the picture selector, which drops an opening within 800 ms of the last (a user is
     * slower than a test), across tests too.
     */
    protected static void clickAgainSoon() throws Exception {
        for (Class<?> type : new Class<?>[]{ClickUtils.class, com.luck.picture.lib.tools.DoubleUtils.class}) {
            java.lang.reflect.Field last = type.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    /** Logs the seeded user with this phone in, as LoginActivity saves a login. */
    protected JsonObject loginAs(String phone) {
        JsonObject user = server.db.find("users", "phone", phone);
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        String account = "{\"id\":" + user.get("id").getAsInt() + ",\"phone\":\"" + phone + "\"}";
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "account", account);
        SPUtils.put(RuntimeEnvironment.getApplication(), "role", user.get("role").getAsString());
        Constants.TOKEN = token;
        Constants.PHONE = phone;
        Constants.ACCOUNT = GsonUtil.GsonToBean(account, LoginModel.UserBean.class);
        return user;
    }

    /** Loads the logged-in user's live profile into Constants.LIVEUSERMODEL, as the Me tab does. */
    protected static void loadLiveUser() {
        Constants.LIVEUSERMODEL = ApiRetrofit.getApiService().get_user().blockingFirst();
    }

    /** Runs the main looper until condition holds, for at most thirty seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper for a second, so that the replies and messages already on their way
     * land (a screen may ask the server the same thing more than once).
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a showing dialog of this type and returns the one shown last. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> lastShown(type, true) != null);
        return lastShown(type, true);
    }

    /** The dialog of this type shown last in this test, whether it still shows or not. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = lastShown(type, false);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Dialog> T lastShown(Class<T> type, boolean showingOnly) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && (!showingOnly || d.isShowing())) {
                found = type.cast(d);
            }
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text, shown in this test. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Scrolls the content of a pull-to-refresh layout to its end and drags up, as a user asks for more. */
    protected static void pullUp(ViewGroup refreshLayout) {
        View content = refreshLayout.getChildAt(refreshLayout.getChildCount() - 1);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        content.scrollBy(0, 1000000);
        idle();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
