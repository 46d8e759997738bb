// Stand-in for Alibaba Cloud Push (com.aliyun.ams:alicloud-android-push, not served): the push channel.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Registers this device with the push channel; the callback gets the device id. */
    void register(Context context, CommonCallback callback);
}
