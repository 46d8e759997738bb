// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): a track's transport statistics.
// No media flows through the stand-in, so it reports none.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    /**
     * Only this figure is kept; the SDK's report also carries bitrates, frame rates and other
     * transport figures.
     */
    public float audioPacketLostRate;
}
