/*
 * Supplies the API base URL of the current endpoint and language-dependent paths for the privacy
 * policy and user agreement pages, all recomputed on every read. PolicyUrls exposes the same
 * values under function and property names.
 */
package com.brasadex.wto.android

import com.brasadex.wto.android.controller.EndPointController
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode

/**
 * The base URL is read through EndPointController each time, so a later endpoint switch, such as
 * the release switch in WtoApp.init, shows up on the next read.
 */
val apiBaseUrl: String
    get() = EndPointController.getInstance().endPoint.baseUrl

/** The same values for callers that name them through PolicyUrls. */
object PolicyUrls {
    fun getApiBaseUrl() = apiBaseUrl
    /**
     * The fully qualified name reaches the top-level property rather than the object's own
     * privacyPolicyPath, which would loop back into this function.
     */
    fun getPrivacyPolicyPath() = com.brasadex.wto.android.privacyPolicyPath
    fun getUserAgreementPath() = com.brasadex.wto.android.userAgreementPath
    /**
     * Renamed on the JVM because its default getter name would clash with getPrivacyPolicyPath
     * above.
     */
    val privacyPolicyPath @JvmName("privacyPolicyPathValue") get() = getPrivacyPolicyPath()
}

val privacyPolicyPath: String
    get() {
        var path = "/doc/privacy_policy.html"
        val language = LanguagePrefs.getLanguage(WtoApp.application)
        // Only TRADITIONAL and ENGLISH get a subfolder; null or any other language keeps the
        // default, and ENGLISH, for example, gives /doc/en/privacy_policy.html.
        if (language != null) {
            when (language) {
                SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> path = "/doc/ct/privacy_policy.html"
                SelectPhoneCode.AreaCodeLanguage.ENGLISH -> path = "/doc/en/privacy_policy.html"
                else -> {}
            }
        }
        return path
    }

val userAgreementPath: String
    get() {
        var path = "/doc/user_agreement.html"
        val language = LanguagePrefs.getLanguage(WtoApp.application)
        // The same language rule as the privacy policy path, so TRADITIONAL gives
        // /doc/ct/user_agreement.html.
        if (language != null) {
            when (language) {
                SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> path = "/doc/ct/user_agreement.html"
                SelectPhoneCode.AreaCodeLanguage.ENGLISH -> path = "/doc/en/user_agreement.html"
                else -> {}
            }
        }
        return path
    }
