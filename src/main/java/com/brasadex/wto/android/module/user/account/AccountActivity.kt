/*
 * Hosts the account screens of the navigation graph and owns the AccountViewModel they share. On
 * creation it requests permissions, picks a background by language, wires the login, loading and
 * error observers, and shows the agreement dialog. A result from the area code picker is turned
 * into a PhoneCode and pushed into bindState for the screens. Up navigation goes to the nav host
 * in the container.
 */
package com.brasadex.wto.android.module.user.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.showToast
import com.brasadex.wto.android.module.user.mine.PhoneCode
import com.brasadex.wto.android.utils.AreaCodeModel
import com.brasadex.wto.android.utils.LanguagePrefs
import com.brasadex.wto.android.utils.SelectPhoneCode
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class AccountActivity : WtoBaseActivity() {
    companion object Launcher {
        /**
         * CLEAR_TASK together with NEW_TASK empties the task first, so this screen becomes its
         * only activity and Back cannot return to the screen that started it.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    internal val accountViewModel: AccountViewModel by ViewModelDelegate(AccountViewModel::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code of the area code picker
        if (resultCode == 4368 && data != null) {
            // These are unchecked casts, so a missing or differently typed extra throws instead of
            // being skipped.
            val areaCodeModel = data.getSerializableExtra("AreaCodeModel") as AreaCodeModel
            val codeType = data.getSerializableExtra("codeType") as String
            // The area name follows the app language: English gives en, Simplified gives name,
            // Traditional gives tname, and any other value falls back to name.
            val areaStr = when (LanguagePrefs.getLanguage(this)) {
                SelectPhoneCode.AreaCodeLanguage.ENGLISH -> areaCodeModel.en
                SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED -> areaCodeModel.name
                SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> areaCodeModel.tname
                else -> areaCodeModel.name
            }
            val phoneAreaCodeStr = areaCodeModel.tel
            // The screen that observes bindState gets the name, the dial code and the codeType
            // that the picker echoed back.
            accountViewModel.bindState.value = PhoneCode(areaStr, phoneAreaCodeStr, codeType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All nine permissions are asked for with request code 1, before the layout is set.
        requestPermissionsIfNeeded(arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.BODY_SENSORS",
                "android.permission.READ_CONTACTS",
                "android.permission.BLUETOOTH_ADMIN",
                "android.permission.BLUETOOTH",
                "android.permission.WAKE_LOCK",
                "android.permission.CHANGE_NETWORK_STATE"
        ), 1)

        setContentView(R.layout.activity_account)

        // Traditional and English each map to their own picture, and every other language uses
        // pic_bg_cn.
        findViewById<ImageView>(R.id.imageView).setImageResource(
                when (LanguagePrefs.getLanguage(this)) {
                    SelectPhoneCode.AreaCodeLanguage.TRADITIONAL -> R.drawable.pic_bg_us
                    SelectPhoneCode.AreaCodeLanguage.ENGLISH -> R.drawable.pic_bg_hk
                    else -> R.drawable.pic_bg_cn
                }
        )

        // These observers are bound to the activity lifecycle, so they stop delivering once it is
        // destroyed.
        accountViewModel.userInfo.observe(this, LoginSuccessObserver(this))
        accountViewModel.loadingState.observe(this, LoadingStateObserver(this))
        // The screens of the graph share this view model; the server's errors show as a toast.
        accountViewModel.errorState.observe(this, Observer { showToast(it) })

        // This runs in every onCreate, so a recreated activity, for example after rotation, shows
        // the dialog again.
        accountViewModel.showAgreementDialog(this)
        accountViewModel.buildAgreementText(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Without a fragment in the container, up navigation falls back to the default behaviour.
        return if (fragment != null) NavHostFragment.findNavController(fragment).navigateUp()
        else super.onSupportNavigateUp()
    }

}
