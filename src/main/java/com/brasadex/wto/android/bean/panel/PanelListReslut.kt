/*
 * Holds one panel list entry; only title and isSelect can change after construction.
 */
package com.brasadex.wto.android.bean.panel

/**
 * Every string defaults to empty and isSelect to 0.
 */
data class PanelListReslut(
    val id: String = "",
    var title: String = "",
    val status: String = "",
    val account: String = "",
    val ordinal: String = "",
    val address: String = "",
    val verificationCode: String = "",
    var isSelect: Int = 0,
)
