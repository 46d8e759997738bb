/*
 * The first step of password recovery. It wires the back, send-code and confirm buttons to
 * listeners that get this fragment, and the confirm listener also gets the root view. The resend
 * countdown follows countTime from AccountViewModel.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseFragment
import com.brasadex.wto.android.widget.CountDownButton
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class ForgetFragment1 : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_forget1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() is safe to call here because onViewCreated runs with the view already
        // attached.
        requireView().findViewById<MaterialButton>(R.id.btnBack).setOnClickListener(ForgetFragment1BackListener(this))
        requireView().findViewById<CountDownButton>(R.id.btnVerCode).setOnClickListener(SendCodeClickListener(this))
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener(SubmitClickListener(this, view))

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // fragment whose view is recreated does not stack observers.
        accountViewModel.countTime.observe(viewLifecycleOwner, CountdownObserver2(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal val accountViewModel: AccountViewModel by ViewModelDelegate(AccountViewModel::class.java, true)
    val mode = 1
}
