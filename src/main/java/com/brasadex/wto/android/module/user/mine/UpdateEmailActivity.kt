/*
 * Screen for changing the account email. A countdown button requests a code, the right-hand
 * toolbar text submits the change, and the results come back through MineViewModel streams. A
 * value on updateFailed shows the "email updated" toast and closes the screen, and a value on
 * error shows a toast built from the exception. The listener and observer classes receive the
 * activity and reach its view model through it.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.widget.CountDownButton
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class UpdateEmailActivity : WtoBaseActivity() {
    private val mineViewModelDelegate =
        ViewModelDelegate(MineViewModel::class.java)
    val mineViewModel: MineViewModel by mineViewModelDelegate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_email)
        val toolbar = findViewById<WtoToolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.wto_update_email_title)
        findViewById<CountDownButton>(R.id.codeBtn).setOnClickListener(EmailPasswordClickListener(this))
        // Observers are bound to the activity, so they are removed when it is destroyed.
        mineViewModel.loading.observe(this, CodeSentObserver(this))
        val etPassword = findViewById<EditText>(R.id.etPassword)
        etPassword.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        findViewById<TextView>(R.id.tvRight).setOnClickListener(VerifyClickListener(this))


        mineViewModel.updateFailed.observe(this, UpdateEmailSuccessObserver(this))

        mineViewModel.error.observe(this, UpdateEmailErrorObserver(this))

    }

    companion object {

        @JvmStatic val LAUNCHER = UpdateEmailActivityLauncher()
    }




    class UpdateEmailActivityLauncher {


        /**
         * Opens the screen with no extras, so the current email is not passed in.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, UpdateEmailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
