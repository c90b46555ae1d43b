/*
 * Turns server results and request failures into user-facing reactions. A result code of -20 wipes
 * the stored session and login data and opens the login screen, other non-zero codes show a toast,
 * and a Throwable becomes a network-error or timeout toast. Both overloads catch and log any
 * exception instead of throwing.
 */
package com.zd.kuntaibao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;

public class LandingoverdueUtil {

    /**
     * Branches on the code: -20 forces logout, above 200 shows the network-error text with the
     * code appended (500 gives that text followed by 500), any other non-zero shows the server's
     * message, and 0 does nothing.
     */
    public static void verification(BaseModel model, Context context, Activity activity) {
        try {
            if (model.getCode() == -20) {
                // Login expired: clear the stored session data and return to the login screen
                if (!activity.isFinishing()) {
                    SPUtils.remove(context, "token");
                    SPUtils.remove(context, "liveusermodel");
                    SPUtils.remove(context, "mqtt_address");
                    SPUtils.remove(context, "mqtt_client_id");
                    SPUtils.remove(context, "mqtt_username");
                    SPUtils.remove(context, "mqtt_password");
                    SPUtils.remove(context, "wxLogin");
                    SPUtils.remove(context, "account");
                    SPUtils.remove(context, "token");
                    SPUtils.remove(context, "pass");
                    // Blanks the in-memory token too, so the stored and in-memory values agree
                    // after logout.
                    Constants.TOKEN = "";
                    ActivityCollectorUtil.finishAllActivity();
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent1);
                }

            } else if (model.getCode() > 200) {
                ToastUtil.show("网络连接错误" + model.getCode());
            } else if (model.getCode() != 0) {
                ToastUtil.show(model.getMessage());
            }
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
    }

    /**
     * Any message other than the cases below is shown unchanged; a null model throws inside the
     * try and is only logged.
     */
    public static void verification(Throwable model) {
        try {
            String toast = model.getMessage();
            // A null message or a hostname match shows a generic network error; an exact
            // "timeout" overrides a hostname match.
            if (model.getMessage() == null || model.getMessage().contains("hostname")) {
                toast = "网络错误";
            }if ("timeout".equals(model.getMessage())) {
                toast = "请求超时";
            }
            ToastUtil.show(toast);

        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());

        }
    }
}
