// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): receives each frame before it is drawn.
package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

public interface QNRenderVideoCallback {
    void onRenderingFrame(VideoFrame frame);
}
