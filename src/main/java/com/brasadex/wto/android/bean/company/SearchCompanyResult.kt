/*
 * One company search hit with its joined flag.
 */
package com.brasadex.wto.android.bean.company

data class SearchCompanyResult(
    val id: String = "",
    val name: String = "",
    val haveJoined: Int = 0 // 0-未加入 1-已加入
) {
    /**
     * Only 1 counts as joined; 0 or any other value does not.
     */
    fun isJoined(): Boolean {
        return haveJoined == 1
    }
}
