// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): the engine's connection to its room.
package com.qiniu.droid.rtc;

public enum QNRoomState { IDLE, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED }
