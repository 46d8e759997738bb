// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the audio output route.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }
