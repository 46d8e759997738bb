// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the local microphone's raw samples.
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface QNAudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer data, int size, long pts);
}
