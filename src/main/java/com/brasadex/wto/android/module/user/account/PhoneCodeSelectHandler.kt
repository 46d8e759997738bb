/*
 * Opens the SelectPhoneCode picker from the fragment's activity with fixed colors and a title
 * labelled with the cancel string, using the app's saved language and defaultAreaId, the same id
 * AreaCodeObserver filters on.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import io.reactivex.functions.Consumer

internal class PhoneCodeSelectHandler(private val fragment: LoginFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        SelectPhoneCode.with(fragment.activity).apply {
            setTitle(WtoApp.helper.application.getString(R.string.cancel))
            setTitleBarColor("#35485c")
            setHeaderColor("#E6E6E6")
            setTextColor("#454545")
            select(
                LanguagePrefs.getLanguage(WtoApp.helper.application),
                fragment.defaultAreaId
            )
        }
    }
}
