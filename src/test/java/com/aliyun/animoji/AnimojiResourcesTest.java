/*
 * Checks the animoji parts that need no native engine. Loading resources must create the resource
 * folder and resolve names inside it, and asset folders must copy byte for byte. A material zip
 * must be unpacked once and then left alone, and device memory and CPU must map to the expected
 * device level. All files go under the app's cache folder.
 */
package com.aliyun.animoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.aliyun.animoji.evaluator.DeviceInfo;
import com.aliyun.animoji.evaluator.DeviceLevelChecker;
import com.aliyun.animoji.utils.FileUtils;
import com.aliyun.animoji.utils.ResourceLoader;
import com.zd.kuntaibao.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The animoji parts that run without the native engine: resources, material unzip, device level. */
public class AnimojiResourcesTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadResourcesMakesTheFolderAndAssetFoldersAreCopied() throws Exception {
        File folder = new File(context.getCacheDir(), "aliyun/animoji-res");
        folder.getParentFile().mkdirs();
        // A plain file sits where the folder should go, and loadResources has to replace it with a
        // directory.
        Files.write(folder.toPath(), new byte[]{1});
        AnimojiDataFactory.INSTANCE.loadResources(context);
        assertTrue(folder.isDirectory());
        assertEquals(folder + "/ai-0e8847bdf.bundle",
                new File(AnimojiDataFactory.INSTANCE.getResourcePath(context, "ai-0e8847bdf.bundle")).getPath());

        // A folder of the app's assets (the framework's images) is copied file by file.
        File dest = new File(context.getCacheDir(), "images");
        // An existing asset folder must copy and report true.
        assertTrue(ResourceLoader.INSTANCE.copyAssetFolder(context.getAssets(), "images", dest.getPath()));
        String[] names = context.getAssets().list("images");
        assertTrue(names.length > 0);
        for (String name : names) {
            // Each copied file must match its asset byte for byte.
            assertArrayEquals(readAll(context.getAssets().open("images/" + name)),
                    Files.readAllBytes(new File(dest, name).toPath()));
        }
        // A missing asset folder makes the copy report false.
        assertFalse(ResourceLoader.INSTANCE.copyAssetFolder(context.getAssets(), "animoji-res/none", dest + "/none"));
    }

    @Test
    public void unzipResourceUnpacksAMaterialOnce() throws Exception {
        File zip = new File(context.getCacheDir(), "material.zip");
        writeZip(zip, "material/config.json", "{\"v\":1}");
        File dest = new File(context.getCacheDir(), "materials");
        // Unpacks under dest and keeps the paths stored in the zip.
        ResourceLoader.INSTANCE.unzipResource(zip.getPath(), dest.getPath());
        File config = new File(dest, "material/config.json");
        assertEquals("{\"v\":1}", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
        // The unpacked folder must pass the resource validity check.
        assertTrue(FileUtils.INSTANCE.checkResFileValid(new File(dest, "material").getPath()));

        // An existing destination counts as unzipped: a newer zip is not unpacked over it.
        writeZip(zip, "material/config.json", "{\"v\":2}");
        // The second zip holds version 2, but the file must still read version 1.
        ResourceLoader.INSTANCE.unzipResource(zip.getPath(), dest.getPath());
        assertEquals("{\"v\":1}", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void smallOrUnknownDevicesAreBelowSuper() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1 GiB of total memory must rank LOW, below SUPER.
        info.totalMem = 1024L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
        DeviceLevelChecker.DeviceLevel level = DeviceLevelChecker.INSTANCE.getDeviceLevel(context);
        assertEquals(DeviceLevelChecker.DeviceLevel.LOW, level);
        assertTrue(level.getLevel() < DeviceLevelChecker.DeviceLevel.SUPER.getLevel());

        // Zero total memory must read as UNKNOWN, not as the lowest level.
        info.totalMem = 0;
        shadowOf(am).setMemoryInfo(info);
        assertEquals(DeviceLevelChecker.DeviceLevel.UNKNOWN, DeviceLevelChecker.INSTANCE.getDeviceLevel(context));
    }

    @Test
    public void aSixGigabyteDeviceIsSuper() {
        // A 6 GB phone reports a little less than 6 GiB, the kernel's share left out.
        DeviceInfo info = new DeviceInfo();
        // 8 cores at 2400 MHz with 5800 MiB of memory must rank SUPER through evaluate, without
        // reading a device.
        info.setCpuCount(8);
        info.setCpuMHz(2400);
        info.setMemory(5_800L * 1024 * 1024);
        assertEquals(DeviceLevelChecker.DeviceLevel.SUPER, DeviceLevelChecker.INSTANCE.evaluate(info));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        // Closes the stream once it has been read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void writeZip(File zip, String name, String text) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Writes the folder entry first ("material/" for "material/config.json") and then the
            // file entry with its UTF-8 text.
            out.putNextEntry(new ZipEntry(name.substring(0, name.indexOf('/') + 1)));
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
    }
}
