// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): where a local track's media comes from.
package com.qiniu.droid.rtc;

public enum QNSourceType { VIDEO_CAMERA, AUDIO }
