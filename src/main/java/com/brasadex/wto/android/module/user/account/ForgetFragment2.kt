/*
 * Password-reset screen that wires the back and reset buttons to listeners holding this fragment,
 * and hands navigation to SuccessNavigationObserver when the AccountViewModel's success LiveData
 * emits.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class ForgetFragment2 : BaseFragment() {
    override fun getLayoutId() = R.layout.et_fragment_account_forget2

    private val viewModelDelegate = ViewModelDelegate(AccountViewModel::class.java, true)
    /**
     * Internal, so other classes in the module, such as the listeners given this fragment, can
     * reach the shared view model.
     */
    internal val accountViewModel: AccountViewModel by viewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btnBack).setOnClickListener(ForgetFragment2BackListener(this))
        view.findViewById<MaterialButton>(R.id.btnReset).setOnClickListener(PasswordResetClickListener(this))

        // The view is the lifecycle owner, so updates stop once the view is destroyed.
        accountViewModel.success.observe(viewLifecycleOwner, SuccessNavigationObserver(view))
    }
}
