/*
 * Static helpers that turn a Bitmap into lossless PNG output. toBytes compresses into memory and
 * encode turns those bytes into one line of Base64. saveBitmap compresses straight into a file
 * after making its parent folders; save and BitmapSaver both go through it.
 */
package com.example.lib_white_board.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** PNG bytes, Base64 text, scaled copies and PNG files of the sketchpad's bitmaps. */
public class BitmapUtil {

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String encode(Bitmap bitmap) {
        // NO_WRAP keeps the Base64 text on one line, with no line breaks.
        return Base64.encodeToString(toBytes(bitmap), Base64.NO_WRAP);
    }

    /** A copy of bitmap at width x height, filtered when filter is set. */
    public static Bitmap scale(Bitmap bitmap, boolean filter, int height, int width) {
        // createScaledBitmap takes width before height, the reverse of this method's parameter
        // order.
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static void save(String filePath, Bitmap bitmap) {
        saveBitmap(filePath, bitmap);
    }

    /** Writes bitmap to path as PNG, creating the folder; false when it cannot be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; a folder that cannot be made shows up as the
            // IOException below.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns compress's own result, which is false when encoding fails;
            // try-with-resources closes the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("BitmapUtil", "save failed: " + e);
            return false;
        }
    }
}
