/*
 * Variants of the permission request that return RxPermissions' combined Observable instead of
 * subscribing to it. The caller subscribes and owns that subscription, which is not added to the
 * view model's disposables, so the caller must dispose it.
 */
package com.lorvilia.cyberframe.base

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * Asks for the permissions and hands the combined answer to the caller's own subscriber, without
 * posting it to permissionResult (callers name it requestPermissionNotCall, observePermissions and
 * requestPermission).
 */
fun BaseViewModel.requestPermissionNotCall(activity: FragmentActivity, permissions: Array<String>): Observable<Permission> =
    RxPermissions(activity).requestEachCombined(*permissions)

/**
 * Both this and requestPermission forward unchanged to requestPermissionNotCall.
 */
fun BaseViewModel.observePermissions(activity: FragmentActivity, permissions: Array<String>) =
    requestPermissionNotCall(activity, permissions)

fun BaseViewModel.requestPermission(activity: FragmentActivity, permissions: Array<String>) =
    requestPermissionNotCall(activity, permissions)
