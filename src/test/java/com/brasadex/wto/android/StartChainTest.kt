/*
 * Checks the first screens a logged-out user sees: launching goes from SplashActivity to
 * AccountActivity, whose navigation host shows LoginFragment with a dialog already open.
 */
package com.brasadex.wto.android

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J00/J01: from the launcher, a new user who is not logged in reaches the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartChainTest {

    @Test
    fun newUserLandsOnLoginWithAgreement() {
        val screens = AppHost.launch()
        assertEquals(
            listOf("module.splash.SplashActivity", "module.user.account.AccountActivity"),
            screens.map { it.activity.javaClass.name.removePrefix("com.brasadex.wto.android.") }
        )
        val account = screens.last()
        // single fails if AccountActivity holds no NavHostFragment, or more than one.
        val host = (account.activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().single()
        assertEquals(
            "com.brasadex.wto.android.module.user.account.LoginFragment",
            host.childFragmentManager.primaryNavigationFragment?.javaClass?.name
        )
        assertTrue("the user agreement is shown to a new user", account.dialogs.isNotEmpty())
    }
}
