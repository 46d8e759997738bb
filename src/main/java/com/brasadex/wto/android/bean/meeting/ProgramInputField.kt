/*
 * Holds one editable time and content entry whose id stays fixed.
 */
package com.brasadex.wto.android.bean.meeting

data class ProgramInputField(var time: String = "", var content: String = "", val id: String = "")
