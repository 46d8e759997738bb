// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite), camera.FrontLightMode: when the torch is lit.
// Not served by Maven Central here.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
