/*
 * Application class that puts a China Chinese locale on its base context, sets up a notification
 * channel and registers cloud push in every process that starts it, and runs the app helper's init
 * only in the main process. attachBaseContext runs before onCreate, so the locale-wrapped context
 * is already this Application's base when onCreate starts. onConfigurationChanged re-runs the
 * helper setup with this application before the framework handles the change.
 */
package com.brasadex.wto.android.base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.LocaleList
import android.os.Process
import androidx.multidex.MultiDex
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.brasadex.wto.android.WtoApp
import com.lorvilia.cyberframe.utils.ProcessUtils
import timber.log.Timber
import java.util.Locale

class BaseApp: Application() {

    internal val tag = "Init"

    override fun attachBaseContext(base: Context?) {
        // 设置默认语言为中文
        var ctx: Context? = base?.run {
            val resources = resources
            val configuration = resources.configuration
            // The copy keeps the locale change off the configuration object owned by the existing
            // Resources.
            val newConfig = Configuration(configuration)
            // API 24 and up take a locale list; older releases accept only a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfig.setLocales(LocaleList(Locale.CHINA))
            } else {
                newConfig.setLocale(Locale.CHINA)
            }
            createConfigurationContext(newConfig)
        }

        // When base is null the run block is skipped and ctx stays null, so super receives base
        // unchanged.
        super.attachBaseContext(ctx ?: base)
        // MultiDex gets the original base context, not the locale-wrapped one.
        MultiDex.install(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        WtoApp.helper.initHelper(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        createNotificationChannel()

        PushServiceFactory.init(applicationContext)
        PushServiceFactory.getCloudPushService()
            .register(applicationContext, CloudChannelCallback(this))

        // Push setup above runs in every process of the app; only the process whose name equals
        // the package name gets past this check.
        val processName = ProcessUtils.getProcessName(this, Process.myPid())
        Timber.i("App init processName:$processName")
        if (packageName != processName) {
            Timber.i("非app进程：$processName")
            return
        }

        WtoApp.helper.init(this)
        WtoApp.helper.initHelper()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "1",
                "notification channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "notification description"
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Android reads this as alternating wait and vibrate times in milliseconds, starting
            // with a 100 ms wait and then 200 ms of vibration.
            channel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            // 注册通道，重要性越高的通知，手机上显示的也越明显
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
