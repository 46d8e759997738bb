// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): a custom message sent through the room.
// The app sends none, so the stand-in carries none.
package com.qiniu.droid.rtc;

public class QNCustomMessage {
}
