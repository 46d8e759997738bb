/*
 * Opens the message list for one message type, which start passes as the "type" extra. onCreate
 * picks the toolbar title from that type and hands the type on to the view model.
 */
package com.brasadex.wto.android.module.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import org.jetbrains.anko.appcompat.v7.titleResource

class MessageListActivity : WtoBaseActivity() {
    private val msgViewModelLazy = ViewModelDelegate(MsgViewModel::class.java)
    private val msgViewModel by msgViewModelLazy

    companion object {
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, MessageListActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        // Invite and audit notices share one title, and any unknown type gives resource id 0.
        findViewById<Toolbar>(R.id.toolbar).titleResource = when(intent.getStringExtra("type")) {
            "new_invite_notice" -> R.string.invite_audit
            "audit_notice" -> R.string.invite_audit
            "meeting_notice" -> R.string.meeting_begin
            else -> 0
        }
        // The !! throws if the activity is launched without a "type" extra, for example by an
        // intent that was not built through start.
        msgViewModel.setMsgType(intent.getStringExtra("type")!!)
    }
}
