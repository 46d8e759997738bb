/*
 * A Robolectric test helper that walks the app's chain of activities. launch fully sets up each
 * activity and advances the main looper by settle. It records the activity with its showing
 * dialogs, then moves on to the next started intent that names a component. screenshot renders
 * each recorded window's decor view to PNG: the activity first, then each dialog. draw lays out a
 * view that has no size yet, so it can be drawn offscreen.
 */
package com.brasadex.wto.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as its host does: the application named in the manifest (Robolectric creates it),
 * then the activity with the launcher filter, letting the main looper run so each screen can move
 * on, and following every activity the app starts.
 */
object AppHost {

    /**
     * dialogs holds only the dialogs still showing once the looper has settled.
     */
    class Screen(val activity: Activity, val dialogs: List<android.app.Dialog>)

    /** Starts the launcher activity and follows the activities it starts, up to maxScreens. */
    fun launch(maxScreens: Int = 5, settle: Duration = Duration.ofSeconds(3)): List<Screen> {
        val app: Application = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        val screens = ArrayList<Screen>()
        /**
         * Stops when no further activity is started or after maxScreens screens, so a chain of
         * redirects cannot loop forever.
         */
        while (intent != null && screens.size < maxScreens) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Advances the clock by settle, e.g. 3 s, running any main-thread work posted within
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(settle)
            // The filter drops dialogs that were shown but are already dismissed.
            screens.add(Screen(activity, ShadowDialog.getShownDialogs().filter { it.isShowing }))
            // System screens the app asks for (such as the permission request) have no component of the app's.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
        }
        return screens
    }

    /** Saves what the screen and its open dialogs show as PNGs under dir; returns the files. */
    fun screenshot(screen: Screen, index: Int, dir: File = File("target/screens")): List<File> {
        dir.mkdirs()
        // E.g. index 3 with an activity class named MainActivity gives 03-MainActivity.png, and
        // its first dialog gives 03-MainActivity-dialog1.png.
        val name = "%02d-%s".format(index, screen.activity.javaClass.simpleName)
        val views = listOf(screen.activity.window.decorView) + screen.dialogs.mapNotNull { it.window?.decorView }
        return views.mapIndexed { i, view ->
            val file = File(dir, if (i == 0) "$name.png" else "$name-dialog$i.png")
            FileOutputStream(file).use { draw(view).compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        }
    }

    private fun draw(view: View): Bitmap {
        // A view never laid out is measured at most at the display size and laid out at the origin
        // before it is drawn.
        if (view.width == 0 || view.height == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // maxOf(..., 1) keeps createBitmap from throwing when the view still measures 0 in either
        // direction.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
