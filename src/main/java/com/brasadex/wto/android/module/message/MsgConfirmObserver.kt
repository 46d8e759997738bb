/*
 * Handles the answer to an invite reply request. A failure goes to the view model's error stream.
 * On success the reply code is written into the stored message on a background thread, and the
 * list is reloaded on the main thread.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MsgConfirmObserver(
    private val viewModel: MsgViewModel,
    private val msgRecord: WtoMsg,
    private val code: String
) : HttpResultObserver<Any>() {
    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }

    override fun onSuccess(result: Any?) {
        doAsync {
            msgRecord.inviteStatus = code
            WtoDatabase.INSTANCE.wtoMsgDao.update(msgRecord)
            uiThread {
                // Passing the current type back re-reads that type's messages, so the updated row
                // shows its new invite status.
                viewModel.setMsgType(viewModel.msgType)
            }
        }
    }
}
