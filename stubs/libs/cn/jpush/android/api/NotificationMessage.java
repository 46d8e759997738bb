// Stand-in for JPush (cn.jiguang.sdk:jpush, not served): a notification as it reaches the app.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String appkey;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras as a JSON text. */
    public String notificationExtras;
}
