/*
 * Bundles the session view model with success and error-message callbacks; the two off-request
 * names below are this same class.
 */
package com.brasadex.wto.android.module.meeting.session

/**
 * What a camera on/off request hands to its response handlers: the view model and the caller's two
 * callbacks.
 */
class RequestCameraOnCall(
    val viewModel: SessionViewModel,
    val onSuccess: () -> Unit,
    val onError: (String) -> Unit
)

typealias RequestCameraOffCall = RequestCameraOnCall
typealias RequestCameraOffCallback = RequestCameraOnCall
