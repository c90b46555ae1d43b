/*
 * Runs once per process start. It loads the host settings into Constants first, so the IM
 * connection and later requests use the configured hosts. It then creates the IWXAPI, registers
 * the app ID and restores a saved login into Constants, which connects the IM client.
 */
package com.zd.kuntaibao;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xinbida.wukongim.WKIM;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.model.LoginModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application: reads the host settings, registers with WeChat and restores the saved login,
 * with which the IM SDK connects.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static MyApplication instance;
    public static IWXAPI mWXapi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadSettings();
        mWXapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        mWXapi.registerApp(Constants.WX_APP_ID);
        Constants.DOWNLOAD_GIFT_ADDRESS = getCacheDir().getAbsolutePath() + "/gift";
        String token = (String) SPUtils.get(this, "token", "");
        String account = (String) SPUtils.get(this, "account", "");
        // Both keys must hold text, because connectIm reads ACCOUNT's id and ACCOUNT comes only
        // from the stored account JSON.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(account)) {
            Constants.TOKEN = token;
            Constants.PHONE = (String) SPUtils.get(this, "phone", "");
            Constants.ACCOUNT = GsonUtil.GsonToBean(account, LoginModel.UserBean.class);
            connectIm(this);
        }
    }

    /** Hands the IM SDK the logged-in user and connects it to the IM server of the settings. */
    public static void connectIm(Context context) {
        WKIM.getInstance().init(context, String.valueOf(Constants.ACCOUNT.getId()), Constants.TOKEN);
        WKIM.getInstance().getConnectionManager().addOnGetIpAndPortListener(listener -> {
            String[] im = Constants.IM_SERVER.split(":");
            listener.onGetSocketIpAndPort(im[0], Integer.parseInt(im[1]));
        });
        WKIM.getInstance().getConnectionManager().connection();
    }

    /**
     * The hosts of assets/settings.properties.
     */
    private void loadSettings() {
        Properties settings = new Properties();
        try (InputStream in = getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable file leaves every host at its built-in value in Constants.
            return;
        }
        Constants.applySettings(settings);
    }
}
