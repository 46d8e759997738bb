/*
 * Wraps a list of MeetingPresetFile items so they travel as one event.
 */
package com.brasadex.wto.android.bean.meeting

data class FileEvent(val contacts: List<MeetingPresetFile>)
