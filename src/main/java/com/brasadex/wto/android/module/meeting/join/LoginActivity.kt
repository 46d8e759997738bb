/*
 * Runs the login screen. The user picks a phone area code through SelectPhoneCode, enters account
 * and password, and must tick the agreement box to enable the login button. Taps on the area code,
 * forgot-password and login views are throttled to one per two seconds. AccountViewModel supplies
 * the remembered account name, the agreement text, errors and the user info whose arrival closes
 * the screen; the login is sent with selectedAreaCode as last set in onActivityResult.
 */
package com.brasadex.wto.android.module.meeting.join

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.brasadex.wto.android.utils.AreaCodeModel
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_login.*

import java.util.concurrent.TimeUnit

class LoginActivity : WtoBaseActivity() {

    private val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)
    /**
     * Tag sent to SelectPhoneCode and compared with the returned codeType, so only results
     * carrying this tag change the area code.
     */
    val areaCodeType = "4"
    /**
     * Starts at 86 to match the default label written in onCreate; only onActivityResult changes
     * it.
     */
    var selectedAreaCode: String = "86"
        private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is taken by its result code alone, whatever the request code. Both extras are
        // cast directly, so such a result must carry an AreaCodeModel and a String codeType.
        if (resultCode == 4368 && data != null) {
            val model = data.getSerializableExtra("AreaCodeModel") as AreaCodeModel
            val resultType = data.getSerializableExtra("codeType") as String
            if (this.areaCodeType == resultType) {
                // The label follows the app language: simplified, English or traditional name, and
                // the simplified name for any other setting. E.g. English with tel "1" shows the
                // en name plus "  (+1)" and stores "1" for login.
                val typeName = when (LanguagePrefs.getLanguage(this)) {
                    SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED -> {
                        model.name
                    }
                    SelectPhoneCode.AreaCodeLanguage.ENGLISH -> {
                        model.en
                    }
                    SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> {
                        model.tname
                    }
                    else -> {
                        model.name
                    }
                }
                findViewById<TextView>(R.id.areaCodeText).text = "$typeName  (+${model.tel})"
                selectedAreaCode = model.tel
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Lets links inside the agreement text on the checkbox respond to taps.
        findViewById<CheckBox>(R.id.cbAgree).movementMethod = LinkMovementMethod.getInstance()


        findViewById<TextView>(R.id.areaCodeText).text =
            (getString(R.string.word_china) + "  (+86)")

        // throttleFirst keeps the first click in each two-second window and drops the rest, so a
        // double tap opens one picker or sends one login.
        areaCodeText.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            SelectPhoneCode.start(
                this,
                codeType = areaCodeType
            )
        }
        tvForget.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            ForgetActivity.start(this)
        }
        btnLogin.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            accountViewModel.login(
                selectedAreaCode,
                etAccount.text.toString(),
                etPwd.text.toString()
            )
        }
        // The button's enabled state follows the checkbox on every change.
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            btnLogin.isEnabled = isChecked
        }
        accountViewModel.accountName.observe(this, Observer {
            if (it == null) {
                etAccount.text.clear()
            } else {
                // The history is "account_password"; the account part is filled in.
                val name = it.split("_")[0]
                // split keeps the text before the first underscore; e.g. "user1_pw1" fills "user1"
                // and the cursor is placed after it.
                etAccount.setText(name)
                etAccount.setSelection(name.length)
            }
        })
        accountViewModel.agreement.observe(this, Observer {
            cbAgree.text = it
        })
        // Any userInfo emission counts as a finished login: home opens and the screen closes.
        accountViewModel.userInfo.observe(this, Observer {
            LoginSuccessObserver(this).onChanged(it)
            finish()
        })
        // Fills accountName, which the observer above writes into etAccount or clears when null.
        accountViewModel.publishAccountName()
        accountViewModel.buildAgreementText(this)
        accountViewModel.errorLiveData.observe(this, LoginErrorObserver(this))
    }

    /**
     * The companion offers start and a static accessor, so code outside this class can reach the
     * private view model.
     */
    companion object LoginLauncher {
        /** Callers name the launcher through launcher. */
        val launcher get() = this

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        @JvmStatic
        fun getAccountViewModelOf(activity: LoginActivity): AccountViewModel = activity.accountViewModel
    }
}
