package com.brasadex.wto.android.http.api

import android.app.Application
import com.lorvilia.cyberframe.http.RetrofitHandler
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * J04's login request through the app's Retrofit layer and AccountApi, over https to the stand-in
 * server by the app's host name (hosts file and trust store from the build).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiLoginTest {

    @Test
    fun loginReturnsTheStoredUserAndAWrongPasswordTheServersError() {
        val store = StubServer.start().store()
        val user = store.addUser("Li Lei", "86", "13700000001", "li@mail.example", "secret-1")
        val api = RetrofitHandler.createService(AccountApi::class.java, "https://www.service.example")
        fun login(password: String) = api.login(
            FormBody.Builder().add("areaCode", "86").add("loginName", "13700000001").add("password", password)
                .add("pushId", "").add("system", "android").build()
        ).blockingFirst()

        val ok = login("secret-1")
        assertEquals(200, ok.status)
        assertEquals(user.id, ok.data.id)
        assertEquals("Li Lei", ok.data.name)
        assertSame(user, store.userByToken(ok.data.token))

        val wrong = login("secret-2")
        assertEquals(400, wrong.status)
        assertEquals("账号或密码错误", wrong.message)
    }
}
