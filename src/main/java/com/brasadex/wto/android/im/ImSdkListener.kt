/*
 * SDK connection listener that acts only on a failed connection, showing a short toast from the
 * application context; connecting and connect-success events do nothing.
 */
package com.brasadex.wto.android.im

import android.app.Application
import android.widget.Toast
import com.brasadex.wto.android.R
import com.tencent.imsdk.v2.V2TIMSDKListener

internal class ImSdkListener(private val application: Application) : V2TIMSDKListener() {
    override fun onConnecting() {

    }

    override fun onConnectSuccess() {

    }

    override fun onConnectFailed(code: Int, error: String?) {
        Toast.makeText(application, R.string.im_connected_failed, Toast.LENGTH_SHORT).show()
    }

}
