/*
 * Wraps one non-null BookMeetingEntity as its only property.
 */
package com.brasadex.wto.android.bean.meeting

data class AddSelectTime(
    val addTime: BookMeetingEntity,
)
