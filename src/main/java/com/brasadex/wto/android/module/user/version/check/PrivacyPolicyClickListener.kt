/*
 * Opens the privacy policy page in the in-app web view when the bound view is tapped, building the
 * address from the current endpoint's base URL plus the policy path.
 */
package com.brasadex.wto.android.module.user.version.check

import android.view.View
import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.controller.EndPointController
import com.brasadex.wto.android.module.WtoWebViewActivity

class PrivacyPolicyClickListener(private val activity: VersionCheckActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        WtoWebViewActivity.start(
            activity, EndPointController.getInstance()
                .endPoint.baseUrl + PolicyUrls.privacyPolicyPath
        )
    }
}
