/*
 * Handles the reply to a message action. A failure is posted to the view model's exception stream.
 * On success, messageId is stored in the entity's isAgree field and the entity is written to the
 * local database off the main thread.
 */
package com.brasadex.wto.android.module.message

import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.db.message.WtoMsg
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MsgSaveObserver(
        private val viewModel: MsgViewModel,
        private val messageEntity: WtoMsg,
        private val messageId: String
) : HttpResultObserver<Any>() {

    override fun onFailed(e: XException) {
        viewModel.exceptionLiveData.postValue(e)
    }

    override fun onSuccess(t: Any?) {
        doAsync {
            messageEntity.isAgree = messageId
            WtoDatabase.instance.wtoMsgDao.insert(messageEntity)
            uiThread {
                // Re-applies the current type on the UI thread only after the insert has finished,
                // so any reload it starts comes after the write.
                viewModel.setMsgType(viewModel.msgType)
            }
        }

    }
}
