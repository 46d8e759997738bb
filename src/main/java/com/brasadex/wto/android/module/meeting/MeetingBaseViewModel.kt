/*
 * A view model base that hands its subclasses the meeting controller and an extension for tying Rx
 * requests to the view model's disposables.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.controller.MeetingController
import com.lorvilia.cyberframe.base.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * Base of the meeting screens' view models: the meeting controller and the requests they start.
 */
open class MeetingBaseViewModel : BaseViewModel() {

    protected val meetingController = MeetingController.getInstance()

    /** Registers the request, so it is disposed with the view model. */
    protected fun Disposable.addTo() = addDisposable(this)
}
