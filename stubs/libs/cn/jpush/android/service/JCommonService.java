// Stand-in for JPush (cn.jiguang.sdk:jcore, not served): the service an app subclasses so the SDK's
// long-lived connection can run in the app; the stand-in keeps no connection, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
