/*
 * Lets the user add a panel by typing its number and password or by scanning a QR code. A tap on
 * tvCode asks connectViewModel for permissions, and when they are granted ScanStartObserver opens
 * the capture screen with request code 100. onActivityResult then parses the scanned text as JSON
 * and branches on its "type", or opens the text as a link if it is not usable JSON. Submitting
 * through tvRight goes to SubmitClickListener, which calls panelViewModel.addPanel. The outcome
 * comes back through addResult and error, which onCreate wires to the finish and error observers.
 */
package com.brasadex.wto.android.module.user.panel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.home.ConnectViewModel
import com.brasadex.wto.android.module.home.QRCodeLoginActivity
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import com.jakewharton.rxbinding2.view.RxView
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_add_panel.*
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AddPanelActivity : WtoBaseActivity() {
    private var initialNum = ""
    /**
     * Built as a plain field, so each activity instance gets its own; SubmitClickListener reaches
     * into it to submit.
     */
    val panelViewModel = PanelViewModel()
    /**
     * Read by ConnectClickListener to request permissions; its permissionResult drives
     * ScanStartObserver.
     */
    val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java, true)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code ScanStartObserver passes to startActivityForResult; cancelled
        // scans and other requests are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            try {
                val resultStr = data.extras?.getString("SCAN_RESULT")
                val codeJson = JSONObject(resultStr)
                // A missing "type" key throws JSONException and lands in the catch below; a type
                // that matches no branch, such as 4, does nothing.
                when (codeJson.getInt("type")) {
                    1 -> {

                        // Type 1 hands the scanned code to the QR login screen.
                        val code = codeJson.getString("code")
                        QRCodeLoginActivity.Launcher.startWithCode(this, code)
                    }
                    2 -> { //面板管理也码
                        // finish() does not end this method, so the lines below still run and open
                        // a fresh add screen with both fields filled.
                        finish()
                        // A missing "panelNo" or "panelPassword" throws JSONException, so the text
                        // is then treated as a link.
                        val panelNum = codeJson.getString("panelNo")
                        val panelPassword= codeJson.getString("panelPassword")
                        launch(this,panelNum,panelPassword)

                    }

                    3 -> {

                        // Type 3 passes the whole JSON, re-serialized, to the temporary join
                        // screen in "byRoomNum" mode.
                        val content = codeJson.toString()

                        val starter = TempJoinMeetingActivity.TempJoinLauncher
                        starter.start(this, content, "byRoomNum")
                    }
                }
            } catch (e: JSONException) {
                //若是跳转链接则跳转外部浏览器
                val intent = Intent()
                // Any scanned text that fails JSON parsing, or lacks a needed key, is offered to
                // the system as a VIEW intent.
                intent.action = "android.intent.action.VIEW"
                // Read again because resultStr only exists inside the try block.
                val url = data.extras?.getString("SCAN_RESULT")
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // No installed app can open this text, so nothing is opened.
                }
            }
        }
    }

    /**
     * The Disposable returned by subscribe below is not kept, hence the suppression.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_panel)
        toolbar.setTitle(getString(R.string.wto_guide_add_panel))
        tvCode.setOnClickListener(ConnectClickListener(this))
        // Extras come from the three-argument launch; with the one-argument launch they are absent
        // and both fields start empty.
        etInput.setText(intent.getStringExtra("num"))
        etInputCode.setText(intent.getStringExtra("password"))
        // Only the first click in each one-second window reaches SubmitClickListener, so taps at
        // 0.0 s and 0.4 s submit once.
        RxView.clicks(tvRight)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(SubmitClickListener(this))
        panelViewModel.addResult.observe(this, AddPanelFinishObserver(this))
        connectViewModel.permissionResult.observe(this, ScanStartObserver(this))
        panelViewModel.error.observe(this,AddPanelErrorObserver(this))
    }

    companion object{
    fun launch(context:Context){
        val intent = Intent(context,AddPanelActivity::class.java)
        context?.startActivity(intent)
    }

        /**
         * Used by the type 2 scan branch to reopen this screen pre-filled.
         */
        fun launch(context: Context,num:String,password:String){
            val intent = Intent(context,AddPanelActivity::class.java)
            intent.putExtra("num",num)
            intent.putExtra("password",password)
            context?.startActivity(intent)
        }
    }
}
