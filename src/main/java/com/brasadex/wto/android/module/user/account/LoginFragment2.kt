/*
 * Phone verification screen: the user picks an area code, requests an SMS code, then submits phone
 * and code to AccountViewModel, whose success callback opens RegActivity. Clicks pass through
 * RxBinding streams throttled to one per two seconds into handler classes that read this
 * fragment's areaCode, countdownTime, defaultAreaId and accountViewModel. LiveData flows back
 * through observers that update the area code, start the countdown, set the agreement text and
 * show errors. onDestroyView saves the inputs in the view model, and onViewCreated ends with
 * publishBundle, whose bundleData LoginArgsObserver observes.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.BaseFragment
import com.brasadex.wto.android.widget.CountDownButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import java.util.concurrent.TimeUnit

class LoginFragment2 : BaseFragment() {
    override fun getLayoutId() = R.layout.et_fragment_account_login2

    private val viewModelDelegate = ViewModelDelegate(AccountViewModel::class.java, true)
    internal val accountViewModel: AccountViewModel by viewModelDelegate

    /**
     * Passed to requestVerifyCode and matched by CountdownObserver: when countTime equals this
     * value (5), the button starts counting down.
     */
    val countdownTime = 5

    /**
     * AreaCodeObserver only applies phone codes whose codeType equals this, and
     * PhoneCodeSelectHandler passes it to the picker.
     */
    val defaultAreaId = "1"
    /**
     * Starts at 86 to match the initial "(+86)" label; AreaCodeObserver replaces it after a pick.
     */
    var areaCode = "86"

    private val gson = Gson()

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still set while onDestroyView runs, so requireView works here; phone, code
        // and the remaining countdown go to the view model, which outlives this view.
        val phone = requireView().findViewById<EditText>(R.id.etPhone).text.toString()
        val vercode = requireView().findViewById<EditText>(R.id.etVerCode).text.toString()
        val countTime = requireView().findViewById<CountDownButton>(R.id.btnVerCode)
            .mCountTime

        accountViewModel.saveArguments(
            phone,
            vercode,
            countTime
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CheckBox>(R.id.cbAgree).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The registration tab is added first at index 0 and left unselected; the phone tab at
        // index 1 is selected. The listener is attached afterwards, so setup does not navigate.
        requireView().findViewById<TabLayout>(R.id.tablayout).newTab().apply {
            text = context?.getString(R.string.input_phone_register)
            requireView().findViewById<TabLayout>(R.id.tablayout).addTab(this, false)
        }

        requireView().findViewById<TabLayout>(R.id.tablayout).newTab().apply {
            text = context?.getString(R.string.input_phone)
            requireView().findViewById<TabLayout>(R.id.tablayout).addTab(this, true)
        }

        requireView().findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(
            TabNavigationListener(view)
        )

        requireView().findViewById<TextView>(R.id.areaCodeText).apply {
            text = WtoApp.helper.application.getString(R.string.china_code) + "  (+86)"
        }

        // throttleFirst keeps the first click and drops the rest for two seconds, so a quick
        // double tap runs the handler once.
        requireView().findViewById<TextView>(R.id.areaCodeText).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(PhoneCodeSelectHandler(this@LoginFragment2))

        // AreaCodeObserver checks defaultAreaId before it changes the label and areaCode.
        accountViewModel.bindState.observe(
            viewLifecycleOwner,
            AreaCodeObserver(this@LoginFragment2)
        )

        requireView().findViewById<CountDownButton>(R.id.btnVerCode).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(VerCodeRequestHandler(this@LoginFragment2))

        requireView().findViewById<MaterialButton>(R.id.btnLogin).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(LoginRequestHandler(this@LoginFragment2))

        requireView().findViewById<TextView>(R.id.tvJoin)
            .clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(JoinMeetingClickHandler(this@LoginFragment2))

        requireView().findViewById<TextView>(R.id.tvAccount)
            .clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(LoginActivityNavHandler(this@LoginFragment2))

        requireView().findViewById<CheckBox>(R.id.cbAgree).apply {
            setOnCheckedChangeListener(LoginCheckedListener(this@LoginFragment2))
        }

        accountViewModel.bundleData.observe(
            viewLifecycleOwner,
            LoginArgsObserver(this@LoginFragment2)
        )

        accountViewModel.countTime.observe(
            viewLifecycleOwner,
            CountdownObserver(this@LoginFragment2)
        )

        accountViewModel.agreement.observe(
            viewLifecycleOwner,
            Login2AgreeObserver(this@LoginFragment2)
        )

        accountViewModel.error.observe(
            viewLifecycleOwner,
            ErrorObserver(this@LoginFragment2)
        )

        // Called last, so every observer above is already attached.
        accountViewModel.publishBundle()
    }
}
