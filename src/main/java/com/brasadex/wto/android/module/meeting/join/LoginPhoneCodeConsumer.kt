package com.brasadex.wto.android.module.meeting.join

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import io.reactivex.functions.Consumer

class LoginPhoneCodeConsumer(private val activity: LoginActivity) : Consumer<Any?> {
    /**
     * Opens the country picker with fixed colors and the saved app language, tagging the pick
     * with the activity's areaCodeType.
     */
    override fun accept(t: Any?) {
        val selectPhoneCode = SelectPhoneCode.create(activity)
        selectPhoneCode.setTitle(WtoApp.helper.application.getString(R.string.login_select_nationality_prompt))
        selectPhoneCode.setTitleBackgroundColor("#35485c")
        selectPhoneCode.setDividerColor("#E6E6E6")
        selectPhoneCode.setTextColor("#454545")
        selectPhoneCode.show(LanguagePrefs.getLanguage(WtoApp.helper.application), activity.areaCodeType)
    }
}
