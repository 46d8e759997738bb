// Stand-in only (no such class in Qiniu RTC, com.qiniu:qndroid-rtc, which is not served): the media
// server's side of the in-memory rooms that QNRTCEngine joins, for a run to act as the server does.
package com.qiniu.droid.rtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QNRoomServer {

    /** The ids of the users in the room, in the order they joined. */
    public static List<String> users(String roomName) {
        synchronized (QNRTCEngine.ROOMS) {
            Map<String, QNRTCEngine> room = QNRTCEngine.ROOMS.get(roomName);
            return room == null ? new ArrayList<>() : new ArrayList<>(room.keySet());
        }
    }

    /** Removes userId from the room, as the server's kick-out does; byUserId is who asked for it. */
    public static void kickOut(String roomName, String userId, String byUserId) {
        QNRTCEngine engine;
        synchronized (QNRTCEngine.ROOMS) {
            Map<String, QNRTCEngine> room = QNRTCEngine.ROOMS.get(roomName);
            engine = room == null ? null : room.get(userId);
        }
        if (engine != null) engine.kickedOut(byUserId);
    }

    /** Empties every room and forgets every engine, as a fresh server would be. For runs that share one process. */
    public static void reset() {
        synchronized (QNRTCEngine.ROOMS) {
            QNRTCEngine.ROOMS.clear();
            QNRTCEngine.ENGINES.clear();
        }
    }
}
