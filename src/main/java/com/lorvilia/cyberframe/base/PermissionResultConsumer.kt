/*
 * Turns one permission result into a PermissionRequest on owner.permissionResult, tagged with the
 * viewId and quoteType given at construction. A granted permission gives true, a denial with
 * rationale gives false, and a denial without rationale posts nothing.
 */
package com.lorvilia.cyberframe.base

import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer(
    private val owner: PermissionOwner,
    private val viewId: Int,
    private val quoteType: Int
) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            // 用户允许权限
            owner.permissionResult.setValue(
                PermissionRequest(
                    isGranted = true,
                    viewId = viewId,
                    quoteType = quoteType
                )
            )
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 用户拒绝了权限申请
            owner.permissionResult.setValue(
                PermissionRequest(
                    isGranted = false,
                    viewId = viewId,
                    quoteType = quoteType
                )
            )
        }
        // Runs on every outcome, including the one that posts no result, so the requesting flag is
        // always cleared.
        owner.permissionRequesting.setValue(false)
    }

}
