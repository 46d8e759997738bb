/*
 * Retrofit declarations for meetings: listing, details, members, agendas, files, rooms and
 * locations, in-meeting camera control, join tokens, panel push and sharing. Most methods return
 * an RxJava Observable of WtoResponse and take ids as path or query values or a prebuilt
 * RequestBody. A few differ: queryUrl returns a bare LongUrlResult, and getMeetingFileUrl returns
 * a Single.
 */
package com.brasadex.wto.android.http.api

import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.LongUrlResult
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingFileResult
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.bean.meeting.MeetingListNow
import com.brasadex.wto.android.bean.meeting.MeetingLocation
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.MeetingRoom
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.bean.meeting.RoomScheduleResult
import com.brasadex.wto.android.bean.meeting.SearchUser
import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Single
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * WtoAPP 会议相关接口
 */
interface MeetingApi {
    /**
     * The page values are sent as strings in the query, e.g. page_size=10&page_num=1.
     */
    @GET("seewe/api/meeting/list/now") //即将开始会议
    fun getMeetingListNow(
        @Query("userId") userId: String,
        @Query("page_size") pageSize: String,
        @Query("page_num") pageNum: String
    ): Observable<WtoResponse<MeetingListNow>>

    /**
     * The filter goes in the JSON body, while paging is sent as Int query parameters appended to
     * the URL.
     */
    @POST("seewe/api/meeting/list") // all list
    fun getMeetingList(
        @Body body: RequestBody,
        @Query("page_num") page_num: Int,
        @Query("page_size") page_size: Int
    ): Observable<WtoResponse<MeetingList>>

    /**
     * The token is passed in the query string.
     */
    @GET("seewe/api/meeting/showrooms")
    fun getShowrooms(@Query("token") token: String): Observable<WtoResponse<List<ExperienceData>>>

    /**
     * meeting_id fills the path segment, so the id is URL-encoded into the URL.
     */
    @GET("seewe/api/meeting/{meeting_id}/member")
    fun getMeetingMember(@Path("meeting_id") meeting_id: String): Observable<WtoResponse<MeetingAttendList>>

    @GET("seewe/api/meeting/{meetingId}/detail")
    fun getMeetingDetail(@Path("meetingId") meetingId: String): Observable<WtoResponse<MeetingDetailResult>>

    @POST("seewe/api/meeting/reuse/list")
    fun getHistoryList(@Body body: RequestBody): Observable<WtoResponse<List<HistoryMeetingResult>>>

    @POST("seewe/api/meeting/add")
    fun addMeeting(@Body body: RequestBody): Observable<WtoResponse<AddMeetingResult>>

