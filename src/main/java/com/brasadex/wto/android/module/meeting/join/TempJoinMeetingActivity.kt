/*
 * Runs the join-meeting screen. A RecyclerView lists user info fields from JoinMeetingViewModel,
 * bound by JoinInfoAdapter. A confirm button, throttled to one tap per three seconds, sends the
 * join request, and token, error and loading emissions each go to their own observer. The QR icon
 * leads, through ConnectViewModel's camera permission result, to a scanner whose result returns to
 * onActivityResult. There, a JSON code of type 3 restarts this screen with that code so the room
 * number and password are prefilled.
 */
package com.brasadex.wto.android.module.meeting.join

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.module.home.ConnectViewModel
import com.brasadex.wto.android.module.home.QRCodeLoginActivity
import com.brasadex.wto.android.module.user.panel.AddPanelActivity
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_temp_join_meeting.*

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class TempJoinMeetingActivity : WtoBaseActivity() {

    private val joinMeetingViewModel by ViewModelDelegate(JoinMeetingViewModel::class.java)
    private val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java, true)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled, and only a successful result that carries data.
        if (requestCode == 100) {
            if (RESULT_OK == resultCode && data != null) {
                try {
                    // The scanned text is parsed as JSON. If parsing or any key lookup fails, the
                    // catch below treats the text as a link instead.
                    val codeJson = JSONObject(data.extras?.getString("SCAN_RESULT"))
                    val type = codeJson.getInt("type")
                    // Types other than 1, 2 and 3 are ignored.
                    when (type) {
                        1 -> {  // 手机登录扫码
                            val stringExtra = codeJson.getString("code")
                            QRCodeLoginActivity.startWithCode(this, stringExtra)
                        }
                        2 -> { // 添加下位机 扫码
                            val panelNo = codeJson.getString("panelNo")
                            val panelPassword = codeJson.getString("panelPassword")
                            AddPanelActivity.launch(this, panelNo, panelPassword)
                        }
                        3 -> {
                            // This screen closes and a new one opens with the scanned JSON and
                            // type byRoomNum. The fields then load through loadUserInfoFields, and
                            // the adapter prefills meetingNo and meetingPassword.
                            finish()
                            TempJoinMeetingActivity.start(this,codeJson.toString(),"byRoomNum")
                        }
                    }
                } catch (mE: JSONException) {
                    // Text that is not the expected JSON opens in a browser only when its scheme
                    // is http or https, in any letter case. E.g. a scheme of "HTTPS" opens, "ftp"
                    // is ignored.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val url = Uri.parse(data.extras?.getString("SCAN_RESULT"))
                    val scheme = url.scheme
                    if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = url
                        startActivity(intent)
                    }
                }
            }
        }
    }
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_join_meeting)
        // A missing extra becomes empty, which the adapter reads as no meeting data.
        val codeString = intent.getStringExtra("codeString") ?: ""
        val model = ListModel().apply {
            // One binder serves every UserInfoField row; it gets the code string and an input
            // listener built with this activity.
            adapter.register(UserInfoField::class.java, JoinInfoAdapter(codeString,UserInfoFieldListener(this@TempJoinMeetingActivity))) }

        // A tap on the QR icon asks for the camera; once granted the scanner opens.
        connectViewModel.permissionResult.observe(this, CaptureRequestObserver(this))

        ivQrCode.setOnClickListener(JoinClickListener(this))

        val rvInfo = findViewById<RecyclerView>(R.id.rvInfo)
        rvInfo.layoutManager = LinearLayoutManager(this)
        rvInfo.adapter = model.adapter

        // Taps within three seconds are dropped, so one tap sends one token request. The type
        // extra picks the checks and the request (JoinMeetingEntity, joinMeetingByType).
        btnConfirm.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe(IntentTypeConsumer(this))
        // A visitor's token (by name) and a member's token (by room number) both open the session.
        joinMeetingViewModel.meetingTokenLiveData.observe(this, VisitorTokenObserver(this))
        joinMeetingViewModel.guestMeetingTokenLiveData.observe(this, GuestTokenObserver(this))
        joinMeetingViewModel.errorLiveData.observe(this, JoinErrorObserver(this))
        joinMeetingViewModel.loadingLiveData.observe(this, LoadingObserver(this))

        joinMeetingViewModel.userInfoFieldsLiveData.observe(this, ItemsObserver(model))
        // Type byRoomNum loads the fields with loadUserInfoFields; any other type, or none, uses
        // loadUserInfoFieldsAsync. Either way the list arrives through the ItemsObserver
        // registered just above.
        if (intent.getStringExtra("type") == "byRoomNum"){
            joinMeetingViewModel.loadUserInfoFields()
        }else{
            joinMeetingViewModel.loadUserInfoFieldsAsync()
        }
    }

    override fun onStop() {
        // Loading is set to false each time the screen stops, so it is not left true when the user
        // comes back.
        joinMeetingViewModel.loadingLiveData.value = false
        super.onStop()
    }

    companion object TempJoinLauncher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this

        /**
         * Static accessors let code outside this class reach the private view models.
         */
        @JvmStatic
        fun getJoinMeetingViewModelOf(activity: TempJoinMeetingActivity) = activity.joinMeetingViewModel

        @JvmStatic
        fun getConnectViewModelOf(activity: TempJoinMeetingActivity) = activity.connectViewModel

        /**
         * This start passes no codeString, so no field is prefilled from meeting data. The
         * three-argument form passes the JSON code that types 5 and 6 read.
         */
        fun start(context: Context,type: String) {
            context.startActivity(Intent(context, TempJoinMeetingActivity::class.java).apply {
                putExtra("type", type)
            } )
        }
        fun start(context: Context,codeString:String,type: String) {
            context.startActivity(Intent(context, TempJoinMeetingActivity::class.java).apply {
                putExtra("type", type)
                putExtra("codeString", codeString)
            } )
        }
    }
}
