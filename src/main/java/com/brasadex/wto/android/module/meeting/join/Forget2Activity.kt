/*
 * Second step of the password reset: it receives the area code, phone and verification code from
 * the first step, wires the reset button to ConfirmClickListener, and reacts to AccountViewModel
 * results by moving on to login on success or reporting errors.
 */
package com.brasadex.wto.android.module.meeting.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class Forget2Activity : WtoBaseActivity() {
    companion object Forget2Launcher {
        fun start(context: Context, areaCode: String, phone: String, verCode: String) {
            val intent = Intent(context, Forget2Activity::class.java)
            // Extras are stored under these literal keys, so any code that reads them must use the
            // same strings.
            intent.putExtra("areaCode", areaCode)
            intent.putExtra("phone", phone)
            intent.putExtra("verCode", verCode)
            context.startActivity(intent)
        }

        /**
         * Gives the helper classes access to the private view model instance.
         */
        @JvmStatic
        fun accountViewModelOf(activity: Forget2Activity): AccountViewModel =
            activity.accountViewModel
    }

    private val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forget2)

        findViewById<MaterialButton>(R.id.btnReset).setOnClickListener(ConfirmClickListener(this))

        accountViewModel.success.observe(this, NavigateToLoginObserver(this))
        accountViewModel.errorLiveData.observe(this, Forget2ErrorObserver(this))
    }
}
