// Stand-in for the copy of WebRTC bundled in Qiniu RTC (com.qiniu:qndroid-rtc, not served): a decoded video frame.
// The stand-in decodes no video, so it makes none.
package org.webrtc;

public class VideoFrame {
}
