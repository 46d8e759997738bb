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
        // Request 100 returns scanned text in SCAN_RESULT: a JSON object whose type picks the
        // action. Text that isn't JSON goes to the catch block.
        if (requestCode == 100) {
            if (RESULT_OK == resultCode && data != null) {
                try {
                    val codeJson = JSONObject(data.extras?.getString("SCAN_RESULT"))
                    val type = codeJson.getInt("type")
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
                        // A meeting code closes this screen and reopens it in byRoomNum mode, with
                        // the scanned JSON as codeString.
                        3 -> {
                            finish()
                            TempJoinMeetingActivity.start(this,codeJson.toString(),"byRoomNum")
                        }
                    }
                } catch (mE: JSONException) {
                    // Non-JSON text opens in a browser only if it is an http or https URL;
                    // anything else is dropped.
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
        // Without a codeString the adapter prefills no meeting fields.
        val codeString = intent.getStringExtra("codeString") ?: ""
        val model = ListModel().apply {
            // The adapter and the confirm button read the same codeString.
            adapter.register(UserInfoField::class.java, JoinInfoAdapter(codeString,UserInfoFieldListener(this@TempJoinMeetingActivity))) }

        // Both an emission here and a tap on the QR icon call sendCaptureRequest.
        connectViewModel.captureRequestLiveData.observe(this, Observer {
            connectViewModel.sendCaptureRequest(this)
        })

        ivQrCode.setOnClickListener {
            connectViewModel.sendCaptureRequest(this)
        }

        val rvInfo = findViewById<RecyclerView>(R.id.rvInfo)
        rvInfo.layoutManager = LinearLayoutManager(this)
        rvInfo.adapter = model.adapter

        // Taps within three seconds are dropped, so one tap sends one token request. The type
        // extra picks the JSON builder; an unknown type sends an empty string.
        btnConfirm.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            val json: String = when(intent.getStringExtra("type")){
                "bySerialNum" ->{
                    // The cast is unchecked; the adapter only registers UserInfoField rows.
                    JoinMeetingInfoCollect.toByManageJson(codeString, model.adapter.items as List<UserInfoField>)
                }
                "byRoomNum" ->{
                    JoinMeetingInfoCollect.toByRoomNumJson(codeString, model.adapter.items as List<UserInfoField>)
                }
                "asGuest" ->{
                    JoinMeetingInfoCollect.toByGuestJson(model.adapter.items as List<UserInfoField>)
                }
                else ->{""}
            }
            joinMeetingViewModel.loadVisitorMeetingToken(json)
        }
        // Member and guest tokens both open the meeting with the returned token and server
        // address.
        joinMeetingViewModel.meetingTokenLiveData.observe(this, Observer {
            JoinMeetingActivity.start(this, it.token, it.serverAdd)
        })
        joinMeetingViewModel.guestMeetingTokenLiveData.observe(this, Observer {
            JoinMeetingActivity.start(this, it.token, it.serverAdd)
        })
        joinMeetingViewModel.errorLiveData.observe(this, Observer {
            val content = it.getContentIfNotHandled()
            if (content != null) {
                Toast.makeText(this, content.errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
        joinMeetingViewModel.loadingLiveData.observe(this, Observer {
        })

        // Loaded fields go through ItemsObserver into the model behind rvInfo.
        joinMeetingViewModel.userInfoFieldsLiveData.observe(this, ItemsObserver(model))
        // byRoomNum loads fields with loadUserInfoFields; every other type uses
        // loadUserInfoFieldsAsync.
        if (intent.getStringExtra("type") == "byRoomNum"){
            joinMeetingViewModel.loadUserInfoFields()
        }else{
            joinMeetingViewModel.loadUserInfoFieldsAsync()
        }
    }

    override fun onStop() {
        joinMeetingViewModel.loadingLiveData.b(false)
        super.onStop()
    }

    /**
     * For confirm to build a request, type must be bySerialNum, byRoomNum or asGuest.
     */
    companion object TempJoinLauncher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this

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
