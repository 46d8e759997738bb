/*
 * Describes a meeting entry nested inside an outer record that also carries a name and a status.
 * Every string field defaults to empty, so absent values read as "" rather than null; only meeting
 * has no default and must always be passed. Times, duration and the other meeting values stay raw
 * strings with no parsing here.
 */
package com.brasadex.wto.android.bean

data class ExperienceData constructor(
                        val name: String = "",
                        val meeting: ExperienceListData,
                        val status: String = ""
) {
    /**
     * Nested type holding the meeting's own fields, including a status separate from the outer
     * one.
     */
    data class ExperienceListData constructor(
                                        val id: String = "",
                                        val meetingTheme: String = "",
                                        val beginTime: String = "",
                                        val endTime: String = "",
                                        val meetingDuration: String = "",
                                        val meetingRoomNo: String = "",
                                        val meetingPassword: String = "",
                                        val meetingPlace: String = "",
                                        val meetingType: String = "",
                                        val shortUrl: String = "",
                                        val userId: String = "",
                                        val hostUserName: String = "",
                                        val status: String = "",
                                        val createTime: String = "",
                                        val panel: String= "")

}