    /**
     * Cancelling uses PUT with a body rather than a DELETE request.
     */
    @PUT("seewe/api/meeting/cancel")
    fun deleteMeeting(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * The pad endpoint yields MeetingLocation entries, while getMeetingRoom uses the same
     * companyId for MeetingRoom entries.
     */
    @GET("seewe/api/pad/choice")
    fun getMeetingLocation(@Query("companyId") companyId: String): Observable<WtoResponse<List<MeetingLocation>>>

    @GET("seewe/api/meeting_room/choice")
    fun getMeetingRoom(@Query("companyId") companyId: String): Observable<WtoResponse<List<MeetingRoom>>>

    @GET("seewe/api/meeting_file/files")
    fun getMeetingFile(@Query("meeting_id") meeting_id: String): Observable<WtoResponse<MeetingFileResult>>

    @GET("seewe/api/company/listCompanyUser/{id}")
    fun getCompanyMemberList(@Path("id") id: String): Observable<WtoResponse<List<MeetingMember>>>

    @POST("seewe/api/meeting/add_meeting_member")
    fun addMeetingMember(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @HTTP(method = "DELETE", path = "seewe/api/meeting/del_meeting_member", hasBody = true)
    fun deleteMeetingMember(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/meeting_agenda/add") //新增会议议题
    fun addMeetingAgenda(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @DELETE("seewe/api/meeting_agenda/delete") //删除议题
    fun deleteMeetingAgenda(@Query("id") id: String): Observable<WtoResponse<Any>>

    @GET("seewe/api/meeting_agenda/list/{meetingId}") //获取会议议题
    fun getMeetingAgenda(@Path("meetingId") meetingId: String): Observable<WtoResponse<List<MeetingDetailResult.MeetingAgenda>>>

    @POST("seewe/api/meeting_agenda/update") //修改会议议题
    fun modifyMeetingAgenda(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * A POST with only query parameters and no body.
     */
    @POST("seewe/api/invite/confirm") //邀请确认接口
    fun inviteConfirm(@Query("inviteId") inviteId: String, @Query("code") code: String): Observable<WtoResponse<Any>>

    /**
     * Returns a Single, so the caller gets one value or an error instead of a stream.
     */
    @GET("seewe/api/meeting_file/downtoken")
    fun getMeetingFileUrl(@Query("id") id: String): Single<WtoResponse<String>>

    /**
     * Camera off and on use two separate endpoints with the same body shape.
     */
    @POST("seewe/api/meeting/venue/camera/off") //开关摄像头
    fun requestCameraOff(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/meeting/venue/camera/on") //开关摄像头
    fun requestCameraOn(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * getMeetingToken, getMeetingTokenOnTemp and getTempMeetingToken all return a MeetingToken,
     * but from three different paths.
     */
    @POST("seewe/api/meeting/token")
    fun getMeetingToken(@Body body: RequestBody): Observable<WtoResponse<MeetingToken>>

    @POST("seewe/api/meeting/tempuser_unlimit")
    fun getMeetingTokenOnTemp(@Body body: RequestBody): Observable<WtoResponse<MeetingToken>>

    /**
     * The URL is absolute and every map entry is sent as a header. The reply is a bare
     * LongUrlResult without the WtoResponse envelope, so HttpResultObserver does not fit it.
     */
    @POST("")
    @Streaming
    fun queryUrl(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<LongUrlResult>

    @POST("seewe/api/meeting/visitor/participant")
    fun getTempMeetingToken(@Body body: RequestBody): Observable<WtoResponse<MeetingToken>>

    @POST("seewe/api/panel/file/push") //会中推送文件
    fun pushFile(@Body body: RequestBody): Observable<WtoResponse<Any>>

    @POST("seewe/api/meeting/signin")
    fun signinMeeting(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * dateString is sent as beginTime, so its format is whatever the caller passes.
     */
    @GET("seewe/api/meeting/schedule")
    fun getRoomSchedule(@Query("panelId") panelId: String,
                        @Query("beginTime") dateString: String): Observable<WtoResponse<List<RoomScheduleResult>>>


    @POST("seewe/api/meeting/panel/push")
    fun sendMeetingMsgToPanel(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * Retrofit leaves null query values out of the URL, so passing only phone sends just phone=;
     * both default to null.
     */
    @GET("seewe/api/user/searchUserByPhone")
    fun searchUser(@Query("phone") phone: String? = null, @Query("email") email: String? = null): Observable<WtoResponse<List<SearchUser>>>

    /**
     * A second member-add endpoint, separate from addMeetingMember.
     */
    @POST("seewe/api/meeting/member/add")
    fun newAddMeetingMember(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * The token is sent as a header named token on each call.
     */
    @POST("seewe/api/im/meeting/panel/data")
    fun getPanelData(@Header("token") token: String, @Body body: RequestBody): Observable<WtoResponse<List<PanelDataListReslut>>>

    @POST("seewe/api/meeting/share/email")
    fun shareEmail(@Body body: RequestBody): Observable<WtoResponse<Any>>

    /**
     * Phone sharing mirrors shareEmail, using a different path.
     */
    @POST("seewe/api/meeting/share/phone")
    fun sharePhone(@Body body: RequestBody): Observable<WtoResponse<Any>>

}
