package com.zd.kuntaibao.constant;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.login.model.LoginModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * App-wide state and settings. The hosts come from assets/settings.properties through
 * {@link #applySettings(Properties)}; the start and the tests point them at this machine.
 */
public class Constants {

    /** Base URL of the app's server, ending in "/". */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** The update server that LoginActivity asks for a newer version. */
    public static String UPDATE_URL = BASE_URL + "gateway/update";
    /** The MQTT broker of the live rooms. */
    public static String MQTT_BROKER = "tcp://127.0.0.1:1883";
    /** The IM server the IM SDK connects to, as host:port. */
    public static String IM_SERVER = "127.0.0.1:8080";
    public static String XIEYI = BASE_URL + "web/agreement.html";
    public static String YINSI = BASE_URL + "web/privacy.html";
    public static String USER_LIVE_URL = BASE_URL + "web/live_agreement.html";

    public static String WX_APP_ID = "wx0000000000000000";

    public static String TOKEN = "";
    public static LoginModel.UserBean ACCOUNT;
    public static LiveUserModel LIVEUSERMODEL;
    public static String PHONE = "";
    public static String OPENID = "";
    public static String PAY = "";
    public static String INVITATION_CODE = "";

    public static String LONGITUDE = "";
    public static String LATITUDE = "";
    public static String CITY = "";
    public static String DISTRICT = "";
    public static String ADCODE = "";

    public static String DOWNLOAD_GIFT_ADDRESS = "";
    public static float fontSizeScale = 1.0f;

    public static int[] DIANZAN_IMG = {R.drawable.dianzan_1, R.drawable.dianzan_2, R.drawable.dianzan_3,
            R.drawable.dianzan_4, R.drawable.dianzan_5, R.drawable.dianzan_6, R.drawable.dianzan_7,
            R.drawable.dianzan_8, R.drawable.dianzan_9, R.drawable.dianzan_10, R.drawable.dianzan_11,
            R.drawable.dianzan_12, R.drawable.dianzan_13, R.drawable.dianzan_14};

    public static Map<Integer, Boolean> FOCUSMAP = new HashMap<>();
    public static Map<Integer, VideoModel.ListBean> VIDEOMAP = new HashMap<>();
    public static List<VideoModel.ListBean> VideoList = new ArrayList<>();

    public static boolean isplay = true;
    public static boolean ISGENGDUO = false;
    public static boolean IS_TIME = false;
    public static boolean IS_VIDEO_PAGE = false;
    public static boolean ISZHUANQUAN = false;
    /** True while my history and likes pages need (re)loading: at first, and after they changed. */
    public static boolean IS_FOOT_REFRESH = true;
    public static boolean IS_LIKE_REFRESH = true;
    public static boolean IS_MY_REFRESH = false;
    public static boolean IS_PLAYBACK_REFRESH = false;

    /**
     * Points every host at the given settings: "base_url" (the server, ending in "/"),
     * "mqtt_broker" and "im_server" (host:port). Missing keys keep their current values.
     */
    public static void applySettings(Properties settings) {
        BASE_URL = settings.getProperty("base_url", BASE_URL);
        MQTT_BROKER = settings.getProperty("mqtt_broker", MQTT_BROKER);
        IM_SERVER = settings.getProperty("im_server", IM_SERVER);
        UPDATE_URL = BASE_URL + "gateway/update";
        XIEYI = BASE_URL + "web/agreement.html";
        YINSI = BASE_URL + "web/privacy.html";
        USER_LIVE_URL = BASE_URL + "web/live_agreement.html";
    }
}
