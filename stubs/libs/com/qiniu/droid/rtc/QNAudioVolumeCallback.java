// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): a track's audio volume.
package com.qiniu.droid.rtc;

public interface QNAudioVolumeCallback {
    void onVolumeChanged(QNTrackInfo trackInfo, double volume);
}
