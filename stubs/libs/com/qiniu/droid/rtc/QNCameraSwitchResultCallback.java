// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the result of a camera switch.
package com.qiniu.droid.rtc;

public interface QNCameraSwitchResultCallback {
    /** isFrontCamera: whether the front camera is now in use. */
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMessage);
}
