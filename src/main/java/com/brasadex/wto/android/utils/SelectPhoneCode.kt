/*
 * Collects title, colour and language options and packs them as Intent extras for
 * PhoneAreaCodeActivity, which is started for a result. The setters only store strings, so they
 * can be called in any order before show. Several setters are aliases that write the same field.
 * The companion's factories give Java callers static entry points, and start reads the language
 * from LanguagePrefs instead of taking it as an argument.
 */
package com.brasadex.wto.android.utils

import android.app.Activity
import android.content.Intent

/**
 * Launcher of the phone area-code picker. The list shows the names in the language the screens
 * pass in.
 */
class SelectPhoneCode(private val activity: Activity?) {

    enum class AreaCodeLanguage {
        SIMPLIFIED, TRADITIONAL, ENGLISH
    }

    private var title: String? = null
    /**
     * These defaults go into the intent unless a setter replaces them; title has no default and is
     * sent as null until setTitle runs.
     */
    private var titleBgColor = "#35485c"
    private var titleTextColor = "#ffffff"
    private var headerColor = "#E6E6E6"
    private var textColor = "#454545"

    fun setTitle(title: String) { this.title = title }
    fun setTitleBgColor(color: String) { titleBgColor = color }
    fun setTitleBarColor(color: String) = setTitleBgColor(color)
    fun setTitleBackgroundColor(color: String) = setTitleBgColor(color)
    fun setTitleTextColor(color: String) { titleTextColor = color }
    fun setHeaderColor(color: String) { headerColor = color }
    fun setDividerColor(color: String) = setHeaderColor(color)
    fun setTextColor(color: String) { textColor = color }

    /** Opens the picker; its pick comes back to the activity as result 4368 tagged with codeType. */
    fun show(language: AreaCodeLanguage, codeType: String) {
        // With no activity, nothing is launched and no result ever arrives, so every call on a
        // null-activity instance does nothing.
        val activity = activity ?: return
        val intent = Intent(activity, PhoneAreaCodeActivity::class.java)
            .putExtra("title", title)
            .putExtra("titleBgColor", titleBgColor)
            .putExtra("titleTextColor", titleTextColor)
            .putExtra("headerColor", headerColor)
            .putExtra("textColor", textColor)
            .putExtra("language", language)
            .putExtra("codeType", codeType)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun select(language: AreaCodeLanguage, codeType: String) = show(language, codeType)

    companion object {
        // Callers compare this value in onActivityResult to recognise the picker's reply.
        const val REQUEST_CODE = 4368

        @JvmStatic
        fun create(activity: Activity?) = SelectPhoneCode(activity)

        @JvmStatic
        fun with(activity: Activity?) = create(activity)

        /** Opens the picker in the app's language with the default colours. */
        @JvmStatic
        fun start(activity: Activity, codeType: String) =
            create(activity).show(LanguagePrefs.getLanguage(activity), codeType)
    }
}
