/*
 * Hands each bottom-navigation selection to HomeActivity.showTab by its menu item id.
 */
package com.brasadex.wto.android.module.home

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavListener(private val activity: HomeActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.showTab(item.itemId)
        // Returning true lets the navigation view show the item as selected.
        return true
    }
}
