/*
 * Settings screen with two tappable rows, each handled by its own click listener, plus a static
 * launcher that opens the screen from any Context.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity

class SettingActivity : WtoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.vPrivacyPolicyBg).setOnClickListener(OpenPasswordClickListener(this))

        findViewById<View>(R.id.changeLanguageBg).setOnClickListener(LanguageClickListener(this))
    }


    companion object {
        @JvmStatic val LAUNCHER = SettingActivityLauncher()
    }

    class SettingActivityLauncher {

        /**
         * Builds an explicit intent to this activity with no extras, so the screen takes no
         * arguments.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
