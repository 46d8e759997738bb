/*
 * Turns one Permission result into the token response. When granted, it copies status, message and
 * data into a new WtoResponse; when denied, it keeps the data but sets status -1 and a message
 * saying the app needs the permission.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Function

class PermissionResponseMapper(private val response: WtoResponse<MeetingToken>) : Function<Permission, WtoResponse<MeetingToken>> {
    override fun apply(permission: Permission): WtoResponse<MeetingToken> {
        return if (permission.granted) {
            WtoResponse(response.status, response.message, response.data)
        } else {
            WtoResponse(-1, "应用需要获取权限！", response.data)
        }
    }
}
