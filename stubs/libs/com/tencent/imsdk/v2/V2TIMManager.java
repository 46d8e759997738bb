// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load). The chat server is replaced by a process-wide in-memory one: groups
// (created on first join), their members and their messages. A message sent to a group is stored and handed
// to the message listeners of every other client whose logged-in user is a member. getInstance() is this
// app's client; createInstance() makes another one, for another user in the same process. Callbacks run
// on the main thread, as the SDK's do.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    static final int ERR_NOT_INITIALIZED = 6013, ERR_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017,
            ERR_NOT_MEMBER = 10007, ERR_ALREADY_MEMBER = 10013;

    private static final class Group {
        final Set<String> members = new HashSet<>();
        final List<V2TIMMessage> history = new ArrayList<>();
    }

    private static final Map<String, Group> GROUPS = new HashMap<>();
    private static final List<V2TIMManager> CLIENTS = new CopyOnWriteArrayList<>();
    private static final V2TIMManager DEFAULT = createInstance();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private volatile String user;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return DEFAULT;
    }

    public static V2TIMMessageManager getMessageManager() {
        return DEFAULT.messageManager;
    }

    /** Another client of the in-memory server, as another device's app would be. */
    public static V2TIMManager createInstance() {
        // The SDK itself has no such factory, and there getInstance() is the only manager.
        V2TIMManager client = new V2TIMManager();
        CLIENTS.add(client);
        return client;
    }

    /**
     * Stand-in only: empties the in-memory server (groups, members, messages) and logs every client out,
     * dropping all but getInstance(), as a fresh server would be. For runs that share one process.
     */
    public static void resetServer() {
        synchronized (GROUPS) {
            GROUPS.clear();
            CLIENTS.retainAll(Collections.singletonList(DEFAULT));
            DEFAULT.user = null;
            DEFAULT.initialized = false;
            DEFAULT.msgListeners.clear();
        }
    }

    /** This client's message manager (getMessageManager() is the one of getInstance()). */
    public V2TIMMessageManager getClientMessageManager() {
        return messageManager;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // This stub ignores context, sdkAppID and config, and it tells the listener of a
        // connection at once, whereas the SDK uses sdkAppID to reach the app's servers and reports
        // connecting as the network allows.
        initialized = true;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /** The user signature is issued by the app's backend; the in-memory server takes any that is given. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid userID or userSig");
        } else {
            user = userID;
            succeed(callback);
        }
    }

    public void logout(V2TIMCallback callback) {
        if (user == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            user = null;
            succeed(callback);
        }
    }

    String getLoginUser() {
        // Package-private in this stub, whereas the SDK makes getLoginUser() public.
        return user;
    }

    /**
     * This stub ignores the message argument, whereas the SDK sends it with the join request as
     * the reason for joining.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String me = user;
        if (me == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        boolean added;
        synchronized (GROUPS) {
            Group group = GROUPS.get(groupID);
            if (group == null) {
                group = new Group();
                GROUPS.put(groupID, group);
            }
            added = group.members.add(me);
        }
        if (added) succeed(callback);
        else fail(callback, ERR_ALREADY_MEMBER, "already group member");
    }

    /** Stores a message sent by this client's user in the group and hands it to the other members' clients. */
    int send(V2TIMMessage message, String groupID, boolean onlineUserOnly) {
        String me = user;
        if (me == null) return ERR_NOT_LOGGED_IN;
        synchronized (GROUPS) {
            Group group = GROUPS.get(groupID);
            if (group == null || !group.members.contains(me)) return ERR_NOT_MEMBER;
            message.sender = me;
            message.groupID = groupID;
            if (!onlineUserOnly) group.history.add(message);
            for (V2TIMManager client : CLIENTS) {
                if (client == this || client.user == null || !group.members.contains(client.user)) continue;
                for (V2TIMAdvancedMsgListener listener : client.msgListeners) {
                    post(() -> listener.onRecvNewMessage(message));
                }
            }
        }
        return 0;
    }

    /** Up to count messages of the group older than lastMsg (or the newest, for null), newest first. */
    List<V2TIMMessage> history(String groupID, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (GROUPS) {
            Group group = GROUPS.get(groupID);
            if (group == null) return page;
            int end = lastMsg == null ? group.history.size() : group.history.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(group.history.get(i));
            }
        }
        return page;
    }
}
