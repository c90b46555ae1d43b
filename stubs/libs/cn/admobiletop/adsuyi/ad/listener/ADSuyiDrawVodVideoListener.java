// Stand-in for the unserved ADSuyi ad SDK: told of an ad video's playback.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiDrawVodVideoListener {
    void onVideoLoad(ADSuyiDrawVodAdInfo ad);

    void onVideoStart(ADSuyiDrawVodAdInfo ad);

    void onVideoPause(ADSuyiDrawVodAdInfo ad);

    void onVideoComplete(ADSuyiDrawVodAdInfo ad);

    void onVideoError(ADSuyiDrawVodAdInfo ad, ADSuyiError error);
}
