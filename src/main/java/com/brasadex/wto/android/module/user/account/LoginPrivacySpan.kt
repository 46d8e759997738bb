/*
 * Makes a text span a link to the privacy policy: a click opens the in-app web view at the current
 * endpoint's base URL followed by the privacy policy path.
 */
package com.brasadex.wto.android.module.user.account

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.controller.EndPointController
import com.brasadex.wto.android.module.WtoWebViewActivity

class LoginPrivacySpan(private val activity: FragmentActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The endpoint is read on each click, and no separator is inserted between base URL and
        // path.
        WtoWebViewActivity.start(activity, "${EndPointController.getInstance().getEndPoint().baseUrl}${PolicyUrls.getPrivacyPolicyPath()}")
    }
}
