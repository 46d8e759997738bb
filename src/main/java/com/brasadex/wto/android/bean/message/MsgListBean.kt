/*
 * Wraps a single WtoMsg record in an immutable data class.
 */
package com.brasadex.wto.android.bean.message

import com.brasadex.wto.android.db.message.WtoMsg

data class MsgListBean(
    val wtoMsg: WtoMsg
)
