/*
 * Holds the account screens' shared state as LiveData and starts account requests through the
 * AccountController singleton. Most request methods first set loading to true. Each one then
 * subscribes a result observer that is given this view model, and hands the subscription to
 * addDisposable. Two methods lay click and link-color spans over agreement text at fixed
 * per-language character offsets: one publishes the result to agreement, the other shows it in a
 * non-cancelable ConfirmDialog. saveArguments and publishBundle share one Bundle, so values must
 * be saved before they are published.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.module.user.mine.PhoneCode
import com.brasadex.wto.android.module.user.mine.UserMessage
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode.AreaCodeLanguage
import com.lorvilia.cyberframe.base.BaseViewModel

class AccountViewModel : BaseViewModel() {

    /**
     * Shared controller instance used by every request method and by the login-history and
     * first-install checks.
     */
    internal val accountController = AccountController.getInstance()

    /** 最近使用的登录名*/
    val accountName = MutableLiveData<String>()
    val bindState = MutableLiveData<PhoneCode>()

    val userInfo = MutableLiveData<UserInfo>()

    val phoneCode = MutableLiveData<String?>()
    val loginState = MutableLiveData<UserMessage?>()

    val countTime = MutableLiveData<Int>()
    val success = MutableLiveData<Boolean>()

    /**
     * Holds the span-styled text built by buildAgreementText, including its click and color spans.
     */
    val agreement = MutableLiveData<CharSequence?>()

    val bundleData = MutableLiveData<Bundle>()
    /**
     * Written by saveArguments and handed out as-is by publishBundle; the same instance is reused,
     * so later saves overwrite the phone, verCode and countTime keys.
     */
    private val pendingArgs = Bundle()

    /**
     * Publishes the stored login history only when it is non-empty; otherwise accountName keeps
     * whatever value it already had.
     */
    fun publishAccountName() {
        val loginHistory = accountController.loginHistory
        if (loginHistory.isNotEmpty()) {
            accountName.value = loginHistory
        }
    }

    fun fetchUserInfo() {
        val disposable = accountController
            .deleteAccount()
            .subscribeWith(LogObserver())
        addDisposable(disposable)
    }

    /**
     * Result goes to UserInfoObserver, which is given this view model.
     */
    fun login(areaCode: String, account: String, pwd: String) {
        loading.value = true

        val disposable = accountController
            .login(areaCode, account, pwd)
            .subscribeWith(UserInfoObserver(this))

        addDisposable(disposable)
    }

    /**
     * 生成用户协议与隐私政策文字，并为其中的链接设置点击和颜色
     */
    fun buildAgreementText(activity: FragmentActivity) {
        val ssb = SpannableStringBuilder()

        // The clickable ranges below are fixed character offsets into this string resource, so
        // they must be kept in step with every translation of it.
        val protocolText = activity.getString(R.string.protocol_with_privacy)
        if (!TextUtils.isEmpty(protocolText)) {
            val str = SpannableString(protocolText)

            var sp1start = 0
            var sp1end = 0
            // 按当前语言确定可点击文字的位置
            when (LanguagePrefs.getLanguage(WTOLib.application)) {
                // Chinese texts: the first link covers offsets 6 to 10.
                AreaCodeLanguage.SIMPLIFIED, AreaCodeLanguage.TRADITIONAL -> {
                    protocolText.apply {
                        sp1start = 6
                        sp1end = 10
                    }
                }
                // English text: the first link covers 33 to 46; any other language leaves both
                // offsets at 0, giving an empty span.
                AreaCodeLanguage.ENGLISH -> {
                    protocolText.apply {
                        sp1start = 33
                        sp1end = 46
                    }
                }
                else -> Unit
            }

            // The click and color spans share one range; setSpan throws if the range runs past the
            // string's length, so a shorter translation fails here.
            str.setSpan(
                LoginPrivacySpan(activity),
                sp1start,
                sp1end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textColorLink)),
                sp1start,
                sp1end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            var sp2start = 0
            var sp2end = 0
            when (LanguagePrefs.getLanguage(WTOLib.application)) {
                AreaCodeLanguage.SIMPLIFIED, AreaCodeLanguage.TRADITIONAL -> {
                    protocolText.apply {
                        // Starts 5 after the first link's start, 6 + 5 = 11, and runs to the end
                        // of the text.
                        sp2start = sp1start + 5
                        // Inside apply, length is protocolText.length.
                        sp2end = length
                    }
                }
                AreaCodeLanguage.ENGLISH -> {
                    protocolText.apply {
                        // Starts 3 past the first link's end, 46 + 3 = 49, and stops one character
                        // short of the end.
                        sp2start = sp1end + 3
                        sp2end = length - 1
                    }

                }
                else -> Unit
            }

            str.setSpan(
                LoginUserAgreementSpan(activity),
                sp2start,
                sp2end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textColorLink)),
                sp2start,
                sp2end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            ssb.append(str)
        } else {
            // Fixed Chinese text with no spans, used when the resource is empty.
            ssb.append(SpannableString("已阅读并同意用户协议与隐私政策"))
        }

        // Publishes the builder's full content; subSequence of a SpannableStringBuilder keeps its
        // spans.
        agreement.value = ssb.subSequence(0, ssb.length)
    }

    /**
     * Does not set loading; mode goes to SendCodeObserver, and CountdownObserver2 compares
     * countTime against the same fragment mode.
     */
    fun requestVerifyCode(phone: String, areaCode: Int, mode: Int) {
        val disposable = accountController.sendSmsCode(phone, areaCode)
            .subscribeWith(SendCodeObserver(this, mode))

        addDisposable(disposable)
    }

    fun validatePhoneCode(areaCode: String, phone: String, phoneCode: String, action: ()-> Unit) {
        loading.value = true

        // action is not run here; it is passed to CallbackObserver together with this view model.
        val disposable = accountController.verifyPhoneCode(areaCode, phone, phoneCode)
            .subscribeWith(CallbackObserver(this, action))

        addDisposable(disposable)
    }

    fun register(
        phone: String,
        phoneCode: String,
        email: String,
        pwd: String,
        areaCode: String,
        name: String
    ) {
        loading.value = true

        // pwd and phone are handed to RegisterObserver as well as to the request.
        val disposable = accountController
            .register(phone, phoneCode, email, pwd, areaCode, name)
            .subscribeWith(RegisterObserver(this, pwd, phone))

        addDisposable(disposable)
    }

    fun checkVerifyCode(areaCode: String, phone: String, phoneCode: String, action: () -> Unit) {
        loading.value = true

        // The code is sent through loginByPhone; areaCode and action are passed on to
        // LoginObserver.
        val disposable = accountController
            .loginByPhone(areaCode, phone, phoneCode)
            .subscribeWith(LoginObserver(this, areaCode, action))

        addDisposable(disposable)
    }

    fun resetPassword(areaCode: String, phone: String, phoneCode: String, password: String) {
        loading.value = true

        // PasswordResetClickListener calls this with an empty areaCode.
        val disposable = accountController
            .resetPassword(areaCode, phone, phoneCode, password)
            .subscribeWith(VerifyCodeObserver(this))

        addDisposable(disposable)
    }

    fun showAgreementDialog(activity: FragmentActivity) {
        // The dialog is shown only while installFirst is false.
        if (!accountController.installFirst) {

            val ssb = SpannableStringBuilder()

            val protocolText = WTOLib.application.getString(R.string.for_logout_protocol_with_privacy)

            val str = SpannableString(protocolText)

            if (!TextUtils.isEmpty(protocolText)) {
                val str = SpannableString(protocolText)

                var sp1start = 0
                var sp1end = 0
                // 按当前语言确定可点击文字的位置
                when (LanguagePrefs.getLanguage(WTOLib.application)) {
                    AreaCodeLanguage.SIMPLIFIED, AreaCodeLanguage.TRADITIONAL -> {
                        protocolText.apply {
                            // Same fixed-offset scheme over the logout string: the Chinese first
                            // link is 28 to 32, the English one 46 to 59.
                            sp1start = 28
                            sp1end = 32
                        }
                    }
                    AreaCodeLanguage.ENGLISH -> {
                        protocolText.apply {
                            sp1start = 46
                            sp1end = 59
                        }
                    }
                    else -> Unit
                }

                str.setSpan(
                    RegisterPrivacySpan(activity),
                    sp1start,
                    sp1end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                str.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textColorLink)),
                    sp1start,
                    sp1end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                var sp2start = 0
                var sp2end = 0
                when (LanguagePrefs.getLanguage(WTOLib.application)) {
                    AreaCodeLanguage.SIMPLIFIED, AreaCodeLanguage.TRADITIONAL -> {
                        protocolText.apply {
                            // Second Chinese link: 32 + 3 = 35, up to one before the end.
                            sp2start = sp1end + 3
                            sp2end = length - 1
                        }
                    }
                    AreaCodeLanguage.ENGLISH -> {
                        protocolText.apply {
                            // Second English link: 59 + 7 = 66 to 66 + 14 = 80, a fixed width
                            // rather than the text's end.
                            sp2start = sp1end + 7
                            sp2end = sp2start + 14
                        }
                    }
                    else -> Unit
                }

                str.setSpan(
                    UserAgreementSpan(activity),
                    sp2start,
                    sp2end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                str.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textColorLink)),
                    sp2start,
                    sp2end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                ssb.append(str)
            } else {
                // Chinese fallback with no spans, used when the resource is empty.
                ssb.append(SpannableString("感谢您使用Seeve！\n 我们依据最新的监管要求更新了《用户协议》和《隐私政策》"))
            }

            // Button clicks go to ExitDialogListener built with this view model; the dialog is
            // shown on the activity's support fragment manager and made non-cancelable.
            ConfirmDialog(
                WTOLib.application.getString(R.string.initial_installation_title),
                ssb.subSequence(0, ssb.length),
                ExitDialogListener(this)
            ).apply {
                this.setConfirmText(
                    WTOLib.application.getString(R.string.initial_installation_agree)
                )
                this.setCancelText(
                    WTOLib.application.getString(R.string.initial_installation_examine)
                )
                this.setCancelable(false)
            }.showSafely(activity.supportFragmentManager)
        }
    }

    /**
     * Only stores the values; nothing reaches observers until publishBundle runs.
     */
    fun saveArguments(phone: String, verCode: String, countTime: Int) {
        pendingArgs.apply {
            this.putString("phone", phone)
            this.putString("verCode", verCode)
            this.putInt("countTime", countTime)
        }
    }

    /**
     * Publishes the pending Bundle itself, so an empty Bundle is sent if saveArguments has not
     * run.
     */
    fun publishBundle() {
        bundleData.value = pendingArgs
    }
}
