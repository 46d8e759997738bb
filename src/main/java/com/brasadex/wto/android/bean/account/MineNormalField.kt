/*
 * Holds one row's values; iconResId defaults to -1 and type to 0.
 */
package com.brasadex.wto.android.bean.account

data class MineNormalField(
    val iconResId: Int = -1,
    val title: String = "",
    val subTitle: String = "",
    val type: Int = 0
)
