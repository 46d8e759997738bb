/*
 * Picks a power-of-two sample size from a picture file's bounds so decoding yields about the
 * requested size; one method returns the ready options with the predicted size, the other decodes
 * with them.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a picture file subsampled so it is no larger than about reqWidth x reqHeight. */
public class PhotoDraw {

    /** The sample size and the sampled width and height of the file, without decoding it. */
    public static BitmapFactory.Options getDecodeSampledBitmapOptions(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Predicts the decoded size: 4000 x 3000 at sample 2 gives 2000 x 1500.
        options.outWidth = options.outWidth / options.inSampleSize;
        options.outHeight = options.outHeight / options.inSampleSize;
        options.inJustDecodeBounds = false;
        return options;
    }

    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Cleared so the second pass returns pixels, not just bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles while both halved sides stay at or above the request: 4000 x 3000 against 1000 x
     * 1000 stops at 2, since 3000/4 is below 1000.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
