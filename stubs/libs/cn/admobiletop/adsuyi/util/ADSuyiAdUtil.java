// Stand-in for the unserved ADSuyi ad SDK: tells whether an ad can no longer be used.
package cn.admobiletop.adsuyi.util;

import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;

public final class ADSuyiAdUtil {

    private ADSuyiAdUtil() {
    }

    public static boolean adInfoIsRelease(ADSuyiDrawVodAdInfo info) {
        return info == null || info.isReleased();
    }
}
