/*
 * Suppresses repeated taps by remembering the last button id and click time in static fields
 * shared across the whole process. Every overload calls isFastDoubleClick(buttonId, diff), which
 * makes the decision.
 */
package com.zd.kuntaibao.util;

import android.util.Log;

public class ClickUtils {
    private static int lastButtonId = -1;
    private static long lastClickTime = 0;
    /**
     * DIFF is the default 1000 ms window. THTREE is the 3000 ms window used by isFastDoubleClick2.
     */
    private static long DIFF = 1000;
    private static long THTREE = 3000;

    /**
     * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    /**
     * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击,不同按钮之间可以触发
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static boolean isFastDoubleClick2(int buttonId) {
        return isFastDoubleClick(buttonId, THTREE);
    }


    // 相同的按钮两次点击的时间间隔
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only a repeat of the same id inside the window counts. For example, id 5 at t=0 and
        // again at t=800 with diff 1000 returns true, and because the blocked click does not
        // update the stored time, the window still runs from t=0. The lastClickTime > 0 check lets
        // the very first click pass.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
