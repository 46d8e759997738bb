// Stand-in for Matisse 0.5 (com.zhihu.android:matisse), internal.entity.CaptureStrategy: where a captured photo
// would be stored and which FileProvider authority shares it. Not served by Maven Central here.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
