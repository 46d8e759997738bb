// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the kind of a track.
package com.qiniu.droid.rtc;

public enum QNTrackKind { AUDIO, VIDEO }
