// Stand-in for the IDCardCamera library's capture screen (a camera device, plain): there is no
// camera, so it writes a placeholder picture of one colour as a JPEG into the app's cache and
// hands its path back with the library's result code, as the library does after a capture.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        try {
            File dir = new File(getCacheDir(), "idcardcamera");
            dir.mkdirs();
            File file = File.createTempFile("idcard" + getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0) + "_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, file.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
