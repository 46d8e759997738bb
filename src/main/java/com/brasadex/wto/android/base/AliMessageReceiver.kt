/*
 * Routes every Alibaba Cloud Push pass-through message to the shared PushController, which handles
 * it exactly as it handles a JPush custom message.
 */
package com.brasadex.wto.android.base

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.brasadex.wto.android.controller.PushController

/**
 * Alibaba Cloud Push receiver: a pass-through message carries the same title and JSON content as a
 * JPush custom message and is handled the same way.
 */
class AliMessageReceiver : MessageReceiver() {

    override fun onMessage(context: Context, message: CPushMessage) {
        // Only the title and content go on; the rest of the push message is not passed along.
        PushController.getInstance().handlePushMessage(message.title, message.content)
    }
}
