/*
 * Screen for resetting the password with a phone verification code. It reads the phone number from
 * the stored user info when the activity is constructed and shows it together with the recorded
 * area code. A code-request button and a submit action are wired to AccountViewModel. A countTime
 * value means a code was sent for a code type, a success value leads to a relogin dialog that logs
 * out through MineViewModel, and an error value shows a toast. The helper listener and observer
 * classes read codeType, phone and both view models from the activity.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.brasadex.wto.android.utils.RecordAreaCode
import com.brasadex.wto.android.widget.CountDownButton
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class UpdatePasswordActivity : BaseActivity() {
    /**
     * UpdatePasswordCodeObserver compares this value with what countTime emits, so the countdown
     * starts only for codes requested with this type.
     */
    val codeType = 2
    private val accountViewModelDelegate =
        ViewModelDelegate(AccountViewModel::class.java)
    val accountViewModel: AccountViewModel by accountViewModelDelegate
    /**
     * Read once at construction, so a phone change made while the screen is open is not shown.
     */
    val phone = AccountController.getInstance().getUserInfo2().phone
    private val mineViewModelDelegate =
        ViewModelDelegate(MineViewModel::class.java)
    val mineViewModel: MineViewModel by mineViewModelDelegate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        val tvPhone = findViewById<TextView>(R.id.tvPhone)
        // For example, area code "12" and phone "3456" give the label followed by " +12 3456".
        tvPhone.text = getString(R.string.wto_update_password_phone_label) + " +" + RecordAreaCode.getAreaCode(this) + " " + phone
        findViewById<TextView>(R.id.tvRight).text = getString(R.string.wto_update_password_done)
        val toolbar = findViewById<WtoToolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.wto_update_password_title)
        findViewById<CountDownButton>(R.id.codeBtn).setOnClickListener(
            UpdatePasswordClickListener(this)
        )
        accountViewModel.countTime.observe(this, UpdatePasswordCodeObserver(this))
        findViewById<TextView>(R.id.tvRight).setOnClickListener(UpdatePasswordSubmitListener(this))
        // Success and error come from AccountViewModel, while logout later goes through
        // MineViewModel.
        accountViewModel.success.observe(this, UpdatePasswordConfirmObserver(this))
        accountViewModel.error.observe(this, UpdatePasswordErrorObserver(this))
    }

    companion object {
        @JvmStatic val LAUNCHER = UpdatePasswordActivityLauncher()

        /** Settings opens the screen by this name. */
        fun start(context: Context) = LAUNCHER.start(context)
    }


    class UpdatePasswordActivityLauncher {

        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, UpdatePasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
