// Stand-in for the unserved Baidu location SDK: reads no device location. start() reports one fix
// on the main looper, taken from the Java system properties location.latitude and
// location.longitude (with location.city, location.district and location.adcode) when both are
// set; otherwise a failed fix (locType 62).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final int GPS_FIX = 61;
    private static final int NO_FIX = 62;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        main.post(report);
    }

    public void stop() {
        main.removeCallbacks(report);
    }

    private void report() {
        String lat = System.getProperty("location.latitude");
        String lon = System.getProperty("location.longitude");
        BDLocation location;
        if (lat != null && lon != null) {
            location = new BDLocation(GPS_FIX, Double.parseDouble(lat), Double.parseDouble(lon),
                    System.getProperty("location.city"), System.getProperty("location.district"),
                    System.getProperty("location.adcode"));
        } else {
            location = new BDLocation(NO_FIX, 0, 0, null, null, null);
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
