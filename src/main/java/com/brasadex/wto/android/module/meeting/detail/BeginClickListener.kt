/*
 * Starts a meeting on tap by passing the begin view model, the activity and one combined
 * permission set to the framework's begin function.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.begin

class BeginClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The camera, audio, sensor, storage and Bluetooth groups are joined with plus, so begin
        // receives all five groups in one argument.
        begin(
            activity.meetingBeginViewModel,
            activity,
            PermissionGroups.instance.cameraPermissions +
                    PermissionGroups.instance.audioPermissions +
                    PermissionGroups.instance.sensorPermissions +
                    PermissionGroups.instance.storagePermissions +
                    PermissionGroups.instance.bluetoothPermissions
        )
    }
}
