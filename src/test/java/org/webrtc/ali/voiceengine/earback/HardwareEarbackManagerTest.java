/*
 * Checks that on a test device branded Huawei the earback manager reports no support and answers
 * -1 to enable and volume calls, then is destroyed.
 */
package org.webrtc.ali.voiceengine.earback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zd.kuntaibao.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

public class HardwareEarbackManagerTest extends AppTestCase {

    @Test
    public void withoutAControllerEverythingAnswersUnsupported() {
        ShadowBuild.setBrand(" HUAWEI ");
        HardwareEarbackManager manager = HardwareEarbackManager.getInstance(RuntimeEnvironment.getApplication());
        manager.init();
        assertFalse(manager.isEarbackSupported());
        // -1 marks an unsupported call for both enable and volume.
        assertEquals(-1, manager.enableEarback(true));
        assertEquals(-1, manager.setEarbackVolume(80));
        manager.destroy();
    }
}
