// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), CaptureActivity: the scan screen, a dark preview area
// whose CaptureHelper returns the decoded text. Not served by Maven Central here.
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    private CaptureHelper captureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain black frame takes the place of the library's camera preview surface and
        // viewfinder overlay.
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
        captureHelper = new CaptureHelper(this);
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }
}
