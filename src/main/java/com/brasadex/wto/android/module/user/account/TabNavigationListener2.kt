/*
 * Opens the registration screen from the login screen when the tab at position 1 is selected.
 * Other positions, a null tab, reselection and unselection do nothing.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import androidx.navigation.Navigation
import com.brasadex.wto.android.R
import com.google.android.material.tabs.TabLayout

class TabNavigationListener2(private val view: View) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == 1) {
            val navController = Navigation.findNavController(view)
            navController.navigate(R.id.action_loginFragment_to_registerFragment)
        }
    }
}
