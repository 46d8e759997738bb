// Stand-in for Qiniu RTC (com.qiniu:qndroid-rtc, not served). The media server and the camera are not
// rebuilt: a process-wide in-memory registry keeps each room's users and their published tracks, and every
// engine in a room gets the callbacks a room would send (state, users joining and leaving, tracks published,
// subscribed (automatically), unpublished and muted, kick-outs). Video is shown as a plain frame by
// QNSurfaceView. Callbacks run on the main thread, as the SDK's do.
//
// The room token is read as the SDK reads it: "<accessKey>:<sign>:<base64url of JSON>", the JSON giving
// "roomName", "userId" and "expireAt" (seconds); the signature is the media server's to check, not the SDK's.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.droid.rtc.model.QNAudioDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class QNRTCEngine {

    static final int ERROR_TOKEN_INVALID = 10001, ERROR_TOKEN_EXPIRED = 10002, ERROR_NOT_JOINED = 20111;

    /** Room name to the engines in it, by user id. All registry state is guarded by ROOMS. */
    static final Map<String, Map<String, QNRTCEngine>> ROOMS = new HashMap<>();
    static final List<QNRTCEngine> ENGINES = new ArrayList<>();

    final List<QNTrackInfo> localTracks = new ArrayList<>();
    private final List<QNTrackInfo> published = new ArrayList<>();
    private final Set<QNSurfaceView> views = Collections.newSetFromMap(new WeakHashMap<>());
    private volatile QNRTCEngineEventListener listener;
    private String roomName;
    private String userId;
    private String userData;
    private boolean capturing = true;
    private boolean previewEnabled = true;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean frontCamera;
    private boolean speakerOn;
    private boolean destroyed;

    private QNRTCEngine(QNRTCSetting setting) {
        frontCamera = setting.cameraID == QNRTCSetting.CAMERA_FACING_ID.FRONT;
        speakerOn = setting.defaultAudioRouteToSpeakerphone;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting) {
        if (QNRTCEnv.appContext == null) throw new IllegalStateException("QNRTCEnv.init was not called");
        QNRTCEngine engine = new QNRTCEngine(setting);
        synchronized (ROOMS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    public void setEventListener(QNRTCEngineEventListener listener) {
        this.listener = listener;
    }

    private void emit(Consumer<QNRTCEngineEventListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            QNRTCEngineEventListener l = listener;
            if (l != null) event.accept(l);
        });
    }

    private static List<QNTrackInfo> copies(List<QNTrackInfo> tracks) {
        List<QNTrackInfo> list = new ArrayList<>();
        for (QNTrackInfo t : tracks) list.add(t.copy());
        return list;
    }

    /** The other engines in this engine's room; call with ROOMS held. */
    private List<QNRTCEngine> others() {
        List<QNRTCEngine> list = new ArrayList<>();
        Map<String, QNRTCEngine> room = roomName == null ? null : ROOMS.get(roomName);
        if (room != null) {
            for (QNRTCEngine e : room.values()) if (e != this) list.add(e);
        }
        return list;
    }

    public void joinRoom(String roomToken, String userData) {
        if (destroyed) return;
        String room, user;
        long expireAt;
        try {
            String[] parts = roomToken.split(":");
            JSONObject access = new JSONObject(new String(
                    Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8));
            room = access.getString("roomName");
            user = access.getString("userId");
            expireAt = access.getLong("expireAt");
        } catch (JSONException | RuntimeException e) {
            emit(l -> l.onError(ERROR_TOKEN_INVALID, "invalid room token"));
            return;
        }
        if (expireAt * 1000 < System.currentTimeMillis()) {
            emit(l -> l.onError(ERROR_TOKEN_EXPIRED, "room token expired"));
            return;
        }
        emit(l -> l.onRoomStateChanged(QNRoomState.CONNECTING));
        synchronized (ROOMS) {
            if (roomName != null) removeFromRoom();
            Map<String, QNRTCEngine> members = ROOMS.get(room);
            if (members == null) {
                members = new LinkedHashMap<>();
                ROOMS.put(room, members);
            }
            QNRTCEngine previous = members.get(user);
            if (previous != null) previous.kickedOut(user);
            this.roomName = room;
            this.userId = user;
            this.userData = userData;
            members.put(user, this);
            emit(l -> l.onRoomStateChanged(QNRoomState.CONNECTED));
            for (QNRTCEngine other : others()) {
                String otherId = other.userId, otherData = other.userData;
                emit(l -> l.onRemoteUserJoined(otherId, otherData));
                if (!other.published.isEmpty()) announce(this, other, other.published, true);
                other.emit(l -> l.onRemoteUserJoined(user, userData));
            }
        }
    }

    /** Tells receiver about tracks that publisher published (and subscribes them) or unpublished. */
    private static void announce(QNRTCEngine receiver, QNRTCEngine publisher, List<QNTrackInfo> tracks, boolean added) {
        String id = publisher.userId;
        List<QNTrackInfo> list = copies(tracks);
        if (added) {
            receiver.emit(l -> l.onRemotePublished(id, list));
            List<QNTrackInfo> subscribed = copies(tracks);
            receiver.emit(l -> l.onSubscribed(id, subscribed));
        } else {
            receiver.emit(l -> l.onRemoteUnpublished(id, list));
        }
    }

    public QNTrackInfoBuilder createTrackInfoBuilder() {
        return new QNTrackInfoBuilder(this);
    }

    public void publishTracks(List<QNTrackInfo> tracks) {
        synchronized (ROOMS) {
            if (roomName == null) {
                emit(l -> l.onError(ERROR_NOT_JOINED, "publish before joining a room"));
                return;
            }
            List<QNTrackInfo> added = new ArrayList<>();
            for (QNTrackInfo t : tracks) {
                if (published.contains(t)) continue;
                if (t.trackId == null) t.trackId = UUID.randomUUID().toString();
                t.userId = userId;
                if (t.isAudio() ? audioMuted : videoMuted) t.setMuted(true);
                published.add(t);
                added.add(t);
            }
            List<QNTrackInfo> list = new ArrayList<>(added);
            emit(l -> l.onLocalPublished(list));
            for (QNRTCEngine other : others()) announce(other, this, added, true);
        }
        refreshViews();
    }

    public void unPublishTracks(List<QNTrackInfo> tracks) {
        synchronized (ROOMS) {
            List<QNTrackInfo> removed = new ArrayList<>();
            for (QNTrackInfo t : tracks) if (published.remove(t)) removed.add(t);
            if (!removed.isEmpty()) for (QNRTCEngine other : others()) announce(other, this, removed, false);
        }
        refreshViews();
    }

    /** Releases a local track, unpublishing it first. */
    public void destroyTrack(QNTrackInfo track) {
        if (track == null || !localTracks.contains(track)) return;
        unPublishTracks(Collections.singletonList(track));
        localTracks.remove(track);
    }

    /** Applies each local track's muted flag and tells the room about the published ones. */
    public void muteTracks(List<QNTrackInfo> tracks) {
        if (tracks == null) return;
        synchronized (ROOMS) {
            List<QNTrackInfo> changed = new ArrayList<>();
            for (QNTrackInfo t : tracks) if (published.contains(t)) changed.add(t);
            if (!changed.isEmpty()) {
                String id = userId;
                for (QNRTCEngine other : others()) {
                    List<QNTrackInfo> list = copies(changed);
                    other.emit(l -> l.onRemoteUserMuted(id, list));
                }
            }
        }
        refreshViews();
    }

    private void muteLocal(QNTrackKind kind, boolean muted) {
        List<QNTrackInfo> tracks = new ArrayList<>();
        for (QNTrackInfo t : localTracks) {
            if (t.getTrackKind() == kind) {
                t.setMuted(muted);
                tracks.add(t);
            }
        }
        muteTracks(tracks);
    }

    public void muteLocalAudio(boolean muted) {
        audioMuted = muted;
        muteLocal(QNTrackKind.AUDIO, muted);
    }

    public void muteLocalVideo(boolean muted) {
        videoMuted = muted;
        muteLocal(QNTrackKind.VIDEO, muted);
    }

    /** Silences the remote users' audio here; the stand-in plays no audio. */
    public void muteRemoteAudio(boolean muted) {
    }

    public void startCapture() {
        // Only sets a flag that picks a coloured or a black frame, where the SDK starts its camera
        // capture.
        capturing = true;
        refreshViews();
    }

    public void stopCapture() {
        capturing = false;
        refreshViews();
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
        refreshViews();
    }

    /** Mirrors what is sent of the local camera; a plain frame looks the same mirrored. */
    public void setMirror(boolean mirror) {
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        // Only flips the stored facing and always reports success, where the SDK switches the
        // camera that is capturing and can report onCameraSwitchError.
        frontCamera = !frontCamera;
        boolean front = frontCamera;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCameraSwitchDone(front));
    }

    public void setDefaultAudioRouteToSpeakerphone(boolean speakerphone) {
        speakerOn = speakerphone;
    }

    public void setSpeakerphoneOn(boolean on) {
        if (speakerOn == on) return;
        speakerOn = on;
        emit(l -> l.onAudioRouteChanged(on ? QNAudioDevice.SPEAKER_PHONE : QNAudioDevice.EARPIECE));
    }

    /** Periodic transport statistics; no media flows through the stand-in, so none are reported. */
    public void enableStatistics() {
    }

    public void enableStatistics(int periodMs) {
    }

    /** Volume levels of a track; the stand-in carries no audio, so none are reported. */
    public void setAudioVolumeCallback(QNTrackInfo track, QNAudioVolumeCallback callback) {
    }

    /** Raw microphone samples; the stand-in records none. */
    public void setAudioSourceCallback(QNAudioSourceCallback callback) {
    }

    public void setRenderWindow(QNTrackInfo track, QNSurfaceView view) {
        if (track == null || view == null) return;
        synchronized (ROOMS) {
            view.track = track;
            views.add(view);
        }
        refreshViews();
    }

    /** Whether frames arrive for track as seen by this engine; call with ROOMS held. */
    private boolean hasFrames(QNTrackInfo track) {
        if (!track.isVideo()) return false;
        if (localTracks.contains(track)) return capturing && previewEnabled && !track.isMuted();
        for (QNRTCEngine other : others()) {
            for (QNTrackInfo t : other.published) {
                if (t.trackId.equals(track.trackId)) return other.capturing && !t.isMuted();
            }
        }
        return false;
    }

    /** Redraws every bound view of every engine, as the frames they get may have changed. */
    private static void refreshViews() {
        synchronized (ROOMS) {
            for (QNRTCEngine engine : ENGINES) {
                for (QNSurfaceView view : engine.views) {
                    QNTrackInfo t = view.track;
                    if (t == null) continue;
                    String user = t.userId != null ? t.userId : engine.userId;
                    float hue = Math.abs(String.valueOf(user).hashCode() % 360);
                    view.showFrame(engine.hasFrames(t) ? Color.HSVToColor(new float[]{hue, 0.6f, 0.85f}) : Color.BLACK);
                }
            }
        }
    }

    /** Takes this engine out of its room and tells the others; call with ROOMS held. */
    private void removeFromRoom() {
        String id = userId;
        for (QNRTCEngine other : others()) {
            if (!published.isEmpty()) announce(other, this, published, false);
            other.emit(l -> l.onRemoteUserLeft(id));
        }
        Map<String, QNRTCEngine> members = ROOMS.get(roomName);
        if (members != null && members.get(userId) == this) members.remove(userId);
        published.clear();
        roomName = null;
    }

    /** Removed from the room by byUserId (the server, or the same user joining elsewhere). */
    void kickedOut(String byUserId) {
        synchronized (ROOMS) {
            if (roomName == null) return;
            removeFromRoom();
        }
        emit(l -> l.onKickedOut(byUserId));
        emit(l -> l.onRoomStateChanged(QNRoomState.IDLE));
        refreshViews();
    }

    public void leaveRoom() {
        synchronized (ROOMS) {
            if (roomName == null) return;
            removeFromRoom();
        }
        emit(l -> l.onRoomStateChanged(QNRoomState.IDLE));
        emit(QNRTCEngineEventListener::onRoomLeft);
        refreshViews();
    }

    /** Leaves the room and releases the engine; its listener gets nothing more. */
    public void destroy() {
        leaveRoom();
        synchronized (ROOMS) {
            ENGINES.remove(this);
        }
        listener = null;
        destroyed = true;
    }
}
