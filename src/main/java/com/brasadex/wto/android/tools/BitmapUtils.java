/*
 * Encodes a Bitmap as lossless PNG bytes in memory and, when asked, recycles the bitmap once
 * encoding is done.
 */
package com.brasadex.wto.android.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] compressToPng(Bitmap bitmap, boolean isRecycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Recycling happens only after compress has read the pixels, so with isRecycle true the
        // caller must not use the bitmap afterwards.
        if (isRecycle) {
            bitmap.recycle();
        }
        byte[] bt = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }
}
