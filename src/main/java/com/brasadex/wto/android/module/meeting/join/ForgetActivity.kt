/*
 * First step of the password reset: the user picks an area code, requests a verification code and
 * submits, and each button's clicks are throttled and handled by a separate consumer class.
 * Area-code choices come back through onActivityResult, which updates the label and areaTel, while
 * AccountViewModel drives the countdown and the error display through observers.
 */
package com.brasadex.wto.android.module.meeting.join

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.module.user.account.AccountViewModel
import com.brasadex.wto.android.utils.AreaCodeModel
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import com.brasadex.wto.android.widget.CountDownButton
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import java.util.concurrent.TimeUnit

class ForgetActivity : WtoBaseActivity() {
    companion object ForgetLauncher {
        fun start(context: Context) {
            val intent = Intent(context, ForgetActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun accountViewModelOf(activity: ForgetActivity): AccountViewModel =
            activity.accountViewModel
    }

    private val accountViewModel by ViewModelDelegate(AccountViewModel::class.java)

    /**
     * Compared with the codeType extra of an area-code result, so only results tagged for this
     * screen are applied.
     */
    val typeCode = "3"
    /**
     * Defaults to 86 to match the China label set in onCreate, and is replaced by each accepted
     * area-code result.
     */
    var areaTel = "86"
    val areaCodeRequestCode = 1

    /** Tags this screen's code requests, so only their success starts its countdown. */
    fun getDefaultType() = 3

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this result code is handled and requestCode is not checked; data without an
        // AreaCodeModel extra would fail the non-null cast below.
        if (resultCode == 4368) {
            if (data != null) {
                //get the area of phoneCode
                val areaCodeModel = data.getSerializableExtra("AreaCodeModel") as AreaCodeModel
                val type = data.getSerializableExtra("codeType") as String
                if (typeCode == type)	//如果收到的是其它界面发送过来的code,就无视该code,否则有冲突
                {
                    // English uses en, traditional uses tname, and simplified or any other
                    // language falls back to name.
                    val  phoneCode = when (LanguagePrefs.getLanguage(this@ForgetActivity)) {
                        SelectPhoneCode.AreaCodeLanguage.ENGLISH -> areaCodeModel.en
                        SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> areaCodeModel.tname
                        SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED -> areaCodeModel.name
                        else -> areaCodeModel.name
                    }
                    val areaCodeText = findViewById<TextView>(R.id.areaCodeText)
                    // For example, a model with tel 852 shows its localized name, two spaces, then
                    // (+852), and areaTel becomes 852.
                    areaCodeText.text = phoneCode + "  " + "(+" + areaCodeModel.tel + ")"
                    areaTel = areaCodeModel.tel
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forget)

        findViewById<TextView>(R.id.areaCodeText).text = getString(R.string.wto_area_china) + "  (+86)"

        // throttleFirst lets the first click through and drops any further clicks within the next
        // two seconds.
        findViewById<TextView>(R.id.areaCodeText).clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe(ForgetPhoneCodeConsumer(this))

        findViewById<CountDownButton>(R.id.btnVerCode).clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe(ForgetSendCodeConsumer(this))

        findViewById<MaterialButton>(R.id.btnConfirm).clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe(ForgetSubmitConsumer(this))

        accountViewModel.countTime.observe(this, ForgetCountdownObserver(this))
        accountViewModel.errorLiveData.observe(this, ForgetErrorObserver(this))
    }
}
