// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): one audio or video track. A remote user's track reaches
// each subscriber as a copy of its own that carries the same track id.
package com.qiniu.droid.rtc;

import java.io.Serializable;

public class QNTrackInfo implements Serializable {

    String trackId;
    String userId;
    private String tag;
    private final QNTrackKind trackKind;
    private final boolean master;
    private boolean muted;

    QNTrackInfo(QNTrackKind trackKind, boolean master, String tag) {
        this.trackKind = trackKind;
        this.master = master;
        this.tag = tag;
    }

    QNTrackInfo copy() {
        QNTrackInfo copy = new QNTrackInfo(trackKind, master, tag);
        copy.trackId = trackId;
        copy.userId = userId;
        copy.muted = muted;
        return copy;
    }

    /** Null until the track is published. */
    public String getTrackId() {
        return trackId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public QNTrackKind getTrackKind() {
        return trackKind;
    }

    public boolean isAudio() {
        return trackKind == QNTrackKind.AUDIO;
    }

    public boolean isVideo() {
        return trackKind == QNTrackKind.VIDEO;
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Takes effect for a local track when it is passed to QNRTCEngine.muteTracks. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        return "QNTrackInfo{" + trackKind + ", trackId=" + trackId + ", userId=" + userId + ", tag=" + tag
                + ", muted=" + muted + "}";
    }
}
