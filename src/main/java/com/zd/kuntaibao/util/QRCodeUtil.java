/*
 * Encodes text into a 600-pixel square QR code bitmap with zxing, then optionally stamps a scaled
 * logo over its centre.
 */
package com.zd.kuntaibao.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes drawn with zxing.
 */
public class QRCodeUtil {

    private static final int SIZE = 600;

    /**
     * The QR code of content, with logo drawn at a fifth of its size in the middle when logo is
     * not null; null if content can't be encoded.
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the code readable with part of it hidden, which the centred logo relies
        // on; the margin is the quiet zone, counted in modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // BitMatrix is addressed by (column, row), so y * SIZE + x fills the array row by
                // row, as createBitmap expects.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        if (logo == null) {
            return bitmap;
        }
        // A bitmap made from a pixel array is immutable, and a Canvas needs a mutable copy to draw
        // on.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int logoSize = SIZE / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
        // With SIZE 600 the logo is 120 pixels square, drawn at (240, 240), so it covers the
        // central 1/25 of the code.
        new Canvas(result).drawBitmap(scaled, (SIZE - logoSize) / 2f, (SIZE - logoSize) / 2f, null);
        return result;
    }
}
