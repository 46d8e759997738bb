package com.brasadex.wto.android.utils

import java.io.Serializable

/** One phone area code with its region's English, simplified and traditional Chinese names. */
data class AreaCodeModel(
    val en: String,
    val name: String,
    val tname: String,
    val tel: String
) : Serializable
