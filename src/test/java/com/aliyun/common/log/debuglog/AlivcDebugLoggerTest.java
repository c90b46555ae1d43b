/*
 * Checks that each of the four debug loggers, built with a context and a trace id, keeps its files
 * in cacheDir/module/traceId. Each must also write a log there whose text names its module and SDK
 * version.
 */
package com.aliyun.common.log.debuglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zd.kuntaibao.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AlivcDebugLoggerTest extends AppTestCase {

    @Test
    public void eachLoggerWritesUnderCacheDirModuleTraceId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlivcDebugLoggerBase[] loggers = {
                new AlivcCropDebugLogger(context, "t1"), new AlivcEditorDebugLogger(context, "t2"),
                new AlivcRecorderDebugLogger(context, "t3"), new AlivcSvideoPlayerDebugLogger(context, "t4")};
        String[] modules = {"crop", "editor", "recorder", "svideo_player"};
        for (int i = 0; i < loggers.length; i++) {
            // Logger i gets trace id t(i+1): for i = 2, the recorder's folder is recorder/t3 and
            // its log is recorder_t3.log.
            File folder = new File(context.getCacheDir(), modules[i] + "/t" + (i + 1));
            assertEquals(folder.getPath(), loggers[i].mFilePath);
            File log = new File(folder, modules[i] + "_t" + (i + 1) + ".log");
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            // The log text is the failure message, so a failed check shows the whole log.
            assertTrue(text, text.contains("module=" + modules[i] + " sdk=3.28.1"));
        }
    }
}
