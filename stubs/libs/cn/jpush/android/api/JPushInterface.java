// Stand-in for JPush (cn.jiguang.sdk:jpush, not served). No JPush server is reached: init gives this
// install a registration id of its own, kept in its preferences, and reports it to the app's receiver;
// pushes are handed in through JPushMessageReceiver's deliver methods.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {

    private static final String PREFS = "jpush", KEY_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            // The id is a random value made on the device, unlike JPush, which gets the
            // registration id from its server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        if (debugMode) Log.d("JPush", "registered: " + id);
        JPushMessageReceiver.deliverRegistration(context, id);
    }

    /** The registration id, or "" before init has registered this install. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
