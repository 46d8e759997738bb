/*
 * Describes a selectable contact whose equality and hash use phone alone, so entries differing
 * only in name or flags are treated as duplicates.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingContacts(
    val name: String,
    var phone: String,
    var isSelect: Boolean = false,
    var isEnable: Boolean = true
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as MeetingContacts

        return phone == other.phone
    }

    override fun hashCode() = phone.hashCode()

    override fun toString() = "MeetingContacts(name=$name, phone=$phone," +
            " isSelect=$isSelect, isEnable=$isEnable)"
}
