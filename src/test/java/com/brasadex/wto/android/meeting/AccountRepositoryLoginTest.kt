package com.brasadex.wto.android.meeting

import android.os.Looper
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J04's request through the app's own repository, over https to the stand-in server by the app's host name. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryLoginTest {

    @Test
    fun loginReturnsTheStoredUserAndAWrongPasswordTheServersError() {
        val store = StubServer.start().store()
        val user = store.addUser("Li Lei", "86", "13700000001", "li@mail.example", "secret-1")

        val ok = await(AccountRepository().login("86", "13700000001", "secret-1"))
        assertEquals(200, ok.status)
        assertEquals(user.id, ok.data.id)
        assertEquals("Li Lei", ok.data.name)
        assertSame(user, store.userByToken(ok.data.token))

        val wrong = await(AccountRepository().login("86", "13700000001", "secret-2"))
        assertEquals(400, wrong.status)
        // The server answers in the language the app asks for (Accept-Language).
        assertTrue(wrong.message in setOf("账号或密码错误", "Wrong account or password"))
    }

    /** Results arrive on the main looper, which the test thread runs while it waits. */
    private fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        var error: Throwable? = null
        val disposable = observable.subscribe({ result = it }, { error = it })
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        disposable.dispose()
        error?.let { throw it }
        return result ?: throw AssertionError("no reply")
    }
}
