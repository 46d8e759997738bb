/*
 * Turns each token response into an observable. A successful response with an activity present
 * waits for the permission answers and is mapped through PermissionMapper. Any other response is
 * re-emitted unchanged through ResponseEmitter.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.lorvilia.cyberframe.base.observePermissions
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.PermissionGroups
import io.reactivex.Observable

class TokenFlatMapper(
        val parent: TokenTransformer
) : io.reactivex.functions.Function<WtoResponse<MeetingToken>, Observable<WtoResponse<MeetingToken>>> {
    override fun apply(response: WtoResponse<MeetingToken>): Observable<WtoResponse<MeetingToken>> {
        // Both conditions are required: a null activity or a status other than 200 skips the
        // permission prompt entirely.
        return if (parent.activity != null && response.status == 200) {
            // This permission set leaves out Bluetooth, unlike the one in StartClickListener.
            parent.viewModel.observePermissions(
                    parent.activity!!,
                    PermissionGroups.cameraPermissions +
                            PermissionGroups.audioPermissions +
                            PermissionGroups.sensorPermissions +
                            PermissionGroups.storagePermissions
            ).map(PermissionMapper(response))
        } else {
            Observable.create(ResponseEmitter(response))
        }
    }
}
