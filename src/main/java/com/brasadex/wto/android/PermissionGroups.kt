/*
 * Groups Android permission names into fixed arrays and exposes them under several alias names.
 * meetingPermissions joins camera, audio, sensor, storage and bluetooth, in that order, into a new
 * seven-entry array on each call.
 */
package com.brasadex.wto.android

import android.Manifest

object PermissionGroups {

    /**
     * Each accessor returns these same array instances, so a caller that writes into one changes
     * it for every other caller.
     */
    val CAMERA: Array<String> = arrayOf(
        Manifest.permission.CAMERA
    )

    val STORAGE: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val AUDIO: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    val SENSOR: Array<String> = arrayOf(
        Manifest.permission.BODY_SENSORS
    )

    val CONTACTS: Array<String> = arrayOf(
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_CONTACTS
    )

    val BLUETOOTH: Array<String> = arrayOf(
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH
    )

    /** The names callers use for the groups. */
    val instance get() = this
    val cameraPermissions @JvmName("cameraPermissionsValue") get() = CAMERA
    val storagePermissions @JvmName("storagePermissionsValue") get() = STORAGE
    val contactsPermissions @JvmName("contactsPermissionsValue") get() = CONTACTS
    val audioPermissions get() = AUDIO
    val sensorPermissions get() = SENSOR
    val bluetoothPermissions get() = BLUETOOTH
    fun getCameraPermissions() = CAMERA
    fun getStoragePermissions() = STORAGE
    fun getContactsPermissions() = CONTACTS
    fun cameraPermissions() = CAMERA
    fun storagePermissions() = STORAGE
    /**
     * Despite its general name, this returns the contacts group.
     */
    fun permissions() = CONTACTS

    /** What a meeting needs: camera, microphone, sensors, storage and bluetooth. */
    fun meetingPermissions() = CAMERA + AUDIO + SENSOR + STORAGE + BLUETOOTH

}
