// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), CaptureHelper: decodes what the camera sees and returns
// the text as the capture activity's result (extra "SCAN_RESULT"). The camera is a device: a run hands in the
// picture in front of it through CAMERA_FRAME, and it is decoded with ZXing as a camera frame would be.
// Not served by Maven Central here.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collections;

public class CaptureHelper {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** What the camera sees; null while nothing is in front of it. */
    public static volatile Bitmap CAMERA_FRAME;

    private final Activity activity;

    public CaptureHelper(Activity activity) {
        this.activity = activity;
    }

    /** The torch setting; the stand-in camera has no torch to light. */
    public CaptureHelper frontLightMode(FrontLightMode mode) {
        return this;
    }

    /** The preview runs: a frame with a readable code ends the capture with its text. */
    public void onResume() {
        // One frame is read each time the screen resumes, so a CAMERA_FRAME set later is decoded
        // only on the next resume, unlike the library, which decodes preview frames continuously.
        Bitmap frame = CAMERA_FRAME;
        if (frame == null) {
            return;
        }
        Result result = decode(frame);
        if (result != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            activity.finish();
        }
    }

    private static Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            // ZXing's finder misses some sharp, computer-made codes; a frame that is nothing but the code still reads
            try {
                return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
            } catch (NotFoundException notPure) {
                return null;
            }
        }
    }
}
