/*
 * Reads a QR code, either live from the camera or from one gallery image, and hands its text back
 * to the caller as the "resultKey" extra with RESULT_OK before finishing. Camera frames go to a
 * ZXing analyzer limited to QR codes in a central region, and the first hit stops analysis.
 * Choosing an image needs the storage permission group; when it is missing, an explanation dialog
 * stays up while the system request runs. A picked image is decoded with ZXing's CodeUtils first,
 * and only when that yields no text is it passed to ML Kit's barcode scanner.
 */
package com.zd.kuntaibao.ui.meeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.List;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {
    /**
     * Created on the first permission request and reused by later ones; it is dismissed in both
     * permission callbacks.
     */
    ApplyPrivacyDialog privacyDialog2;

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
        // The gallery opens straight away when storage is already granted; otherwise permission is
        // requested first, and the gallery opens only if the request succeeds.
        findViewById(R.id.picLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XXPermissions.isGranted(QRCodeScanActivity.this, Permission.Group.STORAGE)) {
                    show_pic();
                } else {
                    showContacts2();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    /**
     * 创建二维码分析器
     *
     * @see DecodeFormatManager#QR_CODE_HINTS
     */
    @NonNull
    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量
        return new MultiFormatAnalyzer(config);
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Stops analysing further frames so that only one result is returned before the activity
        // finishes.
        getCameraScan().setAnalyzeImage(false);
        LogUtils.v(result.getResult().getText());

        Intent intent = new Intent();
        // The caller reads the scanned text from this key; the gallery paths below use the same
        // key.
        intent.putExtra("resultKey", result.getResult().getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showContacts2() {
        if (privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载、更换头像等场景中读取和写入相册文件。");
        // The dialog is shown before the request so that the explanation is visible while the
        // system prompt is open.
        privacyDialog2.show();
        XXPermissions.with(QRCodeScanActivity.this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        privacyDialog2.dismiss();
                        // allGranted is false when only part of the storage group was granted; in
                        // that case the gallery is not opened.
                        if (allGranted) {
                            ToastUtil.show("获取权限成功");
                            show_pic();
                        } else {
                            ToastUtil.show("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        privacyDialog2.dismiss();
                        if (doNotAskAgain) {
                            ToastUtil.show("请手动打开权限");
                        } else {
                            ToastUtil.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Opens a single-image picker with no camera option and with compression on, and decodes the
     * chosen image in the result callback.
     */
    void show_pic() {
        PictureSelector.create(QRCodeScanActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)//是否压缩
                .enableCrop(false) // 是否裁剪 true or false
                .setCircleStrokeWidth(3)
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LogUtils.v(result.get(0).getCompressPath());
                            // Reads the compressed copy of the image, because compression is
                            // enabled for the picker.
                            Bitmap beforeBitmap = BitmapFactory.decodeFile(result.get(0).getCompressPath());
                            // parseQRCode runs a full decode on every call, so the same bitmap is
                            // decoded up to three times here; only non-null, non-empty text counts
                            // as found.
                            if (CodeUtils.parseQRCode(beforeBitmap) != null && !CodeUtils.parseQRCode(beforeBitmap).isEmpty()) {
                                Intent intent = new Intent();
                                intent.putExtra("resultKey", CodeUtils.parseQRCode(beforeBitmap));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // The ML Kit fallback is asynchronous, so this try only catches
                                // exceptions thrown while the scanner is built or the request is
                                // started; decode failures arrive in the failure listener instead.
                                try {
                                    // 创建配置选项，指定要扫描的条形码格式（这里是QR_CODE）
                                    BarcodeScannerOptions options =
                                            new BarcodeScannerOptions.Builder()
                                                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE) // QR_CODE 格式
                                                    .build();
                                    // 获取BarcodeScanner实例
                                    BarcodeScanner scanner = BarcodeScanning.getClient(options);
                                    // 处理图像以检测二维码
                                    scanner.process(beforeBitmap, 0)
                                            .addOnSuccessListener(barcodes -> {
                                                // A non-empty list means ML Kit found at least one
                                                // QR code; its raw value is returned in the same way
                                                // as a camera result.
                                                if (!barcodes.isEmpty()) {
                                                    // 检测到二维码，获取内容
                                                    for (Barcode barcode : barcodes) {
                                                        String qrCodeContent = barcode.getRawValue();
                                                        LogUtils.v(qrCodeContent);
                                                        Intent intent = new Intent();
                                                        intent.putExtra("resultKey", qrCodeContent);
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    }
                                                } else {
                                                    // 没有检测到二维码
                                                    ToastUtil.show("没有检测到二维码");
                                                    LogUtils.v("没有检测到二维码");
                                                }
                                            })
                                            .addOnFailureListener(e -> {
                                                // 处理失败的情况
                                                ToastUtil.show("解析失败");
                                                LogUtils.v("解析失败");
                                            })
                                            .addOnCompleteListener(task -> scanner.close());
                                } catch (Exception e) {
                                    ToastUtil.show("解析失败" + e.getMessage());
                                    LogUtils.v("解析失败" + e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
