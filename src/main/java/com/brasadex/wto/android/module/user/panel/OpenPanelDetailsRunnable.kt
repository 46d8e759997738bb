/*
 * Opens the details screen for one panel, passing its id, title, account, verification code,
 * address and ordinal. A null address is sent as an empty string, so the address argument is never
 * null.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.bean.panel.PanelListReslut

class OpenPanelDetailsRunnable(
    private val callback: PanelSelectClickCallback,
    private val item: PanelListReslut,
) :
    Runnable {
    override fun run() {
        PanelDetailsActivity.launch(
            callback.activity,
            item.id,
            item.title,
            item.account,
            item.verificationCode,
            if (item.address == null) {
                ""
            } else {
                item.address
            },
            item.ordinal
        )
    }

}
