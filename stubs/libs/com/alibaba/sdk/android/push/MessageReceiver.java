// Stand-in for Alibaba Cloud Push (com.aliyun.ams:alicloud-android-push, not served): the receiver base
// class an app extends. Pushes reach it as broadcasts to the app's own package; the static deliver methods
// send them as the push channel would (register the subclass for ACTION_RECEIVE and ACTION_OPENED).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_EXTRAS = "extraMap";

    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        // Only opened notifications, pass-through messages and received notifications reach a
        // callback here; the push SDK's receiver also reports removed notifications and ones
        // clicked with no action.
        if (ACTION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, intent.getStringExtra(EXTRA_EXTRAS));
        } else if (intent.hasExtra(EXTRA_MESSAGE)) {
            onMessage(context, (CPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onNotification(context, title, summary, (Map<String, String>) intent.getSerializableExtra(EXTRA_EXTRAS));
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** Hands in a pass-through message as the push channel would. */
    public static void deliverMessage(Context context, CPushMessage message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message));
    }

    /** Hands in a notification as the push channel would. */
    public static void deliverNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Nothing is posted to the status bar here, whereas the push SDK shows a received
        // notification itself.
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_EXTRAS, new HashMap<>(extraMap)));
    }

    /** Reports that the user opened a notification; extraMap is the notification's extras as JSON. */
    public static void deliverNotificationOpened(Context context, String title, String summary, String extraMap) {
        context.sendBroadcast(new Intent(ACTION_OPENED).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary).putExtra(EXTRA_EXTRAS, extraMap));
    }
}
