// Stand-in for the unserved ADSuyi ad SDK: loads no ad. loadAd always reports onAdFailed on the
// main looper.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiDrawVodAdListener;

public class ADSuyiDrawVodAd {

    /** Code reported when no ad is available. */
    private static final int NO_AD = -1;

    private ADSuyiDrawVodAdListener listener;
    private ADSuyiExtraParams extraParams;

    public ADSuyiDrawVodAd(Fragment fragment) {
    }

    public void setListener(ADSuyiDrawVodAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        this.extraParams = params;
    }

    public void loadAd(String posId, int count) {
        final ADSuyiDrawVodAdListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                l.onAdFailed(new ADSuyiError(NO_AD, "no ad for " + posId + ": the ad SDK is a stand-in")));
    }
}
