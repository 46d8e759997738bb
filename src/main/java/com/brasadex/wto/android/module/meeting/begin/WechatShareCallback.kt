/*
 * Confirm action of the share dialog: on confirm it sends the prepared invite text through
 * WechatShareTools to the Friend share place, and it does nothing otherwise.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.dialog.ConfirmDialog
import com.vondear.rxfeature.module.wechat.share.WechatShareTools

class WechatShareCallback(private val shareText: String): ConfirmDialog.ConfirmListener{

    override fun onConfirm() {
        WechatShareTools.shareText(shareText, WechatShareTools.SharePlace.Friend)
    }
}
