// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load): creating, sending and fetching group messages of one client (see
// V2TIMManager for the in-memory server).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    private final V2TIMManager client;

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /** Sends to the group groupID (messages to a single receiver are not kept by the stand-in). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // A receiver-only send, which the real SDK delivers to that one user, fails here with
        // ERR_INVALID_PARAMETERS through the callback; priority and offlinePushInfo are ignored.
        int code = groupID == null || groupID.isEmpty()
                ? V2TIMManager.ERR_INVALID_PARAMETERS : client.send(message, groupID, onlineUserOnly);
        if (callback != null) {
            V2TIMManager.post(() -> {
                if (code == 0) callback.onSuccess(message);
                else callback.onError(code, "send failed");
            });
        }
        return message.getMsgID();
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (client.getLoginUser() == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else {
            List<V2TIMMessage> page = client.history(groupID, count, lastMsg);
            V2TIMManager.post(() -> callback.onSuccess(page));
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!client.msgListeners.contains(listener)) client.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        client.msgListeners.remove(listener);
    }
}
