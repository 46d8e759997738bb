package stubserver

import android.app.Application
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** OkHttp under Robolectric reaches the stand-in by the app's host name over https (hosts file + trust store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerHttpsTest {

    @Test
    fun loginOverHttps() {
        StubServer.start()
        val client = OkHttpClient()
        fun login(password: String) = client.newCall(
            Request.Builder().url("https://www.service.example/seewe/api/user/login")
                .post(FormBody.Builder().add("areaCode", "86").add("loginName", "13900000000").add("password", password).build())
                .build()
        ).execute().body()!!.string()

        assertTrue(login("wto123456").contains("\"phone\":\"13900000000\""))
        assertTrue(login("wrong").startsWith("{\"status\":400,"))
        val page = client.newCall(Request.Builder().url("https://www.portal.example/doc/en/privacy_policy.html").build()).execute()
        assertEquals(200, page.code())
    }
}
