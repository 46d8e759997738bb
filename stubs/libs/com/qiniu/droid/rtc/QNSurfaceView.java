// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the view a video track is drawn in. No video is decoded:
// while a track bound with QNRTCEngine.setRenderWindow has frames, the view shows a plain frame in a colour
// of the track's user; without frames (muted, camera stopped, unpublished) it shows black.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.RendererCommon;

public class QNSurfaceView extends SurfaceView {

    QNTrackInfo track;

    public QNSurfaceView(Context context) {
        super(context);
    }

    public QNSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A plain frame fills the view whatever the scaling. */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    /** A plain frame looks the same mirrored. */
    public void setMirror(boolean mirror) {
    }

    /** The stand-in decodes no frames to hand on. */
    public void setRenderVideoCallback(QNRenderVideoCallback callback) {
    }

    void showFrame(int color) {
        if (Looper.myLooper() == Looper.getMainLooper()) setBackgroundColor(color);
        else post(() -> setBackgroundColor(color));
    }

    /** Stops drawing the bound track. */
    public void release() {
        track = null;
        showFrame(0);
    }
}
