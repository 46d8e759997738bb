// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load): SDK settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    /** The level of the SDK's own log; the stand-in writes no such log. */
    public void setLogLevel(int logLevel) {
    }
}
