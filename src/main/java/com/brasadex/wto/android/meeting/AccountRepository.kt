/*
 * Builds account requests for login, registration, code checks, profile edits, logout, QR login
 * and statistics, as form or JSON bodies. Each one is sent through an AccountApi service made for
 * the current base URL, and each method returns the Observable with subscription on the io
 * scheduler and delivery on the Android main thread. User fields come from AccountController,
 * through userInfo2 or userInfoStore, and the push id comes from PushController, both read when
 * the method is called.
 */
package com.brasadex.wto.android.meeting

import com.brasadex.wto.android.apiBaseUrl
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.VersionData
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.PushController
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.api.AccountApi
import com.lorvilia.cyberframe.http.RetrofitHandler
import com.lorvilia.cyberframe.utils.JsonUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

class AccountRepository {
    /**
     * As a getter, this calls createService again on every access with whatever apiBaseUrl is at
     * that moment, so an endpoint switch reaches the next request.
     */
    private val accountApi: AccountApi
        get() = RetrofitHandler.createService(AccountApi::class.java, apiBaseUrl)

    /**
     * Like every call here, the request subscribes on io.reactivex.schedulers.Schedulers.io() and results arrive on
     * the Android main thread.
     */
    fun login(areaCode: String, phone: String, pwd: String): Observable<WtoResponse<UserInfo>> {
        // The push id goes into a FormBody field, and OkHttp rejects a null form value, so a null
        // deviceId makes the build fail here.
        val pushId = PushController.getInstance().deviceId
        timber.log.Timber.d("pushId:" + pushId)
        val requestBody = FormBody.Builder()
                .add("areaCode", areaCode)
                .add("loginName", phone)
                .add("password", pwd)
                .add("pushId", pushId)
                .add("system", "android")
                .build()
        return accountApi.login(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVersion(): Observable<WtoResponse<VersionData>> {

        // The token comes from userInfo2, so this relies on a logged-in user.
        return accountApi.getVerSion(AccountController.getInstance().userInfo2.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun reportLoginStatistic(): Observable<WtoResponse<Any>> {
        // userInfoStore is read with ?., so a missing user gives a null userId rather than an
        // exception.
        val userInfo = AccountController.getInstance().userInfoStore
        val json = mapOf(
                "userId" to userInfo?.id,
                "os" to 3)
        // RequestBody.create with a String and a type without a charset encodes the JSON as UTF-8.
        val body = RequestBody.create(
                MediaType.parse("application/json"),
                JsonUtils.GsonHandler.getGson().toJson(json))
        return accountApi.loginStatistic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginByPhone(areaCode: String, phone: String, phoneCode: String): Observable<WtoResponse<UserInfo>> {

        // Same fields as login, with phone and phoneCode in place of loginName and password.
        val pushId = PushController.getInstance().deviceId
        val requestBody = FormBody.Builder()
                .add("areaCode", areaCode)
                .add("phone", phone)
                .add("phoneCode", phoneCode)
                .add("pushId", pushId)
                .add("system", "Android")
                .build()
        return accountApi.loginPhone(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun validatePhone(areaCode: String, phone: String, phoneCode: String): Observable<WtoResponse<Any>> {

        // Only the code-check fields are sent, with no push id and no system.
        val requestBody = FormBody.Builder()
                .add("areaCode", areaCode)
                .add("phone", phone)
                .add("phoneCode", phoneCode)
                .build()
        return accountApi.validPhone(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun register(phone: String, phoneCode: String, email: String, pwd: String,
                 areaCode: String, name: String): Observable<WtoResponse<Any>> {

        // Every field is added even when empty, unlike editUser, which skips empty values.
        val pushId = PushController.getInstance().deviceId
        val requestBody = FormBody.Builder()
                .add("pushId", pushId)
                .add("phoneCode", phoneCode)
                .add("system", "android")
                .add("phone", phone)
                .add("password", pwd)
                .add("areaCode", areaCode)
                .add("email", email)
                .add("name", name)
                .build()
        return accountApi.reg(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun updatePassword(areaCode: String, phone: String, phoneCode: String, password: String): Observable<WtoResponse<Any>> {

        // No session data is used; the user is identified by area code, phone and SMS code alone.
        val requestBody = FormBody.Builder()
                .add("areaCode", areaCode)
                .add("phone", phone)
                .add("phoneCode", phoneCode)
                .add("password", password)
                .build()
        return accountApi.updatePwd(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendEmailCode2(mailAddr: String): Observable<WtoResponse<Any>> {

        // The user id comes from userInfo2, so a user must be logged in.
        return accountApi.sendEmailCode(AccountController.getInstance().userInfo2.id, mailAddr)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendSmsCode(phone: String, type: Int): Observable<WtoResponse<Any>> {

        // phone and type are passed to the API as given.
        return accountApi.sendMessage(phone, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * @param email 非必填；如果传递email则必须包含phoneCode进行验证
     */
    fun editUser(nickName: String?, image: String?, email: String?, phoneCode: String?): Observable<WtoResponse<Any>> {

        val builder = FormBody.Builder()
        // id is always sent, while name and avatar go only when non-null and non-empty;
        // editUser("Ann", null, "", null) sends id and name.
        builder.add("id", AccountController.getInstance().userInfo2.id)
        if (nickName != null && nickName.isNotEmpty()) {
            builder.add("name", nickName)
        }
        if (image != null && image.isNotEmpty()) {
            builder.add("avatar", image)
        }
        if (email != null && email.isNotEmpty()) {
            builder.add("email", email)
            // When email is non-empty, phoneCode must be non-null, because the form builder
            // rejects a null value.
            builder.add("phoneCode", phoneCode)//验证
        }
        val requestBody = builder.build()
        return accountApi.editUser(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun logout(): Observable<WtoResponse<Any>> {
        FormBody.Builder()
        // Logout sends the user id, the fixed device value android and the current push id as one
        // JSON object.
        val json = mapOf(
                "userId" to AccountController.getInstance().userInfo2.id
                , "device" to "android"
                , "pushId" to PushController.getInstance().deviceId
        )
        val body = RequestBody.create(
                MediaType.parse("application/json"),
                JsonUtils.GsonHandler.getGson().toJson(json))
        return accountApi.exitLogin(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun qrCodeLogin(qrCode: String): Observable<WtoResponse<Any>> {
        // Serialised as a JSON object with the keys phone and qrcode, where phone is the logged-in
        // user's number from userInfo2.
        val json = HashMap<String, String>()
        json["phone"] = AccountController.getInstance().userInfo2.phone
        json["qrcode"] = qrCode

        val body = RequestBody.create(
                MediaType.parse("application/json"),
                JsonUtils.GsonHandler.getGson().toJson(json))
        return accountApi.qrCodeLogin(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
