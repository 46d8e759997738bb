// Stand-in for JPush (cn.jiguang.sdk:jpush, not served): the receiver base class an app registers for
// cn.jpush.android.intent.RECEIVE_MESSAGE. Events reach it as broadcasts to the app's own package; the
// static deliver methods send them as the JPush service would, and a delivered notification is shown in the
// status bar, where tapping it reports it opened.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_KIND = "cn.jpush.android.KIND";
    private static final String EXTRA_DATA = "cn.jpush.android.DATA";
    private static final String CHANNEL = "jpush";
    private static final int MESSAGE = 0, ARRIVED = 1, OPENED = 2, REGISTER = 3;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable data = intent.getSerializableExtra(EXTRA_DATA);
        // Only these four events reach a callback; the JPush base class also reports connection
        // changes, tag and alias results and dismissed notifications, which never arrive here.
        switch (intent.getIntExtra(EXTRA_KIND, -1)) {
            case MESSAGE: onMessage(context, (CustomMessage) data); break;
            case ARRIVED: onNotifyMessageArrived(context, (NotificationMessage) data); break;
            case OPENED: onNotifyMessageOpened(context, (NotificationMessage) data); break;
            case REGISTER: onRegister(context, (String) data); break;
            default: break;
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    private static Intent event(Context context, int kind, Serializable data) {
        return new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_DATA, data);
    }

    /** Reports the registration id to the app, as the JPush service does once it has registered. */
    public static void deliverRegistration(Context context, String registrationId) {
        context.sendBroadcast(event(context, REGISTER, registrationId));
    }

    /** Hands in a custom message as the JPush service would. */
    public static void deliverMessage(Context context, CustomMessage message) {
        context.sendBroadcast(event(context, MESSAGE, message));
    }

    /** Shows the notification in the status bar and reports its arrival, as the JPush service would. */
    public static void deliverNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getBroadcast(context, message.notificationId,
                event(context, OPENED, message), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(message.notificationId, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle).setContentText(message.notificationContent)
                .setContentIntent(open).setAutoCancel(true).build());
        context.sendBroadcast(event(context, ARRIVED, message));
    }
}
