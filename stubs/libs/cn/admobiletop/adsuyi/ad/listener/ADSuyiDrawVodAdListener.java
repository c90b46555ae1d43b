// Stand-in for the unserved ADSuyi ad SDK: told of ads received, shown, clicked, closed or failed.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

import java.util.List;

public interface ADSuyiDrawVodAdListener {
    void onAdReceive(List<ADSuyiDrawVodAdInfo> ads);

    void onAdExpose(ADSuyiDrawVodAdInfo ad);

    void onAdClick(ADSuyiDrawVodAdInfo ad);

    void onAdClose(ADSuyiDrawVodAdInfo ad);

    void onAdFailed(ADSuyiError error);

    void onRenderFailed(ADSuyiDrawVodAdInfo ad, ADSuyiError error);
}
