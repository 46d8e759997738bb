/*
 * Hosts the registration screen. The submit button, the login state, errors and the resulting user
 * info each go to a separate listener or observer built with this activity. These reach the view
 * model through accountViewModelOf or getAccountViewModelOf.
 */
package com.brasadex.wto.android.module.meeting.join

import android.content.Context
import android.content.Intent
import android.os.Bundle


import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_reg.*

class RegActivity : WtoBaseActivity() {

    private val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)
    // Defaults to 86; areaTel returns whatever it holds when read.
    var areaCode: String = "86"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reg)
        btnReg.setOnClickListener(RegSubmitListener(this))
        accountViewModel.loginState.observe(this, RegLoginObserver(this))
        accountViewModel.errorLiveData.observe(this, RegErrorObserver(this))
        accountViewModel.userInfo.observe(this, RegSuccessObserver(this))
    }

    /** The area code the registration is sent with; the login after it uses the same one. */
    val areaTel get() = areaCode
    internal val accountViewModelOf get() = accountViewModel

    companion object RegLauncher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this

        @JvmStatic
        fun getAccountViewModelOf(activity: RegActivity): AccountViewModel = activity.accountViewModel

        /**
         * The three values are put as string extras under keys of the same names.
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
