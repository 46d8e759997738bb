/*
 * Describes a meeting preset file, with a few mutable fields and equality checks that look only at
 * the path.
 */
package com.brasadex.wto.android.bean.meeting


data class MeetingPresetFile(
        val icon: Int= 0,
        val name: String= "",
        val path: String= "",
        val meetingId: String = "",
        val index: Int = 0,
        var key: String = "",
        val fileType:String = "" ,
        var isDelete:Boolean = false,
        var repeatId: Int = 0,
        var rName: String = ""
) {

    /**
     * This overloads rather than overrides equals: it compares path only, while collections still
     * use the generated equals over every field.
     */
    fun  equals(m: MeetingPresetFile): Boolean {
        return path == m.path
    }

    fun  equals(s: String): Boolean {
        return path == s
    }
}
