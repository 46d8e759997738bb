/*
 * Process-wide setup and shared helpers, all kept in the companion object helper.
 * init(application) must run first: it stores the Application that FilePaths, PolicyUrls and most
 * aliases here read. It then prepares the vibrator and notification ringtone for vibrate2,
 * registers lifecycleCallbacks, starts push, video, crash reporting, IM, contacts and the X5 web
 * core, and builds the shared OkHttp client handed to RetrofitHandler. Last, it plants logging,
 * initialises RxTool and the share tools, and selects the PRODUCT endpoint for release builds.
 * initHelper later reapplies the locale.
 */
package com.brasadex.wto.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Vibrator

import com.brasadex.wto.android.controller.EndPointController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.http.GlobalInterceptor
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.tools.CrashReportingTree
import com.brasadex.wto.android.utils.LocaleHelper
import com.brasadex.wto.lib.video.session.VideoSessionProvider
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.vondear.rxfeature.module.wechat.share.WechatShareTools
import com.vondear.rxtool.RxTool
import com.lorvilia.cyberframe.getCacheDirectory
import com.lorvilia.cyberframe.http.CacheControlInterceptor
import com.lorvilia.cyberframe.http.OkhttpHandler
import com.lorvilia.cyberframe.http.RetrofitHandler

import java.io.File

import okhttp3.Cache

import tech.linjiang.pandora.Pandora
import timber.log.Timber

/**
 * Holds no instance state; callers reach everything as WtoApp.x through the companion named
 * helper.
 */
class WtoApp {

