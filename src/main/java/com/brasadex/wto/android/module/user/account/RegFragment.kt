/*
 * Runs the registration screen. It collects name, phone, password and email, checks them in a
 * fixed order, and sends them through the account view model together with the chosen country
 * code. Country picks arrive through bindState and are kept only when their tag matches this
 * screen's type. A successful registration shows up on loginState, where the fragment shows a
 * toast and logs in at once with the returned account and password.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.AppContext
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseFragment
import com.brasadex.wto.android.tools.VerifyTool
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.fragment_reg.*

class RegFragment : BaseFragment() {

    private val accountViewModel: AccountViewModel by ViewModelDelegate(AccountViewModel::class.java, true)
    // Sent with the registration request, bare as the other account screens send it: a pick whose
    // number is 44 replaces it with "44".
    var countryCode = "86"
    // This is the tag passed to the country picker and matched against bindState, so picks tagged
    // with another code type leave this screen's code unchanged.
    val type: String = "2"
    private val requestType: Int = 3

    override fun getLayoutId() = R.layout.fragment_reg

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack.setOnClickListener { activity?.onBackPressed() }
        // The initial label matches the default countryCode until a pick replaces both.
        areaCode.setText("中国  +86")
        areaCode.setOnClickListener {
            val selectPhoneCode = SelectPhoneCode.create(activity)
            selectPhoneCode.setTitle(AppContext.getContext().getString(R.string.app_root_title))
            selectPhoneCode.setTitleBgColor("#37b032")
            selectPhoneCode.setTitleTextColor("#ffffff")
            selectPhoneCode.setTextColor("#454545")
            selectPhoneCode.show(LanguagePrefs.getLanguage(AppContext.getContext()), type)
        }

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and added again on the next onViewCreated.
        accountViewModel.bindState.observe(viewLifecycleOwner, Observer {
            // For example, a pick tagged "1" is ignored and countryCode stays "86".
            if (it.codeType == type) {
                areaCode.text = it.countryName + "   +" + it.number
                countryCode = it.number
            }
        })

        // Prefills the phone from the fragment arguments; with no arguments or no "phone" key the
        // field starts empty.
        etPhone.text = Editable.Factory.getInstance().newEditable(arguments?.getString("phone", "") ?: "")

        btnReg.setOnClickListener {
            val phone = etPhone.text.toString()
            val pwd = etPwd.text.toString()
            val email = etEmail.text.toString()
            val name = etName.text.toString()
            // The name is checked first and ends the click on its own. Of the checks below, only
            // the first failing field shows its message, and register runs only when all pass.
            if(name.isEmpty()){
                Toast.makeText(requireActivity(), R.string.login_hint_ver_code_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (phone.isEmpty() || !VerifyTool.isPhoneNumber(phone)) {
                Toast.makeText(requireActivity(), R.string.login_hint_phone_empty, Toast.LENGTH_SHORT).show()
            } else if (pwd.isEmpty()) {
                Toast.makeText(requireActivity(), R.string.login_hint_pwd_empty, Toast.LENGTH_SHORT).show()
            } else if (email.isEmpty() || !VerifyTool.isEmail(email)) {
                Toast.makeText(requireActivity(), R.string.login_hint_email_empty, Toast.LENGTH_SHORT).show()
            } else {
                    // The code is the one typed on the phone tab, kept in the shared view model.
                    accountViewModel.register(phone,accountViewModel.bundleData.value?.getString("verCode").orEmpty(),email,pwd,countryCode,name)
            }
        }
        // A value with flag 1 shows a toast and logs in with its account and password, passing an
        // empty first argument. A null value or any other flag does nothing.
        accountViewModel.loginState.observe(viewLifecycleOwner, Observer {
            if(it?.flag == 1){
                Toast.makeText(requireActivity(),"注册成功",Toast.LENGTH_SHORT).show()
                accountViewModel.login("",it.account,it.password)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
