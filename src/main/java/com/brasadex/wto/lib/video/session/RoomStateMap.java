/*
 * Maps each room-state enum value, by its ordinal, to a branch number from 1 to 5 for use in a
 * switch; any state not assigned in the static block keeps the default of 0.
 */
package com.brasadex.wto.lib.video.session;

import com.qiniu.droid.rtc.QNRoomState;

/**
 * QNRoomState 到 switch 分支序号的映射
 */
public final class RoomStateMap {
    public static final int[] $SwitchMap$com$qiniu$droid$rtc$QNRoomState = new int[QNRoomState.values().length];

    static {
        $SwitchMap$com$qiniu$droid$rtc$QNRoomState[QNRoomState.CONNECTED.ordinal()] = 1;
        $SwitchMap$com$qiniu$droid$rtc$QNRoomState[QNRoomState.IDLE.ordinal()] = 2;
        $SwitchMap$com$qiniu$droid$rtc$QNRoomState[QNRoomState.CONNECTING.ordinal()] = 3;
        $SwitchMap$com$qiniu$droid$rtc$QNRoomState[QNRoomState.RECONNECTING.ordinal()] = 4;
        $SwitchMap$com$qiniu$droid$rtc$QNRoomState[QNRoomState.RECONNECTED.ordinal()] = 5;
    }
}
