/*
 * Base for the app's activities. Before attachment it rebuilds the base context's configuration
 * around the China locale. It tracks each live instance in a shared set from onCreate to
 * onDestroy, styles the window with a white light-mode status bar and pan-on-keyboard input, and
 * hides the soft keyboard on touches while a view has focus. requestPermissionsIfNeeded stores the
 * request code, then either calls onPermissionsGranted directly or asks the system for the
 * filtered permissions.
 */
package com.lorvilia.cyberframe.base

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorvilia.cyberframe.utils.KeyboardUtils
import com.lorvilia.cyberframe.utils.StatusBarUtils
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by every BaseActivity in the process; an entry lives from onCreate until
         * onDestroy.
         */
        private val activities = HashSet<Activity>()
        private val removedActivities = HashSet<Activity>()
    }

    /**
     * Keeps a permission if it is not granted or if the system would show a rationale for it, so a
     * granted permission can still be requested again.
     */
    private fun filterPermissions(permissions: Array<String>) =
        permissions.filter {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                it
            )
        }

    private var requestCode = 0
    fun requestPermissionsIfNeeded(permissions: Array<String>, requestCode: Int) {
        this.requestCode = requestCode
        if (hasPermissions(permissions)) {
            onPermissionsGranted(this.requestCode)
        } else {
            ActivityCompat.requestPermissions(
                this,
                filterPermissions(permissions).toTypedArray(),
                this.requestCode
            )
        }
    }

    fun onPermissionsGranted(requestCode: Int) {

    }

    /**
     * 判断权限集合
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // 遍历一下，判断权限集合里面所有权限是否已经授权了
        for (permission: String in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Works on a copy, so the incoming context's own configuration object is not changed.
     */
    override fun attachBaseContext(newBase: Context?) {
        var base = newBase
        if (null != base) {
            val conf = base.resources.configuration
            val configurationContext = Configuration(conf)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locale = Locale.CHINA
                val localeList = LocaleList(locale)
                configurationContext.setLocales(localeList)
            } else {
                configurationContext.setLocale(Locale.CHINA)
            }
            configurationContext.setToDefaults()
            base = base.createConfigurationContext(configurationContext)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activities.add(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarLightMode(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        activities.remove(this)
        if (removedActivities.contains(this)) {
            removedActivities.remove(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While a view holds focus, the touch is consumed by hiding the keyboard and
        // super.onTouchEvent is not called.
        if (currentFocus != null) {
            return KeyboardUtils.hideSoftKeyboard(this)
        }
        return super.onTouchEvent(event)
    }


}
