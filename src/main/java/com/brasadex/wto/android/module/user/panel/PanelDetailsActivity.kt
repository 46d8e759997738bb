/*
 * Shows one panel's details, all read from the string extras that launch puts on the intent.
 * Deletion runs through DeleteClickListener, then a ConfirmDialog, then DeleteDialogListener,
 * which calls viewModel.deletePanel with "panelId". deleteResult and actionResult both close the
 * screen through their observers. ivQrCode shows the panel's number and password as a QR code, and
 * tvRight is handed to PanelSwitchClickListener.
 */
package com.brasadex.wto.android.module.user.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import kotlinx.android.synthetic.main.activity_panel_details.*

class PanelDetailsActivity: WtoBaseActivity() {
    // Public because DeleteDialogListener calls deletePanel on it through the activity.
    val viewModel=PanelViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panel_details)
        toolbar.setTitle(intent.getStringExtra("panelName"))
        tvInput.text=intent.getStringExtra("panelNum")
        tvInputCode.text=intent.getStringExtra("panelCode")
        // A missing or empty address shows a placeholder string instead.
        tvIddresss.text=if(TextUtils.isEmpty(intent.getStringExtra("panelAddress"))) getString(R.string.wto_panel_setting_name) else intent.getStringExtra("panelAddress")
        // The switch is checked only for exactly "1"; a null extra compares false and leaves it
        // unchecked.
        if(intent.getStringExtra("panelSwich").equals("1")){
            panelSwithc.isChecked=true
        }
        tvDeletePanel.setOnClickListener(DeleteClickListener(this))
        ivQrCode.setOnClickListener(QrClickListener(this))
        // Success of deletePanel closes the screen after posting "reset".
        viewModel.deleteResult.observe(this,DeleteSuccessObserver(this))
        // Set by PanelActionObserver once a resetPanel request succeeds.
        viewModel.actionResult.observe(this,DeleteDoneObserver(this))
        tvRight.setOnClickListener(PanelSwitchClickListener(this))
    }

    companion object{
        /**
         * Every value is stored as a string extra under the key that onCreate, QrClickListener or
         * DeleteDialogListener reads back.
         */
        fun launch(context: Context,
                   panelId:String,
                   panelName:String,
                    panelNum:String,
                    panelCode:String,
                    panelAddress:String,
                   panelSwich:String){
            val intent = Intent(context, PanelDetailsActivity::class.java)
            intent.putExtra("panelName",panelName)
            intent.putExtra("panelId",panelId)
            intent.putExtra("panelNum",panelNum)
            intent.putExtra("panelCode",panelCode)
            intent.putExtra("panelSwich",panelSwich)
            intent.putExtra("panelAddress",panelAddress)

            context.startActivity(intent)
        }
    }
}
