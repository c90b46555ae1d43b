/*
 * Lazily creates one process-wide manager in front of an optional HardwareEarbackController for
 * hardware ear monitoring. Each public operation logs the call and forwards it only when the
 * controller is non-null. Any Exception thrown by the controller is caught and logged, not
 * rethrown. The volume and enable calls fall back to -1 and the support check falls back to false,
 * so callers get these values whenever no controller exists. The constructor only reads and logs
 * the device brand.
 */
package org.webrtc.ali.voiceengine.earback;

import android.content.Context;
import android.os.Build;

import org.webrtc.utils.AlivcLog;

public class HardwareEarbackManager {

    /**
     * Set once by getInstance; every later call returns this object, whatever Context it is given.
     */
    private static HardwareEarbackManager instance = null;
    private HardwareEarbackController controller = null;

    private HardwareEarbackManager(Context context) {
        // Trimmed and lowercased so the substring checks match regardless of case, e.g. "HUAWEI "
        // becomes "huawei".
        String brand = Build.BRAND.trim().toLowerCase();
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, brand: " + brand);
        // The brand is only checked; no brand-specific controller is created, so controller stays null.
        if (brand.contains("vivo")) {
        }
        else if (brand.contains("oppo")) {
        }
        else if (brand.contains("xiaomi")) {
        }
        else if (brand.contains("huawei")) {
        }
        else if (brand.contains("honor")) {
        }
    }

    public static HardwareEarbackManager getInstance(Context context) {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating one. The context is passed only to the
        // constructor, which does not keep it.
        if (instance == null) {
            synchronized (HardwareEarbackManager.class) {
                if (instance == null) {
                    instance = new HardwareEarbackManager(context);
                }
            }
        }
        return instance;
    }

    public int setEarbackVolume(int volumePercent) {
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, setHardwareEarbackVolume");
        // Stays -1 when there is no controller or when the controller throws; enableEarback uses
        // the same fallback.
        int ret = -1;
        try {
            if (controller != null) {
                ret = controller.setEarbackVolume(volumePercent);
            }
        } catch (Exception e) {
            AlivcLog.e("HardwareEarbackManager",
                    "HardwareEarbackManager, setHardwareEarbackVolume error: " + e.getMessage());
        }
        return ret;
    }

    public int enableEarback(boolean enable) {
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, enableHardwareEarback");
        int ret = -1;
        try {
            if (controller != null) {
                ret = controller.enableEarback(enable);
            }
        } catch (Exception e) {
            AlivcLog.e("HardwareEarbackManager",
                    "HardwareEarbackManager, enableHardwareEarback error: " + e.getMessage());
        }
        return ret;
    }

    public void destroy() {
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, destroy");
        try {
            if (controller != null) {
                controller.destroy();
            }
        } catch (Exception e) {
            AlivcLog.e("HardwareEarbackManager", "HardwareEarbackManager, destroy error: " + e.getMessage());
        }
    }

    /**
     * Like destroy, this does nothing without a controller, and any exception from the controller
     * is only logged.
     */
    public void init() {
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, init ");
        try {
            if (controller != null) {
                controller.init();
            }
        } catch (Exception e) {
            AlivcLog.e("HardwareEarbackManager", "HardwareEarbackManager, init error: " + e.getMessage());
        }
    }

    /**
     * Returns false both when no controller exists and when the controller throws.
     */
    public boolean isEarbackSupported() {
        AlivcLog.i("HardwareEarbackManager", "HardwareEarbackManager, isHardwareEarbackSupported");
        try {
            if (controller != null) {
                return controller.isEarbackSupported();
            }
        } catch (Exception e) {
            AlivcLog.e("HardwareEarbackManager",
                    "HardwareEarbackManager, isHardwareEarbackSupported error: " + e.getMessage());
        }
        return false;
    }
}
