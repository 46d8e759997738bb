// Stand-in for Tencent IM (com.tencent.imsdk:imsdk 5.1.62, whose work is all in a native Android library
// that a desktop JVM cannot load): offline push settings of a send;
// the stand-in pushes nothing offline.
package com.tencent.imsdk.v2;

/**
 * Empty here, unlike the SDK class, which carries push fields such as title and description.
 */
public class V2TIMOfflinePushInfo {
}
