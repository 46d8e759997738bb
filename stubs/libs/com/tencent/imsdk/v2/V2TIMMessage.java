// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load): a message with one text or custom element.
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID = UUID.randomUUID().toString();
    private final long timestamp = System.currentTimeMillis() / 1000;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    String sender;
    String groupID;

    V2TIMMessage(V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The sending user's id; null until sent. */
    public String getSender() {
        return sender;
    }

    /** The sender's profile nickname; the stand-in keeps no profiles. */
    public String getNickName() {
        return null;
    }

    /** The sender's profile picture URL; the stand-in keeps no profiles. */
    public String getFaceUrl() {
        return null;
    }

    public String getGroupID() {
        return groupID;
    }
}
