/*
 * Wraps PanelApi so the signed-in user can list, add, delete and reorder panels. Each call returns
 * an Observable that subscribes on IO and delivers on the Android main thread. Every method reads
 * the user id from AccountController when it is called. listPanels passes that id as an argument,
 * while the others merge it into a map that JsonUtils serialises into an application/json body.
 */
package com.brasadex.wto.android.meeting

import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.api.PanelApi
import com.lorvilia.cyberframe.http.RetrofitHandler
import com.lorvilia.cyberframe.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class PanelRepository {

    fun listPanels() : Observable<WtoResponse<List<PanelListReslut>>>{
        val userId = AccountController.instance.getUserInfo2().id
        return getPanelApi().getPanelList(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * isOrdinal is sent under the key ordinal as the string given, with no conversion to a boolean
     * or number.
     */
    fun addPanel(account: String, verificationCode: String, isOrdinal: String) : Observable<WtoResponse<Any>>{
        val userId = AccountController.instance.getUserInfo2().id
        val formBody = mapOf(
            "userId" to userId,
            "account" to account,
            "verificationCode" to verificationCode,
            "ordinal" to isOrdinal
        )
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(formBody))
        return getPanelApi().addPanel(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the current user id and panelId are sent, so deletion is always requested on behalf of
     * whoever is signed in at call time.
     */
    fun deletePanel(panelId: String) : Observable<WtoResponse<Any>> {
        val userId = AccountController.instance.getUserInfo2().id
        val formBody = mapOf("userId" to userId, "panelId" to panelId)
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(formBody))
        return getPanelApi().deletePanel(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the same userId and panelId pair as deletePanel, plus the ordinal text unchanged.
     */
    fun setOrdinal(panelId: String, ordinal: String) : Observable<WtoResponse<Any>> {
        val userId = AccountController.instance.getUserInfo2().id
        val formBody = mapOf("userId" to userId, "panelId" to panelId, "ordinal" to ordinal)
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.instance.toJson(formBody))
        return getPanelApi().setOrdinal(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A PanelApi is requested from RetrofitHandler for each call, against the base URL from
     * PolicyUrls.
     */
    private fun getPanelApi() : PanelApi {
        return RetrofitHandler.createService(
            PanelApi::class.java,
            PolicyUrls.getApiBaseUrl()
        )
    }
}
