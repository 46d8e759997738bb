/*
 * Starts the meeting flow on click. When the session extras are present it requests device
 * permissions; otherwise it asks the view model to join the current meeting.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.requestPermissions

class StartClickListener(private val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val userSig = activity.intent.getStringExtra("userSig")
        val groupId = activity.intent.getStringExtra("groupId")
        val token = activity.intent.getStringExtra("token")
        // All three extras must be present. If even one is missing, the click goes to
        // joinCurrentMeeting instead.
        if (userSig != null && groupId != null && token != null) {
            // Unlike the set in TokenFlatMapper, this set also includes Bluetooth permissions.
            activity.viewModelOf.requestPermissions(
                    activity,
                    PermissionGroups.cameraPermissions +
                            PermissionGroups.audioPermissions +
                            PermissionGroups.sensorPermissions +
                            PermissionGroups.storagePermissions +
                            PermissionGroups.bluetoothPermissions
            )
        } else {
            activity.viewModelOf.joinCurrentMeeting()
        }
    }
}