    companion object helper {
        /**
         * This is lateinit, so reading it before init(application) throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        /********* 震动 */
        lateinit var mVibrator: Vibrator
        /**
         * Nullable because RingtoneManager.getRingtone can return null, in which case vibrate2
         * skips playing through ?.
         */
        var mRingtone: Ringtone? = null
        /**
         * Millisecond timestamp of the last accepted vibrate2 call; 0 means none has been accepted
         * yet.
         */
        var lastVibrateTime: Long = 0

        /**
         * 生命周期监听
         */
        val lifecycleCallbacks = AppLifecycleCallbacks()

        //震动并播放铃声
        @SuppressLint("MissingPermission")
        fun vibrate2() {
            try {
                // A call within 1000 ms of the last accepted one is dropped entirely, sound
                // included, and does not move the timestamp; calls at 0, 600 and 1200 ms fire at 0
                // and 1200.
                val time = System.currentTimeMillis()
                //大于某个时间间隔后才触发
                if (time - lastVibrateTime > 1000) {
                    lastVibrateTime = System.currentTimeMillis()
                    val vibrator = mVibrator
                    if (vibrator.hasVibrator()) {
                        // Cancelling first stops any pattern still running; the new pattern waits
                        // 0 ms, vibrates 180, pauses 80, vibrates 120, and -1 plays it only once.
                        vibrator.cancel()
                        //delay后执行震动
                        val pattern = longArrayOf(0, 180, 80, 120) //第一位参数指定震动之前的等待时间
                        //repeat 重复震动的次数,若为－1则表示不重复
                        vibrator.vibrate(pattern, -1)
                    }
                    // The sound sits outside the hasVibrator check, so it plays even on devices
                    // that cannot vibrate.
                    mRingtone?.play()
                }
            } catch (e: Exception) {
                // Any failure is only printed, so an alert cue never crashes its caller.
                e.printStackTrace()
            }

        }

        /** Other names callers use for the application and its activity stack. */
        @JvmName("applicationOf") fun getApplication(): Application = application
        fun getIContext(): Context = application
        fun getContext(): Context = application
        val context: Context @JvmName("contextValue") get() = application
        fun get(): Application = application
        fun appContext(): Context = application
        fun getInstance(): Application = application
        @JvmName("instanceOf") fun instance(): Application = application
        val instance: Application @JvmName("instanceValue") get() = application
        fun getString(resId: Int): String = application.getString(resId)
        fun getActivityStack(): AppLifecycleCallbacks = lifecycleCallbacks
        /**
         * This returns the companion object itself, not a Context.
         */
        val AppContext get() = helper

        /** SplashActivity's call: BaseApp has set the application up; this reapplies its locale. */
        fun init() = initHelper()

        //context为空时使用application
        fun initHelper(context: Context? = null) {
            try {
                // When no context is passed, the stored application is used; before
                // init(application) that read throws, and the catch below prints it.
                val app = if (context == null) application else context
                LocaleHelper.applyLocale(app)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //去除首尾空格
        fun trimText(editString: String): String {
            // Only the space character counts here, unlike Kotlin's trim(), which strips all
            // whitespace: "  ab c " gives "ab c", but "\tab " gives "\tab".
            var start = -1
            var end = -1
            var i = 0
            val t = editString.length

            while (i < t) {
                if (editString[i] != ' ') {
                    start = i
                    break
                }
                i++
            }

            i = editString.length - 1
            while (i >= 0) {
                if (editString[i] != ' ') {
                    end = i
                    break
                }
                i--
            }

            // start stays -1 only when no non-space character exists, and then end does too, so an
            // empty or all-space input gives an empty string; end + 1 is needed because
            // substring's end is exclusive.
            return if (start == -1 || end == -1) "" else editString.substring(start, end + 1)
        }

        private fun getVersionName(): String {
            var versionName: String
            try {
                // The result has the form versionName(versionCode), for example 1.2.0(12), and is
                // what gets set as the crash reports' app version.
                versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName + "(" +
                        application.packageManager.getPackageInfo(application.packageName, 0).versionCode + ")"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // This label is used when the package lookup fails.
                versionName = "versionError"
            }

            return versionName
        }

        fun init(application: Application) {
            // This must come first, because later steps such as initHttpClient and the helpers
            // above read application.
            WtoApp.application = application

            Pandora.get()
            Pandora.get().disableShakeSwitch()

            //震动提醒
            mVibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            //通知铃声
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The default notification sound, kept for vibrate2 to play.
            mRingtone = RingtoneManager.getRingtone(application, uri)
            //回调监听
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            //初始化push
            PushController.getInstance().restartPush()
            //初始化视频通话
            VideoSessionProvider.getLazyInstance().init(application)
            //init 腾讯崩溃分析
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
            //调试设置设置 false 关闭
            CrashReport.setIsDevelopmentDevice(application, false)
            //设置版本 可根据真实情况设置
            CrashReport.setAppVersion(application, getVersionName())
            //初始化IM，第二个参数为SDK AppID
            WtoIMManager.getLazyInstance().initSdk(application, 0)
            com.github.tamir7.contacts.Contacts.initialize(application)
            // Starts the X5 environment with a callback that only logs the result.
            initX5(application)
            //初始化网络相关
            initHttpClient()
            Timber.plant(CrashReportingTree())
            RxTool.init(application)
            //wx初始化
            WechatShareTools.init(application, "YOUR_WECHAT_APP_ID")

            // 设置服务器
            when(BuildConfig.BUILD_TYPE){
                //现网
                "release" -> EndPointController.getInstance().endPoint = EndPointController.EndPoint.PRODUCT
            }
        }


        private fun initX5(application: Application) {
            val cb = object : QbSdk.PreInitCallback {
                // Logs the Boolean passed in, which the log text treats as whether the core
                // loaded.
                override fun onViewInitFinished(arg0: Boolean) {
                    // x5內核初始化完成的回调
                    Timber.d("加载内核是否成功:$arg0")
                }

                // Left empty, so nothing is done when the core init finishes.
                override fun onCoreInitFinished() {
                }
            }
            //x5内核初始化接口
            QbSdk.initX5Environment(application, cb)
        }

        /**
         * 初始化网络
         */
        private fun initHttpClient() {
            //找到缓存地址
            val dir = getCacheDirectory(application)
            // The HTTP cache lives in a wto_http_cache folder under the directory from
            // getCacheDirectory.
            val cacheFile = File(dir, "wto_http_cache")

            // 1024 * 1024 is 1,048,576 bytes; OkHttp evicts the oldest entries once the cache
            // passes this size.
            val cache = Cache(cacheFile, 1024 * 1024)  // 1 MiB

            // Application interceptors run in the order they are added, so each call passes
            // GlobalInterceptor, then Pandora's, then CacheControlInterceptor; despite its name,
            // this holds the built client.
            val builder = OkhttpHandler.getOkhttpBuilder()
                    //全局拦截
                    .addInterceptor(GlobalInterceptor())
                    .addInterceptor(Pandora.get().getInterceptor())
                    .addInterceptor(CacheControlInterceptor(application))
                    .cache(cache)
                    .build()

            // This runs before the release endpoint is chosen, and it does not matter, because the
            // base URL is read again for each service.
            RetrofitHandler.setOkHttpClient(builder)
        }
    }

}
