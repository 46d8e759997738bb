/*
 * Permission requests that report into a BaseViewModel. The main extension marks
 * permissionRequesting, asks RxPermissions for all the permissions as one combined answer, and
 * registers the subscription through addDisposable, so onCleared disposes it. The group overload
 * flattens the groups into one array, e.g. [[A, B], [C]] becomes [A, B, C], so one answer covers
 * every group. begin and PermissionHelper.requestPermissions only forward the call.
 */
package com.lorvilia.cyberframe.base

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/** The view model a permission request reports to. */
typealias PermissionOwner = BaseViewModel

/**
 * Asks the user for the permissions; the one answer for all of them reaches permissionResult as a PermissionRequest
 * carrying viewId and quoteType, so the screen knows which action asked. permissionRequesting is
 * true until an answer arrives.
 */
fun BaseViewModel.requestPermissions(
    activity: FragmentActivity,
    permissions: Array<String>,
    viewId: Int = 0,
    quoteType: Int = 0
) {
    // Set before subscribing, so observers see the request as open before any answer is posted.
    permissionRequesting.value = true
    addDisposable(
        RxPermissions(activity).requestEachCombined(*permissions)
            .subscribe(PermissionResultConsumer(this, viewId, quoteType))
    )
}

/** The same for several permission groups at once. */
fun BaseViewModel.requestPermissions(
    activity: FragmentActivity,
    groups: List<Array<String>>,
    viewId: Int = 0,
    quoteType: Int = 0
) = requestPermissions(activity, groups.flatMap { it.asList() }.toTypedArray(), viewId, quoteType)

/** Starts a meeting's permission request: camera, microphone, sensors, storage, bluetooth. */
fun begin(viewModel: BaseViewModel, activity: FragmentActivity, permissions: Array<String>) =
    viewModel.requestPermissions(activity, permissions)

object PermissionHelper {
    // Forwards to the group overload with viewId and quoteType left at 0.
    fun requestPermissions(viewModel: BaseViewModel, activity: FragmentActivity, groups: List<Array<String>>) =
        viewModel.requestPermissions(activity, groups)
}
