/*
 * Logs the result of the cloud push registration started in BaseApp.onCreate under the
 * application's Init tag, with the error code and message when it fails.
 */
package com.brasadex.wto.android.base

import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback

class CloudChannelCallback(
    private val app: BaseApp
) : CommonCallback {

    override fun onSuccess(response: String) {
        Log.i(app.tag, "init cloudchannel success")
    }

    override fun onFailed(errorCode: String, errorMessage: String) {
        Log.e(app.tag, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage)
    }
}
