// Stand-in for the copy of WebRTC bundled in Qiniu RTC (com.qiniu:qndroid-rtc, not served): how a frame is
// fitted into its view.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
