/*
 * Shows the message notification settings screen by inflating activity_msg_notice_setting after
 * BaseActivity's onCreate; it holds no further logic.
 */
package com.brasadex.wto.android.module.user.msg.notice

import android.os.Bundle
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity

class MsgNoticeSettingActivity : BaseActivity(){
    companion object{

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_notice_setting)
    }

}
