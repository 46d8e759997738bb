// Stand-in for JPush (cn.jiguang.sdk:jpush, not served): a custom (pass-through) message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    /** The message's extras as a JSON text. */
    public String extra;
}
