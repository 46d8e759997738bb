// Stand-in for Alibaba Cloud Push (com.aliyun.ams:alicloud-android-push, not served). No push server is
// reached: registration gives this install a device id of its own, kept in its preferences, and pushes are
// handed in through MessageReceiver's deliver methods.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static Context appContext;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, final CommonCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            if (appContext == null) {
                main.post(() -> callback.onFailed("-1", "PushServiceFactory.init was not called"));
                return;
            }
            SharedPreferences prefs = appContext.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
            String deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                // The id is made on the device with no server contacted, unlike the push SDK,
                // which gets its device id from its server.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", deviceId).apply();
            }
            final String id = deviceId;
            main.post(() -> callback.onSuccess(id));
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
