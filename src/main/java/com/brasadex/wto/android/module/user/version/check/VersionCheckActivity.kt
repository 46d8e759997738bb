/*
 * Shows the app's version screen: onCreate inflates the layout, wires the privacy policy row to
 * its click listener, then observes the view model's version text before asking it to load it, so
 * the loaded value reaches the label.
 */
package com.brasadex.wto.android.module.user.version.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class VersionCheckActivity : BaseActivity() {

    private val versionViewModel by ViewModelDelegate(VersionViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_version_check)
        findViewById<View>(R.id.vPrivacyPolicyBg).setOnClickListener(
            PrivacyPolicyClickListener(
                this
            )
        )
        versionViewModel.versionText.observe(this, VersionTextObserver(this))
        // Sets the value at once on the main thread, and LiveData hands it to the observer above
        // when the activity becomes active.
        versionViewModel.loadVersionText()
    }

    companion object Launcher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this


        fun launch(context: Context) {
            context.startActivity(Intent(context, VersionCheckActivity::class.java))
        }
    }
}
