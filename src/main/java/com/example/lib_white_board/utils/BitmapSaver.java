/*
 * Returns false at once for a null bitmap; otherwise BitmapUtil.saveBitmap writes it and its
 * result is returned.
 */
package com.example.lib_white_board.utils;

import android.graphics.Bitmap;

/** Saves a page bitmap to a file as PNG. */
public class BitmapSaver {

    public static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        return BitmapUtil.saveBitmap(path, bitmap);
    }
}
