// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served): describes a local track before it is created.
package com.qiniu.droid.rtc;

public class QNTrackInfoBuilder {

    private final QNRTCEngine engine;
    private QNSourceType sourceType = QNSourceType.VIDEO_CAMERA;
    private boolean master;
    private String tag;

    QNTrackInfoBuilder(QNRTCEngine engine) {
        this.engine = engine;
    }

    public QNTrackInfoBuilder setSourceType(QNSourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public QNTrackInfoBuilder setMaster(boolean master) {
        this.master = master;
        return this;
    }

    public QNTrackInfoBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public QNTrackInfo create() {
        QNTrackInfo track = new QNTrackInfo(
                sourceType == QNSourceType.AUDIO ? QNTrackKind.AUDIO : QNTrackKind.VIDEO, master, tag);
        engine.localTracks.add(track);
        return track;
    }
}
