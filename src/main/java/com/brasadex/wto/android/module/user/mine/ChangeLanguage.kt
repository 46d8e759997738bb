/*
 * Language picker screen: on creation it shows a check mark next to the language stored in
 * LanguagePrefs, and each of the four option buttons gets its own click listener. A chosen
 * language goes through applyLanguage, which stores it with LocaleHelper first and only then
 * restarts, so the restarted app can read the saved value on startup.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.ImageView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.splash.SplashActivity
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.LocaleHelper

class ChangeLanguage : WtoBaseActivity() {

    companion object {
        /**
         * Opens the picker with no extras, since onCreate reads the current choice from
         * preferences itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeLanguage::class.java))
        }

        /** Saves the chosen language and restarts the app in it. */
        fun applyLanguage(activity: ChangeLanguage, language: String) {
            // Order matters: restartApp kills the process, so a save placed after it would never
            // run.
            activity.saveLanguage(language)
            activity.restartApp()
        }
    }

    private fun saveLanguage(language: String) {
        LocaleHelper.saveLanguage(this, language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_language)


        // A null result leaves every check mark as the layout defines it, and a code not listed
        // below also marks nothing; "en_rUS" and "en" both mark the same English option.
        val savedLanguage = LanguagePrefs.getSavedLanguage(this)
        if (savedLanguage != null) {
            when (savedLanguage) {
                "", "def" -> findViewById<ImageView>(R.id.def_languages).visibility = View.VISIBLE
                "zh_rCN" -> findViewById<ImageView>(R.id.chs_languages).visibility = View.VISIBLE
                "zh_rTW" -> findViewById<ImageView>(R.id.cht_languages).visibility = View.VISIBLE
                "en_rUS" -> findViewById<ImageView>(R.id.en_languages).visibility = View.VISIBLE
                "en" -> findViewById<ImageView>(R.id.en_languages).visibility = View.VISIBLE
            }
        }

        findViewById<View>(R.id.languageBtn2).setOnClickListener(DefaultLanguageClickListener(this))
        findViewById<View>(R.id.languageBtn3).setOnClickListener(SimplifiedChineseClickListener(this))
        findViewById<View>(R.id.languageBtn4).setOnClickListener(TraditionalChineseClickListener(this))
        findViewById<View>(R.id.languageBtn5).setOnClickListener(EnglishClickListener(this))
    }

    fun restartApp() {
        //App一键重启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        } else {
            recreate()
        }
        // The process is killed in both branches, so callers should treat this call as not
        // returning.
        Process.killProcess(Process.myPid())
    }
}
