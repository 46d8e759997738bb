/*
 * On each emission, logs in with the QR code from the launching intent's "bundle" string extra; a
 * missing extra is skipped.
 */
package com.brasadex.wto.android.module.home

import io.reactivex.functions.Consumer

class QrLoginConsumer(private val activity: QRCodeLoginActivity) : Consumer<Any> {
    override fun accept(t: Any?) {
        //扫码登录
        activity.connectViewModel.loginByQrCode(activity.intent.getStringExtra("bundle"))
    }

}
