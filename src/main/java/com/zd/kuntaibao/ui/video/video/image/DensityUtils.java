package com.zd.kuntaibao.ui.video.video.image;

import android.content.Context;

/**
 * Converts between dp and pixels on the screen's density.
 */
public class DensityUtils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
