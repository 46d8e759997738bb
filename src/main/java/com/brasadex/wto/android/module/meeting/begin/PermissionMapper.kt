/*
 * Maps a permission answer onto a token response. If the permission is granted, a copy of the
 * response passes through. Otherwise the status becomes -1 with a permission-required message,
 * while the token data is kept.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import com.tbruyelle.rxpermissions2.Permission

class PermissionMapper(private val response: WtoResponse<MeetingToken>) : io.reactivex.functions.Function<Permission, WtoResponse<MeetingToken>> {
    override fun apply(permission: Permission): WtoResponse<MeetingToken> {
        return if (permission.granted) {
            WtoResponse(response.status, response.message, response.data)
        } else {
            // Status -1 is anything but 200, so this result no longer passes a check for status
            // 200.
            WtoResponse(-1, "应用需要获取权限！", response.data)
        }
    }
}
