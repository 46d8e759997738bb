/*
 * Retrofit declarations for panel devices: listing by user, reordering, adding and unbinding. Each
 * call returns an RxJava Observable of WtoResponse, and changes send a prebuilt RequestBody.
 */
package com.brasadex.wto.android.http.api

import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * WtoAPP 设备相关接口
 */
interface PanelApi {

    @GET("seewe/api/panel/choice") //设备列表
    fun getPanelList(@Query("userId") userId: String): Observable<WtoResponse<List<PanelListReslut>>>

    /**
     * Reordering uses PUT with the new order in the body.
     */
    @PUT("seewe/api/panel/ordinal/adjust")
    fun setOrdinal(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/panel/add")
    fun addPanel(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * Deleting a panel is an unbind sent with PUT, not a DELETE request.
     */
    @PUT("seewe/api/panel/unbind")
    fun deletePanel(@Body body: RequestBody): Observable<WtoResponse<Any>>

}
