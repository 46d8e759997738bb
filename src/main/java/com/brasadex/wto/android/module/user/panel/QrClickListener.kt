/*
 * Shows the panel as a QR code holding panelNo, panelPassword and type 2. That is the JSON shape
 * AddPanelActivity's type 2 scan branch reads, so scanning it opens the add screen pre-filled.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import com.google.gson.JsonObject

class QrClickListener(private val activity: PanelDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val codeJson =JsonObject()
        codeJson.addProperty("panelNo", activity.intent.getStringExtra("panelNum"))
        codeJson.addProperty("panelPassword", activity.intent.getStringExtra("panelCode"))
        codeJson.addProperty("type", 2)
        // The JSON text is passed with 400 and 400 as the size arguments.
        val mbitMap=QrCodeUtils.createQrCode( codeJson.toString(), 400, 400)
        QrCodeDialog(activity, mbitMap).show()
    }
}
