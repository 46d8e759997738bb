/*
 * Exposes loginState, which its listener sets to true on each push list change; the listener is
 * added to the push controller on construction and removed in onCleared, so it stays attached only
 * for the view model's lifetime.
 */
package com.brasadex.wto.android.tools

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.controller.PushController
import com.lorvilia.cyberframe.base.BaseViewModel

/** The name home, the meeting tab and the message centre give it. */
typealias PushViewModel = LoginStateViewModel

class LoginStateViewModel : BaseViewModel() {

    val loginState = MutableLiveData<Boolean>()

    private val loginListener: LoginStateListener

    init {
        loginListener = LoginStateListener(this)
        PushController.getInstance().addListener(loginListener)
    }

    override fun onCleared() {
        super.onCleared()
        PushController.getInstance().removeListener(loginListener)
    }
}
