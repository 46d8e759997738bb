/*
 * Maps a meeting-token response to a new Observable of that response. When an activity is present
 * and the status is 200, it first requests the camera, audio, sensor and storage permission groups
 * together and maps each Permission result through PermissionResponseMapper. Otherwise it re-emits
 * the response through ResponseSource.
 */
package com.brasadex.wto.android.module.meeting

import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.PermissionGroups
import io.reactivex.Observable
import io.reactivex.functions.Function

class MeetingTokenMapper(
    private val viewModel: JoinMeetingViewModel,
    private val activity: FragmentActivity?
) : Function<WtoResponse<MeetingToken>, Observable<WtoResponse<MeetingToken>>> {
    override fun apply(response: WtoResponse<MeetingToken>): Observable<WtoResponse<MeetingToken>> {
        // A null activity or any status other than 200 skips the permission request, so failed
        // responses pass through with their status unchanged.
        return if (activity != null && response.status == 200) {
            viewModel.requestPermissions(
                activity,
                (PermissionGroups.cameraPermissions
                        + PermissionGroups.audioPermissions
                        + PermissionGroups.sensorPermissions
                        + PermissionGroups.storagePermissions)
            ).map(
                PermissionResponseMapper(response)
            )
        } else {
            Observable.create(
                ResponseSource(response)
            )
        }
    }
}
