/*
 * Reads the login status from AccountController and publishes it on loginState. The account
 * database is cleared only when the user is logged in.
 */
package com.brasadex.wto.android.module.splash

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.controller.AccountController
import com.lorvilia.cyberframe.base.BaseViewModel

class SplashViewModel : BaseViewModel() {
    val loginState = MutableLiveData<Boolean>()

    fun checkLoginState() {
        val isLoggedIn = AccountController.instance.isLoggedIn()
        // Setting value directly must happen on the main thread. The value is published before the
        // database is cleared.
        loginState.value = isLoggedIn

        if (isLoggedIn) {
            AccountController.instance.clearDatabase()
        }
    }
}
