/*
 * Base activity that applies the app locale through LocaleHelper before super.onCreate, re-runs
 * WtoApp.helper.initHelper with itself on configuration changes, and controls a loading dialog.
 * setLoading acts only when the requested state differs from the loading flag, so calling it again
 * with the same value neither shows nor dismisses the dialog twice. Calling showLoading or
 * hideLoading directly leaves the flag unchanged.
 */
package com.brasadex.wto.android.base

import android.content.res.Configuration
import android.os.Bundle
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginViewModel
import com.brasadex.wto.android.module.splash.SplashViewModel
import com.brasadex.wto.android.utils.LocaleHelper
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

abstract class WtoBaseActivity: BaseActivity() {

    private val splashViewModel by ViewModelDelegate(SplashViewModel::class.java)
    private val meetingBeginViewModel by ViewModelDelegate(MeetingBeginViewModel::class.java)

    /**
     * Each activity creates one dialog instance here and reuses it for every show and hide.
     */
    private val loadingDialog = LoadingDialog()
    internal var loading: Boolean = false

    internal fun hideLoading() {
        loadingDialog.dismissIfAdded()
    }

    internal fun showLoading() {
        loadingDialog.show(supportFragmentManager)
    }

    fun setLoading(loading: Boolean) {
        if (loading == this.loading) return
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
        this.loading = loading
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // initHelper runs before super, so the helper is set up again before the framework handles
        // the new configuration.
        WtoApp.helper.initHelper(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
