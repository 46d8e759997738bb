// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load): incoming messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
