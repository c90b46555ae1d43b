// Stand-in for the unserved ADSuyi ad SDK: one received video ad. None is ever handed out (the
// stand-in has no ads); its members let the app's code compile and run.
package cn.admobiletop.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;

public class ADSuyiDrawVodAdInfo {
    private ADSuyiDrawVodVideoListener videoListener;

    public boolean isReleased() {
        return true;
    }

    public View getMediaView(ViewGroup container) {
        return new View(container.getContext());
    }

    public void render(ViewGroup container) {
    }

    public void setVideoListener(ADSuyiDrawVodVideoListener listener) {
        this.videoListener = listener;
    }
}
