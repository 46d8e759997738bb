package com.brasadex.wto.android

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.controller.AccountController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store

/** Steps the tests take through the app: log in, grant permissions, let requests answer, read lists. */
object AppSteps {

    /** A new user of the stand-in server (the store outlives a test), logged in. */
    fun newUserLoggedIn(store: Store, name: String, phonePrefix: String): Store.User {
        val n = store.newId()
        val user = store.addUser("$name$n", "86", "$phonePrefix$n".padEnd(11, '0'), "$name$n@mail.example".lowercase(), "pw123456")
        login(user)
        return user
    }

    /** Logs in through the app's account controller, as the login screen does. */
    fun login(who: Store.User) {
        var done = false
        AccountController.INSTANCE.login("86", who.phone, who.password).subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    /** The user said yes to the storage (and camera) permission requests. */
    fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's requests run (io threads, then the main looper) until the answer is there. */
    fun <T> waitFor(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            val value = answer()
            if (value != null && value != false) {
                return value
            }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** The activity `from` started last, of the given type, built from the app's own intent. */
    fun <T : Activity> startNext(type: Class<T>, from: Activity): T {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The rows the list shows on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
