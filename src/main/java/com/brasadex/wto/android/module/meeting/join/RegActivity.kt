package com.brasadex.wto.android.module.meeting.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_reg.*

class RegActivity : WtoBaseActivity() {

    private val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)
    // The same code is sent to both register and login.
    var areaCode: String = "86"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reg)
        // Registration needs the phone extra; without it the tap does nothing.
        btnReg.setOnClickListener {
            intent.getStringExtra("phone")?.let { it1 ->
                accountViewModel.register(
                    it1,
                    areaCode,
                    etPwd.text.toString()
                )
            }
        }
        // Each loginState emission logs in with the phone extra and the typed password, falling
        // back to an empty phone.
        accountViewModel.loginState.observe(this, Observer {
            accountViewModel.login(
                intent.getStringExtra("phone") ?: "",
                etPwd.text.toString(),
                areaCode
            )
        })
        accountViewModel.errorLiveData.observe(this, Observer {
            // A null result skips the toast, so already handled content is not shown again.
            val s = it.getContentIfNotHandled()
            if (s != null) {
                Toast.makeText(this, s.errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
        accountViewModel.userInfo.observe(this, Observer {
            finish()
        })
    }


    companion object RegLauncher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this

        /**
         * The phone, areaCode and phoneCode values travel as extras under their own names.
         */
        fun start(context: Context, phone: String, areaCode: String, phoneCode: String) {
            val intent = Intent(context, RegActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("areaCode", areaCode)
            intent.putExtra("phoneCode", phoneCode)
            context.startActivity(intent)
        }
    }
}
