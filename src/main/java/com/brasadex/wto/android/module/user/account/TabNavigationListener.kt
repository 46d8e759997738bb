/*
 * Tab listener for LoginFragment2 that navigates to navigation_login1 when tab 0 is selected;
 * reselecting, unselecting or selecting another tab does nothing.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import androidx.navigation.findNavController
import com.brasadex.wto.android.R
import com.google.android.material.tabs.TabLayout

internal class TabNavigationListener(private val rootView: View) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Index 0 is the registration tab that LoginFragment2 adds first.
            if (it.position == 0) {
                rootView.findNavController().navigate(R.id.navigation_login1)
            }
        }
    }
}
