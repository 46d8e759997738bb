/*
 * Keeps the signed-in user's account state in shared preferences and passes account requests on to
 * AccountRepository as Rx Observables. Successful login responses are written into the stored user
 * before subscribers see them. Company changes arrive from the company consumers through
 * updateCompany and clearCompany. The stored user is JSON that is parsed again on every read, so a
 * change to a UserInfo object only persists once it is assigned back to userInfo.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.bean.account.VersionData
import com.brasadex.wto.android.bean.company.SwitchCompanyResult
import com.brasadex.wto.android.meeting.AccountRepository
import com.brasadex.wto.android.db.WtoDatabase
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.module.user.account.AccountActivity
import com.lorvilia.cyberframe.utils.JsonUtils
import com.lorvilia.cyberframe.utils.preference.PreferenceDelegates
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

class AccountController private constructor() : ContextPrefsHolder() {

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one controller and one
         * repository; the other companion accessors return this same object.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountController()
        }
        /**
         * The JvmName keeps this property's getter from clashing on the JVM with getInstance().
         */
        val instance @JvmName("instanceValue") get() = INSTANCE
        fun getInstance() = INSTANCE
        fun get() = INSTANCE
        val AppController get() = this
    }

    private val accountDataSource: AccountRepository = AccountRepository()

    var installFirst: Boolean by PreferenceDelegates.boolPref(
        preferences, "wto_install_first"
    )

    /**
     * Reads and writes go through JsonPreferenceDelegate, so assigning null throws; clearUserInfo
     * removes the key instead.
     */
    var userInfo: UserInfo? by JsonPreferenceDelegate(
        preferences, "wto_user_info"
    )

    var loginHistory: String by PreferenceDelegates.stringPref(
        preferences, "wto_login_history"
    )

    // A stored visitor session does not count as logged in
    fun isLoggedIn(): Boolean {
        // Returns false both when nothing is stored and when a visitor record is stored; each
        // access re-reads and parses the stored JSON.
        return INSTANCE.userInfo != null && INSTANCE.userInfo?.isVisitor != true
    }

    fun deleteAccount(): Observable<WtoResponse<Any>> {
        return accountDataSource.reportLoginStatistic()
    }

    /**
     * Removing the key makes userInfo read as null afterwards; the account screen is then opened
     * from the holder's context.
     */
    fun clearUserInfo() {
        PreferenceDelegates.removeKey(preferences, "wto_user_info")

        AccountActivity.start(context)
    }

    fun clearDatabase() {
        WtoDatabase.init(WtoApp.helper.application)
    }

    fun login(areaCode: String, phone: String, pwd: String): Observable<WtoResponse<UserInfo>> {
        // Only status 200 changes stored state, and other responses pass through untouched. A 200
        // with null data makes the userInfo assignment throw, which arrives as an error on the
        // returned stream.
        return accountDataSource.login(areaCode, phone, pwd).map {
            if (it.status == 200) {
                userInfo = it.data
                loginHistory = "${phone}_$pwd"
                clearDatabase()
            }
            it
        }
    }

    fun loginByPhone(
        areaCode: String,
        phone: String,
        phoneCode: String
    ): Observable<WtoResponse<UserInfo>> {
        return accountDataSource.loginByPhone(areaCode, phone, phoneCode).map {
            if (it.status == 200) {
                userInfo = it.data
                clearDatabase()
            }
            it
        }
    }

    fun loginByQrCode(qrCode: String): Observable<WtoResponse<Any>> {
        return accountDataSource.qrCodeLogin(qrCode)
    }

    fun logout(): Observable<WtoResponse<Any>> {
        return accountDataSource.logout()
    }

    fun clearCompany() {
        // getUserInfo2 returns a freshly parsed copy, so the blanked company has to be written
        // back to persist.
        val userInfo = getUserInfo2()
        userInfo.company = UserInfo.Company()
        this.userInfo = userInfo
    }

    fun register(
        phone: String,
        phoneCode: String,
        email: String,
        pwd: String,
        areaCode: String,
        name: String
    ): Observable<WtoResponse<Any>> {
        return accountDataSource.register(
            phone, phoneCode, email, pwd, areaCode, name
        )
    }

    fun resetPassword(
        areaCode: String, phone: String, phoneCode: String, password: String
    ): Observable<WtoResponse<Any>> {
        return accountDataSource.updatePassword(areaCode, phone, phoneCode, password)
    }

    fun verifyPhoneCode(
        areaCode: String, phone: String, phoneCode: String
    ): Observable<WtoResponse<Any>> {
        return accountDataSource.validatePhone(areaCode, phone, phoneCode)
    }

    fun sendSmsCode(phone: String, type: Int): Observable<WtoResponse<Any>> {
        return accountDataSource.sendSmsCode(phone, type)
    }

    /**
     * Backed by a plain preference string that reads as an empty string when the key was never
     * set.
     */
    var emailList: String
        get() {
            return preferences.getString("wto_email_list", "").orEmpty()
        }
        set(email) {
            preferences.edit().putString("wto_email_list", email).apply()
        }

    fun verifyEmail(email: String): Observable<WtoResponse<Any>> {
        return accountDataSource.sendEmailCode2(email)
    }

    fun getUserInfo2(): UserInfo {
        // Logged-out and visitor sessions both get a new empty UserInfo rather than null, so
        // callers can read fields without null checks.
        return if (isLoggedIn()) this.userInfo!! else UserInfo()
    }

    fun getStoredUserInfo(): UserInfo? {
        return this.userInfo
    }

    /** Other names callers use for the stored user: non-null forms give an empty user when logged out. */
    val userInfo2: UserInfo @JvmName("userInfo2Value") get() = getUserInfo2()
    /**
     * The JvmName is needed because the userInfo property already generates getUserInfo() on the
     * JVM; this function gives the non-null form.
     */
    @JvmName("userInfoOrEmpty") fun getUserInfo(): UserInfo = getUserInfo2()
    val storedUserInfo: UserInfo? @JvmName("storedUserInfoValue") get() = getStoredUserInfo()
    val userInfoStore: UserInfo? @JvmName("userInfoStoreValue") get() = getStoredUserInfo()
    fun getUserInfoStore(): UserInfo? = getStoredUserInfo()

    fun editUserInfo(
        name: String?, avatar: String?, email: String?, introduce: String?
    ): Observable<WtoResponse<Any>> {
        // doOnNext leaves the response unchanged and updates the stored user before downstream
        // subscribers receive it.
        return accountDataSource.editUser(name, avatar, email, introduce).doOnNext {
            if (it.status == 200) {
                // Reads the raw JSON rather than going through isLoggedIn, so a visitor record is
                // edited too; when nothing is stored, nothing is saved.
                val info = preferences.getString("wto_user_info", "").orEmpty()
                if (info.isNotEmpty()) {
                    val dest = JsonUtils.gson.fromJson(info, UserInfo::class.java)
                    // Null or empty arguments keep the stored value, so passing "" as name leaves
                    // the name as it was.
                    if (!name.isNullOrEmpty()) {
                        dest.name = name
                    }
                    if (!avatar.isNullOrEmpty()) {
                        dest.avatar = avatar
                    }
                    if (!email.isNullOrEmpty()) {
                        dest.email = email
                    }

                    userInfo = dest
                }
            }
        }
    }

    fun updateCompany(result: SwitchCompanyResult) {
        // Same read-modify-write as clearCompany: company and auth are copied from the switch
        // result onto a parsed copy, which is then saved.
        val userInfo = getUserInfo2()
        userInfo.company = result.company
        userInfo.auth = result.auth
        this.userInfo = userInfo
    }

    fun checkVersion(): Observable<WtoResponse<VersionData>> {
        return accountDataSource.getVersion()
    }

    /**
     * Field ids 1, 2 and 3 mark name, phone and email, and a null email shows as an empty string.
     */
    fun getUserInfoFields(): List<UserInfoField> {
        val list = mutableListOf<UserInfoField>()
        val userInfo = getUserInfo2()
        list.add(
            UserInfoField(
                R.drawable.ic_person_name, R.string.me_account_name, userInfo.name, 1
            )
        )
        list.add(
            UserInfoField(
                R.drawable.ic_person_phone,
                R.string.me_account_phone,
                userInfo.phone,
                2
            )
        )
        list.add(
            UserInfoField(
                R.drawable.ic_person_email,
                R.string.me_account_email,
                userInfo.email.orEmpty(),
                3
            )
        )
        return list
    }

}
