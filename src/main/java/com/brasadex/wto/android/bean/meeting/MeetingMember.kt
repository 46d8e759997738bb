/*
 * Holds one meeting member's account fields, with master defaulting to "0", source to "1" and
 * every other field to an empty string; equality and hashing use id alone.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingMember(
    val company_id: String="",   //公司ID
    val phone: String="",           //电话
    val auth: String="",            //真假
    val parent_id: String="",    //父ID
    val name: String="",           //姓名
    val login_name: String="",   //登录名
    val avatar: String="",          //头像
    val id: String="",              //ID
    val email: String="",          //电子邮件
    val master: String="0",
    val source: String="1"
) {
    // Members are identified by id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MeetingMember::class.java) return false

        other as MeetingMember

        // Any two members left with the default empty id therefore compare equal, so a set keeps
        // only one of them.
        if (this.id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashing only id keeps hashCode consistent with equals, so equal members land in the same
        // bucket of a hash set or map.
        return this.id.hashCode()
    }
}
