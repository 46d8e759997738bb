// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): engine settings.
package com.qiniu.droid.rtc;

public class QNRTCSetting {

    public enum CAMERA_FACING_ID { BACK, FRONT }

    CAMERA_FACING_ID cameraID = CAMERA_FACING_ID.FRONT;
    boolean defaultAudioRouteToSpeakerphone = true;

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraID) {
        this.cameraID = cameraID;
        return this;
    }

    /** Hardware video coding; the stand-in codes no video. */
    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }

    /** Whether a poor network lowers the frame rate rather than the resolution; no network is measured here. */
    public QNRTCSetting setMaintainResolution(boolean maintain) {
        return this;
    }

    public QNRTCSetting setDefaultAudioRouteToSpeakerphone(boolean speakerphone) {
        defaultAudioRouteToSpeakerphone = speakerphone;
        return this;
    }
}
