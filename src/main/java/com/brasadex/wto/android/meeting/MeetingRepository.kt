/*
 * Wraps the meeting HTTP endpoints as RxJava streams for Android screens. Each public method
 * gathers its parameters, often adding the signed-in user's id, company or token read from the
 * AccountController singleton, then either serializes a map to a JSON request body with Gson or
 * passes the values as separate call arguments. The call goes to a MeetingApi built by
 * createMeetingApi, runs on the io scheduler and delivers its result on the main thread. The class
 * keeps no state of its own, so every method that reads userInfo2 with plain dot access needs a
 * signed-in user before it is called.
 */
package com.brasadex.wto.android.meeting

import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingFileResult
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.bean.meeting.MeetingListNow
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.bean.meeting.RoomScheduleResult
import com.brasadex.wto.android.bean.meeting.SearchUser
import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.api.MeetingApi
import com.lorvilia.cyberframe.http.RetrofitHandler
import com.lorvilia.cyberframe.utils.JsonUtils
import com.lorvilia.cyberframe.utils.TimeFormatter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds no fields, so any instance behaves the same and methods can be called in any order.
 */
class MeetingRepository {

    /**
     * Sends the user and company ids in the JSON body and the paging values as separate arguments,
     * with a fixed page size of 10.
     */
    fun getMeetingList(page: Int): Observable<WtoResponse<MeetingList>> {

        val userId = AccountController.getInstance().userInfo2.id
        val companyId = AccountController.getInstance().userInfo2.company.id
        val map = HashMap<String, Any>().apply {
            put("userId", userId)
            put("companyId", companyId)
        }
        val json = JsonUtils.GsonHandler.gson.toJson(map)
        // With OkHttp 3, a media type that has no charset makes RequestBody.create encode the
        // string as UTF-8 and add that charset to the content type; every JSON body in this class
        // is built this way.
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        // subscribeOn puts the network work on the io pool and observeOn delivers the result on
        // the Android main thread, so subscribers can update views directly; every request method
        // here ends with the same pair.
        return createMeetingApi()
                .getMeetingList(body, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the user id from userInfo2 and passes the page size and page number as strings, with
     * the same size of 10 as getMeetingList, instead of building a JSON body.
     */
    fun getMeetingListNow2(page: Int): Observable<WtoResponse<MeetingListNow>> {
        val userId = AccountController.getInstance().userInfo2.id
        return createMeetingApi().getMeetingListNow(userId, "10", page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the companyId it is given and does not read the account, so it can list members of any
     * company id the caller supplies.
     */
    fun getCompanyMembers(companyId: String): Observable<WtoResponse<List<MeetingMember>>> {
        return createMeetingApi()
                .getCompanyMemberList(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a single-key JSON body for the history query.
     */
    fun getHistoryMeetings(userId: String?): Observable<WtoResponse<List<HistoryMeetingResult>>> {
        // A null userId is still sent, but as an empty string, giving {"userId":""} instead of
        // leaving the key out.
        val map = if (userId == null) {
            mapOf<String, String>("userId" to "")
        } else {
            mapOf("userId" to userId)
        }

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .getHistoryList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the user id through getUserInfoStore()?.id, so when no stored user info exists the id
     * is null and goes into the map unchanged.
     */
    fun turnOffCamera(groupId: String, meetingId: String): Observable<WtoResponse<Any>> {
        val userId = AccountController.getInstance().getUserInfoStore()?.id
        val map = mapOf("meetingId" to meetingId, "groupId" to groupId, "userId" to userId)

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .requestCameraOff(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the same three-key body as turnOffCamera; only the endpoint it calls differs.
     */
    fun turnOnCamera(groupId: String, meetingId: String): Observable<WtoResponse<Any>> {
        val userId = AccountController.getInstance().getUserInfoStore()?.id

        val map = mapOf("meetingId" to meetingId, "groupId" to groupId, "userId" to userId)

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .requestCameraOn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes both nullable arguments to searchUser unchanged, without checking them.
     */
    fun searchUser2(name: String?, companyId: String?): Observable<WtoResponse<List<SearchUser>>> {
        return createMeetingApi().searchUser(name, companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMeetingAttendees(meetingId: String): Observable<WtoResponse<MeetingAttendList>> {
        return createMeetingApi().getMeetingMember(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends groupId in the JSON body and the user's token as a separate argument.
     */
    fun getPanelData(groupId: String): Observable<WtoResponse<List<PanelDataListReslut>>> {
        val map = HashMap<String, Any>().apply {
            put("groupId", groupId)
        }

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        // Falls back to an empty token when no stored user info exists, so the request is still
        // sent.
        val token = AccountController.getInstance().getUserInfoStore()?.token ?: ""

        return createMeetingApi()
                .getPanelData(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The agenda entry is found by id, and time goes out as the string the caller gives, with no
     * TimeFormatter step as in bookMeeting.
     */
    fun modifyMeetingAgenda(id: String, time: String, content: String): Observable<WtoResponse<Any>> {
        val map = mapOf<String, String>("id" to id, "timePoint" to time, "content" to content)
        val json = JsonUtils.GsonHandler.gson.toJson(map)

        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .modifyMeetingAgenda(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a Single, so the subscriber gets one URL response or an error, unlike the Observable
     * returned by the other methods.
     */
    fun getMeetingFileUrl2(fileId: String): Single<WtoResponse<String>> {
        return createMeetingApi().getMeetingFileUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keys the request on the caller's display name rather than a user id and reads nothing from
     * AccountController, so this method does not need a signed-in user.
     */
    fun getTempMeetingToken(roomNum: String, roomPwd: String, name: String): Observable<WtoResponse<MeetingToken>> {

        val map = mapOf<String, String>(
                "meetingRoomNo" to roomNum,
                "name" to name,
                "meetingPassword" to roomPwd
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .getTempMeetingToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Combines the current user's id with the meeting and parent ids the caller passes.
     */
    fun signinMeeting(meetingId: String, parentId: String): Observable<WtoResponse<Any>> {
        val userId = AccountController.getInstance().userInfo2.id

        val map = mapOf<String, String>(
                "userId" to userId,
                "meetingId" to meetingId,
                "parentId" to parentId
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .signinMeeting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every value, the user id included, comes from the caller; nothing here reads the account.
     */
    fun sendMeetingMsgToPanel(meetingId: String, userId: String, pushId: String, meetingNo: String, meetingPwd: String): Observable<WtoResponse<Any>> {
        val map = mapOf<String, String>(
                "userId" to userId,
                "meetingId" to meetingId,
                "pushId" to pushId,
                "meetingRoomNo" to meetingNo,
                "meetingPassword" to meetingPwd
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .sendMeetingMsgToPanel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The inviter is always the current user; the invitee is given by name and email.
     */
    fun shareEmail(meetingId: String, name: String, email: String): Observable<WtoResponse<Any>> {
        val inviterId = AccountController.getInstance().userInfo2.id

        val map = mapOf<String, String>(
                "meetingId" to meetingId,
                "inviterId" to inviterId,
                "name" to name,
                "email" to email
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .shareEmail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same body as shareEmail except that a "phone" key replaces "email", and it calls the
     * sharePhone endpoint.
     */
    fun sharePhone(meetingId: String, name: String, phone: String): Observable<WtoResponse<Any>> {
        val inviterId = AccountController.getInstance().userInfo2.id
        val map = mapOf<String, String>(
                "meetingId" to meetingId,
                "inviterId" to inviterId,
                "name" to name,
                "phone" to phone
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .sharePhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes the invite id and confirmation code as separate arguments instead of a JSON body.
     */
    fun confirmInvite(inviteId: String, code: String): Observable<WtoResponse<Any>> {
        return createMeetingApi()
                .inviteConfirm(inviteId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteMeetingAgenda2(id: String): Observable<WtoResponse<Any>> {
        return createMeetingApi()
                .deleteMeetingAgenda(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All three values come from the caller and are sent as a flat JSON object.
     */
    fun pushFile(pushId: String, fileUrl: String, fileName: String): Observable<WtoResponse<Any>> {
        val map = mapOf<String, String>(
                "pushId" to pushId,
                "fileUrl" to fileUrl,
                "fileName" to fileName
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .pushFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the meeting's "id", the current user as "userId" and all phone numbers packed into one
     * string.
     */
    fun addMeetingMembersByPhone(meetingId: String, phoneArray: List<String>): Observable<WtoResponse<Any>> {
        val userId = AccountController.getInstance().userInfo2.id

        // Every number is followed by a comma, including the last one
        val mobiles = StringBuilder()
        // For example, ["111","222"] becomes "111,222,", and an empty list becomes an empty
        // string.
        phoneArray.forEach {
            mobiles.append(it)
            mobiles.append(",")
        }

        val map = mapOf<String, String>(
                "id" to meetingId,
                "userId" to userId,
                "phoneArray" to mobiles.toString()
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .newAddMeetingMember(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds one member object per entry and sends them under "meetingMembers", together with the
     * meeting id and the current user as "hostUserId".
     */
    fun removeMeetingMembers(id: String, meetingMembers: List<MeetingMember>): Observable<WtoResponse<Any>> {
        val hostId = AccountController.getInstance().userInfo2.id
        val members = mutableListOf<Map<String, Any>>()
        for (meetingMember in meetingMembers) {
            // Each member object repeats the meeting id and takes "userId" from the member's id
            // field, along with its master value.
            val map = mapOf("master" to meetingMember.master, "userId" to meetingMember.id, "meetingId" to id)
            members.add(map)
        }

        val map = mapOf<String, Any>(
                "id" to id,
                "hostUserId" to hostId,
                "meetingMembers" to members
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .deleteMeetingMember(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes the current user's token from userInfo2 as the only argument to the showroom request.
     */
    fun getExperienceData(): Observable<WtoResponse<List<ExperienceData>>> {
        return createMeetingApi()
                .getShowrooms(AccountController.getInstance().userInfo2.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same keys as getTempMeetingToken, except that the signed-in user's id replaces the display
     * name, so a signed-in user is needed.
     */
    fun getMeetingToken(roomNum: String, roomPwd: String): Observable<WtoResponse<MeetingToken>> {
        val userId = AccountController.getInstance().userInfo2.id


        val map = mapOf<String, String>(
                "meetingRoomNo" to roomNum,
                "userId" to userId,
                "meetingPassword" to roomPwd
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .getMeetingToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMeetingDetail2(meetingId: String): Observable<WtoResponse<MeetingDetailResult>> {
        return createMeetingApi().getMeetingDetail(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMeetingFile2(meetingId: String): Observable<WtoResponse<MeetingFileResult>> {
        return createMeetingApi().getMeetingFile(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRoomSchedule2(meetingRoomId: String, beginTime: String): Observable<WtoResponse<List<RoomScheduleResult>>> {
        return createMeetingApi().getRoomSchedule(meetingRoomId, beginTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Merges the current user's id, company and name with the entity's fields into one JSON
     * object; files is optional and is only added when it is not null.
     */
    fun bookMeeting(bookMeetingEntity: BookMeetingEntity, files: List<Map<String, String>>?): Observable<WtoResponse<AddMeetingResult>> {

        val userId = AccountController.getInstance().userInfo2.id
        val companyId = AccountController.getInstance().userInfo2.company.id
        val name = AccountController.getInstance().userInfo2.name

        val map = HashMap<String, Any>().apply {
            // When files is null the "meetingFiles" key is left out entirely rather than sent as
            // null or as an empty list.
            if (files != null) {
                put("meetingFiles", files)
            }
            put("userId", userId)
            put("companyId", companyId)
            put("name", name)
            put("meetingTheme", bookMeetingEntity.meetingTheme)
            put("beginTime", bookMeetingEntity.newBeginTime)
            put("meetingMembers", bookMeetingEntity.meetingMembers)
            put("meetingPlace", bookMeetingEntity.meetingPlace)
            // The entity's meetingRoomId is sent under the key "panelId".
            put("panelId", bookMeetingEntity.meetingRoomId)
            put("meetingType", bookMeetingEntity.meetingType)
            put("phoneArray", bookMeetingEntity.phoneArray)
            put("content", bookMeetingEntity.content)
            // A reminder of -1 or less leaves the key out, so 15 is sent as "reminderTime":15
            // while -1 sends no reminder field.
            if (bookMeetingEntity.reminderTime > -1) {
                put("reminderTime", bookMeetingEntity.reminderTime)
            }
            put("meetingDuration", bookMeetingEntity.meetingDuration)
            val agendas = mutableListOf<Map<String, String>>()
            // Each agenda item becomes a two-key map whose time is formatted by
            // TimeFormatter.format; an empty agenda is sent as "meetingAgenda":[].
            bookMeetingEntity.meetingAgenda.forEach {
                val map = mapOf<String, String>(
                        "timePoint" to TimeFormatter.format(it.timePoint),
                        "content" to it.content
                )
                agendas.add(map)
            }
            put("meetingAgenda", agendas)
        }

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi()
                .addMeeting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the service on each call and reads the base URL from PolicyUrls.getApiBaseUrl() each
     * time, so the next request uses the current base URL.
     */
    private fun createMeetingApi(): MeetingApi {
        return RetrofitHandler.createService(MeetingApi::class.java, PolicyUrls.getApiBaseUrl())
    }

    /**
     * Uses "meetingId" to point at the meeting, whereas modifyMeetingAgenda uses "id" to point at
     * the agenda entry.
     */
    fun addMeetingAgenda(meetingId: String, time: String, content: String): Observable<WtoResponse<Any>> {
        val map = mapOf<String, String>(
                "meetingId" to meetingId,
                "timePoint" to time,
                "content" to content
        )

        // The endpoint expects a list of agenda entries
        val json = JsonUtils.GsonHandler.gson.toJson(listOf(map))
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi().addMeetingAgenda(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the same body as removeMeetingMembers; only the endpoint it calls, addMeetingMember,
     * differs.
     */
    fun addMeetingMembers(id: String, meetingMembers: List<MeetingMember>): Observable<WtoResponse<Any>> {
        val hostId = AccountController.getInstance().userInfo2.id
        val members = mutableListOf<Map<String, Any>>()
        for (meetingMember in meetingMembers) {
            val map = mapOf("master" to meetingMember.master, "userId" to meetingMember.id, "meetingId" to id)
            members.add(map)
        }

        val map = mapOf<String, Any>(
                "id" to id,
                "hostUserId" to hostId,
                "meetingMembers" to members
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return createMeetingApi()
                .addMeetingMember(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the meeting id under "id" with the current user's id, read from userInfo2.
     */
    fun deleteMeeting(meetingId: String): Observable<WtoResponse<Any>> {
        val userId = AccountController.getInstance().userInfo2.id

        val map = mapOf<String, String>(
                "id" to meetingId,
                "userId" to userId
        )

        val json = JsonUtils.GsonHandler.gson.toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        return createMeetingApi().deleteMeeting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
