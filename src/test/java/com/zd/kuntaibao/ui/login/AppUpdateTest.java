/*
 * Seeds a newer app version and its package file on the test server, then starts the login screen
 * and expects the update dialog to show the version name and description. Tapping update must
 * download the package into the app's external download folder. The button text then changes to
 * 安装, and an install intent goes out for the file.
 */
package com.zd.kuntaibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zd.kuntaibao.AppTestCase;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.AppUpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppUpdateTest extends AppTestCase {

    @Test
    public void newerVersionOnServerIsOfferedAndDownloaded() throws Exception {
        JsonObject version = new JsonObject();
        // versionCode 2 is what marks this row as newer than the installed app, so the dialog
        // opens on its own when LoginActivity starts.
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "2.0");
        version.addProperty("description", "修复问题");
        version.addProperty("forceUpdate", false);
        version.addProperty("file", "kuntaibao-2.apk");
        server.db.insert("app_versions", version);
        JsonObject file = new JsonObject();
        file.addProperty("name", "kuntaibao-2.apk");
        file.addProperty("content", "app package 2.0");
        server.db.insert("files", file);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = dialog(AppUpDialog.class);
        assertEquals("版本：2.0", ((TextView) dialog.findViewById(R.id.versionNameTxt)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.descriptionTxt)).getText().toString());

        dialog.findViewById(R.id.upLin).performClick();
        TextView up = dialog.findViewById(R.id.upTxt);
        waitFor(() -> up.getText().toString().equals("安装"));
        // The download is saved as live.apk, not under the server's file name, and its bytes must
        // match the seeded content exactly.
        File apk = new File(activity.getExternalFilesDir("download"), "live.apk");
        assertEquals("app package 2.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the file through the app's FileProvider authority as a
        // content URI, with the package archive MIME type.
        assertTrue(install.getData().toString().startsWith("content://com.zd.kuntaibao.fileProvider/"));
    }
}
