/*
 * Adapts JPushInterface to PushProvider by forwarding each call with the same context or flag.
 */
package me.lorvilia.lib.push.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import me.lorvilia.lib.push.PushProvider

class JPushProvider : PushProvider {

    override fun setDebugMode(debugMode: Boolean) = JPushInterface.setDebugMode(debugMode)

    override fun init(context: Context, map: Map<String, Any>) = JPushInterface.init(context)

    override fun getRegistrationId(context: Context): String =
        JPushInterface.getRegistrationID(context)

}
