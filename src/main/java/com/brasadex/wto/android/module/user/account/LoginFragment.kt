/*
 * Account-login screen that builds two tabs, wires its clicks and agreement checkbox to listeners
 * in this package, and fills fields from the shared AccountViewModel. The tabs are added before
 * TabNavigationListener2 is attached, so selecting the first tab while adding it never reaches
 * that listener. Both observers are registered before publishAccountName runs, and that call
 * repeats on every view creation.
 */
package com.brasadex.wto.android.module.user.account

import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class LoginFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.et_fragment_account_login

    private val viewModelDelegate = ViewModelDelegate(AccountViewModel::class.java, true)
    internal val accountViewModel: AccountViewModel by viewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LinkMovementMethod lets links inside the checkbox's agreement text respond to taps.
        requireView().findViewById<CheckBox>(R.id.cbAgree).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Tab 0, the account tab, is added selected; tab 1, the phone tab, is added unselected.
        requireView().findViewById<TabLayout>(R.id.tablayout).newTab().apply {
            text = context?.getString(R.string.input_account)
            requireView().findViewById<TabLayout>(R.id.tablayout).addTab(this, true)
        }

        requireView().findViewById<TabLayout>(R.id.tablayout).newTab().apply {
            text = context?.getString(R.string.input_phone)
            requireView().findViewById<TabLayout>(R.id.tablayout).addTab(this, false)
        }

        requireView().findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(
            TabNavigationListener2(view)
        )

        // NavigateClickListener2 and NavigateClickListener are passed as ready-made values, while
        // the other listeners are built here with this fragment.
        requireView().findViewById<MaterialButton>(R.id.btnReg)
            .setOnClickListener(NavigateClickListener2)
        requireView().findViewById<TextView>(R.id.tvForget)
            .setOnClickListener(NavigateClickListener)
        requireView().findViewById<TextView>(R.id.tvJoin).setOnClickListener(
            JoinByUrlClickListener(this)
        )

        requireView().findViewById<MaterialButton>(R.id.btnBack).setOnClickListener(
            BackClickListener(this)
        )
        requireView().findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener(
            LoginClickListener(this)
        )

        requireView().findViewById<CheckBox>(R.id.cbAgree).apply {
            setOnCheckedChangeListener(LoginToggleListener(this@LoginFragment))
        }

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again on the next onViewCreated.
        accountViewModel.accountName.observe(
            viewLifecycleOwner,
            LoginPrefillObserver(this@LoginFragment)
        )
        accountViewModel.agreement.observe(
            viewLifecycleOwner,
            LoginAgreeObserver(this@LoginFragment)
        )

        accountViewModel.publishAccountName()
    }
}
